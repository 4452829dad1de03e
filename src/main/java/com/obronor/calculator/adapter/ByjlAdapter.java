/*
 * Fills item_by rows from ByjlModel entries. Name, time and money go into tv_1, tv_2 and tv_3 in
 * that order, as plain text with no formatting or units added.
 */
package com.obronor.calculator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.entity.ByjlModel;

public class ByjlAdapter  extends BaseQuickAdapter<ByjlModel, BaseViewHolder> {
    public ByjlAdapter() {
        super(R.layout.item_by);
    }
    @Override
    protected void convert(BaseViewHolder helper, ByjlModel item) {
        helper.setText(R.id.tv_1,item.getName());
        helper.setText(R.id.tv_2,item.getTime());
        helper.setText(R.id.tv_3,item.getMoney());

    }
}
