// Stand-in for the Tencent MTA analytics SDK: per-event overrides of app key, channel and
// version, and an "important" flag.
package com.tencent.wxop.stat;

public class StatCustomInfo {

    private String appKey;
    private String installChannel;
    private String version;
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    public String getVersion() {
        return version;
    }

    public boolean isImportant() {
        return important;
    }
}
