/*
 * Business-object layer for record sources. Each instance wraps one RecordSourceData, held in the
 * inherited mData, and sends creation, lookup, snapshot restore, primary-key and
 * default-deployment-type calls either to it or to the static RecordSourceDb queries. Data and SQL
 * failures become a CMSException carrying a numbered message, and the mutating calls first mark
 * the transaction rollback-only. Ids returned by the inherited create, getId and createSnapshot
 * are re-wrapped with RecordSourceId.getOne, so callers always receive record-source ids.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/** RecordSourceBm -  Business Object Delegate
 *  for records source managing object
 *
 */
public class RecordSourceBm extends CMSObjectBm 
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RecordSourceBm.class);
  
  /** Creates a new RecordSourceBm. */
  public static RecordSourceBm getInstance()
  {
    // Returns a new instance on each call; nothing is cached or shared between callers.
    return new RecordSourceBm();
  }
  
  public RecordSourceBm()
  {
      // The empty data object from RecordSourceDb becomes mData, which getMyData later casts back
      // to RecordSourceData.
      super(RecordSourceDb.newDataObject());
  }

  /**
   * Create a RecordSource.
   * @param env signature
   * @param bundle specification of data to set
   * @return Id of new object
   */
  public ObjectId create(Environ env, CMSObjectBundle bundle)
	    throws CMSException 
  {
      // The capability check runs before any create work, so a caller without CREATE_RECORD_SOURCE
      // gets an exception and no object is made.
      AuthUtil.checkCapability(this, env, Capabilities.CREATE_RECORD_SOURCE);
      return (RecordSourceId.getOne(super.create(env, bundle)));
  } 

  private RecordSourceData getMyData()
  {
      // The cast holds as long as mData is the RecordSourceData set up by the constructor.
      return (RecordSourceData)mData;
  }
  
  public void refresh(Environ env) throws CMSException
  {
	  try 
	  {
		  getMyData().refresh(env);
	  }
	  catch(SQLException e) 
	  {
		  // Only SQLException is caught here, and unlike the mutating methods below, the
		  // transaction is not marked rollback-only.
		  MsgObject mo = SBmMsg.getMsgObject("366");
		  throw CMSException.getOne(this, mo, e);
	  }
  }
  
  public IDeployable getIDeployable()
  {
    // Returns null, so callers asking for a deployable view of a record source must handle its
    // absence.
    return null;
  }

  protected boolean existsInDb(Environ env, ObjectId id) throws SQLException
  {
      // Existence is tested by primary key through RecordSourceDb rather than by project path or
      // name.
      return RecordSourceDb.existsByPrimaryKey(env, id);
  }

    public ObjectId findIdByProjectPathInDb(Environ env,
					    String projectPath)
            throws SQLException, CMSException
  {
      return RecordSourceId.getOne(RecordSourceDb.
				   findIdByProjectPath(env, projectPath));
                                                        
  }

  public ObjectId findIdByName(Environ env, String name) throws CMSException
  {
    
    if(logger.isTraceEnabled())
        logger.trace("findIdByName(name="+name+")");
        
    try
    {
      // Any exception, not only SQLException, becomes a CMSException with message 203 naming the
      // looked-up name; rollback-only is not set.
      return RecordSourceId.getOne(RecordSourceDb.findIdByName(env, name));
    }
    catch  (Exception ex)
    {
	   MsgObject mo = SBmMsg.getMsgObject("203", name);
           throw CmsEx(mo, ex);
    }
    
  }
  
  //==========================================================
  // Version Control
  //==========================================================

  public void restoreSnapshot(Environ env, ObjectId snapshotId)
      throws CMSException {
    
     if(logger.isTraceEnabled())
        logger.trace("restoreSnapshot(snapshotId="+snapshotId+")");
   
   
    // The current bundle is loaded before the data object is moved to the snapshot; a failure in
    // either step sets rollback-only and reports message 108 with the snapshot id and this
    // object's id.
    try
    {
	    // load the current bundle
  	    getCurrentBundle(env);
  	    
  	    // positions the current object at the snapshot
  	    getMyData().restoreSnapshotById(env, snapshotId);  	                                  
    }
    catch (Exception ex)
    {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("108", 
                                      snapshotId,
                                      getMyData().getId());
        throw CMSException.getOne(this,mo, ex);
    }
   }

  public void restoreSnapshot(Environ env, String labelName)
      throws CMSException {
    
     if(logger.isTraceEnabled())
        logger.trace("restoreSnapshot(labelName="+labelName+")");
   
   
    // Follows the same steps as the id overload, but the snapshot is chosen by label, and the
    // label goes into message 108.
    try
    {
	    // load the current bundle
  	    getCurrentBundle(env);
  	    
  	    // positions the current object at the snapshot
  	    getMyData().restoreSnapshotByLabel(env, labelName);
    }
    catch (Exception ex)
    {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("108", 
                                      labelName,
                                      getMyData().getId());
        throw CMSException.getOne(this,mo, ex);
    }
   }
  
  //==========================================================
  // Behavior
  //==========================================================
   
public String[] getPrimaryKeys(Environ env) throws CMSException {
	try {
		// SQL failures become a CMSException without a message object.
		return getMyData().getPrimaryKeys(env);
	} catch(SQLException e) {
		throw CMSException.getOne(this, e);
	}
}

   
  public void addDefaultDeploymentType(Environ env,
                                       CMSObjectType objectType,
                                       String deploymentType,
                                       String dataSource)
    throws CMSException
  {
    try 
    {
	// On failure the transaction is marked rollback-only, and message 228 carries both the
	// deployment type and the data source.
	getMyData().addDefaultDeploymentType(env, objectType, 
						deploymentType, dataSource);
    }
    catch (Exception ex)
    {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("228", deploymentType,
                        dataSource);
	throw CmsEx(mo, ex);
    }
  }
  
  public void removeDefaultDeploymentType(Environ env,
					  CMSObjectType objectType,
                                          String dataSource)
    throws CMSException
   {
      try 
      {
	// Removal is keyed only by object type and data source; failures set rollback-only and report
	// message 229 with the data source.
	getMyData().removeDefaultDeploymentType(env, objectType, dataSource);
      }
      catch (Exception ex)
      {
        env.setRollbackOnly();
        MsgObject mo =  SBmMsg.getMsgObject("229",dataSource);
	 throw CmsEx(mo, ex);
      }
    }
    
   public ObjectId create(Environ env, CMSObjectBundle bundle, 
		  		  CMSObjectBundleFlags flags)
	throws CMSException
   {
      // Only re-wraps the id returned by the inherited create as a RecordSourceId.
      return(RecordSourceId.getOne(super.create(env, bundle, flags)));
   }
   
   public ObjectId getId(Environ env)
   {
       return(RecordSourceId.getOne(super.getId(env)));
   }
   
   public ObjectId createSnapshot(Environ env, SnapshotType snapshotType, String labelName, 
		String comment)
	throws CMSException
   {
	// The snapshot id from the inherited createSnapshot is re-wrapped as a RecordSourceId, as
	// getId does above.
	return(RecordSourceId.getOne(super.createSnapshot(env,snapshotType,labelName, comment)));
   }
}
