package com.app.knimbusnewapp.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.fragments.dialogs.ImagePickerDialog;
import com.app.knimbusnewapp.models.UserProfileDTO;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the profile tests share: reaching the profile's screens as a member does, and reading what was saved. */
abstract class ProfileScreens extends AppTest {
    static final String ASHA = "asha.rao@riverside.test", ASHA_PASSWORD = "Reader#2024";
    /** A small picture, as the camera or gallery would hand over. */
    static final String PICTURE = "stubs/server/files/user.png";

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The drawer header's "Edit profile" link. */
    static EditProfileActivity openEditProfile(BlankActivity home) {
        home.findViewById(R.id.tv_edit_profile).performClick();
        return next(EditProfileActivity.class);
    }

    /** Turns the profile's pager to a page and returns that page's view once it is up. */
    static View page(EditProfileActivity screen, int position, Class<? extends Fragment> type) {
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) view[0] = f.getView();
            return view[0] != null;
        });
        return view[0];
    }

    static void type(View page, int field, String text) {
        ((TextView) page.findViewById(field)).setText(text);
    }

    /** Answers the gallery the app opened with a copy of the small picture, as the system would. */
    static void answerGallery(Activity screen) throws Exception {
        Intent[] asked = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (started != null) asked[0] = started.intent;
            return asked[0] != null;
        });
        File picked = new File(screen.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        Files.copy(Paths.get(PICTURE), picked.toPath());
        shadowOf(screen).receiveResult(asked[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** The member's profile as the server last answered it (the app keeps the answer). */
    static UserProfileDTO savedProfile() {
        return new PreferenceManager(RuntimeEnvironment.getApplication()).getUserProfile().getUserProfileDTO();
    }

    /** What the server hands out at a picture's address. */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static byte[] picture() throws Exception {
        return Files.readAllBytes(Paths.get(PICTURE));
    }

    /** Waits until a dialog fragment of the given class is up in the manager, and returns it. */
    static DialogFragment waitForDialog(FragmentManager manager, Class<? extends DialogFragment> type) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : manager.getFragments())
                if (type.isInstance(f) && f.getView() != null) shown[0] = (DialogFragment) f;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** In the open image picker, chooses the gallery and answers it with the small picture. */
    static void pickFromGallery(Activity screen, FragmentManager manager) throws Exception {
        waitForDialog(manager, ImagePickerDialog.class).requireView().findViewById(R.id.tv_gallery).performClick();
        answerGallery(screen);
        waitFor(() -> manager.getFragments().stream().noneMatch(ImagePickerDialog.class::isInstance));
    }
}
