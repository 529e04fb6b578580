/*
 * Checks the screens that launch learning tools. WebviewActivityForVideeyaContent either loads a
 * bundled asset page whose script posts a form, or, for external content, loads an address
 * directly. For the form case the tests read the target and fields from the WebInterface the
 * script calls as "myObject", instead of running the script. Each item is reached through the
 * shared helpers: sign in, open the publisher, tap Read, take the next started screen and wait for
 * its first load.
 */
package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.interfaces.WebInterface;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LtiTest extends ReadingScreens {
    private static final String PAGE = "file:///android_asset/html_videeya_content.html";

    @Test
    public void magicboxContentPostsTheSignedLaunchFormFromTheAssetPage() throws Exception {
        read(publisher(home(), "Circuit Labs Ltd"), "Interactive Circuits Lab");
        WebviewActivityForVideeyaContent screen = next(WebviewActivityForVideeyaContent.class);
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals(PAGE, loaded(webView));
        // The page's script calls this object for the form, so its getters give the same target
        // and fields the posted form would carry.
        WebInterface form = (WebInterface) shadowOf(webView).getJavascriptInterface("myObject");
        assertEquals(BASE + "/magicbox/tool/501", form.getUrl());
        // getParamList returns the fields as a JSON object string; the signature is checked only
        // for presence.
        JSONObject fields = new JSONObject(form.getParamList());
        assertEquals("product-501", fields.getString("resource_link_id"));
        assertEquals(ASHA, fields.getString("user_id"));
        assertTrue(fields.has("oauth_signature"));
        assertTrue(server.reads(ASHA).contains(BASE + "/magicbox/launch?type=lti&productId=501"));
        // Reads the bundled page to confirm that its script both submits the form and takes the
        // fields from getParamList.
        try (InputStream page = screen.getAssets().open("html_videeya_content.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("function submitSagepayForm()") && html.contains("myObject.getParamList()"));
        }
    }

    /** The org's LTI tools post to their endpoint, the custom launcher to the item's own URL, external content opens the URL the server signs. */
    @Test
    public void eachLauncherPostsToItsOwnTarget() throws Exception {
        LibraryDescriptionActivity labs = publisher(home(), "Circuit Labs Ltd");
        read(labs, "Virtual Chemistry Practicals");
        assertEquals(BASE + "/lti-tool/launch", launchForm().getUrl());
        read(labs, "Virtual Biomechanics Lab");
        WebInterface custom = launchForm();
        assertEquals("https://members.physio-pedia.com/course/virtual-biomechanics-lab", custom.getUrl());
        assertEquals(custom.getUrl(), new JSONObject(custom.getParamList()).getString("tool_consumer_instance_url"));
        read(labs, "Circuit Theory Practice Tests");
        // External content skips the asset page: the web view loads the server's signed address
        // itself, so only its fixed prefix is compared.
        String external = loaded(next(WebviewActivityForVideeyaContent.class).findViewById(R.id.webView));
        assertTrue(external, external.startsWith("https://riverside.edmingle.com/course/circuit-theory?batch=7&ref=library&user="));
    }

    /**
     * Takes the next started launcher screen, asserts that it loaded the asset page, and returns
     * the interface holding its form.
     */
    private static WebInterface launchForm() {
        WebView webView = next(WebviewActivityForVideeyaContent.class).findViewById(R.id.webView);
        assertEquals(PAGE, loaded(webView));
        return (WebInterface) shadowOf(webView).getJavascriptInterface("myObject");
    }
}
