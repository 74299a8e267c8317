package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dg_tip_super_lucky.xml.
 */
public final class DgTipSuperLuckyBinding implements ViewBinding {
    /**
     * Private and returned unchanged by getRoot, typed as the ConstraintLayout that bind casts to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id: 'R.id.img_star'.
     */
    @NonNull
    public final ImageView starImage;

    /**
     * The view with id: 'R.id.tv'.
     */
    @NonNull
    public final TextView textView;

    /**
     * The view with id: 'R.id.tv_lucky'.
     */
    @NonNull
    public final TextView luckyText;

    /**
     * Private constructor; instances come only from bind, after all three views are found.
     */
    private DgTipSuperLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView starImage,
            @NonNull TextView textView, @NonNull TextView luckyText) {
        this.rootView = rootView;
        this.starImage = starImage;
        this.textView = textView;
        this.luckyText = luckyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates DgTipSuperLuckyBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created DgTipSuperLuckyBinding.
     */
    @NonNull
    public static DgTipSuperLuckyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates DgTipSuperLuckyBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created DgTipSuperLuckyBinding.
     */
    @NonNull
    public static DgTipSuperLuckyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent gives the root layout params for it. Attaching is done
        // separately below, so it happens at most once.
        View root = inflater.inflate(R.layout.dg_tip_super_lucky, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of DgTipSuperLuckyBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound DgTipSuperLuckyBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DgTipSuperLuckyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go img_star, tv, tv_lucky, and stop at the first missing view. Only that view's
        // id reaches the exception.
        missingId: {
            ImageView starImage = ViewBindings.findChildViewById(rootView, R.id.img_star);
            if (starImage == null) {
                id = R.id.img_star;
                break missingId;
            }
            // The field textView binds to id tv and is distinct from luckyText. Both are
            // TextViews, so mixing them up in the constructor call would still compile.
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv);
            if (textView == null) {
                id = R.id.tv;
                break missingId;
            }
            TextView luckyText = ViewBindings.findChildViewById(rootView, R.id.tv_lucky);
            if (luckyText == null) {
                id = R.id.tv_lucky;
                break missingId;
            }
            // The argument order must match the constructor, since textView and luckyText share a
            // type. The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new DgTipSuperLuckyBinding((ConstraintLayout) rootView, starImage, textView,
                    luckyText);
        }
        // Maps the numeric id to its resource name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
