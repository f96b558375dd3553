/*
 * Drives a telnet session over Apache Commons Net TelnetClient. connect opens the link, sets up
 * the output stream and starts a ReadThread that gathers characters. Each finished line, or any
 * text containing "login:" or "Password:", goes to the listener trimmed, and the buffer is then
 * reset. connect must run before login or sendCommand, which use the reader and the output stream
 * it creates. disConnect stops the loop and closes the input.
 */
package com.galnetia.Snap.utils.telnet;

import cn.braravel.utils.LogUtils;

import com.galnetia.common.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.commons.net.telnet.TelnetClient;

public class MyTelnet {
    private TelnetClient tc = null;
    private InputStream in = null;
    private PrintStream out = null;
    private ReadThread reader;
    /**
     * Milliseconds connect waits before reading the greeting.
     */
    private static final long TIME = 100;
    /**
     * Shared with the reader thread. It is checked only after each character, so a blocked read
     * ends only when the stream ends or fails.
     */
    private volatile boolean isAccept = true;

    private final ITelnetAcceptListener mTelnetAcceptListener;


    public MyTelnet(ITelnetAcceptListener listener) {
        this.mTelnetAcceptListener = listener;
    }


    /**
     * The read loop runs on its own thread while callers clear or read the buffer from theirs.
     */
    public class ReadThread implements Runnable {
        private StringBuffer sb = new StringBuffer();
        private String strAccept;
        private InputStream in;

        public ReadThread(InputStream in) {
            this.in = in;
        }

        @Override
        public void run() {
            try {
                do {
                    // end of stream (-1) ends the reading loop
                    int r = in.read();
                    if (r == -1) {
                        break;
                    }
                    char c = (char) r;
                    if (c != '\uffff') {
                        sb.append(c);
                        // For incoming "login: " the check fires at ':', so the listener gets
                        // "login:" and the trailing space starts the next buffer.
                        if (!StringUtils.isEmpty(strAccept = sb.toString())
                                && (strAccept.endsWith("\n") || strAccept.contains("login:") || strAccept.contains("Password:"))) {
                            if (null != mTelnetAcceptListener) {
                                mTelnetAcceptListener.accept(strAccept.trim());
                            }
                            clear();
                        }
                    }
                } while (isAccept);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the buffer without clearing it. Finished lines have already gone to the listener
         * and been cleared, so this holds only text that has no end yet.
         */
        public String get() {
            if (null != sb) {
                String gets = sb.toString();
                LogUtils.e("accept" + gets);
                return gets;
            }
            return "";
        }

        public void clear() {
            sb = new StringBuffer();
        }

        public void stop() {
            isAccept = false;
        }
    }

    public void connect(String ip, Long port) throws Exception {
        // Asks the server for a VT52 terminal type.
        tc = new TelnetClient("VT52");
        // A null port throws on unboxing.
        tc.connect(ip, port.intValue());
        in = tc.getInputStream();
        out = new PrintStream(tc.getOutputStream());
        reader = new ReadThread(in);
        new Thread(reader).start();
        Thread.sleep(TIME);
        // Shows only the text still held after the 100 ms wait.
        LogUtils.e("accept" + reader.get());
        System.out.println(reader.get());
    }

    /**
     * Each step checks for null, so calling this before connect does nothing harmful.
     */
    public void disConnect() {
        try {
            if (null != tc)
                tc.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != reader) {
            reader.stop();
        }
        try {
            if (null != in)
                in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user name is sent and logged first; then the buffer is cleared and the password is
     * written straight to the stream.
     */
    public void login(String user, String passwd) throws Exception {
        sendCommand(user);
        // the password is sent without being logged
        reader.clear();
        if (null != out) {
            out.println(passwd);
            out.flush();
        }
    }

    public void sendCommand(String command) {
        LogUtils.e("send" + command);
        reader.clear();
        if (null != out) {
            out.println(command);
            out.flush();
        }
    }

    /**
     * Sends a command, sleeps for waitTime ms, and returns the unfinished text the buffer then
     * holds. The reader keeps appending, so the three get calls may differ; the last one is
     * returned.
     */
    public String sendCommand(String command, int waitTime) throws Exception {
        LogUtils.e("send" + command);
        reader.clear();
        if (null != out) {
            out.println(command);
            out.flush();
        }
        Thread.sleep(waitTime);
        System.out.print(reader.get());
        LogUtils.e("accept " + reader.get());
        return reader.get();
    }

    /**
     * Receives each trimmed line or prompt on the reader thread.
     */
    public interface ITelnetAcceptListener {
        void accept(String feedBack);
    }
}
