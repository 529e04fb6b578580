/*
 * Binds the forgot-password layout to twenty typed fields: inflate builds the view tree and passes
 * it to bind, which resolves eighteen children by id one after another and throws at the first one
 * absent. The root itself fills two fields, rootView and clRoot, so both name the same
 * ConstraintLayout. Fields are final and set once by the private constructor, so a binding stays
 * tied to the views of the tree it was built from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutForgotPasswdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view found under one of these ids but of another class makes bind fail with a class cast
   * error at the assignment rather than with the missing-view message.
   */
  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final CustomButton btnReSend;

  @NonNull
  public final CustomButton btnSignIn;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root, with no id lookup, so
   * it can never be the missing view reported.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CustomEditText etEmail;

  /**
   * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references, so changing one of these stage groups changes several views at once.
   */
  @NonNull
  public final Group groupStage1;

  @NonNull
  public final Group groupStage2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RoundedImageView imageViewLogo;

  /**
   * Guidelines are invisible positioning aids, yet bind still requires all four, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Typed as plain View, so any view class carrying the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextInputLayout tilEmail;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvGoBack;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvResendMsg;

  @NonNull
  public final CustomTextView tvSubheader;

  /**
   * Private, leaving bind as the only way to create a binding; each argument is stored as given,
   * with rootView and clRoot receiving the same instance.
   */
  private LayoutForgotPasswdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnNext, @NonNull CustomButton btnReSend,
      @NonNull CustomButton btnSignIn, @NonNull ConstraintLayout clRoot,
      @NonNull CustomEditText etEmail, @NonNull Group groupStage1, @NonNull Group groupStage2,
      @NonNull ImageView imageView3, @NonNull RoundedImageView imageViewLogo,
      @NonNull Guideline leftGuideline, @NonNull Guideline middleGuideline,
      @NonNull Guideline rightGuideline, @NonNull View separator,
      @NonNull CustomTextInputLayout tilEmail, @NonNull Guideline topGuideline,
      @NonNull CustomTextView tvGoBack, @NonNull CustomTextView tvHeader,
      @NonNull CustomTextView tvResendMsg, @NonNull CustomTextView tvSubheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReSend = btnReSend;
    this.btnSignIn = btnSignIn;
    this.clRoot = clRoot;
    this.etEmail = etEmail;
    this.groupStage1 = groupStage1;
    this.groupStage2 = groupStage2;
    this.imageView3 = imageView3;
    this.imageViewLogo = imageViewLogo;
    this.leftGuideline = leftGuideline;
    this.middleGuideline = middleGuideline;
    this.rightGuideline = rightGuideline;
    this.separator = separator;
    this.tilEmail = tilEmail;
    this.topGuideline = topGuideline;
    this.tvGoBack = tvGoBack;
    this.tvHeader = tvHeader;
    this.tvResendMsg = tvResendMsg;
    this.tvSubheader = tvSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated against parent for its layout parameters but never attached by the
    // inflater; the add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_forgot_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotPasswdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // The exception names the first absent view in this order; a layout missing both tv_header and
    // btn_next reports btn_next.
    missingId: {
      id = R.id.btn_next;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_re_send;
      CustomButton btnReSend = ViewBindings.findChildViewById(rootView, id);
      if (btnReSend == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      CustomButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The root is taken as clRoot without a lookup; if it is not a ConstraintLayout the cast
      // throws a class cast error before the remaining ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.group_stage_1;
      Group groupStage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStage1 == null) {
        break missingId;
      }

      id = R.id.group_stage_2;
      Group groupStage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupStage2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      RoundedImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.til_email;
      CustomTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      CustomTextView tvGoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_resend_msg;
      CustomTextView tvResendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResendMsg == null) {
        break missingId;
      }

      id = R.id.tv_subheader;
      CustomTextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several neighbours share a
      // type, such as the three buttons or the four text views, so a swap would still compile.
      return new LayoutForgotPasswdBinding((ConstraintLayout) rootView, btnNext, btnReSend,
          btnSignIn, clRoot, etEmail, groupStage1, groupStage2, imageView3, imageViewLogo,
          leftGuideline, middleGuideline, rightGuideline, separator, tilEmail, topGuideline,
          tvGoBack, tvHeader, tvResendMsg, tvSubheader);
    }
    // getResourceName gives the package:type/entry form, so the message points at the exact id the
    // check expected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
