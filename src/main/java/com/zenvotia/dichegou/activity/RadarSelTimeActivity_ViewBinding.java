/*
 * Connects RadarSelTimeActivity's annotated fields to views found under a root view and routes
 * clicks on the two time rows to onViewClicked. The constructor looks up each view by id and fails
 * with the quoted field name if a view is missing or of the wrong type. It keeps the two clickable
 * rows so that unbind can detach their listeners. unbind clears the activity's fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.SelTimeRadioGroup;

public class RadarSelTimeActivity_ViewBinding implements Unbinder {

    private RadarSelTimeActivity target;
    private View rlTimeStartView;
    private View rlTimeEndView;

    @UiThread
    public RadarSelTimeActivity_ViewBinding(RadarSelTimeActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RadarSelTimeActivity_ViewBinding(final RadarSelTimeActivity target, View source) {
        this.target = target;

        View view;
        target.rgSelTime = Utils.findRequiredViewAsType(source, R.id.rg_sel_time, "field 'rgSelTime'", SelTimeRadioGroup.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time_start, "field 'rlTimeStart' and method 'onViewClicked'");
        target.rlTimeStart = Utils.castView(view, R.id.rl_time_start, "field 'rlTimeStart'",RelativeLayout.class);
        rlTimeStartView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'",TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time_end, "field 'rlTimeEnd' and method 'onViewClicked'");
        target.rlTimeEnd = Utils.castView(view, R.id.rl_time_end, "field 'rlTimeEnd'",RelativeLayout.class);
        rlTimeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RadarSelTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a repeated unbind reaches the throw above
        // instead of clearing twice.
        this.target = null;

        target.rgSelTime = null;
        target.tvTimeStart = null;
        target.rlTimeStart = null;
        target.tvTimeEnd = null;
        target.rlTimeEnd = null;

        // Listeners are removed from the kept row views so they stop calling into the activity
        // once bindings are cleared.
        rlTimeStartView.setOnClickListener(null);
        rlTimeStartView = null;
        rlTimeEndView.setOnClickListener(null);
        rlTimeEndView = null;
    }
}
