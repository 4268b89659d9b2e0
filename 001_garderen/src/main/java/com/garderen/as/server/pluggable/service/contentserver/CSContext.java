package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CSContext is used to contain an authenticated context with the end provider. 
 */
public class CSContext implements Serializable
{
	/**
	 * Only otcsTicket and apiAttributes are serialized. The provider field is transient.
	 */
	private static final long serialVersionUID = 1L;

	private static final ContextLogger log = LoggingManager.getContextLogger(CSContext.class);

	/**
	 * Authentication ticket returned from the OTCS.
	 */
	private String otcsTicket;

	 /**
     * Map of attributes stored in OTCS Context
     */
	private Map<String, List<String>> apiAttributes = new HashMap<String, List<String>>();
	
	/**
	 * Transient, so after deserialization getProvider returns null until setProvider is called
	 * again. The setter is protected, so only this package or a subclass can reattach a provider.
	 */
	private transient CSServiceProvider provider;
	
	public CSContext(CSServiceProvider csProvider){	    
	    setProvider(csProvider);
	}
	/**
	 * @return OTCS Ticket
	 */
	public String getOTCSTicket()
	{
		return otcsTicket;
	}
	/**
	 * @param otcsticket OTCS Ticket
	 */
	public void setOTCSTicket(String otcsticket)
	{
		this.otcsTicket = otcsticket;
	}
	/**
	 * remove OTCS Ticket from the CSContext
	 */
	public void removeOTCSTicket()
	{
		this.otcsTicket = null;
	}
	/**
	 * @return OTCS API attribues
	 */
	public Map<String, List<String>> getAttributes()
	{
		// A read-only view of the live map: later addAttribute or clearAttributes calls show
		// through it, and callers cannot change the map through it.
		return Collections.unmodifiableMap(apiAttributes);
	}
	/**
	 * @param key
	 * @param values
	 */
	public List<String> addAttribute(String key, List<String> values)
	{
		// Replaces any list already stored under key and returns that old list, or null if the key
		// was absent.
		return apiAttributes.put(key, values);
	}
	/**
	 * @param key
	 * @return OTCS API attribute removed from the map
	 */
	public List<String> removeAttribute(String key)
	{
		return apiAttributes.remove(key);
	}
	/**
	 * Clears OTCS API attributes map
	 */
	public void clearAttributes()
	{
		apiAttributes.clear();
	}
	protected void setProvider(CSServiceProvider prov)
    {
        this.provider = prov;
    }
    public CSServiceProvider getProvider()
    {
        return this.provider;
    }
}
