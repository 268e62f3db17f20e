/*
 * Stand-in replacement of the app's backend, which can't be had here.
 * Store: what the server knows. The seed part is read from seed.json (Gson maps its keys onto the
 * fields below); the rest is state kept in memory for as long as the server runs.
 */
package dcgserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    // ---------------------------------------------------------------- seed records (JSON key = field name)
    static final class Settings { String tel = "", url_aboutme = "", about_html = "", welfare_pic = ""; }
    static final class Brand { int brand_id; String brand_name = "", first_letter = "", pic = ""; }
    static final class Style { int style_id, brand_id; String style_name = ""; }
    static final class Model { int model_id, style_id; String model_name = "", model_year = "", guide_price = "0", pic = ""; }
    static final class Province { String code = "", name = ""; }
    static final class City { String code = "", pro_code = "", name = "", first_letter = ""; }
    static final class Dealer {
        int dea_id; String name = "", short_name = "", main_brand = "", address = "";
        List<Integer> brand_ids = new ArrayList<>(); List<String> pics = new ArrayList<>();
    }
    /** A staff member; also a WeChat user waiting to register (then deaid == 0 and type == 3). */
    static final class Staff {
        int uid, deaid, type, gender;
        String name = "", nickname = "", mobile = "", openid = "", photo = "", type_name = "", tls_identifier = "";
    }
    static final class Visit { int days_ago, read_seconds; String at = "09:00", content = ""; }
    /** A WeChat user who opened a staff member's card, articles or offers (the radar). */
    static final class Visitor {
        int uid, staff_uid, gender; String nickname = "", photo = "", city = "", tls_identifier = "";
        List<Integer> source = new ArrayList<>(); List<Visit> visits = new ArrayList<>();
    }
    static final class Content { int type = 1; String content = "", content_desc = "", video_thumb = ""; }
    static final class News {
        int article_id, type = 1, read_num, days_ago; String title = "", pic = "";
        List<String> pics = new ArrayList<>(); List<Content> content_list = new ArrayList<>();
    }
    /** A daily task: done when the staff reported share_type (base/share) target times today. staff_type 0 = everyone. */
    static final class Task { int type, target = 1, staff_type; String name = "", share_type = ""; }
    /** An API call replayed at start-up as staff `as`, to lay down the initial state. */
    static final class Action { int as; String path = "", save; Map<String, String> params = new LinkedHashMap<>(); }

    Settings settings = new Settings();
    List<Brand> brands = new ArrayList<>();
    List<Style> styles = new ArrayList<>();
    List<Model> models = new ArrayList<>();
    List<Province> provinces = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<Dealer> dealers = new ArrayList<>();
    List<Staff> staff = new ArrayList<>();
    List<Visitor> visitors = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    List<Action> initial = new ArrayList<>();

    // ---------------------------------------------------------------- state records
    static final class Client {
        int cid, staff_uid, kind, uid, gender, source, status;
        String name = "", mobile = "", wechat = "", nickname = "", pro_code = "", pro_name = "", city_code = "", city_name = "";
        String next_uptime = "", oncard_time = "", run_km = "", last_goodcare = "";
        long created, updated;
        List<PreBuss> preBuss = new ArrayList<>();
        List<AfterBuss> afterBuss = new ArrayList<>();
        List<PreOffer> preOffers = new ArrayList<>();
        List<AfterOffer> afterOffers = new ArrayList<>();
        List<Follow> follows = new ArrayList<>();
    }
    static final class PreBuss { int bid, type, buy_nature, buy_badget, sm_id, pay_type; String model_name = "", remark = ""; transient long created; }
    static final class AfterBuss { int id, cus_id, type, source, brand_id, style_id, model_id; String model_name = "", remark = "", expect_date = ""; transient long created; }
    static final class PreOffer {
        int oid, type; String title = "", model_name = "", price = "", price_total = "", buy_tax = "", card_fee = "", travel_fee = "", traffic_fee = "", create_time = "";
        String loans_money = "", loans_first_pay = "", loans_month_pay = "", loans_year = "", loans_rate = "";
    }
    static final class AfterLine { String name = "", price = "", desc = ""; int desc_type; }
    static final class AfterOffer { int aid; String title = "", create_time = "", model_name = "", service_name = "", price_total = ""; List<AfterLine> content_list = new ArrayList<>(); }
    static final class Follow { String date, key, val; boolean is_header; }
    static final class SaleModel { int mid, staff_uid, model_id; }
    static final class Discount { int did, staff_uid, mid; double off; String start_time, end_time, content; }
    static final class Service { int sid, staff_uid; String title, price, content, pic; List<String> content_list = new ArrayList<>(); }
    static final class Welfare { int wid, staff_uid; String title, start_time, end_time, content; }
    static final class Reminder { int id, staff_uid, cid; long time; String content; boolean read; }
    static final class Share { int staff_uid; String type; long at; }
    static final class Sms { String code; long at; Sms(String code, long at) { this.code = code; this.at = at; } }

    // state: transient so Gson leaves it alone; Gson runs the no-arg constructor, so the initializers apply
    transient int seq = 5000;
    transient List<Client> clients = new ArrayList<>();
    transient List<SaleModel> saleModels = new ArrayList<>();
    transient List<Discount> discounts = new ArrayList<>();
    transient List<Service> services = new ArrayList<>();
    transient List<Welfare> welfare = new ArrayList<>();
    transient List<Reminder> reminders = new ArrayList<>();
    transient List<Share> shares = new ArrayList<>();
    transient Map<String, Staff> pending = new HashMap<>();      // openid -> WeChat user not registered yet
    transient Map<String, Integer> tokens = new HashMap<>();     // token -> staff uid
    transient Map<String, Sms> sms = new HashMap<>();            // "login:<mobile>" / "reg:<mobile>" -> code issued
    transient Map<String, String> lastSms = new HashMap<>();     // mobile -> last code issued
    transient Map<String, byte[]> oss = new HashMap<>();
    transient Map<String, String> ossType = new HashMap<>();

    static Store load(Path seed) throws IOException {
        if (!Files.exists(seed)) throw new IOException("seed file not found: " + seed.toAbsolutePath() + " (set -Ddcg.seed=...)");
        Store s = DcgServer.GSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Store.class);
        for (Staff st : s.staff) {
            if (st.type_name.isEmpty()) st.type_name = typeName(st.type);
            if (st.nickname.isEmpty()) st.nickname = st.name;
            if (st.tls_identifier.isEmpty()) st.tls_identifier = "staff_" + st.uid;
        }
        for (City c : s.cities) if (c.first_letter.isEmpty()) c.first_letter = Api.letter(c.name);
        for (Brand b : s.brands) if (b.first_letter.isEmpty()) b.first_letter = Api.letter(b.brand_name);
        return s;
    }

    static String typeName(int type) { return type == 1 ? "销售顾问" : type == 2 ? "售后顾问" : ""; }

    int nextId() { return ++seq; }

    Staff staffByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token.trim());
        return uid == null ? null : staff(uid);
    }
    Staff staff(int uid) { for (Staff s : staff) if (s.uid == uid) return s; return null; }
    Staff staffByMobile(String m) { for (Staff s : staff) if (s.mobile.equals(m)) return s; return null; }
    Staff staffByOpenid(String o) { for (Staff s : staff) if (!s.openid.isEmpty() && s.openid.equals(o)) return s; return null; }
    Dealer dealer(int id) { for (Dealer d : dealers) if (d.dea_id == id) return d; return null; }
    Brand brand(int id) { for (Brand b : brands) if (b.brand_id == id) return b; return null; }
    Style style(int id) { for (Style s : styles) if (s.style_id == id) return s; return null; }
    Model model(int id) { for (Model m : models) if (m.model_id == id) return m; return null; }
    Visitor visitor(int uid) { for (Visitor v : visitors) if (v.uid == uid) return v; return null; }
    News news(int id) { for (News n : news) if (n.article_id == id) return n; return null; }
    SaleModel saleModel(int mid) { for (SaleModel m : saleModels) if (m.mid == mid) return m; return null; }
    Client client(int cid) { for (Client c : clients) if (c.cid == cid) return c; return null; }
}
