/*
 * Hosts a five-tab bottom bar that swaps fragments in one container, restores a saved session at
 * start and keeps two badge counters up to date. onCreate reads stored credentials and asks the
 * presenter for either a password login or a union-id login. Replies arrive in
 * dispatchResponseResult, which sets the application-wide login flag, user info and badge counts.
 * Every tab change goes through onClick, which opens one FragmentTransaction, hides each created
 * fragment through hideAll, then adds or shows the chosen one, so fragments are built lazily and
 * kept alive. EventBus string events from other screens route back into onClick and the cart
 * badge, and AnimationEvent drives a shrinking, fading image that flies to the third tab.
 */
package com.valrabex.yiyuanduobao;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AnnouncedTheLatestFragment;
import com.valrabex.yiyuanduobao.goodsdetails.activity.InviteFriendsActivity;
import com.valrabex.yiyuanduobao.info.FragmentLogin;
import com.valrabex.yiyuanduobao.info.FragmentMe;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.listing.FragmentListing;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;
import com.valrabex.yiyuanduobao.main.AnimationEvent;
import com.valrabex.yiyuanduobao.main.ReadEvent;
import com.valrabex.yiyuanduobao.main.view.FragmentMain;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.Constant;
import com.valrabex.yiyuanduobao.util.PasswordUtil;
import com.valrabex.yiyuanduobao.widget.BadgeView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;

public class MainActivity extends MvpActivity<InfoPresenter, InfoResultVo> {

    @Bind(R.id.main_one)
    ImageView main_one;
    @Bind(R.id.main_two)
    ImageView main_two;
    @Bind(R.id.main_three)
    ImageView main_three;
    @Bind(R.id.main_four)
    ImageView main_four;
    @Bind(R.id.main_five)
    ImageView main_five;

    @Bind(R.id.image)
    ImageView animationImage;
    @Bind(R.id.imageTwo)
    ImageView animationImageTwo;

    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;


    /**
     * Shared by onClick and hideAll: onClick assigns a fresh transaction before calling hideAll,
     * which adds its hide operations to whatever transaction this field holds.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Each fragment stays null until its tab is first opened; onClick and hideAll treat null as
     * "not yet added to fl_content", so a non-null field means the fragment is already in the
     * container.
     */
    Fragment mFragment_main, mFragmentAnnounced, mFragment_listing, mFragmentLogin, mFragmentMake, mFragmentNullListing, mFragmentMe;


    SharedPreferences share;
    private boolean isGoListing;

    private String mobile;
    private String password;
    private boolean isLogin;
    //清单图标
    private BadgeView mBadgeView;
    //消息图标
    private BadgeView mMsgBadgeView;

    /**
     * Created with the field initialisers on the thread building the activity, so the delayed
     * runnables in onEvent(AnimationEvent) run on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Both strings are posted as plain String events, the same event type this activity receives
     * in onEventMainThread, which ignores any text it does not list.
     */
    private String listingStr = "刷新清单";
    private String memBer = "加载会员邀请";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Credentials are stored in the private "info" preferences; an empty string is the default
        // when a key is missing.
        share = getSharedPreferences("info", MODE_PRIVATE);
        mobile = share.getString("mobile", "");
        password = PasswordUtil.decrypt(share.getString("password", ""));

