/*
 * Delivery address record for a user: recipient, phone, area code, address parts, delivery and
 * default flags, a selection mark and a state. Identity is the pair kid and uid, which equals and
 * hashCode share. isSelect falls back to defaultFlag until setIsSelect is called.
 */
package com.briteria.financial.net.response;

import java.util.List;

/**
 * 快递地址
 */
public class DeliveryAddressResponse extends Response<List<DeliveryAddressResponse>> {
	private long uid;

	//索引
	private long kid;

	//收货人
	private String name;

	//手机号
	private String phone;

	//省市区(行政区编码)
	private Integer areaKid;

	//地址
	private String address;

	//邮编
	private String postCode;

	//完整地址
	private String fullAddress;

	//配送方式
	private Integer currDeliveryFlag;

	//是否是默认地址
	private Integer defaultFlag;

	//是否选中
	private Boolean isSelect;

	//有效性
	private Integer lstate;

	private long createTime;

	private long modifyTime;

	/**
	 * Starts defaultFlag and currDeliveryFlag at 0 and lstate at 1, so a new address is not the
	 * default and isSelect reports false.
	 */
	public DeliveryAddressResponse() {
		defaultFlag = 0;
		currDeliveryFlag = 0;
		lstate = 1;
	}

	/**
	 * Equal when kid and uid both match; name, phone and address are ignored, so an edited copy
	 * still equals the unedited one.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		DeliveryAddressResponse that = (DeliveryAddressResponse) o;

		if (kid != that.kid) {
			return false;
		}
		if (uid != that.uid) {
			return false;
		}

		return true;
	}

	public String getAddress() {
		return address;
	}

	public Integer getAreaKid() {
		return areaKid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public Integer getCurrDeliveryFlag() {
		return currDeliveryFlag;
	}

	public Integer getDefaultFlag() {
		return defaultFlag;
	}

	public String getFullAddress() {
		return fullAddress;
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

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostCode() {
		return postCode;
	}

	public long getUid() {
		return uid;
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit long into an int by XORing its halves, then combines them as 31 times
		// the kid hash plus the uid hash, matching equals.
		int result = (int) (kid ^ (kid >>> 32));
		result = 31 * result + (int) (uid ^ (uid >>> 32));
		return result;
	}

	public boolean isSelect() {
		// An explicit mark wins. When it is unset, the result follows defaultFlag: defaultFlag 1
		// gives true and 0 gives false.
		return isSelect == null ? (defaultFlag == 1?true:false):isSelect;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaKid(Integer areaKid) {
		this.areaKid = areaKid;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurrDeliveryFlag(Integer currDeliveryFlag) {
		this.currDeliveryFlag = currDeliveryFlag;
	}

	public void setDefaultFlag(Integer defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	/**
	 * Once this is called, the mark overrides defaultFlag in isSelect for the life of this object.
	 */
	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
