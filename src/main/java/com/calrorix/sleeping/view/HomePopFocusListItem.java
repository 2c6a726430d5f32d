/*
 * One tappable row in a popup list, showing a user's cellphone number. Tapping it posts an
 * EVENT_FOCUS_DATA_CHANGE message carrying that user on the default EventBus and then dismisses
 * the popup passed to the constructor.
 */
package com.calrorix.sleeping.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.User;
import com.calrorix.sleeping.event.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class HomePopFocusListItem extends RelativeLayout {
    private User mUser;
    private PopupWindow mPopwindom;
    @BindView(R.id.tv_cellphone)
    TextView mCellPhone;

    public HomePopFocusListItem(Context context, User user, PopupWindow popupWindow) {
        super(context);
        mUser = user;
        mPopwindom = popupWindow;
        init();
    }

    private void init() {
        // With a null user, nothing is inflated or bound and no click listener is set, so the row
        // stays an empty view.
        if (mUser == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.home_pop_focus_list_item, this);
        ButterKnife.bind(this);
        mCellPhone.setText(mUser.getCellphone());
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Every tap dismisses the popup passed to the constructor after posting, so that popup
        // must be non-null.
        setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg<>(EventMsg.EVENT_FOCUS_DATA_CHANGE,mUser));
            mPopwindom.dismiss();
        });
    }
}
