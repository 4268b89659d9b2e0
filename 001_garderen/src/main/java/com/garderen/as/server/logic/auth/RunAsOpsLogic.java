/*
 * Runs a caller-supplied RunAs.Method under another user's identity. runAsExecute sets the run-as
 * user on the authorization service, executes the method, and clears that user again after a
 * return or a failure. On an Exception, the method's own exception hook runs through RunAs before
 * the original exception is rethrown. On an Error, the method's class name is logged with it
 * first.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.ejb.IRunAsOps;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * OpsLogic class for the IRunAsOps interface.
 */
public class RunAsOpsLogic extends OpsLogic implements IRunAsOps {

   private static final ContextLogger log = LoggingManager.getContextLogger(RunAsOpsLogic.class);


   @Override
   protected String getLoggingContext() {
      return "vcm.authorization";
   }


   @Override
   public <T> T runAsExecute(String user, RunAs.Method method, Object... args) throws Exception {

      IAuthzOps authz = ConfigUtil.getAuthzOps();

      try {
         // setRunAsUser sits inside the try, so a failure there also reaches the unset calls.
         authz.setRunAsUser(user);
         return method.execute(args);
      }
      catch (Exception e) {
         authz.unsetRunAsUser();
         // RunAs.exception reaches method.exception through runAsException below. If that hook
         // returns normally, the original e is still thrown next; the hook may throw a replacement
         // instead.
         RunAs.exception(e, method, args);
         throw e;
      }
      catch (Error e) {
         authz.unsetRunAsUser();
         if (log.isErrorEnabled()) {
            log.error(method.getClass().getName(), e);
         }
         throw e;
      }
      finally {
         // This also runs after a normal return, so a successful call does not leave the run-as
         // user set either.
         authz.unsetRunAsUser();
      }
   }


   @Override
   public void runAsException(Exception e, RunAs.Method method, Object... args) throws Exception {
      method.exception(e, args);
   }

}
