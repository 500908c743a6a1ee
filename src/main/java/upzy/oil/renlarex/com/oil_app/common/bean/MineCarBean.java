/*
 * Holds one car registered to the member: a record id, the plate number, the engine number and the
 * frame number, all as read-only strings.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 会员车辆（wechatMember/carInfoList）：车牌号、发动机号与车架号。
 */
public class MineCarBean {
    private String id;
    private String plateNumber;
    private String engineNumber;
    private String vehicleNumber;

    public String getId() {
        return id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
