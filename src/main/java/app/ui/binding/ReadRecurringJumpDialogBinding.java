/*
 * Provides typed access to the views of the recurring-jump dialog layout, whose root is a CardView
 * rather than a LinearLayout. inflate produces the layout and delegates to bind. bind resolves two
 * Buttons, a nested ItemViewBinding, a LinearLayout, a ProgressBar, two Space views and a TextView
 * before calling the private constructor. A child that cannot be found ends binding with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class ReadRecurringJumpDialogBinding implements ViewBinding {
    /**
     * Typed as CardView, so getRoot returns a CardView and bind casts the root to that type; a
     * layout whose root changes type needs both changed together.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ItemViewBinding itemView;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final ProgressBar loadingImageView;

    @NonNull
    public final Space space1;

    @NonNull
    public final Space space2;

    @NonNull
    public final TextView tvRate;

    private ReadRecurringJumpDialogBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull ItemViewBinding itemView,
            @NonNull LinearLayout llTip, @NonNull ProgressBar loadingImageView,
            @NonNull Space space1, @NonNull Space space2, @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.itemView = itemView;
        this.llTip = llTip;
        this.loadingImageView = loadingImageView;
        this.space1 = space1;
        this.space2 = space2;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadRecurringJumpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadRecurringJumpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the returned root is the layout's own CardView.
        // When attachToParent is true it is added to parent next, and parent must then not be
        // null.
        View root = inflater.inflate(R.layout.dialog_read_recurring_jump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadRecurringJumpDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its resource name.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.itemView;
            // Looked up as a plain View because it is not stored directly; only a non-null result
            // is required at this step.
            View itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }
            // ItemViewBinding.bind wraps the found view. An exception thrown there propagates as
            // is and skips the remaining lookups, so ll_tip and the views after it are never
            // checked in that case.
            ItemViewBinding bindingItemView = ItemViewBinding.bind(itemView);

            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.loadingImageView;
            ProgressBar loadingImageView = ViewBindings.findChildViewById(rootView, id);
            if (loadingImageView == null) {
                break missingId;
            }

            id = R.id.space1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            // The CardView cast is the final check. It runs only once all eight children are
            // resolved, and a root of any other type throws ClassCastException.
            return new ReadRecurringJumpDialogBinding((CardView) rootView, btnCancel, btnSubmit,
                    bindingItemView, llTip, loadingImageView, space1, space2, tvRate);
        }
        // id names the lookup that broke out, e.g. R.id.space2 if that Space alone is missing
        // after space1 was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
