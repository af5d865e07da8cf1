/*
 * User-info response with status, note, icon, phone and nickname strings; because it is
 * Serializable and holds only Strings, the whole object can go into an Intent extra, and with no
 * serialVersionUID the id is computed from the class shape.
 */
package com.selrelix.base.bean.res;

import java.io.Serializable;

/**
 * 用户信息，放进 Intent 传递，所以是 Serializable
 */
public class GetUserInfoSuccess implements Serializable {

    private String result;
    private String resultNote;
    private String icon;
    private String phone;
    private String nickName;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }
}
