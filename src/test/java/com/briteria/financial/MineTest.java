/*
 * Drives the mine tab and the screens it leads to against a local ApiServer: profile, nickname,
 * avatar, settings, feedback and notices. Tests log in through TestSupport, open activities and
 * click by id, then assert both the views and server state such as unread counts, feedback, credit
 * and the stored avatar url. Helpers reach views that have no handle of their own: clickSheet
 * walks an action sheet by position, mineView finds the mine fragment's root, noticeRow lays out
 * the notice list so its rows exist, and longPress feeds raw touch events while advancing the
 * clock. Results of started activities are handed back with receiveResult, and work that finishes
 * on other threads is awaited by sleeping and settling in a bounded loop.
 */
package com.briteria.financial;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.acts.ActsDetailsActivity;
import com.briteria.financial.activity.mine.ChangeNickActivity;
import com.briteria.financial.activity.mine.FeedbackActivity;
import com.briteria.financial.activity.mine.NoticeActivity;
import com.briteria.financial.activity.mine.ProfileActivity;
import com.briteria.financial.activity.mine.SettingActivity;
import com.briteria.financial.activity.mine.SnatchRecordActivity;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.service.UpdateService;
import com.briteria.financial.user.UserManager;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static com.briteria.financial.TestSupport.click;
import static com.briteria.financial.TestSupport.clickDialog;
import static com.briteria.financial.TestSupport.next;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.text;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J09 mine tab (user, pull to refresh, entries), J10 profile (nickname, avatar), J13 settings (cache, help,
 * version, feedback, logout), J14 notices (read, delete, all read).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Mobile used for every login; the screens show it masked as 138****2222.
     */
    private static final String MOBILE = "13800002222";
    /**
     * Backend for the test. The last test replaces it with a newly started server after stopping
     * this one.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** Clicks an ActionSheet button (they have no ids) by its place. */
    private static void clickSheet(int index) {
        // The sheet's buttons lie two levels inside the dialog's content view, at even child
        // positions, so place 0 is child 0 and place 1 is child 2.
        ViewGroup group = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        group.getChildAt(index * 2).performClick();
        TestSupport.settle();
    }

    private static View mineView(MainActivity main) {
        // The fragment's root, the pull-to-zoom view (the <fragment> tag gives it the id fm_mine).
        return main.getSupportFragmentManager().findFragmentById(R.id.fm_mine).getView();
    }

    private static View noticeRow(NoticeActivity notices, int position) {
        RecyclerView rv = ((EasyRecyclerView) notices.findViewById(R.id.lv_notice)).getRecyclerView();
        // RecyclerView creates its child views only on layout, so the list is measured and laid
        // out at 480 by 2000 pixels first. The position is then a child index, which matches the
        // adapter position only while the list sits at its top.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(position);
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    private static void longPress(View v) {
        // Both events use the same down time t. The clock moves past the tap timeout plus the
        // long-press timeout plus 100 ms, so the long-press callback has run by the time the up
        // event arrives.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestSupport.advance(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.settle();
    }

    @Test
    public void mineTabShowsTheUserAfterLoginAndOpensItsEntries() {
        MainActivity main = open(MainActivity.class, null);
        View mine = mineView(main);
        // Before login the name is hidden. After login it shows the masked mobile, and the credit
        // shown is credit minus frozen credit.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_name).getVisibility());

        UserDBInfo user = TestSupport.login(MOBILE, "abc123");
        TestSupport.settle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_name).getVisibility());
        assertEquals("138****2222", text(mine, R.id.tv_name));
        assertEquals(String.valueOf(user.credit.subtract(user.freezeCredit).longValue()), text(mine, R.id.tv_credit));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_manager).getVisibility());
        // The new user's welcome notices are unread.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());

        // On the mine tab, pulling the header down and letting go reloads the user from the server.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        TestSupport.settle();
        // Credit is added only on the server, so the shown value can change only if the pull
        // reloads the user.
        server.addCredit(user.uid, 100);
        long t = SystemClock.uptimeMillis();
        // A down at y 100, moves to 200 and 400, and an up at 400 make a 300-pixel downward drag
        // at x 100, all stamped with the same time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            mine.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // queryUser is sent after a random delay under a second, on another thread
        String credit = String.valueOf(user.credit.subtract(user.freezeCredit).longValue() + 100);
        // Polls up to 50 times at 100 ms, about five seconds, for the new credit to appear; the
        // assertion after the loop reports any failure.
        for (int i = 0; i < 50 && !credit.equals(text(mine, R.id.tv_credit)); i++) {
            TestSupport.sleep(100);
            TestSupport.settle();
        }
        assertEquals(credit, text(mine, R.id.tv_credit));

        // The in-progress entry opens snatch records with category 1, the coupon entry opens the
        // web page with needCookie set, and the avatar opens the profile.
        click(mine, R.id.btn_underway);
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(SnatchRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("category", -1));
        click(mine, R.id.layout_coupon);
        Intent coupons = shadowOf(main).getNextStartedActivity();
        assertEquals(ActsDetailsActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getBooleanExtra("needCookie", false));
        click(mine, R.id.iv_header);
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesShowUnreadThenReadDeleteAndAllRead() {
        // The uid is kept to read the server's unread count for this user.
        long uid = TestSupport.login(MOBILE, "abc123").uid;
        MainActivity main = open(MainActivity.class, null);
        View mine = mineView(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());

        click(mine, R.id.btn_notice);
        // Peeked rather than taken, so the same intent can later return the notice screen's result
        // to main.
        Intent request = shadowOf(main).peekNextStartedActivity();
        NoticeActivity notices = next(main, NoticeActivity.class);
        // The adapter count is one more than the number of notices, so subtracting 1 leaves the
        // two welcome notices.
        assertEquals(2, ((EasyRecyclerView) notices.findViewById(R.id.lv_notice)).getRecyclerView().getAdapter().getItemCount() - 1);
        // The newest notice links a page: opening it marks it read.
        noticeRow(notices, 0).performClick();
        TestSupport.settle();
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(ActsDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("act-voucher.html"));
        // Two notices were unread; after opening the newest one, one is left.
        assertEquals(1, server.unreadMessages(uid));

        // A long press asks to delete; it does not open the notice as well.
        longPress(noticeRow(notices, 0));
        assertNull(shadowOf(notices).getNextStartedActivity());
        // Confirming deletes the notice just read, so one row remains and the unread count stays
        // at 1.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((EasyRecyclerView) notices.findViewById(R.id.lv_notice)).getRecyclerView().getAdapter().getItemCount() - 1);
        assertEquals(1, server.unreadMessages(uid));

        // Marking all as read brings the server's unread count to 0. Back must then set RESULT_OK,
        // which main receives through receiveResult and answers by hiding the unread dot.
        click(notices.getWindow().getDecorView(), R.id.tv_all_read);
        assertEquals(0, server.unreadMessages(uid));
        click(notices.getWindow().getDecorView(), R.id.btn_back);
        assertEquals(Activity.RESULT_OK, shadowOf(notices).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void changeNicknameRefusesEmptyThenSaves() {
        TestSupport.login(MOBILE, "abc123");
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(profile.getWindow().getDecorView(), R.id.layout_change_nick);
        ChangeNickActivity nick = next(profile, ChangeNickActivity.class);
        // The nickname field starts with the masked mobile, because no nickname has been set yet.
        assertEquals("138****2222", text(nick.getWindow().getDecorView(), R.id.et_name));

        ((EditText) nick.findViewById(R.id.et_name)).setText("  ");
        // Spaces alone count as empty, so a toast appears and nothing is saved.
        click(nick.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("昵称不能为空", toast());
        TestSupport.sleep(600); // the confirm button takes one tap in 500 ms

        ((EditText) nick.findViewById(R.id.et_name)).setText("星星");
        click(nick.getWindow().getDecorView(), R.id.btn_confirm);
        // Saving finishes the screen and updates both the cached user and the profile's nickname
        // view.
        assertTrue(nick.isFinishing());
        assertEquals("星星", UserManager.getInstance().getUserInfo().nickname);
        assertEquals("星星", text(profile.getWindow().getDecorView(), R.id.tv_nick));
    }

    @Test
    public void avatarFromThePickerIsUploadedAndStored() throws Exception {
        TestSupport.login(MOBILE, "abc123");
        // Storage read permission is granted up front, so the album choice goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(profile.getWindow().getDecorView(), R.id.layout_header);
        clickSheet(1); // 从手机相册选择
        // The intent the profile started for a result; receiveResult answers it below.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;

        // A small temp file is returned as the picked image, in the select_result string list
        // extra that the profile reads.
        File photo = File.createTempFile("head", ".png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        out.close();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        TestSupport.settle();
        // The avatar counts as uploaded when the cached user's head url points under the server's
        // upload path.
        assertTrue(UserManager.getInstance().getUserInfo().headSculpture.startsWith(ApiServer.BASE_URL + "upload/"));
    }

    /** The device's media provider, as far as a camera intent asks it: a scanned file keeps its uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Any call gets back a file uri for the given path under EXTRA_STREAM; every other
         * operation does nothing and returns null, 0 or true.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void avatarFromTheCameraIsUploadedAfterTheScreenWasRecreated() throws Exception {
        TestSupport.login(MOBILE, "abc123");
        // Registers the provider under the media store authority and adds a resolvable camera
        // activity, so the profile screen finds a camera for the capture intent.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The controller is kept so the screen can be recreated between the capture and its
        // result.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        TestSupport.settle();
        click(screen.get().getWindow().getDecorView(), R.id.layout_header);
        clickSheet(0); // 拍照
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;

        // The camera writes the photo; meanwhile the system recreates the screen behind it.
        FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A few bytes are written to the path the capture intent named in EXTRA_OUTPUT.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        // Recreating before the result arrives means the new instance must still know where the
        // photo was written in order to upload it.
        screen.recreate();
        TestSupport.settle();
        // The result goes to the recreated instance with no data intent, so the photo can only be
        // found through the output path saved earlier.
        shadowOf(screen.get()).receiveResult(capture, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertTrue(UserManager.getInstance().getUserInfo().headSculpture.startsWith(ApiServer.BASE_URL + "upload/"));
    }

    @Test
    public void networkErrorsAreShown() {
        TestSupport.login(MOBILE, "abc123");
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(profile.getWindow().getDecorView(), R.id.layout_change_nick);
        ChangeNickActivity nick = next(profile, ChangeNickActivity.class);
        // Both screens open while the server is up; once it stops, each confirm must show the
        // network error.
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.layout_feedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        server.stop();
        ((EditText) nick.findViewById(R.id.et_name)).setText("星星");
        TestSupport.clickShowsNetworkError(nick.getWindow().getDecorView(), R.id.btn_confirm);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多上新品");
        TestSupport.clickShowsNetworkError(feedback.getWindow().getDecorView(), R.id.btn_confirm);
    }

    @Test
    public void feedbackRefusesEmptyThenIsSent() {
        TestSupport.login(MOBILE, "abc123");
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.layout_feedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // Empty feedback sets an error on the field and sends nothing to the server.
        click(feedback.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("反馈内容不能为空", ((EditText) feedback.findViewById(R.id.et_feedback)).getError().toString());
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多上新品");
        click(feedback.getWindow().getDecorView(), R.id.btn_confirm);
        // The text reaches the server as the first feedback, and the screen then finishes.
        assertEquals("希望多上新品", server.feedbacks().get(0));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsClearCacheHelpVersionThenLogoutBackToHome() {
        TestSupport.login(MOBILE, "abc123");
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        click(mineView(main), R.id.btn_setting);
        // Peeked, so the settings screen's result can be handed back to main with the same intent
        // after logout.
        Intent request = shadowOf(main).peekNextStartedActivity();
        SettingActivity settings = next(main, SettingActivity.class);
        View root = settings.getWindow().getDecorView();
        // The cache size is shown with an M suffix, and confirming the clear dialog shows 0M.
        assertTrue(text(root, R.id.tv_cache).endsWith("M"));
        click(root, R.id.layout_cache);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0M", text(root, R.id.tv_cache));
        click(root, R.id.layout_question);
        // The help entry opens the web screen with the problem page url.
        assertEquals("http://m.shop.example/#/problem", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        // The server now reports version 2, so the update entry offers a dialog, and confirming it
        // starts UpdateService.
        server.setVersion(2, false);
        click(root, R.id.layout_update);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(UpdateService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

        // After confirmation, logout clears the login state and sets RESULT_OK; main, given that
        // result, switches back to tab 0.
        click(root, R.id.btn_exit);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertEquals(0, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void aFailedPullToRefreshLeavesLaterNoticeChecksWorking() {
        // The app is opened without network: the notices can't be checked.
        TestSupport.login(MOBILE, "abc123");
        // Stopped before MainActivity opens, so the notice check fails and the unread dot stays
        // INVISIBLE.
        server.stop();
        MainActivity main = open(MainActivity.class, null);
        View mine = mineView(main);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        TestSupport.settle();

        // Pulled to refresh, still offline: the user query fails.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            mine.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Polls up to about five seconds until the loading progress is no longer visible; the
        // settings button must then be visible again after the failed reload.
        for (int i = 0; i < 50 && mine.findViewById(R.id.loading_progress).getVisibility() == View.VISIBLE; i++) {
            TestSupport.sleep(100);
            TestSupport.settle();
        }
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_setting).getVisibility());

        // Back online (a fresh server), the user signs in anew: the account's welcome notices are
        // unread.
        server = ApiServer.start();
        TestSupport.login(MOBILE, "abc123");
        TestSupport.settle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_unread).getVisibility());
    }
}
