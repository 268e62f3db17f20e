/*
 * Tests after-sale quotes on a seeded client's detail screen. It adds a maintenance quote with a
 * custom line and shares it, walks the insurance quote's required fields and checks how its lines
 * are stored, and rebinds a recycled quote card to a quote without lines. Quotes are made in
 * AddOfferAfterActivity, whose save finishes it. The detail's quote and follow tabs are then read,
 * and post queries the backend for the stored lines. openQuote holds the shared start: open the
 * form and pick the car.
 */
package com.zenvotia.dichegou.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddOfferAfterActivity;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.bean.ClientAfterOfferBean;
import com.zenvotia.dichegou.fragment.ClientFragment;
import com.zenvotia.dichegou.fragment.FollowFragment;
import com.zenvotia.dichegou.fragment.OfferAfterFragment;
import com.zenvotia.dichegou.view.OfferAfterView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After-sale quotes of 刘洋 (seeded with one quote).
 */
public class AfterSaleQuoteTest extends OffersTestBase {

    /**
     * The label the form shows after openQuote's three picks; the follow entry is expected to show
     * it too.
     */
    private static final String CAR = "迈腾330TSI DSG 领先型";

    @Test
    public void aMaintenanceQuoteWithACustomLineIsAddedToTheQuotesAndCanBeShared() {
        ClientAfterDetailActivity detail = afterDetail("刘洋");
        RecyclerView offers = items(fragment(detail, OfferAfterFragment.class));
        // The count before adding; the new quote is expected at this index, appended last.
        int before = offers.getAdapter().getItemCount();
        // the quotes tab's view is rebuilt, and the new quote still reaches its list
        rebuildView(fragment(detail, OfferAfterFragment.class));
        AddOfferAfterActivity add = openQuote(detail);
        assertEquals("小保养", text(add, R.id.tv_type));
        type(add, R.id.et_oil_brand_small, "美孚");
        type(add, R.id.et_oil_yuan_small, "300");
        type(add, R.id.et_filter_yuan_small, "50");
        click(add, R.id.rl_add);
        OfferAfterView custom = (OfferAfterView) ((LinearLayout) add.findViewById(R.id.ll_add_contains)).getChildAt(0);
        custom.getContentEt().setText("洗车");
        custom.getYuanEt().setText("20");
        // 300 for oil plus 50 for the filter plus 20 for the custom line gives 370.
        assertEquals("370元", text(add, R.id.tv_price_total));
        click(add, R.id.tv_save);
        waitUntil("quote saved", add::isFinishing);
        assertToast("保存成功");

        View added = row(offers, before);
        // Quote titles count from one, so the quote at index before is number before + 1.
        assertEquals("第" + (before + 1) + "次报价", text(added, R.id.tv_title));
        assertEquals("小保养", text(added, R.id.tv_type));
        assertEquals("370", text(added, R.id.tv_price_total));
        RecyclerView lines = added.findViewById(R.id.rv_after_content);
        // Four lines, with oil first and the custom line last.
        assertEquals(4, lines.getAdapter().getItemCount());
        View oil = row(lines, 0);
        assertEquals("机油", text(oil, R.id.tv_name));
        assertEquals("(美孚)", text(oil, R.id.tv_desc));
        assertEquals("300元", text(oil, R.id.tv_price));
        assertEquals("洗车", text(row(lines, 3), R.id.tv_name));
        View follow = row(items(fragment(detail, FollowFragment.class)), 0);
        assertEquals("小保养", text(follow, R.id.tv_key));
        assertEquals(CAR, text(follow, R.id.tv_val));

        click(added, R.id.tv_share);
        // The shared page path is built from the new row's aid; its other parameters are expected
        // fixed for this account.
        int aid = ((ClientAfterOfferBean) data(offers).get(before)).getAid();
        UMMin page = (UMMin) ShareAction.lastShared.getMedia();
        assertEquals("pages/offer/offer?id=" + aid + "&staff_uid=1002&type=2", page.getPath());
        assertEquals("您的售后报价方案", page.getTitle());
    }

