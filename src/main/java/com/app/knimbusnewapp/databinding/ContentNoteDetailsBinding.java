/*
 * Binds the views of content_note_details to typed fields. inflate builds the layout from
 * resources and forwards the root to bind. bind searches for each child by id in order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * The root RelativeLayout is both the private rootView returned by getRoot and the public
 * contentArticleDescription field, so the two always refer to the same view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContentNoteDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final CustomButton buttonRead;

  /**
   * Not searched for by id: bind assigns the root view here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentArticleDescription;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RoundedImageView imageViewBookThumbnail;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout publicationLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * Typed as plain View, so the subject_view lookup succeeds whatever view class carries that id.
   */
  @NonNull
  public final View subjectView;

  @NonNull
  public final CustomTextView textViewDetailPublicationYear;

  @NonNull
  public final CustomTextView textViewDetailSource;

  @NonNull
  public final CustomTextView textViewDetailSubject;

  @NonNull
  public final CustomTextView textViewTitle;

  /**
   * Private; the only caller is bind, after every looked-up argument has been checked for null.
   */
  private ContentNoteDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull CustomButton buttonRead,
      @NonNull RelativeLayout contentArticleDescription, @NonNull LinearLayout detailLayout,
      @NonNull RoundedImageView imageViewBookThumbnail, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout mainRelativeLayout, @NonNull LinearLayout publicationLayout,
      @NonNull LinearLayout sourceLayout, @NonNull LinearLayout subjectLayout,
      @NonNull View subjectView, @NonNull CustomTextView textViewDetailPublicationYear,
      @NonNull CustomTextView textViewDetailSource, @NonNull CustomTextView textViewDetailSubject,
      @NonNull CustomTextView textViewTitle) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.buttonRead = buttonRead;
    this.contentArticleDescription = contentArticleDescription;
    this.detailLayout = detailLayout;
    this.imageViewBookThumbnail = imageViewBookThumbnail;
    this.mainLayout = mainLayout;
    this.mainRelativeLayout = mainRelativeLayout;
    this.publicationLayout = publicationLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and without parent layout params.
   */
  @NonNull
  public static ContentNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.content_note_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked; bind also runs after attaching, so a missing id throws with the root already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNoteDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break exits with id set to the lookup that failed; completing all lookups returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      CustomButton buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      // A root of another type gets past the first two lookups and then fails here with
      // ClassCastException rather than with the missing-id exception.
      RelativeLayout contentArticleDescription = (RelativeLayout) rootView;

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.imageViewBookThumbnail;
      RoundedImageView imageViewBookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookThumbnail == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainRelativeLayout;
      RelativeLayout mainRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRelativeLayout == null) {
        break missingId;
      }

      id = R.id.publication_layout;
      LinearLayout publicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationLayout == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.subject_layout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.subject_view;
      View subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      CustomTextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailSource;
      CustomTextView textViewDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSource == null) {
        break missingId;
      }

      id = R.id.textViewDetailSubject;
      CustomTextView textViewDetailSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSubject == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // contentArticleDescription is passed twice, filling both rootView and the public field with
      // the root view; all fourteen searched-for views are non-null by now.
      return new ContentNoteDetailsBinding(contentArticleDescription, ScrollView01, buttonRead,
          contentArticleDescription, detailLayout, imageViewBookThumbnail, mainLayout,
          mainRelativeLayout, publicationLayout, sourceLayout, subjectLayout, subjectView,
          textViewDetailPublicationYear, textViewDetailSource, textViewDetailSubject,
          textViewTitle);
    }
    // getResourceName yields the qualified name of the failing id; for example, after ScrollView01
    // and buttonRead are found but detail_layout is not, the message names detail_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
