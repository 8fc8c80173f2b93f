/*
 * Fills the screen from the winning record in the intent extras and shows the picked photos in a
 * grid backed by the shared mDataList. Photos arrive through three activity results: album and
 * camera results go to PhotoUtil for cropping, and the crop result is saved in a fresh folder and
 * appended to the list. The publish click checks the input and passes a field map holding File
 * values to presenter.setData. The createBask reply returns through dispatchResponseResult, which
 * opens SuccessfulActivity or shows the server's message. An EventBus subscription lets another
 * screen close this one.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.ImagePublishAdapter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ImageItem;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleNeetToKnowVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.PersonalCenterBaskInASingleNeetToKnowPresenter;
import com.valrabex.yiyuanduobao.goodsdetails.util.CustomConstants;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.PhotoUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统晒单: shows the winning record passed in the intent, takes a text and up to
 * CustomConstants.MAX_IMAGE_SIZE photos (camera or album, cropped through PhotoUtil) and uploads
 * them to createBask with type "2".
 */
public class PersonalCenterBaskInASingleSystemActivity extends MvpActivity<PersonalCenterBaskInASingleNeetToKnowPresenter, PersonalCenterBaskInASingleNeetToKnowVo> {

    /**
     * The photos picked so far; ImagePublishAdapter removes from it when a photo is deleted. It is
     * static, so onCreate clears what an earlier screen left in it.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();

    @Bind(R.id.neet_to_know_good_name)
    ImageView neetToKnowGoodName;
    @Bind(R.id.bakinasingle_neet_to_know)
    ImageView mBakinasingleNetToKnow;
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
    @Bind(R.id.bask_system_content)
    EditText mContent;
    @Bind(R.id.bask_system_gridview)
    GridView mGridView;
    @Bind(R.id.menuView)
    TextView mMenuView;

    /**
     * Set once in onCreate from the serializable extra and read by findView and OnClick, so the
     * extra must be present.
     */
    private PersonalCenterWinningRecordVo.WinningRecordData mWinningdecorddata;
    /**
     * Created in findView over mDataList and told about each photo added in onActivityResult.
     */
    private ImagePublishAdapter mAdapter;
    /**
     * Runs the camera, album and crop steps; setPath and getFileName place and locate each saved
     * photo.
     */
    private PhotoUtil photoUtil;
    /**
     * From the isweixin extra; here only the title depends on it, and the upload always sends type
     * "2".
     */
    private boolean isWeiXin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so event 101 can close this screen.
        EventBus.getDefault().register(this);
        // The intent must carry extras; a missing isweixin key reads as false.
        isWeiXin = getIntent().getExtras().getBoolean("isweixin");
        mWinningdecorddata = (PersonalCenterWinningRecordVo.WinningRecordData) getIntent().getExtras().getSerializable("winningdecorddata");
        if (isWeiXin) {
            setTitle("微信晒单");
        } else {
            setTitle("系统晒单");
        }
        // Cleared before findView hands the list to the adapter, so the grid starts with only the
        // add cell.
        mDataList.clear();
        photoUtil = new PhotoUtil(this);
        findView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FirstEvent events) {
        // Only message 101 (sent by the success screen) closes this screen.
        if (events.getMsg() == 101) {
            finish();
        }
    }

    private void findView() {
        mMenuView.setText("发布");
        mMenuView.setTextColor(getResources().getColor(R.color.red666));
        mMenuView.setVisibility(View.VISIBLE);
        // Same badge order as the WeChat bask screen: virtual first, then type "2" and "3".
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
        // Glide.with(this) ties the image request to this activity's lifecycle, and the loading
        // drawable shows until the image arrives.
        Glide.with(this).load(mWinningdecorddata.getRes_img()).placeholder(R.drawable.default_loading).into(neetToKnowGoodName);
        neetToKnowName.setText(mWinningdecorddata.getProduct_name());
        // Each line is a grey label followed by a black value, parsed by Html.fromHtml; e.g.
        // turn_no 1024 shows the grey label and then 1024 in black. The next four lines repeat
        // this for the total, own count, lucky number and draw time.
        neetToKnowTurnNo.setText(Html.fromHtml("<font color=\"#999999\">参与期号:</font><font color=\"#000000\">" + mWinningdecorddata.getTurn_no() + "</font>"));
        neetToKnowCount.setText(Html.fromHtml("<font color=\"#999999\">总需:</font><font color=\"#000000\">" + mWinningdecorddata.getTotal_portion() + "</font>"));
        neetToKnowCanyuCount.setText(Html.fromHtml("<font color=\"#999999\">参与人次:</font><font color=\"#000000\">" + mWinningdecorddata.getMy_portion() + "</font>"));
        neetToKnowLuckNumber.setText(Html.fromHtml("<font color=\"#999999\">幸运号码:</font><font color=\"#000000\">" + mWinningdecorddata.getLucky_number() + "</font>"));
        neetToKnowDrawTime.setText(Html.fromHtml("<font color=\"#999999\">揭晓时间:</font><font color=\"#000000\">" + mWinningdecorddata.getDraw_time() + "</font>"));

        // The adapter and this activity share one list instance, so the size checks in the click
        // listener see the photos currently in the grid.
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell (just past the last photo) opens the camera/album chooser.
                if (position == mDataList.size() && mDataList.size() < CustomConstants.MAX_IMAGE_SIZE) {
                    // For example, with 3 photos and room for more, position 3 is the add cell and
                    // opens the chooser, while positions 0 to 2 do nothing here.
                    photoUtil.showPhoto();
                }
            }
        });
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // No parameters come from here; the upload's fields are assembled in OnClick.
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.personalcenter_baskinsingle_system_activity;
    }

    @Override
    public void showContentView(String url, PersonalCenterBaskInASingleNeetToKnowVo dataVo) {
    }

    @Override
    public void dispatchResponseResult(ResponseResult result) {
        // Only a result whose URL equals the full createBask address, built by
        // CommonUtil.appendRequesturl from the string resource, is handled here.
        if (result.getUrl() != null && result.getUrl().equals(CommonUtil.appendRequesturl(R.string.createBask))) {
            onStopLoading();
            // The cast requires the createBask reply to be parsed into this value type, with a
            // non-null status.
            PersonalCenterBaskInASingleNeetToKnowVo vo = (PersonalCenterBaskInASingleNeetToKnowVo) result.getDataVo();
            // Any status other than "0" counts as success, as on the WeChat bask screen.
            if (!vo.getStatus().equals("0")) {
                // Posting FirstEvent(1) does not close this screen, since onEventMainThread here
                // reacts only to 101.
                EventBus.getDefault().post(new FirstEvent(1));
                Intent intent = new Intent(this, SuccessfulActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showLong(vo.getInfo());
            }
        }
        super.dispatchResponseResult(result);
    }

    @OnClick({R.id.menuView})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.menuView:
                // Trimming means text made only of spaces counts as empty.
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong(this, "请输入晒单内容");
                } else if (mDataList.isEmpty()) {
                    ToastUtil.showLong(this, "请选择分享的图片");
                } else {
                    // Object values let the text fields and the File photos share one map.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_id", mWinningdecorddata.getProduct_id());
                    map.put("turn_no", mWinningdecorddata.getTurn_no());
                    // 系统晒单 is type "2" in the bask list, 微信晒单 is "1".
                    map.put("type", "2");
                    map.put("content", content);
                    // One file part per photo: pic[0], pic[1], ...
                    for (int i = 0; i < mDataList.size(); i++) {
                        // Items added by this class take sourcePath from the crop copy saved in
                        // case 3 below.
                        map.put("pic[" + i + "]", new File(mDataList.get(i).sourcePath));
                    }
                    map.put("is_app", "1");
                    presenter.setData(map);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes of PhotoUtil: 1 album, 2 camera (written to head.jpg), 3 crop result.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // The album's content URI goes straight to cropping; a cancelled pick or a
                    // missing data intent does nothing.
                    photoUtil.cropPhoto(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // No data is read from the intent here; the crop source is head.jpg at the
                    // root of external storage.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    photoUtil.cropPhoto(Uri.fromFile(temp));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // The cropped image comes back as a Bitmap in the "data" extra rather than as
                    // a file.
                    Bitmap photo = data.getExtras().getParcelable("data");
                    if (photo != null) {
                        // PhotoUtil always writes head.jpg, so every photo gets its own folder.
                        String dir = Environment.getExternalStorageDirectory() + "/myBask/" + System.currentTimeMillis() + "/";
                        photoUtil.setPath(dir);
                        photoUtil.saveSd(photo);
                        String fileName = photoUtil.getFileName();
                        // Without mounted storage nothing is written and fileName keeps an older
                        // value, so only a file just written in dir is added.
                        if (fileName != null && fileName.startsWith(dir) && new File(fileName).exists()) {
                            ImageItem item = new ImageItem();
                            item.sourcePath = fileName;
                            item.thumbnailPath = fileName;
                            mDataList.add(item);
                            // The same list is passed again before notifyDataSetChanged redraws
                            // the grid, so the new photo appears just before the add cell.
                            mAdapter.setList(mDataList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
}
