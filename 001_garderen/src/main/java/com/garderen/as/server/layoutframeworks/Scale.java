package com.garderen.as.server.layoutframeworks;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Scale is one entry of a column's scale list in the layout model: the width the column takes on
 * one device class of the responsive framework.
 *
 * JsonProperties Mapping:
 * <ul>
 * <li>device - the device name, looked up in the column's device class name map</li>
 * <li>width - the width put in place of the width token of the class pattern</li>
 * </ul>
 */
public class Scale {

	@JsonProperty("device")
	private String device;

	@JsonProperty("width")
	private String width;

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
