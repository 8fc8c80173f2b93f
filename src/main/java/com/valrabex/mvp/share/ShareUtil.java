/*
 * Shares content through ShareSDK to the platform named in a ShareInfoVo, and gives up with a
 * toast if the com.tencent.mm package is not installed. The three listener callbacks show a toast
 * for cancel, success or failure, using the context from UIUtils rather than the one passed to
 * share.
 */
package com.valrabex.mvp.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;

import java.util.HashMap;

public class ShareUtil implements PlatformActionListener {

    /**
     * @param shareInfo 分享vo，包括平台名称，分享标题，连接等
     */
    public static void share(ShareInfoVo shareInfo, Context context) {

        // This check applies to every platform name, so no share happens without this package.
        if (!PackageUtils.getInstallPackageInfo("com.tencent.mm")) {
            ToastUtil.showShort("请先安装微信客户端");
            return;
        }
        ToastUtil.showShort("正在分享中，请稍候");
        // The SDK is initialised before getPlatform so that the platform lookup can succeed.
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(context, shareInfo.getPlatformName());
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareInfo.getTitle());
        params.setTitleUrl(shareInfo.getTitleUrl());
        params.setText(shareInfo.getContent());
        params.setImagePath(shareInfo.getImgFilePath());
        params.setUrl(shareInfo.getUrl());
        params.setImageUrl(shareInfo.getImgUrl());
        // 未指定分享类型时默认使用类型4
        params.setShareType(shareInfo.getShareType() == 0 ? 4 : shareInfo.getShareType());
        // Any listener callback comes through the PlatformActionListener methods below.
        platform.share(params);
    }


    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.showShort(UIUtils.getContext(), "分享取消！");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.showShort(UIUtils.getContext(), "分享成功！");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.showShort(UIUtils.getContext(), "分享失败！");
    }
}
