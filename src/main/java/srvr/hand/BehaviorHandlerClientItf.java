package srvr.hand;

import com.bratenor.srvr.hand.HandlerBaseClientItf;

/**
 * Client of the behaviour handler.
 */
public interface BehaviorHandlerClientItf extends HandlerBaseClientItf {
}
