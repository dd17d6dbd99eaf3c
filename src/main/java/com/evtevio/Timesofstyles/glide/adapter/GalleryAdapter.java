package com.evtevio.Timesofstyles.glide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.glide.model.Image;

import java.util.ArrayList;

/**
 * The thumbnails of a product's gallery: one cell per picture, loaded by Glide in its medium size.
 * It shows the list it is given, so filling that list and notifying is enough to show more.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {

    private final Context mContext;
    private final ArrayList<Image> images;

    public GalleryAdapter(Context context, ArrayList<Image> images) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new ThumbnailHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Glide.with(mContext).load(images.get(position).getMedium()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        }
    }
}
