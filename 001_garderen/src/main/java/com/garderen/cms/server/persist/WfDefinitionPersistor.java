/*
 * Manages a workflow definition stored as a file item. It handles update notifications,
 * default-workflow associations, scheduled workflows, import state, and static creation and
 * lookup. Instance mutators check capabilities on this entity, while the static create checks
 * globally because no entity exists yet. Mutations that record history follow one order: clear
 * modification flags, apply the change, record history, then send the notification. In those
 * methods an SQLException is converted to CMSException, and every method closes its Environ's
 * connection in finally.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.server.bm.WfDefinitionBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;
import java.util.Date;

public final class WfDefinitionPersistor extends FileItemPersistor
  implements IWfDefinitionPersistor
{
  /**
   * Every objectUpdated overload ends here. It clears pending modification flags, calls
   * fileDataModified with false, then sends a modification notification. Only this overload lets
   * the caller's suppressWf reach the notification.
   */
  public void objectUpdated(boolean suppressWf)
    throws CMSException
  {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();

    Environ env = getEnv();
    try {
      bm.clearModFlags();

      bm.fileDataModified(env, false);
      bm.sendModNotification(env, suppressWf);
    } catch (SQLException ex) {
      throw CMSException.getOne(this, ex);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void objectUpdated(boolean sourceModified, boolean propsModified) throws CMSException
  {
    // Both flags are ignored; false is passed, so the notification is never suppressed on this
    // path.
    objectUpdated(false);
  }

  public void objectUpdated(boolean suppressWf, boolean resave, ObjectId xlationObjId) throws CMSException
  {
    // suppressWf, resave and xlationObjId are all ignored. For example, objectUpdated(true, true,
    // id) still notifies exactly as objectUpdated(false) does.
    objectUpdated(false);
  }

  public void objectUpdated(ObjectChangeDescriptor changeDescriptor) throws CMSException
  {
    // The change descriptor is not inspected; any described change leads to the same clear, mark
    // and notify sequence.
    objectUpdated(false);
  }

  /**
   * Does nothing, so synchronization requests leave the definition and its manager state
   * untouched.
   */
  public void synchronize(boolean sourceModified, boolean propsModified) throws CMSException
  {
  }

  public WfProcessMgrId getProcessMgr() throws CMSException
  {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();

    Environ env = getEnv();
    try {
      return bm.getProcessMgr(env);
    }
    finally {
      env.closeConnection();
    }
  }

  /**
   * The capability check sits inside the try block, so a denied call still closes the connection.
   * History is recorded under the class and method name, e.g.
   * "com.garderen.cms.server.persist.WfDefinitionPersistor.addDefaultWorkflow". Because the class
   * is final, that name is always the same.
   */
  public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle def) throws CMSException
  {
    // If the manager throws, the exception propagates before the return below, so getOne only ever
    // receives an id that addDefaultWorkflow returned.
    ObjectId assocId = null;
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      bm.clearModFlags();

      assocId = bm.addDefaultWorkflow(env, def);

      bm.recordHistory(env, getClass().getName() + "." + "addDefaultWorkflow");

      bm.sendModNotification(env);
    } catch (SQLException ex) {
      throw CMSException.getOne(this, ex);
    }
    finally
    {
      env.closeConnection();
    }

    // The association id is wrapped as a WfDefinitionId, even though the declared return type is
    // the broader ObjectId.
    return WfDefinitionId.getOne(assocId);
  }

  public void clearDefaultWorkflow(ObjectId defaultId) throws CMSException
  {
    Environ env = null;

    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    try {
      env = getEnv();
      // Same order as addDefaultWorkflow. The notification is sent only when both the removal and
      // the history record succeed.
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      bm.clearModFlags();

      bm.clearDefaultWorkflow(env, defaultId);

      bm.recordHistory(env, getClass().getName() + "." + "clearDefaultWorkflow");

      bm.sendModNotification(env);
    } catch (SQLException ex) {
      throw CMSException.getOne(this, ex);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Reading the defaults needs no capability check.
   */
  public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags flags)
    throws CMSException
  {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();

    Environ env = getEnv();
    try
    {
      WfDefaultDefinitionBundle[] defaults = 
        bm.getAllDefaults(env, flags);
      return defaults;
    }
    finally {
      env.closeConnection();
    }
  }

  public WfProcessId startDefaultWorkflow(ObjectId ctx, ObjectId[] context, boolean bCompensating) throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      // Starting a process needs MANAGE_WF_PROCESS on this definition. ctx, context and
      // bCompensating are passed to the manager unchanged.
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      return bm.startDefaultWorkflow(env, ctx, context, bCompensating);
    }
    finally {
      env.closeConnection();
    }
  }

  public void startScheduledWorkflow(ObjectId opId, WfRequesterId requester) throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      bm.startScheduledWorkflow(env, opId, requester);
    }
    finally {
      env.closeConnection();
    }
  }

  public ObjectId createScheduledWorkflow(String scheduledBy, Date startDate, Date schedEndTime, int frequency, int frequencyUnit, String[] dataKeys, Object[] dataVals, ObjectId[] context) throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      ObjectId scheduledId = bm.createScheduledWorkflow(env, scheduledBy, startDate, schedEndTime, frequency, frequencyUnit, dataKeys, dataVals, context);
      // The new schedule's id is returned wrapped as a WfDefinitionId.
      return WfDefinitionId.getOne(scheduledId);
    }
    finally {
      env.closeConnection();
    }
  }

  public ObjectId createScheduledWorkflow(String scheduledBy, Date startDate, String[] keys, Object[] values)
    throws CMSException
  {
    // A one-off schedule. For example, createScheduledWorkflow(user, date, keys, values) becomes
    // createScheduledWorkflow(user, date, null, 0, 0, keys, values, null): no end time, zero
    // frequency and unit, and no context.
    return createScheduledWorkflow(scheduledBy, startDate, null, 0, 0, keys, values, null);
  }

  public void removeScheduledWorkflow(ObjectId schedId) throws CMSException
  {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MANAGE_WF_PROCESS);

      bm.removeScheduledWorkflow(env, schedId);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Listing and counting schedules make no capability check, unlike creating, starting or removing
   * them.
   */
  public SchedOpBundle[] getScheduledWorkflows() throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try
    {
      SchedOpBundle[] scheduled = bm.getScheduledWorkflows(env);
      return scheduled;
    }
    finally {
      env.closeConnection();
    }
  }

  public int getScheduledCount() throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      return bm.getScheduledCount(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void importDefinition(boolean overwrite) throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.IMPORT_WF_DEFINITION);

      bm.importDefinition(env, overwrite);
    }
    finally {
      env.closeConnection();
    }
  }

  public void unimportDefinition() throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.IMPORT_WF_DEFINITION);

      bm.unimportDefinition(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public boolean isImported() throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      return bm.isImported(env);
    }
    finally {
      env.closeConnection();
    }
  }

  /**
   * Unlike isImported, this read-only query requires IMPORT_WF_DEFINITION before it reaches the
   * manager.
   */
  public boolean hasActiveProcesses(ObjectId sourceId) throws CMSException {
    WfDefinitionBm bm = (WfDefinitionBm)getBm();
    Environ env = getEnv();
    try {
      ensureCapabilitiesOnEntity(Capabilities.IMPORT_WF_DEFINITION);

      return bm.hasActiveProcesses(env, sourceId);
    }
    finally {
      env.closeConnection();
    }
  }

  public static WfDefinitionId create(Environ env, WfDefinitionBundle wfDef)
    throws CMSException
  {
    // Delegates with notifications not suppressed.
    return create(env, wfDef, false);
  }

  public static WfDefinitionId create(Environ env, WfDefinitionBundle wfDef, boolean bSuppressNotify)
    throws CMSException
  {
    // Passing null flags makes the full overload use the two-argument bm.create.
    return create(env, wfDef, null, bSuppressNotify);
  }

  /**
   * The static entry point for new definitions. It checks CREATE_WORKFLOW_DEFINITION without an
   * entity, creates the definition, sends the create notification, records history, and closes the
   * connection of whichever Environ was used.
   */
  public static WfDefinitionId create(Environ pEnv, WfDefinitionBundle wfDef, WfDefinitionBundleFlags createFlags, boolean bSuppressNotify) throws CMSException
  {
    WfDefinitionId result = null;

    WfDefinitionBm bm = new WfDefinitionBm();
    Environ env = pEnv;
    if (env == null) {
      env = Environ.getASInstance();
    }
    try {
      ensureCapabilities(Capabilities.CREATE_WORKFLOW_DEFINITION);

      ObjectId id = null;
      // A null createFlags selects the manager's default create, so callers without flags never
      // pass null into the flagged variant.
      if (createFlags == null) {
        id = bm.create(env, wfDef);
      }
      else {
        id = bm.create(env, wfDef, createFlags);
      }

      bm.sendCreateNotification(env, bSuppressNotify);

      // Uses the class literal instead of getClass() because this method is static. The history
      // key is the fully qualified class name plus ".create".
      bm.recordHistory(env, WfDefinitionPersistor.class.getName() + "." + "create");

      result = WfDefinitionId.getOne(id);
    } catch (SQLException ex) {
      // With no instance available, the class name identifies the source of the error.
      throw CMSException.getOne(WfDefinitionPersistor.class.getName(), ex);
    }
    finally
    {
      env.closeConnection();
    }

    return result;
  }

  /**
   * Needs no capability check. A null pEnv falls back to the application-server Environ, and its
   * connection is closed before the result is returned.
   */
  public static boolean exists(Environ pEnv, ObjectId id) throws CMSException
  {
    WfDefinitionBm bm = new WfDefinitionBm();
    Environ env = pEnv;
    boolean result = false;
    if (env == null) {
      env = Environ.getASInstance();
    }
    try
    {
      result = bm.exists(env, id);
    }
    finally
    {
      env.closeConnection();
    }

    return result;
  }

  public int addNote(String note)
    throws CMSException
  {
    // Adding a note requires MODIFY on this entity before the superclass stores it.
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);

    return super.addNote(note);
  }

  public static WfDefinitionId findByPlacementPath(Environ pEnv, String placementPath) throws CMSException
  {
    WfDefinitionBm bm = new WfDefinitionBm();
    Environ env = pEnv;
    WfDefinitionId result = null;
    if (env == null) {
      env = Environ.getASInstance();
    }
    try
    {
      // Lookups by placement or project path make no capability check. The result is whatever
      // WfDefinitionId.getOne produces from the id the manager found.
      ObjectId id = bm.findIdByPlacementPath(env, placementPath);
      result = WfDefinitionId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }

    return result;
  }

  public static WfDefinitionId findByProjectPath(Environ pEnv, String projectPath) throws CMSException
  {
    WfDefinitionBm bm = new WfDefinitionBm();
    Environ env = pEnv;
    WfDefinitionId result = null;
    if (env == null) {
      env = Environ.getASInstance();
    }
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, projectPath);
      result = WfDefinitionId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }

    return result;
  }

  public WfDefinitionPersistor(Environ pEnv, ObjectId pId)
  {
    // The incoming ObjectId is converted to a WfDefinitionId before it reaches the superclass, so
    // getId on this persistor carries the definition type.
    super(pEnv, WfDefinitionId.getOne(pId), new WfDefinitionBm());
  }
}
