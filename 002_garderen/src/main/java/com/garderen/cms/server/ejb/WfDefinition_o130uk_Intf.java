/*
 * Declares every method the bean instance offers, in one interface: workflow-definition operations
 * such as notes, taxonomy links, default and scheduled workflows, snapshots, locking and bundle
 * access, plus the EJB lifecycle callbacks, creators and finders. WfDefinition_o130uk_Impl
 * implements it, wrapping the callbacks and inheriting the rest. WfDefinition_o130uk_LocalHomeImpl
 * looks up ejbCreate and ejbPostCreate on it by reflection, so those signatures must stay exactly
 * as declared here. Extending WLEnterpriseBean ties it to the WebLogic container's bean contract.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Every business method from addNote to getProcessMgr declares CMSException and no other checked
 * exception.
 */
public abstract interface WfDefinition_o130uk_Intf extends WLEnterpriseBean
{
  /**
   * Notes are added by String and then removed or replaced by int, the type addNote returns.
   */
  public abstract int addNote(String paramString)
    throws CMSException;

  public abstract void removeNote(int paramInt)
    throws CMSException;

  public abstract void replaceNote(int paramInt, String paramString)
    throws CMSException;

  public abstract boolean isImported()
    throws CMSException;

  /**
   * Taxonomy associations are added or removed as an ObjectId array with one String argument per
   * call; removeAllTaxonomyAssociations takes no arguments.
   */
  public abstract void addTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
    throws CMSException;

  public abstract void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
    throws CMSException;

  public abstract void removeAllTaxonomyAssociations()
    throws CMSException;

  public abstract boolean canModifyTaxonomyAssociations()
    throws CMSException;

