/*
 * Enum of request identifiers. Java ordinals follow declaration order, including the DUMMY
 * entries. Inserting, removing or reordering any entry shifts the ordinal of every constant after
 * it.
 */
package wefi.cl;

public enum CcmpReq
{
	CCMP_REQ_ID_CLIENT_REG		,
	CCMP_REQ_ID_AP_REG			,
	CCMP_REQ_DUMMY1             ,
	CCMP_REQ_ID_REPORT_LOG_FILE ,
	CCMP_REQ_DUMMY2             ,  
	CCMP_REQ_DUMMY3             ,
	CCMP_REQ_ID_DISCONNECT_REQ  ,
	CCMP_REQ_DUMMY4             ,
	CCMP_REQ_ID_ACCESS_REQ      ,
	CCMP_REQ_ID_LOGIN_REQ       ,
	CCMP_REQ_ID_PASS_RET        ,
	CCMP_REQ_DUMMY5             ,  
	CCMP_REQ_ID_BIN_FILE_REQ    ,
	CCMP_REQ_ID_CON_REPORT      ,
	CCMP_REQ_ID_AP_UNREG_REQ    ,
	CCMP_REQ_ID_EXTENDED_LIFE   ,
	CCMP_REQ_ID_TOPOLOGY_REQ    ,
	CCMP_REQ_ID_CACHE_RETRIVE   ,
	CCMP_REQ_ID_CON_REQ         ,   
	/**
	 * The final constant. Its ordinal is 19, the number of constants declared before it.
	 */
	CCMP_REQ_MAX_ID;   

}
