/*
 * Enumerates the log sections that log lines are tagged with, each carrying a short printable
 * label that stringValue() returns; comments group the constants into producer, connection-manager
 * and infrastructure areas.
 */
package com.bratenor.infra.log;

public enum LogSection
{
    // Entity, Producer
    Engine(						" Engine"),
    WiFi(						"   WiFi"),
    Gui(						"    GUI"),
    Statistics(					"  Stats"),
    Location(					"LocDtct"),
    SDK(						"    SDK"),
    Analytics(					"Anlytcs"),
    UpgradeMan(					"UpgrdMn"),
    Cross(						"  CROSS"),
    WeFiApplication(			"    App"),
    NotifMan(					"NotifMn"),
    ApListMan(					"ApLstMn"),
    CrossPlatformBridge(		"CpBrdge"),
    Logger(						" Logger"),
    ErrorsReport(				" ErrRep"),

    // ConnMgr
    CONN_MODE(					"ConMode"),
    CONN_SWITCHER(				"CnSwchr"),
    CMD_DSP(					"CmdDspr"),
    EVNTS_HNDLR(				"EvHndlr"),

    // Infra
    INFRA(						"  Infra"),
    CELL_IMPL(					"CellImp"),
    CROSS_IMPL(					" CpImpl"),
    FOURSQUARE(					"4Square"),
    UTILS(						"  Utils"),
    CONNECTIVITY_MGR(			"CnctMgr"),
    WF_HTTP_THREAD(				" WfHttp"),
    WF_JASON(					"wfJason"),
    UNIT_TESTS(					"UntTsts"),
    APP_FLOW(					"AppFlow"),
    OS(							"OsEvnts"),
    Tech(						"   Tech"),
    SdkClientsCollection(		"SdkColl"),
    WeANDSFSpots(				"WeSpots"),
    EngineSrv(					"EngnSrv"),
    TRAFFIC_COUNTER(			"Traffic"),
    MULTIPLE_INSTANCES(			"MltInst"),
    SDK_COMMON(					"SDK_CMN"),
    GUI_OS_OBJECTS(				"GuiOsOb"),
	FTP(						"    FTP"),
	UGM(						"    UGM"),
	LOW_LVL_NtfMngr("LwNotif"),
	WPA2_ENTERPRISE(			"WPA2Ent"),
	POPUP_MAN(					"PopupMn"),
	POPUP_GUI(					"PopupUi"),
	OFFLOAD_SENDER(				"OffSend"),
	OFFLOAD_MGR(				" OffMgr"),
	OFFLOAD_STT(				" OffStt"),
	OFFLOAD_EVENT_SENDER(		" Events"),
	PERMISSIONS(				" PerMgr"),
	SOCKET(						" Socket"),
	SESSION_DATA(				"Session Data"),
	TRIAL(                      "  Trial");

    /**
     * Label fixed at construction; most labels are exactly seven characters, padded on the left
     * with spaces to that width, while SESSION_DATA's "Session Data" is twelve.
     */
    private final String m_stringValue;

    LogSection(final String _stringValue)
    {
        m_stringValue = _stringValue;
    }

    /**
     * Returns the constructor's label unchanged, padding included, for example "   WiFi" for WiFi
     * rather than "WiFi".
     */
    public String stringValue()
    {
        return m_stringValue;
    }
}
