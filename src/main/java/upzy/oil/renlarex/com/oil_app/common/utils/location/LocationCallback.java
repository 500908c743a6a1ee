/*
 * Receives coordinates or an error message from the location utilities.
 */
package upzy.oil.renlarex.com.oil_app.common.utils.location;

public interface LocationCallback {
    void refrashLngAndLat(double longitude, double latitude);

    void error(String str);
}
