// Stand-in for the app's backend: the newest app version, named by the seed's "version", and its
// download (app.apk, a placeholder package).
package com.calrorix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class VersionRoutes implements Server.Routes {

    @Override
    public void register(Server s) {
        // open: the home screen checks for updates whether logged in or not
        s.openRoute("/version/android", c -> {
            JsonElement version = c.store.value("version");
            if (version == null) {
                throw c.fail(404, "暂无版本信息");
            }
            JsonObject v = version.getAsJsonObject().deepCopy();
            String url = Store.str(v, "url");
            if (url != null && url.startsWith("/")) {
                v.addProperty("url", s.getUrl() + url);
            }
            return v;
        });
        s.file("/download/app.apk", "/app.apk");
    }
}
