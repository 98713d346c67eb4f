package com.app.nather.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Product pictures: one page per picture URL of the product.
 * Pages are shown through ImageLoader with the caller's options. A position beyond the list is
 * taken modulo its size, so a looping pager may ask for any position.
 */
public class StoreInfoBannerAdapter extends PagerAdapter {
    private Context context;
    private List<String> mDatas;
    private DisplayImageOptions options;

    public StoreInfoBannerAdapter(Context context, List<String> mDatas, DisplayImageOptions options) {
        this.context = context;
        this.mDatas = mDatas;
        this.options = options;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(mDatas.get(position % mDatas.size()), imageView, options);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
