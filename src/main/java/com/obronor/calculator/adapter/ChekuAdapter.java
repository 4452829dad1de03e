/*
 * Renders ChekuModel entries in item_ck rows. The name goes into tv1, the time and price go into
 * tv2 and tv3 after Chinese labels, and Glide loads the model's pic into iv.
 */
package com.obronor.calculator.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.entity.ChekuModel;

public class ChekuAdapter  extends BaseQuickAdapter<ChekuModel, BaseViewHolder> {
    public ChekuAdapter() {
        super(R.layout.item_ck);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChekuModel item) {
        helper.setText(R.id.tv1,item.getName());
        helper.setText(R.id.tv2,"入手时间："+item.getTime());
        helper.setText(R.id.tv3,"价格："+item.getPrice());

        Glide.with(getContext()).load(item.getPic()).into((ImageView) helper.getView(R.id.iv));
    }
}
