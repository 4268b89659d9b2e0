/*
 * Wraps one managed object's id and forwards each operation to the session that owns it. Every
 * method reads the id with getId, casts getSession to the javabean CMS, and calls the matching
 * session method with that id as the first argument. The session must therefore be a CMS, or the
 * cast fails before any remote call is made. Overloads that take a BulkRequest pass it through
 * unchanged, so the same operation can be queued as part of a bulk call. The constants give the
 * type code, the type and the length limits for this kind of object.
 */
package com.garderen.cms.client.javabean;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

/**
 * Base class for all CMS managed objects
 */
public class CMSObject extends ObjectIdWrapper implements java.io.Serializable
{
    /**
     * public constants
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";
    /**
     * TYPE_CODE and TYPE identify this class of object. Subclasses declare their own fields with
     * the same names, which hide these ones.
     */
    public static final String TYPE_CODE = "CMOB";
    public static CMSObjectType TYPE = CMSConstantsBase.CMSObject.TYPE;
    /**
     * Length limits for object fields; nothing in this class checks values against them.
     */
    public static final int MAX_CREATOR_LENGTH = 80;
    public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
    public static final int MAX_LAST_MODIFIER_LENGTH = 80;
    public static final int MAX_LOCK_OWNER_LENGTH = 80;
    public static final int MAX_NAME_LENGTH = 80;
    public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

    /**
     * Only subclasses and classes in this package can create instances. The id and session used by
     * every method come from the inherited getId and getSession.
     */
    protected CMSObject() {}

    /**
     * Returns the session as a CMS reference.
     */
    protected CMS getCMSObjectSession() throws java.rmi.RemoteException
    {
        // Each wrapper method calls this first, so a session that is not a CMS raises
        // ClassCastException on every operation.
        return (CMS)getSession();
    }

