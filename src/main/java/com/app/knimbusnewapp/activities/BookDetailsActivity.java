/*
 * Shows the detail screen for one search-result item whose fields arrive as strings in a bundle
 * extra named "BooksDetails", and lets the user open or favourite it. onCreate inflates the layout
 * and calls init. init binds the views, then calls getDataFromBundle, which copies the bundle into
 * fields and calls setDataOnLayout to fill each row or hide it when its value is invalid; init
 * then sets the row labels from section filters or stored menu items. The read button picks a
 * target screen by testing the publication URL for substrings in a fixed order, and the favourite
 * button sends add or remove requests while isFavourite tracks the state. On back, the activity
 * hands the favourite state and the item's list position to its caller.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.LogoutRequest;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one item. signOutLocally, used after logout, is not declared here and is
 * called unqualified, so it comes from the superclass chain.
 */
public class BookDetailsActivity extends BaseActivity {

    /**
     * Views for the header, thumbnail and access-type ribbon; they are bound in init before any
     * data is shown.
     */
    private ImageView back, BookThumbnail, DetailAccessType;
    /**
     * Value views for the detail rows. Each value lives inside a row container that
     * setDataOnLayout hides when the value is invalid.
     */
    private TextView pageTitle, Read, Title, DetailAuthorName, DetailSubject, DetailPublicationYear, DetailSource, DetailCovDepth, DetailImpactPer, DetailSourceImpact
            , DetailSelfCitation, DetailIndexedBy;
    private TextView DetailLanguage, DetailPublicationName, DetailIsbn;

    private TextView DetailContentType, DetailCourse, DetailRepository, DetailDepartment;

    private TextView DetailPrintISSN, DetailOnlineISSN, DetailSJRRank, DetailEigenFactor, ImpactFactor, DetailPeerReview;

    private Button favoriteImageView;

    private Button readButton;


    /**
     * Raw item fields copied from the "BooksDetails" bundle; Bundle.getString gives null for any
     * key the caller did not put, so every one of these may be null.
     */
    private String imageUrl,
            doc_title,
            author,
            isbn,
            print_issn,
            description,
            online_issn,
            eigen_factor,
            impact_factor,
            peer_review,
            content_type,
            course,
            repository,
            department,
            access_type,
            docAttrs_string,
            publication_url,
            publication_year,
            source_type_code,
            publisher_source,
            doc_cwts_snip,
            doc_cwts_ipp,
            doc_cwts_self_citation_percentage,
            coverage_depth,
            indexed_by,
            sjrrank,
            publication_name,
            language,
            sub_category_name,
            sub_category_code,
            selectedTabTag,
            unique_id,
            searchFrom;


    /**
     * Stays null when the "docAttrs" string is missing or is not valid JSON; it is passed to the
     * add-favourite request.
     */
    private JSONObject docAttrs = null;
    private TextView detailSubscribedContent;
    /**
     * When true, the access-type row is shown with a subscribed badge even if access_type is
     * empty.
     */
    private boolean isSubscribedContent;
    /**
     * This activity itself, kept for building views, dialogs, toasts and loaders.
     */
    private Activity context;
    private PreferenceManager preference;
    public long deviceIP;
    /**
     * Starts from the bundle, flips on each favourite click, and decides which result key
     * onBackPressed sets.
     */
    private boolean isFavourite;
    /**
     * Item's index in the caller's list, passed back unchanged in the result intent.
     */
    private int positionInList;
    /**
     * Label views beside each value row; init rewrites their text depending on the selected tab.
     */
    private TextView tv_subjects;
    private TextView tv_author;
    private TextView tv_source;
    private TextView tv_publication_year;
    private TextView tv_access_type;
    private TextView tv_language;
    private TextView tv_publication;
    private TextView tv_isbn;
    private TextView tv_description;
    private TextView tv_print_issn;
    private TextView tv_sjr_rank;
    private TextView tv_eigen_factor;
    private TextView tv_impact_factor;
    private TextView tv_peer_review;
    private TextView tv_online_issn;
    private TextView tv_content_type;
    private TextView tv_course;
    private TextView tv_repository;
    private TextView tv_department;

    /**
     * Set first in onCreate; on tablets the back arrow and page title are hidden in init.
     */
    private boolean isTablet = false;

    private TextView tvDescription;
    /**
     * Sent as the "isProxyEnabled" extra to WebViewActivity. No method here assigns it, so every
     * launch passes false.
     */
    private boolean isProxyEnabledOnResourse = false;



