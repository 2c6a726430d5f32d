/*
 * Checks the promote orders and team screens opened from the business home's grid. The order list
 * shows the paid orders of user 1's team newest first, pages through the footer, and returns to
 * the first page on a pull. The team screen lists the invited users, last invited first, with how
 * many each one invited and a total count.
 */
package com.calrorix.sleeping.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.ui.ShuibeiBusiness.MyTeamActivity;
import com.calrorix.sleeping.ui.ShuibeiBusiness.PromoteOrderActivity;
import com.calrorix.sleeping.widget.XListView.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The promote orders and the team of the business home. */
public class PromoteOrdersAndTeamTest extends BusinessTestCase {

    @Test
    public void promoteOrdersPageTheTeamsPaidOrdersAndRefresh() {
        tapGridItem(businessHome("13800000001"), 0);
        XListView list = (XListView) startedActivity(PromoteOrderActivity.class).findViewById(R.id.order_listview);
        // Nine rows come with the first page; the tenth arrives only through load more.
        waitFor("the first page", () -> rows(list).getCount() == 9);
        // the newest paid order: today's, by user 6
        assertEquals("138****0006", text(list, 0, R.id.name));
        assertEquals("￥599.00", text(list, 0, R.id.money));

        loadMore(list);
        waitFor("the rest of the ten paid orders", () -> rows(list).getCount() == 10);
        // The last row is the oldest paid order, by user 2.
        assertEquals("138****0002", text(list, 9, R.id.name));

        pullToRefresh(list);
        // A pull reloads from the start, dropping the loaded second page.
        waitFor("the first page again", () -> rows(list).getCount() == 9);
    }

    @Test
    public void myTeamListsTheInvitedUsersWithTheirTeamsAndCountsThem() {
        tapGridItem(businessHome("13800000001"), 1);
        MyTeamActivity team = startedActivity(MyTeamActivity.class);
        XListView list = (XListView) team.findViewById(R.id.myteam_listview);
        TextView count = (TextView) team.findViewById(R.id.team_member_count_tv);
        waitFor("the team", () -> count.getText().toString().equals("共4人"));
        // the last invited first: user 5 yesterday, user 6 last month, then users 4 and 2
        assertEquals("138****0005", text(list, 0, R.id.name));
        // The count column shows how many users that member invited: none for user 5, two for user
        // 4, one for user 2.
        assertEquals("0人", text(list, 0, R.id.money));
        assertEquals("138****0004", text(list, 2, R.id.name));
        assertEquals("2人", text(list, 2, R.id.money));
        assertEquals("1人", text(list, 3, R.id.money));
    }

    @Test
    public void aUserWhoInvitedNobodyHasNoTeam() {
        // User 3 invited nobody.
        tapGridItem(businessHome("13800000003"), 1);
        TextView count = (TextView) startedActivity(MyTeamActivity.class).findViewById(R.id.team_member_count_tv);
        waitFor("the empty team", () -> count.getText().toString().equals("共0人"));
        // An empty team is not reported as a failed load.
        assertNotEquals("加载列表失败", ShadowToast.getTextOfLatestToast());
    }
}
