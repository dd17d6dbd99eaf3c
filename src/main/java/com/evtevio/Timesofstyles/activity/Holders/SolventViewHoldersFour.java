package com.evtevio.Timesofstyles.activity.Holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.R;

/**
 * One cell of the theme-four and theme-five product grids (layouts product_item_home_four and
 * product_item_home_five): picture, name, price and the wishlist heart.
 */
public class SolventViewHoldersFour extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView productnameone;
    public TextView txtamount;
    public ImageView fav;

    public SolventViewHoldersFour(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image1);
        productnameone = (TextView) itemView.findViewById(R.id.productnameone);
        txtamount = (TextView) itemView.findViewById(R.id.amount);
        fav = (ImageView) itemView.findViewById(R.id.fav);
    }
}
