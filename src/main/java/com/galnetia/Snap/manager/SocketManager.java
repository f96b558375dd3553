/*
 * Exchanges UDP datagrams on port 9070 for BaseProtocol objects: each protocol fills a request
 * buffer and names the destination IP, timeout and send count, then parses any reply. One lazily
 * created DatagramSocket is shared by every method. It is closed at the end of sendProtocol,
 * sendBroadcast and sendBroadcast2Discover, so each of those starts on a fresh local port.
 * sendProtocolOnly and receiveProtocolOnly leave it open, so a receive after a lone send listens
 * on the socket the request went out on. The public exchange methods synchronize on the single
 * instance, so only one runs at a time.
 */
package com.galnetia.Snap.manager;

import android.os.SystemClock;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.protocol.BaseProtocol;
import com.galnetia.Snap.utils.StringUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SocketManager {
    private static SocketManager mInstance;

    public static final int TARGET_HOST_PORT = 9070;
    /**
     * A reply is parsed only if its length is above 25 and below MAX_BUFFER_SIZE, both bounds
     * exclusive.
     */
    public static final int MIN_CHECK_SUM = 25; // 协议最短字节长度
    public static final int MAX_BUFFER_SIZE = 1024 * 10; // 最大缓存 10KB
    public static final int RECEIVE_INTERVAL = 20; // 多久接受一次MS
    public static int SEND_MAX_COUNT = 2; // 发送最大次数
    public static int RECEIVE_MAX_COUNT = 2; // 接受最大次数

    protected String TAG = getClass().getSimpleName();
    private DatagramSocket mSocket;
    /**
     * send increments this itself; sendProtocol and sendBroadcast reset it at their start and
     * count their passes with it.
     */
    private int mSendCount = 0;

    private SocketManager() {

    }

    /**
     * 创建UDPsocket
     */
    private void checkAndInitSocket() throws Exception {
        // A new socket binds to an ephemeral local port and has broadcast enabled, so a protocol
        // may target a broadcast address.
        if (mSocket == null || mSocket.isClosed()) {
            mSocket = new DatagramSocket();
            mSocket.setBroadcast(true);
        }
    }


    /**
     * 连接关闭
     */
    public void closeSocket() {
        try {
            if (mSocket != null && !mSocket.isClosed()) {
                mSocket.close();
                mSocket = null;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public static synchronized SocketManager getInstance() {
        if (mInstance == null) {
            mInstance = new SocketManager();
        }
        return mInstance;
    }

    /**
     * 发送协议 默认重试
     */
    public synchronized boolean sendProtocol(BaseProtocol protocol) {
        return sendProtocol(protocol, true);
    }

    /**
     * 发送协议
     * 步骤：1.发送协议 2循环等待接受 解析处理
     */
    public synchronized boolean sendProtocol(BaseProtocol protocol, boolean isRetry) {

        LogUtils.i("sendProtocol protocol: " + protocol.toString());
        mSendCount = 0;
        // The request is built once; send flips it before each copy, so retries resend the same
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
        //创建协议
        if (!protocol.createRequest(buffer)) return false;
        String sendIp = protocol.getSendIp();

        int timeout = protocol.getTimeOut();
        int sendCount = protocol.getSendCount();
        boolean resultSuccess = false;
        // Each pass sends once, then reads replies for up to timeout*3 ms. A reply that is too
        // short or fails parsing just leads to another read. A read that waits the full timeout
        // throws SocketTimeoutException and ends the pass. For example, timeout 1000 and send
        // count 3 against a silent peer gives three sends, each followed by one 1000 ms wait, then
        // false. A send count of 0 or less skips the loop and returns false.
        while (mSendCount < sendCount && !resultSuccess) {
            LogUtils.e("sendProtocol ：mSendCount = " + mSendCount);
            try {
                //发送协议
                send(buffer, sendIp);

                //循环等待协议接收
                long startReceiveTime = System.currentTimeMillis();
                //默认连续尝试连接
                while (!resultSuccess && (System.currentTimeMillis() - startReceiveTime < timeout * 3)) {

                    DatagramPacket response = receive(timeout);
                    ByteBuffer responseBytes = getResponseBytes(response);
                    if (responseBytes != null && protocol.parseResponse(responseBytes)) {
                        LogUtils.i("Protocol parse success! receiveProtocol protocol: " + protocol.toString());
                        resultSuccess = true;
                    } else {
                        LogUtils.e("response == null 或 协议解析失败" + protocol.getClass().toString());
                    }
                }
            } catch (SocketTimeoutException e) {
                LogUtils.e(TAG + "getBssid " + WifiConfigManager.getInstance().getBssid() + " getSsid " + WifiConfigManager.getInstance().getSsid());
                LogUtils.e("Protocol received timeout" + protocol.getClass().toString() + e.toString());
                resultSuccess = false;
            } catch (Exception e) {
                LogUtils.e(TAG + "Exception : getBssid " + WifiConfigManager.getInstance().getBssid() + " getSsid " + WifiConfigManager.getInstance().getSsid());
                LogUtils.e(e.toString());
                resultSuccess = false;
            }
            // With isRetry false only the first pass runs, whatever the protocol's send count.
            if (!isRetry) {
                break;
            }
        }
        closeSocket();
        return resultSuccess;
    }


    /**
     * 单发一条协议
     */
    public synchronized void sendProtocolOnly(BaseProtocol protocol) {
        ByteBuffer buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
        //创建协议
        if (!protocol.createRequest(buffer)) return;
        String sendIp = protocol.getSendIp();
        try {
            //发送协议
            send(buffer, sendIp);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    /**
     * 单接收一条协议
     */
    public synchronized void receiveProtocolOnly(int timeout) {
        //在超时时间内持续接收
        long startReceiveTime = System.currentTimeMillis();
        try {
            // Reads and discards replies until timeout ms pass. The first read that waits its
            // whole timeout throws and ends the method, and the socket stays open.
            while (System.currentTimeMillis() - startReceiveTime < timeout) {
                receive(timeout);
            }
        } catch (Exception e) {
            LogUtils.e("协议接收超时");
        }
    }


    /**
     * 发送一条协议
     */
    private void send(ByteBuffer buffer, String sendIp) throws Exception {
        // Counted before anything can fail, so callers' loops still advance when this send throws.
        mSendCount++;
        checkAndInitSocket();
        InetAddress INetAddress = InetAddress.getByName(sendIp);
        // flip sets limit to the written length and position to 0, and after get the position
        // equals the limit again, so a later flip yields the same range. For example, writing 40
        // bytes gives limit 40, and every flip and get copies those 40 bytes.
        buffer.flip();// 写模式切换到读模式
        byte[] bytes = new byte[buffer.limit()];// 初始化bytes大小,读取模式下，limit等于buffer处于读模式时的最大限制位置，也就是之前的position的值
        buffer.get(bytes);// 将 buffer 中从位置 position 到 limit 中的数据复制到 bytes 中/
        DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, INetAddress, TARGET_HOST_PORT);

        printLog(bytes, bytes.length, sendIp, true);

        try {
            mSocket.send(datagramPacket);
        } catch (SocketException e) {

            // Only a SocketException whose message contains Network is unreachable is retried,
            // once, after a 3000 ms wait made while holding this object's lock. A second failure
            // or any other error goes to the caller.
            if (e.getMessage() != null && e.getMessage().contains("Network is unreachable")) {
                //网络不可达时等待3秒后重试
                SystemClock.sleep(3000);
                mSocket.send(datagramPacket);
            } else {
                throw e;
            }

        }
    }

    /**
     * 接收一条协议
     */
    private DatagramPacket receive(int timeout) throws Exception {
        checkAndInitSocket();
        byte[] recbuf = new byte[MAX_BUFFER_SIZE];
        DatagramPacket datagramPacket = new DatagramPacket(recbuf, recbuf.length);
        // Each call blocks for at most timeout ms and throws SocketTimeoutException if nothing
        // arrives; a timeout of 0 means wait without limit.
        mSocket.setSoTimeout(timeout);
        mSocket.receive(datagramPacket);
        // The full 10240-byte backing array is passed with the real length, so only the received
        // bytes are printed.
        printLog(datagramPacket.getData(), datagramPacket.getLength(), datagramPacket.getAddress().getHostAddress(), false);

        return datagramPacket;
    }


    /**
     * 字节数据处理
     *
     * @return 返回字节缓存区对象
     */
    private ByteBuffer getResponseBytes(DatagramPacket response) {
        ByteBuffer resultByteBuffer = null;
        // Copies exactly the received bytes into a buffer of that size and does not flip it, so
        // parseResponse gets a buffer whose position equals its capacity. For example, a 30-byte
        // reply gives a 30-byte buffer, and a 25-byte reply gives null.
        if (response != null && ((response.getLength() > MIN_CHECK_SUM && response.getLength() < MAX_BUFFER_SIZE))) {
            resultByteBuffer = ByteBuffer.allocate(response.getLength());
            resultByteBuffer.put(response.getData(), 0, response.getLength());
        }
        return resultByteBuffer;
    }

    /**
     * 发送软AP广播
     */
    public synchronized boolean sendBroadcast(BaseProtocol protocol) {
        boolean resultSuccess = false;

        mSendCount = 0;
        ByteBuffer buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
        if (!protocol.createRequest(buffer)) return false;

        String ip = protocol.getSendIp();
        int timeout = protocol.getTimeOut();
        int sendCount = protocol.getSendCount();
        // Unlike sendProtocol, a successful parse stops neither loop. All send count passes run,
        // and each keeps reading for up to timeout*2 ms until a read times out, so several devices
        // can answer and setExtra ends with the address of the last one parsed.
        while (mSendCount < sendCount) {
            try {
                //发送协议
                send(buffer, ip);
                long startTime = System.currentTimeMillis();
                while (System.currentTimeMillis() - startTime < timeout * 2) {
                    //接收协议
                    DatagramPacket response = receive(timeout);
                    ByteBuffer responseBytes = getResponseBytes(response);
                    if (responseBytes != null && protocol.parseResponse(responseBytes)) {
                        //放置广播源ip
                        protocol.setExtra(response.getAddress().toString().substring(1));
                        resultSuccess = true;
                    } else {
                        LogUtils.e("协议解析失败");
                    }
                }
            } catch (SocketTimeoutException e) {
                LogUtils.e("协议接收超时");
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        closeSocket();
        return resultSuccess;
    }

    /**
     * 收集设备用的发送广播
     */
    public synchronized boolean sendBroadcast2Discover(BaseProtocol protocol) {
        boolean resultSuccess = false;
        ByteBuffer buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
        if (!protocol.createRequest(buffer)) return false;

        String ip = protocol.getSendIp();
        int timeout = protocol.getTimeOut();
        int sendCount = protocol.getSendCount();
        int currentSendCount = 0;
        // Sends the request send count times, 500 ms apart, stopping at the first failure; a local
        // counter drives this loop, though send still bumps mSendCount.
        while (currentSendCount < sendCount) {
            try {
                //发送协议
                send(buffer, ip);
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            currentSendCount++;
        }

        long startTime = System.currentTimeMillis();
        //在超时时间内收集局域网设备
        while (System.currentTimeMillis() - startTime <= timeout) {
            try {
                //接收协议
                DatagramPacket response = receive(100);
                ByteBuffer responseBytes = getResponseBytes(response);
                if (responseBytes != null && protocol.parseResponse(responseBytes)) {
                    //放置广播源ip
                    protocol.setExtra(response.getAddress().toString().substring(1));
                    resultSuccess = true;
                } else {
                    LogUtils.e("协议解析失败");
                }
            } catch (SocketTimeoutException e) {
                LogUtils.e("协议接收超时");
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        closeSocket();
        return resultSuccess;
    }


    /**
     * 打印字节数据
     */
    private void printLog(byte[] bytes, int length, String sendIp, boolean isSend) {
        if (isSend) {
            LogUtils.i("Send request data:" + sendIp + "-----------------------------------");
        } else {
            LogUtils.i("Receive response data:" + sendIp + "-----------------------------------");
        }

        StringBuilder sb = new StringBuilder();
        // Bytes print as signed decimals from -128 to 127, then StringUtils.bytesToAscii renders
        // the same length as text.
        for (int i = 0; i < length; ++i) {
            sb.append(bytes[i]);
            sb.append(" ");
        }
        sb.append(" len:" + length);
        LogUtils.i("############################## begin ##############################");
        LogUtils.i(sb.toString());
        LogUtils.i("bytes.length:" + bytes.length);
        String str = StringUtils.bytesToAscii(bytes, length);
        LogUtils.i("str.length:" + str.length());
        LogUtils.i(str);
        LogUtils.i("############################## end ##############################");

    }

}
