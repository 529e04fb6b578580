/*
 * Binds the add_note_form layout to typed final fields: a title, four text inputs each paired with
 * its layout (semester, subject, title, year), and cancel and save buttons. inflate turns the
 * layout into a view tree and passes its root to bind; bind resolves all eleven children before it
 * creates the instance. If any child is absent, bind throws, naming the first missing id in lookup
 * order, and no binding is returned. Unlike some layouts, the root gets no field of its own
 * besides rootView.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;
import com.app.knimbusnewapp.util.CustomTextView;

public final class AddNoteFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomButton saveButton;

  /**
   * Each edit text is held alongside its input layout so callers can read text from one and set
   * hints or errors on the other.
   */
  @NonNull
  public final CustomTextInputEditText semesterEditText;

  @NonNull
  public final CustomTextInputLayout semesterInputLayout;

  @NonNull
  public final CustomTextInputEditText subjectEditText;

  @NonNull
  public final CustomTextInputLayout subjectInputLayout;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextInputEditText titleEditText;

  @NonNull
  public final CustomTextInputLayout titleInputLayout;

  @NonNull
  public final CustomTextInputEditText yearEditText;

  @NonNull
  public final CustomTextInputLayout yearInputLayout;

  private AddNoteFormBinding(@NonNull LinearLayout rootView, @NonNull CustomButton cancelButton,
      @NonNull CustomButton saveButton, @NonNull CustomTextInputEditText semesterEditText,
      @NonNull CustomTextInputLayout semesterInputLayout,
      @NonNull CustomTextInputEditText subjectEditText,
      @NonNull CustomTextInputLayout subjectInputLayout, @NonNull CustomTextView title,
      @NonNull CustomTextInputEditText titleEditText, @NonNull CustomTextInputLayout titleInputLayout,
      @NonNull CustomTextInputEditText yearEditText, @NonNull CustomTextInputLayout yearInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.semesterEditText = semesterEditText;
    this.semesterInputLayout = semesterInputLayout;
    this.subjectEditText = subjectEditText;
    this.subjectInputLayout = subjectInputLayout;
    this.title = title;
    this.titleEditText = titleEditText;
    this.titleInputLayout = titleInputLayout;
    this.yearEditText = yearEditText;
    this.yearInputLayout = yearInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but defers attaching.
    View root = inflater.inflate(R.layout.add_note_form, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failed lookup, skipping the return.
    missingId: {
      // Lookup order is cancelButton first and yearInputLayout last; if both those views were
      // absent, the error would name cancelButton.
      id = R.id.cancelButton;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      CustomButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.semesterEditText;
      CustomTextInputEditText semesterEditText = ViewBindings.findChildViewById(rootView, id);
      if (semesterEditText == null) {
        break missingId;
      }

      id = R.id.semesterInputLayout;
      CustomTextInputLayout semesterInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (semesterInputLayout == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      CustomTextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.subjectInputLayout;
      CustomTextInputLayout subjectInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The form's heading text view, distinct from the titleEditText input looked up next.
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      CustomTextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      CustomTextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.yearEditText;
      CustomTextInputEditText yearEditText = ViewBindings.findChildViewById(rootView, id);
      if (yearEditText == null) {
        break missingId;
      }

      id = R.id.yearInputLayout;
      CustomTextInputLayout yearInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearInputLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new AddNoteFormBinding((LinearLayout) rootView, cancelButton, saveButton,
          semesterEditText, semesterInputLayout, subjectEditText, subjectInputLayout, title,
          titleEditText, titleInputLayout, yearEditText, yearInputLayout);
    }
    // Only reached after a break; resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
