/*
 * Shows a member profile screen filled from the launching Intent's extras, and lets the user
 * change the avatar, nickname and phone, manage addresses, and change the password. The avatar
 * change runs as a chain of request codes: the bottom dialog starts the camera (2) or the gallery
 * (1), both results go to startPhotoZoom, which starts a crop (3), and the cropped bitmap is saved
 * to /sdcard/myHead/head.jpg. That path is then stored in shared preferences under "imagePath" and
 * passed to the presenter. When a response for the edit URL arrives, the stored file is decoded
 * and shown as the head image. Nickname and phone edits come back through codes 4 and 5 and update
 * their labels.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AddressManagementActivity;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.widget.RoundImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class DataInfoActivity extends MvpActivity<InfoPresenter,InfoResultVo>{
	@Bind(R.id.user_head) RoundImageView user_head;
	@Bind(R.id.userName) TextView userName;
	@Bind(R.id.userPhone) TextView userPhone;
	@Bind(R.id.userId) TextView userId;
	@Bind(R.id.userAddress) TextView userAddress;
	@Bind(R.id.rl_paizhao) RelativeLayout mRlPaizhao;
	private boolean isPaiZhao = false;
	/**
	 * Reused for each navigation in onClick, so it only holds the most recent Intent.
	 */
	private Intent intent;
	private SharedPreferences preferences;
	/**
	 * Ends with a slash because saveSd appends "head.jpg" directly to it.
	 */
	private static String path = "/sdcard/myHead/";//sd路径  
	/**
	 * Set only by saveSd when storage is mounted. Otherwise it keeps its previous value, which is
	 * null before the first save.
	 */
	private String fileName;
	/**
	 * Keeps the most recent crop result Intent.
	 */
	private Intent dataIntent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("会员设置");
		// Glide loads the "userHead" URL as a bitmap and shows default_head while it loads and if
		// it fails.
		Glide.with(this).load(getIntent().getStringExtra("userHead")).asBitmap().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(user_head);
		userName.setText(getIntent().getStringExtra("userName"));
		userPhone.setText(getIntent().getStringExtra("userPhone"));
		userId.setText(getIntent().getStringExtra("userId"));
		// Drawable alpha runs from 0 to 255, so 80 makes the overlay background about 31% opaque.
		mRlPaizhao.getBackground().setAlpha(80);
		
		// dispatchResponseResult and setDBimagUrl both read this, so it has to be set here before
		// any response or crop result arrives.
		preferences = MainApplication.getPreferences();
	}
	
	/**
	 * 点击事件
	 * @param v
	 */
	@OnClick({R.id.user_head, R.id.relName, R.id.relPhone, R.id.relAddress, R.id.tvUpdate,R.id.rl_paizhao,R.id.per_taking_pictures,R.id.photo_album})
	void onClick(View v){
		// per_taking_pictures and photo_album are bound to this handler but have no case, so
		// tapping them does nothing here.
		switch (v.getId()) {
		case R.id.user_head: // 上传头像
			showPhoto();
			break;
		case R.id.relName: // 设置昵称
			intent = new Intent(this, DataInfoNameActivity.class);
			intent.putExtra("nickName", userName.getText().toString());
			// Request code 4. onActivityResult sets userName from the "name" extra that comes
			// back.
			startActivityForResult(intent, 4);
			break;
		case R.id.relPhone:
			intent = new Intent(this, DataInfoPhoneActivity.class);
			// Request code 5. onActivityResult sets userPhone from the "mobile" extra.
			startActivityForResult(intent, 5);
			break;
		case R.id.relAddress:
			intent = new Intent(this, AddressManagementActivity.class);
			// Started without a result, so the userAddress label is not updated here.
			startActivity(intent);
			break;
		case R.id.tvUpdate: // 修改密码
			// This local variable hides the shared intent field for this case only.
			Intent intent=new Intent(this,ResetPwdActivity.class);
			intent.putExtra("title","修改密码");
			intent.putExtra("phone",userPhone.getText().toString());
			startActivity(intent);
			break;
		case  R.id.rl_paizhao:
			mRlPaizhao.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * Kept in a field so the dialog's own click listener can dismiss it.
	 */
	protected DialogPlus progressDialog2;
	//显示拍照、相册、取消的dialog
	private void showPhoto() {
		// setCancelable(false) stops back and outside taps from closing the dialog, so its cancel
		// item or a choice is the only way to close it.
		progressDialog2 = DialogPlus.newDialog(this)
				.setContentHolder(new ViewHolder(R.layout.dialog_photo_view))
				.setGravity(Gravity.BOTTOM)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						dialog.dismiss();
						switch (view.getId()) {
							case R.id.pictures_txt: {
								//拍照修改头像
								Intent intents = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// The camera writes the full photo to xiaoma.jpg at the external
								// storage root. Case 2 in onActivityResult rebuilds this same
								// path, so the two names must match.
								intents.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												"xiaoma.jpg")));
								startActivityForResult(intents, 2);
								Log.i("zhb", "点击了拍照");
								progressDialog2.dismiss();
							}
								break;
							case R.id.photo_txt: {
								// 本地选择头像
								Intent intent = new Intent(Intent.ACTION_PICK,
										null);
								// Picks an image from the external media store. Case 1 receives
								// its Uri through data.getData().
								intent.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								startActivityForResult(intent, 1);
								Log.i("zhb", "点击率相册选取");
								progressDialog2.dismiss();
							}
								break;
							case R.id.cancel_txt:
								progressDialog2.dismiss();
								break;
						}

					}
				})
				.setBackgroundColorResId(
						android.R.color.transparent)
				.setCancelable(false).create();
		progressDialog2.show();
	}
   
	
	@Override
	public void showContentView(String url, InfoResultVo dataVo) {
	}

	@Override
	protected Map<String, ?> getRequestParams() {
		return null;
	}
	
	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		// Runs only for a response to the edit URL when an image path is stored. The "" default
		// makes isEmpty true, so nothing is loaded before the first save. The avatar is then
		// redrawn from the local file, not from the server.
		if(responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.edit)) && !TextUtils.isEmpty(preferences.getString("imagePath", ""))) {
			getDBimagUrl(preferences.getString("imagePath", ""));
		}
		super.dispatchResponseResult(responseResult);
	}

	@Override
	public int getViewLayout() {
		return R.layout.activity_userinfo;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 gallery, 2 camera, 3 crop, 4 nickname, 5 phone. Any other code falls
		// through to super only.
		switch (requestCode) 
		{
		case 1:
			// 如果是直接从相册获取
			if(resultCode == RESULT_OK){
				Log.i("zhb", "如果是直接从相册获取");
				startPhotoZoom(data.getData());
			}
				break;
		case 2:
				// 如果是调用相机拍照时
				if (resultCode == RESULT_OK) {
					Log.i("zhb", "    // 如果是调用相机拍照时");
					// The camera result has no Uri because the output was set to a file, so the
					// path is rebuilt from the same name.
					File temp = new File(Environment.getExternalStorageDirectory()
							+ "/xiaoma.jpg");
					startPhotoZoom(Uri.fromFile(temp));
				}
				break;
		case 3:
			if (resultCode == RESULT_OK && data !=null) {
				dataIntent = data;
				setPicToView(data);
			}
			break;
		case 4:
			if(resultCode==RESULT_OK){
				userName.setText(data.getStringExtra("name"));
			}
			break;
		case 5:
			if(resultCode==RESULT_OK){
				userPhone.setText(data.getStringExtra("mobile"));
			}
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 剪切图片
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks for a square 1:1 crop scaled to 150×150. With return-data set to true, the bitmap
		// comes back in the result extras under "data", which setPicToView reads under request
		// code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			saveSd(photo);
			// Runs after saveSd so that fileName holds the path just written.
			setDBimagUrl(fileName);
		}
	}
	
	public void setDBimagUrl(String imagePath) {
		// apply writes the preference in the background. The value is readable from this
		// preferences object right away.
		preferences.edit().putString("imagePath", imagePath).apply();
		// Passes the fileName field, not the imagePath parameter. From setPicToView the two are
		// the same.
		presenter.setFileName(fileName);
	}
	
	public void getDBimagUrl(String userpath){
	        try { 
	            // If the file is missing, the exception is printed and the head keeps its current
	            // image. If decoding returns null, the head is also left unchanged.
	            FileInputStream fis = new FileInputStream(userpath); 
	            Bitmap bitmap = BitmapFactory.decodeStream(fis); 
	            if(bitmap!=null){
	            	user_head.setImageBitmap(bitmap);
	            }
	        } catch (FileNotFoundException e) { 
	            e.printStackTrace(); 
	        } 
	}
	
	public void saveSd(Bitmap bt) {
		// When storage is not mounted, nothing is written and fileName is left unchanged.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否挂载  
		File file = new File(path);
		file.mkdirs();// 创建路径  
		// 命名图片
		fileName = path + "head.jpg";
		FileOutputStream b = null; 
			try {
				b = new FileOutputStream(fileName);
				// Quality 100 is the highest JPEG setting.
				bt.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件  
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Closed in finally so the stream is released even if opening or compressing
				// fails.
				try {
					if (b != null) {
						b.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
