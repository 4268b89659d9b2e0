/*
 * Checks that a channel's parent reference is legal. A non-Channel input is rejected, and a null
 * parent passes with no further checks. Otherwise the parent must resolve to a channel. For a
 * channel that is already saved, two more checks follow: its stored site must not differ from the
 * new one, and the channel must not appear on the new parent's breadcrumb path. Failures to reach
 * the remote lookup become ApplicationException, while rule failures become ValidationException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class ParentValidator
	implements IManagedObjectValidator
{
	public void validate(ManagedObject managedObj)
		throws ValidationException, ApplicationException
	{
		/* 
		 * Check instance type
		 */
		if (!(managedObj instanceof Channel)) 
		{
			MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
		}
			
		Channel channel = (Channel)managedObj;
		ChannelData channelData = (ChannelData)channel.getData();		
		
		/*
		 * Make sure parent is legal.  Parent == null is okay, but if
		 * parent != null, then it must be resolvable to a category.
		 */
		ChannelRef parentChannelRef = channelData.getParentChannelRef();
		if (parentChannelRef != null)
		{
			Channel parentChannel = null;
			
			try {
				// A RemoteException is wrapped as an ApplicationException, which keeps lookup
				// failures apart from rule violations.
				parentChannel = parentChannelRef.getChannel(new RequestParameters(true));
			} catch (RemoteException re) {
				MsgObject mo = ServerLogicChannelMsg.getMsgObject("30");
				throw ApplicationException.getOne(ParentValidator.class, mo, re);
			}
			
			// A reference that resolves to null is treated as an invalid parent.
			if (parentChannel == null)
			{
				MsgObject msg = ServerLogicChannelMsg.getMsgObject("10");
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
			}
			else if (!channel.isNew())
			{
				/*
				 * No subcategory can ever have it's parent change to belong to
				 * a different category tree.
				 */
				Channel persistedChannel = (Channel)Channel.findById(new ChannelRef(channel), new RequestParameters(true));
				// The stored copy gives the site the channel had before this change. Only channels
				// that are not new reach this point.
				ChannelData persistedChannelData = (ChannelData)persistedChannel.getData();
				
				SiteRef oldSiteRef = persistedChannelData.getSiteRef();
				SiteRef newSiteRef = channelData.getSiteRef();
				
				// The check is skipped when either site is null. For example, an old site id of 7
				// and a new id of 9 fails, while an old id of 7 and a new null passes.
				if ((newSiteRef != null && oldSiteRef != null) && !oldSiteRef.getId().equals(newSiteRef.getId()))
				{
					MsgObject msg = ServerLogicChannelMsg.getMsgObject("20");
					throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
				}
				
				/*
				 * Avoid a cycle of relationships in Channel - Subchannel
				 */
				Channel[] channelPath = parentChannel.getBreadcrumbPath(false);

				// If the channel itself appears on its new parent's path, the parent is the
				// channel or lies beneath it, so the move would create a loop. Matching uses
				// Channel.equals.
				for (int i = 0; i < channelPath.length; i++)
				{
					if (channel.equals(channelPath[i]))
					{
						MsgObject msg = ServerLogicChannelMsg.getMsgObject("19");
						throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
					}
				}
			}
		}	
	}
}
