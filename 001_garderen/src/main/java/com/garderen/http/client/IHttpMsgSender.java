package com.garderen.http.client;

/**
 * This the interface of HttpMsgSender. To send HTTP messages, use this interface.
 * 
 */
public interface IHttpMsgSender {
	
	/**
	 * Close the connection between caller and dest if it's kept alive.
	 * 
	 * @throws com.garderen.http.client.HttpClientException
	 */
	public void shutdown() throws HttpClientException;
	
	/**
	 * Send a http message.
	 * 
	 * @param msgObj
	 * @throws com.garderen.http.client.HttpClientException
	 */
	public void send(HttpMsgBase msgObj) throws HttpClientException;
}
