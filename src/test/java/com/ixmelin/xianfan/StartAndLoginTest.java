/*
 * Checks the launch screen's routing and stored settings, and the login screen's field checks and
 * profile storage, against the test server. In the cases tried here, the launch screen ends on
 * LoginActivity or MainActivity depending on whether a token is stored, even with the server down.
 */
package com.ixmelin.xianfan;

import com.ixmelin.xianfan.core.view.activity.LoginActivity;
import com.ixmelin.xianfan.core.view.activity.MainActivity;
import com.ixmelin.xianfan.core.view.activity.SplashActivity;
import com.ixmelin.xianfan.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndLoginTest extends AppTest {

    @Test
    public void startCachesConfigAndRoutesByToken() {
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(splash::isFinishing);
        // Launch fetches share and account settings from the server and caches them in preferences
        // before finishing.
        assertEquals("邀请你一起看直播", prefs().getString("shareTitle", null));
        assertTrue(prefs().getString("accountUrl", "").endsWith("/account"));
        follow(splash, LoginActivity.class);

        // commit writes synchronously, so the token is in place before the second launch reads it;
        // a stored token, here just "t", routes to MainActivity with no login.
        prefs().edit().putString("token", "t").commit();
        SplashActivity again = start(SplashActivity.class, null);
        waitFor(again::isFinishing);
        follow(again, MainActivity.class);
    }

    @Test
    public void startRoutesWithTheServerDown() throws Exception {
        int port = server.port();
        // With the server stopped the settings request fails, yet launch must still finish and
        // route to login.
        server.stop();
        try {
            SplashActivity splash = start(SplashActivity.class, null);
            waitFor(splash::isFinishing);
            follow(splash, LoginActivity.class);
        } finally {
            // Restarting in finally on the same port with the same files keeps the server up for
            // later tests even if the assertions above fail.
            server = StandInServer.start(port, new File("stubs/server"));
        }
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresProfile() throws Exception {
        String phone = newPhone();
        register(phone, "secret", "amy", "");
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_login));
        // Empty account and password are each caught on the screen, so their toasts are asserted
        // at once.
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, phone);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "wrong");
        click(login.findViewById(R.id.tv_login));
        waitForToast("密码错误");
        // A refused login stores no token.
        assertEquals("", prefs().getString("token", ""));

        type(login, R.id.et_pwd, "secret");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertEquals("amy", prefs().getString("nick", null));
        assertTrue(!prefs().getString("token", "").isEmpty());
        assertEquals(shadowOf(login).getNextStartedActivity().getComponent().getClassName(), MainActivity.class.getName());
    }
}
