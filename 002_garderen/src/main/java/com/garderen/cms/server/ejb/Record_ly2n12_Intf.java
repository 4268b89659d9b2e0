/*
 * Declares, in one interface that extends WLEnterpriseBean, the record bean's business operations,
 * its ejbCreate and ejbPostCreate overloads, its two finders and the seven entity lifecycle
 * callbacks. Record_ly2n12_Impl implements it, and Record_ly2n12_LocalHomeImpl resolves three
 * ejbCreate and ejbPostCreate pairs from it by exact name and parameter types while its own class
 * initializes. A signature here therefore has to stay in step with both classes. Every method
 * other than the lifecycle callbacks declares CMSException.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Methods are listed in alphabetical order with overloads kept together. The argN names carry
 * nothing beyond position, so overloads differ only by parameter types and count.
 */
public interface Record_ly2n12_Intf extends WLEnterpriseBean {
      public int addNote (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      public void addSnapshotComment (com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public void addSnapshotLabel (com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public void addTaxonomyAssociations (com.garderen.cms.client.common.ObjectId[] arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public boolean canModifyTaxonomyAssociations () throws com.garderen.cms.client.common.CMSException;
      /**
       * Snapshot creation has labelled and unlabelled forms that take zero, one or two Strings,
       * and each form returns an ObjectId.
       */
      public com.garderen.cms.client.common.ObjectId createLabelledSnapshot (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      public com.garderen.cms.client.common.ObjectId createLabelledSnapshot (java.lang.String arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public com.garderen.cms.client.common.ObjectId createSnapshot () throws com.garderen.cms.client.common.CMSException;
      public com.garderen.cms.client.common.ObjectId createSnapshot (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      /**
       * deleteSnapshot and restoreSnapshot each have an ObjectId overload and a String overload.
       * restoreSnapshot also adds a boolean to both of these.
       */
      public void deleteSnapshot (com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException;
      public void deleteSnapshot (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      public void detach () throws com.garderen.cms.client.common.CMSException;
      public void ejbActivate ();
      /**
       * Each ejbCreate overload returns the ObjectId key and has an ejbPostCreate with identical
       * parameters. If one side of a RecordBundle pair is renamed or retyped without the other,
       * the local home's reflective lookup fails and its class cannot initialize.
       */
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordBundle arg0, com.garderen.cms.client.common.RecordBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      /**
       * Both finders return only an ObjectId. The local home hands its descriptor to
       * EntityEJBLocalHome and casts what comes back to RecordLocal, so turning the key into a
       * local object happens in that superclass.
       */
      public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey (com.garderen.cms.client.common.ObjectId arg0)  throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException;
      public com.garderen.cms.client.common.ObjectId ejbFindByProjectPath (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException;
      /**
       * Apart from ejbRemove, the lifecycle callbacks declare no checked exceptions, so the Impl
       * wrappers around them can only let unchecked exceptions escape.
       */
      public void ejbLoad ();
      public void ejbPassivate ();
      public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public void ejbPostCreate (com.garderen.cms.client.common.RecordBundle arg0) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public void ejbPostCreate (com.garderen.cms.client.common.RecordBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      public void ejbPostCreate (com.garderen.cms.client.common.RecordBundle arg0, com.garderen.cms.client.common.RecordBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException;
      /**
       * This is separate from remove(boolean) further down, which is a business method throwing
       * CMSException. The local home's remove(Object) passes an ejbRemove descriptor to its
       * superclass instead.
       */
      public void ejbRemove () throws javax.ejb.RemoveException;
      public void ejbStore ();
      /**
       * Locking appears as three methods: this check with no arguments, and lock and unlock, each
       * taking a single boolean.
       */
      public void ensureNotLockedByAnotherUser () throws com.garderen.cms.client.common.CMSException;
      /**
       * getBundle takes a flags object and returns a CMSObjectBundle. setBundle has a one-argument
       * form and a form with an extra boolean.
       */
      public com.garderen.cms.client.common.CMSObjectBundle getBundle (com.garderen.cms.client.common.CMSObjectBundleFlags arg0) throws com.garderen.cms.client.common.CMSException;
      
      /**
       * Both methods return arrays of the authorization client's Capability: one takes no argument
       * and the other takes a String.
       */
      public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser() throws com.garderen.cms.client.common.CMSException;
      public com.garderen.authz.client.Capability[] getCapabilitiesForUser(String arg0) throws com.garderen.cms.client.common.CMSException;
      
      public com.garderen.cms.client.common.ObjectId getId () throws com.garderen.cms.client.common.CMSException;
      /**
       * getKey returns an Object array, while getId returns a single ObjectId.
       */
      public java.lang.Object[] getKey () throws com.garderen.cms.client.common.CMSException;
      public boolean hasAncestor (com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException;
      public void lock (boolean arg0) throws com.garderen.cms.client.common.CMSException;
      /**
       * objectUpdated has five overloads: no arguments, one or two booleans, two booleans plus an
       * ObjectId, or an ObjectChangeDescriptor.
       */
      public void objectUpdated (boolean arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException;
      public void objectUpdated (boolean arg0) throws com.garderen.cms.client.common.CMSException;
      public void objectUpdated () throws com.garderen.cms.client.common.CMSException;
      public void objectUpdated (com.garderen.cms.client.common.ObjectChangeDescriptor arg0) throws com.garderen.cms.client.common.CMSException;
      public void objectUpdated (boolean arg0, boolean arg1, com.garderen.cms.client.common.ObjectId arg2) throws com.garderen.cms.client.common.CMSException;
      /**
       * referenceUpdated takes either a String alone or a String with two ObjectIds.
       */
      public void referenceUpdated (java.lang.String arg0, com.garderen.cms.client.common.ObjectId arg1, com.garderen.cms.client.common.ObjectId arg2) throws com.garderen.cms.client.common.CMSException;
      public void referenceUpdated (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      public void remove (boolean arg0) throws com.garderen.cms.client.common.CMSException;
      public void removeAllTaxonomyAssociations () throws com.garderen.cms.client.common.CMSException;
      public void removeNote (int arg0) throws com.garderen.cms.client.common.CMSException;
      public void removeSnapshotLabel (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      /**
       * removeTaxonomyAssociations has the same parameter list as addTaxonomyAssociations: an
       * ObjectId array and a String.
       */
      public void removeTaxonomyAssociations (com.garderen.cms.client.common.ObjectId[] arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public void replaceNote (int arg0, java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
      public void restoreSnapshot (com.garderen.cms.client.common.ObjectId arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException;
      public void restoreSnapshot (com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException;
      public void restoreSnapshot (java.lang.String arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException;
      public void restoreSnapshot (java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
      public void setBundle (com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException;
      public void setBundle (com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException;
      public void setEntityContext (javax.ejb.EntityContext arg0);
      public void synchronize (boolean arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException;
      public void unlock (boolean arg0) throws com.garderen.cms.client.common.CMSException;
      public void unsetEntityContext ();
}
