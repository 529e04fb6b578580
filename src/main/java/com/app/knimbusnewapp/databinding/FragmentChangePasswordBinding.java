/*
 * Binds the fragment_change_password layout, rooted in a NestedScrollView, to a save button, three
 * password edit texts and the three input layouts around them. inflate creates the view tree and
 * passes it to bind. bind looks up the seven children one after another and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id that
 * was not found. The constructor is private, so inflate and bind are the only ways to get an
 * instance.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * getRoot returns this with its NestedScrollView type, so callers can use scroll methods without
   * a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final CustomTextInputEditText etConfirmPassword;

  @NonNull
  public final CustomTextInputEditText etNewPassword;

  @NonNull
  public final CustomTextInputEditText etOldPassword;

  /**
   * The til fields are the input layouts, and the matching et fields are the edit texts; each pair
   * is found by its own id, not one through the other.
   */
  @NonNull
  public final CustomTextInputLayout tilConfirmPassword;

  @NonNull
  public final CustomTextInputLayout tilNewPassword;

  @NonNull
  public final CustomTextInputLayout tilOldPassword;

  private FragmentChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnSave, @NonNull CustomTextInputEditText etConfirmPassword,
      @NonNull CustomTextInputEditText etNewPassword,
      @NonNull CustomTextInputEditText etOldPassword,
      @NonNull CustomTextInputLayout tilConfirmPassword,
      @NonNull CustomTextInputLayout tilNewPassword,
      @NonNull CustomTextInputLayout tilOldPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false is the only safe pairing here, since
    // attaching would need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's root itself. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id = R.id.btn_save;
    // Lookups follow the id names in order: btn_save, the three et_ ids, then the three til_ ids.
    // Each runs only if every earlier one found its view.
    CustomButton btnSave = (CustomButton) ViewBindings.findChildViewById(rootView, id);
    if (btnSave != null) {
      id = R.id.et_confirm_password;
      CustomTextInputEditText etConfirmPassword =
          (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword != null) {
        id = R.id.et_new_password;
        CustomTextInputEditText etNewPassword =
            (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etNewPassword != null) {
          id = R.id.et_old_password;
          CustomTextInputEditText etOldPassword =
              (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, id);
          if (etOldPassword != null) {
            id = R.id.til_confirm_password;
            CustomTextInputLayout tilConfirmPassword =
                (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword != null) {
              id = R.id.til_new_password;
              CustomTextInputLayout tilNewPassword =
                  (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
              if (tilNewPassword != null) {
                id = R.id.til_old_password;
                CustomTextInputLayout tilOldPassword =
                    (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (tilOldPassword != null) {
                  // The cast runs only after all seven lookups succeed. A root that is not a
                  // NestedScrollView therefore surfaces only as ClassCastException here.
                  return new FragmentChangePasswordBinding((NestedScrollView) rootView, btnSave,
                      etConfirmPassword, etNewPassword, etOldPassword, tilConfirmPassword,
                      tilNewPassword, tilOldPassword);
                }
              }
            }
          }
        }
      }
    }
    // id keeps the failed lookup. For example, if btn_save and til_new_password are both missing,
    // btn_save is reported, because nothing after it was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
