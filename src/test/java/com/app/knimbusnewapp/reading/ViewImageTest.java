/*
 * Signs in and opens the profile editor, turns its pager to the ID tab and taps the stored
 * front-side card. It then follows the image viewer until a fetched bitmap replaces the
 * placeholder.
 */
package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.ViewImageActivity;
import com.app.knimbusnewapp.fragments.IdAndAccessInfoFragment;

import org.junit.Test;

/** The ID card the member stored, tapped on the profile's ID tab, is loaded full size from the server (Glide). */
public class ViewImageTest extends ReadingScreens {

    @Test
    public void theStoredIdCardOpensFullSize() {
        signIn(ASHA, "Reader#2024").findViewById(R.id.tv_edit_profile).performClick();
        EditProfileActivity profile = next(EditProfileActivity.class);
        ((ViewPager2) profile.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // A one-slot array lets the lambda below store the fragment's view, since locals captured
        // by a lambda must be effectively final.
        View[] tab = new View[1];
        // The pager attaches the tab's fragment later, so the fragment list is polled until the ID
        // fragment exists and has inflated its view.
        waitFor(() -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments())
                if (f instanceof IdAndAccessInfoFragment && f.getView() != null) tab[0] = f.getView();
            return tab[0] != null;
        });
        tab[0].findViewById(R.id.iv_frontside).performClick();
        ViewImageActivity image = next(ViewImageActivity.class);
        // The extra is the server address and the card's path followed by a query string, so only
        // the prefix up to the question mark is compared.
        assertTrue(image.getIntent().getStringExtra("profile_side_image").startsWith(BASE + "/images/idcard/asha-front.png?"));
        assertTrue(texts(image).contains("Frontside Image"));
        ImageView full = image.findViewById(R.id.full_size_image_view);
        // The wait ends only when the drawable is a bitmap not created from the default_image
        // resource, that is when the fetched card has replaced the placeholder.
        waitFor(() -> full.getDrawable() instanceof BitmapDrawable && shadowOf(full.getDrawable()).getCreatedFromResId() != R.drawable.default_image);
    }
}
