/*
 * Plain mutable group of ImageItem entries under a bucket name; count is kept apart from
 * imageList's size.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public boolean selected = false;
    public List<ImageItem> imageList;
}
