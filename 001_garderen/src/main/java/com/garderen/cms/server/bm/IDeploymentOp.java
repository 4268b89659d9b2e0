/*
 * Describes one deployment operation on a deployable object, as returned by the promote, demote,
 * automatic and redeploy factory methods of IDeployable. An operation pairs an old bundle and a
 * new bundle, tied to previous and current snapshot ids. It supplies the headers, body elements
 * and content, as bytes or as files, of the message sent to an endpoint.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * IDeploymentOp - defines the interface for deployment
 * operations on a deployable object.
 */
public interface IDeploymentOp
{
  public IDeployable getDeployableObject();

  public void setPreviousSnapshotId(ObjectId prevSnapId);

  public void setCurrentSnapshotId(ObjectId snapId);

  public boolean bUsingSnapshot();

  public String getDeploymentPolicy();

  /**
   * The file update operation returns "update" here and always uses the "Explicit" deployment
   * policy.
   */
  public String getDeploymentCode();

  public CMSObjectType getContentType();

  public String getDeploymentTypeName()
  throws SQLException, CMSException;

  public String getDeploymentTypeId()
  throws SQLException, CMSException;

  public void addEndpointMsgHeaders(HashMap headers)
  throws CMSException, SQLException;

  public void addEndpointMsgBodyElements(HashMap bodyElements)
  throws CMSException, SQLException;

  public byte[] getEndpointMsgContent()
  throws CMSException, SQLException;

  public boolean bContentTransferRequired()
  throws CMSException, SQLException;

  /**
   * In the file update operation the new bundle is built on the first call from the current
   * snapshot with the endpoint bundle flags, then cached. Later changes to the current snapshot id
   * therefore do not rebuild it.
   */
  public CMSObjectBundle getNewBundle()
  throws CMSException, SQLException;

  public void setNewBundle(CMSObjectBundle bundle);

  public CMSObjectBundle getOldBundle();

  /**
   * The file update operation sets this in its constructor from the bundle of the previous
   * snapshot.
   */
  public void setOldBundle(CMSObjectBundle bundle);

  public CMSObjectBundleFlags getEndpointBundleFlags();

  public ObjectId getDeployableObjectId();

  public File[] getEndpointMsgContentFile()
  throws CMSException, SQLException;

  public boolean bCleanupContentFile()
  throws CMSException, SQLException;

  /** Tells whether deployment staleness checks are bypassed.
   *  
   *  @return <code>true</code> if the current deployment operation is
   *    one that wants to bypass the staleness checks.
   */
  public boolean bIgnoringStaleness();
  
  public void setIgnoreStaleness(boolean bIgnore);

}
