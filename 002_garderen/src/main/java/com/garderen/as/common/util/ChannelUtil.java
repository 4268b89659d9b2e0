package com.garderen.as.common.util;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Has static functions for channel related functionality.
 * 
 */
public class ChannelUtil implements Serializable {
  
	/**
	 * The conditions are ANDed: the object must have this VCM id and the Channel object type. No
	 * match gives false; one or more matches gives true.
	 */
	public static boolean isChannelId(String id) throws ApplicationException, ValidationException {
		ManagedObjectDBQuery query               = new ManagedObjectDBQuery();
		ManagedObjectWhereClause wc              = new ManagedObjectWhereClause();
		ObjectTypeRef ref                        = Channel.getTypeObjectTypeRef(); //<-- the Channel object type
		ManagedObjectVCMRef movcmRef             = new ManagedObjectVCMRef(id);
		wc.setMatchAny(false); // <-- do an AND query
		wc.checkContentManagementId(ObjectQueryOp.EQUAL, movcmRef); //<-- match the given vcm id
		wc.checkObjectTypeId(ObjectQueryOp.EQUAL, ref); //<-- and the Channel object type
		query.setWhereClause(wc);

		IPagingList results                      = QueryManager.execute(query);
		List mos                                 = results.asList(); //<-- should be only one or zero Managed Objects with the vcm Id of id
		return (mos.size() == 0)? false : true;

	}
	  
	/**
	 * Returns false for an id that is not a channel, or when the channel's site has no
	 * SiteContentType. Otherwise it returns true only if ct equals one of the site's associated
	 * content types.
	 */
	public static boolean isChannelValidForContentType( String channelId, ContentType ct ) throws ValidationException, ApplicationException
	{
		boolean isAssoc = false;
		if( isChannelId(channelId) )
		{
			Channel channel		= (Channel)Channel.findByContentManagementId( new ManagedObjectVCMRef(channelId), new RequestParameters(true) );
			SiteRef siteRef 	= channel.getData().getSiteRef();
			SiteContentType sct = SiteContentType.findBySite(siteRef);
			if( sct != null )
			{
				SiteContentTypeAssocData[] siteCTAssocs	= sct.getData().getContentTypeAssocs();
				
				for( int i=0; i<siteCTAssocs.length; i++ )
				{
					SiteContentTypeAssocData currSctad	= siteCTAssocs[i];
					ContentTypeRef currCtr				= currSctad.getContentTypeId();                      
					ContentType currCt					= null;
					try {
						// A RemoteException from resolving the reference is rethrown as an
						// ApplicationException that carries its message.
						currCt = currCtr.getContentType(); 
					} catch (RemoteException e) {
						MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
						throw ApplicationException.getOne(ChannelUtil.class,mo,e);
					}
					
					
					// Stops at the first matching association.
					if( currCt.equals( ct ) ){
						isAssoc = true;
						break;
					}
				}
			}
		}
		return isAssoc;		
	}

	/**
	 * Walks relativePath from channel one "/"-separated name at a time. StringTokenizer skips
	 * empty segments, so "a//b" walks like "a/b", and an empty path returns channel itself. If any
	 * name is missing the result is null, not the deepest channel found.
	 */
	public static Channel getChannelByPath(Channel channel, String relativePath) throws ApplicationException, ValidationException{    
		StringTokenizer pathTok = new StringTokenizer(relativePath, "/");
		while (pathTok.hasMoreTokens())
		{
			String channelName = pathTok.nextToken();
	                        
			if ((channel = getChildChannelByName(channel, channelName)) == null)
			{
				break;
			}
		}
		
		return channel;
	}

	
	/**
	 * Matches children of channel by exact name. If several match, the first one the query returns
	 * is used; if none match, the result is null.
	 */
	public static Channel getChildChannelByName(Channel channel, String childName) throws ApplicationException, ValidationException
	{
		Channel ret = null;
		ChannelWhereClause clause = new ChannelWhereClause();
		ChannelDBQuery query = new ChannelDBQuery();
		ChannelRef channelRef = new ChannelRef(channel);
		
		clause.setMatchAny(false);
		clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
		clause.checkName(StringQueryOp.EQUAL, childName);
		
		query.setWhereClause(clause);
		IPagingList ipl = QueryManager.execute(query);
		List list = ipl.asList();
	                
		if (list != null && list.size() > 0)
		{
			ret = (Channel) list.get(0);
		}
		return ret;
	}

