/*
 * Checks where an item's Read leads for each kind of item. The first test covers the reader
 * loading a page, with the read logged and the reader cookies set. The second covers the URL or
 * launcher flag each item type is started with, and the third the hand-off from the reader to
 * DeprecatedWebViewActivity. Most checks use started, which reads the next started intent without
 * building its screen and asserts which activity it targets.
 */
package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.DeprecatedWebViewActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.VideoPlaylistWebViewActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReadTest extends ReadingScreens {

    @Test
    public void readLogsTheReadSetsTheReaderCookiesAndLoadsThePage() {
        LibraryDescriptionActivity documents = publisher(home(), "Open Science Collective");
        read(documents, "Journal of Applied Thermodynamics");
        WebViewActivity reader = next(WebViewActivity.class);
        // The reader loads the read page itself, and the server must have logged the same address
        // for the member.
        String page = BASE + "/read/RIV-D2";
        assertEquals(page, loaded(reader.findViewById(R.id.webView)));
        assertTrue(server.reads(ASHA).contains(page));
        // The cookies are checked only by name; the cookie string is the failure message, so a
        // miss shows what was set.
        String cookies = CookieManager.getInstance().getCookie(page);
        assertTrue(cookies, cookies.contains("userId=") && cookies.contains("readerToken="));
    }

    @Test
    public void readRoutesByTheItemsUrl() {
        BlankActivity home = home();
        LibraryDescriptionActivity books = publisher(home, "Riverbank Press");
        read(books, "Foundations of Data Structures");
        // A PDF item's web_url is the file's own address, while an OPAC record opens the read page
        // of its document.
        assertEquals(BASE + "/docs/RIV-D1.pdf", started(WebViewActivity.class).getStringExtra("web_url"));
        // Searching "print copy" lists the OPAC records used below.
        SearchActivity opac = search(home, "print copy", "Physics for Engineers (print copy)");
        read(opac, "Engineering Mathematics (print copy)");
        assertEquals(BASE + "/read/RIV-D5", started(WebViewActivity.class).getStringExtra("web_url"));
        // an OPAC on the library's local network asks first
        read(opac, "Physics for Engineers (print copy)");
        // The dialog must be up and nothing started before the member answers; button1 accepts,
        // and only then is the local address opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.button1).performClick();
        assertEquals("http://192.168.10.20/opac/record/RIV-D13", started(WebViewActivity.class).getStringExtra("web_url"));

        LibraryDescriptionActivity labs = publisher(home, "Circuit Labs Ltd");
        read(labs, "Interactive Circuits Lab");
        // LTI items are started with a launcher path in ltiFlag and their product id, not a URL;
        // each of the four launcher kinds below has its own flag.
        Intent lti = started(WebviewActivityForVideeyaContent.class);
        assertEquals("/ltiLauncher", lti.getStringExtra("ltiFlag"));
        assertEquals("501", lti.getStringExtra("productId"));
        // the item's details route its Read the same way
        row(labs, "Interactive Circuits Lab").findViewById(R.id.buttonDetails).performClick();
        next(BookDetailsActivity.class).findViewById(R.id.buttonRead).performClick();
        assertEquals("/ltiLauncher", started(WebviewActivityForVideeyaContent.class).getStringExtra("ltiFlag"));
        read(labs, "Virtual Chemistry Practicals");
        assertEquals("/ltiLauncherGeneric", started(WebviewActivityForVideeyaContent.class).getStringExtra("ltiFlag"));
        read(labs, "Virtual Biomechanics Lab");
        assertEquals("/ltiLauncherCustom", started(WebviewActivityForVideeyaContent.class).getStringExtra("ltiFlag"));
        read(labs, "Circuit Theory Practice Tests");
        assertEquals("/launchCustomLtiExternalContent", started(WebviewActivityForVideeyaContent.class).getStringExtra("ltiFlag"));

        LibraryDescriptionActivity media = publisher(home, "Riverside Media Unit");
        read(media, "Lecture: Heat Transfer Basics");
        // A single video's link travels to the player in the videoDetails bundle, and a playlist's
        // goes as web_url to its own web view screen.
        assertEquals("https://www.youtube.com/watch?v=M7lc1UVf-VE",
                started(VideoPlayerActivity.class).getBundleExtra("videoDetails").getString("youtube_link_url"));
        read(media, "Playlist: Introductory Physics");
        assertEquals("https://www.youtube.com/playlist?list=PLriversidephysics01",
                started(VideoPlaylistWebViewActivity.class).getStringExtra("web_url"));
    }

    /** The reader hands the publisher platforms that need the plain web view to DeprecatedWebViewActivity, which loads the page. */
    @Test
    public void somePlatformsOpenInThePlainReader() {
        read(publisher(home(), "Open Science Collective"), "Compact Heat Exchanger Design");
        // The reader opens first and then starts the plain reader for this platform, which loads
        // the publisher's page directly.
        next(WebViewActivity.class);
        DeprecatedWebViewActivity reader = next(DeprecatedWebViewActivity.class);
        String page = "https://www.degruyter.com/document/doi/10.5555/eng-2022-0031/html";
        assertEquals(page, loaded(reader.findViewById(R.id.webView)));
    }

    /**
     * Fails unless the next started intent names the given activity class, and returns that intent
     * for the caller's checks on its extras.
     */
    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
