/*
 * Wraps the login layout, giving callers typed handles on its inputs, buttons, text views and
 * images, and on the ConstraintLayout helpers (barriers, guidelines and groups) that arrange them.
 * inflate creates the layout and passes its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves each child id in a fixed sequence and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it builds the binding through a
 * private constructor, so every public field holds a view found in the layout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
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

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the edge of the views it references and
   * draws nothing itself; it is held here so code can reach it like any other child.
   */
  @NonNull
  public final Barrier barrierBack;

  /**
   * Looked up straight after barrierBack; like it, this is a positioning helper, not a visible
   * widget.
   */
  @NonNull
  public final Barrier barrierError;

  @NonNull
  public final CustomButton btnBack;

  @NonNull
  public final CustomButton btnBackGsuite;

  @NonNull
  public final CustomButton btnBackMsZd;

  @NonNull
  public final CustomButton btnBackOtp;

  /**
   * The only plain Button among the buttons. The local in bind must keep this class:
   * findChildViewById returns the declared type, so a view of another class throws
   * ClassCastException at the assignment instead of reaching the null check.
   */
  @NonNull
  public final Button btnChangeLanguage;

  @NonNull
  public final CustomButton btnLoginGsuite;

  @NonNull
  public final CustomButton btnLoginMs;

  @NonNull
  public final CustomButton btnLoginZd;

  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final CustomButton btnSignIn;

  @NonNull
  public final CustomButton btnSignInOtp;

  @NonNull
  public final CardView cardViewLogo;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup, so no missing-id
   * error can ever name it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etOtp;

  @NonNull
  public final CustomEditText etPassword;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupGsuite;

  /**
   * The stage groups are independent Group objects; nothing in this binding coordinates their
   * visibility, so callers must switch them themselves.
   */
  @NonNull
  public final Group groupLoginStage1;

  @NonNull
  public final Group groupLoginStage2;

  @NonNull
  public final Group groupLoginStage3;

  @NonNull
  public final Group groupMs;

  @NonNull
  public final Group groupZd;

  @NonNull
  public final ImageView imageView3;

  /**
   * RoundedImageView from the makeramen library; bind requests this class, so the view with id
   * imageView_logo in the layout must be one.
   */
  @NonNull
  public final RoundedImageView imageViewLogo;

  /**
   * A Guideline is an invisible positioning line; holding it lets code move it at runtime, for
   * example with setGuidelinePercent on the Guideline.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView poweredByKnimbus;

  @NonNull
  public final ImageView poweredByKnimbusGsuite;

  @NonNull
  public final ImageView poweredByKnimbusMs;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CustomTextView textViewRegister;

  @NonNull
  public final CustomTextView textViewRegisterHeader;

  /**
   * Held alongside etEmail as a separate field; bind looks both up independently and does not
   * check how they are nested.
   */
  @NonNull
  public final CustomTextInputLayout tilEmail;

  @NonNull
  public final CustomTextInputLayout tilOtp;

  @NonNull
  public final CustomTextInputLayout tilPassword;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvError;

  @NonNull
  public final CustomTextView tvForgotPswd;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvOr;

  @NonNull
  public final CustomTextView tvResendOtp;

  @NonNull
  public final CustomTextView tvSubheader;

  /**
   * Arguments are positional and many share a type (CustomButton, CustomTextView, Guideline,
   * Group), so swapping two in the call from bind still compiles but binds the wrong views. Keep
   * this parameter list, the assignments and that call in the same order.
   */
  private LayoutLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBack,
      @NonNull Barrier barrierError, @NonNull CustomButton btnBack,
      @NonNull CustomButton btnBackGsuite, @NonNull CustomButton btnBackMsZd,
      @NonNull CustomButton btnBackOtp, @NonNull Button btnChangeLanguage,
      @NonNull CustomButton btnLoginGsuite, @NonNull CustomButton btnLoginMs,
      @NonNull CustomButton btnLoginZd, @NonNull CustomButton btnNext,
      @NonNull CustomButton btnSignIn, @NonNull CustomButton btnSignInOtp,
      @NonNull CardView cardViewLogo, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout errorView, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etOtp, @NonNull CustomEditText etPassword,
      @NonNull Group groupGsuite, @NonNull Group groupLoginStage1,
      @NonNull Group groupLoginStage2, @NonNull Group groupLoginStage3, @NonNull Group groupMs,
      @NonNull Group groupZd, @NonNull ImageView imageView3,
      @NonNull RoundedImageView imageViewLogo, @NonNull Guideline leftGuideline,
      @NonNull Guideline middleGuideline, @NonNull ImageView poweredByKnimbus,
      @NonNull ImageView poweredByKnimbusGsuite, @NonNull ImageView poweredByKnimbusMs,
      @NonNull Guideline rightGuideline, @NonNull CustomTextView textViewRegister,
      @NonNull CustomTextView textViewRegisterHeader, @NonNull CustomTextInputLayout tilEmail,
      @NonNull CustomTextInputLayout tilOtp, @NonNull CustomTextInputLayout tilPassword,
      @NonNull Guideline topGuideline, @NonNull CustomTextView tvError,
      @NonNull CustomTextView tvForgotPswd, @NonNull CustomTextView tvHeader,
      @NonNull CustomTextView tvOr, @NonNull CustomTextView tvResendOtp,
      @NonNull CustomTextView tvSubheader) {
    // Plain assignments with no checks; non-null values are guaranteed because bind is the only
    // caller and calls this only after all lookups succeed.
    this.rootView = rootView;
    this.barrierBack = barrierBack;
    this.barrierError = barrierError;
    this.btnBack = btnBack;
    this.btnBackGsuite = btnBackGsuite;
    this.btnBackMsZd = btnBackMsZd;
    this.btnBackOtp = btnBackOtp;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnLoginGsuite = btnLoginGsuite;
    this.btnLoginMs = btnLoginMs;
    this.btnLoginZd = btnLoginZd;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.btnSignInOtp = btnSignInOtp;
    this.cardViewLogo = cardViewLogo;
    this.clRoot = clRoot;
    this.errorView = errorView;
    this.etEmail = etEmail;
    this.etOtp = etOtp;
    this.etPassword = etPassword;
    this.groupGsuite = groupGsuite;
    this.groupLoginStage1 = groupLoginStage1;
    this.groupLoginStage2 = groupLoginStage2;
    this.groupLoginStage3 = groupLoginStage3;
    this.groupMs = groupMs;
    this.groupZd = groupZd;
    this.imageView3 = imageView3;
    this.imageViewLogo = imageViewLogo;
    this.leftGuideline = leftGuideline;
    this.middleGuideline = middleGuideline;
    this.poweredByKnimbus = poweredByKnimbus;
    this.poweredByKnimbusGsuite = poweredByKnimbusGsuite;
    this.poweredByKnimbusMs = poweredByKnimbusMs;
    this.rightGuideline = rightGuideline;
    this.textViewRegister = textViewRegister;
    this.textViewRegisterHeader = textViewRegisterHeader;
    this.tilEmail = tilEmail;
    this.tilOtp = tilOtp;
    this.tilPassword = tilPassword;
    this.topGuideline = topGuideline;
    this.tvError = tvError;
    this.tvForgotPswd = tvForgotPswd;
    this.tvHeader = tvHeader;
    this.tvOr = tvOr;
    this.tvResendOtp = tvResendOtp;
    this.tvSubheader = tvSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that was passed to bind; clRoot returns the same object.
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's LayoutParams from, so its
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params;
    // attaching is done by addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so a layout missing a required view fails here, after
    // any addView has already happened.
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break jumps past the return straight to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      // Checks run top to bottom, so when several views are missing only the first in this order
      // is reported; for example, with both et_otp and tv_or absent, the break at et_otp leaves id
      // equal to R.id.et_otp and tv_or is never tried.
      id = R.id.barrierBack;
      Barrier barrierBack = ViewBindings.findChildViewById(rootView, id);
      if (barrierBack == null) {
        break missingId;
      }

      id = R.id.barrierError;
      Barrier barrierError = ViewBindings.findChildViewById(rootView, id);
      if (barrierError == null) {
        break missingId;
      }

      id = R.id.btn_back;
      CustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_gsuite;
      CustomButton btnBackGsuite = ViewBindings.findChildViewById(rootView, id);
      if (btnBackGsuite == null) {
        break missingId;
      }

      id = R.id.btn_back_ms_zd;
      CustomButton btnBackMsZd = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMsZd == null) {
        break missingId;
      }

      id = R.id.btn_back_otp;
      CustomButton btnBackOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOtp == null) {
        break missingId;
      }

      // Declared as Button to match the btnChangeLanguage field; using CustomButton here would
      // throw ClassCastException if the layout holds a plain Button.
      id = R.id.btnChangeLanguage;
      Button btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btn_login_gsuite;
      CustomButton btnLoginGsuite = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGsuite == null) {
        break missingId;
      }

      id = R.id.btn_login_ms;
      CustomButton btnLoginMs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMs == null) {
        break missingId;
      }

      id = R.id.btn_login_zd;
      CustomButton btnLoginZd = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginZd == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      CustomButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_otp;
      CustomButton btnSignInOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInOtp == null) {
        break missingId;
      }

      // The logo card is looked up like any other child; the RoundedImageView inside it is fetched
      // separately further down.
      id = R.id.cardView_logo;
      CardView cardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogo == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeds: a root that is not a ConstraintLayout
      // throws ClassCastException here, but if an earlier view is missing the NullPointerException
      // below is thrown first.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_otp;
      CustomEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Groups, guidelines and barriers are found by id exactly like visible widgets, and a
      // missing one fails bind the same way.
      id = R.id.group_gsuite;
      Group groupGsuite = ViewBindings.findChildViewById(rootView, id);
      if (groupGsuite == null) {
        break missingId;
      }

      id = R.id.group_login_stage_1;
      Group groupLoginStage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginStage1 == null) {
        break missingId;
      }

      id = R.id.group_login_stage_2;
      Group groupLoginStage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginStage2 == null) {
        break missingId;
      }

      id = R.id.group_login_stage_3;
      Group groupLoginStage3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginStage3 == null) {
        break missingId;
      }

      id = R.id.group_ms;
      Group groupMs = ViewBindings.findChildViewById(rootView, id);
      if (groupMs == null) {
        break missingId;
      }

      id = R.id.group_zd;
      Group groupZd = ViewBindings.findChildViewById(rootView, id);
      if (groupZd == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Must stay RoundedImageView to match the field; a plain ImageView in the layout would fail
      // this assignment with ClassCastException.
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

      id = R.id.powered_by_knimbus;
      ImageView poweredByKnimbus = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbus == null) {
        break missingId;
      }

      id = R.id.powered_by_knimbus_gsuite;
      ImageView poweredByKnimbusGsuite = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbusGsuite == null) {
        break missingId;
      }

      id = R.id.powered_by_knimbus_ms;
      ImageView poweredByKnimbusMs = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbusMs == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case; each constant must match the layout's id exactly, so
      // renaming an id in the layout requires changing its constant here.
      id = R.id.textViewRegister;
      CustomTextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      id = R.id.textViewRegisterHeader;
      CustomTextView textViewRegisterHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterHeader == null) {
        break missingId;
      }

      id = R.id.til_email;
      CustomTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_otp;
      CustomTextInputLayout tilOtp = ViewBindings.findChildViewById(rootView, id);
      if (tilOtp == null) {
        break missingId;
      }

      id = R.id.til_password;
      CustomTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_error;
      CustomTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pswd;
      CustomTextView tvForgotPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPswd == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_or;
      CustomTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      CustomTextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_subheader;
      CustomTextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      // The root is cast again to fill rootView, so rootView and clRoot end up the same object;
      // argument order must follow the constructor's parameter list one for one.
      return new LayoutLoginBinding((ConstraintLayout) rootView, barrierBack, barrierError, btnBack,
          btnBackGsuite, btnBackMsZd, btnBackOtp, btnChangeLanguage, btnLoginGsuite, btnLoginMs,
          btnLoginZd, btnNext, btnSignIn, btnSignInOtp, cardViewLogo, clRoot, errorView, etEmail,
          etOtp, etPassword, groupGsuite, groupLoginStage1, groupLoginStage2, groupLoginStage3,
          groupMs, groupZd, imageView3, imageViewLogo, leftGuideline, middleGuideline,
          poweredByKnimbus, poweredByKnimbusGsuite, poweredByKnimbusMs, rightGuideline,
          textViewRegister, textViewRegisterHeader, tilEmail, tilOtp, tilPassword, topGuideline,
          tvError, tvForgotPswd, tvHeader, tvOr, tvResendOtp, tvSubheader);
    }
    // getResourceName maps the failing int back to a name such as "<package>:id/et_otp", so the
    // message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with a null field, so any code past bind can
    // use each field without checking.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
