/*
 * Holds shared settings for the server and its protocols as public static fields: field sizes,
 * message prefixes and header lengths, cache file name parts, default and unset identifiers,
 * timeouts, bit masks and a blacklist. It has no methods, so other classes read the fields
 * directly. Every field is final except CAP_UPDATE_INTERVAL_IN_SEC, which any class can reassign
 * at runtime. CNC_BLACK_LIST is filled by the static block when the class is first loaded.
 */
package com.bratenor.Common;

import java.util.ArrayList;
import java.util.List;

public class ContigoConst {
	

	public static final String SERVER_VERSION = "1.7.7.5"; 
	public static final String dbName = "cms";
	
	/**
	 * The three prefixes are distinct single-byte values, so one byte is enough to tell the
	 * protocols apart.
	 */
	public static final byte CAP_PREFIX = 27;
	public static final byte CCMP_PREFIX = 26;
	public static final byte CFTP_PREFIX = 28;
	
	public static final String COMMCACHE_SUFFIX = ".bin";
	public static final String COMM_CACHE_VERIFY_PREF = "V_"; 
	public static final String COMM_CACHE_CATEGORY_PREF = "P_";
	public static final String COMM_CACHE_CAPTIVE_PREF = "C_";
	
	public static final int CONTIGO_TAGLINE_SIZE = 64;
	public static final int CONTIGO_NICKNAME_SIZE = 32;
	public static final int CONTIGO_MAIL_BOX_SIZE = 40;
	public static final int CONTIGO_PASSWORD_SIZE = 13;
	public static final int CONTIGO_USER_NAME_SIZE = 64;
	public static final int CONTIGO_CHALLENGE_SIZE = 21;
	public static final int WEFI_FRESHNESS_SIZE = 20;
	public static final int DOWNLOAD_TIMESTAMP_LENGTH = 20;
	
	public static final int WEFI_TOPOLOGY4_URL_SIZE = 255;
	public static final int REFERRER_URL_LENGTH = 255;
	
	public static final byte CONTIGO_ANONYMOUS_DEFAULT_AGE = 99;
	public static final byte CONTIGO_ANONYMOUS_DEFAULT_GENDER = 0;
	public static final long CONTIGO_ANONYMOUS_DEFAULT_ACNR = 0;
	public static final String CONTIGO_ANONYMOUS_DEFAULT_NICKNAME = "Anonymous";
	public static final String CONTIGO_ANONYMOUS_DEFAULT_TAG_LINE = "This user chose to make his profile hidden";
	
	
	public static final int WEFI_REVERSEGEO_CITY_SIZE = 50;
	public static final int WEFI_REVERSEGEO_STREET_SIZE = 200;
	public static final int WEFI_REVERSEGEO_STATE_SIZE = 32;
	public static final int WEFI_REVERSEGEO_COUNTRY_SIZE = 32;
	public static final int ERROR_RESULT_FOR_REL_TRANS = -10;
	
	/**
	 * Ascending rank thresholds, 99 < 499 < 999.
	 */
	public static final int MAPPER_RANK_LEVEL_0 = 99;
	public static final int MAPPER_RANK_LEVEL_1 = 499;	
	public static final int MAPPER_RANK_LEVEL_2 = 999;	
	
	/**
	 * Both timeouts are in milliseconds: 2000 is 2 seconds for lockers and 15000 is 15 seconds for
	 * threads.
	 */
	public static final int CONTIGO_LOCKERS_TIMEOUT_IN_MILLISEC = 2000;
	public static final int CONTIGO_THREAD_TIMEOUT_IN_MILLISEC = 15000;
	
	public static final int CAP_HEADER_SIZE = 42;
	public static final int CCMP_HEADER_SIZE = 42;
	
	/**
	 * The buffer sizes double at each step, from 64 up to 2048.
	 */
	public static final int CONTIGO_BUFER_SIZE1 = 64;
	public static final int CONTIGO_BUFER_SIZE2 = 128;
	public static final int CONTIGO_BUFER_SIZE3 = 256;
	public static final int CONTIGO_BUFER_SIZE4 = 512;
	public static final int CONTIGO_BUFER_SIZE5 = 1024;
	public static final int CONTIGO_BUFER_SIZE6 = 2048;
	
