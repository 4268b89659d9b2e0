/*
 * Static helpers behind the audit ops layer. issue drops inactive audits, copies the rest to the
 * context logger at a severity matching their level, then stores them through AuditDao. select and
 * delete pass their filters straight to AuditDao. No exception is handled here: AuditOpsLogic
 * wraps whatever escapes, including a NullPointerException from a null audit.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.server.persist.dao.AuditDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class AuditUtil {

   private static final ContextLogger log = LoggingManager.getContextLogger(AuditUtil.class);


   /**
    * Issue the audit.
    */
   public static void issue(final Audit audit) throws Exception {

      // Check if this is inactive
      if (audit.getLevel().isInactive()) {
         if (log.isDebugEnabled()) {
            log.debug("Inactive audit suppressed: " + audit.toString());
         }
         // Inactive audits stop here, so they are neither logged above debug level nor inserted.
         return;
      }

      // Log to context logger.

      if (audit.getLevel().isError() && log.isErrorEnabled()) {
         // Each branch pairs the level test with the logger check, so when a severity is disabled
         // the next branch is simply evaluated.
         log.error(audit.getMsgObject());
      }
      else if (audit.getLevel().isWarning() && log.isWarnEnabled()) {
         log.warn(audit.getMsgObject());
      }
      else if (audit.getLevel().isInformation() && log.isInfoEnabled()) {
         log.info(audit.getMsgObject());
      }

      // The insert runs whether or not any log branch fired.
      AuditDao.insert(audit);

   }


   /**
    * Select audit records.
    */
   public static Audit[] select(final String id, final AlarmLevel level, final AlarmSource source) throws Exception {
      return AuditDao.select(id, level, source);
   }


   /**
    * Delete audit records.
    */
   public static void delete(final String id, final AlarmLevel level, final AlarmSource source) throws Exception {
      AuditDao.delete(id, level, source);
   }

}
