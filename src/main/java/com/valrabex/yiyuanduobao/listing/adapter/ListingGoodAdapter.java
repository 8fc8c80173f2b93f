/*
 * Binds a list of goods rows, each showing a type label, image, remaining-portion text, a
 * selection toggle and a count editor with plus and minus buttons. Callers set the list, the
 * shared ListingVo with its total TextView, the presenter and the ISetSelGoodNum callback before
 * rows are drawn, because getView and its listeners dereference all of them. The buttons change
 * the stored num and the running total directly. Any text change in a row's EditText, including
 * the buttons' own setText, reaches that row's Watcher, which records the value and calls setNum
 * to clamp it and send it to the presenter.
 */
package com.valrabex.yiyuanduobao.listing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.listing.presenter.ListingPresenter;
import com.valrabex.yiyuanduobao.listing.vo.ListingGoodVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingVo;

import java.util.ArrayList;
import java.util.List;

public class ListingGoodAdapter extends BaseAdapter {
    private List<ListingGoodVo> mList;
    private Context mContext;

    //控制选择按钮是否显示
    private boolean mBool;
    /**
     * Shared by every row's editor-action listener; it holds the last parsed entry and keeps its
     * previous value when the field is empty.
     */
    int num = 0;
    private ListingVo mListingVo;
    private TextView tvGoodMoney;
    private ISetSelGoodNum iSetSelGoodNum;
    /**
     * Position of the row whose count field was last touched, -1 until the first touch; the row
     * bound at this position requests focus in getView.
     */
    private int index = -1;
    /**
     * Overrides the selection icons in getView: 1 draws every row blank, 2 draws every row
     * selected, and any other value uses each item's isSel; the items' isSel values are not
     * changed.
     */
    private int mIsAllSel;

    /**
     * Reused buffer for the total text; each button handler clears it after setting the TextView
     * so entries don't pile up.
     */
    private StringBuilder mMoneyStr = new StringBuilder();
    private ListingPresenter presenter;
    /**
     * mPosition and editNum hold the row and value of the last non-empty text change, so
     * setHideKey can replay them through setNum.
     */
    private int mPosition;
    private int editNum;
    /**
     * Set by each Watcher change and cleared in getView when the callback reports the keyboard
     * hidden; setNum does nothing while it is false.
     */
    private boolean isHideKey;
    /**
     * Scratch reference only; each EditText keeps its own Watcher in its tag.
     */
    private   Watcher watcher ;

