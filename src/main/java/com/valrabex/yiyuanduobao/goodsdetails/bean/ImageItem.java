package com.valrabex.yiyuanduobao.goodsdetails.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after the class changes.
	 */
	private static final long serialVersionUID = -7188270558443739436L;

	public boolean isSelected = false;
	public String thumbnailPath;// cache for the source image thumb drawable
	public String sourcePath;//the path of the source image
	public String imageId;
}
