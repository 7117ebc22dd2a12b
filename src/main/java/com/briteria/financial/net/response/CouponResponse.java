/*
 * Coupon record: type, use condition and amount type, each an Integer code with a separate name
 * string, plus a subject label, a BigDecimal face value and equivalent credit, validity times, a
 * state and a uid. It extends Response typed to a list of coupons, and every field has a plain
 * getter and setter.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券
 */
public class CouponResponse extends Response<List<CouponResponse>> {
    //优惠券id
    private String couponId;

    //优惠券类型
    private Integer couponType;

    /**
     * Kept beside couponType with nothing here linking them, so setting one leaves the other
     * unchanged.
     */
    private String couponTypeName;

    //优惠券使用条件
    private Integer condType;

    /**
     * Readable form of condType, set independently of it.
     */
    private String condTypeName;

    //优惠券金额类型
    private Integer parType;

    /**
     * Readable form of parType; the amount itself is parValue.
     */
    private String parTypeName;

    //等价积分
    private BigDecimal equalCredit;

    //优惠券label
    private String subject;

    //优惠券价值金额
    private BigDecimal parValue;

    private String couponBid;

    /**
     * Held as one String; this class does not parse it.
     */
    private String relaList;

    /**
     * effectiveTime and expiredTime are primitive longs and read 0 when never set.
     */
    private long effectiveTime;

    private long expiredTime;

    private Integer state;

    private String stateName;

    /**
     * Boxed Long, so it stays null when unset.
     */
    private Long uid;

    /**
     * Leaves every field null or 0 for the setters to fill.
     */
    public CouponResponse() {
    }

    /**
     * Builds a coupon from only its label, face value and credit, leaving ids, codes, times and
     * state unset; eqvCredit is stored in equalCredit.
     */
    public CouponResponse(String subject, BigDecimal parValue, BigDecimal eqvCredit) {
        this.subject = subject;
        this.parValue = parValue;
        this.equalCredit = eqvCredit;
    }

    public Integer getCondType() {
        return condType;
    }

    public String getCondTypeName() {
        return condTypeName;
    }

    public String getCouponBid() {
        return couponBid;
    }

    public String getCouponId() {
        return couponId;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * BigDecimal, so compare with compareTo rather than equals when scale may differ (2.0 vs
     * 2.00).
     */
    public BigDecimal getEqualCredit() {
        return equalCredit;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public Integer getParType() {
        return parType;
    }

    public String getParTypeName() {
        return parTypeName;
    }

    public BigDecimal getParValue() {
        return parValue;
    }

    public String getRelaList() {
        return relaList;
    }

    public Integer getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getSubject() {
        return subject;
    }

    public Long getUid() {
        return uid;
    }

    public void setCondType(Integer condType) {
        this.condType = condType;
    }

    public void setCondTypeName(String condTypeName) {
        this.condTypeName = condTypeName;
    }

    public void setCouponBid(String couponBid) {
        this.couponBid = couponBid;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEqualCredit(BigDecimal equalCredit) {
        this.equalCredit = equalCredit;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setParType(Integer parType) {
        this.parType = parType;
    }

    public void setParTypeName(String parTypeName) {
        this.parTypeName = parTypeName;
    }

    public void setParValue(BigDecimal parValue) {
        this.parValue = parValue;
    }

    public void setRelaList(String relaList) {
        this.relaList = relaList;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
