// Stand-in for the camera, for local runs and tests: answers the app's set-up protocol on
// 127.0.0.1 UDP 9070 from the state the app gives it and from stubs/data/camera.json, then
// registers with the cloud stand-in. Frames as BaseProtocol builds them; multi-byte fields are
// little-endian (low byte first).
package standin.camera;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CameraStandIn {
    public static final int PORT = 9070;
    static final int CHUNK = 512;
    static final long CONNECTING_MS = 3000;

    static class Net { String ssid, bssid, security, password, band; int level; }
    static class Login { String user, password; }
    static class Data { String mac, apSsid, swVersion; Login telnet; List<Net> networks; }

    final Data data;
    private final DatagramSocket socket;
    private CameraTelnet telnet;
    private volatile boolean scanned, configuring, committed;
    private volatile String account, server, tzArea, tzCity, routerBssid, routerPassword;
    private volatile long routerSetAt;

    private CameraStandIn(String dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
    }

    /** Starts on 127.0.0.1:9070; old firmware (SWVersion at or below 2.2.104) also opens telnet on telnetPort. */
    public static CameraStandIn start(String dataFile, int telnetPort) throws IOException {
        CameraStandIn c = new CameraStandIn(dataFile);
        if (oldFirmware(c.data.swVersion)) {
            c.telnet = new CameraTelnet(telnetPort, c.data.telnet.user, c.data.telnet.password);
        }
        Thread t = new Thread(c::serve, "camera-udp");
        t.setDaemon(true);
        t.start();
        return c;
    }

    public void stop() {
        socket.close();
        if (telnet != null) telnet.close();
    }

    public String getAccount() { return account; }
    public String getServer() { return server; }
    public String getTimeZone() { return tzArea + "/" + tzCity; }
    /** A file the old-firmware shell holds (fetched with ftpget), or null. */
    public byte[] getFile(String path) { return telnet == null ? null : telnet.files.get(path); }

    public static void main(String[] args) throws Exception {
        start(System.getProperty("camera.data", "stubs/data/camera.json"), Integer.getInteger("snap.telnet.port", 23));
        System.out.println("camera stand-in on 127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    private void serve() {
        byte[] buf = new byte[10240];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] reply = answer(Arrays.copyOf(p.getData(), p.getLength()));
                if (reply != null) socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The reply copies the request header with the direction byte set to 1, then its own body. */
    private byte[] answer(byte[] req) throws IOException {
        if (req.length < 17 || req[3] != 0) return null;
        int head = 17 + 4 * (req[2] & 0xff);
        if (req.length < head) return null;
        ByteBuffer in = ByteBuffer.wrap(req).order(ByteOrder.LITTLE_ENDIAN);
        in.position(head - 4);
        String id = (in.getShort() & 0xffff) + "," + (in.getShort() & 0xffff);
        ByteBuffer out = ByteBuffer.allocate(10000).order(ByteOrder.LITTLE_ENDIAN);
        out.put(req, 0, head).put(3, (byte) 1);
        System.out.println("camera: request " + id);
        switch (id) {
            case "0,7": // START_CONFIG
                configuring = true;
                out.put((byte) 0);
                break;
            case "0,8": // END_CONFIG
                out.put((byte) (configuring ? 0 : 1));
                configuring = false;
                break;
            case "3,12": // START_SCAN_AP
                // No scan takes place: this flag only lets GET_AP_LIST serve the fixed networks of
                // the data file, which come back the same on every scan.
                scanned = true;
                out.put((byte) 0);
                break;
            case "3,13": // GET_AP_LIST: sub-header, then page <index> of the XML
                in.getInt();
                byte type = in.get(), mode = in.get();
                int session = in.getInt();
                in.getInt();
                byte[] xml = apListXml();
                int count = (xml.length + CHUNK - 1) / CHUNK, index = Math.max(1, Math.min(count, in.getInt()));
                out.put((byte) (scanned ? 0 : 1)).put((byte) 0).putInt(xml.length).put(type).put(mode)
                        .putInt(session).putInt(count).putInt(index);
                if (scanned) out.put(xml, (index - 1) * CHUNK, Math.min(CHUNK, xml.length - (index - 1) * CHUNK));
                break;
            case "3,50": // GET_CONNECTION_STATUS
                out.put((byte) 0).put((byte) wifiStatus());
                break;
            case "3,51": // SET_DEVICE_TIMEZONE
                tzArea = text(in, 16);
                tzCity = text(in, 32);
                out.put((byte) 0);
                break;
            case "3,52": // SENIOR_DISCOVER_DEVICE
                out.put((byte) (committed ? 2 : 0)).put(Arrays.copyOf(data.mac.getBytes(StandardCharsets.US_ASCII), 18));
                break;
            case "3,53": // SET_DEVICE_APP_SERVER_ADDRESS
                server = text(in, 64);
                out.put((byte) (server.isEmpty() ? 1 : 0));
                break;
            case "3,54": // CHECK_DEVICE_CONNECTION
                out.put((byte) (routerBssid == null ? 1 : 0)).put((byte) 0);
                break;
            case "3,55": // GETDEVICE_CONNECTION_STATUS: 2 no network, 3 no cloud socket
                int status = wifiStatus() != 2 ? 2 : cloudReachable() ? 0 : 3;
                out.put((byte) (status == 0 ? 0 : 1)).put((byte) status);
                break;
            case "3,126": // SET_DEVICE_ACCOUNT
                account = text(in, 64);
                out.put((byte) (account.isEmpty() ? 1 : 0)).put((byte) 0);
                break;
            case "3,132": // SET_DEVICE_WIFI_ROUTER
                routerBssid = text(in, 18);
                routerPassword = text(in, 34);
                routerSetAt = System.currentTimeMillis();
                out.put((byte) 0).put((byte) 0);
                break;
            case "3,0": // COMMIT_CONFIGURE_REBOOT
            case "3,20": // COMMIT_CONFIGURE_NOT_REBOOT
                boolean ok = account != null && !account.isEmpty();
                out.put((byte) (ok ? 0 : 1)).put((byte) wifiStatus());
                if (ok) {
                    committed = true;
                    URL cloud = cloudUrl();
                    if (wifiStatus() == 2 && cloud != null) new Thread(() -> register(cloud), "camera-register").start();
                }
                break;
            default:
                return null;
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    /** 0 disconnected, 1 connecting, 2 connected, 3 wrong password, 4 no password. */
    private int wifiStatus() {
        if (routerBssid == null) return 0;
        // No radio is used. For CONNECTING_MS after SET_DEVICE_WIFI_ROUTER the status reads 1.
        // After that, the BSSID and password are matched against the networks in the data file. A
        // router missing from that list reads 0 however long the app waits.
        if (System.currentTimeMillis() - routerSetAt < CONNECTING_MS) return 1;
        for (Net n : data.networks) {
            if (!n.bssid.equalsIgnoreCase(routerBssid)) continue;
            if ("OPEN".equalsIgnoreCase(n.security) || n.password.equals(routerPassword)) return 2;
            return routerPassword.isEmpty() ? 4 : 3;
        }
        return 0;
    }

    private byte[] apListXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ap_info><SWVersion>")
                .append(esc(data.swVersion)).append("</SWVersion>");
        for (Net n : data.networks) {
            sb.append("<AP><SSID>").append(esc(n.ssid)).append("</SSID><BSSID>").append(esc(n.bssid))
                    .append("</BSSID><SecurityMode>").append(esc(n.security)).append("</SecurityMode><SignalLevel>")
                    .append(n.level).append("</SignalLevel><signalBand>").append(esc(n.band)).append("</signalBand></AP>");
        }
        return sb.append("</ap_info>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String text(ByteBuffer in, int len) {
        byte[] b = new byte[len];
        in.get(b);
        int end = 0;
        while (end < len && b[end] != 0) end++;
        return new String(b, 0, end, StandardCharsets.UTF_8).trim();
    }

    static boolean loopback(String host) {
        return "localhost".equalsIgnoreCase(host) || host.matches("127(\\.\\d{1,3}){3}");
    }

    /** The server address the app sent, if it is on this machine; nothing else is ever contacted. */
    private URL cloudUrl() {
        try {
            URL u = new URL(server.contains("://") ? server : "http://" + server);
            return loopback(u.getHost()) ? u : null;
        } catch (Exception e) {
            return null;
        }
    }

    private boolean cloudReachable() {
        URL u = cloudUrl();
        if (u == null) return false;
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(u.getHost(), u.getPort() != -1 ? u.getPort() : u.getDefaultPort()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** As a real camera does after commit: announces itself under the account id it was given. */
    private void register(URL u) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("customerId", account);
        body.put("uuid", data.mac.toUpperCase());
        body.put("name", data.apSsid);
        body.put("version", data.swVersion);
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 5 && !socket.isClosed(); i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(u.getProtocol(), u.getHost(), u.getPort(), "/standin/device/register").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json);
                }
                int code = c.getResponseCode();
                System.out.println("camera: registered with " + u + " -> " + code);
                if (code / 100 == 2) return;
            } catch (IOException e) {
                System.out.println("camera: register failed: " + e);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static boolean oldFirmware(String v) {
        if (v == null || v.trim().isEmpty()) return true;
        String[] a = v.trim().split("\\.");
        int[] ref = {2, 2, 104};
        for (int i = 0; i < Math.max(3, a.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, r = i < 3 ? ref[i] : 0;
            if (x != r) return x < r;
        }
        return true;
    }
}
