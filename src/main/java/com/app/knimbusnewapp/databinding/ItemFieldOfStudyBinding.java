/*
 * Binds the item_field_of_study layout: one field-of-studies edit text with its input layout,
 * three buttons, an llEdit container, and an included section exposed as a nested
 * LayoutWorkDisplayItemBinding, the same nested type ItemEduBinding uses. inflate creates the
 * layout and delegates to bind. bind resolves the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemFieldOfStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnDelete;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final CustomTextInputEditText etFieldOfStudies;

  /**
   * Holds the binding of the included layout, not a View; its views are reached through this
   * object.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final CustomTextInputLayout tilFieldOfStudies;

  private ItemFieldOfStudyBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnDelete, @NonNull CustomButton btnSave,
      @NonNull CustomTextInputEditText etFieldOfStudies,
      @NonNull LayoutWorkDisplayItemBinding iDisplay, @NonNull LinearLayout llEdit,
      @NonNull CustomTextInputLayout tilFieldOfStudies) {
    // bind passes only non-null arguments, so these fields are never null.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etFieldOfStudies = etFieldOfStudies;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilFieldOfStudies = tilFieldOfStudies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldOfStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldOfStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.item_field_of_study, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldOfStudyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_cancel is checked first, so when several views are missing, the reported id is the
      // earliest in this order.
      id = R.id.btn_cancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      CustomButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_field_of_studies;
      CustomTextInputEditText etFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (etFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.i_display;
      // Found as a plain View because only the include's root is looked up here; its inner views
      // are handled by the nested bind on the next step.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // An exception from this nested bind escapes the labeled block directly, without the
      // missing-view message below.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_field_of_studies;
      CustomTextInputLayout tilFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldOfStudies == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException even
      // though every lookup succeeded.
      return new ItemFieldOfStudyBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
          etFieldOfStudies, binding_iDisplay, llEdit, tilFieldOfStudies);
    }
    // getResourceName yields the full package:type/entry name of the id stored just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
