/*
 * Exposes the staff login answer's fields read-only, where type_name and gender go with the type
 * codes noted below. There are no setters or constructors, so the fields can only be set by
 * reflection, as a JSON parser such as Gson does; unset fields keep 0, false or null.
 */
package com.zenvotia.dichegou.bean;

/**
 * The staff member that user/login answers. type 1 pre-sale, 2 after-sale, 3 or 4 a WeChat
 * account not yet registered.
 */
public class UserInfoBean {
    private int uid;
    private String nickname;
    private String photo;
    private int type;
    private int gender;
    private String type_name;
    private String token;
    private boolean have_mobile;
    private String tls_identifier;
    private String tls_sign;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }

    public int getGender() {
        return gender;
    }

    public String getType_name() {
        return type_name;
    }

    public String getToken() {
        return token;
    }

    public boolean isHave_mobile() {
        return have_mobile;
    }

    public String getTls_identifier() {
        return tls_identifier;
    }

    public String getTls_sign() {
        return tls_sign;
    }

    /**
     * Token, tls_sign, photo, gender and have_mobile are left out, so the token and sign never
     * appear in this string.
     */
    @Override
    public String toString() {
        return "UserInfoBean{uid=" + uid + ", nickname='" + nickname + "', type=" + type
                + ", type_name='" + type_name + "', tls_identifier='" + tls_identifier + "'}";
    }
}
