package srvr;

import com.bratenor.util.lang.lang.WfUnknownItf;

import java.util.concurrent.atomic.AtomicInteger;

import srvr.hand.HessianHandlerItf;

/**
 * Pairs a request's handler with an id unique in the process; it travels with the request (and
 * its timeout timer) so the response can be routed back to the handler that sent it.
 */
class HessianHandlerContext implements WfUnknownItf {
    private static final AtomicInteger s_nextId = new AtomicInteger(1);

    private final int mId;
    private final HessianHandlerItf mHandler;

    static HessianHandlerContext Create(HessianHandlerItf handler) {
        return new HessianHandlerContext(s_nextId.getAndIncrement(), handler);
    }

    /**
     * The context given back with a response or a timer.
     */
    static HessianHandlerContext FromContext(Object context) {
        return (HessianHandlerContext) context;
    }

    private HessianHandlerContext(int id, HessianHandlerItf handler) {
        mId = id;
        mHandler = handler;
    }

    int Id() {
        return mId;
    }

    HessianHandlerItf Handler() {
        return mHandler;
    }

    WfUnknownItf ToContext() {
        return this;
    }
}
