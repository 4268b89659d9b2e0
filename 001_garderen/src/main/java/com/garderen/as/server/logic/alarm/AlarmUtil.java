/*
 * Static alarm logic over AlarmDao that also publishes an AlarmEvent through AsEventManager for
 * each change. issue treats a first occurrence as an insert with a log entry, an audit record and
 * an Alarm.Create event, and treats a repeat as an update with a higher count. Every bulk removal
 * and expiry loads all alarms with AlarmDao.select, filters them in memory and calls remove on
 * each match, so each deleted alarm fires its own Alarm.Delete event.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmMsg;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.server.event.AlarmEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.persist.dao.AlarmDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

public class AlarmUtil
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AlarmUtil.class);

  public static boolean exists(Alarm alarm)
    throws Exception
  {
    return AlarmDao.count(alarm) > 0;
  }

  public static void issue(Alarm alarm)
    throws Exception
  {
    // Inactive alarms are dropped before any DAO call, so nothing is counted, stored, audited or
    // announced.
    if (alarm.getLevel().isInactive()) {
      if (log.isDebugEnabled()) {
        log.debug("Inactive alarm suppressed:" + alarm.toString());
      }
      return;
    }
    // Read here because the AlarmDao built on the next line is not given the data, and the audit
    // record needs it.
    byte[] auditData = alarm.getData();
    // The new count is one more than AlarmDao.count reports. A return of 0 gives 1 and takes the
    // insert branch; a return of 2 gives 3 and takes the update branch.
    alarm = new AlarmDao(alarm.getTime(), AlarmDao.count(alarm) + 1, alarm.getLevel(), alarm.getSource(), alarm.getObject(), alarm.getKey(), alarm.getArgs());
    if (alarm.getCount() == 1) {
      // Logged only on a first occurrence, at the log level that matches the alarm level. A level
      // that is none of error, warning or information is not logged but is still inserted.
      if ((alarm.getLevel().isError()) && (log.isErrorEnabled())) {
        log.error(alarm.getMsgObject());
      }
      else if ((alarm.getLevel().isWarning()) && (log.isWarnEnabled())) {
        log.warn(alarm.getMsgObject());
      }
      else if ((alarm.getLevel().isInformation()) && (log.isInfoEnabled())) {
        log.info(alarm.getMsgObject());
      }
      AlarmDao.insert(alarm);
      new Audit(alarm.getLevel(), alarm.getSource(), alarm.getKey(), alarm.getArgs(), auditData).issue();
      AsEventManager.fireEvent(new AlarmEvent("Alarm.Create", alarm));
    }
    else {
      // A repeat goes to AlarmDao.update with the raised count and fires Alarm.Update; no audit
      // record is written.
      AlarmDao.update(alarm);
      AsEventManager.fireEvent(new AlarmEvent("Alarm.Update", alarm));
    }
  }

  public static void remove(Alarm alarm)
    throws Exception
  {
    AlarmDao.delete(alarm);
    // The event carries the alarm as passed in, after the delete has succeeded.
    AsEventManager.fireEvent(new AlarmEvent("Alarm.Delete", alarm));
  }

  public static Alarm[] findAll()
    throws Exception
  {
    return AlarmDao.select();
  }

  public static void removeByLevel(AlarmLevel level)
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    // Alarms whose level exceeds the argument are kept; every other alarm is removed.
    for (Alarm alarm : alarms)
      if (!alarm.getLevel().exceeds(level)) {
        remove(alarm);
      }
  }

  public static void removeBySource(AlarmSource source)
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    for (Alarm alarm : alarms)
      if (alarm.getSource().isa(source)) {
        remove(alarm);
      }
  }

  public static void removeByObject(ObjectId id)
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    for (Alarm alarm : alarms)
      if (alarm.getObject().equals(id)) {
        remove(alarm);
      }
  }

  public static void removeAll()
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    for (Alarm alarm : alarms)
      remove(alarm);
  }

  public static void expire(AlarmSource source, Date time)
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    // Date.before is strict, so an alarm stamped exactly at time is kept; its source must also
    // pass isa.
    for (Alarm alarm : alarms)
      if ((alarm.getSource().isa(source)) && (alarm.getTime().before(time)))
        remove(alarm);
  }

  public static void expire(ObjectId object, Date time)
    throws Exception
  {
    Alarm[] alarms = AlarmDao.select();
    for (Alarm alarm : alarms)
      if ((alarm.getObject().equals(object)) && (alarm.getTime().before(time)))
        remove(alarm);
  }

  public static AlarmLevel getLevel(String key)
  {
    AlarmLevel level;
    try
    {
      // The level comes from the alarm message catalog entry for key, localized for Locale.US and
      // parsed by AlarmLevel.getInstance.
      level = AlarmLevel.getInstance(AlarmMsg.getMsgObject(key).localize(Locale.US));
    } catch (Exception e) {
      // Any failure yields INACTIVE, and issue suppresses an alarm with that level.
      log.debug("Exception obtaining level resource, defaulting to INACTIVE", e);
      level = AlarmLevel.INACTIVE;
    }
    return level;
  }

  /**
   * Looks up one alarm by its identifying fields; unlike the other methods here, it declares only
   * SQLException.
   */
  public static Alarm select(AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args)
    throws SQLException
  {
    return AlarmDao.select(level, source, object, key, args);
  }
}
