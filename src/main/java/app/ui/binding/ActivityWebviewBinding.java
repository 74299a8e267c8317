package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at activity_webview.xml.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root only through getRoot, which returns the same
     * LinearLayout that bind cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id: 'R.id.myWebView'.
     */
    @NonNull
    public final WebView myWebView;

    /**
     * The view with id: 'R.id.space_status_bar_holder'.
     */
    @NonNull
    public final Space spaceStatusBarHolder;

    /**
     * Private so that instances come only from bind, after it has found every required view.
     */
    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView myWebView,
            @NonNull Space spaceStatusBarHolder) {
        this.rootView = rootView;
        this.myWebView = myWebView;
        this.spaceStatusBarHolder = spaceStatusBarHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates ActivityWebviewBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @return a newly created ActivityWebviewBinding.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates ActivityWebviewBinding from the provided {@link LayoutInflater}.
     *
     * @param inflater a LayoutInflater instance to inflate the view with.
     * @param parent the parent view to attach the inflated root view.
     * @param attachToParent whether to attach root view to {@code parent}.
     * @return a newly created ActivityWebviewBinding.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params built for it. Attach stays false
        // here so the addView below is the only place attaching happens.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view and returns a new instance of ActivityWebviewBinding.
     *
     * @param rootView the root {@link View} from which to bind.
     * @return a newly bound ActivityWebviewBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // Holds the first missing view's id. It is set just before each break, so it is always
        // assigned when control reaches the code after the block.
        int id;
        missingId: {
            WebView myWebView = ViewBindings.findChildViewById(rootView, R.id.myWebView);
            if (myWebView == null) {
                id = R.id.myWebView;
                break missingId;
            }
            Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, R.id.space_status_bar_holder);
            if (spaceStatusBarHolder == null) {
                id = R.id.space_status_bar_holder;
                break missingId;
            }
            // Throws ClassCastException if the given root is not a LinearLayout. The cast runs
            // only after both lookups have succeeded.
            return new ActivityWebviewBinding((LinearLayout) rootView, myWebView, spaceStatusBarHolder);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
