package com.ixmelin.xianfan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.view.activity.LoginActivity;
import com.ixmelin.xianfan.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, which starts once per test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/server"));
            System.setProperty("xianfan.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /**
     * Robolectric empties the main looper between tests, so an image load that a test left running
     * never ends, and the same load in the next test would wait on it: each test gets a new Glide.
     */
    @Before
    public void newGlide() throws ReflectiveOperationException {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @After
    public void idle() {
        // ButterKnife re-enables clicks through a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app's threads and main looper run for the given time. */
    protected static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that this one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    protected static String newPhone() {
        return String.format("138%08d", ++phones + System.nanoTime() % 1000000 * 100);
    }

    /** Waits until this screen opened another, then opens that one. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** Calls the stand-in directly, for setting a test up. */
    protected static JsonObject api(String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Registers a user at the stand-in; returns the profile it answered. */
    protected static JsonObject register(String phone, String password, String nick, String invite) throws IOException {
        api(Constants.SEND_PHONE_CODE, "phone", phone, "type", "0");
        return api(Constants.REGISTER, "phone", phone, "password", password, "invate", invite,
                "code", server.sentCode(phone), "nick", nick).getAsJsonObject("data");
    }

    /** Registers a user and logs in through the login screen; returns the screen it opened. */
    protected static Activity registerAndLogin(String phone, String password) throws IOException {
        register(phone, password, "nick" + phone.substring(7), "");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }
}
