/*
 * Gives a record business methods that, when the record has a deployment type (a deployment type
 * id other than -1), pair each change with an automatic deployment job. Most mutating methods
 * build a deployment op, run the superclass change, then hand the op to AutoJobOps; create and the
 * remove methods instead check the deployment type before doing any deployment work. On any
 * failure they mark the environment rollback-only and rethrow a CMSException carrying a numbered
 * message. As an IDeployable, the record also supplies snapshot access and the ops used for
 * promotion, demotion and redeployment.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordItemProp;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordData;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

public class RecordBm extends RecordItemBm
   implements IDeployable {
   private static final ContextLogger logger = LoggingManager.getContextLogger(RecordBm.class);

   /**
    * Returns a fresh, uninitialized instance on every call; nothing is cached or shared between
    * callers.
    */
   public static RecordBm getInstance()
   {
      return new RecordBm();
   }
   /*
   * Creates an uninitialized record.
   */
   public RecordBm() {
      // The data object from RecordDb becomes mData, and getMyData casts it back, so mData must
      // always hold a RecordData.
      super(RecordDb.newDataObject()); 
   }
   private RecordData getMyData() {
      return (RecordData)mData;
   }
   public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException {
      return create(env,bundle,null);
   }

   /**
    * The capability check runs first, so a caller without CREATE_RECORD fails before anything is
    * written. A job is queued only when the new record's deployment type id is not -1.
    */
   public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException {
      if (logger.isDebugEnabled()) {
         logger.debug("create(bundle=" + bundle + ")");
	    }
	    AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_RECORD);

	    ObjectId retId = super.create(env,bundle,flags);
	    if (mData.getDeploymentTypeId() != -1) {
	       try {
	          IDeploymentOp op = getAutomaticCreateOp(env);
              AutoJobOps.create(env,op);
           }
           catch (Exception ex) {
              // A failed job also undoes the record creation done by the superclass in the same
              // transaction.
              env.setRollbackOnly();
              MsgObject mo;
		      mo = SBmMsg.getMsgObject("263");
		      throw CmsEx(mo,ex);
           }
         }
       return retId;
       }
   /**
    * The delete op is built before the superclass removal because RecordDeleteDepOp reads the
    * record's bundle in its constructor, so the job carries the bundle as it was before removal.
    * An exception from either step is wrapped in message 4, and rollback is forced only when
    * setRollbackOnEx is true.
    */
   public void logicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent)
      throws CMSException {

      try {
          if (mData.getDeploymentTypeId() != -1) { //Deployable
				IDeploymentOp op = new RecordDeleteDepOp(env, getIDeployable());
				AutoJobOps.delete(env, op);
          }
         super.logicalRemove(env,setRollbackOnEx,removeContent); 
      }
      catch (Exception ex) {
		 if (setRollbackOnEx) {
			    env.setRollbackOnly();
		 }
         MsgObject mo;
	 	 mo = SBmMsg.getMsgObject("4",getMyData().getId());
		 throw CmsEx(mo,ex);
      }
   } 
   /**
    * Follows the same order as logicalRemove: the delete job is built and queued while the record
    * still exists, then the superclass removes it.
    */
   public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent)
         throws CMSException {
          try {
              if (mData.getDeploymentTypeId() != -1) { //Deployable
    				IDeploymentOp op = new RecordDeleteDepOp(env, getIDeployable());
    				AutoJobOps.delete(env, op);
              }
             super.physicalRemove(env,setRollbackOnEx,removeContent); 
          }
          catch (Exception ex) {
		     if (setRollbackOnEx) {
			    env.setRollbackOnly();
  		     }
             MsgObject mo;
  		     mo = SBmMsg.getMsgObject("4",getMyData().getId());
		     throw CmsEx(mo,ex);
          }
      }
  
   /**
    * The update op is constructed before the bundle is applied and dispatched after it. There is
    * no deployment type check here, unlike in recordUpdated.
    */
   public void setBundle(Environ env, CMSObjectBundle bundle)
      throws CMSException {
      logger.debug("REDFLAG: setBundle ");
      if (logger.isDebugEnabled()) {
         logger.debug("setBundle for id " + mData.getId());
      }

      try {
         IDeploymentOp op = new  RecordAutoUpdateDepOp(env, getIDeployable());
         setBundleInternal(env, bundle);
         AutoJobOps.update(env,op);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("16", getMyData().getId());
         throw CmsEx(mo, ex);
      }
   }
   /**
    * Applies the bundle without any deployment job; objectUpdated calls it and dispatches its own
    * job once, after the whole change is stored.
    */
   private void setBundleInternal(Environ env, CMSObjectBundle bundle)
         throws CMSException 
   {
      if (logger.isDebugEnabled()) {
         logger.debug("setBundleInternal for id " + mData.getId());
      }
      super.setBundle(env, bundle);      
   }
   /**
    * The update op is built before the associations change and dispatched after it; a failure is
    * reported as message 209 with the record's id and name.
    */
   public void addTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
         throws CMSException {
          try {
             IDeploymentOp op = new RecordAutoUpdateDepOp(env, getIDeployable());
             super.addTaxonomyAssociations(env, catIds, label);
             AutoJobOps.update(env,op);
          }
          catch(Exception ex) {
             env.setRollbackOnly();
             MsgObject mo = null;
             mo = SBmMsg.getMsgObject("209", mData.getId(), mData.getName());
             throw CMSException.getOne(this, mo, ex);
          }
      }

    public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds, String label)
        throws CMSException {
         try {
            IDeploymentOp op = new RecordAutoUpdateDepOp(env, getIDeployable());
            super.removeTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env,op);
         }
         catch(Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = null;
            mo = SBmMsg.getMsgObject("209", mData.getId(), mData.getName());
            throw CMSException.getOne(this, mo, ex);
         }
      }

   /**
    * The op is always built before the superclass call, but it is dispatched only when the record
    * is deployable.
    */
   public void recordUpdated(Environ env,boolean checkRefsFrom,
         boolean checkRefsTo, ObjectId xmlFileId) throws CMSException {
     try {
		IDeploymentOp op = getAutomaticUpdateOp(env);
		super.recordUpdated(env, checkRefsFrom,
		    checkRefsTo, xmlFileId);
		if (mData.getDeploymentTypeId() != -1) { //Deployable
			AutoJobOps.update(env, op);
		}
     }
     catch (Exception ex) {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("298");
  		throw CMSException.getOne(this, mo, ex);
     }
   }
   /**
    * Applies a change descriptor as one stored write plus at most one deployment job. Every step
    * between turning database flushing off and the final store only changes mData in memory.
    */
   public void objectUpdated(Environ env,ObjectChangeDescriptor changeDescriptor)
         throws CMSException {
      logger.debug("objectUpdated: "+changeDescriptor.dump());
      try {
         IDeploymentOp deploymentOp = null;
         // The op is built before any change is applied; an ACL-only bundle leaves it null, and no
         // job is sent.
         if (bAutoDeploymentRequired(changeDescriptor)) {
            deploymentOp = getAutomaticUpdateOp(env);
         }
         // Flushing stays off until just before store, so the bundle, the XML update and the
         // counter changes reach the database together.
         mData.enableDbFlush(false);
         RecordBundle bundle;
         bundle = (RecordBundle)changeDescriptor.getBundle();
         if (bundle != null) {
            // The XML file id is dropped from the bundle so it is applied only through
            // recordUpdated, and only when the descriptor marks the XML dirty.
            bundle.remove(RecordItemProp.XML_FILE_ID);
            setBundleInternal(env,bundle);
         }
         if (changeDescriptor.bXmlDirty()) {
            super.recordUpdated(env,changeDescriptor.bCheckRefsFrom(),
               changeDescriptor.bCheckRefsTo(),changeDescriptor.getXmlFileId()); 
         }
         // The counters and the modification flag must change before store so that they are
         // written in the same flush.
         updateDeploymentDirty(changeDescriptor);
         updateObjectDirty(changeDescriptor);
         mData.enableDbFlush(true);
         mData.store(env);
         // A job goes out only if one was built at the start and the record is deployable.
         if (deploymentOp != null) {
		     if (mData.getDeploymentTypeId() != -1) {
		        logger.debug("dispatching autodeployment job");
		   	    AutoJobOps.update(env,deploymentOp);
		     }
         }
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("298");
         throw CMSException.getOne(this, mo, ex);
      }
   }
   /**
    * Counter 1 tracks bundle changes that affect deployment, and counter 2 tracks XML changes. For
    * example, a descriptor with dirty XML and a null bundle increments only counter 2.
    */
   private void updateDeploymentDirty(ObjectChangeDescriptor changeDescriptor) {
       if (bBundleDeploymentDirty(changeDescriptor.getBundle())) {
          mData.incPubModCount1();
       }
       if (changeDescriptor.bXmlDirty()) {
          mData.incPubModCount2();
       }
   } 
   /**
    * A null bundle is not deployment dirty. For example, a bundle whose only set flag is the ACL
    * gives a set-flag count of 1 and returns false; ACL plus name gives 2 and returns true.
    */
   private boolean bBundleDeploymentDirty(CMSObjectBundle bundle) {
      if (bundle == null) {
         return false;
      } 
      if (bundle.hasAcl()) 
      {
         // a bundle carrying only the acl is
	     // not considered deployment dirty.
	     if (bundle.getFlags().getSetFlagCount() == 1) {
	        return false;
	     }
      }
      // assume everything else in the bundle affects deployment
      return true;
   }
   /**
    * When the XML is dirty, nothing is done here. With no bundle, the mod count is set. A non-null
    * bundle leaves the flags as they are.
    */
   private void updateObjectDirty(ObjectChangeDescriptor changeDescriptor) {
      if (changeDescriptor.bXmlDirty()) {
         //don't reset modCount as it unmarks deployment dirty
         return;
      }
      if (changeDescriptor.getBundle() == null) {
         mData.getModFlags().setModCount();
         return;
      } 
   }
   /**
    * Differs from bBundleDeploymentDirty only for a null bundle: a descriptor with clean XML and
    * no bundle still returns true, so a job is built.
    */
   private boolean bAutoDeploymentRequired(ObjectChangeDescriptor changeDescriptor) {
      if (changeDescriptor.bXmlDirty()) {
         return true;
      }
      CMSObjectBundle bundle = changeDescriptor.getBundle();
      if (bundle == null) {
         return true;
      }
      if (bundle.hasAcl()) {
         // an acl-only change does not cause redeployment
         if (bundle.getFlags().getSetFlagCount() == 1) {
           return false;
         }
      }
      // assume everything else in the bundle affects deployment
      return true;
   }
   /**
    * The update op is built before the snapshot is restored and dispatched afterwards; a failure
    * reports message 108 with the snapshot id and the record id.
    */
   public void restoreSnapshot(Environ env, ObjectId snapshotId)
      throws CMSException {
      if (logger.isDebugEnabled()) {
         logger.debug("restoreSnapshot(snapshotId=" + snapshotId + ")");
      }
      try {
         IDeploymentOp op = getAutomaticUpdateOp(env);
         super.restoreSnapshot(env, snapshotId);
         AutoJobOps.update(env,op); 
      }
      catch (Exception ex) {
   		 env.setRollbackOnly();
   		 MsgObject mo;
   		 mo = SBmMsg.getMsgObject("108", snapshotId, getMyData().getId());
   		 throw CMSException.getOne(this, mo, ex);
      }
   }
   /**
    * Same sequence as restoring by id, but the snapshot is chosen by label name, and the label
    * appears in the failure message.
    */
   public void restoreSnapshot(Environ env, String labelName) throws CMSException {
      if (logger.isDebugEnabled()) {
         logger.debug("restoreSnapshot(labelName=" + labelName + ")");
      }
      try {
         IDeploymentOp op = getAutomaticUpdateOp(env);
		 super.restoreSnapshot(env,labelName);
		 AutoJobOps.update(env,op); 
      }
      catch (Exception ex) {
  		 env.setRollbackOnly();
  		 MsgObject mo;
  		 mo = SBmMsg.getMsgObject("108", labelName, getMyData().getId());
  		 throw CMSException.getOne(this, mo, ex);
      }
   }
   /*
    * Updates references and deployment counters, drops the content of the
    * matching deployment snapshot and stores the record in one flush.
    */
    
    public void synchronize(Environ env, boolean referencesDirty, 
    	    boolean deploymentDirty) throws CMSException {
    	    try {
    	       getMyData().enableDbFlush(false);
    	    	  
    	       // References are checked only in the "from" direction when referencesDirty is set;
    	       // no XML file id is passed.
    	       getMyData().recordUpdated(env, referencesDirty, false, null);
    	       // Both counters move together, so the pair identifies a new deployment state.
    	       if (deploymentDirty) {
    	          getMyData().incPubModCount1();
    	          getMyData().incPubModCount2();
    	       }
    	       // The lookup needs an exact match on the id and both counters. For example,
    	       // counters raised to 4 and 7 match only a snapshot recorded at 4/7; null means none
    	       // exists, and no content is removed.
    	       ObjectId snapId = ObjectSnapshotSetDao.
    	           getDeploymentSnapshotId(env, getMyData().getId(),
    	                getMyData().getPubModCount1(),
    	                getMyData().getPubModCount2());
    	       if (snapId != null) {
    	          getMyData().removeRecordContent(env, snapId);
    	       }
    	       getMyData().setLastModTime(new Date());
    	       getMyData().enableDbFlush(true);
    	       getMyData().store(env);
    	    }
    	    catch (Exception e) {
    	       env.setRollbackOnly();
    	       // The message arguments are the record's name and the string form of its id.
    	       String[] args = {mData.getName(), mData.getId().getId() };
    	       MsgObject mo = SBmMsg.getMsgObject("417", args);
    	          throw CMSException.getOne(this, mo, e);
    	    }
    	    
    	 }
    /**
     * The record is its own IDeployable, so every op below receives this same object.
     */
    public IDeployable getIDeployable() {
        return this;
     }
    /**
     * Stored as a PROMOTE snapshot with a fixed system comment; the id returned is the one
     * deletePromotionSnapshot expects.
     */
    public ObjectId createPromotionSnapshot(Environ env)
            throws SQLException, CMSException {
         return getMyData().saveSnapshot(env, SnapshotType.PROMOTE, "promotion snapshot created by system");
    }
     public void deletePromotionSnapshot(Environ env, ObjectId snapId)
         throws SQLException, CMSException {
            getMyData().removeSnapshot(env, snapId, SnapshotType.PROMOTE);
     }
     public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, CMSObjectBundleFlags flags)
           throws SQLException, CMSException {
           return getMyData().getSnapshotBundle(env, id, flags);
     }
     public CMSObjectType getContentType() {
          return getType();
     }
     public Date getLastModTime() {
           return getMyData().getLastModTime();
     }
    public int getModCount() {
           return getMyData().getModCount();
    }
    public IDeploymentOp getPromoteUpdateOp(Environ env,ObjectId prevSnapId)
        throws CMSException, SQLException {
        return new RecordUpdateDepOp(env,getIDeployable(),prevSnapId);
    }
    public IDeploymentOp getPromoteCreateOp(Environ env)
        throws CMSException, SQLException {
        return new RecordCreateDepOp(env,getIDeployable());
    }
    /**
     * The demote op reads its bundle from the previous snapshot, and its policy is changed from
     * the "Automatic" default to "Explicit".
     */
    public IDeploymentOp getDemoteOp(Environ env,ObjectId prevSnapId)
        throws CMSException, SQLException {
          RecordDeleteDepOp op;
          op = new RecordDeleteDepOp(env,getIDeployable(),prevSnapId);
          op.setDeploymentPolicy("Explicit");
          return op;
    }
    /**
     * RecordCreateDepOp sets "Explicit" in its constructor; this replaces it with "Resync" to mark
     * the job as a redeployment.
     */
    public IDeploymentOp getRedeployOp(Environ env) 
            throws CMSException,SQLException {
          RecordCreateDepOp op;
          op = new RecordCreateDepOp(env,getIDeployable());
          op.setDeploymentPolicy("Resync");
          return op;
    }
    public IDeploymentOp getAutomaticUpdateOp(Environ env) 
           throws SQLException, CMSException {
           return new RecordAutoUpdateDepOp(env,getIDeployable());
    }
    public IDeploymentOp getAutomaticCreateOp(Environ env) 
           throws SQLException, CMSException {
         return new RecordAutoCreateDepOp(env, getIDeployable());
    }   
    public IDeploymentOp getAutomaticDeleteOp(Environ env) 
          throws SQLException, CMSException {
       return new RecordDeleteDepOp(env, getIDeployable());
    }  
    public String getDeploymentTypeName(Environ env) throws SQLException, CMSException {
       return getDeploymentTypeString(env);
    }
    /**
     * The env argument is not used; -1 is the value the checks in this class treat as not
     * deployable.
     */
    public int getDeploymentTypeId(Environ env) throws SQLException,CMSException {
       return mData.getDeploymentTypeId();
    }
}
