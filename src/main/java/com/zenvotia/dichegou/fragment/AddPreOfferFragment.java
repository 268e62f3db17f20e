/*
 * Drives a form that builds a pre-sale car price quote for one customer, either as a full payment
 * or as a loan, chosen once from the fragment arguments. Text watchers on the input fields call
 * setloansMoney, setMonthlyPayment and setTotalPrice, in that order where more than one applies.
 * These methods parse the inputs into the shared numeric fields and write the derived amounts to
 * the screen. The save button checks those fields for zeros and posts them to one of two
 * endpoints. On a 200 answer it broadcasts the new quote over EventBus and finishes the host
 * activity.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientPreFollowBean;
import com.zenvotia.dichegou.bean.ClientPreOfferBean;
import com.zenvotia.dichegou.bean.EventClientPreFollowBean;
import com.zenvotia.dichegou.bean.EventClientPreOfferBean;
import com.zenvotia.dichegou.bean.PreOfferBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.DialogBottomMenu;
import com.zenvotia.dichegou.view.DialogMenuClickListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Every computed amount is kept in the private fields below. The save handler sends those fields
 * rather than re-reading the inputs, so they hold whatever the last successful calculation left in
 * them.
 */
public class AddPreOfferFragment extends BaseFragment {


    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_buy_tax)
    EditText etBuyTax;
    @BindView(R.id.et_card_fee)
    EditText etCardFee;
    @BindView(R.id.et_travel_fee)
    EditText etTravelFee;
    @BindView(R.id.et_traffic_fee)
    EditText etTrafficFee;
    @BindView(R.id.et_l_rate)
    EditText etLRate;
    @BindView(R.id.et_l_year)
    EditText etLYear;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_loans)
    LinearLayout llLoans;
    @BindView(R.id.iv_l_firstpay_rate)
    ImageView ivLFirstpayRate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.iv_intention_jump)
    ImageView ivIntentionJump;
    @BindView(R.id.tv_intention)
    TextView tvIntention;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;
    @BindView(R.id.rl_guide_price)
    RelativeLayout rlGuidePrice;
    @BindView(R.id.rl_intention)
    LinearLayout rlIntention;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_buy_tax)
    TextView tvBuyTax;
    @BindView(R.id.rl_buy_tax)
    RelativeLayout rlBuyTax;
    @BindView(R.id.tv_card_fee)
    TextView tvCardFee;
    @BindView(R.id.rl_card_fee)
    RelativeLayout rlCardFee;
    @BindView(R.id.tv_travel_fee)
    TextView tvTravelFee;
    @BindView(R.id.rl_travel_fee)
    RelativeLayout rlTravelFee;
    @BindView(R.id.tv_traffic_fee)
    TextView tvTrafficFee;
    @BindView(R.id.rl_traffic_fee)
    RelativeLayout rlTrafficFee;
    @BindView(R.id.tv_l_rate)
    TextView tvLRate;
    @BindView(R.id.rl_l_rate)
    RelativeLayout rlLRate;
    @BindView(R.id.tv_l_year)
    TextView tvLYear;
    @BindView(R.id.rl_l_year)
    RelativeLayout rlLYear;
    @BindView(R.id.tv_l_money)
    TextView tvLMoney;
    @BindView(R.id.rl_l_money)
    RelativeLayout rlLMoney;
    @BindView(R.id.tv_l_firstpay)
    TextView tvLFirstpay;
    @BindView(R.id.tv_l_firstpay_rate)
    TextView tvLFirstpayRate;
    @BindView(R.id.rl_l_firstpay_rate)
    RelativeLayout rlLFirstpayRate;
    @BindView(R.id.tv_l_monthpay)
    TextView tvLMonthpay;

    /**
     * Comes from the "cid" argument. It stays 0 when no arguments are given, which makes every
     * save fail the completeness check.
     */
    private int cus_id;
    /**
     * Stays 0 until a model is picked in SalesListActivity, so saving is refused before a model is
     * chosen.
     */
    private int sm_id;
    /**
     * Stored in yuan. The input is typed in units of ten thousand yuan and multiplied by 10^4 when
     * parsed.
     */
    private double price;//汽车在店价格
    private double price_total;//用户全款总金额
    private double buy_tax;
    private double card_fee;
    private double travel_fee;
    private double traffic_fee;
    private double l_money;//贷款金额
    private double l_year;//贷款年限(年)
    /**
     * Counts tenths of the price paid up front. It starts at 1.0 and the menu sets it to position
     * + 1, so 1.0 to 9.0; 3.0 means a 30% down payment.
     */
    private double l_firstpay_rate = 1.0;//贷款首付比例(成)
    /**
     * Kept as the typed percentage, for example 5 for 5%. The monthly formula and the save both
     * divide it by 100.
     */
    private double l_rate;//贷款利率
    /**
     * An int, so the down payment is truncated to whole yuan when computed.
     */
    private int l_firstpay;//贷款首付(元)
    private double l_monthpay;//贷款月供(元)
    /**
     * Request code that onActivityResult matches to recognise the answer from the model picker.
     */
    public static final int REQ_INTENTION = 114;
    private String TAG = getClass().getSimpleName();
    /**
     * Created on the first tap of the down-payment row and reused afterwards.
     */
    private DialogBottomMenu rateDialog;

    Unbinder unbinder;
    /**
     * Menu labels for 1 to 9 tenths. The selected index plus one becomes l_firstpay_rate.
     */
    private ArrayList<String> rateList = new ArrayList<>();
    /**
     * Set only in initView. It decides which inputs are shown and watched, which formula
     * setTotalPrice uses, and which endpoint the save calls.
     */
    private boolean isLoans;

    /**
     * The bundle is expected to carry the boolean "isLoans" and the int "cid" that initView reads.
     */
    public static AddPreOfferFragment newInstance(Bundle bundle) {
        AddPreOfferFragment fragment = new AddPreOfferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_add_pre_offer;
    }

    @Override
    protected void initView(View view) {
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            isLoans = getArguments().getBoolean("isLoans");
            cus_id = getArguments().getInt("cid");
            // The loan and payment sections are only visible in loan mode. In full-payment mode
            // those inputs stay hidden and are never read.
            if (isLoans) {
                llLoans.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
            } else {
                llLoans.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
            }

            rateList.add("1成");
            rateList.add("2成");
            rateList.add("3成");
            rateList.add("4成");
            rateList.add("5成");
            rateList.add("6成");
            rateList.add("7成");
            rateList.add("8成");
            rateList.add("9成");
        }

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In loan mode the order matters. setloansMoney sets l_firstpay, setMonthlyPayment
                // uses the price to set l_monthpay, and setTotalPrice needs both to be non-zero.
                // Calling them in another order would total stale values.
                if (isLoans) {
                    //贷款
                    setloansMoney();
                    setMonthlyPayment();
                    setTotalPrice();
                } else {
                    //全款
                    setTotalPrice();
                }
            }
        });
        // Rate and term only change the monthly payment and the total, not the down payment. That
        // is why these two watchers skip setloansMoney.
        if (isLoans) {
            //贷款时监听利率和年限
            etLRate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.i("利率_afterTextChanged");
                    if (isLoans) {
                        //贷款
                        setMonthlyPayment();
                        setTotalPrice();
                    }
                }
            });
            etLYear.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isLoans) {
                        //贷款
                        setMonthlyPayment();
                        setTotalPrice();
                    }
                }
            });
        }
        // The fee fields only enter the total. In loan mode setTotalPrice reuses the l_monthpay
        // and l_firstpay values already computed from the price.
        etBuyTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalPrice();
            }
        });
        etCardFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalPrice();
            }
        });
        etTravelFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalPrice();
            }
        });
        etTrafficFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalPrice();
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A single handler serves three clickable views, told apart by view id.
     */
    @OnClick({R.id.rl_intention, R.id.tv_save, R.id.rl_l_firstpay_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_l_firstpay_rate:
                if (rateDialog == null) {
                    rateDialog = new DialogBottomMenu(getContext(), rateList);
                    rateDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                        @Override
                        public void onClickMenuItem(View v, int position, String text) {
                            if (isLoans) {
                                // Picking the third item (position 2) sets the rate to 3.0, shows
                                // "3.0成" because a double is concatenated, and recomputes every
                                // derived amount in the same order as the price watcher.
                                l_firstpay_rate = position + 1;
                                tvLFirstpayRate.setText(l_firstpay_rate + "成");
                                setloansMoney();
                                setMonthlyPayment();
                                setTotalPrice();
                                rateDialog.dismiss();
                            }
                        }
                    });
                }
                // show() is called on every tap, including after the first, because the listener
                // is attached only when the dialog is created.
                rateDialog.show();
                break;
            case R.id.tv_save:
                if (isLoans) {
                    LogUtil.i("贷款");
                    LogUtil.i("cus_id:" + cus_id);
                    LogUtil.i("sm_id:" + sm_id);
                    LogUtil.i("price:" + price);
                    LogUtil.i("price_total:" + price_total);
                    LogUtil.i("buy_tax:" + buy_tax);
                    LogUtil.i("card_fee:" + card_fee);
                    LogUtil.i("travel_fee:" + travel_fee);
                    LogUtil.i("traffic_fee:" + traffic_fee);
                    LogUtil.i("l_money:" + l_money);
                    LogUtil.i("l_year:" + l_year);
                    LogUtil.i("l_firstpay_rate:" + l_firstpay_rate);
                    LogUtil.i("l_rate:" + l_rate);
                    LogUtil.i("l_rate:" + l_rate);
                    LogUtil.i("l_firstpay:" + l_firstpay);
                    LogUtil.i("l_monthpay:" + l_monthpay);
                    // Every value must be non-zero, so a quote with any fee of 0 is refused. The
                    // check reads the stored fields, not the inputs, so they only count once a
                    // calculation has parsed them.
                    if (cus_id == 0 || sm_id == 0 ||
                            price == 0 || price_total == 0 ||
                            buy_tax == 0 || card_fee == 0 ||
                            travel_fee == 0 || traffic_fee == 0 ||
                            l_money == 0 || l_year == 0 ||
                            l_firstpay_rate == 0 || l_rate == 0 ||
                            l_firstpay == 0 || l_monthpay == 0) {
                        ToastUtils.showShort("请填写完整内容");
                    } else {
                        // Doubles become strings like "259900.0". The term is cast to int, so
                        // "3.5" sends "3". The tenths rate is cast before multiplying, so 3.0
                        // becomes 30, and a typed rate of 5 is sent as "0.05".
                        addBeforeLoans(cus_id + "", sm_id + "", price + "", price_total + "", buy_tax + "", card_fee + "", travel_fee + "", traffic_fee + "",
                                l_money + "", (int) l_year + "", (int) l_firstpay_rate * 10 + "",
                                l_rate / 100 + "", l_firstpay + "", l_monthpay + "");
                    }

                } else {
                    LogUtil.i("全款");
                    // The full-payment save checks only the fields that setTotalPrice fills in
                    // that mode.
                    if (cus_id == 0 || sm_id == 0 ||
                            price == 0 || price_total == 0 ||
                            buy_tax == 0 || card_fee == 0 ||
                            travel_fee == 0 || traffic_fee == 0) {
                        ToastUtils.showShort("请填写完整内容");
                    } else {
                        addBeforeFull(cus_id + "", sm_id + "", price + "", price_total + "", buy_tax + "", card_fee + "", travel_fee + "", traffic_fee + "");
                    }

                }

                break;
            case R.id.rl_intention:
                // Opens the model picker. Its answer comes back through onActivityResult with
                // REQ_INTENTION.
                Intent intent = new Intent();
                intent.setClass(getContext(), SalesListActivity.class);
                startActivityForResult(intent, REQ_INTENTION);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // sm_id falls back to 0 if the "id" extra is missing. The guide price is only displayed in
        // ten-thousand-yuan units and does not feed the calculation.
        if (requestCode == REQ_INTENTION && resultCode == Activity.RESULT_OK) {
            sm_id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("model_name");
            String price = data.getStringExtra("guide_price");
            tvIntention.setText(name);
            tvGuidePrice.setText(price + "万元");
        }
    }

    /**
     * 设置总价格
     */
    private void setTotalPrice() {
        // Full-payment total is price plus the four fees. Loan total is the repaid instalments
        // plus the down payment plus the four fees. The result is written to price_total and shown
        // without grouping separators.
        LogUtil.i("setTotalPrice");
        String buy_tax = etBuyTax.getText().toString().trim();//购置税
        String card_fee = etCardFee.getText().toString().trim();//上牌费
        String travel_fee = etTravelFee.getText().toString().trim();//旅行费
        String traffic_fee = etTrafficFee.getText().toString().trim();//交强险

        if (!isLoans) {
            //全款
            LogUtil.i("全款");
            String price = etPrice.getText().toString().trim();//价格
            // When any input is empty only price_total is reset to 0. The other stored fields keep
            // their last parsed values, and the zero total is enough to block the save.
            if (
                    StringUtils.isEmpty(buy_tax) ||
                            StringUtils.isEmpty(card_fee) ||
                            StringUtils.isEmpty(travel_fee) ||
                            StringUtils.isEmpty(traffic_fee) ||
                            StringUtils.isEmpty(price)) {
                price_total = 0;
            } else {
                try {
                    // Price is typed in units of 10000 yuan and stored in yuan, shifted in decimal
                    // so a fractional price such as 25.99 gives exactly 259900.
                    this.price = new BigDecimal(price).movePointRight(4).doubleValue();//价格
                    this.buy_tax = Double.valueOf(buy_tax);//购置税
                    this.card_fee = Double.valueOf(card_fee);//上牌费
                    this.travel_fee = Double.valueOf(travel_fee);//旅行费
                    this.traffic_fee = Double.valueOf(traffic_fee);//交强险
                    // For example, "25.99" gives a price of 259900. Fees of 15000, 500, 0 and 950
                    // then give a total of 276350 before the zero-fee check on save.
                    price_total = this.price + this.buy_tax + this.card_fee + this.traffic_fee + this.travel_fee;
                } catch (Exception e) {
                    ToastUtils.showShort("输入有误");
                }
            }
        } else {
            //贷款
            LogUtil.i("贷款");

            String l_year = etLYear.getText().toString().trim();//贷款年限
            if (
                    StringUtils.isEmpty(buy_tax) ||
                            StringUtils.isEmpty(card_fee) ||
                            StringUtils.isEmpty(travel_fee) ||
                            StringUtils.isEmpty(traffic_fee) ||
                            StringUtils.isEmpty(l_year) ||
                            l_monthpay == 0 ||
                            l_firstpay == 0) {
                LogUtil.i("贷款_走了else");
                price_total = 0;
            } else {
                try {
                    // Years are parsed as a double, as setMonthlyPayment parses them.
                    this.l_year = Double.valueOf(l_year);
                    //总额=月供*还款月数+首付+购置税+上牌费+交强险+旅行费
                    this.buy_tax = Double.valueOf(buy_tax);//购置税
                    this.card_fee = Double.valueOf(card_fee);//上牌费
                    this.travel_fee = Double.valueOf(travel_fee);//旅行费
                    this.traffic_fee = Double.valueOf(traffic_fee);//交强险

                    // With a 3-year term and a monthly payment of about 4472.22, the instalments
                    // come to about 161000. Adding a 60000 down payment gives 221000 before fees.
                    price_total = this.l_year * 12 * l_monthpay + l_firstpay + this.buy_tax + this.card_fee + this.traffic_fee + this.travel_fee;
                } catch (Exception e) {
                    ToastUtils.showShort("输入有误");
                }
            }
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Grouping is turned off because addBeforeLoans reads this text back as a number after
        // dropping the trailing "元". A separator such as "225,000" would break that.
        numberFormat.setGroupingUsed(false);
        tvPriceTotal.setText(numberFormat.format(price_total) + "元");
    }

    /**
     * 设置月供
     */
    private void setMonthlyPayment() {
        // Computes a flat-interest monthly payment. The loaned share of the price earns simple
        // interest over the whole term, and principal plus interest is spread over term × 12
        // months.
        String price = etPrice.getText().toString().trim();//价格
        String l_rate = etLRate.getText().toString().trim();//贷款利率
        String l_year = etLYear.getText().toString().trim();//贷款年数
        //月供=(贷款本金*利率*年限+贷款本金)/还款月数
        if (!StringUtils.isEmpty(price) && l_firstpay_rate != 0 && !StringUtils.isEmpty(l_rate) && !StringUtils.isEmpty(l_year)) {
            try {
                this.price = new BigDecimal(price).movePointRight(4).doubleValue();//价格
                this.l_rate = Double.valueOf(l_rate);//贷款利率
                this.l_year = Double.valueOf(l_year);//贷款时间
                LogUtil.i("一口价:" + this.price);
                LogUtil.i("首付比例:" + l_firstpay_rate / 10);
                LogUtil.i("利率:" + this.l_rate / 100);
                LogUtil.i("时间:" + this.l_year);
                // Example: price 200000, rate 3.0, 5%, 3 years. The principal is 200000 × 0.7 =
                // 140000 and the interest is 140000 × 0.05 × 3 = 21000. That gives 161000 / 36 ≈
                // 4472.22 per month.
                l_monthpay = ((this.price * (1 - l_firstpay_rate / 10) * this.l_rate / 100 * this.l_year) + (this.price * (1 - l_firstpay_rate / 10))) / (this.l_year * 12);
                LogUtil.i("AddPreOfferFragment_计算出来的月供:" + l_monthpay);
            } catch (Exception e) {
                ToastUtils.showShort("输入有误");
            }
        } else {
            // Missing inputs reset the payment to 0. This in turn makes the loan total fall back
            // to 0.
            l_monthpay = 0;
        }
        // The double is printed unformatted, so the screen can show many decimal places.
        tvLMonthpay.setText("月供: " + l_monthpay + "元");

    }

    /**
     * 设置贷款首付和贷款金额
     */
    private void setloansMoney() {
        // Splits the price into a down payment and a loan amount from the tenths rate.
        String price = etPrice.getText().toString().trim();//一口价
        if (!StringUtils.isEmpty(price) && l_firstpay_rate != 0) {
            try {
                this.price = new BigDecimal(price).movePointRight(4).doubleValue();//价格
                //将首付改为int类型,此时l_firstpay_rate是分成的比例*10;即1成->l_firstpay_rate=1,依次递增
                //所以首付比例应为(l_firstpay_rate*10)/100
                this.l_firstpay = Double.valueOf(this.price * (l_firstpay_rate * 10 / 100)).intValue();
                this.l_money = this.price - this.l_firstpay;
            } catch (NumberFormatException e) {
                // A bad price leaves l_firstpay and l_money unchanged, and those unchanged values
                // are shown again below.
                ToastUtils.showShort("输入有误");
            }

        } else {
            l_firstpay = 0;
            l_money = 0;
        }
        tvLFirstpay.setText("首付: " + l_firstpay + "元");
        // l_money is shown as a double, for example "140000.0元". addBeforeLoans later copies this
        // full text, suffix included, into the event's loan amount.
        tvLMoney.setText(l_money + "元");
    }

    //全款保存
    private void addBeforeFull(String cus_id, String sm_id, String price, String price_total, String buy_tax, String card_fee, String travel_fee, String traffic_fee) {
        // All arguments arrive as strings already built by the save handler. The same strings are
        // reused unchanged in the success event.
        HttpParams params = new HttpParams();
        params.put("cus_id", cus_id);
        params.put("sm_id", sm_id);
        params.put("price", price);
        params.put("price_total", price_total);
        params.put("buy_tax", buy_tax);
        params.put("card_fee", card_fee);
        params.put("travel_fee", travel_fee);
        params.put("traffic_fee", traffic_fee);
        LogUtil.i("AddPreOfferFragmetn_全款报价参数:" + params.toString());
        // Read now: the answer may come after the user has left and the views are unbound.
        final String model_name = tvIntention.getText().toString();
        // NetUtil.getTokenParams supplies the parameters that are actually posted.
        EasyHttp.post("staffMine/cusOffer/addBeforeFull")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LoginOutUtils.getCode(response);
                        LogUtil.i("全款报价_onSuccess():" + response);
                        // Only a parsed code of 200 counts as saved. Any other code shows the
                        // server message and keeps the form open.
                        PreOfferBean preOfferBean = new DefaultParser<PreOfferBean>().parser(response, PreOfferBean.class);
                        if (preOfferBean.getCode() == 200) {
                            ToastUtils.showShort("保存成功");
                            ClientPreOfferBean bean = new ClientPreOfferBean();
                            // The quote's create time uses slashes, while the follow record below
                            // uses dashes.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                            String date = sdf.format(new Date(System.currentTimeMillis()));
                            bean.setCreate_time(date);
                            bean.setModel_name(model_name);
                            bean.setPrice(price);
                            bean.setBuy_tax(buy_tax);
                            bean.setCard_fee(card_fee);
                            bean.setTravel_fee(travel_fee);
                            bean.setTraffic_fee(traffic_fee);
                            // Type 1 marks a full-payment quote; the loan save sets 2.
                            bean.setType(1);
                            bean.setPrice_total(price_total);
                            // The server's new quote id is attached so receivers of the event can
                            // refer to the stored quote.
                            bean.setOid((preOfferBean.getData().getId()));
                            LogUtil.i("售前_全款_获取到的报价ID:" + preOfferBean.getData().getId());
                            EventBus.getDefault().post(new EventClientPreOfferBean(200, bean));

                            //新增一个跟进记录,获取当前系统时间 转换为yyyy-MM-dd格式
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            String followDate = sdf1.format(new Date(System.currentTimeMillis()));
                            ClientPreFollowBean followBean = new ClientPreFollowBean(followDate, "报价", model_name, true);
                            EventBus.getDefault().post(new EventClientPreFollowBean(300, followBean));
                            // The callback can run after the fragment has left its activity, so
                            // the null check avoids finishing a missing activity.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShort(preOfferBean.getMsg());
                        }
                    }
                }) {
                });
    }

    //贷款保存
    private void addBeforeLoans(String cus_id, String sm_id, String price, String price_total, String buy_tax, String card_fee, String travel_fee, String traffic_fee,
                                String l_money, String l_year, String l_firstpay_rate, String l_rate, String l_firstpay, String l_monthpay) {
        LogUtil.i("AddPreOfferFragment_开始调用贷款");
        HttpParams params = new HttpParams();
        params.put("cus_id", cus_id);
        params.put("sm_id", sm_id);
        params.put("price", price);
        // Sends the total as displayed rather than the price_total argument, with its last
        // character "元" removed. For example, "225000元" becomes "225000". The event below still
        // carries the price_total argument.
        params.put("price_total", tvPriceTotal.getText().toString().substring(0, tvPriceTotal.getText().toString().length() - 1));
        params.put("buy_tax", buy_tax);
        params.put("card_fee", card_fee);
        params.put("travel_fee", travel_fee);
        params.put("traffic_fee", traffic_fee);
        params.put("l_money", l_money);
        params.put("l_year", l_year);
        params.put("l_firstpay_rate", l_firstpay_rate);
        params.put("l_rate", l_rate);
        params.put("l_firstpay", l_firstpay);
        params.put("l_monthpay", l_monthpay);
        LogUtil.i("AddPreOfferFragment_贷款保存的参数:" + params.toString());
        // Same response handling as the full-payment save, with the loan fields added to the
        // event; the shown texts are read now for the same reason.
        final String model_name = tvIntention.getText().toString();
        final String loans_money = tvLMoney.getText().toString();
        EasyHttp.post("staffMine/cusOffer/addBeforeLoans")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.i("AddPreOfferFragment_开始调用贷款_onSuccess():" + response);
                        LoginOutUtils.getCode(response);
                        PreOfferBean preOfferBean = new DefaultParser<PreOfferBean>().parser(response, PreOfferBean.class);
                        if (preOfferBean.getCode() == 200) {
                            ToastUtils.showShort("保存成功");
                            ClientPreOfferBean bean = new ClientPreOfferBean();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                            String date = sdf.format(new Date(System.currentTimeMillis()));
                            bean.setCreate_time(date);
                            bean.setModel_name(model_name);
                            bean.setPrice(price);
                            bean.setBuy_tax(buy_tax);
                            bean.setCard_fee(card_fee);
                            bean.setTravel_fee(travel_fee);
                            bean.setTraffic_fee(traffic_fee);
                            // Type 2 marks a loan quote. The loan fields are filled from the
                            // strings sent to the server, except the loan amount, which comes from
                            // the on-screen text.
                            bean.setType(2);
                            bean.setLoans_money(loans_money);
                            bean.setLoans_first_pay(l_firstpay);
                            bean.setLoans_month_pay(l_monthpay);
                            bean.setLoans_year(l_year);
                            bean.setPrice_total(price_total);
                            bean.setLoans_rate(l_rate);
                            bean.setOid((preOfferBean.getData().getId()));
                            LogUtil.i("售前_贷款_报价id:" + preOfferBean.getData().getId());
                            EventBus.getDefault().post(new EventClientPreOfferBean(200, bean));
                            // Same guard as the full-payment save, since the answer can arrive
                            // after the fragment is detached.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShort(preOfferBean.getMsg());
                        }
                    }
                }) {
                });
    }

}
