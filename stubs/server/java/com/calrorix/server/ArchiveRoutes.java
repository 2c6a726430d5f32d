// Stand-in for the app's backend: the health archives. Daily and weekly reports are worked out from
// the user's readings; gene and examination reports are seeded documents of their user
// ("geneReports": {id, userId, createdAt, attachment, items [{id, rate, field {id, name, nameEn,
// rate (the average), desc}}]}; "examReports": {id, userId, createdAt, attachment, categories
// [{name, details [{field, value, unit, low, high}]}]}). The push switches are the user's
// noticeSwitch: the pushes switched off, 1 daily, 2 weekly. A report sent by mail is kept in
// "mails". Grades use the app's codes (getGrade): 1 正常, 2 不足, 3 过多, 4 严重异常.
package com.calrorix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Serves the health-archive routes: daily and weekly reports worked out on request from the user's
 * "readings", and lists, details, attachments and mails of the stored gene and examination
 * reports. Each read route first resolves its user through visible, which lets the caller see
 * themselves or a user they hold a relation of status 1 toward, then filters records by that
 * user's id. The daily and weekly builders fill a "reports" object with one entry per reading type
 * found in the period, grade averages through grade and its per-measure wrappers, and fail with
 * 404 when no type has readings. The push switches edit the caller's noticeSwitch array in place,
 * and a mail is only recorded in "mails" and logged.
 */
class ArchiveRoutes implements Server.Routes {
    /**
     * The values that switches puts into or takes out of noticeSwitch, which lists the pushes that
     * are switched off.
     */
    private static final int DAILY = 1, WEEKLY = 2;
    /** Steps a day that count as the day's task done. */
    private static final int STEP_TARGET = 10000;
    private static final String REPORT_PDF = "/download/report.pdf";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Indexed directly by the grade codes 1 to 4 (index 0 is unused); grade appends the entry to
     * the measure's name.
     */
    private static final String[] ADVICE = {"", "正常，请继续保持", "偏低，请注意调整", "偏高，请注意调整", "严重异常，请尽快就医"};
    /**
     * Indexed by examGrade's codes 1 to 5 (index 0 is unused); examAdvice appends the entry to an
     * item's field name.
     */
    private static final String[] EXAM_LEVELS = {"", "低", "偏低", "正常", "偏高", "高"};

