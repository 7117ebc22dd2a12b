/*
 * Describes one period of a goods item with its crowdfunding counters, lottery fields, user
 * profile fields and a list of TradeResponse entries, and a response of this type carries a List
 * of such periods as data. As in GoodsResponse, equals and hashCode use only goodsId and period,
 * in line with the field comment that these two identify a period. Unlike GoodsResponse, no getter
 * adds a fallback: convertRate can come back null and currentTime comes back 0 when unset.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;
import java.util.List;

public class PeriodResponse extends Response<List<PeriodResponse>> {

    private long kid;
    /**
     * Boxed here, whereas GoodsResponse keeps category as an int, so a null must be handled before
     * unboxing; dispatchType is boxed the same way.
     */
    private Integer category;
    private String goodsName;
    private String goodsDetailUrl;
    /**
     * A raw long, 0 when unset; this class gives no unit, and no code here converts or formats it.
     */
    private long goodsPrice;
    private long crowdfundingPrice; // 众筹价格
    private long crowdfundingTotalTimes;// 总次数
    private long crowdfundingMinTimes; // 众筹起始
    /**
     * Stored independently of crowdfundingTotalTimes and crowdfundingMinTimes; no code here keeps
     * it within those bounds.
     */
    private long crowdfundingTimes;// 当前次数
    private Integer crowdfundingState;// 状态
    private String imgUrls; // 原图地址，多个之间用","分隔
    private String thumbnailUrls; // 缩略图地址，多个之间用","分隔
    private long createTime; // 创建时间
    private long publishTime;// 发布时间
    private long goodsId; // 商品id，与期号一起唯一标识一期
    private Integer dispatchType;// 商品类型
    private long hot;// 关注度
    private BigDecimal convertRate; // 积分转化成现金比例
    private String goodsDesc; // 物品描述
    /**
     * A String, so periods compare by exact text in equals: "01" and "1" are different periods.
     */
    private String period;// 期号
    private String categoryDesc;// 分类描述
    private String sign;
    private long modifyTime; // 修改时间
    /**
     * Unlike GoodsResponse.getCurrentTime, the getter returns this as stored, so 0 comes back when
     * the value was never set.
     */
    private long currentTime;// 服务器当前时间

    private String caipiaoNumber;
    private long caipiaoPeriod;
    private String publishTimeDesc;
    private long uid;
    private long luckyUserBuyTimes;
    /**
     * Kept as a String, like caipiaoNumber, so leading zeros survive as received.
     */
    private String lotteryNumber;// 中奖码
    private String userName;
    private String nickname;// 昵称
    private String headSculpture;// 头像
    private String luckyLastOrderIp;// 中奖者的IP

    /**
     * May be null when never set; the getter hands out the list object held here, so changes made
     * to it show in this response.
     */
    private List<TradeResponse> tradeDetailList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PeriodResponse that = (PeriodResponse) o;

        // Null periods compare equal to each other, and the getClass() check keeps instances of
        // other classes, GoodsResponse with the same goodsId and period included, unequal.
        return goodsId == that.goodsId && !(period != null ? !period.equals(that.period) : that.period != null);

    }

    public String getCaipiaoNumber() {
        return caipiaoNumber;
    }

    public long getCaipiaoPeriod() {
        return caipiaoPeriod;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public BigDecimal getConvertRate() {
        // Returns null when unset, so arithmetic such as getConvertRate().multiply(x) needs a null
        // check here, unlike GoodsResponse.getConvertRate.
        return convertRate;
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

    public long getCrowdfundingTimes() {
        return crowdfundingTimes;
    }

    public long getCrowdfundingTotalTimes() {
        return crowdfundingTotalTimes;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public Integer getDispatchType() {
        return dispatchType;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public long getHot() {
        return hot;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public long getKid() {
        return kid;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getLuckyLastOrderIp() {
        return luckyLastOrderIp;
    }

    public long getLuckyUserBuyTimes() {
        return luckyUserBuyTimes;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPeriod() {
        return period;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getPublishTimeDesc() {
        return publishTimeDesc;
    }

    public String getSign() {
        return sign;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    public List<TradeResponse> getTradeDetailList() {
        return tradeDetailList;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int hashCode() {
        // Same scheme as GoodsResponse: the 64-bit goodsId is folded by xoring its halves and the
        // period hash is mixed in with 31, so goodsId 5 and period "1" hash to 204, and equal
        // objects always share a hash.
        int result = (int) (goodsId ^ (goodsId >>> 32));
        result = 31 * result + (period != null ? period.hashCode() : 0);
        return result;
    }

    public void setCaipiaoNumber(String caipiaoNumber) {
        this.caipiaoNumber = caipiaoNumber;
    }

    public void setCaipiaoPeriod(long caipiaoPeriod) {
        this.caipiaoPeriod = caipiaoPeriod;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setConvertRate(BigDecimal convertRate) {
        this.convertRate = convertRate;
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

    public void setCrowdfundingTimes(long crowdfundingTimes) {
        this.crowdfundingTimes = crowdfundingTimes;
    }

    public void setCrowdfundingTotalTimes(long crowdfundingTotalTimes) {
        this.crowdfundingTotalTimes = crowdfundingTotalTimes;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDispatchType(Integer dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsDetailUrl(String goodsDetailUrl) {
        this.goodsDetailUrl = goodsDetailUrl;
    }

    /**
     * goodsId and period feed hashCode, so changing either on an instance stored in a HashSet or
     * as a HashMap key stops it from being found.
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLuckyLastOrderIp(String luckyLastOrderIp) {
        this.luckyLastOrderIp = luckyLastOrderIp;
    }

    public void setLuckyUserBuyTimes(long luckyUserBuyTimes) {
        this.luckyUserBuyTimes = luckyUserBuyTimes;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishTimeDesc(String publishTimeDesc) {
        this.publishTimeDesc = publishTimeDesc;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }

    public void setTradeDetailList(List<TradeResponse> tradeDetailList) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show through getTradeDetailList.
        this.tradeDetailList = tradeDetailList;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
