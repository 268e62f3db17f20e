/*
 * Looks up the six views of DealerSearchActivity by id and assigns them to its fields, then clears
 * them on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. Each lookup is required and typed, so a missing id or a wrong view
 * class fails at bind time with the field name in the message.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;

public class DealerSearchActivity_ViewBinding implements Unbinder {
    private DealerSearchActivity target;

    @UiThread
    public DealerSearchActivity_ViewBinding(DealerSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealerSearchActivity_ViewBinding(DealerSearchActivity target, View source) {
        this.target = target;

        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompanyList'", RecyclerView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealerSearchActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.rvCompanyList = null;
        target.tvInfo = null;
        target.refresh = null;
    }
}
