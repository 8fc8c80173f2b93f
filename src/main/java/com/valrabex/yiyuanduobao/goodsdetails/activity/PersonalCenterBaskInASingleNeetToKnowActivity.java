/*
 * Lets the user build and publish a share post with a photo for a won prize. onCreate reads a flag
 * and a win record from the intent extras, chooses a badge image and a title, and findView fills
 * in the record's text. The button reveals the photo area and the publish menu. A camera shot
 * (request 2) or an album pick (request 1) goes to a crop screen (request 3). The cropped bitmap
 * is saved to a fixed JPEG path, recorded in preferences, decoded back into the preview, and its
 * path is kept in pic. Publishing hands the product, issue, type and picture file to the
 * presenter; a createBask reply with a status other than "0" posts FirstEvent(1) and opens
 * SuccessfulActivity.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleNeetToKnowVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterBaskInASingleNeetToKnowPresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PersonalCenterBaskInASingleNeetToKnowActivity extends MvpActivity<PersonalCenterBaskInASingleNeetToKnowPresenter, PersonalCenterBaskInASingleNeetToKnowVo> {

    @Bind(R.id.neet_to_know_paizhao)
    ImageView mNeetKnowPaiZhao;
    @Bind(R.id.neet_to_know_good_name)
    ImageView neetToKnowGoodName;
    @Bind(R.id.rl_btn_image)
    RelativeLayout mRlBtn_Image;
    @Bind(R.id.rl_paizhao_s)
    RelativeLayout mRlPainZhaS;
    @Bind(R.id.rl_neet_to_know_data)
    RelativeLayout mRlNeetToKnowData;
    @Bind(R.id.neet_to_know_name)
    TextView neetToKnowName;
    @Bind(R.id.neet_to_know_turn_no)
    TextView neetToKnowTurnNo;
    @Bind(R.id.neet_to_know_count)
    TextView neetToKnowCount;
    @Bind(R.id.neet_to_know_canyu_count)
    TextView neetToKnowCanyuCount;
    @Bind(R.id.neet_to_know_luck_number)
    TextView neetToKnowLuckNumber;
    @Bind(R.id.neet_to_know_draw_time)
    TextView neetToKnowDrawTime;
    @Bind(R.id.menuView)
    TextView mMenuView;
    @Bind(R.id.neet_to_rl_paizhao)
    RelativeLayout mNeetToRlPaizhao;
    @Bind(R.id.bakinasingle_neet_to_know)
    ImageView mBakinasingleNetToKnow;
    @Bind(R.id.net_to_know_btn)
    Button mNetToKnowBtn;
    /**
     * Holds the last crop result intent that carried data.
     */
    private Intent dataIntent = null;
    /**
     * Win record taken from the extras; onCreate and findView dereference it without a null check,
     * so the extra is required.
     */
    private PersonalCenterWinningRecordVo.WinningRecordData mWinningdecorddata;
    //保存图片名称
    private String fileName;
    /**
     * Path of the picture to upload; it stays empty until a cropped image is saved and decoded
     * again, and publishing refuses while it is empty.
     */
    private String pic;
    private String product_id;
    private String turn_no;
    /**
     * Only ever set to "1" in findView.
     */
    private String type;
    private boolean isWeiXin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy; while registered, EventBus delivers
        // FirstEvent to onEventMainThread.
        EventBus.getDefault().register(this);
        // Must be set before any image is picked, because setDBimagUrl writes through it.
        preferences = MainApplication.getPreferences();

        // getExtras() must be non-null, which is why the caller has to supply both isweixin and
        // winningdecorddata.
        isWeiXin = getIntent().getExtras().getBoolean("isweixin");
        mWinningdecorddata = (PersonalCenterWinningRecordVo.WinningRecordData) getIntent().getExtras().getSerializable("winningdecorddata");
        // Picks the badge. A virtual item ("1") always shows the top-up image; otherwise type "2"
        // or "3" chooses a label, and any other type hides the badge. For example, is_virtual "0"
        // with type "3" shows the luck-draw label.
        if (mWinningdecorddata.getIs_virtual().equals("1")) {

            mBakinasingleNetToKnow.setImageResource(R.drawable.top_up);
        } else {
            if (mWinningdecorddata.getType().equals("2")) {
                mBakinasingleNetToKnow.setImageResource(R.drawable.label_area);
            } else if (mWinningdecorddata.getType().equals("3")) {

                mBakinasingleNetToKnow.setImageResource(R.drawable.label_luck_draw);
            } else {
                mBakinasingleNetToKnow.setVisibility(View.GONE);
            }
        }
        if (isWeiXin) {
            setTitle("微信晒单");
        } else {

            setTitle("系统晒单");
        }
        // The publish menu stays hidden until net_to_know_btn switches to the editing layout.
        mMenuView.setVisibility(View.GONE);
        // findView reads mWinningdecorddata, so it has to run after the record is read above.
        findView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this subscriber on the main thread. Message 101 closes the screen, and other
     * values, including the 1 this activity posts itself, are ignored.
     */
    public void onEventMainThread(FirstEvent events) {
        if (events.getMsg() == 101) {

            finish();
        }
    }

    private void findView() {
        mMenuView.setText("发布");
        mMenuView.setTextColor(getResources().getColor(R.color.red666));
        // An alpha of 150 out of 255 leaves the overlay background about 59% opaque.
        mNeetToRlPaizhao.getBackground().setAlpha(150);
        //大于版本4.4设置按钮背景
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            mNetToKnowBtn.setBackgroundResource(R.drawable.btn_red_background);
        } else {
            mNetToKnowBtn.setBackgroundResource(R.drawable.btn_line_select);
        }
        //进行传递进来的数据设置 获得期号等信息
        Glide.with(this).load(mWinningdecorddata.getRes_img()).placeholder(R.drawable.default_loading).into(neetToKnowGoodName);
        neetToKnowName.setText(mWinningdecorddata.getProduct_name());
        // Each line is a grey label followed by the record value in black, rendered as HTML.
        neetToKnowTurnNo.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font><font color=\"#000000\">" + mWinningdecorddata.getTurn_no() + "</font>"));
        neetToKnowCount.setText(Html.fromHtml("<font color=\"#999999\">总需:</font><font color=\"#000000\">" + mWinningdecorddata.getTotal_portion() + "</font>"));
        neetToKnowCanyuCount.setText(Html.fromHtml("<font color=\"#999999\">参与人次:</font><font color=\"#000000\">" + mWinningdecorddata.getMy_portion() + "</font>"));
        neetToKnowLuckNumber.setText(Html.fromHtml("<font color=\"#999999\">幸运号码:</font><font color=\"#000000\">" + mWinningdecorddata.getLucky_number() + "</font>"));
        neetToKnowDrawTime.setText(Html.fromHtml("<font color=\"#999999\">揭晓时间:</font><font color=\"#000000\">" + mWinningdecorddata.getDraw_time() + "</font>"));
        // product_id and turn_no are copied here because OnClick sends them when publishing.
        product_id = mWinningdecorddata.getProduct_id();
        turn_no = mWinningdecorddata.getTurn_no();
        type = "1";
        if (isWeiXin) {

        }
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // Supplies no request parameters to the base class.
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_baskinsingle_neet_to_know_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterBaskInASingleNeetToKnowVo dataVo) {
    }

    @Override
    public void dispatchResponseResult(ResponseResult result) {
        // Only the createBask reply is examined here; every result, handled or not, still goes to
        // super afterwards.
        if (result.getUrl().equals(CommonUtil.appendRequesturl(R.string.createBask))) {

            PersonalCenterBaskInASingleNeetToKnowVo personalCenterBaskInASingleNeetToKnowVo = (PersonalCenterBaskInASingleNeetToKnowVo) result.getDataVo();
            // A status of "0" leads to nothing in this method; any other status counts as success.
            if (!personalCenterBaskInASingleNeetToKnowVo.getStatus().equals("0")) {

                // The event tells other subscribers that a post was created; this activity's own
                // handler does not finish on message 1.
                EventBus.getDefault().post(new FirstEvent(1));
                Intent intent = new Intent(this, SuccessfulActivity.class);
                startActivity(intent);
            }
        }
        super.dispatchResponseResult(result);
    }

    @OnClick({R.id.menuView, R.id.net_to_know_btn, R.id.neet_to_know_paizhao, R.id.neet_to_rl_paizhao, R.id.neet_to_per_taking_pictures, R.id.neet_to_per_cancel, R.id.neet_to_photo_album})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.menuView:

                HashMap<String, Object> map = new HashMap<>();
                // TextUtils.isEmpty covers both null and "", so the user is prompted to choose a
                // picture until setDBimagUrl has stored a path.
                if (TextUtils.isEmpty(pic)) {
                    ToastUtil.showLong(this, "请选择分享的图片");
                } else {

                    map.put("product_id", product_id);
                    map.put("turn_no", turn_no);
                    map.put("type", type);
                    // The picture goes in as a File, not as a path string.
                    map.put("pic", new File(pic));
                    map.put("is_app", "1");
                    presenter.setData(map);
                }
                break;
            // Switches from the intro to the editing form: it hides the button area, shows the
            // photo and data panels, and shows the publish menu in red.
            case R.id.net_to_know_btn:
                mMenuView.setTextColor(getResources().getColor(R.color.red));
                if (isWeiXin) {
                    setTitle("微信晒单");

                } else {
                    setTitle("系统晒单");
                }
                mRlBtn_Image.setVisibility(View.GONE);
                mRlPainZhaS.setVisibility(View.VISIBLE);
                mMenuView.setVisibility(View.VISIBLE);
                mRlNeetToKnowData.setVisibility(View.VISIBLE);
                break;
            case R.id.neet_to_know_paizhao:
                // Opens the overlay for choosing the photo source; tapping its background or
                // cancel hides it again.
                mNeetToRlPaizhao.setVisibility(View.VISIBLE);
                break;
            case R.id.neet_to_rl_paizhao:
                mNeetToRlPaizhao.setVisibility(View.GONE);
                break;
            case R.id.neet_to_per_cancel:
                mNeetToRlPaizhao.setVisibility(View.GONE);
                break;
            case R.id.neet_to_per_taking_pictures:
                // 调用照相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full image to xiaoma.jpg at the root of external storage,
                // and request 2 in onActivityResult reads that same path back.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg")));
                startActivityForResult(intent, 2);
                Log.i("zhb", "点击了拍照");
                break;
            case R.id.neet_to_photo_album:
                // 从相册选取
                Intent intentImage = new Intent(Intent.ACTION_PICK, null);
                intentImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentImage, 1);
                Log.i("zhb", "点击率相册选取");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request codes chain together: 1 (album) or 2 (camera) leads to startPhotoZoom, whose
        // crop returns as 3 and reaches setPicToView. Any other code is passed straight to super.
        switch (requestCode) {
            case 1:
                Log.i("zhb", "如果是直接从相册获取");
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                }
                break;
            case 2:
                Log.i("zhb", "    // 如果是调用相机拍照时");

                if (resultCode == RESULT_OK) {
                    // Rebuilds the same path that was given as EXTRA_OUTPUT, instead of reading it
                    // from the returned intent.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/xiaoma.jpg");

                    startPhotoZoom(Uri.fromFile(temp));
                }


                break;

            case 3:
                // 取得裁剪后的图片
                if (resultCode == RESULT_OK) {

                    if (data != null) {
                        // The crop intent is kept before its bitmap is extracted.
                        dataIntent = data;
                        setPicToView(data);
                    }
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    public void startPhotoZoom(Uri uri) {
        // The crop asks for a 250 by 250 output. With return-data set, the cropped bitmap comes
        // back in the "data" extra that setPicToView reads, under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1.3);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void setPicToView(Intent picdata) {

        // With no extras nothing happens, and pic keeps its previous value.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            // The order matters: saveSd assigns fileName, which setDBimagUrl then uses as the path
            // to store and reload.
            saveSd(photo);
            setDBimagUrl(fileName);

        }
    }

    public void setDBimagUrl(String imagePath) {
        // apply() writes the "imagePath" key asynchronously; the reload below reads the file, not
        // the preference.
        preferences.edit().putString("imagePath", imagePath).apply();
        getDBimagUrl(imagePath);
    }

    private SharedPreferences preferences;

    /**
     * Decodes the saved file. On success it shows the preview, closes the source overlay and sets
     * pic. A null decode leaves pic unchanged, and a missing file is only logged.
     */
    public void getDBimagUrl(String userpath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(userpath);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            if (bitmap != null) {
                mNeetKnowPaiZhao.setImageBitmap(bitmap);
                mNeetToRlPaizhao.setVisibility(View.GONE);
                bitmapToDrawble(bitmap, PersonalCenterBaskInASingleNeetToKnowActivity.this);
                //  转换成byte
                getPicture(bitmapToDrawble(bitmap, PersonalCenterBaskInASingleNeetToKnowActivity.this));
                pic = fileName;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /***
     * 把bitmap转换成Drawable
     *
     * @param bitmap
     * @param mcontext
     * @return
     */
    public static Drawable bitmapToDrawble(android.graphics.Bitmap bitmap, Context mcontext) {
        Drawable drawable = new BitmapDrawable(mcontext.getResources(), bitmap);
        return drawable;
    }

    /***
     * 得到byte
     *
     * @param drawable
     * @return
     */
    private byte[] getPicture(Drawable drawable) {
        // A null drawable yields null; anything else is cast to BitmapDrawable, which is what
        // bitmapToDrawble produces.
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return b;
    }

    /**
     * 保存方法
     */
    private static String path = "/sdcard/myJieTu/";

    public void saveSd(Bitmap bitmap) {
        // When storage is not mounted nothing is written and fileName keeps its previous value.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            FileOutputStream b = null;
            File file = new File(path);
            // mkdirs simply returns false if the folder already exists, which is not treated as an
            // error.
            file.mkdirs();// 创建文件夹
            fileName = path + "screenshots.jpg";// 保存路径

            try {
                b = new FileOutputStream(fileName);
                if (null != b) {

                    // Quality 100 is the JPEG maximum; any failure while opening or writing is
                    // only logged.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed whether or not compress succeeded.
                if (b != null) {
                    try {
                        b.flush();
                        b.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }

        }
    }

}
