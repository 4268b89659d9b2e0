/*
 * Holds an error body read from JSON under the exception_body root, mapping snake_case keys onto
 * camelCase fields, and renders it as either a short text or a full debug text.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("exception_body")
public class ResponseErrorBean
{
	 
	
 private int httpStatusCode;
 private int errorCode;
 private String message ;
 private String debugMessage;
 
 
public ResponseErrorBean()
{
	super();
}

@JsonProperty("http_response_code")
public int getHttpStatusCode()
{
	return httpStatusCode;
}


@JsonProperty("http_response_code")
public void setHttpStatusCode(int http_response_code)
{
	this.httpStatusCode = http_response_code;
}

@JsonProperty("error_code")
public int getErrorCode()
{
	return errorCode;
}


@JsonProperty("error_code")
public void setErrorCode(int error_code)
{
	this.errorCode = error_code;
}


/**
 * Message has no JsonProperty, so Jackson binds it under its bean name "message".
 */
public String getMessage()
{
	return message;
}


public void setMessage(String message)
{
	this.message = message;
}


/**
 * The getter and setter are named for a detail message but bind the debug_message key through the
 * annotation.
 */
@JsonProperty("debug_message")
public String getDetailMessage()
{
	return debugMessage;
}


@JsonProperty("debug_message")
public void setDetailMessage(String debug_message)
{
	this.debugMessage = debug_message;
}


@Override
public String toString()
{
	// Leaves out the debug message and error code; a 404 with message "x" gives "Http Status
	// Code:404\n Message:x", and a null message prints as "null".
	StringBuilder sb = new StringBuilder();
	sb.append("Http Status Code:").append(httpStatusCode).append("\n");
	sb.append(" Message:").append(message);
	return sb.toString();
}

/**
 * Adds the debug message and error code that toString leaves out, one labelled value per line.
 */
public String getDebugString()
{
	StringBuilder sb = new StringBuilder();
	sb.append("Http Status Code :").append(httpStatusCode).append("\n message:").append(message).append("\n");
	sb.append("debug_message:").append(debugMessage).append("\n");
	sb.append("error_code:").append(errorCode);
	return sb.toString();
}

 
}
