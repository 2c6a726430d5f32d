/*
 * Checks the business home, the start promote and bank card screens, and the bank card calls. The
 * home's earnings sum the team's paid orders, and each grid position opens its screen; an expired
 * session leaves the earnings at zero and shows the server's message. The bank card calls go
 * straight through NetworkApi using call, which waits for each answer. Their effect is read back
 * from the test server's store and its issued SMS codes.
 */
package com.calrorix.sleeping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.ui.ShuibeiBusiness.HeroRankActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.MyBankCardActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.MyTeamActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.PromoteOrderActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.ShuibeiBusinessActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.StartPromoteActivity;
import com.calrorix.sleeping.utils.BootUtil;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The business home, and the start promote and bank card screens and calls. */
public class ShuibeiBusinessTest extends BusinessTestCase {

    @Test
    public void businessHomeShowsTheTeamsPaidOrdersAndOpensItsScreens() {
        ShuibeiBusinessActivity home = businessHome("13800000001");
        TextView earnings = (TextView) home.findViewById(R.id.earn_money_tv);
        // ten paid orders of 599.00 by the users user 1 invited; their unpaid one does not count
        waitFor("the earnings", () -> earnings.getText().toString().equals("5,990.00"));

        // Grid positions 0 to 3 open promote orders, team, start promote and hero rank, in that
        // order.
        tapGridItem(home, 0);
        startedActivity(PromoteOrderActivity.class);
        tapGridItem(home, 1);
        startedActivity(MyTeamActivity.class);
        tapGridItem(home, 2);
        StartPromoteActivity promote = startedActivity(StartPromoteActivity.class);
        assertEquals("开始推广", ((TextView) promote.findViewById(R.id.navigation_title)).getText().toString());
        tapGridItem(home, 3);
        startedActivity(HeroRankActivity.class);
    }

    @Test
    public void businessHomeShowsTheServersRefusal() {
        logIn("13800000001");
        // A session value the server refuses, set after login so the home's first call is
        // rejected.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "sess", "expired");
        ShuibeiBusinessActivity home = Robolectric.buildActivity(ShuibeiBusinessActivity.class).setup().get();
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With the call refused, the earnings keep their zero text.
        assertEquals("0.00", ((TextView) home.findViewById(R.id.earn_money_tv)).getText().toString());
    }

    @Test
    public void bankCardScreenOpensAndTheCardBindsWithTheSmsCode() {
        logIn("13800000004");
        BootUtil.bootMyBankCardActivity(RuntimeEnvironment.getApplication());
        MyBankCardActivity screen = startedActivity(MyBankCardActivity.class);
        assertEquals("我的银行卡", ((TextView) screen.findViewById(R.id.navigation_title)).getText().toString());

        // Before any card is bound, the info call answers with errcode 404.
        assertEquals(404, call(NetworkApi::getBindBankCardInfor).getErrcode());
        // Asks the server to issue a code for the phone; its answer is not checked.
        call(cb -> NetworkApi.sendVerifyCodeForLogin("13800000004", cb));
        // Binding with code 1 is refused as a wrong code.
        ResponseDataBean wrong = call(cb -> NetworkApi.bindBankCard("3", "6222020200112233445", "110100", "工商银行", "1", cb));
        assertEquals("验证码错误", wrong.getErrmsg());
        // Reads the code the server issued, the one a user would receive by SMS.
        String code = server.smsCode("13800000004");
        assertEquals(0, call(cb -> NetworkApi.bindBankCard("3", "6222020200112233445", "110100", "工商银行", code, cb)).getErrcode());
        assertEquals(0, call(NetworkApi::getBindBankCardInfor).getErrcode());
        // The bound card is stored for user 4 with the number and bank name sent.
        JsonObject card = server.store().first("bankCards", c -> Store.num(c, "userId") == 4);
        assertEquals("6222020200112233445", Store.str(card, "bankCardNum"));
        assertEquals("工商银行", Store.str(card, "bankName"));
        // A successful bind removes the code, so the server no longer has one for the phone.
        assertNull("the code is used up", server.smsCode("13800000004"));
    }

    /** Makes a call through NetworkApi and waits for its answer. */
    private static ResponseDataBean call(Consumer<ResponseDataCallBack> request) {
        // Holds the answer set by the callback so the waiting lambda can read it.
        AtomicReference<ResponseDataBean> answer = new AtomicReference<>();
        request.accept(new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean response) {
                answer.set(response);
            }

            @Override
            public void onError(VolleyError error) {
                // Turns a transport error into an AssertionError carrying the Volley error as its
                // cause.
                throw new AssertionError(error);
            }
        });
        // Returns only once onResponse has set an answer; its errcode and message are left for the
        // caller to check.
        waitFor("the answer", () -> answer.get() != null);
        return answer.get();
    }
}
