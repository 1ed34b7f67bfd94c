package com.bratenor.util.lang.lang;

/**
 * Root marker interface of the engine's object interfaces.
 */
public interface WfUnknownItf {
}
