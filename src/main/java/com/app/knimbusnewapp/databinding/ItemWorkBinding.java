/*
 * Binds the item_work layout to typed fields. The layout is an edit form with job title, company
 * and from/to year inputs and their input layouts, a current-company checkbox, save, cancel and
 * delete buttons, an edit container, and an included display section. Both inflate methods build
 * the tree and pass its root to bind. bind looks up each child by id and throws naming the first
 * missing one. The included section is not stored as a view: bind wraps it in its own
 * LayoutWorkDisplayItemBinding, so callers reach its children through iDisplay. getRoot returns
 * the top LinearLayout.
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
import com.app.knimbusnewapp.util.CustomCheckBox;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;

public final class ItemWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnDelete;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final CustomCheckBox cbCurrentCompany;

  @NonNull
  public final CustomTextInputEditText etCompany;

  @NonNull
  public final CustomTextInputEditText etFromYear;

  @NonNull
  public final CustomTextInputEditText etJobTitle;

  @NonNull
  public final CustomTextInputEditText etToYear;

  /**
   * A nested binding over the included section, not a view. Its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final CustomTextInputLayout tilCompany;

  @NonNull
  public final CustomTextInputLayout tilFromYear;

  @NonNull
  public final CustomTextInputLayout tilJobTitle;

  @NonNull
  public final CustomTextInputLayout tilToYear;

  /**
   * Private, so bind is the only way to build one, and it does so only after all fifteen values
   * are in hand.
   */
  private ItemWorkBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnDelete, @NonNull CustomButton btnSave,
      @NonNull CustomCheckBox cbCurrentCompany, @NonNull CustomTextInputEditText etCompany,
      @NonNull CustomTextInputEditText etFromYear, @NonNull CustomTextInputEditText etJobTitle,
      @NonNull CustomTextInputEditText etToYear, @NonNull LayoutWorkDisplayItemBinding iDisplay,
      @NonNull LinearLayout llEdit, @NonNull CustomTextInputLayout tilCompany,
      @NonNull CustomTextInputLayout tilFromYear, @NonNull CustomTextInputLayout tilJobTitle,
      @NonNull CustomTextInputLayout tilToYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.cbCurrentCompany = cbCurrentCompany;
    this.etCompany = etCompany;
    this.etFromYear = etFromYear;
    this.etJobTitle = etJobTitle;
    this.etToYear = etToYear;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilCompany = tilCompany;
    this.tilFromYear = tilFromYear;
    this.tilJobTitle = tilJobTitle;
    this.tilToYear = tilToYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. Attachment happens only below, when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in declaration order. For example, if btn_save is absent, btn_cancel and
    // btn_delete resolve, id is left at R.id.btn_save, and the error below names that id without
    // checking anything later.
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

      id = R.id.cb_current_company;
      CustomCheckBox cbCurrentCompany = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentCompany == null) {
        break missingId;
      }

      id = R.id.et_company;
      CustomTextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_from_year;
      CustomTextInputEditText etFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etFromYear == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      CustomTextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_to_year;
      CustomTextInputEditText etToYear = ViewBindings.findChildViewById(rootView, id);
      if (etToYear == null) {
        break missingId;
      }

      id = R.id.i_display;
      // Fetched as a plain View because the matching field holds a binding. The view is only
      // checked for presence here before it is wrapped.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // Binds the included subtree before ll_edit and the rest are looked up, so this step runs
      // even if a later lookup fails.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_company;
      CustomTextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
        break missingId;
      }

      id = R.id.til_from_year;
      CustomTextInputLayout tilFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilFromYear == null) {
        break missingId;
      }

      id = R.id.til_job_title;
      CustomTextInputLayout tilJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilJobTitle == null) {
        break missingId;
      }

      id = R.id.til_to_year;
      CustomTextInputLayout tilToYear = ViewBindings.findChildViewById(rootView, id);
      if (tilToYear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the include has been bound. The root must be
      // a LinearLayout for the cast to hold.
      return new ItemWorkBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
          cbCurrentCompany, etCompany, etFromYear, etJobTitle, etToYear, binding_iDisplay, llEdit,
          tilCompany, tilFromYear, tilJobTitle, tilToYear);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
