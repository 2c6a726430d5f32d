// Stand-in for the app's backend: the reports made from the band's readings (the seed's "readings",
// one type each: heartrate, blood_pressure, blood_sugar, exercise, sleeping): the report types, the
// latest reading of each type, a day's readings, a month's days and a year's months put together,
// today's heart rate by the hour and the average of the last seven nights.
// The types are the seed's "reportTypes" {type, name, status (1 shown)}.
package com.calrorix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

class ReportRoutes implements Server.Routes {
    /** A blood sugar reading's periods, each a slot of the app's BloodSugarReport. */
    private static final List<String> PERIODS = List.of("unknown", "before", "after", "two_hour");
    /** The values that readings put together average; exercise adds up its days' totals. */
    private static final Map<String, List<String>> VALUES = Map.of(
            "heartrate", List.of("heartrate"),
            "blood_pressure", List.of("systolic", "diastolic", "pulse"),
            "exercise", List.of("stepcount", "distance", "calories"),
            "sleeping", List.of("duration", "deep", "recovery", "minhr", "maxhr", "avehr", "lightSleepTime",
                    "deepSleepTime", "activeTime", "activeCount"));
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    @Override
    public void register(Server s) {
        // {[userId]}: the types of report; the app shows those with status 1
        s.route("/report/types", c -> {
            JsonObject data = new JsonObject();
            data.add("list", toArray(c.store.all("reportTypes")));
            return data;
        });
        // {reportTypes: JSON array text, [userId], [time "yyyy-MM-dd HH:mm:ss"]}: each type with its
        // latest reading (at or before time), null when none; no item for a user with no readings
        s.route("/report/current", c -> {
            List<JsonObject> mine = readings(c, subject(c));
            long until = c.str("time") == null || c.str("time").isEmpty() ? Long.MAX_VALUE : epoch(c);
            List<JsonObject> items = new ArrayList<>();
            for (String type : types(c)) {
                JsonObject latest = mine.stream().filter(r -> type.equals(Store.str(r, "type"))
                        && Store.num(r, "measuredAt") <= until).reduce((a, b) -> b).orElse(null);
                items.add(item(c, type, "report", latest == null ? JsonNull.INSTANCE : report(latest)));
            }
            return c.page(mine.isEmpty() ? List.of() : items);
        });
        // {reportTypes, date "yyyy-M-d", [userId]}: the day's readings
        s.route("/report/daily", c -> {
            LocalDate day = date(c, "date", 3);
            return reports(c, day, day.plusDays(1), null);
        });
        // {reportTypes, month "yyyy-M", [userId]}: one report a day (sleeping: the nights)
        s.route("/report/monthly", c -> {
            LocalDate first = date(c, "month", 2);
            return reports(c, first, first.plusMonths(1), DAY);
        });
        // {reportTypes, year "yyyy", [userId]}: one report a month
        s.route("/report/yearly", c -> {
            LocalDate first = date(c, "year", 1);
            return reports(c, first, first.plusYears(1), MONTH);
        });
        // {[userId]}: today's heart rate, the mean of each hour that has readings
        s.route("/report/hourly/heartrate", c -> {
            Map<Integer, List<JsonObject>> hours = new TreeMap<>();
            for (JsonObject r : readings(c, subject(c))) {
                LocalDateTime at = local(r);
                if ("heartrate".equals(Store.str(r, "type")) && at.toLocalDate().equals(LocalDate.now())) {
                    hours.computeIfAbsent(at.getHour(), h -> new ArrayList<>()).add(r);
                }
            }
            List<JsonObject> points = new ArrayList<>();
            hours.forEach((hour, rs) -> {
                JsonObject p = new JsonObject();
                p.addProperty("hour", hour);
                p.addProperty("heartrate", Math.round(mean(rs, "heartrate")));
                points.add(p);
            });
            return c.page(points);
        });
        // {[userId]}: the nights of the last seven days: minutes asleep, deep and recovery (%)
        s.route("/report/seven-days/sleeping/avg", c -> {
            long from = LocalDate.now().minusDays(6).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<JsonObject> nights = readings(c, subject(c)).stream().filter(r -> "sleeping".equals(Store.str(r, "type"))
                    && Store.num(r, "measuredAt") >= from).collect(Collectors.toList());
            JsonObject avg = new JsonObject();
            avg.addProperty("duration", Math.round(mean(nights, "duration")));
            avg.addProperty("deep", round(mean(nights, "deep")));
            avg.addProperty("recovery", round(mean(nights, "recovery")));
            return avg;
        });
    }

    /** The id of the user the call asks about: the caller, or one whose readings the caller follows. */
    private static long subject(Server.Call c) {
        long id = Store.num(c.targetUser(), "id");
        if (id != c.userId() && c.store.first("relations", r -> Store.num(r, "userId") == c.userId()
                && Store.num(r, "targetId") == id && Store.num(r, "status") == 1) == null) {
            throw c.fail(403, "无权查看该用户的数据");
        }
        return id;
    }

    /** The user's readings, oldest first. */
    private static List<JsonObject> readings(Server.Call c, long userId) {
        return c.store.find("readings", r -> Store.num(r, "userId") == userId).stream()
                .sorted(Comparator.comparingLong(r -> Store.num(r, "measuredAt"))).collect(Collectors.toList());
    }

