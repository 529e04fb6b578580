/*
 * Holds a typed reference to each named view of the home page fragment layout, so callers can
 * reach them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a root that is
 * already inflated. bind looks up each view by id in a fixed order and stops at the first id it
 * cannot find, throwing a NullPointerException that names it. On success every field is set once
 * and never changes. The RelativeLayout root is exposed both through getRoot() and as
 * contentSearch.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomRadioButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class HomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnPremiumContent;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final FrameLayout flRaResources;

  @NonNull
  public final CustomTextView headerPremiumContent;

  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  /**
   * A ConstraintLayout Group, which switches the visibility of the views it references rather than
   * holding them as children; linearLayoutSubscribe below works the same way.
   */
  @NonNull
  public final Group linearLayoutOpen;

  @NonNull
  public final Group linearLayoutSubscribe;

  @NonNull
  public final LinearLayout llPremiumLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RecyclerView recyclerViewLibraryOpen;

  @NonNull
  public final RecyclerView recyclerViewLibrarySubscribed;

  @NonNull
  public final CustomRadioButton sectionTabButton;

  @NonNull
  public final CustomButton showAllBtn;

  @NonNull
  public final CustomRadioButton sourceTabButton;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final CustomTextView textviewOpen;

  @NonNull
  public final CustomTextView textviewSubscribed;

  private HomePageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnPremiumContent, @NonNull RelativeLayout contentSearch,
      @NonNull FrameLayout flRaResources, @NonNull CustomTextView headerPremiumContent,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull Group linearLayoutOpen, @NonNull Group linearLayoutSubscribe,
      @NonNull LinearLayout llPremiumLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RecyclerView recyclerViewLibraryOpen,
      @NonNull RecyclerView recyclerViewLibrarySubscribed,
      @NonNull CustomRadioButton sectionTabButton, @NonNull CustomButton showAllBtn,
      @NonNull CustomRadioButton sourceTabButton, @NonNull LinearLayout tabLayout,
      @NonNull RadioGroup tabbar, @NonNull CustomTextView textviewOpen,
      @NonNull CustomTextView textviewSubscribed) {
    // bind has checked every argument for null before calling here, so no field ever holds null.
    this.rootView = rootView;
    this.btnPremiumContent = btnPremiumContent;
    this.contentSearch = contentSearch;
    this.flRaResources = flRaResources;
    this.headerPremiumContent = headerPremiumContent;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.linearLayoutOpen = linearLayoutOpen;
    this.linearLayoutSubscribe = linearLayoutSubscribe;
    this.llPremiumLayout = llPremiumLayout;
    this.nestedScrollView = nestedScrollView;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.recyclerViewLibraryOpen = recyclerViewLibraryOpen;
    this.recyclerViewLibrarySubscribed = recyclerViewLibrarySubscribed;
    this.sectionTabButton = sectionTabButton;
    this.showAllBtn = showAllBtn;
    this.sourceTabButton = sourceTabButton;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.textviewOpen = textviewOpen;
    this.textviewSubscribed = textviewSubscribed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into
    // LayoutParams, and the view is not attached anywhere; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and inflate
    // returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.home_page_fragment, parent, false);
    // Passing true with a null parent fails on this call, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the absent
    // view. Only the first absent view is reported, even when several are missing.
    missingId: {
      id = R.id.btn_premium_content;
      // findChildViewById searches below the root, which is why the root's own field is filled by
      // a cast further down instead of a lookup.
      CustomButton btnPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException when bind gets a root that is not a RelativeLayout. It
      // sets no id, so that failure bypasses the missing-view message.
      RelativeLayout contentSearch = (RelativeLayout) rootView;

      id = R.id.fl_ra_resources;
      FrameLayout flRaResources = ViewBindings.findChildViewById(rootView, id);
      if (flRaResources == null) {
        break missingId;
      }

      id = R.id.header_premium_content;
      CustomTextView headerPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (headerPremiumContent == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      LinearLayout hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.linearLayoutOpen;
      Group linearLayoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOpen == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubscribe;
      Group linearLayoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_premium_layout;
      LinearLayout llPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.recycler_view_library_open;
      RecyclerView recyclerViewLibraryOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibraryOpen == null) {
        break missingId;
      }

      id = R.id.recycler_view_library_subscribed;
      RecyclerView recyclerViewLibrarySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrarySubscribed == null) {
        break missingId;
      }

      id = R.id.sectionTabButton;
      CustomRadioButton sectionTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabButton == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      CustomButton showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      id = R.id.sourceTabButton;
      CustomRadioButton sourceTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceTabButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.textviewOpen;
      CustomTextView textviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textviewOpen == null) {
        break missingId;
      }

      id = R.id.textviewSubscribed;
      CustomTextView textviewSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubscribed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // which is the same object as contentSearch.
      return new HomePageFragmentBinding((RelativeLayout) rootView, btnPremiumContent,
          contentSearch, flRaResources, headerPremiumContent, hsvTabbar, ivError,
          linearLayoutOpen, linearLayoutSubscribe, llPremiumLayout, nestedScrollView,
          noRecordFoundView, recyclerViewLibrary, recyclerViewLibraryOpen,
          recyclerViewLibrarySubscribed, sectionTabButton, showAllBtn, sourceTabButton, tabLayout,
          tabbar, textviewOpen, textviewSubscribed);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, an
    // absent tabbar gives a message ending in ":id/tabbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller gets either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
