// Stand-in for the app's backend: its data, in memory. Each top-level array of the seed is a kind of
// record ("users", "orders", ...) kept as Gson JsonObjects; any other top-level value (e.g.
// "version") is kept as is. Records are updated in place; the server handles one call at a time.
package com.calrorix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> records = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(r -> records.add(r.getAsJsonObject()));
                kinds.put(e.getKey(), records);
            } else {
                values.put(e.getKey(), e.getValue());
            }
        }
        // a record's month and day (from today) and local time become its time, in epoch seconds: a
        // reading's measuredAt, an order's createdAt, a user's invitedAt
        LocalDate today = LocalDate.now();
        Map.of("readings", "measuredAt", "orders", "createdAt", "users", "invitedAt").forEach((kind, field) -> {
            for (JsonObject r : kinds.getOrDefault(kind, List.of())) {
                if (r.has("time")) {
                    r.addProperty(field, today.plusMonths(num(r, "month")).plusDays(num(r, "day"))
                            .atTime(LocalTime.parse(str(r, "time"))).atZone(ZoneId.systemDefault()).toEpochSecond());
                }
            }
        });
    }

    /** The records of a kind (a copy of the list; none for a kind the seed lacks). */
    public synchronized List<JsonObject> all(String kind) {
        return new ArrayList<>(kinds.getOrDefault(kind, List.of()));
    }

    public synchronized List<JsonObject> find(String kind, Predicate<JsonObject> p) {
        return all(kind).stream().filter(p).collect(Collectors.toList());
    }

    /** The first record that matches, or null. */
    public synchronized JsonObject first(String kind, Predicate<JsonObject> p) {
        return all(kind).stream().filter(p).findFirst().orElse(null);
    }

    public JsonObject byId(String kind, long id) {
        return first(kind, r -> num(r, "id") == id);
    }

    /** Adds a record, giving it the kind's next id when it has none. */
    public synchronized JsonObject add(String kind, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", nextId(kind));
        }
        kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
        return record;
    }

    public synchronized long nextId(String kind) {
        return all(kind).stream().mapToLong(r -> num(r, "id")).max().orElse(0) + 1;
    }

    /** A top-level seed value that is not a list of records, or null. */
    public synchronized JsonElement value(String key) {
        return values.get(key);
    }

    /** Opens a session for the user: a random token. */
    public synchronized String newSession(long userId) {
        String sess = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sess, userId);
        return sess;
    }

    /** The user of a session, or null for none or an unknown one. */
    public synchronized JsonObject sessionUser(String sess) {
        Long id = sess == null ? null : sessions.get(sess);
        return id == null ? null : byId("users", id);
    }

    /** Makes and keeps a 6-digit code for the phone, replacing an earlier one. */
    public synchronized String newCode(String cellphone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(cellphone, code);
        return code;
    }

    public synchronized String code(String cellphone) {
        return codes.get(cellphone);
    }

    /** True, and the code is used up, when it is the one kept for the phone. */
    public synchronized boolean takeCode(String cellphone, String code) {
        if (code == null || !code.equals(codes.get(cellphone))) {
            return false;
        }
        codes.remove(cellphone);
        return true;
    }

    /** A record's number field (a JSON number or numeric string); 0 when absent or null. */
    public static long num(JsonObject r, String field) {
        JsonElement e = r.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** A record's field as text, or null when absent or null. */
    public static String str(JsonObject r, String field) {
        JsonElement e = r.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
