/*
 * Builds the queries that let the container paging in ContainerController walk one channel,
 * identified by the object id: one for its leaf items and one for its subchannels. Both queries
 * keep only rows last modified before the root action's timestamp, and both leave out ids already
 * handled. The channel lookup, name and parent id methods are called from the ContainerController
 * constructor, so they run before any subclass constructor body has run.
 */
package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.ChannelItemDBQuery;
import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;

import java.util.List;
import java.util.Map;

/**
* VirtualActionController for Channels.
*/
public abstract class ChannelController extends ContainerController
{
	private static final long serialVersionUID = 8332289205897874131L;
	
	public ChannelController(String channelId, VirtualActionController parent)
	{
		super(channelId, parent);
	}
	
	public ChannelController(String channelId, VirtualActionStep task)
	{
		super(channelId, task);
	}
	
	@Override
	public final Object getContainerObject() throws ApplicationException,AuthorizationException,ValidationException
	{
		// Returns the channel for the current object id. It is loaded with immutable,
		// top-relation-only request parameters, which is enough for the name and parent lookups
		// done in the base constructor.
		return Channel.findById(new ChannelRef(getObjectId()), RequestParameters.getImmutableInstanceTopRelationOnly());
	}
	
	@Override
	public final String getContainerId(Object channel) throws ApplicationException,AuthorizationException,ValidationException
	{
		String ret = null;
		
		if( channel != null )
		{
			Channel ch = (Channel) channel;
			// A null argument yields null. A non-Channel argument fails the cast with a
			// ClassCastException instead of returning null as the other getters here do.
			ret = ch.getId().getId();
		}
		
		return ret;
	}
	
	@Override
	public String getContainerName(Object channel) throws ApplicationException,AuthorizationException,ValidationException
	{
		String ret = null;
		
		if( Channel.class.isInstance(channel) )
		{
			Channel ch = (Channel)channel;
			// Joins the breadcrumb names with a leading slash each, so a path of {"Root", "News"}
			// becomes "/Root/News". An empty path gives "", and a non-Channel argument gives null.
			String[] channelNames = ch.getBreadcrumbNamePath(true);
			ret = "";
			for( String channelName : channelNames )
			{
				ret += "/" + channelName;
			}
		}
		
		return ret;
		
	}
	
	@Override
	public final String getParentContainerId(Object channel) throws ApplicationException,AuthorizationException,ValidationException
	{
		String ret = null;
		
		if( Channel.class.isInstance(channel) )
		{
			Channel ch = (Channel)channel;
			String channelRefId = ch.getId().getId();
			// When this channel is the one the spawning action targets, null is returned even if
			// the channel has a parent.
			if( !channelRefId.equals(getSpawningAction().getObjectId()) )
			{
				ChannelRef parentRef = ch.getParentChannelRef();
				if( parentRef != null )
				{
					ret = parentRef.getId();
				}
			}
		}
		return ret;
	}
	
	@Override
	protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds) throws ApplicationException,AuthorizationException,ValidationException
	{
		ChannelItemDBQuery query = new ChannelItemDBQuery();
		
		// Both checks go into one clause, with match-any turned off so that both must hold.
		ChannelItemWhereClause where = new ChannelItemWhereClause();
		
		//Find items in the channel whose id is the objectId
		where.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(getObjectId()));
		
		//Find items last modified before the timestamp of the root action
		where.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
		
		//All conditions of this where clause must match
		where.setMatchAny(false);
		
		query.setWhereClause(where);
		
		// Exclusions go into a second clause added to the query, with one NOT_EQUAL check per
		// content management id. A null or empty list adds no clause.
		if(excludedIds != null && excludedIds.size() > 0)
		{
			//Exclude the items already processed
			ChannelItemWhereClause excludedIdClause = new ChannelItemWhereClause(); 
			
			for(String excludedId : excludedIds)
			{
				excludedIdClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, new ManagedObjectVCMRef(excludedId));
			}
			
			query.addWhereClause(excludedIdClause);
		}
		return query;
	}
	
	@Override
	protected RequestParameters getItemRequestParameters(Query query, Map<String, Object> parameterMap) throws ApplicationException,AuthorizationException,ValidationException
	{
		// Ignores both arguments and always returns the shared lite leaf-item parameters.
		return BEConstants.LEAF_ITEMS_LITE_REQ_PARAMS;
	}
	
	@Override
	public Query getContainerQuery(List<String> excludedIds) throws ValidationException, ApplicationException, AuthorizationException
	{
		ChannelItemDBQuery query = new ChannelItemDBQuery();
		
		ChannelItemWhereClause where = new ChannelItemWhereClause();
		
		//Find subchannels of the channel with id objectId
		where.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(getObjectId()));
		
		//Find subchannels last modified before the timestamp of the root action
		where.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
		
		
		// Unlike the item query, excluded subchannel ids are added as NOT_EQUAL checks on the same
		// clause, and null ids are skipped.
		if(excludedIds != null && excludedIds.size() > 0)
		{
			//Exclude the subchannels already processed
			for(String excludedId : excludedIds)
			{
				if(excludedId != null)
				{
					ChannelRef channelRef = new ChannelRef(excludedId);
					where.checkId(ObjectQueryOp.NOT_EQUAL, channelRef);
				}
			}
		}
		
		query.setWhereClause(where);
		
		return query;
	}
	
	@Override
	public RequestParameters getContainerRequestParameters(Query query) throws ValidationException, ApplicationException, AuthorizationException
	{
		// Ignores the query and always returns the shared lite sub-container parameters.
		return BEConstants.SUB_CONTAINERS_LITE_REQ_PARAMS;
	}

}
