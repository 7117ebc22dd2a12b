/*
 * Base for statistics events. The constructor collects the app key, channel, version, user info, a
 * sequence index and a mid shared by every instance. A non-null custom info overrides the key,
 * channel and version when its strings are valid, and sets the importance flag. Subclasses supply
 * the event type and extra fields. toJsonString writes the shared fields into a JSON object and
 * then calls addFields. Failures are swallowed, so a bad event gives partial JSON or an empty
 * string instead of an exception.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.mid.util.MidUtil;
import com.tencent.wxop.stat.StatCustomInfo;
import com.tencent.wxop.stat.StatDeviceInfo;
import com.tencent.wxop.stat.StatManager;
import com.tencent.wxop.stat.common.StatJsonUtils;
import com.tencent.wxop.stat.common.StatUserInfo;
import com.tencent.wxop.stat.common.StatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent {
  /**
   * Static, so once a valid mid is stored, later constructors skip the local lookup.
   */
  protected static String mid = null;
  protected String appKey = null;
  protected StatUserInfo userInfo = null;
  protected String customUserId = null;
  protected String channel = null;
  protected String appVersion = null;

  protected boolean important = false;

  protected Context context;
  protected int index;
  protected int sessionIndex;
  protected long timestamp;
  private StatCustomInfo config = null;

  StatEvent(Context context, int sessionIndex, StatCustomInfo customInfo) {
    this.context = context;
    // Stored in whole seconds, not milliseconds.
    this.timestamp = (System.currentTimeMillis() / 1000L);
    this.sessionIndex = sessionIndex;
    this.channel = StatDeviceInfo.getInstallChannel(context);
    this.appVersion = StatUtils.getAppVersion(context);
    this.appKey = StatDeviceInfo.getAppKey(context);
    if (customInfo != null) {
      this.config = customInfo;
      if (StatUtils.isStringValid(this.config.getAppKey())) {
        this.appKey = this.config.getAppKey();
      }
      if (StatUtils.isStringValid(this.config.getInstallChannel())) {
        this.channel = this.config.getInstallChannel();
      }
      if (StatUtils.isStringValid(this.config.getVersion())) {
        this.appVersion = this.config.getVersion();
      }
      this.important = this.config.isImportant();
    }
    this.customUserId = StatDeviceInfo.getCustomUserId(context);
    this.userInfo = StatManager.getInstance(context).getUserInfo(context);
    // Network detector events don't take a number from the event counter.
    if (getEventType() != StatEventType.NETWORK_DETECTOR) {
      this.index = StatUtils.getNextEventIndex(context);
    } else {
      // Uses the negated type value as a fixed index, so a type value of 7 would give -7.
      this.index = (-StatEventType.NETWORK_DETECTOR.getTypeValue());
    }
    // Falls back to the locally stored mid, or "0" when none is available.
    if (!MidUtil.isMidValid(mid)) {
      mid = StatDeviceInfo.getLocalMid(context);
      if (!StatUtils.isStringValid(mid)) {
        mid = "0";
      }
    }
  }

  /**
   * Returns whatever addFields returns. It returns false if any put throws, and the json then
   * keeps only the fields written before the failure.
   */
  private boolean fillJson(JSONObject json) {
    boolean result = false;
    try {
      StatJsonUtils.putString(json, "ky", this.appKey);
      json.put("et", getEventType().getTypeValue());
      if (this.userInfo != null) {
        json.put("ui", this.userInfo.getUid());
        StatJsonUtils.putString(json, "mc", this.userInfo.getMac());
        int userType = this.userInfo.getUserType();
        json.put("ut", userType);
        // The "ia" flag is added only for user type 0 whose activation flag equals 1.
        if ((userType == 0) && (StatUtils.getActivationFlag(this.context) == 1)) {
          json.put("ia", 1);
        }
      }
      StatJsonUtils.putString(json, "cui", this.customUserId);
      // Session environment events leave out the version and channel fields.
      if (getEventType() != StatEventType.SESSION_ENV) {
        StatJsonUtils.putString(json, "av", this.appVersion);
        StatJsonUtils.putString(json, "ch", this.channel);
      }
      if (this.important) {
        json.put("impt", 1);
      }
      StatJsonUtils.putString(json, "mid", mid);
      json.put("idx", this.index);
      json.put("si", this.sessionIndex);
      json.put("ts", this.timestamp);
      json.put("dts", StatUtils.getTimeDiff(this.context, false));
      result = addFields(json);
    } catch (Throwable ignored) {
    }
    return result;
  }

  public abstract boolean addFields(JSONObject json)
      throws JSONException;

  public abstract StatEventType getEventType();

  public final Context getContext() {
    return this.context;
  }

  public final StatCustomInfo getConfig() {
    return this.config;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final boolean isImportant() {
    return this.important;
  }

  /**
   * The boolean from fillJson is ignored, so the string holds whatever fields were written, even
   * after a failure.
   */
  public final String toJsonString() {
    String str = "";
    try {
      JSONObject json = new JSONObject();
      fillJson(json);
      str = json.toString();
    } catch (Throwable ignored) {
    }
    return str;
  }
}
