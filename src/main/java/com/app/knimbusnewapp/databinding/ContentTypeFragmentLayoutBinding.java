/*
 * Binds the content_type_fragment_layout layout to typed view references in the same way as
 * ContentSearchBinding, but for a smaller set of views. The inflate overloads feed the new root
 * into bind. bind searches the tree for each required ID in a fixed order and reports the first
 * one it cannot find. Only when every lookup succeeds does bind call the private constructor. That
 * constructor stores the views for callers to read, and getRoot exposes the top CoordinatorLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomRadioButton;
import com.app.knimbusnewapp.util.CustomTextView;

/**
 * Every instance passes through bind's checks, so each public field refers to a view that exists
 * in the bound tree.
 */
public final class ContentTypeFragmentLayoutBinding implements ViewBinding {
  /**
   * The tree's top view; bind requires it to be a CoordinatorLayout, because it is cast without an
   * instanceof check.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Refers to the root itself rather than to a child found by ID, so it is always present once the
   * cast succeeds.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final CustomButton filterLayout;

  @NonNull
  public final HorizontalScrollView hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final CustomRadioButton realtimeTabButton;

  @NonNull
  public final CustomTextView recentSearchText;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final CustomRadioButton sectionTabButton;

  @NonNull
  public final ListView simpleListView;

  @NonNull
  public final CustomButton sortLayout;

  @NonNull
  public final CustomRadioButton sourceTabButton;

  @NonNull
  public final CustomRadioButton subjectTabButton;

  @NonNull
  public final ImageView switchView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  /**
   * Plain field assignment; the parameter order has to stay in step with the constructor call in
   * bind, since several arguments share a type.
   */
  private ContentTypeFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout,
      @NonNull CustomButton filterLayout, @NonNull HorizontalScrollView hsvTabbar,
      @NonNull ImageView ivError, @NonNull RelativeLayout noRecordFoundView,
      @NonNull CustomRadioButton realtimeTabButton, @NonNull CustomTextView recentSearchText,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull CustomRadioButton sectionTabButton,
      @NonNull ListView simpleListView, @NonNull CustomButton sortLayout,
      @NonNull CustomRadioButton sourceTabButton, @NonNull CustomRadioButton subjectTabButton,
      @NonNull ImageView switchView, @NonNull LinearLayout tabLayout,
      @NonNull RadioGroup tabbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.filterLayout = filterLayout;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.realtimeTabButton = realtimeTabButton;
    this.recentSearchText = recentSearchText;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.sectionTabButton = sectionTabButton;
    this.simpleListView = simpleListView;
    this.sortLayout = sortLayout;
    this.sourceTabButton = sourceTabButton;
    this.subjectTabButton = subjectTabButton;
    this.switchView = switchView;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Gives back the stored root, the view a caller attaches to its container or hands to the
    // framework.
    return rootView;
  }

  @NonNull
  public static ContentTypeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root gets no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTypeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the root that bind
    // expects; the parent argument only informs which LayoutParams are created.
    View root = inflater.inflate(R.layout.content_type_fragment_layout, parent, false);
    // parent.addView is called directly here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent required ID surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ContentTypeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // The current lookup's ID is written to id before the search, so leaving this block early
    // leaves id pointing at the first view that was not found. For example, a tree lacking only
    // iv_error breaks out with id equal to R.id.iv_error.
    missingId: {
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // The coordinator is the root view, so there is nothing to search for and no null check. id
      // is left at R.id.content_search, which cannot be reported because that lookup has already
      // passed.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filterLayout;
      CustomButton filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      HorizontalScrollView hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.realtimeTabButton;
      CustomRadioButton realtimeTabButton = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTabButton == null) {
        break missingId;
      }

      id = R.id.recentSearchText;
      CustomTextView recentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchText == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.sectionTabButton;
      CustomRadioButton sectionTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabButton == null) {
        break missingId;
      }

      id = R.id.simpleListView;
      ListView simpleListView = ViewBindings.findChildViewById(rootView, id);
      if (simpleListView == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      CustomButton sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sourceTabButton;
      CustomRadioButton sourceTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceTabButton == null) {
        break missingId;
      }

      id = R.id.subjectTabButton;
      CustomRadioButton subjectTabButton = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabButton == null) {
        break missingId;
      }

      id = R.id.switchView;
      ImageView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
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

      // Reached only when all lookups have returned non-null views; the second cast of rootView
      // yields the same object already held in contentSearchCoordinatorLayout.
      return new ContentTypeFragmentLayoutBinding((CoordinatorLayout) rootView, bottomBar,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, hsvTabbar, ivError,
          noRecordFoundView, realtimeTabButton, recentSearchText, recyclerViewLibrary,
          sectionTabButton, simpleListView, sortLayout, sourceTabButton, subjectTabButton,
          switchView, tabLayout, tabbar);
    }
    // Executed only after a break; the numeric ID is resolved to its full resource name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
