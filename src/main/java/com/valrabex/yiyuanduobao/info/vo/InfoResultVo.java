/*
 * Result object extending BaseVo that gathers user info, listing and message counts, status and
 * info text, uid, referrer code, a message detail, a message list, a required experience string
 * and an exists flag. It does no parsing: every field stays null, 0 or false until its setter is
 * called, and the getters return the stored reference as is.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.UserInfoVo;
import com.valrabex.mvp.result.BaseVo;

import java.util.List;

public class InfoResultVo extends BaseVo{

    /**
     * listingCount : 1
     * referrerCode : null
     */
    private UserInfoVo userInfoVo;
    /**
     * A plain int, so a count that was never set reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int listingCount;

    /**
     * status : 1
     * info : 更改会员信息成功
     */
    private int status;
    private String info;


    //消息数
    private int msgCount;
    private String uid;
    private String referrerCode;

    //系统帮助 详情
    private MessageDetailVo messageDetailVo;
    /**
     * getListmsg returns this same list object, so changes a caller makes to it are seen through
     * this result.
     */
    private List<MessageVo> listmsg;

    //经验值（成长值）
    private String requiredExperience;

    /**
     * Defaults to false when setExists is never called.
     */
    private boolean exists;

    public int getListingCount() {
        return listingCount;
    }

    public void setListingCount(int listingCount) {
        this.listingCount = listingCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public UserInfoVo getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UserInfoVo userInfoVo) {
        this.userInfoVo = userInfoVo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public List<MessageVo> getListmsg() {
        return listmsg;
    }

    public void setListmsg(List<MessageVo> listmsg) {
        this.listmsg = listmsg;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public MessageDetailVo getMessageDetailVo() {
        return messageDetailVo;
    }

    public void setMessageDetailVo(MessageDetailVo messageDetailVo) {
        this.messageDetailVo = messageDetailVo;
    }

    public String getRequiredExperience() {
        return requiredExperience;
    }

    public void setRequiredExperience(String requiredExperience) {
        this.requiredExperience = requiredExperience;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
}
