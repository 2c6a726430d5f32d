// Stand-in for the app's backend: the promotion business. A user's team is the users whose inviterId
// is theirs; the paid orders (status >= 2) of the team are the user's promote orders and earnings.
// The rankings rank users by the team's orders paid, or by the members invited, yesterday (type 1)
// or last month (type 2). A bank card {id, userId, bankId, bankCardNum, areaId, bankName, boundAt}
// is kept per user, bound with the SMS code sent to the user's phone.
package com.calrorix.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

class BusinessRoutes implements Server.Routes {

    @Override
    public void register(Server s) {
        // {start, limit}: the paid orders of the caller's team, newest first
        s.route("/business/orders", c -> c.page(paidOrders(c.store, c.userId()).stream()
                .sorted(Comparator.comparingLong((JsonObject o) -> Store.num(o, "createdAt")).reversed())
                .map(o -> {
                    JsonObject row = new JsonObject();
                    row.add("id", o.get("id"));
                    row.add("cellphone", c.store.byId("users", Store.num(o, "userId")).get("cellphone"));
                    row.addProperty("amount", Store.num(o, "cost"));
                    row.addProperty("createdAt", Store.num(o, "createdAt"));
                    return row;
                }).collect(Collectors.toList())));
        // {start, limit}: the caller's team, the last invited first, with their earnings and team size
        s.route("/business/team/members", c -> c.page(team(c.store, c.userId()).stream()
                .sorted(Comparator.comparingLong((JsonObject u) -> Store.num(u, "invitedAt")).reversed())
                .map(u -> {
                    JsonObject row = new JsonObject();
                    for (String f : List.of("id", "cellphone", "nickname", "invitedAt")) {
                        row.add(f, u.get(f));
                    }
                    row.addProperty("earnings", UserRoutes.earnings(c.store, Store.num(u, "id")));
                    row.addProperty("members", team(c.store, Store.num(u, "id")).size());
                    return row;
                }).collect(Collectors.toList())));
        // {type, start, limit}: by the cost of the team's orders paid in the time
        s.route("/business/rankings/earning", c -> {
            long[] time = time(c);
            return ranking(c, "amount", id -> paidOrders(c.store, id).stream()
                    .filter(o -> within(Store.num(o, "createdAt"), time)).mapToLong(o -> Store.num(o, "cost")).sum());
        });
        // {type, start, limit}: by the members invited in the time
        s.route("/business/rankings/member", c -> {
            long[] time = time(c);
            return ranking(c, "members", id -> team(c.store, id).stream()
                    .filter(u -> within(Store.num(u, "invitedAt"), time)).count());
        });
        // {bankId, bankCardNum, areaId, bankName, code}: binds the card, or replaces the one bound
        s.route("/business/bank-card/bind", c -> {
            JsonObject card = new JsonObject();
            for (String f : List.of("bankId", "bankCardNum", "areaId", "bankName")) {
                card.addProperty(f, c.need(f));
            }
            if (!c.store.takeCode(Store.str(c.user, "cellphone"), c.str("code"))) {
                throw c.fail(403, "验证码错误");
            }
            card.addProperty("boundAt", System.currentTimeMillis() / 1000);
            JsonObject bound = c.store.first("bankCards", b -> Store.num(b, "userId") == c.userId());
            if (bound == null) {
                card.addProperty("userId", c.userId());
                return c.store.add("bankCards", card);
            }
            card.entrySet().forEach(e -> bound.add(e.getKey(), e.getValue()));
            return bound;
        });
        s.route("/business/bank-card/detail", c -> {
            JsonObject bound = c.store.first("bankCards", b -> Store.num(b, "userId") == c.userId());
            if (bound == null) {
                throw c.fail(404, "尚未绑定银行卡");
            }
            return bound;
        });
    }

    /** The users this user invited. */
    static List<JsonObject> team(Store store, long userId) {
        return store.find("users", u -> Store.num(u, "inviterId") == userId);
    }

    /** The paid orders (status >= 2) of the users this user invited. */
    static List<JsonObject> paidOrders(Store store, long userId) {
        List<Long> team = team(store, userId).stream().map(u -> Store.num(u, "id")).collect(Collectors.toList());
        return store.find("orders", o -> team.contains(Store.num(o, "userId")) && Store.num(o, "status") >= 2);
    }

    /** The `type` field's time in epoch seconds, [from, to): 1 yesterday, 2 last month. */
    private static long[] time(Server.Call c) {
        long type = c.num("type", 0);
        if (type != 1 && type != 2) {
            throw c.fail(400, "参数错误：type");
        }
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today.minusDays(1) : today.withDayOfMonth(1).minusMonths(1);
        LocalDate to = type == 1 ? today : today.withDayOfMonth(1);
        ZoneId zone = ZoneId.systemDefault();
        return new long[] {from.atStartOfDay(zone).toEpochSecond(), to.atStartOfDay(zone).toEpochSecond()};
    }

    private static boolean within(long at, long[] time) {
        return at >= time[0] && at < time[1];
    }

    /** The users with a score above 0, highest first (the lower id first on a tie), ranked from 1. */
    private static JsonObject ranking(Server.Call c, String field, ToLongFunction<Long> score) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : c.store.all("users")) {
            long value = score.applyAsLong(Store.num(u, "id"));
            if (value > 0) {
                JsonObject row = new JsonObject();
                row.add("cellphone", u.get("cellphone"));
                row.add("nickname", u.get("nickname"));
                row.addProperty(field, value);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -Store.num(r, field)));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
        }
        return c.page(rows);
    }
}
