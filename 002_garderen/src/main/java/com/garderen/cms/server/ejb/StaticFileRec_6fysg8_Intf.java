/*
 * Declares the full method set of the StaticFileRec entity bean: business operations, container
 * callbacks and the WLEnterpriseBean contract it extends. StaticFileRec_6fysg8_Impl implements it.
 * That class is final and defines only the callbacks and bookkeeping accessors, so every business
 * method listed here must come from StaticFileRecAuth or its superclasses.
 * StaticFileRec_6fysg8_LocalHomeImpl looks up its ejbCreate and ejbPostCreate methods by
 * reflection on this interface, so those signatures are tied to that class's static initializer.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface StaticFileRec_6fysg8_Intf extends WLEnterpriseBean {
   
   /**
    * The five objectUpdated overloads differ only in their arguments, from none up to two flags
    * and an ObjectId. Each can fail with CMSException, which callers must handle.
    */
   public void objectUpdated( ) throws CMSException;
   public void objectUpdated( boolean useConvertors )throws CMSException;
   public void objectUpdated( com.garderen.cms.client.common.ObjectChangeDescriptor descr ) throws CMSException;
   public void objectUpdated( boolean changeMetadata, boolean recomputeMetrics ) throws CMSException;
   public void objectUpdated( boolean checkForChanges, boolean recomputeMetrics, ObjectId userObjectId ) throws CMSException;
   /**
    * The two-argument form also carries the old and new ObjectId. Both overloads take the slot by
    * name as a String.
    */
   public void referenceUpdated( String slotName ) throws CMSException;
   public void referenceUpdated( String slotName, com.garderen.cms.client.common.ObjectId oldId, com.garderen.cms.client.common.ObjectId newId ) throws CMSException;
      
   /**
    * Takes two independent booleans, so callers choose each behaviour separately.
    */
   public void synchronize( boolean updateOverrides, boolean updateSnapshots ) throws CMSException;
   /**
    * Answers a yes or no question about a project ObjectId. Like the other business methods, it
    * reports failure through CMSException rather than a false result.
    */
   public boolean hasAncestor( ObjectId ancestorProjectId ) throws CMSException;
   
   /**
    * lock and unlock form a pair, each with a flag passed as given. Nothing in this interface
    * forces them to be called in order.
    */
   public void lock( boolean lockChildren ) throws CMSException;
   public void unlock( boolean unlockChildren ) throws CMSException;
      
   /**
    * The flags argument names exclusions for the returned bundle. The return type is the general
    * CMSObjectBundle, not StaticFileRecBundle.
    */
   public com.garderen.cms.client.common.CMSObjectBundle getBundle( CMSObjectBundleFlags userExclusions ) throws CMSException;      
   /**
    * Two setBundle overloads; the second adds a flag about snapshots.
    */
   public void setBundle( CMSObjectBundle newBundle ) throws CMSException;
   public void setBundle( CMSObjectBundle newBundle, boolean updateSnapshots ) throws CMSException;
      
   /**
    * Both methods return an array of Capability, one for the current user and one looked up by
    * login name string.
    */
   public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser() throws CMSException;
   public com.garderen.authz.client.Capability[] getCapabilitiesForUser( String loginName ) throws CMSException;
   
   /**
    * This remove takes a boolean and throws CMSException. It is separate from the container's
    * ejbRemove, which is declared below with RemoveException.
    */
   public void remove( boolean removeOverrides ) throws CMSException;
   
   public void detach() throws CMSException;
   
   /**
    * getId returns the ObjectId, the same type the create and finder callbacks return as the
    * primary key. getKey returns an Object array instead.
    */
   public com.garderen.cms.client.common.ObjectId getId() throws CMSException;   
   public Object[] getKey() throws CMSException;
   
   /**
    * Declared void, so any failure can only surface as a CMSException.
    */
   public void ensureNotLockedByAnotherUser() throws CMSException;
   /**
    * Repeats the callback signatures of StaticFileRec_6fysg8_Impl and adds note, snapshot and
    * taxonomy operations. The home's static initializer resolves the ejbCreate and ejbPostCreate
    * overloads for StaticFileRecBundle, with and without boolean, from here. Renaming or removing
    * them makes that lookup fail and stops the home class from loading. Snapshot restore and
    * delete each accept either an ObjectId or a String.
    */
   void ejbActivate(); void ejbPassivate(); void ejbRemove() throws javax.ejb.RemoveException; void setEntityContext(javax.ejb.EntityContext arg0); void unsetEntityContext(); void ejbPostCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; void ejbPostCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; void ejbStore(); void ejbLoad(); com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException; com.garderen.cms.client.common.ObjectId ejbFindByProjectPath(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException; com.garderen.cms.client.common.ObjectId ejbFindByPlacementPath(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException; com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException; int addNote(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; void replaceNote(int arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; void removeNote(int arg0) throws com.garderen.cms.client.common.CMSException; void addSnapshotLabel(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; void removeSnapshotLabel(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; void addSnapshotComment(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; com.garderen.cms.client.common.ObjectId createSnapshot() throws com.garderen.cms.client.common.CMSException; void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException; void restoreSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException; void restoreSnapshot(java.lang.String arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException; void deleteSnapshot(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException; void deleteSnapshot(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException; boolean canModifyTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException; void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException; void removeAllTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException; 
}
