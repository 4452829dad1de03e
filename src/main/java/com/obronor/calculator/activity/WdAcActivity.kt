/*
 * Shows every stored ChekuModel car in a list and sends both row taps and the add button through
 * an interstitial before opening EditCkActivity. The click handlers in initData write the shared
 * fields action and position and then call showInterstitial(). onAdClosed reads those fields later
 * to choose between launchWithId for an existing car and launch for a new one.
 */
package com.obronor.calculator.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obronor.calculator.R
import com.obronor.calculator.ad.AdActivity
import com.obronor.calculator.adapter.ChekuAdapter
import com.obronor.calculator.entity.ChekuModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * Car list screen; tapping a row or the add button records the choice, then showInterstitial()
 * runs before navigation continues in onAdClosed.
 */
class WdAcActivity : AdActivity() {
    val adapter: ChekuAdapter = ChekuAdapter()
    /**
     * Index of the last tapped row. It stays -1 until a row is tapped and is only read when action
     * is 0.
     */
    var position = -1
    var action = -1//0查看详情 1添加新车库


    override fun getLayoutId(): Int {
        return R.layout.activity_wd_ac
    }

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("车库")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
               finish()
            }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        // Store the tapped row before showInterstitial(), since onAdClosed reads position later to
        // find the car id.
        adapter.setOnItemClickListener { _, _, position ->
            this@WdAcActivity.position = position
            action = 0
            showInterstitial()
        }
        findViewById<View>(R.id.addButton).setOnClickListener {
            action = 1
            showInterstitial()
        }
        maybeShowBannerAds(findViewById<ViewGroup>(R.id.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    override fun onAdClosed() {
        // Posting to the add button's queue runs navigation on the main thread after the ad
        // callback returns. An action still at -1 matches neither branch, so nothing opens.
        findViewById<View>(R.id.addButton).post {
            when (action) {
                0 -> {
                    EditCkActivity.DEFAULT_STARTER.launchWithId(activity, (adapter.getItemOrNull(position) as ChekuModel).id)
                }
                1 -> {
                    EditCkActivity.DEFAULT_STARTER.launch(activity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every row is reloaded on each resume, so a car added or edited in EditCkActivity shows
        // up when this screen comes back.
        val list = LitePal.findAll(ChekuModel::class.java)
        adapter.setList(list)
        adapter.setEmptyView(
            LayoutInflater.from(context).inflate(R.layout.empty, null).apply {
                (this as TextView).text = "还未添加爱车"
            }
        )
    }

    companion object CarLauncher {
        /**
         * With a null context the call does nothing.
         */
        fun start(context: Context?) {
            context?.startActivity<WdAcActivity>()
        }
    }
}