	public static final int INITIAL_DB_MANAGERS_POOL = 20; //DB thread pool
	
	public static final int DEFAULT_VALUE_FOR_LAT_LONG = 500000;
	
	public static final String CONTIGO_LOG_FOLDER =  "/home/example/Logs/ClientLog/";
	
	//SMTP parameters
	public static final String CONTIGO_FROM_FIELD = "alerts@mailer.example";
	public static final String CONTIGO_SMTP_SERVER = "172.20.0.2";
	
	
	public static final int CONTIGO_CACHE_SERVER_GUID = 12;
	
	public static final int CONTIGO_DEFAULT_IMAGE_CNU = 0;
	
	public static final int CONTIGO_GUEST_CNU = -1;
	public static final String CONTIGO_GUEST_USERNAME = "guest@guest.example";
	public static final String CONTIGO_GUEST_PASSWORD = "GUEST_PASSWORD_PLACEHOLDER";
	
	
	public static final byte MIN_PWD_LENGTH = 5;
	
	/**
	 * Not final, so any class can change this interval while running; 600 seconds is 10 minutes.
	 */
	public static int CAP_UPDATE_INTERVAL_IN_SEC = 600;
	
	public static final int DEFAULT_DISTANCE_FOR_USERS_ARROUND_CALC = 2; // distance in KM
	
	/**
	 * Each mask sets a different single bit (1, 2, 4, 8), so masks combine with bitwise OR and are
	 * tested with AND; for example, critical crash plus minidump is 1 | 4 = 5.
	 */
	public static final int REPORT_LOG_MASK_CRITICAL_CRASH = 1 << 0;
	public static final int REPORT_LOG_MASK_LOG_FILE = 1 << 1;
	public static final int REPORT_LOG_MASK_MINIDUMP = 1 << 2;
    public static final int REPORT_LOG_MASK_ZOOWI_CRASH = 1 << 3;
    
	//Client communication TAGS size 
	public static final int CT_CNRID = 12; 
	public static final int CT_IPADDR = 8; 
	public static final int CT_MACADDR = 6; 
	public static final int CT_CONTIGO_ADDR = 8; 
	/**
	 * Integer field widths in bytes: 2 bytes hold 16 bits and 4 bytes hold 32 bits.
	 */
	public static final int CT_Uint16 = 2; 
	public static final int CT_Uint32 = 4; 
	public static final int CT_PASSWORD = 32; 
	public static final int CT_USERNAME = 32; 
	public static final int CT_SSID = 64;	
	
	public static final int ACNR_LOCATION_FREE_TEXT = 255;	
	
	/**
	 * These -5 defaults differ from the -1 defaults below, so the two kinds of default never
	 * compare equal.
	 */
	public static final int DB_DEFAULT_UNSET_VALUE = -5;
	public static final int DB_DEFAULT_CNU_VALUE = -5;
	public static final int DB_DEFAULT_CNC_VALUE = -5;
	public static final long DB_DEFAULT_CNR_VALUE = -5l;
	
	public static final int DEFAULT_CNU_VALUE = -1;
	public static final int DEFAULT_CNC_VALUE = -1;
	public static final long DEFAULT_CNR_VALUE = -1l;
	public static final int DEFAULT_SESSION_ID = 0;
	
	//capabilities
	public static final byte FIREWALL_WLAN_NO = 1;
	public static final byte FIREWALL_WLAN_YES = 0;
	
    /**
     * The final keyword fixes only the reference; the static block below adds a single entry, 60,
     * when the class loads.
     */
    public static final List<Long> CNC_BLACK_LIST;
	static
	{
		CNC_BLACK_LIST = new ArrayList<Long>();
		CNC_BLACK_LIST.add(60l);
	}
	
	
}
