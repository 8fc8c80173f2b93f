// Plain stand-in for the ShareSDK QQ platform (share/sign-in service, not rebuilt): its name only.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
