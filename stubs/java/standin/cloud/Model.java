// Stand-in for the app maker's cloud servers, for local runs and tests: the in-memory accounts,
// sessions, cameras, motion events and messages, seeded from stubs/data/cameras.json.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Model {
    static final String[] TARGETS = {"1", "1,3", "2"};

    static class Seed { Map<String, Firmware> firmware; List<Account> accounts; List<Message> messages; Popup popup; App app; }
    static class App { String latest, minimum; }
    static class Firmware { String version, releaseNote; }
    static class Message { long id; String title, subTitle; int day; transient long time; }
    static class Popup { long id; String image; }
    static class Zone { String zoneName; int color; }
    static class EventSeed { int day, count, everyMin; String start; }

    static class Account {
        long id;
        String account, pwd, nickName = "", platform, uid, pushToken;
        int activeState, privacyPolicyStatus;
        List<Camera> cameras;
        transient Set<Long> read = new HashSet<>();
        transient boolean popupMarked, resetAllowed;
        transient String resetCode, activationCode;
    }

    static class Camera {
        int id, productType = 2, iotOnline = 1, mediaOnline = 1, lampOnoff, brightness = 50, micOnOff,
                signalLevel = -50, record, definitionLevel, upState = -1;
        long owner;
        String name, uuid, version, thumb = "thumb1.jpg", upVersion;
        List<Zone> zones = new ArrayList<>();
        List<EventSeed> events;
        List<Long> sharedWith;
    }

    static class Event { long id, time; int deviceId, color; String zone, targetType; }

    static class Session { long account; JsonArray filter; }

    final Path dir;
    final Map<String, Firmware> firmware;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Camera> cameras = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final List<Message> messages;
    final Popup popup;
    final App app;
    final Map<String, Session> sessions = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    long nextAccount = 10001, nextEvent = 1;
    int nextCamera = 1;

    Model(Path dir) throws IOException {
        this.dir = dir;
        Seed seed;
        try (Reader in = Files.newBufferedReader(dir.resolve("cameras.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        firmware = seed.firmware != null ? seed.firmware : new HashMap<>();
        messages = seed.messages != null ? seed.messages : new ArrayList<>();
        popup = seed.popup;
        app = seed.app;
        long now = System.currentTimeMillis();
        for (Message m : messages) m.time = now - m.day * 86_400_000L;
        ZoneId zone = ZoneId.systemDefault();
        for (Account a : seed.accounts) {
            if (a.platform == null) a.platform = "Galnetia";
            accounts.put(a.id, a);
            nextAccount = Math.max(nextAccount, a.id + 1);
            if (a.cameras == null) continue;
            for (Camera c : a.cameras) {
                c.owner = a.id;
                cameras.put(c.id, c);
                nextCamera = Math.max(nextCamera, c.id + 1);
                if (c.events == null || c.zones.isEmpty()) continue;
                for (EventSeed s : c.events) {
                    long start = LocalDate.now(zone).minusDays(s.day).atTime(LocalTime.parse(s.start))
                            .atZone(zone).toInstant().toEpochMilli();
                    for (int i = 0; i < s.count; i++) {
                        Zone z = c.zones.get(i % c.zones.size());
                        addEvent(c.id, z, start + i * s.everyMin * 60_000L, TARGETS[i % TARGETS.length]);
                    }
                }
                c.events = null;
            }
            a.cameras = null;
        }
    }

    void addEvent(int deviceId, Zone z, long time, String targetType) {
        Event e = new Event();
        e.id = nextEvent++;
        e.deviceId = deviceId;
        e.zone = z.zoneName;
        e.color = z.color;
        e.time = time;
        e.targetType = targetType;
        events.add(e);
    }

    Account byName(String name) {
        for (Account a : accounts.values()) if (a.account.equalsIgnoreCase(name == null ? "" : name.trim())) return a;
        return null;
    }

    Account newAccount(String name, String pwd) {
        Account a = new Account();
        a.id = nextAccount++;
        a.account = name;
        a.pwd = pwd;
        a.platform = "Galnetia";
        accounts.put(a.id, a);
        return a;
    }

    String login(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) sid.append(String.format("%02X", x));
        Session s = new Session();
        s.account = a.id;
        sessions.put(sid.toString(), s);
        return sid.toString();
    }

    void endSessions(long account) {
        sessions.values().removeIf(s -> s.account == account);
    }

    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    List<Camera> camerasOf(long account) {
        List<Camera> list = new ArrayList<>();
        for (Camera c : cameras.values()) if (c.owner == account) list.add(c);
        return list;
    }

    Camera cameraOf(long account, long id) {
        Camera c = cameras.get((int) id);
        return c != null && c.owner == account ? c : null;
    }

    Camera byUuid(String uuid) {
        for (Camera c : cameras.values()) if (c.uuid.equalsIgnoreCase(uuid)) return c;
        return null;
    }

    void removeCamera(Camera c) {
        cameras.remove(c.id);
        events.removeIf(e -> e.deviceId == c.id);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
