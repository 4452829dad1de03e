/*
 * Each field copies the `R.id` entry of the same name, so code can refer to layout ids through
 * this class. The names differ only slightly in places: `topBar` and `topbar`, and `btn_save`,
 * `tvSave` and `tv_save`, are separate `R.id` entries. Each pair of names refers to different
 * views.
 */
package com.obronor.calculator;

/**
 * View ids the code reads through this class, each the layout id of the same name.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btn_save = R.id.btn_save;
    public static final int ed_content = R.id.ed_content;
    public static final int ivPic = R.id.ivPic;
    public static final int pager = R.id.pager;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rv = R.id.rv;
    public static final int topBar = R.id.topBar;
    /**
     * Differs from `topBar` above only in case. It is a different id, so use the spelling the
     * layout declares.
     */
    public static final int topbar = R.id.topbar;
    public static final int tv1 = R.id.tv1;
    public static final int tv1_label = R.id.tv1_label;
    public static final int tv2 = R.id.tv2;
    public static final int tv2_label = R.id.tv2_label;
    public static final int tv3 = R.id.tv3;
    public static final int tv3_label = R.id.tv3_label;
    public static final int tv4 = R.id.tv4;
    public static final int tv5 = R.id.tv5;
    public static final int tvMonthlyPayments = R.id.tvMonthlyPayments;
    public static final int tvMonthlyPaymentsText = R.id.tvMonthlyPaymentsText;
    /**
     * `tvSave`, `tv_save` and `btn_save` are three distinct ids.
     */
    public static final int tvSave = R.id.tvSave;
    public static final int tvTotalCount = R.id.tvTotalCount;
    public static final int tvTotalInterest = R.id.tvTotalInterest;
    public static final int tvTotalPayment = R.id.tvTotalPayment;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_type_label = R.id.tv_type_label;
    public static final int tv_type_value = R.id.tv_type_value;
}
