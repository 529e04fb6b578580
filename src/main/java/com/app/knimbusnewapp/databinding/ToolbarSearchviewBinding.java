/*
 * Holds typed references to the eleven child views of the toolbar search view layout: the search
 * card, the edit text with its clear and back images, a divider, the suggestion ListView, a
 * progress bar and its frame, a text view and the inner search container. inflate builds the
 * layout and passes it to bind. bind looks up the ids one after another in a fixed order, throws a
 * NullPointerException naming the first missing id, and builds the binding only when all of them
 * are found. The root must be a RelativeLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ToolbarSearchviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final CustomEditText editTextSearch;

  @NonNull
  public final ImageView imageSearchBack;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final ListView materialSearchContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final CustomTextView textView13;

  @NonNull
  public final RelativeLayout viewSearch;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ToolbarSearchviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardSearch, @NonNull ImageView clearSearch,
      @NonNull CustomEditText editTextSearch, @NonNull ImageView imageSearchBack,
      @NonNull View lineDivider, @NonNull LinearLayout linearLayoutSearch,
      @NonNull ListView materialSearchContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressLayout, @NonNull CustomTextView textView13,
      @NonNull RelativeLayout viewSearch) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.clearSearch = clearSearch;
    this.editTextSearch = editTextSearch;
    this.imageSearchBack = imageSearchBack;
    this.lineDivider = lineDivider;
    this.linearLayoutSearch = linearLayoutSearch;
    this.materialSearchContainer = materialSearchContainer;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.textView13 = textView13;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if the first five ids resolve but linearLayout_search does not, the
    // message names linearLayout_search and the remaining five lookups are skipped.
    missingId: {
      id = R.id.card_search;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      CustomEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.image_search_back;
      ImageView imageSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchBack == null) {
        break missingId;
      }

      id = R.id.line_divider;
      // Typed as a plain View, so any view class with this id satisfies the lookup.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.linearLayout_search;
      LinearLayout linearLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSearch == null) {
        break missingId;
      }

      id = R.id.material_search_container;
      // The target type comes from the assignment, so a view with this id that is not a ListView
      // throws ClassCastException rather than counting as missing.
      ListView materialSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialSearchContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      CustomTextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.view_search;
      RelativeLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ToolbarSearchviewBinding((RelativeLayout) rootView, cardSearch, clearSearch,
          editTextSearch, imageSearchBack, lineDivider, linearLayoutSearch, materialSearchContainer,
          progressBar, progressLayout, textView13, viewSearch);
    }
    // Reached only through a break, and converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
