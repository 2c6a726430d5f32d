/*
 * Walks the real-name identification screen as Home opens it for user 4. The form takes a name, an
 * ID number and a phone, then an SMS code read from the test server, two photos picked through a
 * simulated gallery result, and the submit. Proxy properties set before and cleared after each
 * test send the upload library's HTTP requests to the test server, which records each upload with
 * its key and base64 data. The success test checks the user record and the uploads, then reopens
 * the screen to see the kept identification; the refusal test walks the checks in the order the
 * screen makes them.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorix.server.Store;
import com.calrorix.sleeping.ui.HomeActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.RealNameIdentifyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;

/**
 * Job: real-name identification, which Home opens for a user with a device and no identification:
 * the SMS code, the two ID-card photos put with the qiniu SDK (whose upload host the JVM's proxy
 * setting points at the server stand-in), then the identification kept and shown.
 */
public class RealNameIdentificationTest extends SleepingTestCase {

    /**
     * An ID number the tests treat as valid; the refusal test changes only its last digit.
     */
    private static final String VALID_ID = "110105199011230009";

    @Before
    public void proxyQiniuToTheServer() {
        // The JVM's default proxy selector reads these properties; the port is the one the test
        // server bound.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void clearProxy() {
        // Cleared so that later tests in the same JVM connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static JsonObject user4() {
        // Looked up again on each call, because the waits poll the server's current record.
        return server.store().byId("users", 4);
    }

    private static RealNameIdentifyActivity openedByHome() {
        logIn("13800000004");
        // Home decides to open the screen only after its asynchronous start-up calls, so the test
        // waits until some activity is queued and then checks it is this one.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the identification", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startedActivity(RealNameIdentifyActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the photo and picks one, as the gallery hands it back: a content uri. */
    private static void pick(Activity screen, int id, byte[] photo) {
        tap(screen.findViewById(id));
        // A distinct uri per image view, so the two registered photo streams stay apart.
        Uri uri = Uri.parse("content://gallery/images/" + id);
        // Registered before the result is delivered, because the app reads the photo through the
        // content resolver when it handles the result.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        // The tap must have asked for a picked content item for a result; that request is then
        // answered with the uri.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void fillIn(Activity screen, String phone, String idNumber) {
        type(screen, R.id.name_et, "刘洋");
        type(screen, R.id.idcard_et, idNumber);
        type(screen, R.id.phone_et, phone);
        // The code goes to the typed phone, which need not be the user's own; the refusal test
        // depends on that.
        tap(screen.findViewById(R.id.verify_code_btn));
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(screen, R.id.verify_code_et, server.smsCode(phone));
    }

    @Test
    public void identificationIsKeptWithItsPhotos() {
        RealNameIdentifyActivity screen = openedByHome();
        fillIn(screen, "13800000004", VALID_ID);
        byte[] front = "front of the card".getBytes();
        byte[] back = "back of the card".getBytes();
        pick(screen, R.id.positive_img, front);
        pick(screen, R.id.negative_img, back);
        tap(screen.findViewById(R.id.ensure_btn));
        // A kept identification writes status 3 and stores the name, the number and both photo
        // keys on the user.
        waitFor("the identification kept", () -> Store.num(user4(), "verifyStatus") == 3);
        assertEquals("刘洋", Store.str(user4(), "name"));
        assertEquals(VALID_ID, Store.str(user4(), "idCardNum"));
        // Uploads are recorded with the user's id as end user, front first and back second.
        List<JsonObject> uploads = server.store().find("uploads", u -> "4".equals(Store.str(u, "endUser")));
        assertEquals(2, uploads.size());
        assertEquals(Store.str(uploads.get(0), "key"), Store.str(user4(), "idCardPicA"));
        assertEquals(Store.str(uploads.get(1), "key"), Store.str(user4(), "idCardPicB"));
        Base64.Decoder base64 = Base64.getDecoder();
        // The recorded data decodes to the bytes the resolver handed out, so each picked photo
        // reached the server unchanged.
        assertEquals(new String(front), new String(base64.decode(Store.str(uploads.get(0), "data"))));
        assertEquals(new String(back), new String(base64.decode(Store.str(uploads.get(1), "data"))));
        waitFor("the screen closed", screen::isFinishing);

        // A fresh screen loads the kept identification, disables its button with the done label
        // and fills in both fields.
        Activity again = Robolectric.buildActivity(RealNameIdentifyActivity.class).setup().get();
        Button ensure = again.findViewById(R.id.ensure_btn);
        waitFor("the identification shown", () -> !ensure.isEnabled());
        assertEquals("已认证", ensure.getText().toString());
        assertEquals("刘洋", ((TextView) again.findViewById(R.id.name_et)).getText().toString());
        assertEquals(VALID_ID, ((TextView) again.findViewById(R.id.idcard_et)).getText().toString());
    }

    @Test
    public void refusalsAreShown() {
        RealNameIdentifyActivity screen = openedByHome();
        // An empty form is refused before any request is made.
        tap(screen.findViewById(R.id.ensure_btn));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // the code sent to another phone than the user's
        fillIn(screen, "13800000001", VALID_ID);
        tap(screen.findViewById(R.id.ensure_btn));
        // With a code but no photos, the next local check refuses.
        assertEquals("请选择身份证正反面照片", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.positive_img, "front".getBytes());
        pick(screen, R.id.negative_img, "back".getBytes());
        tap(screen.findViewById(R.id.ensure_btn));
        // The code was sent to another phone than user 4's, so the server refuses it.
        waitFor("the refused code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // a number whose check digit is wrong
        type(screen, R.id.idcard_et, "110105199011230001");
        tap(screen.findViewById(R.id.ensure_btn));
        waitFor("the refused number", () -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals nothing is kept and the screen stays open.
        assertEquals(0, Store.num(user4(), "verifyStatus"));
        assertFalse(screen.isFinishing());
    }
}
