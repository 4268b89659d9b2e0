package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;
import java.util.Date;

/**
 *  This interface is implemented for objects that are high-level
 *  deployable objects.
 */
public interface IDeployable
{
  /**
   * The id may depend on the environ passed.
   */
  public ObjectId getId(Environ env);
  public String getName(); // for reporting only
  public Date getLastModTime();
  public int getModCount();

  /**
   * Creates promotion snapshot of this IDeployable.
   * @param env The current CMS environ
   * @return ObjectId of the created snapshot
   */
  public ObjectId createPromotionSnapshot (Environ env)
      throws SQLException, CMSException;

  /**
   * Deletes the given promotion snapshot.
   */
  public void deletePromotionSnapshot(Environ env, ObjectId snapId)
      throws SQLException, CMSException;

  /**
   * Create a bundle for the given snapshot.
   * @return Bundle created
   */
  public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId snapId, 
       CMSObjectBundleFlags bundleFlags) 
      throws SQLException, CMSException;

  /**
   * Get content type of the deployed object.
   */
  public CMSObjectType getContentType();

  /**
   * Get deployment type name of the deployed object.
   */
  public String getDeploymentTypeName(Environ env)
  throws SQLException, CMSException;

  /**
   * Get deployment type id of the deployed object.
   */
  public int getDeploymentTypeId(Environ env)
  throws SQLException, CMSException;

  /**
   * Deletes an existing snapshot.
   */
  public void deleteSnapshot(Environ env, ObjectId snapId)
      throws CMSException;

  /**
   * Update and demote take the previous snapshot id. FileUpdateDepOp, for one, reads its old
   * bundle from that snapshot.
   */
  public IDeploymentOp getPromoteUpdateOp(Environ env, ObjectId prevSnapId)
      throws SQLException, CMSException;

  public IDeploymentOp getPromoteCreateOp(Environ env)
      throws SQLException, CMSException;

  public IDeploymentOp getDemoteOp(Environ env, ObjectId prevSnapId)
      throws SQLException, CMSException;

  /**
   * The automatic and redeploy factories take no snapshot id, so they work from the object's
   * current state.
   */
  public IDeploymentOp getAutomaticUpdateOp(Environ env)
      throws SQLException, CMSException;

  public IDeploymentOp getAutomaticCreateOp(Environ env)
      throws SQLException, CMSException;

  public IDeploymentOp getAutomaticDeleteOp(Environ env)
      throws SQLException, CMSException;
  
  public IDeploymentOp getRedeployOp(Environ env)
      throws SQLException, CMSException;

}
