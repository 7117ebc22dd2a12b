// Stand-in for the UMeng social share SDK: an image attached to a share, given by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The URL this image was made from (for tests reading recorded shares). */
    public String getUrl() {
        return url;
    }
}
