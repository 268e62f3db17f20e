/*
 * Inflates the custom-offer layout into itself and exposes its two text fields so callers can read
 * or preset their contents.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvotia.dichegou.R;

public class OfferAfterView extends RelativeLayout {
    private RelativeLayout mCustom;
    private EditText etYuanCustom, etContentCustom;
    private Context mContext;

    public OfferAfterView(Context context) {
        super(context);
        this.mContext = context;
        // Using this as the root attaches the inflated views as children, and the findViewById
        // lookups below depend on that.
        LayoutInflater.from(mContext).inflate(R.layout.item_offer_after_view, this);

        etYuanCustom = findViewById(R.id.et_yuan_custom);
        etContentCustom = findViewById(R.id.et_content_custom);
        mCustom = findViewById(R.id.rl_custom);



    }

    public EditText getYuanEt() {
        return etYuanCustom;
    }

    public EditText getContentEt() {
        return etContentCustom;
    }
}
