/*
 * Lists refuelling records in item_yh rows. Each row shows its time in tv1, and tv2 shows one
 * figure chosen by the mode in type. Calling setType switches the mode and redraws every row.
 */
package com.obronor.calculator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.entity.JyjlModel;

public class JyjlAdapter extends BaseQuickAdapter<JyjlModel, BaseViewHolder> {

    /**
     * Selects which figure tv2 shows, using the codes 0 to 4 in the constructor's comment. Any
     * other value leaves tv2 as it was.
     */
    private int type = 0;
    /**
     *  0 今日加油
     *  1  今日加油支出
     *  2 上次平均油耗
     *  3 上次加油行驶
     *  4今日加油油价
     * @param type
     */
    public JyjlAdapter(int type) {
        super(R.layout.item_yh);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JyjlModel item) {


        helper.setText(R.id.tv1,item.getTime());


        switch (type) {
            case 0:
                // Litres are spend divided by price to two decimals. For example, 300 spent at 7.5
                // per litre shows 40.00.
                helper.setText(R.id.tv2,"今日加油:"+String.format("%.2f",item.getSummoney()/item.getPrice())+"L         今日支出："+ item.getSummoney() +"元");
                break;
            case 1:   //今日加油支出
                helper.setText(R.id.tv2,"今日加油支出:"+ item.getSummoney() +"元");
                break;
            case 2:  //上次平均油耗
                // With zero kilometres there is no consumption, and tv2 is cleared so a recycled
                // row keeps no earlier text.
                if(item.getKilometre() == 0){
                    helper.setText(R.id.tv2,"");
                    return;
                }
                // Litres bought, divided by kilometres and times 100, gives litres per 100 km. For
                // example, 300 at 6 per litre is 50 L, and 50 / 500 km × 100 shows 10.00.
                helper.setText(R.id.tv2,"上次加油平均油耗:"+String.format("%.2f",item.getSummoney()/item.getPrice()/item.getKilometre() * 100)+"L/百公里");

                break;
            case 3: //上次加油行驶
                helper.setText(R.id.tv2,"上次加油行驶:"+ item.getKilometre()+"公里");

                break;
            case 4:  //今日加油油价
                helper.setText(R.id.tv2,"今日加油油价:"+ item.getPrice()+"元");

                break;

        }
    }
    /**
     * notifyDataSetChanged makes convert run again for the visible rows, so they pick up the new
     * mode.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }
}
