/*
 * Opens the hero rank from the business home's grid and checks its list as the period and ranking
 * type change. Rows are read through the wrapped adapter, so the header and footer are excluded.
 * The expected names and amounts follow from the seeded orders and invitations named in the
 * comments. Paging through the footer must keep the selected row, and an expired session must end
 * in the failure toast.
 */
package com.calrorix.sleeping.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.ShuibeiBusiness.HeroRankActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.adapter.HeroRankMemberListAdapter;
import com.calrorix.sleeping.utils.PreferencesUtil;
import com.calrorix.sleeping.widget.XListView.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hero rank: yesterday or last month, by earnings or by members invited. */
public class HeroRankTest extends BusinessTestCase {

    @Test
    public void heroRankRanksByEarningsAndMembersYesterdayAndLastMonth() {
        // Grid position 3 is the hero rank entry.
        tapGridItem(businessHome("13800000001"), 3);
        HeroRankActivity rank = startedActivity(HeroRankActivity.class);
        XListView list = (XListView) rank.findViewById(R.id.rank_listview);
        // yesterday's paid orders of each team: user 4's 1797.00, user 2's 1198.00, user 1's 599.00
        waitFor("yesterday's earnings", () -> list.getAdapter() != null && rows(list).getCount() == 3);
        // Names are cellphones with the middle four digits masked.
        assertEquals("138****0004", text(list, 0, R.id.name));
        assertEquals("￥1,797.00", text(list, 0, R.id.money));
        assertEquals("138****0001", text(list, 2, R.id.name));
        // The top three rows carry the first, second and third badge, checked by the drawable's
        // resource id.
        int[] badges = {R.drawable.rank_one, R.drawable.rank_two, R.drawable.rank_three};
        for (int i = 0; i < 3; i++) {
            ImageView badge = rows(list).getView(i, null, list).findViewById(R.id.rank_img);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // loading more keeps the list where the user left it
        list.setSelection(3);
        // In the full adapter, position 0 is the header, 1 to 3 are the rows and 4 is the footer,
        // whose first child is its label; it is held now so its text can be watched while loading.
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(4, null, list)).getChildAt(0);
        loadMore(list);
        // The footer label returns to its idle text once the page has arrived.
        waitFor("the next page", () -> footer.getText().toString().equals("查看更多"));
        assertEquals(3, list.getSelectedItemPosition());

        // right_tv switches to last month, where user 1 leads.
        rank.findViewById(R.id.right_tv).performClick();
        waitFor("last month's earnings", () -> text(list, 0, R.id.name).equals("138****0001"));

        rank.findViewById(R.id.type_select_wrap).performClick();
        // type_one in the popup picks members invited, which swaps in the member adapter.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.type_one).performClick();
        waitFor("last month's members", () -> rows(list) instanceof HeroRankMemberListAdapter);
        assertEquals("团队人数", ((TextView) rank.findViewById(R.id.type_select_tv)).getText().toString());
        rank.findViewById(R.id.left_tv).performClick();
        // members invited yesterday: users 7 and 8 by user 4, user 5 by user 1, user 9 by user 2
        waitFor("yesterday's members", () -> text(list, 0, R.id.name).equals("138****0004"));
        assertEquals("2人", text(list, 0, R.id.money));
        assertEquals(3, rows(list).getCount());
    }

    @Test
    public void heroRankShowsAFailedCall() {
        logIn("13800000001");
        // Overwrites the stored session with a value the server refuses, so the list call fails.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "sess", "expired");
        Robolectric.buildActivity(HeroRankActivity.class).setup();
        waitFor("the failure", () -> "加载列表失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
