package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at fragment_discover.xml.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
    /**
     * Private and exposed only via getRoot, which returns the LinearLayout that bind cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id: 'R.id.discover_out_rv'.
     */
    @NonNull
    public final RecyclerView discoverList;

    /**
     * The view with id: 'R.id.refreshLayout'.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The view with id: 'R.id.space_status_bar_holder'.
     */
    @NonNull
    public final Space statusBarHolder;

    /**
     * The view with id: 'R.id.stateLayout'.
     */
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Private so that every instance has passed bind's checks for all four views.
     */
    private FragmentDiscoverBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView discoverList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull Space statusBarHolder, @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.discoverList = discoverList;
        this.refreshLayout = refreshLayout;
        this.statusBarHolder = statusBarHolder;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates FragmentDiscoverBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created FragmentDiscoverBinding.
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates FragmentDiscoverBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created FragmentDiscoverBinding.
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attachment is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        // A null parent with attachToParent true fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of FragmentDiscoverBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound FragmentDiscoverBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in declaration order and break at the first null. A second missing
        // view is not reported until the first is fixed.
        missingId: {
            // The field discoverList binds to id discover_out_rv. The lookup and the recorded
            // error id must both change if the layout id is renamed.
            RecyclerView discoverList = ViewBindings.findChildViewById(rootView, R.id.discover_out_rv);
            if (discoverList == null) {
                id = R.id.discover_out_rv;
                break missingId;
            }
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }
            // This id is shared with other layouts. The lookup is limited to this rootView, so
            // only this layout's holder is bound.
            Space statusBarHolder = ViewBindings.findChildViewById(rootView, R.id.space_status_bar_holder);
            if (statusBarHolder == null) {
                id = R.id.space_status_bar_holder;
                break missingId;
            }
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, R.id.stateLayout);
            if (stateLayout == null) {
                id = R.id.stateLayout;
                break missingId;
            }
            // The cast throws ClassCastException for a root that is not a LinearLayout. It runs
            // only after every lookup has succeeded.
            return new FragmentDiscoverBinding((LinearLayout) rootView, discoverList, refreshLayout,
                    statusBarHolder, stateLayout);
        }
        // Turns the missing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
