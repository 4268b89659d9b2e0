/*
 * Runs content item queries and, when the publish status mode is CHANNEL, adds a publish status to
 * each channel association of each returned item. Only mapped results are enriched. Associations
 * are grouped by the site of their channel, which is looked up through the channel and site DAOs.
 * Then one identity-only query per site, split into chunks of up to 50 ids, fetches the status for
 * that site's items. The statuses are written into the association maps that the fetched results
 * already hold, so the list from fetchQueryResults is changed in place.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.query.ServerLogicQueryMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentItemSqlQuery extends ExtensibleObjectSqlQuery
{
    private static final ContextLogger logger = LoggingManager.getContextLogger( ContentItemSqlQuery.class );

    protected ContentItemSqlQuery( Query dbQuery, AsObjectRequestParameters params )
    {
        super( dbQuery, params );
    }
    
    protected List fetchQueryResults( int from, int to ) throws ApplicationException, ValidationException
    {
        // Fetch the base results
        List retval = super.fetchQueryResults( from, to );

        // if we need to fetch publish status for each of the channels where a content item
        // is associated
        if ( SystemRequest.PublishStatusMode.CHANNEL.equals( getPublishStatusMode() ) )
        {
            // Enriches the maps inside retval in place; the same list is returned.
            getPublishStatusForChannelAssociations( retval, from, to );
        }
        
        return retval;
    }

    protected void getPublishStatusForChannelAssociations( List retval, int from, int to )
        throws ApplicationException, ValidationException
    {
        if ( retval == null || retval.size() == 0 )
        {
            return;
        }

        // Full data objects are returned without publish status.
        if ( ! isMappedDataReturnMode() )
        {
            // not implemented for full data objects
            return;
        }

        // need to batch and group by site
        Map<ChannelRef, SiteRef> channelSite = new HashMap<>();
        // channelSite and siteRefName cache lookups for this page, so a channel or site that was
        // resolved once is not read again. siteMap groups associations by site name, then by item;
        // for example, an item with channels in sites S1 and S2 appears under both, each with only
        // its matching associations.
        Map<SiteRef, String> siteRefName = new HashMap<>();
        Map<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>> siteMap = new HashMap<>();
        
        for ( Iterator iter = retval.iterator(); iter.hasNext(); )
        {
        	Map<String, Object> curObject = (Map<String, Object>)iter.next();
            if ( curObject == null )
            {
                continue;
            }
            
            // Items without a content management id or without associations are skipped.
            ManagedObjectVCMRef ciRef = (ManagedObjectVCMRef)curObject.get( "contentManagementId" );
            if ( ciRef == null )
            {
                continue;
            }

            List<Map<String, Object>> channelAssocList = (List<Map<String, Object>>)curObject.get( "channelAssociations" );
            if ( channelAssocList == null || channelAssocList.size() == 0 )
            {
                continue;
            }

            for (Iterator<Map<String, Object>> iterator = channelAssocList.iterator(); iterator.hasNext();)
			{
				Map<String, Object> channelAssoc = iterator.next();

				ChannelRef channelRef = (ChannelRef)channelAssoc.get( "channelRef" );
				
	            SiteRef siteRef = (SiteRef)channelSite.get( channelRef );
	            if ( siteRef == null )
	            {
	                try
	                {
	                    siteRef = AsChannelDao.getSiteRef( channelRef );
	                }
	                catch ( SQLException e )
	                {
	                    // Database failures are wrapped in an ApplicationException with DB_ERROR;
	                    // the site name lookup below does the same.
	                    MsgObject mo = ServerLogicQueryMsg.getMsgObject( "1" );
	                    throw ApplicationException.getOne(
	                            ASErrorCode.DB_ERROR,
	                            AsObjectSqlQueryBase.class,
	                            mo,
	                            e );
	                }
	                // A channel with no site, or a site with no name, skips only this association.
	                // Nothing is cached in that case, so a later association naming the same
	                // channel or site looks it up again.
	                if ( siteRef == null )
	                {
	                    continue;
	                }
	                
	                //Store the channelRef -> siteRef relationship
	                channelSite.put( channelRef, siteRef );
	            }
	            
	            String siteName = (String)siteRefName.get( siteRef );
	            if ( siteName == null )
	            {
	                try
	                {
	                    siteName = SiteDao.getNameFromId( siteRef );
	                }
	                catch ( SQLException e )
	                {
	                    MsgObject mo = ServerLogicQueryMsg.getMsgObject( "1" );
	                    throw ApplicationException.getOne(
	                            ASErrorCode.DB_ERROR,
	                            AsObjectSqlQueryBase.class,
	                            mo,
	                            e );
	                }
	                if ( siteName == null || siteName.length() <= 0 )
	                {
	                    continue;
	                }
	                
	                //Store the siteRef -> siteName relationship
	                siteRefName.put( siteRef, siteName );
	            }
	            
            
                //Now we finally have the siteName!!  
                //We can finally store the ciRef -> channelAssoc map!
                
                //First get the itemsList
                Map<ManagedObjectVCMRef, List<Map<String, Object>>> siteItemsMap = (Map<ManagedObjectVCMRef, List<Map<String, Object>>>)siteMap.get( siteName );
                // The nested maps are created on first need for each site and each item.
                if ( siteItemsMap == null )
                {
                    siteItemsMap = new HashMap<>();
                    siteMap.put( siteName, siteItemsMap );
                }
                
                //Now put the channelAssoc in the bucket
                List<Map<String, Object>> channelAssocList1 = (List<Map<String, Object>>)siteItemsMap.get( ciRef );
                if ( channelAssocList1 == null )
                {
                    channelAssocList1 = new ArrayList<>();
                    siteItemsMap.put( ciRef, channelAssocList1 );
                }
                // The association map itself is stored, not copied, so writing to it later updates
                // the item held in retval.
                channelAssocList1.add( channelAssoc );
            }
        }

        // fetch the publish status per site
        for ( Iterator iter = siteMap.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>> e = (Map.Entry<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>>)iter.next();
            String siteName = (String)e.getKey();
            Map<ManagedObjectVCMRef, List<Map<String, Object>>> siteItemsMap = (Map<ManagedObjectVCMRef, List<Map<String, Object>>>)e.getValue();
            if ( siteItemsMap == null || siteItemsMap.size() == 0 )
            {
                continue;
            }
            
            Set<ManagedObjectVCMRef> itemIdSet = siteItemsMap.keySet();
            // All of the site's item ids go into one call, and getPublishStatusForSite splits them
            // into chunks.
            ManagedObjectVCMRef[] itemIds = itemIdSet.toArray( new ManagedObjectVCMRef[0] );

            List statusItems = getPublishStatusForSite( itemIds, siteName );
            
            for ( Iterator iter2 = statusItems.iterator(); iter2.hasNext(); )
            {
            	Map<String, Object> curObject2 = (Map<String, Object>)iter2.next();
                if ( curObject2 == null )
                {
                    continue;
                }

                ManagedObjectVCMRef ciRef = (ManagedObjectVCMRef)curObject2.get( "contentManagementId" );
                if ( ciRef == null )
                {
                    continue;
                }

                // Status rows are matched back by content management id; rows for ids not in this
                // site's group are ignored.
                List<Map<String, Object>> channelAssocList = siteItemsMap.get( ciRef );
                if ( channelAssocList == null )
                {
                    continue;
                }
                
                // for each association, set the value for publish status
                for ( Iterator<Map<String, Object>> iterator = channelAssocList.iterator(); iterator.hasNext(); )
				{
					Map<String, Object> channelAssoc = iterator.next();
					// Every association of the item in this site receives the same status value.
					channelAssoc.put( "publishStatus", curObject2.get( "publishStatus" ) );
				}
            }
        }
    }

    
    protected List getPublishStatusForSite( ManagedObjectVCMRef[] itemIds, String siteName )
        throws ApplicationException, ValidationException
    {
        // Null or empty ids give an empty list without running a query.
        if ( itemIds == null || itemIds.length == 0 )
        {
            return new ArrayList<>();
        }

        ManagedObjectDBQuery idQuery = new ManagedObjectDBQuery();
        RequestParameters idParams = new RequestParameters();
        // The sub-query returns identity only, carrying data maps and the publish status for the
        // given site name.
        idParams.construct().carryDataMaps();
        idParams.construct().carryPublishStatus( siteName );
        
        // we need to set proper system and user dataReturnModes
        idParams.setSystemDataReturnMode( RequestParameters.DataReturnMode.IDENTITY );
        idParams.setUserDataReturnMode( RequestParameters.DataReturnMode.IDENTITY );
        
        List statusItems;
        ArrayList results;
        
        // Ceiling of the id count over the chunk size. For example, 120 ids gives 120/50 = 2, plus
        // 1 for the remainder of 20, so there are 3 chunks of 50, 50 and 20.
        int count =
            itemIds.length / QUERY_BY_ID_CHUNK_SIZE + (itemIds.length % QUERY_BY_ID_CHUNK_SIZE > 0 ? 1 : 0);
        results = new ArrayList( itemIds.length );
        int iCur = 0;
        for ( int i = 0; i < count; i++ )
        {
            // A full chunk while at least 50 ids remain, otherwise the remainder. iCur advances by
            // one for each id added below and carries over between chunks.
            int localqbs =
                itemIds.length >= iCur + QUERY_BY_ID_CHUNK_SIZE ? QUERY_BY_ID_CHUNK_SIZE : itemIds.length - iCur;
            ManagedObjectWhereClause idWhere = idQuery.createWhereClause();
            
            for ( int j = 0; j < localqbs; j++ )
            {
                idWhere.checkContentManagementId( ObjectQueryOp.EQUAL, itemIds[ iCur++ ] );
            }
            
            // Match-any ORs the id equality checks. The shared idQuery gets a fresh where clause
            // for each chunk.
            idWhere.setMatchAny( true );
            idQuery.setWhereClause( idWhere );
            
            // Fetches rows 0 to localqbs, at most one per requested id, through a new query
            // instance for the id query.
            statusItems = this.getInstance( idQuery, idParams ).fetchQueryResults( 0, localqbs );
            
            results.addAll( statusItems );
        }
        
        return results;
    }
    
    /**
     * Largest number of ids placed in one match-any query.
     */
    protected static final int QUERY_BY_ID_CHUNK_SIZE = 50;

}
