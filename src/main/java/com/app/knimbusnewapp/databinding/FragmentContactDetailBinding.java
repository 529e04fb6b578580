/*
 * Binds the fragment_contact_detail layout, rooted in a NestedScrollView, to fourteen child views:
 * a save button, six text-input edit texts, the six input layouts around them, and one text view.
 * inflate creates the tree and passes it to bind. bind resolves the children in a fixed order,
 * nesting each lookup inside the success of the previous one. So the first missing child ends the
 * search, and its resource name goes into the thrown NullPointerException. Only bind calls the
 * private constructor, so every field of an instance is a non-null view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentContactDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as NestedScrollView. bind is the step that casts the given view to
   * this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final CustomTextInputEditText etMobile;

  @NonNull
  public final CustomTextInputEditText etOfficeAddress;

  @NonNull
  public final CustomTextInputEditText etOfficePhone;

  @NonNull
  public final CustomTextInputEditText etResidentialAddress;

  @NonNull
  public final CustomTextInputEditText etResidentialPhone;

  @NonNull
  public final CustomTextInputEditText etSelectNationality;

  /**
   * The til fields are the input layouts; each is looked up by its own id, separately from its
   * edit text.
   */
  @NonNull
  public final CustomTextInputLayout tilMobile;

  @NonNull
  public final CustomTextInputLayout tilOfficeAddress;

  @NonNull
  public final CustomTextInputLayout tilOfficePhone;

  @NonNull
  public final CustomTextInputLayout tilResidentialAddress;

  @NonNull
  public final CustomTextInputLayout tilResidentialPhone;

  @NonNull
  public final CustomTextInputLayout tilSelectNationality;

  /**
   * Looked up like the input fields, so this text view must exist in the layout even though it is
   * not an input.
   */
  @NonNull
  public final CustomTextView tvNoEditableField;

  /**
   * This only stores references. Every argument has already been checked for null in bind, so no
   * field here is ever null.
   */
  private FragmentContactDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnSave, @NonNull CustomTextInputEditText etMobile,
      @NonNull CustomTextInputEditText etOfficeAddress,
      @NonNull CustomTextInputEditText etOfficePhone,
      @NonNull CustomTextInputEditText etResidentialAddress,
      @NonNull CustomTextInputEditText etResidentialPhone,
      @NonNull CustomTextInputEditText etSelectNationality,
      @NonNull CustomTextInputLayout tilMobile,
      @NonNull CustomTextInputLayout tilOfficeAddress,
      @NonNull CustomTextInputLayout tilOfficePhone,
      @NonNull CustomTextInputLayout tilResidentialAddress,
      @NonNull CustomTextInputLayout tilResidentialPhone,
      @NonNull CustomTextInputLayout tilSelectNationality,
      @NonNull CustomTextView tvNoEditableField) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etMobile = etMobile;
    this.etOfficeAddress = etOfficeAddress;
    this.etOfficePhone = etOfficePhone;
    this.etResidentialAddress = etResidentialAddress;
    this.etResidentialPhone = etResidentialPhone;
    this.etSelectNationality = etSelectNationality;
    this.tilMobile = tilMobile;
    this.tilOfficeAddress = tilOfficeAddress;
    this.tilOfficePhone = tilOfficePhone;
    this.tilResidentialAddress = tilResidentialAddress;
    this.tilResidentialPhone = tilResidentialPhone;
    this.tilSelectNationality = tilSelectNationality;
    this.tvNoEditableField = tvNoEditableField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent. The root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is always the layout's root view,
    // ready for bind.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.btn_save;
    // The fourteen lookups run in this order: btn_save, the six et_ ids, the six til_ ids, then
    // tv_no_editable_field. Each is guarded by the null checks of all earlier ones.
    CustomButton btnSave = (CustomButton) ViewBindings.findChildViewById(rootView, id);
    if (btnSave != null) {
      id = R.id.et_mobile;
      CustomTextInputEditText etMobile =
          (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobile != null) {
        id = R.id.et_office_address;
        CustomTextInputEditText etOfficeAddress =
            (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etOfficeAddress != null) {
          id = R.id.et_office_phone;
          CustomTextInputEditText etOfficePhone =
              (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
          if (etOfficePhone != null) {
            id = R.id.et_residential_address;
            CustomTextInputEditText etResidentialAddress =
                (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etResidentialAddress != null) {
              id = R.id.et_residential_phone;
              CustomTextInputEditText etResidentialPhone =
                  (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
              if (etResidentialPhone != null) {
                id = R.id.et_select_nationality;
                CustomTextInputEditText etSelectNationality =
                    (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (etSelectNationality != null) {
                  // The input layouts are searched only after all six edit texts were found, so a
                  // missing edit text hides any missing layout.
                  id = R.id.til_mobile;
                  CustomTextInputLayout tilMobile =
                      (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                  if (tilMobile != null) {
                    id = R.id.til_office_address;
                    CustomTextInputLayout tilOfficeAddress =
                        (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tilOfficeAddress != null) {
                      id = R.id.til_office_phone;
                      CustomTextInputLayout tilOfficePhone =
                          (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                      if (tilOfficePhone != null) {
                        id = R.id.til_residential_address;
                        CustomTextInputLayout tilResidentialAddress =
                            (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tilResidentialAddress != null) {
                          id = R.id.til_residential_phone;
                          CustomTextInputLayout tilResidentialPhone =
                              (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                          if (tilResidentialPhone != null) {
                            id = R.id.til_select_nationality;
                            CustomTextInputLayout tilSelectNationality =
                                (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                            if (tilSelectNationality != null) {
                              // This is the last lookup. Reaching it means the thirteen before it
                              // all found their views.
                              id = R.id.tv_no_editable_field;
                              CustomTextView tvNoEditableField =
                                  (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                              if (tvNoEditableField != null) {
                                // The root is cast here, only once every child is present. A root
                                // of another type therefore throws ClassCastException only when
                                // all fourteen lookups succeed.
                                return new FragmentContactDetailBinding(
                                    (NestedScrollView) rootView, btnSave, etMobile,
                                    etOfficeAddress, etOfficePhone, etResidentialAddress,
                                    etResidentialPhone, etSelectNationality, tilMobile,
                                    tilOfficeAddress, tilOfficePhone, tilResidentialAddress,
                                    tilResidentialPhone, tilSelectNationality, tvNoEditableField);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached after the first null lookup, with id still set to that view's id. For example, if
    // et_office_phone and til_mobile are both missing, only et_office_phone is named, because
    // til_mobile was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
