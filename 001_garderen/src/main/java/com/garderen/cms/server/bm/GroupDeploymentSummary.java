package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.IntRef;
import com.garderen.cms.client.msg.deployment.DeployUtil;
import com.garderen.cms.client.msg.deployment.DeploymentSummary;
import com.garderen.cms.client.msg.deployment.DeploymentTypeMap;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/** This class is essentially a DeploymentSummary with a groupId added,
 *  together with endpoint, deployment group and policy details.
 *  It also keeps counts of orphaned assets and snapshots.
 */
public class GroupDeploymentSummary extends DeploymentSummary implements Serializable
{

  // The generated object Id for the group.
  String mGroupId = null;
  
  // The deployment group name and ID.
  String mDGName = null;
  String mDGId = null;
  
  // The endpoint ID, if any.
  String mEndpointId = null;

  String mDepPolicy = null;
  // The group policy; "ordered" is reported when none is set.
  String mGroupPolicy = null;
  // The endpoint update policy in effect when the group summary is created.
  int mEpUpdatePolicy;
  // Lazily generated resync id.
  private String mResyncId = null;
  
  // This is the population of orphaned assets.
  int mOrphanAssetCount;
  // This is the population of orphaned snapshots.
  int mOrphanSnapshotCount;

  
  /**
   * Every constructor ends with a freshly generated group id.
   */
  public GroupDeploymentSummary() throws CMSException
  {
    ctorInit();
  }

  public GroupDeploymentSummary(DeploymentTypeMap typeMap) throws CMSException
  {
    super(typeMap);
    ctorInit();
  }

  /** Summarizes the given assets by content type and deployment type.
   */
  public GroupDeploymentSummary (Environ env, IDeployable[] assets) throws CMSException, SQLException
  {
    // A null assets array throws NullPointerException. The deployment type id is stored as its
    // decimal string, so 7 becomes "7". The group id is generated only after summarizing succeeds.
    for (int i = 0; i < assets.length; i++)
        // Pick up the CMS content type and the deployment type from the assets themselves.
        summarize(assets[i].getContentType(), assets[i].getDeploymentTypeName(env),
          "" + assets[i].getDeploymentTypeId(env));
    ctorInit();
  }

  protected void ctorInit() throws CMSException
  {
    mGroupId = genGroupId();
  }
  
  private String genGroupId() throws CMSException
  {
    return ObjectId.generateNew().toString();
  }
  
  public String getGroupId() { return mGroupId; }
  
  public void setEndpointId(String id) { mEndpointId = id; }
  public String getEndpointId() { return mEndpointId; }
  
  public void setDGName(String dgName) { mDGName = dgName; }
  public String getDGName() { return mDGName; }
  public void setDGId(String id) { mDGId = id; }
  public String getDGId() { return mDGId; }
  
  public void setDeploymentPolicy(String policy) { mDepPolicy = policy; }
  public String getDeploymentPolicy() { return mDepPolicy; }

  public void setGroupPolicy(String policy) { mGroupPolicy = policy; }
  /**
   * Never returns null: "ordered" stands in when no policy was set.
   */
  public String getGroupPolicy()
  { return (mGroupPolicy == null ? "ordered"
                                 : mGroupPolicy); }
  
  public void setEpUpdatePolicy(int updatePolicy)
  { mEpUpdatePolicy = updatePolicy; }
  public int getEpUpdatePolicy() { return mEpUpdatePolicy; }

