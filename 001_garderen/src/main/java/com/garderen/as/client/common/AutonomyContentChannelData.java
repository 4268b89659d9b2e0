package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;

import java.io.Serializable;

/**
 * Autonomy DIH content channel data.
 */
public class 
AutonomyContentChannelData extends ApplicationObjectData implements Serializable {

	/**
	 * This stays null until setChannel is called. The setter stores the reference as given,
	 * without checks.
	 */
	private ChannelRef _channel;

	/**
	 * Gets the channel.
	 * @return ChannelRef
	 */
	public ChannelRef getChannel() {
		return _channel;
	}

	/**
	 * Sets the channel.
	 * @param channel ChannelRef
	 */
	public void setChannel(ChannelRef channel) {
		_channel = channel;
	}

}