    @Override
    public void register(Server s) {
        // Each call registers two routes, path/open and path/close.
        switches(s, "/health-profile/daily-push", DAILY);
        switches(s, "/health-profile/week-report", WEEKLY);
        // {userId, start, limit (the window's end)}: the days that have readings, newest first, made at the day's last reading
        s.route("/health-profile/daily-push/list", c -> {
            long id = Store.num(visible(c), "id");
            // The key is the reading's local day, and a day's createdAt is the latest measuredAt
            // among its readings.
            return c.window(reports(c.store, id, r -> day(r), r -> Store.num(r, "measuredAt")));
        });
        // {userId, date yyyy-MM-dd}
        s.route("/health-profile/daily-push", c -> {
            JsonObject user = visible(c);
            // date answers 400 when the text is not ISO yyyy-MM-dd.
            LocalDate day = date(c, c.need("date"));
            return daily(c, user, day);
        });
        // {userId, start, limit (the window's end)}: the weeks (from Monday) that have readings, newest first
        s.route("/health-profile/week-report/list", c -> {
            long id = Store.num(visible(c), "id");
            // The key is the week's Monday, and createdAt is that Monday's start in epoch seconds,
            // so every reading of a week gives the same value and merge keeps it.
            return c.window(reports(c.store, id, r -> monday(day(r)), r -> epoch(monday(day(r)))));
        });
        // {userId, weekTime}: weekTime is a day of the week, yyyy-MM-dd or epoch seconds
        s.route("/health-profile/week-report", c -> {
            JsonObject user = visible(c);
            String weekTime = c.need("weekTime");
            // An all-digit weekTime is read as epoch seconds and turned into a local day, anything
            // else is parsed as yyyy-MM-dd; either way the day moves back to its Monday, so a
            // Thursday gives the Monday three days before.
            LocalDate monday = monday(weekTime.matches("\\d+") ? day(c.num("weekTime", 0)) : date(c, weekTime));
            return weekly(c, user, monday);
        });
        // {userId}: the items of the user's newest gene report; warning counts those above the average
        s.route("/health-profile/gene-report/list", c -> {
            // newest picks the report with the largest createdAt, or gives null, in which case the
            // page is empty with warning 0 and an empty attachment.
            JsonObject report = newest(c.store, "geneReports", Store.num(visible(c), "id"));
            List<JsonObject> items = new ArrayList<>();
            if (report != null) {
                report.getAsJsonArray("items").forEach(i -> items.add(geneItem(i.getAsJsonObject())));
            }
            // A multiple above 1 means the item's rate exceeds the field's average rate: rate 0.3
            // against average 0.2 gives 1.5 and counts, while exactly 1.0 does not.
            int warning = (int) items.stream().filter(i -> i.get("multiple").getAsDouble() > 1).count();
            return c.page(items, warning, report == null ? "" : url(s, report));
        });
        // {userId, reportId}: one item of that user's gene reports
        s.route("/health-profile/gene-report/detail", c -> {
            JsonObject user = visible(c);
            // reportId is compared with item ids inside the reports, not with report ids; a
            // missing reportId gives 0.
            long itemId = c.num("reportId", 0);
            // Every gene report of the user is searched, and the first item with a matching id is
            // returned.
            for (JsonObject report : c.store.find("geneReports", r -> Store.num(r, "userId") == Store.num(user, "id"))) {
                for (JsonElement i : report.getAsJsonArray("items")) {
                    if (Store.num(i.getAsJsonObject(), "id") == itemId) {
                        JsonObject item = geneItem(i.getAsJsonObject());
                        // The detail drops rule (the field's name) and carries the whole stored
                        // field object in its place.
                        item.remove("rule");
                        item.add("field", i.getAsJsonObject().get("field"));
                        item.add("user", UserRoutes.view(c.store, user));
                        return item;
                    }
                }
            }
            // Also reached when the id belongs to an item of another user's report, since only
            // this user's reports are searched.
            throw c.fail(404, "该检测项目不存在");
        });
        // {userId}
        s.route("/health-profile/gene-report/attachment", c -> {
            JsonObject data = new JsonObject();
            // need answers 404 with the message when the user has no gene report; url makes a
            // relative attachment path absolute.
            data.addProperty("attachment", url(s, need(c, "geneReports", "暂无基因检测报告")));
            return data;
        });
        // {email, userId}
        s.route("/health-profile/gene-report/send", c -> mail(c, s, "geneReports", "基因检测报告"));
        // {userId}: the categories of the newest examination with their levels (0 偏低 1 正常
        // 2 偏高 3 高 4 异常), and its report as the attachment
        s.route("/health-profile/physical-exam/survey", c -> {
            JsonObject report = newest(c.store, "examReports", Store.num(visible(c), "id"));
            List<JsonObject> survey = new ArrayList<>();
            if (report != null) {
                for (JsonObject category : categories(report)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("field", Store.str(category, "name"));
                    // level folds the grades of all the category's details into one code.
                    item.addProperty("level", level(category));
                    survey.add(item);
                }
            }
            return c.page(survey, 0, report == null ? "" : url(s, report));
        });
        // {userId, start, limit (the window's end)}: the user's examinations, newest first
        s.route("/health-profile/physical-exam/list", c -> {
            JsonObject user = visible(c);
            // Sorted by createdAt, largest first, before the window is cut.
            return c.window(c.store.find("examReports", r -> Store.num(r, "userId") == Store.num(user, "id")).stream()
                    .sorted(Comparator.comparingLong((JsonObject r) -> Store.num(r, "createdAt")).reversed())
                    .map(r -> {
                        JsonObject item = new JsonObject();
                        item.add("id", r.get("id"));
                        item.add("createdAt", r.get("createdAt"));
                        item.add("user", UserRoutes.view(c.store, user));
                        return item;
                    }).collect(Collectors.toList()));
        });
        // {examId}: one examination, each item graded against its range (1 低 2 偏低 3 正常 4 偏高 5 高)
        s.route("/health-profile/physical-exam/detail", c -> {
            // The report is looked up by id alone, so the owner check below is what limits it to
            // the caller and the users they may see.
            JsonObject report = c.store.byId("examReports", c.num("examId", 0));
            // A report of a user the caller may not see gives the same 404 as an id that does not
            // exist.
            if (report == null || !maySee(c, Store.num(report, "userId"))) {
                throw c.fail(404, "体检报告不存在");
            }
            JsonObject data = new JsonObject();
            data.add("user", UserRoutes.view(c.store, c.store.byId("users", Store.num(report, "userId"))));
            JsonArray out = new JsonArray();
            for (JsonObject category : categories(report)) {
                JsonObject o = new JsonObject();
                o.add("name", category.get("name"));
                o.addProperty("advice", examAdvice(category));
                JsonArray details = new JsonArray();
                for (JsonElement e : category.getAsJsonArray("details")) {
                    // The copy keeps the added grade out of the stored record.
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    JsonObject grade = new JsonObject();
                    // The grade goes in as an object {grade}, not as a bare number.
                    grade.addProperty("grade", examGrade(d));
                    d.add("grade", grade);
                    details.add(d);
                }
                o.add("details", details);
                out.add(o);
            }
            data.add("categories", out);
            return data;
        });
        // {email, userId}
        s.route("/health-profile/physical-exam/send", c -> mail(c, s, "examReports", "体检报告"));
        s.file(REPORT_PDF, "/report.pdf");
    }

