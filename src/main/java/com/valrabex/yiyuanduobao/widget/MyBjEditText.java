/*
 * A compound view that inflates a text field between add and subtract images and leaves their
 * behaviour to the caller, who sets the click listeners and text watchers from outside. setEditNum
 * and getEditNum keep a stored number alongside the field's text. The views exist only after
 * onFinishInflate, so the setters must be called after inflation.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.yiyuanduobao.R;

public class MyBjEditText extends LinearLayout {
    private String mMessage;

    @Bind(R.id.edit_text)
    EditText mEditText;
    @Bind(R.id.btnjia)
    ImageView mBtnAdd;
    @Bind(R.id.btnjian)
    ImageView mBtnReduce;
    private int mNum;//当前值
    private int mMaxNum;//最多可以加多少
    private int mAddReduceNum;//每次加减多少
    private int mUpdateNum;//加减当前值几


    public MyBjEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this layout itself before ButterKnife fills the @Bind fields, because
        // binding looks up the ids among the children just added.
        LayoutInflater.from(getContext()).inflate(R.layout.myedittext, this);
        ButterKnife.bind(this);

    }
    public void setMaxNum(String sum){
    }
     public void setNumMessage(String updateNum,String message,int type){
     }
    public EditText getEditText(){
      return mEditText;
    }
    public void setAddClick(View.OnClickListener addListener){
      mBtnAdd.setOnClickListener(addListener);
    }
   public void setReduceOnClick(View.OnClickListener reduceListener){
        mBtnReduce.setOnClickListener(reduceListener);
   }
    /**
     * With a null watcher the method adds one whose callbacks do nothing.
     */
    public void setEditAddTextCha(TextWatcher textWatcher){
        if (textWatcher != null){
            mEditText.addTextChangedListener(textWatcher);
        }else {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
    /**
     * Removal needs the same watcher instance that was added; null is ignored.
     */
    public void delEditAddTextCha(TextWatcher textWatcher){
        if (textWatcher != null){
            mEditText.removeTextChangedListener(textWatcher);
        }
    }
    /**
     * mNum changes only here, not when the user types, so getEditNum returns the last value set
     * through this method.
     */
    public void setEditNum(int num){
        LogUtils.e("bj=====setEditNum num"+num);
        mNum =num;
        mEditText.setText(String.valueOf(num));
    }
    public int  getEditNum(){

       return mNum;

    }
}
