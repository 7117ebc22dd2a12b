/*
 * Describes one trade record together with a list of TradeResponse details, amounts, status codes
 * and user display data. The only constructor takes the detail list, so every instance starts with
 * detailInfos set and all other fields at their defaults until the setters fill them. It extends
 * Response typed with a list of itself. Apart from storing the list, the class has no logic.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;
import java.util.List;

public class TradeListInfo extends Response<List<TradeListInfo>> {

    /**
     * createTime and modifyTime are primitive and read 0 when unset, while discount and uid are
     * boxed and read null.
     */
    private long createTime;
    private List<TradeResponse> detailInfos;
    private Long discount;
    private String freezeListid;// 冻结流水ID
    private String goodsId;
    private String headSculpture;
    private String listId;
    private Integer listType;
    private Integer lstate;// 状态
    private String mark;
    private long modifyTime;
    private String nickname;
    private Integer payMode;
    private String rechargeListid;
    private String sign;
    private Integer state;// 订单状态
    /**
     * Amounts here are BigDecimal, unlike the long tradeAmount and tradeBalance in SettleResponse.
     * A value such as 12.50 keeps its scale, so compare amounts with compareTo rather than equals
     * whenever the scales may differ.
     */
    private BigDecimal tradeAmount;
    private BigDecimal tradeBalance;
    private Long uid;
    private String userName;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getDetailInfos; passing null leaves detailInfos null.
     */
    public TradeListInfo(List<TradeResponse> detailInfo) {

        this.detailInfos=detailInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's details.
     */
    public List<TradeResponse> getDetailInfos() {
        return detailInfos;
    }

    public Long getDiscount() {
        return discount;
    }

    public String getFreezeListid() {
        return freezeListid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getListId() {
        return listId;
    }

    public Integer getListType() {
        return listType;
    }

    public Integer getLstate() {
        return lstate;
    }

    public String getMark() {
        return mark;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public String getRechargeListid() {
        return rechargeListid;
    }

    public String getSign() {
        return sign;
    }

    /**
     * state and lstate are separate boxed codes and either may be null; unboxing an unset one
     * throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public BigDecimal getTradeAmount() {
        return tradeAmount;
    }

    public BigDecimal getTradeBalance() {
        return tradeBalance;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailInfos(List<TradeResponse> detailInfos) {
        this.detailInfos = detailInfos;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    public void setFreezeListid(String freezeListid) {
        this.freezeListid = freezeListid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setListType(Integer listType) {
        this.listType = listType;
    }

    public void setLstate(Integer lstate) {
        this.lstate = lstate;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public void setRechargeListid(String rechargeListid) {
        this.rechargeListid = rechargeListid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTradeAmount(BigDecimal tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeBalance(BigDecimal tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
