/*
 * Holds one goods record with its money and points prices, stock figures and image URLs, through
 * plain getters and setters with no logic of its own. The class extends Response typed on itself,
 * so the data payload of such a response is another GoodsExchangeResponse, which carries its own
 * copy of the envelope fields. Most numbers are boxed Long or Integer and stay null when never
 * set, while category, dispatchType and lstate are primitive ints that start at 0.
 */
package com.briteria.financial.net.response;

public class GoodsExchangeResponse extends Response<GoodsExchangeResponse> {

    private int category; //分类
    private String categoryName; // 分类名称

    /**
     * Boxed and possibly null, so unboxing it into a long, for example in arithmetic, throws
     * NullPointerException unless it is checked first.
     */
    private Long convertRate; // 积分转化成现金比例
    private int dispatchType; // 物品类型

    private String goodsDesc; // 物品描述
    private String goodsDetailUrl; // H5url
    private Long goodsId; // 物品ID
    private String goodsName; // 物品名称
    /**
     * By its own comment the amount is in fen, so 1999 stands for 19.99 yuan and display code has
     * to divide by 100.
     */
    private Long goodsPrice; // 物品价格，单位分
    private Long hot; // 热点
    /**
     * A value such as "a.jpg,b.jpg" yields two URLs once split on the comma; nothing here splits
     * or validates it.
     */
    private String imgUrls; //原图地址，多个之间用","分隔
    private Long kid;
    private int lstate; // 物品上线状态
    private Long pointPrice; // 积分价格
    private Integer recommend; //推荐值
    private Integer state; //上架表示
    /**
     * stock and stockBuffer are kept as separate raw values; no code here subtracts one from the
     * other or checks their range.
     */
    private Long stock; //库存
    private Long stockBuffer; //库存预留
    private String thumbnailUrls; // 缩略图地址，多个之间用","分隔


    public int getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getConvertRate() {
        return convertRate;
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

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public Long getHot() {
        return hot;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public Long getKid() {
        return kid;
    }

    public int getLstate() {
        return lstate;
    }

    public Long getPointPrice() {
        return pointPrice;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public Integer getState() {
        return state;
    }

    public Long getStock() {
        return stock;
    }

    public Long getStockBuffer() {
        return stockBuffer;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    /**
     * Primitive setter: a stored 0 cannot be told apart from a category that was never set.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setConvertRate(Long convertRate) {
        this.convertRate = convertRate;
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

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setHot(Long hot) {
        this.hot = hot;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setKid(Long kid) {
        this.kid = kid;
    }

    public void setLstate(int lstate) {
        this.lstate = lstate;
    }

    public void setPointPrice(Long pointPrice) {
        this.pointPrice = pointPrice;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStock(Long stock) {
        this.stock = stock;
    }

    public void setStockBuffer(Long stockBuffer) {
        this.stockBuffer = stockBuffer;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }
}
