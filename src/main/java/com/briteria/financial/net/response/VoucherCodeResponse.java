/*
 * Describes one voucher code as a plain bean: its face value, state, batch, usage limit and
 * counters, its kid, and a freeze flag, with no logic beyond getters and setters.
 */
package com.briteria.financial.net.response;

import java.math.BigDecimal;

public class VoucherCodeResponse extends Response<VoucherCodeResponse> {
    /**
     * parValue : 面值 k币值
     * state : 优惠券状态：1未使用,2已使用（通过代金券流水表查询）,3作废（后台手动作废），5为冻结状态
     * kid : 优惠券id('大于0为金额代金券，等于-1财神到帐（抽奖）代金券，等于-2财神到帐（活动）代金券',代金券加息券统一检索)
     * usedTimes : 已经使用次数
     * useTimes : 可使用次数（已经使用次数+可使用次数 = 可以使用的总次数）
     */

    private BigDecimal parValue;
    private Integer state;
    private String batchNumber;
    private Integer useLimit;
    /**
     * A primitive long, so an unset kid reads 0, which matches none of the documented cases of
     * greater than 0, -1 or -2.
     */
    private long kid;
    private Integer usedTimes;
    private String  voucherCode;
    /**
     * Under the rule above, a code with usedTimes 2 and useTimes 3 can be used 5 times in total.
     * Both fields are boxed, so either may be null and needs a null check before the sum.
     */
    private Integer useTimes;
    /**
     * Stored apart from state, whose value 5 also marks a frozen voucher. Neither setter updates
     * the other.
     */
    private boolean freeze;

    public String getBatchNumber() {
        return batchNumber;
    }

    public long getKid() {
        return kid;
    }

    public BigDecimal getParValue() {
        return parValue;
    }

    public Integer getState() {
        return state;
    }

    public Integer getUseLimit() {
        return useLimit;
    }

    public Integer getUseTimes() {
        return useTimes;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setParValue(BigDecimal parValue) {
        this.parValue = parValue;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUseLimit(Integer useLimit) {
        this.useLimit = useLimit;
    }

    public void setUseTimes(Integer useTimes) {
        this.useTimes = useTimes;
    }

    public void setUsedTimes(Integer usedTimes) {
        this.usedTimes = usedTimes;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
