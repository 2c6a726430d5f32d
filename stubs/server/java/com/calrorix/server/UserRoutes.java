// Stand-in for the app's backend: the user's record and business profile.
// A user record holds what entity User and UserDetailInfoBean read: id, cellphone, nickname, name,
// avatar, deviceId, birthday ("yyyy-MM-dd"), gender, height, weight, stepSize, job, idCardNum,
// bloodType, verifyStatus, verifiedAt, inviterId (0 unset, -1 none), invitedAt, noticeSwitch,
// createdAt (times in epoch seconds); age and inviter are worked out when it is answered.
package com.calrorix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class UserRoutes implements Server.Routes {
    /** The profile fields /user/detail/update saves. */
    static final List<String> TEXT_FIELDS = List.of("nickname", "avatar", "birthday", "job");
    static final List<String> NUMBER_FIELDS = List.of("gender", "height", "weight", "stepSize", "bloodType");
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    @Override
    public void register(Server s) {
        // {[userId]}: that user, else the logged-in one
        s.route("/user/detail", c -> view(c.store, c.targetUser()));
        // saves the profile fields sent with a value; an empty one is not sent, e.g. the "" that
        // EditPersonInfoActivity puts for the nickname and avatar it does not edit
        s.route("/user/detail/update", c -> {
            JsonObject changes = new JsonObject();
            for (String f : NUMBER_FIELDS) {
                if (!isEmpty(c.str(f))) {
                    changes.addProperty(f, c.num(f, 0));
                }
            }
            for (String f : TEXT_FIELDS) {
                if (!isEmpty(c.str(f))) {
                    changes.addProperty(f, c.str(f));
                }
            }
            changes.entrySet().forEach(e -> c.user.add(e.getKey(), e.getValue()));
            return view(c.store, c.user);
        });
        // {userId}: the user with the earnings of their promotion, in cents
        s.route("/user/profile", c -> {
            JsonObject user = c.targetUser();
            JsonObject profile = view(c.store, user);
            profile.addProperty("earnings", earnings(c.store, Store.num(user, "id")));
            return profile;
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A new user: the phone number and an empty profile. */
    static JsonObject newUser(String cellphone) {
        JsonObject u = new JsonObject();
        u.addProperty("cellphone", cellphone);
        for (String f : List.of("nickname", "name", "avatar", "deviceId", "birthday", "job", "idCardNum")) {
            u.addProperty(f, "");
        }
        for (String f : List.of("gender", "height", "weight", "stepSize", "bloodType", "verifyStatus",
                "verifiedAt", "inviterId", "invitedAt")) {
            u.addProperty(f, 0);
        }
        u.add("noticeSwitch", new JsonArray());
        u.addProperty("createdAt", System.currentTimeMillis() / 1000);
        return u;
    }

    /** A user as the app reads it: the record, its age from the birthday, and its inviter. */
    static JsonObject view(Store store, JsonObject user) {
        JsonObject v = user.deepCopy();
        v.addProperty("age", age(Store.str(user, "birthday")));
        JsonObject inviter = store.byId("users", Store.num(user, "inviterId"));
        if (inviter != null) {
            JsonObject i = new JsonObject();
            for (String f : List.of("id", "nickname", "cellphone")) {
                i.add(f, inviter.get(f));
            }
            v.add("inviter", i);
        }
        return v;
    }

    /** Whole years since the birthday; 0 when it is not a date. */
    static int age(String birthday) {
        Matcher m = DATE.matcher(birthday == null ? "" : birthday);
        if (!m.lookingAt()) {
            return 0;
        }
        try {
            LocalDate born = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)));
            return Math.max(Period.between(born, LocalDate.now()).getYears(), 0);
        } catch (DateTimeException e) {
            return 0;
        }
    }

    /** Cents: the cost of the paid orders (status >= 2) of the users this user invited. */
    static long earnings(Store store, long userId) {
        Set<Long> invited = store.find("users", u -> Store.num(u, "inviterId") == userId).stream()
                .map(u -> Store.num(u, "id")).collect(Collectors.toSet());
        return store.find("orders", o -> invited.contains(Store.num(o, "userId")) && Store.num(o, "status") >= 2)
                .stream().mapToLong(o -> Store.num(o, "cost")).sum();
    }
}
