package com.obronor.calculator.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obronor.calculator.R
import com.obronor.calculator.ad.AdActivity
import com.obronor.calculator.adapter.ChekuAdapter
import com.obronor.calculator.entity.ChekuModel
import kotlinx.android.synthetic.main.activity_wd_ac.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * Car list screen; tapping a row or the add button records the choice, then reload() runs before
 * navigation continues in onAdClosed.
 */
class WdAcActivity : AdActivity() {
    val adapter: ChekuAdapter = ChekuAdapter()
    var position = -1
    /**
     * Which navigation onAdClosed performs; -1 means none, so a close before any tap does nothing.
     */
    var action = -1//0查看详情 1添加新车库


    override fun getLayoutId(): Int {
        return R.layout.activity_wd_ac
    }

    override fun initData() {
        topBar.u("车库")
        topBar.o()
            .setOnClickListener {
               finish()
            }
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter

        // Store the tapped row before reload(), since onAdClosed reads position later to find the
        // car id.
        adapter.P { _, _, position ->
            this@WdAcActivity.position = position
            action = 0
            reload()
        }
        addButton.setOnClickListener {
            action = 1
            reload()
        }
        maybeShowBannerAds(findViewById<ViewGroup>(R.id.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * Posting to addButton delays navigation until the view's queue runs, after the ad has
     * finished closing.
     */
    override fun onAdClosed() {
        addButton.post {
            when (action) {
                0 -> {
                    EditCkActivity.startWithId(activity, (adapter.x(position) as ChekuModel).id)
                }
                1 -> {
                    EditCkActivity.start(activity)
                }
            }
        }
    }

    /**
     * Reloads from the database on every resume, so cars added or edited in EditCkActivity show on
     * return.
     */
    override fun onResume() {
        super.onResume()
        val list = LitePal.findAll(ChekuModel::class.java)
        adapter.L(list)
        adapter.J(
            LayoutInflater.from(context).inflate(R.layout.empty, null).apply {
                (this as TextView).text = "还未添加爱车"
            }
        )
    }

    companion object CarLauncher {
        fun start(context: Context?) {
            context?.startActivity<WdAcActivity>()
        }
    }
}
