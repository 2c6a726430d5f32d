/*
 * Calls NetworkApi's two report mail requests directly, and answer() turns each reply into its
 * errmsg by waiting for either callback. The test server records each mail it accepts under mails.
 * The tests therefore check both the reply and what was kept: two mails after the first test's two
 * sends, none after the second test's three refusals.
 */
package com.calrorix.sleeping.archives;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.function.BiConsumer;

/** Job: NetworkApi's calls that mail the gene and examination reports (no screen calls them). */
public class SendReportByMailTest extends ArchivesTestCase {

    @Test
    public void theServerKeepsTheMailItWouldSend() {
        logIn("13800000001");
        // Mailing user 1's gene report and user 4's examination report both succeed.
        assertEquals("success", answer((to, cb) -> NetworkApi.sendGeneReprtToEmail(to, "1", cb), "wang@example.com"));
        assertEquals("success", answer((to, cb) -> NetworkApi.sendExaminationReportToEmail(to, "4", cb), "liu@example.com"));
        List<JsonObject> mails = server.store().all("mails");
        assertEquals(2, mails.size());
        assertEquals("wang@example.com", mails.get(0).get("to").getAsString());
        assertEquals("基因检测报告", mails.get(0).get("subject").getAsString());
        // The attachment is the server's own PDF download address.
        assertEquals(server.getUrl() + "/download/report.pdf", mails.get(0).get("attachment").getAsString());
        assertEquals(4, mails.get(1).get("userId").getAsInt());
    }

    @Test
    public void aBadAddressOrNoReportIsRefused() {
        logIn("13800000001");
        // An address without an at sign is refused for its format.
        assertEquals("邮箱格式不正确", answer((to, cb) -> NetworkApi.sendGeneReprtToEmail(to, "1", cb), "wang.example.com"));
        // User 2 has no gene report, and user 1 may not view user 3's archives.
        assertEquals("暂无基因检测报告", answer((to, cb) -> NetworkApi.sendGeneReprtToEmail(to, "2", cb), "xiu@example.com"));
        assertEquals("无权查看该用户的健康档案", answer((to, cb) -> NetworkApi.sendExaminationReportToEmail(to, "3", cb), "a@example.com"));
        assertEquals(0, server.store().all("mails").size());
    }

    /** The errmsg that the call gets for the address. */
    private static String answer(BiConsumer<String, ResponseDataCallBack<BaseDataBean>> call, String to) {
        // A one-element array lets the anonymous callback hand back the message; null means no
        // answer has come yet.
        String[] errmsg = new String[1];
        call.accept(to, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean<BaseDataBean> response) {
                errmsg[0] = response.getErrmsg();
            }

            @Override
            public void onError(VolleyError error) {
                // A transport error also fills the message, with a leading error, so the wait ends
                // and the assertion shows the error instead of an errmsg.
                errmsg[0] = "error " + error;
            }
        });
        waitFor("the answer", () -> errmsg[0] != null);
        return errmsg[0];
    }
}
