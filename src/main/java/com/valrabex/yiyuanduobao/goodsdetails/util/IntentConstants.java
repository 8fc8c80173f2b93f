/*
 * Key strings for passing an image list, the current image position, how many images can still be
 * added, and a bucket name as Intent extras between screens.
 */
package com.valrabex.yiyuanduobao.goodsdetails.util;

/**
 * 关于Intent的常量参数
 */
public class IntentConstants {

    public static final String EXTRA_IMAGE_LIST = "image_list";

    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

    public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

    public static final String EXTRA_BUCKET_NAME = "buck_name";
}
