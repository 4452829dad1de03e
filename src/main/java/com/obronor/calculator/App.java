/*
 * Application entry that keeps a static reference to itself and sets up libraries at process
 * start. MultiDex is installed in attachBaseContext; onCreate then enables the feature switch,
 * initializes LitePal storage, QMUI swipe-back tracking and HTTP, and runs the UMConfigure
 * pre-init with the splash ad id and channel string.
 */
package com.obronor.calculator;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.obronor.calculator.ad.AdConfig;
import com.obronor.calculator.loan.HttpConfig;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import lib.setup.flags.FeatureSwitch;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;


    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance =  this;
        FeatureSwitch.setEnabled(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpConfig.initHttp(this);
        UMConfigure.preInit(this, AdConfig.splashAdId,getString(R.string.channel) );
    }
}
