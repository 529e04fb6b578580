/*
 * Binds the views of the content_library_description layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload builds the layout from resources and
 * hands the new root to bind. bind finds each child by id and stops at the first one that is
 * absent; otherwise it passes all of them to the private constructor. The resulting object only
 * holds references and changes nothing in the views. getRoot returns the same CoordinatorLayout
 * that is also exposed as contentSearchCoordinatorLayout.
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

public final class ContentLibraryDescriptionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to CoordinatorLayout
   * before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot refer to
   * one object.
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
   * Private, so instances come only from bind, which has already checked that every looked-up
   * argument is non-null.
   */
  private ContentLibraryDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout,
      @NonNull CustomButton filterLayout, @NonNull HorizontalScrollView hsvTabbar,
      @NonNull ImageView ivError, @NonNull RelativeLayout noRecordFoundView,
      @NonNull CustomRadioButton realtimeTabButton, @NonNull CustomTextView recentSearchText,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull CustomRadioButton sectionTabButton,
      @NonNull ListView simpleListView, @NonNull CustomButton sortLayout,
      @NonNull CustomRadioButton sourceTabButton, @NonNull CustomRadioButton subjectTabButton,
      @NonNull ImageView switchView, @NonNull LinearLayout tabLayout, @NonNull RadioGroup tabbar) {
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ContentLibraryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLibraryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // parent; attaching happens just below if requested, so the view is added at most once.
    View root = inflater.inflate(R.layout.content_library_description, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentLibraryDescriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id still holding the id that failed, and control falls to the
    // error lines after it; finishing every lookup returns from inside the block instead.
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

      // The root is used as this view rather than searched for; the cast throws ClassCastException
      // if the root is not a CoordinatorLayout, even though the first two lookups have already
      // succeeded.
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

      // Reached only when all seventeen lookups returned non-null; rootView is cast again for the
      // private root field.
      return new ContentLibraryDescriptionBinding((CoordinatorLayout) rootView, bottomBar,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, hsvTabbar, ivError,
          noRecordFoundView, realtimeTabButton, recentSearchText, recyclerViewLibrary,
          sectionTabButton, simpleListView, sortLayout, sourceTabButton, subjectTabButton,
          switchView, tabLayout, tabbar);
    }
    // Turns the numeric id into its resource name for the message. For example, if bottomBar and
    // content_search are found but filterLayout is not, id still holds R.id.filterLayout, and that
    // name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance exists at this point, so a failed bind never leaves a partly filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
