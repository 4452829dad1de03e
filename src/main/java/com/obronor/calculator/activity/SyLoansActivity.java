/*
 * Runs a car-loan calculator screen. The user types a total price, picks a down-payment ratio, a
 * loan term and a first repayment month, and the loan amount beside them is recomputed after each
 * edit of the total and each ratio pick. Picking a term also resets the interest-rate field. The
 * calculate button checks that a total was entered, then calls showInterstitial. When the ad
 * closes, or at once when no ad is shown, the base class calls onAdClosed, which reads the fields
 * into a CalculateModel and opens LoanDetailsActivity. All view lookups go through the findView
 * cache.
 */
package com.obronor.calculator.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.TimeUtils;
import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.entity.CalculateModel;
import com.obronor.calculator.loan.DecimalUtils;
import com.obronor.calculator.loan.MonthUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.widget.fet.MaskNumberEditText;

public final class SyLoansActivity extends AdActivity {
  public static final Companion Companion = new Companion();
  /**
   * Maps view ids to views. It is created lazily by findView and kept for the life of the
   * activity.
   */
  private HashMap viewCache;
  /**
   * Position of the last chosen ratio in downPaymentRatios, used as the picker's starting row. The
   * value 0 selects the first option.
   */
  private int downPaymentIndex;
  /**
   * Selects which of the two rate branches updateInterestRate uses. 0 selects the first branch.
   */
  private int loanType;
  /** 贷款年限下标，月数为 (下标 + 1) * 12，默认 19 即 20 年 */
  private int mortgageYearsIndex = 19;
  /**
   * Filled by initDefaults. Picker positions index into this list and into downPaymentRatios.
   */
  private List<String> mortgageYears = new ArrayList<>();
  private List<String> downPaymentRatios = new ArrayList<>();

  /** 贷款额 = 车价总额 - 车价总额 * 首付比例 */
  private final void recalculateTotal() {
    EditText totalView = (EditText)this.findView(R.id.et_total);
    // An empty total leaves the previous loan text unchanged, so clearing the field does not blank
    // the result.
    if (totalView.length() > 0) {
      TextView ratioView = (TextView)this.findView(R.id.tv_down_payment_ratio);
      // The ratio text such as "30%" has its percent sign stripped and is divided by 100, so "30%"
      // becomes 0.30; with a total of 10, the down payment is 3 and the loan shown is 7.00.
      String ratio = DecimalUtils.divideFixed(ratioView.getText().toString().replace("%", ""), "100");
      EditText totalInput = (EditText)this.findView(R.id.et_total);
      String downPayment = DecimalUtils.multiplyFixed(totalInput.getText().toString(), ratio);
      TextView loanView = (TextView)this.findView(R.id.tv_calculate_total);
      // The loan amount keeps two decimals, in the same units as the typed total.
      loanView.setText(DecimalUtils.subtractScaled(totalInput.getText().toString(), downPayment, 2));
    }

  }

  @SuppressLint({"SetTextI18n"})
  private final void updateInterestRate() {
    MaskNumberEditText rateView = (MaskNumberEditText)this.findView(R.id.et_interest_rate);
    String rate;
    // For branch 0, index 0 (12 months) gives 0.0435 and indexes 1 to 4 (24 to 60 months) give
    // 0.0475; the other branch splits only at index 5. The field shows a percent, so 0.0475 times
    // 100 becomes 4.75.
    if (this.loanType == 0) {
      if (this.mortgageYearsIndex == 0) {
        rate = "0.0435";
      } else if (this.mortgageYearsIndex < 5) {
        rate = "0.0475";
      } else {
        rate = "0.0490";
      }
    } else if (this.mortgageYearsIndex < 5) {
      rate = "0.0370";
    } else {
      rate = "0.0460";
    }

    // This overwrites any rate the user typed, so changing the term discards a manual rate.
    rateView.setText(DecimalUtils.multiplyFixed(rate, "100"));
  }

  @SuppressLint({"SetTextI18n"})
  private final void initDefaults() {
    this.mortgageYears = MonthUtils.yearOptions();
    this.downPaymentRatios = MonthUtils.percentOptions();
    MaskNumberEditText rateView = (MaskNumberEditText)this.findView(R.id.et_interest_rate);
    // 0.0490 is what updateInterestRate yields for branch 0 at the default index 19, so the first
    // screen matches a later recomputation.
    rateView.setText(DecimalUtils.multiplyFixed("0.0490", "100"));
    TextView timeView = (TextView)this.findView(R.id.tv_first_repayment_time);
    // The current month in yyyy-MM form, which the date picker listener parses back by splitting
    // on "-".
    timeView.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM"));
  }

