package com.valrabex.yiyuanduobao.goodsdetails.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows local pictures (the ones picked for a share post) in ImageViews: the thumbnail if there is
 * one, else the source picture scaled down. Decoded bitmaps are kept in a memory cache by path.
 */
public class ImageDisplayer {
    /** 缩略图的最大边长（像素） */
    private static final int THUMB_SIZE = 256;

    /**
     * There is one shared instance, so every screen uses the same memory cache.
     */
    private static ImageDisplayer instance;

    /**
     * The 4 MiB budget is counted in bitmap bytes. A 256x256 ARGB_8888 bitmap takes 256*4*256 =
     * 262144 bytes, so about 16 of them fit.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };


    public static synchronized ImageDisplayer getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDisplayer();
        }
        return instance;
    }

    /**
     * @param thumbPath  缩略图路径，可为空
     * @param sourcePath 原图路径
     */
    public void displayBmp(ImageView imageView, String thumbPath, String sourcePath) {
        // The thumbnail is used only when its path is non-empty and names an existing file.
        // Otherwise the source path is used.
        String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).isFile() ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageBitmap(null);
            return;
        }
        // Entries are keyed by the chosen path, so a thumbnail and its source picture are cached
        // separately.
        Bitmap bitmap = mCache.get(path);
        if (bitmap == null) {
            bitmap = decode(path);
            // A failed decode is not cached, so a later call tries again.
            if (bitmap != null) {
                mCache.put(path, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while both sides would stay at least 256 after another halving.
        // For example, 3000x2000 gives 2, then 4, then stops because 2000/8 = 250, leaving
        // 750x500.
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        // This flag must be reset, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
