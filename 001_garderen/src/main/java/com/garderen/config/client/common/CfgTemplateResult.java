package com.garderen.config.client.common;

import java.io.Serializable;

/*
 * Result of a config template operation, carrying its ConfigStatus.
 */
public class CfgTemplateResult 
	implements Serializable
{
	/**
	 * Null until setConfigStatus is called; it must be serializable or serializing this result
	 * fails.
	 */
	private ConfigStatus mConfigStatus;
	//<---- Getters

	public ConfigStatus getConfigStatus() { return mConfigStatus; }	

	/**
	 * @param configStatus The mConfigStatus to set.
	 */
	public void setConfigStatus(ConfigStatus configStatus) {
		mConfigStatus = configStatus;
	}
	//---->
}// end class
