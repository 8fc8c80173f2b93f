/*
 * Builds a shared activity frame from R.layout.activity_base, with an app bar above a content
 * container into which each subclass's getViewLayout() is inflated. During onCreate,
 * getTitleViewLayout() picks the title mode. NO_TITLE_VIEW hides the bar and zeroes the
 * container's top margin, DEFAULT_TITLE_VIEW keeps the built-in title and menu TextViews, and a
 * positive layout id is inflated into the toolbar in their place. The title and menu setters
 * depend on the views found in onCreate, and the two text setters throw outside the default mode.
 * ButterKnife binds last, so it sees both the bar and the content views.
 */
package com.valrabex.mvp.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.mvp.R;

/**
 * Activity基类，标题栏创建
 */

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected AppBarLayout top_view;
    protected TextView menuView;
    private FrameLayout containerView;
    private TextView titleView;
    private ImageView back;
    /**
     * 默认标题布局
     */
    public static final int DEFAULT_TITLE_VIEW = 0;
    /**
     * 无标题布局，不创建标题布局
     */
    public static final int NO_TITLE_VIEW = -1;

    /**
     * 获取当前UI
     *
     * @return ui LayoutID
     */
    public abstract int getViewLayout();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves the window without a background of its own, so only the inflated layout paints
        // the screen.
        getWindow().setBackgroundDrawable(null);
        View view = View.inflate(this, R.layout.activity_base, null);
        setContentView(view);
        top_view = (AppBarLayout) findViewById(R.id.top_view);
        containerView = (FrameLayout) findViewById(R.id.content_main);
        // The mode is read once here and decides which branch runs; the title-bar views are looked
        // up only in the else branch.
        int titleViewId = getTitleViewLayout();
        if (titleViewId == NO_TITLE_VIEW) {
            top_view.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) containerView.getLayoutParams();
            // With the bar gone, a zero top margin lets the content start at the top of the
            // coordinator layout.
            params.topMargin = 0;
        } else {
            // 创建标题栏
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setCollapsible(true);
            setSupportActionBar(toolbar);
            // An empty action-bar title keeps the toolbar's own title text from showing beside the
            // title TextView.
            getSupportActionBar().setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            titleView = (TextView) toolbar.findViewById(R.id.title);
            menuView = (TextView) toolbar.findViewById(R.id.menuView);
            back = (ImageView) toolbar.findViewById(R.id.back);
            // Only ids above zero count as custom, such as a positive layout resource id, which
            // hides the built-in title and menu and adds the inflated layout filling the toolbar.
            // A negative id other than NO_TITLE_VIEW falls through and keeps the default views.
            if (titleViewId > DEFAULT_TITLE_VIEW) {
                //自定义标题
                titleView.setVisibility(View.GONE);
                menuView.setVisibility(View.GONE);
                ViewGroup viewGroup = (ViewGroup) View.inflate(this, getTitleViewLayout(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                viewGroup.setLayoutParams(params);
                toolbar.addView(viewGroup);
            }
            // The back icon finishes the activity directly, while the navigation icon goes through
            // onBackPressed; setBackOnClick can replace this listener.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Called only when a bar exists and after any custom layout is added, so an override
            // sees the final toolbar content.
            onTitleViewCreated(toolbar);
        }
        // Content goes in through the overridable addContentView, and binding follows, so bound
        // fields can point into both title and content.
        View childView = View.inflate(this, getViewLayout(), null);
        addContentView(childView);
        ButterKnife.bind(this);
    }

    /**
     * 隐藏返回图标
     */
    protected void hideBack() {
        // back is assigned only in the title-bar branch of onCreate, so this and setBackOnClick
        // need a mode other than NO_TITLE_VIEW.
        back.setVisibility(View.GONE);
    }

    protected void setBackOnClick(View.OnClickListener onClick) {
        // A null listener is ignored, keeping the default finish() listener.
        if (onClick != null)
            back.setOnClickListener(onClick);
    }

    /**
     * 是否支持返回键刷新页面数据
     */
    protected boolean needRefresh() {
        return false;
    }

    /**
     * 添加的内容view
     *
     * @param view
     */
    protected void addContentView(View view) {
        // onCreate places the subclass layout through this method, so an override changes where
        // the content ends up.
        containerView.addView(view);
    }

    /**
     * 设置标题栏名字
     */
    public void setTitle(String title) {
        // This is an overload taking String, not Activity's CharSequence or int version. Any mode
        // but the default, custom layout or NO_TITLE_VIEW, throws before titleView is touched.
        if (getTitleViewLayout() != DEFAULT_TITLE_VIEW) {
            throw new IllegalArgumentException("getTitleViewLayout()被重写，无法使用默认标题View");
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题菜单的名字
     *
     * @param menuName
     */
    public void setMenuText(String menuName) {
        if (getTitleViewLayout() != DEFAULT_TITLE_VIEW) {
            throw new IllegalArgumentException("getTitleViewLayout()被重写，无法使用默认菜单View");
        } else {
            menuView.setText(menuName);
            menuView.setVisibility(View.VISIBLE);
        }
    }

    public void setMenuTextColor(int id) {
        // The argument is a color resource id, resolved here into a color value before it is
        // applied.
        menuView.setTextColor(getResources().getColor(id));
    }


    public void setMenuTextClick(View.OnClickListener onclick) {
        menuView.setOnClickListener(onclick);
    }

    public void setMenuTextBackground(int background) {
        menuView.setBackgroundResource(background);
    }

    public void hideMentText() {
        menuView.setVisibility(View.GONE);
    }

    /**
     * 设置标题栏布局<br/>
     * <li>{@link #DEFAULT_TITLE_VIEW} 默认标题View</>
     * <li>{@link #NO_TITLE_VIEW} 不显示标题</>
     * <li>其它 自定义View</>
     */
    protected int getTitleViewLayout() {
        // Subclasses override this to pick a mode. onCreate and the setters call it again, so it
        // should return the same value each time.
        return DEFAULT_TITLE_VIEW;
    }

    /**
     * 标题栏布局创建，可获取标题栏View做额外处理
     */
    public void onTitleViewCreated(ViewGroup titleView) {
        // onCreate never calls this in NO_TITLE_VIEW mode, so the exception fires only when a
        // subclass calls it itself.
        if (getTitleViewLayout() == NO_TITLE_VIEW)
            throw new IllegalStateException("当前标题栏未创建，titleView为空！");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