  /**
   * Adding a default workflow takes a WfDefaultDefinitionBundle and yields an ObjectId;
   * clearDefaultWorkflow takes an ObjectId, and getAllDefaults takes flags and returns an array of
   * bundles.
   */
  public abstract ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle paramWfDefaultDefinitionBundle)
    throws CMSException;

  public abstract WfId startDefaultWorkflow(ObjectId paramObjectId, ObjectId[] paramArrayOfObjectId, boolean paramBoolean)
    throws CMSException;

  public abstract WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags paramWfDefaultDefinitionBundleFlags)
    throws CMSException;

  public abstract void clearDefaultWorkflow(ObjectId paramObjectId)
    throws CMSException;

  /**
   * Both scheduling overloads take a String, a Date, a String array and an Object array. The
   * longer one adds a second Date, two ints and an ObjectId array, and both return an ObjectId of
   * the kind removeScheduledWorkflow and startScheduledWorkflow accept.
   */
  public abstract ObjectId createScheduledWorkflow(String paramString, Date paramDate, String[] paramArrayOfString, Object[] paramArrayOfObject)
    throws CMSException;

  public abstract ObjectId createScheduledWorkflow(String paramString, Date paramDate1, Date paramDate2, int paramInt1, int paramInt2, String[] paramArrayOfString, Object[] paramArrayOfObject, ObjectId[] paramArrayOfObjectId)
    throws CMSException;

  public abstract void removeScheduledWorkflow(ObjectId paramObjectId)
    throws CMSException;

  public abstract int getScheduledCount()
    throws CMSException;

  public abstract SchedOpBundle[] getScheduledWorkflows()
    throws CMSException;

  public abstract void startScheduledWorkflow(ObjectId paramObjectId, WfRequester paramWfRequester)
    throws CMSException;

  public abstract boolean hasActiveProcesses(ObjectId paramObjectId)
    throws CMSException;

  /**
   * Snapshots can be addressed either by ObjectId or by String, so deleteSnapshot and each
   * restoreSnapshot form come in pairs over those two key types; the restoreSnapshot variants with
   * a boolean add one flag to each.
   */
  public abstract ObjectId createSnapshot()
    throws CMSException;

  public abstract ObjectId createSnapshot(String paramString)
    throws CMSException;

  public abstract ObjectId createLabelledSnapshot(String paramString)
    throws CMSException;

  public abstract ObjectId createLabelledSnapshot(String paramString1, String paramString2)
    throws CMSException;

  public abstract void deleteSnapshot(ObjectId paramObjectId)
    throws CMSException;

  public abstract void deleteSnapshot(String paramString)
    throws CMSException;

  public abstract void addSnapshotComment(ObjectId paramObjectId, String paramString)
    throws CMSException;

  public abstract void restoreSnapshot(ObjectId paramObjectId)
    throws CMSException;

  public abstract void restoreSnapshot(String paramString)
    throws CMSException;

  public abstract void restoreSnapshot(ObjectId paramObjectId, boolean paramBoolean)
    throws CMSException;

  public abstract void restoreSnapshot(String paramString, boolean paramBoolean)
    throws CMSException;

  public abstract void addSnapshotLabel(ObjectId paramObjectId, String paramString)
    throws CMSException;

  public abstract void removeSnapshotLabel(String paramString)
    throws CMSException;

  /**
   * This remove takes a boolean and is separate from the container's ejbRemove callback declared
   * below.
   */
  public abstract boolean hasAncestor(ObjectId paramObjectId)
    throws CMSException;

  public abstract void remove(boolean paramBoolean)
    throws CMSException;

  public abstract void importDefinition(boolean paramBoolean)
    throws CMSException;

  public abstract void unimportDefinition()
    throws CMSException;

  /**
   * The one-argument setBundle and the variant with a boolean are separate abstract methods, so an
   * implementation must supply both.
   */
  public abstract void setBundle(CMSObjectBundle paramCMSObjectBundle, boolean paramBoolean)
    throws CMSException;

  public abstract void setBundle(CMSObjectBundle paramCMSObjectBundle)
    throws CMSException;

  public abstract CMSObjectBundle getBundle(CMSObjectBundleFlags paramCMSObjectBundleFlags)
    throws CMSException;

  public abstract void ensureNotLockedByAnotherUser()
    throws CMSException;

  public abstract Capability[] getCapabilitiesForCurrentUser()
    throws CMSException;

  public abstract Capability[] getCapabilitiesForUser(String paramString)
    throws CMSException;

  /**
   * lock and unlock each take one boolean; ensureNotLockedByAnotherUser returns nothing, so its
   * outcome is either a normal return or a CMSException.
   */
  public abstract void lock(boolean paramBoolean)
    throws CMSException;

  public abstract void unlock(boolean paramBoolean)
    throws CMSException;

  /**
   * objectUpdated has five overloads, from no arguments up to two booleans and an ObjectId, plus
   * one taking an ObjectChangeDescriptor.
   */
  public abstract void objectUpdated()
    throws CMSException;

  public abstract void objectUpdated(boolean paramBoolean)
    throws CMSException;

  public abstract void objectUpdated(boolean paramBoolean1, boolean paramBoolean2)
    throws CMSException;

  public abstract void objectUpdated(boolean paramBoolean1, boolean paramBoolean2, ObjectId paramObjectId)
    throws CMSException;

  public abstract void objectUpdated(ObjectChangeDescriptor paramObjectChangeDescriptor)
    throws CMSException;

  public abstract void synchronize(boolean paramBoolean1, boolean paramBoolean2)
    throws CMSException;

  public abstract ObjectId getId()
    throws CMSException;

  public abstract WfProcessMgr getProcessMgr()
    throws CMSException;

  /**
   * The container callbacks start here. Each of the five ejbCreate signatures below has an
   * ejbPostCreate with identical parameters, as the EJB entity contract requires.
   */
  public abstract void ejbPostCreate(WfDefinitionBundle paramWfDefinitionBundle, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(CMSObjectBundle paramCMSObjectBundle, CMSObjectBundleFlags paramCMSObjectBundleFlags, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(CMSObjectBundle paramCMSObjectBundle, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(CMSObjectBundle paramCMSObjectBundle)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(WfDefinitionBundle paramWfDefinitionBundle)
    throws CMSException, CreateException;

  /**
   * Among the lifecycle callbacks, only ejbRemove declares a checked exception, RemoveException.
   */
  public abstract void setEntityContext(EntityContext paramEntityContext);

  public abstract void unsetEntityContext();

  public abstract void ejbRemove()
    throws RemoveException;

  public abstract void ejbActivate();

  public abstract void ejbPassivate();

  public abstract void ejbLoad();

  public abstract void ejbStore();

  /**
   * Creators return ObjectId, the same type ejbFindByPrimaryKey takes, so ObjectId serves as the
   * primary key.
   */
  public abstract ObjectId ejbCreate(WfDefinitionBundle paramWfDefinitionBundle, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(CMSObjectBundle paramCMSObjectBundle, CMSObjectBundleFlags paramCMSObjectBundleFlags, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(CMSObjectBundle paramCMSObjectBundle, boolean paramBoolean)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(CMSObjectBundle paramCMSObjectBundle)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(WfDefinitionBundle paramWfDefinitionBundle)
    throws CMSException, CreateException;

  public abstract ObjectId ejbFindByProjectPath(String paramString)
    throws CMSException, FinderException;

  /**
   * Only this finder declares RemoteException in addition to CMSException and FinderException.
   */
  public abstract ObjectId ejbFindByPlacementPath(String paramString)
    throws CMSException, FinderException, RemoteException;

  public abstract ObjectId ejbFindByPrimaryKey(ObjectId paramObjectId)
    throws CMSException, FinderException;
}
