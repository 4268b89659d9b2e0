package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.TaxonomyData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Deployment operation for a taxonomy. The category hierarchy sent to the endpoint is built by the
 * TaxonomyPushMgr created here, according to the current deployment policy.
 */
public abstract class TaxonomyDepOp extends DeploymentOpBase
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyDepOp.class);

  /** 
  * A constructor.
  * @param env An environment object.
  * @param depObj An object that is being deployed.
  */        
  public TaxonomyDepOp(Environ env, IDeployable depObj)
  {
    super(env, depObj);
    // There is one push manager per operation. It keeps a reference to this op so it can read the
    // policy-dependent data, the current snapshot id and the category operation map.
    mTaxPushMgr = new TaxonomyPushMgr(mEnv, this);
  }

  /**
   * The default policy is "Automatic". Under it, the hierarchy is pushed only for a category
   * create or resync operation; see TaxonomyPushMgr.requirePushCats.
   */
  protected String mDepPolicy = "Automatic";

  /** 
  * Returns the policy being used to deploy the object.
  * @return String that is the deployment policy, e.g. "Automatic" or "Explicit".
  */
  public String getDeploymentPolicy()
  {
    return mDepPolicy;
  }

  protected TaxonomyBundleFlags mEpFlags = null;

  /** 
  * Returns the flags for specifying which fields of the object
  * need to be set into the message that will be transmitted to the endpoint.
  * @return A CMSObjectBundleFlags. 
  */
  public CMSObjectBundleFlags getEndpointBundleFlags()
  {
    // The flags are built on the first call and cached. Every later call returns the same object,
    // so a caller that changes it affects all later callers.
    if (mEpFlags == null) {
      mEpFlags = (TaxonomyBundleFlags)myData().newBundleFlags();
      mEpFlags.setId();
      mEpFlags.setObjectType();
      mEpFlags.setName();
      mEpFlags.setModCount();
      mEpFlags.setDeploymentType();
      mEpFlags.setSingleAssocMode();
      mEpFlags.setAssociationList();
      mEpFlags.setProjectPath();
      mEpFlags.setParentProjectId();
      mEpFlags.setDeploymentData();
      mEpFlags.setAdhocReferenceList();
      mEpFlags.setComputedReferenceList();
      mEpFlags.setHiddenComputedReferenceList();
    }
    return mEpFlags;
  }

  protected TaxonomyPushMgr mTaxPushMgr = null;

  /** 
  * Gets the content that will be sent in the message to the endpoint.
  * @return A byte array that can be null. 
  */
  public byte[] getEndpointMsgContent() throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
      logger.debug("getEndpointMsgContent() mDepPolicy="+mDepPolicy);
    
    // This is null when the policy does not require the hierarchy, or when the content is too
    // large for the message.
    byte[] bytes = mTaxPushMgr.getMsgContent(mDepPolicy);
    return bytes;
  }

  /** 
  * Gets the content that will be sent in those cases when the content needs to be
  * transmitted as a file instead of as a byte array.
  * @return A File array that can be null.
  */
  public File[] getEndpointMsgContentFile() throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
      logger.debug("getEndpointMsgContentFile() mDepPolicy="+mDepPolicy);
    
    // Only file-backed content is returned here. Content held in memory yields null.
    return mTaxPushMgr.getEndpointMsgContentFile(mDepPolicy);
  }

  /** 
  * Determines whether, after getting the content and message, the content files
  * should be deleted. The default is true, which means deletion will occur unless 
  * overriden in a subclass. 
  * @return A boolean, true if content file clean-up should happen, else false.
  */
  public boolean bCleanupContentFile() throws CMSException, SQLException
  {
    return true; // by default, delete the files
  }
  
  /** 
  * Determines whether the content being sent is so large that requires transmission as
  * separate file instead of within the message bean.
  * @return A boolean, true if large, else false.
  */
  public boolean bContentTransferRequired() throws CMSException, SQLException
  {
    // Always false under "Automatic". Under any other policy, the hierarchy is built on the first
    // call.
    return mTaxPushMgr.bContentTransferRequired(mDepPolicy);
  }

  /** 
  * Convenience method to convert mDO to the type of business manager
  * that is enclosing this object.
  * @return TaxonomyBm
  */
  protected TaxonomyBm myDO()
  {
    return (TaxonomyBm)mDO;
  }

  /** 
  * Convenience method to convert mDO to the type of business manager
  * that is enclosing this object and get the TaxonomyData.
  * @return TaxonomyData
  */
  protected TaxonomyData myData()
  {
    return (TaxonomyData)myDO().mData;
  }

  /** 
  * Sets the policy to be used to deploy the object.
  * @param policy String that is the deployment policy, e.g. "Automatic" or "Explicit".
  */
    protected void setDeploymentPolicy(String policy)
    {
      mDepPolicy = policy;
    }
  
  /**
   * Read by the push manager only under the "Automatic" policy, and only for the key
   * "category_operation". A null map means no hierarchy is pushed.
   */
  protected HashMap mCatOpElements = null;
  protected HashMap getCatOpElements()
  {
    return mCatOpElements;
  }
  

    
    
}
