// Stand-in for the UMeng social share SDK: builds one share and "sends" it. Nothing leaves the
// device: share() records what would have been shared in a static list that tests can read via
// ShareAction.shared(), then reports success to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** One recorded share. */
    public static final class Share {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String text;
        public final String targetUrl;
        /** URL of the attached image, or null if none. */
        public final String imageUrl;

        Share(SHARE_MEDIA platform, String title, String text, String targetUrl, String imageUrl) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.targetUrl = targetUrl;
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "Share{" + platform + ", title=" + title + ", text=" + text
                    + ", url=" + targetUrl + ", image=" + imageUrl + "}";
        }
    }

    private static final List<Share> SHARED = new ArrayList<Share>();

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    /** The activity is not needed: nothing is shown. */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Records the share, then calls onResult(platform) on the main looper. With no platform set,
     * nothing is recorded and onError is called instead.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (target != null) {
            synchronized (SHARED) {
                SHARED.add(new Share(target, title, text, targetUrl,
                        media == null ? null : media.getUrl()));
            }
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    listener.onResult(target);
                } else {
                    listener.onError(null, new IllegalStateException("no platform set"));
                }
            }
        });
    }

    /** Test hook: every share recorded so far, oldest first (a copy). */
    public static List<Share> shared() {
        synchronized (SHARED) {
            return Collections.unmodifiableList(new ArrayList<Share>(SHARED));
        }
    }

    /** Test hook: forgets the recorded shares. */
    public static void clearShared() {
        synchronized (SHARED) {
            SHARED.clear();
        }
    }
}
