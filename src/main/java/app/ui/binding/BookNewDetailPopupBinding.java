package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at book_new_detail_popup_layout.xml.
 */
public final class BookNewDetailPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id: 'R.id.img_arrow'.
     */
    @NonNull
    public final ImageView imgArrow;

    /**
     * The view with id: 'R.id.re_report'.
     */
    @NonNull
    public final RelativeLayout reportLayout;

    /**
     * Private, so every instance comes from bind with both views present.
     */
    private BookNewDetailPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
            @NonNull RelativeLayout reportLayout) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.reportLayout = reportLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates BookNewDetailPopupBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created BookNewDetailPopupBinding.
     */
    @NonNull
    public static BookNewDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates BookNewDetailPopupBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created BookNewDetailPopupBinding.
     */
    @NonNull
    public static BookNewDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root suitable layout params. Attachment is deferred to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.book_new_detail_popup_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of BookNewDetailPopupBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound BookNewDetailPopupBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static BookNewDetailPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its id and breaks out to the throw below. Only the first
        // missing view, in this order, is reported.
        missingId: {
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.img_arrow);
            if (imgArrow == null) {
                id = R.id.img_arrow;
                break missingId;
            }
            // The field reportLayout maps to id re_report. Both the lookup and the reported id
            // must change if the layout id is renamed.
            RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, R.id.re_report);
            if (reportLayout == null) {
                id = R.id.re_report;
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new BookNewDetailPopupBinding((LinearLayout) rootView, imgArrow, reportLayout);
        }
        // Converts the id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
