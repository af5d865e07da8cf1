/*
 * Feeds a list of image source strings into a banner carousel. The banner library calls
 * onCreateHolder to build one bare full-size ImageView per page, then onBindView to load each
 * string into that view through ImageUtil, using the context given at construction.
 */
package com.selrelix.android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.base.utils.ImageUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ProductDetailAdapter extends BannerAdapter<String, ProductDetailAdapter.BannerViewHolder> {

    /**
     * Kept for the adapter's lifetime and handed to ImageUtil on every bind; views themselves are
     * created with the parent's context instead.
     */
    private Context mConetxt;

    public ProductDetailAdapter(List<String> datas, Context context) {
        super(datas);
        mConetxt = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the page without keeping its aspect ratio, and the
        // padding leaves a 5-pixel inset on every side.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(5,5,5,5);
        return new BannerViewHolder(imageView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageUtil.load(mConetxt, data, holder.imageView);
    }

    /**
     * The ImageView is the item's root view, so binding reads it straight from this field with no
     * lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
