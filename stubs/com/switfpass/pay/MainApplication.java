// Stand-in for the SwiftPass (WeChat pay) SDK: holds the trade-type constant the app puts in
// its pay requests.
package com.switfpass.pay;

public final class MainApplication {

    /** Trade type for a WeChat in-app payment. */
    public static final String WX_APP_TYPE = "wx.app";

    private MainApplication() {
    }
}
