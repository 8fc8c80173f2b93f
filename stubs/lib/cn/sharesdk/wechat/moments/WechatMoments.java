// Plain stand-in for the ShareSDK WechatMoments platform (share/sign-in service, not rebuilt): its name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
