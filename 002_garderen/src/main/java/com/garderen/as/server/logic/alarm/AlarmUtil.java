/*
 * Static alarm operations backed by AlarmDao. issue either creates or updates a stored alarm,
 * based on the count AlarmDao reports for it, and only on creation does it log, audit and fire a
 * create event. Both expire variants scan every stored alarm and delete older ones matching a
 * source or an object, firing a delete event for each. The remove variants delegate straight to
 * the DAO, and getLevel resolves a level from a message key without throwing.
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

import java.util.Locale;

public class AlarmUtil {
  private static final ContextLogger log = LoggingManager
    .getContextLogger(AlarmUtil.class);

  /**
   * True whenever AlarmDao.count reports a positive number for the alarm.
   */
  public static boolean exists(Alarm alarm) throws Exception {
    return AlarmDao.count(alarm) > 0;
  }

  public static void issue(Alarm alarm) throws Exception {
    // Inactive alarms return before any DAO access, so they are never counted, stored, logged,
    // announced or audited.
    if (alarm.getLevel().isInactive()) {
      if (log.isDebugEnabled())
        log.debug("Inactive alarm suppressed:" + alarm.toString());
      return;
    }

    // The raw data is kept before the alarm variable is replaced, because the AlarmDao constructor
    // takes no data argument and the audit still needs it.
    byte[] audit_data = alarm.getData();
    // The new count is AlarmDao.count plus one: a count of 0 gives 1 and takes the create branch,
    // while a count of 2 gives 3 and takes the update branch.
    alarm = new AlarmDao(alarm.getTime(), AlarmDao.count(alarm) + 1,
      alarm.getLevel(), alarm.getSource(), alarm.getObject(), alarm.getKey(),
      alarm.getArgs());

    // Only the first occurrence is logged, inserted, announced as Alarm.Create and audited; a
    // level that is not error, warning or information is stored without a log line.
    if (alarm.getCount() == 1) {
      if (alarm.getLevel().isError() && log.isErrorEnabled()) {
        log.error(alarm.getMsgObject());
      } else if (alarm.getLevel().isWarning() && log.isWarnEnabled()) {
        log.warn(alarm.getMsgObject());
      } else if (alarm.getLevel().isInformation() && log.isInfoEnabled()) {
        log.info(alarm.getMsgObject());
      }

      AlarmDao.insert(alarm);
      AlarmEvent event = new AlarmEvent("Alarm.Create", alarm);
      AsEventManager.fireEvent(event);
      Audit audit = new Audit(alarm.getLevel(), alarm.getSource(), alarm
        .getKey(), alarm.getArgs(), audit_data);
      audit.issue();
    } else {
      // Repeats only update the stored record and fire Alarm.Update, with no log line and no
      // audit.
      AlarmDao.update(alarm);
      AlarmEvent event = new AlarmEvent("Alarm.Update", alarm);
      AsEventManager.fireEvent(event);
    }

  }

  public static void remove(Alarm alarm) throws Exception {
    AlarmDao.delete(alarm);
  }

  public static Alarm[] findAll() throws Exception {
    return AlarmDao.select();
  }

  public static void removeByLevel(AlarmLevel level) throws Exception {
    AlarmDao.delete(level);
  }

  public static void removeBySource(AlarmSource source) throws Exception {
    AlarmDao.delete(source);
  }

  public static void removeByObject(ObjectId id) throws Exception {
    AlarmDao.delete(id);
  }

  public static void removeAll() throws Exception {
    AlarmDao.delete();
  }

  public static void expire(AlarmSource source, java.util.Date time) throws Exception {
    Alarm[] alarms;

    alarms = AlarmDao.select();
    for (int i = 0; i < alarms.length; ++i) {
      // isa is called on the stored alarm's source with the given source, and the strict before
      // keeps an alarm stamped exactly at time.
      if (alarms[i].getSource().isa(source) && alarms[i].getTime().before(time)) {
        // Each match is deleted and then announced as Alarm.Delete; if a delete throws, the loop
        // stops and the remaining matches stay stored.
        AlarmUtil.remove(alarms[i]);
        AlarmEvent event = new AlarmEvent(
          "Alarm.Delete", alarms[i]);
        AsEventManager.fireEvent(event);
      }
    }
  }

  public static void expire(ObjectId id, java.util.Date time) throws Exception {
    Alarm[] alarms;

    alarms = AlarmDao.select();
    for (int i = 0; i < alarms.length; ++i) {
      // Matches by equals on the stored object id, with the same strict cut-off on time.
      if (alarms[i].getObject().equals(id)
          && alarms[i].getTime().before(time)) {
        AlarmUtil.remove(alarms[i]);
        AlarmEvent event = new AlarmEvent(
          "Alarm.Delete", alarms[i]);
        AsEventManager.fireEvent(event);
      }
    }
  }

  public static AlarmLevel getLevel(String key) {
    AlarmLevel level = null;

    try {
      // Uses the message text for key localized with Locale.US, so the result does not depend on
      // the server's default locale.
      level = AlarmLevel.getInstance(AlarmMsg.getMsgObject(key)
        .localize(Locale.US));
    } catch (Exception exception) {
      log.debug("Exception obtaining level resource, defaulting to INACTIVE",
        exception);
      level = AlarmLevel.INACTIVE;
    }

    return level;
  }
}
