package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at fragment_auto_renewal.xml.
 */
public final class FragmentAutoRenewalBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the LinearLayout that bind casts to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id: 'R.id.refreshLayout'.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The view with id: 'R.id.rv'.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view with id: 'R.id.stateLayout'.
     */
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Private so that instances exist only after bind has found all three views.
     */
    private FragmentAutoRenewalBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates FragmentAutoRenewalBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created FragmentAutoRenewalBinding.
     */
    @NonNull
    public static FragmentAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates FragmentAutoRenewalBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created FragmentAutoRenewalBinding.
     */
    @NonNull
    public static FragmentAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent so it gets matching layout params, but never attached here.
        // Attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.fragment_auto_renewal, parent, false);
        // If attachToParent is true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of FragmentAutoRenewalBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound FragmentAutoRenewalBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static FragmentAutoRenewalBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order and stop at the first null. With several views absent,
        // only the first missing one of refreshLayout, rv and stateLayout is reported.
        missingId: {
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }
            // The field is named recyclerView but the layout id is rv. Renaming the id in the
            // layout means updating the lookup and error id here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv);
            if (recyclerView == null) {
                id = R.id.rv;
                break missingId;
            }
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, R.id.stateLayout);
            if (stateLayout == null) {
                id = R.id.stateLayout;
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout. It is reached
            // only when no view is missing.
            return new FragmentAutoRenewalBinding((LinearLayout) rootView, refreshLayout, recyclerView,
                    stateLayout);
        }
        // Resolves the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
