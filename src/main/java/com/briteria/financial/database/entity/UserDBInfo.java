/*
 * Maps one user's account data to an ORMLite table: login identity, invite details,
 * payment-password and switch flags, and BigDecimal balances. UserProvider reads and writes this
 * table with plain SQL and picks out single rows by the uid column, not by _id.
 */
package com.briteria.financial.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * 用户表
 */
@DatabaseTable
public class UserDBInfo {
	/**
	 * The database generates this key; UserProvider sorts by it ascending when a query gives no
	 * order.
	 */
	@DatabaseField(generatedId=true)
	public int _id;

	@DatabaseField
	public String userName;
	@DatabaseField
	public Long uid;
	@DatabaseField
	public String pwd;
	@DatabaseField
	public String nickname;
	@DatabaseField
	public String mobile;

	@DatabaseField
	public String inviteCode;
	@DatabaseField
	public String inviteUserName;
	@DatabaseField
	public Long inviteUid;
	@DatabaseField
	public boolean needSetInviteCode;
	@DatabaseField
	public String regInviteCode;

	@DatabaseField
	public boolean payPwdExists;
	@DatabaseField
	public BigDecimal credit;
	@DatabaseField
	public BigDecimal fetchCredit;
	@DatabaseField
	public BigDecimal freezeCredit;

	@DatabaseField
	public BigDecimal rmbJifenRate;
	@DatabaseField
	public Long inviteCount;

	@DatabaseField
	public String headSculpture;
	@DatabaseField
	public String isLogin;
	@DatabaseField
	public Integer freeppwdSwitch;
}
