/*
 * Holds the fields of a settlement response as a plain bean with getters and setters and no logic
 * of its own; it extends Response typed with itself.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;

public class SettleResponse extends Response<SettleResponse> {


    /**
     * Integer and BigDecimal fields stay null when never set, while the long fields default to 0,
     * so callers cannot tell an unset long from a real zero.
     */
    private Integer andrChkRslt;
    private BigDecimal freeppwdQuota;
    private Integer freeppwdSwitch;
    private String goodsId;
    private Integer needPayPwd;
    /**
     * Trade amounts are whole long values here, unlike the BigDecimal quota above.
     */
    private long tradeAmount;
    private long tradeBalance;
    private long uid;

    public Integer getAndrChkRslt() {
        return andrChkRslt;
    }

    public BigDecimal getFreeppwdQuota() {
        return freeppwdQuota;
    }

    public Integer getFreeppwdSwitch() {
        return freeppwdSwitch;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getNeedPayPwd() {
        return needPayPwd;
    }

    public long getTradeAmount() {
        return tradeAmount;
    }

    public long getTradeBalance() {
        return tradeBalance;
    }

    public long getUid() {
        return uid;
    }

    public void setAndrChkRslt(Integer andrChkRslt) {
        this.andrChkRslt = andrChkRslt;
    }

    public void setFreeppwdQuota(BigDecimal freeppwdQuota) {
        this.freeppwdQuota = freeppwdQuota;
    }

    public void setFreeppwdSwitch(Integer freeppwdSwitch) {
        this.freeppwdSwitch = freeppwdSwitch;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNeedPayPwd(Integer needPayPwd) {
        this.needPayPwd = needPayPwd;
    }

    public void setTradeAmount(long tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeBalance(long tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
