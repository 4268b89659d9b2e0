/*
 * Serves as the base for deployment operations on one deployable object. It holds the environment
 * and the object, the previous and current snapshot ids, the old and new object bundles, and a
 * staleness flag; the caller sets these through setters before the operation is used. Hooks for
 * message headers, body elements and content default to doing nothing or returning null or false,
 * so subclasses override only what their endpoint needs. The deployment type name is taken from
 * the new bundle on first request and cached, and the endpoint-interest test compares change flags
 * against the flags the subclass reports for its endpoint.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.PropFlags;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

public abstract class DeploymentOpBase implements IDeploymentOp
{
   protected Environ mEnv = null;
   protected IDeployable mDO = null;
   private ObjectId mPrevSnapId = null;
   private ObjectId mCurSnapId = null;
   protected CMSObjectBundle mNewBundle = null;
   private CMSObjectBundle mOldBundle = null;
   private boolean mIgnoreStaleness = false;
   private String mDeploymentTypeName = null;

   public DeploymentOpBase(Environ env, IDeployable depObj)
   {
      mEnv = env;
      mDO = depObj;
   }

   public IDeployable getDeployableObject()
   {
      return mDO;
   }

   public void setPreviousSnapshotId(ObjectId sId)
   {
      mPrevSnapId = sId;
   }

   public void setCurrentSnapshotId(ObjectId sId)
   {
      mCurSnapId = sId;
   }

   public CMSObjectBundle getNewBundle() throws CMSException, SQLException
   {
      return mNewBundle;
   }
 
   /**
    * override this method to clean up temp
    * files after getEndPointMsgContentFile,
    * default is to do nothing
    */

   public boolean bCleanupContentFile() throws CMSException, SQLException
   {
    return false;
   }

   
   public void setNewBundle(CMSObjectBundle bundle)
   {
      mNewBundle = bundle;
   }

   public CMSObjectBundle getOldBundle()
   {
      return mOldBundle;
   }

   public void setOldBundle(CMSObjectBundle bundle)
   {
      mOldBundle = bundle;
   }

   public CMSObjectType getContentType()
   {
      return mDO.getContentType();
   }

   /**
    * Gets the name of the deployment type of the object to be published
    *
    */
   public String getDeploymentTypeName() throws SQLException, CMSException
   {
       if (mDeploymentTypeName == null)
       {
           // Filled on first call through getNewBundle, which subclasses may override; a bundle
           // set later with setNewBundle does not change a name already cached, so the new bundle
           // must be in place before the first call.
           mDeploymentTypeName = getNewBundle().getDeploymentType();
       }

       return mDeploymentTypeName;

   }

   /**
    * Gets the id of the deployment type of the object to be published
    *
    */
   public String getDeploymentTypeId() throws SQLException, CMSException
   {
       // Prepending "" turns the looked-up id into a String; the lookup uses the content type and
       // the cached deployment type name.
       return
           "" +
           CMSObjectDeploymentTypeMap.getDeploymentTypeId
       (
           mEnv,
           mDO.getContentType(),
           getDeploymentTypeName()
       );
   }


   public ObjectId getDeployableObjectId()
   {
      // The id is read from the deployable object on each call, not stored here.
      return mDO.getId(mEnv);
   }

   public boolean bUsingSnapshot()
   {
      // Using a snapshot means only that a current snapshot id was set; the previous id plays no
      // part.
      return getCurrentSnapshotId() != null;
   }


   /**
    * Default is to do nothing.
    */
   public void addEndpointMsgHeaders(HashMap msgHeaders) throws CMSException, SQLException
   {
   }
   
   /**
    * Default is to do nothing.
   */
   public void addEndpointMsgBodyElements(HashMap bodyElements) throws CMSException, SQLException
   {
   }

   /**
    * override this method to add deployment information and
    * content to message body
    */
   public byte[] getEndpointMsgContent() throws CMSException, SQLException
   {
       return null;
   }

   /**
    * override this method to add deployment information and
    * content to message body
   */
   public File[] getEndpointMsgContentFile() throws CMSException, SQLException
   {

    return null;
   }

   public boolean bIgnoringStaleness()
   {
      return mIgnoreStaleness;
   }
 
   /**
    * override this method if content must be
    * transferred separately
    */

   public boolean bContentTransferRequired() throws CMSException, SQLException
   {
     return false;
   }

   public void setIgnoreStaleness(boolean b)
   {
      mIgnoreStaleness = b;
   }

   protected ObjectId getPreviousSnapshotId()
   {
      return mPrevSnapId;
   }

   protected ObjectId getCurrentSnapshotId()
   {
      return mCurSnapId;
   }

   protected boolean bEndpointInterestedInChange(PropFlags changeFlags)
   {
      CMSObjectBundleFlags epFlags = this.getEndpointBundleFlags();
      int count = changeFlags.getFlagCount();
      // Only bit positions both flag sets have are compared: with 5 change flags and 3 endpoint
      // flags, bits 0 to 2 are checked and any bit set in both returns true; zero flags on either
      // side returns false.
      count = Math.min(epFlags.getFlagCount(), count);
      for (int i = 0; i < count; i++)
      {
         if (changeFlags.getFlagBit(i) && epFlags.getFlagBit(i))
            return true;
      }
      return false;
   }

   // Logging
   //
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".DeploymentOpBase");

   protected void logDebug(String msg)
   {
      // The message string is built by the caller before this check, so only the output is skipped
      // when debug is off.
      if (logger.isDebugEnabled())
         logger.debug(msg);
   }

}
