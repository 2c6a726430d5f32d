// Stand-in for the app's backend: logging in by phone number and SMS code.
package com.calrorix.server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

class AuthRoutes implements Server.Routes {
    private static final Pattern CELLPHONE = Pattern.compile("1\\d{10}");

    @Override
    public void register(Server s) {
        // {cellphone}: makes a code, which no SMS carries here: it is printed on the log
        s.openRoute("/utils/sms-code", c -> {
            String cellphone = cellphone(c);
            Server.log("SMS code for " + cellphone + ": " + c.store.newCode(cellphone));
            return null;
        });
        // {cellphone, code} -> {sess, user}; a new phone number becomes a new user
        s.openRoute("/auth/login", c -> {
            String cellphone = cellphone(c);
            if (!c.store.takeCode(cellphone, c.str("code"))) {
                throw c.fail(403, "验证码错误");
            }
            JsonObject user = c.store.first("users", u -> cellphone.equals(Store.str(u, "cellphone")));
            if (user == null) {
                user = c.store.add("users", UserRoutes.newUser(cellphone));
            }
            JsonObject data = new JsonObject();
            data.addProperty("sess", c.store.newSession(Store.num(user, "id")));
            data.add("user", UserRoutes.view(c.store, user));
            return data;
        });
    }

    static String cellphone(Server.Call c) {
        String cellphone = c.str("cellphone");
        if (cellphone == null || !CELLPHONE.matcher(cellphone).matches()) {
            throw c.fail(400, "手机号格式不正确");
        }
        return cellphone;
    }
}
