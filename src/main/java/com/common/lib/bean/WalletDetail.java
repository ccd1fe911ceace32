/*
 * Serializable holder for one record's amount, remark and creation time, all kept as strings
 * exactly as set, so no number or date parsing happens here.
 */
package com.common.lib.bean;

/**
 * One wallet record.
 */
public class WalletDetail implements java.io.Serializable {

    private String amount;

    private String remark;

    private String createTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
