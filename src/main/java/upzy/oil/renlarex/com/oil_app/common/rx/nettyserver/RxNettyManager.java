/*
 * Maintains a line-based TCP session over RxNetty, with login, heartbeat and automatic reconnect.
 * startServer connects, sends the login string once the connection request completes, and reads
 * each incoming line as JSON to get its action. Each line whose action is the heartbeat action
 * schedules the next heartbeat on mHandler, so the server's replies set the pace of the
 * heartbeats. An error or the end of input goes through reconnect, which waits and then calls
 * startServer again; stopServer cancels the heartbeat, any pending reconnect and the connection.
 */
package upzy.oil.renlarex.com.oil_app.common.rx.nettyserver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import io.netty.channel.ChannelOption;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;
import io.reactivex.netty.channel.Connection;
import io.reactivex.netty.protocol.tcp.client.TcpClient;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.bean.ResultBean;

public class RxNettyManager {
    private static final String TAG = "NettyManager";

    /**
     * 服务器IP地址
     */
    private String serverIP;
    /**
     * 服务器端口号
     */
    private int port;
    /**
     * 登录包
     */
    private String LOGIN_STRING ;
    /**
     * 心跳包
     */
    private String HEAT_STRING ;

    /**
     * 心跳间隔时间
     */
    private int spacingTime = 5;

    private String heartAction;

    /**
     * 是否在线,即上次是否连接上了
     */
    private boolean isOnLine = false;

    private Connection<String, String> mConnection;
    private NettyListener mListener;
    private Subscription mReconnectSubscription;

    /**
     * Must run before startServer, which throws on a null or empty login or heartbeat string.
     * spacingTime is in seconds and sets the heartbeat delay, the reconnect delay and the read
     * timeout.
     */
    public void init(String serverIP, int port, String loginStr, String heatStr, String heartAction, int spacingTime){
        this.serverIP = serverIP;
        this.port = port;
        this.LOGIN_STRING = loginStr;
        this.HEAT_STRING = heatStr;
        this.heartAction = heartAction;
        this.spacingTime = spacingTime;
    }

    public void startServer() {

        if (LOGIN_STRING == null || LOGIN_STRING.equals("")) {
            throw new RuntimeException("LOGIN_STRING isEmpty please init first");
        }
        if (HEAT_STRING == null || HEAT_STRING.equals("")) {
            throw new RuntimeException("HEAT_STRING isEmpty  please init first");
        }

        /************************下面开始建立连接***************************/
        // 连接成功后连接会保持连接状态，只要客户端不断开，就不需要再次起一个TCP连接
        InetSocketAddress socketAddress = new InetSocketAddress(serverIP, port);
        Log.e(TAG, " rxNettyClientConnect  socketAddress : " + socketAddress.toString());
        // The read timeout is spacingTime plus 3 seconds, for example 8 seconds when spacingTime
        // is 5, so it lasts longer than one heartbeat interval.
        TcpClient.newClient(socketAddress)
                .<String, String>pipelineConfigurator(pipeline -> {
                    // Each input item is one line with its line ending stripped, decoded as UTF-8;
                    // outgoing strings are encoded as UTF-8 and get no line ending added.
                    pipeline.addLast("frameDecoder", new LineBasedFrameDecoder(1024 * 1024 * 1024));
                    pipeline.addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
                    pipeline.addLast("stringEncoder", new StringEncoder(CharsetUtil.UTF_8));
                })
                .channelOption(ChannelOption.SO_KEEPALIVE, true)//TCP长连接
                .readTimeOut(spacingTime + 3, TimeUnit.SECONDS)//读超时
                .createConnectionRequest()
                .subscribe(connection -> {
                    mConnection = connection;
                    mConnection.getInput().subscribe(s -> {
                        Log.e(TAG, "receive : " + s);
                        // A line that is not valid JSON makes Gson throw, and RxJava routes that
                        // to the error callback below, which leads to reconnect.
                        String action = new Gson().fromJson(s, ResultBean.class).action;
                        if (heartAction.equals(action)) {
                            mHandler.sendEmptyMessageDelayed(0, spacingTime * 1000);
                        }
                        if (mListener != null) {
                            mListener.reciveData(action, s);
                        }
                    }, throwable -> {
                        // Only the connection still held in mConnection triggers a reconnect, so a
                        // connection already replaced by a newer one is ignored when it ends.
                        if (connection == mConnection) {
                            reconnect(throwable);
                        }
                    }, () -> {
                        if (connection == mConnection) {
                            reconnect(null);
                        }
                    });
                }, throwable -> {
                    //连接异常，服务器关闭时会发生异常
                    reconnect(throwable);
                }, () -> {
                    // Runs after the connection has been delivered, so mConnection is already set,
                    // and the login string is the first thing sent on it.
                    if (mListener != null) {
                        mListener.onLine();
                    }
                    isOnLine = true;
                    Log.e(TAG, "connect success");
                    send(LOGIN_STRING);
                });
    }


    /**
     * Drops any queued heartbeat, then after spacingTime seconds closes the old connection and
     * starts a new attempt. It reports offLine only when the session was online, so a run of
     * failed attempts reports it once.
     */
    private void reconnect(Throwable throwable) {
        mHandler.removeCallbacksAndMessages(null);
        mReconnectSubscription = Observable.timer(spacingTime, TimeUnit.SECONDS).subscribe(s -> {
            if (mConnection != null) {
                mConnection.closeNow();
            }
            Log.e(TAG, "reconnect");
            if (isOnLine && mListener != null) {
                mListener.offLine();
            }
            isOnLine = false;
            startServer();
        });
    }

    /**
     * Bound to the Looper of the thread that creates the manager. Message 0 is a heartbeat;
     * removing the other queued 0 messages merges heartbeats scheduled by several replies into
     * this one send.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mHandler.removeMessages(0);
            //心跳包
            send(HEAT_STRING);
        }
    };

    public void setListener(NettyListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns false only when there is no connection; true means only that the write was started,
     * and its outcome is just logged.
     */
    public boolean send(String str) {
        if (mConnection == null)
            return false;
        Log.w(TAG, "send : " + str);
        mConnection.writeString(Observable.just(str))
                .subscribe(success -> {
                    Log.w(TAG, "send : " + success.toString());
                }, throwable -> {
                    Log.w(TAG, "send : " + throwable.getMessage());
                }, () -> {
                    Log.w(TAG, "send : " + "ok");
                });
        return true;
    }

    /**
     * Cancels the heartbeat, the reconnect timer and the connection; clearing mConnection makes
     * send return false afterwards.
     */
    public void stopServer() {
        mHandler.removeCallbacksAndMessages(null);
        if (mReconnectSubscription != null) {
            mReconnectSubscription.unsubscribe();
            mReconnectSubscription = null;
        }
        if (mConnection != null) {
            mConnection.closeNow();
            mConnection = null;
        }
    }

    public interface NettyListener {
        void onLine();

        void offLine();

        void reciveData(String actionTag, String data);
    }


}
