/*
 * Server-side alarm operations that implement IAlarmOps by passing each call to the static
 * AlarmUtil methods. Every public method has the same shape: push the logging context, trace its
 * arguments when trace is enabled, call AlarmUtil, then pop the context in finally. In every
 * method except getLevel, any exception is rethrown as an ApplicationException that carries a
 * ServerLogicAlarmMsg catalog entry: "1" for issue, "2" for the two read methods and "3" for every
 * removal or expiry. Methods that change stored alarms also switch to rollback-only mode before
 * rethrowing; exists, findAll and getLevel do not.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IAlarmOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public class AlarmOpsLogic extends OpsLogic
  implements IAlarmOps
{
  /**
   * Shared by all instances. Argument logging through it runs only behind an isTraceEnabled check,
   * so it is skipped when trace is off.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(AlarmOpsLogic.class);

  /**
   * Context name pushed at the start of every method below; a subclass can override it to change
   * that name.
   */
  protected String getLoggingContext()
  {
    return "vcm.system";
  }

  public boolean exists(Alarm alarm)
    throws ApplicationException
  {
    // The finally block pops this on every exit path, including a thrown ApplicationException, so
    // pushes and pops stay balanced.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("exists(Alarm alarm)");
      DebugUtil.logParam(log, "exists", "alarm", alarm);
    }
    try {
      // True only when AlarmDao reports a count above zero for this alarm.
      return AlarmUtil.exists(alarm);
    }
    catch (Exception e) {
      // Catalog code "2" is the same value as ServerLogicAlarmMsg.ERR_SELECT.
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("2");
      // The caught exception is passed along with the catalog message, so the underlying failure
      // is kept.
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void issue(Alarm alarm)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("issue(Alarm alarm)");
      DebugUtil.logParam(log, "issue", "alarm", alarm);
    }
    try {
      AlarmUtil.issue(alarm);
    }
    catch (Exception e)
    {
      // Called on the write paths only; exists and findAll skip it because they change nothing.
      enableInTransactionRollbackOnlyMode();
      // Code "1" matches ERR_INSERT and is used for any failure in AlarmUtil.issue, including its
      // update branch.
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("1");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void remove(Alarm alarm)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("remove(Alarm alarm)");
      DebugUtil.logParam(log, "remove", "alarm", alarm);
    }
    try {
      AlarmUtil.remove(alarm);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      // Code "3" matches ERR_DELETE; every removal and expiry method below reports its failures
      // with it.
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public Alarm[] findAll()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findAll()");
    }
    try {
      // Returns the DAO's array without filtering.
      return AlarmUtil.findAll();
    }
    catch (Exception e) {
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("2");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void removeByLevel(AlarmLevel level)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("removeByLevel(AlarmLevel level)");
      DebugUtil.logParam(log, "removeByLevel", "level", level);
    }
    try {
      // AlarmUtil stops at the first removal that fails; alarms removed before it in this call are
      // not restored here.
      AlarmUtil.removeByLevel(level);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void removeBySource(AlarmSource source)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("removeBySource(AlarmSource source)");
      DebugUtil.logParam(log, "removeBySource", "source", source);
    }
    try {
      AlarmUtil.removeBySource(source);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void removeByObject(ObjectId object)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("removeByObject(ObjectId object)");
      DebugUtil.logParam(log, "removeByObject", "object", object);
    }
    try {
      AlarmUtil.removeByObject(object);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void removeAll()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("removeAll()");
    }
    try {
      AlarmUtil.removeAll();
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void expire(AlarmSource source, Date time)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("expire(AlarmSource source,Date time)");
      DebugUtil.logParam(log, "expire", "source", source);
      DebugUtil.logParam(log, "expire", "time", time);
    }
    try {
      AlarmUtil.expire(source, time);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public void expire(ObjectId object, Date time)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("expire(ObjectId object,Date time)");
      DebugUtil.logParam(log, "expire", "object", object);
      DebugUtil.logParam(log, "expire", "time", time);
    }
    try {
      // Same error handling as the source overload; only the filter inside AlarmUtil differs.
      AlarmUtil.expire(object, time);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      MsgObject mo = ServerLogicAlarmMsg.getMsgObject("3");
      throw ApplicationException.getOne(AlarmOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public AlarmLevel getLevel(String key)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getLevel(String key)");
      DebugUtil.logParam(log, "getLevel", "key", key);
    }
    try {
      // No catch here because AlarmUtil.getLevel handles its own failures and falls back to
      // INACTIVE, so nothing from it is wrapped in an ApplicationException.
      return AlarmUtil.getLevel(key);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
}
