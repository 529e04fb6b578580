package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.DeprecatedWebViewActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.service.DownloadService;
import com.app.knimbusnewapp.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class DownloadTest extends ReadingScreens {
    static final String PDF = BASE + "/docs/RIV-D1.pdf";

    @Test
    public void aDownloadFromTheReaderIsSavedInItsRowAndOpened() throws Exception {
        LibraryDescriptionActivity books = publisher(home(), "Riverbank Press");
        Intent opened = download(openThePdf(books), PDF);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.app.knimbusnewapp.provider", opened.getData().getAuthority());
        assertEquals("application/pdf", opened.getType());
        DownloadsDataEntity row = saved(PDF);
        assertEquals(ASHA, row.getUserId());
        assertEquals("Riverbank Press", row.getPublicationName());
        assertTrue(opened.getData().getPath().endsWith("/" + row.getFilepath()));
        assertTrue(new String(Files.readAllBytes(file(row).toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));

        // the same link again opens the saved file without downloading it
        confirm(openThePdf(books), PDF);
        assertEquals(opened.getData(), nextScreen().getData());
        assertNull(shadowOf(books.getApplication()).getNextStartedService());
    }

    /** A failed download is tried again with the member's cookies, three times at most; then the reader shows the link. */
    @Test
    public void aFailedDownloadIsRetriedWithTheMembersCookies() {
        WebViewActivity reader = openThePdf(publisher(home(), "Riverbank Press"));
        WebView webView = reader.findViewById(R.id.webView);
        String missing = BASE + "/docs/RIV-D99.pdf";
        shadowOf(reader.getApplication()).clearBroadcastIntents();
        runService(reader, missing);
        waitFor(() -> missing.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(4 + 1, shadowOf(reader.getApplication()).getBroadcastIntents().size());   // four tries announce themselves, then the failure
        assertNull(saved(missing));

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        CookieManager.getInstance().removeAllCookies(null);   // the reader's session cookies are gone
        download(reader, PDF);
        assertTrue(file(saved(PDF)).isFile());
    }

    /** A file that keeps arriving shorter than the reader announced is tried three times more at most; then the reader shows the link. */
    @Test
    public void aDownloadThatStaysShortOfItsSizeIsGivenUp() {
        WebViewActivity reader = openThePdf(publisher(home(), "Riverbank Press"));
        shadowOf(reader.getApplication()).clearBroadcastIntents();
        runService(reader, PDF, 1 << 20);
        waitFor(() -> shadowOf(reader.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "DOWNLOAD_FAILED".equals(i.getAction())));
        assertNull(saved(PDF));
    }

    /** Restarted by the system after its process was killed, the service gets no request and has nothing to download. */
    @Test
    public void aStickyRestartWithoutARequestDownloadsNothing() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }

    /** In the plain reader a tapped link to a PDF is probed, the member is asked, and the download starts. */
    @Test
    public void aPdfLinkInThePlainReaderOffersTheDownload() {
        read(publisher(home(), "Open Science Collective"), "Compact Heat Exchanger Design");
        next(WebViewActivity.class);
        DeprecatedWebViewActivity reader = next(DeprecatedWebViewActivity.class);
        WebView webView = reader.findViewById(R.id.webView);
        loaded(webView);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PDF));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(reader.getApplication()).getNextStartedService()) != null);
        assertEquals(PDF, service[0].getStringExtra("downloadUrl"));
    }

    static WebViewActivity openThePdf(LibraryDescriptionActivity books) {
        read(books, "Foundations of Data Structures");
        WebViewActivity reader = next(WebViewActivity.class);
        WebView webView = reader.findViewById(R.id.webView);
        assertEquals(PDF, loaded(webView));
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);   // the web view is done with the link
        return reader;
    }

    /** Downloads the file the page leads to and returns what the reader opens it with. */
    static Intent download(WebViewActivity reader, String url) {
        runService(reader, url);
        return nextScreen();
    }

    private static void runService(WebViewActivity reader, String url) {
        runService(reader, url, 0);
    }

    /** size: the length the web view announces for the file, 0 when unknown. */
    private static void runService(WebViewActivity reader, String url, long size) {
        confirm(reader, url, size);
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(reader.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(DownloadService.class, service[0]).create().startCommand(0, 1);
    }

    /** A web view can't show a PDF: it hands the link to its download listener, and the member says yes. */
    private static void confirm(WebViewActivity reader, String url) {
        confirm(reader, url, 0);
    }

    private static void confirm(WebViewActivity reader, String url, long size) {
        shadowOf((WebView) reader.findViewById(R.id.webView)).getDownloadListener()
                .onDownloadStart(url, "Mozilla/5.0", "inline", "application/pdf", size);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
    }

    private static Intent nextScreen() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The downloads-table row of the link (Room keeps the main thread out of its queries). */
    static DownloadsDataEntity saved(String url) {
        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        try {
            return Executors.newSingleThreadExecutor().submit(() -> db.downloadsDataEntityDao().getDownloadsDataEntityWithId(Utils.getMD5Code(url))).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static File file(DownloadsDataEntity row) {
        Context app = RuntimeEnvironment.getApplication();
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + app.getString(R.string.downloadsFolder), row.getFilepath());
    }
}
