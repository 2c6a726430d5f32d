/*
 * Stand-in for the getui push SDK (com.igexin.sdk), a push service that no registry serves.
 * A plain stand-in: there is no push server. It keeps what the app initialises and the alias it
 * binds (isInitialized(), getAlias()), and lets a run hand the app the two events the real service
 * hands it, a client id and a push message.
 *
 * How the app's receiver gets events: the app declares a plain BroadcastReceiver in its manifest
 * for the action PushManager.ACTION,
 *     <receiver android:name=".SomeReceiver" android:exported="false">
 *         <intent-filter><action android:name="com.igexin.sdk.action.PUSH" /></intent-filter>
 *     </receiver>
 * deliverClientId(context, clientId) and deliverMessage(context, payload) send that broadcast to
 * the context's own package; its intent holds either the String extra EXTRA_CLIENT_ID or the
 * byte[] extra EXTRA_PAYLOAD (the message as the server sent it).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_PAYLOAD = "payload";

    private static PushManager sInstance;

    private boolean mInitialized;
    private String mAlias;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        mInitialized = true;
    }

    public void bindAlias(Context context, String alias) {
        mAlias = alias;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public String getAlias() {
        return mAlias;
    }

    /** Hands the app's receiver the client id the push service gave this device. */
    public void deliverClientId(Context context, String clientId) {
        send(context, new Intent(ACTION).putExtra(EXTRA_CLIENT_ID, clientId));
    }

    /** Hands the app's receiver a push message. */
    public void deliverMessage(Context context, byte[] payload) {
        send(context, new Intent(ACTION).putExtra(EXTRA_PAYLOAD, payload));
    }

    private void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
