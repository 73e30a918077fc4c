/*
 * Stand-in for the app's own server (not reachable here): the answers of every /appserver/api/...
 * path, computed from the Store. Each answer is {"code","msg","data"} with data a JSON text.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Object call(Store.Session s, Map<String, String> p, String body); }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private Store st = new Store(GSON);

    Api() {
        routes.put("version", (s, p, b) -> map("version", st.seed.version));
        routes.put("query/currentSale", this::currentSale);
        routes.put("query/saleRank", this::saleRank);
        routes.put("query/storageAlarm", this::storageAlarm);
        routes.put("query/licenseAlarm", this::licenseAlarm);
        routes.put("query/storageNearLimitationPeriod", this::nearValidDate);
        routes.put("query/userCheckInRecord", this::checkIn);
        routes.put("purchase/plan", this::plan);
        routes.put("purchase/brand", this::brand);
        routes.put("purchase/cart", (s, p, b) -> cartJson(s));
        routes.put("purchase/insertCart", this::insertCart);
        routes.put("purchase/batchInsertCart", this::batchInsertCart);
        routes.put("purchase/updateCart", this::updateCart);
        routes.put("purchase/deleteCartSingle", this::deleteCartSingle);
        routes.put("purchase/deleteCart", (s, p, b) -> { st.cart.removeIf(c -> mine(s, c)); return cartJson(s); });
        routes.put("purchase/submit", this::submit);
        routes.put("purchase/queryOrder", this::queryOrder);
        routes.put("purchase/queryOrderItem", this::queryOrderItem);
        routes.put("purchase/importMedicInfo", this::importMedic);
        routes.put("bulletin/query", this::bulletinQuery);
        routes.put("bulletin/find", this::bulletinFind);
        routes.put("bulletin/countNew", (s, p, b) -> unread(s));
        routes.put("bulletin/updateNew", this::bulletinRead);
    }

    void reset() {
        st = new Store(GSON);
    }

    boolean knows(String path) {
        return path.equals("userlogin") || routes.containsKey(path);
    }

    /** path is the part after /appserver/api/ */
    String answer(String path, Map<String, String> p, String body) {
        try {
            Object data = path.equals("userlogin") ? login(p) : routes.get(path).call(session(p), p, body);
            return envelope("0000", "成功", GSON.toJson(data));
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), "");
        }
    }

    static String envelope(String code, String msg, String data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    // ---- 登录与会话

    private Object login(Map<String, String> p) {
        Store.User u = null;
        for (Store.User x : st.seed.users) {
            if (x.org_no.equals(p.get("org_no")) && x.login_name.equals(p.get("login_name"))) u = x;
        }
        if (u == null || !md5(u.password).equalsIgnoreCase(str(p, "password"))) {
            throw new ApiError("0001", "用户名或密码错误");
        }
        String old = st.currentSid.get(u.org_no + "/" + u.login_name);
        if (old != null) st.sessions.get(old).retired = true;
        Store.Session s = new Store.Session(UUID.randomUUID().toString().replace("-", ""), u);
        st.sessions.put(s.sid, s);
        st.currentSid.put(u.org_no + "/" + u.login_name, s.sid);
        Store.Org o = st.org(u.org_no);
        Map<String, Object> user = map("id", u.id, "loginName", u.login_name, "name", u.name, "orgNo", u.org_no,
                "orgCode", u.org_no, "phone", u.phone, "sts", "1");
        return map("sid", s.sid, "user", user,
                "organization", map("orgNo", o.org_no, "orgname", o.orgname, "areaCode", o.areaCode));
    }

    private Store.Session session(Map<String, String> p) {
        Store.Session s = st.sessions.get(str(p, "sid"));
        if (s == null) throw new ApiError("0012", "登录已失效，请重新登录");
        if (s.retired) throw new ApiError("0013", "该帐号在其他设备登录");
        return s;
    }

    // ---- 查询

    private Object currentSale(Store.Session s, Map<String, String> p, String b) {
        LocalDate from = date(p, "startdate", st.today), to = date(p, "enddate", st.today);
        double[] sum = new double[8], gross = new double[8];
        for (Store.Sale x : st.seed.sales) {
            if (!x.org_no.equals(s.user.org_no) || !within(st.date(x.day), from, to)) continue;
            int c = st.med(x.medic_code).category;
            int i = c >= 1 && c <= 6 ? c : 7;
            sum[i] += x.money;
            gross[i] += x.gross;
            sum[0] += x.money;
            gross[0] += x.gross;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 1; i <= 6; i++) {
            m.put("sum" + i, r2(sum[i]));
            m.put("gross" + i, r2(gross[i]));
        }
        m.put("otherSum", r2(sum[7]));
        m.put("otherGross", r2(gross[7]));
        m.put("totalSum", r2(sum[0]));
        m.put("totalGross", r2(gross[0]));
        return m;
    }

    private Object saleRank(Store.Session s, Map<String, String> p, String b) {
        LocalDate from = date(p, "startdate", st.today), to = date(p, "enddate", st.today);
        Map<String, Map<String, Object>> byCode = new LinkedHashMap<>();
        for (Store.Sale x : st.seed.sales) {
            if (!x.org_no.equals(s.user.org_no) || !within(st.date(x.day), from, to)) continue;
            Map<String, Object> m = byCode.get(x.medic_code);
            if (m == null) {
                m = medFields(st.med(x.medic_code));
                m.put("money", 0.0);
                m.put("tax_gross_profit", 0.0);
                m.put("saleCount", 0);
                byCode.put(x.medic_code, m);
            }
            m.put("money", r2((Double) m.get("money") + x.money));
            m.put("tax_gross_profit", r2((Double) m.get("tax_gross_profit") + x.gross));
            m.put("saleCount", (Integer) m.get("saleCount") + x.count);
        }
        List<Map<String, Object>> all = new ArrayList<>(byCode.values());
        all.sort(Comparator.comparing((Map<String, Object> m) -> -(Double) m.get("money"))
                .thenComparing(m -> (String) m.get("medic_code")));
        return page(all, p);
    }

    private Object storageAlarm(Store.Session s, Map<String, String> p, String b) {
        String code = str(p, "code").trim();
        boolean upper = !"0".equals(p.get("upper_alarm_flag")), lower = !"0".equals(p.get("lower_alarm_flag"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Stock x : st.seed.stock) {
            if (!x.org_no.equals(s.user.org_no)) continue;
            Store.Med med = st.med(x.medic_code);
            if (!code.isEmpty() && !med.code.contains(code) && !med.name.contains(code)) continue;
            if (!(upper && x.quantity > x.upper) && !(lower && x.quantity < x.lower)) continue;
            Map<String, Object> m = medFields(med);
            m.put("org_code", x.org_no);
            m.put("medic_org_code", String.valueOf(med.id));
            m.put("quantity", String.valueOf(x.quantity));
            m.put("upper_quantity", String.valueOf(x.upper));
            m.put("lower_quantity", String.valueOf(x.lower));
            all.add(m);
        }
        return page(all, p);
    }

    private Object licenseAlarm(Store.Session s, Map<String, String> p, String b) {
        LocalDate last = st.today.plusDays(integer(p, "due_date", 30));
        List<Store.Cert> hits = new ArrayList<>();
        for (Store.Cert c : st.seed.certificates) {
            if (c.org_no.equals(s.user.org_no) && !st.date(c.end_day).isAfter(last)) hits.add(c);
        }
        hits.sort(Comparator.comparingInt(c -> c.end_day));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Cert c : hits) all.add(map("name", c.name, "code", c.code, "end_date", day(st.date(c.end_day))));
        return page(all, p);
    }

    private Object nearValidDate(Store.Session s, Map<String, String> p, String b) {
        LocalDate last = st.today.plusDays(integer(p, "days", 30));
        List<Store.Batch> hits = new ArrayList<>();
        for (Store.Batch x : st.seed.batches) {
            if (x.org_no.equals(s.user.org_no) && !st.date(x.valid_day).isAfter(last)) hits.add(x);
        }
        hits.sort(Comparator.comparingInt((Store.Batch x) -> x.valid_day).thenComparingInt(x -> x.id));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Batch x : hits) {
            Map<String, Object> m = map("id", String.valueOf(x.id), "orgCode", x.org_no, "lot", x.lot,
                    "quantity", String.valueOf(x.quantity), "validDate", day(st.date(x.valid_day)), "sts", "1");
            m.putAll(medFields(st.med(x.medic_code)));
            all.add(m);
        }
        return page(all, p);
    }

    private Object checkIn(Store.Session s, Map<String, String> p, String b) {
        List<Store.CheckIn> hits = new ArrayList<>();
        for (Store.CheckIn c : st.seed.checkins) if (c.org_no.equals(s.user.org_no)) hits.add(c);
        hits.sort(Comparator.comparingInt((Store.CheckIn c) -> -c.day).thenComparing(c -> c.in, Comparator.reverseOrder()));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.CheckIn c : hits) {
            LocalDate d = st.date(c.day);
            all.add(map("user_name", c.user_name, "checkin_date", day(d), "in_time", d + " " + c.in,
                    "out_time", c.out == null ? null : d + " " + c.out));
        }
        return page(all, p);
    }

    // ---- 进货：计划、品牌、购物车、订单

    private Object plan(Store.Session s, Map<String, String> p, String b) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Good g : st.seed.plans) if (g.org_no.equals(s.user.org_no)) all.add(planJson(s, g));
        return all;
    }

    private Object brand(Store.Session s, Map<String, String> p, String b) {
        String type = str(p, "type");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Good g : st.seed.brands) if (type.isEmpty() || type.equals(g.type)) all.add(planJson(s, g));
        return all;
    }

    private Map<String, Object> planJson(Store.Session s, Store.Good g) {
        String org = s.user.org_no;
        Store.Med med = st.med(g.medic_code);
        Store.Stock stock = st.stock(org, g.medic_code);
        Map<String, Object> m = map("id", g.id, "bId", g.bId, "medicId", st.medicId(org, g.medic_code),
                "medicCode", med.code, "orgCode", org);
        m.putAll(medFields(med));
        m.put("medic_license_number", med.license);
        m.put("medic_bar_code", med.barcode);
        m.put("storage", stock == null ? 0.0 : (double) stock.quantity);
        m.put("planNums", g.planNums);
        m.put("planPrice", g.planPrice);
        m.put("avgPrice", g.avgPrice);
        m.put("providerName", g.providerName);
        m.put("type", g.type);
        int inCart = 0;
        for (Store.CartLine c : st.cart) if (mine(s, c) && c.good == g) inCart = (int) c.nums;
        m.put("cartNums", inCart);
        return m;
    }

    private boolean mine(Store.Session s, Store.CartLine c) {
        return c.org_no.equals(s.user.org_no) && c.login_name.equals(s.user.login_name);
    }

    private List<Object> cartJson(Store.Session s) {
        List<Object> all = new ArrayList<>();
        for (Store.CartLine c : st.cart) if (mine(s, c)) all.add(cartLineJson(c));
        return all;
    }

    private Map<String, Object> cartLineJson(Store.CartLine c) {
        Store.Med med = st.med(c.good.medic_code);
        Map<String, Object> m = map("id", c.id, "planId", c.good.id, "orgCode", c.org_no,
                "medicCode", Integer.parseInt(med.code), "medic_code", Integer.parseInt(med.code),
                "medic_name", med.name, "medic_standard", med.standard, "medic_fac_name", med.fac,
                "medic_base_unit", med.unit, "providerName", c.good.providerName);
        m.put("price", c.price);
        m.put("nums", c.nums);
        m.put("amount", r2(c.price * c.nums));
        m.put("createTime", c.createTime.format(Store.DT));
        return m;
    }

    /** 校验一件要加入购物车的商品：存在、数量、门店是否有此药品 */
    private Store.Good checkGood(Store.Session s, int planId, double nums) {
        Store.Good g = st.good(s.user.org_no, planId);
        if (g == null) throw new ApiError("0003", "商品不存在");
        if (nums < 1) throw new ApiError("0003", "数量必须大于0");
        if (st.medicId(s.user.org_no, g.medic_code) == null) throw new ApiError("0004", "门店暂无此药品，请先引入");
        return g;
    }

    private Store.CartLine findLine(Store.Session s, Store.Good g) {
        for (Store.CartLine c : st.cart) if (mine(s, c) && c.good == g) return c;
        return null;
    }

    private Store.CartLine addLine(Store.Session s, Store.Good g, double nums) {
        Store.CartLine c = new Store.CartLine();
        c.id = ++st.cartSeq;
        c.org_no = s.user.org_no;
        c.login_name = s.user.login_name;
        c.good = g;
        c.price = g.planPrice;
        c.nums = nums;
        c.createTime = LocalDateTime.now().withNano(0);
        st.cart.add(c);
        return c;
    }

    private Object insertCart(Store.Session s, Map<String, String> p, String b) {
        Store.Good g = checkGood(s, integer(p, "planId", -1), number(p, "nums"));
        if (findLine(s, g) != null) throw new ApiError("0003", "购物车中已有该商品");
        return cartLineJson(addLine(s, g, number(p, "nums")));
    }

    private Object batchInsertCart(Store.Session s, Map<String, String> p, String body) {
        List<Store.Good> goods = new ArrayList<>();
        List<Double> nums = new ArrayList<>();
        try {
            JsonArray arr = JsonParser.parseString(body).getAsJsonArray();
            for (JsonElement e : arr) {
                JsonObject o = e.getAsJsonObject();
                double n = o.has("nums") ? o.get("nums").getAsDouble() : 0;
                goods.add(checkGood(s, o.get("planId").getAsInt(), n));
                nums.add(n);
            }
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ApiError("0002", "参数错误");
        }
        for (int i = 0; i < goods.size(); i++) {
            Store.CartLine c = findLine(s, goods.get(i));
            if (c == null) addLine(s, goods.get(i), nums.get(i));
            else c.nums += nums.get(i);
        }
        return cartJson(s);
    }

    private Store.CartLine myLine(Store.Session s, Map<String, String> p) {
        int id = integer(p, "id", -1);
        for (Store.CartLine c : st.cart) if (c.id == id && mine(s, c)) return c;
        throw new ApiError("0003", "购物车中没有该商品");
    }

    private Object updateCart(Store.Session s, Map<String, String> p, String b) {
        Store.CartLine c = myLine(s, p);
        double n = number(p, "nums");
        if (n < 1) throw new ApiError("0003", "数量必须大于0");
        c.nums = n;
        return cartLineJson(c);
    }

    private Object deleteCartSingle(Store.Session s, Map<String, String> p, String b) {
        st.cart.remove(myLine(s, p));
        return cartJson(s);
    }

    private Object submit(Store.Session s, Map<String, String> p, String b) {
        List<Store.CartLine> lines = new ArrayList<>();
        for (Store.CartLine c : st.cart) if (mine(s, c)) lines.add(c);
        if (lines.isEmpty()) throw new ApiError("0005", "购物车为空");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        Map<String, Store.Order> byProvider = new LinkedHashMap<>();
        for (Store.CartLine c : lines) {
            Store.Order o = byProvider.get(c.good.providerName);
            if (o == null) {
                o = new Store.Order();
                o.org_no = s.user.org_no;
                o.providerName = c.good.providerName;
                o.createTime = now;
                o.orderCode = st.orderCode(now);
                o.address = st.org(o.org_no).address;
                o.sts = "1";
                byProvider.put(o.providerName, o);
            }
            Store.Line l = new Store.Line();
            l.id = ++st.lineSeq;
            l.medic_code = c.good.medic_code;
            l.quantity = (int) c.nums;
            l.price = c.price;
            l.amount = r2(c.price * c.nums);
            o.lines.add(l);
            o.amount = r2(o.amount + l.amount);
        }
        st.orders.addAll(byProvider.values());
        st.cart.removeAll(lines);
        List<String> codes = new ArrayList<>();
        for (Store.Order o : byProvider.values()) codes.add(o.orderCode);
        return codes;
    }

    private Object queryOrder(Store.Session s, Map<String, String> p, String b) {
        LocalDate from = date(p, "start_date", null), to = date(p, "end_date", null);
        String q = str(p, "medic_query").trim();
        List<Store.Order> hits = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (!o.org_no.equals(s.user.org_no) || !within(o.createTime.toLocalDate(), from, to)) continue;
            boolean match = q.isEmpty() || o.orderCode.contains(q) || o.providerName.contains(q);
            for (Store.Line l : o.lines) match = match || st.med(l.medic_code).name.contains(q);
            if (match) hits.add(o);
        }
        hits.sort(Comparator.comparing((Store.Order o) -> o.createTime).thenComparing(o -> o.orderCode).reversed());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : hits) {
            all.add(map("orderCode", o.orderCode, "providerName", o.providerName, "createTime", o.createTime.format(Store.DT),
                    "address", o.address, "amount", o.amount, "sts", o.sts));
        }
        return page(all, p);
    }

    private Object queryOrderItem(Store.Session s, Map<String, String> p, String b) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (!o.org_no.equals(s.user.org_no) || !o.orderCode.equals(p.get("orderCode"))) continue;
            for (Store.Line l : o.lines) {
                Store.Med med = st.med(l.medic_code);
                Map<String, Object> m = map("id", l.id, "orderCode", o.orderCode, "medic_code", Integer.parseInt(med.code),
                        "medic_name", med.name, "medic_standard", med.standard, "medic_fac_name", med.fac,
                        "medic_base_unit", med.unit, "quantity", l.quantity);
                m.put("price", l.price);
                m.put("amount", l.amount);
                m.put("createTime", o.createTime.format(Store.DT));
                all.add(m);
            }
        }
        Map<String, Object> m = map("totalCount", all.size(), "page", Math.max(1, integer(p, "page", 1)), "limit", limit(p));
        m.putAll(page(all, p));
        return m;
    }

    private Object importMedic(Store.Session s, Map<String, String> p, String b) {
        int bId = integer(p, "b_id", -1);
        for (Store.Good g : st.seed.brands) {
            if (g.bId != bId) continue;
            if (st.medicId(s.user.org_no, g.medic_code) == null) st.imported.add(s.user.org_no + "/" + g.medic_code);
            return map("medicId", st.medicId(s.user.org_no, g.medic_code));
        }
        throw new ApiError("0003", "商品不存在");
    }

    // ---- 通知公告

    private Object bulletinQuery(Store.Session s, Map<String, String> p, String b) {
        LocalDate from = date(p, "start_date", null), to = date(p, "end_date", null);
        String q = str(p, "query").trim();
        List<Store.Receive> hits = new ArrayList<>();
        for (Store.Receive r : st.receives) {
            if (r.user == s.user && r.notice.title.contains(q) && within(st.date(r.notice.day), from, to)) hits.add(r);
        }
        hits.sort(Comparator.comparing((Store.Receive r) -> st.date(r.notice.day) + " " + r.notice.time).reversed());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Receive r : hits) all.add(message(r, false));
        return page(all, p);
    }

    private Object bulletinFind(Store.Session s, Map<String, String> p, String b) {
        for (Store.Receive r : st.receives) {
            if (r.user == s.user && String.valueOf(r.notice.id).equals(p.get("id"))) return message(r, true);
        }
        throw new ApiError("0003", "公告不存在");
    }

    private Object bulletinRead(Store.Session s, Map<String, String> p, String b) {
        for (Store.Receive r : st.receives) {
            if (r.user == s.user && String.valueOf(r.id).equals(p.get("receiveId"))) {
                r.read = true;
                return unread(s);
            }
        }
        throw new ApiError("0003", "公告不存在");
    }

    private int unread(Store.Session s) {
        int n = 0;
        for (Store.Receive r : st.receives) if (r.user == s.user && !r.read) n++;
        return n;
    }

    private Map<String, Object> message(Store.Receive r, boolean withContent) {
        Map<String, Object> m = map("id", String.valueOf(r.notice.id), "receive_id", String.valueOf(r.id),
                "title", r.notice.title, "public_date", st.date(r.notice.day) + " " + r.notice.time, "newFlag", r.read ? 1 : 0);
        if (withContent) m.put("content", r.notice.content);
        return m;
    }

    // ---- 小工具

    private Map<String, Object> medFields(Store.Med med) {
        return map("medic_code", med.code, "medic_name", med.name, "medic_standard", med.standard,
                "medic_fac_name", med.fac, "medic_base_unit", med.unit);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {item, totalPage}：page从1起(缺省1)，limit缺省20，totalPage至少为1 */
    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int limit = limit(p), page = Math.max(1, integer(p, "page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return map("item", new ArrayList<>(all.subList(from, to)), "totalPage", Math.max(1, (all.size() + limit - 1) / limit));
    }

    static int limit(Map<String, String> p) {
        int limit = integer(p, "limit", 20);
        return limit < 1 ? 20 : limit;
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    static int integer(Map<String, String> p, String key, int dflt) {
        String v = str(p, key).trim();
        if (v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError("0002", "参数错误：" + key);
        }
    }

    /** 数量：空或不是数字时按0算 */
    static double number(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 宽松解析 2026-3-5、2026-03-05 或 2026-03-05 10:00:00；空则取dflt */
    static LocalDate date(Map<String, String> p, String key, LocalDate dflt) {
        String v = str(p, key).trim();
        if (v.isEmpty()) return dflt;
        try {
            String[] ymd = v.split("[ T]")[0].split("[-/]");
            return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw new ApiError("0002", "日期格式错误：" + key);
        }
    }

    static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static String day(LocalDate d) {
        return d.atStartOfDay().format(Store.DT);
    }

    static double r2(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
