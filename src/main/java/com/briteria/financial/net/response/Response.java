/*
 * Forms the shared envelope that the response classes here extend: a return code and message,
 * tokens, paging numbers, a typed data payload and a local status. isSuccess is the one method
 * with logic; it turns the return code into a yes or no and, for the authentication-error code,
 * also logs the user out, opens LoginActivity and shows a toast. Subclasses pick T, for example a
 * List of themselves.
 */
package com.briteria.financial.net.response;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;

public class Response<T> implements Serializable {
    public static final String STATUS_AUTHENTICATE_ERROR = "210060001";

    public static final String STATUS_REQEST_SUCCESS = "0";
    public static final int STATUS_NETWORK_ERROR = 3;
    public static final int STATUS_REQUEST_UNKOWN = -1;
    
    private String retcode;
    private String retmsg;

    /**
     * tokenId and tokenID are two separate fields with their own accessors; under Gson's default
     * naming each binds to its own JSON key, so setting one leaves the other unchanged.
     */
    private String tokenId;
    private Integer must;

    private String key;

    private int total;
    private int limit;
    private int offset;

    /**
     * The annotations map the JSON keys start_date, end_date and need_verify_code onto these
     * fields; renaming the Java field keeps the same key, while changing the annotation value
     * changes the key read.
     */
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    @SerializedName("need_verify_code")
    private boolean needVerifyCode;
    /**
     * As the class is Serializable, a T that is not Serializable makes Java serialization of a
     * filled response fail at runtime.
     */
    private T data;

    private Integer version;

    /**
     * 充值流水号
     */
    private String rechargeID;

    private String tokenID;

    /**
     * 接口请求状态
     */
    private int status = STATUS_REQUEST_UNKOWN;

    public T getData() {
        return data;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getKey() {
        return key;
    }

    public int getLimit() {
        return limit;
    }

    public Integer getMust() {
        return must;
    }

    public int getOffset() {
        return offset;
    }

    public String getRechargeID() {
        return rechargeID;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTokenID() {
        return tokenID;
    }

    public String getTokenId() {
        return tokenId;
    }

    public int getTotal() {
        return total;
    }

    public Integer getVersion() {
        return version;
    }

    public boolean isNeedVerifyCode() {
        return needVerifyCode;
    }

    public boolean isSuccess() {
        boolean result;
        // Switching on a null String throws NullPointerException, so null is mapped to the empty
        // string first, which falls to the default branch and yields false.
        switch (retcode == null ? "" : retcode) {
            case STATUS_AUTHENTICATE_ERROR:
                // 退出到登录页面
                UserManager.getInstance().logout();
                Context context = AppUtils.getInstance().getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // Android requires this flag to start an activity from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ToastUtil.show(context, "登录超时或者未登录，请重新登录");
                result = false;
                break;
            default:
                // Every other code, including an unknown or absent one, counts as failure unless it
                // is exactly "0".
                result = STATUS_REQEST_SUCCESS.equals(retcode);
                break;
        }
        return result;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMust(Integer must) {
        this.must = must;
    }

    public void setNeedVerifyCode(boolean needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRechargeID(String rechargeID) {
        this.rechargeID = rechargeID;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
