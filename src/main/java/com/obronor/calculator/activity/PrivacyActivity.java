/*
 * Shows either the privacy policy (type 0, also the default when no extra is given) or the user
 * agreement (any other type) in a WebView. initData reads the type, configures the WebView, then
 * calls one of two loaders. Each loader asks api/getPolicyInfo for a page URL and, on code 200,
 * loads serverUrl + "m/" + pageUrl. On any other code, or on a network error, it falls back to a
 * bundled asset page. After every page finishes loading, two JavaScript calls push the company
 * name and app name strings into the page.
 */
package com.obronor.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obronor.calculator.R;
import com.obronor.calculator.base.BaseActivity;
import com.obronor.calculator.entity.ChannelIdConfig;
import com.obronor.calculator.entity.PolicyInfoModel;
import com.obronor.calculator.loan.HttpConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Callers pass 0 for the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, so the privacy policy is the default.
        int type = getIntent().getIntExtra("type",0);
        // 启用JavaScript
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the setCompany and textModify calls injected in onPageFinished
        // to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The client is installed before any load starts, so the very first page, remote or asset,
        // also gets the injected calls.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 注入JavaScript代码修改公司名称
                String companyName = getString(R.string.companyname);
                // Calls a global setCompany function that the loaded page is expected to define,
                // with the companyname resource wrapped in single quotes as its one argument.
                String script = "setCompany('" + companyName + "')";
                // The callback ignores the returned value; the script is run only for its effect
                // on the page.
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 可以在这里处理JavaScript方法的返回值（如果有）
                    }
                });

                // 替换应用名称
                String companyname = getString(R.string.app_name);
                // Same pattern as setCompany, passing the app_name resource to the page's
                // textModify function.
                String js = "textModify('" + companyname + "')";
                webView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 可以在这里处理JavaScript方法的返回值（如果有）
                    }
                });
            }
        });
        // The title and the loader are chosen together from the same type value.
        if(type==0){
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        }else{
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
    /**
     * 从服务器加载隐私政策，如果加载失败则显示本地默认政策
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        // Both loaders call the same endpoint and differ only in the umengid value and in their
        // fallback asset.
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        // This umengid value selects the privacy policy; loadUserAgreement sends the same value
        // with ".UserRule" appended.
        request.add("umengid", "com.obronor.calculator");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity, so the WebView is touched only on the UI thread.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(PrivacyActivity.this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // For a successful response, dismissLoading runs here and again in onComplete.
                dismissLoading();
                // Only code 200 counts as success; any other code takes the local asset path.
                if (policyInfoModel.getCode() == 200) {
                    // 使用服务器返回的URL加载网页
                    webView.loadUrl(HttpConfig.serverUrl + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    // 如果获取URL失败，加载本地默认隐私政策
                    String channel = getString(R.string.channel);
                    // The channel resource picks the asset: three named channel values map to
                    // their own files, and any other value uses the default privacy_policy.html.
                    String url;
                    switch (channel) {
                        case "xiaomi":
                            url = "file:///android_asset/privacy_policy_xiaomi.html";
                            break;
                        case "vivo":
                            url = "file:///android_asset/privacy_policy_vivo.html";
                            break;
                        case "three":
                            url = "file:///android_asset/privacy_policy_three.html";
                            break;
                        default:
                            url = "file:///android_asset/privacy_policy.html";
                            break;
                    }
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is cleared first, so the error path never leaves it
                // showing.
                dismissLoading();
                System.out.println("onError: " + e.getMessage());
                // 网络请求出错，直接加载本地隐私政策
                String channel = getString(R.string.channel);
                String url;
                // Same channel-to-asset mapping as the fallback in onNext, so adding a channel
                // means editing both switches.
                switch (channel) {
                    case "xiaomi":
                        url = "file:///android_asset/privacy_policy_xiaomi.html";
                        break;
                    case "vivo":
                        url = "file:///android_asset/privacy_policy_vivo.html";
                        break;
                    case "three":
                        url = "file:///android_asset/privacy_policy_three.html";
                        break;
                    default:
                        url = "file:///android_asset/privacy_policy.html";
                        break;
                }
                webView.loadUrl(url);
            }
        });
    }
    /**
     * 从服务器加载用户协议，如果加载失败则显示本地默认协议
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        // The ".UserRule" suffix is what makes the server return the agreement page instead of the
        // privacy policy.
        request.add("umengid", "com.obronor.calculator.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(PrivacyActivity.this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissLoading();
                // As with the privacy policy, only code 200 uses the server page; other codes load
                // user_agreement.html.
                if (policyInfoModel.getCode() == 200) {
                    // 使用服务器返回的URL加载网页
                    webView.loadUrl(HttpConfig.serverUrl + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    // 如果获取URL失败，加载本地默认用户协议
                    String url = "file:///android_asset/user_agreement.html";
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                System.out.println("onError: " + e.getMessage());
                // 网络请求出错，直接加载本地用户协议
                String url = "file:///android_asset/user_agreement.html";
                // Network failure loads the single bundled agreement; unlike the privacy policy,
                // this fallback does not depend on the channel.
                webView.loadUrl(url);
            }
        });
    }
    /**
     * Used by the top bar's back button as a method reference; it just closes the screen.
     */
    private void onBackClicked(View v) {
        finish();
    }

}
