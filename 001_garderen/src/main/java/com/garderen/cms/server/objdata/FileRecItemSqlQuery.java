/*
 * Builds the file-record part of a SQL query over file record items on top of RecordItemSqlQuery.
 * Each override handles only file-record properties or flags (placement path, file source id,
 * modification time, size) and hands everything else to the superclass. Columns come from the
 * table FileRecItemDao names for the query's snapshot setting, and its id column joins it to the
 * CMS object table. setReturns records in mReturns which file fields were requested, and
 * setBundleFromResults later reads only those from the result map, so setReturns must run before
 * results are loaded.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.FileRecItemBundleFlags;
import com.garderen.cms.client.common.FileRecItemProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileRecItemDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.Date;
import java.util.HashMap;

public class FileRecItemSqlQuery
    extends RecordItemSqlQuery
{	
	private static final String CLASS_NAME = "FileRecItemSqlQuery";
		
	//====================================================================
	// Members
	//====================================================================
	
	private FileRecItemBundleFlags mReturns;
	
	//====================================================================
	// Set up the return flags
	//====================================================================
    
    protected void setReturns( CMSObjectBundleFlags allReturns )
    {
    	// The caller's flags are cast to the file-record type and changed in place below.
    	FileRecItemBundleFlags returns = (FileRecItemBundleFlags)allReturns;
    	mReturns = new FileRecItemBundleFlags();
    	
    	if( returns.hasPlacementPath() )
    	{
    		mReturns.setPlacementPath();
    		// Each handled flag is cleared from the incoming flags so the superclass is given only
    		// the flags it still has to resolve; the caller's flags object loses these bits.
    		returns.clearPlacementPath();
    		this.addColumn( "placementPath",
    						FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
    	}
    	if( returns.hasFileSourceId() )
    	{
    		mReturns.setFileSourceId();
    		returns.clearFileSourceId();
    		this.addColumn( "fileSourceId",
    						FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
    	}    	
    	if( returns.hasFileModTime() )
    	{
    		mReturns.setFileModTime();
    		returns.clearFileModTime();
    		this.addColumn( "fileModTime",
    						FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
    	}    	
    	if( returns.hasFileSize() )
    	{
    		mReturns.setFileSize();
    		returns.clearFileSize();
    		this.addColumn( "fileSize",
    						FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
    	}    	
    	super.setReturns( returns );   	
    }
    
	//====================================================================
	// Set up orderBy term
	//====================================================================
    
    protected void setOrderBy( IObjectProp p )
    {
        // Properties of other types are ordered by the superclass; a FileRecItemProp value
        // matching none of the four cases adds no ORDER BY column.
        if( !( p instanceof FileRecItemProp ) )
        {
            super.setOrderBy( p );
            return;
        }
        FileRecItemProp ccProp = (FileRecItemProp)p;
        switch( ccProp.getValue() )
        {
	        case FileRecItemProp.PLACEMENT_PATH_VAL: // placement path
	        	addOrderByColumn( "placementPath",
	        					  FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
	            break;
	        case FileRecItemProp.FILE_SOURCE_ID_VAL: // file source id
	        	addOrderByColumn( "fileSourceId",
	        					  FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
	            break;
	        case FileRecItemProp.FILE_MOD_TIME_VAL: // file modification time
	        	addOrderByColumn( "fileModTime",
	        					  FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
	            break;
	        case FileRecItemProp.FILE_SIZE_VAL: // file size
	        	addOrderByColumn( "fileSize",
	        					  FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
	            break;
        }
    }
 
	//====================================================================
	// Set up where term
	//====================================================================
    
    protected void setWhereTerm( WhereTerm term )
    {
        IObjectProp p = term.getProp();
        // Same split as setOrderBy: non-file properties go to the superclass, and an unmatched
        // file property value adds no condition.
        if( !( p instanceof FileRecItemProp ) )
        {
            super.setWhereTerm( term );
            return;
        }
        FileRecItemProp ccProp = (FileRecItemProp)p;
        switch( ccProp.getValue() )
        {
	        case FileRecItemProp.PLACEMENT_PATH_VAL: // placement path
	        	addWhereTerm( "placementPath",
	        				  FileRecItemDao.getTableName( this.isSnapshotQuery() ),
	        					term );
	            break;
	        case FileRecItemProp.FILE_SOURCE_ID_VAL: // file source id
	        	addWhereTerm( "fileSourceId",
	        				  FileRecItemDao.getTableName( this.isSnapshotQuery() ),
	        					term );
	            break;
	        case FileRecItemProp.FILE_MOD_TIME_VAL: // file modification time
	        	addWhereTerm( "fileModTime",
	        				  FileRecItemDao.getTableName( this.isSnapshotQuery() ),
	        					term );
	            break;
	        case FileRecItemProp.FILE_SIZE_VAL: // file size
	        	addWhereTerm( "fileSize",
	        				  FileRecItemDao.getTableName( this.isSnapshotQuery() ),
					          term );
	            break;
        }
    }

	//====================================================================
	// Set up primary key column(s)
	//====================================================================
    
    protected void setPrimaryKey()
    {
        // The file table's id is the key; it is also the column joined to the CMS object table in
        // setJoins.
        addPrimaryKeyColumn( "id",
			   FileRecItemDao.getTableName( this.isSnapshotQuery() ) );
    }

	//====================================================================
	// Sets up the joins
	//====================================================================
    
    protected void setJoins( PropFlags allFlags, boolean initialized )
	{			
    	FileRecItemBundleFlags fiFlags = (FileRecItemBundleFlags)allFlags;
    	// The join from the file table's id to the CMS object table is added only when the
    	// incoming flag is false; the superclass is always called with true, whatever value came
    	// in.
    	if( !initialized )
    	{
    		this.addJoin( "id",
    					  CMSObjectDao.getTableName( this.isSnapshotQuery() ) );
    	}
		super.setJoins( allFlags, true );
	}

	//====================================================================
	// Load the bundle from the results
	//====================================================================
    
    protected void setBundleFromResults( FileRecItemBundle bundle,
								    	 HashMap results )
		throws CMSException
	{	
    	if( mReturns.hasPlacementPath() )
    	{
			// Result values are looked up by the column names added in setReturns and arrive as
			// strings.
			String path = (String)results.get( "placementPath" );
    		bundle.setPlacementPath( path );
    	}
    	if( mReturns.hasFileSourceId() )
    	{
    		bundle.setFileSourceId( new ObjectId( (String)results.get( "fileSourceId" ) ) );
    	}
    	if( mReturns.hasFileModTime() )
    	{
			String strTime = (String)results.get( "fileModTime" );
			long longTime = 0;
			// A null or empty time leaves 0, giving a Date at the epoch; a value like "1500"
			// becomes new Date(1500), 1500 ms after it, and a non-numeric value makes
			// Long.parseLong throw NumberFormatException.
			if( strTime != null && strTime.length() != 0 )
			{
				longTime = Long.parseLong( strTime );
			}
			bundle.setFileModTime( new Date( longTime ) );
    	}
    	if( mReturns.hasFileSize() )
    	{
			String strSize = (String)results.get( "fileSize" );
			long longSize = 0;
			// Same rule as the time: null or empty yields size 0, and text that is not a long
			// throws NumberFormatException.
			if( strSize != null && strSize.length() != 0 )
			{
				longSize = Long.parseLong( strSize );
			}
			bundle.setFileSize( longSize );
    	}    	
    	// The superclass fills its own fields into the same bundle after the file fields.
    	super.setBundleFromResults( bundle, results );   	    	
	} 
    
	protected CMSObjectBundle getBundleFromResults( HashMap results )
		throws CMSException
	{
		// The bundle is created here as the file-record type so both this class's and the
		// superclass's setters fill one object.
		FileRecItemBundle bundle = new FileRecItemBundle();
		setBundleFromResults( bundle, results );        
		return( bundle );
	}
}
