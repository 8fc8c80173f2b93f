// Plain stand-in for the ShareSDK Wechat platform (share/sign-in service, not rebuilt): its name only.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
