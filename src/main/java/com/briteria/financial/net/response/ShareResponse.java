/*
 * Carries the data of one shared entry: goods, the sharing user, the revealed number, texts, image
 * URLs and timestamps. It is a plain bean with no logic beyond getters and setters. It extends
 * Response typed with a list of itself, so the same class serves both as the element and as the
 * declared payload type. Boxed fields such as approveStatus may be null when unset, while the long
 * ids and times read as 0.
 */
package com.briteria.financial.net.response;

import java.util.List;

public class ShareResponse extends Response<List<ShareResponse>> {

    private String acceptanceSpeech;// 验收感言
    private Integer approveStatus;// 审核状态
    /**
     * createTime, modifyTime and shareTime are kept as raw long values; nothing here converts
     * them, so their unit comes from whoever sets them.
     */
    private long createTime;
    private long goodsId;
    /**
     * The URL fields are single strings, and this class does not split them into separate
     * addresses.
     */
    private String goodsImgUrls;
    private String goodsName;
    private String headSculpture;// 用户头像
    private String imgUrls;// 晒单图片
    private long kid;
    /**
     * listId is a String while goodsId is a long here; goodsId is a String in SettleResponse and
     * TradeListInfo, so keep the types straight when moving values between them.
     */
    private String listId;
    private String lotteryNumber;// 揭晓号
    private long modifyTime;
    private String nickName;// 揭晓者昵称
    private String period;// 期号
    private long shareTime;// 晒单时间
    private String shareTitle;// 晒单标题
    /**
     * sign is stored and returned as is; nothing in this class computes or checks it.
     */
    private String sign;
    private String thumbnailUrls;
    private long uid;
    private String userName;// 揭晓者用户名

    public String getAcceptanceSpeech() {
        return acceptanceSpeech;
    }

    /**
     * Returns the boxed status, which may be null, so comparing it with == against an int unboxes
     * it and throws when the status is unset.
     */
    public Integer getApproveStatus() {
        return approveStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgUrls() {
        return goodsImgUrls;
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

    public long getKid() {
        return kid;
    }

    public String getListId() {
        return listId;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeriod() {
        return period;
    }

    public long getShareTime() {
        return shareTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSign() {
        return sign;
    }

    public String getThumbnailUrls() {
        return thumbnailUrls;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAcceptanceSpeech(String acceptanceSpeech) {
        this.acceptanceSpeech = acceptanceSpeech;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgUrls(String goodsImgUrls) {
        this.goodsImgUrls = goodsImgUrls;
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

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setThumbnailUrls(String thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
