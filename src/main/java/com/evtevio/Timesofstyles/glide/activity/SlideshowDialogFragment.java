/*
 * Shows a product's pictures full-screen, one per page. onCreateView fills the images field from
 * the arguments, and both the pager adapter and showInfo read that field. It then attaches the
 * adapter and jumps to the start page. The page listener and a direct showInfo call keep the
 * counter and caption in step with the page shown.
 */
package com.evtevio.Timesofstyles.glide.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.glide.model.Image;

import java.util.ArrayList;

/**
 * The full-screen slideshow of a product's pictures. Its arguments hold "images" (the pictures,
 * an ArrayList of Image) and "position" (the one to open on). Each page shows one picture in its
 * large size, loaded by Glide; below the pager the counter ("2 of 5") and the picture's text
 * follow the page shown.
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView before the adapter is attached; the adapter and showInfo both read it.
     */
    private ArrayList<Image> images;
    private TextView lblCount;
    private TextView lblText;

    /**
     * The caller must set the "images" and "position" arguments before showing it, as onCreateView
     * reads them from getArguments().
     */
    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slideshow_dialog, container, false);
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.slideshow_pager);
        lblCount = (TextView) v.findViewById(R.id.slideshow_count);
        lblText = (TextView) v.findViewById(R.id.slideshow_text);

        // This cast is unchecked: the bundle returns only a Serializable, so the element type
        // rests on what the caller stored.
        images = (ArrayList<Image>) getArguments().getSerializable("images");
        // If the key is missing, getInt returns 0 and the slideshow opens on the first picture.
        int position = getArguments().getInt("position");

        viewPager.setAdapter(new SlideshowPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }
        });
        // showInfo is also called directly because the listener fires only when the selected page
        // changes, and opening on page 0 is no change.
        viewPager.setCurrentItem(position, false);
        showInfo(position);
        return v;
    }

    private void showInfo(int position) {
        // The position is zero-based, so the last of 5 pictures (position 4) shows "5 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
        lblText.setText(images.get(position).getCaption());
    }

    private class SlideshowPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is added to the container here, and the returned view is the key that
            // isViewFromObject and destroyItem receive.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.slideshow_image, container, false);
            ImageView imageView = (ImageView) page.findViewById(R.id.slideshow_image);
            Glide.with(container.getContext()).load(images.get(position).getLarge()).into(imageView);
            container.addView(page);
            return page;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager keeps only pages near the current one (one on each side by default), and
            // drops the others through this method.
            container.removeView((View) object);
        }
    }
}
