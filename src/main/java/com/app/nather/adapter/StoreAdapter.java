/*
 * Builds the shop overview as a list of category rows, each carrying its own horizontal set of
 * product views. getView reuses the row shell through a tag-held ViewHolder, but empties and
 * rebuilds the product views on every bind, inflating one item_store_product view per product with
 * picture, name and price. Product taps start UserStoreInfoAct with the product's id and name, and
 * the 更多 button forwards the row's position to the listener set through setOnpenMoreListener, if
 * any.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserStoreInfoAct;
import com.app.nather.beans.StoreBean;
import com.app.nather.beans.StoreCategoryBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shop overview: one row per category with its name, a 更多 button and its products. A product
 * opens its detail; 更多 reports the row's position to the OnpenMoreListener.
 */
public class StoreAdapter extends BaseAdapter {
    private Context context;
    private List<StoreCategoryBean> mDatas;
    /**
     * Optional; until setOnpenMoreListener is called, taps on 更多 do nothing.
     */
    private OnpenMoreListener listener;

    public StoreAdapter(Context context, List<StoreCategoryBean> mDatas) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreCategoryBean category = (StoreCategoryBean) getItem(position);
        viewHolder.nameTV.setText(category.getName());
        // Replaced on every bind so that a recycled row reports its current position, not the one
        // it was first built for.
        viewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes the listener optional.
                if (listener != null) {
                    listener.openMore(position);
                }
            }
        });
        // A recycled row still holds the products of the category it showed before.
        viewHolder.productLL.removeAllViews();
        // A category with an empty product list leaves the row with only its name and button.
        for (final StoreBean product : category.getProduct()) {
            // Inflated against productLL for its layout parameters but not attached; the explicit
            // addView below attaches it.
            View item = LayoutInflater.from(context).inflate(R.layout.item_store_product, viewHolder.productLL, false);
            // ImageLoader loads the picture asynchronously into the ImageView once it arrives.
            ImageLoader.getInstance().displayImage(product.getPic(), (ImageView) item.findViewById(R.id.iv_pic));
            ((TextView) item.findViewById(R.id.tv_name)).setText(product.getName());
            ((TextView) item.findViewById(R.id.tv_price)).setText(context.getResources().getString(R.string.doller) + product.getPrice());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserStoreInfoAct.class);
                    // The detail screen receives the product's id and name as the "id" and "name"
                    // extras.
                    intent.putExtra("id", product.getId());
                    intent.putExtra("name", product.getName());
                    context.startActivity(intent);
                }
            });
            viewHolder.productLL.addView(item);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameTV;
        Button moreBtn;
        LinearLayout productLL;

        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_category);
            moreBtn = (Button) v.findViewById(R.id.btn_more);
            productLL = (LinearLayout) v.findViewById(R.id.ll_product);
        }
    }

    /**
     * Pass null to stop receiving 更多 taps.
     */
    public void setOnpenMoreListener(OnpenMoreListener listener) {
        this.listener = listener;
    }

    /**
     * openMore receives the position of the category row whose 更多 was tapped.
     */
    public interface OnpenMoreListener {
        /**
         * Receives the category row's adapter position, which indexes the list passed to the
         * constructor.
         */
        void openMore(int i);
    }
}
