/*
 * Carries a WeChat user's profile as strings: sex, nickname, province, city, country, language,
 * avatar address, openid and unionid. Every field is written through a setter, and only unionid
 * has a getter. Because it implements Serializable with no declared serialVersionUID, Java
 * computes the version id from the class shape. Adding or removing fields changes that id.
 */
package com.valrabex.yiyuanduobao.info.vo;

import java.io.Serializable;

/**
 * The WeChat user returned by the WeChat sign-in; Serializable so it travels as the "wxUser" extra.
 */
public class WxUserInfoVo implements Serializable {
    private String sex;
    private String nickname;
    private String province;
    private String openid;
    private String language;
    private String headimgurl;
    private String city;
    private String country;
    private String unionid;

    public WxUserInfoVo() {
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * unionid is the one value that can be read back from this object.
     */
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
