/*
 * Carries registration and verification input as one Serializable object. Each constructor fills a
 * different subset of fields, for example type, phone and SMS codes, or type, phone and area code,
 * or the full profile. Any field a constructor does not assign keeps its default: null for the
 * Strings and 0 for type and sex. Every field is a String or an int, so default Java serialization
 * can write the whole object.
 */
package com.velrivex.user.ben;

import java.io.Serializable;

public class RegisterUser implements Serializable {
    private String filePath, nickName, phone, pwd,mAreCode,newSmsCode,smsCode;
    private int type;

    public String getNewSmsCode() {
        return newSmsCode;
    }

    public void setNewSmsCode(String newSmsCode) {
        this.newSmsCode = newSmsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Sets only type, phone and the two SMS codes, so filePath, nickName, pwd and mAreCode stay
     * null and sex stays 0.
     */
    public RegisterUser(int type, String phone, String newSmsCode, String smsCode) {
        this.type = type;
        this.phone = phone;
        this.newSmsCode = newSmsCode;
        this.smsCode = smsCode;
    }

    public RegisterUser() {
    }

    /**
     * Leaves both SMS codes, the profile fields and sex unset.
     */
    public RegisterUser(int type, String phone,String mAreCode) {
        this.type = type;
        this.phone = phone;
        this.mAreCode = mAreCode;
    }

    /**
     * Although it is declared below the constructors, sex is an ordinary instance field and is 0
     * until a constructor or setSex assigns it.
     */
    private int sex;

    /**
     * Same as the next constructor except that mAreCode stays null.
     */
    public RegisterUser(int type, String filePath, String nickName, String phone, String pwd, int sex) {
        this.type = type;
        this.filePath = filePath;
        this.nickName = nickName;
        this.phone = phone;
        this.pwd = pwd;
        this.sex = sex;
    }

    public RegisterUser(int type, String filePath, String nickName, String phone, String pwd,String mAreCode, int sex) {
        this.type = type;
        this.filePath = filePath;
        this.nickName = nickName;
        this.phone = phone;
        this.pwd = pwd;
        this.mAreCode = mAreCode;
        this.sex = sex;
    }

    public String getmAreCode() {
        return mAreCode;
    }

    public void setmAreCode(String mAreCode) {
        this.mAreCode = mAreCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
