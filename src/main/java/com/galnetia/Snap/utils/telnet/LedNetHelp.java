/*
 * Pushes files to a Snap by making the Snap fetch them from the phone. replaceFiles starts a
 * worker thread that runs replace. replace copies every asset under lednet into the cache and
 * reads the script. It then opens a server socket on the phone's Wi-Fi address, which serveFtp
 * answers on a second thread. Next it logs in over MyTelnet to the DHCP server address, sends the
 * script and waits on a latch for the done marker or a login refusal. mFtpServer and mTelnet are
 * shared between the worker and release, which replace's finally block calls once the telnet stage
 * begins.
 */
package com.galnetia.Snap.utils.telnet;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.braravel.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Replaces files on an older Snap (firmware 2.2.104 and below) while the phone is on the Snap's
 * own access point. The files and the telnet script ship in the app's assets under "lednet":
 * they are copied out, served from a small FTP server on the phone, and the script is run on the
 * Snap over telnet (first line user, second password, then one command per line; "{ip}" and
 * "{port}" stand for the phone's FTP address). The outcome is one of the result strings below,
 * reported once on a background thread.
 */
public class LedNetHelp {
    /**
     * replace returns these. ERROR_FILE means the script asset is missing or has fewer than two
     * lines. ERROR_FILE_CREATE means the cache folder, a copy or the script read failed.
     * ERROR_FTP_SERVER_CREATE means the phone has no address or the socket cannot bind.
     * ERROR_TELNET means a refused login or an exception while talking telnet.
     * ERROR_TELNET_TIMEOUT means the wait ran out. SUCCESS means the marker arrived with no
     * refusal.
     */
    public static final String SUCCESS = "Success";
    public static final String ERROR_FTP_SERVER_CREATE = "Error_FTP_Server_Create";
    public static final String ERROR_FILE_CREATE = "Error_File_Create";
    public static final String ERROR_FILE = "Error_File";
    public static final String ERROR_TELNET = "Error_Telnet";
    public static final String ERROR_TELNET_TIMEOUT = "Error_Telnet_TimeOut";

    private static final String ASSET_DIR = "lednet";
    private static final String SCRIPT = "telnet.txt";
    /**
     * A long because Long.getLong takes its default as a Long.
     */
    private static final long TELNET_PORT = 23L;
    /**
     * The wait starts only after the last command is sent, so time spent connecting and sending is
     * not counted.
     */
    private static final long TIMEOUT_S = 60;
    /**
     * Printed by the last command. Only a line that is exactly this counts, not the echoed
     * command line "echo LEDNET DONE".
     */
    private static final String DONE = "LEDNET DONE";

    /**
     * Application context, so a worker thread can hold it without keeping an activity alive.
     * replace uses it only for WifiManager; assets and cache come from the context passed to
     * replaceFiles.
     */
    private final Context mContext;
    /**
     * Read by the worker thread after replace returns; a listener set after that point misses that
     * run's result.
     */
    private IReplaceFilesCallBacl mListener;
    /**
     * Written on the worker thread and cleared by release. release copies each field into a local
     * first, so the null check and the close use the same object.
     */
    private volatile ServerSocket mFtpServer;
    private volatile MyTelnet mTelnet;

    public LedNetHelp(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setListener(IReplaceFilesCallBacl listener) {
        mListener = listener;
    }

    /**
     * Returns at once. The result reaches the listener on the new thread, not the main thread, so
     * UI work there has to be posted.
     */
    public void replaceFiles(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = replace(context);
                LogUtils.e("LedNetHelp " + result);
                if (mListener != null) {
                    mListener.replaceResult(result);
                }
            }
        }).start();
    }

    /**
     * Closes the FTP server and the telnet session.
     */
    public void release() {
        // With both fields set to null afterwards, a second call does nothing.
        MyTelnet telnet = mTelnet;
        if (telnet != null) {
            telnet.disConnect();
            mTelnet = null;
        }
        ServerSocket server = mFtpServer;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            mFtpServer = null;
        }
    }

    private String replace(Context context) {
        File dir = new File(context.getCacheDir(), ASSET_DIR);
        List<String> script = new ArrayList<>();
        try {
            // Every listed name is copied, including the script itself, which is then read back
            // from the copied file.
            String[] names = context.getAssets().list(ASSET_DIR);
            if (names == null || !Arrays.asList(names).contains(SCRIPT)) {
                return ERROR_FILE;
            }
            // An existing folder passes without mkdirs. Files in it are overwritten, since
            // FileOutputStream truncates.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return ERROR_FILE_CREATE;
            }
            for (String name : names) {
                try (InputStream in = context.getAssets().open(ASSET_DIR + "/" + name);
                     OutputStream out = new FileOutputStream(new File(dir, name))) {
                    copy(in, out);
                }
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(new File(dir, SCRIPT)), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    script.add(line);
                }
            }
        } catch (IOException e) {
            return ERROR_FILE_CREATE;
        }
        // The first two lines are user and password, so a two-line script still logs in and sends
        // only the final echo.
        if (script.size() < 2) {
            return ERROR_FILE;
        }

        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        String phoneIp = ipString(wifi.getConnectionInfo().getIpAddress());
        // On the Snap's access point the DHCP server is taken to be the Snap, so this is the
        // telnet target.
        String snapIp = ipString(wifi.getDhcpInfo().serverAddress);
        // Without an address of its own on the Snap's network the phone has nowhere to serve from.
        if ("0.0.0.0".equals(phoneIp)) {
            return ERROR_FTP_SERVER_CREATE;
        }
        try {
            // Port 0 lets the system pick a free port, which later fills {port}. Binding to the
            // Wi-Fi address keeps the server off other interfaces.
            mFtpServer = new ServerSocket(0, 2, InetAddress.getByName(phoneIp));
        } catch (IOException e) {
            return ERROR_FTP_SERVER_CREATE;
        }
        // Final copy for the FTP thread, since release may set the field to null while that thread
        // runs.
        final ServerSocket server = mFtpServer;
        final File root = dir;
        // serveFtp loops until this socket is closed. release closes it, which makes the blocked
        // accept fail and the loop end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                serveFtp(server, root);
            }
        }).start();

        // Either outcome counts the latch down once. The one-element array lets the listener set a
        // flag, and countDown happens-before await returns, so the worker sees that write.
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] refused = {false};
        MyTelnet telnet = new MyTelnet(new MyTelnet.ITelnetAcceptListener() {
            @Override
            public void accept(String feedBack) {
                // Refusal text is matched anywhere in a received line, unlike the marker.
                if (feedBack.contains("Login incorrect")) {
                    refused[0] = true;
                    done.countDown();
                } else if (DONE.equals(feedBack)) {
                    done.countDown();
                }
            }
        });
        mTelnet = telnet;
        try {
            // The system property snap.telnet.port moves the port (runs and tests against the stand-in).
            telnet.connect(snapIp, Long.getLong("snap.telnet.port", TELNET_PORT));
            telnet.login(script.get(0), script.get(1));
            for (String command : script.subList(2, script.size())) {
                telnet.sendCommand(command.replace("{ip}", phoneIp)
                        .replace("{port}", String.valueOf(server.getLocalPort())));
            }
            // Sent after every script command, so the marker line comes back only once the Snap's
            // shell reaches this last line.
            telnet.sendCommand("echo " + DONE);
            // await returns false when the time runs out with neither outcome seen.
            if (!done.await(TIMEOUT_S, TimeUnit.SECONDS)) {
                return ERROR_TELNET_TIMEOUT;
            }
            // A refused login also releases the latch, so the flag decides between the two
            // results.
            return refused[0] ? ERROR_TELNET : SUCCESS;
        } catch (Exception e) {
            LogUtils.e("LedNetHelp telnet " + e);
            return ERROR_TELNET;
        } finally {
            // Closes the telnet session and the FTP server on every exit from the telnet stage,
            // which also stops the serveFtp thread.
            release();
        }
    }

    /**
     * Read-only FTP server for the files in root: any login, passive mode, SIZE and RETR.
     */
    private static void serveFtp(ServerSocket server, File root) {
        // Serves one client at a time: each control connection runs to its end before the next
        // accept. Once the server is closed, accept throws, the error is logged, and the isClosed
        // check ends the loop.
        while (!server.isClosed()) {
            ServerSocket data = null;
            try (Socket control = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.US_ASCII));
                Writer out = new OutputStreamWriter(control.getOutputStream(), StandardCharsets.US_ASCII);
                reply(out, "220 ready");
                String line;
                while ((line = in.readLine()) != null) {
                    // Example: "RETR /tmp/a.bin" gives command RETR and file root/a.bin. A line
                    // with no space gives no file, so SIZE and RETR then answer 550.
                    String[] parts = line.split(" ", 2);
                    String cmd = parts[0].toUpperCase();
                    // Only a bare file name is served, so no path can leave root.
                    File file = parts.length > 1 ? new File(root, new File(parts[1].trim()).getName()) : null;
                    if ("USER".equals(cmd)) {
                        reply(out, "331 password please");
                    } else if ("PASS".equals(cmd)) {
                        reply(out, "230 logged in");
                    } else if ("TYPE".equals(cmd) || "MODE".equals(cmd) || "STRU".equals(cmd)) {
                        reply(out, "200 ok");
                    } else if ("SYST".equals(cmd)) {
                        reply(out, "215 UNIX Type: L8");
                    } else if ("PWD".equals(cmd)) {
                        reply(out, "257 \"/\"");
                    } else if ("CWD".equals(cmd)) {
                        reply(out, "250 ok");
                    } else if ("PASV".equals(cmd)) {
                        // A new PASV drops the previous data listener, so a session holds at most
                        // one.
                        if (data != null) {
                            data.close();
                        }
                        // Bound to the local address the client reached, which the reply then
                        // advertises.
                        data = new ServerSocket(0, 1, control.getLocalAddress());
                        int port = data.getLocalPort();
                        reply(out, "227 Entering Passive Mode (" + control.getLocalAddress().getHostAddress().replace('.', ',')
                                + "," + (port >> 8) + "," + (port & 0xff) + ")");
                    } else if ("SIZE".equals(cmd) && file != null && file.isFile()) {
                        reply(out, "213 " + file.length());
                    } else if ("RETR".equals(cmd) && file != null && file.isFile() && data != null) {
                        reply(out, "150 sending");
                        try (Socket dataSocket = data.accept(); InputStream fileIn = new FileInputStream(file)) {
                            copy(fileIn, dataSocket.getOutputStream());
                        }
                        data.close();
                        data = null;
                        reply(out, "226 done");
                    } else if ("QUIT".equals(cmd)) {
                        reply(out, "221 bye");
                        break;
                    } else if ("SIZE".equals(cmd) || "RETR".equals(cmd)) {
                        reply(out, "550 not available");
                    } else {
                        reply(out, "502 not implemented");
                    }
                }
                if (data != null) {
                    data.close();
                }
            } catch (IOException e) {
                LogUtils.e("LedNetHelp ftp " + e);
            } finally {
                // Covers a data listener left open by an I/O error. Closing one that is already
                // closed has no effect.
                if (data != null) {
                    try {
                        data.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * FTP replies end in CRLF. The flush puts each reply on the wire before the next command is
     * read.
     */
    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    /**
     * Leaves both streams open; callers close them in their try-with-resources.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * WifiManager gives IPv4 addresses as ints with the first octet in the lowest byte.
     */
    private static String ipString(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * replaceResult gets one of the result strings, on the worker thread started by replaceFiles.
     */
    public interface IReplaceFilesCallBacl {
        void replaceResult(String result);
    }
}
