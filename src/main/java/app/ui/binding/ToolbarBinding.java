/*
 * Binds toolbar, a LinearLayout root holding a RelativeLayout, three ImageViews, two TextViews and
 * a plain View. The inflate overloads create the tree and call bind, which finds the seven
 * children in order and builds the binding. toolbarRoot is the root itself, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at toolbar.xml.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Typed only as View, so any view class with toolbar_line satisfies the lookup, and callers get
   * no widget-specific methods through this field.
   */
  @NonNull
  public final View toolbarLine;

  @NonNull
  public final ImageView toolbarMore;

  /**
   * Same object as rootView: bind passes the root here instead of searching, since
   * findChildViewById looks only among the root's descendants.
   */
  @NonNull
  public final LinearLayout toolbarRoot;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView rightText, @NonNull ImageView toolbarBack,
      @NonNull RelativeLayout toolbarLayout, @NonNull View toolbarLine,
      @NonNull ImageView toolbarMore, @NonNull LinearLayout toolbarRoot,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rightText = rightText;
    this.toolbarBack = toolbarBack;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLine = toolbarLine;
    this.toolbarMore = toolbarMore;
    this.toolbarRoot = toolbarRoot;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attaching. The caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Seven searches run, none of them for toolbarRoot. If, say, toolbar_back and toolbar_title
    // were both missing, the break happens at toolbar_back and that name goes into the message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_more;
      ImageView toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, btnClose, rightText, toolbarBack,
          toolbarLayout, toolbarLine, toolbarMore, (LinearLayout) rootView, toolbarTitle);
    }
    // Resolving the name needs the root's Resources. The result, of the form package:id/entry, is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
