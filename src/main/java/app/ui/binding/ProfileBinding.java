/*
 * Exposes the views of the profile layout as typed fields, including a nested ToolbarBinding for
 * the toolbar child and an ImageFilterView. The inflate overloads produce the root view and hand
 * it to bind. bind looks up each child by ID, wraps the toolbar view with ToolbarBinding.bind, and
 * passes all results to the private constructor. A missing child stops binding with a
 * NullPointerException that names its ID, so no instance exists with an unresolved view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout bookPersonalCover;

    @NonNull
    public final ImageFilterView bookPersonalCoverImg;

    @NonNull
    public final RelativeLayout bookPersonalId;

    @NonNull
    public final Button bookPersonalIdCopy;

    @NonNull
    public final TextView bookPersonalIdText;

    @NonNull
    public final RelativeLayout bookPersonalNickname;

    @NonNull
    public final EditText bookPersonalNicknameEdit;

    @NonNull
    public final Space spaceStatusBarHolder;

    /**
     * Holds a binding object rather than a View: the child found under R.id.toolbar is passed to
     * ToolbarBinding.bind, and the result is stored here.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tv;

    /**
     * Private, so the only route to an instance is bind; it copies references without checks,
     * relying on bind's lookups.
     */
    private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout bookPersonalCover,
            @NonNull ImageFilterView bookPersonalCoverImg,
            @NonNull RelativeLayout bookPersonalId, @NonNull Button bookPersonalIdCopy,
            @NonNull TextView bookPersonalIdText,
            @NonNull RelativeLayout bookPersonalNickname,
            @NonNull EditText bookPersonalNicknameEdit, @NonNull Space spaceStatusBarHolder,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tv) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bookPersonalCover = bookPersonalCover;
        this.bookPersonalCoverImg = bookPersonalCoverImg;
        this.bookPersonalId = bookPersonalId;
        this.bookPersonalIdCopy = bookPersonalIdCopy;
        this.bookPersonalIdText = bookPersonalIdText;
        this.bookPersonalNickname = bookPersonalNickname;
        this.bookPersonalNicknameEdit = bookPersonalNicknameEdit;
        this.spaceStatusBarHolder = spaceStatusBarHolder;
        this.toolbar = toolbar;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true. Attaching happens in
        // the next step, which needs a non-null parent, and bind then runs on the inflated root
        // either way.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its resource name.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.book_personal_cover;
            RelativeLayout bookPersonalCover = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalCover == null) {
                break missingId;
            }

            id = R.id.book_personal_cover_img;
            ImageFilterView bookPersonalCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalCoverImg == null) {
                break missingId;
            }

            id = R.id.book_personal_id;
            RelativeLayout bookPersonalId = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalId == null) {
                break missingId;
            }

            id = R.id.book_personal_id_copy;
            Button bookPersonalIdCopy = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalIdCopy == null) {
                break missingId;
            }

            id = R.id.book_personal_id_text;
            TextView bookPersonalIdText = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalIdText == null) {
                break missingId;
            }

            id = R.id.book_personal_nickname;
            RelativeLayout bookPersonalNickname = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalNickname == null) {
                break missingId;
            }

            id = R.id.book_personal_nickname_edit;
            EditText bookPersonalNicknameEdit = ViewBindings.findChildViewById(rootView, id);
            if (bookPersonalNicknameEdit == null) {
                break missingId;
            }

            id = R.id.space_status_bar_holder;
            Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceStatusBarHolder == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because only its presence is checked here; its concrete type
            // is left to ToolbarBinding.bind, which receives it next.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before tv is looked up, so any exception thrown inside ToolbarBinding.bind
            // escapes directly instead of through the missing-id path. A missing tv is only
            // detected once the toolbar has bound.
            ToolbarBinding bindingToolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // All eleven children are non-null here. The root cast is the last check, and a
            // non-LinearLayout root throws ClassCastException instead of the missing-view message.
            return new ProfileBinding((LinearLayout) rootView, arrow, bookPersonalCover,
                    bookPersonalCoverImg, bookPersonalId, bookPersonalIdCopy, bookPersonalIdText,
                    bookPersonalNickname, bookPersonalNicknameEdit, spaceStatusBarHolder,
                    bindingToolbar, tv);
        }
        // id still holds the last ID assigned before the break, e.g.
        // R.id.book_personal_nickname_edit if that EditText alone is missing. getResourceName
        // converts it to its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