	/**
	 * Gets a human-readable version of the channel path for the given channel
	 * indicated by channelId.  Length of the constructed path should not exceed
	 * maxLen.
	 * 
	 * Construction strategy is as follows.  Assuming delimeter is /, site name is
	 * MySite, and channel path is Root/This/That/Other/Final, we use the following
	 * rules:
	 * 
	 * If maxLen <= 0, return "".
	 * 
	 * If the full path exceeds maxLen:
	 *   If length > 3, try "Root/.../Other/Final"; if that is still too long,
	 *     use "Root/.../Final".
	 *   If length == 3, use "Root/.../Final".
	 *   If the result is still longer than maxLen, keep its last characters
	 *   behind a leading "..." (or, if maxLen <= 4, its first maxLen characters).
	 * 
	 * If showSite is set, the site name and ":" are put in front of the path.
	 * 
	 * If channelId is null or not 40 characters long, return "".
	 * 
	 * @param channelId VCM id of channel for which to generate readable path
	 * @param maxLen The maximum length of the generated channel path
	 * @param showSite whether to prefix the path with the site name
	 * @return The readable channel path
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static String getReadableChannelPath(String channelId, int maxLen, boolean showSite) 
		throws ApplicationException, ValidationException, AuthorizationException
	{
		String  channelPath = "";
        if (maxLen > 0)
        {
            String prefix = ""; // either "" or site name
        	// Only ids of exactly 40 characters are looked up. Any other id, or null, leaves the
        	// result "".
        	if (channelId != null && channelId.length() == 40 && isChannelId(channelId)) // valid channel id of an existing channel
        	{
	        	Channel channel = (Channel) ManagedObject.findByContentManagementId(
	                    new ManagedObjectVCMRef(channelId), 
	                    new RequestParameters(true));
	
				// If showing the site prefix, store it into the prefix variable.
				if (showSite)
				{
					try
					{
						Site site = channel.getData().getSiteRef().getSite();
						prefix = site.getName() + ":";
					}
					catch (RemoteException e)
					{
			            throw ApplicationException.getOne(ChannelUtil.class,
			                		  CustomerMsg.getMsgObject(e.getMessage()),
			                		  e);
					}
				}
				// The prefix counts toward maxLen in every length check below.
				channelPath = prefix;

	        	String[] channelPathArray = channel.getBreadcrumbNamePath(true);
				int len = channelPathArray.length;
				for (int k = 0; k < len; k++)
				{
					// For example, prefix "MySite:" and names Root, This, That give
					// "MySite:/Root/This/That". The shortened forms below have no "/" between the
					// prefix and the first name.
					channelPath += "/" + channelPathArray[k];
				}
				if (channelPath.length() > maxLen)
				{
					// Paths of one or two names skip the "..." forms and go straight to the final
					// trim.
					if (len > 3)
					{
						channelPath = prefix 
									  + channelPathArray[0] + "/" 
									  + "..." + "/" 
									  + channelPathArray[len - 2] + "/" 
									  + channelPathArray[len - 1];
						if (channelPath.length() > maxLen)
						{
							channelPath = prefix 
										  + channelPathArray[0] + "/" 
										  + "..." + "/" 
										  + channelPathArray[len - 1];
						}
					}
					else if (len == 3)
					{
						channelPath = prefix 
									  + channelPathArray[0] + "/" 
									  + "..." + "/" 
									  + channelPathArray[len - 1];
					}
					// Last resort. With maxLen 10, "Root/.../Final" (14 characters) becomes "..."
					// plus its last 7 characters: "..../Final". When maxLen is 4 or less, the
					// first maxLen characters are kept with no ellipsis; 4 gives "Root".
					if (channelPath.length() > maxLen)
					{
						if (maxLen > 4)
						{
							channelPath = "..." + channelPath.substring(channelPath.length() - (maxLen - 3));
						}
						else
						{
							channelPath = channelPath.substring(0, maxLen);
						}
					}
				}
			}
        }
		return channelPath;
	}
}
