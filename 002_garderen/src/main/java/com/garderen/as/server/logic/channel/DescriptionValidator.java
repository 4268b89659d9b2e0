/*
 * Checks a channel's description before it is accepted. validate first rejects anything that is
 * not a Channel, then checkValidLength reads the channel's ChannelData and rejects a description
 * over 255 characters. Both failures throw a ValidationException with error code MGD_OBJ_VAL_ERROR
 * and a message from ServerLogicChannelMsg.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

public class DescriptionValidator
	implements IManagedObjectValidator 
{
	public static final int MAX_DESCRIPTION_LENGTH = 255;
	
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

		checkValidLength(channel);		
	}
	
	/*
	 * Sanity check the max allowed length for a category description
	 * 
	 * @param channel
	 * 
	 * @throws ValidationException
	 */
	private void checkValidLength(Channel channel)
		throws ValidationException
	{
		ChannelData channelData = (ChannelData)channel.getData();

		// Description must be no longer than MAX_DESCRIPTION_LENGTH characters 
		String description = channelData.getDescription();
		// A null description passes, so a channel may have no description. The limit is inclusive:
		// 255 characters pass and 256 fail.
		if (description != null && description.length() > MAX_DESCRIPTION_LENGTH)
		{
			// The rejected description text is passed into the message.
			MsgObject mo = ServerLogicChannelMsg.getMsgObject("13", description);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
		}		
	}	
}
