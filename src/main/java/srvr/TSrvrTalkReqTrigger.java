package srvr;

/**
 * What made the server talker start or continue a conversation.
 */
public enum TSrvrTalkReqTrigger {
    INFO_INITILIZED,
    FORCE_TALK,
    INTERNET_TEST_RESULT,
    SCAN,
    SCREEN_STATE,
    HESSIAN_RESPONSE,
    PLATFORM_DECISION,
    FAILURE_HANDLER,
    TIMER,
    CONNECTION_CHANGE,
    BEHAVIOR_LIMIT,
    COMMCACHE_CHANGE,
    NEW_LOCATION,
    FIRST_LOCATION_FORCE,
    PREFERENCE
}
