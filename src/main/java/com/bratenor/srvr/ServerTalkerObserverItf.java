package com.bratenor.srvr;

import wefi.cl.ReqBehaviorV10;

/**
 * Hears how the server conversation goes.
 */
public interface ServerTalkerObserverItf {
    void ServerTalker_OnNewSessionId(String sessionId);

    /**
     * Whether the engine's information is ready, so a conversation may start.
     */
    boolean ServerTalker_IsInfoAvailable();

    void ServerTalker_OnProgress(TServerTalkerProgress progress);

    void ServerTalker_OnConnectResult(boolean connectionFound, long cnr, long reserved);

    void ServerTalker_OnFinalResult(srvr.TServerTalkerResult result);

    void ServerTalker_OnBehaviourRequestSent(ReqBehaviorV10 request);

    /**
     * The server's time (ms since 1970, UTC) from the connect response.
     */
    void ServerTalker_OnLogConfig(long serverTime);

    void ServerTalker_OnLatencyHost(String host);
}
