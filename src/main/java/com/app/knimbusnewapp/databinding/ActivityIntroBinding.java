package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed handle to the views of activity_intro; every field is non-null once bound.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final Group groupSkip;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetStarted, @NonNull Group groupSkip, @NonNull ImageView ivNext, @NonNull TabLayout tabLayout, @NonNull TextView tvSkip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.groupSkip = groupSkip;
    this.ivNext = ivNext;
    this.tabLayout = tabLayout;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view, whose id the exception names.
    int id;
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.group_skip;
      Group groupSkip = ViewBindings.findChildViewById(rootView, id);
      if (groupSkip == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, btnGetStarted, groupSkip, ivNext, tabLayout, tvSkip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
