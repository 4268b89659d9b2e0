package com.garderen.cms.server.bm;

import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;

/**
 * Utility Methods used by Deployment API implementation classes.
 */
public class DeploymentUtil
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( JobEngineConst.JE_LOGGING_CONTEXT+".DeploymentUtil" );

	/**
	 * Gets the deployable object for the specified object Id.
	 * @param sysEnv        system Environment info
	 * @param oid           id of the deployable object
	 * @return the deployable object.
	 **/
	public static IDeployable findDeployableObject( Environ sysEnv, ObjectId oid ) throws CMSException
	{
		// The object type picks the business object that loads the id; a null oid fails here.
		CMSObjectType type = oid.getObjectType();
		ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo( sysEnv,type );

		CMSObjectBm bm = ( CMSObjectBm )info.getBusinessObject();

		IDeployable toDeploy = bm.getIDeployable();
		// A null IDeployable means this object type cannot be deployed, which is reported as
		// NOT_SUPPORTED before anything is loaded.
		if( toDeploy == null )
		{
			MsgObject mo = SBmMsg.getMsgObject( "287", oid );
			throw CMSException.getOne( CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo );
		}
		else
		{
			// loads with the business object's default locking
			bm.load( sysEnv, oid );
			return toDeploy;
		}
	}

	/**
	 * Gets a list of deployable object for the specified object Id.
	 * @param sysEnv        system Environment info
	 * @param oidGroup      group of object Ids 
	 * @return array of deployable objects.
	 **/
	public static IDeployable[] findDeployableObject( Environ sysEnv, ObjectId oidGroup[] ) throws CMSException
	{
		// Results keep the input order; an empty array gives an empty result, and the first id
		// that fails aborts the whole group.
		IDeployable[] deployableGroup = new IDeployable[ oidGroup.length ];
		for( int i=0; i<oidGroup.length; i++ )
		{
			deployableGroup[i] = findDeployableObject( sysEnv, oidGroup[i] );
		}
		return deployableGroup;
	}
	/**
	 * Gets the deployable object for the specified object Id without 
	 * taking a lock.
	 * @param sysEnv        system Environment info
	 * @param oid           id of the deployable object
	 * @return the deployable object.
	 **/
	public static IDeployable findDeployableObjectWithoutLock( Environ sysEnv, ObjectId oid ) throws CMSException
	{
		CMSObjectType type = oid.getObjectType();
		ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo( sysEnv,type );
		
		CMSObjectBm bm = ( CMSObjectBm )info.getBusinessObject();
		
		IDeployable toDeploy = bm.getIDeployable();
		if( toDeploy == null )
		{
			MsgObject mo = SBmMsg.getMsgObject( "287", oid );
			throw CMSException.getOne( CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo );
		}
		else
		{
			// load without locking the data
			bm.setLockDataOnLoad( false );
			// The no-lock flag must be set before load, or the load takes the default locks.
			bm.load( sysEnv, oid );
			return toDeploy;
		}
	}

	/**
	 * Gets the deployable object for the specified object Id.
	 * <p>
	 * The caller must hold the given capability on the object's ACL.
	 * @param sysEnv        system Environment info
	 * @param oid           id of the deployable object
	 * @param cap           capability required for this operation
	 * @return the deployable object.  
	 **/
	public static IDeployable findCapableDeployableObject( Environ sysEnv, 
																						 ObjectId oid,
																						 Capability cap ) throws CMSException
	{
		CMSObjectType type = oid.getObjectType();
		ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo( sysEnv,type );

		CMSObjectBm bm = ( CMSObjectBm )info.getBusinessObject();

		IDeployable toDeploy = bm.getIDeployable();
		if( toDeploy == null )
		{
			MsgObject mo = SBmMsg.getMsgObject( "287", oid );
			throw CMSException.getOne( CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo );
		}
		else
		{
			// loads with the business object's default locking
			bm.load( sysEnv, oid);
			
			// The capability check runs after load because the ACL and id come from the loaded
			// object.
			try
			{
				Authz authz = CMSServerHomeFactory.getAuthz();
				ObjectId loadedId = bm.getId( sysEnv );
				authz.checkCapability( bm.getAcl( sysEnv ), 
															 cap,
															 ( loadedId == null ) ? null : loadedId.toString() );
				return toDeploy;  
			}
			catch( Throwable ae )
			{
				// Every failure here, including a denied capability, reaches the caller as a
				// CMSException.
				throw CMSException.getOne( DeploymentUtil.class, ae );
			}
		}
	}
	
	/**
	 * Gets a list of deployable object for the specified object Id.
	 * @param sysEnv        system Environment info
	 * @param oidGroup      group of object Ids 
	 * @return array of deployable objects.
	 **/
	public static IDeployable[] findCapableDeployableObject( Environ sysEnv, 
																													ObjectId oidGroup[], 
																													Capability cap ) throws CMSException
	{
		IDeployable[] deployableGroup = new IDeployable[ oidGroup.length ];
		for( int i=0; i<oidGroup.length; i++ )
		{
			// Every id must pass the same capability; the first denial aborts the group.
			deployableGroup[i] = findCapableDeployableObject( sysEnv, oidGroup[i], cap );
		}
		return deployableGroup;
	}
	
	/**
	 * Create a byte array from the file content.
	 * @return only if some data can be created out of the file. 
	 **/
	public static byte[] createFileByteArray( File file ) throws CMSException 
	{
		try
		{
			// The length is cast to int, so the file must be smaller than Integer.MAX_VALUE bytes.
			byte[] buf = new byte[ ( int )file.length() ];
			
			PersistentInputFile pif = new PersistentInputFile( file.getPath() );
			try
			{
				pif.read( buf, 0, ( int )file.length() );
			}
			finally
			{
				pif.close();
			}
			return buf;
		}
		catch( IOException ex )
		{
			throw CMSException.getOne( DeploymentUtil.class, ex );
		}
	}
	
	/**
	 * Determines if the content itself should be included in the deployment message or if 
	 * it should be a reference to the content.
	 *  
	 * It is disabled; no persistent data flows through messages.
	 * 
	 * @param fileByteCount  The size of the file.
	 * @return Whether the serialized object should send the content or not.
	 * @throws CMSException
	 */
	public static boolean sendContentInMessage( long fileByteCount ) throws CMSException
	{
		// Always false, whatever the size, so callers always send a reference to the content.
		return false;
	}
}
