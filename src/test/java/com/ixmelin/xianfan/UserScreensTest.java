/*
 * Checks the user info screen and the nick, phone, password, message, agreement and test screens.
 * Screens are either started directly with extras and a stored token, or reached by tapping
 * through from the main screen's Me tab after MainTabsTest.openMain. Results are confirmed on the
 * screens, in preferences, or by logging in through the API to read what the server stored.
 */
package com.ixmelin.xianfan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.view.activity.MainActivity;
import com.ixmelin.xianfan.core.view.activity.MessageActivity;
import com.ixmelin.xianfan.core.view.activity.ProtocolActivity;
import com.ixmelin.xianfan.core.view.activity.ResetPasswordActivity;
import com.ixmelin.xianfan.core.view.activity.ResetTelActivity;
import com.ixmelin.xianfan.core.view.activity.SetNickActivity;
import com.ixmelin.xianfan.core.view.activity.TestActivity;
import com.ixmelin.xianfan.core.view.activity.UserinfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserScreensTest extends AppTest {

    /**
     * Reads a TextView's current text for the assertions.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void userinfoShowsProfileAndOpensNickAndPhoneScreens() {
        // The nick and phone shown come straight from the intent extras.
        UserinfoActivity userinfo = start(UserinfoActivity.class, new Intent().putExtra("nick", "amy").putExtra("tel", "13800000000"));
        assertEquals("amy", text(userinfo, R.id.tv_nick));
        assertEquals("13800000000", text(userinfo, R.id.tv_tel));
        click(userinfo.findViewById(R.id.ll_nick));
        SetNickActivity setNick = follow(userinfo, SetNickActivity.class);
        // The nick screen opens prefilled with the current nick.
        assertEquals("amy", text(setNick, R.id.et_nick));
        click(userinfo.findViewById(R.id.ll_tel));
        follow(userinfo, ResetTelActivity.class);
        click(userinfo.findViewById(R.id.iv_back));
        assertTrue(userinfo.isFinishing());
    }

    @Test
    public void newNickIsSavedAndReachesUserinfoAndMeTab() throws Exception {
        String phone = newPhone();
        MainActivity main = MainTabsTest.openMain(phone);
        MainTabsTest.tab(main, 3);
        click(main.findViewById(R.id.ll_userinfo));
        UserinfoActivity userinfo = follow(main, UserinfoActivity.class);
        click(userinfo.findViewById(R.id.ll_nick));
        SetNickActivity setNick = follow(userinfo, SetNickActivity.class);
        // The delete icon clears the field, so saving right after hits the empty-nick check.
        click(setNick.findViewById(R.id.iv_delete));
        assertEquals("", text(setNick, R.id.et_nick));
        click(setNick.findViewById(R.id.tv_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(setNick, R.id.et_nick, "newnick");
        click(setNick.findViewById(R.id.tv_save));
        waitFor(setNick::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The new nick reaches the open user info screen and the main screen's Me tab without
        // either being reopened.
        assertEquals("newnick", text(userinfo, R.id.tv_nick));
        assertEquals("newnick", text(main, R.id.tv_nick));
        click(userinfo.findViewById(R.id.ll_nick));
        // Reopening the nick screen shows the new nick, so the value the user info screen passes
        // on was updated too.
        assertEquals("newnick", text(follow(userinfo, SetNickActivity.class), R.id.et_nick));
        // Logging in with "pw", the password of the account openMain uses, reads back the nick the
        // server stored.
        assertEquals("newnick", api(Constants.LOGIN, "loginname", phone, "password", "pw").getAsJsonObject("data").get("nick").getAsString());
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() throws Exception {
        String phone = newPhone();
        registerAndLogin(phone, "old");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, null);
        click(reset.findViewById(R.id.tv_reset));
        // With every field empty, the empty-password toast comes first.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_old_pwd, "wrong");
        type(reset, R.id.et_new_pwd, "new");
        type(reset, R.id.et_pw_confirm, "other");
        click(reset.findViewById(R.id.tv_reset));
        // The new passwords are compared on the screen before the old one is sent, so this toast
        // is asserted at once even though the old password is also wrong.
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_pw_confirm, "new");
        click(reset.findViewById(R.id.tv_reset));
        // A wrong old password is known only from the server's answer, so this toast is awaited.
        waitForToast("原密码错误");

        type(reset, R.id.et_old_pwd, "old");
        click(reset.findViewById(R.id.tv_reset));
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api(Constants.LOGIN, "loginname", phone, "password", "new").get("status").getAsInt());
    }

    @Test
    public void messagesListedForTheTokenAndRefusedForAnUnknownOne() throws Exception {
        registerAndLogin(newPhone(), "pw");
        MessageActivity messages = start(MessageActivity.class, null);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The list counts as loaded once an adapter is set and two rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("欢迎", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("直播预告", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // A token the server does not know makes the message request end in the relogin toast.
        prefs().edit().putString("token", "unknown").commit();
        start(MessageActivity.class, null);
        waitForToast("登录已失效，请重新登录");
    }

    @Test
    public void agreementPhoneAndTestScreensOpenWithTheirLayouts() {
        ProtocolActivity protocol = start(ProtocolActivity.class, null);
        ArrayList<View> agreement = new ArrayList<>();
        // Searches the whole window for views showing the agreement text; exactly one must match.
        protocol.getWindow().getDecorView().findViewsWithText(agreement, protocol.getString(R.string.protocol_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, agreement.size());
        click(protocol.findViewById(R.id.iv_back));
        assertTrue(protocol.isFinishing());
        for (Class<? extends Activity> screen : new Class[]{ResetTelActivity.class, TestActivity.class}) {
            // Each of these screens must inflate a single root view into the content frame.
            assertEquals(1, ((ViewGroup) start(screen, null).findViewById(android.R.id.content)).getChildCount());
        }
    }
}