    public ListingGoodAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置全选按钮的显示和隐藏
     */
    public void setHide(boolean bool) {
        mBool = bool;
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced by an empty one so getCount returns 0; this must run before addList
     * or any row request, since mList starts null.
     */
    public void setList(List<ListingGoodVo> list) {
        if (list != null) mList = list;
        else mList = new ArrayList<>();
    }

    public void addList(List<ListingGoodVo> list) {
        mList.addAll(list);
    }

    /**
     * The buttons add to and subtract from this ListingVo's total and rewrite tvGoodMoney, so both
     * must be set before any button is pressed.
     */
    public void setTotalCount(ListingVo listingVo, TextView tvGoodMoney) {
        mListingVo = listingVo;
        this.tvGoodMoney = tvGoodMoney;
    }

    public void setPresenter(ListingPresenter presenter) {
        this.presenter = presenter;
    }

    public List<ListingGoodVo> getList() {
        return mList;
    }

    /**
     * Only stores the mode; the icons change on the next redraw, for example the one setHide's
     * notifyDataSetChanged triggers.
     */
    public void setIsAllSel(int isAllSel) {
        mIsAllSel = isAllSel;
    }

    /**
     * Replays the last edited value and row through setNum, with the same guard as a live text
     * change.
     */
    public void setHideKey(){
        setNum(editNum, mPosition);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Clamps num for the row and, when it acts, stores it on the item and sends goods id, count
     * and turn number to the presenter; it returns the clamped value, or the input unchanged when
     * the guard fails. Zero becomes 10 for type "2" and 1 otherwise, a value over remain_portion
     * becomes remain_portion, and a type "2" value within range that is not a multiple of 10 is
     * rounded down, or up to 10 when below 10. With remain_portion 50: 23 gives 20, 7 gives 10, 60
     * gives 50.
     */
    public int setNum(int num, int position) {
        if (isHideKey&&!iSetSelGoodNum.isHideKey()) {
            if (num == 0) {
                if (mList.get(position).getType().equals("2")) {
                    num = 10;
                } else {
                    num = 1;
                }
            } else if (num > Integer.parseInt(mList.get(position).getRemain_portion()) || mList.get(position).getType().equals("2")) {
                if (!(num > Integer.parseInt(mList.get(position).getRemain_portion())) && mList.get(position).getType().equals("2")) {
                    if (num % 10 != 0) {
                        int i = num % 10;
                        if (num > 10) {
                            num -= i;
                        } else {
                            num = 10;
                        }
                    }
                } else {
                    num = Integer.parseInt(mList.get(position).getRemain_portion());
                }
            }
            mList.get(position).setNum(String.valueOf(num));
            presenter.updateListing(mList.get(position).getGoods_id(), String.valueOf(num), mList.get(position).getTurn_no());
        }
        return num;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows inflate the layout and install the touch listener once; recycled rows only
        // update goods_name's position tag, which the touch listener reads so it reports the row
        // currently shown.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_listing_adapter, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.goods_name.setTag(position);
            viewHolder.edit_text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event unconsumed, so the EditText still handles
                    // the touch itself.
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        index = (int) viewHolder.goods_name.getTag();
                    }
                    return false;
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.goods_name.setTag(position);
        }
		//根据商品类型显示标签
		
        if (mList.get(position).getType().equals("2")) {
            viewHolder.goods_icon.setBackgroundResource(R.drawable.label_area);
            viewHolder.tvMsgTen.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getType().equals("3")) {
            viewHolder.goods_icon.setBackgroundResource(R.drawable.label_luck_draw);
            viewHolder.tvMsgTen.setVisibility(View.GONE);
        } else {
            viewHolder.goods_icon.setBackgroundResource(R.color.white);
            viewHolder.tvMsgTen.setVisibility(View.GONE);
        }
        // Virtual items swap the type label for the top-up label unless the type is "3"; this runs
        // after the type branch, so it also overrides the type "2" label.
        boolean isVirtual = mList.get(position).getIs_virtual().equals("1");
        if(!(mList.get(position).getType().equals("3")) & isVirtual){
            viewHolder.goods_icon.setBackgroundResource(R.drawable.top_up);
        }
        viewHolder.goods_name.setText(mList.get(position).getGoods_name());
        Glide.with(mContext).load(mList.get(position).getFirst_image())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_loading)
                .into(viewHolder.goods_img);
        // The click listener is re-created on each bind so it opens the item at this bind's
        // position.
        viewHolder.goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetilsActivity.class);
                intent.putExtra("product_id", mList.get(position).getGoods_id());
                intent.putExtra("turn_no", mList.get(position).getTurn_no());
                mContext.startActivity(intent);
            }
        });

        String total_portion = mList.get(position).getTotal_portion();
        String remain_portion = mList.get(position).getRemain_portion();

        viewHolder.tv_sum.setText(Html.fromHtml("总需:" + total_portion + "人次,剩余<font color=\"#6AD2EC\">" + remain_portion + "人次</font>"));


        if (mBool) {
            viewHolder.is_sel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_sel.setVisibility(View.GONE);
        }

        // Toggling updates both the icon and the item's isSel, then notifies the host through
        // setGoodNum.
        viewHolder.is_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择按钮时切换当前选中状态
                if (mList.get(position).isSel()) {
                    viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_blank02);
                    mList.get(position).setIsSel(false);
                } else {
                    viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_selected02);
                    mList.get(position).setIsSel(true);
                }
                iSetSelGoodNum.setGoodNum();

            }
        });
        if (mIsAllSel == 1) {
            viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_blank02);
        } else if (mIsAllSel == 2) {
            viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_selected02);
        } else if (mList.get(position).isSel()) {
            viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_selected02);
        } else {
            viewHolder.is_sel.setBackgroundResource(R.drawable.icon_choice_blank02);
        }

        if (index != -1 && index == position) {
            viewHolder.edit_text.requestFocus();
        }
        // The old Watcher, kept in the field's tag, is removed first so the setText below is not
        // treated as user input and does not call setNum.
        watcher = (Watcher) viewHolder.edit_text.getTag();
        viewHolder.edit_text.removeTextChangedListener(watcher);
        // The displayed count is capped at remain_portion, while the item's stored num is left as
        // it is.
        if (Integer.parseInt(mList.get(position).getNum()) <= Integer.parseInt(mList.get(position).getRemain_portion())) {
            viewHolder.edit_text.setText(mList.get(position).getNum());
        } else {
            viewHolder.edit_text.setText(mList.get(position).getRemain_portion());
        }
        viewHolder.edit_text.setSelection(viewHolder.edit_text.getText().length());
        // A new Watcher bound to this position replaces the old one, since a recycled field may
        // now show a different item.
        watcher = new Watcher(position, viewHolder.edit_text);
        viewHolder.edit_text.setTag(watcher);
        viewHolder.edit_text.addTextChangedListener(watcher);

        // When the callback reports the keyboard hidden, the field drops the keyboard and
        // isHideKey is cleared, which stops setNum until the next text change.
        if(iSetSelGoodNum.isHideKey()){
            UIUtils.hideKeyboard(viewHolder.edit_text);
            isHideKey = false;
        }

        viewHolder.edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the Done key the entry is clamped into the shared num field with the same
                // rules as setNum, and the keyboard is hidden; returning true consumes the action,
                // while other actions return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {// 判断是否是“完成”键
                    //输入框不为空时取其数值
                    if (!TextUtils.isEmpty(viewHolder.edit_text.getText().toString()))
                        num = Integer.parseInt(viewHolder.edit_text.getText().toString());
                    if (num == 0) {
                        if (mList.get(position).getType().equals("2")) {
                            num = 10;
                        } else {
                            num = 1;
                        }
                    } else if (num > Integer.parseInt(mList.get(position).getRemain_portion()) || mList.get(position).getType().equals("2")) {
                        if (!(num > Integer.parseInt(mList.get(position).getRemain_portion())) && mList.get(position).getType().equals("2")) {
                            if (num % 10 != 0) {
                                int i = num % 10;
                                if (num > 10) {
                                    num -= i;
                                } else {
                                    num = 10;
                                }
                            }
                        } else {
                            num = Integer.parseInt(mList.get(position).getRemain_portion());
                        }
                    }
                    UIUtils.hideKeyboard(viewHolder.edit_text);
                    return true;
                }
                return false;
            }
        });

        //增加参与人次
        viewHolder.btnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).getType().equals("2")) {
                    // Type "2" steps by 10 and other types step by 1. The step is only allowed if
                    // the item's stored num plus the step stays within remain_portion.
                    if (Integer.parseInt(mList.get(position).getRemain_portion()) >= (Integer.parseInt(mList.get(position).getNum()) + 10)) {
                        // The new count adds the step to the item's stored num, the same value
                        // the check used.
                        mList.get(position).setNum(String.valueOf(Integer.parseInt(mList.get(position).getNum()) + 10));
                        // This setText fires the row's Watcher, so setNum also clamps the new
                        // count and sends it to the presenter, provided the callback does not
                        // report the keyboard hidden.
                        viewHolder.edit_text.setText(mList.get(position).getNum());
                        // The shared total moves by the same step, and the summary shows
                        // getCount(), which counts all rows, not only the selected ones.
                        mListingVo.setTotal_amount(mListingVo.getTotal_amount() + 10);
                        mMoneyStr.append("共");
                        mMoneyStr.append(getCount());
                        mMoneyStr.append("件商品,总计:<font color=\"#ED2323\">");
                        mMoneyStr.append(mListingVo.getTotal_amount());
                        mMoneyStr.append("e币</font>");
                        tvGoodMoney.setText(Html.fromHtml(mMoneyStr.toString()));
                        mMoneyStr.setLength(0);
                    } else {
                        ToastUtil.showShort("剩余人次不足");
                    }
                } else {
                    if (Integer.parseInt(mList.get(position).getRemain_portion()) >= (Integer.parseInt(mList.get(position).getNum()) + 1)) {
                        mList.get(position).setNum(String.valueOf(Integer.parseInt(mList.get(position).getNum()) + 1));
                        viewHolder.edit_text.setText(mList.get(position).getNum());
                        mListingVo.setTotal_amount(mListingVo.getTotal_amount() + 1);
                        mMoneyStr.append("共");
                        mMoneyStr.append(getCount());
                        mMoneyStr.append("件商品,总计:<font color=\"#ED2323\">");
                        mMoneyStr.append(mListingVo.getTotal_amount());
                        mMoneyStr.append("e币</font>");
                        tvGoodMoney.setText(Html.fromHtml(mMoneyStr.toString()));
                        mMoneyStr.setLength(0);
                    } else {
                        ToastUtil.showShort("剩余人次不足");
                    }
                }
            }
        });
        //减少参与人次
        viewHolder.btnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads the value in the field, with an empty field read as 0, while the
                // new count is computed from the item's stored num.
                int jianNum = 0;
                //输入框不为空时取其数值
                if (!TextUtils.isEmpty(viewHolder.edit_text.getText().toString()))
                    jianNum = Integer.parseInt(viewHolder.edit_text.getText().toString());
                if (mList.get(position).getType().equals("2")) {
                    // Type "2" steps down by 10 only while the field holds more than 10; at 10 or
                    // less nothing changes and no message is shown.
                    if (jianNum > (10)) {
                        mList.get(position).setNum(String.valueOf(Integer.parseInt(mList.get(position).getNum()) - 10));
                        viewHolder.edit_text.setText(mList.get(position).getNum());
                        mListingVo.setTotal_amount(mListingVo.getTotal_amount() - 10);
                        mMoneyStr.append("共");
                        mMoneyStr.append(getCount());
                        mMoneyStr.append("件商品,总计:<font color=\"#ED2323\">");
                        mMoneyStr.append(mListingVo.getTotal_amount());
                        mMoneyStr.append("e币</font>");
                        tvGoodMoney.setText(Html.fromHtml(mMoneyStr.toString()));
                        mMoneyStr.setLength(0);
                    }
                } else {
                    // Other types step down by 1 while the field holds more than 1; otherwise a
                    // toast says the count cannot go below 1.
                    if (jianNum > (1)) {
                        mList.get(position).setNum(String.valueOf(Integer.parseInt(mList.get(position).getNum()) - 1));
                        viewHolder.edit_text.setText(mList.get(position).getNum());
                        mListingVo.setTotal_amount(mListingVo.getTotal_amount() - 1);
                        mMoneyStr.append("共");
                        mMoneyStr.append(getCount());
                        mMoneyStr.append("件商品,总计:<font color=\"#ED2323\">");
                        mMoneyStr.append(mListingVo.getTotal_amount());
                        mMoneyStr.append("e币</font>");
                        tvGoodMoney.setText(Html.fromHtml(mMoneyStr.toString()));
                        mMoneyStr.setLength(0);
                    } else {
                        ToastUtil.showShort("参与人次不能小于1");
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.goods_icon)
        ImageView goods_icon;
        @Bind(R.id.goods_img)
        ImageView goods_img;
        @Bind(R.id.goods_name)
        TextView goods_name;
        @Bind(R.id.tv_sum)
        TextView tv_sum;
        @Bind(R.id.edit_text)
        EditText edit_text;
        @Bind(R.id.btnjian)
        ImageView btnJian;
        @Bind(R.id.btnjia)
        ImageView btnJia;
        @Bind(R.id.is_sel)
        ImageView is_sel;
        @Bind(R.id.tvMsgTen)
        TextView tvMsgTen;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    public void setiSetSelGoodNum(ISetSelGoodNum iSetSelGoodNum) {
        this.iSetSelGoodNum = iSetSelGoodNum;
    }

    /**
     * Implemented by the host: setGoodNum is called after each selection toggle, and isHideKey
     * gates both setNum and the keyboard hiding in getView.
     */
    public interface ISetSelGoodNum {
        void setGoodNum();
        boolean isHideKey();
    }

    /**
     * Per-row text listener tied to one position; only afterTextChanged acts.
     */
    class Watcher implements TextWatcher{
        int position ;
        EditText editText;
        public Watcher (int position,EditText text){
            this.position = position;
            editText = text;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is ignored, so clearing the field neither stores nor sends a count; any
            // other text is parsed as an int.
            if (s.length() > 0) {
                editNum =Integer.parseInt(s.toString());
                isHideKey = true;
                mPosition = position;
                setNum(editNum, mPosition);
            }

        }
    }
}
