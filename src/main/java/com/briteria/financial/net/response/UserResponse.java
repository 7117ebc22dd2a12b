/*
 * Carries one user's account profile as a plain bean: names, pwd, payPwd and paySalt, contact
 * handles, credit balances, account state flags, login and password-change times and IPs,
 * invitation data, security questions and channel settings. Fields are reached only through plain
 * getters and setters, with no validation, hashing or cross-field logic. Apart from state and
 * lstate, which start at 1, each field begins at its Java default of null, 0 or false until a
 * setter runs.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;

/**
 * Passes its own class as Response's type argument, whereas TradeUserResponse passes a List of
 * itself.
 */
public class UserResponse extends Response<UserResponse>{

	//lstate 用户是否通过邮箱验证，联通是冻结的
	//字段state 禁用用户的状态，如3是手机没实名认证，4为用户被禁用，5为资金冻结。  0为用户正常,但是不是永远是正常的，可更改，以最新查询到的用户信息为准

    //用户uid
	private long uid;

	//用户名
	private String userName;

	//密码
	private String pwd;

	//记录用户第三方信息,如qq,weixin
	private String openid;

	//用户性别,0:无性别，1：女,2：男
	private Integer sex;

	//手机号码
	private String mobile;

	//qq
	private String qq;

	//微信
	private String weixin;

	//可用积分，默认0
	private java.math.BigDecimal credit;

	//冻结积分，默认0
	private java.math.BigDecimal freezeCredit;

	/**
	 * A BigDecimal with no initializer, so it is null until setRmbJifenRate runs.
	 */
	private java.math.BigDecimal rmbJifenRate;

	/**
	 * Starts at 1 rather than null, so an instance whose state is never set reports 1. The comment
	 * above gives 0 as the normal-user value, so callers must not treat an unset state as normal.
	 */
	private Integer state = 1;

	/**
	 * Also starts at 1 rather than null, independent of state. Neither setter touches the other
	 * field.
	 */
	private Integer lstate = 1;

	private String payPwd;

	/**
	 * Only setPayPwdExists changes this flag, and setPayPwd leaves it alone. A caller that sets or
	 * clears payPwd must update this flag itself to keep the two in agreement.
	 */
	private boolean payPwdExists;

	//支付密码salt
	private String paySalt;

	//注册时间
	private long createTime;

	//修改时间
	private long modifyTime;

	//最后修改密码时间
	private long pwdMtime;

	/**
	 * Kept apart from pwdMtime. Like the other long times, it reads 0 until set.
	 */
	private long paypwdMtime;

	//最后登录时间
	private long loginTime;

	//最后登录IP
	private String ip;

	//上次登录ip
	private String loginIp;

	/**
	 * 上次修改密码的ip
	 */
	private String pwdIp;

	/**
	 * Stored separately from pwdIp, and no setter copies one into the other.
	 */
	private String paypwdIp;

	//头像据对路径
	private String headSculpture;

	//真实姓名
	private String trueName;

	//支付密码提现额度上限
	private BigDecimal fetchCredit;

	/**
	 * A primitive long, so an unset inviter reads 0 rather than null.
	 */
	private long inviteUid;

	private String inviteUserName;

	private long inviteCount;

	private String inviteCode;

	private String regInviteCode;

	/**
	 * Reads false until setNeedSetInviteCode runs. Nothing in the class derives it from inviteCode
	 * or regInviteCode.
	 */
	private boolean needSetInviteCode;

	//昵称
	private String nickname;

