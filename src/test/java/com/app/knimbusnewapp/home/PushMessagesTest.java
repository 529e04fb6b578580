/*
 * Feeds push messages straight to the messaging service, then follows the notification it posts.
 * The intent saved in the notification's content PendingIntent is started on the splash screen,
 * which leads to home. A message with an HTML body shows a dialog with the title as header and the
 * HTML in a web view. A message of kind "item" whose body is a detail URL opens that item's
 * details. The second test checks that a refreshed push token reaches the server under the
 * member's session.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class PushMessagesTest extends HomeSteps {

    /** The message arrives, the member taps the notification it posts; returns the home screen that opens. */
    private static BlankActivity tapTheNotificationOf(RemoteMessage message) {
        // The service is created without binding, and the message is delivered by calling
        // onMessageReceived directly, as the messaging library would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent gives the intent the PendingIntent would deliver when the notification is
        // tapped.
        Robolectric.buildActivity(SplashScreen.class, shadowOf(posted.contentIntent).getSavedIntent()).setup();
        return next(BlankActivity.class);
    }

    @Test
    public void aMessageOpensTheAppOnItsTextOrOnTheItemItLinksTo() {
        home();
        tapTheNotificationOf(new RemoteMessage(Map.of("bodyHtml", "<p>The library closes at 6pm today.</p>"),
                "Early closing", "The library closes at 6pm today."));
        // The dialog is picked by its webview_description view, since other dialogs may also have
        // been shown.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.webview_description) != null).findFirst().get();
        assertEquals("Early closing", ((android.widget.TextView) dialog.findViewById(R.id.header)).getText().toString());
        String shown = shadowOf((WebView) dialog.findViewById(R.id.webview_description)).getLastLoadData().data;
        assertTrue(shown, shown.contains("closes at 6pm"));

        // The message body is the detail URL; its unique_id picks the catalogue item the details
        // screen is expected to show.
        tapTheNotificationOf(new RemoteMessage(Map.of("kind", "item"), "New in the catalogue",
                "http://127.0.0.1:" + server.port() + "/viewDetail?searchResultType=eCatalog&unique_id=RIV-D1"));
        BookDetailsActivity item = next(BookDetailsActivity.class);
        // The details screen receives the item inside the "BooksDetails" bundle extra.
        assertEquals("Foundations of Data Structures", item.getIntent().getBundleExtra("BooksDetails").getString("doc_title"));
    }

    @Test
    public void aNewPushTokenIsSentToTheServerWithTheMembersSession() {
        home();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-after-refresh");
        // Waits until the server records the new token for the member.
        waitFor(() -> "token-after-refresh".equals(server.fcmToken(ASHA)));
    }
}
