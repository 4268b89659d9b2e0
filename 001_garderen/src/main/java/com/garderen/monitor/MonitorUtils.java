package com.garderen.monitor;

import com.garderen.monitor.framework.VgnAgent;

import java.util.ArrayList;
import java.util.Locale;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

/**
 * Collection of Utility methods used by the monitoring framework
 *
 */
public class MonitorUtils {

    /**
     * avoid recreating use of / on virtually every path
     */
    public static final String SEPARATOR = "/";

    /**
     * avoid recreating use of / on virtually every path
     */
    public static final char SEPARATOR_CHAR = '/';

    /**
     * avoid recreating use of Vignette on every MxBean if not needed
     */
    public static final String VIGNETTE = "Vignette";

    /**
     * avoid recreating use of /Vignette on every MxBean if not needed
     */
    public static final String VIGNETTE_D = SEPARATOR + VIGNETTE;

    /**
     * common MBean server method calls
     */
    public static final String GET_LOCALIZED_MBEAN_INFO = "getLocalizedMBeanInfo";

    /**
     * common MBean server method calls
     */
    public static final String RESET_MBEAN = "resetMBean";

    /**
     * MBean server agent
     */
    private static VgnAgent _agent = null;

    /**
     * MBean server variable
     */
    private static MBeanServer mbs = null;
    
    /**
     * Enable server with the port to use for the adaptor
     * @param port
     */
    public static void enableServer(int port) {
	    // Any Throwable is printed and swallowed, so callers cannot tell whether the server
	    // started. If getAgent could not create the agent, that failure ends up here too.
	    try {
	    	getAgent().start(port);        
	    }
	    catch(Throwable t) {
	    	t.printStackTrace();
	    }
    }

    /**
     * Get the MxBean agent
     * @return VgnAgent
     */
    private static VgnAgent getAgent() {
	    try {
	    	// The agent is created on first use and then reused.
	    	if(_agent == null) {
	    		_agent = new VgnAgent();
	    	}
	    }
	   	catch(Throwable t) {
	   		throw new IllegalStateException("Unable to create the monitoring agent", t);
	   	}
	    // If the VgnAgent constructor threw, the failure is passed on and the next call tries again.
	    return _agent;
    }

    /**
     * Utility method to create the path on the MBean
     * @param company
     * @param product such as cms, ads, ias, etc
     * @param component
     * @param object
     * @param name
     * @return String the path
     */
    public static String createPath(String company, String product, String component, String object, String name) {
    	// Parts are appended as given, without escaping. For example,
    	// ("Vignette","cms","c","o","n") gives "/Vignette/cms/c/o/n", and a null part appears as
    	// "null".
    	StringBuilder sBuf = new StringBuilder(128);
    	sBuf.append(SEPARATOR).append(company);
    	sBuf.append(SEPARATOR).append(product);
        sBuf.append(SEPARATOR).append(component);
        sBuf.append(SEPARATOR).append(object);
        sBuf.append(SEPARATOR).append(name);
        return sBuf.toString();
    }

    /**
     * Utility method to create the Vignette based path for MBeans
     * @param product such as cms, ads, ias, etc
     * @param component
     * @param object
     * @param name
     * @return String the path
     */
    public static String createVignettePath(String product, String component, String object, String name) {
    	return createPath(VIGNETTE, product, component, object, name);
    }
    
    /**
     * Create a new Locale object given a locale string, used as both language and country.
     * 
     * @param l locale, such as "en", "de", "fr", etc
     * @return Locale object
     */
    public static Locale getLocale(String l) {
    	// The same string is used for both language and country, so "de" gives de_DE and "en"
    	// gives en_EN.
    	return new Locale(l, l);
    }
    
    /**
     * Get the MBeanServer. Only create one if none have already been created.
     * @return the existing or newly created MBeanServer
     */
    public static MBeanServer getMBeanServer() {
    	// Cached after the first call, so later calls skip the factory.
    	if (null != mbs) {
    		return mbs;
    	}
    	
    	// A null agent id matches every registered server, so an existing server is reused and a
    	// new one is created only when none exists.
    	ArrayList al = MBeanServerFactory.findMBeanServer(null);
    	if (null != al && al.size() > 0) 
    		mbs = (MBeanServer)al.get(0);
    	else
    		mbs = MBeanServerFactory.createMBeanServer();
    	
    	return mbs;
    }
}
