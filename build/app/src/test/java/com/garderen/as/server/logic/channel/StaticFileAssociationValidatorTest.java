package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.StaticFileAssociationData;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;

import org.junit.Test;

/**
 * A channel's static file associations are refused when they name one static file twice.
 */
public class StaticFileAssociationValidatorTest
{
	private static void associate(Channel channel, String staticFileId)
	{
		StaticFileAssociationData sfa = new StaticFileAssociationData();
		sfa.setStaticFileRef(new StaticFileRef(staticFileId));
		channel.getData().addContentAssociations(sfa);
	}

	@Test(expected = ValidationException.class)
	public void aStaticFileAssociatedTwiceIsRefused() throws Exception
	{
		Channel channel = new Channel();
		associate(channel, "a1STFL");
		associate(channel, "b2STFL");
		new StaticFileAssociationValidator().validate(channel);
		associate(channel, "a1STFL");
		new StaticFileAssociationValidator().validate(channel);
	}
}
