package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dialog_add_to_library.xml.
 */
public final class DialogAddToLibraryBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as the RelativeLayout that bind casts to.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with id: 'R.id.btn_cancel'.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * The view with id: 'R.id.btn_sure'.
     */
    @NonNull
    public final Button sureButton;

    /**
     * Private, and both arguments are Buttons. The call in bind must keep cancel first and sure
     * second.
     */
    private DialogAddToLibraryBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
            @NonNull Button sureButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.sureButton = sureButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates DialogAddToLibraryBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created DialogAddToLibraryBinding.
     */
    @NonNull
    public static DialogAddToLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates DialogAddToLibraryBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created DialogAddToLibraryBinding.
     */
    @NonNull
    public static DialogAddToLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for correct layout params, but attached only by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dialog_add_to_library, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of DialogAddToLibraryBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound DialogAddToLibraryBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogAddToLibraryBinding bind(@NonNull View rootView) {
        int id;
        // btn_cancel is checked before btn_sure. If both are missing, only btn_cancel is reported.
        missingId: {
            Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (cancelButton == null) {
                id = R.id.btn_cancel;
                break missingId;
            }
            // The field sureButton maps to id btn_sure. A rename needs both the lookup and the
            // recorded error id updated.
            Button sureButton = ViewBindings.findChildViewById(rootView, R.id.btn_sure);
            if (sureButton == null) {
                id = R.id.btn_sure;
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout. This is reached only
            // when both buttons exist.
            return new DialogAddToLibraryBinding((RelativeLayout) rootView, cancelButton, sureButton);
        }
        // Resolves the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
