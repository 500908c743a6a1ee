// Stand-in for the Umeng push SDK (not served): holds the callback type of PushAgent.addAlias.
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
