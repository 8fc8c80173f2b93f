/*
 * App-wide constants: a cap of 6 on added images, a preferences name for temporary images, and an
 * application name.
 */
package com.valrabex.yiyuanduobao.goodsdetails.util;

/**
 * 全局的常量类
 */
public class CustomConstants {
    // 最大的图片添加数
    public static final int MAX_IMAGE_SIZE = 6;
    // 共享参数名称
    public static final String PREF_TEMP_IMAGES = "pref_temp_images";

    public static final String APPLICATION_NAME = "myApp";
}
