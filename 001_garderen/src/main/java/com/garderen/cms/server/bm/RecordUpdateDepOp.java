package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.sql.SQLException;

/**
 * Deployment operation that updates a record already on the endpoint. It compares the previous
 * snapshot with the current one to decide whether content must be sent.
 */
public class RecordUpdateDepOp extends RecordContentDepOp
{
  private static final ContextLogger log = LoggingManager.getContextLogger( RecordUpdateDepOp.class );

  public RecordUpdateDepOp( Environ env, IDeployable depObj, ObjectId prevSnapId )
      throws CMSException, SQLException
  {
    super( env, depObj );

    // Get bundle for previous snapshot.
    CMSObjectBundle oldBundle = null;
    try
    {
      oldBundle = myDO().getSnapshotBundle( env, prevSnapId,
          getEndpointBundleFlags() );
    }
    catch ( CMSException e )
    {
      
      // Only a missing previous snapshot is tolerated. Any other error aborts construction.
      if ( CMSErrorCode.NOT_FOUND.equals( e.getErrorCode() ) )
      {
        // Falls back to the live object as the old bundle. Staleness is then ignored, so the
        // update is deployed without a real before/after comparison.
        log.warn( "Previous snapshot not found, possibly removed by synchronize." );

        // Get bundle for live object.
        oldBundle = myDO().getBundle( env, getEndpointBundleFlags() );

        // Assume we should perform deploy.
        setIgnoreStaleness( true );
      }
      else
      {
        throw e;
      }
    }
    // The old bundle is always set here: from the previous snapshot, or from the live object in
    // the fallback.
    setOldBundle( oldBundle );
    setDeploymentPolicy( "Explicit" );
  }

  public String getDeploymentCode()
  {
    return "update";
  }

  public CMSObjectBundle getNewBundle() throws CMSException, SQLException
  {
    // Loaded lazily and cached, so the snapshot bundle is read at most once per operation.
    if ( null == mNewBundle)
    {
      // Get bundle for this snapshot.
      mNewBundle = myDO().getSnapshotBundle( mEnv, getCurrentSnapshotId(),
          getEndpointBundleFlags() );
    }
    return mNewBundle;
  }

  //
  // methods to build DeployMsg
  //

  /**
   * This method builds content file needed by this deployment operation.
   * 
   * @return The content file or null if not needed by this deployment
   *         operation.
   */
  public File[] getEndpointMsgContentFile() throws CMSException, SQLException
  {
    // If binary content has been updated, send this and return.
    if ( getNewBundle().getPubModCount2() > getOldBundle().getPubModCount2()
        || bIgnoringStaleness() )
    {
      // Content is sent only when the binary publish count grew (for example 4 to 5) or when
      // staleness is being ignored. An equal count returns null and no content file is sent.
      return super.getEndpointMsgContentFile();
    }

    return null;
  }

}
