/*
 * Binds the views of the content_book_details layout to typed final fields, so callers can avoid
 * repeated id lookups. Either inflate method builds the layout and hands its root to bind. bind
 * resolves each required view by resource id, in a fixed order, among the root's descendants. The
 * first id that is missing stops the search and is reported by name in a NullPointerException.
 * When every id resolves, the private constructor stores all references in one object whose
 * getRoot is the layout root, and the object holds no state besides these view references.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from; inflating again yields a new binding rather than updating this one.
 */
public final class ContentBookDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reachable only through getRoot, and it holds the
   * same object as contentArticleDescription.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.ScrollView01; the field keeps that id's capitalised spelling, so it is the
   * only field starting with an upper-case letter.
   */
  @NonNull
  public final ScrollView ScrollView01;

  /**
   * Bound from R.id.accesstype_layout; the lower-case t follows that id, unlike the
   * imageViewAccessType and tvAccessType fields.
   */
  @NonNull
  public final LinearLayout accesstypeLayout;

  /**
   * Typed as plain View, so bind accepts any view class at R.id.additional_view_last, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View additionalViewLast;

  @NonNull
  public final LinearLayout authorLayout;

  /**
   * Bound from R.id.bottom_ll, a different id from R.id.ll_bottom_panel behind llBottomPanel, so
   * the two fields refer to different views.
   */
  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Typed as CustomButton, so the element at R.id.buttonRead must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomButton buttonRead;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentArticleDescription;

  @NonNull
  public final LinearLayout contentTypeLayout;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final LinearLayout covDepthLayout;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * Bound from R.id.eligen_layout; the field spelling follows that id, and renaming the id in the
   * layout also requires changing the R.id reference in bind.
   */
  @NonNull
  public final LinearLayout eligenLayout;

  /**
   * Standard ImageView type, so any ImageView subclass at R.id.imageViewAccessType passes the
   * typed lookup.
   */
  @NonNull
  public final ImageView imageViewAccessType;

  /**
   * RoundedImageView from the makeramen library, matched in bind the same way as the platform view
   * types.
   */
  @NonNull
  public final RoundedImageView imageViewBookThumbnail;

  /**
   * Declared as CustomButton even though its name and id begin with imageView; bind reads
   * R.id.imageViewFavorite with this type, so the layout element must be a CustomButton.
   */
  @NonNull
  public final CustomButton imageViewFavorite;

  @NonNull
  public final LinearLayout impactLayout;

  @NonNull
  public final LinearLayout impactPerLayout;

  @NonNull
  public final LinearLayout indexedByLayout;

  @NonNull
  public final LinearLayout isbnLayout;

  @NonNull
  public final LinearLayout languageLayout;

  /**
   * Bound from R.id.ll_bottom_panel; see bottomLl, which comes from a different id.
   */
  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * A RelativeLayout found by R.id.mainLayout among the root's descendants, so it is a different
   * object from rootView, which is the top RelativeLayout.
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

  /**
   * Bound from R.id.publication_name_layout, which is separate from R.id.publication_layout behind
   * publicationLayout.
   */
  @NonNull
  public final LinearLayout publicationNameLayout;

  @NonNull
  public final LinearLayout repositoryLayout;

  @NonNull
  public final LinearLayout selfCitationLayout;

  @NonNull
  public final LinearLayout sjrLayout;

  @NonNull
  public final LinearLayout sourceImpactLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * Plain View like additionalViewLast, bound from R.id.subject_view.
   */
  @NonNull
  public final View subjectView;

  /**
   * The CustomTextView fields fall into two id families, the textView… ids and the tv_… ids. Each
   * field maps to exactly one id in bind, and every one of them must be present in the layout.
   */
  @NonNull
  public final CustomTextView textViewDescription;

  @NonNull
  public final CustomTextView textViewDetailAuthor;

  @NonNull
  public final CustomTextView textViewDetailContentType;

  @NonNull
  public final CustomTextView textViewDetailCourse;

  @NonNull
  public final CustomTextView textViewDetailCovDepth;

  @NonNull
  public final CustomTextView textViewDetailDepartment;

  @NonNull
  public final CustomTextView textViewDetailEigenFactor;

  @NonNull
  public final CustomTextView textViewDetailImpactPer;

  @NonNull
  public final CustomTextView textViewDetailIndexedBy;

  @NonNull
  public final CustomTextView textViewDetailIsbn;

  @NonNull
  public final CustomTextView textViewDetailLanguage;

  @NonNull
  public final CustomTextView textViewDetailOnlineISSN;

  @NonNull
  public final CustomTextView textViewDetailPeerReview;

  @NonNull
  public final CustomTextView textViewDetailPrintISSN;

  @NonNull
  public final CustomTextView textViewDetailPublication;

  /**
   * Bound from R.id.textViewDetailPublicationYear; R.id.tv_publication_year backs
   * tvPublicationYear, so these are two separate views.
   */
  @NonNull
  public final CustomTextView textViewDetailPublicationYear;

  @NonNull
  public final CustomTextView textViewDetailRepository;

  @NonNull
  public final CustomTextView textViewDetailSJRRank;

  @NonNull
  public final CustomTextView textViewDetailSelfCitation;

  @NonNull
  public final CustomTextView textViewDetailSource;

  @NonNull
  public final CustomTextView textViewDetailSourceImpact;

  @NonNull
  public final CustomTextView textViewDetailSubject;

  @NonNull
  public final CustomTextView textViewDetailSubscribedContent;

  /**
   * Bound from R.id.textViewImpactFactor, which lacks the Detail infix that the neighbouring
   * textViewDetail ids carry.
   */
  @NonNull
  public final CustomTextView textViewImpactFactor;

  @NonNull
  public final CustomTextView textViewTitle;

  /**
   * Bound from R.id.textview_additional, whose lower-case v and underscore differ from the
   * textView… ids above.
   */
  @NonNull
  public final CustomTextView textviewAdditional;

  /**
   * The tv fields map from snake_case ids, for example R.id.tv_access_type to tvAccessType and
   * R.id.tv_online_issn to tvOnlineIssn.
   */
  @NonNull
  public final CustomTextView tvAccessType;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvContentType;

  @NonNull
  public final CustomTextView tvCourse;

  @NonNull
  public final CustomTextView tvCovDepth;

  @NonNull
  public final CustomTextView tvDepartment;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvEigenFactor;

  @NonNull
  public final CustomTextView tvImpactFactor;

  @NonNull
  public final CustomTextView tvImpactPer;

  @NonNull
  public final CustomTextView tvIndexedBy;

  @NonNull
  public final CustomTextView tvIsbn;

  @NonNull
  public final CustomTextView tvLanguage;

  @NonNull
  public final CustomTextView tvOnlineIssn;

  @NonNull
  public final CustomTextView tvPeerReview;

  @NonNull
  public final CustomTextView tvPrintIssn;

  @NonNull
  public final CustomTextView tvPublication;

  @NonNull
  public final CustomTextView tvPublicationYear;

  @NonNull
  public final CustomTextView tvRepository;

  @NonNull
  public final CustomTextView tvSelfCitation;

  @NonNull
  public final CustomTextView tvSjrRank;

  @NonNull
  public final CustomTextView tvSource;

  @NonNull
  public final CustomTextView tvSourceImpact;

  /**
   * Last field. Its id, R.id.tv_subjects, is also the last lookup in bind, because fields,
   * constructor parameters and lookups all follow the same order.
   */
  @NonNull
  public final CustomTextView tvSubjects;

  /**
   * Private, so bind is the only way to create a binding. It performs no checks and relies on bind
   * having resolved every argument to a non-null view. The argument order must match the call in
   * bind exactly, because many parameters share the LinearLayout and CustomTextView types, and a
   * swap would still compile yet bind the wrong view.
   */
  private ContentBookDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull LinearLayout accesstypeLayout,
      @NonNull View additionalViewLast, @NonNull LinearLayout authorLayout,
      @NonNull LinearLayout bottomLl, @NonNull CustomButton buttonRead,
      @NonNull RelativeLayout contentArticleDescription, @NonNull LinearLayout contentTypeLayout,
      @NonNull LinearLayout courseLayout, @NonNull LinearLayout covDepthLayout,
      @NonNull LinearLayout departmentLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull LinearLayout eligenLayout, @NonNull ImageView imageViewAccessType,
      @NonNull RoundedImageView imageViewBookThumbnail, @NonNull CustomButton imageViewFavorite,
      @NonNull LinearLayout impactLayout, @NonNull LinearLayout impactPerLayout,
      @NonNull LinearLayout indexedByLayout, @NonNull LinearLayout isbnLayout,
      @NonNull LinearLayout languageLayout, @NonNull LinearLayout llBottomPanel,
      @NonNull LinearLayout llTopPanel, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout onlineLayout, @NonNull LinearLayout peerLayout,
      @NonNull LinearLayout printLayout, @NonNull LinearLayout publicationLayout,
      @NonNull LinearLayout publicationNameLayout, @NonNull LinearLayout repositoryLayout,
      @NonNull LinearLayout selfCitationLayout, @NonNull LinearLayout sjrLayout,
      @NonNull LinearLayout sourceImpactLayout, @NonNull LinearLayout sourceLayout,
      @NonNull LinearLayout subjectLayout, @NonNull View subjectView,
      @NonNull CustomTextView textViewDescription, @NonNull CustomTextView textViewDetailAuthor,
      @NonNull CustomTextView textViewDetailContentType,
      @NonNull CustomTextView textViewDetailCourse, @NonNull CustomTextView textViewDetailCovDepth,
      @NonNull CustomTextView textViewDetailDepartment,
      @NonNull CustomTextView textViewDetailEigenFactor,
      @NonNull CustomTextView textViewDetailImpactPer,
      @NonNull CustomTextView textViewDetailIndexedBy, @NonNull CustomTextView textViewDetailIsbn,
      @NonNull CustomTextView textViewDetailLanguage,
      @NonNull CustomTextView textViewDetailOnlineISSN,
      @NonNull CustomTextView textViewDetailPeerReview,
      @NonNull CustomTextView textViewDetailPrintISSN,
      @NonNull CustomTextView textViewDetailPublication,
      @NonNull CustomTextView textViewDetailPublicationYear,
      @NonNull CustomTextView textViewDetailRepository,
      @NonNull CustomTextView textViewDetailSJRRank,
      @NonNull CustomTextView textViewDetailSelfCitation,
      @NonNull CustomTextView textViewDetailSource,
      @NonNull CustomTextView textViewDetailSourceImpact,
      @NonNull CustomTextView textViewDetailSubject,
      @NonNull CustomTextView textViewDetailSubscribedContent,
      @NonNull CustomTextView textViewImpactFactor, @NonNull CustomTextView textViewTitle,
      @NonNull CustomTextView textviewAdditional, @NonNull CustomTextView tvAccessType,
      @NonNull CustomTextView tvAuthor, @NonNull CustomTextView tvContentType,
      @NonNull CustomTextView tvCourse, @NonNull CustomTextView tvCovDepth,
      @NonNull CustomTextView tvDepartment, @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvEigenFactor, @NonNull CustomTextView tvImpactFactor,
      @NonNull CustomTextView tvImpactPer, @NonNull CustomTextView tvIndexedBy,
      @NonNull CustomTextView tvIsbn, @NonNull CustomTextView tvLanguage,
      @NonNull CustomTextView tvOnlineIssn, @NonNull CustomTextView tvPeerReview,
      @NonNull CustomTextView tvPrintIssn, @NonNull CustomTextView tvPublication,
      @NonNull CustomTextView tvPublicationYear, @NonNull CustomTextView tvRepository,
      @NonNull CustomTextView tvSelfCitation, @NonNull CustomTextView tvSjrRank,
      @NonNull CustomTextView tvSource, @NonNull CustomTextView tvSourceImpact,
      @NonNull CustomTextView tvSubjects) {
    // Plain assignments in declaration order; contentArticleDescription receives the same object
    // as rootView.
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.accesstypeLayout = accesstypeLayout;
    this.additionalViewLast = additionalViewLast;
    this.authorLayout = authorLayout;
    this.bottomLl = bottomLl;
    this.buttonRead = buttonRead;
    this.contentArticleDescription = contentArticleDescription;
    this.contentTypeLayout = contentTypeLayout;
    this.courseLayout = courseLayout;
    this.covDepthLayout = covDepthLayout;
    this.departmentLayout = departmentLayout;
    this.descriptionLayout = descriptionLayout;
    this.eligenLayout = eligenLayout;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewBookThumbnail = imageViewBookThumbnail;
    this.imageViewFavorite = imageViewFavorite;
    this.impactLayout = impactLayout;
    this.impactPerLayout = impactPerLayout;
    this.indexedByLayout = indexedByLayout;
    this.isbnLayout = isbnLayout;
    this.languageLayout = languageLayout;
    this.llBottomPanel = llBottomPanel;
    this.llTopPanel = llTopPanel;
    this.mainLayout = mainLayout;
    this.onlineLayout = onlineLayout;
    this.peerLayout = peerLayout;
    this.printLayout = printLayout;
    this.publicationLayout = publicationLayout;
    this.publicationNameLayout = publicationNameLayout;
    this.repositoryLayout = repositoryLayout;
    this.selfCitationLayout = selfCitationLayout;
    this.sjrLayout = sjrLayout;
    this.sourceImpactLayout = sourceImpactLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDescription = textViewDescription;
    this.textViewDetailAuthor = textViewDetailAuthor;
    this.textViewDetailContentType = textViewDetailContentType;
    this.textViewDetailCourse = textViewDetailCourse;
    this.textViewDetailCovDepth = textViewDetailCovDepth;
    this.textViewDetailDepartment = textViewDetailDepartment;
    this.textViewDetailEigenFactor = textViewDetailEigenFactor;
    this.textViewDetailImpactPer = textViewDetailImpactPer;
    this.textViewDetailIndexedBy = textViewDetailIndexedBy;
    this.textViewDetailIsbn = textViewDetailIsbn;
    this.textViewDetailLanguage = textViewDetailLanguage;
    this.textViewDetailOnlineISSN = textViewDetailOnlineISSN;
    this.textViewDetailPeerReview = textViewDetailPeerReview;
    this.textViewDetailPrintISSN = textViewDetailPrintISSN;
    this.textViewDetailPublication = textViewDetailPublication;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailRepository = textViewDetailRepository;
    this.textViewDetailSJRRank = textViewDetailSJRRank;
    this.textViewDetailSelfCitation = textViewDetailSelfCitation;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSourceImpact = textViewDetailSourceImpact;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewDetailSubscribedContent = textViewDetailSubscribedContent;
    this.textViewImpactFactor = textViewImpactFactor;
    this.textViewTitle = textViewTitle;
    this.textviewAdditional = textviewAdditional;
    this.tvAccessType = tvAccessType;
    this.tvAuthor = tvAuthor;
    this.tvContentType = tvContentType;
    this.tvCourse = tvCourse;
    this.tvCovDepth = tvCovDepth;
    this.tvDepartment = tvDepartment;
    this.tvDescription = tvDescription;
    this.tvEigenFactor = tvEigenFactor;
    this.tvImpactFactor = tvImpactFactor;
    this.tvImpactPer = tvImpactPer;
    this.tvIndexedBy = tvIndexedBy;
    this.tvIsbn = tvIsbn;
    this.tvLanguage = tvLanguage;
    this.tvOnlineIssn = tvOnlineIssn;
    this.tvPeerReview = tvPeerReview;
    this.tvPrintIssn = tvPrintIssn;
    this.tvPublication = tvPublication;
    this.tvPublicationYear = tvPublicationYear;
    this.tvRepository = tvRepository;
    this.tvSelfCitation = tvSelfCitation;
    this.tvSjrRank = tvSjrRank;
    this.tvSource = tvSource;
    this.tvSourceImpact = tvSourceImpact;
    this.tvSubjects = tvSubjects;
  }

  /**
   * Implements ViewBinding with a covariant RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-derived layout parameters are produced and nothing is
   * attached. The caller must place getRoot into a container, for example with setContentView.
   */
  @NonNull
  public static ContentBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates content_book_details and binds it. When attachToParent is true, parent must be
   * non-null, because parent.addView is then called on it directly.
   */
  @NonNull
  public static ContentBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With a parent given, inflate still derives layout
    // parameters from it, and with false it returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.content_book_details, parent, false);
    // Attaching here, after inflation, keeps the returned view as the layout root; a null parent
    // combined with true fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the NullPointerException from bind arrives after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding. The argument must be the
   * root of a content_book_details tree. It is cast to RelativeLayout, so a root of another class
   * throws ClassCastException. findChildViewById searches only the root's descendants and never
   * matches the root itself.
   */
  @NonNull
  public static ContentBookDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception code with id still holding the id that failed.
    missingId: {
      // A lookup added without its own id assignment would leave the previous id in place, and the
      // error would then name the wrong view.
      id = R.id.ScrollView01;
      // findChildViewById returns null when no descendant has this id. Its result is cast to the
      // declared type, so a view of another class at this id throws ClassCastException before the
      // null check is reached.
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.accesstype_layout;
      LinearLayout accesstypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accesstypeLayout == null) {
        break missingId;
      }

      id = R.id.additional_view_last;
      View additionalViewLast = ViewBindings.findChildViewById(rootView, id);
      if (additionalViewLast == null) {
        break missingId;
      }

      id = R.id.author_layout;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      CustomButton buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      // No lookup and no null check here: this is the root itself cast to RelativeLayout. id is
      // not updated, and a failure at this step is a ClassCastException, not a missing-id report.
      RelativeLayout contentArticleDescription = (RelativeLayout) rootView;

      // Lookups continue in field order, and the first null stops the search. When several ids are
      // absent, only the earliest in this sequence is reported; the rest surface one at a time as
      // each earlier one is restored.
      id = R.id.content_type_layout;
      LinearLayout contentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeLayout == null) {
        break missingId;
      }

      id = R.id.course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.cov_depth_layout;
      LinearLayout covDepthLayout = ViewBindings.findChildViewById(rootView, id);
      if (covDepthLayout == null) {
        break missingId;
      }

      id = R.id.department_layout;
      LinearLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.eligen_layout;
      LinearLayout eligenLayout = ViewBindings.findChildViewById(rootView, id);
      if (eligenLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewBookThumbnail;
      // The assignment succeeds only if the element at R.id.imageViewBookThumbnail is a
      // RoundedImageView.
      RoundedImageView imageViewBookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      // Typed as CustomButton although the id starts with imageView, so an ImageView at this id
      // throws ClassCastException at this assignment.
      CustomButton imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.impact_layout;
      LinearLayout impactLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactLayout == null) {
        break missingId;
      }

      id = R.id.impact_per_layout;
      LinearLayout impactPerLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactPerLayout == null) {
        break missingId;
      }

      id = R.id.indexed_by_layout;
      LinearLayout indexedByLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexedByLayout == null) {
        break missingId;
      }

      id = R.id.isbn_layout;
      LinearLayout isbnLayout = ViewBindings.findChildViewById(rootView, id);
      if (isbnLayout == null) {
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

      // mainLayout is searched only among the root's descendants, so it must be a different
      // element from the root even though both are RelativeLayouts.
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

      id = R.id.publication_name_layout;
      LinearLayout publicationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationNameLayout == null) {
        break missingId;
      }

      id = R.id.repository_layout;
      LinearLayout repositoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (repositoryLayout == null) {
        break missingId;
      }

      id = R.id.self_citation_layout;
      LinearLayout selfCitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfCitationLayout == null) {
        break missingId;
      }

      id = R.id.sjr_layout;
      LinearLayout sjrLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjrLayout == null) {
        break missingId;
      }

      id = R.id.source_impact_layout;
      LinearLayout sourceImpactLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceImpactLayout == null) {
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

      // Plain View type, so any view class at this id satisfies the lookup; only absence fails it.
      id = R.id.subject_view;
      View subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      // From here on, the lookups expect CustomTextView, so a plain TextView at any of these ids
      // is found but then fails the cast.
      CustomTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDetailAuthor;
      CustomTextView textViewDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailAuthor == null) {
        break missingId;
      }

      id = R.id.textViewDetailContentType;
      CustomTextView textViewDetailContentType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailContentType == null) {
        break missingId;
      }

      id = R.id.textViewDetailCourse;
      CustomTextView textViewDetailCourse = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailCourse == null) {
        break missingId;
      }

      id = R.id.textViewDetailCovDepth;
      CustomTextView textViewDetailCovDepth = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailCovDepth == null) {
        break missingId;
      }

      id = R.id.textViewDetailDepartment;
      CustomTextView textViewDetailDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailDepartment == null) {
        break missingId;
      }

      id = R.id.textViewDetailEigenFactor;
      CustomTextView textViewDetailEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailEigenFactor == null) {
        break missingId;
      }

      id = R.id.textViewDetailImpactPer;
      CustomTextView textViewDetailImpactPer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailImpactPer == null) {
        break missingId;
      }

      id = R.id.textViewDetailIndexedBy;
      CustomTextView textViewDetailIndexedBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailIndexedBy == null) {
        break missingId;
      }

      id = R.id.textViewDetailIsbn;
      CustomTextView textViewDetailIsbn = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailIsbn == null) {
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

      id = R.id.textViewDetailPublication;
      CustomTextView textViewDetailPublication = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublication == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      CustomTextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailRepository;
      CustomTextView textViewDetailRepository = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailRepository == null) {
        break missingId;
      }

      id = R.id.textViewDetailSJRRank;
      CustomTextView textViewDetailSJRRank = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSJRRank == null) {
        break missingId;
      }

      id = R.id.textViewDetailSelfCitation;
      CustomTextView textViewDetailSelfCitation = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSelfCitation == null) {
        break missingId;
      }

      id = R.id.textViewDetailSource;
      CustomTextView textViewDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSource == null) {
        break missingId;
      }

      id = R.id.textViewDetailSourceImpact;
      CustomTextView textViewDetailSourceImpact = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSourceImpact == null) {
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

      id = R.id.tv_access_type;
      CustomTextView tvAccessType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessType == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content_type;
      CustomTextView tvContentType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentType == null) {
        break missingId;
      }

      id = R.id.tv_course;
      CustomTextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_cov_depth;
      CustomTextView tvCovDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvCovDepth == null) {
        break missingId;
      }

      id = R.id.tv_department;
      CustomTextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_eigen_factor;
      CustomTextView tvEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvEigenFactor == null) {
        break missingId;
      }

      id = R.id.tv_impact_factor;
      CustomTextView tvImpactFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactFactor == null) {
        break missingId;
      }

      id = R.id.tv_impact_per;
      CustomTextView tvImpactPer = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactPer == null) {
        break missingId;
      }

      id = R.id.tv_indexed_by;
      CustomTextView tvIndexedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexedBy == null) {
        break missingId;
      }

      id = R.id.tv_isbn;
      CustomTextView tvIsbn = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbn == null) {
        break missingId;
      }

      id = R.id.tv_language;
      CustomTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_online_issn;
      CustomTextView tvOnlineIssn = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineIssn == null) {
        break missingId;
      }

      id = R.id.tv_peer_review;
      CustomTextView tvPeerReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerReview == null) {
        break missingId;
      }

      id = R.id.tv_print_issn;
      CustomTextView tvPrintIssn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintIssn == null) {
        break missingId;
      }

      id = R.id.tv_publication;
      CustomTextView tvPublication = ViewBindings.findChildViewById(rootView, id);
      if (tvPublication == null) {
        break missingId;
      }

      id = R.id.tv_publication_year;
      CustomTextView tvPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationYear == null) {
        break missingId;
      }

      id = R.id.tv_repository;
      CustomTextView tvRepository = ViewBindings.findChildViewById(rootView, id);
      if (tvRepository == null) {
        break missingId;
      }

      id = R.id.tv_self_citation;
      CustomTextView tvSelfCitation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfCitation == null) {
        break missingId;
      }

      id = R.id.tv_sjr_rank;
      CustomTextView tvSjrRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSjrRank == null) {
        break missingId;
      }

      id = R.id.tv_source;
      CustomTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_source_impact;
      CustomTextView tvSourceImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceImpact == null) {
        break missingId;
      }

      id = R.id.tv_subjects;
      // Last lookup. If it succeeds, every local declared in the block holds a non-null view,
      // which is what the constructor's @NonNull parameters expect.
      CustomTextView tvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjects == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again here and also passed
      // as contentArticleDescription, so the root field and that field hold one object.
      return new ContentBookDetailsBinding((RelativeLayout) rootView, ScrollView01, accesstypeLayout,
          additionalViewLast, authorLayout, bottomLl, buttonRead, contentArticleDescription,
          contentTypeLayout, courseLayout, covDepthLayout, departmentLayout, descriptionLayout,
          eligenLayout, imageViewAccessType, imageViewBookThumbnail, imageViewFavorite,
          impactLayout, impactPerLayout, indexedByLayout, isbnLayout, languageLayout, llBottomPanel,
          llTopPanel, mainLayout, onlineLayout, peerLayout, printLayout, publicationLayout,
          publicationNameLayout, repositoryLayout, selfCitationLayout, sjrLayout, sourceImpactLayout,
          sourceLayout, subjectLayout, subjectView, textViewDescription, textViewDetailAuthor,
          textViewDetailContentType, textViewDetailCourse, textViewDetailCovDepth,
          textViewDetailDepartment, textViewDetailEigenFactor, textViewDetailImpactPer,
          textViewDetailIndexedBy, textViewDetailIsbn, textViewDetailLanguage,
          textViewDetailOnlineISSN, textViewDetailPeerReview, textViewDetailPrintISSN,
          textViewDetailPublication, textViewDetailPublicationYear, textViewDetailRepository,
          textViewDetailSJRRank, textViewDetailSelfCitation, textViewDetailSource,
          textViewDetailSourceImpact, textViewDetailSubject, textViewDetailSubscribedContent,
          textViewImpactFactor, textViewTitle, textviewAdditional, tvAccessType, tvAuthor,
          tvContentType, tvCourse, tvCovDepth, tvDepartment, tvDescription, tvEigenFactor,
          tvImpactFactor, tvImpactPer, tvIndexedBy, tvIsbn, tvLanguage, tvOnlineIssn, tvPeerReview,
          tvPrintIssn, tvPublication, tvPublicationYear, tvRepository, tvSelfCitation, tvSjrRank,
          tvSource, tvSourceImpact, tvSubjects);
    }
    // Reached only through break, with id holding the value of the failed lookup. getResourceName
    // turns it into the full resource name; for example, a missing tv_isbn view is reported as
    // <package>:id/tv_isbn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers of inflate or bind get this
    // message at bind time instead of a later null dereference on an unbound field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
