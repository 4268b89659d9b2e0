package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.bm.RecordItemBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;

import java.sql.SQLException;

/**
 * This is the abstract superclass for persistors for record items. A record item
 * is always a member of a project (usually the root project).
 */
public abstract class RecordItemPersistor extends ProjectItemPersistor implements IRecordItemPersistor {

  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id  The id of the object.
   */
  protected RecordItemPersistor(Environ pEnv, ObjectId id, RecordItemBm bm)
  {
    super(pEnv, id, bm);
  }
  
  /**
   * Detaches the object instance from its content management system
   * infrastructure so that the object may be used in a runtime container.
   * Multiple invocations of this method on a detached object have no effect.
   * Invoking this method on an object that is not shared in a runtime
   * container causes the object to be deleted.
   * 
   * @throws CMSException
   */
  @Override
  public void detach() throws CMSException
  {
    try
    {
      // For record items, detaching means deleting. Whether the delete is logical is read from the
      // CMS component configuration at call time.
      delete(CMSLocalData.getCMSComp().getLogicalDelete(), false, false);
    }
    catch (ConfigException e)
    {
      // If reading that setting fails, delete is never called, and the ConfigException is reported
      // as a CMSException against this object.
      throw CMSException.getOne(this, e);
    }
  }
  
  @Override
  public Object[] getKey() throws CMSException
  {
    RecordItemBm bm = (RecordItemBm) getBm();
    Environ env = getEnv();
    try
    {
      // The key comes back as an Object array built by the business peer.
      return bm.getKey(env);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Method to notify an object that content of one of its references has been
   * modified. This operation is invoked by the system, and is not intended to
   * be called by the application.
   * 
   * @throws CMSException
   */
  @Override
  public void referenceUpdated(String name) throws CMSException
  {
    RecordItemBm bm = (RecordItemBm) getBm();
    Environ env = getEnv();
    try
    {
      // The order is: clear the mod flags, apply the reference update, then notify. If the update
      // throws, no notification is sent.
      bm.clearModFlags();
      bm.referenceUpdated(env, name);
      // Workflow is always notified for reference updates; false is passed unconditionally.
      bm.sendModNotification(env, false);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Method to notify an object that the association for one of its references
   * has changed. An example of the impact of this method would be a folder
   * item. If the placement of a folder item is changed, then any references in
   * the XML file delivered to the deployment target that are relative to the
   * folder need to be recomputed. The field <code>blobmod</code> should be
   * set so that the update in <code>blobtank</code> will propagate to
   * <code>objectdata</code>. This operation is invoked by the system, and is
   * not intended to be called by the application.
   * @param refName The name of the reference whose association has changed.
   * @param oldId The previous associated object.
   * @param newId The new associated object.
   * @throws CMSException
   */
  @Override
  public void referenceUpdated(String refName, ObjectId oldId, ObjectId newId) throws CMSException
  {
    RecordItemBm bm = (RecordItemBm) getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      // Same clear, update, notify order as the single-name form, with the old and new associated
      // objects passed through.
      bm.referenceUpdated(env, refName, oldId, newId);
      bm.sendModNotification(env, false);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
