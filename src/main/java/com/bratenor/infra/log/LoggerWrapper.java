package com.bratenor.infra.log;

import android.util.Log;

import com.bratenor.base.BaseUtil;
import com.bratenor.base.LogChannel;
import com.bratenor.base.WeFiTimeType;
import com.bratenor.base.WeLog;
import com.bratenor.infra.PoolExecutor;
import com.bratenor.infra.WeFiRunnable;
import com.bratenor.infra.WeFiUtil;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.permissions.WeFiPermissionMgr;

import java.util.EnumMap;

/**
 * One cached instance per LogSection. Every instance writes through the shared static
 * s_androidLogger, so replacing it in setAppTag redirects all sections at once.
 */
public class LoggerWrapper implements LogChannel
{
    private static final int ZIP_LOGGER_MAX_LINES_NUMBER_IN_BUFFER  = 500;
    private static final int ZIP_LOGGER_MAX_SIZE                    = 3000000;

    private static Logger s_androidLogger;                                      // referent to the Logger class
    private static boolean s_isWelogSet;                                        // a flag indicating WeLog class has been set to the Logger instance

    private final LogSection m_logSection;                                      // logger's section there this instance belongs to
    private static final EnumMap<LogSection, LoggerWrapper> s_logs = new EnumMap<LogSection, LoggerWrapper>(LogSection.class);

    /**
     * Runs before any instance exists, so s_androidLogger is non-null on first use. The default
     * writes through AndroidLogger with the tag "WeFiLog".
     */
    static
    {
        setAppTag("WeFiLog");
    }

    private LoggerWrapper(final LogSection logSection)
    {
        m_logSection = logSection;

        // The flag is set before calling getLogger(SDK_COMMON). That call builds another
        // LoggerWrapper, which would otherwise re-enter this block without end.
        if (!s_isWelogSet)
        {
            // This needs to happen first time by any instance of LoggerWrapper - any instance, not only of SDK one!

            s_isWelogSet = true;
            WeLog.setLog(getLogger(LogSection.SDK_COMMON));
        }
    }

    /**
     * Writes and error message, and registers it as an error for ErrorReportMngr (if allowed by errorReportEnabled).
     * @param errorReportEnabled specifies whether register this error with ErrorReportMngr
     * @param messageParts message parts forming the error message
     */
    public void e(boolean errorReportEnabled, Object... messageParts)
    {
        // Unlike e(Object...), this overload skips the Logger.isLevelAllowed check, so the line is
        // written at any minimum level. Null parts show as "[null]" in the report text.
        if (errorReportEnabled)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Error reported to log: ");
            for (Object oneMessagePart : messageParts)
            {
                if (oneMessagePart != null)
                {
                    sb.append(oneMessagePart);
                }
                else
                {
                    sb.append("[null]");
                }
            }
            ErrorReportsMngr.errorReport(new Exception(sb.toString()));
        }

        // write message into log
        logLine(Log.ERROR, messageParts);
    }

    @Override
    public void ex(Throwable t, Object... messageParts)
    {
        // Only forwards to ErrorReportsMngr. No log line is written here.
        ErrorReportsMngr.developerForcedError(t, messageParts);
    }

    @Override
    public void e(Object... messageParts)
    {
        if (Logger.isLevelAllowed(m_logSection, Log.ERROR)) logLine(Log.ERROR, messageParts);
    }

    @Override
    public void w(Object... messageParts)
    {
        if (Logger.isLevelAllowed(m_logSection, Log.WARN))  logLine(Log.WARN, messageParts);
    }

    @Override
    public void i(Object... messageParts)
    {
        if (Logger.isLevelAllowed(m_logSection, Log.INFO))  logLine(Log.INFO, messageParts);
    }

    @Override
    public void d(Object... messageParts)
    {
        if (Logger.isLevelAllowed(m_logSection, Log.DEBUG)) logLine(Log.DEBUG, messageParts);
    }

    @Override
    public void v(Object... messageParts)
    {
        if (Logger.isLevelAllowed(m_logSection, Log.VERBOSE))   logLine(Log.VERBOSE, messageParts);
    }

    @Override
    public void ds(Object... messageParts)
    {
        // The level is checked again inside d(). The stack trace is sent only when debug lines
        // would be kept.
        if (Logger.isLevelAllowed(m_logSection, Log.DEBUG))
        {
            // add stack trace at the end
            Object[] opt = {messageParts, WeFiUtil.getStackTraceStr(2)};
            // opt is passed as the varargs array itself, so d() receives two parts: the original
            // parts array and the trace string.
            d(opt);
        }
    }

    // write message into log
    public void logLine(final int logLevel, Object... messageParts)
    {
        // update on started core thread log time
        if (Thread.currentThread().getName() == PoolExecutor.ENGINE_CORE.name())
        {
            // Any log line written on the engine core thread also counts as activity and refreshes
            // its last-activity time.
            WeFiRunnable.getLastActivityInfo(PoolExecutor.ENGINE_CORE).setLastActivityTime(WeFiTimeType.currentTimeMillis());
        }
        try
        {
            s_androidLogger.log(m_logSection, logLevel, messageParts);
        }
        catch (final Exception ex)
        {
            Log.e("WeFiLog", "Could not write line: " + BaseUtil.buildStr(messageParts) + ", Exception:\n" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Sets the minimum accepted level of log messages for all log entities of the LoggerWrapper
     * @param logLevel minimal log level
     */
    public static void setMinLogLevel(int logLevel)
    {
        Logger.setMinLogLevel(logLevel);
    }

    public static int getMinLogLevel()
    {
        return Logger.getMinLogLevel();
    }

    public static synchronized LoggerWrapper getLogger(final LogSection logSection)
    {
        // Created on first request. Later calls for the same section return the same instance.
        if (!s_logs.containsKey(logSection))
        {
            s_logs.put(logSection, new LoggerWrapper(logSection));
        }

        return s_logs.get(logSection);
    }

    public static LoggerWrapper getFileLogger(final LogSection logSection)
    {
        throw new UnsupportedOperationException("File logger is currently not supported");
    }

    /**
     * Writes through the given logger; a null logger means the plain AndroidLogger.
     */
    public static void setAppTag(final String appTag, final Logger logger)
    {
        if (logger == null)
        {
            setAppTag(appTag);
        }
        else
        {
            s_androidLogger = logger;
        }
    }

    public static void setAppTag(final String appTag)
    {
        s_androidLogger = new Logger(new com.bratenor.infra.log.AndroidLogger(appTag));
    }

    /**
     * Uses the zipped file logger (500 buffered lines, 3000000 max size) only when SD card writes
     * are permitted. A SecurityException clears that permission flag. In both failure cases the
     * plain AndroidLogger is used.
     */
    public static void setAppTag(final String appTag, boolean allowLog)
    {
        boolean res = false;
        try
        {
            if (WeFiPermissionMgr.isWriteToSdCardPremited())
            {
                s_androidLogger = new Logger(new ZippedFileLogger(appTag, ZIP_LOGGER_MAX_LINES_NUMBER_IN_BUFFER, ZIP_LOGGER_MAX_SIZE, allowLog));
                res = true;
            }
        } catch (SecurityException ex)
        {
            WeFiPermissionMgr.setWriteToSdCardFlag(false);
        }

        if (!res)
        {
            setAppTag(appTag);
        }
    }

    // enabling/disabling propagation to file logger
    public void setFileLogger(boolean allowLog)
    {
        // Acts on the shared logger, so it affects every section, not just this one.
        s_androidLogger.setFileLogger(allowLog);
    }
}
