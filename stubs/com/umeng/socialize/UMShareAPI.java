// Stand-in for the UMeng social share SDK: the SDK entry point. Nothing runs in another app, so
// there is never an activity result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Does nothing: shares finish on their own in this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
