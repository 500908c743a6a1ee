/*
 * Draws the default pull-down header from the refresh_default_header layout and swaps its title,
 * logo and arrow as the drag moves. getView must run first, because it inflates the layout and
 * caches the views that the drag and animation callbacks then change. Before the drag passes the
 * spring line the arrow image shows. Past it the arrow hides, and during loading the same arrow
 * view shows the loading image through GlideImageLoader. The frame's measured height serves as
 * both spring and limit height, while the maximum stays at the base class's 0.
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
 * 默认的head
 */
public class DefaultHeader extends BaseHeader {
    private TextView headerTitle;
    private ImageView headerArrow;
    private ImageView headerLogo;
    private View frame;
    private int rotationSrc;
    private int arrowSrc;
    private int logoSrc;
    private boolean isShowText;
    private Context context;
    private AnimationDrawable animationDrawable;

    public DefaultHeader(Context context) {
        // Uses the built-in arrow image, no logo and no title text.
        this(context, 0, R.mipmap.arrow, 0, false);
    }

    public DefaultHeader(Context context, boolean isShowText) {
        this(context, 0, R.mipmap.arrow, 0, isShowText);
    }

    public DefaultHeader(Context context, int logoSrc) {
        this(context, 0, R.mipmap.arrow, logoSrc, false);
    }

    public DefaultHeader(Context cxt, int logoSrc, boolean isShowText) {
        this(cxt, 0, R.mipmap.arrow, logoSrc, isShowText);
    }

    /**
     * A zero logoSrc keeps the layout's logo image; arrowSrc is applied only when onLimitDes takes
     * its false branch.
     */
    public DefaultHeader(Context cxt, int rotationSrc, int arrowSrc, int logoSrc, boolean isShowText) {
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
        View view = inflater.inflate(R.layout.refresh_default_header, rootViewGroup, true);
        headerTitle = (TextView) view.findViewById(R.id.default_header_text);
        headerArrow = (ImageView) view.findViewById(R.id.default_header_arrow);
        headerLogo = (ImageView) view.findViewById(R.id.default_header_logo);
        if (logoSrc != 0) {
            headerLogo.setImageResource(logoSrc);
        }
        frame = view.findViewById(R.id.default_frame);
        // The title is hidden here; every later callback shows it again only when isShowText is
        // true.
        if (!isShowText) {
            headerTitle.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onLimitDes(View dragView, boolean upORdowm) {
        headerLogo.setVisibility(View.VISIBLE);
        headerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        headerArrow.setVisibility(View.GONE);
        if (upORdowm) {//超出回弹线
            headerTitle.setText(R.string.refresh_header_down);
        } else {
            // The arrow image is set again here because onStartAnim replaces it with the loading
            // image; without this reset the loading picture would linger on the next drag.
            headerArrow.setImageResource(arrowSrc);
            headerArrow.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.refresh_header);
        }
    }

    @Override
    public void onPreDrag(View dragView) {
    }

    @Override
    public void onStartAnim() {
        headerTitle.setText(R.string.refresh_header_on);
        headerLogo.setVisibility(View.GONE);
        headerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        headerArrow.setVisibility(View.VISIBLE);
        // The arrow view is reused to hold the loading image while the refresh runs.
        GlideImageLoader.load(context, R.mipmap.loading, headerArrow);
    }

    @Override
    public void onFinishAnim() {
        headerArrow.setVisibility(View.GONE);
        headerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        // The logo stays hidden after loading until the next onLimitDes shows it.
        headerTitle.setText(R.string.refresh_header_down);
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
