// Stand-in for the app's backend: health management. The risk evaluation averages a user's blood
// pressure and blood sugar (by period) over the last 30 days of readings. An intervention plan
// {id, userId (whose plan), title, type (1 once, 2 daily), noticeTime (epoch s), nickname (of who
// set it), deleted}; a seed plan gives `day` and `time` instead of noticeTime, as readings do.
// The process of a month: the days on which the user's plans remind.
package com.calrorix.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalDouble;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class ManagementRoutes implements Server.Routes {

    @Override
    public void register(Server s) {
        // {userId}: {blood_pressure{systolic, diastolic}, blood_sugar{before, after, two_hour}}, 0 for none
        s.route("/health-management/risk-evaluation", c -> {
            long userId = Store.num(c.targetUser(), "id");
            long since = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<JsonObject> readings = c.store.find("readings", r -> Store.num(r, "userId") == userId
                    && Store.num(r, "measuredAt") >= since);
            JsonObject pressure = new JsonObject();
            for (String f : List.of("systolic", "diastolic")) {
                pressure.addProperty(f, mean(readings, r -> "blood_pressure".equals(Store.str(r, "type")), f));
            }
            JsonObject sugar = new JsonObject();
            for (String period : List.of("before", "after", "two_hour")) {
                sugar.addProperty(period, mean(readings, r -> "blood_sugar".equals(Store.str(r, "type"))
                        && period.equals(Store.str(r, "period")), "value"));
            }
            JsonObject data = new JsonObject();
            data.add("blood_pressure", pressure);
            data.add("blood_sugar", sugar);
            return data;
        });
        // {userId}: that user's plans, by reminding time
        s.route("/health-management/plan-list", c -> {
            long userId = Store.num(c.targetUser(), "id");
            return c.page(plans(c.store, p -> Store.num(p, "userId") == userId).stream()
                    .sorted(Comparator.comparingLong(p -> Store.num(p, "noticeTime"))).collect(Collectors.toList()));
        });
        // {title, type, noticeTime}: a plan of the caller's own, set by the caller
        s.route("/health-management/create-plan", c -> {
            JsonObject plan = new JsonObject();
            plan.addProperty("userId", c.userId());
            fill(c, plan);
            String nickname = Store.str(c.user, "nickname");
            plan.addProperty("nickname", nickname == null || nickname.isEmpty()
                    ? Store.str(c.user, "cellphone") : nickname);
            return c.store.add("plans", plan);
        });
        // {planId, title, type, noticeTime}
        s.route("/health-management/update-plan", c -> {
            JsonObject plan = plan(c);
            fill(c, plan);
            return plan;
        });
        // {planId}
        s.route("/health-management/delete-plan", c -> {
            plan(c).addProperty("deleted", 1);
            return null;
        });
        // {userId, month "yyyy-MM"}: the days ("yyyy-MM-dd") of the month on which that user's plans remind
        s.route("/health-management/process", c -> {
            long userId = Store.num(c.targetUser(), "id");
            YearMonth month;
            try {
                month = YearMonth.parse(c.need("month"));
            } catch (DateTimeParseException e) {
                throw c.fail(400, "月份格式错误");
            }
            TreeSet<LocalDate> days = new TreeSet<>();
            for (JsonObject p : plans(c.store, p -> Store.num(p, "userId") == userId)) {
                LocalDate day = Instant.ofEpochSecond(Store.num(p, "noticeTime")).atZone(ZoneId.systemDefault())
                        .toLocalDate();
                if (Store.num(p, "type") == 2) {
                    for (LocalDate d = day.isBefore(month.atDay(1)) ? month.atDay(1) : day;
                            !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                        days.add(d);
                    }
                } else if (YearMonth.from(day).equals(month)) {
                    days.add(day);
                }
            }
            return c.page(days.stream().map(LocalDate::toString).collect(Collectors.toList()));
        });
    }

    /** The mean of the field over the matching readings, to one decimal; 0 when none match. */
    private static double mean(List<JsonObject> readings, Predicate<JsonObject> p, String field) {
        OptionalDouble mean = readings.stream().filter(p).mapToDouble(r -> r.get(field).getAsDouble()).average();
        return Math.round(mean.orElse(0) * 10) / 10.0;
    }

    /** The plans not deleted that match; a seed plan's day and time become its noticeTime. */
    private static List<JsonObject> plans(Store store, Predicate<JsonObject> p) {
        List<JsonObject> plans = store.find("plans", plan -> Store.num(plan, "deleted") == 0 && p.test(plan));
        for (JsonObject plan : plans) {
            if (!plan.has("noticeTime")) {
                plan.addProperty("noticeTime", LocalDate.now().plusDays(Store.num(plan, "day"))
                        .atTime(LocalTime.parse(Store.str(plan, "time"))).atZone(ZoneId.systemDefault())
                        .toEpochSecond());
            }
        }
        return plans;
    }

    /** The plan that the call's planId names. */
    private static JsonObject plan(Server.Call c) {
        long id = c.num("planId", 0);
        List<JsonObject> plans = plans(c.store, p -> Store.num(p, "id") == id);
        if (plans.isEmpty()) {
            throw c.fail(404, "该计划不存在");
        }
        return plans.get(0);
    }

    /** Sets the plan's title, type and noticeTime from the call. */
    private static void fill(Server.Call c, JsonObject plan) {
        String title = c.need("title");
        long type = c.num("type", 0);
        if (type != 1 && type != 2) {
            throw c.fail(400, "提醒类型错误");
        }
        plan.addProperty("title", title);
        plan.addProperty("type", type);
        c.need("noticeTime");
        plan.addProperty("noticeTime", c.num("noticeTime", 0));
    }
}
