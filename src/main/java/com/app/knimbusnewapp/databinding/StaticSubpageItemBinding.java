/*
 * Holds typed references to the views of a static subpage item: the card container, the icon
 * holder and the title text. bind looks up three child ids in order and throws on the first one
 * missing. The mainLayout field is the LinearLayout root itself, set by cast, so it is the same
 * object getRoot returns.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class StaticSubpageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlItemIcon;

  @NonNull
  public final CustomTextView tvTitle;

  private StaticSubpageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout rlItemIcon, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.rlItemIcon = rlItemIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticSubpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticSubpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent at this point; attaching is done separately.
    View root = inflater.inflate(R.layout.static_subpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticSubpageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id holds whichever id was being looked up when a break leaves the block, and that id ends up
    // in the exception message.
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById does not match the root's own id;
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.rl_item_icon;
      RelativeLayout rlItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when card_view, rl_item_icon and tv_title were all found.
      return new StaticSubpageItemBinding((LinearLayout) rootView, cardView, mainLayout, rlItemIcon,
          tvTitle);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
