/*
 * Builds banner pages in code rather than from a layout. onCreateHolder makes one full-size,
 * centre-cropped ImageView per page, and onBindView loads the item's image into it through
 * ImageUtil, using the context given to the constructor.
 */
package com.selrelix.android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.base.bean.res.BannerLiseDetail;
import com.selrelix.base.utils.ImageUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页轮播图，每页一个 ImageView，加载 BannerLiseDetail 的图片地址。
 */
public class ImageAdapter extends BannerAdapter<BannerLiseDetail, ImageAdapter.BannerViewHolder> {

    /**
     * Kept from the constructor and used only for image loading; the ImageView itself is built
     * with the parent's context.
     */
    private Context mContext;

    public ImageAdapter(List<BannerLiseDetail> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Both sizes are set to MATCH_PARENT so the image fills the banner page; CENTER_CROP
        // scales it to cover the page and cuts off what overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerLiseDetail data, int position, int size) {
        ImageUtil.load(mContext, data.getImage(), holder.imageView);
    }

    /**
     * Keeps the ImageView as a typed field, so binding needs no lookup or cast.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
