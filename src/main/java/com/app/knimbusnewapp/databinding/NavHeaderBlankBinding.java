/*
 * Binds the blank navigation header, a LinearLayout root holding an image view and several text
 * views. inflate inflates the header layout and passes its root to bind. bind looks up the five
 * children by id in order and constructs the binding only when every one is found; otherwise it
 * throws a NullPointerException naming the first missing id. The fields are final, so a binding
 * keeps referring to the views it was created with.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class NavHeaderBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView orgnizationName;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final CustomTextView textViewUsername;

  @NonNull
  public final CustomTextView textViewWelcome;

  @NonNull
  public final CustomTextView tvEditProfile;

  private NavHeaderBlankBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView orgnizationName, @NonNull ImageView profileImage,
      @NonNull CustomTextView textViewUsername, @NonNull CustomTextView textViewWelcome,
      @NonNull CustomTextView tvEditProfile) {
    this.rootView = rootView;
    this.orgnizationName = orgnizationName;
    this.profileImage = profileImage;
    this.textViewUsername = textViewUsername;
    this.textViewWelcome = textViewWelcome;
    this.tvEditProfile = tvEditProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBlankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orgnizationName;
      CustomTextView orgnizationName = ViewBindings.findChildViewById(rootView, id);
      if (orgnizationName == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView_username;
      CustomTextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      id = R.id.textView_welcome;
      CustomTextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      CustomTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // surfaces as a ClassCastException here rather than earlier.
      return new NavHeaderBlankBinding((LinearLayout) rootView, orgnizationName, profileImage,
          textViewUsername, textViewWelcome, tvEditProfile);
    }
    // Reached only by a break; id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