    @Test
    public void anInsuranceQuoteNeedsAPriceTheCompulsoryInsuranceAndAModel() throws Exception {
        ClientAfterDetailActivity detail = afterDetail("刘洋");
        click(detail, R.id.ll_quote_button);
        AddOfferAfterActivity add = next(AddOfferAfterActivity.class);
        // An empty form is refused first. The later refusals come in this order: compulsory
        // insurance fee, then car model.
        click(add, R.id.tv_save);
        assertToast("请报价");
        click(add, R.id.rl_type);
        clickInDialog("汽车保险");
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_insurance).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.rl_add).getVisibility());
        click(add, R.id.rl_glass_insurance);
        clickInDialog("进口");
        type(add, R.id.et_glass_yuan_insurance, "300");
        click(add, R.id.rl_scratch_insurance);
        clickInDialog("5000");
        type(add, R.id.et_scratch_yuan_insurance, "400");
        // 300 for glass plus 400 for scratch gives 700 on screen. Adding the compulsory 950 gives
        // the stored total of 1650.
        assertEquals("700元", text(add, R.id.tv_price_total));
        click(add, R.id.tv_save);
        assertToast("请填写交强险费用");
        type(add, R.id.et_traffic_yuan_insurance, "950");
        click(add, R.id.tv_save);
        assertToast("请选择车型");
        click(add, R.id.rl_after_model);
        pickCar(add, "大众", "迈腾", "330TSI DSG 领先型");
        click(add, R.id.tv_save);
        waitUntil("quote saved", add::isFinishing);

        // the glass and the scratch insurance are two lines, each with its own option
        String saved = post("staffMine/cus/appAfterInfo", "id", "" + detail.getIntent().getIntExtra("cid", 0));
        assertTrue(saved, saved.contains("{\"name\":\"玻璃险\",\"price\":\"300\",\"desc\":\"进口\",\"desc_type\":0}"));
        assertTrue(saved, saved.contains("{\"name\":\"划痕险\",\"price\":\"400\",\"desc\":\"5000\",\"desc_type\":0}"));
        assertTrue(saved, saved.contains("\"service_name\":\"汽车保险\",\"price_total\":\"1650\""));
    }

    @Test
    public void aQuoteWithoutLinesShowsNoLinesOfAnotherQuote() {
        ClientFragment clients = clients(AFTER_SALE_PHONE);
        ClientAfterDetailActivity detail = openClient(list(clients.getView()), "刘洋", ClientAfterDetailActivity.class);
        // Adds a quote with no lines straight through the backend, then reopens the detail so the
        // list holds it last.
        post("staffMine/cusOffer/addAfter", "cus_id", "" + detail.getIntent().getIntExtra("cid", 0),
                "service_name", "钣金喷漆", "model_name", CAR, "price_total", "800");
        detail = openClient(list(clients.getView()), "刘洋", ClientAfterDetailActivity.class);
        RecyclerView offers = items(fragment(detail, OfferAfterFragment.class));
        int last = offers.getAdapter().getItemCount() - 1;
        View card = row(offers, 0);
        RecyclerView lines = card.findViewById(R.id.rv_after_content);
        assertTrue(lines.getAdapter().getItemCount() > 0);
        // the list recycles the seeded quote's card for the (last) quote without lines
        offers.getAdapter().bindViewHolder(offers.getChildViewHolder(card), last);
        assertEquals("钣金喷漆", text(card, R.id.tv_type));
        assertTrue(lines.getAdapter() == null || lines.getAdapter().getItemCount() == 0);
    }

    /**
     * Opens the quote form from the detail and picks the car in three levels, checking the label
     * before returning the form.
     */
    private static AddOfferAfterActivity openQuote(ClientAfterDetailActivity detail) {
        click(detail, R.id.ll_quote_button);
        AddOfferAfterActivity add = next(AddOfferAfterActivity.class);
        click(add, R.id.rl_after_model);
        pickCar(add, "大众", "迈腾", "330TSI DSG 领先型");
        assertEquals(CAR, text(add, R.id.tv_after_model));
        return add;
    }
}
