/*
 * Shows CheModel entries in a list that can mix two row layouts, picked per item by its type
 * through the multi-item adapter. Every row gets its title and ms text, an image loaded by Glide,
 * and the view with id view shown or hidden by the row's position.
 */
package com.obronor.calculator.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.entity.CheModel;

public class CheAdapter extends BaseMultiItemQuickAdapter<CheModel, BaseViewHolder> {

    public CheAdapter() {
        super();
        // 按条目类型注册布局
        addItemType(CheModel.TYPE1, R.layout.item_cl);
        // Both layouts go through the same convert, so each must contain tv1, tv2, iv and view.
        addItemType(CheModel.TYPE2, R.layout.item_right);

    }
    @Override
    protected void convert(BaseViewHolder helper, CheModel item) {
        helper.setText(R.id.tv1,item.getTitile());
        helper.setText(R.id.tv2,item.getMs());
        Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv));


        // Only the item at position 1, the second row, keeps view visible; every other position
        // hides it. The position is looked up from the item rather than passed in.
        helper.setGone(R.id.view,getItemPosition(item)!=1);

    }


}
