/*
 * Binds MyInfoActivity's head image and three text fields, and sends taps on the head to
 * onViewClicked. Only civ_head gets a listener, so it alone is kept in civHeadView for unbind to
 * detach. Every lookup throws if its id is missing from the layout or the view has another type.
 * unbind can run once; a second call fails the null check because target was already cleared.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    private View civHeadView;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        civHeadView = view;
        // The debouncing listener drops a tap that arrives before the previous one is handled, so
        // a quick double tap opens the gallery once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civHead = null;
        target.etPhoto = null;
        target.etNickname = null;
        target.etJob = null;

        // Detaching the listener releases the activity it captured.
        civHeadView.setOnClickListener(null);
        civHeadView = null;
    }
}
