/*
 * Assigns SalesListActivity's rvItem from the layout by id, searching the window decor view when
 * no root is given. unbind clears rvItem and the target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class SalesListActivity_ViewBinding implements Unbinder {
	private SalesListActivity target;

	@UiThread
	public SalesListActivity_ViewBinding(SalesListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SalesListActivity_ViewBinding(SalesListActivity target, View source) {
		this.target = target;

		target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SalesListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvItem = null;
	}
}
