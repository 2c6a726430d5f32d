package com.calrorix.sleeping.business;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.SleepingTestCase;
import com.calrorix.sleeping.ui.ShuibeiBusiness.ShuibeiBusinessActivity;
import com.calrorix.sleeping.widget.XListView.XListView;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * The business screens: the business home as the bottom menu opens it, its grid, and the rows,
 * pull and "load more" of their lists.
 */
abstract class BusinessTestCase extends SleepingTestCase {

    /** Logs in and opens the business home, whose intent the bottom menu builds with no extras. */
    static ShuibeiBusinessActivity businessHome(String cellphone) {
        logIn(cellphone);
        return Robolectric.buildActivity(ShuibeiBusinessActivity.class).setup().get();
    }

    /** Taps an item of the home's grid. */
    static void tapGridItem(ShuibeiBusinessActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.business_item_gv);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The list's rows, without its header and footer. */
    static ListAdapter rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The text of a view in the row at the position. */
    static String text(XListView list, int position, int id) {
        View row = rows(list).getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list's footer, "load more". */
    static void loadMore(XListView list) {
        ListAdapter all = list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Pulls the list down from its top past the header, and lets go. */
    static void pullToRefresh(XListView list) {
        // back at the top first, as the user scrolls there before pulling
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
