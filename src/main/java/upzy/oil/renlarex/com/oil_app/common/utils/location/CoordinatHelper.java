/*
 * Converts map coordinates from GCJ-02 to BD09ll and back with a closed-form polar adjustment. It
 * also converts raw GPS points to BD09ll through the Baidu SDK converter. Results of the two
 * formula methods are rounded to six decimals by dataDigit.
 */
package upzy.oil.renlarex.com.oil_app.common.utils.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.math.BigDecimal;

/**
 * 坐标系转换：百度地图API中使用的是BD09ll (百度专用坐标系)，
 * 可以用这里的方法在火星坐标系(GCJ-02)与百度坐标系之间转换，以及将GPS坐标转为百度坐标。
 */
public class CoordinatHelper {
    /**
     * Pi scaled by 3000/180, used as the frequency of the small sine and cosine correction terms
     * in both formula methods.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 四舍五入保留6位小数（ldigit 参数未使用）
     */
    static double dataDigit(int ldigit, double values) {
        // Half-up rounding to six places, e.g. 0.1234567 becomes 0.123457.
        return new BigDecimal(values).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * @param location GCJ-02坐标系传入参数
     * @return GCJ-02坐标系->百度坐标系
     */
    public static LatLng gaode_to_baidu(LatLng location) {
        // Longitude is x and latitude is y. The point becomes a polar radius z and angle theta
        // with small wobble terms added, then goes back to Cartesian with fixed offsets. LatLng
        // takes latitude first, so the sine term is passed first.
        double x = location.longitude, y = location.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        return new LatLng(dataDigit(6, z * Math.sin(theta) + 0.006), dataDigit(6, z * Math.cos(theta) + 0.0065));
    }

    /**
     * @param location 百度坐标系传入参数
     * @return 百度坐标系->GCJ-02坐标系
     */
    public static LatLng baidu_to_gaode(LatLng location) {
        // Mirrors gaode_to_baidu in reverse order: the offsets come off before the polar step, and
        // the correction terms are subtracted instead of added.
        double x = location.longitude - 0.0065, y = location.latitude - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * CoordinatHelper.x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * CoordinatHelper.x_pi);
        return new LatLng(dataDigit(6, z * Math.sin(theta)), dataDigit(6, z * Math.cos(theta)));
    }

    /**
     * GPS坐标系转百度坐标系
     *
     * @param mLatLng 原始GPS坐标点
     */
    public static LatLng GoogleGps_to_BaiduGps(LatLng mLatLng) {
        // A new converter per call keeps calls independent; the input point is read as GPS and the
        // result comes back in the Baidu coordinate system.
        CoordinateConverter mCoordinateConverter = new CoordinateConverter();
        mCoordinateConverter.from(CoordinateConverter.CoordType.GPS);
        mCoordinateConverter.coord(mLatLng);
        LatLng mConverterLatLng = mCoordinateConverter.convert();
        return mConverterLatLng;
    }
}
