package com.garderen.as.common.util.clone;

import static org.junit.Assert.assertArrayEquals;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.ContentInstance;

import org.junit.Test;

/**
 * The clone's channels (ContentInstanceCloner): the source's channels and the given "^" list.
 */
public class ContentInstanceInitializerTest
{
	@Test
	public void theSourceChannelsAreKeptWhenTheGivenListIsEmpty() throws Exception
	{
		ContentInstance source = new ContentInstance();
		ContentInstance target = new ContentInstance();
		ChannelRef[] channels = { new ChannelRef("1234567890123456789012345678901234567890") };
		source.setChannelAssociations(channels);

		new ContentInstanceInitializer().initChannelAssociations(null, source, target, "", true);
		assertArrayEquals(channels, target.getChannelAssociations(false));
	}
}
