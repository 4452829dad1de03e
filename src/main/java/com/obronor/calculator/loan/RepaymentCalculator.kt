/*
 * Builds month-by-month loan schedules from a CalculateModel under two schemes: a fixed monthly
 * payment (equalInstallment) and a fixed principal share (equalPrincipal). Both read the first
 * repayment year and month, turn the percentage interestRate into a monthly rate, and emit one
 * MortgageModel row per period. Both also write totalInterest and totalPayment back onto the model
 * they were given.
 */
package com.obronor.calculator.loan

import com.obronor.calculator.entity.CalculateModel
import com.obronor.calculator.entity.MortgageModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

class RepaymentCalculator {

    /**
     * Expects a yearly fraction, so 0.049 gives about 0.0040833 per month.
     */
    private fun monthlyRate(annualRate: Double): Double = annualRate / 12

    suspend fun equalInstallment(model: CalculateModel): List<MortgageModel> {
        val mortgageList = mutableListOf<MortgageModel>()
        // firstRepaymentTime must begin with numeric year and month parts joined by '-'. With no
        // '-' the [1] access throws IndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        val year = model.firstRepaymentTime.split("-")[0].toInt()
        val month = model.firstRepaymentTime.split("-")[1].toInt()
        val r = monthlyRate(DecimalUtils.divideScaled(model.interestRate, "100", 4).toDouble())

        // 计算月供公式  月供=[贷款本金×月利率×(1+月利率)^还款月数]÷[(1+月利率)^还款月数-1]
        val value =
            model.calculateTotal * r * (1 + r).pow(model.periods) / ((1 + r).pow(model.periods) - 1)

        // 从总本金开始，每月递减
        var surplus = model.calculateTotal.toDouble()
        for (i in 0 until model.periods) {
            // 每月的利息，公式：未还款的本金×利率计算
            val lixi = surplus * r
            // 每月的应还本金，公式：月供-利息
            val benjin = value - lixi
            // 每月应还款总金额，公式：每月利息+每月本金
            val yuegong = DecimalUtils.addDouble(benjin, lixi)
            // 计算剩余本金，公式：本金-每月应还本金
            surplus -= benjin

            mortgageList.add(
                MortgageModel().apply {
                    this.benjin = benjin.toString()
                    this.lixi = lixi.toString()
                    this.yuegong = yuegong.toString()
                    shengyu = surplus.toString()
                    // The first row passes offset 0 here, while equalPrincipal passes offsets
                    // starting at 1.
                    date = MonthUtils.monthLabelFromNow(year, month, i)
                }
            )
        }
        // Totals come from the unrounded payment: 100000 over 12 months at 4.9% gives about 8556.17
        // × 12 − 100000 ≈ 2674.
        model.totalInterest = (value * model.periods - model.calculateTotal).toString()
        model.totalPayment = (value * model.periods).toString()
        return mortgageList
    }

    suspend fun equalPrincipal(model: CalculateModel): List<MortgageModel> {
        val mortgageList = mutableListOf<MortgageModel>()
        val year = model.firstRepaymentTime.split("-")[0].toInt()
        val month = model.firstRepaymentTime.split("-")[1].toInt()

        //每个月应还本金
        val benjin = DecimalUtils.divideLong(model.calculateTotal, model.periods, 2).toDouble()
        val r = monthlyRate(DecimalUtils.divideScaled(model.interestRate, "100", 4).toDouble())
        // Only this scheme rounds the monthly rate to six places, so 0.0040833… becomes 0.004083
        // before any interest is computed.
        val rDecimal = BigDecimal(r).setScale(6, RoundingMode.HALF_UP)
        val rDouble = rDecimal.toDouble()

        var surplus = model.calculateTotal.toDouble()
        var totalInterest = 0.0
        for (i in 1..model.periods) {
            val lixi = surplus * rDouble
            // Remaining principal is recomputed from the total rather than subtracted step by
            // step. For example, 120000 over 12 months at 6% gives month 1 a lixi of 600 and
            // leaves 110000, then month 2 a lixi of 550.
            surplus = model.calculateTotal - i * benjin

            // Each month's payment is rounded to two places before benjin is removed, so the
            // interest total matches the rounded amounts actually paid.
            totalInterest +=
                (BigDecimal((model.calculateTotal - (i - 1) * benjin) * rDouble + benjin).setScale(
                    2,
                    RoundingMode.HALF_UP
                ).toDouble()) - benjin

            mortgageList.add(
                MortgageModel().apply {
                    this.benjin = benjin.toString()
                    this.lixi = lixi.toString()
                    this.yuegong = DecimalUtils.addDouble(lixi, benjin).toString()
                    // When divideLong rounds benjin up, for example 66666.67 for 200000 over 3
                    // months, i × benjin passes the total and the last surplus would go negative.
                    this.shengyu = if (surplus < 0) "0.00" else surplus.toString()
                    this.date = MonthUtils.monthLabel(year, month, i)
                }
            )
        }
        model.totalInterest = totalInterest.toString()
        model.totalPayment = (totalInterest + model.calculateTotal).toString()
        return mortgageList
    }
}
