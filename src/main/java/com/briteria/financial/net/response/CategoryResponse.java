/*
 * Goods category record carrying its id, description, icon, state and creation and modification
 * times, with plain getters and setters. It extends Response typed to a list of categories, so one
 * class models both a list reply and its items.
 */
package com.briteria.financial.net.response;

import java.util.List;

/**
 * 商品类别信息Bean
 */
public class CategoryResponse extends Response<List<CategoryResponse>> {

    //分类id
    private Integer category;

    //分类描述
    private String categoryDesc;

    /**
     * The times are primitive longs, so an unset value reads 0, while the Integer fields category
     * and lstate stay null.
     */
    private long createTime;

    //分类icon
    private String icon;

    /**
     * kid is also primitive and reads 0 when unset.
     */
    private long kid;

    private Integer lstate;

    private long modifyTime;

    public Integer getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public long getKid() {
        return kid;
    }

    public Integer getLstate() {
        return lstate;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLstate(Integer lstate) {
        this.lstate = lstate;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

}
