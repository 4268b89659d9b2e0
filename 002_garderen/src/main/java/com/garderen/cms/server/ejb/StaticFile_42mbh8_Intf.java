/*
 * Declares in one type every business and lifecycle method that StaticFile_42mbh8_Impl exposes:
 * snapshot and label management, locking, notes, taxonomy associations, capability queries, bundle
 * access, and the entity callbacks and finders. The Impl supplies the business methods through
 * what it inherits from StaticFileAuth and overrides only the callbacks and finders.
 * StaticFile_42mbh8_LocalHomeImpl looks up the ejbCreate and ejbPostCreate signatures declared
 * here by reflection when it loads, so renaming or retyping those declarations breaks that lookup.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface StaticFile_42mbh8_Intf extends WLEnterpriseBean
{
    /**
     * Snapshots are named in two ways across these methods, by ObjectId or by label string, and
     * deleteSnapshot and restoreSnapshot are overloaded for both.
     */
    void addSnapshotComment(ObjectId id, String comment) throws CMSException;
    
    void addSnapshotLabel(ObjectId id, String label) throws CMSException;
    
    /**
     * Labelled creation comes with and without a comment; createSnapshot has a comment-taking form
     * here and a no-argument form further down.
     */
    ObjectId createLabelledSnapshot(String label) throws CMSException;
    
    ObjectId createLabelledSnapshot(String label, String comment) throws CMSException;
    
    ObjectId createSnapshot(String comment) throws CMSException;
    
    void deleteSnapshot(ObjectId id) throws CMSException;
    
    void deleteSnapshot(String label) throws CMSException;
    
    boolean hasAncestor(ObjectId id) throws CMSException;
    
    /**
     * lock takes a flag for children, and remove and unlock take a matching includingChildren
     * flag.
     */
    void lock(boolean lockChildrenToo) throws CMSException;
    
    /**
     * objectUpdated has five overloads: no arguments, one or two boolean flags, two flags plus an
     * ObjectId, or a single ObjectChangeDescriptor.
     */
    void objectUpdated() throws CMSException;
    
    void objectUpdated(boolean enableNotification, boolean fireEvent, ObjectId objectId) throws CMSException;
    
    void objectUpdated(boolean enableNotification) throws CMSException;
    
    void objectUpdated(boolean enableNotification, boolean fireEvent) throws CMSException;
    
    void objectUpdated(ObjectChangeDescriptor objectChangeDescriptor) throws CMSException;
    
    void remove(boolean includingChildren) throws CMSException;
    
    void removeSnapshotLabel(String label) throws CMSException;
    
    /**
     * Each restore form can be called with an explicit overwrite flag or without one.
     */
    void restoreSnapshot(ObjectId id, boolean overwrite) throws CMSException;
    
    void restoreSnapshot(String label, boolean overwrite) throws CMSException;
    
    void restoreSnapshot(ObjectId id) throws CMSException;
    
    void restoreSnapshot(String label) throws CMSException;
    
    void synchronize(boolean overwrite, boolean descend) throws CMSException;
    
    void unlock(boolean includingChildren) throws CMSException;
    
    /**
     * Notes are addressed by int index: addNote returns an index, and removeNote and replaceNote
     * take one.
     */
    int addNote(String labelName) throws CMSException;
    
    boolean canModifyTaxonomyAssociations() throws CMSException;
    
    void removeNote(int index) throws CMSException;
    
    void replaceNote(int labelindex, String labelName) throws CMSException;
    
    /**
     * Capabilities come back as an array, either for the current user or for a named user.
     */
    Capability[] getCapabilitiesForCurrentUser() throws CMSException;
    
    Capability[] getCapabilitiesForUser(String userName) throws CMSException;
    
    void ensureNotLockedByAnotherUser() throws CMSException;
    
    /**
     * Taxonomy associations are added or removed as a batch of ObjectIds under one category
     * string; removeAllTaxonomyAssociations takes no category.
     */
    void addTaxonomyAssociations(ObjectId[] objectIds, String categoryPlid) throws CMSException;
    
    void removeTaxonomyAssociations(ObjectId[] objectIds, String categoryPlid) throws CMSException;
    
    void removeAllTaxonomyAssociations() throws CMSException;
    
    /**
     * The lifecycle, create and finder signatures from here to the last ejbCreate match the
     * wrappers in StaticFile_42mbh8_Impl one for one, and every ejbCreate has an ejbPostCreate
     * with the same parameters.
     */
    void setEntityContext(EntityContext arg0);
    
    void unsetEntityContext();
    
    void ejbActivate();
    
    void ejbLoad();
    
    void ejbPassivate();
    
    void ejbPostCreate(StaticFileBundle arg0) throws CMSException, CreateException;
    
    void ejbPostCreate(StaticFileBundle arg0, boolean arg1) throws CMSException, CreateException;
    
    void ejbPostCreate(CMSObjectBundle arg0, CMSObjectBundleFlags arg1, boolean arg2) throws CMSException, CreateException;
    
    void ejbPostCreate(CMSObjectBundle arg0) throws CMSException, CreateException;
    
    void ejbPostCreate(CMSObjectBundle arg0, boolean arg1) throws CMSException, CreateException;
    
    void ejbRemove() throws RemoveException;
    
    void ejbStore();
    
    ObjectId ejbCreate(StaticFileBundle arg0) throws CMSException, CreateException;
    
    ObjectId ejbCreate(StaticFileBundle arg0, boolean arg1) throws CMSException, CreateException;
    
    ObjectId ejbFindByPrimaryKey(ObjectId arg0) throws CMSException, FinderException;
    
    ObjectId ejbFindByProjectPath(String arg0) throws CMSException, FinderException;
    
    ObjectId ejbFindByPlacementPath(String arg0) throws CMSException, FinderException;
    
    ObjectId ejbCreate(CMSObjectBundle arg0, CMSObjectBundleFlags arg1, boolean arg2) throws CMSException, CreateException;
    
    ObjectId ejbCreate(CMSObjectBundle arg0) throws CMSException, CreateException;
    
    ObjectId ejbCreate(CMSObjectBundle arg0, boolean arg1) throws CMSException, CreateException;
    
    ObjectId createSnapshot() throws CMSException;
    
    ObjectId getId() throws CMSException;
    
    /**
     * setBundle comes with and without returnFullBundle, while getBundle takes
     * CMSObjectBundleFlags.
     */
    void setBundle(CMSObjectBundle bundle, boolean returnFullBundle) throws CMSException;
    
    void setBundle(CMSObjectBundle bundle) throws CMSException;
    
    CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException;
}
