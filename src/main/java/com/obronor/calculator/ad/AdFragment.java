/*
 * Fragment counterpart of AdActivity. It shares AdActivity.pendingAdClass, so a close event
 * reaches whichever activity or fragment class made the latest interstitial request. It registers
 * with EventBus from onCreate to onDestroy. loadBannerAd and showInterstitial pass the hosting
 * activity to AdManager. Unlike the activity, loadBannerAd loads on every call unless ads are
 * disabled.
 */
package com.obronor.calculator.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.obronor.calculator.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告基类 Fragment。
 *
 * <p>功能：</p>
 * <ul>
 *   <li>管理广告关闭/弹窗关闭事件</li>
 *   <li>提供横幅广告加载与插屏广告展示的通用方法</li>
 * </ul>
 */
public abstract class AdFragment extends BaseFragment {
    /** 广告弹窗是否正在显示 */
    private boolean adDialogShowing = false;

    /** 广告关闭事件回调，触发广告关闭后的业务逻辑 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Uses the same static slot as activities, so a fragment request and an activity request
        // replace each other.
        if (getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            onAdClosed();
        }
    }

    /** 广告弹窗关闭事件回调，重置弹窗状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    /** 广告关闭后的回调，由子类重写实现具体业务 */
    protected void onAdClosed() {
    }

    /**
     * 加载横幅广告
     *
     * @param container 广告容器
     */
    protected void loadBannerAd(ViewGroup container) {
        if (AdConfig.adDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();

        // requireActivity throws if the fragment is not attached, so this must be called only
        // while it is attached.
        adManager.setActivity(requireActivity());

        adManager.loadBanner(container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示插屏广告
     */
    protected void showInterstitial() {
        if (AdConfig.adDisabled) {
            // The guarded action runs at once and no pending class is recorded.
            onAdClosed();
            return;
        }
        AdActivity.pendingAdClass = getClass().getName();

        // Applies the same channel and mode rule as AdActivity: a Huawei build skips the ad unless
        // the mode is 2.
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiChannel()) {
            final AdManager adManager = AdManager.getInstance();

            adManager.setActivity(requireActivity());

            adManager.showInterstitialAd();
        } else {
            onAdClosed();
        }
    }
}
