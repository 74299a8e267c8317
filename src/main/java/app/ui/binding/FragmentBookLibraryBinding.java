package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at fragment_book_library.xml.
 */
public final class FragmentBookLibraryBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. The public container field refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with id: 'R.id.book_library_btn_discover'.
     */
    @NonNull
    public final Button discoverButton;

    /**
     * The root view itself.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * The view with id: 'R.id.book_library_done'.
     */
    @NonNull
    public final TextView doneText;

    /**
     * The view with id: 'R.id.book_library_edit'.
     */
    @NonNull
    public final TextView editText;

    /**
     * The view with id: 'R.id.book_library_no_book'.
     */
    @NonNull
    public final ConstraintLayout noBookLayout;

    /**
     * The view with id: 'R.id.book_library_no_book_desc'.
     */
    @NonNull
    public final TextView noBookDescText;

    /**
     * The view with id: 'R.id.book_library_no_book_img'.
     */
    @NonNull
    public final ImageView noBookImage;

    /**
     * The view with id: 'R.id.book_library_pop_menu'.
     */
    @NonNull
    public final RelativeLayout popMenuLayout;

    /**
     * The view with id: 'R.id.book_library_remove'.
     */
    @NonNull
    public final TextView removeText;

    /**
     * The view with id: 'R.id.book_library_rvList'.
     */
    @NonNull
    public final RecyclerView libraryList;

    /**
     * The view with id: 'R.id.book_library_select_all'.
     */
    @NonNull
    public final CheckBox selectAllCheckBox;

    /**
     * The view with id: 'R.id.book_library_title'.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The view with id: 'R.id.book_library_top'.
     */
    @NonNull
    public final RelativeLayout topBarLayout;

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
     * The arguments are positional, and many share a type (five TextViews, three RelativeLayouts).
     * A swapped pair at the call in bind still compiles, so keep this order and the call's order
     * identical.
     */
    private FragmentBookLibraryBinding(@NonNull RelativeLayout rootView, @NonNull Button discoverButton,
            @NonNull RelativeLayout container, @NonNull TextView doneText,
            @NonNull TextView editText, @NonNull ConstraintLayout noBookLayout,
            @NonNull TextView noBookDescText, @NonNull ImageView noBookImage,
            @NonNull RelativeLayout popMenuLayout, @NonNull TextView removeText,
            @NonNull RecyclerView libraryList, @NonNull CheckBox selectAllCheckBox,
            @NonNull TextView titleText, @NonNull RelativeLayout topBarLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull Space statusBarHolder,
            @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.discoverButton = discoverButton;
        this.container = container;
        this.doneText = doneText;
        this.editText = editText;
        this.noBookLayout = noBookLayout;
        this.noBookDescText = noBookDescText;
        this.noBookImage = noBookImage;
        this.popMenuLayout = popMenuLayout;
        this.removeText = removeText;
        this.libraryList = libraryList;
        this.selectAllCheckBox = selectAllCheckBox;
        this.titleText = titleText;
        this.topBarLayout = topBarLayout;
        this.refreshLayout = refreshLayout;
        this.statusBarHolder = statusBarHolder;
        this.stateLayout = stateLayout;
    }

    /**
     * Returns the same object stored in container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates FragmentBookLibraryBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created FragmentBookLibraryBinding.
     */
    @NonNull
    public static FragmentBookLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates FragmentBookLibraryBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created FragmentBookLibraryBinding.
     */
    @NonNull
    public static FragmentBookLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment happens only through the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_book_library, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of FragmentBookLibraryBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound FragmentBookLibraryBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static FragmentBookLibraryBinding bind(@NonNull View rootView) {
        int id;
        // The checks follow field declaration order. The first null found is the only id reported,
        // even when several views are missing.
        missingId: {
            Button discoverButton = ViewBindings.findChildViewById(rootView, R.id.book_library_btn_discover);
            if (discoverButton == null) {
                id = R.id.book_library_btn_discover;
                break missingId;
            }
            // container is the root itself, not a lookup, so it can never be missing. This cast
            // runs after only discoverButton has been checked, so a root that is not a
            // RelativeLayout throws ClassCastException before any later missing view is reported.
            RelativeLayout container = (RelativeLayout) rootView;
            TextView doneText = ViewBindings.findChildViewById(rootView, R.id.book_library_done);
            if (doneText == null) {
                id = R.id.book_library_done;
                break missingId;
            }
            TextView editText = ViewBindings.findChildViewById(rootView, R.id.book_library_edit);
            if (editText == null) {
                id = R.id.book_library_edit;
                break missingId;
            }
            ConstraintLayout noBookLayout = ViewBindings.findChildViewById(rootView, R.id.book_library_no_book);
            if (noBookLayout == null) {
                id = R.id.book_library_no_book;
                break missingId;
            }
            TextView noBookDescText = ViewBindings.findChildViewById(rootView, R.id.book_library_no_book_desc);
            if (noBookDescText == null) {
                id = R.id.book_library_no_book_desc;
                break missingId;
            }
            ImageView noBookImage = ViewBindings.findChildViewById(rootView, R.id.book_library_no_book_img);
            if (noBookImage == null) {
                id = R.id.book_library_no_book_img;
                break missingId;
            }
            RelativeLayout popMenuLayout = ViewBindings.findChildViewById(rootView, R.id.book_library_pop_menu);
            if (popMenuLayout == null) {
                id = R.id.book_library_pop_menu;
                break missingId;
            }
            TextView removeText = ViewBindings.findChildViewById(rootView, R.id.book_library_remove);
            if (removeText == null) {
                id = R.id.book_library_remove;
                break missingId;
            }
            // The field libraryList binds to id book_library_rvList. Both the lookup and the error
            // id must follow any rename.
            RecyclerView libraryList = ViewBindings.findChildViewById(rootView, R.id.book_library_rvList);
            if (libraryList == null) {
                id = R.id.book_library_rvList;
                break missingId;
            }
            CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, R.id.book_library_select_all);
            if (selectAllCheckBox == null) {
                id = R.id.book_library_select_all;
                break missingId;
            }
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.book_library_title);
            if (titleText == null) {
                id = R.id.book_library_title;
                break missingId;
            }
            RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, R.id.book_library_top);
            if (topBarLayout == null) {
                id = R.id.book_library_top;
                break missingId;
            }
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }
            // The id space_status_bar_holder is also used by other layouts. The lookup searches
            // only under this rootView, so another layout's view with that id is not picked up.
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
            // rootView is cast again and passed both as the root and, through container, as a
            // field. Both refer to one object.
            return new FragmentBookLibraryBinding((RelativeLayout) rootView, discoverButton, container,
                    doneText, editText, noBookLayout, noBookDescText, noBookImage, popMenuLayout,
                    removeText, libraryList, selectAllCheckBox, titleText, topBarLayout,
                    refreshLayout, statusBarHolder, stateLayout);
        }
        // Resolves the recorded id into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
