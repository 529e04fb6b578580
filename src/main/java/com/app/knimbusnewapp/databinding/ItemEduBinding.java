/*
 * Binds the item_edu layout: three buttons, four text input edit texts with four matching input
 * layouts, an llEdit container, and an included section exposed as a nested
 * LayoutWorkDisplayItemBinding. inflate creates the layout and passes its LinearLayout root to
 * bind. bind resolves each id in order, builds the nested binding from the included view, and
 * throws a NullPointerException naming the first absent id. All fields are fixed once the instance
 * is built.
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

public final class ItemEduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnDelete;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final CustomTextInputEditText etDegree;

  @NonNull
  public final CustomTextInputEditText etEduFromYear;

  @NonNull
  public final CustomTextInputEditText etEduToYear;

  @NonNull
  public final CustomTextInputEditText etInstituteName;

  /**
   * Not a View but the binding for the included layout. Its views are reached through this object,
   * which bind builds by passing the view with id i_display to that type's bind.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final CustomTextInputLayout tilDegree;

  @NonNull
  public final CustomTextInputLayout tilEduFromYear;

  @NonNull
  public final CustomTextInputLayout tilEduToYear;

  @NonNull
  public final CustomTextInputLayout tilInstituteName;

  private ItemEduBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnDelete, @NonNull CustomButton btnSave,
      @NonNull CustomTextInputEditText etDegree, @NonNull CustomTextInputEditText etEduFromYear,
      @NonNull CustomTextInputEditText etEduToYear,
      @NonNull CustomTextInputEditText etInstituteName,
      @NonNull LayoutWorkDisplayItemBinding iDisplay, @NonNull LinearLayout llEdit,
      @NonNull CustomTextInputLayout tilDegree, @NonNull CustomTextInputLayout tilEduFromYear,
      @NonNull CustomTextInputLayout tilEduToYear,
      @NonNull CustomTextInputLayout tilInstituteName) {
    // Each argument reaches here only after bind found it non-null.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etDegree = etDegree;
    this.etEduFromYear = etEduFromYear;
    this.etEduToYear = etEduToYear;
    this.etInstituteName = etInstituteName;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilDegree = tilDegree;
    this.tilEduFromYear = tilEduFromYear;
    this.tilEduToYear = tilEduToYear;
    this.tilInstituteName = tilInstituteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's LinearLayout root rather than
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_edu, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of these checks decides which id is reported when several are missing; btn_cancel
    // is checked first and til_institute_name last.
    missingId: {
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

      id = R.id.et_degree;
      CustomTextInputEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.et_edu_from_year;
      CustomTextInputEditText etEduFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etEduFromYear == null) {
        break missingId;
      }

      id = R.id.et_edu_to_year;
      CustomTextInputEditText etEduToYear = ViewBindings.findChildViewById(rootView, id);
      if (etEduToYear == null) {
        break missingId;
      }

      id = R.id.et_institute_name;
      CustomTextInputEditText etInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (etInstituteName == null) {
        break missingId;
      }

      id = R.id.i_display;
      // The include is fetched as a plain View and only then wrapped by the nested binding, so
      // this null check covers just the include itself and not the views inside it.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind is not caught by the labeled block, so it
      // propagates as it is and does not produce the message built below.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_degree;
      CustomTextInputLayout tilDegree = ViewBindings.findChildViewById(rootView, id);
      if (tilDegree == null) {
        break missingId;
      }

      id = R.id.til_edu_from_year;
      CustomTextInputLayout tilEduFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilEduFromYear == null) {
        break missingId;
      }

      id = R.id.til_edu_to_year;
      CustomTextInputLayout tilEduToYear = ViewBindings.findChildViewById(rootView, id);
      if (tilEduToYear == null) {
        break missingId;
      }

      id = R.id.til_institute_name;
      CustomTextInputLayout tilInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tilInstituteName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of any other type throws ClassCastException
      // after all lookups have already passed.
      return new ItemEduBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave, etDegree,
          etEduFromYear, etEduToYear, etInstituteName, binding_iDisplay, llEdit, tilDegree,
          tilEduFromYear, tilEduToYear, tilInstituteName);
    }
    // id names the view that was not found, in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
