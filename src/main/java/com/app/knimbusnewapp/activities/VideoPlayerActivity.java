/*
 * Shows one video's player and its catalogue details on a single screen. onCreate sets up the
 * player view, binds the widgets in init(), reads stored content-type JSON, then reads the
 * "videoDetails" bundle from the launching Intent and fills each detail row, hiding rows whose
 * value is missing. The player calls onReady once it is ready; that reduces the stored link to a
 * video ID with getYouTubeVideoId() and starts playback from the beginning. The player view is
 * expanded to fill its parent when the bundle's "full_support" flag is set, and the player is
 * released in onDestroy.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class VideoPlayerActivity extends Activity implements YouTubePlayerListener {

    private static final int RECOVERY_REQUEST = 1;

    private ImageView back;
    private TextView pageTitle;
    private ImageView BookThumbnail;
    private TextView Title;
    private TextView AuthorName;
    private TextView DetailSubject;
    private TextView DetailPublicationYear;
    private TextView DetailSource;
    private TextView detailSubscribedContent;
    private TextView DetailLanguage;
    private TextView DetailPrintISSN;
    private TextView DetailOnlineISSN;
    private TextView DetailSJRRank;
    private TextView DetailEigenFactor;
    private TextView ImpactFactor;
    private TextView DetailPeerReview;
    private Button readButton;
    private TextView Read;

    private String publication_year;
    private String doc_title;
    private String sub_category_name;
    private String imageUrl;
    private String access_type;
    private boolean isSubscribedContent;
    private String publication_name;
    private String source_type_code;
    private String publisher_source;
    private String language;
    private String sjrrank;
    private String publication_url;
    private String author;
    private String isbn;
    private String print_issn;
    private String online_issn;
    private String eigen_factor;
    private String impact_factor;
    private String peer_review;

    /**
     * Holds either a full link or something already treated as an ID; getYouTubeVideoId() passes
     * values that are not recognised as links through unchanged.
     */
    private String YOUTUBE_LINK_URL = null;

    private boolean isTablet = false;
    private YouTubePlayerView youTubeView;
    private PreferenceManager preference;
    private JSONObject jsonObject;

    /**
     * Copied from the bundle's "full_support" boolean, which defaults to false when the key is
     * absent, so the player keeps its layout size unless the caller sets it.
     */
    private boolean isVideoFullscreen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before init(), which reads isTablet to decide whether the back arrow is shown.
        isTablet = Utils.isTablet(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        youTubeView= findViewById(R.id.youtube_player_view);
        // Registers this activity as a player listener, so its onReady further down also receives
        // the ready event.
        youTubeView.initialize(this);

        // init() must run after youTubeView is assigned, because it adds a second player listener
        // to that view, and before getDataFromBundle(), whose setDataOnLayout() writes into the
        // views init() binds.
        init();
        getContentTypeValueFromPreferences();
        getDataFromBundle();
        // Checked only after getDataFromBundle(), since that is where the flag is read.
        if(isVideoFullscreen){
            openVideoOnFullScreen();
        }
    }

    private void openVideoOnFullScreen() {

        // The current params are copied so that any other rules set in the layout are kept, and
        // only margins, size and centring are overridden.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) youTubeView.getLayoutParams();
        RelativeLayout.LayoutParams pr=new RelativeLayout.LayoutParams(params);
        pr.setMargins(0,0,0,0);
        pr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pr.addRule(RelativeLayout.CENTER_IN_PARENT);
        youTubeView.setLayoutParams(pr);
    }

    // get content type details from preferences
    private void getContentTypeValueFromPreferences() {
        // The JSON is parsed into jsonObject; if parsing fails the trace is printed and jsonObject
        // keeps its previous value, which is null on first creation.
        preference = new PreferenceManager(getApplicationContext());
        String contentTypeDeatils = preference.getContentTypeDetails();
        try {
            jsonObject = new JSONObject(contentTypeDeatils);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get data from bundle
    private void getDataFromBundle() {
        // Every value below comes from the nested "videoDetails" bundle rather than from top-level
        // Intent extras; the ISSN and peer-review fields use the keys "issn_print", "eissn" and
        // "peer_reviewed".
        Bundle bundle = getIntent().getBundleExtra("videoDetails");
        publication_year = bundle.getString("publication_year");
        doc_title = bundle.getString("doc_title");
        sub_category_name = bundle.getString("sub_category_name");
        imageUrl = bundle.getString("imageUrl");
        access_type = bundle.getString("access_type");
        isSubscribedContent = bundle.getBoolean("is_subscribed_content");
        publication_name = bundle.getString("publication_name");

        source_type_code = bundle.getString("source_type_code");
        publisher_source = bundle.getString("publisher_source");
        language = bundle.getString("language");

        sjrrank = bundle.getString("sjrrank");
        publication_url = bundle.getString("publication_url");
        author = bundle.getString("author");
        isbn = bundle.getString("isbn");

        print_issn = bundle.getString("issn_print");
        online_issn = bundle.getString("eissn");
        eigen_factor = bundle.getString("eigen_factor");
        impact_factor = bundle.getString("impact_factor");
        peer_review = bundle.getString("peer_reviewed");
        // This string must be non-null by the time the player is ready, because
        // getYouTubeVideoId() calls contains() on it.
        YOUTUBE_LINK_URL =bundle.getString("youtube_link_url");
        isVideoFullscreen=bundle.getBoolean("full_support");
        Log.d("youtubeLink", "Link URL = " + YOUTUBE_LINK_URL);

        // Any exception raised while filling the layout is caught here and reported with a short
        // toast instead of ending the activity.
        try {
            setDataOnLayout();
        } catch (Exception e) {
            ViewExtentionsKt.showToast(this, "Error while playing video");
        }
    }

    // set data on layout
    private void setDataOnLayout() {
        // Each row follows the same pattern: a value that Utils.isStringInvalid rejects hides the
        // whole row layout, otherwise the value is written into the row's text view.
        if (!Utils.isStringInvalid(doc_title)) {
            Title.setText(doc_title);
            // The scrolling movement method lets long titles, subjects and sources scroll inside
            // their own text views, together with the touch listeners set in init().
            Title.setMovementMethod(new ScrollingMovementMethod());
        } else
            Title.setVisibility(View.GONE);

        if (!Utils.isStringInvalid(sub_category_name)) {
            DetailSubject.setText(sub_category_name);
            DetailSubject.setMovementMethod(new ScrollingMovementMethod());
        } else
            ((LinearLayout) findViewById(R.id.subject_layout)).setVisibility(View.GONE);

        if (!Utils.isStringInvalid(publisher_source)) {
            DetailSource.setText(publisher_source);
            DetailSource.setMovementMethod(new ScrollingMovementMethod());
        } else
            ((LinearLayout) findViewById(R.id.source_layout)).setVisibility(View.GONE);

        if (!Utils.isStringInvalid(publication_year))
            DetailPublicationYear.setText(publication_year);
        else
            ((LinearLayout) findViewById(R.id.publication_layout)).setVisibility(View.GONE);
        // set access_type and detailSubscribedContent on layout
        ((LinearLayout) findViewById(R.id.accesstype_layout)).setVisibility(View.VISIBLE);
        detailSubscribedContent.setVisibility(View.VISIBLE);
        if (isSubscribedContent) {
            // set subscribed icon and text
            detailSubscribedContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.subscribed, 0, 0, 0);
            detailSubscribedContent.setText(getString(R.string.Subscribed));
        }

        // The access text is built on whatever detailSubscribedContent already holds; for
        // subscribed content with access_type "open" in any letter case, the result is the
        // Subscribed string, then ", ", then the Open string, and any other non-empty access_type
        // gives Premium instead of Open.
        if (!Utils.isStringInvalid(access_type)) {
            String value = detailSubscribedContent.getText().toString();
            if (!value.isEmpty())
                value = value + ", ";

            // set open or premium text
            if (access_type.equalsIgnoreCase("Open"))
                detailSubscribedContent.setText(value + getString(R.string.Open));
            else {
                detailSubscribedContent.setText(value + getString(R.string.Premium));
            }
        } else {
            // The access row disappears only when there is neither a valid access type nor a
            // subscription; subscribed content keeps the row showing just the Subscribed text.
            if (!isSubscribedContent) {
                ((LinearLayout) findViewById(R.id.accesstype_layout)).setVisibility(View.GONE);
                detailSubscribedContent.setVisibility(View.GONE);
            }
        }

        if (language != null)
            if (!Utils.isStringInvalid(language))
                DetailLanguage.setText(language);
            else
                ((LinearLayout) findViewById(R.id.language_layout)).setVisibility(View.GONE);
        else
            ((LinearLayout) findViewById(R.id.language_layout)).setVisibility(View.GONE);

        if (!Utils.isStringInvalid(print_issn))
            DetailPrintISSN.setText(print_issn);
        else
            ((LinearLayout) findViewById(R.id.print_layout)).setVisibility(View.GONE);

        if (!Utils.isStringInvalid(online_issn))
            DetailOnlineISSN.setText(online_issn);
        else
            ((LinearLayout) findViewById(R.id.online_layout)).setVisibility(View.GONE);

        // An SJR rank of "0.0" counts as missing, so such a value hides the row rather than
        // showing a zero.
        if (Utils.isStringInvalid(sjrrank) || sjrrank.equals("0.0"))
            ((LinearLayout) findViewById(R.id.sjr_layout)).setVisibility(View.GONE);
        else
            DetailSJRRank.setText(sjrrank);

        if (!Utils.isStringInvalid(eigen_factor))
            DetailEigenFactor.setText(eigen_factor);
        else
            ((LinearLayout) findViewById(R.id.eligen_layout)).setVisibility(View.GONE);

        if (!Utils.isStringInvalid(impact_factor))
            ImpactFactor.setText(impact_factor);
        else
            ((LinearLayout) findViewById(R.id.impact_layout)).setVisibility(View.GONE);

        // A peer-review value of "0" counts as missing and hides the row; any other valid text is
        // shown as it stands.
        if (Utils.isStringInvalid(peer_review) || peer_review.equals("0"))
            ((LinearLayout) findViewById(R.id.peer_layout)).setVisibility(View.GONE);
        else
            DetailPeerReview.setText(peer_review);

        // hide the bottom panel only when none of its details is shown
        if ((Utils.isStringInvalid(sjrrank) || sjrrank.equals("0.0")) && Utils.isStringInvalid(print_issn) &&
                Utils.isStringInvalid(online_issn) && Utils.isStringInvalid(eigen_factor) && Utils.isStringInvalid(impact_factor)
                && (Utils.isStringInvalid(peer_review) || peer_review.equals("0")))
            findViewById(R.id.ll_bottom_panel).setVisibility(View.GONE);
    }

    private void init() {
        // Each view is cast to CustomTextView except the back and thumbnail images and the read
        // button, so the layout must declare those text views with that class.
        back = (ImageView) findViewById(R.id.back);
        pageTitle = (CustomTextView) findViewById(R.id.title);
        BookThumbnail = (ImageView) findViewById(R.id.imageViewBookThumbnail);
        Title = (CustomTextView) findViewById(R.id.textViewTitle);
        AuthorName = (CustomTextView) findViewById(R.id.textViewAuthorName);
        DetailSubject = (CustomTextView) findViewById(R.id.textViewDetailSubject);
        DetailPublicationYear = (CustomTextView) findViewById(R.id.textViewDetailPublicationYear);
        DetailSource = (CustomTextView) findViewById(R.id.textViewDetailSource);
        detailSubscribedContent = (CustomTextView) findViewById(R.id.textViewDetailSubscribedContent);
        DetailLanguage = (CustomTextView) findViewById(R.id.textViewDetailLanguage);
        DetailPrintISSN = (CustomTextView) findViewById(R.id.textViewDetailPrintISSN);
        DetailOnlineISSN = (CustomTextView) findViewById(R.id.textViewDetailOnlineISSN);
        DetailSJRRank = (CustomTextView) findViewById(R.id.textViewDetailSJRRank);
        DetailEigenFactor = (CustomTextView) findViewById(R.id.textViewDetailEigenFactor);
        ImpactFactor = (CustomTextView) findViewById(R.id.textViewImpactFactor);
        DetailPeerReview = (CustomTextView) findViewById(R.id.textViewDetailPeerReview);
        readButton = (Button) findViewById(R.id.buttonRead);
        // let the subject and source text views scroll inside the ScrollView
        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView01);
        // Returning false lets the touch continue to the ScrollView's own handling; the listener
        // only re-allows the parent to intercept the gesture.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                findViewById(R.id.textViewDetailSubject).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                findViewById(R.id.textViewDetailSource).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

        });

        // While a finger is on the subject text, its parent is asked not to intercept, so the drag
        // scrolls that text view rather than the whole page.
        DetailSubject.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

        });

        DetailSource.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

        });

        // Both branches set the same title; the back arrow is INVISIBLE on tablets, which keeps
        // its space in the layout, and visible on phones.
        if (isTablet) {
            pageTitle.setText("Video");
            back.setVisibility(View.INVISIBLE);
        } else {
            pageTitle.setText("Video");
            back.setVisibility(View.VISIBLE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Once the player reports ready, the extracted ID is loaded at 0 seconds, so playback
        // always starts at the beginning.
        youTubeView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(getYouTubeVideoId(), 0);
            }
        });
    }

    /**
     * Three link shapes are handled. For a watch link whose query is v=abc&t=10, splitting on "="
     * gives three pieces and the second, "abc&t", is cut at "&" to "abc". For a short link ending
     * in youtu.be/xyz?t=5, the split on "youtu.be/" leaves "xyz?t=5", which is cut at "?" to
     * "xyz". For an embed link ending in embed/qq with no "=", the split on "embed/" yields "qq".
     */
    private String getYouTubeVideoId() {
        if(validYouTubeURL(YOUTUBE_LINK_URL)){
            String[] checkUrl=YOUTUBE_LINK_URL.split("=");
            // The short-link check comes first, so a short link whose query contains "=" is still
            // parsed by its path and not by its query.
            if(checkUrl.length<2 || YOUTUBE_LINK_URL.contains("youtu.be/")){
                String[] newSplitedUrl=YOUTUBE_LINK_URL.split("embed/|youtu\\.be/");
                // When neither "embed/" nor "youtu.be/" is present, the whole link is returned.
                if(newSplitedUrl.length<2)
                    return newSplitedUrl[0];
                else
                    return newSplitedUrl[1].split("[?&#]")[0];
            }
            return checkUrl[1].split("[&#]")[0];
        }else
            return YOUTUBE_LINK_URL;
    }


    /**
     * validate youtube url
     * */
    private boolean validYouTubeURL(String youtubeLinkUrl) {

        // A plain substring test: any text containing "youtube" or "youtu.be" anywhere is treated
        // as a link to parse.
        if(youtubeLinkUrl.contains("youtube") || youtubeLinkUrl.contains("youtu.be"))
            return true;
        return false;
    }


    /**
     * This and the other empty callbacks exist only to satisfy YouTubePlayerListener; onReady is
     * the only method here that acts on player events.
     */
    @Override
    public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError) {

    }

    @Override
    public void onPlaybackQualityChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackRate playbackRate) {

    }

    @Override
    public void onReady(@NotNull YouTubePlayer youTubePlayer) {
        // Uses the same extraction and start position as the listener added in init().
        youTubePlayer.loadVideo(getYouTubeVideoId(), 0);
    }

    @Override
    public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState playerState) {

    }

    @Override
    public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String s) {

    }

    @Override
    public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player view is released after the activity's own teardown so that the player's
        // resources are freed when the screen goes away.
        youTubeView.release();
    }
}
