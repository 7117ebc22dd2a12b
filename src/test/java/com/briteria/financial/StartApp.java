/*
 * Starts the app's launcher activity with the local server up, then passes the splash. It prints
 * the class of the next screen and the visible texts found by `collectTexts`, then saves a
 * 1080x1920 PNG of that screen. `launch` builds whatever activity an intent names.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the API replacement up, the launcher started in Robolectric,
 * the splash let pass; prints the screen reached and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launcher);
        // The wait comes before settling so that the splash has started its next activity;
        // getNextStartedActivity would otherwise give null, and launch would fail on it.
        TestSupport.sleep(3200);
        TestSupport.settle();
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        TestSupport.settle();
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // A decor view draws nothing useful until it is measured and laid out, so it is given an
        // exact 1080x1920 size to match the bitmap before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Throws NullPointerException if the intent or its component is null, and
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with all of its children, so texts under a GONE or
        // INVISIBLE group are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are appended in depth-first order as " [text]"; a visible group holding TextViews
        // "A" and "" adds only " [A]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
