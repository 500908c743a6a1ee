/*
 * Pairs a user tag's id, which is the value submitted, with its name.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

/**
 * 用户标签（appMember/memberTypesList 的一项），id 作为 memberType 提交。
 */
public class MemberTypeVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
