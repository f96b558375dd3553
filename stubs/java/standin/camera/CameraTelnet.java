// Stand-in for the camera, for local runs and tests: the telnet login and small shell of old
// firmware (SWVersion at or below 2.2.104) on 127.0.0.1, as MyTelnet reads it ("login:",
// "Password:", then lines ending in \n). Files fetched with ftpget are kept in memory.
package standin.camera;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CameraTelnet {
    private final ServerSocket server;
    private final String user, password;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    CameraTelnet(int port, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "camera-telnet");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> session(s), "camera-telnet-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
            }
        }
    }

    private void session(Socket s) {
        try (Socket sock = s) {
            InputStream in = sock.getInputStream();
            OutputStream out = sock.getOutputStream();
            while (true) {
                write(out, "\r\ncamera login: ");
                String u = readLine(in);
                if (u == null) return;
                write(out, u + "\r\nPassword: ");
                String p = readLine(in);
                if (p == null) return;
                if (u.equals(user) && p.equals(password)) break;
                write(out, "\r\nLogin incorrect\r\n");
            }
            write(out, "\r\n# ");
            String cwd = "/";
            for (String line; (line = readLine(in)) != null; ) {
                write(out, line + "\r\n");
                String[] a = line.trim().split("\\s+");
                String r = "";
                switch (a[0]) {
                    case "":
                    case "sync":
                        break;
                    case "cd":
                        // cd never fails. Any path is accepted, even one under which no files are
                        // held, and ".." is not resolved, where a shell would report a missing
                        // directory.
                        cwd = a.length > 1 ? path(cwd, a[1]) : "/";
                        break;
                    case "echo":
                        // The rest of the line is echoed as typed. Quotes are not stripped,
                        // variables are not expanded, and redirection with > is not honoured.
                        r = line.trim().substring(4).trim() + "\r\n";
                        break;
                    case "ls":
                        String dir = a.length > 1 ? path(cwd, a[1]) : cwd;
                        for (String f : files.keySet()) {
                            // Unlike ls, this lists every held file anywhere below dir, showing
                            // only its last name segment. It prints nothing for a directory that
                            // does not exist.
                            if (f.startsWith(dir.endsWith("/") ? dir : dir + "/")) r += f.substring(f.lastIndexOf('/') + 1) + "\r\n";
                        }
                        break;
                    case "rm":
                    // chmod changes nothing here, because held files carry no mode bits. It only
                    // reports a missing file.
                    case "chmod":
                        String f = path(cwd, a[a.length - 1]);
                        if (a.length < 2 || !files.containsKey(f)) r = a[0] + ": " + f + ": No such file or directory\r\n";
                        else if (a[0].equals("rm")) files.remove(f);
                        break;
                    case "mv":
                        byte[] b = a.length > 2 ? files.remove(path(cwd, a[1])) : null;
                        if (b == null) r = "mv: can't rename '" + (a.length > 1 ? a[1] : "") + "': No such file or directory\r\n";
                        else files.put(path(cwd, a[2]), b);
                        break;
                    case "ftpget":
                        r = ftpget(a, cwd);
                        break;
                    case "exit":
                    case "reboot":
                        return;
                    default:
                        r = "-sh: " + a[0] + ": not found\r\n";
                }
                write(out, r + "# ");
            }
        } catch (IOException ignored) {
        }
    }

    /** busybox syntax: ftpget [-u USER] [-p PASS] [-P PORT] HOST [LOCAL_FILE] REMOTE_FILE, from 127.0.0.1 only. */
    private String ftpget(String[] a, String cwd) {
        String u = "anonymous", p = "anonymous";
        int port = 21;
        List<String> rest = new ArrayList<>();
        for (int i = 1; i < a.length; i++) {
            if (a[i].equals("-u") && i + 1 < a.length) u = a[++i];
            else if (a[i].equals("-p") && i + 1 < a.length) p = a[++i];
            else if (a[i].equals("-P") && i + 1 < a.length) port = Integer.parseInt(a[++i]);
            else if (!a[i].startsWith("-")) rest.add(a[i]);
        }
        if (rest.size() < 2) return "Usage: ftpget [OPTIONS] HOST [LOCAL_FILE] REMOTE_FILE\r\n";
        String host = rest.get(0), remote = rest.get(rest.size() - 1);
        String local = rest.size() > 2 ? rest.get(1) : remote.substring(remote.lastIndexOf('/') + 1);
        if (!CameraStandIn.loopback(host)) return "ftpget: can't connect to remote host (" + host + "): Network is unreachable\r\n";
        FTPClient ftp = new FTPClient();
        ftp.setPassiveNatWorkaroundStrategy(h -> host);
        try {
            ftp.connect(host, port);
            if (!ftp.login(u, p)) return "ftpget: unexpected server response to PASS: " + ftp.getReplyString();
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            if (!ftp.retrieveFile(remote, b)) return "ftpget: unexpected server response to RETR: " + ftp.getReplyString();
            files.put(path(cwd, local), b.toByteArray());
            return "";
        } catch (IOException e) {
            return "ftpget: can't connect to remote host (" + host + "): Connection refused\r\n";
        } finally {
            try {
                ftp.disconnect();
            } catch (IOException ignored) {
            }
        }
    }

    private static String path(String cwd, String p) {
        return p.startsWith("/") ? p : (cwd.endsWith("/") ? cwd : cwd + "/") + p;
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** One line, without CR/NUL and telnet option sequences (IAC ...). */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) {
            if (c == 255) {
                int cmd = in.read();
                if (cmd == 255) b.write(255);
                else if (cmd == 250) while ((c = in.read()) != -1 && c != 240) { }
                else if (cmd >= 251) in.read();
            } else if (c == '\n') {
                return b.toString("UTF-8");
            } else if (c != '\r' && c != 0) {
                b.write(c);
            }
        }
        return null;
    }
}
