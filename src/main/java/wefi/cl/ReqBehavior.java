/*
 * Serializable request carrying arrays of measurement and event records. Equality is based on the
 * contents of both arrays. It offers two text forms: a short count summary and a detailed
 * multi-line report. The report walks each array in order and prints every record's fields. Static
 * formatters turn record-type and session-type codes into labels and epoch milliseconds into UTC
 * timestamps. toDetailedString captures that report in memory by pointing PrintData at a byte
 * buffer.
 */
package wefi.cl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class ReqBehavior extends wefi.cl.Request implements Serializable {
    private                  static final long serialVersionUID = 0L;
    /**
     * Either array may be null; hashCode, toString and PrintData each handle that case.
     */
    private MeasureReq[] measureList;
    private EventReq[] eventList;

    public MeasureReq[] getMeasureList() {
	return measureList;
    }

    public void setMeasureList(MeasureReq[] measureList) {
	this.measureList = measureList;
    }

    public EventReq[] getEventList() {
	return eventList;
    }

    public void setEventList(EventReq[] eventList) {
	this.eventList = eventList;
    }

    /**
     * The inherited header and request ID are ignored. Two instances are equal when both arrays
     * match element by element, and Arrays.equals treats two null arrays as equal.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	ReqBehavior that = (ReqBehavior) obj;
	if (!Arrays.equals(eventList, that.eventList))
	    return false;
	if (!Arrays.equals(measureList, that.measureList))
	    return false;
	return true;
    }

    /**
     * Combines the two array hashes with the usual 31 multiplier, consistent with equals. A null
     * array contributes 0, so an instance with both arrays null hashes to 0.
     */
    @Override
    public int hashCode() {
	int result = (measureList != null ? Arrays.hashCode(measureList) : 0);
	result = 31 * result + (eventList != null ? Arrays.hashCode(eventList) : 0);
	return result;
    }

    /**
     * A null array is reported as -1 rather than 0, so an absent list can be told apart from an
     * empty one.
     */
    @Override
    public String toString() {
	return String.format("ReqBeahvior: %d msrs, %d events",
		measureList == null ? -1 : measureList.length,
		eventList == null ? -1 : eventList.length);
    }

    @SuppressWarnings("boxing")
    public String toDetailedString() {
	// PrintData writes into this in-memory buffer. baos.toString then decodes the bytes with the
	// platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	PrintData(ps);
	return baos.toString();
    }

    /**
     * A null array prints one "is null" line in place of its records. Elements are expected to be
     * non-null; a null element throws NullPointerException at its first getter call.
     */
    public void PrintData(PrintStream out) {
	out.println("ReqBehavior Report:");
	MeasureReq[] msrArray = getMeasureList();
	if (msrArray == null) {
	    out.println("  Measurement list is null");
	} else {
	    out.println("  " + msrArray.length + " measurements");
	    for (int i = 0; i < msrArray.length; i++) {
		MeasureReq m = msrArray[i];
		out.println("    Measurement " + i);
		out.println("      recType        = " + RecTypeToString(m.getRecType()));
		out.println("      cnu            = " + m.getCnu());
		out.println("      cnr            = " + m.getCnr());
		// Each time field prints as a UTC timestamp followed by the raw millisecond value in
		// parentheses.
		out.println("      crTmSrvr       = " + milliSecondsToStringE(m.getCrTmSrvr()));
		out.println("      crTmLcl        = " + milliSecondsToStringE(m.getCrTmLcl()));
		out.println("      duration       = " + m.getDuration());
		out.println("      sessType       = " + SessTypeToString(m.getSessType()));
		out.println("      wifiRx         = " + m.getWifiRx());
		out.println("      wifiTx         = " + m.getWifiTx());
		out.println("      cellRx         = " + m.getCellRx());
		out.println("      cellTx         = " + m.getCellTx());
		out.println("      totalConnTm    = " + m.getTotalConnTm());
		out.println("      apConnTm       = " + m.getApConnTm());
		out.println("      bw             = " + m.getBw());
		out.println("      connDev        = " + m.getConnDev());
		out.println("      connDevBitmask = " + m.getConnDevBitmask());
	    }
	}
	EventReq[] eventArray = getEventList();
	if (eventArray == null) {
	    out.println("  Event list is null");
	} else {
	    out.println("  " + eventArray.length + " events");
	    for (int i = 0; i < eventArray.length; i++) {
		EventReq e = eventArray[i];
		out.println("    Event " + i);
		out.println("      recType      = " + RecTypeToString(e.getRecType()));
		out.println("      cnu          = " + e.getCnu());
		out.println("      evTmSrvr     = " + milliSecondsToStringE(e.getEvTmSrvr()));
		out.println("      evTmLcl      = " + milliSecondsToStringE(e.getEvTmLcl()));
		out.println("      duration     = " + e.getDuration());
		out.println("      clVer        = " + e.getClVer());
	    }
	}
    }

    /**
     * The zone is set to UTC (offset 0, no daylight saving) before the time is set, so the fields
     * are computed with that offset.
     */
    static Calendar milliSecondsToCalendar(long milliSeconds) {
	Calendar cal = Calendar.getInstance();
	cal.setTimeZone(TimeZone.getTimeZone("UTC"));
	cal.setTimeInMillis(milliSeconds);
	return cal;
    }

    static String milliSecondsToString(long milliSeconds) {
	Calendar cal = milliSecondsToCalendar(milliSeconds);
	return CalendarToString(cal);
    }

    /**
     * Appends the raw value after the formatted time. For example, 1500 ends in "00:00:01.500
     * (1500)".
     */
    static String milliSecondsToStringE(long milliSeconds) {
	return new StringBuilder(milliSecondsToString(milliSeconds)).append(" (").append(milliSeconds).append(")").toString();
    }

    /**
     * Calendar.MONTH is zero-based, hence month + 1. Every field after the year is zero-padded, so
     * a minute of 4 prints as 04 and a millisecond of 5 as 005.
     */
    @SuppressWarnings("boxing")
    static String CalendarToString(Calendar cal) {
	int year = cal.get(Calendar.YEAR);
	int month = cal.get(Calendar.MONTH);
	int day = cal.get(Calendar.DAY_OF_MONTH);
	int hour = cal.get(Calendar.HOUR_OF_DAY);
	int minute = cal.get(Calendar.MINUTE);
	int second = cal.get(Calendar.SECOND);
	int milli = cal.get(Calendar.MILLISECOND);
	return String.format("%d-%02d-%02d %02d:%02d:%02d.%03d",
		year, month + 1, day, hour, minute, second, milli);
    }

    /**
     * Codes 1 to 6 get labels and any other code gets Unknown; the numeric code is always
     * appended. For example, 4 gives "FileLimitExceeded (4)" and 9 gives "Unknown (9)".
     */
    static String RecTypeToString(int recType) {
	StringBuilder sb = new StringBuilder(64);
	switch (recType) {
	    case 1:
		sb.append("Measurement");
		break;
	    case 2:
		sb.append("WeFiStart");
		break;
	    case 3:
		sb.append("WeFiShutdown");
		break;
	    case 4:
		sb.append("FileLimitExceeded");
		break;
	    case 5:
		sb.append("FileLimitRecover");
		break;
	    case 6:
		sb.append("WeFiVersionUpdate");
		break;
	    default:
		sb.append("Unknown");
		break;
	}
	sb.append(" (").append(recType).append(")");
	return sb.toString();
    }

    /**
     * Codes 0 to 3 have labels, and both 2 and 3 print WeFiBackground. Only the appended number
     * tells those two apart, as in "WeFiBackground (3)".
     */
    static String SessTypeToString(int recType) {
	StringBuilder sb = new StringBuilder(64);
	switch (recType) {
	    case 0:
		sb.append("WeFiUserAutomatic");
		break;
	    case 1:
		sb.append("WeFiUserManual");
		break;
	    case 2:
		sb.append("WeFiBackground");
		break;
	    case 3:
		sb.append("WeFiBackground");
		break;
	    default:
		sb.append("Unknown");
		break;
	}
	sb.append(" (").append(recType).append(")");
	return sb.toString();
    }
}
