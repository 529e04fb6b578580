/*
 * Binds one row of the item_language_selection layout: two ImageViews and a plain TextView found
 * by id, plus the LinearLayout root, exposed both through getRoot() and as llLanguageContainer.
 * inflate creates the layout and delegates to bind, or callers can bind a root they already hold.
 * Any absent child raises a NullPointerException naming its id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ItemLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLangFlag;

  @NonNull
  public final ImageView imgSelection;

  /**
   * The same object as the root; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llLanguageContainer;

  @NonNull
  public final TextView txtLanguage;

  private ItemLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLangFlag, @NonNull ImageView imgSelection,
      @NonNull LinearLayout llLanguageContainer, @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.imgLangFlag = imgLangFlag;
    this.imgSelection = imgSelection;
    this.llLanguageContainer = llLanguageContainer;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row's own root for bind, with the
    // parent only supplying LayoutParams.
    View root = inflater.inflate(R.layout.item_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgLangFlag;
      ImageView imgLangFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgLangFlag == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      ImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      // The cast sits between two lookups and sets no id. If the root is not a LinearLayout, it
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout llLanguageContainer = (LinearLayout) rootView;

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      return new ItemLanguageSelectionBinding((LinearLayout) rootView, imgLangFlag, imgSelection,
          llLanguageContainer, txtLanguage);
    }
    // id is imgLangFlag, imgSelection or txtLanguage, whichever was found absent first in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
