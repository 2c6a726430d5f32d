/*
 * Shows a user's personal details fetched from the server and lets age, weight, height, step
 * length, blood type and occupation be edited and sent back. onCreateView or onUserChanged calls
 * getUserInfo, whose callback stores the reply in mUser and posts message 1 so that refreshUI
 * fills both the edit boxes and the read-only labels. The first press of the confirm button sets
 * isNeedModify and switches to edit mode. The next press runs getEditeValues, which validates the
 * boxes, parses them into the int fields and sends the update on a new thread. A success reply
 * posts message 4, which rebuilds the labels from those fields and returns to display mode.
 */
package com.calrorix.sleeping.ui.healthymanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseFragment;
import com.calrorix.sleeping.baseapp.SleepingApp;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.RelativeUserBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.UserDetailInfoBean;
import com.calrorix.sleeping.module.downloadlistener.ChangeUserListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.TimeUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 用户个人信息的碎片
 */

public class UserBasicInfoFragment extends BaseFragment implements View.OnClickListener,ChangeUserListener{

    //用户基本信息
    private TextView nick_name ;
    private EditText gender_text ;
    private EditText age_text ;
    private TextView age_show_text;
    private EditText weight_text ;
    private EditText height_text ;
    private EditText step_text ;
    private EditText blood_type_text;
    private EditText phone_number_text;
    private EditText real_name ;
    private EditText idcared_text ;
    private EditText occupation_text ;

    private TextView gender_show_text;
    private TextView weight_show_text;
    private TextView height_show_text;
    private TextView step_show_text;
    private TextView blood_tyoe_show_text;
    private TextView occupation_show_text;

    //用户个人信息
    private UserDetailInfoBean mUser ;

    //显示个人信息还是个人病史信息
    private RadioButton basic_info ;
    private RadioButton pserson_history ;
    private RadioButton family_history;
    private RadioButton habits_custom;

    /**
     * onClick reads this button's label as the mode. "确认" means the next press saves, and any
     * other label means the next press enters edit mode.
     */
    private Button comfir_btn;

    /**
     * These hold the last values parsed by getEditeValues. After a successful save,
     * refreshAllShows prints these fields rather than mUser.
     */
    private int age;
    private int weight;
    private int height;
    private int blood_type;
    private String occupation;
    private int step;

