/*
 * Holds the three text inputs of a registration step (phone number, verification code and
 * password) as plain strings, with no format or length checks.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private String phoneNum;                   //手机号
    private String identifyingCode;            //验证码
    private String psdStr;                     //密码

    public String getIdentifyingCode() {
        return identifyingCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPsdStr() {
        return psdStr;
    }

    public void setIdentifyingCode(String identifyingCode) {
        this.identifyingCode = identifyingCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPsdStr(String psdStr) {
        this.psdStr = psdStr;
    }


}
