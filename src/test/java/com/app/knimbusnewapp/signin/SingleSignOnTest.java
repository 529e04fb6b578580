package com.app.knimbusnewapp.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The identity providers' own pages are not rebuilt: each test hands the app what the provider
 * would send back, by the way the provider sends it.
 */
public class SingleSignOnTest extends SignInCase {

    @Test
    public void googleAccountOfTheEnteredAddressSignsIn() throws Exception {
        Login login = enterEmail(loginScreen(), "Arjun.Nair@Riverside.test", R.id.btn_login_gsuite);
        login.findViewById(R.id.btn_login_gsuite).performClick();
        // Backed out of Google's account picker: the member stays on the sign-in screen.
        shadowOf(login).receiveResult(nextStarted(), Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login_gsuite).getVisibility());

        login.findViewById(R.id.btn_login_gsuite).performClick();
        Intent asked = nextStarted();
        // What Google's sign-in screen returns: the account, with the ID token and server code asked for.
        Intent result = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"email\":\"arjun.nair@riverside.test\","
                        + "\"tokenId\":\"id-token\",\"serverAuthCode\":\"auth-code\",\"expirationTime\":\"4102444800\","
                        + "\"obfuscatedIdentifier\":\"arjun\",\"grantedScopes\":[\"email\"]}"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, result);
        home();
    }

    @Test
    public void microsoftCallbackCaughtByTheWebViewSignsIn() {
        Login login = enterEmail(loginScreen(), "priya.shah@riverside.test", R.id.btn_login_ms);
        login.findViewById(R.id.btn_login_ms).performClick();
        Intent asked = nextStarted();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, asked).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://login.microsoftonline.com/riverside.test/oauth2/v2.0/authorize", shadowOf(web).getLastLoadedUrl());
        // Microsoft's page, once the member has signed in, sends the browser to the app's callback.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "com.app.mlibrary://accessToken=ms-access"
                + "&refreshToken=ms-refresh&loginType=microsoft&email=priya.shah%40riverside.test");
        shadowOf(login).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        home();
    }

    @Test
    public void zitadelAppLinkReachesLoginAndSignsIn() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(IntroActivity.class).findViewById(R.id.tv_skip).performClick();
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class, nextStarted()).setup();
        Login login = enterEmail(screen.get(), "kiran.joshi@riverside.test", R.id.btn_login_zd);
        login.findViewById(R.id.btn_login_zd).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://sso.riverside.test/oauth/v2/authorize", browser.getDataString());
        // After the sign-in in the browser, the library's server sends the browser to the app link.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.app.mlibrary://login?accessToken=zd-access"
                + "&refreshToken=zd-refresh&loginType=zitadel&email=kiran.joshi%40riverside.test")));
        home();
    }
}
