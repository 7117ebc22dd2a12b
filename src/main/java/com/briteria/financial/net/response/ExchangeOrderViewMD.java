/*
 * Points-exchange order detail: goods name, id, price, images, count and point price, plus buy
 * time, logistics company and number, a process code, and the delivery name, phone and address.
 * Unlike the list responses, it extends Response typed to itself, so a reply carries one order.
 */
package com.briteria.financial.net.response;

/**
 * 积分兑换 订单
 */
public class ExchangeOrderViewMD extends Response<ExchangeOrderViewMD> {

    /**
     * This id is a String, while goodsId below is a boxed Long.
     */
    private String detailListId;

    /**
     * The spelling differs from detailListId; the getter and setter keep it as is.
     */
    private String logisticsListid;

    private String logisticsCompany;

    /**
     * Boxed Integer code that stays null when unset.
     */
    private Integer process;

    //商品名称
    private String goodsName;

    //商品id
    private Long goodsId;

    //商品单价
    private Long goodsPrice;

    /**
     * Primitive long that reads 0 when unset, unlike the boxed price, count and point fields.
     */
    private long buyTime;

    //商品缩略图
    private String thumbnailUrls;

    //商品图片
    private String imgUrls;

    //购买数量
    private Long count;

    //地址
    private String address;

    private String name;

    private String phone;

    //积分价格
    private Long pointPrice;

    public String getAddress() {
        return address;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public Long getCount() {
        return count;
    }

    public String getDetailListId() {
        return detailListId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * goodsPrice and pointPrice are separate boxed Longs; nothing here derives one from the other
     * or multiplies either by count.
     */
    public Long getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * imgUrls and thumbnailUrls are each one String, and this class does not split them.
     */
    public String getImgUrls() {
        return imgUrls;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsListid() {
        return logisticsListid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Long getPointPrice() {
        return pointPrice;
    }

    public Integer getProcess() {
        return process;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setDetailListId(String detailListId) {
        this.detailListId = detailListId;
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

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsListid(String logisticsListid) {
        this.logisticsListid = logisticsListid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPointPrice(Long pointPrice) {
        this.pointPrice = pointPrice;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }
}
