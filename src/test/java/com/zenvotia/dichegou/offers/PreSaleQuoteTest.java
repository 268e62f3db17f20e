/*
 * Exercises 赵强's pre-sale quotes from the client detail screen. The add screen has a full-payment
 * tab and a loan tab, both AddPreOfferFragment instances told apart by their isLoans argument.
 * Each tab computes its totals live from the typed fields and saves to the backend. Tests then
 * read the detail's quote and follow-up lists and the appBeforeInfo response. They check that a
 * saved quote lands on top of the quotes, adds a dated follow-up, and survives rebuilt tab views
 * and a user who leaves early. Two more tests check the share action's mini-program page and the
 * day grouping of the follow-up history.
 */
package com.zenvotia.dichegou.offers;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddOfferActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.bean.ClientPreOfferBean;
import com.zenvotia.dichegou.fragment.AddPreOfferFragment;
import com.zenvotia.dichegou.fragment.FollowFragment;
import com.zenvotia.dichegou.fragment.OfferFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pre-sale quotes of 赵强 (seeded with one quote), their sharing and the follow-up history.
 */
public class PreSaleQuoteTest extends OffersTestBase {

    /**
     * One label serves both to pick the row in the sales list and for every check of what is
     * shown.
     */
    private static final String MODEL = "2019款 40 TFSI 时尚型";
    /**
     * Formatted once when the class loads, with the pattern the follow-up headers use.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void aFullPaymentQuoteShowsOnTopOfTheQuotesAndInTheFollowUps() throws Exception {
        ClientDetailActivity detail = preDetail("赵强");
        RecyclerView offers = items(fragment(detail, OfferFragment.class));
        // The count before saving gives the expected ordinal in the new quote's title.
        int before = offers.getAdapter().getItemCount();
        // going two tabs away and back rebuilds the follow-up tab's view
        ViewPager pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(0);
        idle();
        pager.setCurrentItem(2);
        idle();
        // the quotes tab's view is rebuilt too, and the new quote still reaches its list
        rebuildView(fragment(detail, OfferFragment.class));
        click(detail, R.id.ll_quote_button);
        AddOfferActivity add = next(AddOfferActivity.class);
        View full = tab(add, false).getView();
        // The full-payment tab hides the loan block.
        assertEquals(View.GONE, full.findViewById(R.id.ll_loans).getVisibility());

        click(full, R.id.rl_intention);
        pickSaleModel(add, MODEL);
        assertEquals(MODEL, text(full, R.id.tv_intention));
        // Picking the model fills its guide price.
        assertEquals("30.58万元", text(full, R.id.tv_guide_price));
        type(full, R.id.et_price, "27");
        type(full, R.id.et_buy_tax, "24000");
        type(full, R.id.et_card_fee, "500");
        type(full, R.id.et_travel_fee, "300");
        type(full, R.id.et_traffic_fee, "950");
        // Prices are typed in ten thousands: 27 is 270000, and 270000 + 24000 + 500 + 300 + 950 =
        // 295750.
        assertEquals("295750元", text(full, R.id.tv_price_total));
        // a price with a decimal part, in ten thousands
        type(full, R.id.et_price, "27.35");
        // 27.35 gives 273500, and with the same fees 273500 + 25750 = 299250, so the decimal part
        // is kept.
        assertEquals("299250元", text(full, R.id.tv_price_total));
        click(full, R.id.tv_save);
        // Saving finishes the add screen; waiting on isFinishing lets the save answer arrive
        // before the lists are read.
        waitUntil("quote saved", add::isFinishing);
        assertToast("保存成功");

        View top = row(offers, 0);
        // The new quote is numbered one past the old count and sits at position 0, so the list is
        // newest first.
        assertEquals("第" + (before + 1) + "次报价", text(top, R.id.tv_title));
        assertEquals(MODEL, text(top, R.id.tv_model));
        // The list row shows prices as doubles with a trailing .0, unlike the form's 元 strings.
        assertEquals("273500.0", text(top, R.id.tv_price));
        assertEquals("299250.0", text(top, R.id.tv_price_total));
        assertEquals(View.GONE, top.findViewById(R.id.ll_loan).getVisibility());
        // The follow-up tab's first row is today's 报价 record naming the model.
        View follow = row(items(fragment(detail, FollowFragment.class)), 0);
        assertEquals("跟进(" + TODAY + ")", text(follow, R.id.tv_time));
        assertEquals("报价", text(follow, R.id.tv_key));
        assertEquals(MODEL, text(follow, R.id.tv_val));
        String saved = post("staffMine/cus/appBeforeInfo", "id", "" + detail.getIntent().getIntExtra("cid", 0));
        // The backend's model_name has the series name in front of the picked model text.
        assertTrue(saved, saved.contains("\"title\":\"第" + (before + 1) + "次报价\",\"model_name\":\"奥迪A4L"));
    }

    @Test
    public void aLoanQuoteComputesDownPaymentMonthlyPaymentAndTotal() throws Exception {
        ClientDetailActivity detail = preDetail("赵强");
        click(detail, R.id.ll_quote_button);
        AddOfferActivity add = next(AddOfferActivity.class);
        ((ViewPager) add.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        View loan = tab(add, true).getView();
        assertEquals(View.VISIBLE, loan.findViewById(R.id.ll_loans).getVisibility());
        // nothing chosen yet
        click(loan, R.id.tv_save);
        assertToast("请填写完整内容");

        click(loan, R.id.rl_intention);
        pickSaleModel(add, MODEL);
        type(loan, R.id.et_price, "18.5");
        // With no ratio picked, the down payment is 10%: 18.5 gives 185000, down 18500, loan
        // 185000 − 18500 = 166500.
        assertEquals("首付: 18500元", text(loan, R.id.tv_l_firstpay));
        assertEquals("166500.0元", text(loan, R.id.tv_l_money));
        type(loan, R.id.et_price, "18");
        // Retyping the price recomputes at once: 180000 gives 18000.
        assertEquals("首付: 18000元", text(loan, R.id.tv_l_firstpay));
        type(loan, R.id.et_l_rate, "4.5");
        type(loan, R.id.et_l_year, "3");
        type(loan, R.id.et_buy_tax, "8000");
        type(loan, R.id.et_card_fee, "500");
        type(loan, R.id.et_travel_fee, "300");
        type(loan, R.id.et_traffic_fee, "950");
        // the ratio, chosen last, still carries through to the monthly payment and the total
        click(loan, R.id.rl_l_firstpay_rate);
        clickInDialog("3成");
        // 3成 gives 54000 on 180000, a 30% share, leaving a loan of 180000 − 54000 = 126000.
        assertEquals("首付: 54000元", text(loan, R.id.tv_l_firstpay));
        assertEquals("126000.0元", text(loan, R.id.tv_l_money));
        // flat rate: (126000 + 126000 × 4.5% × 3) / 36
        assertEquals(3972.5, Double.parseDouble(text(loan, R.id.tv_l_monthpay).replaceAll("[^0-9.]", "")), 0.005);
        // Down 54000 plus 36 × 3972.5 = 143010, plus 8000 + 500 + 300 + 950, gives 206760.
        assertEquals("206760元", text(loan, R.id.tv_price_total));
        click(loan, R.id.tv_save);
        waitUntil("quote saved", add::isFinishing);

        View top = row(items(fragment(detail, OfferFragment.class)), 0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_loan).getVisibility());
        assertEquals("3年", text(top, R.id.tv_loans_year));
        // The list row shows term and down payment as plain numbers without 元.
        assertEquals("54000", text(top, R.id.tv_loans_first_pay));
        String saved = post("staffMine/cus/appBeforeInfo", "id", "" + detail.getIntent().getIntExtra("cid", 0));
        // The backend keeps the total as a string without decimals.
        assertTrue(saved, saved.contains("\"price_total\":\"206760\""));
        // what the reopened client shows
        assertTrue(saved, saved.contains("\"loans_money\":\"126000\",\"loans_first_pay\":\"54000\",\"loans_month_pay\":\"3972.5\",\"loans_year\":\"3\",\"loans_rate\":\"4.5%\""));
    }

    @Test
    public void aQuoteSavedAfterTheUserLeftStillReachesTheQuotes() throws Exception {
        ClientDetailActivity detail = preDetail("赵强");
        RecyclerView offers = items(fragment(detail, OfferFragment.class));
        // The size is read before saving, while the detail screen stays open through the whole
        // test.
        int before = offers.getAdapter().getItemCount();
        click(detail, R.id.ll_quote_button);
        AddOfferActivity add = next(AddOfferActivity.class);
        Fragment tab = tab(add, false);
        View full = tab.getView();
        click(full, R.id.rl_intention);
        pickSaleModel(add, MODEL);
        type(full, R.id.et_price, "27");
        type(full, R.id.et_buy_tax, "24000");
        type(full, R.id.et_card_fee, "500");
        type(full, R.id.et_travel_fee, "300");
        type(full, R.id.et_traffic_fee, "950");
        // the user taps save and leaves the screen before the answer comes
        full.findViewById(R.id.tv_save).performClick();
        add.finish();
        // Removing the tab right away detaches it before the answer arrives, so the saved quote
        // must reach the detail's list without the add screen.
        add.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        waitForToast("保存成功");
        // The still-open detail's quotes grow by one, with the model on top.
        assertEquals(before + 1, offers.getAdapter().getItemCount());
        assertEquals(MODEL, text(row(offers, 0), R.id.tv_model));
    }

    @Test
    public void sharingAQuoteSendsItsMiniProgramPage() {
        ClientDetailActivity detail = preDetail("赵强");
        RecyclerView offers = items(fragment(detail, OfferFragment.class));
        click(row(offers, 0), R.id.tv_share);
        // The oid is read from the adapter's first bean, the quote whose share button was tapped.
        int oid = ((ClientPreOfferBean) data(offers).get(0)).getOid();
        // ShareAction.lastShared holds the share last started, whose media is the mini-program
        // page.
        UMMin page = (UMMin) ShareAction.lastShared.getMedia();
        // The path must carry that oid; the other two parameters are checked as fixed strings.
        assertEquals("pages/offer/offer?id=" + oid + "&staff_uid=1001&type=1", page.getPath());
        assertEquals("您的购车报价方案", page.getTitle());
    }

    @Test
    public void theFollowUpHistoryGroupsRecordsUnderTheirDay() {
        ClientDetailActivity detail = preDetail("赵强");
        RecyclerView follows = items(fragment(detail, FollowFragment.class));
        // More than two rows guarantees a first, a second and a separate last record to check.
        assertTrue(follows.getAdapter().getItemCount() > 2);
        View first = row(follows, 0);
        // The first record of the day shows the header with the date, and the next record hides
        // it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_header).getVisibility());
        assertEquals("跟进(" + TODAY + ")", text(first, R.id.tv_time));
        assertEquals(View.GONE, row(follows, 1).findViewById(R.id.ll_header).getVisibility());
        // the oldest record comes last
        View last = row(follows, follows.getAdapter().getItemCount() - 1);
        assertEquals("新建客户", text(last, R.id.tv_key));
        assertEquals("赵强", text(last, R.id.tv_val));
    }

    /**
     * Both quote tabs are AddPreOfferFragment, so each is found by its isLoans argument rather
     * than by class; the first match wins.
     */
    private static Fragment tab(AddOfferActivity add, boolean loans) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddPreOfferFragment && f.getArguments().getBoolean("isLoans") == loans) {
                return f;
            }
        }
        throw new AssertionError("no tab");
    }
}
