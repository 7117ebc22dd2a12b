/*
 * Runs the profile's password screens under Robolectric against the ApiServer from
 * TestSupport.server(), with the MOBILE user logged in with abc123 before each test. Helpers chain
 * the UI steps. payPwd opens the pay-password screen from the profile, going through the action
 * sheet when a pay password exists, and submit fills and confirms it. tap and toggle press the
 * no-password switch and answer the dialog it opens. The tests check toasts, the user stored in
 * UserManager and which activity was started next.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.ChangePwdActivity;
import com.briteria.financial.activity.mine.NoPwdActivity;
import com.briteria.financial.activity.mine.PayPwdActivity;
import com.briteria.financial.activity.mine.ProfileActivity;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.SlipSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static com.briteria.financial.TestSupport.click;
import static com.briteria.financial.TestSupport.next;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: login password change, pay password set / change / find and reset, no-password pay switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Kept as a constant so the first test can log in again with the new password and the find
     * flow can check the masked number.
     */
    private static final String MOBILE = "13800003333";
    private ApiServer server;

    /**
     * Runs before every test, so each test starts with a new server and a logged-in user whose
     * login password is abc123.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.login(MOBILE, "abc123");
    }

    /** Clicks an ActionSheet button (they have no ids) by its place: 0 修改, 1 找回. */
    private static void clickSheet(int index) {
        // The buttons are reached by walking the latest dialog: the content view, then its first
        // child, then that child's first child.
        ViewGroup group = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Only every other child is clicked, so index 0 reaches child 0 and index 1 reaches child
        // 2.
        group.getChildAt(index * 2).performClick();
        TestSupport.settle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * click looks views up from the window's decor view, so each activity is passed through this.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The pay password screen as the profile opens it (an ActionSheet once one is set). */
    private static PayPwdActivity payPwd(int sheetButton) {
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(root(profile), R.id.layout_pay_pwd);
        // Pass -1 when no pay password exists yet and the profile opens the screen directly. Pass
        // 0 or 1 to pick a sheet button first.
        if (sheetButton >= 0) {
            clickSheet(sheetButton);
        }
        return next(profile, PayPwdActivity.class);
    }

    private static void submit(PayPwdActivity a, String old, String pwd) {
        // old is null for the set and reset flows, which are not asked for an old password here.
        if (old != null) {
            type(a, R.id.et_old_pwd, old);
        }
        // The same value goes in both fields, so the confirmation always matches.
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_confirm_pwd, pwd);
        click(root(a), R.id.btn_confirm);
    }

    /** Taps the no-password switch; returns the pay password dialog it opens. */
    private static AlertDialog tap(NoPwdActivity a) {
        View sw = a.findViewById(R.id.switch_if_no_pwd);
        // The switch is pressed with a down event and an up event at point (1,1), both at the same
        // instant, rather than with performClick.
        long t = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // The cast assumes that the newest dialog is the pay-password dialog that the switch
        // opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the no-password switch and answers the pay password dialog. */
    private static void toggle(NoPwdActivity a, String payPwd) {
        // The dialog stays open until its positive button is handled, so the field can be filled
        // after tap returns.
        AlertDialog dialog = tap(a);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(payPwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void changeLoginPasswordRefusesWrongOldThenLogsOut() {
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(root(profile), R.id.layout_notify_pwd);
        ChangePwdActivity change = next(profile, ChangePwdActivity.class);
        type(change, R.id.et_old_pwd, "wrong1");
        type(change, R.id.et_pwd, "xyz789");
        type(change, R.id.et_confirm_pwd, "xyz789");
        // The button is enabled once all three fields hold text, even though the old password is
        // wrong.
        assertTrue(change.findViewById(R.id.btn_setting).isEnabled());
        click(root(change), R.id.btn_setting);
        assertEquals("原密码错误", toast());
        // A refused change leaves the session in place.
        assertTrue(UserManager.getInstance().isLoggedIn());

        // Only the old password is replaced, and both new fields still hold xyz789.
        type(change, R.id.et_old_pwd, "abc123");
        click(root(change), R.id.btn_setting);
        // A successful change logs the user out and starts MainActivity with index 0.
        assertFalse(UserManager.getInstance().isLoggedIn());
        Intent home = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("index", -1));
        // Logging in with xyz789 shows that the server stored the new password.
        assertNotNull(TestSupport.login(MOBILE, "xyz789"));
    }

    @Test
    public void payPasswordSetChangeFindAndReset() {
        // No pay password exists yet, so no sheet is shown.
        PayPwdActivity set = payPwd(-1);
        submit(set, null, "pay111");
        assertTrue(set.isFinishing());
        assertTrue(UserManager.getInstance().getUserInfo().payPwdExists);

        PayPwdActivity change = payPwd(0);
        // A wrong old pay password is refused by toast, and the same screen then accepts the right
        // one.
        submit(change, "pay999", "pay222");
        assertEquals("原支付密码错误", toast());
        submit(change, "pay111", "pay222");
        assertTrue(change.isFinishing());

        PayPwdActivity find = payPwd(1);
        // The phone is masked to its first three and last four digits, so 13800003333 shows as
        // 138****3333.
        assertEquals("138****3333", ((TextView) find.findViewById(R.id.tv_phone)).getText().toString());
        click(root(find), R.id.btn_code);
        // The server records the code it sent, and the test types that code back in.
        type(find, R.id.et_code, server.lastMobileCode(MOBILE));
        // This verifies the code before the new password is submitted with no old one.
        click(root(find), R.id.btn_setting);
        submit(find, null, "pay333");
        assertTrue(find.isFinishing());

        // The reset password is the one the server now takes.
        NoPwdActivity noPwd = open(NoPwdActivity.class, null);
        // pay222, set by the change step, is refused, which proves that pay333 replaced it.
        toggle(noPwd, "pay222");
        assertEquals("支付密码错误", toast());
        assertFalse(((SlipSwitch) noPwd.findViewById(R.id.switch_if_no_pwd)).isChecked());
    }

    /** The no-password screen, opened from the profile by a user whose pay password is pay111. */
    private static NoPwdActivity noPwdScreen() {
        // A pay password must exist before the switch can be used, so pay111 is set first through
        // the set flow.
        submit(payPwd(-1), null, "pay111");
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(root(profile), R.id.layout_no_pwd);
        return next(profile, NoPwdActivity.class);
    }

    @Test
    public void noPasswordPaySwitchesOnAndOffWithThePayPassword() {
        NoPwdActivity noPwd = noPwdScreen();
        SlipSwitch sw = (SlipSwitch) noPwd.findViewById(R.id.switch_if_no_pwd);
        assertFalse(sw.isChecked());

        toggle(noPwd, "pay111");
        assertTrue(sw.isChecked());
        // The stored user mirrors the switch: 1 when it is on and 0 when it is off.
        assertEquals(Integer.valueOf(1), UserManager.getInstance().getUserInfo().freeppwdSwitch);
        toggle(noPwd, "pay111");
        assertFalse(sw.isChecked());
        assertEquals(Integer.valueOf(0), UserManager.getInstance().getUserInfo().freeppwdSwitch);
    }

    @Test
    public void noPasswordDialogClosesAfterAnEmptyTryAndItsCancelKeepsTheSavedState() {
        NoPwdActivity noPwd = noPwdScreen();
        SlipSwitch sw = (SlipSwitch) noPwd.findViewById(R.id.switch_if_no_pwd);
        // An empty answer leaves the latest dialog still showing, so the same dialog can take a
        // second answer.
        toggle(noPwd, "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("pay111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // The right password closes the dialog and turns the switch on.
        assertFalse(dialog.isShowing());
        assertTrue(sw.isChecked());

        // Cancel sends nothing: the switch shows the saved state, on, again.
        tap(noPwd).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        // The stored value stays 1, so the cancel made no change on the server.
        assertTrue(sw.isChecked());
        assertEquals(Integer.valueOf(1), UserManager.getInstance().getUserInfo().freeppwdSwitch);
    }
}
