/*
 * Shows a loan repayment schedule. The constructor stores a payment type in the arguments,
 * initData wires a RecyclerView to a row adapter, and showSummary fills the header figures and
 * hands the schedule list to that adapter. Views are fetched through findCachedViewById, which
 * memoizes lookups against the fragment's root view until onDestroyView clears the map.
 * showSummary must run after initData, since it writes to listAdapter, and while the root view
 * exists, since findCachedViewById returns null without it.
 */
package com.obronor.calculator.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdFragment;
import com.obronor.calculator.entity.MortgageModel;
import com.obronor.calculator.loan.DecimalUtils;

import java.util.HashMap;
import java.util.List;

public final class LoanDetailsFragment extends AdFragment {

	private BaseQuickAdapter<MortgageModel, BaseViewHolder> listAdapter;

	// Views looked up by id, kept until the fragment's view is destroyed
	private HashMap<Integer, View> viewCache;

	/** The fragment manager rebuilds the fragment through this constructor, with its arguments. */
	public LoanDetailsFragment() {
	}

	/**
	 * Stores paymentType in the arguments bundle instead of a field, so the value survives when
	 * the fragment is recreated through the empty constructor.
	 */
	public LoanDetailsFragment(int paymentType) {
		Bundle arguments = new Bundle();
		arguments.putInt("paymentType", paymentType);
		setArguments(arguments);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_loan_details;
	}

	@Override
	protected void initData() {
		setupRecyclerView();
	}

	private void setupRecyclerView() {
		// The adapter is only created here, so listAdapter stays null until initData has run; each
		// row is inflated from item_loan_details.
		listAdapter = new LoanDetailsAdapter(R.layout.item_loan_details);
		RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
		recyclerView.setAdapter(listAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// setHasFixedSize tells RecyclerView that changes to the list content don't change its own
		// size, so it can skip relayout of the container.
		recyclerView.setHasFixedSize(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the map drops references to the destroyed view's children, so lookups after a
		// new view is created search the fresh hierarchy instead of returning stale views.
		clearFindViewByIdCache();
	}

	public void clearFindViewByIdCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * Looks up a view once and keeps it. A null from findViewById is stored too, but get returns
	 * null for it, so that id is searched again on the next call. Returns null, caching nothing,
	 * when the fragment has no view yet.
	 */
	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	/**
	 * totalPayment and totalInterest are numeric strings divided by "10000" through
	 * DecimalUtils.divideFixed before display, so "1250000" is shown as its quotient 125 in that
	 * helper's format. periods is shown as given. entityList needs at least one element, because
	 * the first entry's yuegong fills the monthly payment field.
	 */
	public final void showSummary(@NonNull String totalPayment, @NonNull String totalInterest,
							@NonNull String periods, @NonNull List<MortgageModel> entityList) {
		TextView tvMonthlyPayments = (TextView) findCachedViewById(ViewIds.tvMonthlyPayments);
		tvMonthlyPayments.setText(DecimalUtils.formatMoney(entityList.get(0).yuegong));
		TextView tvMonthlyPaymentsText = (TextView) findCachedViewById(ViewIds.tvMonthlyPaymentsText);
		// Payment type 0 shows the "monthly payment due" caption; any other value shows the "first
		// month payment" caption.
		tvMonthlyPaymentsText.setText(requireArguments().getInt("paymentType") == 0 ? "每月应还款(元)" : "首月还款金额(元)");
		TextView tvTotalPayment = (TextView) findCachedViewById(ViewIds.tvTotalPayment);
		tvTotalPayment.setText(DecimalUtils.divideFixed(totalPayment, "10000"));
		TextView tvTotalInterest = (TextView) findCachedViewById(ViewIds.tvTotalInterest);
		tvTotalInterest.setText(DecimalUtils.divideFixed(totalInterest, "10000"));
		TextView tvTotalCount = (TextView) findCachedViewById(ViewIds.tvTotalCount);
		tvTotalCount.setText(periods);
		listAdapter.setList(entityList);
	}

	private static class LoanDetailsAdapter extends BaseQuickAdapter<MortgageModel, BaseViewHolder> {

		LoanDetailsAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder holder, MortgageModel item) {
			// Rows alternate shades by adapter position: even positions such as 0, 2 and 4 take
			// color_5B63AC, and odd ones take color_4E5599.
			holder.setBackgroundColor(R.id.ll_layout, ColorUtils.getColor(holder.getAdapterPosition() % 2 == 0
				? R.color.color_5B63AC : R.color.color_4E5599));
			holder.setText(R.id.tv_month, item.date);
			holder.setText(R.id.tv_monthly_payments, DecimalUtils.formatMoney(item.yuegong));
			holder.setText(R.id.tv_principal, DecimalUtils.formatMoney(item.benjin));
			holder.setText(R.id.tv_interest, DecimalUtils.formatMoney(item.lixi));
			holder.setText(R.id.tv_remaining_principal, DecimalUtils.formatMoney(item.shengyu));
		}
	}
}
