// Stand-in for the app's backend: buying the device. An order {id (numeric text), userId (the
// buyer), cellphone, receiver, address, cost (cents), status (1 unpaid, 2 paid, 3 shipped,
// 4 finished), expressCompany, expressNum, createdAt}. An order is stored unpaid with the seed's
// "devicePrice", and answered with a WeChat pay request signed with the seed's "wechatPay" key.
// Nothing here pays or ships an order: that is the payment platform's and the shop's part.
package com.calrorix.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class OrderRoutes implements Server.Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server s) {
        // {cellphone, receiver, address}: a new unpaid order of the device -> its id and pay request
        s.route("/order/create", c -> {
            JsonObject order = new JsonObject();
            order.addProperty("id", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d", c.store.all("orders").size() + 1));
            order.addProperty("userId", c.userId());
            receiver(c, order);
            order.addProperty("cost", c.store.value("devicePrice").getAsLong());
            order.addProperty("status", 1);
            order.addProperty("expressCompany", "");
            order.addProperty("expressNum", "");
            order.addProperty("createdAt", System.currentTimeMillis() / 1000);
            return payRequest(c, c.store.add("orders", order));
        });
        // {start, limit}: the caller's orders, newest first
        s.route("/order/list", c -> {
            List<JsonObject> orders = c.store.find("orders", o -> Store.num(o, "userId") == c.userId());
            Collections.reverse(orders);
            orders.sort(Comparator.comparingLong((JsonObject o) -> Store.num(o, "createdAt")).reversed());
            return c.page(orders);
        });
        // {orderId}
        s.route("/order/detail", c -> ownOrder(c));
        // {orderId, receiver, cellphone, address}: an unpaid order's receiver -> a new pay request
        s.route("/order/update", c -> {
            JsonObject order = ownOrder(c);
            if (Store.num(order, "status") != 1) {
                throw c.fail(400, "订单已支付，不能修改");
            }
            receiver(c, order);
            return payRequest(c, order);
        });
        // {orderId}: the buyer has received a shipped order
        s.route("/order/confirm", c -> {
            JsonObject order = ownOrder(c);
            if (Store.num(order, "status") != 3) {
                throw c.fail(400, "订单未发货，不能确认收货");
            }
            order.addProperty("status", 4);
            return null;
        });
    }

    private static void receiver(Server.Call c, JsonObject order) {
        order.addProperty("cellphone", c.need("cellphone"));
        order.addProperty("receiver", c.need("receiver"));
        order.addProperty("address", c.need("address"));
    }

    /** The caller's order that the `orderId` field names. */
    private static JsonObject ownOrder(Server.Call c) {
        String id = c.need("orderId");
        JsonObject order = c.store.first("orders", o -> id.equals(Store.str(o, "id"))
                && Store.num(o, "userId") == c.userId());
        if (order == null) {
            throw c.fail(404, "订单不存在");
        }
        return order;
    }

    /** A new WeChat pay request for the order, signed as WeChat's rule says: MD5 of the sorted
     * key=value pairs and the key, in upper case. The prepay id is kept on the order. */
    private static JsonObject payRequest(Server.Call c, JsonObject order) {
        JsonObject wechat = c.store.value("wechatPay").getAsJsonObject();
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", Store.str(wechat, "appId"));
        fields.put("partnerid", Store.str(wechat, "partnerId"));
        fields.put("prepayid", "wx" + System.currentTimeMillis() + String.format("%08x", RANDOM.nextInt()));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", new BigInteger(64, RANDOM).toString(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        text.append("key=").append(Store.str(wechat, "key"));
        order.addProperty("prepayId", fields.get("prepayid"));
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", Store.str(order, "id"));
        pay.addProperty("appId", fields.get("appid"));
        pay.addProperty("partnerId", fields.get("partnerid"));
        pay.addProperty("prepayId", fields.get("prepayid"));
        pay.addProperty("packageName", fields.get("package"));
        pay.addProperty("nonceStr", fields.get("noncestr"));
        pay.addProperty("timeStamp", fields.get("timestamp"));
        pay.addProperty("sign", md5(text.toString()).toUpperCase());
        return pay;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
