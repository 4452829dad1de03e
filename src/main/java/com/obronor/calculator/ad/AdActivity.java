/*
 * Base activity that registers with EventBus from onCreate to onDestroy. It throttles the dialog
 * and banner ads with a static timestamp shared by every instance, and it routes the close of an
 * interstitial back to the requesting class through the static pendingAdClass. A subclass calls
 * maybeShowBannerAds or maybeShowBannerAd during setup. It calls showInterstitial before a guarded
 * action and puts that action in onAdClosed, which runs either at once or when the matching
 * AdCloseEvent arrives.
 */
package com.obronor.calculator.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.obronor.calculator.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告基类 Activity。
 *
 * <p>功能：</p>
 * <ul>
 *   <li>管理广告关闭/弹窗关闭事件</li>
 *   <li>提供横幅广告加载与插屏广告展示的通用方法</li>
 *   <li>按间隔时间（{@link #adIntervalMillis}）控制广告加载</li>
 * </ul>
 */
public abstract class AdActivity extends BaseActivity {
  /** 等待广告关闭回调的页面类名 */
  public static String pendingAdClass = null;

  public static boolean adEnabled = true;

  /** 两次加载广告的最小间隔（毫秒），默认 1 小时 */
  public static long adIntervalMillis = 60 * 60 * 1000;

  public static long lastAdTime = 0;

  /** 上次加载广告的时间戳 */
  public static long lastInterstitialTime = 0;

  /** 广告弹窗是否正在显示 */
  protected boolean adShowing = false;

  /**
   * 展示弹窗广告（模式为 0，或华为渠道且模式为 4 时不展示）。
   */
  private void preloadAd() {
    if (AdConfig.adMode == 0
            || (AdConfig.isHuaweiChannel() && AdConfig.adMode == 4)) {
      return;
    }
    // Set before the ad is requested. It is cleared only by an AdDialogCloseEvent.
    adShowing = true;

    final AdManager adManager = AdManager.getInstance();

    adManager.setActivity(this);

    adManager.showDialogAd();
  }

  /**
   * 在指定容器中显示 Banner 广告（华为渠道且模式为 5 时不显示）
   */
  private void showBannerAd(ViewGroup container) {
    if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 5)
      return;

    AdManager adManager = AdManager.getInstance();

    adManager.setActivity(this);

    adManager.showBanner(container);
  }

  /** 广告关闭后的回调，由子类重写实现具体业务 */
  protected void onAdClosed() {}

  /**
   * 根据时间间隔控制，展示弹窗广告并在两个容器中显示 Banner 广告。
   * 仅在距上次加载已超过 {@link #adIntervalMillis} 时生效。
   *
   * @param containerI 广告容器
   * @param containerII 额外的广告容器，模式为 0 时不显示
   */
  protected void maybeShowBannerAds(ViewGroup containerI, ViewGroup containerII) {
    if (AdConfig.adDisabled) {
      return;
    }

    // Because lastInterstitialTime starts at 0, the first call in the process passes. With the
    // one-hour interval, a call 30 minutes after the last one returns without showing anything.
    if (System.currentTimeMillis() - lastInterstitialTime < adIntervalMillis) {
      return;
    }

    // The interval is counted from this attempt, not from a completed display, and every ad
    // activity shares it.
    lastInterstitialTime = System.currentTimeMillis();

    preloadAd();

    if (AdConfig.adMode != 0) {
      showBannerAd(containerII);
    }

    showBannerAd(containerI);
  }

  /**
   * 根据时间间隔控制，展示弹窗广告并在指定容器中显示 Banner 广告。
   *
   * @param container 广告容器
   */
  protected void maybeShowBannerAd(ViewGroup container) {
    if (AdConfig.adDisabled) {
      return;
    }

    if (System.currentTimeMillis() - lastInterstitialTime < adIntervalMillis) {
      return;
    }

    lastInterstitialTime = System.currentTimeMillis();

    preloadAd();

    showBannerAd(container);
  }

  /** 展示插屏广告 */
  protected void showInterstitial() {
    if (AdConfig.adDisabled) {
      // With ads disabled, the guarded action runs at once and no pending class is recorded.
      onAdClosed();
      return;
    }

    // Only one request is kept, matched by class name, so the latest caller replaces any earlier
    // one.
    pendingAdClass = getClass().getName();

    // Outside the Huawei channel, or with mode 2, the ad is shown. Any other Huawei mode skips the
    // ad and continues directly.
    if (AdConfig.adMode == 2 || !AdConfig.isHuaweiChannel()) {
      final AdManager adManager = AdManager.getInstance();

      adManager.setActivity(this);

      adManager.showInterstitialAd();
    } else {
      onAdClosed();
    }
  }

  /** 广告关闭事件回调，触发广告关闭后的业务逻辑 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adClose(AdCloseEvent event) {
    // The slot is cleared before onAdClosed, so a repeated close event does not run the action
    // twice.
    if (getClass().getName().equals(pendingAdClass)) {
      pendingAdClass = null;
      onAdClosed();
    }
  }

  /** 广告弹窗关闭事件回调，重置弹窗状态 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adDialogClose(AdDialogCloseEvent event) {
    if (adShowing) {
      adShowing = false;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
