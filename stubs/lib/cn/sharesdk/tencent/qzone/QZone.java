// Plain stand-in for the ShareSDK QZone platform (share/sign-in service, not rebuilt): its name only.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
