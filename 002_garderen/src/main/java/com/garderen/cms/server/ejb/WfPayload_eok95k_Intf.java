/*
 * Lists every operation the payload bean class exposes: content, note, reference-data, snapshot,
 * taxonomy, lock and bundle operations, plus the EJB lifecycle, create, post-create and finder
 * callbacks. WfPayload_eok95k_Impl implements it, so each method here must exist on that final
 * class, either wrapped there or inherited from WfPayloadAuth. WfPayload_eok95k_LocalHomeImpl
 * calls getMethod on this interface to find the ejbCreate and ejbPostCreate methods it invokes, so
 * those signatures must stay in step with the home.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;

import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extending WLEnterpriseBean ties the bean to the container's bean interface as well as to this
 * list.
 */
public abstract interface WfPayload_eok95k_Intf extends WLEnterpriseBean
{
  /**
   * The business methods from here on are not overridden in WfPayload_eok95k_Impl, so their bodies
   * come from WfPayloadAuth or its ancestors. Every one of them can throw CMSException.
   */
  public abstract void addContent(ObjectId contentId)
    throws CMSException;

  public abstract void addContent(String name, ObjectId contentId)
    throws CMSException;

  public abstract int addNote(String note)
    throws CMSException;

  public abstract void addReferenceData(String name, String value)
    throws CMSException;

  public abstract void addSnapshotComment(ObjectId snapshotId, String comment)
    throws CMSException;

  public abstract void addSnapshotLabel(ObjectId snapshotId, String label)
    throws CMSException;

  public abstract void addTaxonomyAssociations(ObjectId[] ids, String name)
    throws CMSException;

  public abstract boolean canModifyTaxonomyAssociations()
    throws CMSException;

  /**
   * Snapshots are addressed in two ways throughout: by ObjectId or by String label, as with
   * deleteSnapshot and restoreSnapshot below.
   */
  public abstract ObjectId createLabelledSnapshot(String label)
    throws CMSException;

  public abstract ObjectId createLabelledSnapshot(String label, String comment)
    throws CMSException;

  public abstract ObjectId createSnapshot()
    throws CMSException;

  public abstract ObjectId createSnapshot(String comment)
    throws CMSException;

  public abstract void deleteSnapshot(ObjectId snapshotId)
    throws CMSException;

  public abstract void deleteSnapshot(String label)
    throws CMSException;

  /**
   * The lifecycle callbacks declared from here on match the wrappers in WfPayload_eok95k_Impl that
   * set a method-state code before delegating.
   */
  public abstract void ejbActivate();

  /**
   * Each ejbCreate returns the new bean's ObjectId. The local home's create methods pass the same
   * arguments to the matching ejbPostCreate overload.
   */
  public abstract ObjectId ejbCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException;

  /**
   * The local home resolves this method by name and the exact parameter list {WfPayloadBundle}.
   * Renaming it or changing its parameters makes that class fail to initialise.
   */
  public abstract ObjectId ejbCreate(WfPayloadBundle bundle)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(CMSObjectBundle bundle, boolean flag)
    throws CMSException, CreateException;

  /**
   * This is looked up with Boolean.TYPE, the primitive boolean. Changing the parameter to the
   * Boolean wrapper would make getMethod fail.
   */
  public abstract ObjectId ejbCreate(WfPayloadBundle bundle, boolean flag)
    throws CMSException, CreateException;

  public abstract ObjectId ejbCreate(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean flag)
    throws CMSException, CreateException;

  public abstract ObjectId ejbFindByPrimaryKey(ObjectId id)
    throws CMSException, FinderException;

  /**
   * Returns a single ObjectId, matching WfPayloadLocalHome.findByProcessId, which returns one
   * WfPayloadLocal.
   */
  public abstract ObjectId ejbFindByProcessId(WfId processId)
    throws CMSException, FinderException;

  public abstract void ejbLoad();

  public abstract void ejbPassivate();

  public abstract void ejbPostCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(WfPayloadBundle bundle)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(CMSObjectBundle bundle, boolean flag)
    throws CMSException, CreateException;

  /**
   * This is the post-create partner of ejbCreate(WfPayloadBundle, boolean). Both are resolved
   * together in the local home's static block.
   */
  public abstract void ejbPostCreate(WfPayloadBundle bundle, boolean flag)
    throws CMSException, CreateException;

  public abstract void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean flag)
    throws CMSException, CreateException;

  public abstract void ejbRemove()
    throws RemoveException;

  public abstract void ejbStore();

  public abstract void ensureNotLockedByAnotherUser()
    throws CMSException;

  public abstract CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
    throws CMSException;

  public abstract Capability[] getCapabilitiesForCurrentUser()
    throws CMSException;

  public abstract Capability[] getCapabilitiesForUser(String userName)
    throws CMSException;

  /**
   * getContent and getReferenceData return a raw Map, so callers must cast its keys and values
   * themselves.
   */
  public abstract Map getContent(String name)
    throws CMSException;

  public abstract ObjectId getId()
    throws CMSException;

  public abstract String getParameterName()
    throws CMSException;

  public abstract Map getReferenceData(String name)
    throws CMSException;

  /**
   * lock and unlock each take a single boolean, and ensureNotLockedByAnotherUser throws
   * CMSException instead of returning a result.
   */
  public abstract void lock(boolean flag)
    throws CMSException;

  /**
   * There are five objectUpdated overloads, separated only by their boolean,
   * ObjectChangeDescriptor and ObjectId parameters.
   */
  public abstract void objectUpdated()
    throws CMSException;

  public abstract void objectUpdated(boolean flag)
    throws CMSException;

  public abstract void objectUpdated(ObjectChangeDescriptor change)
    throws CMSException;

  public abstract void objectUpdated(boolean flag1, boolean flag2)
    throws CMSException;

  public abstract void objectUpdated(boolean flag1, boolean flag2, ObjectId id)
    throws CMSException;

  public abstract void remove(boolean flag)
    throws CMSException;

  public abstract void removeAllTaxonomyAssociations()
    throws CMSException;

  public abstract void removeContent(ObjectId contentId)
    throws CMSException;

  public abstract void removeNote(int index)
    throws CMSException;

  public abstract void removeReferenceData(String name)
    throws CMSException;

  public abstract void removeSnapshotLabel(String label)
    throws CMSException;

  public abstract void removeTaxonomyAssociations(ObjectId[] ids, String name)
    throws CMSException;

  public abstract void replaceNote(int index, String note)
    throws CMSException;

  /**
   * Both the ObjectId and the label forms of restoreSnapshot have an extra overload with a boolean
   * argument.
   */
  public abstract void restoreSnapshot(ObjectId snapshotId)
    throws CMSException;

  public abstract void restoreSnapshot(String label)
    throws CMSException;

  public abstract void restoreSnapshot(ObjectId snapshotId, boolean flag)
    throws CMSException;

  public abstract void restoreSnapshot(String label, boolean flag)
    throws CMSException;

  public abstract void setBundle(CMSObjectBundle bundle)
    throws CMSException;

  public abstract void setBundle(CMSObjectBundle bundle, boolean flag)
    throws CMSException;

  public abstract void setEntityContext(EntityContext context);

  public abstract void synchronize(boolean flag1, boolean flag2)
    throws CMSException;

  public abstract void unlock(boolean flag)
    throws CMSException;

  public abstract void unsetEntityContext();
}
