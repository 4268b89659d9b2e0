package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CDSInfoDao;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.StageInfoDao;
import com.garderen.cms.server.dao.StageInfoRow;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides a cache of StageInfo name to id and id to name
 *
 */
public class StageIdMap
	extends VgnGlobalData
{
    public static final String MGMT_STAGE_NAME = "mgmt";
    public static final String MGMT_CDS_NAME = "mgmt";
    public static final String MGMT_EP_NAME = "mgmt";

    private final static ContextLogger logger = 
	LoggingManager.getContextLogger( StageIdMap.class );
    private final static String CLASS_NAME = "StageIdMap";

    // --------------------------------------------------------------------
    // Global (sort of) Data.

    // Maps from: StageName <--> ObjectId
    private static Map mName2IdMap = new HashMap();
    private static Map mId2NameMap = new HashMap();

    // Some shortcuts to often used Ids.

    private static ObjectId mgmtStageId = null;
    private static ObjectId mgmtCdsId = null;
    private static ObjectId mgmtEpId = null;

    // --------------------------------------------------------------------
    // Instance Data

    /**
     * The singleton instance
     */
    private static StageIdMap mInstance = new StageIdMap();

    // --------------------------------------------------------------------
    // Constructor

    /**
     * Singleton pattern
     */
    private StageIdMap() 
    {
    }

    public static void registerCache()
	
    {
	// These two keys must match the ones passed to validateLocalData and updateGlobalData, or
	// invalidation never reaches this cache.
	getInstance().register( "VCM", CLASS_NAME );
    }

    // --------------------------------------------------------------------
    // Static methods

    /**
     * Return the instance of StageIdMap
     */
    protected static StageIdMap getInstance()
    {
	return mInstance;
    }

    /**
     * Initialize global data
     */
    public void init()
    { 
	clearLocalCaches();
    }

    public void init( String data )
    { 
	init();
    }

    /**
     * clear local cache
     */
    private static void clearLocalCaches()
    {
	// Locks the same monitor as the getters, so no lookup sees one map cleared and the other still
	// full.
	synchronized( mInstance )
	{
	    mName2IdMap.clear();
	    mId2NameMap.clear();

	    // Note: Should we forget about mgmtStdXXXIds?
	}
    }

    /**
     * Returns the stage id's associated with a given stage name.
     * If the stage name is not bound to the specified database 
     * null is returned. 
     * @param env the db blob
     * @param stageName
     * @return the stage id associated with the stage name.
     * @throws SQLException in the event some db error occurs.
     */
    public static ObjectId getStageId( EnvironBase env, 
				       String stageName )
	throws SQLException
    {
	// This check runs outside the lock, and clearLocalCaches never resets mgmtStageId, so once the
	// mgmt id is known it is returned even after the maps are cleared.
	if (MGMT_STAGE_NAME.equals(stageName) && (mgmtStageId != null))
	    return mgmtStageId;

	try
	{
	    synchronized( mInstance )
	    {
		// Runs inside the lock and before either map is read, so a cache refresh cannot interleave
		// with the lookup.
		validateLocalData( "VCM", CLASS_NAME );

		// First see if we have the value locally.

		ObjectId stageId = (ObjectId)mName2IdMap.get( stageName );

		if (stageId == null)
		{
		    StageInfoRow stage = new StageInfoRow();

		    if (StageInfoDao.findByName( env, stage, stageName ))
		    {
			stageId = stage.getId();

			// Both maps are filled together so a later lookup in either direction hits. Only found
			// stages are cached, so an unknown name reaches the database on every call.
			mName2IdMap.put( stageName, stageId );
			mId2NameMap.put( stageId, stageName );

			if (MGMT_STAGE_NAME.equals(stageName))
			    mgmtStageId = stageId;
		    }
		}

		return stageId;
	    }
	}
	catch (VgnException ve)
	{
	    // Only the message is kept, so callers handle a single exception type.
	    throw new SQLException( ve.getMessage() );
	}
    }

    /**
     * Returns the stage name associated with a given stage id.
     * If the stage id is not bound to the specified database 
     * a null stage name is returned.
     * @param env the db blob
     * @param stageId the stage id associated with the stage name.
     * @throws SQLException in the event some db error occurs.
     */
    public static String getStageName( EnvironBase env, 
				       ObjectId stageId )
	throws SQLException
    {
	if ((mgmtStageId != null) && (mgmtStageId.equals( stageId )))
	    return MGMT_STAGE_NAME;

	try
	{
	    synchronized( mInstance )
	    {
		validateLocalData( "VCM", CLASS_NAME );

		// First see if we have the value locally.

		String stageName = (String)mId2NameMap.get( stageId );

		if (stageName == null)
		{
		    StageInfoRow stage = new StageInfoRow();

		    if (StageInfoDao.findById( env, stage, stageId ))
		    {
			stageName = stage.getName();

			mName2IdMap.put( stageName, stageId );
			mId2NameMap.put( stageId, stageName );

			if (MGMT_STAGE_NAME.equals(stageName))
			    mgmtStageId = stageId;
		    }
		}

		return stageName;
	    }
	}
	catch (VgnException ve)
	{
	    throw new SQLException( ve.getMessage() );
	}
    }

    public static void uncacheStage( ObjectId stageId )
	throws SQLException
    {
	// - delete every local reference to the stage
	// - tell everyone in the cluster to flush their caches

	try {
	    // stageId is not used here; the whole shared "VCM"/CLASS_NAME entry is invalidated.
	    updateGlobalData( "VCM", CLASS_NAME );
	}
	catch (VgnException ve) {
	    throw new SQLException( ve.getMessage() );
	}
    }

    public static ObjectId getMgmtStageId( EnvironBase env )
	throws SQLException
    {
	// A null result is not remembered, so a missing mgmt stage is looked up again on each call.
	if (mgmtStageId == null)
	{
	    mgmtStageId = getStageId( env, MGMT_STAGE_NAME );
	}

	return mgmtStageId;
    }

    public static ObjectId getMgmtCdsId( EnvironBase env )
	throws SQLException
    {
	if (mgmtCdsId == null)
	{
	    // This depends on the mgmt stage id, and the endpoint id depends on this one, so they
	    // resolve in that order.
	    mgmtCdsId = CDSInfoDao.findByStageIdAndName( env,  
			  getMgmtStageId( env ), MGMT_CDS_NAME );
	}

	return mgmtCdsId;
    }

    public static ObjectId getMgmtEpId( EnvironBase env )
	throws SQLException
    {
	if (mgmtEpId == null)
	{
	    mgmtEpId = EpInfoDao.findByCdsIdAndName( env,
			  getMgmtCdsId( env ), MGMT_EP_NAME );
	}

	return mgmtEpId;
    }

}
