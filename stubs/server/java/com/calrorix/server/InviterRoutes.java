// Stand-in for the app's backend: the user's recommender (inviter), set once before the first
// purchase. A user's inviterId is 0 while unset, -1 when the user has none.
package com.calrorix.server;

import com.google.gson.JsonObject;

class InviterRoutes implements Server.Routes {

    @Override
    public void register(Server s) {
        // {cellphone}: that user becomes the caller's inviter -> the caller
        s.route("/user/inviter/save", c -> {
            String cellphone = AuthRoutes.cellphone(c);
            JsonObject inviter = c.store.first("users", u -> cellphone.equals(Store.str(u, "cellphone")));
            if (inviter == null) {
                throw c.fail(404, "推荐人不存在");
            }
            if (Store.num(inviter, "id") == c.userId()) {
                throw c.fail(400, "不能设置自己为推荐人");
            }
            c.user.addProperty("inviterId", Store.num(inviter, "id"));
            c.user.addProperty("invitedAt", System.currentTimeMillis() / 1000);
            return UserRoutes.view(c.store, c.user);
        });
        // the caller has no inviter
        s.route("/user/inviter/null", c -> {
            c.user.addProperty("inviterId", -1);
            return null;
        });
    }
}
