/*
 * Declares the shared static state for the IOps operations: a logger, helper logic instances,
 * eight VCM capabilities, and three monitor helpers that time calls and count failures under a
 * string key. The timer helper returns a running timer only when an enabled duration monitor
 * exists for the key. The stop helper accepts the null it otherwise gets, so callers can stop
 * unconditionally.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.javabean.IOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

public class OpsLogicGen extends OpsLogic implements IOps
{
  private static final Category __logger = Category.getInstance(class$("com.garderen.as.server.logic.common.OpsLogicGen"));
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

  /**
   * Looks the key up in AsApiMonitors and starts timing only for an enabled duration monitor.
   * Otherwise it returns null, so a missing or disabled monitor costs no timing.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;

    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    if ((__duration != null) && (__duration.enabled))
    {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * Bumps the failure counter registered under the same key as the timer. A missing or disabled
   * counter is skipped silently, so monitoring never changes the outcome of a call.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    if ((__count != null) && (__count.enabled))
    {
      __count.increment();
    }
  }

  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
      __timer.stop();
  }

  /**
   * Used to resolve this class for the logger. A ClassNotFoundException becomes
   * NoClassDefFoundError, which is unchecked, so the static initializer that calls this needs no
   * exception handling.
   */
  static Class class$(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
