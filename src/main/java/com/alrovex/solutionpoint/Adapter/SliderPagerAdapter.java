/*
 * Builds pager pages from a list of image addresses. Each page is a fresh center-cropped ImageView
 * that Picasso fills asynchronously; it is added to the container when created and removed when
 * destroyed.
 */
package com.alrovex.solutionpoint.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.alrovex.solutionpoint.R;

import java.util.ArrayList;

/**
 * One page per image URL, each an ImageView loaded through Picasso.
 */
public class SliderPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> images;

    public SliderPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page's key object, so an identity
        // comparison matches a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same drawable shows while the image loads and when the load fails, so a bad address
        // still leaves an image on the page.
        Picasso.with(context).load(images.get(position))
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
