/*
 * Form screen for creating or editing one intervention plan, made of a date, a time, a content
 * text and a reminder type picked in a radio group. If the launching intent carries a plan,
 * initData fills the form from it and switches to edit mode, keeping the plan's id. Taps on the
 * date and time fields open wheel dialogs that are built once. Their OK buttons write zero-padded
 * "yy-MM-dd" and "HH:mm" text back into the fields. The save button runs operatePlan, which checks
 * the fields, turns them into epoch seconds and calls the create or modify API, closing the screen
 * on success.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.InterventionPlanBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.wheelView.OnWheelChangedListener;
import com.calrorix.sleeping.widget.wheelView.WheelView;
import com.calrorix.sleeping.widget.wheelView.adapters.DateArrayAdapter;
import com.calrorix.sleeping.widget.wheelView.adapters.DateNumericAdapter;
import com.calrorix.sleeping.widget.wheelView.adapters.NumericWheelAdapter;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 干预计划新增/修改
 */

public class InterventionPlanAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.date_et)
    EditText dateEt;
    @BindView(R.id.time_et)
    EditText timeEt;
    @BindView(R.id.plan_save_bt)
    Button planSaveBt;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.notice_type_rg)
    RadioGroup noticeTypeRg;
    /**
     * 0 means create and 1 means edit. Only initData sets it to 1, when a plan was passed, and
     * then modifiedId holds that plan's id for the modify request.
     */
    private int modifyType = 0;
    private int modifiedId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interventionplan_add);
        ButterKnife.bind(this);
        // initData runs after binding because it writes into the bound views.
        initData();
        initview();
    }

    private void initData() {
        // getExtras() is used without a null check, so the launcher must always supply a Bundle.
        // The list tab does so even for a new plan, passing a null "plan", which keeps create
        // mode.
        Bundle extras = getIntent().getExtras();
        InterventionPlanBean plan = (InterventionPlanBean) extras.getSerializable("plan");
        if (plan != null) {
            modifyType = 1;
            modifiedId = plan.getId();
            // The stored notice time is in seconds, so it is scaled to milliseconds (the 1000l
            // literal makes the product a long). It is then formatted with the same pattern
            // operatePlan parses and split on "/" into the date part and the "HH:mm" part.
            String[] time_transform = TimeUtil.milliToTargetRegDate(plan.getNoticeTime() * 1000l, "yy-MM-dd/HH:mm").split("/");
            dateEt.setText(time_transform[0]);
            contentEt.setText(plan.getTitle());
            timeEt.setText(time_transform[1]);
            // Type 1 checks the single-day button and any other value checks the every-day button,
            // the same mapping operatePlan uses when saving.
            if (plan.getType() == 1) {
                noticeTypeRg.check(R.id.single_day_rb);
            } else {
                noticeTypeRg.check(R.id.every_day_rb);
            }
        }
    }

    private void initview() {
        setNavigationBarEnable(true);
        mNavigationBar.setTitle(R.string.add_plan);
        mNavigationBar.setLeftVisible();
        dateEt.setOnClickListener(this);
        timeEt.setOnClickListener(this);
        planSaveBt.setOnClickListener(this);
    }

    private void operatePlan() {
        String date = dateEt.getText().toString().trim();
        String title = contentEt.getText().toString().trim();
        String time = timeEt.getText().toString().trim();

        // Checks run in date, content, time order and stop at the first empty field with its
        // prompt, so one message shows per tap.
        if (TextUtils.isEmpty(date)) {
            ToastUtil.simpleToast("请选择计划日期");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.simpleToast("请输入计划内容");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtil.simpleToast("请选择计划时间");
            return;
        }
        // Single day is sent as 1 and every day as 2. If neither button is checked, the save is
        // refused.
        int type = 1;
        if (noticeTypeRg.getCheckedRadioButtonId() == R.id.single_day_rb) {
            type = 1;
        } else if (noticeTypeRg.getCheckedRadioButtonId() == R.id.every_day_rb) {
            type = 2;
        } else {
            ToastUtil.simpleToast("请选择闹铃类型");
            return;
        }

        String noticeTime = null;
        try {
            // Rebuilds the same "yy-MM-dd/HH:mm" string that initData splits and converts it to
            // whole epoch seconds as text. On a ParseException noticeTime stays null, and the
            // check below then skips the request without any message.
            noticeTime = "" + TimeUtil.RegDateToMilli(date + "/" + time, "yy-MM-dd/HH:mm") / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(noticeTime)) {
            // modifyType chooses between creating a new plan and modifying the one with
            // modifiedId. Both calls send the type and time as strings.
            if (modifyType == 0) {
                NetworkApi.createInterventionPlan(title, type + "", noticeTime, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        // A null response is ignored. On the success code the screen closes, so
                        // the list tab's onResume reloads the list; any other code shows the
                        // server's errmsg.
                        if (response != null) {
                            if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                                ToastUtil.simpleToast("保存成功");
                                finish();
                            } else {
                                ToastUtil.simpleToast(response.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
            } else {
                NetworkApi.modifyInterventionPlan(modifiedId + "", title, type + "", noticeTime, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {
                        if (response != null) {
                            if (response.getErrcode() == NetworkApi.CODE_SUCCESS) {
                                ToastUtil.simpleToast("修改成功");
                                finish();
                            } else {
                                ToastUtil.simpleToast(response.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
            }
        }
    }

    private Dialog timeDialog;
    private WheelView hourView;
    private WheelView minuteView;
    private Button okButton;
    private Button cancelButton;

    private void showTimeDialog() {
        // The wheels are reset to this fixed 0:01 on every opening, not to the time already in
        // timeEt.
        String timePrefs = "0:01";
        String[] timePrefsArray = timePrefs.split(":");
        int hourPref = Integer.valueOf(timePrefsArray[0]);
        int minutePref = Integer.valueOf(timePrefsArray[1]);
        // Built once and reused, so later openings only reset the wheel positions. okButton and
        // cancelButton are shared with the date dialog and point at whichever dialog was built
        // last. Clicks are told apart by view id in onClick.
        if (timeDialog == null) {
            timeDialog = new Dialog(this, R.style.my_dialog_theme);
            timeDialog.setContentView(R.layout.layout_time_select);
            hourView = (WheelView) timeDialog.findViewById(R.id.hour);
            minuteView = (WheelView) timeDialog.findViewById(R.id.minute);
            okButton = (Button) timeDialog.findViewById(R.id.ok);
            okButton.setOnClickListener(this);
            cancelButton = (Button) timeDialog.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeDialog.dismiss();
                }
            });
            // Hours run 0 to 23 and minutes 0 to 59, so each wheel's item index equals its value,
            // which onClick relies on.
            hourView.setViewAdapter(new NumericWheelAdapter(this, 0, 23));
            hourView.setVisibleItems(3);
            hourView.setCyclic(true);
            minuteView.setVisibleItems(3);
            minuteView.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
            minuteView.setCyclic(true);
        }
        hourView.setCurrentItem(hourPref);
        minuteView.setCurrentItem(minutePref);
        timeDialog.show();
    }

    /**
     * Shared by the year and month wheels: any change on either one rebuilds the day wheel for the
     * new month length.
     */
    OnWheelChangedListener listener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays(yearView, monthView, dayView);
        }
    };
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private Dialog dateDialog;

    /**
     * Built only once, so later openings keep the last chosen date.
     */
    private void showDateDialog() {
        if (dateDialog == null) {
            Calendar calendar = Calendar.getInstance();
            dateDialog = new Dialog(this, R.style.my_dialog_theme);
            dateDialog.setContentView(R.layout.layout_date_select);

            yearView = (WheelView) dateDialog.findViewById(R.id.year);
            int curYear = calendar.get(calendar.YEAR);
            // Years span the current year to 100 years ahead. The rest of the class treats the
            // year wheel's item index as an offset from the current year.
            yearView.setViewAdapter(new DateNumericAdapter(this,
                    curYear, curYear+100, 0));
            yearView.setCurrentItem(curYear);
            yearView.addChangingListener(listener);

            monthView = (WheelView) dateDialog.findViewById(R.id.month);
            int curMonth = calendar.get(calendar.MONTH);
            // Twelve labels with 0-based indexes, matching Calendar.MONTH, so the current month
            // index selects the right label directly.
            String months[] = new String[]{"01", "02", "03", "04",
                    "05", "06", "07", "08", "09", "10",
                    "11", "12"};
            monthView.setViewAdapter(new DateArrayAdapter(this, months, curMonth));
            monthView.setCurrentItem(curMonth);
            monthView.addChangingListener(listener);
            monthView.setCyclic(true);

            dayView = (WheelView) dateDialog.findViewById(R.id.day);
            // The day adapter has to exist before the next line sets its current item.
            updateDays(yearView, monthView, dayView);
            // DAY_OF_MONTH is 1-based and day items are 0-based, so today's day minus one selects
            // today.
            dayView.setCurrentItem(calendar.get(calendar.DAY_OF_MONTH)-1);
            dayView.setCyclic(true);

            okButton = (Button) dateDialog.findViewById(R.id.date_ok);
            okButton.setOnClickListener(this);
            cancelButton = (Button) dateDialog.findViewById(R.id.date_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateDialog.dismiss();
                }
            });
        }
        dateDialog.show();
    }

    private void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // From the 1st, so a month shorter than today's day does not roll into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The year wheel's index is added to this year as an offset, and the month index is used
        // directly as Calendar.MONTH.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // For example, month index 1 gives 29 in a leap year and 28 otherwise.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, today - 1));
        // Keeps the selected day where it can but clamps it to the new length. A selected 31st
        // (index 30) moving to a 30-day month gives min(30, 31) = 30, which is index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_et:
                showDateDialog();
                break;
            case R.id.time_et:
                showTimeDialog();
                break;
            case R.id.plan_save_bt:
                operatePlan();
                break;
            case R.id.ok:
                // Item indexes equal the hour and minute values, and both are zero-padded. Hour 7
                // and minute 5 become "07:05", the HH:mm form operatePlan parses.
                int hour = hourView.getCurrentItem();
                int min = minuteView.getCurrentItem();
                String hourString = "";
                if (hour < 10) {
                    hourString = "0" + hour;
                } else {
                    hourString = hour + "";
                }

                String minString = "";
                if (min < 10) {
                    minString = "0" + min;
                } else {
                    minString = min + "";
                }
                timeEt.setText(hourString + ":" + minString);
                timeDialog.dismiss();
                break;
            case R.id.date_ok:
                dateDialog.dismiss();
                // The year index is an offset, so the current year is added back, and characters 2
                // to 4 of the four-digit result keep its last two digits for the yy pattern. Month
                // and day indexes are 0-based and get 1 added.
                int year = yearView.getCurrentItem();
                int month = monthView.getCurrentItem()+1;
                int day = dayView.getCurrentItem()+1;
                String yearString = "";
                String yearBasic = Calendar.getInstance().get(Calendar.YEAR) + year + "";
                yearString = yearBasic.substring(2,4);

                String monthString = "";
                // Zero-padding gives two-digit MM and dd, so month 3 and day 9 become "03" and
                // "09".
                if (month < 10) {
                    monthString = "0" + month;
                } else {
                    monthString = month + "";
                }

                String dayString = "";
                if (day < 10) {
                    dayString = "0" + day;
                } else {
                    dayString = day + "";
                }
                dateEt.setText(yearString + "-" + monthString + "-" + dayString);
                break;
        }
    }
}
