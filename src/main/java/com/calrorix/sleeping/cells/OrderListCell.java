/*
 * Renders one order as a list row. onCreateCellView inflates the row into an OrderViewHodler,
 * onBindViewHolder fills its text fields from the cell's OrderDetail, and tapping the row opens
 * PurchaseActivity for that order's id. The Context given to the constructor serves for inflation,
 * string resources and starting the activity.
 */
package com.calrorix.sleeping.cells;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.OrderDetail;
import com.calrorix.sleeping.module.recyclerview.IRecycleCell;
import com.calrorix.sleeping.ui.PurchaseActivity;
import com.calrorix.sleeping.utils.BootUtil;

public class OrderListCell extends IRecycleCell<OrderDetail> {
    private Context mContext;

    public OrderListCell(Context context) {
        mContext = context;
    }

    @Override
    public int getViewType() {
        // Every row built by this cell reports the same view type, 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellView(ViewGroup viewGroup) {
        // Inflating with a null parent means the layout root's own layout attributes are not
        // applied when the row is created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.purchase_order_list_item, null);
        return new OrderViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        OrderDetail orderDetail = getData();
        OrderViewHodler mViewHolder = (OrderViewHodler) viewHolder;
        mViewHolder.mOrderId.setText(mContext.getResources().getString(R.string.order_id_note,orderDetail.getId()));
        mViewHolder.mPhone.setText(orderDetail.getCellphone());
        // Cost is a numeric string in hundredths: "1999" becomes the float 19.99, is formatted
        // with two decimals to "19.99", and fills the order_price template.
        float price = Float.valueOf(orderDetail.getCost())/100;
        String priceStr = String.format("%.2f",price);
        mViewHolder.mOrderPrice.setText(mContext.getResources().getString(R.string.order_price,priceStr));
        setOrderStatus(mViewHolder.mOrderStatus, orderDetail.getStatus());
        // One listener instance serves every bind and reads getData() at click time, so it opens
        // the order the cell holds when tapped.
        viewHolder.itemView.setOnClickListener(mOnclickListener);
    }

    private View.OnClickListener mOnclickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BootUtil.bootPurchaseActivity(mContext,PurchaseActivity.STATUS_DEFAULT,getData().getId()+"");
        }
    };

    /**
     * Maps status codes 1 to 4 onto their status strings; any other value leaves the TextView's
     * text as it was.
     */
    private void setOrderStatus(TextView tv,int status){
        switch (status){
            case 1:
                tv.setText(R.string.order_status_pay);
                break;
            case 2:
                tv.setText(R.string.order_status_pay_already);
                break;
            case 3:
                tv.setText(R.string.order_status_send_already);
                break;
            case 4:
                tv.setText(R.string.order_status_wart_receive);
                break;
        }
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    static class OrderViewHodler extends RecyclerView.ViewHolder {
        public TextView mOrderId;
        public TextView mPhone;
        public TextView mOrderStatus;
        public TextView mOrderPrice;

        public OrderViewHodler(View view) {
            super(view);
            mOrderId = (TextView) view.findViewById(R.id.order_id);
            mPhone = (TextView) view.findViewById(R.id.phone_num);
            mOrderStatus = (TextView) view.findViewById(R.id.order_status);
            mOrderPrice = (TextView) view.findViewById(R.id.order_price);
        }
    }
}
