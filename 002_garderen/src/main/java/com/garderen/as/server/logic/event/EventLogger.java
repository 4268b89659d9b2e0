package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.EventLoggingComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnURLEncoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeSet;

import org.apache.log4j.helpers.OptionConverter;

/**
 * Performs thread-safe writing of event information to a log file.
 * Supports rotation by entry count, size, elapsed time and scheduled
 * times, and moves each log file to a results directory upon close.
 */

public class EventLogger
{

  /**
   * An application may call EventLogger.getInstance() to get this
   * singleton.
   */

  private static EventLogger _instance;

  /**
   * The Logging category (logger)
   */

  private final static ContextLogger m_cat =
        LoggingManager.getContextLogger(EventLogger.class);

  /**
   * The encoding used in the log file
   */

  private static final String ENCODING = "UTF-8";

  /**
   * Schedule times are computed in this zone, while file name timestamps use the JVM default zone.
   */
  private static final TimeZone GMTZONE = TimeZone.getTimeZone("GMT");

  /**
   * The event log format version
   */

  private static final String m_EncodedVersion = VgnURLEncoder.encode("4");

  /**
   *  Indicates whether logging is enabled.
   */

  private boolean m_LoggingEnabled = true;

  /**
   * Property name for enabling/disabling logging
   */

  private final static String LOGGING_ENABLED_PROP = "vignette.as.event.loggingEnabled";

  /**
   * Events to exclude from logging.
   */

  private HashSet m_ExcludedEvents = new HashSet(1);

  /**
   * Property name for events not logged
   */

  private final static String EXCLUDED_EVENTS_PROP = "vignette.as.event.excludedEvents";


  /**
   *  Maximum number of entries in a log file before it is rotated (0 turns this off).
   */

  private long m_MaxLogEntries = 0;

  /**
   * The current log file entries in the current log file.
   */

  private long m_CurrentLogEntries = 0;

  /**
   * MAX_LOG_ENTRIES property name.
   */

  private final static String MAX_LOG_ENTRIES_PROP = "vignette.as.event.maxLogEntries";

  /**
   * MAX_LOG_ENTRIES default number of log file entries.  A value of 0 means that logic is turned off.
   */

  private final static long MAX_LOG_ENTRIES_DEFAULT = 9000000L;

  /**
   * MAX_LOG_ENTRIES non-zero value can not be less than this  value.
   */

  private final static long MAX_LOG_ENTRIES_NONZERO_MIN = 1000L;

  /**
   * Size limit for the log file.
   */

  private long m_MaxLogSize = 0;

  /**
   * MAX_LOG_SIZE property name.
   */

  private final static String MAX_LOG_SIZE_PROP = "vignette.as.event.maxLogSize";

  /**
   * MAX_LOG_SIZE default value.  A value of 0 means that logic is turned off.
   */

  private final static long MAX_LOG_SIZE_DEFAULT = 100 * 1024 * 1024L;  // 100mb

  /**
   * MAX_LOG_SIZE non-zero value can not be less than this  value.
   */

  private final static long MAX_LOG_SIZE_NONZERO_MIN = 1024 * 1024L;  // 1mb

  /**
   *  Maximum time in milliseconds a log file stays open (0 turns this off).
   */

  private long m_MaxLogMillis = 0;

  /**
   * MAX_LOG_SECONDS_PROP property name
   */

  private final static String MAX_LOG_SECONDS_PROP = "vignette.as.event.maxLogSeconds";

  /**
   * 86,400,000 ms; divided by 60 and 1000 it gives the 1,440 minutes of a day used by the interval
   * checks.
   */
  private final static long ONE_DAY_MILLIS = 60 * 60 * 24 * 1000; // milliseconds in a day

  /**
   * MAX_LOG_SECONDS_DEFAULT default number of seconds for a log file.  A value of 0 means that logic is turned off.
   */

  private final static long MAX_LOG_MILLIS_DEFAULT = ONE_DAY_MILLIS;  // one day

  /**
   * MAX_LOG_MILLIS non-zero value can not be less than this value.
   */

  private final static long MAX_LOG_MILLIS_NONZERO_MIN = 60 * 1000L;  // 1min

  /**
   *  Scheduled log rotation times.
   */

  private String m_ScheduledTimes  = "";

  /**
   * SCHEDULED_LOG_TIMES_PROP property name
   */

  private final static String SCHEDULED_LOG_TIMES_PROP = "vignette.as.event.scheduledLogTimes";


  /**
   * Controls overlap time - writing to 2 log files at a time.  The overlap
   * time specifies how long to keep the old log file open once the
   * rotation has occurred, so that events stamped before its close time
   * can still be written to it.
   */

  private long m_OverlapMillis = 0;

  /**
   * LOGFILE_OVERLAP_SECONDS property name
   */

  private final static String LOGFILE_OVERLAP_SECONDS_PROP = "vignette.as.event.logfileOverlapSeconds";

  /**
   * LOGFILE_OVERLAP_SECONDS default number of seconds.
   */

  private final static long LOGFILE_OVERLAP_MILLIS_DEFAULT = 30 * 1000L;  // thirty seconds

  /**
   * The log file name prefix.
   */

  private String m_Prefix = "";

  /**
   * Always built from LOGFILE_PREFIX_DEFAULT, not the configured prefix, and ends as that prefix,
   * "_", the GUID and "_".
   */
  private String defaultPrefix;  // prefix built from the default prefix - for default file location purposes

  /**
   * LOGFILE_PREFIX property name
   */

  private final static String LOGFILE_PREFIX_PROP = "vignette.as.event.logfilePrefix";

  /**
   * LOGFILE_PREFIX default value
   */

  private final static String LOGFILE_PREFIX_DEFAULT = "VgnEvent";

  /**
   * The log file name suffix.
   */

  private String m_Suffix = "";

  /**
   * LOGFILE_SUFFIX property name
   */

  private final static String LOGFILE_SUFFIX_PROP = "vignette.as.event.logfileSuffix";

  /**
   * LOGFILE_SUFFIX default value
   */

  private final static String LOGFILE_SUFFIX_DEFAULT = ".log";

  /**
   * The name of the results directory for the log files.
   */

  private String m_ResultsDirName = "";

  /**
   * The results directory for the log files.
   */

  private File m_ResultsDir = null;

  /**
   * RESULTS_DIR property name
   */

  private final static String RESULTS_DIR_PROP = "vignette.as.event.resultsDir";


  /**
   * The name of the working directory for the log files.
   */

  private String m_WorkingDirName = "";

  /**
   * The directory that files are initially written to.
   */

  private File m_WorkingDir = null;

  /**
   * WORKING_DIR property name
   */

  private final static String WORKING_DIR_PROP = "vignette.as.event.workingDir";


  /**
   * The working and results directories are the same?
   */

  private boolean m_SameDirectory = false;

  /**
   * Mutually Excludes access to the current file
   */

  private Object m_LockObj = new Object();

  /**
   * Fast record time stamp generator
   */

  private static final SimpleDateFormat m_DateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS_z");

  /**
   * Rollover timer
   */

  private RolloverTimer m_Timer = null;

  /**
   * Rollover timer thread
   */

  private Thread m_TimerThread = null;

  /**
   * m_LogTimer is short for m_LogScheduleTimer
   */

  private TreeSet m_LogTimer = null;  // sorted times of the log schedule timer

  /**
   * Used to increment the next scheduled time for the
   * scheduled log file rotation
   */

