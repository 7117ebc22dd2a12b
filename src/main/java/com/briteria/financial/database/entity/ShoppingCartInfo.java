/*
 * Holds one shopping-cart row. ORMLite persists the annotated fields to a table, and the
 * Parcelable methods let an instance be written to and rebuilt from an Android Parcel. A Parcel
 * stores values without names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR is the hook Android uses to rebuild single instances and
 * arrays.
 */
package com.briteria.financial.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShoppingCartInfo implements Parcelable {

	/**
	 * The database generates this key on insert. ShoppingCartProvider sorts by _ID ascending when
	 * no order is given, so this key also sets the row order that positional pos/# queries see.
	 */
	@DatabaseField(generatedId=true)
	public int _id;

	@DatabaseField
	public long goodsId;
	@DatabaseField
	public String goodsName;
	@DatabaseField
	public String goodsDesc;
	@DatabaseField
	public String goodsDetailUrl;
	@DatabaseField
	public long goodsPrice;

	@DatabaseField
	public long crowdfundingPrice;
	@DatabaseField
	public long crowdfundingTotalTimes;
	@DatabaseField
	public String imgUrls;
	@DatabaseField
	public long crowdfundingMinTimes;

	@DatabaseField
	public long crowdfundingTimes;
	@DatabaseField
	public String period;
	@DatabaseField
	public String lotteryNumber;
	@DatabaseField
	public long publishTime;
	/**
	 * The boxed Integer fields (state, lstate, crowdfundingState, category) may be null. That is
	 * why they are parceled with writeValue/readValue, which write a type tag before the value,
	 * rather than with writeInt.
	 */
	@DatabaseField
	public Integer state;

	@DatabaseField
	public Integer lstate;
	@DatabaseField
	public Integer crowdfundingState;
	@DatabaseField
	public long uid;
	@DatabaseField
	public String userName;
	@DatabaseField
	public Integer category;

	@DatabaseField
	public String categoryName;
	@DatabaseField
	public String sign;
	@DatabaseField
	public long createTime;
	@DatabaseField
	public long modifyTime;
	@DatabaseField
	public long count;

	@DatabaseField
	public boolean isSelect;

	/**
	 * This is not a DatabaseField, so it is never stored in the table, but it is carried through
	 * the Parcel. A row loaded from the database starts with false.
	 */
	public boolean focus = false;

	public static final Creator<ShoppingCartInfo> CREATOR = new Creator<ShoppingCartInfo>() {
		@Override
		public ShoppingCartInfo createFromParcel(Parcel in) {
			return new ShoppingCartInfo(in);
		}

		@Override
		public ShoppingCartInfo[] newArray(int size) {
			return new ShoppingCartInfo[size];
		}
	};

	/**
	 * Reads must mirror writeToParcel one for one. Adding, dropping or reordering a read without
	 * the matching write shifts every later value into the wrong field.
	 */
	protected ShoppingCartInfo(Parcel in) {
		_id = in.readInt();
		goodsId = in.readLong();
		goodsName = in.readString();
		goodsDesc = in.readString();
		goodsDetailUrl = in.readString();
		goodsPrice = in.readLong();
		crowdfundingPrice = in.readLong();
		crowdfundingTotalTimes = in.readLong();
		imgUrls = in.readString();
		crowdfundingMinTimes = in.readLong();
		crowdfundingTimes = in.readLong();
		period = in.readString();
		lotteryNumber = in.readString();
		publishTime = in.readLong();
		// readValue only has to rebuild a boxed Integer or null here, so Integer's own class
		// loader is enough.
		state = (Integer) in.readValue(Integer.class.getClassLoader());
		lstate = (Integer) in.readValue(Integer.class.getClassLoader());
		crowdfundingState = (Integer) in.readValue(Integer.class.getClassLoader());
		uid = in.readLong();
		userName = in.readString();
		category = (Integer) in.readValue(Integer.class.getClassLoader());
		categoryName = in.readString();
		sign = in.readString();
		createTime = in.readLong();
		modifyTime = in.readLong();
		count = in.readLong();
		// Booleans travel as one byte each: 1 means true and 0 means false.
		isSelect = in.readByte() != 0;
		focus = in.readByte()!=0;
	}

	/**
	 * ORMLite needs a no-argument constructor to create instances before it fills in the annotated
	 * fields.
	 */
	public ShoppingCartInfo() {
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeLong(goodsId);
		dest.writeString(goodsName);
		dest.writeString(goodsDesc);
		dest.writeString(goodsDetailUrl);
		dest.writeLong(goodsPrice);
		dest.writeLong(crowdfundingPrice);
		dest.writeLong(crowdfundingTotalTimes);
		dest.writeString(imgUrls);
		dest.writeLong(crowdfundingMinTimes);
		dest.writeLong(crowdfundingTimes);
		dest.writeString(period);
		dest.writeString(lotteryNumber);
		dest.writeLong(publishTime);
		dest.writeValue(state);
		dest.writeValue(lstate);
		dest.writeValue(crowdfundingState);
		dest.writeLong(uid);
		dest.writeString(userName);
		dest.writeValue(category);
		dest.writeString(categoryName);
		dest.writeString(sign);
		dest.writeLong(createTime);
		dest.writeLong(modifyTime);
		dest.writeLong(count);
		dest.writeByte((byte) (isSelect ? 1 : 0));
		dest.writeByte((byte)(focus?1:0));
	}
}
