package com.app.nather.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Product pictures: one page per picture URL of the product, shown as the home banner shows its own.
 */
public class StoreInfoBannerAdapter extends UserBannerAdapter {
    public StoreInfoBannerAdapter(Context context, List<String> mDatas, DisplayImageOptions options) {
        super(context, mDatas, options);
    }
}
