/*
 * Binds the landing_screen layout, a RelativeLayout holding a bottom button row with sign-in and
 * new-user buttons plus a new-user text, to typed fields. inflate creates the view tree and passes
 * its root to bind. bind finds the four children by id, or throws naming the first one absent, and
 * wraps them with the root. getRoot returns that RelativeLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class LandingScreenBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mLlayoutBottomButtons;

  @NonNull
  public final CustomButton newuser;

  @NonNull
  public final CustomTextView newusertext;

  @NonNull
  public final CustomButton signin;

  private LandingScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mLlayoutBottomButtons, @NonNull CustomButton newuser,
      @NonNull CustomTextView newusertext, @NonNull CustomButton signin) {
    this.rootView = rootView;
    this.mLlayoutBottomButtons = mLlayoutBottomButtons;
    this.newuser = newuser;
    this.newusertext = newusertext;
    this.signin = signin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens just below only on request.
    // attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The container is checked before the buttons and text inside it. For example, if signin is
    // missing but the others exist, the first three lookups succeed and id is left at R.id.signin
    // for the message.
    missingId: {
      id = R.id.mLlayoutBottomButtons;
      LinearLayout mLlayoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (mLlayoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.newuser;
      CustomButton newuser = ViewBindings.findChildViewById(rootView, id);
      if (newuser == null) {
        break missingId;
      }

      id = R.id.newusertext;
      CustomTextView newusertext = ViewBindings.findChildViewById(rootView, id);
      if (newusertext == null) {
        break missingId;
      }

      id = R.id.signin;
      CustomButton signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // Reached only after all four lookups have found their views.
      return new LandingScreenBinding((RelativeLayout) rootView, mLlayoutBottomButtons, newuser,
          newusertext, signin);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
