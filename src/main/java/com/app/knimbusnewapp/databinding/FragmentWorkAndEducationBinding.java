/*
 * Binds the fragment_work_and_education layout, a NestedScrollView root, to typed fields: three
 * groups named edu, fos and work, each with add-more, cancel, delete and save buttons, a
 * LinearLayout and a RecyclerView, plus a checkbox, nine text inputs and nine input layouts.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up all 37 child
 * views by id in a fixed order, stops at the first one absent and throws with that id's resource
 * name. The private constructor runs only when every lookup succeeds, so every public field of an
 * existing binding is non-null.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomCheckBox;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;

public final class FragmentWorkAndEducationBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to NestedScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Twelve buttons follow, four per group. All fields, like the lookups in bind, are ordered by
   * name rather than by group.
   */
  @NonNull
  public final CustomButton btnEduAddMore;

  @NonNull
  public final CustomButton btnEduCancel;

  @NonNull
  public final CustomButton btnEduDelete;

  @NonNull
  public final CustomButton btnEduSave;

  @NonNull
  public final CustomButton btnFosAddMore;

  @NonNull
  public final CustomButton btnFosCancel;

  @NonNull
  public final CustomButton btnFosDelete;

  @NonNull
  public final CustomButton btnFosSave;

  @NonNull
  public final CustomButton btnWorkAddMore;

  @NonNull
  public final CustomButton btnWorkCancel;

  @NonNull
  public final CustomButton btnWorkDelete;

  @NonNull
  public final CustomButton btnWorkSave;

  /**
   * The layout's only checkbox, found by cb_current_company.
   */
  @NonNull
  public final CustomCheckBox cbCurrentCompany;

  /**
   * Nine CustomTextInputEditText fields follow, again ordered by name, so edu, work and ungrouped
   * inputs are interleaved.
   */
  @NonNull
  public final CustomTextInputEditText etCompany;

  @NonNull
  public final CustomTextInputEditText etDegree;

  @NonNull
  public final CustomTextInputEditText etEduFromYear;

  @NonNull
  public final CustomTextInputEditText etEduToYear;

  @NonNull
  public final CustomTextInputEditText etFieldOfStudies;

  @NonNull
  public final CustomTextInputEditText etInstituteName;

  @NonNull
  public final CustomTextInputEditText etJobTitle;

  @NonNull
  public final CustomTextInputEditText etWorkFromYear;

  @NonNull
  public final CustomTextInputEditText etWorkToYear;

  /**
   * Three LinearLayouts, one per group name; like every other child they may sit at any depth
   * under the root, since the lookup searches all descendants.
   */
  @NonNull
  public final LinearLayout llEditEdu;

  @NonNull
  public final LinearLayout llEditFos;

  @NonNull
  public final LinearLayout llEditWork;

  /**
   * Three RecyclerViews, one per group; this class only finds them and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvEdu;

  @NonNull
  public final RecyclerView rvFos;

  @NonNull
  public final RecyclerView rvWork;

  /**
   * Nine CustomTextInputLayout fields; tilFromYear and tilToYear carry no group prefix, unlike
   * tilEduFromYear and tilEduToYear.
   */
  @NonNull
  public final CustomTextInputLayout tilCompany;

  @NonNull
  public final CustomTextInputLayout tilDegree;

  @NonNull
  public final CustomTextInputLayout tilEduFromYear;

  @NonNull
  public final CustomTextInputLayout tilEduToYear;

  @NonNull
  public final CustomTextInputLayout tilFieldOfStudies;

  @NonNull
  public final CustomTextInputLayout tilFromYear;

  @NonNull
  public final CustomTextInputLayout tilInstituteName;

  @NonNull
  public final CustomTextInputLayout tilJobTitle;

  @NonNull
  public final CustomTextInputLayout tilToYear;

  /**
   * Private, so instances come only from bind after all 37 lookups succeed. Many parameters share
   * a type, so swapping two arguments still compiles but binds a field to the wrong view; the call
   * in bind must keep this exact order.
   */
  private FragmentWorkAndEducationBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnEduAddMore, @NonNull CustomButton btnEduCancel,
      @NonNull CustomButton btnEduDelete, @NonNull CustomButton btnEduSave,
      @NonNull CustomButton btnFosAddMore, @NonNull CustomButton btnFosCancel,
      @NonNull CustomButton btnFosDelete, @NonNull CustomButton btnFosSave,
      @NonNull CustomButton btnWorkAddMore, @NonNull CustomButton btnWorkCancel,
      @NonNull CustomButton btnWorkDelete, @NonNull CustomButton btnWorkSave,
      @NonNull CustomCheckBox cbCurrentCompany, @NonNull CustomTextInputEditText etCompany,
      @NonNull CustomTextInputEditText etDegree, @NonNull CustomTextInputEditText etEduFromYear,
      @NonNull CustomTextInputEditText etEduToYear, @NonNull CustomTextInputEditText etFieldOfStudies,
      @NonNull CustomTextInputEditText etInstituteName, @NonNull CustomTextInputEditText etJobTitle,
      @NonNull CustomTextInputEditText etWorkFromYear, @NonNull CustomTextInputEditText etWorkToYear,
      @NonNull LinearLayout llEditEdu, @NonNull LinearLayout llEditFos,
      @NonNull LinearLayout llEditWork, @NonNull RecyclerView rvEdu, @NonNull RecyclerView rvFos,
      @NonNull RecyclerView rvWork, @NonNull CustomTextInputLayout tilCompany,
      @NonNull CustomTextInputLayout tilDegree, @NonNull CustomTextInputLayout tilEduFromYear,
      @NonNull CustomTextInputLayout tilEduToYear, @NonNull CustomTextInputLayout tilFieldOfStudies,
      @NonNull CustomTextInputLayout tilFromYear, @NonNull CustomTextInputLayout tilInstituteName,
      @NonNull CustomTextInputLayout tilJobTitle, @NonNull CustomTextInputLayout tilToYear) {
    this.rootView = rootView;
    this.btnEduAddMore = btnEduAddMore;
    this.btnEduCancel = btnEduCancel;
    this.btnEduDelete = btnEduDelete;
    this.btnEduSave = btnEduSave;
    this.btnFosAddMore = btnFosAddMore;
    this.btnFosCancel = btnFosCancel;
    this.btnFosDelete = btnFosDelete;
    this.btnFosSave = btnFosSave;
    this.btnWorkAddMore = btnWorkAddMore;
    this.btnWorkCancel = btnWorkCancel;
    this.btnWorkDelete = btnWorkDelete;
    this.btnWorkSave = btnWorkSave;
    this.cbCurrentCompany = cbCurrentCompany;
    this.etCompany = etCompany;
    this.etDegree = etDegree;
    this.etEduFromYear = etEduFromYear;
    this.etEduToYear = etEduToYear;
    this.etFieldOfStudies = etFieldOfStudies;
    this.etInstituteName = etInstituteName;
    this.etJobTitle = etJobTitle;
    this.etWorkFromYear = etWorkFromYear;
    this.etWorkToYear = etWorkToYear;
    this.llEditEdu = llEditEdu;
    this.llEditFos = llEditFos;
    this.llEditWork = llEditWork;
    this.rvEdu = rvEdu;
    this.rvFos = rvFos;
    this.rvWork = rvWork;
    this.tilCompany = tilCompany;
    this.tilDegree = tilDegree;
    this.tilEduFromYear = tilEduFromYear;
    this.tilEduToYear = tilEduToYear;
    this.tilFieldOfStudies = tilFieldOfStudies;
    this.tilFromYear = tilFromYear;
    this.tilInstituteName = tilInstituteName;
    this.tilJobTitle = tilJobTitle;
    this.tilToYear = tilToYear;
  }

  /**
   * Returns the root itself, not one of the bound children.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkAndEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkAndEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies the root's
    // layout params; the manual attach below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_work_and_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, inflated here or elsewhere, as long as it is a NestedScrollView with all 37
   * ids somewhere below it.
   */
  @NonNull
  public static FragmentWorkAndEducationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // Each id assignment must stay directly before its lookup, or the message would name the wrong
    // view. Example: if btn_edu_cancel and et_company are both absent, the break happens at
    // btn_edu_cancel, that name is reported, and et_company is never checked.
    missingId: {
      id = R.id.btn_edu_add_more;
      // findChildViewById is generic, so the cast to CustomButton happens at this assignment; a
      // view with this id but another type throws ClassCastException instead of taking the
      // missing-view path.
      CustomButton btnEduAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnEduAddMore == null) {
        break missingId;
      }

      id = R.id.btn_edu_cancel;
      CustomButton btnEduCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEduCancel == null) {
        break missingId;
      }

      id = R.id.btn_edu_delete;
      CustomButton btnEduDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEduDelete == null) {
        break missingId;
      }

      id = R.id.btn_edu_save;
      CustomButton btnEduSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEduSave == null) {
        break missingId;
      }

      id = R.id.btn_fos_add_more;
      CustomButton btnFosAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnFosAddMore == null) {
        break missingId;
      }

      id = R.id.btn_fos_cancel;
      CustomButton btnFosCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFosCancel == null) {
        break missingId;
      }

      id = R.id.btn_fos_delete;
      CustomButton btnFosDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnFosDelete == null) {
        break missingId;
      }

      id = R.id.btn_fos_save;
      CustomButton btnFosSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFosSave == null) {
        break missingId;
      }

      id = R.id.btn_work_add_more;
      CustomButton btnWorkAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkAddMore == null) {
        break missingId;
      }

      id = R.id.btn_work_cancel;
      CustomButton btnWorkCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkCancel == null) {
        break missingId;
      }

      id = R.id.btn_work_delete;
      CustomButton btnWorkDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkDelete == null) {
        break missingId;
      }

      id = R.id.btn_work_save;
      CustomButton btnWorkSave = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkSave == null) {
        break missingId;
      }

      // Same pattern with CustomCheckBox as the target type; a view of another type under this id
      // fails at the assignment, not at the null check.
      id = R.id.cb_current_company;
      CustomCheckBox cbCurrentCompany = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentCompany == null) {
        break missingId;
      }

      // The nine edit-text lookups follow in field order; each has its own null check, so once one
      // breaks out none of the later lookups run.
      id = R.id.et_company;
      CustomTextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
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

      id = R.id.et_field_of_studies;
      CustomTextInputEditText etFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (etFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.et_institute_name;
      CustomTextInputEditText etInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (etInstituteName == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      CustomTextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_work_from_year;
      CustomTextInputEditText etWorkFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etWorkFromYear == null) {
        break missingId;
      }

      id = R.id.et_work_to_year;
      CustomTextInputEditText etWorkToYear = ViewBindings.findChildViewById(rootView, id);
      if (etWorkToYear == null) {
        break missingId;
      }

      // The LinearLayouts are found by id like the rest, however deeply they are nested under the
      // root.
      id = R.id.ll_edit_edu;
      LinearLayout llEditEdu = ViewBindings.findChildViewById(rootView, id);
      if (llEditEdu == null) {
        break missingId;
      }

      id = R.id.ll_edit_fos;
      LinearLayout llEditFos = ViewBindings.findChildViewById(rootView, id);
      if (llEditFos == null) {
        break missingId;
      }

      id = R.id.ll_edit_work;
      LinearLayout llEditWork = ViewBindings.findChildViewById(rootView, id);
      if (llEditWork == null) {
        break missingId;
      }

      // A RecyclerView found here is stored as is, with no further setup in this class.
      id = R.id.rv_edu;
      RecyclerView rvEdu = ViewBindings.findChildViewById(rootView, id);
      if (rvEdu == null) {
        break missingId;
      }

      id = R.id.rv_fos;
      RecyclerView rvFos = ViewBindings.findChildViewById(rootView, id);
      if (rvFos == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      // The input-layout lookups come last, so a layout missing only a til_ view still runs every
      // earlier lookup before failing.
      id = R.id.til_company;
      CustomTextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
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

      id = R.id.til_field_of_studies;
      CustomTextInputLayout tilFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.til_from_year;
      CustomTextInputLayout tilFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilFromYear == null) {
        break missingId;
      }

      id = R.id.til_institute_name;
      CustomTextInputLayout tilInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tilInstituteName == null) {
        break missingId;
      }

      id = R.id.til_job_title;
      CustomTextInputLayout tilJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilJobTitle == null) {
        break missingId;
      }

      // Last of the 37 checks; passing it is the only path to the constructor below.
      id = R.id.til_to_year;
      CustomTextInputLayout tilToYear = ViewBindings.findChildViewById(rootView, id);
      if (tilToYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a NestedScrollView, even after
      // every child was found. The arguments follow the constructor's parameter order exactly.
      return new FragmentWorkAndEducationBinding((NestedScrollView) rootView, btnEduAddMore,
          btnEduCancel, btnEduDelete, btnEduSave, btnFosAddMore, btnFosCancel, btnFosDelete,
          btnFosSave, btnWorkAddMore, btnWorkCancel, btnWorkDelete, btnWorkSave, cbCurrentCompany,
          etCompany, etDegree, etEduFromYear, etEduToYear, etFieldOfStudies, etInstituteName,
          etJobTitle, etWorkFromYear, etWorkToYear, llEditEdu, llEditFos, llEditWork, rvEdu, rvFos,
          rvWork, tilCompany, tilDegree, tilEduFromYear, tilEduToYear, tilFieldOfStudies, tilFromYear,
          tilInstituteName, tilJobTitle, tilToYear);
    }
    // Reached only by a break, with id holding the last id assigned; getResourceName turns it into
    // a name such as package:id/til_to_year.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as NullPointerException, and the failing id's name is in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
