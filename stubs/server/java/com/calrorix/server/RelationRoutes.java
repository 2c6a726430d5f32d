// Stand-in for the app's backend: following another user's readings, and the system messages.
// A relation {id, userId (who follows), targetId (who is followed), permission, status: 0 asked,
// 1 accepted, 2 refused}; a message {id, userId (to whom), content, relationId ("" or the relation
// a follow request asks about), createdAt}.
package com.calrorix.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

class RelationRoutes implements Server.Routes {

    @Override
    public void register(Server s) {
        // {[permission]}: the users whose readings the caller may see
        s.route("/user/relate/list", c -> {
            String permission = c.str("permission");
            List<JsonObject> users = c.store.find("relations", r -> Store.num(r, "userId") == c.userId()
                    && Store.num(r, "status") == 1
                    && (permission == null || permission.equals(Store.str(r, "permission"))))
                    .stream().map(r -> c.store.byId("users", Store.num(r, "targetId")))
                    .map(u -> UserRoutes.view(c.store, u)).collect(Collectors.toList());
            return c.page(users);
        });
        // {cellphone}: asks that user to be followed; the request reaches them as a message
        s.route("/user/connect", c -> {
            String cellphone = AuthRoutes.cellphone(c);
            JsonObject target = c.store.first("users", u -> cellphone.equals(Store.str(u, "cellphone")));
            if (target == null) {
                throw c.fail(404, "该账号不存在");
            }
            long targetId = Store.num(target, "id");
            if (targetId == c.userId()) {
                throw c.fail(400, "不能关注自己");
            }
            if (c.store.first("relations", r -> Store.num(r, "userId") == c.userId()
                    && Store.num(r, "targetId") == targetId && Store.num(r, "status") < 2) != null) {
                throw c.fail(409, "已申请或已关注该账号");
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("userId", c.userId());
            relation.addProperty("targetId", targetId);
            relation.addProperty("permission", "");
            relation.addProperty("status", 0);
            c.store.add("relations", relation);
            String asker = Store.str(c.user, "nickname");
            String phone = Store.str(c.user, "cellphone");
            JsonObject message = new JsonObject();
            message.addProperty("userId", targetId);
            message.addProperty("content", (asker == null || asker.isEmpty() ? phone : asker + "(" + phone + ")")
                    + "申请关注您的健康数据");
            message.addProperty("relationId", Store.str(relation, "id"));
            message.addProperty("createdAt", System.currentTimeMillis() / 1000);
            c.store.add("messages", message);
            return null;
        });
        // {relationId, permission}: the followed user lets the asker see their readings
        s.route("/user/connection/accept", c -> {
            JsonObject relation = askedOf(c);
            relation.addProperty("permission", c.need("permission"));
            relation.addProperty("status", 1);
            return null;
        });
        // {relationId}
        s.route("/user/connection/refuse", c -> {
            askedOf(c).addProperty("status", 2);
            return null;
        });
        // {start, limit}: the caller's messages, newest first
        s.route("/notice/sys-msg/list", c -> c.page(c.store.find("messages", m -> Store.num(m, "userId") == c.userId())
                .stream().sorted(Comparator.comparingLong((JsonObject m) -> Store.num(m, "createdAt")).reversed())
                .collect(Collectors.toList())));
    }

    /** The follow request that the call names, asked of the caller and not yet answered. */
    private static JsonObject askedOf(Server.Call c) {
        long id = c.num("relationId", 0);
        JsonObject relation = c.store.first("relations", r -> Store.num(r, "id") == id
                && Store.num(r, "targetId") == c.userId() && Store.num(r, "status") == 0);
        if (relation == null) {
            throw c.fail(404, "该申请不存在或已处理");
        }
        return relation;
    }
}
