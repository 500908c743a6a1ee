/*
 * Holds one station staff entry as an id and a display name.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 油站人员列表（store/userList）的一项：会员反馈时的投诉对象
 */
public class UserListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