	/**
	 * These accessors use fields declared further down the class. Java resolves fields regardless
	 * of where they are declared, so moving the declarations changes nothing.
	 */
	public String getAnswer1() {
		return answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public String getAnswer3() {
		return answer3;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public boolean isNeedSetInviteCode() {
		return needSetInviteCode;
	}


	public String getPhone() {
		return phone;
	}

	public String getQuestion1() {
		return question1;
	}

	public String getQuestion2() {
		return question2;
	}

	public String getQuestion3() {
		return question3;
	}

	public String getRegInviteCode() {
		return regInviteCode;
	}

	public String getSign() {
		return sign;
	}


	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}



	public void setPayPwdExists(boolean payPwdExists) {
		this.payPwdExists = payPwdExists;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setNeedSetInviteCode(boolean needSetInviteCode) {
		this.needSetInviteCode = needSetInviteCode;
	}



	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQuestion1(String question1) {
		this.question1 = question1;
	}

	public void setQuestion2(String question2) {
		this.question2 = question2;
	}

	public void setQuestion3(String question3) {
		this.question3 = question3;
	}

	public void setRegInviteCode(String regInviteCode) {
		this.regInviteCode = regInviteCode;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
	/**
	 * 邮箱
	 */
	private String email;
	
	/**
	 * Held separately from mobile, and no accessor keeps the two in step.
	 */
	private String phone;


	/**
	 * The answers and questions pair up only by their numeric suffix. Nothing checks that an
	 * answer is set together with its question.
	 */
	private String answer1;

	private String answer2;

	private String answer3;

	private String question1;

	private String question2;

	private String question3;

	//生日
	private String birthday;

    // 用户渠道标识 1 电子货币 2 财付通
    private Integer channelFlag;
    //签名
	private String sign;

	//免免密支付开关   电子货币用户   1:开启    2:关闭
	private Integer freeppwdSwitch;

	//（注册用户渠道）1 电子货币 2 财付通
	private Integer userSource;


	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	/**
	 * Returns null until setCredit runs because the field has no initializer, so arithmetic on the
	 * result needs a null check first.
	 */
	public java.math.BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(java.math.BigDecimal credit) {
		this.credit = credit;
	}

	public java.math.BigDecimal getFreezeCredit() {
		return freezeCredit;
	}

	public void setFreezeCredit(java.math.BigDecimal freezeCredit) {
		this.freezeCredit = freezeCredit;
	}

	public java.math.BigDecimal getRmbJifenRate() {
		return rmbJifenRate;
	}

	public void setRmbJifenRate(java.math.BigDecimal rmbJifenRate) {
		this.rmbJifenRate = rmbJifenRate;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getLstate() {
		return lstate;
	}

	public void setLstate(Integer lstate) {
		this.lstate = lstate;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public boolean isPayPwdExists() {
		return payPwdExists;
	}

	public String getPaySalt() {
		return paySalt;
	}

	public void setPaySalt(String paySalt) {
		this.paySalt = paySalt;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

	public long getPwdMtime() {
		return pwdMtime;
	}

	public void setPwdMtime(long pwdMtime) {
		this.pwdMtime = pwdMtime;
	}

	public long getPaypwdMtime() {
		return paypwdMtime;
	}

	public void setPaypwdMtime(long paypwdMtime) {
		this.paypwdMtime = paypwdMtime;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	public String getPwdIp() {
		return pwdIp;
	}

	public void setPwdIp(String pwdIp) {
		this.pwdIp = pwdIp;
	}

	public String getPaypwdIp() {
		return paypwdIp;
	}

	public void setPaypwdIp(String paypwdIp) {
		this.paypwdIp = paypwdIp;
	}

	public String getHeadSculpture() {
		return headSculpture;
	}

	public void setHeadSculpture(String headSculpture) {
		this.headSculpture = headSculpture;
	}

	public Integer getChannelFlag() {
		return channelFlag;
	}

	public void setChannelFlag(Integer channelFlag) {
		this.channelFlag = channelFlag;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}


	public BigDecimal getFetchCredit() {
		return fetchCredit;
	}

	public void setFetchCredit(BigDecimal fetchCredit) {
		this.fetchCredit = fetchCredit;
	}

    /**
     * Boxed Integer, so it is null when unset, which matches neither documented value of 1 or 2.
     */
    public Integer getFreeppwdSwitch() {
        return freeppwdSwitch;
    }

    public void setFreeppwdSwitch(Integer freeppwdSwitch) {
        this.freeppwdSwitch = freeppwdSwitch;
    }

	/**
	 * Null when unset. The comment on the field lists 1 and 2 as the known channels.
	 */
	public Integer getUserSource() {
		return userSource;
	}

	public void setUserSource(Integer userSource) {
		this.userSource = userSource;
	}

	public long getInviteUid() {
		return inviteUid;
	}

	public void setInviteUid(long inviteUid) {
		this.inviteUid = inviteUid;
	}

	public String getInviteUserName() {
		return inviteUserName;
	}

	public void setInviteUserName(String inviteUserName) {
		this.inviteUserName = inviteUserName;
	}

	public long getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(long inviteCount) {
		this.inviteCount = inviteCount;
	}

	/**
	 * authId is declared at the very end of the class, after this accessor. Like uid, it is a
	 * primitive long and reads 0 when unset.
	 */
	public long getAuthId() {
		return authId;
	}

	public void setAuthId(long authId) {
		this.authId = authId;
	}

	//认证id
	private long authId;
}
