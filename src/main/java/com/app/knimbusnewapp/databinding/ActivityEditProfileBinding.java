package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTabLayout;

/**
 * Typed handle to the views of activity_edit_profile; every field is non-null once bound.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDp;

  @NonNull
  public final ImageView ivEditDp;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivDp, @NonNull ImageView ivEditDp, @NonNull ImageView ivLogout, @NonNull CustomTabLayout tabLayout, @NonNull TextView tvChangePassword, @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivDp = ivDp;
    this.ivEditDp = ivEditDp;
    this.ivLogout = ivLogout;
    this.tabLayout = tabLayout;
    this.tvChangePassword = tvChangePassword;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view, whose id the exception names.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dp;
      ImageView ivDp = ViewBindings.findChildViewById(rootView, id);
      if (ivDp == null) {
        break missingId;
      }

      id = R.id.iv_edit_dp;
      ImageView ivEditDp = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDp == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((LinearLayout) rootView, container, ivBack, ivDp, ivEditDp, ivLogout, tabLayout, tvChangePassword, tvEmail, tvName, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
