/*
 * Turns a dispatched item into a serializable deployment message, and turns stored bytes back into
 * that message. For a dispatch item, getMessageEnvelope loads the deployable object without a lock
 * and chooses a promote-update, promote-create or demote op from which snapshot ids are set. It
 * then builds a header map and a DeploymentMsgBody from that op and wraps them, with the op's
 * content file paths, in a DeploymentMessageEnvelope. getBytesFromEnvelope serializes an envelope
 * for storage, and getEnvelopeFromBytes reads it back, converting blobs written as the older
 * MessageEnvelope. Content files travel only as absolute paths, and cleanup deletes them when the
 * op asked for that.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.deployment.DeployUtil;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper methods for building deployment messages of dispatched items.
 * 
 */
class DispatcherUtil
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( JobEngineConst.JE_LOGGING_CONTEXT+".DispatcherUtil" );
	
	

	/**
	 * Builds the body from the op's object id and its new and old bundles. Content bytes are never
	 * placed in the body: content data is null and transfer is off.
	 */
	public static DeploymentMsgBody getRequestBody( Environ env, IDeploymentOp op )
		throws CMSException, SQLException
	{
		DeploymentMsgBody body =
			new DeploymentMsgBody( op.getDeployableObjectId(),
			                       op.getNewBundle(),
			                       op.getOldBundle() );
			body.setContentData( null );
			body.setTransferContent( false );

			// Is the new bundle going to be accessed through a snapshot?
        body.setSnapshotUsed( op.bUsingSnapshot() );
			//we inform the receiver endpoint:
			
			op.addEndpointMsgBodyElements( body.getBodyMap() );
			// pass down the record source id if the bundle is a RecordItemBundle or StaticFileBundle

			CMSObjectBundle bundle = body.getNewBundle();

			// The record source id comes from the new bundle only when it is a RecordItemBundle or
			// a StaticFileBundle. Any other bundle, including null, sets it to null, because
			// instanceof is false for null.
			if (bundle instanceof RecordItemBundle)
				{ body.setRecordSourceId(((RecordItemBundle) bundle).getRecordSourceId()); }
       else if (bundle instanceof StaticFileBundle)
				{ body.setRecordSourceId(((StaticFileBundle) bundle).getRecordSourceId()); }
       else 
				{ body.setRecordSourceId(null); }
		
		return body;
	}
	
	/**
	 * Standard headers go in first and the op's own headers after them, so an op can overwrite a
	 * standard key. itemInfo may be null; then no snapshot or item-order headers are added.
	 */
	public static HashMap getRequestHeaders(IDeploymentOp op, JobEngineDao.SubJobDispatchItem itemInfo)
		throws CMSException, SQLException
	{		
		HashMap headers = new HashMap();
		headers.put( "vgnContentType",
		             DeployUtil.getContentTypeName( op.getContentType() ) );
		headers.put( "vgnContentId",
		             op.getDeployableObjectId().getId() );
		
		headers.put( "vgnContentDeploymentTypeName",
		             op.getDeploymentTypeName() );
		
		// The numeric type id is turned into a String by concatenating it with "".
		headers.put( "vgnContentDeploymentTypeId",
		             op.getDeploymentTypeId() + "" );  
		
		headers.put( "vgnDeploymentOperation",
		             op.getDeploymentCode() );
		headers.put( "vgnDeploymentPolicy",
		             op.getDeploymentPolicy() );	       
		op.addEndpointMsgHeaders( headers ); //lets the op add its own headers
		
		if( itemInfo != null )
		{
			ObjectId prevSnapId = itemInfo.getPreviousSnapShotId();
			ObjectId curSnapId = itemInfo.getCurrentSnapShotId();
			
			// The current snapshot id wins over the previous one. An update with both ids sends
			// the current id, a demote with only a previous id sends that id, and with neither set
			// no vgnContentSnapId header is added.
			if( curSnapId != null )
			{
				headers.put( "vgnContentSnapId",
				             curSnapId.getId() );
			}
			else if( prevSnapId != null )
			{
				headers.put( "vgnContentSnapId",
				             prevSnapId.getId() );
			}
			// The item order is sent as a decimal string, so order 3 becomes "3".
			headers.put( "vgnContentItemOrder",
			             Integer.toString( itemInfo.getItemOrder() ) );  
		}

		return headers;
	}
	
	       
	public static IDeployable getIDeployable( Environ env, JobEngineDao.SubJobDispatchItem itemInfo )
		throws CMSException
	{
		ObjectId itemId = itemInfo.getItemId();
		// Loads the object without locking its data, so building a message does not take a lock on
		// the item.
		return DeploymentUtil.findDeployableObjectWithoutLock( env, itemId );
	}
	
	/**
	 * Picks the op from which snapshot ids the item carries. With both set, it builds a
	 * promote-update op against the previous snapshot and stores both ids on it. With only the
	 * current id set, it builds a promote-create op. With only the previous id set, it builds a
	 * demote op. With neither set, it returns null.
	 */
	public static IDeploymentOp getExplicitDeploymentOp(Environ env, JobEngineDao.SubJobDispatchItem itemInfo, IDeployable depObj, boolean bForcedRoster )
		throws CMSException, SQLException
	{
		ObjectId prevSnapId = itemInfo.getPreviousSnapShotId();
		ObjectId curSnapId = itemInfo.getCurrentSnapShotId();

		IDeploymentOp op = null;
		if( (prevSnapId != null) & (curSnapId != null) )
		{
			op = depObj.getPromoteUpdateOp( env, prevSnapId );
			op.setPreviousSnapshotId( prevSnapId );
			op.setCurrentSnapshotId( curSnapId );
			/**
			 * A forced roster deployment ignores staleness of the op.
			 */
			if ( bForcedRoster )
			{
				// Only the update case looks at bForcedRoster; create and demote ops never get the
				// staleness flag.
				op.setIgnoreStaleness( true );
			}
		}
		else if ( (prevSnapId == null) & (curSnapId != null) )
		{
			op = depObj.getPromoteCreateOp( env );
			op.setCurrentSnapshotId( curSnapId );
		}
		else if ( (curSnapId == null) && (prevSnapId != null) )
		{
			op = depObj.getDemoteOp( env, prevSnapId );
		}
		else
		{
			// The op stays null here, and getMessageEnvelope then returns null for the item.
			logger.debug( "BOTH CURRENT & PREVIOUS SNAPSHOT ARE NULL" );
		}
		
		return op;
	}


	/**
	 * Older envelope form that getEnvelopeFromBytes still accepts and converts into a
	 * DeploymentMessageEnvelope. It keeps its content as a single path string.
	 */
	protected static class MessageEnvelope implements Serializable
	{
		DeploymentMsgBody body = null;
		Map header = null;
		String content = null;
		boolean bCleanupContent = false;
		ObjectId itemId = null;
		
		/**
		 * Stores the op's object id, one content file path and the cleanup flag. Any exception
		 * from the op's methods becomes an IllegalStateException that carries the original text.
		 */
		MessageEnvelope( IDeploymentOp op, Map header, DeploymentMsgBody body )
		{	
			this.body = body;
			this.header = header;
			
			try
			{
				if ( op != null )
				{
					// only the first content file is kept
					File[] files = op.getEndpointMsgContentFile();
					this.itemId = op.getDeployableObjectId();
					if ( (files != null) && (files.length>0) )
					{
						this.content = files[0].getAbsolutePath();
					}
					this.bCleanupContent = op.bCleanupContentFile();
				}
			}
			catch ( Exception ex )
			{
				throw new IllegalStateException( "Op method failure: " + ex.toString() );
			}
			
			if (logger.isDebugEnabled())
			{
				logger.debug( JobEngineConst.JE + "Computed Headers..." + header );
				logger.debug( JobEngineConst.JE + "New Bundle: " + body.getNewBundle().toString() );
				logger.debug( JobEngineConst.JE + "SnapshotFile: " + content );
			}
		}

		public Map getHeaders()
		{
			return this.header;
		}

		public ObjectId getItemId()
		{
			return this.itemId;
		}

		public DeploymentMsgBody getBody()
		{
			return this.body;
		}
		
		public File getContentFile() throws CMSException, SQLException
		{
			if ( this.content != null )
			{
				// Rebuilds a File from the stored path; returns null when no content file was
				// recorded.
				return new File( this.content );
			}
		 	return null;
		}
		
		/**
		 * Deletes the file only when the op asked for cleanup and a path exists. The exception
		 * built from a failure is not thrown, so cleanup does not pass errors to its caller.
		 */
		public void cleanup()
		{
			if ( this.bCleanupContent )
			{
				if (this.content != null)
				{
					try
					{
						if (logger.isDebugEnabled())
							logger.debug( "Deleting file: " + this.content  );

						File contentFile = new File( this.content );
						contentFile.delete();
					}
					catch ( Throwable t )
					{
						CMSException.getOne( this, t );
					}
				}
			}
		}
	}

	/**
	 * Serializable object that is persisted as the message into the work item.
	 */
	protected static class DeploymentMessageEnvelope implements Serializable
	{
		/**
		 * A fixed serialVersionUID lets stored blobs be deserialized as long as the serialized
		 * form stays compatible.
		 */
		static final long serialVersionUID = 231670426369218204L;
		/**
		 * The cleanup flag is a field of its own, outside mMsgContents, and is serialized along
		 * with the map.
		 */
		boolean bCleanupContent = false;
	
		private static final String HEADERS_KEY      = "headers";
		private static final String BODY_KEY         = "body";
		private static final String ITEMID_KEY       = "itemId";
		private static final String CONTENTFILES_KEY = "contentFiles";
		
		/**
		 * Holds every message part under the keys above. The item id and file paths are kept as
		 * Strings and turned back into ObjectId and File by the getters.
		 */
		private HashMap mMsgContents = new HashMap();
		/**
		 * Starts as true; only setLockAcquired changes it.
		 */
		private boolean mLockAcquired = true;
		
		/**
		 * Content file paths are recorded only when the op returns a non-null item id. Null
		 * entries keep their place, so files [a, null] become paths [pathA, null]. Exceptions from
		 * the op become an IllegalStateException.
		 */
		DeploymentMessageEnvelope( IDeploymentOp op, Map header, DeploymentMsgBody body )
		{	
			String[] contentFiles = null;
			this.mMsgContents.put( BODY_KEY, body );
			this.mMsgContents.put( HEADERS_KEY, header );
			
			try
			{
				if ( op != null )
				{
					File[] files = op.getEndpointMsgContentFile();
					ObjectId itemId = op.getDeployableObjectId();
					if ( itemId != null )
					{
						this.mMsgContents.put( ITEMID_KEY, itemId.toString() );
						if ( (files != null) && (files.length>0) )
						{
							contentFiles = new String[files.length];
							for ( int i = 0; i < files.length; i++ )
								contentFiles[i] = (files[i] != null) ? files[i].getAbsolutePath() : null;
							this.mMsgContents.put( CONTENTFILES_KEY, contentFiles );
						}
					}
					this.bCleanupContent = op.bCleanupContentFile();
				}
			}
			catch ( Exception ex )
			{
				throw new IllegalStateException( "Op method failure: " + ex.toString() );
			}
			if ( logger.isDebugEnabled() )
			{
				logger.debug( toString() );
			}
		}
		
		/**
		 * Copies the body, the headers and at most one content path from an old envelope. The item
		 * id and cleanup flag are not carried over, so getItemId returns null and cleanup deletes
		 * nothing.
		 */
		DeploymentMessageEnvelope( MessageEnvelope envelope )
		{	
			this.mMsgContents.put( BODY_KEY, envelope.getBody() );
			this.mMsgContents.put( HEADERS_KEY, envelope.getHeaders() );
			String[] contentFiles = null;
			
			try
			{
				File contentFile = envelope.getContentFile();
				if ( contentFile != null )
				{
					 contentFiles = new String[1];
					 contentFiles[0] = contentFile.getAbsolutePath();
				}
			}
			catch ( Exception ex )
			{
				throw new IllegalStateException( "Op method failure: " + ex.toString() );
			}
			if ( contentFiles != null)
			{
				this.mMsgContents.put( CONTENTFILES_KEY, contentFiles );
			}
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "Converted old style" + toString() );
			}
		}
		
		/**
		 * Lists the headers, the new bundle and each content path, printing "null" for missing
		 * entries. It calls toString on the body's new bundle, so it needs a body that has one.
		 */
		public String toString()
		{
		    StringBuffer strBuf = new StringBuffer( 1024 );
		    
		    strBuf.append( JobEngineConst.NL + "\t\tComputed Headers..." + getHeaders());
		    strBuf.append( JobEngineConst.NL + "\t\tNew Bundle: "        + getBody().getNewBundle().toString() );
		    
		    File[] contentFiles = getContentFiles();
		    if ( (contentFiles != null) && ( contentFiles.length > 0))
		    {
		    	for (int i = 0 ; i < contentFiles.length ; i++)
		    	{
		    		File f = contentFiles[i];
					if (f!=null)
					{
		    				strBuf.append( JobEngineConst.NL + "\t\tcontentFile "+i+" : "     +contentFiles[i].getAbsolutePath() );		    				
					}
					else
					{
						strBuf.append( JobEngineConst.NL + "\t\tcontentFile "+i+" : null" );		    				
					}
				}
		    }
		    return strBuf.toString();
		}

		public Map getHeaders()
		{
			return (Map) this.mMsgContents.get( HEADERS_KEY );
		}

		public ObjectId getItemId()
		{
			ObjectId itemId = null;
			String itemIdStr = (String) this.mMsgContents.get( ITEMID_KEY );
			if ( itemIdStr != null )
			{
				itemId = new ObjectId( itemIdStr );
			}
			return itemId;
		}

		public DeploymentMsgBody getBody()
		{
			return (DeploymentMsgBody) this.mMsgContents.get( BODY_KEY );
		}
		
		public File[] getContentFiles()
		{
			// Returns null, not an empty array, when no paths are stored; null path entries become
			// null Files.
			File[] files = null;
			String[] fileNames = (String[]) this.mMsgContents.get( CONTENTFILES_KEY );
			if ( (fileNames != null) && (fileNames.length > 0) )
			{
				files = new File[fileNames.length];
				for ( int i = 0; i < fileNames.length; i++ )
				{
					files[i] = (fileNames[i] != null) ? new File( fileNames[i] ) : null;
				}
			}
			return files;
		}
		
		public boolean isLockAcquired()
		{
			return mLockAcquired;
		}

		public void setLockAcquired( boolean lockAcquired )
		{
			mLockAcquired = lockAcquired;
		}

		/**
		 * When the cleanup flag is set, each non-null file is deleted on its own. A failure on one
		 * file is only logged at debug level, and the loop goes on with the next file.
		 */
		public void cleanup()
		{
			
			File[] contentFiles = getContentFiles();
			if ( this.bCleanupContent )
			{
				if ((contentFiles != null) && (contentFiles.length > 0))
				{
					for (int i = 0 ; i < contentFiles.length ; i++)
					{
						File contentFile = contentFiles[i];
						try
						{
							if (contentFile!=null)
							{
								if (logger.isDebugEnabled())
												logger.debug( "Deleting file: " + contentFile.getAbsolutePath() );
								contentFile.delete();
							}
						}
						catch ( Throwable t )
						{
						if (logger.isDebugEnabled())
							logger.debug(t, t);
						}
					}
				}
			}
		}
	}
	
	protected static DeploymentMessageEnvelope  getMessageEnvelope( Environ env, 
	                                                       JobEngineDao.SubJobDispatchItem itemInfo, 
	                                                       boolean bForcedRoster )
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled()) logger.debug( "Explicit Deployment Item: " + JobEngineConst.NL + itemInfo.toString() );
		IDeploymentOp op = null;
		// Returns null when no deployable object or no op is found. Otherwise the headers include
		// the item's snapshot id and order.
		IDeployable depObj = getIDeployable( env, itemInfo );
		if (depObj == null)
		{
			logger.debug( "A deployable object could not be obtained for: " + itemInfo );
			return null;
		}
		
		op = getExplicitDeploymentOp( env, itemInfo, depObj, bForcedRoster );
		if (op == null)
		{
			logger.debug( "Unable to obtain deployment op for  " + itemInfo );
			return null;
		}
		Map    headers = getRequestHeaders( op, itemInfo );
		DeploymentMsgBody body  = getRequestBody( env, op );
		return new DeploymentMessageEnvelope( op, headers, body );			
	}
	
	protected static DeploymentMessageEnvelope  getMessageEnvelope( Environ env, 
	                                                       IDeploymentOp op )
		throws CMSException, SQLException
	{
        // Used for an op that has no dispatch item, so its headers carry no snapshot id or item
        // order.
        Map    headers = getRequestHeaders( op, null );
		DeploymentMsgBody body  = getRequestBody( env, op );
		return new DeploymentMessageEnvelope( op, headers, body );			
	}

	/**
	* Converts a raw blob to a the <code>DeploymentMessageEnvelope</code>.
	* Old style <code>MessageEnvelope</code> blobs are converted.
	*
	* @throws CMSException If the blob cannot be read.
	* 
	* @return The converted envelope.
	*/
	public static DeploymentMessageEnvelope getEnvelopeFromBytes(byte[] bytes )
		throws CMSException
	{
		DeploymentMessageEnvelope msgEnvelope = null;
		
		// build the message envelope
		Object blobObj = CMSBigBytes.fromBLOBBytes( bytes );
		// Old-style blobs are converted; any other object is cast, so a blob of a different type
		// throws ClassCastException.
		if ( blobObj instanceof MessageEnvelope )
		{
			msgEnvelope = new DeploymentMessageEnvelope( (MessageEnvelope) blobObj );
		}
		else
		{
			msgEnvelope = (DeploymentMessageEnvelope) blobObj;
		}

		return msgEnvelope;
	}	

	/**
	* Creates the raw form of an envelope suitable for storage and transport.
	* 
	* @throws CMSException If the object cannot be converted.
	* 
	* @return The byte array representation.
	*/
	public static byte[] getBytesFromEnvelope(DeploymentMessageEnvelope envelope)
		throws CMSException
	{
		// Serializes the whole envelope in the form that getEnvelopeFromBytes reads back.
		return CMSBigBytes.toBLOBBytes( envelope );

	}
}
