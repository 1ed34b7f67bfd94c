package srvr;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * What the engine asks of the server conversation.
 */
public interface ServerTalkerItf {
    /**
     * Forgets the client id, so the next conversation registers again.
     */
    void ResetCnc(String reason);

    /**
     * The engine's information is ready; talking may start once the community cache is loaded too.
     */
    void OnInfoInitialized();

    /**
     * Starts a conversation now if connected and not already sending.
     */
    TForceTalkResult ForceTalking(WfUnknownItf platformSpecific);

    void Cancel(String reasonForDebug);

    void OnInternetTestResult(boolean hasInternet);

    void OnScanReceived();

    /**
     * Starts a conversation if none is in progress and the traffic reduction allows it.
     */
    boolean StartTalking(WfUnknownItf platformSpecific, String reasonForDebug);

    boolean IsCurrentlyTalking();
}
