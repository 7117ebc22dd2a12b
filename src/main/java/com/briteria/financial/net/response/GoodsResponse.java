/*
 * Models one goods item with its current period, crowdfunding counters and lucky* user fields, and
 * a response of this type carries a List of such items as its data. Equality and hashing rest only
 * on goodsId and period, so two instances for the same goods and period match in sets and maps
 * even if their counters differ. Two getters add fallbacks: getConvertRate never returns null, and
 * getCurrentTime uses the device clock when the stored value is 0, while offShelf reads state.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class GoodsResponse extends Response<List<GoodsResponse>> {
    private int category; //分类
    private String categoryName; // 分类名称
    private BigDecimal convertRate; // 积分转化成现金比例
    private long createTime;
    private long crowdfundingMinTimes; // 众筹起始
    private long crowdfundingPrice; // 众筹价格
    private int dispatchProcess;
    private int dispatchType; // 物品类型
    private String goodsDesc; // 物品描述
    private String goodsDetailUrl; // H5url
    private long goodsId; // 物品ID
    private String goodsName; // 物品名称
    /**
     * In fen per its comment, so 1999 stands for 19.99 yuan; display code has to divide by 100.
     */
    private long goodsPrice; // 物品价格，单位分
    private long hot; // 热点
    private String imgUrls; // 原图地址，多个之间用","分隔
    private int lstate;
    private long modifyTime;
    private int recommend;
    private String sign;
    /**
     * Boxed, so an absent state stays null; offShelf treats null as not off shelf.
     */
    private Integer state; // 物品上线状态
    private String thumbnailUrls; // 缩略图地址，多个之间用","分隔

    // 期
    private long periodStartTime;
    private String period;

    // 是否需要显示计算器
    private boolean hasCalculator;
    /**
     * Boxed and possibly null, unlike the primitive counters next to it, which read 0 when unset.
     */
    private Integer crowdfundingState;// 状态
    private long crowdfundingTotalTimes;// 总次数
    private long crowdfundingTimes;// 当前次数
    private long luckyUid;
    private long luckyUserBuyTimes;
    private String luckyHeadSculpture;
    private String luckyNickname;
    private String luckyLotteryNumber;
    private String luckyUserName;
    private long currentTime;// 服务器当前时间
    private long publishTime;// 商品内容发布时间

    /**
     * Leaves every primitive at 0 and every reference null, so getCurrentTime falls back to the
     * device clock until currentTime is set.
     */
    public GoodsResponse() {
    }

    /**
     * Sets just the two fields that equals and hashCode use, which is enough to find an equal item
     * in a set or list by goodsId and period.
     */
    public GoodsResponse(long goodsId, String period) {
        this.goodsId = goodsId;
        this.period = period;
    }

    /**
     * Parameter order here is goodsId, goodsName, period, while the two-argument and nine-argument
     * forms put period before goodsName; both are Strings, so swapped arguments still compile and
     * silently change equality.
     */
    public GoodsResponse(long goodsId, String goodsName, String period) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.period = period;
    }

    /**
     * Sets only the listed fields; category, prices, the lucky* fields and the rest keep their
     * defaults, and a currentTime of 0 still triggers the clock fallback.
     */
    public GoodsResponse(long goodsId, String period, String goodsName, long crowdfundingTotalTimes, long crowdfundingTimes, Integer crowdfundingState, String imgUrls, long currentTime, long publishTime) {
        this.goodsId = goodsId;
        this.period = period;
        this.goodsName = goodsName;
        this.crowdfundingTotalTimes = crowdfundingTotalTimes;
        this.crowdfundingTimes = crowdfundingTimes;
        this.crowdfundingState = crowdfundingState;
        this.imgUrls = imgUrls;
        this.currentTime = currentTime;
        this.publishTime = publishTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsResponse that = (GoodsResponse) o;

        // Two null periods count as equal, so goodsId 5 with no period equals another goodsId 5
        // with no period; the getClass() check keeps a subclass instance from ever equalling this
        // class.
        return goodsId == that.goodsId && !(period != null ? !period.equals(that.period) : that.period != null);

    }

    public int getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public BigDecimal getConvertRate() {
        // A fresh zero is built on each call when the field is null, so callers can do arithmetic
        // such as getConvertRate().multiply(x) without a null check and get 0;
        // setConvertRate(null) still stores null, which only this getter masks.
        return convertRate == null ? new BigDecimal(0) : convertRate;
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
        // Zero means unset, and the result is then the device's current time in milliseconds since
        // the epoch, read anew on each call, so two calls can differ; any nonzero value, even a
        // stale one, is returned as stored.
        return currentTime == 0 ? new Date().getTime() : currentTime;
    }

    public int getDispatchProcess() {
        return dispatchProcess;
    }

    public int getDispatchType() {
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

    public long getHot() {
        return hot;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public int getLstate() {
        return lstate;
    }

    public String getLuckyHeadSculpture() {
        return luckyHeadSculpture;
    }

    public String getLuckyLotteryNumber() {
        return luckyLotteryNumber;
    }

    public String getLuckyNickname() {
        return luckyNickname;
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

    public String getPeriod() {
        return period;
    }

    public long getPeriodStartTime() {
        return periodStartTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSign() {
        return sign;
    }

    public Integer getState() {
        return state;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit goodsId into 32 bits by xoring its halves, then mixes in the period
        // hash, matching the fields equals compares: goodsId 5 with period "1" gives 31 * 5 + 49 =
        // 204.
        int result = (int) (goodsId ^ (goodsId >>> 32));
        result = 31 * result + (period != null ? period.hashCode() : 0);
        return result;
    }

    public boolean isHasCalculator() {
        return hasCalculator;
    }

    /**
     * 是否已下架
     */
    public boolean offShelf() {
        // Unboxes only after the null check, so a null state returns false instead of throwing;
        // state 2 gives true and any other value false.
        return state != null && state == 2;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setDispatchProcess(int dispatchProcess) {
        this.dispatchProcess = dispatchProcess;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsDetailUrl(String goodsDetailUrl) {
        this.goodsDetailUrl = goodsDetailUrl;
    }

    /**
     * goodsId and period both feed hashCode, so changing either on an instance already held in a
     * HashSet or as a HashMap key leaves it in the wrong bucket.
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

    public void setHasCalculator(boolean hasCalculator) {
        this.hasCalculator = hasCalculator;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setLstate(int lstate) {
        this.lstate = lstate;
    }

    public void setLuckyHeadSculpture(String luckyHeadSculpture) {
        this.luckyHeadSculpture = luckyHeadSculpture;
    }

    public void setLuckyLotteryNumber(String luckyLotteryNumber) {
        this.luckyLotteryNumber = luckyLotteryNumber;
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

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodStartTime(long periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }
}
