/*
 * Opens the notification list from the toolbar bell, reads one notification, and checks that it
 * moves from the unread list to the Read tab. The unread count handed back to home drops from 3 to
 * 2. Robolectric records started intents without launching them, so the list and detail screens
 * are built by hand from those intents. The list's result is then passed back to home as the
 * system would.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.notification.activities.NotificationActivity;
import com.app.knimbusnewapp.notification.activities.NotificationDetailActivity;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationsTest extends HomeSteps {

    @Test
    public void theBellListsTheUnreadOnesAndReadingOneTakesTheCountDown() {
        BlankActivity home = home();
        // The bell is pressed only after the stored count reaches 3, so the list opens with the
        // three unread notifications.
        waitFor(() -> new PreferenceManager(home).getNotificationCount() == 3);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_notifications, 0);
        Intent bell = nextStarted();
        assertEquals(NotificationActivity.class.getName(), bell.getComponent().getClassName());
        // The list is built from the bell's own intent so it receives the extras home sent.
        ActivityController<NotificationActivity> list = Robolectric.buildActivity(NotificationActivity.class, bell).setup();
        waitFor(() -> texts(list.get()).contains("New premium titles"));
        assertTrue(texts(list.get()).containsAll(java.util.Arrays.asList("Library hours during exams", "Remote access maintenance")));

        tap(list.get(), "New premium titles");
        NotificationDetailActivity detail = next(NotificationDetailActivity.class);
        assertTrue(texts(detail).contains("New premium titles"));
        // Pausing before the detail screen closes and resuming after mirrors the list being
        // covered and uncovered. The refreshed list is expected after resume.
        list.pause();
        detail.findViewById(R.id.back).performClick();
        list.resume();
        waitFor(() -> texts(list.get()).contains("Library hours during exams") && !texts(list.get()).contains("New premium titles"));

        // The Read tab has it now, and only it.
        list.get().findViewById(R.id.downloadTabButton).performClick();
        waitFor(() -> texts(list.get()).contains("New premium titles"));
        assertFalse(texts(list.get()).contains("Library hours during exams"));

        list.get().findViewById(R.id.back).performClick();
        // Hands the list's result code and intent to home, as finishing the list would.
        shadowOf(home).receiveResult(bell, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        // The -1 default tells a missing extra apart from a real count.
        assertEquals(2, shadowOf(list.get()).getResultIntent().getIntExtra("notificationCount", -1));
    }
}