  @SuppressLint({"SetTextI18n"})
  private final void initListeners() {
    ((LinearLayout)this.findView(R.id.ll_first_repayment_time)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        DatePicker picker = new DatePicker(activity);
        TextView timeView = (TextView)findView(R.id.tv_first_repayment_time);
        CharSequence time = timeView.getText();
        // 文本格式为 yyyy-MM
        int defaultYear = Integer.parseInt(time.toString().split("-")[0]);
        DateEntity defaultDate = DateEntity.target(defaultYear,
                Integer.parseInt(time.toString().split("-")[1]), 1);
        DateWheelLayout layout = picker.getWheelLayout();
        layout.setDateMode(1);
        layout.setDateFormatter(new UnitDateFormatter());
        // Picking is limited to today through three years ahead.
        layout.setRange(DateEntity.today(), DateEntity.yearOnFuture(3));
        layout.setDefaultValue(defaultDate);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
          @Override
          public final void onDatePicked(int year, int month, int day) {
            // Pads the month to two digits, so 3 becomes "03" and 11 stays "11", which keeps the
            // text in the yyyy-MM form parsed above. The picked day is dropped.
            String monthText = month > 9 ? String.valueOf(month) : "0" + month;
            TextView pickedView = (TextView)findView(R.id.tv_first_repayment_time);
            pickedView.setText(year + "-" + monthText);
          }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
      }
    });
    ((LinearLayout)this.findView(R.id.ll_mortgage_years)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        OptionPicker picker = new OptionPicker(activity);
        picker.setData(mortgageYears);
        // Reopening the picker starts at the current term.
        picker.setDefaultPosition(mortgageYearsIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
          @Override
          public final void onOptionPicked(int position, Object item) {
            TextView yearsView = (TextView)findView(R.id.tv_mortgage_years);
            yearsView.setText(item.toString());
            // The index is stored before updateInterestRate runs, because that method reads the
            // field rather than a parameter.
            mortgageYearsIndex = position;
            updateInterestRate();
          }
        });
        picker.show();
      }
    });
    ((LinearLayout)this.findView(R.id.ll_down_payment_ratio)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        OptionPicker picker = new OptionPicker(activity);
        picker.setData(downPaymentRatios);
        picker.setDefaultPosition(downPaymentIndex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
          @Override
          public final void onOptionPicked(int position, Object item) {
            TextView ratioView = (TextView)findView(R.id.tv_down_payment_ratio);
            // The ratio text is set before recalculateTotal because that method reads the ratio
            // from this TextView, not from downPaymentIndex.
            ratioView.setText(item.toString());
            downPaymentIndex = position;
            recalculateTotal();
          }
        });
        picker.show();
      }
    });
    EditText totalView = (EditText)this.findView(R.id.et_total);
    // Each edit of the total triggers a recomputation. Only afterTextChanged does any work.
    totalView.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        recalculateTotal();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    });
    QMUIAlphaImageButton calculateButton = (QMUIAlphaImageButton)this.findView(R.id.btn_calculate);
    calculateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        EditText totalInput = (EditText)findView(R.id.et_total);
        // An empty total shows a toast and stops here. Otherwise the result is produced later in
        // onAdClosed, after the ad flow finishes.
        if (totalInput.length() == 0) {
          Toast toast = Toast.makeText(SyLoansActivity.this, "请输入车价总额", Toast.LENGTH_SHORT);
          toast.show();
        } else {
          showInterstitial();
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_sy_loans;
  }

  @Override
  protected void initData() {
    QMUITopBarLayout topBar = (QMUITopBarLayout)this.findView(R.id.top_bar);
    topBar.setTitle("车贷计算");
    topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });
    this.initDefaults();
    this.initListeners();
    this.maybeShowBannerAds((FrameLayout)this.findView(R.id.ad_container), (FrameLayout)this.findView(R.id.ad_container_extra));
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    QMUIAlphaImageButton calculateButton = (QMUIAlphaImageButton)this.findView(R.id.btn_calculate);
    // Posting queues the work on the main thread behind any pending view updates.
    calculateButton.post(new Runnable() {
      @Override
      public final void run() {
        TextView totalView = (TextView)findView(R.id.tv_calculate_total);
        // The loan text is multiplied by 10000 and rounded to scale 0; a loan shown as 7.50 becomes
        // 75000. A non-numeric result makes parseLong throw.
        String amountText = DecimalUtils.multiplyScaled(totalView.getText().toString(), "10000", 0);
        long amount = Long.parseLong(amountText);
        // Index 19 gives (19 + 1) * 12 = 240 months.
        int months = (mortgageYearsIndex + 1) * 12;
        MaskNumberEditText rateView = (MaskNumberEditText)findView(R.id.et_interest_rate);
        // The rate goes on as the percent text from the field, such as 4.90, not as a fraction.
        String rate = String.valueOf(rateView.getText());
        TextView timeView = (TextView)findView(R.id.tv_first_repayment_time);
        String firstRepaymentTime = timeView.getText().toString();
        CalculateModel model = new CalculateModel(amount, months, rate, firstRepaymentTime);
        LoanDetailsActivity.Launcher.start(context, model);
      }
    });
  }

  /**
   * Returns a cached view, or looks it up and stores it. A null result is stored too, but it fails
   * the null check, so that id is looked up again on the next call.
   */
  public View findView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Holds the static entry point used to open this screen.
   */
  public static final class Companion {
    private Companion() {
    }

    public final void launch(Context context) {
      // A null context is ignored. The empty Pair array starts the activity with no extras.
      if (context != null) {
        AnkoInternals.internalStartActivity(context, SyLoansActivity.class, new Pair[0]);
      }

    }
  }

}
