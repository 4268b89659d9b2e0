/*
 * Keeps one user's connection state for calls to the server: the session bean and cookie from the
 * latest login, a map of API attributes, and the provider that created it. setCookieandSession
 * stores the session pair and clearSessionData drops it. The attribute map starts with load_type
 * set to metadata.
 */
package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.otmm.model.bean.SecuritySessionBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.NewCookie;

public class OtmmContext implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private static final String SESSION_ID = "SESSION_ID";
	private static final String SESSION_COOKIE = "SESSION_COOKIE";
	

	private Map<String,Object> sessionMap;
	private Map<String, List<String>> apiAttributes = new HashMap<String, List<String>>();
	
	/**
	 * Transient, so it is not serialized; a deserialized context has a null provider until
	 * setProvider is called again.
	 */
	private transient OtmmServiceProvider provider;
	
	public OtmmContext(final OtmmServiceProvider provider){
		setProvider(provider);
		sessionMap = new HashMap<String,Object>(5);
		apiAttributes.put("load_type", Collections.singletonList("metadata"));
	}

	/**
	 * @param cookie
	 * @param session
	 */
	public void  setCookieandSession(final NewCookie cookie, final SecuritySessionBean session) {
		// Clearing first means the stored session and cookie always come from the same call.
		sessionMap.clear();
		sessionMap.put(SESSION_ID, session);
		sessionMap.put(SESSION_COOKIE, cookie);	
	}
	
	public NewCookie getCookie() {
		// Null before any session is stored or after clearSessionData.
		return (NewCookie) sessionMap.get(SESSION_COOKIE);
	}
	
	public SecuritySessionBean getSession() {
		return (SecuritySessionBean) sessionMap.get(SESSION_ID);
	}
	
	public void clearSessionData(){
		sessionMap.clear();
	}
	
	public Map<String, List<String>> getAttributes() {
		// Read-only view; changes go through addAttribute and removeAttribute and show up in it.
		return Collections.unmodifiableMap(apiAttributes);
	}

	public List<String> addAttribute(final String attribute,final List<String> values) {
		return apiAttributes.put(attribute, values);
	}
	public List<String> removeAttribute(final String attribute) {
		return apiAttributes.remove(attribute);
	}
	public void clearAttributes() {
		apiAttributes.clear();
	}

	/**
	 * @param provider the provider to set
	 */
	protected void setProvider(final OtmmServiceProvider provider) {
		this.provider = provider;
	}

	/**
	 * @return the provider
	 */
	public OtmmServiceProvider getProvider() {
		return provider;
	}
	
}
