/*
 * Holds one aglet's settings, fixed at construction because nothing assigns the fields afterwards;
 * getAgletConfigs fills it from the agent component.
 */
package com.garderen.config.vmp.vgnagent;

// Package private
class VgnAgletConfig implements IVgnAgletConfig {
	private String mAgletClassName 	= null;
	private String mAgletArgs      	= null;
	private String mAgletId 		= null;
	private String mOrdinal   		= null;
	private boolean mIsCritical    	= true;
	
	/**
	 * Stores the values as given without checks, so a null or non-numeric ordinal is kept and only
	 * affects its later sort position.
	 */
	public VgnAgletConfig(String    agletId,
						  String    agletClassName, 
						  String    agletArgs, 
						  String    ordinal,
						  boolean   isCritical     
	) {
		mAgletClassName = agletClassName;
		mAgletArgs = agletArgs;
		mAgletId = agletId;
		mOrdinal = ordinal;
		mIsCritical = isCritical;
	}
	public String getAgletClassName() {
		return mAgletClassName;
	}
	public String getAgletArgs() {
		return mAgletArgs;
	}	
	public String getAgletId() {
		return mAgletId;
	}
	public String getOrdinal() {
		return mOrdinal;
	}	
	public boolean isCritical() {
		return mIsCritical;
	}
}
