/*
 * Full-screen image viewer. start packs a start index and a list of image URLs into the intent,
 * and onCreate feeds them to a ViewPager whose pages are plain ImageViews loaded through
 * GlideImageLoader. A TextView shows the 1-based position out of the total and is updated on each
 * page change. Tapping any image closes the screen.
 */
package com.renlarex.common.widgets.photoview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;

/**
 * 全屏查看大图：左右滑动切换，点击图片关闭，底部显示 "当前/总数"。
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String EXTRA_POSITION = "image_position";
    private static final String EXTRA_URLS = "image_urls";

    /**
     * @param position 初始显示第几张（从 0 开始）
     * @param urls     所有图片地址
     */
    public static void start(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing URL list counts as empty, giving zero pages.
        final int size = urls == null ? 0 : urls.size();
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        final TextView indicator = (TextView) findViewById(R.id.image_pager_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the pager matches views to pages by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // The adapter itself must add the page view to the container; the pager only keeps
                // the returned object.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideImageLoader.load(ImagePagerActivity.this, urls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that leave the pager's kept range are removed, so only a few ImageViews
                // stay alive at once.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + size);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Sets the text for the starting page; later pages update it through the listener above.
        // With no images it stays blank. Otherwise a start index of 2 with 5 images shows 3/5.
        indicator.setText(size == 0 ? "" : (position + 1) + "/" + size);
        pager.setCurrentItem(position);
    }
}
