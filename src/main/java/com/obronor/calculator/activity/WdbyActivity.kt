/*
 * Lists every stored ByjlModel maintenance record and opens AddbyActivity through the same
 * ad-gated flow as the car screen. A row tap sets position and action 0, and the add button sets
 * action 1. Either one then calls showInterstitial(), and onAdClosed later picks startWithId or
 * start from those fields. onResume refreshes the rows from LitePal and resets the empty view each
 * time the screen becomes visible.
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
import com.obronor.calculator.adapter.ByjlAdapter
import com.obronor.calculator.entity.ByjlModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * Maintenance record list; same flow as the car list: choice recorded, showInterstitial(), then
 * navigation in onAdClosed.
 */
class WdbyActivity : AdActivity() {
    val adapter: ByjlAdapter = ByjlAdapter()
    /**
     * Starts at -1 and is only meaningful after a row tap. Each new tap overwrites it.
     */
    var position = -1
    var action = -1 // 0–查看详情 1–添加保养记录


    override fun getLayoutId(): Int {
        return R.layout.activity_wdby
    }

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("保养记录")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        // position must be set before showInterstitial() because onAdClosed casts the item at that
        // index to ByjlModel.
        adapter.setOnItemClickListener { _, _, position ->
            this@WdbyActivity.position = position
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
        // The when has no else branch, so an ad closing before any tap or add press leads nowhere.
        findViewById<View>(R.id.addButton).post {
            when (action) {
                0 -> {
                    (AddbyActivity.Companion).startWithId(activity, (adapter.getItemOrNull(position) as ByjlModel).id)
                }
                1 -> {
                    (AddbyActivity.Companion).start(activity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reread on every resume, so a record saved in AddbyActivity appears without
        // extra refresh calls.
        val list = LitePal.findAll(ByjlModel::class.java)
        adapter.setList(list)
        // The root of R.layout.empty must be a TextView, because the apply block casts it to set
        // the message. A new empty view is inflated on every resume.
        adapter.setEmptyView(
            LayoutInflater.from(context).inflate(R.layout.empty, null).apply {
                (this as TextView).text = "还未添加保养记录"
            }
        )
    }

    companion object MaintenanceLauncher {
        fun start(context: Context?) {
            context?.startActivity<WdbyActivity>()
        }
    }
}
