// Stand-in for the UMeng social share SDK: the share target platforms the app refers to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    RENREN
}
