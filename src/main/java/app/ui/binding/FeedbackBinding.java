/*
 * Binds activity_feedback, whose LinearLayout root must contain three EditText fields, four
 * TextViews, a Button and a Space. A caller inflates it through one of the inflate overloads or
 * binds an existing tree. Either way bind finds every child once, and the public final fields then
 * give direct typed access for reading input and setting text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at activity_feedback.xml.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * Handed back by getRoot. Bind sets it by casting the given view, which throws
   * ClassCastException if the root is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final TextView feedbackDescErrorText;

  @NonNull
  public final EditText feedbackDescription;

  @NonNull
  public final EditText feedbackEmailAddress;

  @NonNull
  public final TextView feedbackEmailErrorText;

  @NonNull
  public final EditText feedbackSubject;

  @NonNull
  public final TextView feedbackSubjectErrorText;

  /**
   * Declared as Space, so bind's generic lookup infers Space, and the view with status_bar_holder
   * must be a Space or a subclass. Any other type fails with ClassCastException at assignment.
   */
  @NonNull
  public final Space statusBarHolder;

  private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull Button feedbackButton, @NonNull TextView feedbackDescErrorText,
      @NonNull EditText feedbackDescription, @NonNull EditText feedbackEmailAddress,
      @NonNull TextView feedbackEmailErrorText, @NonNull EditText feedbackSubject,
      @NonNull TextView feedbackSubjectErrorText, @NonNull Space statusBarHolder) {
    this.rootView = rootView;
    this.countText = countText;
    this.feedbackButton = feedbackButton;
    this.feedbackDescErrorText = feedbackDescErrorText;
    this.feedbackDescription = feedbackDescription;
    this.feedbackEmailAddress = feedbackEmailAddress;
    this.feedbackEmailErrorText = feedbackEmailErrorText;
    this.feedbackSubject = feedbackSubject;
    this.feedbackSubjectErrorText = feedbackSubjectErrorText;
    this.statusBarHolder = statusBarHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The root is created free-standing, and
    // its layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the check below, which
    // calls addView and so needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order. The label lets any null jump past the constructor call to
    // the error path, which turns the last assigned id into a resource name.
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_desc_error_text;
      TextView feedbackDescErrorText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescErrorText == null) {
        break missingId;
      }

      id = R.id.feedback_description;
      // The declared EditText type is checked at assignment, so a plain TextView with this id
      // gives ClassCastException rather than the missing-id error.
      EditText feedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.feedback_email_address;
      EditText feedbackEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmailAddress == null) {
        break missingId;
      }

      id = R.id.feedback_email_error_text;
      TextView feedbackEmailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmailErrorText == null) {
        break missingId;
      }

      id = R.id.feedback_subject;
      EditText feedbackSubject = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubject == null) {
        break missingId;
      }

      id = R.id.feedback_subject_error_text;
      TextView feedbackSubjectErrorText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubjectErrorText == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      Space statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      return new FeedbackBinding((LinearLayout) rootView, countText, feedbackButton,
          feedbackDescErrorText, feedbackDescription, feedbackEmailAddress, feedbackEmailErrorText,
          feedbackSubject, feedbackSubjectErrorText, statusBarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
