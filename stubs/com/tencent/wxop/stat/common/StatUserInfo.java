// Stand-in for the Tencent MTA analytics SDK: who the events belong to.
package com.tencent.wxop.stat.common;

public class StatUserInfo {

    private final String uid;
    private final String mac;
    private final int userType;

    public StatUserInfo(String uid, String mac, int userType) {
        this.uid = uid;
        this.mac = mac;
        this.userType = userType;
    }

    public String getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }

    public int getUserType() {
        return userType;
    }
}
