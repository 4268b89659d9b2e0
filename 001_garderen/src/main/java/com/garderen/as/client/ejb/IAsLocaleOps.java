/*
 * Declares locale operations on top of IExtensibleObjectOps: two paged queries driven by
 * RequestParameters and one call that assigns flag images to a locale. Each method declares
 * ApplicationException, AuthorizationException and ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

public interface IAsLocaleOps extends IExtensibleObjectOps {
	
	public final static String MAPPED_NAME = "AsLocaleOps";

public IPagingList findAll(RequestParameters input)
		throws ApplicationException, AuthorizationException,
		ValidationException;
	
	/**
	 * Same inputs and result type as findAll, returning only the active locales as an IPagingList.
	 */
	public IPagingList findActive(RequestParameters input)
	throws ApplicationException, AuthorizationException,
	ValidationException;

	
	/**
	 * The boolean result is the only outcome reported to the caller.
	 */
	public boolean assignStandardFlagImages(AsLocaleRef asLocaleRef)
	throws ApplicationException, AuthorizationException,
	ValidationException;
	
	
	/**
	 * Implicitly public static final, holding a server class name as plain text.
	 */
	static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.locale.AsLocaleOpsLogic";

}
