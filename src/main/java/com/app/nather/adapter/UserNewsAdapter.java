/*
 * Binds the caller's list of NewsBean messages to item_news rows, reusing recycled rows through a
 * ViewHolder kept in each view's tag. For every bind, getView fills title, content and a formatted
 * time, then either sets or clears the row's click listener depending on the message type, so a
 * row's behaviour always matches the bean it shows now.
 */
package com.app.nather.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.UserNewsYHAct;
import com.app.nather.beans.NewsBean;
import com.app.nather.util.TimeUtil;

import java.util.List;

/**
 * Messages kept on the phone: title, text and time. A promotion (type 1) opens its HTML detail
 * by its contentId; UserNewsAct itself has no item click.
 */
public class UserNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so after changing the caller's list the caller must call
     * notifyDataSetChanged for rows to follow.
     */
    private List<NewsBean> mDatas;

    public UserNewsAdapter(Context context, List<NewsBean> mDatas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row: inflate with attachToRoot false so the ListView attaches it itself,
        // then cache the three lookups in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final so the anonymous listener below captures this row's bean rather than whatever the
        // row shows later.
        final NewsBean bean = (NewsBean) getItem(position);
        viewHolder.titleTV.setText(bean.getTitle());
        viewHolder.contentTV.setText(bean.getContent());
        viewHolder.timeTV.setText(TimeUtil.long2Date(bean.getTime()));
        if (1 == bean.getType()) {
            // The detail screen gets only contentId, under the key "contentId"; the receiving
            // activity must read that same key.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserNewsYHAct.class);
                    intent.putExtra("contentId", bean.getContentId());
                    context.startActivity(intent);
                }
            });
        } else {
            // a recycled row may still carry a promotion's click
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleTV;
        TextView contentTV;
        TextView timeTV;

        public ViewHolder(View v) {
            titleTV = (TextView) v.findViewById(R.id.tv_title);
            contentTV = (TextView) v.findViewById(R.id.tv_content);
            timeTV = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
