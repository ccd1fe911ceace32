/*
 * Represents one row of a sectioned list built on the adapter library's section entity, where
 * isHeader() tells header rows from item rows. The two filling constructors set different fields:
 * one stores a whole list of AccountNumber, the other a single AccountNumber, while both set
 * numberType and the header flag.
 */
package com.common.lib.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.ArrayList;

public class AccountNumberType extends JSectionEntity {
    /**
     * 账户号码Vo 列表
     */
    private ArrayList<AccountNumber> accountNumberVoList;
    /**
     * 账户类型
     */
    private String numberType;
    /**
     * 是否是标题头
     */
    private boolean isHeader;

    /**
     * The single entry of an item row; null unless given through the constructor that ends in an
     * AccountNumber, or through setAccountNumber.
     */
    private AccountNumber accountNumber;

    public AccountNumberType() {
    }

    public AccountNumber getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(AccountNumber accountNumber) {
        this.accountNumber = accountNumber;
    }

    public AccountNumberType(ArrayList<AccountNumber> accountNumberVoList, String numberType, boolean isHeader) {
        this.accountNumberVoList = accountNumberVoList;
        this.numberType = numberType;
        this.isHeader = isHeader;
    }

    public AccountNumberType(String numberType, boolean isHeader, AccountNumber accountNumber) {
        this.numberType = numberType;
        this.isHeader = isHeader;
        this.accountNumber = accountNumber;
    }

    public ArrayList<AccountNumber> getAccountNumberVoList() {
        return accountNumberVoList;
    }

    public void setAccountNumberVoList(ArrayList<AccountNumber> accountNumberVoList) {
        this.accountNumberVoList = accountNumberVoList;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    /**
     * Returns the flag fixed at construction, since no setter exists; the no-argument constructor
     * leaves it false.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

}
