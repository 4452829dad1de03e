/*
 * Binds each BjModel in the list to one item_bj row. The recycler library calls convert once per
 * visible row, and convert copies the model's time into the time view and its content into tv2.
 */
package com.obronor.calculator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.entity.BjModel;

public class BjAdapter extends BaseQuickAdapter<BjModel, BaseViewHolder> {
    public BjAdapter() {
        super(R.layout.item_bj);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjModel item) {
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.tv2, item.getContent());
    }
}