        isLogin = false;
        // Password login wins when both mobile and password are non-empty; only otherwise is the
        // stored union id tried, and with neither nothing is requested and the user stays a guest.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            presenter.login(mobile, password);

        } else {
            String unionId = PasswordUtil.decrypt(share.getString("union_id", ""));
            if (!TextUtils.isEmpty(unionId)) {
                presenter.wxLogin(unionId);
            }
        }



        // Runs before registration at the EventBus call below, so the ImageLoader singleton is
        // configured before any AnimationEvent can reach displayImage.
        initImageLoad();

        //主页
        onClick(main_one);

        EventBus.getDefault().register(this);
        // The cart badge is attached to the third tab and starts visible at 0;
        // dispatchResponseResult and the string events update it later.
        mBadgeView = new BadgeView(this, main_three);
        mBadgeView.setBedgeReghtp(30);
        mBadgeView.show(true);
        mBadgeView.seti(0);

        // The message badge is attached to the fifth tab but not shown here; it is shown only when
        // a login reply or a ReadEvent brings a non-zero unread count.
        mMsgBadgeView = new BadgeView(this, main_five);
        mMsgBadgeView.setBedgeReghtp(30);
        // The login reply carries the count; asked alongside it, a guest count could land after it.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) presenter.getListingCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up the image loader used by the whole app: one placeholder drawable covers loading,
     * empty URIs and failures, and RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
     * halving bitmap memory.
     */
    void initImageLoad() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_loading)
                .showImageForEmptyUri(R.drawable.default_loading)
                .showImageOnFail(R.drawable.default_loading).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        // The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes, the disc cache limit is 50 * 1024
        // * 1024 bytes, LIFO processing loads the most recently requested image first, and
        // downloads time out after 5000 ms to connect and 30000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions 内存缓存文件的最大长宽
                .threadPoolSize(3) // default  线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2) // default
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // You can pass your own memory cache implementation你可以通过自己的内存缓存实现
                .memoryCacheSize(2 * 1024 * 1024).discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100) //缓存的文件数量
                .discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs() // Remove for release app
                .build();//开始构建

        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleViewLayout() {
        return -1;
    }

    @Override
    public void showContentView(String url, InfoResultVo dataVo) {

    }

    /**
     * Routes each reply by comparing its URL with the full request URL that
     * CommonUtil.appendRequesturl builds for each endpoint; a status of 1 counts as success, and a
     * null data object counts as failure.
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();

        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.login))) {
            boolean success = resultVo != null && resultVo.getStatus() == 1;
            if (success) {
                // The unread badge is only ever turned on here, never hidden; a count of 0 leaves
                // it as it was.
                if (resultVo.getUserInfoVo().getCountUnRead() > 0) {
                    mMsgBadgeView.show(true);
                    mMsgBadgeView.seti(resultVo.getUserInfoVo().getCountUnRead());
                }




                // On success the user info and login flag become global state, and the cart badge
                // takes the cart number from the login reply instead of a separate count request.
                MainApplication.getInstance().setUserInfoVo(resultVo.getUserInfoVo());
                MainApplication.getInstance().setIsLogin(true);
                mBadgeView.seti(resultVo.getUserInfoVo().getShoppingCart_Num());


                SharedPreferences share = getSharedPreferences("info", MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("mobile", resultVo.getUserInfoVo().getMobile());
                editor.putString("password", resultVo.getUserInfoVo().getPassword());
                // Re-selecting the home tab makes onClick post the logged-in home string instead
                // of the guest one, since the login flag is now true.
                onClick(main_one);
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.wxLogin))) {
            // A union-id login only sets the login flag; unlike the password path it touches no
            // badge and stores no user info.
            if (resultVo != null && resultVo.getStatus() == 1) MainApplication.getInstance().setIsLogin(true);
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getListingCount))) {
            // The guest cart count from onCreate and from the personal tab arrives here and
            // overwrites the cart badge.
            if (resultVo != null && resultVo.getStatus() == 1)
                mBadgeView.seti(resultVo.getListingCount());
        }

        // Runs after every reply, including failed ones and URLs that match none of the branches.
        onStopLoading();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    //未读消息数变化时更新消息红点
    public void onEvent(ReadEvent event) {
        if(event.readNum == 0){
            if(mMsgBadgeView.isShown()){
                mMsgBadgeView.hide();
            }
        }else{
            mMsgBadgeView.seti(event.readNum);
            if(!mMsgBadgeView.isShown()){
                mMsgBadgeView.show(true);
            }

        }
    }

    @OnClick(value = {R.id.main_one, R.id.main_two, R.id.main_three, R.id.main_four, R.id.main_five})
    public void onClick(View view) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAll();
        switch (view.getId()) {
            case R.id.main_one:
                main_one.setImageResource(R.drawable.tab_home_on);
                main_two.setImageResource(R.drawable.tab_newest_off);
                main_three.setImageResource(R.drawable.tab_purchased_off);
                main_four.setImageResource(R.drawable.tab_earn_off);
                main_five.setImageResource(R.drawable.tab_personal_off);
               // The home tab posts a different string event for logged-in and guest users, chosen
               // by the application-wide login flag.
               if (MainApplication.getInstance().isLogin()) {
                   String loadmain="首页弹窗";
                    EventBus.getDefault().post(loadmain);

                } else {
                   String loadmain="首页刷新";//未登录时刷新
                   EventBus.getDefault().post(loadmain);
                } if (mFragment_main == null) {
                    mFragment_main = new FragmentMain();
                    fragmentTransaction.add(R.id.fl_content, mFragment_main);
                } else {
                    fragmentTransaction.show(mFragment_main);
                }

                break;
            case R.id.main_two:
                main_one.setImageResource(R.drawable.tab_home_off);
                main_three.setImageResource(R.drawable.tab_purchased_off);
                main_four.setImageResource(R.drawable.tab_earn_off);
                main_five.setImageResource(R.drawable.tab_personal_off);
                main_two.setImageResource(R.drawable.tab_newest_on);

                if (mFragmentAnnounced == null) {
                    mFragmentAnnounced = new AnnouncedTheLatestFragment();
                    fragmentTransaction.add(R.id.fl_content, mFragmentAnnounced);
                } else {
                    fragmentTransaction.show(mFragmentAnnounced);
                }
                break;
            case R.id.main_three:
                main_one.setImageResource(R.drawable.tab_home_off);
                main_two.setImageResource(R.drawable.tab_newest_off);
                main_three.setImageResource(R.drawable.tab_purchased_on);
                main_four.setImageResource(R.drawable.tab_earn_off);
                main_five.setImageResource(R.drawable.tab_personal_off);
                // The cart tab picks its fragment from the badge count: with 3 items
                // FragmentListing is shown after a refresh string is posted, with 0 or less
                // FragmentNullListing is shown. Both may exist over time, and hideAll hides
                // whichever is present.
                if (mBadgeView.getI() <= 0) {
                    if (mFragmentNullListing == null) {
                        mFragmentNullListing = new FragmentNullListing(0);
                        fragmentTransaction.add(R.id.fl_content, mFragmentNullListing);
                    } else {
                        fragmentTransaction.show(mFragmentNullListing);
                    }
                }else{
                    EventBus.getDefault().post(listingStr);

                    if (mFragment_listing == null) {
                        mFragment_listing = new FragmentListing();
                        fragmentTransaction.add(R.id.fl_content, mFragment_listing);
                    } else {
                        fragmentTransaction.show(mFragment_listing);
                    }

                }
                break;
            case R.id.main_four:
                main_one.setImageResource(R.drawable.tab_home_off);
                main_two.setImageResource(R.drawable.tab_newest_off);
                main_three.setImageResource(R.drawable.tab_purchased_off);
                main_four.setImageResource(R.drawable.tab_earn_on);
                main_five.setImageResource(R.drawable.tab_personal_off);
                // The invite tab requires login; a guest is sent to the personal tab instead,
                // which shows the login fragment.
                if (MainApplication.getInstance().isLogin()) {
                    if (mFragmentMake == null) {
                        mFragmentMake = new InviteFriendsActivity();
                        fragmentTransaction.add(R.id.fl_content, mFragmentMake);
                    } else {
                        // The reload string is posted only when an existing invite fragment is
                        // shown again, not when it is first created.
                        EventBus.getDefault().post(memBer);

                        fragmentTransaction.show(mFragmentMake);
                    }

                } else {
                    onClick(main_five);
                }
                break;
            case R.id.main_five:
                main_one.setImageResource(R.drawable.tab_home_off);
                main_two.setImageResource(R.drawable.tab_newest_off);
                main_three.setImageResource(R.drawable.tab_purchased_off);
                main_four.setImageResource(R.drawable.tab_earn_off);
                main_five.setImageResource(R.drawable.tab_personal_on);
                // A logged-in user gets FragmentMe, with a reload string posted when it is shown
                // again; a guest gets FragmentLogin and a fresh cart count request.
                if (MainApplication.getInstance().isLogin()) {
                    if (mFragmentMe == null) {
                        mFragmentMe = new FragmentMe();
                        fragmentTransaction.add(R.id.fl_content, mFragmentMe);

                    } else {
                        String loadme = "加载个人中心";
                        EventBus.getDefault().post(loadme);
                        fragmentTransaction.show(mFragmentMe);
                    }
                } else {

                    if (mFragmentLogin == null) {
                        mFragmentLogin = new FragmentLogin();
                        fragmentTransaction.add(R.id.fl_content, mFragmentLogin);
                    } else {
                        fragmentTransaction.show(mFragmentLogin);
                    }
                    //刷新红点
                    presenter.getListingCount();
                }

                break;
        }
        try {
            // commitAllowingStateLoss lets a tab switch triggered by an EventBus event after
            // onSaveInstanceState go through instead of throwing IllegalStateException, at the
            // cost of that change possibly not being saved; other exceptions are caught and
            // printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Must run after onClick has begun a transaction; it only queues hide operations, and nothing
     * becomes visible or hidden until onClick commits.
     */
    void hideAll() {
       if (mFragment_main != null) {
            fragmentTransaction.hide(mFragment_main);
        }
        if (mFragment_listing != null) {
            fragmentTransaction.hide(mFragment_listing);
        }
        if (mFragmentAnnounced != null) {
            fragmentTransaction.hide(mFragmentAnnounced);
        }
        if (mFragmentLogin != null) {
            fragmentTransaction.hide(mFragmentLogin);
        }
        if (mFragmentNullListing != null) {
            fragmentTransaction.hide(mFragmentNullListing);
        }
        if (mFragmentMake != null) {
            fragmentTransaction.hide(mFragmentMake);
        }
        if (mFragmentMe != null) {
            fragmentTransaction.hide(mFragmentMe);
        }
    }

    /**
     * Starts at 0, so the first back press always finds a gap far above 1500 ms and only shows the
     * toast.
     */
    private long firstTime;

    //1.5秒内连按两次返回键退出程序
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,000 ms give a gap of 1000 ms, at most 1500, so the
        // task is moved to the back, Constant.isFirstMain is set and the activity finishes; a gap
        // of 2000 ms shows the toast again and restarts the window.
        if (secondTime - firstTime > 1500) {
            ToastUtil.showShort("再按一次退出程序...");
            firstTime = secondTime;
            return;
        } else {
            moveTaskToBack(false);
            Constant.isFirstMain = true;
            finish();
        }
        System.currentTimeMillis();
        long delayTime = 3000;
        int pressCount = 3;
        int count = 0;
        if ((secondTime - firstTime) <= delayTime && (secondTime - firstTime) <= 10 * 1000) {
            moveTaskToBack(false);
            Constant.isFirstMain = true;
            finish();
        } else {
            firstTime = secondTime;
            count++;
            if (count == pressCount) {
                ToastUtil.showShort("123456...");
            }
        }
    }

    //为true时使用第一张动画图片，否则使用第二张
    private boolean bool = true;

    /**
     * Places one of two overlay images at the event's screen location and size, then flies it to
     * the centre of the third tab while shrinking and fading. Example: start x 100 and tab x 600
     * with width 120 give a horizontal move of 600 - 100 + 60 = 560 px.
     */
    public void onEvent(AnimationEvent animationEvent) {
        if (bool) {
            ImageLoader.getInstance().displayImage(animationEvent.imageUrl, animationImage);
            animationImage.setMinimumHeight(70);
            animationImage.setMinimumWidth(70);
            animationImage.setVisibility(View.VISIBLE);
            // Margins and size are written straight into the existing RelativeLayout params, so
            // the image is positioned inside content_layout.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) animationImage.getLayoutParams();
            params1.leftMargin = animationEvent.location[0];
            params1.topMargin = animationEvent.location[1];
            params1.width = animationEvent.width;
            params1.height = animationEvent.height;
        } else {
            ImageLoader.getInstance().displayImage(animationEvent.imageUrl, animationImageTwo);
            animationImageTwo.setMinimumHeight(70);
            animationImageTwo.setMinimumWidth(70);
            animationImageTwo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) animationImageTwo.getLayoutParams();
            params1.leftMargin = animationEvent.location[0];
            params1.topMargin = animationEvent.location[1];
            params1.width = animationEvent.width;
            params1.height = animationEvent.height;
        }
        int[] end_location = new int[2];
        main_three.getLocationOnScreen(end_location);
        // Scales from full size to a tenth and fades from opaque to transparent while moving, so
        // the image ends as a small invisible point on the tab.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, end_location[0] - animationEvent.location[0] + main_three.getMeasuredWidth() / 2,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, end_location[1] - animationEvent.location[1] + main_three.getMeasuredHeight() / 2);

        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1f, 0f);
        // Passing false lets each child keep its own interpolator; setDuration on the set gives
        // all three children the same 800 ms.
        AnimationSet mAnimationSet = new AnimationSet(false);
        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.setDuration(800);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // While the first image is in flight, bool stays false, so an event arriving
                // meanwhile uses the second image instead of restarting the first.
                bool = false;
                //清除动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        animationImage.setVisibility(View.GONE);
                    }
                }, 800);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationImage.setVisibility(View.GONE);
                // Resetting bool lets the next event use the first image again.
                bool = true;
            }
        });
        // A second set reuses the same three child animations with a listener that only hides the
        // second image and leaves bool unchanged.
        AnimationSet mAnimationSet1 = new AnimationSet(false);
        mAnimationSet1.addAnimation(mScaleAnimation);
        mAnimationSet1.addAnimation(mTranslateAnimation);
        mAnimationSet1.addAnimation(mAlphaAnimation);
        mAnimationSet1.setDuration(800);
        mAnimationSet1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                //清除动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        animationImageTwo.setVisibility(View.GONE);
                    }
                }, 800);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationImageTwo.setVisibility(View.GONE);


            }
        });
        // bool still holds the value read at the top, because neither listener has run yet, so the
        // set matches the image that was just positioned.
        if (bool) {
            animationImage.startAnimation(mAnimationSet);
        } else {
            animationImageTwo.startAnimation(mAnimationSet1);
        }

    }


    //接收事件
    public void onEventMainThread(String str) {
        if ("打开首页".equals(str)) {
            onClick(main_one);
            // The tab switch runs before the badge is restored, so the cart-tab decision in
            // onClick is not affected by this value.
            mBadgeView.seti(MainApplication.getInstance().getShopCount());
        } else if ("打开清单".equals(str)) {
            onClick(main_three);
        } else if ("打开邀请".equals(str)) {
            onClick(main_four);
        } else if ("打开登录".equals(str)) {
            onClick(main_five);
            // Each login-related string opens the personal tab and records in Constant.loginType
            // why login was requested; the order of the two steps differs between branches but
            // both run in the same call.
            Constant.loginType = "";
        } else if ("登录免费".equals(str)) {
            onClick(main_five);
            Constant.loginType = "免费参与";
        } else if ("登录首页免费".equals(str)) {
            Constant.loginType = "首页免费";
            onClick(main_five);
        } else if ("登录清单".equals(str)) {
            onClick(main_five);
            Constant.loginType = "清单";
            isGoListing = true;
        }else if("清单数量".equals(str)){//直接展示保存的清单数量
            // The count saved by onStop in the application object is shown without a server
            // request.
            mBadgeView.seti(MainApplication.getInstance().getShopCount());
        } else if ("清单加1".equals(str)) {//加入清单直接加一
            // Adds one to the shown count locally: a badge of 4 becomes 5.
            mBadgeView.seti(mBadgeView.getI()+1);
        }else if("清单为空".equals(str)){
            // The badge is zeroed before switching tabs so that onClick takes the empty-listing
            // branch.
            mBadgeView.seti(0);
            onClick(main_three);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the cart badge into the application so later string events can restore it without
        // a request.
        MainApplication.getInstance().setShopCount(mBadgeView.getI());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);


    }


}
