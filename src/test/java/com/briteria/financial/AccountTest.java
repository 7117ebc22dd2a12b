/*
 * Robolectric tests of the account flows against the test ApiServer: registering and logging in,
 * refusing wrong passwords and codes, resetting a password, binding a phone after a WeChat login,
 * closing recreated screens with one back press, logging out on an expired session, and showing
 * network errors. Each test drives the real activities by typing into EditTexts and clicking views
 * through TestSupport, then checks toasts, finishing state, started intents and UserManager. setUp
 * takes the server from TestSupport and logs out first, so no test starts with a user signed in.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briteria.financial.activity.mine.AddonAccountActivity;
import com.briteria.financial.activity.mine.ForgetPwdActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.fragment.FillCodeFragment;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.CountdownManager;
import com.briteria.financial.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

import static com.briteria.financial.TestSupport.click;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String MOBILE = "13800001111";
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        UserManager.getInstance().logout(); // the stored user outlives a test
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The tests use mode 0 with the login button and mode 1 with the register and code buttons.
     */
    private static Intent login(int mode) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("mode", mode);
    }

    @Test
    public void registerWithCodeThenLogin() {
        // The uid of the signed-in user must match the one the server holds for the number, both
        // the first time and after logging out and in again.
        UserDBInfo user = TestSupport.login(MOBILE, "abc123");
        assertEquals(server.uidOf(MOBILE), user.uid);
        UserManager.getInstance().logout();
        assertEquals(server.uidOf(MOBILE), TestSupport.login(MOBILE, "abc123").uid);
    }

    @Test
    public void wrongPasswordRefused() {
        TestSupport.login(MOBILE, "abc123");
        UserManager.getInstance().logout();
        LoginActivity a = open(LoginActivity.class, login(0));
        type(a, R.id.et_mobile, MOBILE);
        type(a, R.id.et_pwd, "wrong1");
        click(a, R.id.btn_login);
        // A refused login leaves the screen open and nobody logged in.
        assertFalse(a.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("手机号或密码错误", toast());
    }

    @Test
    public void wrongOrMissingCodeRefused() {
        LoginActivity a = open(LoginActivity.class, login(1));
        type(a, R.id.et_mobile, MOBILE);
        type(a, R.id.et_pwd, "abc123");
        // Registering without a code is checked before any code is requested.
        click(a, R.id.btn_register);
        assertEquals("验证码不能为空", toast());
        click(a, R.id.btn_code);
        assertFalse(a.findViewById(R.id.btn_code).isEnabled());
        String sent = server.lastMobileCode(MOBILE);
        // Whatever the server sent, the typed code differs from it: 111111 if it sent 000000,
        // otherwise 000000.
        type(a, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_register);
        assertEquals("验证码错误", toast());
        // The failed registration must not create the account on the server.
        assertNull(server.uidOf(MOBILE));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void forgetAndResetPassword() {
        TestSupport.login(MOBILE, "abc123");
        UserManager.getInstance().logout();
        LoginActivity login = open(LoginActivity.class, login(0));
        click(login, R.id.tv_forget);
        // The link only starts ForgetPwdActivity; Robolectric records the intent, and the test
        // opens that screen itself.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), started.getComponent().getClassName());
        ForgetPwdActivity a = open(ForgetPwdActivity.class, started);
        fillReset(a, "new456");
        click(a, R.id.btn_reset);
        assertTrue(a.isFinishing());
        // After the reset the old password fails and the new one works, checked by logging in with
        // each.
        assertNull(TestSupport.login(MOBILE, "abc123"));
        assertNotNull(TestSupport.login(MOBILE, "new456"));
    }

    /** Goes through the reset screen's mobile and code steps and types the new password twice. */
    private void fillReset(ForgetPwdActivity a, String pwd) {
        type(a, R.id.et_mobile, MOBILE);
        // The reset screen goes mobile, then code, then password, each step moved on by btn_next,
        // so these calls must stay in this order.
        click(a, R.id.btn_next);
        click(a, R.id.btn_code);
        type(a, R.id.et_code, server.lastMobileCode(MOBILE));
        click(a, R.id.btn_next);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_confirm_pwd, pwd);
    }

    /** Goes through the bind screen's mobile and code step and types the password twice. */
    private void fillBind(AddonAccountActivity a, String pwd) {
        type(a, R.id.et_mobile, MOBILE);
        click(a, R.id.btn_code);
        type(a, R.id.et_code, server.lastMobileCode(MOBILE));
        click(a, R.id.btn_next);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_confirm_pwd, pwd);
    }

    @Test
    public void weixinLoginBindsPhoneOfAnAccountWithPayPassword() {
        UserDBInfo old = TestSupport.login(MOBILE, "abc123");
        // The pay password is set through the API, encoded with PasswordEncoder, so the test can
        // check that binding keeps it.
        ServiceFactory.create(RuntimeEnvironment.getApplication()).setPayPassword(old.uid, PasswordEncoder.encode("654321")).toBlocking().first();
        UserManager.getInstance().logout();
        LoginActivity login = open(LoginActivity.class, login(0));
        click(login, R.id.btn_weixin);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(AddonAccountActivity.class.getName(), started.getComponent().getClassName());
        AddonAccountActivity a = open(AddonAccountActivity.class, started);
        // The bind screen is given the existing number and its password, so it binds to the old
        // account instead of making a new one.
        fillBind(a, "abc123");
        click(a, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(old.uid, UserManager.getInstance().getUserInfo().uid);
        assertTrue(UserManager.getInstance().getUserInfo().payPwdExists);
        // The user info after binding carries the old account's pay-password flag and a
        // rmbJifenRate of 0.01.
        assertEquals("0.01", UserManager.getInstance().getUserInfo().rmbJifenRate.toString());
        // Bound now: the same WeChat account signs in at once.
        UserManager.getInstance().logout();
        login = open(LoginActivity.class, login(0));
        click(login, R.id.btn_weixin);
        // The second WeChat login finishes the screen at once instead of starting the bind screen.
        assertTrue(login.isFinishing());
        assertEquals(server.uidOf(MOBILE), UserManager.getInstance().getUserInfo().uid);
    }

    /** Opens the screen the intent names, recreates it as a rotation does, and taps back once. */
    private static Activity recreateThenBack(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // After recreate, screen.get() returns the rebuilt activity, so the back click goes to the
        // new instance.
        TestSupport.settle();
        screen.recreate();
        TestSupport.settle();
        click(screen.get(), R.id.btn_back);
        return screen.get();
    }

    @Test
    public void recreatedLoginForgetAndBindScreensCloseWithOneBack() throws ClassNotFoundException {
        LoginActivity login = open(LoginActivity.class, login(0));
        click(login, R.id.tv_forget);
        Intent forget = shadowOf(login).getNextStartedActivity();
        // Clicking WeChat with no bound account starts the bind screen; both intents are kept to
        // rebuild those screens.
        click(login, R.id.btn_weixin);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(AddonAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(recreateThenBack(login(0)).isFinishing());
        assertTrue(recreateThenBack(forget).isFinishing());
        assertTrue(recreateThenBack(bind).isFinishing());
    }

    @Test
    public void expiredLoginLogsOut() {
        TestSupport.login(MOBILE, "abc123");
        server.reset(); // the server forgets the session
        // A user query now fails, and that failure alone must log the user out and start
        // LoginActivity from the application.
        assertFalse(ServiceFactory.create(RuntimeEnvironment.getApplication()).queryUser(null, null, null)
                .toBlocking().first().isSuccess());
        assertFalse(UserManager.getInstance().isLoggedIn());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void networkErrorsAreShown() {
        // A code countdown left running by an earlier test would keep the code button disabled.
        CountdownManager.getInstance().cancel(FillCodeFragment.class.getSimpleName());
        TestSupport.login(MOBILE, "abc123");
        UserManager.getInstance().logout();
        LoginActivity login = open(LoginActivity.class, login(0));
        click(login, R.id.tv_forget);
        ForgetPwdActivity reset = open(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        fillReset(reset, "new456");
        // Both screens are filled up to their last step while the server still answers, since the
        // code steps need it.
        click(login, R.id.btn_weixin);
        AddonAccountActivity bind = open(AddonAccountActivity.class, shadowOf(login).getNextStartedActivity());
        fillBind(bind, "abc123");

        // The network drops before the last step of each.
        server.stop();
        // Each final click with the server stopped must show the network error in that screen's
        // own window.
        TestSupport.clickShowsNetworkError(reset.getWindow().getDecorView(), R.id.btn_reset);
        TestSupport.clickShowsNetworkError(bind.getWindow().getDecorView(), R.id.btn_confirm);
    }
}
