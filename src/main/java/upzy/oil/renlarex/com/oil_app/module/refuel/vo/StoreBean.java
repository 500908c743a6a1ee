/*
 * Holds a store's data through plain getters and setters, with no logic of its own. Every scalar
 * value, including counts, coordinates, percentages and opening hours, is kept as a string, so
 * callers must parse numbers themselves. Three lists hang off the store, and oilGunList holds its
 * pumps as OilGunBean entries, which is where the store meets the refuel screen. The two public
 * constants are key strings for storing or passing a store and its logo. The sample in the class
 * comment lists values under names that match the field names.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.vo;

import java.util.List;

public class StoreBean {
    /**
     * The value spells key_loginbean, so any code that saves or reads a store under this constant
     * uses that string, not one spelled after the constant's name.
     */
    public static final String KEY_STOREBEAN="key_loginbean";
    /**
     * Key string paired with the store logo, kept apart from the store object itself.
     */
    public static final String KEY_STORE_LOGO="key_store_logo";

    /**
     * favorites : 134
     * id : 1
     * incomePromotions : 30
     * incomePromotionsId : null
     * intro : sadasdsada
     * oilGunId : 2
     * operationModel : hhh
     * paymentPromotions : 0.11
     * paymentPromotionsId : null
     * seriesNumber : 171
     * startOpenTime : 07:00-23:00
     * status : Y
     * listService : []
     * oilGunList : [{"gunNo":"1","id":"1","initialValue":"10.0000","name":"92","oilTypeId":"1","oilTypeName":"92","oiltankId":"1","oiltankName":"1","price":"6.1200","qrUrl":null},{"gunNo":"2","id":"2","initialValue":"10.0000","name":"95","oilTypeId":"2","oilTypeName":"95","oiltankId":"2","oiltankName":"2","price":"7.1200","qrUrl":null},{"gunNo":"3","id":"3","initialValue":"10.0000","name":"98","oilTypeId":"3","oilTypeName":"98","oiltankId":"3","oiltankName":"3","price":"8.1200","qrUrl":null},{"gunNo":"4","id":"4","initialValue":"10.0000","name":"0","oilTypeId":"4","oilTypeName":"0","oiltankId":"4","oiltankName":"4","price":"5.1200","qrUrl":null}]
     */

    private String address;
    private String contract;
    /**
     * A count held as text, such as "134" in the sample, so it must be parsed before use as a
     * number.
     */
    private String favorites;
    private String id;
    /**
     * Held as text, such as "30" in the sample; it must be parsed before any arithmetic.
     */
    private String incomePromotions;
    /**
     * May be null, as the sample shows, when no promotion record is linked.
     */
    private String incomePromotionsId;
    private String intro;
    /**
     * Coordinates stay as strings here; code that places the store on a map must convert both to
     * doubles and handle null.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String oilGunId;
    private String operationModel;
    private String operator;
    /**
     * Decimal text such as "0.11"; a parse failure or null must be handled wherever this feeds a
     * payment amount.
     */
    private String paymentPromotions;
    private String paymentPromotionsId;
    private String phone;
    private String seriesNumber;
    /**
     * A time range as text, such as "07:00-23:00", with both ends in one string split by a hyphen.
     */
    private String startOpenTime;
    /**
     * Single-letter text such as "Y" in the sample; it is not a boolean.
     */
    private String status;
    private List<GisImageVosBean> gisImageVos;
    /**
     * The element type is unknown, so readers can only treat entries as Object; the sample holds
     * an empty list.
     */
    private List<?> listService;
    /**
     * Each entry is one pump; the sample has four, numbered 1 to 4 with prices from 5.12 to 8.12,
     * and equality among entries uses only gunNo and id.
     */
    private List<OilGunBean> oilGunList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncomePromotions() {
        return incomePromotions;
    }

    public void setIncomePromotions(String incomePromotions) {
        this.incomePromotions = incomePromotions;
    }

    public String getIncomePromotionsId() {
        return incomePromotionsId;
    }

    public void setIncomePromotionsId(String incomePromotionsId) {
        this.incomePromotionsId = incomePromotionsId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOilGunId() {
        return oilGunId;
    }

    public void setOilGunId(String oilGunId) {
        this.oilGunId = oilGunId;
    }

    public String getOperationModel() {
        return operationModel;
    }

    public void setOperationModel(String operationModel) {
        this.operationModel = operationModel;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPaymentPromotions() {
        return paymentPromotions;
    }

    public void setPaymentPromotions(String paymentPromotions) {
        this.paymentPromotions = paymentPromotions;
    }

    public String getPaymentPromotionsId() {
        return paymentPromotionsId;
    }

    public void setPaymentPromotionsId(String paymentPromotionsId) {
        this.paymentPromotionsId = paymentPromotionsId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public void setSeriesNumber(String seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public String getStartOpenTime() {
        return startOpenTime;
    }

    public void setStartOpenTime(String startOpenTime) {
        this.startOpenTime = startOpenTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GisImageVosBean> getGisImageVos() {
        return gisImageVos;
    }

    public void setGisImageVos(List<GisImageVosBean> gisImageVos) {
        this.gisImageVos = gisImageVos;
    }

    public List<?> getListService() {
        return listService;
    }

    public void setListService(List<?> listService) {
        this.listService = listService;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this bean, and it is
     * null until set.
     */
    public List<OilGunBean> getOilGunList() {
        return oilGunList;
    }

    public void setOilGunList(List<OilGunBean> oilGunList) {
        this.oilGunList = oilGunList;
    }

}
