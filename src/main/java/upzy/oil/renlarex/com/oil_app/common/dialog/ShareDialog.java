/*
 * Bottom-anchored dialog offering five share buttons and a close button. Any tap dismisses it. A
 * platform tap opens the system chooser for a plain-text ACTION_SEND built from the fields set by
 * setShareInfo. The listener's onStart and onResult calls bracket that chooser launch. The
 * platform only changes the SHARE_MEDIA value passed to the listener; the intent is the same for
 * all five.
 */
package upzy.oil.renlarex.com.oil_app.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 分享面板：列出分享平台，点选后把标题、内容和链接交给系统分享，并通知 UMShareListener
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final UMShareListener mListener;
    /**
     * Title, content and url are set only by setShareInfo; without that call they stay null and
     * the shared text reads "null\nnull".
     */
    private String mTitle;
    private String mContent;
    private String mUrl;

    /**
     * @param listener 分享结果回调，可为 null
     */
    public ShareDialog(Activity activity, UMShareListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
    }

    /**
     * @param imgUrl 分享图片（此分享方式只分享文字，不使用）
     */
    public void setShareInfo(String title, String content, String imgUrl, String url) {
        mTitle = title;
        mContent = content;
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // Docked to the bottom, full screen width, as tall as its layout.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_weixin_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_sina).setOnClickListener(this);
        findViewById(R.id.share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button closes the panel; the close button matches no branch
        // below, so it only dismisses.
        dismiss();
        int id = v.getId();
        if (id == R.id.share_weixin) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_weixin_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_qq) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.share_qzone) {
            share(SHARE_MEDIA.QZONE);
        } else if (id == R.id.share_sina) {
            share(SHARE_MEDIA.SINA);
        }
    }

    /**
     * onResult fires as soon as startActivity returns, so it reports that the chooser was opened,
     * not that the user completed a share.
     */
    private void share(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        // Example: content "A" and url "B" give the text "A\nB".
        send.putExtra(Intent.EXTRA_TEXT, mContent + "\n" + mUrl);
        mActivity.startActivity(Intent.createChooser(send, mActivity.getString(R.string.share_to)));
        if (mListener != null) {
            mListener.onResult(platform);
        }
    }
}
