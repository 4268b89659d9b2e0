/*
 * Settings for the HTTP sender and receiver beyond the HTTPS ones; the receiver treats getTimeOut
 * as milliseconds.
 */
package com.garderen.http.client;

import com.garderen.https.IHttpsConfig;

/**
 * Configuration inputs to Http Client/Polling system.
 * 
 */
public interface IHttpMsgSenderConfig extends IHttpsConfig {

	public float getHttpVersion();
	
	public int getTimeOut();
	
	public int getPoolSize();
	
	public boolean getEnableKeepAlive();
	
	public boolean getEnableSSL();
}