    /** path/open and path/close take the push (1 daily, 2 weekly) off or onto the caller's list of pushes switched off. */
    private static void switches(Server s, String path, int push) {
        s.route(path + "/open", c -> {
            JsonArray off = c.user.getAsJsonArray("noticeSwitch");
            // noticeSwitch lists the pushes switched off, so opening removes the code; removing a
            // code that is absent changes nothing.
            off.remove(new JsonPrimitive(push));
            return null;
        });
        s.route(path + "/close", c -> {
            JsonArray off = c.user.getAsJsonArray("noticeSwitch");
            // The check keeps the code from being listed twice, so one open always undoes any
            // number of closes.
            if (!off.contains(new JsonPrimitive(push))) {
                off.add(push);
            }
            return null;
        });
    }

    /** The user the call names (userId, else the caller): the caller or a user they follow. */
    private static JsonObject visible(Server.Call c) {
        JsonObject user = c.targetUser();
        // maySee answers 403 here for a user the caller neither is nor follows.
        if (!maySee(c, Store.num(user, "id"))) {
            throw c.fail(403, "无权查看该用户的健康档案");
        }
        return user;
    }

    private static boolean maySee(Server.Call c, long userId) {
        // A relation counts only with the caller as userId, the seen user as targetId and status
        // 1; the caller may always see themselves.
        return userId == c.userId() || c.store.first("relations", r -> Store.num(r, "userId") == c.userId()
                && Store.num(r, "targetId") == userId && Store.num(r, "status") == 1) != null;
    }

    private static LocalDate date(Server.Call c, String text) {
        try {
            // LocalDate.parse takes strict ISO yyyy-MM-dd, so a month or day without its leading
            // zero fails and turns into the 400 below.
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw c.fail(400, "日期格式不正确");
        }
    }

