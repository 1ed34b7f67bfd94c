package com.bratenor.types;

/**
 * The current session's data as the behaviour code reaches it (WfBehaveMeta.GetSessionData).
 */
public interface WefiSessionDataItf
{
}
