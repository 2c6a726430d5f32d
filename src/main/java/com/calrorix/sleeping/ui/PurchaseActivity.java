/*
 * Shows one purchase order and moves it through the pay, paid, shipped and finished states.
 * onCreate reads a status and an order number from the intent. If no status was passed but an
 * order number was, getOrderDetail loads the order and takes its status from the server.
 * initViewStatus then applies the layout for that status. The confirm button acts on the current
 * status: in STATUS_PAY it validates the form, gets payment parameters from the server and hands
 * them to WXPaymentManager; in STATUS_PRODUCT_SEND it confirms receipt. mPageStatus and mOrderData
 * are the state these methods share.
 */
package com.calrorix.sleeping.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.baseapp.BaseActivity;
import com.calrorix.sleeping.entity.BaseDataBean;
import com.calrorix.sleeping.entity.OrderDetail;
import com.calrorix.sleeping.entity.PreOrderBean;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.module.pay.WXPaymentManager;
import com.calrorix.sleeping.utils.ToastUtil;
import com.calrorix.sleeping.widget.SmoothCheckBox;

/**
 * 购买页面
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {

    //状态定义
    public final static int STATUS_DEFAULT = 0;//默认，用于参数传递异常的情况
    /**
     * getOrderDetail copies OrderDetail.getStatus() straight into mPageStatus, so the server must
     * use these same numbers. Any other value falls to the default branch of initViewStatus and
     * leaves the layout as inflated.
     */
    public final static int STATUS_PAY = 1;//去支付，此时没有物流信息。有收货信息，可编辑
    public final static int STATUS_PAY_ALREADY = 2;//已支付，此时没有物流信息，有收货信息，不可编辑。另外发货按钮变为不可点击状态
    public final static int STATUS_PRODUCT_SEND = 3;//已发货，有物流信息，按钮变为确认收货
    public final static int STATUS_PRODUCT_RECEIVED = 4;//已完成，物流信息和收货信息不可编辑。另外按钮变为完成

    /**
     * Picks both the layout and what a confirm click does. It is set only from the intent, from a
     * fetched order, or after a successful confirmOrder.
     */
    private int mPageStatus = STATUS_DEFAULT;
    /**
     * Intent extra keys read in onCreate; a caller that leaves out the status gets STATUS_DEFAULT.
     */
    public final static String PAGE_STATUS_KEY = "status";
    public final static String ORDER_NUMBER_KEY = "order_number";

    //UI
    @BindView(R.id.pay_layout)
    LinearLayout mPayLayout;
    @BindView(R.id.layout_express)
    RelativeLayout mExpressLayout;
    @BindView(R.id.confirm_button)
    TextView mBtConfirm;
    @BindView(R.id.checkbox)
    SmoothCheckBox mCheckBox;

    @BindView(R.id.content_first)
    EditText mEtReceiverName;
    @BindView(R.id.content_second)
    EditText mEtCellPhone;
    @BindView(R.id.content_third)
    EditText mEtAddress;

    @BindView(R.id.note_fouth)
    TextView mTvExpress;
    @BindView(R.id.content_fouth)
    TextView mTvExpressNumber;

    /**
     * Written only by the checkbox listener installed in setStatusPay, so it stays false on any
     * page that never entered STATUS_PAY.
     */
    private Boolean mWXCheckBoxIsChecked = false;

    /**
     * Used to load the order in onCreate and to confirm receipt in onClick.
     */
    private String mOrderNum;
    /**
     * Null until getOrderDetail succeeds. While it is null, STATUS_PAY creates a new pre-order
     * instead of re-paying, and the other three layout methods change nothing.
     */
    private OrderDetail mOrderData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // The bound views must exist before initViewStatus or any callback touches them.
        ButterKnife.bind(this);
        mNavigationBar.setTitle(getResources().getString(R.string.my_order));

        mPageStatus = getIntent().getIntExtra(PAGE_STATUS_KEY, STATUS_DEFAULT);
        mOrderNum = getIntent().getStringExtra(ORDER_NUMBER_KEY);

        // Only a missing status triggers a fetch, and only with a non-empty order number;
        // otherwise the page keeps the inflated layout. A status passed in the intent is applied
        // at once without order data.
        if (mPageStatus == STATUS_DEFAULT) {
            if (!TextUtils.isEmpty(mOrderNum)) {
                getOrderDetail(mOrderNum);
            }
        } else {
            initViewStatus();
        }
    }

    /**
     * Maps mPageStatus to one layout method; unknown values, including STATUS_DEFAULT, change
     * nothing.
     */
    private void initViewStatus() {
        switch (mPageStatus) {
            case STATUS_PAY:
                setStatusPay();
                break;
            case STATUS_PAY_ALREADY:
                setStatusAlreadyPay();
                break;
            case STATUS_PRODUCT_SEND:
                setStatusAlreadSend();
                break;
            case STATUS_PRODUCT_RECEIVED:
                setStatusFinish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.confirm_button})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // Clicks in STATUS_PAY_ALREADY, STATUS_PRODUCT_RECEIVED or STATUS_DEFAULT fall
                // through and do nothing.
                if (mPageStatus == STATUS_PAY) {
                    if (checkPayArguments()) {
                        // A loaded order means this order was already created on the server, so it
                        // is paid again by id instead of being created twice.
                        if (mOrderData == null) {
                            createPreOrder();
                        } else {
                            rePay();
                        }
                    }
                } else if (mPageStatus == STATUS_PRODUCT_SEND) {
                    confirmOrder(mOrderNum);
                }
                break;
        }
    }

    /**
     * 检查支付需要的参数是否正常
     */
    private Boolean checkPayArguments() {
        // The payment choice is checked first and the receiver fields only after it passes, so at
        // most one toast shows per click.
        Boolean result = true;

        //检查支付方式是否选择
        if (!mWXCheckBoxIsChecked) {
            ToastUtil.simpleToast(getResources().getString(R.string.please_choose_payment));
            result = false;
        } else {
            //检查收货人信息是否填写完整
            String name = mEtReceiverName.getText().toString();
            String phone = mEtCellPhone.getText().toString();
            String address = mEtAddress.getText().toString();
            // TextUtils.isEmpty tests only for zero length, so a field holding just spaces passes
            // this check.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                ToastUtil.simpleToast(getResources().getString(R.string.please_inout_orderinfo));
                result = false;
            }
        }
        return result;
    }

    private void confirmOrder(String orderNumber) {
        // The loading indicator shown here is ended by resultSimpleLoading with the success flag
        // on every callback path.
        showSimpleLoading();
        NetworkApi.orderConfirm(orderNumber, new ResponseDataCallBack<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(ResponseDataBean response) {
                if (response != null && response.getErrcode() == 0) {
                    resultSimpleLoading(true);
                    // The new status is set locally and applied without fetching the order again,
                    // so the layout switches to the finished state using the mOrderData already
                    // held.
                    mPageStatus = STATUS_PRODUCT_RECEIVED;
                    initViewStatus();
                } else {
                    resultSimpleLoading(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                resultSimpleLoading(false);
            }
        });
    }

    /**
     * No loading indicator is shown, and errors or non-zero error codes leave the page as it was.
     */
    private void getOrderDetail(String orderNumber) {
        NetworkApi.getOrderDtail(orderNumber, new ResponseDataCallBack<OrderDetail>(OrderDetail.class) {
            @Override
            public void onResponse(ResponseDataBean<OrderDetail> response) {
                if (response != null && response.getErrcode() == 0) {
                    mOrderData = response.getData();
                    // The server's status replaces STATUS_DEFAULT and decides which layout
                    // initViewStatus applies.
                    mPageStatus = mOrderData.getStatus();
                    initViewStatus();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * 设置下单页面的状态，用户填写信息，此时选择支付方式，填写收货信息，展现支付键
     */
    private void setStatusPay() {
        // The payment options are visible and the express block hidden; the receiver fields stay
        // editable.
        mPayLayout.setVisibility(View.VISIBLE);
        mExpressLayout.setVisibility(View.GONE);
        mBtConfirm.setText(getResources().getString(R.string.pay_now));

        //UI上取消选中支付选项，另外设置选项监听
        mCheckBox.setChecked(false, true);
        // This listener is the only writer of mWXCheckBoxIsChecked; the unchecked state set above
        // keeps the flag and the UI in step at false.
        mCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                mWXCheckBoxIsChecked = isChecked;
            }
        });

        // When re-paying a loaded order, the fields are prefilled with its receiver data so the
        // user can edit or reuse them.
        if (mOrderData != null) {
            mEtReceiverName.setText(mOrderData.getReceiver());
            mEtCellPhone.setText(mOrderData.getCellphone());
            mEtAddress.setText(mOrderData.getAddress());
        }
    }

    /**
     * 设置已支付的页面状态，此时收货信息不可修改，底部提示等待工作人员发货
     */
    private void setStatusAlreadyPay() {
        if (mOrderData != null) {
            //界面信息，收货信息填写完后不可再编辑
            mPayLayout.setVisibility(View.GONE);
            mExpressLayout.setVisibility(View.GONE);

            mEtReceiverName.setText(mOrderData.getReceiver());
            mEtCellPhone.setText(mOrderData.getCellphone());
            mEtAddress.setText(mOrderData.getAddress());

            // Clearing focusability keeps the text visible but stops the user from editing it.
            mEtReceiverName.setFocusable(false);
            mEtCellPhone.setFocusable(false);
            mEtAddress.setFocusable(false);

            mBtConfirm.setText(getResources().getString(R.string.wart_send_product));
        }
    }

    /**
     * 设置已发货的页面状态，此时收货信息不可以修改，物流信息可以查看，发货按钮变更为确认收货
     */
    private void setStatusAlreadSend() {
        if (mOrderData != null) {
            //显示物流信息，去除支付选择方式
            mPayLayout.setVisibility(View.GONE);
            mExpressLayout.setVisibility(View.VISIBLE);

            //填写好的信息不可修改
            mEtReceiverName.setText(mOrderData.getReceiver());
            mEtCellPhone.setText(mOrderData.getCellphone());
            mEtAddress.setText(mOrderData.getAddress());


            mEtReceiverName.setFocusable(false);
            mEtCellPhone.setFocusable(false);
            mEtAddress.setFocusable(false);

            //可以查物流，用户点击确认收货，订单完成
            mTvExpress.setText(mOrderData.getExpressCompany());
            // express_num_note is a format string filled with the order's express number.
            mTvExpressNumber.setText(getResources().getString(R.string.express_num_note, mOrderData.getExpressNum()));
            mBtConfirm.setText(getResources().getString(R.string.confirm_receive_product));
        }
    }

    /**
     * 订单已完成，此时所有信息不可更改，操作按钮只有完成的文字，没有点击事件
     */
    private void setStatusFinish() {
        if (mOrderData != null) {
            mPayLayout.setVisibility(View.GONE);
            mExpressLayout.setVisibility(View.VISIBLE);

            //填写好的信息不可修改
            mEtReceiverName.setText(mOrderData.getReceiver());
            mEtCellPhone.setText(mOrderData.getCellphone());
            mEtAddress.setText(mOrderData.getAddress());

            mEtReceiverName.setFocusable(false);
            mEtCellPhone.setFocusable(false);
            mEtAddress.setFocusable(false);

            //可以查物流，确认收货
            mTvExpress.setText(mOrderData.getExpressCompany());
            mTvExpressNumber.setText(getResources().getString(R.string.express_num_note, mOrderData.getExpressNum()));
            // Only the label changes; onClick ignores this status, so the button does nothing.
            mBtConfirm.setText(getResources().getString(R.string.finish));
        }
    }

    /**
     * Reads the three fields at click time, after checkPayArguments has passed, and sends them to
     * create a new order.
     */
    private void createPreOrder() {
        showSimpleLoading();
        String buyer = mEtReceiverName.getText().toString();
        String cellphone = mEtCellPhone.getText().toString();
        String address = mEtAddress.getText().toString();

        NetworkApi.createPreOrder(buyer, cellphone, address, new ResponseDataCallBack<PreOrderBean>(PreOrderBean.class) {
            @Override
            public void onResponse(ResponseDataBean<PreOrderBean> response) {
                if (response != null && response.getErrcode() == 0) {
                    resultSimpleLoading(true);
                    PreOrderBean data = response.getData();
                    // The server's order id is stored as the current payment before payment
                    // starts, so that WXPaymentManager holds the order id while the payment runs.
                    WXPaymentManager.getInstance().setCurrentPaymentId(data.getOrderId());
                    WXPaymentManager.getInstance().startPay(data.getAppId(), data.getPartnerId(), data.getPrepayId(), data.getPackageName()
                            , data.getNonceStr(), data.getTimeStamp(), data.getSign());
                    // The activity closes as soon as payment is handed off, so the payment result
                    // is not handled here.
                    PurchaseActivity.this.finish();
                } else {
                    resultSimpleLoading(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                resultSimpleLoading(false);
            }
        });
    }

    private void rePay() {
        showSimpleLoading();
        String buyer = mEtReceiverName.getText().toString();
        String cellphone = mEtCellPhone.getText().toString();
        String address = mEtAddress.getText().toString();

        // Sends the existing order's id together with the possibly edited receiver fields.
        NetworkApi.rePayOrder(mOrderData.getId(), buyer, cellphone, address, new ResponseDataCallBack<PreOrderBean>(PreOrderBean.class) {
            @Override
            public void onResponse(ResponseDataBean<PreOrderBean> response) {
                if (response != null && response.getErrcode() == 0) {
                    resultSimpleLoading(true);
                    PreOrderBean data = response.getData();
                    // The id comes from the loaded order, not the response, because the order
                    // already exists.
                    WXPaymentManager.getInstance().setCurrentPaymentId(mOrderData.getId());
                    WXPaymentManager.getInstance().startPay(data.getAppId(), data.getPartnerId(), data.getPrepayId(), data.getPackageName()
                            , data.getNonceStr(), data.getTimeStamp(), data.getSign());
                    PurchaseActivity.this.finish();
                } else {
                    resultSimpleLoading(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                resultSimpleLoading(false);
            }
        });
    }
}
