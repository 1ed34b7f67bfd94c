package wefi.cl;

import java.io.Serializable;

/**
 * Traffic caps of one channel, in bytes per day, week and month.
 */
public class MaxTraffic implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long day;
    private long week;
    private long month;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getWeek() {
        return week;
    }

    public void setWeek(long week) {
        this.week = week;
    }

    public long getMonth() {
        return month;
    }

    public void setMonth(long month) {
        this.month = month;
    }

}
