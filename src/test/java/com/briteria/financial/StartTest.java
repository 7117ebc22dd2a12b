package com.briteria.financial;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TabHost;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.SplashActivity;
import com.briteria.financial.service.UpdateService;

import java.io.File;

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
        TestSupport.sleep(3200);
        TestSupport.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.settle();
        return main;
    }

    @Test
    public void splashOpensMainWithFiveTabsAndNoUpdateWhenCurrent() {
        MainActivity main = startMain();
        assertEquals(5, ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersUpdateThatDownloads() {
        server.setVersion(2, false);
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UpdateService.class, service).create().handleIntent();
        assertTrue(new File(main.getFilesDir(), UpdateService.FILE_NAME).length() > 0);
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndLaterExits() {
        server.setVersion(2, true);
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertTrue(main.isFinishing());
    }
}
