/*
 * Sends a START_CONFIG request and reads back one flag byte. Sending and request building come
 * from BaseProtocol, and the response passes only when the base check succeeds and the flag is 0.
 */
package com.galnetia.Snap.protocol;

import java.nio.ByteBuffer;

public class StartConfigProtocol extends BaseProtocol {

    private int mFlag;

    @Override
    protected ProtocolId getProtocolId() {
        return ProtocolId.START_CONFIG;
    }

    @Override
    protected void onParseResponse(ByteBuffer ResponseBuffer) throws Exception {
        mFlag = ResponseBuffer.get();
    }

    @Override
    protected boolean checkResponse() {
        return super.checkResponse() && mFlag==0;
    }

    public int getFlag() {
        return mFlag;
    }
}
