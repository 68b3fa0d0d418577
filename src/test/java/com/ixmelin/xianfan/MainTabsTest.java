/*
 * Drives the main screen under Robolectric against the test server that AppTest starts. Most tests
 * call openMain, which registers and logs in a new user, runs the splash screen, and follows it to
 * MainActivity once the home rooms are listed. They then switch tabs with tab and check the shown
 * views, toasts and started screens. The live room test builds its screen directly from an intent
 * and needs no login.
 */
package com.ixmelin.xianfan;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixmelin.common.widget.TabLayout.CommonTabLayout;
import com.ixmelin.xianfan.core.presenter.HomePreesnter;
import com.ixmelin.xianfan.core.view.activity.LiveRoomActivity;
import com.ixmelin.xianfan.core.view.activity.MainActivity;
import com.ixmelin.xianfan.core.view.activity.MessageActivity;
import com.ixmelin.xianfan.core.view.activity.ProtocolActivity;
import com.ixmelin.xianfan.core.view.activity.ResetPasswordActivity;
import com.ixmelin.xianfan.core.view.activity.SplashActivity;
import com.ixmelin.xianfan.core.view.activity.UserinfoActivity;
import com.ixmelin.xianfan.core.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTest {

    /** Logs a new user in, then starts the app, which caches the config and opens the main screen. */
    static MainActivity openMain(String phone) throws Exception {
        // A new phone per test gives each test its own user, so counts and points start fresh.
        registerAndLogin(phone, "pw");
        SplashActivity splash = start(SplashActivity.class, null);
        // Waiting until the splash is finishing ensures it has started the screen that follow then
        // opens.
        waitFor(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        // A set adapter shows that the home load has finished, so later checks read the list
        // without waiting.
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_live)).getAdapter() != null);
        return main;
    }

    static CommonTabLayout tab(MainActivity main, int position) {
        CommonTabLayout ctl = main.findViewById(R.id.ctl);
        // click idles the main looper, so the tab switch has run by the time this returns.
        click(ctl.getChildAt(position));
        return ctl;
    }

    /** The colour of the banner image shown; the stand-in's first banner is blue, its second green. */
    private static int colorOf(ImageView image) {
        // Assumes Glide set a GlideBitmapDrawable; pixel (2, 2) sits just inside the corner.
        return ((GlideBitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void mainShowsFourTabsAndSwitchesFragments() throws Exception {
        MainActivity main = openMain(newPhone());
        // Selecting tab 2 lets each row check that only that tab is selected and only its fragment
        // is shown.
        CommonTabLayout ctl = tab(main, 2);
        // The fragment order is taken to match the tab order.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        String[] titles = {"首页", "交易账户", "邀请有礼", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) ctl.getChildAt(i)).getText().toString());
            assertEquals(i == 2, ctl.getChildAt(i).isSelected());
            assertEquals(i != 2, fragments.get(i).isHidden());
            // Index 1 of the compound drawables is the top one, the icon above the title.
            assertTrue(((TextView) ctl.getChildAt(i)).getCompoundDrawables()[1] != null);
        }
        // The selected title is drawn in a different colour from an unselected one.
        assertTrue(((TextView) ctl.getChildAt(2)).getCurrentTextColor() != ((TextView) ctl.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void homeListsRoomsAndBannersAndChecksAccess() throws Exception {
        MainActivity main = openMain(newPhone());
        ListView lives = main.findViewById(R.id.lv_live);
        assertEquals(2, lives.getAdapter().getCount());
        // The adapter's items are the room titles.
        assertEquals("早盘直播", lives.getAdapter().getItem(0));
        LinearLayout banners = main.findViewById(R.id.ll_banner);
        assertEquals(2, banners.getChildCount());
        // Glide loads both images off the main thread, so the test waits for each of them.
        waitFor(() -> ((ImageView) banners.getChildAt(0)).getDrawable() != null && ((ImageView) banners.getChildAt(1)).getDrawable() != null);
        // Glide decodes to RGB 565 and caches its result as JPEG, so only the strongest channel is checked.
        int first = colorOf((ImageView) banners.getChildAt(0));
        int second = colorOf((ImageView) banners.getChildAt(1));
        assertTrue(Color.blue(first) > Color.green(first) && Color.green(second) > Color.blue(second));

        // The second room refuses this user and shows the no-permission toast.
        lives.performItemClick(null, 1, 1);
        assertEquals("您暂无权限观看该直播", ShadowToast.getTextOfLatestToast());
        // The first room admits the user and opens the live room with its title.
        lives.performItemClick(null, 0, 0);
        LiveRoomActivity room = follow(main, LiveRoomActivity.class);
        assertEquals("早盘直播", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        // The push URL ends with the room path and the stored login token.
        assertTrue(room.getIntent().getStringExtra("pushUrl").endsWith("/push/1?id=1&token=" + prefs().getString("token", "")));

        // A load that the server refuses leaves no room to open.
        prefs().edit().putString("token", "expired").commit();
        // A presenter of its own on the home fragment, whose only load is the refused one below.
        HomePreesnter refused = new HomePreesnter((HomeFragment) main.getSupportFragmentManager().getFragments().get(0));
        refused.getData();
        waitForToast("登录已失效，请重新登录");
        // Each pass takes one started screen off the record until none is left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Only what the click starts is looked at below.
        }
        refused.clickLive(0);
        // After a refused load, clicking the first room starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void liveRoomLoadsBothPagesAndReleasesThem() {
        // The screen is built straight from extras, so no login or server is needed, and the
        // shadow WebViews only record the URLs they are given.
        Intent intent = new Intent().putExtra("title", "room").putExtra("url", "http://127.0.0.1/live/1")
                .putExtra("pushUrl", "http://127.0.0.1/push/1?id=1&token=t");
        // setup runs the screen through create, start and resume.
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity room = controller.get();
        WebView top = room.findViewById(R.id.topView);
        WebView bottom = room.findViewById(R.id.bottomView);
        assertEquals("http://127.0.0.1/live/1", shadowOf(top).getLastLoadedUrl());
        assertEquals("http://127.0.0.1/push/1?id=1&token=t", shadowOf(bottom).getLastLoadedUrl());
        assertEquals("room", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        // Finishing only marks the screen; the controller's destroy below runs onDestroy.
        click(room.findViewById(R.id.iv_back));
        assertTrue(room.isFinishing());
        controller.destroy();
        // Both WebViews must be destroyed along with the screen.
        assertTrue(shadowOf(top).wasDestroyCalled() && shadowOf(bottom).wasDestroyCalled());
    }

    @Test
    public void tradeAccountTabShowsTheCachedAccountPage() throws Exception {
        MainActivity main = openMain(newPhone());
        tab(main, 1);
        WebView page = main.findViewById(R.id.webview);
        assertTrue(page.isShown());
        // The page loaded is the accountUrl that the splash cached in the preferences.
        assertEquals(prefs().getString("accountUrl", null), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/account"));
    }

    @Test
    public void inviteTabShowsTheInviteAndShares() throws Exception {
        MainActivity main = openMain(newPhone());
        tab(main, 2);
        // The invite link is read from the stored preferences and must contain the code query.
        String link = prefs().getString("inviteUrl", null);
        assertTrue(link.contains("invite?code="));
        assertEquals(link, ((TextView) main.findViewById(R.id.tv_invite_url)).getText().toString());
        // A new user has invited nobody, so the count reads 0.
        assertEquals("已邀请0人", ((TextView) main.findViewById(R.id.tv_invite_count)).getText().toString());
        assertEquals("每邀请一位好友注册，邀请人数加一", ((TextView) main.findViewById(R.id.tv_introduction)).getText().toString());

        click(main.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share opens the system chooser around an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("邀请你一起看直播", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the share content, a newline and the invite link.
        assertEquals("注册即可观看直播，填写我的邀请码一起来\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void meTabShowsTheProfileAndOpensItsScreens() throws Exception {
        String phone = newPhone();
        MainActivity main = openMain(phone);
        tab(main, 3);
        // registerAndLogin gives the nick "nick" plus the phone from index 7 on: for 13800000042
        // that is nick0042.
        assertEquals("nick" + phone.substring(7), ((TextView) main.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        // The test server starts a new user at 100 points.
        assertEquals("100", ((TextView) main.findViewById(R.id.tv_point)).getText().toString());

        click(main.findViewById(R.id.ll_userinfo));
        Intent userinfo = shadowOf(main).getNextStartedActivity();
        assertEquals(UserinfoActivity.class.getName(), userinfo.getComponent().getClassName());
        // The extras carry the nick and phone as shown on the tab.
        assertEquals(phone, userinfo.getStringExtra("tel"));
        assertEquals("nick" + phone.substring(7), userinfo.getStringExtra("nick"));
        int[] rows = {R.id.ll_message, R.id.ll_password, R.id.ll_protocol};
        Class<?>[] screens = {MessageActivity.class, ResetPasswordActivity.class, ProtocolActivity.class};
        // click idles the looper after each tap, which re-enables ButterKnife's shared debounce
        // before the next row is clicked.
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening the other screens leaves the main screen running.
        assertFalse(main.isFinishing());
    }
}
