/*
 * Robolectric tests that run the app from its splash screen into the main screen against the API
 * replacement and check the three outcomes of the version check. If the version is the same, no
 * dialog appears. If it is newer and optional, the update is offered and its package is downloaded
 * and handed to the installer. If it is forced, the dialog can't be cancelled and declining closes
 * the app. setUp resets the server to its seed data, a test may then change the served version,
 * and startMain goes through the splash as a user would.
 */
package com.briteria.financial;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.SplashActivity;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.service.UpdateService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01 and J02: the splash opens MainActivity, which checks the version.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Sleeps 3200 ms of wall-clock time, then settle runs the main looper; by then the splash
        // is expected to have started MainActivity and finished, as the two asserts below check.
        TestSupport.sleep(3200);
        TestSupport.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent, so it sees whatever that intent
        // carries; settle then lets the version request's answer reach the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.settle();
        return main;
    }

    @Test
    public void splashOpensMainWithItsTabsAndNoUpdateWhenCurrent() {
        MainActivity main = startMain();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.layout_tabs);
        assertEquals(7, tabBar.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        // The badge of the tab at index 3 starts out invisible when the store holds no rows.
        TextView badge = (TextView) tabBar.getChildAt(3).findViewById(R.id.tv_badge);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        ShoppingCartInfo goods = new ShoppingCartInfo();
        goods.goodsId = 103;
        goods.count = 1;
        // One row with count 1 saved through DatabaseManager must, after the looper settles, show
        // up on the badge as the text "1" and make it visible.
        DatabaseManager.getInstance(main).save(goods);
        TestSupport.settle();
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndInstalls() throws IOException {
        // The server now reports version 2, not forced; the dialog checked below shows the app
        // takes it as newer.
        server.setVersion(2, false);
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so the download has finished
        // before the installer intent is read.
        Robolectric.buildIntentService(UpdateService.class, service).create().handleIntent();
        // The installer is started with the package the server served.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file behind the install intent's URI must hold exactly the bytes the server served
        // as the package.
        assertEquals("API replacement: placeholder update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndLaterExits() {
        server.setVersion(2, true);
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // With a forced update, declining through the negative button must finish MainActivity.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertTrue(main.isFinishing());
    }
}
