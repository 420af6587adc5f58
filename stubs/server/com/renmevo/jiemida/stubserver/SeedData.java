// Stands in for the app backend's reference data: the small seed a new install needs (countries, programs, categories, pages...).
package com.renmevo.jiemida.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed data of the stand-in backend. URLs are absolute on the running server (base = "http://127.0.0.1:port").
 * Lists of maps are sent as they are (keys = JSON keys of the app's VOs).
 */
final class SeedData {

    /** A logistics program (LogisticsProgramVO) with its price rule: firstPrice for the first kg, addPrice for each further kg or part of it. */
    static final class Program {
        /**
         * The id is the key this program is stored under in programs, and countryId must be a key
         * of countryById, because programVO reads the country name and flag through it.
         */
        String id, countryId, storeName, description, storeAddress, service;
        double firstPrice, addPrice;
        /**
         * Each entry is a map with id, name and price, added by vas; programVO puts this same list
         * object into the VO it builds.
         */
        List<Map<String, Object>> vases = new ArrayList<Map<String, Object>>();

        /**
         * Uses fmt so that whole prices show with no decimal part; for program 101 (60 and 30) the
         * text reads 首重1kg ¥60，续重每kg ¥30.
         */
        String priceInfo() {
            return "首重1kg ¥" + fmt(firstPrice) + "，续重每kg ¥" + fmt(addPrice);
        }

        /**
         * Anything up to 1 kg costs only firstPrice, and each started kg above it adds addPrice.
         * For program 101, 2.3 kg gives ceil(1.3) = 2, so 60 + 2 * 30 = 120. 1.01 kg gives 90, and
         * 0.5 kg gives 60, because max clamps the negative ceil to 0.
         */
        double fee(double weightKg) {
            double extra = Math.max(0, Math.ceil(weightKg - 1));
            return firstPrice + extra * addPrice;
        }
    }

    /** An exchange code for a cash coupon: its value, how many days the coupon stays valid, and whether the code was used up already (otherwise each user may exchange it once). */
    static final class CouponCode {
        double money;
        int days;
        boolean used;

        /**
         * SPRING5 is the only seeded code built with used set to true.
         */
        CouponCode(double money, int days, boolean used) {
            this.money = money;
            this.days = days;
            this.used = used;
        }
    }

    /**
     * Every URL here is built as base followed by a path that starts with "/", so a base that ends
     * in "/" gives a double slash.
     */
    final String base;
    final List<Map<String, Object>> countries = new ArrayList<Map<String, Object>>();
    /**
     * Holds the same map objects as countries, keyed by their id, so changing one changes the
     * other.
     */
    final Map<String, Map<String, Object>> countryById = new LinkedHashMap<String, Map<String, Object>>();
    final Map<String, Program> programs = new LinkedHashMap<String, Program>();
    /**
     * Matches the first program registered in the constructor.
     */
    final String defaultProgramId = "101";
    final List<Map<String, Object>> regions = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> exceptionTypes = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> headlines = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> homeTabs = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> customService = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
    final Map<String, CouponCode> couponCodes = new LinkedHashMap<String, CouponCode>();
    /** user id -> that user's goods (GoodsItemVO), shown in the chat's goods pickers. */
    final Map<String, List<Map<String, Object>>> goods = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** name -> {title, body html} of the pages under /page/. */
    final Map<String, String[]> pages = new LinkedHashMap<String, String[]>();

    /**
     * Order matters here: every page() call must run before any code that reads pages.get for that
     * name, which means the headline loop and each notice call; otherwise the array lookup throws
     * a NullPointerException. now only sets the notice times, and demoUserId receives the first
     * two goods.
     */
    SeedData(String base, long now, String demoUserId) {
        this.base = base;

        // The ids 1 to 3 are the countryId values the programs below refer to.
        country("1", "美国", "flag_us");
        country("2", "日本", "flag_jp");
        country("3", "德国", "flag_de");

        // The last two arguments are firstPrice and addPrice (60 for the first kg, 30 for each
        // further kg).
        Program p = program("101", "1", "洛杉矶仓", "美国直邮中国，7-12个工作日送达，适合服饰、保健品。",
                "1234 Warehouse Ave, Los Angeles, CA 90001, USA (JMD-用户ID)", "包税可选，全程追踪", 60, 30);
        // Value-added-service ids run from 1 to 7 across all programs and do not restart for each
        // one.
        vas(p, "1", "加固包装", 10);
        vas(p, "2", "拍照验货", 5);
        vas(p, "3", "保价服务", 12.5);
        p = program("102", "1", "纽约仓", "美东仓库，经济线路，10-15个工作日送达。",
                "88 Harbor Rd, Jersey City, NJ 07302, USA (JMD-用户ID)", "经济线路，全程追踪", 50, 25);
        vas(p, "4", "加固包装", 10);
        p = program("201", "2", "东京仓", "日本直邮，5-8个工作日送达，适合化妆品、零食。",
                "東京都江東区有明1-2-3 (JMD-用户ID)", "空运直达", 45, 20);
        vas(p, "5", "拍照验货", 5);
        vas(p, "6", "去除外包装", 3);
        p = program("301", "3", "法兰克福仓", "德国直邮，8-14个工作日送达，适合奶粉、厨具。",
                "Lagerstraße 5, 60311 Frankfurt am Main, Deutschland (JMD-用户ID)", "奶粉专线", 55, 28);
        vas(p, "7", "加固包装", 10);

        region("中国", "China", "86", "CN");
        region("美国", "United States", "1", "US");
        region("日本", "Japan", "81", "JP");
        region("德国", "Germany", "49", "DE");
        region("英国", "United Kingdom", "44", "GB");

        // A two-level tree: parent "0" marks a top-level category, and each child names its
        // parent's id, for example 21 under 2.
        category("1", "0", "服装鞋包");
        category("11", "1", "上衣");
        category("12", "1", "鞋靴");
        category("13", "1", "箱包");
        category("2", "0", "食品保健");
        category("21", "2", "零食");
        category("22", "2", "保健品");
        category("23", "2", "奶粉");
        category("3", "0", "美妆个护");
        category("31", "3", "护肤");
        category("32", "3", "彩妆");

        pair(exceptionTypes, "id", "1", "name", "物流太慢");
        pair(exceptionTypes, "id", "2", "name", "包裹破损");
        pair(exceptionTypes, "id", "3", "name", "商品缺少");
        pair(exceptionTypes, "id", "4", "name", "其他问题");

        page("headline-1", "新用户注册送运费券", "<p>新用户注册后在“现金券”中输入兑换码 WELCOME20 即可领取20元运费券。</p>");
        page("headline-2", "美国仓春节放假通知", "<p>美国仓库2月10日至2月12日暂停入库，之后恢复正常。</p>");
        page("headline-3", "日本线路时效提升", "<p>东京仓空运直达，时效缩短至5-8个工作日。</p>");
        // Reads each headline title back from pages; for i = 2 this gives the second page's title
        // with the link base + "/page/headline-2".
        for (int i = 1; i <= 3; i++) {
            pair(headlines, "title", pages.get("headline-" + i)[0], "linkurl", base + "/page/headline-" + i);
        }
        page("address", "收货地址说明", "<p>收件人姓名须与身份证一致，并上传身份证正反面照片用于清关。</p>");
        page("see", "转运流程", "<p>选择线路 → 填写商品 → 填写收件人 → 寄到海外仓 → 称重付款 → 国际运输 → 清关派送。</p>");
        page("tariff", "关税说明", "<p>包裹清关时如被征收关税，可在订单中支付，或通知收件人支付。</p>");
        pair(homeTabs, "title", "收货地址", "linkurl", base + "/page/address");
        pair(homeTabs, "title", "看一看", "linkurl", base + "/page/see");
        pair(homeTabs, "title", "关税说明", "linkurl", base + "/page/tariff");

        // The userId jmdcs001 here is also the key of the goods added at the end of this block.
        Map<String, Object> cs = new LinkedHashMap<String, Object>();
        cs.put("userId", "jmdcs001");
        cs.put("name", "客服小美");
        cs.put("avatar", base + "/img/cs.png");
        customService.add(cs);
        // The numeric arguments are price, regularPrice and amount.
        goods(demoUserId, "g1", "美国保健品 鱼油软胶囊", 168, 198, 5);
        goods(demoUserId, "g2", "日本零食礼盒", 89, 109, 12);
        goods("jmdcs001", "g3", "德国奶粉 1段 800g", 228, 258, 20);
        goods("jmdcs001", "g4", "美国运动鞋 男款", 499, 699, 3);

        // The arguments are money, days and used.
        couponCodes.put("WELCOME20", new CouponCode(20, 60, false));
        couponCodes.put("JMD10", new CouponCode(10, 30, false));
        couponCodes.put("SPRING5", new CouponCode(5, 30, true));

        page("notice-1", "运费券大放送", "<p>即日起至月底，每单满200元运费送10元运费券，兑换码 JMD10。</p>");
        page("notice-2", "系统维护公告", "<p>本周六凌晨2:00-4:00系统维护，期间暂停下单。</p>");
        // n2 is added first, so the notices list starts with the newer entry (one hour ago) and
        // then the one from two days ago (2 * 86400000 ms).
        notice("n2", 102, "notice-2", null, now - 3600000L);
        notice("n1", 101, "notice-1", base + "/img/notice1.png", now - 2 * 86400000L);

        // The hidden inputs carry share title, description, image and link in fields with fixed
        // ids, and both URLs include base.
        page("invite", "邀请好友", "<p>邀请好友注册，双方各得运费券。</p>"
                + "<input type=\"hidden\" id=\"shareTitle\" value=\"一起海淘转运\"/>"
                + "<input type=\"hidden\" id=\"shareDesc\" value=\"注册即送20元运费券\"/>"
                + "<input type=\"hidden\" id=\"shareImageUrl\" value=\"" + base + "/img/share.png\"/>"
                + "<input type=\"hidden\" id=\"shareLinkUrl\" value=\"" + base + "/page/invite\"/>");
    }

    /**
     * The same map goes into the list and into the index; a repeated id would appear twice in
     * countries but only once, as the later entry, in countryById.
     */
    private void country(String id, String cname, String flag) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("id", id);
        c.put("cname", cname);
        c.put("imgUrl", base + "/img/" + flag + ".png");
        countries.add(c);
        countryById.put(id, c);
    }

    /**
     * A repeated id replaces the earlier program in the map. The program is returned so that the
     * constructor can attach services to it with vas.
     */
    private Program program(String id, String countryId, String storeName, String description, String storeAddress,
            String service, double firstPrice, double addPrice) {
        Program p = new Program();
        p.id = id;
        p.countryId = countryId;
        p.storeName = storeName;
        p.description = description;
        p.storeAddress = storeAddress;
        p.service = service;
        p.firstPrice = firstPrice;
        p.addPrice = addPrice;
        programs.put(id, p);
        return p;
    }

    private void vas(Program p, String id, String name, double price) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("id", id);
        v.put("name", name);
        v.put("price", price);
        p.vases.add(v);
    }

    /**
     * Creates the user's list on first use; the image URL comes from the goods id, so g1 gives
     * base + "/img/g1.png".
     */
    private void goods(String userId, String id, String name, double price, double regularPrice, long amount) {
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("id", id);
        g.put("img", base + "/img/" + id + ".png");
        g.put("name", name);
        g.put("price", price);
        g.put("regularPrice", regularPrice);
        g.put("amount", amount);
        List<Map<String, Object>> list = goods.get(userId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            goods.put(userId, list);
        }
        list.add(g);
    }

    private void region(String cname, String ename, String telCode, String shortCode) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("cname", cname);
        r.put("ename", ename);
        r.put("telCode", telCode);
        r.put("shortCode", shortCode);
        regions.add(r);
    }

    private void category(String id, String parent, String name) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("categoryId", id);
        c.put("pCategoryId", parent);
        c.put("name", name);
        categories.add(c);
    }

    /**
     * The LinkedHashMap keeps k1 before k2, so the keys come out in argument order.
     */
    private static void pair(List<Map<String, Object>> list, String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(k1, v1);
        m.put(k2, v2);
        list.add(m);
    }

    /**
     * Index 0 is the title and index 1 the HTML body; a repeated name replaces the earlier page.
     */
    private void page(String name, String title, String body) {
        pages.put(name, new String[] { title, body });
    }

    /**
     * page must already be registered. dt is the body with every tag removed by the regex, so
     * "<p>text</p>" becomes "text". iu is left out entirely when imageUrl is null, and tm is in
     * milliseconds.
     */
    private void notice(String id, int tp, String page, String imageUrl, long time) {
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("id", id);
        n.put("tp", tp);
        n.put("tl", pages.get(page)[0]);
        n.put("dt", pages.get(page)[1].replaceAll("<[^>]+>", ""));
        n.put("lu", base + "/page/" + page);
        if (imageUrl != null) {
            n.put("iu", imageUrl);
        }
        n.put("tm", time);
        notices.add(n);
    }

    /** The program as LogisticsProgramVO (without countrys). */
    Map<String, Object> programVO(Program p) {
        // Adds the country name and flag URL from countryById, and computes the price text on each
        // call.
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", p.id);
        m.put("countryId", p.countryId);
        m.put("country", countryById.get(p.countryId).get("cname"));
        m.put("flagImg", countryById.get(p.countryId).get("imgUrl"));
        m.put("storeName", p.storeName);
        m.put("description", p.description);
        m.put("storeAddress", p.storeAddress);
        m.put("service", p.service);
        m.put("externalPriceInfo", p.priceInfo());
        m.put("vases", p.vases);
        return m;
    }

    /**
     * Whole values print through a long cast with no ".0" (60.0 becomes "60"), while others keep
     * their decimals (12.5 stays "12.5").
     */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