    private static LocalDate day(long epochSecond) {
        // The server's default time zone decides the day, so a reading near midnight can fall on
        // either day depending on where the server runs.
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate day(JsonObject reading) {
        return day(Store.num(reading, "measuredAt"));
    }

    private static LocalDate monday(LocalDate day) {
        // previousOrSame keeps a Monday as it is and moves a Sunday back six days.
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static long epoch(LocalDate day) {
        // The start of the day in the server's default zone; weekly gives endOfWeek as the next
        // Monday's start minus one second.
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** One report per period (key) that has readings, newest first: {userId, createdAt} (the latest createdAt of it). */
    private static List<JsonObject> reports(Store store, long userId, Function<JsonObject, LocalDate> key,
            Function<JsonObject, Long> createdAt) {
        // Kept in reverse key order so the newest period comes first; merge with max leaves each
        // period its largest createdAt.
        Map<LocalDate, Long> made = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject r : store.find("readings", r -> Store.num(r, "userId") == userId)) {
            made.merge(key.apply(r), createdAt.apply(r), Math::max);
        }
        // The period key is dropped: each item carries only userId and createdAt.
        return made.values().stream().map(t -> {
            JsonObject item = new JsonObject();
            item.addProperty("userId", userId);
            item.addProperty("createdAt", t);
            return item;
        }).collect(Collectors.toList());
    }

    /** The user's readings of a type from the day `from` up to, not including, the day `to`, oldest first. */
    private static List<JsonObject> readings(Store store, JsonObject user, String type, LocalDate from, LocalDate to) {
        // The range is half-open, [from, to), and the result is sorted oldest first, so the last
        // element is the latest reading, which daily and weekly rely on.
        return store.find("readings", r -> Store.num(r, "userId") == Store.num(user, "id")
                && type.equals(Store.str(r, "type")) && !day(r).isBefore(from) && day(r).isBefore(to)).stream()
                .sorted(Comparator.comparingLong(r -> Store.num(r, "measuredAt"))).collect(Collectors.toList());
    }

    /** 2 below low, 4 from severe, 3 above high, else 1. */
    static int grade(double value, double low, double high, double severe) {
        // severe is checked first, so a value at or above it gives 4 though it is also above high;
        // high itself is still normal. For heart rate (60, 100, 120): 130 gives 4, 110 gives 3,
        // 100 gives 1, 55 gives 2.
        return value >= severe ? 4 : value > high ? 3 : value < low ? 2 : 1;
    }

    private static int heartGrade(double bpm) {
        return grade(bpm, 60, 100, 120);
    }

    private static int systolicGrade(double mmHg) {
        return grade(mmHg, 90, 139, 180);
    }

    private static int diastolicGrade(double mmHg) {
        return grade(mmHg, 60, 89, 110);
    }

    /** Blood sugar (mmol/L) by when it was measured: fasting, after a meal, two hours after, or unknown. */
    static int sugarGrade(String period, double value) {
        // A null period falls to the default range, as any unknown period does.
        switch (period == null ? "" : period) {
            case "before":
                return grade(value, 3.9, 6.1, 11.1);
            case "after":
                return grade(value, 3.9, 10.0, 16.7);
            case "two_hour":
                return grade(value, 3.9, 7.8, 11.1);
            default:
                return grade(value, 3.9, 11.1, 16.7);
        }
    }

    private static int stepGrade(double steps) {
        // With high and severe at Double.MAX_VALUE, a step count grades 2 below 6000 and 1
        // otherwise.
        return grade(steps, 6000, Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /** Deep sleep degree and recovery (%) of a night. */
    private static int deepGrade(double percent) {
        // Both sleep measures grade 2 under their low bound (15 or 60) and 1 otherwise.
        return grade(percent, 15, 100, Double.MAX_VALUE);
    }

    private static int recoveryGrade(double percent) {
        return grade(percent, 60, 100, Double.MAX_VALUE);
    }

    /** {grade, advice}; the weekly beans name the advice "device". */
    private static JsonObject grade(int grade, String what, String adviceKey) {
        JsonObject g = new JsonObject();
        g.addProperty("grade", grade);
        // The text is the measure's name followed by the grade's advice, so grade 3 on "心率" gives
        // "心率偏高，请注意调整".
        g.addProperty(adviceKey, what + ADVICE[grade]);
        return g;
    }

    private static double avg(List<JsonObject> rs, String field) {
        // An empty list averages to 0.
        return rs.stream().mapToDouble(r -> r.get(field).getAsDouble()).average().orElse(0);
    }

    private static double round1(double v) {
        // Rounds half up to one decimal: 2.345 gives 23.45, then 23, then 2.3; 1.25 gives 12.5,
        // then 13, then 1.3.
        return Math.round(v * 10) / 10.0;
    }

    /** The report of a day: each kind of reading that day has, with grades and advice. */
    private static JsonObject daily(Server.Call c, JsonObject user, LocalDate day) {
        LocalDate next = day.plusDays(1);
        JsonObject reports = new JsonObject();
        List<JsonObject> hr = readings(c.store, user, "heartrate", day, next);
        if (!hr.isEmpty()) {
            // The readings with the lowest and highest heart rate, whose times are given as
            // minTime and maxTime.
            JsonObject min = hr.stream().min(Comparator.comparingLong(r -> Store.num(r, "heartrate"))).get();
            JsonObject max = hr.stream().max(Comparator.comparingLong(r -> Store.num(r, "heartrate"))).get();
            // The average is rounded before grading, so an average of 100.4 becomes 100 and grades
            // 1.
            long avg = Math.round(avg(hr, "heartrate"));
            JsonObject o = new JsonObject();
            o.addProperty("avg", avg);
            o.addProperty("min", Store.num(min, "heartrate"));
            o.addProperty("max", Store.num(max, "heartrate"));
            o.addProperty("count", hr.size());
            // These two times are multiplied by 1000 into milliseconds, while the other measuredAt
            // fields of the daily report stay in seconds.
            o.addProperty("minTime", Store.num(min, "measuredAt") * 1000);
            o.addProperty("maxTime", Store.num(max, "measuredAt") * 1000);
            o.add("grade", grade(heartGrade(avg), "心率", "advice"));
            reports.add("heartrate", o);
        }
        List<JsonObject> ex = readings(c.store, user, "exercise", day, next);
        if (!ex.isEmpty()) {
            // The latest exercise reading of the day supplies all its figures.
            JsonObject last = ex.get(ex.size() - 1);
            JsonObject o = new JsonObject();
            o.addProperty("stepcount", Store.num(last, "stepcount"));
            o.addProperty("calories", Store.num(last, "calories"));
            // The distance is divided by 1000 and kept to one decimal: 5234 gives 5.2.
            o.addProperty("distance", round1(Store.num(last, "distance") / 1000.0));
            // Integer percent of STEP_TARGET, truncated and not capped: 7543 steps give 75, and
            // 12000 give 120.
            o.addProperty("percent", Store.num(last, "stepcount") * 100 / STEP_TARGET);
            o.addProperty("measuredAt", Store.num(last, "measuredAt"));
            reports.add("exercise", o);
        }
        List<JsonObject> sleep = readings(c.store, user, "sleeping", day, next);
        if (!sleep.isEmpty()) {
            // the night that ended this day; deep and recovery in minutes (deep and light sleep), as
            // the app shows them against the duration
            JsonObject night = sleep.get(sleep.size() - 1);
            JsonObject o = new JsonObject();
            o.addProperty("duration", Store.num(night, "duration"));
            o.addProperty("deep", Store.num(night, "deepSleepTime"));
            o.addProperty("recovery", Store.num(night, "lightSleepTime"));
            for (String f : List.of("deepSleepTime", "lightSleepTime", "activeTime", "activeCount", "measuredAt")) {
                o.addProperty(f, Store.num(night, f));
            }
            o.addProperty("endtime", Store.num(night, "measuredAt"));
            o.addProperty("date", day.toString());
            // The grades read the night's stored "deep" and "recovery" percentages, not the
            // minutes put under "deep" and "recovery" above.
            o.add("deepGrade", grade(deepGrade(Store.num(night, "deep")), "深睡", "advice"));
            o.add("recoveryGrade", grade(recoveryGrade(Store.num(night, "recovery")), "睡眠恢复度", "advice"));
            reports.add("sleeping", o);
        }
        List<JsonObject> bp = readings(c.store, user, "blood_pressure", day, next);
        if (!bp.isEmpty()) {
            // Systolic and diastolic are averaged separately and rounded, and the rounded values
            // are graded.
            long systolic = Math.round(avg(bp, "systolic"));
            long diastolic = Math.round(avg(bp, "diastolic"));
            JsonObject o = new JsonObject();
            o.addProperty("systolic", systolic);
            o.addProperty("diastolic", diastolic);
            // measuredAt is that of the day's latest pressure reading.
            o.addProperty("measuredAt", Store.num(bp.get(bp.size() - 1), "measuredAt"));
            o.add("systolicGrade", grade(systolicGrade(systolic), "收缩压", "advice"));
            o.add("diastolicGrade", grade(diastolicGrade(diastolic), "舒张压", "advice"));
            reports.add("blood_pressure", o);
        }
        List<JsonObject> sugar = readings(c.store, user, "blood_sugar", day, next);
        if (!sugar.isEmpty()) {
            JsonObject last = sugar.get(sugar.size() - 1);
            JsonObject o = new JsonObject();
            o.add("value", last.get("value"));
            // The reading's period is passed on under the name "type".
            o.add("type", last.get("period"));
            o.addProperty("measuredAt", Store.num(last, "measuredAt"));
            o.add("grade", grade(sugarGrade(Store.str(last, "period"), last.get("value").getAsDouble()), "血糖", "advice"));
            reports.add("blood_sugar", o);
        }
        // A day with no reading of any of the five types answers 404.
        if (reports.size() == 0) {
            throw c.fail(404, "当天没有健康数据");
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", day.toString());
        data.add("user", UserRoutes.view(c.store, user));
        data.add("reports", reports);
        return data;
    }

    /** The report of the week from monday: figures, grades, advice and a chart point a day for each kind. */
    private static JsonObject weekly(Server.Call c, JsonObject user, LocalDate monday) {
        // The week runs from its Monday up to, not including, the next Monday.
        LocalDate next = monday.plusDays(7);
        JsonObject reports = new JsonObject();
        List<JsonObject> bp = readings(c.store, user, "blood_pressure", monday, next);
        if (!bp.isEmpty()) {
            JsonObject o = new JsonObject();
            // Unlike the daily report, the averages are graded unrounded: an average systolic of
            // 139.4 grades 3 here, while daily rounds it to 139 and grades 1.
            JsonObject sys = pressure(bp, "systolic", 139, systolicGrade(avg(bp, "systolic")), "收缩压");
            JsonObject dia = pressure(bp, "diastolic", 89, diastolicGrade(avg(bp, "diastolic")), "舒张压");
            // The number of distinct days that have a pressure reading.
            o.addProperty("count", bp.stream().map(ArchiveRoutes::day).distinct().count());
            o.add("systolic", sys);
            o.add("diastolic", dia);
            // Warnings of both fields over the number of readings, so a reading high in both
            // counts twice: 3 systolic and 1 diastolic warnings over 4 readings give 1.0.
            o.addProperty("frequency", round1((Store.num(sys, "warning") + Store.num(dia, "warning")) / (double) bp.size()));
            // The two advices are joined with a full-width semicolon and end with a full-width
            // full stop.
            o.addProperty("advice", Store.str(sys.getAsJsonObject("grade"), "device") + "；"
                    + Store.str(dia.getAsJsonObject("grade"), "device") + "。");
            o.add("chart", chart(bp, (point, rs) -> {
                point.addProperty("systolic", Math.round(avg(rs, "systolic")));
                point.addProperty("diastolic", Math.round(avg(rs, "diastolic")));
            }));
            reports.add("blood_pressure", o);
        }
        List<JsonObject> hr = readings(c.store, user, "heartrate", monday, next);
        if (!hr.isEmpty()) {
            // The average is rounded before it is graded, as in the daily report.
            long avg = Math.round(avg(hr, "heartrate"));
            JsonObject o = new JsonObject();
            o.addProperty("min", hr.stream().mapToLong(r -> Store.num(r, "heartrate")).min().getAsLong());
            o.addProperty("max", hr.stream().mapToLong(r -> Store.num(r, "heartrate")).max().getAsLong());
            o.addProperty("avg", avg);
            // lowWarning counts grade 2 readings, and highWarning counts grades 3 and 4 together.
            o.addProperty("lowWarning", hr.stream().filter(r -> heartGrade(Store.num(r, "heartrate")) == 2).count());
            o.addProperty("highWarning", hr.stream().filter(r -> heartGrade(Store.num(r, "heartrate")) > 2).count());
            o.addProperty("count", hr.size());
            JsonObject grade = grade(heartGrade(avg), "心率", "device");
            o.add("grade", grade);
            o.add("advice", grade.get("device"));
            o.add("chart", chart(hr, (point, rs) -> point.addProperty("heartrate", Math.round(avg(rs, "heartrate")))));
            reports.add("heartrate", o);
        }
        List<JsonObject> ex = readings(c.store, user, "exercise", monday, next);
        if (!ex.isEmpty()) {
            // a day's last reading holds its totals
            List<JsonObject> days = new ArrayList<>(ex.stream().collect(Collectors.toMap(ArchiveRoutes::day, r -> r,
                    (a, b) -> b, TreeMap::new)).values());
            JsonObject steps = new JsonObject();
            // days holds one reading per day, the latest, since toMap keeps the later of two
            // readings and the list is oldest first; the TreeMap orders days ascending.
            steps.addProperty("reachDays", days.stream().filter(r -> Store.num(r, "stepcount") >= STEP_TARGET).count());
            steps.addProperty("sum", days.stream().mapToLong(r -> Store.num(r, "stepcount")).sum());
            steps.addProperty("max", days.stream().mapToLong(r -> Store.num(r, "stepcount")).max().getAsLong());
            steps.addProperty("min", days.stream().mapToLong(r -> Store.num(r, "stepcount")).min().getAsLong());
            // Graded on the average over the days that have readings, not over all seven.
            steps.add("grade", grade(stepGrade(avg(days, "stepcount")), "运动量", "device"));
            JsonObject o = new JsonObject();
            o.addProperty("calories", days.stream().mapToDouble(r -> r.get("calories").getAsDouble()).sum());
            // Summed, divided by 1000 and rounded to a whole number, where the daily report keeps
            // one decimal.
            o.addProperty("distance", Math.round(days.stream().mapToDouble(r -> r.get("distance").getAsDouble()).sum() / 1000));
            o.add("stepcount", steps);
            // Each day has only its latest reading in days, so rs.get(0) is that day's figure.
            o.add("chart", chart(days, (point, rs) -> point.addProperty("stepcount", Store.num(rs.get(0), "stepcount"))));
            reports.add("exercise", o);
        }
        List<JsonObject> sugar = readings(c.store, user, "blood_sugar", monday, next);
        if (!sugar.isEmpty()) {
            JsonObject o = new JsonObject();
            List<String> advice = new ArrayList<>();
            for (String period : List.of("before", "after", "two_hour")) {
                // A reading whose period is none of the three (or null) shows in the chart but in
                // no period's figures.
                List<JsonObject> rs = sugar.stream().filter(r -> period.equals(Store.str(r, "period"))).collect(Collectors.toList());
                JsonObject p = new JsonObject();
                // A period without readings gives 0 for max, min and avg, no grade and no advice.
                p.addProperty("max", rs.stream().mapToDouble(r -> r.get("value").getAsDouble()).max().orElse(0));
                p.addProperty("min", rs.stream().mapToDouble(r -> r.get("value").getAsDouble()).min().orElse(0));
                p.addProperty("avg", round1(avg(rs, "value")));
                p.addProperty("lowWarning", rs.stream().filter(r -> sugarGrade(period, r.get("value").getAsDouble()) == 2).count());
                p.addProperty("highWarning", rs.stream().filter(r -> sugarGrade(period, r.get("value").getAsDouble()) > 2).count());
                if (!rs.isEmpty()) {
                    String what = period.equals("before") ? "空腹血糖" : period.equals("after") ? "餐后血糖" : "餐后两小时血糖";
                    JsonObject grade = grade(sugarGrade(period, avg(rs, "value")), what, "device");
                    p.add("grade", grade);
                    advice.add(Store.str(grade, "device"));
                }
                o.add(period, p);
            }
            // Empty when no period had readings; otherwise the advices are joined with full-width
            // semicolons and end with a full-width full stop.
            o.addProperty("advice", advice.isEmpty() ? "" : String.join("；", advice) + "。");
            o.add("chart", chart(sugar, (point, rs) -> point.addProperty("value", round1(avg(rs, "value")))));
            reports.add("blood_sugar", o);
        }
        List<JsonObject> sleep = readings(c.store, user, "sleeping", monday, next);
        if (!sleep.isEmpty()) {
            // times in ms, as the app formats them (TimeUtil.milliToDuration); recovery is the light sleep
            JsonObject deep = new JsonObject();
            // The average minutes times 60000 give milliseconds: 90 minutes give 5400000.
            deep.addProperty("avg", Math.round(avg(sleep, "deepSleepTime") * 60000));
            // Counts the nights whose deep percentage is not graded 1, that is below 15.
            deep.addProperty("warning", sleep.stream().filter(r -> deepGrade(Store.num(r, "deep")) != 1).count());
            deep.add("grade", grade(deepGrade(avg(sleep, "deep")), "深睡", "device"));
            JsonObject recovery = new JsonObject();
            recovery.addProperty("avg", Math.round(avg(sleep, "lightSleepTime") * 60000));
            recovery.addProperty("warning", sleep.stream().filter(r -> recoveryGrade(Store.num(r, "recovery")) != 1).count());
            recovery.add("grade", grade(recoveryGrade(avg(sleep, "recovery")), "睡眠恢复度", "device"));
            JsonObject o = new JsonObject();
            // The average duration in milliseconds, while the chart points below keep their raw
            // values.
            o.addProperty("duration", Math.round(avg(sleep, "duration") * 60000));
            o.add("deep", deep);
            o.add("recovery", recovery);
            o.add("chart", chart(sleep, (point, rs) -> {
                // A day with several sleep readings charts its first one, the oldest, whereas
                // daily shows the last.
                point.addProperty("duration", Store.num(rs.get(0), "duration"));
                point.addProperty("deep", Store.num(rs.get(0), "deepSleepTime"));
                point.addProperty("recovery", Store.num(rs.get(0), "lightSleepTime"));
            }));
            reports.add("sleeping", o);
        }
        if (reports.size() == 0) {
            throw c.fail(404, "该周没有健康数据");
        }
        JsonObject data = new JsonObject();
        // endOfWeek is the last second before the next Monday in the server's zone.
        data.addProperty("startOfWeek", epoch(monday));
        data.addProperty("endOfWeek", epoch(next) - 1);
        data.add("user", UserRoutes.view(c.store, user));
        data.add("reports", reports);
        return data;
    }

    /** A week's systolic or diastolic figures: {avg, max, warning (readings above high), grade}. */
    private static JsonObject pressure(List<JsonObject> bp, String field, int high, int grade, String what) {
        JsonObject o = new JsonObject();
        o.addProperty("avg", Math.round(avg(bp, field)));
        // max assumes bp is not empty, which weekly ensures before calling.
        o.addProperty("max", bp.stream().mapToLong(r -> Store.num(r, field)).max().getAsLong());
        // Counts readings strictly above high, the same bound grade uses, so severe readings count
        // as well.
        o.addProperty("warning", bp.stream().filter(r -> Store.num(r, field) > high).count());
        o.add("grade", grade(grade, what, "device"));
        return o;
    }

    interface Point {
        /**
         * Fills one chart point from the readings of its day, in the order they were given.
         */
        void fill(JsonObject point, List<JsonObject> readingsOfTheDay);
    }

    /** A point a day that has readings: {date yyyy-MM-dd, ...}. */
    private static JsonArray chart(List<JsonObject> rs, Point point) {
        JsonArray chart = new JsonArray();
        // Grouped into a TreeMap, so the points run by ascending day, and a day without readings
        // gets no point.
        rs.stream().collect(Collectors.groupingBy(ArchiveRoutes::day, TreeMap::new, Collectors.toList()))
                .forEach((day, ofDay) -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("date", day.toString());
                    point.fill(p, ofDay);
                    chart.add(p);
                });
        return chart;
    }

    private static JsonObject newest(Store store, String kind, long userId) {
        // The report with the largest createdAt, or null when the user has none of this kind.
        return store.find(kind, r -> Store.num(r, "userId") == userId).stream()
                .max(Comparator.comparingLong(r -> Store.num(r, "createdAt"))).orElse(null);
    }

    /** The newest report of the kind of the user the call names, or the failure. */
    private static JsonObject need(Server.Call c, String kind, String none) {
        // visible can answer 403 before the 404 for a missing report.
        JsonObject report = newest(c.store, kind, Store.num(visible(c), "id"));
        if (report == null) {
            throw c.fail(404, none);
        }
        return report;
    }

    private static String url(Server s, JsonObject report) {
        String attachment = Store.str(report, "attachment");
        // A path starting with "/" gets the server's URL put in front; any other attachment, or
        // null, is given back unchanged.
        return attachment != null && attachment.startsWith("/") ? s.getUrl() + attachment : attachment;
    }

    /** A gene item as listed: {id, rate, multiple (of the average rate), rule (the disease)}. */
    private static JsonObject geneItem(JsonObject item) {
        JsonObject field = item.getAsJsonObject("field");
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("rate", item.get("rate"));
        // The ratio to the field's average rate, rounded to two decimals: 0.25 against 0.3 gives
        // 0.8333, then 83, then 0.83.
        o.addProperty("multiple", Math.round(item.get("rate").getAsDouble() / field.get("rate").getAsDouble() * 100) / 100.0);
        o.add("rule", field.get("name"));
        return o;
    }

    private static List<JsonObject> categories(JsonObject report) {
        List<JsonObject> list = new ArrayList<>();
        report.getAsJsonArray("categories").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** 1 低 (below 80% of low), 2 偏低, 3 正常, 4 偏高, 5 高 (above 120% of high). */
    static int examGrade(JsonObject detail) {
        double v = detail.get("value").getAsDouble();
        double low = detail.get("low").getAsDouble();
        double high = detail.get("high").getAsDouble();
        // Checked from the lowest band: with low 4 and high 10, 3.1 gives 1 (under 3.2), 3.5 gives
        // 2, 12.5 gives 5 (over 12), 11 gives 4, 10 gives 3.
        return v < low * 0.8 ? 1 : v < low ? 2 : v > high * 1.2 ? 5 : v > high ? 4 : 3;
    }

    /** A category's level: 0 偏低, 1 正常, 2 偏高, 3 高, 4 异常 (both low and high items). */
    static int level(JsonObject category) {
        List<Integer> grades = new ArrayList<>();
        category.getAsJsonArray("details").forEach(e -> grades.add(examGrade(e.getAsJsonObject())));
        boolean low = grades.stream().anyMatch(g -> g < 3);
        boolean high = grades.stream().anyMatch(g -> g > 3);
        // Low and high items together give 4 first, then any grade 5 gives 3; grades {1, 3} give
        // 0, {5, 3} give 3, {2, 4} give 4, and grade 1 maps to the same 0 as grade 2.
        return low && high ? 4 : grades.contains(5) ? 3 : high ? 2 : low ? 0 : 1;
    }

    private static String examAdvice(JsonObject category) {
        List<String> off = new ArrayList<>();
        for (JsonElement e : category.getAsJsonArray("details")) {
            int grade = examGrade(e.getAsJsonObject());
            // Every detail not graded 3 adds its field name with the level's word.
            if (grade != 3) {
                off.add(Store.str(e.getAsJsonObject(), "field") + EXAM_LEVELS[grade]);
            }
        }
        // The off items are joined with full-width commas, followed by the advice to recheck and
        // see a doctor.
        return off.isEmpty() ? "各项指标正常" : String.join("，", off) + "，建议复查并咨询医生";
    }

    /** Sends the newest report of the kind to the address: the mail is kept in "mails". */
    private static Object mail(Server.Call c, Server s, String kind, String subject) {
        String email = c.need("email");
        if (!EMAIL.matcher(email).matches()) {
            throw c.fail(400, "邮箱格式不正确");
        }
        // need checks that the caller may see the named user (403) and that a report exists (404)
        // before anything is recorded.
        JsonObject report = need(c, kind, "暂无" + subject);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("subject", subject);
        mail.addProperty("attachment", url(s, report));
        mail.add("userId", report.get("userId"));
        mail.addProperty("sentAt", System.currentTimeMillis() / 1000);
        // The mail only becomes a "mails" record and a log line; nothing is delivered.
        c.store.add("mails", mail);
        Server.log("mail to " + email + ": " + subject);
        return null;
    }
}
