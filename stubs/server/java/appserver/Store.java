/*
 * Stand-in for the app's own server (not reachable here): the stub server's state — the seed
 * (/appserver/seed.json, day offsets turned into dates from today) plus sessions, carts, orders,
 * imported medicines and read flags. A new Store is a fresh copy of the seed.
 */
package appserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    static class Org { String org_no, orgname, areaCode, address; }
    static class User { int id; String org_no, login_name, name, password, phone; }
    static class Med { int id; String code, name, standard, fac, unit, license, barcode; int category; }
    static class Sale { String org_no, medic_code; int day; double money, gross; int count; }
    static class Stock { String org_no, medic_code; int quantity, upper, lower; }
    static class Batch { int id; String org_no, medic_code, lot; int valid_day, quantity; }
    static class Cert { String org_no, name, code; int end_day; }
    static class CheckIn { String org_no, user_name, in, out; int day; }
    /** 进货计划商品(plans，有org_no)或品牌商品(brands，有bId和type) */
    static class Good { int id, bId, planNums; String org_no, medic_code, type, providerName; double planPrice, avgPrice; }
    static class Line { int id; String medic_code; int quantity; double price, amount; }
    static class Order {
        String orderCode, org_no, providerName, address, sts, time;
        int day;
        double amount;
        transient LocalDateTime createTime;
        List<Line> lines = new ArrayList<>();
    }
    static class Notice { int id; List<String> orgs; String title, content, time; int day; List<Integer> readBy; }
    static class Seed {
        String version;
        List<Org> orgs; List<User> users; List<Med> medicines; List<Sale> sales; List<Stock> stock;
        List<Batch> batches; List<Cert> certificates; List<CheckIn> checkins; List<Good> plans;
        List<Good> brands; List<Order> orders; List<Notice> notices;
    }

    /** 公告的一次接收：receive_id、哪条公告、哪个用户、是否已读 */
    static class Receive {
        final int id; final Notice notice; final User user; boolean read;
        Receive(int id, Notice notice, User user, boolean read) { this.id = id; this.notice = notice; this.user = user; this.read = read; }
    }
    static class CartLine { int id; String org_no, login_name; Good good; double price, nums; LocalDateTime createTime; }
    static class Session {
        final String sid; final User user; boolean retired;
        Session(String sid, User user) { this.sid = sid; this.user = user; }
    }

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final LocalDate today = LocalDate.now();
    final Seed seed;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> currentSid = new HashMap<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Set<String> imported = new HashSet<>();
    final List<Receive> receives = new ArrayList<>();
    int cartSeq, lineSeq, orderSeq;

    Store(Gson gson) {
        try (InputStream in = Store.class.getResourceAsStream("/appserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/appserver/seed.json not on the class path");
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            seed = gson.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Order o : seed.orders) {
            o.createTime = date(o.day).atTime(LocalTime.parse(o.time));
            o.orderCode = orderCode(o.createTime);
            o.address = org(o.org_no).address;
            for (Line l : o.lines) {
                l.id = ++lineSeq;
                l.amount = Api.r2(l.price * l.quantity);
                o.amount = Api.r2(o.amount + l.amount);
            }
            orders.add(o);
        }
        int rid = 0;
        for (Notice n : seed.notices) {
            for (User u : seed.users) {
                if (n.orgs.contains(u.org_no)) receives.add(new Receive(++rid, n, u, n.readBy.contains(u.id)));
            }
        }
    }

    LocalDate date(int dayOffset) {
        return today.plusDays(dayOffset);
    }

    String orderCode(LocalDateTime time) {
        return "PO" + time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", ++orderSeq);
    }

    Org org(String orgNo) {
        for (Org o : seed.orgs) if (o.org_no.equals(orgNo)) return o;
        return null;
    }

    Med med(String code) {
        for (Med m : seed.medicines) if (m.code.equals(code)) return m;
        return null;
    }

    Stock stock(String orgNo, String code) {
        for (Stock s : seed.stock) if (s.org_no.equals(orgNo) && s.medic_code.equals(code)) return s;
        return null;
    }

    /** 门店有库存记录或已引入的药品才有medicId，否则null */
    String medicId(String orgNo, String code) {
        if (stock(orgNo, code) == null && !imported.contains(orgNo + "/" + code)) return null;
        return String.valueOf(med(code).id);
    }

    /** planId：本门店的进货计划商品，或任一品牌商品 */
    Good good(String orgNo, int id) {
        for (Good g : seed.plans) if (g.id == id && g.org_no.equals(orgNo)) return g;
        for (Good g : seed.brands) if (g.id == id) return g;
        return null;
    }
}
