/*
 * Handles choosing, cropping and saving a profile photo for an Activity. showPhoto opens a bottom
 * dialog that starts either the camera (request code 2) or the gallery picker (request code 1).
 * cropPhoto starts a square crop (request code 3). The hosting Activity receives each result in
 * onActivityResult and passes images on, e.g. a cropped Bitmap to saveSd. saveSd writes the Bitmap
 * as head.jpg under path and records the full file name for getFileName. The context must be an
 * Activity, since every launch casts it to one.
 */
package com.valrabex.yiyuanduobao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.valrabex.yiyuanduobao.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtil {

    private Context mContext;
    /**
     * getBitMap returns this field, but nothing in this class assigns it.
     */
    private Bitmap head;
    private DialogPlus progressDialog;
    /**
     * saveSd appends "head.jpg" directly to this value, so a path given through setPath must end
     * with a separator.
     */
    private String path = "/sdcard/myHead/";//保存图片路径
    private String fileName;

    public PhotoUtil(Context context) {
        mContext = context;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Bitmap getBitMap() {
        return this.head;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void showPhoto() {
        // setCancelable(false) stops taps outside the dialog from closing it, so only the back
        // key, an option or cancel closes it.
        progressDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_photo_view))
                .setGravity(Gravity.BOTTOM)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        progressDialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.pictures_txt) {
                            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes its picture to head.jpg in the external storage
                            // root rather than returning it in the result Intent.
                            intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                            ((Activity) mContext).startActivityForResult(intent2, 2);
                            progressDialog.dismiss();
                        } else if (view.getId() == R.id.photo_txt) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            ((Activity) mContext).startActivityForResult(intent, 1);
                            progressDialog.dismiss();
                        } else if (view.getId() == R.id.cancel_txt) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(false)
                .create();
        progressDialog.show();
    }

    /**
     * @param uri 系统图库返回的地址
     */
    public void cropPhoto(Uri uri) {

        // Asks the system crop activity for a 1:1 crop scaled to 250×250 px. With return-data set,
        // the Bitmap comes back in the result Intent instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        ((Activity) mContext).startActivityForResult(intent, 3);

    }
    /**
     * @param bitmap 保存到sd卡中
     */
    public void saveSd(Bitmap bitmap) {
        FileOutputStream fos = null;
        // Nothing is written when external storage is not mounted. In that case fileName keeps its
        // previous value, which is null before the first save.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            dir.mkdirs();// 创建文件夹
            fileName = path + "head.jpg";
            try {
                fos = new FileOutputStream(fileName);
                // JPEG at quality 100, the highest setting, so the file size is not reduced by
                // compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // fos is null when the FileOutputStream could not be opened, so there is nothing
                // to flush or close.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
