/*
 * Declares the methods of the record-source bean class: entity lifecycle callbacks, five
 * ejbCreate/ejbPostCreate pairs, two finders, and business operations on snapshots, notes,
 * locking, taxonomy associations and bundles. RecordSource_rix4rk_Impl overrides only the
 * lifecycle, create and finder methods with state-tracking wrappers, so the business methods must
 * come from its superclass chain. RecordSource_rix4rk_LocalHomeImpl looks up two
 * create/post-create pairs here by reflection when it loads, so their names and parameter types
 * must stay exactly as declared.
 */
package com.garderen.cms.server.ejb;

public
        interface RecordSource_rix4rk_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{
    /**
     * Paired with removeDefaultDeploymentType, which takes the same object type and deployable
     * item type but no object name.
     */
    public void addDefaultDeploymentType (com.garderen.cms.client.common.CMSObjectType objectType, java.lang.String objectName, java.lang.String deployableItemType)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * Returns an int, while removeNote and replaceNote pick a note by an int noteNumber.
     */
    public int addNote (java.lang.String note)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * Snapshot creators return an ObjectId, the same type that the ObjectId forms of
     * deleteSnapshot and restoreSnapshot accept; the other forms take a label string.
     */
    public void addSnapshotComment (com.garderen.cms.client.common.ObjectId objectId, java.lang.String comment)
            throws com.garderen.cms.client.common.CMSException;
    public void addSnapshotLabel (com.garderen.cms.client.common.ObjectId objectId, java.lang.String label)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * addTaxonomyAssociations and removeTaxonomyAssociations share their parameters, an ObjectId
     * array and a pathRegEx string, while removeAllTaxonomyAssociations takes none.
     */
    public void addTaxonomyAssociations (com.garderen.cms.client.common.ObjectId[] oids, java.lang.String pathRegEx)
            throws com.garderen.cms.client.common.CMSException;
    public boolean canModifyTaxonomyAssociations ()
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot (java.lang.String label, java.lang.String comment)
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot (java.lang.String label)
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createSnapshot (java.lang.String comment)
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createSnapshot ()
            throws com.garderen.cms.client.common.CMSException;
    public void deleteSnapshot (com.garderen.cms.client.common.ObjectId objectId)
            throws com.garderen.cms.client.common.CMSException;
    public void deleteSnapshot (java.lang.String snapshotLabel)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * Lifecycle callbacks declare no checked exceptions except ejbRemove's RemoveException, and
     * Impl's overrides keep exactly these throws clauses.
     */
    public void ejbActivate ();
    /**
     * Each of the five ejbCreate overloads returns an ObjectId and has an ejbPostCreate below with
     * the same parameter list.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle cmsobjectbundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    /**
     * This overload and the single-argument RecordSourceBundle one are resolved with getMethod by
     * the local home's static initializer. Renaming either, or changing its parameters, makes that
     * class fail to initialize with an AssertionError.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordSourceBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordSourceBundle recordSourceBundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, com.garderen.cms.client.common.CMSObjectBundleFlags bundleFlags, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    /**
     * Finders return an ObjectId, while the local home's findByName and findByPrimaryKey return
     * RecordSourceLocal, cast from what its superclass yields.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByName (java.lang.String name)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.FinderException;
    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey (com.garderen.cms.client.common.ObjectId oid)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.FinderException;
    public void ejbLoad ();
    public void ejbPassivate ();
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    /**
     * Post-create counterparts of the two reflectively resolved creates, looked up with the same
     * parameter types: RecordSourceBundle alone, and RecordSourceBundle with boolean.
     */
    public void ejbPostCreate (com.garderen.cms.client.common.RecordSourceBundle recordSourceBundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public void ejbPostCreate (com.garderen.cms.client.common.RecordSourceBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, com.garderen.cms.client.common.CMSObjectBundleFlags bundleFlags, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException;
    public void ejbRemove ()
            throws javax.ejb.RemoveException;
    public void ejbStore ();
    public void ensureNotLockedByAnotherUser ()
            throws com.garderen.cms.client.common.CMSException;
    /**
     * The parameter named bundle is a CMSObjectBundleFlags, and the returned CMSObjectBundle is
     * the type setBundle takes.
     */
    public com.garderen.cms.client.common.CMSObjectBundle getBundle (com.garderen.cms.client.common.CMSObjectBundleFlags bundle)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * Capability arrays come either for the current caller or for an account named by a string.
     */
    public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser ()
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.authz.client.Capability[] getCapabilitiesForUser (java.lang.String acctname)
            throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId getId ()
            throws com.garderen.cms.client.common.CMSException;
    public java.lang.String[] getPrimaryKeys ()
            throws com.garderen.cms.client.common.CMSException;
    /**
     * lock and unlock take the same isByLegalAgreement flag. ensureNotLockedByAnotherUser returns
     * void, so any failure reaches the caller as a CMSException or an unchecked exception.
     */
    public void lock (boolean isByLegalAgreement)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * objectUpdated has five overloads that differ only in which of xmlOnly, notifyTransit, selfId
     * or an ObjectChangeDescriptor they take.
     */
    public void objectUpdated ()
            throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated (boolean notifyTransit)
            throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated (com.garderen.cms.client.common.ObjectChangeDescriptor changeDescriptor)
            throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated (boolean xmlOnly, boolean notifyTransit)
            throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated (boolean xmlOnly, boolean notifyTransit, com.garderen.cms.client.common.ObjectId selfId)
            throws com.garderen.cms.client.common.CMSException;
    public void refresh ()
            throws com.garderen.cms.client.common.CMSException;
    /**
     * A business method separate from the lifecycle ejbRemove, taking a deletePermanently flag.
     */
    public void remove (boolean deletePermanently)
            throws com.garderen.cms.client.common.CMSException;
    public void removeAllTaxonomyAssociations ()
            throws com.garderen.cms.client.common.CMSException;
    public void removeDefaultDeploymentType (com.garderen.cms.client.common.CMSObjectType cmsobjecttype, java.lang.String deployableItemType)
            throws com.garderen.cms.client.common.CMSException;
    public void removeNote (int noteNumber)
            throws com.garderen.cms.client.common.CMSException;
    public void removeSnapshotLabel (java.lang.String label)
            throws com.garderen.cms.client.common.CMSException;
    public void removeTaxonomyAssociations (com.garderen.cms.client.common.ObjectId[] oids, java.lang.String pathRegEx)
            throws com.garderen.cms.client.common.CMSException;
    public void replaceNote (int noteNumber, java.lang.String note)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * restoreSnapshot has four overloads: by ObjectId or by label, each with or without
     * stageAware.
     */
    public void restoreSnapshot (com.garderen.cms.client.common.ObjectId objectId)
            throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot (java.lang.String snapshotLabel, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot (java.lang.String snapshotLabel)
            throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot (com.garderen.cms.client.common.ObjectId objectId, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException;
    /**
     * The second form adds overrideNameModifiable.
     */
    public void setBundle (com.garderen.cms.client.common.CMSObjectBundle bundle)
            throws com.garderen.cms.client.common.CMSException;
    public void setBundle (com.garderen.cms.client.common.CMSObjectBundle bundle, boolean overrideNameModifiable)
            throws com.garderen.cms.client.common.CMSException;
    public void setEntityContext (javax.ejb.EntityContext ctx);
    public void unlock (boolean isByLegalAgreement)
            throws com.garderen.cms.client.common.CMSException;
    public void unsetEntityContext ();
    /**
     * Takes the xmlOnly flag also seen in objectUpdated and the stageAware flag also seen in the
     * create overloads.
     */
    public void synchronize (boolean xmlOnly,boolean stageAware)
            throws com.garderen.cms.client.common.CMSException;
}