    /**
     * Deletes the object by id through the session. Only this overload and the BulkRequest one
     * declare RemoveException; the logicalDelete overloads do not.
     */
    public void remove() throws javax.ejb.RemoveException, CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteObject(getId());
    }

    public void remove(BulkRequest req) throws javax.ejb.RemoveException, CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteObject(getId(), req);
    }

    /**
     * The flag is passed straight to the session's deleteObject, which decides how a logical
     * delete differs from a full one.
     */
    public void remove(boolean logicalDelete) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteObject(getId(), logicalDelete);
    }

    public void remove(boolean logicalDelete, BulkRequest req) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteObject(getId(), logicalDelete, req);
    }

    /**
     * Returns whatever int the session's addNote gives back. removeNote and replaceNote take that
     * value together with this object's id to address the note.
     */
    public int addNote(java.lang.String text) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().addNote(getId(), text);
    }

    public void removeNote(int noteId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().removeNote(getId(), noteId);
    }

    public void replaceNote(int noteId, java.lang.String text) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().replaceNote(getId(), noteId, text);
    }

    /**
     * The snapshot is named by its own id, and this object's id is sent with it, so the session
     * receives both ids.
     */
    public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().addSnapshotComment(getId(), snapshotId, comment);
    }

    public void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().addSnapshotLabel(getId(), snapshotId, label);
    }

    /**
     * Takes only a label with no snapshot id, so the session resolves the label against this
     * object.
     */
    public void removeSnapshotLabel(java.lang.String label) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().removeSnapshotLabel(getId(), label);
    }

    /**
     * Returns the id of the new snapshot from the session. That id can then be passed to
     * deleteSnapshot or restoreSnapshot.
     */
    public ObjectId createLabelledSnapshot(String label, String comment) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().createLabelledSnapshot(getId(), label, comment);
    }

    public ObjectId createLabelledSnapshot(String label) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().createLabelledSnapshot(getId(), label);
    }

    public ObjectId createSnapshot(String comment) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().createSnapshot(getId(), comment);
    }

    public ObjectId createSnapshot() throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().createSnapshot(getId());
    }

    /**
     * A snapshot can be addressed either by the id returned when it was created or by its label.
     * Each form has its own overload here and in restoreSnapshot.
     */
    public void deleteSnapshot(ObjectId snapshotId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteSnapshot(getId(), snapshotId);
    }

    public void deleteSnapshot(String label) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().deleteSnapshot(getId(), label);
    }

    public void restoreSnapshot(ObjectId snapshotId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().restoreSnapshot(getId(), snapshotId);
    }

    public void restoreSnapshot(String label) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().restoreSnapshot(getId(), label);
    }

    /**
     * The suppressWorkflow flag is forwarded unchanged; the plain restoreSnapshot overloads send
     * no flag at all.
     */
    public void restoreSnapshot(ObjectId snapshotId, boolean suppressWorkflow) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().restoreSnapshot(getId(), snapshotId, suppressWorkflow);
    }

    public void restoreSnapshot(String label, boolean suppressWorkflow) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().restoreSnapshot(getId(), label, suppressWorkflow);
    }

    /**
     * The flags are passed through to the session, which decides what the returned bundle
     * contains.
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().getBundle(getId(), flags);
    }

    /**
     * Writes the bundle for this object's id through the session; the overload below also forwards
     * suppressWorkflow.
     */
    public void setBundle(CMSObjectBundle bundle) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().setBundle(getId(), bundle);
    }

    public void setBundle(CMSObjectBundle bundle, boolean suppressWorkflow) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().setBundle(getId(), bundle, suppressWorkflow);
    }

    /**
     * Capabilities are computed by the session for this object; the next method asks about a named
     * user instead of the current one.
     */
    public Capability[] getCapabilitiesForCurrentUser() throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().getCapabilitiesForCurrentUser(getId());
    }

    public Capability[] getCapabilitiesForUser(String userName) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().getCapabilitiesForUser(getId(), userName);
    }

    /**
     * The force flag is forwarded unchanged to lockObject, and unlock forwards its flag the same
     * way to unlockObject.
     */
    public void lock(boolean force) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().lockObject(getId(), force);
    }

    public void lock(boolean force, BulkRequest req) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().lockObject(getId(), force, req);
    }

    public void unlock(boolean force) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().unlockObject(getId(), force);
    }

    public void unlock(boolean force, BulkRequest req) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().unlockObject(getId(), force, req);
    }

    /**
     * Reports a change to this object through the session, with no flags; the overloads below add
     * flags, a file id or a change descriptor.
     */
    public void objectUpdated() throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().objectUpdated(getId());
    }

    public void objectUpdated(boolean suppressWorkflow) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().objectUpdated(getId(), suppressWorkflow);
    }

    /**
     * Both reference flags go to the session as given, for example (true, false) sends
     * checkRefsFrom true and checkRefsTo false.
     */
    public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().objectUpdated(getId(), checkRefsFrom, checkRefsTo);
    }

    public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().objectUpdated(getId(), checkRefsFrom, checkRefsTo, xmlFileId);
    }

    public void objectUpdated(ObjectChangeDescriptor descriptor) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectSession().objectUpdated(getId(), descriptor);
    }

    /**
     * Asks the session whether this object's taxonomy associations may be changed.
     */
    public boolean canModifyTaxonomyAssociations() throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectSession().canModifyTaxonomyAssociations(getId());
    }

    public void addTaxonomyAssociations(ObjectId[] categoryIds, String deploymentLabel)
        throws CMSException, java.rmi.RemoteException
    {
        // The session takes an array of target items, so this object's id is wrapped in a
        // one-element array, for example {id}. The other taxonomy methods below do the same.
        ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().addTaxonomyAssociations(targetItemIds, categoryIds, deploymentLabel);
    }

    public void addTaxonomyAssociations(ObjectId[] categoryIds, String deploymentLabel, BulkRequest req)
        throws CMSException, java.rmi.RemoteException
    {
        ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().addTaxonomyAssociations(targetItemIds, categoryIds, deploymentLabel, req);
    }

    public void removeTaxonomyAssociations(ObjectId[] categoryIds, String deploymentLabel)
        throws CMSException, java.rmi.RemoteException
    {
    ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().removeTaxonomyAssociations(targetItemIds, categoryIds, deploymentLabel);
    }

    public void removeTaxonomyAssociations(ObjectId[] categoryIds, String deploymentLabel, BulkRequest req)
        throws CMSException, java.rmi.RemoteException
    {
        ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().removeTaxonomyAssociations(targetItemIds, categoryIds, deploymentLabel, req);
    }

    /**
     * Sends only the one-element target array, without category ids or a deployment label.
     */
    public void removeAllTaxonomyAssociations()
        throws CMSException, java.rmi.RemoteException
    {
        ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().removeAllTaxonomyAssociations(targetItemIds);
    }

    public void removeAllTaxonomyAssociations(BulkRequest req)
        throws CMSException, java.rmi.RemoteException
    {
        ObjectId[] targetItemIds = {getId()};
        getCMSObjectSession().removeAllTaxonomyAssociations(targetItemIds, req);
    }

    /**
     * Synchronizes metadata of this object
     *
     * @param refs true to synchronize references in this object with it's content/xml
     * @param deployment true to to synchronize status information of the object's active deployments with the filesystem
     */
    public void synchronize(boolean refs, boolean deployment) throws CMSException, java.rmi.RemoteException
    {
        // Both flags are forwarded to the session along with this object's id.
        getCMSObjectSession().synchronize(getId(), refs, deployment);
    }
}
