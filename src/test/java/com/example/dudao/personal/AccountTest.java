/*
 * Robolectric tests of the account screens: login by password, SMS code and WeChat, register,
 * password reset and change, WeChat binding and changing the phone. Each test drives the real
 * activity by setting its fields and clicking its views, then waits for the backend's answer. The
 * helpers start, follow, newUser, freshPhone, smsCode, text, logIn and await come from
 * PersonalScreens. Most tests make their own account with newUser or freshPhone, so they do not
 * depend on one another. SMS codes are read back with smsCode once a code has been requested.
 * installWeChat sets the WeChat account for a test, and the @After method clears it.
 */
package com.example.dudao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.view.View;

import backend.Store;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.net.Api;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, WeChat login, register, reset password, change password, bindings and phone: the real screens against the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends PersonalScreens {

    /**
     * Clears the user id so the screen starts signed out, fills mobile and password, and taps
     * login. It returns without waiting, so callers await either finishing or a prompt.
     */
    private static LoginActivity login(String mobile, String password) {
        SpUtils.putUserId("");
        LoginActivity login = start(LoginActivity.class);
        login.etLoginName.setText(mobile);
        login.etLoginPwd.setText(password);
        click(login.rlLoginDl);
        return login;
    }

    @Test
    public void logInWithPassword() {
        JsonObject user = newUser("abc123");
        LoginActivity login = login(Store.str(user, "mobile"), "abc123");
        // The screen finishing is the success signal; SpUtils must then hold the user id and pfkey
        // from the user's row.
        await(login::isFinishing);
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
        assertEquals(Store.str(user, "pfkey"), SpUtils.getPfkey());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithSmsCode() {
        JsonObject user = newUser("abc123");
        String mobile = Store.str(user, "mobile");
        SpUtils.putUserId("");
        LoginActivity login = start(LoginActivity.class);
        // Password mode is the default, and changeStyle swaps it for the code field.
        assertTrue(login.etLoginPwd.isShown() && !login.etLoginCode.isShown());
        click(login.changeStyle);
        assertTrue(login.etLoginCode.isShown() && !login.etLoginPwd.isShown());
        login.etLoginName.setText(mobile);
        click(login.tvGetCode);
        // Polls until a code exists for this mobile, which happens only after tvGetCode's request
        // is answered.
        await(() -> !smsCode(mobile).isEmpty());
        login.etLoginCode.setText(smsCode(mobile));
        click(login.rlLoginDl);
        // Waits for either outcome, so a failed login shows up as a non-empty prompt in the
        // assertion below rather than as a timeout.
        await(() -> login.isFinishing() || text(login.promptMsg).length() > 0);
        assertEquals("", text(login.promptMsg));
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
    }

    @Test
    public void loginErrorsShowInThePrompt() {
        JsonObject user = newUser("abc123");
        LoginActivity login = login(Store.str(user, "mobile"), "wrong1");
        await(() -> text(login.promptMsg).length() > 0);
        assertEquals("密码错误，可尝试验证码登录", text(login.promptMsg));
        assertFalse(login.isFinishing());

        // A freshly generated phone has no account, so the prompt says the number is not
        // registered.
        LoginActivity unknown = login(freshPhone(), "abc123");
        await(() -> text(unknown.promptMsg).length() > 0);
        assertEquals("该手机号未注册", text(unknown.promptMsg));

        // An empty password and a five-digit phone are rejected on the screen with string
        // resources, checked without waiting. No login succeeds, so the user id stays "".
        LoginActivity empty = login(Store.str(user, "mobile"), "");
        assertEquals(empty.getString(R.string.login_pws_not_is_empty), text(empty.promptMsg));
        LoginActivity badPhone = login("12345", "abc123");
        assertEquals(badPhone.getString(R.string.input_correct_format_phone_number), text(badPhone.promptMsg));
        assertEquals("", SpUtils.getUserId());
    }

    /** The phone gets WeChat, signed in to the account of the openid. */
    private static void installWeChat(String openid, String nickname) {
        // Installing a package entry under WeChat's package name is what the login screen's
        // install check sees; setAccount sets the openid, nickname and avatar that the WeChat
        // sign-in reports.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Wechat.setAccount(openid, nickname, Api.IMG_SERVICE + "/userfiles/images/avatar2.png");
    }

    @After
    public void signOutOfWeChat() {
        // Clearing the account after every test keeps one test's openid from being reported in the
        // next.
        Wechat.setAccount(null, null, null);
    }

    @Test
    public void firstWeChatLoginBindsThePhoneAndCompletesTheProfile() {
        SpUtils.putUserId("");
        LoginActivity login = start(LoginActivity.class);
        click(login.rlLoginWxdl);
        // Before WeChat is installed, the WeChat button only shows the no_install_wx toast.
        assertEquals(login.getString(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());

        // with WeChat: a first sign-in binds a phone by SMS code, then completes the new profile
        String openid = "wx-" + freshPhone();
        installWeChat(openid, "微信书友");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(login.rlLoginWxdl);
        // The sign-in answers asynchronously; once login has queued the next screen, follow builds
        // it from that intent.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BoundPhoneActivity bound = follow(login, BoundPhoneActivity.class);
        String mobile = freshPhone();
        bound.etMoblie.setText(mobile);
        click(bound.tvGetCode);
        await(() -> !smsCode(mobile).isEmpty());
        bound.etCode.setText(smsCode(mobile));
        click(bound.rlNextStep);
        await(() -> shadowOf(bound).peekNextStartedActivity() != null);

        RegisterStepActivity step = follow(bound, RegisterStepActivity.class);
        assertEquals("微信书友", text(step.etNickName));
        // The WeChat avatar is downloaded in the background, so headFile is set only later.
        await(() -> step.headFile != null);   // the WeChat avatar, downloaded
        step.etRegisterPwd.setText("wxpass1");
        click(step.rlRegisterDone);
        await(step::isFinishing);
        JsonObject user = Store.find("users", "mobile", mobile);
        assertEquals(openid, Store.str(user, "webchat"));
        assertEquals("微信书友", Store.str(user, "nickname"));
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
        // Finishing registration starts MainActivity and stores the openid and WeChat nickname on
        // the new user.
        assertEquals(MainActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());

        // the next sign-in with WeChat goes straight in
        SpUtils.putUserId("");
        LoginActivity again = start(LoginActivity.class);
        click(again.rlLoginWxdl);
        await(again::isFinishing);
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
        // The openid is now bound, so a second WeChat sign-in finishes the login screen without
        // starting any screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void returningWeChatUserKeepsTheWeChatProfile() {
        JsonObject user = newUser("abc123");
        String mobile = Store.str(user, "mobile");
        String openid = "wx-" + freshPhone();
        // A personal_wechat row holding only the openid, with no user linked to it.
        JsonObject pending = new JsonObject();   // signed in with WeChat before, never bound a phone
        pending.addProperty("webchat", openid);
        synchronized (Store.class) {
            Store.table("personal_wechat").add(pending);
        }
        installWeChat(openid, "老书友");
        SpUtils.putUserId("");
        LoginActivity login = start(LoginActivity.class);
        click(login.rlLoginWxdl);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BoundPhoneActivity bound = follow(login, BoundPhoneActivity.class);
        bound.etMoblie.setText(mobile);
        click(bound.tvGetCode);
        await(() -> !smsCode(mobile).isEmpty());
        bound.etCode.setText(smsCode(mobile));
        click(bound.rlNextStep);
        // the phone has an account: the popup asks whose profile to keep
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv1) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        await(() -> shadowOf(bound).peekNextStartedActivity() != null);
        follow(bound, RegisterStepActivity.class);
        assertEquals(openid, Store.str(user, "webchat"));
        assertEquals("老书友", Store.str(user, "nickname"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String mobile = freshPhone();
        SpUtils.putUserId("");
        RegisterActivity register = start(RegisterActivity.class);
        register.etRegisterName.setText(mobile);
        click(register.tvRegisterFsyzm);
        await(() -> !smsCode(mobile).isEmpty());
        register.etRegisterCode.setText(smsCode(mobile));
        click(register.rlNextStep);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);

        RegisterStepActivity step = follow(register, RegisterStepActivity.class);
        // A temp file holding the first bytes of a PNG signature is assigned straight to headFile,
        // so no image picker is needed for the avatar upload.
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        step.headFile = avatar;
        step.etNickName.setText("新书友");
        step.etRegisterPwd.setText("pass1234");
        click(step.rlRegisterDone);
        await(() -> step.isFinishing() || text(step.promptMsg).length() > 0);
        assertEquals(step.getString(R.string.tv_register_success), text(step.promptMsg));
        JsonObject user = Store.find("users", "mobile", mobile);
        assertEquals("新书友", Store.str(user, "nickname"));
        // The uploaded avatar's stored path must begin with /userfiles/head/.
        assertTrue(Store.str(user, "imageurl").startsWith("/userfiles/head/"));

        // the first login of the new account brings the coins-award popup; closing it closes the screen
        LoginActivity login = login(mobile, "pass1234");
        // The first login of a new account sets the coin balance to "10" and shows the award
        // popup; its close icon finishes the screen.
        await(() -> login.popupView != null);
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
        assertEquals("10", Store.str(user, "coin"));
        click(login.popupView.findViewById(R.id.iv_close));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() {
        JsonObject user = newUser("abc123");
        RegisterActivity register = start(RegisterActivity.class);
        register.etRegisterName.setText(Store.str(user, "mobile"));
        // The taken phone is refused before the code is checked, so even a never-sent code gives
        // the "already registered" prompt.
        register.etRegisterCode.setText("000000");
        click(register.rlNextStep);
        await(() -> text(register.promptMsg).length() > 0);
        assertEquals("手机号码已被注册", text(register.promptMsg));

        String mobile = freshPhone();
        register.etRegisterName.setText(mobile);
        click(register.tvRegisterFsyzm);
        await(() -> !smsCode(mobile).isEmpty());
        // Clears the old prompt, so the await below waits for the new answer.
        register.promptMsg.setText("");
        // Picks a code that surely differs from the sent one: 222222 if the sent code is 111111,
        // otherwise 111111.
        register.etRegisterCode.setText(smsCode(mobile).equals("111111") ? "222222" : "111111");
        click(register.rlNextStep);
        await(() -> text(register.promptMsg).length() > 0);
        assertEquals("验证码错误", text(register.promptMsg));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void resetAForgottenPassword() {
        JsonObject user = newUser("abc123");
        String mobile = Store.str(user, "mobile");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        forgot.etForgotName.setText(mobile);
        click(forgot.tvForgotFsyzm);
        await(() -> !smsCode(mobile).isEmpty());
        forgot.etCode.setText(smsCode(mobile));
        forgot.etNewPsw.setText("newpass1");
        forgot.etAffirmNewPsw.setText("newpass2");
        click(forgot.rlForgotZcyz);
        // The mismatch between the two new passwords is caught on the screen, so the prompt is
        // checked without waiting.
        assertEquals(forgot.getString(R.string.tv_password_different), text(forgot.promptMsg));

        forgot.etAffirmNewPsw.setText("newpass1");
        click(forgot.rlForgotZcyz);
        await(forgot::isFinishing);
        assertEquals("已成功修改密码", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login(mobile, "newpass1");
        await(login::isFinishing);
        assertEquals(Store.str(user, "userId"), SpUtils.getUserId());
    }

    @Test
    public void resetWithAWrongCodeKeepsThePassword() {
        JsonObject user = newUser("abc123");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        forgot.etForgotName.setText(Store.str(user, "mobile"));
        // No code was requested for this phone, so the reset must fail: the test waits for any
        // toast, and then the screen stays open and the password stays abc123.
        forgot.etCode.setText("999999");
        forgot.etNewPsw.setText("newpass1");
        forgot.etAffirmNewPsw.setText("newpass1");
        click(forgot.rlForgotZcyz);
        await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(forgot.isFinishing());
        assertEquals("abc123", Store.str(user, "password"));
    }

    @Test
    public void changePasswordWhenLoggedIn() {
        JsonObject user = newUser("abc123");
        String mobile = Store.str(user, "mobile");
        logIn(user);
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class);
        click(modify.tvGetCode);
        await(() -> !smsCode(mobile).isEmpty());
        modify.etCode.setText(smsCode(mobile));
        // "123" breaks the password rule shown by tv_pws_rule, which is checked on the screen with
        // no request.
        modify.etNewPws.setText("123");
        modify.etAffirmPws.setText("123");
        View submit = modify.findViewById(R.id.rl_login_dl);
        click(submit);
        assertEquals(modify.getString(R.string.tv_pws_rule), text(modify.promptMsg));

        modify.etNewPws.setText("changed1");
        modify.etAffirmPws.setText("changed1");
        click(submit);
        await(() -> text(modify.promptMsg).equals(modify.getString(R.string.tv_psw_modfily_succse)));
        assertEquals("changed1", Store.str(user, "password"));

        // After the change, the old password must give the wrong-password prompt.
        LoginActivity old = login(mobile, "abc123");
        await(() -> text(old.promptMsg).length() > 0);
        assertEquals("密码错误，可尝试验证码登录", text(old.promptMsg));
    }

    @Test
    public void bindThenUnbindWeChat() {
        JsonObject user = newUser("abc123");
        logIn(user);
        // Clears the locally saved WeChat binding, so the screen starts with the bind label.
        SpUtils.putWebChat("");
        // Building the openid from the user id gives each new user a different openid.
        String openid = "wx-" + Store.str(user, "userId");
        installWeChat(openid, "微信书友");
        AccountManageAndBoundActivity account = start(AccountManageAndBoundActivity.class);
        assertEquals(account.getString(R.string.tv_bound), text(account.tvUnbound));

        // binding goes through the WeChat sign-in
        click(account.tvUnbound);
        await(() -> text(account.tvUnbound).equals(account.getString(R.string.tv_relieve_bound)));
        assertEquals(openid, Store.str(user, "webchat"));

        // Tapping again while bound opens a confirm dialog; tv_confirm unbinds, and the stored
        // webchat becomes "".
        click(account.tvUnbound);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> text(account.tvUnbound).equals(account.getString(R.string.tv_bound)));
        assertEquals("", Store.str(user, "webchat"));
    }

    @Test
    public void changeThePhoneNumber() {
        JsonObject user = newUser("abc123");
        String old = Store.str(user, "mobile");
        logIn(user);
        AccountManageAndBoundActivity account = start(AccountManageAndBoundActivity.class);
        click(account.tvChangePhone);
        // follow is called right after the click, so the verify screen is started during the click
        // itself.
        VerifyOriginalPhoneActivity verify = follow(account, VerifyOriginalPhoneActivity.class);
        click(verify.tvGetCode);
        // The code goes to the old number, which verifies ownership before the new one is bound.
        await(() -> !smsCode(old).isEmpty());
        verify.etCode.setText(smsCode(old));
        click(verify.findViewById(R.id.rl_next_step));
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);

        BoundNewPhoneActivity bind = follow(verify, BoundNewPhoneActivity.class);
        String phone = freshPhone();
        bind.etNewPhone.setText(phone);
        click(bind.tvGetCode);
        await(() -> !smsCode(phone).isEmpty());
        bind.etCode.setText(smsCode(phone));
        click(bind.relComplete);
        await(bind::isFinishing);
        // Both the user's row and the mobile saved in SpUtils must hold the new number.
        assertEquals(phone, Store.str(user, "mobile"));
        assertEquals(phone, SpUtils.getUserMobile());
    }
}
