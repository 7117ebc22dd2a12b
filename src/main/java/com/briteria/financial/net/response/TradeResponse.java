/*
 * Holds the data for one purchase or goods round: crowdfunding counts and price, lottery results,
 * delivery and logistics details, user and lucky-winner data, and order state codes. The
 * constructor fixes only period and goodsId; every other field starts at null or 0 and is filled
 * through setters. Most accessors return fields unchanged, but a few substitute defaults for unset
 * values (current time, lottery result, lucky nickname, process). Two boolean helpers test state
 * codes with null guards, so callers reading through getters can see different values than the raw
 * fields hold.
 */
package com.briteria.financial.net.response;

import java.util.Date;
import java.util.List;

public class TradeResponse extends Response<List<TradeResponse>> {


    private String couponId; // * 使用的红包编号
    private long createTime; // 创建时间
    /**
     * The crowdfunding counts and price are primitive longs, so an unset count reads 0, and any
     * code dividing by crowdfundingPrice or crowdfundingTotalTimes must guard against that zero.
     */
    private long crowdfundingMinTimes; // * 起购次数
    private long crowdfundingPrice; //* 单次购买价格
    private Integer crowdfundingState; // * 是否可以追加购买
    private long crowdfundingTime; // * 众筹时间
    private long crowdfundingTimes; // 参与购买次数（当前）
    private long crowdfundingTotalTimes; // * 总购买次数
    /**
     * Zero is treated as unset by getCurrentTime, so a genuine epoch-zero time can never be stored
     * here.
     */
    private long currentTime;//当前系统时间
    private String deliveryAddress; // 收货地址
    private String deliveryMobile; // 手机号码
    private String deliveryUserName; // 收货人名字
    private String goodsDesc; // 商品详细描述
    private String goodsName; // 商品名称
    private String headSculpture;
    private String imgUrls; // 商品图片地址
    private String listId; // 订单流水编号
    private String logisticsCompany; // 承运公司
    private String logisticsListid; // 物流订单ID
    private String lotteryNumber; // 揭晓号
    /**
     * lotteryNumber and lotteryNumbers are independent strings; setting one does not update the
     * other.
     */
    private String lotteryNumbers; // 揭晓号集合
    private Integer lotteryResult; // 揭晓结果
    private Integer lstate; // 购买类型
    private String luckyNickname;
    private long luckyUid;
    private long luckyUserBuyTimes;
    private String luckyUserName;
    private long modifyTime;
    private String nickname;
    private String orderIp;
    /**
     * orderState and state are separate codes, and offShelf looks only at state.
     */
    private Integer orderState;
    private Integer payMode; // 支付渠道
    private String period; // 商品期号
    private Integer process; // 下单进度
    /**
     * publishTime, createTime and modifyTime read 0 when unset; unlike currentTime they have no
     * clock fallback.
     */
    private long publishTime;
    private Integer shareResult;
    private Integer state; // 订单状态
    private String tbType;
    private String thumbnailUrls;
    private long uid;
    private long userCrowdfundingTimes;
    private String userName;
    /**
     * goodsId is the only id here that is also set through the constructor; uid and luckyUid are
     * plain longs that read 0 when unset.
     */
    private long goodsId;

    /**
     * Sets only period and goodsId; the rest keep Java defaults until setters run, for example
     * state is null and crowdfundingTimes is 0.
     */
    public TradeResponse(String period, long goodsId) {

        this.period=period;
        this.goodsId=goodsId;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCrowdfundingMinTimes() {
        return crowdfundingMinTimes;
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

    /**
     * Because the fallback reads the clock on each call, two calls on an unset object can return
     * different values, for example 1000 ms apart if made a second apart. Set currentTime once to
     * get a stable value.
     */
    public long getCurrentTime() {
        // 未设置时返回本机当前时间
        if(currentTime==0){
            return  new Date().getTime();
        }else{
            return  currentTime;
        }
    }
    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getListId() {
        return listId;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsListid() {
        return logisticsListid;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getLotteryNumbers() {
        return lotteryNumbers;
    }

    /**
     * Maps a null lotteryResult to 0, so callers cannot tell an unset result from one explicitly
     * set to 0.
     */
    public Integer getLotteryResult() {
        return lotteryResult==null?0:lotteryResult;
    }

    public Integer getLstate() {
        return lstate;
    }

    /**
     * Returns an empty string instead of null, so the result can be displayed or concatenated
     * directly; luckyUserName has no such fallback and may be null.
     */
    public String getLuckyNickname() {
        return luckyNickname == null ? "" : luckyNickname;
    }

    public long getLuckyUid() {
        return luckyUid;
    }

    public long getLuckyUserBuyTimes() {
        return luckyUserBuyTimes;
    }

    public String getLuckyUserName() {
        return luckyUserName;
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

    public Integer getOrderState() {
        return orderState;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Unlike the other boxed getters, a null process becomes 1 rather than 0, so an unset object
     * reads as process 1; setProcess(null) restores that default.
     */
    public Integer getProcess() {
        return process == null ? 1 : process;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public Integer getShareResult() {
        return shareResult;
    }

    /**
     * Returns the raw boxed state, which may be null even though offShelf guards it, so compare
     * with equals or check for null first.
     */
    public Integer getState() {
        return state;
    }

    public String getTbType() {
        return tbType;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    public long getUid() {
        return uid;
    }

    public long getUserCrowdfundingTimes() {
        return userCrowdfundingTimes;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * True only when shareResult is exactly 1. The null check comes first, so an unset value gives
     * false instead of throwing during unboxing. Any other code, such as 0 or 2, also gives false.
     */
    public boolean isShare() {
        return shareResult != null && shareResult == 1;
    }

    /**
     * Same pattern on state: returns true only for 2, and false for null or any other code.
     */
    public boolean offShelf(){
        return state != null && state == 2;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCrowdfundingMinTimes(long crowdfundingMinTimes) {
        this.crowdfundingMinTimes = crowdfundingMinTimes;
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

    /**
     * Passing 0 switches getCurrentTime back to reading the local clock.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public void setDeliveryUserName(String deliveryUserName) {
        this.deliveryUserName = deliveryUserName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsListid(String logisticsListid) {
        this.logisticsListid = logisticsListid;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryNumbers(String lotteryNumbers) {
        this.lotteryNumbers = lotteryNumbers;
    }

    public void setLotteryResult(Integer lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    public void setLstate(Integer lstate) {
        this.lstate = lstate;
    }

    public void setLuckyNickname(String luckyNickname) {
        this.luckyNickname = luckyNickname;
    }

    public void setLuckyUid(long luckyUid) {
        this.luckyUid = luckyUid;
    }

    public void setLuckyUserBuyTimes(long luckyUserBuyTimes) {
        this.luckyUserBuyTimes = luckyUserBuyTimes;
    }

    public void setLuckyUserName(String luckyUserName) {
        this.luckyUserName = luckyUserName;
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

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setShareResult(Integer shareResult) {
        this.shareResult = shareResult;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTbType(String tbType) {
        this.tbType = tbType;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserCrowdfundingTimes(long userCrowdfundingTimes) {
        this.userCrowdfundingTimes = userCrowdfundingTimes;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
