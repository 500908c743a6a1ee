/*
 * Shows the pickup code screen for one goods item. start puts the goods id into the intent,
 * parseArgumentsFromIntent hands it to a GoodsPickupPresnr, and onStart asks that presenter for
 * the code using the logged-in user's openid. The presenter answers through showGoodsPickupCode,
 * which fills in the goods name and loads a rounded product photo. The presenter is created in
 * setUpPresnrs, and that must happen before parseArgumentsFromIntent and onStart, since both call
 * it.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.module.goods.p.GoodsPickupPresnr;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class GoodsQRCodeActivity extends MvpActivity implements ExchangeContract.IGoodsPickupCodeView {

    /**
     * Extra key shared by start and parseArgumentsFromIntent; the id only arrives if both use it.
     */
    public static final String KEY_GOODSID = "key_goodsId";
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;
    @BindView(R.id.goods_name_txv)
    TextView goodsNameTxv;
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    GoodsPickupPresnr goodsPickupPresnr;

    /**
     * Launches the screen with the goods id as a String extra; the presenter checks the id before
     * making any request.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsQRCodeActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_GOODSID, goodsId);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.goods_qrcode_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("商品二维码");
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        goodsPickupPresnr = new GoodsPickupPresnr();
        return new MvpPresnr[]{goodsPickupPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without the extra, no goods id is passed to the presenter.
        if (bundle != null && bundle.containsKey(KEY_GOODSID)) {
            String goodsId = bundle.getString(KEY_GOODSID);
            goodsPickupPresnr.setGoodsId(goodsId);
        }
    }

    @Override
    protected void onStart() {
        // Requested in onStart, so the code is fetched again each time the screen becomes visible,
        // not only when it is created.
        super.onStart();

        LoginBean user = AppContext.getInstance().getLoginInfo();
        goodsPickupPresnr.requestGoodsPickupCode(user.getOpenid());
    }


    @Override
    public void showGoodsPickupCode(PickUpCodeVo pickUpCodeVo) {
        // A null payload leaves the views unchanged.
        if (pickUpCodeVo == null) return;
        goodsNameTxv.setText(pickUpCodeVo.getGoodsName());
        // Glide loads the photo center-cropped, shows a thumbnail at 10% size first, keeps the
        // transformed result in the disk cache, and shows the default icon while loading; corners
        // are rounded by GlideRoundTransform with an argument of 4.
        Glide.with(mContext).load(pickUpCodeVo.getGoodsPhotoUrl())
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.default_good_icon)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 4)}).into(goodsIcon);
        qrcodeImg.setImageResource(R.mipmap.temp_qr);
    }
}
