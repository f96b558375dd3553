/*
 * Runs a local HTTP server, points DataManager at it and sends a QueryAll request. It then checks
 * both what the server received (path, Cookie and sid headers) and the entity parsed from a canned
 * JSON reply.
 */
package com.galnetia.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.mp.QueryAllRequestEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OKHttpManager sends the session headers and DataManager turns the reply into its entity. */
@RunWith(RobolectricTestRunner.class)
public class OKHttpManagerTest {

    @Test
    public void sendsSessionAndParsesReply() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port; the real one is read back from getAddress when
        // the host is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The URI and both headers are joined with " | " into one string, so a single
            // assertion checks all three.
            seen.set(exchange.getRequestURI() + " | " + exchange.getRequestHeaders().getFirst("Cookie")
                    + " | " + exchange.getRequestHeaders().getFirst("sid"));
            byte[] body = "{\"ret\":0,\"data\":[{\"id\":7,\"name\":\"Porch\",\"uuid\":\"AA\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            DataManager dm = DataManager.getInstance();
            dm.setHost("http://127.0.0.1:" + server.getAddress().getPort());
            dm.setCookie("sid-42");
            QueryAllResponseEntity res = (QueryAllResponseEntity) dm.getHttpData(new QueryAllRequestEntity(), QueryAllResponseEntity.class);

            // The one cookie value sid-42 must reach the server three ways: as a ;jsession= suffix
            // on the path, as JSESSIONID in the Cookie header and as the bare sid header.
            assertEquals("/mp/device/queryAll.json;jsession=sid-42 | JSESSIONID=sid-42 | sid-42", seen.get());
            assertEquals("Porch", res.getData().get(0).getName());
            assertTrue(res.getData().get(0).getId() == 7);
        } finally {
            // Stopped in finally so the server shuts even when an assertion fails; 0 means no wait
            // for open exchanges.
            server.stop(0);
        }
    }
}
