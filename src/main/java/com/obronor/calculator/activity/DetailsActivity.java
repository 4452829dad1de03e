/*
 * Builds a statistics page over all fuel records (JyjlModel) stored through LitePal. `initData`
 * first gathers sums of amount, fuel and kilometres, the first and last records, the day span
 * between them, and the average and maximum price. The "type" extra then picks one of four pages:
 * spending, fuel use, distance or price. Each sets the title, the labels, three figures and the
 * adapter's type. Finally every record is listed in a RecyclerView through JyjlAdapter.
 * `Companion.start` passes the page type.
 */
package com.obronor.calculator.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.adapter.JyjlAdapter;
import com.obronor.calculator.entity.JyjlModel;
import com.obronor.calculator.loan.DateUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class DetailsActivity extends AdActivity {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    /**
     * Holds -1 until read from the intent; a type outside 1 to 4 matches no case, so the labels
     * keep their layout text.
     */
    private int pageType = -1;
    /**
     * Built with type 0; each page sets its own type before the list is attached.
     */
    private JyjlAdapter adapter = new JyjlAdapter(0);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {
        TextView totalView;
        StringBuilder builder;
        String text;
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });
        // Column sums over every record: total spent, total fuel and total kilometres.
        Double allSpend = LitePal.sum(JyjlModel.class, "summoney", double.class);
        Double allFuel = LitePal.sum(JyjlModel.class, "jyl", double.class);
        Double allkilometre = LitePal.sum(JyjlModel.class, "kilometre", double.class);
        // At least one record must exist before this screen opens, since the first and last
        // records are used directly below.
        JyjlModel startmodel = LitePal.findFirst(JyjlModel.class);
        JyjlModel endmodel = LitePal.findLast(JyjlModel.class);

        String startTime = startmodel.getTime();
        // The day count runs from the first record's time to the last record's time; records all
        // on one day count as one day, so the averages per day are never divided by zero.
        int daysBetween = Math.max(1, DateUtils.daysBetween(startTime, endmodel.getTime()));
        // A primitive average of price over all rows, used only on the price page.
        double priceAvg = LitePal.average(JyjlModel.class, "price");
        Double maxPrice = LitePal.max(JyjlModel.class, "price", double.class);
        pageType = getIntent().getIntExtra("type", 0);
        switch (pageType) {
            case 1:
                // The adapter gets the same number as the page, so the list rows match the
                // statistic shown.
                adapter.setType(1);
                ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("全部支出");
                ((TextView) findViewCached(ViewIds.tv_type_label)).setText("支出");
                ((TextView) findViewCached(ViewIds.tv1_label)).setText("最近支出");
                ((TextView) findViewCached(ViewIds.tv2_label)).setText("平均支出");
                ((TextView) findViewCached(ViewIds.tv3_label)).setText("总共支出");
                ((TextView) findViewCached(ViewIds.tv_type_value)).setText(allSpend + "元");
                ((TextView) findViewCached(ViewIds.tv1)).setText(endmodel
                        .getSummoney() + "元");
                TextView averageView = (TextView) findViewCached(ViewIds.tv2);
                // The first record's amount is left out of the per-day average: amounts 100, 200
                // and 300 over 10 days give (600-100)/10 = "50.00". `%.2f` without a Locale uses
                // the device's decimal separator.
                String formatted = String.format("%.2f",
                        new Object[]{(allSpend - startmodel.getSummoney()) / (double) daysBetween});
                averageView.setText(formatted + "元/天");
                totalView = (TextView) findViewCached(ViewIds.tv3);
                builder = new StringBuilder();
                builder.append(allSpend);
                builder.append("元");
                text = builder.toString();
                totalView.setText(text);
                break;
            case 2:
                adapter.setType(2);
                ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("油耗统计");
                ((TextView) findViewCached(ViewIds.tv_type_label)).setText("油耗");
                ((TextView) findViewCached(ViewIds.tv1_label)).setText("最近加油");
                ((TextView) findViewCached(ViewIds.tv2_label)).setText("平均油耗");
                ((TextView) findViewCached(ViewIds.tv3_label)).setText("总共油耗");
                ((TextView) findViewCached(ViewIds.tv_type_value)).setText(allFuel + "L");
                ((TextView) findViewCached(ViewIds.tv1)).setText(endmodel.getJyl() + "L");
                averageView = (TextView) findViewCached(ViewIds.tv2);
                // Fuel per 100 km leaves out the last fill: fills of 40, 30 and 50 L over 1000 km
                // give (120-50)/1000*100 = "7.00".
                text = String.format("%.2f", new Object[]{(allFuel - endmodel
                        .getJyl()) / (double) allkilometre * 100});
                averageView.setText(text + "L/百公里");
                totalView = (TextView) findViewCached(ViewIds.tv3);
                builder = new StringBuilder();
                builder.append(allFuel);
                builder.append('L');
                text = builder.toString();
                totalView.setText(text);
                break;
            case 3:
                adapter.setType(3);
                ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("公里数统计");
                ((TextView) findViewCached(ViewIds.tv_type_label)).setText("公里数");
                ((TextView) findViewCached(ViewIds.tv1_label)).setText("最近公里数");
                ((TextView) findViewCached(ViewIds.tv2_label)).setText("平均公里");
                ((TextView) findViewCached(ViewIds.tv3_label)).setText("总共公里");
                ((TextView) findViewCached(ViewIds.tv_type_value)).setText(allkilometre + "km");
                ((TextView) findViewCached(ViewIds.tv1)).setText(endmodel.getKilometre() + "km");
                averageView = (TextView) findViewCached(ViewIds.tv2);
                // A plain per-day average with nothing left out: 1500 km over 30 days gives
                // "50.00".
                text = String.format("%.2f", new Object[]{allkilometre /
                        (double) daysBetween});
                averageView.setText(text + "km/天");
                totalView = (TextView) findViewCached(ViewIds.tv3);
                builder = new StringBuilder();
                builder.append(allkilometre);
                builder.append("km");
                text = builder.toString();
                totalView.setText(text);
                break;
            case 4:
                adapter.setType(4);
                ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("油价记录");
                ((TextView) findViewCached(ViewIds.tv_type_label)).setText("油价");
                ((TextView) findViewCached(ViewIds.tv1_label)).setText("最近油价");
                ((TextView) findViewCached(ViewIds.tv2_label)).setText("平均油价");
                ((TextView) findViewCached(ViewIds.tv3_label)).setText("最高油价");
                ((TextView) findViewCached(ViewIds.tv_type_value)).setText(endmodel.getPrice() + "元/L");
                ((TextView) findViewCached(ViewIds.tv1)).setText(endmodel.getPrice() + "元/L");
                averageView = (TextView) findViewCached(ViewIds.tv2);
                text = String.format("%.2f", new Object[]{priceAvg});
                averageView.setText(text + "元/L");
                totalView = (TextView) findViewCached(ViewIds.tv3);
                builder = new StringBuilder();
                // The maximum is formatted to two decimals, while the headline price is printed
                // unformatted.
                formatted = String.format("%.2f", new Object[]{maxPrice});
                builder.append(formatted);
                builder.append("元/L");
                text = builder.toString();
                totalView.setText(text);
                break;
        }

        // Every record is listed whatever the page type; the adapter's type decides what each row
        // shows.
        List list = LitePal.findAll(JyjlModel.class);
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Banner frames are found directly, not through the view cache.
        maybeShowBannerAds((ViewGroup) findViewById(R.id.bannerView),
                (ViewGroup) findViewById(R.id.bannerView2));
    }

    // Looks up a view once and caches it by id.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // A missing view caches as null and is looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * `type` becomes the "type" extra read with `getIntExtra`; only 1 to 4 choose a page, and
         * launching is skipped for a null context.
         */
        public final void start(Context context, int type) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, DetailsActivity.class, new Pair[]{TuplesKt.to("type", type)});
            }
        }
    }
}
