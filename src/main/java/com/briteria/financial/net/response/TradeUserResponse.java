/*
 * Holds one trade order record for a user: order ids, crowdfunding counters and times, discount,
 * payment mode, amounts, and the buyer's display details. Each field has a plain getter and
 * setter, and nothing here validates or derives values. Equality and hashing use only the order's
 * listId, so hash-based collections treat records with the same listId as one entry.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * The type argument is a List of this same class, so one class names both the collection handed to
 * Response and each record in it.
 */
public class TradeUserResponse extends Response<List<TradeUserResponse>> {

	/**
	 * Two records with the same listId are equal even when their amounts, states or times differ.
	 * hashCode below uses the same field, so the two methods stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass instead of using instanceof means an instance of a subclass is never
		// equal to a plain TradeUserResponse, even when the listId matches.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		TradeUserResponse that = (TradeUserResponse) o;

		// listId is dereferenced here, so calling equals on a record whose listId is null throws
		// NullPointerException instead of returning false.
		return listId.equals(that.listId);
	}

	/**
	 * The primitive long fields read 0 when never set, so a time, price or count of 0 cannot be
	 * told apart from an absent value. The Integer fields read null instead.
	 */
	private long createTime;// 订单创建时间

	private long crowdfundingPrice;// 单价钱

	private Integer crowdfundingState;// 众筹订单状态,1需要, 2 不需要，如果为空就不检查

	private long crowdfundingTime;// 截至众筹时间

	private long crowdfundingTimes;// 已经认购次数

	private long crowdfundingTotalTimes;// 众筹认购总次数

	private long discount;// 折扣大于100为不打折

	private String freezeListid;// 红包凭证

	private String goodsId;

	private String headSculpture;

	private String listId;//订单号

	/**
	 * Comparing this boxed value with an int such as -999 unboxes it, which throws
	 * NullPointerException when the field was never set.
	 */
	private Integer listType; // -999 非众筹 其余众筹 1 财神到账 2 现金红包 3红包 4代金券 5 加息券 6 理财金 7 抽奖4 8理财体验金 9 金币

	private Integer lstate;//订单状态


	private String mark;

	private long modifyTime;

	private String nickname;

	private String orderIp;

	private Integer payMode;//支付方式 。

	private String rechargeListid;// 充值订单

	private Integer state;

	private long tradeAmount;//金额

	private BigDecimal tradeBalance;

	private long uid;

	private String userName;

    public long getCreateTime() {
        return createTime;
    }

    public long getCrowdfundingPrice() {
        return crowdfundingPrice;
    }

    public Integer getCrowdfundingState() {
        return crowdfundingState;
    }

    public long getCrowdfundingTime() {
        return crowdfundingTime;
    }

    public long getCrowdfundingTimes() {
        return crowdfundingTimes;
    }

    public long getCrowdfundingTotalTimes() {
        return crowdfundingTotalTimes;
    }

    public long getDiscount() {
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

    public String getOrderIp() {
        return orderIp;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public String getRechargeListid() {
        return rechargeListid;
    }

    public Integer getState() {
        return state;
    }

    public long getTradeAmount() {
        return tradeAmount;
    }

    public BigDecimal getTradeBalance() {
        return tradeBalance;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCrowdfundingPrice(long crowdfundingPrice) {
        this.crowdfundingPrice = crowdfundingPrice;
    }

    public void setCrowdfundingState(Integer crowdfundingState) {
        this.crowdfundingState = crowdfundingState;
    }

    public void setCrowdfundingTime(long crowdfundingTime) {
        this.crowdfundingTime = crowdfundingTime;
    }

    public void setCrowdfundingTimes(long crowdfundingTimes) {
        this.crowdfundingTimes = crowdfundingTimes;
    }

    public void setCrowdfundingTotalTimes(long crowdfundingTotalTimes) {
        this.crowdfundingTotalTimes = crowdfundingTotalTimes;
    }

    public void setDiscount(long discount) {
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

    public void setOrderIp(String orderIp) {
        this.orderIp = orderIp;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public void setRechargeListid(String rechargeListid) {
        this.rechargeListid = rechargeListid;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTradeAmount(long tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeBalance(BigDecimal tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Hashes only listId, matching equals. Changing listId after the record is stored in a HashSet
     * or used as a HashMap key leaves it in the wrong bucket, and a null listId throws here.
     */
    @Override
	public int hashCode() {
		return listId.hashCode();
	}
}
