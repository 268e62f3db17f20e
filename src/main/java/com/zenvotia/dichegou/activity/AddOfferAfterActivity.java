/*
 * Lets staff build an after-sales price quote for one customer and post it to the server. The user
 * picks one of five service types from a bottom menu, fills in prices and can add custom rows. The
 * chosen type decides three things: which input panel is visible, which price fields setPriceTotal
 * adds into the shown total, and which fixed and custom line items saveOffer collects. A vehicle
 * model must be chosen on a separate brand list screen, whose result fills the brand, style and
 * model ids. After a successful post, two EventBus events carry the new quote and a follow-up
 * record to subscribers, and then the screen closes.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.AddOfferBean;
import com.zenvotia.dichegou.bean.ClientAfterContentBean;
import com.zenvotia.dichegou.bean.ClientAfterOfferBean;
import com.zenvotia.dichegou.bean.ClientPreFollowBean;
import com.zenvotia.dichegou.bean.EventClientAfterOfferBean;
import com.zenvotia.dichegou.bean.EventClientPreFollowBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.DialogBottomMenu;
import com.zenvotia.dichegou.view.DialogMenuClickListener;
import com.zenvotia.dichegou.view.OfferAfterView;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The state shared by the methods is the current type, price_total, the picked vehicle ids and
 * name, and cus_id from the launch extras. Text watchers keep price_total in step with the visible
 * price fields. saveOffer reads all of this state, so the total must be recomputed whenever a
 * counted field or the custom row list changes.
 */
public class AddOfferAfterActivity extends YzsBaseActivity {

