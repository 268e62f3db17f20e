/*
 * Connects RemindListActivity's view fields to views in its layout by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the given root. unbind nulls both fields and may run only once: a second call finds
 * target already cleared and throws IllegalStateException.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;

public class RemindListActivity_ViewBinding implements Unbinder {
	private RemindListActivity target;

	@UiThread
	public RemindListActivity_ViewBinding(RemindListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RemindListActivity_ViewBinding(RemindListActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view has
		// another type.
		target.rvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'rvRemind'", RecyclerView.class);
		target.refreshRemindDetail = Utils.findRequiredViewAsType(source, R.id.refresh_remind_detail, "field 'refreshRemindDetail'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RemindListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvRemind = null;
		target.refreshRemindDetail = null;
	}
}
