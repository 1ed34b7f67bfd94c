package srvr;

/**
 * Decides when the server talker may talk, so it does not talk more than needed.
 */
public interface WfServerTalkerTrafficReductionItf {
    void SetTalkAlways(boolean talkAlways);

    void SetLastForceTalkTriggerTime(long time);

    /**
     * Whether the current conversation started on a cellular connection.
     */
    boolean GetWasConnectedToCell();

    /**
     * Whether the server asked the client to wait and the wait is not over.
     */
    boolean IsServerDelayOn();

    boolean CanStartServerTalkerConversation(String triggerName, int behaviorItemCount);

    void SetInfoAndCacheInitialized(boolean initialized);

    void SetIsForceTalk(boolean force);

    boolean MinTimeSinceLastTalkPassed(long time);

    boolean LargeDistFromLastReportedLocation(double latitude, double longitude);
}
