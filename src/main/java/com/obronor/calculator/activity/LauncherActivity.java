/*
 * Splash screen that loads remote ad settings, may show a splash ad, and then opens MainActivity.
 * initData picks one of two config requests. Each request retries on error, writes its results
 * into static AdConfig and AdActivity fields, and ends in proceedToAd. proceedToAd waits 500 ms
 * and calls initAdSdk, which initialises the ad SDK if needed and then either shows the splash ad
 * or goes straight on. The SDK failure, ad load failure, render failure and ad close paths all end
 * in goToMain, which starts MainActivity and finishes this screen.
 */
package com.obronor.calculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obronor.calculator.MainActivity;
import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.ad.AdConfig;
import com.obronor.calculator.ad.AdManager2;
import com.obronor.calculator.ad.AdUtils;
import com.obronor.calculator.base.BaseActivity;
import com.obronor.calculator.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    // 重试次数计数器
    private int retryCount = 1;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 检查 Intent 的标志位
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 如果是从后台切回前台，则结束当前Activity
            finish();
            // A task that is only brought to the front does not run the splash flow again.
            return;
        }

        // 重置广告计数器
        AdActivity.lastAdTime = 0;
        // The static ad timers and the enable flag are reset each time the splash flow starts.
        AdActivity.lastInterstitialTime = 0;
        AdActivity.adEnabled = true;

        // 如果主广告ID为"1"或者插屏广告ID为空，获取渠道配置；否则获取广告配置
        if ("1".equals(AdConfig.getPrimaryAdId())||TextUtils.isEmpty(AdConfig.getInterstitialAdId())) {
            // The channel request is used when the primary id is "1" or no interstitial id is
            // known. It fills in the ad ids that fetchAdConfig and showSplashAd read.
            fetchChannelConfig();
        }
        else {
            fetchAdConfig();
        }
    }

    // 初始化广告SDK和其他必要的服务
    private void initAdSdk() {
        // 如果广告未禁用，则进行广告SDK的初始化
        if (!AdConfig.adDisabled) {
            // Analytics start only on the ad-enabled path, before the SDK is initialised.
            initUmengAnalytics();  // 初始化友盟统计
            Log.i("广告TAG","开始初始化");
            // 检查广告SDK是否已经初始化成功
            if (!TTAdSdk.isInitSuccess()) {
                // 如果未初始化，尝试初始化广告SDK
                AdManager2.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // 如果广告预加载已启用，显示开屏广告
                        Log.i("广告TAG","初始化成功");
                        // adPreloadEnabled, set from the config response, decides between the
                        // splash ad and going straight to the main screen.
                        if (AdConfig.adPreloadEnabled) {
                            showSplashAd();  // 显示开屏广告
                        }
                        else {
                            // 否则直接跳转到主界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });

                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // 初始化失败处理，记录日志并禁用广告
                        Log.i("广告TAG","初始化失败");
                        // A failed init does not block startup: ads are marked off and the main
                        // screen opens.
                        AdConfig.adDisabled = true;
                        // Navigation from these SDK callbacks is posted through runOnUiThread so
                        // that goToMain runs on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                });
                // Returns so that the code below, which handles an SDK that is already
                // initialised, does not navigate a second time.
                return;
            }
            // 如果广告SDK已经初始化成功，检查是否启用广告预加载
            Log.i("广告TAG","初始化成功1");
            // The SDK was already initialised, so no callback is needed and the preload flag is
            // checked directly.
            if (AdConfig.adPreloadEnabled) {
                showSplashAd();  // 显示开屏广告
                return;
            }
        }
        // 如果广告被禁用或预加载未启用，直接跳转到主界面
        goToMain();
    }

    // 跳转到主界面
    private void goToMain() {
        // Can be reached from several callbacks; clearing the container drops the splash view
        // before finish.
        startActivity(new Intent(this, MainActivity.class));  // 启动主Activity
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();  // 移除开屏广告的容器视图
        }
        finish();  // 结束当前Activity
    }

    // 获取广告配置的方法
    private void fetchAdConfig() {
        // 创建请求对象，请求广告配置
        RxHttp request = RxHttp.get("api/queryConfigByKey");
        // The primary ad id also serves as the config key for this request.
        request.add("key", AdConfig.getPrimaryAdId());  // 设置请求参数，广告ID
        // 发起请求并处理响应
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // 请求失败时处理，最多重试2次
                        if (retryCount > 2) {
                            // The counter starts at 1 and is shared with fetchChannelConfig. The
                            // first two errors raise it to 2 and then 3 and retry; the third error
                            // sees 3 > 2 and moves on, so at most three requests are made.
                            proceedToAd();  // 重试次数已达上限，继续处理广告
                        } else {
                            retryCount += 1;  // 增加重试次数
                            // The retry is sent at once, with no delay.
                            fetchAdConfig();  // 重新请求广告配置
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成，不需要特殊处理
                    }

                    @Override
                    public void onNext(AdConfigModel body) {
                        // 处理请求成功的响应
                        if (body.getCode() == 200) {
                            // 请求成功，解析广告配置
                            Map<String, String> map = body.getObj();
                            // With code 200 and a map, adDisabled is only ever set to true here
                            // and never cleared. With no map or another code, it is assigned
                            // closeAd == 1 and so can be cleared.
                            if (map != null) {
                                // 根据配置更新广告设置
                                if ("0".equals(map.get("status")) && "1.2".equalsIgnoreCase(map.get((getString(R.string.channel))))) {
                                    AdConfig.adDisabled = true;  // 状态为0且渠道对应值为1.2时禁用广告
                                }
                                if (body.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;  // 全局设置为禁用广告
                                }
                                // The response's vacation value is the default mode. An "adMode"
                                // entry of "1" to "5" overrides it, and any other value keeps the
                                // default.
                                AdConfig.adMode = body.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is in minutes: "5" becomes 5 * 60 * 1000 =
                                        // 300000 ms. A non-numeric value is logged and the
                                        // previous interval is kept.
                                        AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Preload is turned off only when "zol" is set or the mode is 3
                                // and AdConfig's channel check matches; every other case turns it
                                // on.
                                if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.adMode == 3) {
                                    if (AdConfig.isHuaweiChannel()) {
                                        AdConfig.adPreloadEnabled = false;  // 华为渠道禁用预加载
                                    }
                                    else {
                                        AdConfig.adPreloadEnabled = true;  // 其他渠道启用预加载
                                    }
                                } else {
                                    AdConfig.adPreloadEnabled = true;  // 启用预加载
                                }
                            } else {
                                AdConfig.adDisabled = body.getCloseAd() == 1;  // 全局设置为禁用广告
                            }
                        } else {
                            AdConfig.adDisabled = body.getCloseAd() == 1;  // 全局设置为禁用广告
                        }
                        // Runs for every response that arrives, whatever its code, so startup
                        // always moves on.
                        proceedToAd();  // 处理广告逻辑
                    }
                });
    }

    // 获取渠道配置的方法
    private void fetchChannelConfig() {
        RxHttp request = RxHttp.get("api/queryConfigByKey");
        // Uses a fixed key, whereas fetchAdConfig uses the primary ad id as its key.
        request.add("key", "com.obronor.calculator");
        // 发起请求并处理响应
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // 请求失败时处理，最多重试2次
                        if (retryCount > 2) {
                            proceedToAd();
                        } else {
                            retryCount++;
                            fetchChannelConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成，不需要特殊处理
                    }

                    @Override
                    public void onNext(AdConfigModel body) {
                        // 处理请求成功的响应
                        if (body.getCode() == 200) {
                            Map<String, String> map = body.getObj();
                            if (map != null) {
                                // 更新广告ID等信息
                                AdConfig.setPrimaryAdId(map.get("appName"));
                                // These ids, including the primary one set just above, come from
                                // fixed map keys; a missing key passes null to its setter.
                                AdConfig.setInterstitialAdId(map.get("huawei"));
                                AdConfig.setBannerAdId(map.get("vivo"));
                                AdConfig.setRewardAdId(map.get("xiaomi"));
                                AdConfig.setNativeAdId(map.get("oppo"));
                                AdConfig.setFeedAdId(map.get("three"));
                                if (body.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                // Applies the same mode, delay and preload rules as fetchAdConfig,
                                // but without the status and channel check.
                                AdConfig.adMode = body.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.adMode == 3) {
                                    if (AdConfig.isHuaweiChannel()) {
                                        AdConfig.adPreloadEnabled = false;
                                    }
                                    else {
                                        AdConfig.adPreloadEnabled = true;
                                    }
                                } else {
                                    AdConfig.adPreloadEnabled = true;
                                }
                            } else {
                                AdConfig.adDisabled = body.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisabled = body.getCloseAd() == 1;
                        }
                        proceedToAd();
                    }
                });
    }

    // 广告处理逻辑
    private void proceedToAd() {
        // 检查插屏广告ID是否为空，如果为空则禁用广告
        if (TextUtils.isEmpty(AdConfig.getInterstitialAdId())) {
            // showSplashAd uses this id as its slot id, so an empty id turns ads off before the
            // SDK step.
            AdConfig.adDisabled = true;
        }

        // 延迟启动广告初始化
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    // 设置窗口属性
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 设置全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit, including the switch to MainActivity, happens
        // without a transition animation.
        overridePendingTransition(0, 0);  // 无过渡动画退出
    }

    /**
     * 初始化Umeng统计
     */
    private void initUmengAnalytics() {
        // 初始化Umeng配置，参数包括应用上下文和其他配置信息
        UMConfigure.init(this, AdConfig.splashAdId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        // 设置为自动集合模式，这种模式下， Activity页面 会自动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd() {
        // 获取屏幕真实大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        // 计算开屏广告尺寸
        int h = AdUtils.getScreenHeight(this); // 获取开屏广告高度
        int w = AdUtils.getScreenWidth(this); // 获取开屏广告宽度
        float expressViewWidth = AdUtils.getExpressViewWidth(this); // 获取模板渲染的宽度
        // The template sizes come from AdUtils, and the slot below uses the interstitial id as its
        // code id.
        float expressViewHeight = AdUtils.getExpressViewHeight(this, h); // 获取模板渲染的高度

        // 构建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialAdId()) // 设置广告位ID
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 设置接受模板渲染大小
                .setImageAcceptedSize(w, h) // 设置接受图片大小
                .build();

        // 加载开屏广告
        AdManager2.get().createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // 广告渲染成功，开屏广告可以展示
                        if (csjSplashAd == null) {
                            return;
                        }
                        // 显示开屏广告
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);

                        // 添加开屏广告事件监听
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                // Closing the ad, whatever closeType reports, is the normal route
                                // to the main screen.
                                goToMain(); // 关闭开屏广告后跳转到主界面
                            }
                        });
                    }

                    // Render and load failures both go straight to the main screen, so a missing
                    // ad does not hold up startup.
                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        // 广告渲染失败，直接跳转到主界面
                        goToMain();
                    }

                    @Override
                    public void onSplashLoadSuccess() {
                        // 广告加载成功
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // 广告加载失败，直接跳转到主界面
                        goToMain();
                    }
                }, 3500); // 超时时间3500毫秒
    }

}
