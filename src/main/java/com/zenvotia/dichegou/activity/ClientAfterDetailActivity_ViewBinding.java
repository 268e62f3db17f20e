/*
 * Looks up the activity's views in its layout, stores them in the activity's fields, and sends
 * clicks on eight of them to the activity's onViewClicked method. unbind later undoes all of this.
 * The constructor must run before the activity touches any bound field, and unbind must run at
 * most once, because a second call throws. The eight clickable views are kept in this object's own
 * fields so that unbind can detach their listeners after the activity's references are gone.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class ClientAfterDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bindings are live. unbind nulls this field, and that null is how a
     * repeated unbind is detected.
     */
    private ClientAfterDetailActivity target;

    /**
     * Each of these eight fields keeps one clickable view, so unbind can remove its listener. They
     * are set in the constructor in the same order they are cleared in unbind.
     */
    private View view2131230985;
    private View view2131231288;
    private View view2131231222;
    private View view2131231232;
    private View view2131231209;
    private View view2131231110;
    private View view2131231111;
    private View view2131231113;

    @UiThread
    public ClientAfterDetailActivity_ViewBinding(ClientAfterDetailActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found. This needs the activity's window to exist, so it belongs after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientAfterDetailActivity_ViewBinding(final ClientAfterDetailActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view: it is looked up as a plain View,
        // cast into the typed field, saved in its own field, then given a listener.
        View view;
        // A required lookup throws if the id is missing from the source view tree or the view is
        // not the stated class. The quoted text names the field in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both bindings.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        view2131230985 = view;
        // The debouncing listener ignores clicks that come in quick succession, which keeps a
        // double tap from running onViewClicked twice. Each of the eight listeners calls the same
        // handler with the clicked view, so the activity has to tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter rather than this.target, so the call does
                // not depend on this object's field.
                target.onViewClicked(v);
            }
        });
        target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tvIntent'", TextView.class);
        target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
        // Only the row around this image, rlStatus, gets a click listener below. The image itself
        // is bound as a field only.
        target.ivStatusJump = Utils.findRequiredViewAsType(source, R.id.iv_status_jump, "field 'ivStatusJump'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
        target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        view2131231288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCarLicenseJump = Utils.findRequiredViewAsType(source, R.id.iv_car_license_jump, "field 'ivCarLicenseJump'", ImageView.class);
        target.tvCarLicense = Utils.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_car_license, "field 'rlCarLicense' and method 'onViewClicked'");
        target.rlCarLicense = Utils.castView(view, R.id.rl_car_license, "field 'rlCarLicense'", RelativeLayout.class);
        view2131231222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDriverKm = Utils.findRequiredViewAsType(source, R.id.et_driver_km, "field 'etDriverKm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_driver_km, "field 'rlDriverKm' and method 'onViewClicked'");
        // This row is cast to LinearLayout, unlike the other rows, which are RelativeLayout.
        // Changing its type in the layout means changing this class here too, or the cast fails
        // when the activity is created.
        target.rlDriverKm = Utils.castView(view, R.id.rl_driver_km, "field 'rlDriverKm'", LinearLayout.class);
        view2131231232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLastUptimeJump = Utils.findRequiredViewAsType(source, R.id.iv_Last_uptime_jump, "field 'ivLastUptimeJump'", ImageView.class);
        target.tvLastUptime = Utils.findRequiredViewAsType(source, R.id.tv_Last_uptime, "field 'tvLastUptime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_Last_uptime, "field 'rlLastUptime' and method 'onViewClicked'");
        target.rlLastUptime = Utils.castView(view, R.id.rl_Last_uptime, "field 'rlLastUptime'", RelativeLayout.class);
        view2131231209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBgTwo = Utils.findRequiredViewAsType(source, R.id.tv_bg_two, "field 'tvBgTwo'", TextView.class);
        // The tab strip and the pager are only bound here. Connecting them to each other is left
        // to the activity.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_button, "field 'llPhoneButton' and method 'onViewClicked'");
        target.llPhoneButton = Utils.castView(view, R.id.ll_phone_button, "field 'llPhoneButton'", LinearLayout.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quote_button, "field 'llQuoteButton' and method 'onViewClicked'");
        target.llQuoteButton = Utils.castView(view, R.id.ll_quote_button, "field 'llQuoteButton'", LinearLayout.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remind_button, "field 'llRemindButton' and method 'onViewClicked'");
        target.llRemindButton = Utils.castView(view, R.id.ll_remind_button, "field 'llRemindButton'", LinearLayout.class);
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientAfterDetailActivity target = this.target;
        // Reads the field into a local first, then nulls the field before doing any clearing. If
        // unbind runs again, it throws at this point instead of trying to null fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer refers to views from a layout
        // that may be torn down. Code in the activity that runs after unbind will find these
        // fields null.
        target.tvName = null;
        target.tvGender = null;
        target.ivEdit = null;
        target.tvIntent = null;
        target.tvWechatName = null;
        target.llWechat = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.tvBg = null;
        target.ivStatusJump = null;
        target.tvStatus = null;
        target.rlStatus = null;
        target.ivCarLicenseJump = null;
        target.tvCarLicense = null;
        target.rlCarLicense = null;
        target.etDriverKm = null;
        target.rlDriverKm = null;
        target.ivLastUptimeJump = null;
        target.tvLastUptime = null;
        target.rlLastUptime = null;
        target.tvBgTwo = null;
        target.tabs = null;
        target.viewpager = null;
        target.llPhoneButton = null;
        target.llQuoteButton = null;
        target.llRemindButton = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity. Each field is then nulled so this object lets go of the view as
        // well. The eight pairs match the eight listeners set in the constructor.
        view2131230985.setOnClickListener(null);
        view2131230985 = null;
        view2131231288.setOnClickListener(null);
        view2131231288 = null;
        view2131231222.setOnClickListener(null);
        view2131231222 = null;
        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131231209.setOnClickListener(null);
        view2131231209 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
    }
}
