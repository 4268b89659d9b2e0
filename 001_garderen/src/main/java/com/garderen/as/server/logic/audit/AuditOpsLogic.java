package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IAuditOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * OpsLogic class for the IAuditOps interface.
 */
public class AuditOpsLogic extends OpsLogic implements IAuditOps {

   /**
    * Logger for this class; each method below logs while the context from getLoggingContext is
    * pushed.
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(AuditOpsLogic.class);


   /**
    * Context name pushed at the start of every public method here and popped in its finally block.
    */
   @Override
   protected String getLoggingContext() {
      return "vcm.system";
   }


   /**
    * Records a caller defined custom alarm.
    * 
    * @param audit
    *           An auditable issued event.
    * @exception com.garderen.as.client.exception.ApplicationException
    *               Exception thrown if there is a problem while creating an alarm or auditable event.
    */
   @Override
   public void issue(final Audit audit) throws ApplicationException {
      // Pushed before trace logging so the trace lines carry this context. The pop in finally
      // restores the previous context on every exit, including thrown exceptions.
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("issue(Audit audit)");
         DebugUtil.logParam(log, "issue", "audit", audit);
      }

      try {
         // A null audit fails inside AuditUtil.issue and is reported through the catch below, like
         // any other failure.
         AuditUtil.issue(audit);
      }
      catch (final Exception e) {
         // Marks the surrounding transaction rollback-only, so other work in it is not committed
         // after a failed insert. Every exception, runtime ones included, is then wrapped with
         // ERR_INSERT and the cause is kept.
         enableInTransactionRollbackOnlyMode();
         final MsgObject mo = ServerLogicAuditMsg.getMsgObject(ServerLogicAuditMsg.ERR_INSERT);
         throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * Queries the audit/alarm history database.
    * <p>
    * The <code>id</code> parameter only queries for audits/alarms with the specified id.<br>
    * The <code>level</code> parameter only queries for audits/alarms with the specified level.<br>
    * The <code>source</code> parameter only queries for audits/alarms with the specified source.<br>
    * 
    * @param id
    *           The com.garderen.as.client.javabean.Audit id.
    * @param level
    *           The com.garderen.as.client.common.AlarmLevel.
    * @param source
    *           The com.garderen.as.client.common.AlarmSource.
    * @return An array of com.garderen.as.client.common.Audit objects representing retrieved audits
    *         or alarms.
    * @exception com.garderen.as.client.exception.ApplicationException
    *               Exception thrown if there is a problem while reading audit or alarms.
    */
   @Override
   public Audit[] select(final String id, final AlarmLevel level, final AlarmSource source) throws ApplicationException {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("select(String id,AlarmLevel level,AlarmSource source)");
         DebugUtil.logParam(log, "select", "id", id);
         DebugUtil.logParam(log, "select", "level", level);
         DebugUtil.logParam(log, "select", "source", source);
      }

      try {
         // Null arguments are passed on to AuditDao unchanged.
         return AuditUtil.select(id, level, source);
      }
      catch (final Exception e) {
         // Unlike issue and delete, a failed read does not mark the transaction rollback-only; it
         // is only wrapped with ERR_SELECT.
         final MsgObject mo = ServerLogicAuditMsg.getMsgObject(ServerLogicAuditMsg.ERR_SELECT);
         throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
      }
      finally {
         ContextLogger.popContext();
      }

   }


   /**
    * Deletes audit/alarm history records.
    * <p>
    * The <code>id</code> parameter only deletes audits/alarms with the specified id.<br>
    * The <code>level</code> parameter only deletes audits/alarms with the specified level.<br>
    * The <code>source</code> parameter only deletes audits/alarms with the specified source.<br>
    * 
    * @param id
    *           The com.garderen.as.client.javabean.Audit id.
    * @param level
    *           The com.garderen.as.client.common.AlarmLevel.
    * @param source
    *           The com.garderen.as.client.common.AlarmSource.
    * @exception com.garderen.as.client.exception.ApplicationException
    *               Exception thrown if there is a problem while deleting audits or alarms.
    */
   @Override
   public void delete(final String id, final AlarmLevel level, final AlarmSource source) throws ApplicationException {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("delete(String id,AlarmLevel level,AlarmSource source)");
         DebugUtil.logParam(log, "delete", "id", id);
         DebugUtil.logParam(log, "delete", "level", level);
         DebugUtil.logParam(log, "delete", "source", source);
      }

      try {
         AuditUtil.delete(id, level, source);
      }
      catch (final Exception e) {
         // As in issue, a failed delete marks the transaction rollback-only before it is wrapped,
         // this time with ERR_DELETE.
         enableInTransactionRollbackOnlyMode();
         final MsgObject mo = ServerLogicAuditMsg.getMsgObject(ServerLogicAuditMsg.ERR_DELETE);
         throw ApplicationException.getOne(AuditOpsLogic.class, mo, e);
      }
      finally {
         ContextLogger.popContext();
      }
   }
}
