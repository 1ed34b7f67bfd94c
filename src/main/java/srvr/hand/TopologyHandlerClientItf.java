package srvr.hand;

import com.bratenor.srvr.hand.HandlerBaseClientItf;

/**
 * Client of the topology handler; the answered access points come through
 * HandlerBase_OnNewApListRes.
 */
public interface TopologyHandlerClientItf extends HandlerBaseClientItf {
}
