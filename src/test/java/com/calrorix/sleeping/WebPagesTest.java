/*
 * Drives the web page screen from two entry points, the sliding menu and a pushed message, and
 * reads back through Robolectric's shadow what the screen's WebView last loaded. The menu cases
 * also open the bundled asset to confirm that its heading matches the title bar.
 */
package com.calrorix.sleeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.ui.WebViewActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Job: web pages (WebViewActivity): about and help from the sliding menu, and a pushed link. */
public class WebPagesTest extends SleepingTestCase {

    /**
     * The WebView is taken as the first child of the content layout, so this helper holds only
     * while the screen adds it there first.
     */
    private static String loadedUrl(Activity screen) {
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.content_layout)).getChildAt(0);
        return shadowOf(page).getLastLoadedUrl();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.navigation_title)).getText().toString();
    }

    /**
     * Opens the sliding menu from the left icon and taps the item. It then expects a web screen
     * whose bar shows the title, whose URL points into the app's assets, and whose asset file
     * contains that same title as an h3 heading.
     */
    private static void assertShowsAsset(int menuItem, String title, String asset) throws Exception {
        tapOnHome(R.id.icon_left, menuItem);
        WebViewActivity screen = startedActivity(WebViewActivity.class);
        assertEquals(title, title(screen));
        assertEquals("file:///android_asset/" + asset, loadedUrl(screen));
        // The asset is read as UTF-8 because the titles are Chinese text; try-with-resources
        // closes the stream even when the assertion fails.
        try (InputStream page = screen.getAssets().open(asset)) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    @Test
    public void aboutAndHelpShowTheirPages() throws Exception {
        logIn("13800000001");
        assertShowsAsset(R.id.about, "关于", "about.html");
        assertShowsAsset(R.id.help, "帮助", "help.html");
    }

    @Test
    public void pushedLinkOpensItsUrlWithTheSession() {
        logIn("13800000001");
        // The pushed payload is a link path whose url parameter is percent-encoded. The encoded
        // target already carries a sess parameter set to old and a week parameter of 12.
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(),
                "/link?url=http%3A%2F%2Fshop.example%2Fweekly%3Fsess%3Dold%26week%3D12".getBytes());
        // Waits until some activity start has been recorded before taking the web screen.
        waitFor("the page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebViewActivity screen = startedActivity(WebViewActivity.class);
        Uri loaded = Uri.parse(loadedUrl(screen));
        assertEquals("shop.example", loaded.getHost());
        assertEquals("/weekly", loaded.getPath());
        // The old sess value must be replaced by the current session, while the host, the path and
        // week=12 are kept as pushed.
        assertEquals(SleepingApp.getSess(), loaded.getQueryParameter("sess"));
        assertEquals("12", loaded.getQueryParameter("week"));
    }
}
