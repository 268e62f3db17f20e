/*
 * Connects SalesFrament to its inflated layout. The constructor looks up each view by id, fills
 * the fragment's view fields and attaches click listeners that forward to onViewClicked. Each
 * clickable view is also kept in a field here, so unbind can remove its listener later. unbind
 * clears all of this and may run only once.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class SalesFrament_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SalesFrament target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View ivPoster2Click;
  private View ivPoster1Click;
  private View ivPoster3Click;
  private View rlHotClick;
  private View rlPosterClick;

  @UiThread
  public SalesFrament_ViewBinding(final SalesFrament target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of a different type. The quoted text names the
    // field in that error.
    target.tvClues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tvClues'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The poster images are both fields and click targets, so one lookup serves both: find the
    // view, then cast it for the field.
    view = Utils.findRequiredView(source, R.id.iv_poster2, "field 'ivPoster2' and method 'onViewClicked'");
    target.ivPoster2 = Utils.castView(view, R.id.iv_poster2, "field 'ivPoster2'", ImageView.class);
    ivPoster2Click = view;
    // A debouncing listener, so a rapid double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster1, "field 'ivPoster1' and method 'onViewClicked'");
    target.ivPoster1 = Utils.castView(view, R.id.iv_poster1, "field 'ivPoster1'", ImageView.class);
    ivPoster1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster3, "field 'ivPoster3' and method 'onViewClicked'");
    target.ivPoster3 = Utils.castView(view, R.id.iv_poster3, "field 'ivPoster3'", ImageView.class);
    ivPoster3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_hot and rl_poster have no field in the fragment, only the click method.
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'onViewClicked'");
    rlHotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_poster, "method 'onViewClicked'");
    rlPosterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and set to null at once, so later calls see the bindings as
    // cleared.
    SalesFrament target = this.target;
    // A second unbind fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClues = null;
    target.tvClient = null;
    target.tvBusiness = null;
    target.rvHot = null;
    target.tvTitle = null;
    target.ivPoster2 = null;
    target.ivPoster1 = null;
    target.ivPoster3 = null;

    // Removing the listeners means the views no longer reach the fragment through these anonymous
    // listeners.
    ivPoster2Click.setOnClickListener(null);
    ivPoster2Click = null;
    ivPoster1Click.setOnClickListener(null);
    ivPoster1Click = null;
    ivPoster3Click.setOnClickListener(null);
    ivPoster3Click = null;
    rlHotClick.setOnClickListener(null);
    rlHotClick = null;
    rlPosterClick.setOnClickListener(null);
    rlPosterClick = null;
  }
}
