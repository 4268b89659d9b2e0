/*
 * Declares every method the container may call on the bean instance. These are the entity
 * lifecycle callbacks, five ejbCreate/ejbPostCreate overload pairs, two finders returning ObjectId
 * keys, and business operations on notes, snapshots, scans, locks, taxonomy associations,
 * deployment types, bundles and capabilities. FileSource_va0imi_Impl implements it, overriding the
 * callbacks and inheriting the rest. The local home finds its FileSourceBundle create pair by
 * reflection on this type, so renaming a method or changing a parameter type here makes that
 * lookup fail when the class loads.
 */
package com.garderen.cms.server.ejb;

/**
 * Implementors must also satisfy every method of WLEnterpriseBean, besides the ones listed here.
 */
public interface FileSource_va0imi_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{
    /**
     * Adding takes a CMSObjectType and two Strings; removing, at 546, takes the type and only one
     * String.
     */
    public void addDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType arg0,java.lang.String arg1,java.lang.String arg2) throws com.garderen.cms.client.common.CMSException;

    /**
     * Returns an int; removeNote and replaceNote both take an int as their first argument.
     */
    public int addNote(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    /**
     * Comments and labels are attached with an ObjectId plus a String, while removeSnapshotLabel
     * takes only the String.
     */
    public void addSnapshotComment(com.garderen.cms.client.common.ObjectId arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    /**
     * Takes an array of ObjectIds with one String for the whole batch; removeTaxonomyAssociations
     * has the same shape, and removeAllTaxonomyAssociations takes nothing.
     */
    public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    public boolean canModifyTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException;

    /**
     * Two overloads taking one or two Strings; both return the new ObjectId.
     */
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    /**
     * The second createScan overload has two extra int parameters ahead of the long, so every
     * later argument shifts by two places. Java chooses between the two by arity (8 versus 10
     * arguments), so a call never matches both.
     */
    public void createScan(int arg0,int arg1,long arg2,java.lang.String arg3,boolean arg4,int arg5,java.lang.String[] arg6,java.lang.String arg7) throws com.garderen.cms.client.common.CMSException;

    public void createScan(int arg0,int arg1,int arg2,int arg3,long arg4,java.lang.String arg5,boolean arg6,int arg7,java.lang.String[] arg8,java.lang.String arg9) throws com.garderen.cms.client.common.CMSException;

    /**
     * Overloads with no argument and with one String; both return an ObjectId.
     */
    public com.garderen.cms.client.common.ObjectId createSnapshot() throws com.garderen.cms.client.common.CMSException;

    public com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    /**
     * Overloaded by ObjectId and by String, so a call written as deleteSnapshot(null) will not
     * compile because it is ambiguous; the caller must cast. restoreSnapshot has the same
     * property.
     */
    public void deleteSnapshot(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException;

    public void deleteSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    /**
     * Of the lifecycle callbacks (ejbActivate, ejbLoad, ejbPassivate, ejbStore, setEntityContext,
     * unsetEntityContext and ejbRemove), only ejbRemove declares a checked exception. Every other
     * method here declares CMSException.
     */
    public void ejbActivate() ;

    /**
     * Each ejbCreate returns the new entity's ObjectId and may throw CreateException as well as
     * CMSException; each has an ejbPostCreate with the same parameters below.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.FileSourceBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.FileSourceBundle arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0,com.garderen.cms.client.common.CMSObjectBundleFlags arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    /**
     * Both finders return a single ObjectId, not a collection.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByName(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException;

    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException;

    public void ejbLoad() ;

    public void ejbPassivate() ;

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public void ejbPostCreate(com.garderen.cms.client.common.FileSourceBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public void ejbPostCreate(com.garderen.cms.client.common.FileSourceBundle arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0,com.garderen.cms.client.common.CMSObjectBundleFlags arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;

    /**
     * Only RemoveException is declared, so a failure inside removal cannot surface as a
     * CMSException.
     */
    public void ejbRemove() throws javax.ejb.RemoveException;

    public void ejbStore() ;

    public void ensureNotLockedByAnotherUser() throws com.garderen.cms.client.common.CMSException;

    /**
     * Reads a bundle selected by CMSObjectBundleFlags; the setBundle overloads take a bundle
     * without flags.
     */
    public com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags arg0) throws com.garderen.cms.client.common.CMSException;

    /**
     * Both return arrays from the authz client package; one takes a user name as a String, the
     * other takes no argument.
     */
    public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser() throws com.garderen.cms.client.common.CMSException;

    public com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    public com.garderen.cms.client.common.ObjectId getId() throws com.garderen.cms.client.common.CMSException;

    /**
     * Returns a SchedOpBundle, a different type from the CMSObjectBundle that getBundle returns.
     */
    public com.garderen.cms.client.common.SchedOpBundle getScanBundle() throws com.garderen.cms.client.common.CMSException;

    /**
     * lock and unlock each take one boolean; ensureNotLockedByAnotherUser takes none and returns
     * nothing.
     */
    public void lock(boolean arg0) throws com.garderen.cms.client.common.CMSException;

    /**
     * Five objectUpdated overloads. A call with a null argument resolves to the
     * ObjectChangeDescriptor version, since no boolean overload can accept null.
     */
    public void objectUpdated() throws com.garderen.cms.client.common.CMSException;

    public void objectUpdated(boolean arg0) throws com.garderen.cms.client.common.CMSException;

    public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor arg0) throws com.garderen.cms.client.common.CMSException;

    public void objectUpdated(boolean arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException;

    public void objectUpdated(boolean arg0,boolean arg1,com.garderen.cms.client.common.ObjectId arg2) throws com.garderen.cms.client.common.CMSException;

    /**
     * Distinct from ejbRemove: takes a boolean, and declares CMSException rather than
     * RemoveException.
     */
    public void remove(boolean arg0) throws com.garderen.cms.client.common.CMSException;

    public void removeAllTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException;

    public void removeDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    public void removeNote(int arg0) throws com.garderen.cms.client.common.CMSException;

    public void removeScan() throws com.garderen.cms.client.common.CMSException;

    public void removeSnapshotLabel(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    public void replaceNote(int arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;

    /**
     * Four overloads, by ObjectId or String, each with or without a trailing boolean.
     */
    public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException;

    public void restoreSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;

    public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException;

    public void restoreSnapshot(java.lang.String arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException;

    public void setBundle(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException;

    public void setBundle(com.garderen.cms.client.common.CMSObjectBundle arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException;

    public void setEntityContext(javax.ejb.EntityContext arg0) ;

    /**
     * Takes two booleans in a fixed order; swapping them still compiles.
     */
    public void synchronize(boolean arg0,boolean arg1) throws com.garderen.cms.client.common.CMSException;

    public void unlock(boolean arg0) throws com.garderen.cms.client.common.CMSException;

    public void unsetEntityContext() ;

}
