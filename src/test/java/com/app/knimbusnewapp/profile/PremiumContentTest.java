/*
 * Walks the premium-content screen opened from the home drawer: a group the member cannot reach
 * shows "No access", and one for sale shows "Buy". Buying meets a canceled checkout, after which
 * the test feeds payments straight into onPaymentSuccess, with a wrong signature, then a correct
 * one, then the same one again. Only the correctly signed, first-used payment turns the row's
 * action to "Explore", which then opens the section's description screen.
 */
package com.app.knimbusnewapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.PremiumContentActivity;
import com.app.knimbusnewapp.fragments.dialogs.PremiumAlertDialog;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.razorpay.PaymentData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PremiumContentTest extends ProfileScreens {

    /** The premium screen from the home screen's drawer, once the home screen has stored the library's sections. */
    static PremiumContentActivity openPremium() {
        BlankActivity home = signIn(ASHA, ASHA_PASSWORD);
        // The drawer item is used only once the section list is stored, and the screen is returned
        // only after both rows are laid out.
        waitFor(() -> new PreferenceManager(RuntimeEnvironment.getApplication()).getAllSectionsList() != null);
        drawer(home, "Premium Content", null);
        PremiumContentActivity screen = next(PremiumContentActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_premium_content);
        waitFor(() -> rows.getChildCount() == 2);
        return screen;
    }

    /** The action button of the group's row. */
    static TextView action(PremiumContentActivity screen, String group) {
        RecyclerView rows = screen.findViewById(R.id.rv_premium_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (group.equals(((TextView) row.findViewById(R.id.tv_group_name)).getText().toString()))
                return row.findViewById(R.id.btn_action);
        }
        throw new AssertionError("no row for " + group);
    }

    @Test
    public void buyingMeetsTheUnpaidCheckoutOnlyAPaymentSignedForTheOrderIsAcceptedThenExploreOpensTheSection() throws Exception {
        PremiumContentActivity screen = openPremium();
        assertEquals("Buy", action(screen, "Premium Collection").getText().toString());
        assertEquals("No access", action(screen, "Clinical Skills Pack").getText().toString());
        action(screen, "Clinical Skills Pack").performClick();
        assertTrue(texts(waitForDialog(screen.getSupportFragmentManager(), PremiumAlertDialog.class).requireView())
                .contains("You do not have access to this content."));

        action(screen, "Premium Collection").performClick();
        // In the test the checkout ends canceled, which still leaves an order on the server for
        // the member; lastOrder reads it.
        waitFor(() -> "Payment Canceled".equals(ShadowToast.getTextOfLatestToast()));
        String order = server.lastOrder(ASHA);
        // A signature that does not match the order is refused, and the row stays at "Buy".
        screen.onPaymentSuccess("pay_1", new PaymentData(order, "pay_1", "not-a-signature"));
        waitFor(() -> "Payment Verification Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Buy", action(screen, "Premium Collection").getText().toString());

        Mac mac = Mac.getInstance("HmacSHA256");
        // The signature is HMAC-SHA256 keyed with the order's secret as UTF-8 bytes, over
        // "orderId|paymentId".
        mac.init(new SecretKeySpec(server.orderSecret(order).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder signature = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the 32-byte MAC gives a 64-character
        // signature.
        for (byte b : mac.doFinal((order + "|pay_1").getBytes(StandardCharsets.UTF_8))) signature.append(String.format("%02x", b));
        screen.onPaymentSuccess("pay_1", new PaymentData(order, "pay_1", signature.toString()));
        waitFor(() -> "Explore".equals(action(screen, "Premium Collection").getText().toString()));
        // The same payment cannot be used twice.
        ShadowToast.reset();
        // The toasts were reset just above, so the earlier "Payment Verification Failed" cannot
        // satisfy this wait; only a refusal of the replayed payment can.
        screen.onPaymentSuccess("pay_1", new PaymentData(order, "pay_1", signature.toString()));
        waitFor(() -> "Payment Verification Failed".equals(ShadowToast.getTextOfLatestToast()));

        action(screen, "Premium Collection").performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        // Explore starts LibraryDescriptionActivity with the group's section id and title as
        // extras.
        assertEquals(LibraryDescriptionActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("SEC-PREM", opened[0].getStringExtra("sectionId"));
        assertEquals("Premium Collection", opened[0].getStringExtra("title"));
    }
}
