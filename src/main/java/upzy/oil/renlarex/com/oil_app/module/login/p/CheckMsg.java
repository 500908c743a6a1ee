package upzy.oil.renlarex.com.oil_app.module.login.p;

// check info, the value is invalid when isOk false
public class CheckMsg {
    public boolean isOk;
    public String value;

    public CheckMsg() {
        isOk = false;
    }

    public CheckMsg(boolean isOk) {
        this.isOk = isOk;
    }
}
