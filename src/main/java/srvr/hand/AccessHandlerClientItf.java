package srvr.hand;

import com.bratenor.srvr.hand.HandlerBaseClientItf;

/**
 * Callback of the access handler.
 */
public interface AccessHandlerClientItf extends HandlerBaseClientItf {
    /**
     * The server to talk to, and a delay (ms, 0 for none) before talking again.
     */
    void AccessHandler_OnResults(String host, int port, int encryptedPort, String path, long delayTime);
}
