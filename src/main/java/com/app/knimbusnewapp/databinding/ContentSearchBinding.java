/*
 * Binds the content_search layout to typed references for each of its required views, so callers
 * do not repeat ID lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or calls bind directly on a view tree it already
 * holds. bind looks up every required child by resource ID, stops at the first one that is not
 * found, and throws with that ID's resource name. When every view is found, bind passes them all
 * to the private constructor, which stores them in final fields, and getRoot returns the
 * CoordinatorLayout at the top.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
 * Instances come only from bind, which checks every lookup for null first, so no field of a
 * constructed binding is ever null.
 */
public final class ContentSearchBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts the incoming view to CoordinatorLayout,
   * so a layout whose root has another type fails with a ClassCastException instead of reaching
   * the constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final CustomButton btnGetMore;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Holds the same object as rootView: bind reuses the cast root instead of searching for it by
   * ID, so this field can never be the cause of a missing-view error.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final CustomButton filterLayout;

  @NonNull
  public final ProgressBar getMoreProgress;

  @NonNull
  public final HorizontalScrollView hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSaveSearch;

  @NonNull
  public final LinearLayout llRealtimeBar;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final CustomRadioButton opacTabButton;

  @NonNull
  public final CustomRadioButton realtimeTabButton;

  @NonNull
  public final CustomTextView recentSearchText;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RelativeLayout rlRealtimeBar;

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

  @NonNull
  public final CustomTextView tvResultCount;

  /**
   * Only stores references and does no checking of its own; the argument order must match the
   * constructor call at the end of bind exactly, because several parameters share a type and a
   * swap would still compile.
   */
  private ContentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull CustomButton btnGetMore,
      @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout,
      @NonNull CustomButton filterLayout, @NonNull ProgressBar getMoreProgress,
      @NonNull HorizontalScrollView hsvTabbar, @NonNull ImageView ivError,
      @NonNull ImageView ivSaveSearch, @NonNull LinearLayout llRealtimeBar,
      @NonNull RelativeLayout noRecordFoundView, @NonNull CustomRadioButton opacTabButton,
      @NonNull CustomRadioButton realtimeTabButton, @NonNull CustomTextView recentSearchText,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull RelativeLayout rlRealtimeBar,
      @NonNull CustomRadioButton sectionTabButton, @NonNull ListView simpleListView,
      @NonNull CustomButton sortLayout, @NonNull CustomRadioButton sourceTabButton,
      @NonNull CustomRadioButton subjectTabButton, @NonNull ImageView switchView,
      @NonNull LinearLayout tabLayout, @NonNull RadioGroup tabbar,
      @NonNull CustomTextView tvResultCount) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnGetMore = btnGetMore;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.filterLayout = filterLayout;
    this.getMoreProgress = getMoreProgress;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.ivSaveSearch = ivSaveSearch;
    this.llRealtimeBar = llRealtimeBar;
    this.noRecordFoundView = noRecordFoundView;
    this.opacTabButton = opacTabButton;
    this.realtimeTabButton = realtimeTabButton;
    this.recentSearchText = recentSearchText;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.rlRealtimeBar = rlRealtimeBar;
    this.sectionTabButton = sectionTabButton;
    this.simpleListView = simpleListView;
    this.sortLayout = sortLayout;
    this.sourceTabButton = sourceTabButton;
    this.subjectTabButton = subjectTabButton;
    this.switchView = switchView;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object stored at construction without any new lookup, so repeated calls give the
    // same view.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into LayoutParams until the caller adds it to some container.
   */
  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the root itself is returned and can be
    // handed to bind. Passing parent still lets the root's layout_ attributes produce LayoutParams
    // that suit that container.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    // Attaching is done here by addView instead of by the inflater, so attachToParent set to true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID, so a successful return means every
    // field is set.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and which contains every listed ID, whether
   * or not it was inflated by this class.
   */
  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id still names
    // the view that was not found. For example, if bottomBar and btn_get_more are found but
    // content_search is not, id holds R.id.content_search when control reaches the throw.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches below rootView for the ID; the null check turns an absent view
      // into a break instead of a later crash in calling code.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_get_more;
      CustomButton btnGetMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // No search happens here because this field refers to the root itself; id keeps its previous
      // value, and this step cannot lead to the throw.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filterLayout;
      CustomButton filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.get_more_progress;
      ProgressBar getMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (getMoreProgress == null) {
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

      id = R.id.iv_save_search;
      ImageView ivSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSearch == null) {
        break missingId;
      }

      id = R.id.ll_realtime_bar;
      LinearLayout llRealtimeBar = ViewBindings.findChildViewById(rootView, id);
      if (llRealtimeBar == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.opacTabButton;
      CustomRadioButton opacTabButton = ViewBindings.findChildViewById(rootView, id);
      if (opacTabButton == null) {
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

      id = R.id.rl_realtime_bar;
      RelativeLayout rlRealtimeBar = ViewBindings.findChildViewById(rootView, id);
      if (rlRealtimeBar == null) {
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

      id = R.id.tv_result_count;
      CustomTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root is cast again for the rootView
      // field, so rootView and contentSearchCoordinatorLayout point to one object.
      return new ContentSearchBinding((CoordinatorLayout) rootView, bottomBar, btnGetMore,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, getMoreProgress, hsvTabbar,
          ivError, ivSaveSearch, llRealtimeBar, noRecordFoundView, opacTabButton, realtimeTabButton,
          recentSearchText, recyclerViewLibrary, rlRealtimeBar, sectionTabButton, simpleListView,
          sortLayout, sourceTabButton, subjectTabButton, switchView, tabLayout, tabbar,
          tvResultCount);
    }
    // Runs only after a break; getResourceName turns the numeric ID left in id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so a caller never receives
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
