/*
 * Binds the views of the content_video_player layout to typed final fields, so callers reach them
 * without doing their own lookups. Either inflate overload inflates the layout unattached, adds it
 * to the parent only when asked, and passes the root to bind. bind looks up each required child ID
 * in a fixed order. On the first ID it cannot find, it throws with that ID's resource name instead
 * of returning a partly filled object. The root must be a RelativeLayout and is held twice, as
 * rootView and as contentVideoPlayer.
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
import com.app.knimbusnewapp.util.CustomTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Only bind calls the private constructor, so every field of any instance is non-null, and the
 * references never change afterwards.
 */
public final class ContentVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object here and to contentVideoPlayer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout accesstypeLayout;

  @NonNull
  public final View additionalViewLast;

  /**
   * Not found by ID lookup: bind takes it straight from the root view, because the child search
   * never returns the root itself.
   */
  @NonNull
  public final RelativeLayout contentVideoPlayer;

  @NonNull
  public final LinearLayout eligenLayout;

  @NonNull
  public final LinearLayout impactLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * A RelativeLayout found somewhere under the root, distinct from contentVideoPlayer, which is
   * the root itself.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final LinearLayout peerLayout;

  @NonNull
  public final LinearLayout printLayout;

  @NonNull
  public final LinearLayout publicationLayout;

  @NonNull
  public final LinearLayout sjrLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final View subjectView;

  @NonNull
  public final CustomTextView textViewDetailEigenFactor;

  @NonNull
  public final CustomTextView textViewDetailLanguage;

  @NonNull
  public final CustomTextView textViewDetailOnlineISSN;

  @NonNull
  public final CustomTextView textViewDetailPeerReview;

  @NonNull
  public final CustomTextView textViewDetailPrintISSN;

  @NonNull
  public final CustomTextView textViewDetailPublicationYear;

  @NonNull
  public final CustomTextView textViewDetailSJRRank;

  @NonNull
  public final CustomTextView textViewDetailSource;

  @NonNull
  public final CustomTextView textViewDetailSubject;

  @NonNull
  public final CustomTextView textViewDetailSubscribedContent;

  @NonNull
  public final CustomTextView textViewImpactFactor;

  @NonNull
  public final CustomTextView textViewTitle;

  @NonNull
  public final CustomTextView textviewAdditional;

  /**
   * Only located here; nothing in this class loads or controls playback on it.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Stores the references unchanged; bind has already rejected every null before calling it.
   */
  private ContentVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull LinearLayout accesstypeLayout,
      @NonNull View additionalViewLast, @NonNull RelativeLayout contentVideoPlayer,
      @NonNull LinearLayout eligenLayout, @NonNull LinearLayout impactLayout,
      @NonNull LinearLayout languageLayout, @NonNull LinearLayout llBottomPanel,
      @NonNull LinearLayout llTopPanel, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout onlineLayout, @NonNull LinearLayout peerLayout,
      @NonNull LinearLayout printLayout, @NonNull LinearLayout publicationLayout,
      @NonNull LinearLayout sjrLayout, @NonNull LinearLayout sourceLayout,
      @NonNull LinearLayout subjectLayout, @NonNull View subjectView,
      @NonNull CustomTextView textViewDetailEigenFactor,
      @NonNull CustomTextView textViewDetailLanguage,
      @NonNull CustomTextView textViewDetailOnlineISSN,
      @NonNull CustomTextView textViewDetailPeerReview,
      @NonNull CustomTextView textViewDetailPrintISSN,
      @NonNull CustomTextView textViewDetailPublicationYear,
      @NonNull CustomTextView textViewDetailSJRRank, @NonNull CustomTextView textViewDetailSource,
      @NonNull CustomTextView textViewDetailSubject,
      @NonNull CustomTextView textViewDetailSubscribedContent,
      @NonNull CustomTextView textViewImpactFactor, @NonNull CustomTextView textViewTitle,
      @NonNull CustomTextView textviewAdditional, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.accesstypeLayout = accesstypeLayout;
    this.additionalViewLast = additionalViewLast;
    this.contentVideoPlayer = contentVideoPlayer;
    this.eligenLayout = eligenLayout;
    this.impactLayout = impactLayout;
    this.languageLayout = languageLayout;
    this.llBottomPanel = llBottomPanel;
    this.llTopPanel = llTopPanel;
    this.mainLayout = mainLayout;
    this.onlineLayout = onlineLayout;
    this.peerLayout = peerLayout;
    this.printLayout = printLayout;
    this.publicationLayout = publicationLayout;
    this.sjrLayout = sjrLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDetailEigenFactor = textViewDetailEigenFactor;
    this.textViewDetailLanguage = textViewDetailLanguage;
    this.textViewDetailOnlineISSN = textViewDetailOnlineISSN;
    this.textViewDetailPeerReview = textViewDetailPeerReview;
    this.textViewDetailPrintISSN = textViewDetailPrintISSN;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailSJRRank = textViewDetailSJRRank;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewDetailSubscribedContent = textViewDetailSubscribedContent;
    this.textViewImpactFactor = textViewImpactFactor;
    this.textViewTitle = textViewTitle;
    this.textviewAdditional = textviewAdditional;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers get layout-specific
   * methods without a cast; it returns the first constructor argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root gets no layout params until
   * it is added somewhere.
   */
  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that inflate returns the layout's own root rather than parent, which
    // bind needs for its RelativeLayout cast. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.content_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected IDs, not only a root from inflate. The root
   * must be a RelativeLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ContentVideoPlayerBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block is left early, it still holds the ID of
    // the view that was not found.
    int id;
    // Labeled block giving one exit for all failed lookups: a break skips the return and falls
    // through to the throw, while full success returns from inside.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the ID. Its generic result is cast to the variable's type,
      // so a view of another class with this ID throws ClassCastException here instead of being
      // reported missing.
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.accesstype_layout;
      LinearLayout accesstypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accesstypeLayout == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this ID is accepted; subject_view below
      // works the same way.
      id = R.id.additional_view_last;
      View additionalViewLast = ViewBindings.findChildViewById(rootView, id);
      if (additionalViewLast == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is not updated here; if the root is not a RelativeLayout,
      // ClassCastException is thrown after the three lookups above have succeeded.
      RelativeLayout contentVideoPlayer = (RelativeLayout) rootView;

      id = R.id.eligen_layout;
      LinearLayout eligenLayout = ViewBindings.findChildViewById(rootView, id);
      if (eligenLayout == null) {
        break missingId;
      }

      id = R.id.impact_layout;
      LinearLayout impactLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactLayout == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_panel;
      LinearLayout llBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPanel == null) {
        break missingId;
      }

      id = R.id.ll_top_panel;
      LinearLayout llTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopPanel == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.online_layout;
      LinearLayout onlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.peer_layout;
      LinearLayout peerLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerLayout == null) {
        break missingId;
      }

      id = R.id.print_layout;
      LinearLayout printLayout = ViewBindings.findChildViewById(rootView, id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.publication_layout;
      LinearLayout publicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationLayout == null) {
        break missingId;
      }

      id = R.id.sjr_layout;
      LinearLayout sjrLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjrLayout == null) {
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

      // From here on, each found view must be a CustomTextView or a subclass of it.
      id = R.id.textViewDetailEigenFactor;
      CustomTextView textViewDetailEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailEigenFactor == null) {
        break missingId;
      }

      id = R.id.textViewDetailLanguage;
      CustomTextView textViewDetailLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailLanguage == null) {
        break missingId;
      }

      id = R.id.textViewDetailOnlineISSN;
      CustomTextView textViewDetailOnlineISSN = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailOnlineISSN == null) {
        break missingId;
      }

      id = R.id.textViewDetailPeerReview;
      CustomTextView textViewDetailPeerReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPeerReview == null) {
        break missingId;
      }

      id = R.id.textViewDetailPrintISSN;
      CustomTextView textViewDetailPrintISSN = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPrintISSN == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      CustomTextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailSJRRank;
      CustomTextView textViewDetailSJRRank = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSJRRank == null) {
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

      id = R.id.textViewDetailSubscribedContent;
      CustomTextView textViewDetailSubscribedContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSubscribedContent == null) {
        break missingId;
      }

      id = R.id.textViewImpactFactor;
      CustomTextView textViewImpactFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewImpactFactor == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_additional;
      CustomTextView textviewAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdditional == null) {
        break missingId;
      }

      // Last lookup, so a layout missing only the player view passes every earlier check before
      // failing here.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again for the root field, so
      // rootView and contentVideoPlayer hold the same object.
      return new ContentVideoPlayerBinding((RelativeLayout) rootView, ScrollView01, accesstypeLayout,
          additionalViewLast, contentVideoPlayer, eligenLayout, impactLayout, languageLayout,
          llBottomPanel, llTopPanel, mainLayout, onlineLayout, peerLayout, printLayout,
          publicationLayout, sjrLayout, sourceLayout, subjectLayout, subjectView,
          textViewDetailEigenFactor, textViewDetailLanguage, textViewDetailOnlineISSN,
          textViewDetailPeerReview, textViewDetailPrintISSN, textViewDetailPublicationYear,
          textViewDetailSJRRank, textViewDetailSource, textViewDetailSubject,
          textViewDetailSubscribedContent, textViewImpactFactor, textViewTitle, textviewAdditional,
          youtubePlayerView);
    }
    // Reached only through a break, with id holding the first ID not found. For example, if
    // ll_top_panel is absent but everything checked before it exists, id is R.id.ll_top_panel, and
    // its full package:type/entry name is fetched for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException naming one ID, so only the first missing view is reported
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
