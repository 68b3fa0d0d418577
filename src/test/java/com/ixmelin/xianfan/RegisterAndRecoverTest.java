/*
 * Drives the registration and password-recovery screens against the test server, checking each
 * step's field checks, toasts and the extras handed to the next screen. Checks made on the screen,
 * such as an empty phone, are asserted right after the tap. Anything the server answers is awaited
 * with waitFor or waitForToast. The SMS code is read back from the server with sentCode and typed
 * into the fields. Every test that starts a resend countdown on a screen runs it out with
 * endCountdown before returning. The step-two screens are started directly with the tel and code
 * extras that step one is shown to pass.
 */
package com.ixmelin.xianfan;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.againstsky.verificationcode.VerificationCodeView;
import com.google.gson.JsonObject;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.view.activity.GetbackPwd2Activity;
import com.ixmelin.xianfan.core.view.activity.GetbackPwdActivity;
import com.ixmelin.xianfan.core.view.activity.LoginActivity;
import com.ixmelin.xianfan.core.view.activity.MainActivity;
import com.ixmelin.xianfan.core.view.activity.Register2Activity;
import com.ixmelin.xianfan.core.view.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterAndRecoverTest extends AppTest {

    /**
     * Returns the code with its first character swapped so it can never match: a leading '1'
     * becomes '2' and anything else becomes '1', so "123456" gives "223456" and "456789" gives
     * "156789". The code must have at least one character.
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    /**
     * Reads a TextView's current text; the countdown and button checks compare against it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the presenter's running resend countdown end after two seconds instead of 60. */
    private static void endCountdown(Activity activity, int button) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the activity and its
        // presenter must each declare their field directly, or this throws NoSuchFieldException.
        Field presenterField = activity.getClass().getDeclaredField("presenter");
        presenterField.setAccessible(true);
        Object presenter = presenterField.get(activity);
        Field time = presenter.getClass().getDeclaredField("time");
        time.setAccessible(true);
        // Setting the remaining count to 2 leaves one more visible tick before the button resets.
        time.setInt(presenter, 2);
        // Waiting for the one-second text first confirms the shortened count is in effect before
        // the reset text is awaited.
        waitFor(() -> "1秒后重新发送".equals(text(activity, button)));
        waitFor(() -> "获取验证码".equals(text(activity, button)));
    }

    @Test
    public void registerStepOneSendsAndVerifiesTheSmsCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        // With no phone entered the toast appears without any server call, so it is asserted at
        // once.
        click(register.findViewById(R.id.tv_get_verify_code));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(register, R.id.et_tel, phone);
        click(register.findViewById(R.id.tv_get_verify_code));
        // The 59-second text shows the send went through and the countdown started; only then is
        // the code read back from the server.
        waitFor(() -> "59秒后重新发送".equals(text(register, R.id.tv_get_verify_code)));
        String code = server.sentCode(phone);
        // A code that differs from the sent one only in its first digit must still be refused.
        type(register, R.id.et_validate_code, wrong(code));
        click(register.findViewById(R.id.tv_next));
        waitForToast("验证码错误");

        type(register, R.id.et_validate_code, code);
        click(register.findViewById(R.id.tv_next));
        // Step one finishing is the sign that the code was accepted and step two was started.
        waitFor(register::isFinishing);
        Register2Activity step2 = follow(register, Register2Activity.class);
        assertEquals(phone, step2.getIntent().getStringExtra("tel"));
        assertEquals(code, step2.getIntent().getStringExtra("code"));
        // The countdown is still running on the finished screen, so it is run out here.
        endCountdown(register, R.id.tv_get_verify_code);
    }

    @Test
    public void registerCodeRefusedForTakenPhoneAndCountdownEnds() throws Exception {
        String phone = newPhone();
        // Registering the phone first makes the later send request hit the already-registered
        // case.
        register(phone, "pw", "taken", "");
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_tel, phone);
        click(register.findViewById(R.id.tv_get_verify_code));
        waitForToast("该手机号已注册");
        // Even though the send was refused, the button stays disabled for the countdown, and only
        // ending the countdown makes it clickable again.
        assertFalse(register.findViewById(R.id.tv_get_verify_code).isClickable());
        endCountdown(register, R.id.tv_get_verify_code);
        assertTrue(register.findViewById(R.id.tv_get_verify_code).isClickable());
    }

    @Test
    public void registerStepTwoChecksFieldsRegistersAndCountsTheInvite() throws Exception {
        // The inviter's returned object carries its invite key and phone, used below to fill the
        // invite field and to log the inviter back in.
        JsonObject inviter = register(newPhone(), "pw", "inviter", "");
        String phone = newPhone();
        // Requests a code directly with type "0" so step two can be opened without step one; the
        // recovery step-two test uses type "1" instead.
        api(Constants.SEND_PHONE_CODE, "phone", phone, "type", "0");
        Intent intent = new Intent().putExtra("tel", phone).putExtra("code", server.sentCode(phone));
        Register2Activity register = start(Register2Activity.class, intent);
        // The nick is checked before the password: with both empty, the nick toast comes first.
        click(register.findViewById(R.id.tv_finished));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_nick, "bob");
        click(register.findViewById(R.id.tv_finished));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_pwd, "pw2");
        type(register, R.id.et_invite_code, inviter.get("key").getAsString());
        click(register.findViewById(R.id.tv_finished));
        waitFor(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // A successful registration stores the nick in preferences and moves on to the main
        // screen.
        assertEquals("bob", prefs().getString("nick", null));
        follow(register, MainActivity.class);

        // Login status 0 means accepted with the new password; the recovery test shows status 1
        // for a refused one.
        assertEquals(0, api(Constants.LOGIN, "loginname", phone, "password", "pw2").get("status").getAsInt());
        JsonObject again = api(Constants.LOGIN, "loginname", inviter.get("phone").getAsString(), "password", "pw");
        // The inviter's invateCount of 1 shows that the invite key entered above was credited.
        assertEquals(1, again.getAsJsonObject("data").get("invateCount").getAsInt());
    }

    @Test
    public void recoverStepOneChecksPictureCodeThenSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "old", "amy", "");
        GetbackPwdActivity getback = start(GetbackPwdActivity.class, null);
        // The picture code is read from the view so the test can type both a wrong and the right
        // value.
        String picture = ((VerificationCodeView) getback.findViewById(R.id.vcv)).getVerificationCode();
        click(getback.findViewById(R.id.tv_get_sms_code));
        assertEquals("请输入手机号和图片验证码！", ShadowToast.getTextOfLatestToast());
        type(getback, R.id.et_tel, phone);
        // Builds a wrong answer from the picture code: an all-lowercase code is upper-cased and
        // given an extra "x", so "ab3d" becomes "AB3Dx" and a digits-only "1234" becomes "1234x";
        // any other code is lower-cased, so "Ab3d" becomes "ab3d". That last case differs only in
        // letter case, so the test expects the picture check to be case-sensitive.
        type(getback, R.id.et_validate_code, picture.toLowerCase().equals(picture) ? picture.toUpperCase() + "x" : picture.toLowerCase());
        click(getback.findViewById(R.id.tv_get_sms_code));
        // The picture check is made on the screen, so its toast is there at once without waiting.
        assertEquals("图片验证码不正确！", ShadowToast.getTextOfLatestToast());

        type(getback, R.id.et_validate_code, picture);
        click(getback.findViewById(R.id.tv_get_sms_code));
        waitFor(() -> "59秒后重新发送".equals(text(getback, R.id.tv_get_sms_code)));
        // The send button is disabled while the countdown runs.
        assertFalse(getback.findViewById(R.id.tv_get_sms_code).isClickable());
        String code = server.sentCode(phone);
        type(getback, R.id.et_sms_code, code);
        click(getback.findViewById(R.id.tv_next));
        GetbackPwd2Activity step2 = waitForNext(getback, GetbackPwd2Activity.class);
        assertEquals(phone, step2.getIntent().getStringExtra("tel"));
        assertEquals(code, step2.getIntent().getStringExtra("code"));
        endCountdown(getback, R.id.tv_get_sms_code);
    }

    @Test
    public void recoverCodeRefusedForUnknownPhoneAndCountdownEnds() throws Exception {
        GetbackPwdActivity getback = start(GetbackPwdActivity.class, null);
        // A fresh number was never registered, so the server refuses to send a code even though
        // the picture code is right.
        type(getback, R.id.et_tel, newPhone());
        type(getback, R.id.et_validate_code, ((VerificationCodeView) getback.findViewById(R.id.vcv)).getVerificationCode());
        click(getback.findViewById(R.id.tv_get_sms_code));
        waitForToast("该手机号未注册");
        endCountdown(getback, R.id.tv_get_sms_code);
        assertTrue(getback.findViewById(R.id.tv_get_sms_code).isClickable());

        // Since no code was sent, going on is refused before the typed code is checked at all.
        type(getback, R.id.et_sms_code, "123456");
        click(getback.findViewById(R.id.tv_next));
        waitForToast("请先获取验证码");
    }

    @Test
    public void recoverStepTwoChecksPasswordsAndResets() throws Exception {
        String phone = newPhone();
        register(phone, "old", "amy", "");
        // Type "1" requests the recovery code directly, so step two can be opened without step
        // one.
        api(Constants.SEND_PHONE_CODE, "phone", phone, "type", "1");
        Intent intent = new Intent().putExtra("tel", phone).putExtra("code", server.sentCode(phone));
        GetbackPwd2Activity reset = start(GetbackPwd2Activity.class, intent);
        click(reset.findViewById(R.id.tv_reset));
        // With nothing entered, the empty-password toast comes first.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_pwd, "new");
        type(reset, R.id.et_pw_confirm, "other");
        click(reset.findViewById(R.id.tv_reset));
        // Passwords that differ are caught on the screen, so this toast is also asserted without
        // waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_pw_confirm, "new");
        click(reset.findViewById(R.id.tv_reset));
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());
        follow(reset, LoginActivity.class);
        assertEquals(0, api(Constants.LOGIN, "loginname", phone, "password", "new").get("status").getAsInt());
        // Login with the old password now gets status 1, so the reset replaced it.
        assertEquals(1, api(Constants.LOGIN, "loginname", phone, "password", "old").get("status").getAsInt());
    }
}
