package com.briteria.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the API replacement, and waiting for the app's background calls.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * An Rx schedulers hook can be registered only once; a second registration throws
     * IllegalStateException.
     */
    private static boolean hooked;

    /**
     * The API replacement, started once and put back to its seed data. Rx's io work (the network
     * calls) runs at once on the calling thread, so a test only has to run the main looper.
     */
    public static ApiServer server() {
        if (!hooked) {
            hooked = true;
            RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
                @Override
                public Scheduler getIOScheduler() {
                    // immediate() runs each io task on the subscribing thread before subscribe
                    // returns.
                    return Schedulers.immediate();
                }
            });
        }
        // The app's singletons outlive a test: each test gets a fresh app, database and preferences.
        setStatic(com.briteria.financial.database.DatabaseManager.class, "instance", null);
        setStatic(com.briteria.financial.util.SharedPrefsHelper.class, "instance", null);
        setStatic(com.briteria.financial.util.ToastUtil.class, "toast", null);
        // A click blocks the next ones until the main looper runs again, also past a test's end.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Every test starts logged out.
        UserManager.userDBInfo = null;
        ApiServer server = ApiServer.start();
        // Restores the seed data, so a test may change server state freely.
        server.reset();
        return server;
    }

    /**
     * Clears a static through reflection. A renamed or missing field fails fast with
     * IllegalStateException.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until it stays idle for a moment (work posted from other threads).
     */
    public static void settle() {
        // Stops after three rounds in a row that find the looper already idle, or after 100
        // rounds. At 20 ms per round that is 60 ms at best and about 2 s at most.
        int quiet = 0;
        for (int i = 0; i < 100 && quiet < 3; i++) {
            sleep(20);
            // Idleness is read before idle() runs, so a round that found work resets the count.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets time pass on the main looper (timers, countdowns), then settles.
     */
    public static void advance(long millis) {
        // Moves the looper's clock forward without sleeping. Work from other threads still needs
        // settle().
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /**
     * Signs a user in through the app's own login screen: a new mobile is registered
     * (LoginActivity mode 1, with the SMS code the server "sent"), a known one logs in with pwd.
     * Returns the stored user (null if the server refused). Call server() first.
     */
    public static UserDBInfo login(String mobile, String pwd) {
        boolean known = ApiServer.start().uidOf(mobile) != null;
        // Mode 0 is the login form and mode 1 is the registration form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("mode", known ? 0 : 1);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        settle();
        LoginActivity a = screen.get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        if (!known) {
            a.findViewById(R.id.btn_code).performClick();
            // Settling lets the code request reach the server before lastMobileCode is read.
            settle();
            ((EditText) a.findViewById(R.id.et_code)).setText(ApiServer.start().lastMobileCode(mobile));
        }
        a.findViewById(known ? R.id.btn_login : R.id.btn_register).performClick();
        settle();
        // The login screen is torn down. The result is read from UserManager, not from the screen.
        screen.pause().stop().destroy();
        return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUserInfo() : null;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Opens a screen with the intent given and lets it load. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** The screen the last click on `from` started, opened with the intent the app built. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class first makes an unexpected screen fail here with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The screen the last click on `from` started, whichever it is, opened with the intent the app built. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks, and checks that the click's failed request showed its network error. */
    public static void clickShowsNetworkError(View root, int id) {
        // Counting toasts makes sure the click showed exactly one new toast, so an older error
        // toast cannot satisfy the check.
        int shown = ShadowToast.shownToastCount();
        click(root, id);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertTrue(toast().startsWith("网络加载错误："));
    }

    public static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the last toast the app's ToastUtil showed. */
    public static String toast() {
        // ShadowToast returns null when no toast was shown, so this throws NullPointerException in
        // that case.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
