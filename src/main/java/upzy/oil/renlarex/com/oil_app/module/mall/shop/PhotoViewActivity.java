/*
 * Shows a list of photo URLs in a BannerView. start puts a position and the URL list into the
 * intent under "position" and "photos", and parseArgumentsFromIntent reads them back, finds the
 * banner and image views, and hands the list to the banner. The screen uses no presenters.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.widgets.banner.BannerView;

public class PhotoViewActivity extends MvpActivity {
    private ArrayList<String> mlist;
    private int posiiton;
    private BannerView banner;
    private ImageView img;

    /**
     * The extra keys written here must match the ones read in parseArgumentsFromIntent.
     */
    public static void start(Activity activity, int position, ArrayList<String> photos) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("position", position);
        //存入数据到Intent中
        intent.putStringArrayListExtra("photos", photos);
        activity.startActivity(intent);
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // An empty array means this screen has no presenters to set up.
        return new MvpPresnr[0];
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        // Falls back to 0 when the extra is absent.
        posiiton = getIntent().getIntExtra("position", 0);
        mlist = getIntent().getStringArrayListExtra("photos");
        banner = (BannerView) findViewById(R.id.banner);
        img = (ImageView) findViewById(R.id.img);
        // The URL list is passed as read from the intent, with no check for null or empty.
        banner.setData(mlist);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}
