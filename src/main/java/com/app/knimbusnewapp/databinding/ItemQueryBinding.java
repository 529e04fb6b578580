/*
 * Binds the item_query layout, which holds three text-input edit fields, the three input layouts
 * that wrap them, and a count text view, to typed fields. inflate creates the tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws naming the first missing id. Callers hold the result and reach the inputs through its
 * fields. getRoot returns the top LinearLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextInputEditText;
import com.app.knimbusnewapp.util.CustomTextInputLayout;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ItemQueryBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so this layout's top element must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextInputEditText etEnterSearchQuery;

  @NonNull
  public final CustomTextInputEditText etMatch;

  @NonNull
  public final CustomTextInputEditText etQueryType;

  @NonNull
  public final CustomTextInputLayout tilEnterSearchQuery;

  @NonNull
  public final CustomTextInputLayout tilMatch;

  @NonNull
  public final CustomTextInputLayout tilQueryType;

  @NonNull
  public final CustomTextView tvQueryCount;

  /**
   * Reachable only through bind, so an instance exists only once all seven children have been
   * found.
   */
  private ItemQueryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextInputEditText etEnterSearchQuery,
      @NonNull CustomTextInputEditText etMatch, @NonNull CustomTextInputEditText etQueryType,
      @NonNull CustomTextInputLayout tilEnterSearchQuery,
      @NonNull CustomTextInputLayout tilMatch, @NonNull CustomTextInputLayout tilQueryType,
      @NonNull CustomTextView tvQueryCount) {
    this.rootView = rootView;
    this.etEnterSearchQuery = etEnterSearchQuery;
    this.etMatch = etMatch;
    this.etQueryType = etQueryType;
    this.tilEnterSearchQuery = tilEnterSearchQuery;
    this.tilMatch = tilMatch;
    this.tilQueryType = tilQueryType;
    this.tvQueryCount = tvQueryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the view. Attaching is done just below, and
    // only when asked, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The edit fields are looked up before the layouts that wrap them. For example, if et_match
    // resolves but til_match does not, id is left at R.id.til_match and the error message names
    // it, even though et_match was already found.
    missingId: {
      id = R.id.et_enter_search_query;
      CustomTextInputEditText etEnterSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etEnterSearchQuery == null) {
        break missingId;
      }

      id = R.id.et_match;
      CustomTextInputEditText etMatch = ViewBindings.findChildViewById(rootView, id);
      if (etMatch == null) {
        break missingId;
      }

      id = R.id.et_query_type;
      CustomTextInputEditText etQueryType = ViewBindings.findChildViewById(rootView, id);
      if (etQueryType == null) {
        break missingId;
      }

      id = R.id.til_enter_search_query;
      CustomTextInputLayout tilEnterSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterSearchQuery == null) {
        break missingId;
      }

      id = R.id.til_match;
      CustomTextInputLayout tilMatch = ViewBindings.findChildViewById(rootView, id);
      if (tilMatch == null) {
        break missingId;
      }

      id = R.id.til_query_type;
      CustomTextInputLayout tilQueryType = ViewBindings.findChildViewById(rootView, id);
      if (tilQueryType == null) {
        break missingId;
      }

      id = R.id.tv_query_count;
      CustomTextView tvQueryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryCount == null) {
        break missingId;
      }

      // Runs only after every lookup has returned a view.
      return new ItemQueryBinding((LinearLayout) rootView, etEnterSearchQuery, etMatch, etQueryType,
          tilEnterSearchQuery, tilMatch, tilQueryType, tvQueryCount);
    }
    // Converts the failing numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
