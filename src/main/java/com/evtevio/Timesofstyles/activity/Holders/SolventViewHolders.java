package com.evtevio.Timesofstyles.activity.Holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;

/**
 * One cell of the product grids of themes one and two (layout product_item): picture, name,
 * price, colour count and up to three gallery pictures.
 */
public class SolventViewHolders extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView productnameone;
    public TextView txtamount;
    public TextView txtcolor;
    public RoundedImageView p1;
    public RoundedImageView p2;
    public RoundedImageView p3;

    public SolventViewHolders(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image1);
        productnameone = (TextView) itemView.findViewById(R.id.productnameone);
        txtamount = (TextView) itemView.findViewById(R.id.amount);
        txtcolor = (TextView) itemView.findViewById(R.id.color);
        p1 = (RoundedImageView) itemView.findViewById(R.id.p1);
        p2 = (RoundedImageView) itemView.findViewById(R.id.p2);
        p3 = (RoundedImageView) itemView.findViewById(R.id.p3);
    }
}
