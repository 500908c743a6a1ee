/*
 * Runs a scan screen that asks StandInCamera.takePicture() for a frame 300 ms after resuming and
 * again 300 ms after each empty result, all on the main thread. The first frame it gets ends the
 * screen, whether or not a code is found in it. Frames are decoded by zxing's MultiFormatReader,
 * and the outcome goes back as extras.
 */
package upzy.oil.renlarex.com.oil_app.module.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import stubcamera.StandInCamera;
import upzy.oil.renlarex.com.oil_app.R;

/**
 * 扫描二维码：从摄像头取画面，用 zxing 解码，结果通过 result_type（1 成功，2 失败）和
 * result_string 返回给调用者。按返回键取消时没有返回数据。
 */
public class SimpleScanActivity extends AppCompatActivity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    /**
     * 两次取景的间隔（毫秒）。
     */
    private static final long SHOT_INTERVAL = 300L;

    /**
     * Created with the activity on the main thread, so every posted shot runs there. The single
     * shot Runnable lets onPause cancel exactly what onResume and scanOnce posted.
     */
    private final Handler mHandler = new Handler();
    private final Runnable shot = this::scanOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("扫一扫");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts one interval after each resume, not at once.
        mHandler.postDelayed(shot, SHOT_INTERVAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending shot stops polling while the screen is hidden; the next resume
        // posts it again.
        mHandler.removeCallbacks(shot);
    }

    /**
     * 取一帧画面：没有画面时继续取景；有画面则解码并返回结果。
     */
    private void scanOnce() {
        Bitmap picture = StandInCamera.takePicture();
        if (picture == null) {
            mHandler.postDelayed(shot, SHOT_INTERVAL);
            return;
        }
        String text = decode(picture);
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // A frame with no readable code still ends the scan with RESULT_OK, type 2 and an empty
        // string, so callers must check RESULT_TYPE rather than the result code.
        if (text == null) {
            bundle.putInt(RESULT_TYPE, RESULT_FAILED);
            bundle.putString(RESULT_STRING, "");
        } else {
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, text);
        }
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 解码画面中的二维码，找不到时返回 null。
     */
    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // Holds one int per pixel, for example 307,200 values for a 640x480 frame, read row by row
        // with a stride equal to the width.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame to find a code, and CHARACTER_SET has zxing read
        // the text as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
