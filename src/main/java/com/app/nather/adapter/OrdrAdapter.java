/*
 * Shows a list of OrderInfoBean orders as rows of a BaseAdapter. getView reuses a row through the
 * ViewHolder kept in the view's tag and computes the order total from price, quantity, shipping
 * and an optional on-site fee. It then sets the status text, colour and action button from the
 * order's state. A button tap passes the order id to the listener given to setOrderBtnListener, if
 * one is set; a tap elsewhere on the row opens UserOrderDetailAct with the whole bean. The list is
 * kept by reference, so getCount and getItem follow changes the caller makes to it.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.nather.R;
import com.app.nather.activity.UserOrderDetailAct;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.config.OrderConfig;
import com.app.nather.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrdrAdapter extends BaseAdapter {
    private Context context;
    private List<OrderInfoBean> mDatas;
    /**
     * Null until setOrderBtnListener is called; button taps are ignored until then.
     */
    private OrderBtnListener listener;

    public OrdrAdapter(Context context, List<OrderInfoBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag; a recycled row reads its holder
        // back from the tag, so nothing else may replace that tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderInfoBean infoBean = (OrderInfoBean) getItem(position);
        // Total = price × quantity + shipping: price "12.5", quantity "2" and shipping "3" give
        // 28.0. Each string must parse as a number, or valueOf throws NumberFormatException.
        double d = Double.valueOf(infoBean.getPrice()) * Integer.valueOf(infoBean.getQuantity()) + Double.valueOf(infoBean.getShippingCost());
        if(infoBean.getNeedOnsite()){
            // With on-site service, an on-site price of "10" raises that 28.0 to 38.0.
            d += Double.valueOf(infoBean.getOnsitePrice());
        }
        // Two decimals follow the currency prefix from R.string.doller, so 38.0 shows as 38.00;
        // String.format uses the default locale, so the decimal separator can vary.
        viewHolder.orderMoney.setText(context.getResources().getString(R.string.doller)+String.format("%.2f",d));
        viewHolder.orderNuber.setText(infoBean.getId());
        // The order picture at getPic is loaded into this row's ImageView by the shared
        // ImageLoader instance.
        ImageLoader.getInstance().displayImage(infoBean.getPic(),viewHolder.orderIV);
        String statue = infoBean.getState();
        // Every branch sets the button visibility, and the status colour is reset first, because a
        // recycled row keeps whatever the previous order left.
        viewHolder.orderStatus.setTextColor(Color.parseColor("#333333"));
        if(OrderConfig.WAIT_PAY.equals(statue)){
            viewHolder.orderStatus.setText("待付款");
            viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.origin_price));
            viewHolder.orderBtn.setText("支付订单");
            // a recycled row may have hidden the button
            viewHolder.orderBtn.setVisibility(View.VISIBLE);
        }else if(OrderConfig.WAIT_RECEIVE.equals(statue)){
            viewHolder.orderStatus.setText("订单已发货");
            viewHolder.orderBtn.setText("确认收货");
            viewHolder.orderBtn.setVisibility(View.GONE);
        }else if(OrderConfig.COMMITED.equals(statue)){
            viewHolder.orderStatus.setText("已退货");
            viewHolder.orderBtn.setVisibility(View.GONE);
        }else if(OrderConfig.WAIT_SEND.equals(statue)){
            viewHolder.orderStatus.setText("订单未发货");
            viewHolder.orderBtn.setText("确认收货");
            viewHolder.orderBtn.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so the captured infoBean is this row's current order
        // and not the one shown before the row was recycled.
        viewHolder.orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.orderClick(infoBean.getId());
                }
            }
        });
        viewHolder.orderTime.setText("下单时间: "+ TimeUtil.long2Date(infoBean.getCreatedAt()));
        // This is replaced on each bind for the same reason as the button listener, so the detail
        // screen always gets the bean now shown in the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,UserOrderDetailAct.class);
                // Passing the bean as an extra requires OrderInfoBean to be Serializable or
                // Parcelable.
                intent.putExtra("order",infoBean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.order_time)
        TextView orderTime;
        @Bind(R.id.tv_order_no)
        TextView orderNuber;
        @Bind(R.id.tv_order_money)
        TextView orderMoney;
        @Bind(R.id.tv_order_status)
        TextView orderStatus;
        @Bind(R.id.btn_order)
        Button orderBtn;
        @Bind(R.id.iv_order)
        ImageView orderIV;
        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

    public void setOrderBtnListener(OrderBtnListener listener){
        this.listener = listener;
    }
    /**
     * Receives the id of the order whose row button was tapped.
     */
    public interface OrderBtnListener{
        void orderClick(String p);
    }
}
