/*
 * Shows loan repayment schedules on two pager pages, one for each repayment method that
 * RepaymentCalculator provides. initData reads one or two CalculateModel extras from the intent,
 * then builds or recovers the pages, then calls loadData. loadData starts two background
 * coroutines, one per method. When a second model is present, each coroutine works out both loans'
 * schedules, pads the shorter one and adds them row by row with DecimalUtils.addFixed. Results go
 * back on the main thread to page 0 or page 1, and the MainScope is cancelled in onDestroy.
 */
package com.obronor.calculator.activity

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obronor.calculator.R
import com.obronor.calculator.ViewIds
import com.obronor.calculator.ad.AdActivity
import com.obronor.calculator.adapter.FragmentPageAdapter
import com.obronor.calculator.base.BaseFragment
import com.obronor.calculator.entity.CalculateModel
import com.obronor.calculator.entity.MortgageModel
import com.obronor.calculator.fragment.LoanDetailsFragment
import com.obronor.calculator.loan.DecimalUtils
import com.obronor.calculator.loan.RepaymentCalculator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class LoanDetailsActivity : AdActivity() {
    /**
     * Always assigned in initData; when the "MODEL1" extra is missing it falls back to a default
     * CalculateModel, so later reads never fail on an uninitialized property.
     */
    private lateinit var model1: CalculateModel
    /**
     * Null selects single-loan mode. When set, loadData merges this loan's schedule with model1's.
     */
    private var model2: CalculateModel? = null
    /**
     * Index 0 receives equalInstallment results and index 1 receives equalPrincipal results, so
     * this order must match the tab order set up in initFragments.
     */
    private val fragments = arrayListOf<BaseFragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_loan_details
    }

    /**
     * initFragments must run before loadData, because the coroutines index into fragments[0] and
     * fragments[1].
     */
    override fun initData() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        model1 = intent.getParcelableExtra<CalculateModel>("MODEL1") ?: CalculateModel()
        model2 = intent.getParcelableExtra<CalculateModel>("MODEL2")
        initFragments()
        loadData()
        maybeShowBannerAds(
            findViewById<FrameLayout>(ViewIds.adContainer),
            findViewById<ViewGroup>(R.id.bannerView2)
        )
    }

    /**
     * Coroutines start on the main dispatcher and move to Dispatchers.Default only for the
     * schedule work.
     */
    private val scope = MainScope()
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any coroutine still running, so its main-thread step does not
        // run against a destroyed activity.
        scope.cancel()
    }

    private fun initFragments() {
        // After a recreate the fragment manager has already brought both pages back, and the
        // pager shows those, so the results go to them.
        supportFragmentManager.fragments.filterIsInstanceTo<LoanDetailsFragment, MutableList<BaseFragment>>(fragments)
        // Empty only on a fresh start, when no pages were restored.
        if (fragments.isEmpty()) {
            fragments.add(LoanDetailsFragment(0))
            fragments.add(LoanDetailsFragment(1))
        }
        findViewById<QMUIViewPager>(ViewIds.pager).adapter =
            FragmentPageAdapter(supportFragmentManager, fragments)
        // The limit equals the page count, so both pages stay alive and the hidden page can still
        // take its results.
        findViewById<QMUIViewPager>(ViewIds.pager).offscreenPageLimit = fragments.size
        // Pages change only through the tabs.
        findViewById<QMUIViewPager>(ViewIds.pager).setSwipeable(false)
        val tabs = findViewById<QMUITabSegment>(R.id.tabs)
        // The first tab maps to pager index 0, which is the equalInstallment page; the second maps
        // to index 1.
        tabs.addTab(tabs.tabBuilder().setText("等额本息").build(this))
        tabs.addTab(tabs.tabBuilder().setText("等额本金").build(this))
        tabs.notifyDataChanged()
        tabs.setupWithViewPager(findViewById(ViewIds.pager), false)
    }

    private fun loadData() {
        showLoading("加载中")
        // Runs at the same time as the second launch below; the two share only the read-only
        // models.
        scope.launch(Dispatchers.Default) {
            val mortgageList: MutableList<MortgageModel>
            val totalPayment: String
            val totalInterest: String
            if (null == model2) {
                mortgageList = RepaymentCalculator().equalInstallment(model1) as MutableList<MortgageModel>
                // In single-loan mode the totals come from the model itself and are not summed
                // from the list.
                totalPayment = model1.totalPayment
                totalInterest = model1.totalInterest
            } else {
                mortgageList = mutableListOf()
                // A fresh copy built from four fields, so the totals read later come from this new
                // instance.
                val model11 = CalculateModel(
                    model1.calculateTotal,
                    model1.periods,
                    model1.interestRate,
                    model1.firstRepaymentTime
                )
                // model2 is a mutable property, so it is read through safe calls; the defaults 0,
                // "0" and "" only apply if it turns null.
                val model22 = CalculateModel(
                    model2?.calculateTotal ?: 0,
                    model2?.periods ?: 0,
                    model2?.interestRate ?: "0",
                    model2?.firstRepaymentTime ?: ""
                )
                val mortgageList1 = RepaymentCalculator().equalInstallment(model11) as MutableList<MortgageModel>
                val mortgageList2 = RepaymentCalculator().equalInstallment(model22) as MutableList<MortgageModel>
                // The shorter schedule is padded with empty months, whose amounts count as 0, so the
                // longer loan's later periods are kept; padded first-loan months take the second
                // loan's dates.
                while (mortgageList1.size < mortgageList2.size) {
                    // mortgageList1.size grows by one each pass, so it is always the index of the
                    // next missing row. Example: with 3 and 5 rows, rows 3 and 4 are added and
                    // take the dates of mortgageList2[3] and mortgageList2[4].
                    mortgageList1.add(MortgageModel().apply { date = mortgageList2[mortgageList1.size].date })
                }
                // These padding rows get no date, because combined rows take their dates from the
                // first list.
                while (mortgageList2.size < mortgageList1.size) mortgageList2.add(MortgageModel())
                // Sum both loans' schedules period by period
                mortgageList1.forEachIndexed { index, mortgageModel ->
                    val mortgageModel3 = MortgageModel()
                    // After padding, both lists have the same length, so index is valid in
                    // mortgageList2. Example: loans of 3 and 5 periods give 5 combined rows, and
                    // rows 3–4 hold only the second loan's amounts.
                    mortgageModel3.lixi = DecimalUtils.addFixed(mortgageModel.lixi, mortgageList2[index].lixi)
                    mortgageModel3.benjin = DecimalUtils.addFixed(mortgageModel.benjin, mortgageList2[index].benjin)
                    mortgageModel3.shengyu = DecimalUtils.addFixed(mortgageModel.shengyu, mortgageList2[index].shengyu)
                    mortgageModel3.yuegong = DecimalUtils.addFixed(mortgageModel.yuegong, mortgageList2[index].yuegong)
                    // Combined rows take their dates from the first loan's schedule.
                    mortgageModel3.date = mortgageModel.date
                    mortgageList.add(
                        mortgageModel3
                    )
                }
                // Loan totals are added as strings through DecimalUtils.
                totalPayment = DecimalUtils.addFixed(model11.totalPayment, model22.totalPayment)
                totalInterest = DecimalUtils.addFixed(model11.totalInterest, model22.totalInterest)
            }
            // The UI calls below must run on the main thread.
            withContext(Dispatchers.Main) {
                dismissLoading()
                // Posting to a view puts the call after work already queued on the main thread,
                // such as the pager adding its fragments.
                findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
                    // Index 0 is the equalInstallment page.
                    val tabFragment = fragments[0] as LoanDetailsFragment
                    tabFragment.showSummary(
                        totalPayment,
                        totalInterest,
                        mortgageList.size.toString(),
                        mortgageList
                    )
                }
            }
        }
        // Mirrors the block above but uses equalPrincipal and delivers to page 1.
        scope.launch(Dispatchers.Default) {
            val mortgageList: MutableList<MortgageModel>
            val totalPayment: String
            val totalInterest: String
            if (null == model2) {
                // Same single-loan path as above; the totals again come from model1's own
                // properties.
                mortgageList = RepaymentCalculator().equalPrincipal(model1) as MutableList<MortgageModel>
                totalPayment = model1.totalPayment
                totalInterest = model1.totalInterest
            } else {
                mortgageList = mutableListOf()
                val model11 = CalculateModel(
                    model1.calculateTotal,
                    model1.periods,
                    model1.interestRate,
                    model1.firstRepaymentTime
                )
                val model22 = CalculateModel(
                    model2?.calculateTotal ?: 0,
                    model2?.periods ?: 0,
                    model2?.interestRate ?: "0",
                    model2?.firstRepaymentTime ?: ""
                )
                val mortgageList1 = RepaymentCalculator().equalPrincipal(model11) as MutableList<MortgageModel>
                val mortgageList2 = RepaymentCalculator().equalPrincipal(model22) as MutableList<MortgageModel>
                // The shorter schedule is padded with empty months, whose amounts count as 0, so the
                // longer loan's later periods are kept; padded first-loan months take the second
                // loan's dates.
                while (mortgageList1.size < mortgageList2.size) {
                    // Same padding as the first block: the first list takes the dates of the
                    // longer second schedule.
                    mortgageList1.add(MortgageModel().apply { date = mortgageList2[mortgageList1.size].date })
                }
                while (mortgageList2.size < mortgageList1.size) mortgageList2.add(MortgageModel())
                // Sum both loans' schedules period by period
                mortgageList1.forEachIndexed { index, mortgageModel ->
                    val mortgageModel3 = MortgageModel()
                    mortgageModel3.lixi = DecimalUtils.addFixed(mortgageModel.lixi, mortgageList2[index].lixi)
                    mortgageModel3.benjin = DecimalUtils.addFixed(mortgageModel.benjin, mortgageList2[index].benjin)
                    mortgageModel3.shengyu = DecimalUtils.addFixed(mortgageModel.shengyu, mortgageList2[index].shengyu)
                    mortgageModel3.yuegong = DecimalUtils.addFixed(mortgageModel.yuegong, mortgageList2[index].yuegong)
                    // Combined rows again take their dates from the first loan's schedule.
                    mortgageModel3.date = mortgageModel.date
                    mortgageList.add(
                        mortgageModel3
                    )
                }
                totalPayment = DecimalUtils.addFixed(model11.totalPayment, model22.totalPayment)
                totalInterest = DecimalUtils.addFixed(model11.totalInterest, model22.totalInterest)
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
                    // Index 1 is the equalPrincipal page, and it matches the second tab.
                    val tabFragment = fragments[1] as LoanDetailsFragment
                    tabFragment.showSummary(
                        totalPayment,
                        totalInterest,
                        mortgageList.size.toString(),
                        mortgageList
                    )
                }
            }
        }
    }

    companion object Launcher {
        /**
         * A null context does nothing. Only "MODEL1" is sent, so screens opened here always run in
         * single-loan mode.
         */
        fun start(context: Context?, model: CalculateModel) {
            if (null == context) return
            // Anko's startActivity puts each pair into the intent as an extra, so the key must
            // match the one read in initData.
            context.startActivity<LoanDetailsActivity>("MODEL1" to model)
        }
    }
}
