/*
 * Assigns Tab4Fragment's list and topbar fields from a created view by id, casting each to its
 * declared type. Utils.findRequiredViewAsType throws, naming the field, if the layout lacks either
 * id. No click listeners are attached.
 */
package com.obronor.calculator.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {


	public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
		fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
		fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
	}

	@Override
	public void unbind() {
	}


}
