/*
 * Immutable holder for the team id, series number and member id that several pages hand to each
 * other. The constructor is the only place these are set, and there are no setters.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent;

/**
 * 多个页面需要传递一些关键信息，因此统一为一个数据传递对象
 */

public class JoinHBDto {
    public static final String KEY_JOINHBDTO = "KEY_JOINHBDTO";
    public static final String OPENTYPE_HBT = "1";

    private String teamId ;
    private String seriesNumber ;
    private String memberId ;

    public JoinHBDto(String teamId, String seriesNumber, String memberId) {
        this.teamId = teamId;
        this.seriesNumber = seriesNumber;
        this.memberId = memberId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public String getMemberId() {
        return memberId;
    }
}
