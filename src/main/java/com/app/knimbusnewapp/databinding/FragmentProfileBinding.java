/*
 * Keeps final references to the thirty-one views of the fragment_profile layout: fourteen et
 * fields, each with a til field of the same suffix, a save button, a subscription check box and
 * one text view. inflate builds the view tree and passes its root to bind. bind searches for every
 * view by id in a fixed order and calls the constructor only once all of them are found. Any gap
 * throws NullPointerException naming the first missing id. Because every field is final and set
 * once, an instance stays tied to the one view tree it was built from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomCheckBox;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, reachable through getRoot(). bind casts the root to NestedScrollView, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under R.id.btn_save by the first lookup in bind. A layout without it fails before any
   * other view is checked.
   */
  @NonNull
  public final CustomButton btnSave;

  /**
   * Found under R.id.cb_email_subscription, second in bind's order.
   */
  @NonNull
  public final CustomCheckBox cbEmailSubscription;

  /**
   * The fourteen et fields, from etAdmissionYear down to etSummary, are looked up in bind in the
   * order they are declared. Each is found by its own et_ id and is never null once the instance
   * exists.
   */
  @NonNull
  public final CustomTextInputEditText etAdmissionYear;

  @NonNull
  public final CustomTextInputEditText etBatch;

  @NonNull
  public final CustomTextInputEditText etCadre;

  @NonNull
  public final CustomTextInputEditText etCollege;

  @NonNull
  public final CustomTextInputEditText etDegree;

  @NonNull
  public final CustomTextInputEditText etDepartment;

  @NonNull
  public final CustomTextInputEditText etDesignation;

  @NonNull
  public final CustomTextInputEditText etDob;

  @NonNull
  public final CustomTextInputEditText etGender;

  @NonNull
  public final CustomTextInputEditText etId;

  @NonNull
  public final CustomTextInputEditText etName;

  @NonNull
  public final CustomTextInputEditText etRank;

  @NonNull
  public final CustomTextInputEditText etSpeciality;

  @NonNull
  public final CustomTextInputEditText etSummary;

  /**
   * The fourteen til fields follow the et fields in bind's order. Each is found by the til_ id
   * with the same suffix as its et partner. The binding only stores the references and sets up no
   * link between a pair.
   */
  @NonNull
  public final CustomTextInputLayout tilAdmissionYear;

  @NonNull
  public final CustomTextInputLayout tilBatch;

  @NonNull
  public final CustomTextInputLayout tilCadre;

  @NonNull
  public final CustomTextInputLayout tilCollege;

  @NonNull
  public final CustomTextInputLayout tilDegree;

  @NonNull
  public final CustomTextInputLayout tilDepartment;

  @NonNull
  public final CustomTextInputLayout tilDesignation;

  @NonNull
  public final CustomTextInputLayout tilDob;

  @NonNull
  public final CustomTextInputLayout tilGender;

  @NonNull
  public final CustomTextInputLayout tilId;

  @NonNull
  public final CustomTextInputLayout tilName;

  @NonNull
  public final CustomTextInputLayout tilRank;

  @NonNull
  public final CustomTextInputLayout tilSpeciality;

  @NonNull
  public final CustomTextInputLayout tilSummary;

  /**
   * Last view bind checks, so it is reported only when every earlier lookup succeeded.
   */
  @NonNull
  public final CustomTextView tvNoEditableField;

  /**
   * Takes the root first, then the views in declaration order, thirty-two arguments in all. bind
   * passes them positionally, so adding, removing or reordering a field means changing the fields,
   * this parameter list, the assignments and the call in bind together. Neighbouring parameters of
   * the same type would still compile if swapped.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnSave, @NonNull CustomCheckBox cbEmailSubscription,
      @NonNull CustomTextInputEditText etAdmissionYear, @NonNull CustomTextInputEditText etBatch,
      @NonNull CustomTextInputEditText etCadre, @NonNull CustomTextInputEditText etCollege,
      @NonNull CustomTextInputEditText etDegree, @NonNull CustomTextInputEditText etDepartment,
      @NonNull CustomTextInputEditText etDesignation, @NonNull CustomTextInputEditText etDob,
      @NonNull CustomTextInputEditText etGender, @NonNull CustomTextInputEditText etId,
      @NonNull CustomTextInputEditText etName, @NonNull CustomTextInputEditText etRank,
      @NonNull CustomTextInputEditText etSpeciality, @NonNull CustomTextInputEditText etSummary,
      @NonNull CustomTextInputLayout tilAdmissionYear, @NonNull CustomTextInputLayout tilBatch,
      @NonNull CustomTextInputLayout tilCadre, @NonNull CustomTextInputLayout tilCollege,
      @NonNull CustomTextInputLayout tilDegree, @NonNull CustomTextInputLayout tilDepartment,
      @NonNull CustomTextInputLayout tilDesignation, @NonNull CustomTextInputLayout tilDob,
      @NonNull CustomTextInputLayout tilGender, @NonNull CustomTextInputLayout tilId,
      @NonNull CustomTextInputLayout tilName, @NonNull CustomTextInputLayout tilRank,
      @NonNull CustomTextInputLayout tilSpeciality, @NonNull CustomTextInputLayout tilSummary,
      @NonNull CustomTextView tvNoEditableField) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbEmailSubscription = cbEmailSubscription;
    this.etAdmissionYear = etAdmissionYear;
    this.etBatch = etBatch;
    this.etCadre = etCadre;
    this.etCollege = etCollege;
    this.etDegree = etDegree;
    this.etDepartment = etDepartment;
    this.etDesignation = etDesignation;
    this.etDob = etDob;
    this.etGender = etGender;
    this.etId = etId;
    this.etName = etName;
    this.etRank = etRank;
    this.etSpeciality = etSpeciality;
    this.etSummary = etSummary;
    this.tilAdmissionYear = tilAdmissionYear;
    this.tilBatch = tilBatch;
    this.tilCadre = tilCadre;
    this.tilCollege = tilCollege;
    this.tilDegree = tilDegree;
    this.tilDepartment = tilDepartment;
    this.tilDesignation = tilDesignation;
    this.tilDob = tilDob;
    this.tilGender = tilGender;
    this.tilId = tilId;
    this.tilName = tilName;
    this.tilRank = tilRank;
    this.tilSpeciality = tilSpeciality;
    this.tilSummary = tilSummary;
    this.tvNoEditableField = tvNoEditableField;
  }

  /**
   * Returns the same NestedScrollView that bind received, not a copy.
   */
  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root ends up unattached and the caller adds
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. parent only supplies layout params,
    // and attaching happens below so that bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step first writes the next id into id and only then searches. So when a step breaks
    // out, id still holds the id that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.btn_save;
      CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Order decides which id is reported when several are missing. Example: with both
      // cb_email_subscription and til_rank absent, the block stops here and only
      // cb_email_subscription appears in the message.
      id = R.id.cb_email_subscription;
      CustomCheckBox cbEmailSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cbEmailSubscription == null) {
        break missingId;
      }

      // The et lookups run in declaration order. A view of the right id but another class would
      // not yield null here, since the result is assigned to CustomTextInputEditText by a cast.
      id = R.id.et_admission_year;
      CustomTextInputEditText etAdmissionYear = ViewBindings.findChildViewById(rootView, id);
      if (etAdmissionYear == null) {
        break missingId;
      }

      id = R.id.et_batch;
      CustomTextInputEditText etBatch = ViewBindings.findChildViewById(rootView, id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.et_cadre;
      CustomTextInputEditText etCadre = ViewBindings.findChildViewById(rootView, id);
      if (etCadre == null) {
        break missingId;
      }

      id = R.id.et_college;
      CustomTextInputEditText etCollege = ViewBindings.findChildViewById(rootView, id);
      if (etCollege == null) {
        break missingId;
      }

      id = R.id.et_degree;
      CustomTextInputEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.et_department;
      CustomTextInputEditText etDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etDepartment == null) {
        break missingId;
      }

      id = R.id.et_designation;
      CustomTextInputEditText etDesignation = ViewBindings.findChildViewById(rootView, id);
      if (etDesignation == null) {
        break missingId;
      }

      id = R.id.et_dob;
      CustomTextInputEditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_gender;
      CustomTextInputEditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.et_id;
      CustomTextInputEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      CustomTextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_rank;
      CustomTextInputEditText etRank = ViewBindings.findChildViewById(rootView, id);
      if (etRank == null) {
        break missingId;
      }

      id = R.id.et_speciality;
      CustomTextInputEditText etSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciality == null) {
        break missingId;
      }

      id = R.id.et_summary;
      CustomTextInputEditText etSummary = ViewBindings.findChildViewById(rootView, id);
      if (etSummary == null) {
        break missingId;
      }

      // The til lookups start only after all fourteen et views are found, so a missing til view is
      // reported only when no et view is missing.
      id = R.id.til_admission_year;
      CustomTextInputLayout tilAdmissionYear = ViewBindings.findChildViewById(rootView, id);
      if (tilAdmissionYear == null) {
        break missingId;
      }

      id = R.id.til_batch;
      CustomTextInputLayout tilBatch = ViewBindings.findChildViewById(rootView, id);
      if (tilBatch == null) {
        break missingId;
      }

      id = R.id.til_cadre;
      CustomTextInputLayout tilCadre = ViewBindings.findChildViewById(rootView, id);
      if (tilCadre == null) {
        break missingId;
      }

      id = R.id.til_college;
      CustomTextInputLayout tilCollege = ViewBindings.findChildViewById(rootView, id);
      if (tilCollege == null) {
        break missingId;
      }

      id = R.id.til_degree;
      CustomTextInputLayout tilDegree = ViewBindings.findChildViewById(rootView, id);
      if (tilDegree == null) {
        break missingId;
      }

      id = R.id.til_department;
      CustomTextInputLayout tilDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tilDepartment == null) {
        break missingId;
      }

      id = R.id.til_designation;
      CustomTextInputLayout tilDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tilDesignation == null) {
        break missingId;
      }

      id = R.id.til_dob;
      CustomTextInputLayout tilDob = ViewBindings.findChildViewById(rootView, id);
      if (tilDob == null) {
        break missingId;
      }

      id = R.id.til_gender;
      CustomTextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_id;
      CustomTextInputLayout tilId = ViewBindings.findChildViewById(rootView, id);
      if (tilId == null) {
        break missingId;
      }

      id = R.id.til_name;
      CustomTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_rank;
      CustomTextInputLayout tilRank = ViewBindings.findChildViewById(rootView, id);
      if (tilRank == null) {
        break missingId;
      }

      id = R.id.til_speciality;
      CustomTextInputLayout tilSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (tilSpeciality == null) {
        break missingId;
      }

      id = R.id.til_summary;
      CustomTextInputLayout tilSummary = ViewBindings.findChildViewById(rootView, id);
      if (tilSummary == null) {
        break missingId;
      }

      // Final lookup. Its failure is reported only if the thirty earlier views were all present.
      id = R.id.tv_no_editable_field;
      CustomTextView tvNoEditableField = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEditableField == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. The root cast runs last, so a
      // missing child is reported before a wrong root type would raise ClassCastException.
      return new FragmentProfileBinding((NestedScrollView) rootView, btnSave, cbEmailSubscription,
          etAdmissionYear, etBatch, etCadre, etCollege, etDegree, etDepartment, etDesignation,
          etDob, etGender, etId, etName, etRank, etSpeciality, etSummary, tilAdmissionYear, tilBatch,
          tilCadre, tilCollege, tilDegree, tilDepartment, tilDesignation, tilDob, tilGender, tilId,
          tilName, tilRank, tilSpeciality, tilSummary, tvNoEditableField);
    }
    // Turns the numeric id left by the failing step into its package:type/entry resource name. The
    // name is added to the exception message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
