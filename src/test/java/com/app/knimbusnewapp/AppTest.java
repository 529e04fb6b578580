package com.app.knimbusnewapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.app.knimbusnewapp.network.ApiManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ReplacementServer;

/**
 * Base of the app's tests: the replacement server runs in-process on the port that the app's
 * resources name, and the app's screens are followed as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ReplacementServer server;

    static {
        // On a phone Retrofit (and OkHttp) see the Dalvik VM and hand their callbacks to the main
        // thread; under this host's JVM they would call back on their own threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A phone has an ANDROID_ID, which the app sends as its device id; this host has none of its own. */
    @Before
    public void giveTheDeviceAnId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
    }

    /**
     * A screen's server calls may still be on their way when a test ends; they are let finish here,
     * so that their replies don't reach the next test's screens.
     */
    @After
    public void letTheAppsCallsFinish() throws Exception {
        settle();
        freshProcess();
    }

    /**
     * Each test is a new start of the app, but the host keeps the process's static singletons:
     * the Room database (on the last test's files) and FileProvider's roots (the last test's folders).
     */
    @Before
    public void freshProcess() throws Exception {
        Field database = KnimbusRoomDatabase.class.getDeclaredField("datase");
        database.setAccessible(true);
        if (database.get(null) != null) ((KnimbusRoomDatabase) database.get(null)).close();
        database.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Waits until the app has had no server call running for half a second (a screen's loading is over). */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ApiManager.getRetroFit().callFactory()).dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** Runs the main looper, letting time pass, until the condition holds (or ten seconds are up). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started; null if none. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen of the given class, and brings that screen up. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        // Intents to the system's own screens (the permission prompt) have no component here.
        waitFor(() -> (started[0] = nextStarted()) != null && started[0].getComponent() != null);
        assertTrue("started " + started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /**
     * Starts the app from its launcher and signs in through its screens (intro, e-mail, password);
     * returns the home screen it reaches, once it has loaded.
     */
    protected static BlankActivity signIn(String email, String password) {
        Robolectric.buildActivity(SplashScreen.class).setup();
        IntroActivity intro = next(IntroActivity.class);
        intro.findViewById(R.id.tv_skip).performClick();
        Login login = next(Login.class);
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        login.findViewById(R.id.btn_next).performClick();
        View passwordStage = login.findViewById(R.id.til_password);
        waitFor(() -> passwordStage.getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        BlankActivity home = next(BlankActivity.class);
        settle();
        return home;
    }

    /** The texts shown on the screen, in the order of its views. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in the order of its views. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown view under this one, in the order of the views, whose text is the given text; null if none. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text: the click goes to the nearest view under it that takes clicks. */
    protected static void tap(View root, String text) {
        assertTrue("no " + text + " on screen", tapIn(root, text));
    }

    protected static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static boolean tapIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapIn(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the home screen's drawer and taps a header, once the drawer has it, or (child not null) an entry under it. */
    protected static void drawer(BlankActivity home, String header, String child) {
        home.findViewById(R.id.iv_menu).performClick();
        ExpandableListView list = home.findViewById(R.id.left_drawer);
        int[] group = {-1};
        waitFor(() -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
                if (header.equals(adapter.getGroup(g))) group[0] = g;
            return group[0] >= 0;
        });
        long packed = ExpandableListView.getPackedPositionForGroup(group[0]);
        if (child != null) {
            list.expandGroup(group[0]);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int c = 0; c < adapter.getChildrenCount(group[0]); c++) {
                if (child.equals(adapter.getChild(group[0], c))) packed = ExpandableListView.getPackedPositionForChild(group[0], c);
            }
        }
        list.performItemClick(null, list.getFlatListPosition(packed), group[0]);
    }
}
