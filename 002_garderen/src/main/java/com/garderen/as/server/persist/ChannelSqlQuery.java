/*
 * Builds the SQL for channel queries on top of ExtensibleObjectSqlQuery and turns each result row
 * back into a channel. Its protected hooks setReturns, setOrderBy, setWhereTerm and setJoins add
 * channel-table columns, sort keys, filters and joins. Each hook handles channel properties itself
 * and passes everything else to the superclass. Every channel column is qualified with the table
 * name cached by getChannelTable. Rows are linked to the managed-object map table by joining its
 * keyString1 to the channel id. getInstanceFromResults reads the same column aliases back and
 * yields either a property map or a Channel object, depending on the data return mode.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelProp;
import com.garderen.as.client.common.ChannelQueryProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelSqlQuery extends ExtensibleObjectSqlQuery
{
    /**
     * Qualified channel table name, filled on first use by getChannelTable and then reused for the
     * life of this query object.
     */
    private String mChannelTable;
    
    protected ChannelSqlQuery( Query dbQuery, AsObjectRequestParameters params )
    {
        super( dbQuery, params );
    }
    
    protected String getChannelTable()
    {
        // Lazy: the qualified name is built once from the system schema and later calls reuse it,
        // so every column, sort key, filter and join in this query names the same table.
        if ( mChannelTable == null )
        {
            mChannelTable = getQualifiedTable( "vgnAsChannel", getSystemSchema() );
        }
        return mChannelTable;
    }
    
    @SuppressWarnings("deprecation")
	protected void setReturns() throws SQLException, ApplicationException, ValidationException
    {
        // In IDENTITY mode only the columns the superclass adds are selected; otherwise the seven
        // channel columns are added first. setInstanceFromResults checks the same mode before
        // reading them, so the two checks must stay in step.
        if ( ! getSystemDataReturnMode().equals( RequestParameters.DataReturnMode.IDENTITY ) )
        {
            String channelTable = getChannelTable();
            addColumn( "name", channelTable );
            addColumn( "description", channelTable );
            addColumn( "isActive", channelTable );
            addColumn( "parentChannelId", channelTable );
            addColumn( "orderAsSibling", channelTable );
            addColumn( "pageId", channelTable );
            addColumn( "siteId", channelTable );
        }
        
        // Runs in every return mode, after any channel columns.
        super.setReturns();
    }
    
    protected void setOrderBy( IObjectProp prop ) throws ValidationException
    {
        // Properties that are not ChannelProp belong to the base type and are sorted by the
        // superclass.
        if ( ! ( prop instanceof ChannelProp ) )
        {
            super.setOrderBy( prop );
            return;
        }
        
        ChannelProp channelProp = (ChannelProp)prop;
        
        // Each ChannelProp code maps to one channel-table column; for example, code 5 sorts on
        // orderAsSibling. A code outside 1 to 7 adds no sort key and is not passed to the
        // superclass either.
        switch ( channelProp.getValue() )
        {
            case 1:
                addOrderByColumn( "name", getChannelTable() );
                break;
                
            case 2:
                addOrderByColumn( "description", getChannelTable() );
                break;
                
            case 3:
                addOrderByColumn( "isActive", getChannelTable() );
                break;
                
            case 4:
                addOrderByColumn( "parentChannelId", getChannelTable() );
                break;
                
            case 5:
                addOrderByColumn( "orderAsSibling", getChannelTable() );
                break;
                
            case 6:
                addOrderByColumn( "pageId", getChannelTable() );
                break;
                
            case 7:
                addOrderByColumn( "siteId", getChannelTable() );
                break;
        }
    }
    
    protected void setWhereTerm( WhereTerm whereTerm ) throws ValidationException
    {
        IObjectProp prop = whereTerm.getProp();

        if ( prop instanceof ChannelProp )
        {
            ChannelProp channelProp = (ChannelProp)prop;

            // Uses the same code-to-column mapping as setOrderBy, and addWhereTerm applies the
            // term's operator and value to that column. Unknown codes add no condition.
            switch ( channelProp.getValue() )
            {
                case 1:
                    addWhereTerm( "name", getChannelTable(), whereTerm );
                    break;

                case 2:
                    addWhereTerm( "description", getChannelTable(), whereTerm );
                    break;

                case 3:
                    addWhereTerm( "isActive", getChannelTable(), whereTerm );
                    break;

                case 4:
                    addWhereTerm( "parentChannelId", getChannelTable(), whereTerm );
                    break;

                case 5:
                    addWhereTerm( "orderAsSibling", getChannelTable(), whereTerm );
                    break;

                case 6:
                    addWhereTerm( "pageId", getChannelTable(), whereTerm );
                    break;

                case 7:
                    addWhereTerm( "siteId", getChannelTable(), whereTerm );
                    break;
            }
        }
        else if ( prop instanceof ChannelQueryProp )
        {
            ChannelQueryProp channelQueryProp = (ChannelQueryProp)prop;

            // ChannelQueryProp code 1 filters channels through the channel association table. When
            // the scalar join is built, setWhereTermJoins adds the join that this condition needs.
            switch ( channelQueryProp.getValue() )
            {
                case 1:
                    // With the multi-valued flag set, the condition is a subquery on the
                    // association table: the prefix text asking for channelId values whose
                    // vcmObjectId matches is handed, with the term, to the four-argument
                    // addWhereTerm. Without the flag, vcmObjectId is compared directly on the
                    // joined association table.
                    if ( mMultiValuedFlag )
                    {
                        StringBuffer sb = new StringBuffer( 256 );
                        sb.append( " in " );
                        sb.append( "(" );
                        sb.append( "select " );
                        sb.append( "channelId" );
                        sb.append( " from " );
                        sb.append( getChannelAssociationTable() );
                        sb.append( " where " );
                        sb.append( "vcmObjectId" );
                        
                        addWhereTerm( "channelId", sb.toString(), getChannelAssociationTable(), whereTerm );
                    }
                    else
                    {
                        addWhereTerm( "vcmObjectId", getChannelAssociationTable(), whereTerm );
                    }
                    break;
            }
        }
        else
        {
            // Any other property type is filtered by the superclass.
            super.setWhereTerm( whereTerm );
        }
    }

    protected void setPrimaryKey()
    {
        super.setPrimaryKey();
    }

    protected void setJoins( HashSet allAttrs, boolean scalarJoin, boolean initialized )
        throws ApplicationException
    {
        // On the first call this joins the managed-object map's keyString1 to the channel id. The
        // superclass is then always called with initialized set to true, whatever the caller
        // passed.
        if ( ! initialized )
        {
            addJoin( "keyString1", getMoMapTable(), "id", getChannelTable() );
        }
        // Joins required by where terms are added only for the scalar join.
        if ( scalarJoin )
        {
            setWhereTermJoins( mWhereTerms );
        }

        super.setJoins( allAttrs, scalarJoin, true );
    }
    
    /**
     * Scans the stored where terms for any ChannelQueryProp with code 1. If one is found, it adds
     * a single join from the map table to the channel association table, however many such terms
     * exist.
     */
    private void setWhereTermJoins( List whereTerms )
    {
        // If we need to add any additional query tables, they should be added here as needed...
        boolean joinChannelContentAssociation = false;
        // ... see if we need to add extra joins and add, if necessary
        for ( Iterator iter = whereTerms.iterator(); iter.hasNext(); )
        {
            WhereTerm whereTerm = (WhereTerm)iter.next();
            IObjectProp prop = whereTerm.getProp();
            
            if ( prop instanceof ChannelQueryProp )
            {
                ChannelQueryProp channelQueryProp = (ChannelQueryProp)prop;
                
                switch ( channelQueryProp.getValue() )
                {
                    case 1 :
                        joinChannelContentAssociation = true;
                        break;
                }
            }
        }
        
        // ... we need to join with the channel content associations if any query property
        // requires it
        if ( joinChannelContentAssociation )
        {
            // The join can give one row for each matching association of the same channel, so
            // DISTINCT brings each channel back to a single row.
            addJoin( "keyString1", getMoMapTable(), "channelId", getChannelAssociationTable() );
            
            // sets DISTINCT
            setDistinct();
        }
        
    }

    /**
     * True only when both the system and the user return modes are FULL; the instance argument is
     * not consulted.
     */
    protected boolean isResultObjectFullyLoaded( ManagedObject moInstance )
    {
        return getSystemDataReturnMode().equals( RequestParameters.DataReturnMode.FULL ) &&
               getUserDataReturnMode().equals( RequestParameters.DataReturnMode.FULL );
    }
    
    protected void setInstanceFromResults( Channel samInstance, HashMap results )
        throws ApplicationException, ValidationException
    {
        // Get the row
        ChannelData d = samInstance.getData();
        
        // Set the key
        String resultCol = getColumnAlias( "keyString1", getMoMapTable() );
        // The id is read in every return mode, including IDENTITY.
        d.setId( new AppObjectId( (String)results.get( resultCol ) ) );
        
        if ( ! getSystemDataReturnMode().equals( RequestParameters.DataReturnMode.IDENTITY ) )
        {
            String channelTable = getChannelTable();

            // Set straight up attributes
            resultCol = getColumnAlias( "name", channelTable );
            d.setName( (String)results.get( resultCol ) );
            
            resultCol = getColumnAlias( "description", channelTable );
            d.setDescription( (String)results.get( resultCol ) );
            
            resultCol = getColumnAlias( "isActive", channelTable );
            // isActive may come back as a number or as a Boolean. A Number uses its int value, and
            // Boolean true becomes 1 and false 0. A null or any other type leaves it null, which
            // reads as inactive. For example, 2 gives active, while 0 or null gives inactive.
            Integer isActiveObject = null;
            Object numActiveObject = results.get( resultCol );
            if ( numActiveObject != null )
            {
                if ( ( numActiveObject instanceof Number ) )
                {
                    isActiveObject = ((Number)numActiveObject).intValue();
                }
                else if ( ( numActiveObject instanceof java.lang.Boolean ) )
                {
                    isActiveObject = ((Boolean)numActiveObject).booleanValue() ? 1 : 0 ;
                }
            }
            d.setActive( isActiveObject != null  && isActiveObject.intValue() != 0 );
            
            resultCol = getColumnAlias( "parentChannelId", channelTable );
            String parentChannel = (String)results.get( resultCol );
            // A null parent id gives a null reference rather than a reference wrapping null;
            // siteId is handled the same way below.
            d.setParentChannelRef( parentChannel == null ? null : new ChannelRef( parentChannel ) );

            resultCol = getColumnAlias( "orderAsSibling", channelTable );
            Number orderAsSiblingObject = (Number)results.get( resultCol );
            // A null orderAsSibling is stored as 0.
            d.setOrderAsSibling( orderAsSiblingObject == null ? 0 : orderAsSiblingObject.intValue() );

            resultCol = getColumnAlias( "pageId", channelTable );
            d.setPageRef( (String)results.get( resultCol ) );
            
            resultCol = getColumnAlias( "siteId", channelTable );
            String parentSite = (String)results.get( resultCol ); 
            d.setSiteRef( parentSite == null ? null : new SiteRef( parentSite ) );
        }

        // The superclass sets its own fields after the channel fields.
        super.setInstanceFromResults( samInstance, results );
    }
    
    protected void setInstanceFromResults( Map<String, Object> exsInstanceMap, HashMap results )
    		throws ApplicationException, ValidationException
    {
        // Here the superclass runs first, so the keys put below replace any entries with the same
        // names that it wrote.
        super.setInstanceFromResults( exsInstanceMap, results );

        // Set the key
        String resultCol = getColumnAlias( "keyString1", getMoMapTable() );
        // The map uses its own keys rather than column names, for example active for isActive,
        // channelOrder for orderAsSibling and parentSite for siteId.
        exsInstanceMap.put( "appsvcsId", new AppObjectId( (String)results.get( resultCol ) ) );

        if ( ! getSystemDataReturnMode().equals( RequestParameters.DataReturnMode.IDENTITY ) )
        {
            String channelTable = getChannelTable();

            // Set straight up attributes
            resultCol = getColumnAlias( "name", channelTable );
            exsInstanceMap.put( "name", results.get( resultCol ) );
                      
            resultCol = getColumnAlias( "description", channelTable );
            exsInstanceMap.put( "description", results.get( resultCol ) );
                
            resultCol = getColumnAlias( "isActive", channelTable );
            Integer isActiveObject = null;
            Object numActiveObject = results.get( resultCol );
            if ( numActiveObject != null )
            {
                if ( ( numActiveObject instanceof Number ) )
                {
                    isActiveObject = ((Number)numActiveObject).intValue();
                }
                else if ( ( numActiveObject instanceof java.lang.Boolean ) )
                {
                    isActiveObject = ((Boolean)numActiveObject).booleanValue() ? 1 : 0 ;
                }
            }
            
            // Same conversion as the Channel variant, stored as a Boolean: a null value or one
            // that is neither a Number nor a Boolean gives false.
            exsInstanceMap.put( "active", isActiveObject != null && isActiveObject.intValue() != 0 );
            
            resultCol = getColumnAlias( "parentChannelId", channelTable );
            String parentChannel = (String)results.get( resultCol );
            exsInstanceMap.put( "parentChannel", parentChannel == null ? null : new ChannelRef( parentChannel ) );

            resultCol = getColumnAlias( "orderAsSibling", channelTable );
            Number orderAsSiblingObject = (Number)results.get( resultCol );
            exsInstanceMap.put( "channelOrder", orderAsSiblingObject == null ? 0 : orderAsSiblingObject.intValue() );

            resultCol = getColumnAlias( "pageId", channelTable );
            exsInstanceMap.put( "pageRef", results.get( resultCol ) );
            
            resultCol = getColumnAlias( "siteId", channelTable );
            String parentSite = (String)results.get( resultCol ); 
            exsInstanceMap.put( "parentSite", parentSite == null ? null : new SiteRef( parentSite ) );
        }
    }  
    
    protected Object getInstanceFromResults( HashMap results )
        throws ApplicationException, ValidationException
    {
    	Object returnVal = null;
    	// Mapped mode fills a property map preset for the object type; otherwise a Channel is
    	// created from the object type.
    	if ( isMappedDataReturnMode() )
    	{
    		Map<String, Object> exsInstanceMap = AsObjectMappingConstants.getEmptyPropertyMap( getObjectType() );
    		setInstanceFromResults( exsInstanceMap, results );
    		returnVal = exsInstanceMap;
    	}
    	else
    	{
    		ObjectType type = getObjectType();
    		// The object type must produce a Channel, or this cast fails.
    		Channel samo = (Channel)type.newInstance();
    		ObjectOpener.setObjectType( samo, type );
    		setInstanceFromResults( samo, results );
    		// Called last, after both this class and the superclass have set fields on the object.
    		samo.clearChanges();
    		returnVal = samo;
    	}
    	return returnVal;
    }
}
