/*
 * Fragment base that owns a presenter and works out whether the fragment is really on screen. A
 * top-level fragment counts as visible between onResume and onPause. A child of another fragment
 * of this type follows its parent's computed visibility. Either way the fragment must also be
 * resumed, added and not hidden. Each change is pushed to registered listeners. Child fragments
 * register themselves with their parent, so visibility flows down the tree through onAttach, view
 * creation, window attach/detach, hide/show and view destruction.
 */
package com.soltavan.rosymance.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltavan.rosymance.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment
        implements BaseContract.BaseView, View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {
    protected T presenter;


    protected abstract T createPresenter();

    /**
     * Set by onResume and onPause; only consulted when there is no parent fragment of this type.
     */
    private boolean userVisible = false;
    private boolean actuallyVisible = false;
    private BaseMVPFragment parentFragment = null;

    /**
     * Children and other observers of this fragment's visibility; duplicates are refused.
     */
    private List<OnFragmentVisibilityChangedListener> visibilityListeners = new ArrayList<>();

    // Visible only when the parent (or this fragment itself) is visible and this fragment is resumed and added.
    private void updateVisibility(boolean presumablyVisible) {
        // The argument is only a hint: when it already matches the stored state nothing is done,
        // otherwise the real state is recomputed. For example, a hidden child told true by its
        // parent still computes false and stays silent.
        if (presumablyVisible == actuallyVisible) return;
        final boolean parentFragmentVisible = parentFragment != null
                ? parentFragment.isActuallyVisible()
                : userVisible;
        final boolean selfVisible = super.isResumed() && isAdded() && !isHidden();
        final boolean actuallyVisible = parentFragmentVisible && selfVisible;
        if (actuallyVisible != this.actuallyVisible) {
            this.actuallyVisible = actuallyVisible;
            // Listeners hear only actual flips, never repeats of the same value.
            notifyVisibilityChanged(actuallyVisible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisible(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window attach and detach of the view also feed the visibility check.
        view.addOnAttachStateChangeListener(this);
        // Restores the parent link that onDestroyView cleared when the view is recreated.
        if (parentFragment == null) linkParentFragment();
    }

    @Override
    protected void initPresenter() {
        // onViewCreated runs again when the view is recreated, so any earlier presenter is
        // detached before a new one is attached.
        if (presenter != null) presenter.detachView();
        presenter = createPresenter();
        if(presenter != null) presenter.attachView(this);
    }

    public void addVisibilityListener(OnFragmentVisibilityChangedListener listener) {
        if (!visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        } else {
            // Logged whether or not debug logging is enabled.
            DebugLog.logErrorDefaultTag("已存在监听");
        }
    }

    public boolean isActuallyVisible() {
        return actuallyVisible;
    }

    protected void setUserVisible(boolean isVisible) {
        userVisible = isVisible;
        updateVisibility(isVisible);
    }

    /**
     * Called in registration order; for a parent, this is how its child fragments learn of a
     * change.
     */
    public void notifyVisibilityChanged(boolean isVisible) {
        if ((visibilityListeners != null) && (visibilityListeners.size() > 0)) {
            for (OnFragmentVisibilityChangedListener listener : visibilityListeners) {
                listener.onFragmentVisibilityChanged(isVisible);
            }
        }
    }

    public void removeVisibilityListener(OnFragmentVisibilityChangedListener listener) {
        visibilityListeners.remove(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        linkParentFragment();
        // The fragment is not resumed during attach, so this computes false; it mainly records the
        // parent link early.
        updateVisibility(true);
    }

    private void linkParentFragment() {
        final Fragment parent = getParentFragment();
        if (parent != null && (parent instanceof BaseMVPFragment)) {
            this.parentFragment = (BaseMVPFragment) parent;
            // From here on, each change in the parent's visibility is forwarded to this fragment's
            // onFragmentVisibilityChanged.
            parentFragment.addVisibilityListener(this);
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean isVisible) {
        updateVisibility(isVisible);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        updateVisibility(true);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Unregistered here because the view is finished; a recreated view registers again in
        // onViewCreated.
        view.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }

    @Override
    public void onDestroy() {
        if(presenter != null) presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (parentFragment != null) {
            // Unhooks from the parent before the view goes away; onViewCreated links again if the
            // view is rebuilt.
            parentFragment.removeVisibilityListener(this);
        }
        super.onDestroyView();
        // Forces a recompute that ends invisible and notifies listeners if the state was visible.
        updateVisibility(false);
        parentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        updateVisibility(!isHidden);
    }
}
