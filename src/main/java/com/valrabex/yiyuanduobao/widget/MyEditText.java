/*
 * A quantity stepper in which each press of add or subtract changes the number read from the field
 * by num2. Adding is capped at stockNum, and in free mode (mType 3) it is blocked once the free
 * count userTime is used up or reached; subtracting stops at one step. Callers set step, free
 * count and mode with setChangeNumber and the cap with setMaxNumber, then read the result from num
 * or the field.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.yiyuanduobao.R;

public class MyEditText extends LinearLayout {
    private int IncreaseNumber;
    @Bind(R.id.edit_text)
    public EditText mEditText;
    @Bind(R.id.btnjia)
    ImageView mBtnJia;
    @Bind(R.id.btnjian)
    ImageView mBtnJian;
    /**
     * num is the last number read or shown; num2 is the step per press, 1 until setChangeNumber
     * changes it.
     */
    public int num = 1;
    public int num2 = 1;
    /**
     * Upper bound for adding, 10 until setMaxNumber sets it.
     */
    private int stockNum = 10;
    private int userTime;//用户免费参与次数
    private int mType;//3.免费

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.myedittext, this);
        // Binding must follow inflation, and the listeners need the bound buttons, so these calls
        // run in this order.
        ButterKnife.bind(this);
        isFocusables(true);
        getStocNum();
        addListener();
    }

    public void isFocusables(boolean focus) {

        mEditText.setFocusable(focus);
    }

    public String getNuber() {
        return String.valueOf(num);
    }

    public String getThisText() {
        return mEditText.getText().toString();
    }

    public EditText getThisEditText() {
        return mEditText;
    }

    public void setChangeNumber(int nums, int remain_free_time, int mGaibian) {
        this.num2 = nums;
        this.userTime = remain_free_time;
        this.mType = mGaibian;
    }

    public void setDefaultNumber(int numto) {
        this.num = numto;
        mEditText.setText(Integer.toString(numto));
    }

    public void setMaxNumber(int maxNumber) {
        stockNum = maxNumber;
    }

    public void setThisNum(int thisNum) {
        this.num = thisNum;
    }

    public void getStocNum() {
    }

    public void addListener() {
        mBtnJia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnJian.setClickable(true);
                // An empty field counts as 0; text that is not an integer makes Integer.valueOf
                // throw.
                if (!"".equals(mEditText.getText().toString()) && mEditText.getText().toString() != null) {
                    num = Integer.valueOf(mEditText.getText().toString());
                } else {
                    num = 0;
                }
                // In free mode, adding is blocked when no free uses remain or the field already
                // equals userTime, e.g. userTime 2 and field 2 shows the toast and keeps 2.
                if (userTime <= 0  && mType ==3|| num==userTime&&mType==3) {
                    ToastUtil.showShort("您当日的免费参与次数只剩"+userTime+"次");
                } else {
                    // With step 1, cap 10 and field 10, 10+1 exceeds 10, so the value is set to 10
                    // and a toast shows.
                    if (num + num2 > stockNum) {
                        ToastUtil.showShort("超出剩余人次");
                        num = stockNum;
                    } else {
                        num = num + num2;
                    }
                    mEditText.setText(Integer.toString(num));
                }
            }
        });
        mBtnJian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnJia.setClickable(true);
                // As with add, an empty field counts as 0.
                if (!"".equals(mEditText.getText().toString())) {
                    num = Integer.valueOf(mEditText.getText().toString());
                } else {
                    num = 0;
                }
                // At or below one step the value stays and subtract stops taking clicks until add
                // re-enables it; step 1 and field 3 gives 2.
                if (num == num2 || num<num2) {
                    mBtnJian.setClickable(false);
                } else {
                    num = num - num2;
                    mEditText.setText(Integer.toString(num));
                }
            }
        });
    }


}