    /** The types that the reportTypes field names, as a JSON array. */
    private static List<String> types(Server.Call c) {
        List<String> known = c.store.all("reportTypes").stream().map(t -> Store.str(t, "type")).collect(Collectors.toList());
        List<String> types = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(c.need("reportTypes")).getAsJsonArray()) {
                types.add(e.getAsString());
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw c.fail(400, "参数格式错误：reportTypes");
        }
        for (String type : types) {
            if (!known.contains(type)) {
                throw c.fail(400, "未知的报表类型：" + type);
            }
        }
        return types;
    }

    /** {type, name, status, key: value}. */
    private static JsonObject item(Server.Call c, String type, String key, JsonElement value) {
        JsonObject item = c.store.first("reportTypes", t -> type.equals(Store.str(t, "type"))).deepCopy();
        item.add(key, value);
        return item;
    }

    /**
     * Each type with the reports of the readings in [from, to): one a reading when byLabel is null
     * (blood sugar in its period's slot), else one for each label (day or month) that has readings,
     * except a month's nights, which are the readings themselves; measuredAt is the label then.
     */
    private static JsonObject reports(Server.Call c, LocalDate from, LocalDate to, DateTimeFormatter byLabel) {
        List<JsonObject> mine = readings(c, subject(c));
        JsonArray list = new JsonArray();
        for (String type : types(c)) {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            JsonArray reports = new JsonArray();
            for (JsonObject r : mine) {
                LocalDate day = local(r).toLocalDate();
                if (!type.equals(Store.str(r, "type")) || day.isBefore(from) || !day.isBefore(to)) {
                    continue;
                }
                if (byLabel == null && !type.equals("blood_sugar") || byLabel == DAY && type.equals("sleeping")) {
                    reports.add(report(r));
                } else {
                    groups.computeIfAbsent(byLabel == null ? Store.str(r, "measuredAt") : byLabel.format(day),
                            k -> new ArrayList<>()).add(r);
                }
            }
            groups.forEach((label, rs) -> {
                JsonObject together = together(type, rs);
                together.add("measuredAt", byLabel == null ? rs.get(0).get("measuredAt") : new JsonPrimitive(label));
                reports.add(together);
            });
            list.add(item(c, type, "reports", reports));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Readings of one type put together: means, blood sugar's by period, exercise's days added up. */
    private static JsonObject together(String type, List<JsonObject> rs) {
        JsonObject v = new JsonObject();
        if (type.equals("blood_sugar")) {
            for (String period : PERIODS) {
                List<JsonObject> of = rs.stream().filter(r -> period.equals(Store.str(r, "period"))).collect(Collectors.toList());
                v.add(period, of.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(round(mean(of, "value"))));
            }
        } else if (type.equals("exercise")) {
            // a day's totals are its latest reading
            Map<LocalDate, JsonObject> days = new LinkedHashMap<>();
            rs.forEach(r -> days.put(local(r).toLocalDate(), r));
            for (String f : VALUES.get(type)) {
                v.addProperty(f, round(days.values().stream().mapToDouble(r -> r.get(f).getAsDouble()).sum()));
            }
        } else {
            for (String f : VALUES.get(type)) {
                v.addProperty(f, round(mean(rs, f)));
            }
        }
        return v;
    }

    /** A reading as the app's report: its values and measuredAt; a night also its start and end. */
    private static JsonObject report(JsonObject r) {
        JsonObject v = r.deepCopy();
        for (String f : List.of("userId", "type", "day", "time")) {
            v.remove(f);
        }
        if ("sleeping".equals(Store.str(r, "type"))) {
            v.addProperty("starttime", Store.num(r, "measuredAt") - Store.num(r, "duration") * 60);
            v.addProperty("endtime", Store.num(r, "measuredAt"));
        }
        return v;
    }

    private static double mean(List<JsonObject> rs, String field) {
        return rs.stream().mapToDouble(r -> r.get(field).getAsDouble()).average().orElse(0);
    }

    private static double round(double x) {
        return Math.round(x * 10) / 10.0;
    }

    private static LocalDateTime local(JsonObject r) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(Store.num(r, "measuredAt")), ZoneId.systemDefault());
    }

    /** The time field, in epoch seconds. */
    private static long epoch(Server.Call c) {
        try {
            return LocalDateTime.parse(c.str("time"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeException e) {
            throw c.fail(400, "参数格式错误：time");
        }
    }

    /** The first day of the date ("yyyy-M-d"), month ("yyyy-M") or year ("yyyy") that the field holds. */
    private static LocalDate date(Server.Call c, String field, int parts) {
        String[] p = c.need(field).split("-");
        try {
            if (p.length != parts) {
                throw new NumberFormatException();
            }
            return LocalDate.of(Integer.parseInt(p[0]), parts > 1 ? Integer.parseInt(p[1]) : 1,
                    parts > 2 ? Integer.parseInt(p[2]) : 1);
        } catch (NumberFormatException | DateTimeException e) {
            throw c.fail(400, "参数格式错误：" + field);
        }
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }
}