    /**
     * True from entering edit mode until a successful save. setEditEnable reads this flag to
     * decide whether the boxes or the labels are visible.
     */
    private boolean isNeedModify;
    private boolean isHidden;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_basic_info_layout,null);
        initView(view);

        // The fetch runs only when the logged-in user has a non-empty device id, and it uses that
        // user's id; otherwise nothing is loaded here.
        if ( SleepingApp.getLoggedInUser().getDeviceId() != null &&
                !TextUtils.isEmpty(SleepingApp.getLoggedInUser().getDeviceId())){
            getUserInfo(String.valueOf(SleepingApp.getLoggedInUser().getId()));
        }

        return view;
    }

    private void initView(View view){

        nick_name = (TextView) view.findViewById(R.id.nick_name);
        gender_text = (EditText) view.findViewById(R.id.gender_text);
        age_text = (EditText) view.findViewById(R.id.age_text);
        weight_text = (EditText) view.findViewById(R.id.weight_text);
        height_text = (EditText) view.findViewById(R.id.height_text);
        step_text = (EditText)view. findViewById(R.id.step_text);
        blood_type_text = (EditText) view.findViewById(R.id.blood_type_text);
        phone_number_text = (EditText)view. findViewById(R.id.phone_number_text);
        real_name = (EditText)view. findViewById(R.id.real_name);
        idcared_text = (EditText)view. findViewById(R.id.idcared_text);
        occupation_text = (EditText)view. findViewById(R.id.occupation_text);

        gender_show_text = (TextView) view.findViewById(R.id.gender_show_text);
        age_show_text = (TextView) view.findViewById(R.id.age_show_text);
        weight_show_text = (TextView) view.findViewById(R.id.weight_show_text);
        height_show_text = (TextView) view.findViewById(R.id.height_show_text);
        step_show_text = (TextView) view.findViewById(R.id.step_show_text);
        blood_tyoe_show_text = (TextView) view.findViewById(R.id.blood_type_show_text);
        occupation_show_text = (TextView) view.findViewById(R.id.occupation_show_text);

        basic_info = (RadioButton)view.findViewById(R.id.basic_info);
        pserson_history = (RadioButton)view.findViewById(R.id.pserson_history);
        family_history = (RadioButton)view.findViewById(R.id.family_history);
        habits_custom = (RadioButton)view.findViewById(R.id.habits_custom);

        comfir_btn = (Button)view.findViewById(R.id.comfir_btn);

        // Only the basic-info tab is marked checked. Clicks on it do reach onClick, but they match
        // no case there.
        basic_info.setChecked(true);
        basic_info.setBackgroundResource(R.drawable.left_checked);
        basic_info.setOnClickListener(this);
        pserson_history.setOnClickListener(this);
        family_history.setOnClickListener(this);
        habits_custom.setOnClickListener(this);
        comfir_btn.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    private void getUserInfo(final String userId){

        // The callbacks never touch views directly. They only set mUser or post to handler, which
        // does the UI work.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkApi.getUserDetailInfo(userId,new ResponseDataCallBack(UserDetailInfoBean.class) {
                    @Override
                    public void onResponse(ResponseDataBean response) {

                        // With no data, an empty bean is stored and nothing is posted, so the
                        // views are not refreshed and no toast appears.
                        if (response.getData() == null){
                            mUser = new UserDetailInfoBean();
                        }else {
                            mUser = (UserDetailInfoBean) response.getData();
                            handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        handlMessage(handler,2,"未获取到用户信息");
                    }
                });
            }
        });
        thread.start();

    }

    @Override
    public void onClick(View v) {

        // The three history and habit tabs only show a toast; they do not switch any content.
        switch (v.getId()){

            //个人病史信息
            case R.id.pserson_history:
                ToastUtil.simpleToast("正在开发中");
                break;

            //家族病史信息
            case R.id.family_history:
                ToastUtil.simpleToast("正在开发中");
                break;

            //健康习惯
            case R.id.habits_custom:
                ToastUtil.simpleToast("正在开发中");
                break;

            case R.id.comfir_btn:
                String text = comfir_btn.getText().toString();
                if (TextUtils.equals("确认",text)){
                    getEditeValues();
                }else {
                    // The flag must be set first, because the following setEditEnable call decides
                    // what to show from this flag.
                    isNeedModify = true;
                    setEditEnable(true);
                    comfir_btn.setText("确认");
                }
                break;

        }

    }

    // 显示状态由 isNeedModify 字段决定，参数不参与判断
    private void setEditEnable(boolean enable){
        // In edit mode, six boxes become visible in place of their labels. Gender, phone, real
        // name, id card and nickname are not touched, so gender keeps showing its label.
        if (isNeedModify){
            age_text.setVisibility(View.VISIBLE);
            weight_text.setVisibility(View.VISIBLE);
            height_text.setVisibility(View.VISIBLE);
            blood_type_text.setVisibility(View.VISIBLE);
            occupation_text.setVisibility(View.VISIBLE);
            step_text.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps each label's space in the layout, so a box and its
            // label can swap without other views moving.
            age_show_text.setVisibility(View.INVISIBLE);
            weight_show_text.setVisibility(View.INVISIBLE);
            height_show_text.setVisibility(View.INVISIBLE);
            step_show_text.setVisibility(View.INVISIBLE);
            blood_tyoe_show_text.setVisibility(View.INVISIBLE);
            occupation_show_text.setVisibility(View.INVISIBLE);

        }else {
            age_text.setVisibility(View.INVISIBLE);
            weight_text.setVisibility(View.INVISIBLE);
            height_text.setVisibility(View.INVISIBLE);
            blood_type_text.setVisibility(View.INVISIBLE);
            occupation_text.setVisibility(View.INVISIBLE);
            step_text.setVisibility(View.INVISIBLE);

            gender_show_text.setVisibility(View.VISIBLE);
            age_show_text.setVisibility(View.VISIBLE);
            weight_show_text.setVisibility(View.VISIBLE);
            height_show_text.setVisibility(View.VISIBLE);
            step_show_text.setVisibility(View.VISIBLE);
            blood_tyoe_show_text.setVisibility(View.VISIBLE);
            occupation_show_text.setVisibility(View.VISIBLE);

        }
    }

    private void getEditeValues(){
        // "--" is the placeholder refreshUI writes for a zero or empty value, so it counts as not
        // filled in, as does a number field without 1 to 9 digits. Fields are checked in this
        // order, and only the first missing one is reported. Without the fetched user nothing is
        // saved.
        if (mUser == null){
            handlMessage(handler,2,"未获取到用户信息");
        }else if (!getNumber(age_text.getText().toString()).matches("\\d{1,9}") || TextUtils.equals("--",age_text.getText().toString())){
            handlMessage(handler,2,"年龄还未填写");
        }else if (!getNumber(weight_text.getText().toString()).matches("\\d{1,9}") || TextUtils.equals("--",weight_text.getText().toString())){
            handlMessage(handler,2,"体重还未填写");
        }else if (!getNumber(height_text.getText().toString()).matches("\\d{1,9}") || TextUtils.equals("--",height_text.getText().toString())){
            handlMessage(handler,2,"身高还未填写");
        }else if (TextUtils.isEmpty(blood_type_text.getText().toString()) || TextUtils.equals("--",blood_type_text.getText().toString())
                || blood_type_text.getText().toString().length() > 3){
            handlMessage(handler,2,"血型还未填写");
        }else if (TextUtils.isEmpty(occupation_text.getText().toString()) || TextUtils.equals("--",occupation_text.getText().toString())){
            handlMessage(handler,2,"职业还未填写");
        }else if (!getNumber(step_text.getText().toString()).matches("\\d{1,9}") || TextUtils.equals("--",step_text.getText().toString())){
            handlMessage(handler,2,"步长还未填写");
        }else {
            // getNumber keeps only digits, so "70kg" becomes 70 and "1.75" becomes 175; the checks
            // above leave parseInt 1 to 9 digits.
            age = Integer.parseInt(getNumber(age_text.getText().toString()));
            weight = Integer.parseInt(getNumber(weight_text.getText().toString()));
            height = Integer.parseInt(getNumber(height_text.getText().toString()));
            blood_type = decodeBloodType(blood_type_text.getText().toString());
            occupation = occupation_text.getText().toString();
            step = Integer.parseInt(getNumber(step_text.getText().toString()));
            // mUser is set by a getUserInfo response. The stored age, the entered age and the
            // stored birthday are passed together to derive the birthday that is sent.
            final String birthDay = TimeUtil.getBirthDay(mUser.age,age,mUser.birthday);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Nickname, avatar and gender are resent unchanged from mUser, with the
                    // parsed blood type.
                    NetworkApi.updateUserBasicInfo(mUser.nickname,
                            mUser.avatar,
                            String.valueOf(mUser.gender),
                            birthDay,
                            String.valueOf(height),
                            String.valueOf(weight),
                            String.valueOf(step),
                            occupation,
                            String.valueOf(blood_type),
                            new ResponseDataCallBack(BaseDataBean.class) {
                                @Override
                                public void onResponse(ResponseDataBean response) {

                                    // Only an errmsg of exactly "success" counts as success.
                                    // Message 4 is posted before the toast, so the display
                                    // switches back and then "更新成功" appears. Any other errmsg
                                    // becomes the toast text itself.
                                    if (TextUtils.equals(response.getErrmsg(),"success")){
                                        handler.sendEmptyMessage(4);
                                        handlMessage(handler,2,"更新成功");

                                    }else {
                                        handlMessage(handler,2,response.getErrmsg());
                                    }

                                }

                                @Override
                                public void onError(VolleyError error) {

                                    // A network failure shows the error's own message as the
                                    // toast.
                                    handlMessage(handler,2,error.getMessage());
                                }
                            });
                }
            });

            thread.start();
        }
    }

    //初始化个人信息
    private void refreshUI(UserDetailInfoBean user){
        // Each box gets the same text as its label, unit suffix included. A later save therefore
        // reads "175cm" back from the box, and getNumber turns it into 175.
        if (user != null){
            if (user.gender == 0){
                gender_text.setText("--");
                gender_show_text.setText("--");
            }else {
                gender_text.setText(getGender(user.gender));
                gender_show_text.setText(getGender(user.gender));
            }

            if (user.age == 0){
                age_text.setText("--");
                age_show_text.setText("--");
            }else {
                // A negative stored age is shown as positive: -30 gives "30岁".
                age_text.setText(Math.abs(user.age)+"岁");
                age_show_text.setText(Math.abs(user.age)+"岁");
            }

            if (user.weight == 0){
                weight_text.setText("--");
                weight_show_text.setText("--");
            }else {
                weight_text.setText(user.weight+"kg");
                weight_show_text.setText(user.weight+"kg");
            }

            if (user.height == 0){
                height_text.setText("--");
                height_show_text.setText("--");
            }else {
                height_text.setText(user.height+"cm");
                height_show_text.setText(user.height+"cm");
            }

            if (user.stepSize == 0){
                step_text.setText("--");
                step_show_text.setText("--");
            }else {
                step_text.setText(user.stepSize+"cm");
                step_show_text.setText(user.stepSize+"cm");
            }

            if (user.bloodType== 0){
                blood_type_text.setText("--");
                blood_tyoe_show_text.setText("--");
            }else {
                blood_type_text.setText(getBloodType(user.bloodType));
                blood_tyoe_show_text.setText(getBloodType(user.bloodType));
            }

            if (user.cellphone == null || TextUtils.isEmpty(user.cellphone)){
                phone_number_text.setText("--");
                // The nickname view shows the cellphone number, and gets "--" when there is none.
                nick_name.setText("--");
            }else {
                phone_number_text.setText(user.cellphone);
                nick_name.setText(user.cellphone);
            }

            if (user.name == null || TextUtils.isEmpty(user.name)){
                real_name.setText("--");
            }else {
                real_name.setText(user.name);
            }

            if (user.idCardNum == null || TextUtils.isEmpty(user.idCardNum)){
                idcared_text.setText("--");
            }else {
                idcared_text.setText(user.idCardNum);
            }

            if (user.job == null || TextUtils.isEmpty(user.job)){
                occupation_text.setText("--");
                occupation_show_text.setText("--");
            }else {
                occupation_text.setText(user.job);
                occupation_show_text.setText(user.job);
            }
        }else {
            handlMessage(handler,2,"未获取到用户信息");
        }

    }

    /**
     * Only gender still comes from mUser. The other labels come from the values just saved, since
     * mUser keeps the fetched values.
     */
    private void refreshAllShows(){
        setEditEnable(false);
        // 刷新界面的展示
        gender_show_text.setText(getGender(mUser.gender));
        age_show_text.setText(age+"岁");
        weight_show_text.setText(weight+"kg");
        height_show_text.setText(height+"cm");
        step_show_text.setText(step+"cm");
        blood_tyoe_show_text.setText(getBloodType(blood_type));
        occupation_show_text.setText(occupation);
    }

    /**
     * Every non-digit character is deleted, rather than the first number being extracted. So
     * "1.75m" gives "175", "-5" gives "5" and "--" gives an empty string.
     */
    private String getNumber(String info) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(info).replaceAll("").trim();
    }

    /**
     * Loads the given related user's details. Once the reply arrives, mUser and the views switch
     * to that user, and a later save sends that user's nickname, avatar and gender.
     */
    @Override
    public void onUserChanged(RelativeUserBean userBean) {
        getUserInfo(String.valueOf(userBean.getId()));
    }

    // 1: 刷新用户信息, 2: 提示消息, 4: 更新成功后切回展示模式
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // refreshUI reads mUser when the message is handled, so it shows whichever
                    // reply was stored most recently.
                    refreshUI(mUser);
                    break;
                case 2:
                    // Case 2 shows the text stored under the "message" key of the message's data.
                    String message = msg.getData().getString("message");
                    ToastUtil.simpleToast(message);
                    break;

                case 4:
                    refreshAllShows();
                    // The flag is cleared before the second setEditEnable call. That call hides
                    // the boxes; the one inside refreshAllShows still saw the flag set and left
                    // edit mode showing.
                    isNeedModify = false;
                    setEditEnable(false);
                    // Restoring this label is what makes the next press enter edit mode again
                    // instead of saving.
                    comfir_btn.setText("修改个人信息");
                    break;
            }
        }
    };
}
