package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * Runs the sibling uniqueness check first, then the length, slash and surrounding-space checks on
 * the channel name.
 */
public class NameValidator 
	implements IManagedObjectValidator
{
	public static final int MAX_NAME_LENGTH = 75;
	private static final String[] DISALLOWED_CHANNEL_NAME_CHARACTERS = {"/", "\\" };

	public void validate(ManagedObject managedObj)
		throws ValidationException, ApplicationException
	{
		// Check instance type
		if (!(managedObj instanceof Channel)) 
		{
			MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
		}
			
		Channel channel = (Channel)managedObj;
		
		// The sibling check runs before checkLength, so a duplicate name is reported before any
		// length error.
		checkUniquenessAcrossSiblings(channel);
		
		ChannelData channelData = (ChannelData)channel.getData();
		
		String name = channelData.getName();
		
		checkLength(name);	
		// checkSlash and checkLeadAndTrailSpace call methods on name directly, so they must stay
		// after checkLength's not-null check.
		checkSlash(name);
		checkLeadAndTrailSpace(name);
		
	}

	/*
	 * Ensures that no sibling channel under the same parent
	 * already has the same name
	 */
	private void checkUniquenessAcrossSiblings(Channel channel)
		throws ApplicationException, ValidationException
	{
		// A channel with no parent ref has no siblings to compare, so it always passes.
		boolean isValid = true;
		
		ChannelData channelData = (ChannelData)channel.getData();
		String name = channelData.getName();
		ChannelRef parentChannelRef = channelData.getParentChannelRef();
		Channel[] siblings = null;
		
		if (parentChannelRef != null)
		{
			Channel parentChannel = null;
			
			try {
				// A RemoteException becomes an ApplicationException rather than a validation
				// error.
				parentChannel = parentChannelRef.getChannel();
			} catch (RemoteException re) {
				MsgObject mo = ServerLogicChannelMsg.getMsgObject("30");
				throw ApplicationException.getOne(NameValidator.class, mo, re);
			}
			
			siblings = parentChannel
			 	.getAllSubchannels(RequestParameters
			 	.getImmutableInstanceTopRelationOnly());					
		}
		
		if (siblings != null) 
		{
			for (int i = 0; i < siblings.length; i++) 
			{
				Channel sibling = siblings[i];
				ChannelData siblingData = (ChannelData)sibling.getData();
				String siblingName = siblingData.getName();

				// Siblings without a name are skipped, and so is the channel's own saved entry. The
				// match uses String.equals, so it is case-sensitive: "News" and "news" may share a
				// parent.
				if (siblingName != null && !sibling.getId().equals(channel.getId())) 
				{
					if (siblingData.getName().equals(name)) 
					{
						isValid = false;
						// One match is enough to reject the name, so the scan stops here.
						break;
					}
				}
			}
		}
		
		if (!isValid)
		{
			MsgObject mo = ServerLogicChannelMsg.getMsgObject("12", name);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
		}
	}
	
	/*
	 * Does two things:
	 *  - Make sure that there is a name, 
	 *  - Sanity check the max allowed length
	 * 
	 * @param name
	 * 
	 * @throws ValidationException
	 */
	private void checkLength(String name)
		throws ValidationException
	{
		ArgumentValidator.checkNotNull(name, "name");
		
		// Channel names must be a max of MAX_NAME_LENGTH characters
		if (name != null && name.length() > MAX_NAME_LENGTH)
		{
			MsgObject mo = ServerLogicChannelMsg.getMsgObject("11", name);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
		}		
	}
	
	/*
	 * Rejects channel names containing a slash or a backslash.
	 */
	private void checkSlash(String name)
			throws ValidationException 
	{
		for(int i=0; i < DISALLOWED_CHANNEL_NAME_CHARACTERS.length; i++ )
		{
			if (name.indexOf(DISALLOWED_CHANNEL_NAME_CHARACTERS[i]) > -1)  
			{
				MsgObject msg = ServerLogicChannelMsg.getMsgObject("25");
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
			}
		}
	}
	
	/*
	 * Doesn't allow a name with trailing or leading spaces.
	 */
	private void checkLeadAndTrailSpace(String name)
			throws ValidationException 
	{
		// String.trim removes every leading and trailing character up to U+0020, so tabs also
		// count. For example, " abc" has length 4 but trims to length 3, so it is rejected.
		if(name.length() != name.trim().length())  
		{
			MsgObject msg = ServerLogicChannelMsg.getMsgObject("26");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
		}
		
	}

}
