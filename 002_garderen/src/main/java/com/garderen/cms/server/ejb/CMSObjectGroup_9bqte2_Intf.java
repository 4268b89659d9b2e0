/*
 * Declares the bean-side contract that CMSObjectGroup_9bqte2_Impl fulfils. It covers the entity
 * lifecycle callbacks, five ejbCreate/ejbPostCreate pairs and two finders, plus the group's
 * business operations on member objects, notes, snapshots, locks and taxonomy associations. The
 * Impl's state-tracking wrappers implement the lifecycle, create and finder methods, while every
 * business method comes from CMSObjectGroupAuth by inheritance.
 * CMSObjectGroup_9bqte2_LocalHomeImpl looks up ejbCreate and ejbPostCreate on this interface by
 * reflection, so their names and parameter types must stay in step with that home.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface CMSObjectGroup_9bqte2_Intf
  extends WLEnterpriseBean
{
  /**
   * Each ejbCreate returns the new group's ObjectId key and has an ejbPostCreate below with the
   * same parameters. The overloads take either a CMSObjectGroupBundle or a general
   * CMSObjectBundle, optionally with flags and ignoreDefaultModels.
   */
  public abstract ObjectId ejbCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException;
  
  public abstract ObjectId ejbCreate(CMSObjectBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  /**
   * The local home resolves this signature and its boolean variant by reflection. Renaming either
   * one, or changing its parameter types, makes the home's static initializer throw
   * AssertionError.
   */
  public abstract ObjectId ejbCreate(CMSObjectGroupBundle bundle)
    throws CMSException, CreateException;
  
  public abstract ObjectId ejbCreate(CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  public abstract ObjectId ejbCreate(CMSObjectGroupBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  public abstract void setEntityContext(EntityContext context);
  
  public abstract void unsetEntityContext();
  
  public abstract void ejbActivate();
  
  public abstract void ejbPassivate();
  
  public abstract void ejbRemove()
    throws RemoveException;
  
  public abstract void ejbLoad();
  
  public abstract void ejbStore();
  
  /**
   * Finders return only the ObjectId key, whereas the local home's matching methods return a
   * CMSObjectGroupLocal obtained from its base class.
   */
  public abstract ObjectId ejbFindByPrimaryKey(ObjectId id)
    throws CMSException, FinderException;
  
  public abstract ObjectId ejbFindByName(String name)
    throws CMSException, FinderException;
  
  public abstract void ejbPostCreate(CMSObjectGroupBundle bundle)
    throws CMSException, CreateException;
  
  public abstract void ejbPostCreate(CMSObjectGroupBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  public abstract void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  public abstract void ejbPostCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException;
  
  public abstract void ejbPostCreate(CMSObjectBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException;
  
  /**
   * Business methods start here. Each one declares CMSException, and the Impl overrides none of
   * them.
   */
  public abstract int addNote(String note)
    throws CMSException;
  
  public abstract void addObject(ObjectId objectId)
    throws CMSException;
  
  /**
   * Array overloads sit alongside the single-id add and remove methods.
   */
  public abstract void addObjects(ObjectId[] objectIds)
    throws CMSException;
  
  public abstract void addSnapshotComment(ObjectId snapshotId, String comment)
    throws CMSException;
  
  public abstract void addSnapshotLabel(ObjectId snapshotId, String label)
    throws CMSException;
  
  public abstract void addTaxonomyAssociations(ObjectId[] categoryIds, String taxonomy)
    throws CMSException;
  
  public abstract boolean canModifyTaxonomyAssociations()
    throws CMSException;
  
  /**
   * Snapshot creation comes in four forms, with or without a label and with or without a comment,
   * and each returns the snapshot's ObjectId.
   */
  public abstract ObjectId createLabelledSnapshot(String label)
    throws CMSException;
  
  public abstract ObjectId createLabelledSnapshot(String label, String comment)
    throws CMSException;
  
  public abstract ObjectId createSnapshot()
    throws CMSException;
  
  public abstract ObjectId createSnapshot(String comment)
    throws CMSException;
  
  /**
   * Snapshots are addressed either by ObjectId or by label string, as the deleteSnapshot and
   * restoreSnapshot overloads show.
   */
  public abstract void deleteSnapshot(ObjectId snapshotId)
    throws CMSException;
  
  public abstract void deleteSnapshot(String label)
    throws CMSException;
  
  public abstract void ensureNotLockedByAnotherUser()
    throws CMSException;
  
  public abstract CMSObjectBundle getBundle(CMSObjectBundleFlags bundleFlags)
    throws CMSException;
  
  public abstract Capability[] getCapabilitiesForCurrentUser()
    throws CMSException;
  
  public abstract Capability[] getCapabilitiesForUser(String user)
    throws CMSException;
  
  public abstract ObjectId getId()
    throws CMSException;
  
  public abstract boolean hasObject(ObjectId objectId)
    throws CMSException;
  
  public abstract void lock(boolean flag)
    throws CMSException;
  
  /**
   * There are five objectUpdated overloads: one with no arguments, one with a change descriptor,
   * and three with one or two booleans, the last adding an ObjectId.
   */
  public abstract void objectUpdated()
    throws CMSException;
  
  public abstract void objectUpdated(ObjectChangeDescriptor changeDescriptor)
    throws CMSException;
  
  public abstract void objectUpdated(boolean flag)
    throws CMSException;
  
  public abstract void objectUpdated(boolean flag1, boolean flag2)
    throws CMSException;
  
  public abstract void objectUpdated(boolean flag1, boolean flag2, ObjectId objectId)
    throws CMSException;
  
  public abstract void remove(boolean flag)
    throws CMSException;
  
  public abstract void removeAllObjects()
    throws CMSException;
  
  public abstract void removeAllTaxonomyAssociations()
    throws CMSException;
  
  /**
   * removeNote and replaceNote address a note by int index, and addNote returns an int.
   */
  public abstract void removeNote(int index)
    throws CMSException;
  
  public abstract void removeObject(ObjectId objectId)
    throws CMSException;
  
  public abstract void removeObjects(ObjectId[] objectIds)
    throws CMSException;
  
  public abstract void removeSnapshotLabel(String label)
    throws CMSException;
  
  public abstract void removeTaxonomyAssociations(ObjectId[] categoryIds, String taxonomy)
    throws CMSException;
  
  public abstract void replaceNote(int index, String note)
    throws CMSException;
  
  public abstract void restoreSnapshot(ObjectId snapshotId)
    throws CMSException;
  
  public abstract void restoreSnapshot(String label)
    throws CMSException;
  
  public abstract void restoreSnapshot(ObjectId snapshotId, boolean flag)
    throws CMSException;
  
  public abstract void restoreSnapshot(String label, boolean flag)
    throws CMSException;
  
  /**
   * setBundle takes a plain CMSObjectBundle, with or without a boolean, while getBundle needs a
   * CMSObjectBundleFlags argument.
   */
  public abstract void setBundle(CMSObjectBundle bundle)
    throws CMSException;
  
  public abstract void setBundle(CMSObjectBundle bundle, boolean flag)
    throws CMSException;
  
  public abstract void synchronize(boolean flag1, boolean flag2)
    throws CMSException;
  
  public abstract void unlock(boolean flag)
    throws CMSException;
}