  /**
   * This method creates the deploymentTypeMap for the merge operation,
   * resolving missing deployment type names or ids through the environ.
   * 
   * @param env The VCM environ
   * @return the deployment type map for the summarized asset types
   * @throws CMSException
   */
  public DeploymentTypeMap renderDeploymentTypeMap(Environ env)
      throws CMSException 
  {
    DeploymentTypeMap depTypeMap = new DeploymentTypeMap();
    // Walk through the entries and get out what one needs for the merge operation, ignoring the totalPopulation entry.
    for (Iterator it = getEntryKeys().iterator(); it.hasNext();)
    {
      String key = (String)it.next();
      // totalPopulation also counts orphans and names no asset type, so it has no place in the
      // type map.
      if ("totalPopulation".equals(key))
        continue;
      
      // We are dealing with genuine asset types. Fill in the slots that are needed in the map.
      // The key has the content type, at least.
      String[] assetTypePart = DeployUtil.parseAssetTypeString(key);      
      // Parts are content type, deployment type name and deployment type id string. When only the
      // content type is present, it is recorded without a deployment type.
      if (assetTypePart[1] == null && assetTypePart[2] == null)
      {
        // Set the content type only; no deployment type.
        depTypeMap.putContentType(assetTypePart[0]);
        continue;
      }
      if (assetTypePart[1] == null)
      {
        // Get the deployment type name.
        CMSObjectType contentType = DeployUtil.getContentTypeByName(assetTypePart[0]);
        // Throws NumberFormatException if the id part is not a decimal integer.
        int depTypeId = Integer.parseInt(assetTypePart[2]);
        assetTypePart[1] = CMSObjectDeploymentTypeMap.getDeploymentType(env,
            contentType, depTypeId);
      }
      else if (assetTypePart[2] == null)
      {
        // Get the deployment type ID code.
        CMSObjectType contentType = DeployUtil.getContentTypeByName(assetTypePart[0]);
        // Fills in the id from the name, so the map entry below always carries both.
        int depTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env,
            contentType, assetTypePart[1]);
        assetTypePart[2] = "" + depTypeId;
      }
      // Now put the full deployment type info into the map.
      depTypeMap.putDeploymentTypeInfo(
        assetTypePart[0], new DeploymentTypeInfo(assetTypePart[2], assetTypePart[1]) );
    }
    return depTypeMap;
  }// end renderDeploymentTypeMap

  /** This method creates a hashmap, keyed by the summary entry keys, holding the
   *  population count for each entry.
   *  @param env The VCM environ
   *  @return a HashMap of IntRefs for each entry key.
   */
  public HashMap renderCountMap(Environ env) throws CMSException
  {
    // Unlike renderDeploymentTypeMap, this keeps the totalPopulation entry.
    HashMap countMap = new HashMap();
    for (Iterator it = getEntryKeys().iterator(); it.hasNext();)
    {
      String key = (String)it.next();
      int assetTypeTotal = getAssetTypeTotal(key);
      countMap.put(key, new IntRef(assetTypeTotal));
    }
    return countMap;
  }
  
  /**
   * An orphan raises totalPopulation and its own counter, but no per-type entry.
   */
  public void orphanedAsset(ObjectId oid)
  {
    // Manage the summary population totals.
    incrementAssetTypeIndex("totalPopulation");
    mOrphanAssetCount++;
  }
  
  public void orphanedSnapshot(ObjectId snapId)
  {
    // Manage the summary population totals.
    incrementAssetTypeIndex("totalPopulation");
    mOrphanSnapshotCount++;
  }
  
  public int getOrphanAssetCount()
  { return mOrphanAssetCount; }
  
  public int getOrphanSnapshotCount()
  { return mOrphanSnapshotCount; }
  
  /**
   * Also clears both orphan counters. The group id is kept; resetGroupId makes a new one.
   */
  public void resetIndexCounts()
  {
    super.resetIndexCounts();
    mOrphanAssetCount = 0;
    mOrphanSnapshotCount = 0;
  }
  
  public void resetGroupId() throws CMSException
  {
    mGroupId = genGroupId();
  }

  public String getResyncId()
  {
    // Generated once and reused. If id generation fails, the current time in milliseconds is used
    // as a decimal string instead.
    if (mResyncId == null)
    {
      try
      {
        mResyncId = ObjectId.generateNew(mContentType).toString();
      }
      catch (CMSException e)
      {
        mResyncId = Long.toString(System.currentTimeMillis());
      }
    }
    return mResyncId;
  }

// END class GroupDeploymentSummary
}
