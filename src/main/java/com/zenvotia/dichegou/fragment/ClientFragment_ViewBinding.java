/*
 * Binds ClientFragment's view fields from a root view and sends clicks on the add and search icons
 * to onViewClicked. unbind later clears those fields and detaches the listeners.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.nicespinner.NiceSpinner;

public class ClientFragment_ViewBinding implements Unbinder {
  private ClientFragment target;

  /**
   * Holds the add icon, which carries a click listener, so that unbind can detach it.
   */
  private View view2131230965;

  /**
   * Holds the search icon, kept for the same reason as the add icon.
   */
  private View view2131231045;

  @UiThread
  public ClientFragment_ViewBinding(final ClientFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131230965 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.niceSpinnerStatus = Utils.findRequiredViewAsType(source, R.id.nice_spinner_status, "field 'niceSpinnerStatus'", NiceSpinner.class);
    target.niceSpinnerTime = Utils.findRequiredViewAsType(source, R.id.nice_spinner_time, "field 'niceSpinnerTime'", NiceSpinner.class);
    target.niceSpinnerSort = Utils.findRequiredViewAsType(source, R.id.nice_spinner_sort, "field 'niceSpinnerSort'", NiceSpinner.class);
    target.rvClient = Utils.findRequiredViewAsType(source, R.id.rv_client, "field 'rvClient'", RecyclerView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  /**
   * The target is cleared first, so a second call throws. Nulling the fields and removing the
   * listeners stops the views and the fragment from keeping each other referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.tvName = null;
    target.ivSearch = null;
    target.niceSpinnerStatus = null;
    target.niceSpinnerTime = null;
    target.niceSpinnerSort = null;
    target.rvClient = null;
    target.rlBar = null;
    target.refresh = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