    /**
     * Order matters: preference must be set before init, because init reads menu items from it,
     * and the content view must exist before init binds views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTablet = Utils.isTablet(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        preference = new PreferenceManager(this.getApplicationContext());
        context = this;
        init();

    }

    /**
     * Fills every detail row from the fields. Each value either goes into its view or hides that
     * view's whole row container, so empty rows take no space. It finishes by syncing the
     * favourite button.
     */
    private void setDataOnLayout() {

        // Relative image paths are made absolute from the base_url string resource. For example
        // "covers/a b.jpg" becomes base_url + "/covers/a b.jpg" here, and then
        // ".../covers/a%20b.jpg" after the space replacement below.
        if(Utils.isStringInvalid(imageUrl)) imageUrl = null;
        else {
            if(!imageUrl.startsWith("http"))
                imageUrl = context.getResources().getString(R.string.base_url) + "/" + imageUrl;
        }

        if(Utils.isStringInvalid(imageUrl) && !Utils.isStringInvalid(source_type_code))
            imageUrl = "file:///android_asset/con_type_img/" + source_type_code + ".png";

        // Only spaces are escaped, and only when a URL exists, so that the loader gets a usable
        // URI.
        if(imageUrl != null)
            imageUrl = imageUrl.replaceAll(" ", "%20");

        // The placeholder is shown until the image loads; centerInside with fit scales the image
        // into the thumbnail bounds without cropping.
        PicassoTrustAll.getInstance(context)
                .load(imageUrl)
                .centerInside()
                .fit()
                .placeholder(R.drawable.subject_details_default)
                .into(BookThumbnail);

        // Title, author, subject and source get ScrollingMovementMethod so long text scrolls
        // inside the view; the touch listeners in init keep the outer ScrollView from taking those
        // gestures.
        if (!Utils.isStringInvalid(doc_title)) {
            Title.setText(doc_title);
            Title.setMovementMethod(new ScrollingMovementMethod());
        } else {
            // Only the title view itself is hidden; the other fields hide their surrounding layout
            // instead.
            Title.setVisibility(View.GONE);
        }


        if (!Utils.isStringInvalid(author)) {
            DetailAuthorName.setText(author);
            DetailAuthorName.setMovementMethod(new ScrollingMovementMethod());
        } else {
            findViewById(R.id.author_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(sub_category_name)) {
            DetailSubject.setText(sub_category_name);
            DetailSubject.setMovementMethod(new ScrollingMovementMethod());

        } else {
            findViewById(R.id.subject_layout).setVisibility(View.GONE);
        }


        if (!Utils.isStringInvalid(publication_year)) {
            DetailPublicationYear.setText(publication_year);

        } else {
            findViewById(R.id.publication_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(coverage_depth)) {
            DetailCovDepth.setText(coverage_depth);

        } else {
            findViewById(R.id.cov_depth_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(doc_cwts_ipp)) {
            DetailImpactPer.setText(doc_cwts_ipp);

        } else {
            findViewById(R.id.impact_per_layout).setVisibility(View.GONE);
        }


        if (!Utils.isStringInvalid(doc_cwts_snip)){
            DetailSourceImpact.setText(doc_cwts_snip);

        } else {
            findViewById(R.id.source_impact_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(doc_cwts_self_citation_percentage)) {
            DetailSelfCitation.setText(doc_cwts_self_citation_percentage);

        } else {
            findViewById(R.id.self_citation_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(indexed_by)) {
            DetailIndexedBy.setText(indexed_by);

        } else {
            findViewById(R.id.indexed_by_layout).setVisibility(View.GONE);
        }


        if (!Utils.isStringInvalid(publisher_source)) {
            DetailSource.setText(publisher_source);
            DetailSource.setMovementMethod(new ScrollingMovementMethod());

        } else {
            findViewById(R.id.source_layout).setVisibility(View.GONE);
        }

        // The subscribed badge is set first, with a leading space to separate the text from its
        // icon, so that the access-type text below can be appended to it.
        if(isSubscribedContent){
            findViewById(R.id.accesstype_layout).setVisibility(View.VISIBLE);
            detailSubscribedContent.setVisibility(View.VISIBLE);
            detailSubscribedContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.subscribed, 0, 0, 0);
            detailSubscribedContent.setText(" Subscribed");
        }

        // A non-empty access type shows a ribbon image. "Open" and "opac" (any case) pick their
        // drawables; other values leave the ribbon's drawable unchanged.
        if (!Utils.isStringInvalid(access_type)) {
            Drawable openRibbon = context.getDrawable(R.drawable.open_ribbon);
            Drawable opacRibbon = context.getDrawable(R.drawable.opac_ribbon);
            DetailAccessType.setVisibility(View.VISIBLE);

            if (access_type.equalsIgnoreCase("Open")) {
                DetailAccessType.setImageDrawable(openRibbon);

            }else if (access_type.equalsIgnoreCase("opac")) {
                DetailAccessType.setImageDrawable(opacRibbon);
                readButton.setText(context.getString(R.string.opac));

                if (Utils.isPubUrlInvalid(publication_url)) {
                    favoriteImageView.setVisibility(View.GONE);
                    readButton.setVisibility(View.GONE);
                } else {
                    favoriteImageView.setVisibility(View.VISIBLE);
                    readButton.setVisibility(View.VISIBLE);
                    readButton.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector)); // will make the button green
                }
            }
            // Builds on whatever text the view holds. With " Subscribed" set above and access_type
            // "Open", the view ends up reading " Subscribed, Open".
            String subscribedText;
            if(detailSubscribedContent.getText()!=null && !detailSubscribedContent.getText().toString().isEmpty() ){

                subscribedText = detailSubscribedContent.getText().toString();
            }else{
                subscribedText = "";
            }
            // The Premium access type, compared ignoring case, is never appended to the badge
            // text.
            if (!context.getString(R.string.Premium).equalsIgnoreCase(access_type)) {
                detailSubscribedContent.setText(subscribedText +", "+ access_type);
            }

        } else {
            DetailAccessType.setVisibility(View.GONE);

            if(!isSubscribedContent){
                detailSubscribedContent.setVisibility(View.GONE);
                findViewById(R.id.accesstype_layout).setVisibility(View.GONE);
            }
        }

        // The read label becomes "Watch" only on the multimedia news tab and only when the source
        // type code is exactly "14".
        if(AppConstant.KEY_NEWS_MULTIMEDIA.equals(selectedTabTag) && "14".equalsIgnoreCase(source_type_code)) {
            readButton.setText("Watch");
        }

        // The language, publication-name and description rows are hidden whenever their value is
        // invalid.
        if (!Utils.isStringInvalid(language)) {
            if (!Utils.isStringInvalid(language)) {
                DetailLanguage.setText(language);

            } else {
                findViewById(R.id.language_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.language_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(publication_name)) {
            if (!Utils.isStringInvalid(publication_name)) {

                DetailPublicationName.setText(publication_name);
            } else {
                findViewById(R.id.publication_name_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.publication_name_layout).setVisibility(View.GONE);
        }

        if (!Utils.isStringInvalid(description)) {
            if (!Utils.isStringInvalid(description)) {
                tvDescription.setText(description);
            } else {
                findViewById(R.id.description_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.description_layout).setVisibility(View.GONE);
        }

        // The ISSN, ISBN, SJR rank, Eigen factor, impact factor and peer-review rows sit in the
        // bottom panel, which is hidden as a whole further down when all of them are empty.
        if (!Utils.isStringInvalid(print_issn)) {
            DetailPrintISSN.setText(print_issn);
        }
        else findViewById(R.id.print_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(online_issn)) {
            DetailOnlineISSN.setText(online_issn);
        }
        else findViewById(R.id.online_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(isbn)) {
            DetailIsbn.setText(isbn);
        }
        else findViewById(R.id.isbn_layout).setVisibility(View.GONE);


        // An SJR rank of exactly "0.0" counts as absent, so "0.0" hides the row while "0" or
        // "0.00" would still show.
        if (sjrrank != null && !sjrrank.equals("0.0") && !Utils.isStringInvalid(sjrrank)) {
            DetailSJRRank.setText(sjrrank);
        }
        else findViewById(R.id.sjr_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(eigen_factor)) {
            DetailEigenFactor.setText(eigen_factor);
        }
        else findViewById(R.id.eligen_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(impact_factor)) {
            ImpactFactor.setText(impact_factor);
        }
        else findViewById(R.id.impact_layout).setVisibility(View.GONE);


        // peer_review must be invalid or a whole-number string, because Integer.parseInt throws
        // NumberFormatException on anything else. "0" hides the row and "1" shows it.
        if (!Utils.isStringInvalid(peer_review) && Integer.parseInt(peer_review) != 0) {
            DetailPeerReview.setText(peer_review);
        }
        else findViewById(R.id.peer_layout).setVisibility(View.GONE);

        // The content type, course, repository and department rows follow the same show-or-hide
        // rule; their labels are set in init.
        if (!Utils.isStringInvalid(content_type)) {
            DetailContentType.setText(content_type);
        }
        else findViewById(R.id.content_type_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(course)) {
            DetailCourse.setText(course);
        }
        else findViewById(R.id.course_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(repository)) {
            DetailRepository.setText(repository);
        }
        else findViewById(R.id.repository_layout).setVisibility(View.GONE);


        if (!Utils.isStringInvalid(department)) {
            DetailDepartment.setText(department);
        }
        else findViewById(R.id.department_layout).setVisibility(View.GONE);

        // Repeats the seven bottom-panel checks above, so the panel is hidden only when every one
        // of those rows was hidden.
        if((Utils.isStringInvalid(sjrrank) || sjrrank.equals("0.0")) && Utils.isStringInvalid(print_issn)
                && Utils.isStringInvalid(online_issn) && Utils.isStringInvalid(isbn)
                && Utils.isStringInvalid(eigen_factor) && Utils.isStringInvalid(impact_factor)
                &&  (Utils.isStringInvalid(peer_review) || Integer.parseInt(peer_review) == 0)){

            findViewById(R.id.ll_bottom_panel).setVisibility(View.GONE);
        }

        // Called after the rows are filled so the favourite button matches the state passed in by
        // the caller.
        markUIFavourite(isFavourite);
    }

    /**
     * Precondition: the launching intent must carry the "BooksDetails" bundle, or the first
     * getString call throws NullPointerException. Several keys differ from field names:
     * "issn_print" goes to print_issn, "eissn" to online_issn and "peer_reviewed" to peer_review.
     */
    private void getDataFromBundle() {
        Bundle bundle = getIntent().getBundleExtra("BooksDetails");

        publication_year = bundle.getString("publication_year");
        doc_title = bundle.getString("doc_title");
        sub_category_name = bundle.getString("sub_category_name");
        imageUrl = bundle.getString("imageUrl");
        access_type = bundle.getString("access_type");
        // Missing boolean and int keys read as false and 0, so an item without these keys shows as
        // unsubscribed, unfavourited and at position 0.
        isSubscribedContent = bundle.getBoolean("is_subscribed_content");
        publication_name = bundle.getString("publication_name");
        description = bundle.getString("description");
        source_type_code = bundle.getString("source_type_code");
        publisher_source = bundle.getString("publisher_source");
        language = bundle.getString("language");
        sjrrank = bundle.getString("sjrrank");
        publication_url = bundle.getString("publication_url");

        unique_id = bundle.getString("unique_id");
        author = bundle.getString("author");
        isbn = bundle.getString("isbn");
        print_issn = bundle.getString("issn_print");
        coverage_depth = bundle.getString("coverage_depth");
        doc_cwts_ipp = bundle.getString("doc_cwts_ipp");
        doc_cwts_snip = bundle.getString("doc_cwts_snip");
        doc_cwts_self_citation_percentage = bundle.getString("doc_cwts_self_citation_percentage");
        indexed_by = bundle.getString("indexed_by");
        online_issn = bundle.getString("eissn");
        eigen_factor = bundle.getString("eigen_factor");
        impact_factor = bundle.getString("impact_factor");
        peer_review = bundle.getString("peer_reviewed");
        sub_category_code = bundle.getString("sub_category_code");
        searchFrom = bundle.getString("searchFrom");
        isFavourite = bundle.getBoolean("is_favourite");
        positionInList = bundle.getInt("position_in_list");
        selectedTabTag = bundle.getString("selectedTabTag");

        content_type = bundle.getString("content_type");
        course = bundle.getString("course");
        repository = bundle.getString("repository");
        department = bundle.getString("department");
        docAttrs_string = bundle.getString("docAttrs");
        // Invalid JSON only shows a toast and leaves docAttrs null; the raw docAttrs_string is
        // still passed to the web view screens.
        if(!Utils.isStringInvalid(docAttrs_string)) {
            try {
                docAttrs = new JSONObject(docAttrs_string);
            } catch (JSONException e) {
                ViewExtentionsKt.showToast(this, "docattrs was invalid");
            }
        }
        // The layout is filled here, so this method must run after init has bound all views.
        setDataOnLayout();
    }

    /**
     * Sets the favourite button's label and bookmark icon to match the given state; the click
     * handler sets the same label and icon itself.
     */
    private void markUIFavourite(boolean isFavourite) {
        if(isFavourite) {
            favoriteImageView.setText("Favourited");
            favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_filled_small,0,0,0);

        }else {
            favoriteImageView.setText("Favourite");
            favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_o_small,0,0,0);
        }
    }



    /**
     * Binds views, loads the item, sets the row labels for the current tab, and wires the touch
     * and click handlers. Reordering these steps would give null views or a null selectedTabTag.
     */
    private void init() {

        favoriteImageView = findViewById(R.id.imageViewFavorite);
        back = findViewById(R.id.back);
        pageTitle = findViewById(R.id.title);
        BookThumbnail = findViewById(R.id.imageViewBookThumbnail);
        Title = findViewById(R.id.textViewTitle);
        DetailAuthorName = findViewById(R.id.textViewDetailAuthor);
        DetailSubject = findViewById(R.id.textViewDetailSubject);
        DetailPublicationYear = findViewById(R.id.textViewDetailPublicationYear);
        DetailSource = findViewById(R.id.textViewDetailSource);
        DetailAccessType = findViewById(R.id.imageViewAccessType);
        detailSubscribedContent = findViewById(R.id.textViewDetailSubscribedContent);
        DetailLanguage = findViewById(R.id.textViewDetailLanguage);
        DetailPublicationName = findViewById(R.id.textViewDetailPublication);
        DetailIsbn = findViewById(R.id.textViewDetailIsbn);
        DetailCovDepth = findViewById(R.id.textViewDetailCovDepth);
        DetailImpactPer = findViewById(R.id.textViewDetailImpactPer);
        DetailSourceImpact = findViewById(R.id.textViewDetailSourceImpact);
        DetailSelfCitation = findViewById(R.id.textViewDetailSelfCitation);
        DetailIndexedBy = findViewById(R.id.textViewDetailIndexedBy);
        DetailPrintISSN = findViewById(R.id.textViewDetailPrintISSN);
        DetailOnlineISSN = findViewById(R.id.textViewDetailOnlineISSN);
        DetailSJRRank = findViewById(R.id.textViewDetailSJRRank);
        DetailEigenFactor = findViewById(R.id.textViewDetailEigenFactor);
        ImpactFactor = findViewById(R.id.textViewImpactFactor);
        DetailPeerReview = findViewById(R.id.textViewDetailPeerReview);
        DetailContentType = findViewById(R.id.textViewDetailContentType);
        DetailCourse = findViewById(R.id.textViewDetailCourse);
        DetailRepository = findViewById(R.id.textViewDetailRepository);
        DetailDepartment = findViewById(R.id.textViewDetailDepartment);
        tvDescription = findViewById(R.id.textViewDescription);
        // Description text scrolls inside its own view, like the other long fields.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());

        readButton = findViewById(R.id.buttonRead);


        tv_subjects = findViewById(R.id.tv_subjects);
        tv_author = findViewById(R.id.tv_author);
        tv_source = findViewById(R.id.tv_source);
        tv_publication_year = findViewById(R.id.tv_publication_year);
        tv_access_type = findViewById(R.id.tv_access_type);
        tv_language = findViewById(R.id.tv_language);
        tv_publication = findViewById(R.id.tv_publication);
        tv_isbn = findViewById(R.id.tv_isbn);
        tv_description = findViewById(R.id.tv_description);
        tv_print_issn = findViewById(R.id.tv_print_issn);
        tv_sjr_rank = findViewById(R.id.tv_sjr_rank);
        tv_eigen_factor = findViewById(R.id.tv_eigen_factor);
        tv_impact_factor = findViewById(R.id.tv_impact_factor);
        tv_peer_review = findViewById(R.id.tv_peer_review);
        tv_online_issn = findViewById(R.id.tv_online_issn);
        tv_content_type = findViewById(R.id.tv_content_type);
        tv_course = findViewById(R.id.tv_course);
        tv_repository = findViewById(R.id.tv_repository);
        tv_department = findViewById(R.id.tv_department);

        // Must come after the view lookups above and before the label code below, which branches
        // on selectedTabTag read from the bundle.
        getDataFromBundle();



        // Outside the section tab, Subject and Source labels come from the stored visible menu
        // items when present; the other labels come from Utils.getFilterLabelName.
        if (!"section".equalsIgnoreCase(selectedTabTag)) {
            HashMap<String, String> spefMenuItems = preference.getVisibleMenuItems();
            if (!spefMenuItems.isEmpty()) {
                if (spefMenuItems.containsKey("Subject"))
                    tv_subjects.setText(spefMenuItems.get("Subject"));
                if (spefMenuItems.containsKey("Source"))
                    tv_source.setText(spefMenuItems.get("Source"));
            }
            tv_author.setText(Utils.getFilterLabelName("Author"));
            tv_publication_year.setText(Utils.getFilterLabelName("Publication Year"));
            tv_access_type.setText(Utils.getFilterLabelName("Access Type"));
            tv_publication.setText(Utils.getFilterLabelName("Publication"));
            tv_isbn.setText(Utils.getFilterLabelName("Isbn"));
            tv_description.setText(Utils.getFilterLabelName("Description"));
            tv_sjr_rank.setText(Utils.getFilterLabelName("SJR Rank"));
        }else {
            // On the section tab, each filter whose field name matches a row (ignoring case)
            // supplies that row's label; rows with no matching filter keep the layout's default
            // text. MyApplication.sectionFilters must not be null here.
            for (SectionFilter filter:MyApplication.sectionFilters) {
                if("publication_year".equalsIgnoreCase(filter.getFieldName()))
                    tv_publication_year.setText(filter.getFieldDisplayName());
                if("access_type".equalsIgnoreCase(filter.getFieldName()))
                    tv_access_type.setText(filter.getFieldDisplayName());
                if("publication_name".equalsIgnoreCase(filter.getFieldName()))
                    tv_publication.setText(filter.getFieldDisplayName());
                if("isbn".equalsIgnoreCase(filter.getFieldName()))
                    tv_isbn.setText(filter.getFieldDisplayName());
                if("description".equalsIgnoreCase(filter.getFieldName()))
                    tv_description.setText(filter.getFieldDisplayName());
                if("publisher_source".equalsIgnoreCase(filter.getFieldName()))
                    tv_source.setText(filter.getFieldDisplayName());
                if("language".equalsIgnoreCase(filter.getFieldName()))
                    tv_language.setText(filter.getFieldDisplayName());
                if("sjrrank".equalsIgnoreCase(filter.getFieldName()))
                    tv_sjr_rank.setText(filter.getFieldDisplayName());
                if("author".equalsIgnoreCase(filter.getFieldName()))
                    tv_author.setText(filter.getFieldDisplayName());
                if("issn_print".equalsIgnoreCase(filter.getFieldName()))
                    tv_print_issn.setText(filter.getFieldDisplayName());
                if("eigen_factor".equalsIgnoreCase(filter.getFieldName()))
                    tv_eigen_factor.setText(filter.getFieldDisplayName());
                if("impact_factor".equalsIgnoreCase(filter.getFieldName()))
                    tv_impact_factor.setText(filter.getFieldDisplayName());
                if("peer_reviewed".equalsIgnoreCase(filter.getFieldName()))
                    tv_peer_review.setText(filter.getFieldDisplayName());
            }
        }


        // The four content labels are chosen separately, with the section tab reading
        // Utils.getSectionFilter. The other tabs prefer the stored menu item name and fall back to
        // Utils.getFilterLabelName.
        if (AppConstant.KEY_SECTION.equalsIgnoreCase(selectedTabTag)) {
            tv_content_type.setText(Utils.getSectionFilter(AppConstant.KEY_SOURCE_TYPE_CODE));
            tv_repository.setText(Utils.getSectionFilter(AppConstant.KEY_TAG));
            tv_course.setText(Utils.getSectionFilter(AppConstant.KEY_COURSE_NAME));
            tv_department.setText(Utils.getSectionFilter(AppConstant.KEY_DEPT));
        } else {
            HashMap<String, String> menuItems = preference.getVisibleMenuItems();

            if (menuItems.containsKey("Content"))
                tv_content_type.setText(menuItems.get("Content"));
            else
                tv_content_type.setText(Utils.getFilterLabelName("Content"));

            if (menuItems.containsKey(AppConstant.KEY_TAG_VALUE))
                tv_repository.setText(menuItems.get(AppConstant.KEY_TAG_VALUE));
            else
                tv_repository.setText(Utils.getFilterLabelName(AppConstant.KEY_TAG_VALUE));


            if (menuItems.containsKey(AppConstant.KEY_COURSE_NAME_VALUE))
                tv_course.setText(menuItems.get(AppConstant.KEY_COURSE_NAME_VALUE));
            else
                tv_course.setText(Utils.getFilterLabelName(AppConstant.KEY_COURSE_NAME_VALUE));

            if (menuItems.containsKey(AppConstant.KEY_DEPT_VALUE))
                tv_department.setText(menuItems.get(AppConstant.KEY_DEPT_VALUE));
            else
                tv_department.setText(Utils.getFilterLabelName(AppConstant.KEY_DEPT_VALUE));

            // Applied last, so on the e-catalog tab this fixed text replaces the repository label
            // chosen above.
            if(AppConstant.KEY_ECATALOG.equalsIgnoreCase(selectedTabTag))
                tv_repository.setText("ABDC Journal Rating");
        }
        // for scrolling the textview
        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView01);
        // Touching the outer scroll view clears the disallow-intercept flag on the parents of the
        // four scrollable text views, so page scrolling works again. Returning false lets the
        // event continue normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.textViewTitle).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailSubject).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailAuthor).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailSource).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // Touching a scrollable text view stops its parent from intercepting, so the gesture
        // scrolls the text rather than the page; the same is done for author, source and subject.
        Title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        DetailAuthorName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        DetailSource.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        DetailSubject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        // On tablets the title is emptied and the back arrow is made invisible but still takes up
        // its space.
        if (isTablet) {
            pageTitle.setText("");
            back.setVisibility(View.INVISIBLE);
        } else {
            pageTitle.setText("Information");
            back.setVisibility(View.VISIBLE);
        }

        // Routes through onBackPressed so the favourite result is set before the screen closes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Routes the publication URL by substring checks in a fixed order; the first matching
        // branch wins and returns or launches one screen.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initializeUrlSession();

                // A null URL stops here with a toast; an empty string goes on to the checks below.
                if(publication_url == null) {
                    ViewExtentionsKt.showToast(getApplicationContext(), "Invalid URL");
                    return;
                }
                // Classroom links go to Utils.proceedWithClassroomCourse along with the "emailId"
                // from the stored user details, and no web view is opened.
                if(publication_url.contains("classroom.google.com")){
                    Utils.proceedWithClassroomCourse(context, publication_url, preference.getUserDetailsData().get("emailId"));
                    return;
                }
                // Find the org LTI entry whose domain pattern occurs in the publication URL.
                OrgLtiInfoResponse.OrgLtiInfoDTO ltiInfo = null;
                // The first non-null entry whose non-null domain pattern occurs in the URL wins.
                // The list from preferences must not be null.
                for(OrgLtiInfoResponse.OrgLtiInfoDTO dto : preference.getOrgLtiInfoDtoList()){
                    if(dto!=null && dto.getDomainPattern()!=null && publication_url.contains(dto.getDomainPattern())){
                        ltiInfo = dto;
                        break;
                    }
                }
                // Checked first, so a URL containing ".pdf" opens in WebViewActivity even when it
                // is on one of the hosts listed below.
                if(publication_url.contains(".pdf")){
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("web_url", publication_url);
                    intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                    intent.putExtra("title", doc_title);
                    intent.putExtra("selectedTabTag", selectedTabTag);
                    intent.putExtra("publication", publisher_source);
                    intent.putExtra("docAttr", docAttrs_string);
                    startActivity(intent);

                } else if(publication_url.contains("magicbox") && Utils.getMagicboxProductId(publication_url) != null){
                    String productId = Utils.getMagicboxProductId(publication_url);
                    Intent intent = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("web_url", publication_url);
                    intent.putExtra("docAttr", docAttrs_string);
                    // Each host branch passes a different ltiFlag path to the same activity, which
                    // decides how the content is launched.
                    intent.putExtra("ltiFlag", "/ltiLauncher");
                    startActivity(intent);
                } else if(publication_url.contains("members.physio-pedia.com")){
                    Intent intent = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                    intent.putExtra("web_url", publication_url);
                    intent.putExtra("docAttr", docAttrs_string);
                    intent.putExtra("ltiFlag", "/ltiLauncherCustom");
                    startActivity(intent);
                } else if(publication_url.contains("wonderslate.com") || publication_url.contains("edmingle.com")){
                    Intent intent = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                    intent.putExtra("web_url", publication_url);
                    intent.putExtra("docAttr", docAttrs_string);
                    intent.putExtra("ltiFlag", "/launchCustomLtiExternalContent");
                    startActivity(intent);
                }
                else if(ltiInfo!=null && publication_url.contains(ltiInfo.getDomainPattern())){
                    Intent intent = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                    intent.putExtra("web_url", publication_url);
                    intent.putExtra("docAttr", docAttrs_string);
                    intent.putExtra("ltiFlag", "/ltiLauncherGeneric");
                    startActivity(intent);
                } else {
                    // An opac item on a local-network URL first asks the user through a dialog;
                    // every other case opens WebViewActivity straight away.
                    if ("opac".equalsIgnoreCase(access_type)) {
                        if(publication_url != null) {
                            if(Utils.isLocalNetwork(publication_url)) {
                                showDialogForOpacAccess();
                            }
                            else {
                                proceed();
                            }
                        } else
                            proceed();

                    }else
                        proceed();
                }
            }
        });

        // toggles the favourite state of this item
        favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SplashScreen is created here only to check connectivity and, when offline, to
                // show its alert.
                SplashScreen splashScreen = new SplashScreen();
                if (splashScreen.haveNetworkConnection(context)) {

                    // The button and isFavourite are updated right away and do not wait for the
                    // server reply. The add request sends docAttrs, which may be null.
                    if (!isFavourite) {
                        ViewExtentionsKt.showToast(context.getApplicationContext(), context.getResources().getString(R.string.AddFavoriteItem));
                        callFavoriteWebService(docAttrs);
                        favoriteImageView.setText("Favourited");
                        favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_filled_small,0,0,0);
                        isFavourite = true;
                    }else {
                        // Removal is keyed by unique_id and the publication URL; a missing id is
                        // replaced inside getRequestParamRemoveFav.
                        markUnfavourite(unique_id, publication_url);
                        favoriteImageView.setText("Favourite");
                        favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_o_small,0,0,0);
                        isFavourite = false;
                    }
                }else {
                    splashScreen.setAlertMessage(context);
                }
            }
        });
    }

    /**
     * Opens the URL in WebViewActivity with the same extras as the PDF branch.
     */
    private void proceed() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("web_url", publication_url);
        intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
        intent.putExtra("selectedTabTag", selectedTabTag);
        intent.putExtra("title", doc_title);
        intent.putExtra("publication", publisher_source);
        intent.putExtra("docAttr", docAttrs_string);
        startActivity(intent);
    }

    /**
     * Asks before opening a local-network opac link. The dialog cannot be cancelled by back or an
     * outside tap, so the user must pick: button1 dismisses and proceeds, and button2 only
     * dismisses.
     */
    private void showDialogForOpacAccess() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//for hiding default title

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_opac_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnViaLocalMachine = dialog.findViewById(R.id.button1);
        Button btnSkip = dialog.findViewById(R.id.button2);

        btnViaLocalMachine.setOnClickListener((view)-> { dialog.dismiss(); proceed(); });
        btnSkip.setOnClickListener((view)-> { dialog.dismiss(); });
        dialog.show();
    }

    /**
     * Sets exactly one of "favourited" or "unfavourited" to the list position, so the caller can
     * tell the final state by which key is present. The result code is 420.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if(isFavourite)
            intent.putExtra("favourited", positionInList);
        else
            intent.putExtra("unfavourited", positionInList);

        setResult(420, intent);
        super.onBackPressed();
    }

    /**
     * Posts the removal JSON to "/deleteDataFromLc". A non-null result shows the removed toast,
     * and error replies go to errorHandler, which may sign the user out.
     */
    private void markUnfavourite(final String itemId, final String itemUrl) {

        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    ViewExtentionsKt.showToast(context, getResources().getString(R.string.removeFavoriteItem));
                }
            }

        @Override
        public void onErrorExecute(JSONObject jsonObject) throws Exception {
            errorHandler(jsonObject);
        }

        @Override
        public void onOtherWebserviceExecute(Boolean isCount, JSONObject jsonObject) throws Exception {

        }
        }, true).execute("/deleteDataFromLc", getRequestParamRemoveFav(itemId, itemUrl));
    }
    /**
     * Reads "responseCode" from an error reply. Codes 105, 107 and 108 start a sign-out; any other
     * code, or a missing field, does nothing beyond logging the exception.
     */
    private void errorHandler(JSONObject results) {
        try {
            int respCode = 0;

            if (results instanceof JSONObject && results != null)

                respCode = results.getInt("responseCode");
            // Session errors from the backend lead to a logout
            String respMsg = null;
            // respMsg is used only when results is null, and the server's "responseMessage" is
            // passed otherwise; if that field is missing, getString throws and the catch below
            // logs it.
            if (respCode == AppConstant.KEY_CODE_105) {
                respMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (respCode == AppConstant.KEY_CODE_107) {
                respMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (respCode == AppConstant.KEY_CODE_108) {
                respMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if(respCode == AppConstant.KEY_CODE_105 || respCode == AppConstant.KEY_CODE_107 || respCode == AppConstant.KEY_CODE_108){
                try{
                    callSignoutAPI(results !=null? results.getString("responseMessage") : respMsg);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the user out on the server, then signs out of Google and clears the local session.
     */
    public void callSignoutAPI(String respMsg) {
        ApiService apiService = ApiManager.getRetroFit().create(ApiService.class);
        LogoutRequest request = new LogoutRequest();
        request.setDeviceId(BlankActivity.deviceId);
        request.setEmail(BlankActivity.loginId);
        request.setOrgId(BlankActivity.orgId);
        request.setLoginType(preference.getLoginType().getApiKey());
        apiService.logoutJava(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                signOutLocally(preference, respMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                signOutLocally(preference, respMsg);
            }
        });
    }

    /**
     * Builds the removal body as JSON from a string map holding org, device and login ids, the
     * item id and URL, and the fixed itemType "SAVED_ITEM".
     */
    private String getRequestParamRemoveFav(String itemId, String itemUrl) {
        HashMap<String, String> params = new HashMap<String, String>();

        // fall back to a timestamp when no item id is given
        if(Utils.isStringInvalid(itemId)) {
            // An invalid item id is replaced by the current time in milliseconds as a decimal
            // string, so the request always carries some itemId.
            itemId = System.currentTimeMillis() + "";
        }
        params.put("orgId", BlankActivity.orgId);
        params.put("deviceId", BlankActivity.deviceId);
        params.put("loginId", BlankActivity.loginId);
        params.put("itemId", itemId);
        params.put("itemUrl", itemUrl);
        params.put("itemType", "SAVED_ITEM");
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    /**
     * Posts the item's attributes to "/saveIndividualItem". On an error reply with code 500 it
     * shows a server-error toast, and a successful reply needs no handling because the button was
     * already updated.
     */
    private void callFavoriteWebService(final JSONObject docAttrs) {

        new KnimbusAsyncLoader(this.context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                int respCode = 0;
                if (results instanceof JSONObject && results != null)
                    respCode = results.getInt("responseCode");

                if (respCode == AppConstant.KEY_CODE_500) {
                    ViewExtentionsKt.showToast(context.getApplicationContext(), AppConstant.CODE_500_SERVER_ERROR);
                    return;
                } else {
                    int response = AppConstant.KEY_CODE_110;
                }
            }

            @Override
            public void onPostExecute(JSONObject results) throws Exception {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCount, JSONObject jsonObject) throws Exception {

            }
        }, false).execute("/saveIndividualItem", getRequestParam(docAttrs));
    }

    /**
     * Unlike the removal body, the values here are objects, since docAttrs is first turned into a
     * serialisable form by Utils.parseDocAttrs.
     */
    private String getRequestParam(JSONObject docAttrs) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("orgId", BlankActivity.orgId);
        params.put("deviceId", BlankActivity.deviceId);
        params.put("loginId", BlankActivity.loginId);
        params.put("docAttrs", Utils.parseDocAttrs(docAttrs));

        Gson gson = new Gson();
        return gson.toJson(params);
    }

    public static String getDomainName(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception ex) {
            return null;
        }
    }

    private void initializeUrlSession() {
    }

}
