package com.galnetia.foundation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnetia.Snap.protocol.EndConfigProtocol;
import com.galnetia.Snap.protocol.StartConfigProtocol;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

/** A frame that BaseProtocol builds is parsed back by the reply path, and a wrong reply is refused. */
public class ProtocolFrameTest {

    private static byte[] request() {
        StartConfigProtocol p = new StartConfigProtocol();
        p.setIpList(Arrays.asList("192.0.2.10", "127.0.0.1"));
        p.setSrcIp("192.0.2.10");
        p.setDestIp("127.0.0.1");
        ByteBuffer b = ByteBuffer.allocate(1024);
        assertTrue(p.createRequest(b));
        return Arrays.copyOf(b.array(), b.position());
    }

    /** The camera's answer: the request's header with direction 1, then the flag byte. */
    private static ByteBuffer reply(byte[] request, int direction, int flag) {
        ByteBuffer b = ByteBuffer.allocate(1024);
        b.put(request);
        b.put(3, (byte) direction);
        b.put((byte) flag);
        return b;
    }

    @Test
    public void replyToTheSameCommandIsAccepted() {
        assertTrue(new StartConfigProtocol().parseResponse(reply(request(), 1, 0)));
    }

    @Test
    public void wrongDirectionFlagOrCommandIsRefused() {
        assertFalse(new StartConfigProtocol().parseResponse(reply(request(), 0, 0)));
        assertFalse(new StartConfigProtocol().parseResponse(reply(request(), 1, 1)));
        assertFalse(new EndConfigProtocol().parseResponse(reply(request(), 1, 0)));
    }
}
