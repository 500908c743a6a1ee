/*
 * Draws the default pull-up footer from the refresh_default_footer layout and swaps its title,
 * logo and arrow as the drag moves. getView must run first, because it inflates the layout and
 * caches the views that onLimitDes, onStartAnim and onFinishAnim later change. During the drag the
 * logo shows and the arrow hides. Once loading starts, the arrow shows the loading image through
 * GlideImageLoader instead, and the finish call hides it again. The frame's measured height serves
 * as both spring and limit height, while the maximum stays at the base class's 0.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;

/**
 * 默认的footer
 */
public class DefaultFooter extends BaseFooter {
    private View frame;
    private TextView footerTitle;
    private ImageView footerArrow;
    private ImageView footerLogo;
    private int rotationSrc;
    private int arrowSrc;
    private int logoSrc;
    private boolean isShowText;
    private Context context;
    private AnimationDrawable animationDrawable;

    public DefaultFooter(Context context) {
        // Uses the built-in arrow image, no logo and no title text.
        this(context,0, R.mipmap.arrow,0,false);
    }

    public DefaultFooter(Context context,boolean isShowText){
        this(context,0, R.mipmap.arrow,0,isShowText);
    }

    public DefaultFooter(Context context,int logoSrc){
        this(context,0, R.mipmap.arrow,logoSrc,false);
    }

    public DefaultFooter(Context cxt,int logoSrc,boolean isShowText){
        this(cxt,0, R.mipmap.arrow,logoSrc,isShowText);
    }

    /**
     * A zero arrowSrc or logoSrc keeps the image the layout already sets, since getView applies
     * only non-zero ids.
     */
    public DefaultFooter(Context cxt, int rotationSrc, int arrowSrc, int logoSrc, boolean isShowText) {
        this.context = cxt;
        this.rotationSrc = rotationSrc;
        this.arrowSrc = arrowSrc;
        this.logoSrc = logoSrc;
        this.isShowText = isShowText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup rootViewGroup) {
        // With attachToRoot true, inflate returns rootViewGroup itself, so the lookups below
        // search the whole root view.
        View view = inflater.inflate(R.layout.refresh_default_footer, rootViewGroup, true);
        footerTitle = (TextView) view.findViewById(R.id.default_footer_text);
        footerArrow = (ImageView) view.findViewById(R.id.default_footer_arrow);
        footerLogo = (ImageView) view.findViewById(R.id.default_footer_logo);
        frame = view.findViewById(R.id.default_frame);
        if (arrowSrc != 0) {
            footerArrow.setImageResource(arrowSrc);
        }
        if (logoSrc != 0) {
            footerLogo.setImageResource(logoSrc);
        }
        // The title is hidden here; onLimitDes, onStartAnim and onFinishAnim show it again
        // only when isShowText is true.
        if(!isShowText){
            footerTitle.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPreDrag(View dragView) {
    }

    @Override
    public void onLimitDes(View dragView, boolean upORdowm) {
        // Either branch hides the arrow and shows the logo; only the title text depends on
        // upORdowm.
        footerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        footerLogo.setVisibility(View.VISIBLE);
        footerArrow.setVisibility(View.GONE);
        if (upORdowm) {//超出回弹线
            footerTitle.setText(R.string.refresh_footer);
        } else {
            footerTitle.setText(R.string.refresh_footer_up);
        }
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText(R.string.refresh_footer_on);
        footerLogo.setVisibility(View.GONE);
        footerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        // The arrow view is reused to hold the loading image while the refresh runs.
        GlideImageLoader.load(context, R.mipmap.loading, footerArrow);
    }

    @Override
    public void onFinishAnim() {
        // The logo keeps the hidden state onStartAnim gave it until the next onLimitDes shows it
        // again.
        footerArrow.setVisibility(View.GONE);
        footerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        footerTitle.setText(R.string.refresh_footer_up);
    }

    @Override
    public void onDropAnim(View dragView, int dy) {
    }


    @Override
    public int getDragSpringHeight(View dragView) {
        // frame is set only in getView and reads 0 until it has been measured, so these heights
        // need getView and a layout pass first.
        return frame.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View dragView) {
        return frame.getMeasuredHeight();
    }

}