    /**
     * Request code used when starting the vehicle picker; onActivityResult only reads results that
     * come back with this code.
     */
    private static final int REQ_INTENTION = 114;
    @BindView(R.id.tv_after_model)
    TextView tvAfterModel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_oil_brand_small)
    EditText etOilBrandSmall;
    @BindView(R.id.et_oil_yuan_small)
    EditText etOilYuanSmall;
    @BindView(R.id.et_filter_brand_small)
    EditText etFilterBrandSmall;
    @BindView(R.id.et_filter_yuan_small)
    EditText etFilterYuanSmall;
    @BindView(R.id.et_hours_small_hours)
    EditText etHoursSmallHours;
    @BindView(R.id.et_hours_small_yuan)
    EditText etHoursSmallYuan;
    @BindView(R.id.ll_small_care)
    LinearLayout llSmallCare;
    @BindView(R.id.et_oil_brand_big)
    EditText etOilBrandBig;
    @BindView(R.id.et_oil_yuan_big)
    EditText etOilYuanBig;
    @BindView(R.id.et_filter_brand_big)
    EditText etFilterBrandBig;
    @BindView(R.id.et_filter_yuan_big)
    EditText etFilterYuanBig;
    @BindView(R.id.et_air_filter_brand_big)
    EditText etAirFilterBrandBig;
    @BindView(R.id.et_air_filter_yuan_big)
    EditText etAirFilterYuanBig;
    @BindView(R.id.et_hours_big_hours)
    EditText etHoursBigHours;
    @BindView(R.id.et_hours_big_yuan)
    EditText etHoursBigYuan;
    @BindView(R.id.ll_big_care)
    LinearLayout llBigCare;
    @BindView(R.id.et_material_clean)
    EditText etMaterialClean;
    @BindView(R.id.et_material_yuan_clean)
    EditText etMaterialYuanClean;
    @BindView(R.id.et_hours_clean_hours)
    EditText etHoursCleanHours;
    @BindView(R.id.et_hours_clean_yuan)
    EditText etHoursCleanYuan;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    /**
     * The four select fields for insurance are TextViews filled from the bottom menus, not typed
     * in. Their text is sent as the desc of the matching insurance item.
     */
    @BindView(R.id.et_traffic_select_insurance)
    TextView etTrafficSelectInsurance;
    @BindView(R.id.et_traffic_yuan_insurance)
    EditText etTrafficYuanInsurance;
    @BindView(R.id.et_third_select_insurance)
    TextView etThirdSelectInsurance;
    @BindView(R.id.et_third_yuan_insurance)
    EditText etThirdYuanInsurance;
    @BindView(R.id.et_loss_yuan_insurance)
    EditText etLossYuanInsurance;
    @BindView(R.id.et_robbery_yuan_insurance)
    EditText etRobberyYuanInsurance;
    @BindView(R.id.et_glass_select_insurance)
    TextView etGlassSelectInsurance;
    @BindView(R.id.et_glass_yuan_insurance)
    EditText etGlassYuanInsurance;
    @BindView(R.id.et_hypergolic_yuan_insurance)
    EditText etHypergolicYuanInsurance;
    @BindView(R.id.et_excess_yuan_insurance)
    EditText etExcessYuanInsurance;
    @BindView(R.id.et_without_yuan_insurance)
    EditText etWithoutYuanInsurance;
    @BindView(R.id.et_person_yuan_insurance)
    EditText etPersonYuanInsurance;
    @BindView(R.id.et_scratch_select_insurance)
    TextView etScratchSelectInsurance;
    @BindView(R.id.et_scratch_yuan_insurance)
    EditText etScratchYuanInsurance;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    /**
     * Holds the custom rows. setPriceTotal and saveOffer cast every child to OfferAfterView, so
     * only views of that class may be added here.
     */
    @BindView(R.id.ll_add_contains)
    LinearLayout llAddContains;
    /**
     * Shows price_total followed by "元". Every setPriceTotal call rewrites it.
     */
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Button that appends a custom row. selectType hides it only for type 4, so insurance quotes
     * can never hold custom rows.
     */
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    /**
     * Each menu is built on its first tap and reused after that. Each is paired with the list of
     * labels it shows.
     */
    private DialogBottomMenu typeDialog;
    private ArrayList<String> typeList;
    private DialogBottomMenu trafficDialog;
    private ArrayList<String> trafficList;
    private DialogBottomMenu thirdDialog;
    private ArrayList<String> thirdList;
    private DialogBottomMenu glassDialog;
    private ArrayList<String> glassList;
    private DialogBottomMenu scratchDialog;
    private ArrayList<String> scratchList;
    /**
     * Sum in whole yuan of the counted price fields for the current type. saveOffer refuses to
     * send while it is 0, and otherwise sends it as the quote total.
     */
    private int price_total;
    /**
     * The model, style and brand ids stay 0 until the picker returns. saveOffer blocks with a
     * toast while any of the three is 0.
     */
    private int model_id;
    private int style_id;
    private int brand_id;
    /**
     * Display name of the picked model. It is also shown in tvAfterModel, and addAfterOffer
     * requires it to be non-empty.
     */
    private String model_name;
    /**
     * Label of the chosen type menu item; it starts as the type 1 label. It is sent to the server
     * and copied into the success event.
     */
    private String service_name;
    /**
     * Holds 1 to 5, equal to the menu position plus one. 1 is minor maintenance, 2 major
     * maintenance, 3 cleaning, 4 insurance, and any other value is treated as the custom type in
     * every branch.
     */
    private int type;
    /**
     * Customer id from the "cid" extra. While it is 0, addAfterOffer returns without sending a
     * request and without showing any message.
     */
    private int cus_id;
    /**
     * Used only by the Log.d call in the request error handler.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivRight) {
        // The title text means "quote".
        tvTitle.setText("报价");
    }

    @Override
    public void initView() {
        // Binding must come first because initData and initListener both touch the bound views,
        // which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        // initData runs before initListener, so type is already 1 when any watcher first fires.
        initData();
        initListener();
    }

    /**
     * Puts the screen into the type 1 state directly instead of calling selectType. No rows are
     * cleared and no total is computed here. The total first appears on the first edit of a
     * watched price field.
     */
    private void initData() {
        type = 1;
        tvType.setText("小保养");
        service_name = "小保养";
        llBigCare.setVisibility(View.GONE);
        llClean.setVisibility(View.GONE);
        llInsurance.setVisibility(View.GONE);
        llSmallCare.setVisibility(View.VISIBLE);
        rlAdd.setVisibility(View.VISIBLE);
        // The order of this list fixes the type numbers, because the menu listener sets type to
        // position plus one. Reordering these labels would change which panel, which total branch
        // and which save branch each label gets.
        typeList = new ArrayList<>();
        typeList.add("小保养");
        typeList.add("大保养");
        typeList.add("美容清洗");
        typeList.add("汽车保险");
        typeList.add("自定义");
        // The seat count, third-party liability amounts, glass origin and scratch amounts lists
        // only fill description labels. None of their values is ever added into the price.
        trafficList = new ArrayList<>();
        trafficList.add("6座及以下");
        trafficList.add("6座以上");
        thirdList = new ArrayList<>();
        thirdList.add("5万");
        thirdList.add("10万");
        thirdList.add("15万");
        thirdList.add("20万");
        thirdList.add("30万");
        thirdList.add("50万");
        thirdList.add("100万");
        glassList = new ArrayList<>();
        glassList.add("国产");
        glassList.add("进口");
        scratchList = new ArrayList<>();
        scratchList.add("2000");
        scratchList.add("5000");
        scratchList.add("10000");
        scratchList.add("20000");
    }

    /**
     * Attaches one watcher to each typed price field across all four panels. Each watcher only
     * calls setPriceTotal after the text has changed. Brand, material and hours-count fields get
     * no watcher because they never feed the total. For example, typing "80" into the small labour
     * price while the oil price holds "300" gives a total of 380元.
     */
    private void initListener() {
        etOilYuanSmall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });

        etFilterYuanSmall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etHoursSmallYuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        // The major-maintenance watchers start here. setPriceTotal reads these fields only while
        // type is 2, so edits made under another type leave the total as it is.
        etOilYuanBig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etFilterYuanBig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etAirFilterYuanBig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etHoursBigYuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        // The cleaning price watchers are counted only while type is 3.
        etMaterialYuanClean.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etHoursCleanYuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        // The insurance price watchers start here. They affect the total only while type is 4,
        // since every other branch of setPriceTotal ignores these ten fields.
        etTrafficYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etThirdYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etLossYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etRobberyYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etGlassYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etHypergolicYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etExcessYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etWithoutYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etPersonYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
        etScratchYuanInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPriceTotal();
            }
        });
    }

    /**
     * ButterKnife sends clicks on the listed ids here. Each case does one of four things: adds a
     * custom row, saves, starts the vehicle picker, or opens one of the bottom menus.
     */
    @OnClick({R.id.rl_add, R.id.tv_save, R.id.rl_after_model, R.id.rl_type, R.id.rl_traffic_insurance, R.id.rl_third_insurance, R.id.rl_glass_insurance, R.id.rl_scratch_insurance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                // The watcher is attached to the new row's price field before the row is added.
                // This way its later edits update the total. Adding the row does not call
                // setPriceTotal itself; the total changes only once that price text changes.
                final OfferAfterView customRow = new OfferAfterView(mContext);
                customRow.getYuanEt().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setPriceTotal();
                    }
                });
                llAddContains.addView(customRow);
                break;
            case R.id.tv_save:
                saveOffer();
                break;
            case R.id.rl_after_model:
                // Starts the brand list for a result with REQ_INTENTION, passing
                // MyBrandListActivity.REQ_BRAND as the "code" extra. The picked model comes back
                // through onActivityResult.
                Intent intent = new Intent();
                intent.setClass(this, MyBrandListActivity.class);
                intent.putExtra("code", MyBrandListActivity.REQ_BRAND);
                startActivityForResult(intent, REQ_INTENTION);
                break;
            case R.id.rl_type:
                // The menu is created only once. Its listener reads and writes the activity fields
                // directly, so later taps reuse the same dialog with the current state.
                if (typeDialog == null) {
                    typeDialog = new DialogBottomMenu(mContext, typeList);
                    typeDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View view, int position, String str) {
                            // Menu position 0 to 4 becomes type 1 to 5. For example, tapping
                            // "汽车保险" at position 3 gives type 4, which shows the insurance panel
                            // and hides the add-row button.
                            type = position + 1;
                            tvType.setText(str);
                            // selectType clears every custom row and recomputes the total for the
                            // new type. service_name is set afterwards, which does not matter here
                            // because neither selectType nor setPriceTotal reads it.
                            selectType();
                            service_name = str;
                            typeDialog.dismiss();
                        }
                    });
                }
                typeDialog.show();
                break;
            case R.id.rl_traffic_insurance:
                if (trafficDialog == null) {
                    trafficDialog = new DialogBottomMenu(mContext, trafficList);
                    trafficDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View view, int position, String str) {
                            // Only the label changes. The insurance menus never touch price_total;
                            // the price is typed into a separate field.
                            etTrafficSelectInsurance.setText(str);
                            trafficDialog.dismiss();
                        }
                    });
                }
                trafficDialog.show();
                break;
            case R.id.rl_third_insurance:
                if (thirdDialog == null) {
                    thirdDialog = new DialogBottomMenu(mContext, thirdList);
                    thirdDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View view, int position, String str) {
                            // The chosen liability amount becomes the desc of the third-party item
                            // when saving.
                            etThirdSelectInsurance.setText(str);
                            thirdDialog.dismiss();
                        }
                    });
                }
                thirdDialog.show();
                break;
            case R.id.rl_glass_insurance:
                if (glassDialog == null) {
                    glassDialog = new DialogBottomMenu(mContext, glassList);
                    glassDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View view, int position, String str) {
                            // The chosen glass origin becomes the desc of the glass item.
                            etGlassSelectInsurance.setText(str);
                            glassDialog.dismiss();
                        }
                    });
                }
                glassDialog.show();
                break;
            case R.id.rl_scratch_insurance:
                if (scratchDialog == null) {
                    scratchDialog = new DialogBottomMenu(mContext, scratchList);
                    scratchDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View view, int position, String str) {
                            // The scratch amount is kept only as label text and sent as the desc
                            // of the scratch item. The amount the user types separately is what
                            // counts toward the total.
                            etScratchSelectInsurance.setText(str);
                            scratchDialog.dismiss();
                        }
                    });
                }
                scratchDialog.show();
                break;
        }
    }

    /**
     * Shows only the panel for the current type. Type 4 also hides the add-row button, and type 5
     * shows no panel, only the add-row button. Every switch removes all custom rows and recomputes
     * the total from the shown panel, so rows typed under one type never carry over. Fields in the
     * other panels keep their text but are ignored by setPriceTotal and saveOffer.
     */
    private void selectType() {
        if (type == 1) {
            llSmallCare.setVisibility(View.VISIBLE);
            llBigCare.setVisibility(View.GONE);
            llClean.setVisibility(View.GONE);
            llInsurance.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            llSmallCare.setVisibility(View.GONE);
            llBigCare.setVisibility(View.VISIBLE);
            llClean.setVisibility(View.GONE);
            llInsurance.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            llSmallCare.setVisibility(View.GONE);
            llBigCare.setVisibility(View.GONE);
            llClean.setVisibility(View.VISIBLE);
            llInsurance.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            llSmallCare.setVisibility(View.GONE);
            llBigCare.setVisibility(View.GONE);
            llClean.setVisibility(View.GONE);
            llInsurance.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
        } else {
            llSmallCare.setVisibility(View.GONE);
            llBigCare.setVisibility(View.GONE);
            llClean.setVisibility(View.GONE);
            llInsurance.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        }
        // Rows are removed before the total is recomputed, so the prices of the removed rows drop
        // out of the new sum. In the reverse order those prices would still be counted.
        llAddContains.removeAllViews();
        setPriceTotal();
    }

    /**
     * Rebuilds the total from zero on every call. Each non-empty trimmed price field of the
     * current type is parsed as an int and added, and empty fields count as nothing. Custom rows
     * are added for types 1, 2, 3 and the custom type, but not for type 4. For example, type 2
     * with oil "300", filter "50", air filter empty, labour "120" and one row priced "30" gives
     * 500元.
     */
    private void setPriceTotal() {
        price_total = 0;
        if (type == 1) {
            if (!StringUtils.isEmpty(etOilYuanSmall.getText().toString().trim())) {
                int value = Integer.valueOf(etOilYuanSmall.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etFilterYuanSmall.getText().toString().trim())) {
                int value = Integer.valueOf(etFilterYuanSmall.getText().toString().trim());
                price_total += value;
            }

            if (!StringUtils.isEmpty(etHoursSmallYuan.getText().toString().trim())) {
                int value = Integer.valueOf(etHoursSmallYuan.getText().toString().trim());
                price_total += value;
            }
            // Custom row prices join the type 1 sum after the fixed fields. Rows that have content
            // but an empty price add nothing.
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    // Each child is cast to OfferAfterView to reach its price field.
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        int value = Integer.valueOf(yuanEt.getText().toString().trim());
                        price_total += value;
                    }
                }
            }

        } else if (type == 2) {
            // Major maintenance sums four fixed prices: oil, oil filter, air filter and labour.
            if (!StringUtils.isEmpty(etOilYuanBig.getText().toString().trim())) {
                int value = Integer.valueOf(etOilYuanBig.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etFilterYuanBig.getText().toString().trim())) {
                int value = Integer.valueOf(etFilterYuanBig.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etAirFilterYuanBig.getText().toString().trim())) {
                int value = Integer.valueOf(etAirFilterYuanBig.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etHoursBigYuan.getText().toString().trim())) {
                int value = Integer.valueOf(etHoursBigYuan.getText().toString().trim());
                price_total += value;
            }

            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        int value = Integer.valueOf(yuanEt.getText().toString().trim());
                        price_total += value;
                    }
                }
            }

        } else if (type == 3) {
            // Cleaning sums the material price and the labour price.
            if (!StringUtils.isEmpty(etMaterialYuanClean.getText().toString().trim())) {
                int value = Integer.valueOf(etMaterialYuanClean.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etHoursCleanYuan.getText().toString().trim())) {
                int value = Integer.valueOf(etHoursCleanYuan.getText().toString().trim());
                price_total += value;
            }
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        int value = Integer.valueOf(yuanEt.getText().toString().trim());
                        price_total += value;
                    }
                }
            }

        } else if (type == 4) {
            // All ten insurance prices are summed and custom rows are ignored. selectType has
            // already removed every row and hidden the add button for this type.
            if (!StringUtils.isEmpty(etTrafficYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etTrafficYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etThirdYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etThirdYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etLossYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etLossYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etRobberyYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etRobberyYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etGlassYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etGlassYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etHypergolicYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etHypergolicYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etExcessYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etExcessYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etWithoutYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etWithoutYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etPersonYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etPersonYuanInsurance.getText().toString().trim());
                price_total += value;
            }
            if (!StringUtils.isEmpty(etScratchYuanInsurance.getText().toString().trim())) {
                int value = Integer.valueOf(etScratchYuanInsurance.getText().toString().trim());
                price_total += value;
            }
        } else {
            // The custom type sums only row prices. With no rows the total stays 0, so saveOffer
            // then stops with the "please quote" toast.
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        int value = Integer.valueOf(yuanEt.getText().toString().trim());
                        price_total += value;
                    }
                }
            }

        }
        // For example, a total of 380 shows as "380元".
        tvPriceTotal.setText(price_total + "元");
    }

    /**
     * Uses the total the watchers last computed; it does not recompute it. The checks run in this
     * order: non-zero total, content text in every custom row, type-specific required items, then
     * vehicle ids. The first failing check shows a toast and returns. Only when all pass does it
     * call addAfterOffer.
     */
    private void saveOffer() {
        LogUtil.i("saveOffer()");
        // A quote whose counted fields are all empty or all 0 is refused with "请报价", meaning
        // "please quote".
        if (price_total == 0) {
            ToastUtils.showShort("请报价");
            return;
        }
        // Rows are checked before the type branch. A row that has a price but no content text
        // blocks saving with a toast. A row needs no price, because an empty price is later saved
        // as "0".
        if (llAddContains.getChildCount() != 0) {
            for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                View view = llAddContains.getChildAt(i);
                EditText contentEt = ((OfferAfterView) view).getContentEt();
                if (StringUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtils.showShort("请填写完整自定义内容");
                    return;
                }
            }
        }
        LogUtil.i("type:" + type);
        // Items are collected in screen order. Each holds a name, a desc_type, an optional desc,
        // and its price as trimmed text.
        List<ClientAfterContentBean> offerAfterContentBeans = new ArrayList<>();
        // Type 1 always sends three fixed items, even when their fields are empty. Oil and oil
        // filter use desc_type 1 with the brand text as desc, and labour uses desc_type 2 with the
        // hours text as desc. Custom rows follow with desc_type 0 and the row content as name. For
        // example, oil "300", filter empty and labour "80" give prices "300", "0" and "80".
        if (type == 1) { //小保养
            ClientAfterContentBean contentBean = new ClientAfterContentBean();
            contentBean.setName("机油");
            contentBean.setDesc_type(1);
            contentBean.setDesc(etOilBrandSmall.getText().toString().trim());
            // An empty price becomes the string "0", so every item sent carries a numeric price
            // string.
            if (!StringUtils.isEmpty(etOilYuanSmall.getText().toString().trim())) {
                contentBean.setPrice(etOilYuanSmall.getText().toString().trim());
            } else {
                contentBean.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean);
            ClientAfterContentBean contentBean1 = new ClientAfterContentBean();
            contentBean1.setName("机滤");
            contentBean1.setDesc_type(1);
            contentBean1.setDesc(etFilterBrandSmall.getText().toString().trim());
            if (!StringUtils.isEmpty(etFilterYuanSmall.getText().toString().trim())) {
                contentBean1.setPrice(etFilterYuanSmall.getText().toString().trim());
            } else {
                contentBean1.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean1);
            ClientAfterContentBean contentBean2 = new ClientAfterContentBean();
            contentBean2.setName("工时");
            contentBean2.setDesc_type(2);
            contentBean2.setDesc(etHoursSmallHours.getText().toString().trim());
            if (!StringUtils.isEmpty(etHoursSmallYuan.getText().toString().trim())) {
                contentBean2.setPrice(etHoursSmallYuan.getText().toString().trim());
            } else {
                contentBean2.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean2);
            // Each custom row becomes one item whose name is its content text; the content was
            // already checked non-empty above.
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText contentEt = ((OfferAfterView) view).getContentEt();
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    ClientAfterContentBean contentBean3 = new ClientAfterContentBean();
                    contentBean3.setName(contentEt.getText().toString().trim());
                    contentBean3.setDesc_type(0);
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        contentBean3.setPrice(yuanEt.getText().toString().trim());
                    } else {
                        contentBean3.setPrice("0");
                    }
                    offerAfterContentBeans.add(contentBean3);
                }
            }
        } else if (type == 2) {//大保养
            // Type 2 follows the same pattern, with an air filter item before labour, for four
            // fixed items.
            ClientAfterContentBean contentBean = new ClientAfterContentBean();
            contentBean.setName("机油");
            contentBean.setDesc_type(1);
            contentBean.setDesc(etOilBrandBig.getText().toString().trim());
            if (!StringUtils.isEmpty(etOilYuanBig.getText().toString().trim())) {
                contentBean.setPrice(etOilYuanBig.getText().toString().trim());
            } else {
                contentBean.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean);
            ClientAfterContentBean contentBean1 = new ClientAfterContentBean();
            contentBean1.setName("机滤");
            contentBean1.setDesc_type(1);
            contentBean1.setDesc(etFilterBrandBig.getText().toString().trim());
            if (!StringUtils.isEmpty(etFilterYuanBig.getText().toString().trim())) {
                contentBean1.setPrice(etFilterYuanBig.getText().toString().trim());
            } else {
                contentBean1.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean1);
            ClientAfterContentBean contentBean2 = new ClientAfterContentBean();
            contentBean2.setName("空滤");
            contentBean2.setDesc_type(1);
            contentBean2.setDesc(etAirFilterBrandBig.getText().toString().trim());
            if (!StringUtils.isEmpty(etAirFilterYuanBig.getText().toString().trim())) {
                contentBean2.setPrice(etAirFilterYuanBig.getText().toString().trim());
            } else {
                contentBean2.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean2);
            ClientAfterContentBean contentBean3 = new ClientAfterContentBean();
            contentBean3.setName("工时");
            contentBean3.setDesc_type(2);
            contentBean3.setDesc(etHoursBigHours.getText().toString().trim());
            if (!StringUtils.isEmpty(etHoursBigYuan.getText().toString().trim())) {
                contentBean3.setPrice(etHoursBigYuan.getText().toString().trim());
            } else {
                contentBean3.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean3);
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText contentEt = ((OfferAfterView) view).getContentEt();
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    ClientAfterContentBean contentBean4 = new ClientAfterContentBean();
                    contentBean4.setName(contentEt.getText().toString().trim());
                    contentBean4.setDesc_type(0);
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        contentBean4.setPrice(yuanEt.getText().toString().trim());
                    } else {
                        contentBean4.setPrice("0");
                    }
                    offerAfterContentBeans.add(contentBean4);
                }
            }
        } else if (type == 3) {//美容清洗
            // Type 3 sends a material item with desc_type 1, whose desc is the material text, and
            // a labour item with desc_type 2, whose desc is the hours text.
            ClientAfterContentBean contentBean = new ClientAfterContentBean();
            contentBean.setName("材料");
            contentBean.setDesc_type(1);
            contentBean.setDesc(etMaterialClean.getText().toString().trim());
            if (!StringUtils.isEmpty(etMaterialYuanClean.getText().toString().trim())) {
                contentBean.setPrice(etMaterialYuanClean.getText().toString().trim());
            } else {
                contentBean.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean);
            ClientAfterContentBean contentBean1 = new ClientAfterContentBean();
            contentBean1.setName("工时");
            contentBean1.setDesc_type(2);
            contentBean1.setDesc(etHoursCleanHours.getText().toString().trim());
            if (!StringUtils.isEmpty(etHoursCleanYuan.getText().toString().trim())) {
                contentBean1.setPrice(etHoursCleanYuan.getText().toString().trim());
            } else {
                contentBean1.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean1);
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText contentEt = ((OfferAfterView) view).getContentEt();
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    ClientAfterContentBean contentBean2 = new ClientAfterContentBean();
                    contentBean2.setName(contentEt.getText().toString().trim());
                    contentBean2.setDesc_type(0);
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        contentBean2.setPrice(yuanEt.getText().toString().trim());
                    } else {
                        contentBean2.setPrice("0");
                    }

                    offerAfterContentBeans.add(contentBean2);
                }
            }
        } else if (type == 4) {//汽车保险
            // Type 4 sends ten items, all with desc_type 0. The compulsory traffic insurance price
            // is the only required one. If it is empty, saving stops with a toast even when other
            // insurance prices make the total non-zero.
            ClientAfterContentBean contentBean = new ClientAfterContentBean();
            contentBean.setName("交强险");
            contentBean.setDesc_type(0);
            contentBean.setDesc(etTrafficSelectInsurance.getText().toString().trim());
            if (!StringUtils.isEmpty(etTrafficYuanInsurance.getText().toString().trim())) {
                contentBean.setPrice(etTrafficYuanInsurance.getText().toString().trim());
            } else {
                ToastUtils.showShort("请填写交强险费用");
                return;
            }
            offerAfterContentBeans.add(contentBean);
            ClientAfterContentBean contentBean1 = new ClientAfterContentBean();
            // The labels picked from the menus become desc only for the traffic, third-party,
            // glass and scratch items. The other six items carry no desc.
            contentBean1.setName("第三方险");
            contentBean1.setDesc_type(0);
            contentBean1.setDesc(etThirdSelectInsurance.getText().toString().trim());
            if (!StringUtils.isEmpty(etThirdYuanInsurance.getText().toString().trim())) {
                contentBean1.setPrice(etThirdYuanInsurance.getText().toString().trim());
            } else {
                contentBean1.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean1);
            ClientAfterContentBean contentBean2 = new ClientAfterContentBean();
            contentBean2.setName("车辆损失险");
            contentBean2.setDesc_type(0);
            if (!StringUtils.isEmpty(etLossYuanInsurance.getText().toString().trim())) {
                contentBean2.setPrice(etLossYuanInsurance.getText().toString().trim());
            } else {
                contentBean2.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean2);
            ClientAfterContentBean contentBean3 = new ClientAfterContentBean();
            contentBean3.setName("全车盗抢险");
            contentBean3.setDesc_type(0);
            if (!StringUtils.isEmpty(etRobberyYuanInsurance.getText().toString().trim())) {
                contentBean3.setPrice(etRobberyYuanInsurance.getText().toString().trim());
            } else {
                contentBean3.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean3);

            ClientAfterContentBean contentBean4 = new ClientAfterContentBean();
            contentBean4.setName("玻璃险");
            contentBean4.setDesc_type(0);
            contentBean4.setDesc(etGlassSelectInsurance.getText().toString().trim());
            if (!StringUtils.isEmpty(etGlassYuanInsurance.getText().toString().trim())) {
                contentBean4.setPrice(etGlassYuanInsurance.getText().toString().trim());
            } else {
                contentBean4.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean4);

            ClientAfterContentBean contentBean5 = new ClientAfterContentBean();
            contentBean5.setName("自燃损失险");
            contentBean5.setDesc_type(0);
            if (!StringUtils.isEmpty(etHypergolicYuanInsurance.getText().toString().trim())) {
                contentBean5.setPrice(etHypergolicYuanInsurance.getText().toString().trim());
            } else {
                contentBean5.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean5);

            ClientAfterContentBean contentBean6 = new ClientAfterContentBean();
            contentBean6.setName("不计免赔");
            contentBean6.setDesc_type(0);
            if (!StringUtils.isEmpty(etExcessYuanInsurance.getText().toString().trim())) {
                contentBean6.setPrice(etExcessYuanInsurance.getText().toString().trim());
            } else {
                contentBean6.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean6);

            ClientAfterContentBean contentBean7 = new ClientAfterContentBean();
            contentBean7.setName("无过失险");
            contentBean7.setDesc_type(0);
            if (!StringUtils.isEmpty(etWithoutYuanInsurance.getText().toString().trim())) {
                contentBean7.setPrice(etWithoutYuanInsurance.getText().toString().trim());
            } else {
                contentBean7.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean7);

            ClientAfterContentBean contentBean8 = new ClientAfterContentBean();
            contentBean8.setName("车上人员");
            contentBean8.setDesc_type(0);
            if (!StringUtils.isEmpty(etPersonYuanInsurance.getText().toString().trim())) {
                contentBean8.setPrice(etPersonYuanInsurance.getText().toString().trim());
            } else {
                contentBean8.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean8);

            ClientAfterContentBean contentBean9 = new ClientAfterContentBean();
            contentBean9.setName("划痕险");
            contentBean9.setDesc_type(0);
            contentBean9.setDesc(etScratchSelectInsurance.getText().toString().trim());
            if (!StringUtils.isEmpty(etScratchYuanInsurance.getText().toString().trim())) {
                contentBean9.setPrice(etScratchYuanInsurance.getText().toString().trim());
            } else {
                contentBean9.setPrice("0");
            }
            offerAfterContentBeans.add(contentBean9);
        } else {
            // The custom type sends only the custom rows. It is reached with at least one row,
            // since with no rows the zero-total check has already returned.
            if (llAddContains.getChildCount() != 0) {
                for (int i = 0; i <= llAddContains.getChildCount() - 1; i++) {
                    View view = llAddContains.getChildAt(i);
                    EditText contentEt = ((OfferAfterView) view).getContentEt();
                    EditText yuanEt = ((OfferAfterView) view).getYuanEt();
                    ClientAfterContentBean contentBean2 = new ClientAfterContentBean();
                    contentBean2.setName(contentEt.getText().toString().trim());
                    contentBean2.setDesc_type(0);
                    if (!StringUtils.isEmpty(yuanEt.getText().toString().trim())) {
                        contentBean2.setPrice(yuanEt.getText().toString().trim());
                    } else {
                        contentBean2.setPrice("0");
                    }

                    offerAfterContentBeans.add(contentBean2);
                }
            }
        }

        // The vehicle check comes after the list is built, so a missing vehicle is reported only
        // once the price checks pass. All three ids must be set by onActivityResult.
        if (brand_id == 0 || style_id == 0 || model_id == 0) {
            ToastUtils.showShort("请选择车型");
            return;
        }
        // The total is passed as a decimal string, for example "380".
        addAfterOffer(cus_id, brand_id, style_id, model_id, model_name, service_name, offerAfterContentBeans, price_total + "");
    }

    /**
     * 添加售后报价
     *
     * @param cus_id
     * @param brand_id
     * @param style_id
     * @param model_id
     * @param model_name
     * @param service_name
     * @param offerAfterContentBeans 报价内容
     * @param price_total
     */
    private void addAfterOffer(final int cus_id, final int brand_id, final int style_id, final int model_id, final String model_name, final String service_name, final List<ClientAfterContentBean> offerAfterContentBeans, String price_total) {
        // Returns without any message when no customer id arrived in the extras.
        if (cus_id == 0) {
            return;
        }
        // The name is checked separately from the ids. getStringExtra returns null when the picker
        // result has no "name" extra.
        if (StringUtils.isEmpty(model_name)) {
            ToastUtils.showShort("请选择车型");
            return;
        }
        LogUtil.i("offerAfterContentBeans:" + offerAfterContentBeans.size());

        // All ids are sent as decimal strings.
        HttpParams params = new HttpParams();
        params.put("cus_id", "" + cus_id);
        params.put("brand_id", "" + brand_id);
        params.put("style_id", "" + style_id);
        params.put("model_id", "" + model_id);
        params.put("model_name", model_name);
        params.put("service_name", service_name);
        String data = "";
        // The item list becomes one JSON array under "content". The key is left out when the list
        // is empty or turns into blank text. When called from saveOffer the list is never empty:
        // types 1 to 4 always add fixed items, and the custom type needs rows to pass the
        // zero-total check.
        if (offerAfterContentBeans.size() != 0) {
            Gson gson = new Gson();
            data = gson.toJson(offerAfterContentBeans);
            LogUtil.i("转成Json:" + data);
        }
        if (!StringUtils.isTrimEmpty(data)) {
            params.put("content", data);
        }
        params.put("price_total", price_total);
        LogUtil.i("AddOfferAfterActivity_售后_添加报价的参数:" + params.toString());
        // Posts the parameters after passing them through NetUtil.getTokenParams. CallBackProxy
        // reads the body as ApiResBean<String> and hands the String to SimpleCallBack. The empty
        // braces after the proxy create an anonymous subclass, so its generic type arguments stay
        // readable at runtime through the generic superclass.
        EasyHttp.post("staffMine/cusOffer/addAfter").params(NetUtil.getTokenParams(params)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // On failure the message and code are logged and the message is shown. The screen
                // stays open, so the user can press save again.
                LogUtil.i("添加报价失败:" + e.getMessage() + e.getCode());
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String content) {
                LoginOutUtils.getCode(content);
                LogUtil.i("添加报价的Json:" + content);
                // The body is parsed into AddOfferBean, and only code 200 counts as success.
                AddOfferBean bean = new DefaultParser<AddOfferBean>().parser(content, AddOfferBean.class);
                if (bean.getCode() == 200) {
                    ToastUtils.showShort("保存成功");
                    // Builds a local copy of the new quote for subscribers. It uses the same item
                    // list, today's date formatted as yyyy/MM/dd, the model and service names, the
                    // total string, and the id the server returned in bean.getData().
                    ClientAfterOfferBean offerAfterBean = new ClientAfterOfferBean();
                    offerAfterBean.setContent_list(offerAfterContentBeans);
                    offerAfterBean.setCreate_time(new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())));
                    offerAfterBean.setModel_name(model_name);
                    offerAfterBean.setService_name(service_name);
                    offerAfterBean.setPrice_total(price_total);
                    offerAfterBean.setAid(bean.getData().getId());
                    LogUtil.i("售后_报价id:" + bean.getData().getId());
                    // The quote goes out under event code 100. The follow-up record then goes out
                    // under code 300, with today's date as yyyy-MM-dd, the visible type label and
                    // model label, and the flag true. Both events are posted before finish closes
                    // the screen.
                    EventBus.getDefault().post(new EventClientAfterOfferBean(100, offerAfterBean));
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    ClientPreFollowBean followBean = new ClientPreFollowBean(date, tvType.getText().toString(), tvAfterModel.getText().toString(), true);
                    EventBus.getDefault().post(new EventClientPreFollowBean(300, followBean));
                    finish();
                } else {
                    // A non-200 reply shows the server's message and keeps the screen open.
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        }) {
        });
    }


    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        // Layout holding every bound view. Each @BindView id must exist in it, because ButterKnife
        // throws when a required view is missing.
        return R.layout.activity_add_offer_after;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras, or without a "cid" entry, cus_id stays 0, and saving then sends nothing.
        if (extras != null) {
            cus_id = extras.getInt("cid", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_INTENTION:
                // A cancelled picker leaves the previously chosen vehicle unchanged.
                if (resultCode != RESULT_OK) {
                    return;

                }
                // Each id defaults to 0 when absent. A result missing any id therefore keeps
                // saveOffer blocked at the vehicle check.
                model_name = data.getStringExtra("name");
                brand_id = data.getIntExtra("brand_id", 0);
                style_id = data.getIntExtra("style_id", 0);
                model_id = data.getIntExtra("model_id", 0);
                // This label text is also sent as the model in the follow-up event after a
                // successful save.
                tvAfterModel.setText(model_name);
                break;
            default:
                break;
        }
    }
}