  private Iterator m_NextSchedTime = null;

  /**
   * The current log file.
   */

  private LogFile m_CurrentLogFile = null;

  /**
   * The previous log file, kept open during the overlap period so that
   * events stamped before its close time are still written to it.
   */

  private LogFile m_LastLogFile = null;

  /**
   * This shutdown hook will close the logs and cancel the timer when
   * the VM shuts down.
   */

  private static ShutdownHook m_ShutdownHook = null;


  /**
   * Constructor - main entry to the logging information.
   */

  public EventLogger()
      throws ApplicationException
  {
    // Not the singleton: each instance opens its own log files and registers its own shutdown
    // hook. The enabled flag comes from settings.
    initEventLogger(null);
  }

  /**
   * The real constructor
   */

  private EventLogger(final Boolean loggingEnabled)
      throws ApplicationException
  {
    initEventLogger(loggingEnabled);
  }

  /**
   * Do the real initialization
   */

  private void initEventLogger(final Boolean loggingEnabled)
      throws ApplicationException
  {

    // Start clean
    m_LoggingEnabled = (loggingEnabled == null) ? true : loggingEnabled.booleanValue();
    m_ExcludedEvents = new HashSet(1);
    m_MaxLogEntries = MAX_LOG_ENTRIES_DEFAULT;
    m_MaxLogSize = MAX_LOG_SIZE_DEFAULT;
    m_MaxLogMillis = MAX_LOG_MILLIS_DEFAULT;
    m_ScheduledTimes = "";
    m_OverlapMillis = LOGFILE_OVERLAP_MILLIS_DEFAULT;
    m_Prefix = LOGFILE_PREFIX_DEFAULT;
    defaultPrefix = LOGFILE_PREFIX_DEFAULT;
    m_Suffix = LOGFILE_SUFFIX_DEFAULT;
    m_ResultsDirName = "";
    m_WorkingDirName = "";

    // Read app settings
    if (loggingEnabled == null)
    {
      try
      {
        // Boolean.getBoolean is true only for the text "true" in any case; an absent property
        // gives false.
        m_LoggingEnabled = Boolean.getBoolean(LOGGING_ENABLED_PROP);
      }
      catch (NumberFormatException e1)
      {
      }
    }

    try
    {
      // An absent or non-numeric property makes parseLong throw NumberFormatException, which keeps
      // the default.
      m_MaxLogEntries = Long.parseLong(System.getProperty(MAX_LOG_ENTRIES_PROP));
    }
    catch (NumberFormatException e)
    {
    }
    try
    {
      // Accepts sizes such as "10MB"; an absent property returns the default.
      m_MaxLogSize = OptionConverter.toFileSize(System.getProperty(MAX_LOG_SIZE_PROP), MAX_LOG_SIZE_DEFAULT);
    }
    catch (NumberFormatException e)
    {
    }
    try
    {
      // Seconds to milliseconds, e.g. 3600 becomes 3,600,000.
      m_MaxLogMillis = Long.parseLong(System.getProperty(MAX_LOG_SECONDS_PROP)) * 1000L;
    }
    catch (NumberFormatException e)
    {
    }
    m_ScheduledTimes = System.getProperty(SCHEDULED_LOG_TIMES_PROP, "");
    try
    {
      m_OverlapMillis = Long.parseLong(System.getProperty(LOGFILE_OVERLAP_SECONDS_PROP)) * 1000L;
    }
    catch (NumberFormatException e)
    {
    }

    // Read config settings
    try
    {
      // Config values replace the defaults and system properties read above, except the enabled
      // flag when one was passed in. A ConfigException fails construction.
      final EventLoggingComponent elComp = ConfigUtil.getASEventLoggingComponent();
      if (loggingEnabled == null)
        m_LoggingEnabled = elComp.getLoggingEnabled();
      m_ExcludedEvents = elComp.getExcludedEvents();
      m_MaxLogEntries = elComp.getMaxLogEntries();
      m_MaxLogSize = elComp.getMaxLogSize();
      m_MaxLogMillis = elComp.getMaxLogSeconds() * 1000L;
      m_ScheduledTimes = elComp.getScheduledLogTimes();
      m_OverlapMillis = elComp.getLogFileOverlapSeconds() * 1000L;
      m_Prefix = elComp.getLogFilePrefix();
      m_Suffix = elComp.getLogFileSuffix();
      m_ResultsDirName = elComp.getResultsDirectory();
      m_WorkingDirName = elComp.getWorkingDirectory();
    }
    catch (final ConfigException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    }

    // Log config settings
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Logging Enabled",
          m_LoggingEnabled ? "true" : "false");
      m_cat.info(mo);
    }
    // A disabled logger stops here, so no directories, timer, shutdown hook or log file are set
    // up. Every public method returns early on m_LoggingEnabled.
    if (!m_LoggingEnabled)
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("10");
      m_cat.warn(mo);
      return;
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Excluded Events",
          m_ExcludedEvents.toString());
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Maximum Logfile Rotation Entries",
          Long.toString(m_MaxLogEntries));
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Maximum Logfile Rotation Seconds",
          Long.toString(m_MaxLogMillis / 1000L));
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Maximum Logfile Rotation Size (Bytes)",
          Long.toString(m_MaxLogSize));
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Scheduled Logfile Rotation Times",
          m_ScheduledTimes);
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Logfile Overlap Seconds",
          Long.toString(m_OverlapMillis / 1000L));
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Logfile Prefix",
          m_Prefix);
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Logfile Suffix",
          m_Suffix);
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Results Directory",
          m_ResultsDirName);
      m_cat.info(mo);
    }
    if (m_cat.isInfoEnabled())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("6",
          "Working Directory",
          m_WorkingDirName);
      m_cat.info(mo);
    }

    // Calculate necessary computed initial values
    m_CurrentLogEntries = m_MaxLogEntries + 1;
    // The overlap limit below applies only when a schedule was parsed.
    if ((m_ScheduledTimes != null) && (m_ScheduledTimes.length() > 0))
    {
      m_LogTimer = sortSchedTimes(m_ScheduledTimes);
      // Overlap can't be greater than max seconds: limit it to 2 seconds
      // less than the max time, or to half a second if the max time is
      // 2 seconds or less
      if ((m_LogTimer != null) && (m_OverlapMillis > m_MaxLogMillis))
      {
        // e.g. a max of 60,000 ms with an overlap of 90,000 ms gives 58,000 ms; a max of 0 (off)
        // gives 500 ms.
        if (m_MaxLogMillis > 2000)
        {
          m_OverlapMillis = m_MaxLogMillis - 2000;
        }
        else
        {
          m_OverlapMillis = 500;
        }
      }
    }

    // Create the directories if needed and validate that writing is
    // possible to them.
    if ((m_ResultsDirName == null) || (m_ResultsDirName.length() == 0))
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("2", m_ResultsDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }
    m_ResultsDir = new File(m_ResultsDirName);
    if (!m_ResultsDir.exists())
    {
      // Doesn't exist - check for creation of directory
      if (m_cat.isDebugEnabled())
      {
        m_cat.debug("creating directory: " + m_ResultsDirName);
      }
      if (!m_ResultsDir.mkdirs())
      {
        if (m_cat.isDebugEnabled())
        {
          m_cat.debug("creating directory: " + m_ResultsDirName + " FAILED");
        }
      }
    }
    if (!m_ResultsDir.isDirectory())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("16", m_ResultsDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }
    if ((!m_ResultsDir.canWrite()))
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("17", m_ResultsDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }

    if ((m_WorkingDirName == null) || (m_WorkingDirName.length() == 0))
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("2", m_WorkingDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }
    m_WorkingDir = new File(m_WorkingDirName);
    if (!m_WorkingDir.exists())
    {
      // Doesn't exist - check for creation of directory
      if (m_cat.isDebugEnabled())
      {
        m_cat.debug("creating directory: " + m_WorkingDirName);
      }
      if (!m_WorkingDir.mkdirs())
      {
        if (m_cat.isDebugEnabled())
        {
          m_cat.debug("create directory: " + m_WorkingDirName + " FAILED");
        }
      }
    }
    if (!m_WorkingDir.isDirectory())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("16", m_WorkingDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }
    if (!m_WorkingDir.canWrite())
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("17", m_WorkingDirName);
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }

    // The configured names are compared as text. When equal, closed files stay in place and
    // leftovers are not moved at startup.
    if (m_WorkingDirName.equals(m_ResultsDirName))
    {
      m_SameDirectory = true;
    }

    // check for valid configuration
    if (((m_MaxLogEntries == 0) && (m_MaxLogMillis == 0) && (m_MaxLogSize == 0) && (m_LogTimer == null)) || 
        ((((m_MaxLogEntries != 0) && (m_MaxLogEntries < MAX_LOG_ENTRIES_NONZERO_MIN)) || ((m_MaxLogMillis != 0) && (m_MaxLogMillis < MAX_LOG_MILLIS_NONZERO_MIN)) || ((m_MaxLogSize != 0) && (m_MaxLogSize < MAX_LOG_SIZE_NONZERO_MIN))) && (m_LogTimer == null))
        || ((m_LogTimer != null) && (m_OverlapMillis <= 0)))
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("1");
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo);
    }


    // Move any logs from previous execution into results dir so they can get processed.
    if (!m_SameDirectory)
    {
      // Uses the prefix before "_" and the GUID are appended, so files of any earlier run with
      // this prefix and suffix match, compared case-insensitively.
      final FilenameFilter oldlogsfilter = new FilePrefixAndSuffixFilter(m_Prefix, m_Suffix);
      final String[] oldlogfiles = searchDirectory(m_WorkingDirName, oldlogsfilter, false);

      if ((oldlogfiles != null) && (oldlogfiles.length > 0))
      {
        for (int i = 0; i < oldlogfiles.length; i++)
        {
          final File oldlogfile = new File(oldlogfiles[i]);
          final File dest = new File(m_ResultsDir, oldlogfile.getName());
          if (!oldlogfile.renameTo(dest))
          {
            if (m_cat.isWarnEnabled())
            {
              final MsgObject mo = ServerLogicEventMsg.getMsgObject("8", oldlogfile.getName());
              m_cat.warn(mo);
            }
          }
          else
          {
            if (m_cat.isDebugEnabled())
            {
              m_cat.debug("rename " + oldlogfile.getName() + " OK");
            }
          }
        }
      }
    }

    // Add in the application prefix

    m_Prefix = m_Prefix + "_";
    defaultPrefix = defaultPrefix + "_";

    // Use a unique ID to make sure multiple applications don't write to the same log file.
    // Note that we want to keep the string size the same at all times, so we will get a guid
    // and keep only the first part of it...
    try
    {
      // Keeps 36 characters so every name has the same length. If GUID generation fails, the
      // prefix has no GUID part.
      final String guid = (GUID.generateString("0000")).substring(0, 36);
      m_Prefix = m_Prefix + guid + '_';
      defaultPrefix = defaultPrefix + guid + '_';
    }
    catch (VgnException ve)
    {
    }

    // We want to hook into the vm shutdown mechanism so that the
    // logs and timers can be cleaned up
    m_ShutdownHook = new ShutdownHook();
    // Registered on each construction. The hook closes both files under m_LockObj, which moves
    // them to the results directory.
    Runtime.getRuntime().addShutdownHook(m_ShutdownHook);

    // Create timing mechanism, start it,
    // then stop it because we only need it when in use or to be set.
    if ((m_MaxLogMillis != 0) || ((m_ScheduledTimes != null) && (m_ScheduledTimes.length() > 0)))
    {
      // Created when a max log time or a schedule string is set, even if the schedule did not
      // parse.
      m_Timer = new RolloverTimer();
      m_TimerThread = new Thread(m_Timer);
      // Daemon, so the waiting thread does not keep the VM alive.
      m_TimerThread.setDaemon(true);
      m_TimerThread.start();
      try
      {
        Thread.sleep(100); // let the timer runtime initialize
      }
      catch (InterruptedException e)
      {
      }
      // No timed wait has started yet, so the timer stays idle until changeLogFile starts it.
      m_Timer.cancelTimer();
      m_NextSchedTime = null;
    }

    // Start an initial logfile
    changeLogFile();
  }  // initEventLogger()

  /**
   * Get a singleton instance of the event logger
   * @exception ApplicationException
   * @return EventLogger
   */

  public static EventLogger getInstance()
      throws ApplicationException
  {
    return getInstance(null);
  }

  /**
   * Synchronized on the class. A non-null flag that differs from the current instance's state
   * replaces it; the old instance is flushed, its files are closed and its timer is stopped.
   */
  protected static final synchronized EventLogger getInstance(final Boolean loggingEnabled)
      throws ApplicationException
  {

    // Should we re-instantiate?
    if (_instance != null && loggingEnabled != null)
      if (_instance.isEnabled() != loggingEnabled.booleanValue())
      {
        _instance.flush();
        _instance.new ShutdownHook().run();
        if (_instance.m_Timer != null)
          _instance.m_Timer.shutdownTimer();
        _instance = null;
      }

    if (_instance == null)
      _instance = new EventLogger(loggingEnabled);

    return _instance;
  }

  /**
   ** This method writes an Event to a log file.
   */

  public void logEvent(final String Type,
      final ClientInfo Info,
      final String DeliveryChannel,
      final String Value)
  {

    if (!m_LoggingEnabled)
      return;

    m_cat.debug("logEvent: requested");
    if (m_ExcludedEvents.contains(Type))
    {
      // no need to go further; the event type is being filtered out
      m_cat.debug("logEvent: succeeded");
      return;
    }

    // get client information
    final String Browser = Info.getBrowserInfo();
    final String Channel = Info.getChannelGUID();
    final String IPaddress = Info.getIPaddress();
    final String Region = Info.getRegion();
    final String Session = Info.getSessionId();
    final String Site = Info.getSiteGUID();
    final String VisitorId = Info.getVisitorId();
    // Taken before the lock, so the file is chosen by the time the event was logged, not by when
    // the lock was obtained.
    final long Timestamp = System.currentTimeMillis();

    final StringBuilder eventBuffer = new StringBuilder(1024);
    // Tab-separated, one record per line. Type and Value are written as given; the other text
    // fields pass through VgnURLEncoder.
    eventBuffer.append(Type);
    eventBuffer.append("\t");
    eventBuffer.append(m_EncodedVersion);
    eventBuffer.append("\t");
    eventBuffer.append((VisitorId == null) ? "" : VgnURLEncoder.encode(VisitorId));
    eventBuffer.append("\t");
    eventBuffer.append(VgnURLEncoder.encode(Timestamp + ""));
    eventBuffer.append("\t");
    // These next fields could have spaces in them; for now URL encode them
    eventBuffer.append((DeliveryChannel == null) ? "" : VgnURLEncoder.encode(DeliveryChannel));
    eventBuffer.append("\t");
    eventBuffer.append((Site == null) ? "" : VgnURLEncoder.encode(Site));
    eventBuffer.append("\t");
    eventBuffer.append((Channel == null) ? "" : VgnURLEncoder.encode(Channel));
    eventBuffer.append("\t");
    eventBuffer.append((Region == null) ? "" : VgnURLEncoder.encode(Region));
    eventBuffer.append("\t");
    eventBuffer.append((Session == null) ? "" : VgnURLEncoder.encode(Session));
    eventBuffer.append("\t");
    eventBuffer.append((IPaddress == null) ? "" : VgnURLEncoder.encode(IPaddress));
    eventBuffer.append("\t");
    eventBuffer.append((Browser == null) ? "" : VgnURLEncoder.encode(Browser));
    eventBuffer.append("\t");
    eventBuffer.append((Value == null) ? "" : Value);
    eventBuffer.append("\n");

    // Failures in the locked section are logged and never reach the caller.
    try
    {
      synchronized (m_LockObj)
      {

        // Check for rollover conditions while synchronized
        long logsize = 0;
        try
        {
          // File length counts only bytes already flushed from the writer's buffer, so the size
          // limit is detected somewhat after it is reached.
          logsize = m_LastLogFile.m_file.length();
          // If last log file is null, assume the current log file is
          // the one to check
        }
        catch (final Exception e)
        {
          try
          {
            logsize = m_CurrentLogFile.m_file.length();
          }
          catch (final Exception e2)
          {
          }
        }
        // Must match the check in changeLogFile, which repeats it and only then replaces the
        // current log file.
        if (((m_MaxLogEntries > 0) && (m_CurrentLogEntries >= m_MaxLogEntries)) || ((m_MaxLogSize > 0) && (logsize >= m_MaxLogSize)))
        {
          // startTimer does nothing while a wait is in progress, so the running wait is canceled
          // before changeLogFile starts the next one.
          if (m_Timer != null)
          {
            m_Timer.cancelTimer();
            m_NextSchedTime = null;
          }
          changeLogFile();
        }

        boolean wroteToLast = false;
        // if last log is not null and the timestamp of this event is less than the
        // close stamp in the last log, try to log it there first
        if ((m_LastLogFile != null) && (Timestamp < m_LastLogFile.m_closeTime))
        {
          m_LastLogFile.m_PrintWriter.print(eventBuffer.toString());
          wroteToLast = true;
        }
        // if the event was not written to the "last" log, then it needs to go
        // to the current log
        if (((wroteToLast == false) && (m_CurrentLogFile != null)))
        {
          m_CurrentLogFile.m_PrintWriter.print(eventBuffer.toString());
          m_CurrentLogEntries++;
        }
      }
    }
    catch (final Exception e)
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
      m_cat.warn(mo, e);
    }

    m_cat.debug("logEvent: succeeded");
  }

  /**
   * Forces the current buffer to be written.
   */

  public String flush()
  {
    String logpath = null;

    if (!m_LoggingEnabled)
      return logpath;

    m_cat.debug("flush: requested");

    try
    {
      synchronized (m_LockObj)
      {
        if (m_CurrentLogFile != null)
        {
          // Only the current file is flushed, not the one kept open for the overlap. The returned
          // path is in the working directory.
          m_CurrentLogFile.m_PrintWriter.flush();
          logpath = m_CurrentLogFile.m_file.getAbsolutePath();
        }
      }
    }
    catch (final Exception e)
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
      m_cat.error(mo, e);
    }

    m_cat.debug("flush: succeeded");

    return logpath;
  }

  public boolean isEnabled()
  {
    return m_LoggingEnabled;
  }

  /**
   * Forces the system to switch to a new output file, regardless of whether
   * the data size or time have progressed enough to warrant a switch to
   * a new output file.
   *
   * @return file path of the closed log file.  Note, if
   * overlap being used, old log file may not exist until the overlap
   * time expires.
   */
  public String rollover()
  {
    String logpath = null;

    if (!m_LoggingEnabled)
      return logpath;

    m_cat.debug("rollover: requested");

    try
    {
      boolean force = false;
      synchronized (m_LockObj)
      {
        // Cancelling the timer gets us out of caring about any scheduled
        // or max seconds scheduling.
        if (m_Timer != null)
        {
          // Cancel first: startTimer is ignored while a wait runs, and changeLogFile starts the
          // next one.
          m_Timer.cancelTimer();
          m_NextSchedTime = null;
        }
        if (m_MaxLogEntries > 0)
        {
          // Force a change by needing to exceed max entries
          m_CurrentLogEntries = m_MaxLogEntries + 1;
        }
        else
        {
          // Hack:  Fake out using max log entries to force
          // a change
          force = true;
          // With entry rotation off, a max of 1 and a count of 2 make changeLogFile's entry check
          // pass. This happens under m_LockObj, so logEvent never sees the temporary value.
          m_MaxLogEntries = 1;
          m_CurrentLogEntries = m_MaxLogEntries + 1;
        }

        logpath = changeLogFile();

        // Back out fake max entries hack adjustments
        if (force)
          m_MaxLogEntries = 0;
      }
    }
    catch (final Exception e)
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
      m_cat.error(mo, e);
    }

    m_cat.debug("rollover: succeeded");

    return logpath;
  }

  /**
   * Change log file
   * @return name of the log file that is now closed.
   */

  private String changeLogFile()
      throws ApplicationException
  {

    final long now = System.currentTimeMillis();
    long when = 0;

    boolean usingSched = false;

    // Next scheduled log file
    LogFile next = null;

    // Path of the closed log file
    String logpath = null;

    // Depending on the setting of overlap, we may need to close two different log files

    long logsize = 0;
    try
    {
      logsize = m_LastLogFile.m_file.length();
      // If last log file is null, assume the current log file is
      // the one to check
    }
    catch (final Exception e)
    {
      try
      {
        logsize = m_CurrentLogFile.m_file.length();
      }
      catch (final Exception e2)
      {
      }
    }
    // logsize was read above before this close, since closeLogFile sets m_file to null.
    if (m_LastLogFile != null)
    {
      final String tmppath = closeLogFile(m_LastLogFile);
      if (tmppath != null)
        logpath = tmppath;
    }
    m_LastLogFile = null;

    // Check for rollover conditions
    if (((m_MaxLogEntries > 0) && (m_CurrentLogEntries >= m_MaxLogEntries)) || ((m_MaxLogSize > 0) && (logsize >= m_MaxLogSize)))
    {
      // The count preset to max + 1 by the constructor and by rollover makes this branch replace
      // the file, e.g. 9,000,001 against the default 9,000,000.
      if (m_CurrentLogFile != null)
      {
        final String tmppath = closeLogFile(m_CurrentLogFile);
        if (tmppath != null)
          logpath = tmppath;
        if (usingSched)
          m_CurrentLogFile = null;
      }
      usingSched = false;     // turn off till next timer scheduling
      m_NextSchedTime = null;
      m_cat.debug("changeLogFile: MAX_LOG_ENTRIES or MAX_LOG_SIZE");
    }
    if (m_CurrentLogFile == null)
      m_CurrentLogFile = new LogFile();

    // if there is a timer set up for rolling over files
    if (m_Timer != null)
    {
      // check for max log seconds
      if (m_LogTimer == null)
      {  // max seconds
        // The same LogFile object is reused. closeLogFile clears its file and writer, and the code
        // below attaches a new file.
        final String tmppath = closeLogFile(m_CurrentLogFile);
        if (tmppath != null)
          logpath = tmppath;

        // e.g. with the default one-day limit, a file opened at now closes at now + 86,400,000 ms.
        m_CurrentLogFile.m_closeTime = now + m_MaxLogMillis;
        when = m_MaxLogMillis;
        if (m_cat.isDebugEnabled())
          m_cat.debug("changeLogFile: startTimer(" + printTime(when) + ") - MAX_LOG_SECONDS");
      }
      else
      {  // scheduled timer entry
        // next is the first schedule entry after now, and its close time minus now is the wait,
        // e.g. 60,000 ms at one minute before 4:00.
        next = getNextSchedTime(now);
        // Determine what step to take with respect to previous files.
        if (!usingSched)
        {
          final String tmppath = closeLogFile(m_CurrentLogFile);
          if (tmppath != null)
            logpath = tmppath;
        }
        else
        {
          m_LastLogFile = m_CurrentLogFile;
        }

        // Set close timer for current log and create next one.
        when = next.m_closeTime - now;
        // A scheduled time further away than the max log time is
        // capped at the max log time
        if (((m_MaxLogMillis != 0) && (when > m_MaxLogMillis)))
        {
          if (usingSched)
          {
            m_CurrentLogFile = new LogFile();
            usingSched = false;
          }
          // e.g. with a one-hour max and the next scheduled time five hours away, the file closes
          // after 3,600,000 ms.
          m_CurrentLogFile.m_closeTime = now + m_MaxLogMillis;
          if (m_LastLogFile != null)
          {
            when = m_OverlapMillis;
            m_CurrentLogFile.m_closeTime -= m_OverlapMillis;
          }
          else
            when = m_MaxLogMillis;
          m_NextSchedTime = null;
          if (m_cat.isDebugEnabled())
            m_cat.debug("changeLogFile: startTimer(" + printTime(when) + ") - MAX_LOG_SECONDS");
        }
        else
        {

          if (m_LastLogFile != null)
            when = m_OverlapMillis;
          // The schedule entry itself becomes the current log file, so entries of m_LogTimer also
          // carry the open file, its writer and its close time.
          m_CurrentLogFile = next;
          usingSched = true;
          if (m_cat.isDebugEnabled())
            m_cat.debug("changeLogFile: startTimer(" + printTime(when) + ") - SCHEDULED_LOG_TIMES");
        }
      }
      if (m_cat.isDebugEnabled())
        m_cat.debug("changeLogFile: startTimer(" + printTime(when) + ") usingSched " + usingSched);
      // The timer thread calls changeLogFile only after its own wait has ended. Other callers
      // cancel the timer first, since startTimer is ignored while a wait runs.
      m_Timer.startTimer(when);
    } // if timer created

    // Formatted in the JVM default zone, unlike schedule times. Only the "z" part can hold a
    // colon, as GMT+hh:mm for zones without a short name.
    String timestamp = m_DateFormat.format(new Date(now));
    // Colons are not usable in file names - change " mm:ss " to " mm_ss "
    if (timestamp.indexOf(":") != -1)
    {
      timestamp = timestamp.replace(':', '_');
    }
    final String fileName = m_Prefix + timestamp + m_Suffix;
    // Fallback name with the default prefix and ".log", used when the configured name cannot be
    // created.
    final String defaultFileName = defaultPrefix + timestamp + LOGFILE_SUFFIX_DEFAULT;
    try
    {
      // Also sets m_CurrentLogFile.m_fileName.
      m_CurrentLogFile.m_file = guaranteeFileCreate(new File(m_WorkingDir, fileName),
                                                    new File(m_WorkingDir, defaultFileName));
      // Not auto-flushing: text reaches the file on flush(), on close or when a buffer fills.
      // PrintWriter does not throw on I/O errors; it only sets its error flag.
      m_CurrentLogFile.m_PrintWriter = new PrintWriter(
                                                       new OutputStreamWriter(
                                                                              new FileOutputStream(
                                                                                                   m_CurrentLogFile.m_file),
                                                                                                   ENCODING));
    }
    catch (final Exception exp)
    {
      final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, exp);
    }

    // Reached only after the new file opened; a failure above leaves the count unchanged.
    m_CurrentLogEntries = 0;

    if (m_cat.isDebugEnabled())
    {
      m_cat.debug("changeLogFile: log file is " + m_CurrentLogFile.m_fileName + " stop @ " + m_CurrentLogFile.m_closeTime);
    }

    return logpath;
  }

  /**
   * Check to see if the File specified by file can be created; if not, 
   * try the alternate File defaultFile.
   * 
   * @param file
   *      the File to create
   * @param defaultFile
   *      the File to create if file can not be created
   * @return File
   *      File that has been created and can be used
   * @throws IOException
   *      if File cannot be created
   * @throws ApplicationException
   *      if the File specified nor the File default can be created
   */
  private File guaranteeFileCreate(final File file,
      final File defaultFile)
      throws IOException, ApplicationException
  {
    File guaranteedFile = null;

    // An IOException on the configured name falls back to the default name. An
    // ApplicationException from it propagates without trying the default.
    try
    {
      // Attempt to create user-defined file
      guaranteedFile = guaranteeFileCreate(file);
    }
    catch (final IOException e)
    {
      if (m_cat.isDebugEnabled())
      {
        m_cat.debug("Cannot create file: " + file.getName());
      }

      // Attempt to create default-defined file
      guaranteedFile = guaranteeFileCreate(defaultFile);
    }
    m_CurrentLogFile.m_fileName = guaranteedFile.getName();

    return guaranteedFile;
  }

  /**
   * Check to see if File specified by file can be created; if not, throw
   * ApplicationException.
   * 
   * @param file
   *      the File to create
   * @return File
   *      File that has been created and can be used
   * @throws IOException
   *      if File cannot be created
   * @throws ApplicationException
   *      if the user-defined File cannot be created
   */
  private File guaranteeFileCreate(final File file)
      throws IOException, ApplicationException
  {
    File guaranteedFile = new File(file.getCanonicalPath());

    // An existing file is accepted as is; the FileOutputStream opened afterwards truncates it.
    if (!guaranteedFile.exists())
    {
      // createNewFile should be atomic; if it returns false, nothing
      // more can be done about the problem (ex. execute thread may
      // have permissions problems), so if I can't create the File, abort.

      if (!guaranteedFile.createNewFile())
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("5",
            m_CurrentLogFile.m_fileName,
            m_WorkingDirName);
        throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo);
      }
      guaranteedFile = new File(guaranteedFile.getCanonicalPath());
    }

    return guaranteedFile;
  }

  /**
   * Close the logfile parameter specified.
   * @param logfile
   *      the log file to close
   * @return String path to file
   *      the full path to the log once the log is closed and moved to its new location
   *      (i.e., in the results directory)
   */
  private String closeLogFile(final LogFile logfile)
  {
    String logpath = null;
    boolean do_rename = false;

    // A file already closed has no writer, so a second close returns null and does nothing.
    if (logfile.m_PrintWriter == null)
      return logpath;

    if (m_cat.isDebugEnabled())
      m_cat.debug("close file " + logfile.m_fileName);

    logfile.m_PrintWriter.close();
    logfile.m_PrintWriter = null;

    // File is empty - remove it
    if (logfile.m_file.length() == 0)
    {
      if (m_cat.isDebugEnabled())
      {
        m_cat.debug("delete empty file " + logfile.m_fileName);
      }
      if (!logfile.m_file.delete())
      {
        if (m_cat.isWarnEnabled())
        {
          final MsgObject mo = ServerLogicEventMsg.getMsgObject("7", logfile.m_fileName);
          m_cat.warn(mo);
        }
      }
    }
    else
    {
      // Move file to results directory; if a file of that name already
      // exists there, mark the new name with the daylight saving state.
      File dest = new File(m_ResultsDir, logfile.m_fileName);
      // With distinct directories, a name already taken in the results directory gets "-D" or "-S"
      // inserted before its first '.', e.g. "a_b.log" becomes "a_b-S.log" outside daylight saving
      // time. The state used is that of the moment of closing.
      if (!m_SameDirectory)
      {
        if (dest.exists())
        {
          final String diff;
          if (TimeZone.getDefault().inDaylightTime(new Date()))
            diff = "-D";
          else
            diff = "-S";

          final int dot = logfile.m_fileName.indexOf('.');
          final String temp = logfile.m_fileName.substring(0, dot) + diff + logfile.m_fileName.substring(dot);
          dest = new File(m_ResultsDir, temp);

          if (m_cat.isDebugEnabled())
            m_cat.debug("rename " + logfile.m_fileName + " exists, using " + temp);
          do_rename = true;
        }
      }

      // Target and destination directories the same - no rename needed
      if (m_SameDirectory && !do_rename)
      {
        if (m_cat.isDebugEnabled())
        {
          m_cat.debug("src dir == dst dir, no rename of " + logfile.m_fileName + " done");
        }
      }
      else
      {
        if (!logfile.m_file.renameTo(dest))
        {
          if (m_cat.isWarnEnabled())
          {
            final MsgObject mo = ServerLogicEventMsg.getMsgObject("8", logfile.m_fileName);
            m_cat.warn(mo);
          }
        }
        else
        {
          if (m_cat.isDebugEnabled())
          {
            m_cat.debug("rename " + logfile.m_fileName + " OK");
          }
        }
      }
      logpath = dest.getAbsolutePath();
    }

    // Cleared so changeLogFile can reuse this LogFile object for a new file.
    logfile.m_file = null;
    logfile.m_fileName = null;

    return logpath;
  }

  /**
   * This method parses the m_ScheduledTimes and returns a TreeSet
   * containing LogFile objects that are sorted by the millisecond
   * they would go into effect for the time entry.  
   * 
   * Only one time entry for a given LogFile object per the compare
   * function is allowed.  That is, 04:00 and 4:00 both would be the
   * same entry, and the first one is kept.
   *
   * An interval entry ('*') ends the parsing; a bad interval entry
   * disables scheduling, a bad single time is skipped.
   *
   * @return TreeSet of LogFile records, where the LogFile object
   *      contains all the info for each time entry, or null if there
   *      are none.
   */
  private TreeSet sortSchedTimes(final String times)
  {

    // Schedule entries are separated by whitespace.
    final StringTokenizer st = new StringTokenizer(times);

    TreeSet tset = null;

    LOOP: while (st.hasMoreTokens())
        {
      final String cur = st.nextToken();
      try
      {
        if (cur.charAt(0) == '*')
        {
          int iminute;
          int ihour;
          iminute = 0;
          int colon = cur.indexOf(':');

          // No colon - must be using minutes to handle intervals
          if (colon == -1)
          {
            final String minute = cur.substring(1);
            if (minute.length() == 0)
              iminute = 0;
            else
              iminute = Integer.parseInt(minute);
            // The interval must lie between 1 and 1439 minutes, a day having 1,440.
            if ((iminute <= 0) || (iminute >= ONE_DAY_MILLIS / 60 / 1000))
            {
              throw new Exception();
            }
            // Has a colon
          }
          else
          {
            final String hour = cur.substring(1, colon);
            if (hour.length() == 0)
              ihour = 0;
            else
              ihour = Integer.parseInt(hour);
            if ((ihour < 0) || (ihour > 24))
            {
              throw new Exception();
            }
            final String minute = cur.substring(colon + 1);
            if (minute.length() == 0)
              iminute = 0;
            else
              iminute = Integer.parseInt(minute);
            if ((iminute < 0) || (iminute > 60))
            {
              throw new Exception();
            }
            iminute += (ihour * 60);
          }

          // The interval must divide the day evenly
          if ((ONE_DAY_MILLIS / 60 / 1000) % iminute != 0)
          {
            throw new Exception();
          }

          long ltime = 0;
          colon = iminute;

          // Entries start one interval after midnight and end at 24:00 inclusive; e.g. *360 gives
          // 6:00, 12:00, 18:00 and 24:00, with hour 24 kept as is.
          do
          {
            ltime += (colon * 60000);
            iminute = (int) (ltime / 60000);
            ihour = iminute / 60;
            iminute = iminute % 60;
            final LogFile tmplog = new LogFile();
            tmplog.m_addTime = ltime;
            tmplog.m_hour = ihour;
            tmplog.m_minute = iminute;
            if (tset == null)
            {
              // The first entry also serves as the set's Comparator. Entries with equal add times
              // count as the same, so the first one is kept.
              tset = new TreeSet(tmplog);
            }
            tset.add(tmplog);
            // A '*' entry is like an interval, that is, we are supposed to open
            // and close log files at the specified times interval, so we need 
            // to continue until we are at the end of the day.
          }
          while (ltime < ONE_DAY_MILLIS);

          // An interval entry defines the whole schedule
          break LOOP;
        }
        else
        {  // single time
          int iminute;
          int ihour;

          final int colon = cur.indexOf(':');
          if (colon == -1)
            throw new Exception();
          final String hour = cur.substring(0, colon);
          if (hour.length() == 0)
            ihour = 0;
          else
            ihour = Integer.parseInt(hour);
          // Hour 24 and minute 60 are accepted. ":30" means 0:30 and "4:" means 4:00; a token
          // without a colon is skipped.
          if ((ihour < 0) || (ihour > 24))
            throw new Exception();

          final String minute = cur.substring(colon + 1);
          if (minute.length() == 0)
            iminute = 0;
          else
            iminute = Integer.parseInt(minute);
          if ((iminute < 0) || (iminute > 60))
            throw new Exception();

          // Milliseconds after midnight; the int product stays at or below 90,000,000 even for
          // 24:60.
          final long ltime = (ihour * 60 + iminute) * 60000;

          final LogFile tmplog = new LogFile();
          tmplog.m_addTime = ltime;
          tmplog.m_hour = ihour;
          tmplog.m_minute = iminute;
          if (tset == null)
            tset = new TreeSet(tmplog);
          tset.add(tmplog);
        }
      }
      catch (final Exception e)
      {
        if (m_cat.isInfoEnabled())
        {
          final MsgObject mo = ServerLogicEventMsg.getMsgObject("3", cur);
          m_cat.info(mo);
        }
        // a bad interval entry stops all scheduling; a bad single time is skipped
        if (cur.charAt(0) == '*')
          return null;
      }
    }

    // Null, not an empty set, marks that no schedule is in use; changeLogFile then times files by
    // the max log time alone.
    if (tset != null && tset.isEmpty())
      tset = null;
    return tset;
  }   // sortSchedTimes()

  /**
   * Returns the next LogFile object.
   *
   * Calculates the times for each LogFile object in the 
   * m_LogTimer object.
   */
  private LogFile getNextSchedTime(final long now)
  {

    // Only the day of adjnow is used below, since hour and minute come from each entry and seconds
    // are zeroed. Adding 1.5 s before truncating means a now within 1.5 s of midnight GMT already
    // counts as the next day; e.g. now = 86,399,000 gives adjnow = 86,400,000.
    long adjnow = ((now + 1500) / 1000) * 1000; // round to whole seconds
    LogFile tmplog = null;
    Calendar adjCal;

    while (true)
    {

      // The iterator from the previous call is resumed. Its next entry is used while its close
      // time is still in the future; otherwise all close times are recomputed from now.
      if ((m_NextSchedTime != null) && m_NextSchedTime.hasNext())
      {
        tmplog = (LogFile) m_NextSchedTime.next();
        // If the next time is already past, recalculate the
        // times from now
        if (tmplog.m_closeTime <= now)
          m_NextSchedTime = null;
        else
          break;
      }

      // Set the closeTime of every m_LogTimer entry for the day of
      // the adjusted time, with the seconds and milliseconds zeroed out.
      adjCal = Calendar.getInstance(GMTZONE);
      final Date adjDate = new Date(adjnow);
      adjCal.setTime(adjDate);
      adjCal.set(Calendar.SECOND, 0);
      adjCal.set(Calendar.MILLISECOND, 0);
      m_NextSchedTime = m_LogTimer.iterator();
      while (m_NextSchedTime.hasNext())
      {
        tmplog = (LogFile) m_NextSchedTime.next();
        // Hours and minutes are set in GMT, so an entry of 4:00 closes at 04:00 GMT whatever the
        // JVM zone. Calendar is lenient by default, so hour 24 (the last interval entry) becomes
        // midnight of the following day.
        adjCal.set(Calendar.HOUR_OF_DAY, tmplog.m_hour);
        adjCal.set(Calendar.MINUTE, tmplog.m_minute);
        tmplog.m_closeTime = adjCal.getTime().getTime();
      }

      // Find the first entry after now
      m_NextSchedTime = m_LogTimer.iterator();
      while (m_NextSchedTime.hasNext())
      {
        tmplog = (LogFile) m_NextSchedTime.next();
        if (tmplog.m_closeTime > now)
          break;
      }
      // If no entry lies after now, tmplog is the last entry and the loop repeats for the next
      // day. The schedule is never empty here, since sortSchedTimes returns null rather than an
      // empty set.
      if (tmplog.m_closeTime > now)
        break;  // found the next scheduled time
      adjnow += ONE_DAY_MILLIS; // all times have passed - advance to the next day
      m_NextSchedTime = null;
    } // while next time not found

    if (m_cat.isDebugEnabled())
    {
      final Date x = new Date(now);
      final Date y = new Date(tmplog.m_closeTime);
      m_cat.debug("getNextSchedTime:  now: " + x.toString() + " (" + now + ") close: " + y.toString() + " (" + tmplog.m_closeTime + ") hour: "
          + tmplog.m_hour);
    }

    return tmplog;
  }

  /**
   * Print the time with hours:mins:sec format.
   */
  private static final String printTime(final long time)
  {
    final long timeInSec = (time / 1000);
    final long timeInMin = (timeInSec / 60);

    final long hour = (timeInMin / 60);
    final long minute = (timeInMin % 60);
    final long second = (timeInSec % 60);

    final String ret = Long.toString(hour) + ':' + Long.toString(minute) + ':' + Long.toString(second);
    return ret;
  }

  /**
   * Searches for all files in the specified directory.  The 
   * filter object should be of one of two interface types at this
   * time:  FileFilter or FilenameFilter.
   *
   * An optional boolean is provided to process subdirectories.
   *
   * @return filtered list of filepaths.
   */

  private String[] searchDirectory(final String dirName,
      final Object filter,
      final boolean recurse)
  {
    // Any exception returns null, which callers treat as no files.
    try
    {
      final ArrayList list = new ArrayList(64);
      final File dir = new File(dirName);
      if (dir.exists())
      {
        File[] topFiles = null;

        if (filter instanceof java.io.FileFilter)
        {
          topFiles = dir.listFiles((FileFilter) filter);
        }
        else if (filter instanceof java.io.FilenameFilter)
        {
          topFiles = dir.listFiles((FilenameFilter) filter);
        }
        if (topFiles != null)
        {
          list.ensureCapacity(topFiles.length);
          for (int i = 0; i < topFiles.length; i++)
          {
            list.add(topFiles[i].getAbsolutePath());
          }
        }
        final File[] allFiles = dir.listFiles();
        for (int j = 0; j < allFiles.length; j++)
        {
          if (allFiles[j].isDirectory() && recurse)
          {
            final String[] nestedFiles = searchDirectory(allFiles[j].getAbsolutePath(), filter, recurse);
            if (nestedFiles != null)
            {
              list.ensureCapacity(nestedFiles.length);
              for (int k = 0; k < nestedFiles.length; k++)
              {
                list.add(nestedFiles[k]);
              }
            }
          }
        }
      }
      String[] files = new String[list.size()];
      files = (String[]) list.toArray(files);
      return files;
    }
    catch (final Exception e)
    {
    }
    return null;
  }

  /**
   * Serves two roles: a schedule entry (add time, hour, minute, close time) and an open log file
   * (name, file, writer). One object can hold both at once.
   */
  class LogFile
      implements Comparator
  {
    /**
     * The name of the log file.
     */
    protected String m_fileName;
    /**
     * Add time is in milliseconds.
     */
    protected long m_addTime;
    /**
     * The hour in 24 hr format - 0=midnight;  12=noon; etc.
     */
    protected int m_hour;
    /**
     * The minute.
     */
    protected int m_minute;
    /**
     * The closeTime is the time (in milliseconds) when the file
     * should be closed.
     */
    protected long m_closeTime;
    /**
     * The file to print to.
     */
    protected File m_file;
    /**
     * The print writer to print to.
     */
    protected PrintWriter m_PrintWriter = null;

    /**
     * Compare function used by TreeSet classes.  Entries are ordered
     * by their add time.
     * 
     * @param o1 LogFile object 1
     * @param o2 LogFile object 2
     * @return int saying if 1st LogFile object is < or > than 2nd LogFile object,
     *  or whether they are the same.  
     */

    public int compare(final Object o1,
        final Object o2)
    {

      final LogFile l1 = (LogFile) o1;
      final LogFile l2 = (LogFile) o2;

      // Ordered by milliseconds after midnight. Equal add times compare as 0, so a TreeSet keeps
      // only one of them.
      if (l1.m_addTime < l2.m_addTime)
        return -1;
      if (l1.m_addTime == l2.m_addTime)
        return 0;
      return 1;

    } // int compare

    @Override
    public boolean equals(final Object o)
    {
      final LogFile l = (LogFile) o;
      if ((o != null) && (m_addTime == l.m_addTime))
        return true;
      else
        return false;
    } // boolean equals

  } // class LogFile

  /**
   * This FileFilter is used during the recovery of log files from 
   * any previous instance of the application.  It filters out the prefix
   * and suffix condition.
   * 
   */

  static class FilePrefixAndSuffixFilter
      implements FilenameFilter
  {

    private String m_FilePrefix = null;
    private String m_FileSuffix = null;

    /**
     * Constructs a FilePrefixAndSuffixFilter and saves its given prefix and
     * suffix to be used as the filefilter parameters.  The prefix and file suffix 
     * are used to filter files during subsequent calls to accept.
     * @param filePrefix 
     *          the prefix to search for
     * @param fileSuffix 
     *          the suffix to be accepted
     */
    public FilePrefixAndSuffixFilter(final String filePrefix,
        final String fileSuffix)
    {
      m_FilePrefix = filePrefix.toLowerCase();
      m_FileSuffix = fileSuffix.toLowerCase();
    }

    /**
     * Tests if a specified file with a prefix and suffix should be
     * included in a file list.
     * @param dir 
     *          the directory to search for
     * @param name
     *          the file name to be filtered
     * @return the result of name containing both the prefix and suffix
     */
    public boolean accept(final File dir,
        final String name)
    {
      // Both the prefix and the suffix are matched case-insensitively.
      return ((name.toLowerCase().startsWith(m_FilePrefix)) && (name.toLowerCase().endsWith(m_FileSuffix)));
    }
  }

  /**
   * A shutdown hook that closes the log files and cancels the
   * rollover timer when the VM shuts down.
   */

  class ShutdownHook extends Thread
  {

    /** 
     * Upon execution of the run method, close all log files and cancel
     * the rollover timer.
     */
    public void run()
    {

      try
      {
        // Under m_LockObj, so no event is written while the files are being closed and moved.
        synchronized (m_LockObj)
        {
          if (m_LastLogFile != null)
          {
            closeLogFile(m_LastLogFile);
            m_LastLogFile = null;
          }
          if (m_CurrentLogFile != null)
          {
            closeLogFile(m_CurrentLogFile);
            m_CurrentLogFile = null;
          }
        }

        // No more rollover timing needed
        if (m_Timer != null)
        {
          m_Timer.cancelTimer();
          m_NextSchedTime = null;
        }

      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }
    }
  }

  /**
   * A Runnable that waits for the requested timeout and then either
   * closes the previous log file at the end of the overlap period or
   * switches to a new log file.  A canceled wait does nothing.
   */

  class RolloverTimer
      implements Runnable
  {

    /**
     * Used as a loop flag to turn off the rollover timer.
     */
    private boolean b_ShouldRun = true;

    /**
     * The time, in milliseconds, for the timer thread to wait.
     * Modified only in a synchronized fashion.
     */
    private long m_timeout = -1;

    /**
     * Set to true while the timer wait is in progress.  While it is true,
     * the running timer must be canceled before another one can be started.
     */
    private boolean b_TimerIsRunning = false;

    /**
     * Set by cancelTimer to tell whether the active timer was canceled
     * or timed out.  Cleared before the timer thread starts waiting.
     */
    private boolean b_Canceled = false;

    /** 
     * Run the thread for rollover timing.
     *
     */
    public void run()
    {
      try
      {
        // Each pass waits once; b_ShouldRun is cleared only by shutdownTimer.
        while (b_ShouldRun)
        {
          performWait();
        }
      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }

    }   // run()

    /**
     * Wait for the rollover timing object to expire or be canceled.
     *
     * The object waited on is this instance.
     */

    private void performWait()
    {
      boolean expired = false;

      try
      {
        synchronized (this)
        {
          if (m_cat.isDebugEnabled())
          {
            m_cat.debug("timerthread will wait for " + m_timeout + " ms");
          }

          // If startTimer already set a timeout before this pass, the untimed wait is skipped, so a
          // notify sent before the thread got here is not lost.
          if (m_timeout < 0)
          {  // no timeout set - wait until notified
            this.wait();
          }

          if (m_timeout > 0)
          {
            // Cleared before each wait so a cancel of an earlier wait does not count against this
            // one.
            b_Canceled = false;
            final long start = System.currentTimeMillis();

            // Wait for the timeout
            b_TimerIsRunning = true;
            this.wait(m_timeout);
            b_TimerIsRunning = false;
            final long end = System.currentTimeMillis();
            final long diff = end - start;
            if (m_cat.isDebugEnabled())
            {
              m_cat.debug("timer thread wait is over: we waited for " + diff + " ms");
            }
            // Back to untimed waiting until the next startTimer; after a cancel, cancelTimer has
            // already reset it and a following startTimer may have set a new one.
            if (!b_Canceled)
              m_timeout = -1;     // used to determine above whether to wait

            // No cancel request means the timer expired
            expired = !b_Canceled;
          }
        }

        // The file lock is taken after this monitor is released, in the same order as the writers.
        if (expired)
        {
          try
          {
            synchronized (m_LockObj)
            {
              // End of the overlap period: close the last log file and
              // time the current one; otherwise change the log file.
              if (m_LastLogFile != null)
              {
                closeLogFile(m_LastLogFile);
                m_LastLogFile = null;
                // Use current log file timer settings
                if (m_CurrentLogFile != null)
                {
                  // Fires a second before the current file's close time, e.g. 599,000 ms when it
                  // closes in ten minutes. No wait is in progress, so the new m_timeout is picked
                  // up on the next pass; zero or less leaves the timer idle.
                  final long when = m_CurrentLogFile.m_closeTime - System.currentTimeMillis() - 1000;
                  m_Timer.startTimer(when);
                }
              }
              else
              {
                // changeLogFile's startTimer call runs on this thread and is likewise picked up
                // on the next pass.
                changeLogFile();
              }
            }
          }
          catch (final Exception e)
          {
            final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
            m_cat.warn(mo, e);
          }
        }
      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }
    }   // performWait()

    /** 
     * Start the timer with the given timeout.  Has no effect while
     * another timer is running; a timeout of zero or less does not
     * wake the timer thread.
     *
     * @param millis  the number of milliseconds to wait.
     */

    public synchronized void startTimer(final long millis)
    {

      try
      {
        if (m_cat.isDebugEnabled())
        {
          m_cat.debug("startTimer called with timeout = " + millis);
        }
        m_timeout = millis;
        if (b_TimerIsRunning)
        {
          m_cat.debug("startTimer: error - a timer is currently running - you need to cancel it first");
        }
        else if (m_timeout > 0)
        {
          this.notifyAll();
        }
      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }
    }

    /** 
     * Cancel the timer that is active, if one is active.  If no
     * timer is running, this call will have no effect.
     *
     * A canceled timer will abort without executing any code.
     */

    public synchronized void cancelTimer()
    {
      try
      {
        if (b_TimerIsRunning)
        {
          m_cat.debug("canceling the current timer");
          // The woken thread sees b_Canceled and skips the rollover.
          b_Canceled = true;
          m_timeout = -1;
          this.notifyAll();
        }
        try
        {
          Thread.sleep(10);
        }
        catch (final InterruptedException ie)
        {
        }
      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }
    }

    /** 
     * Shutdown call to tell the timer thread to stop itself.
     */

    public synchronized void shutdownTimer()
    {
      b_ShouldRun = false;
      try
      {
        m_cat.debug("shutdownTimer() called");
        m_timeout = -1;
        if (b_TimerIsRunning)
        {
          cancelTimer();
        }
        else
        {
          this.notifyAll();
        }
      }
      catch (final Exception e)
      {
        final MsgObject mo = ServerLogicEventMsg.getMsgObject("9");
        m_cat.warn(mo, e);
      }
    }

  } // end RolloverTimer class

}
