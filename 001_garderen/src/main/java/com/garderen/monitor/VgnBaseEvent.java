package com.garderen.monitor;

import static com.garderen.monitor.MonitorUtils.SEPARATOR_CHAR;

import com.garderen.monitor.mbean.VgnBaseMBean;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Abstract class to represent the base functionality of Vignette monitors. All Vignette monitors inherit
 * from this base class. VgnBaseEvent holds its MBean and also contains the path and name of the monitor.
 */
public abstract class VgnBaseEvent {

	/**
	 * Master "On" switch for a Monitor. This is set to true by default. 
	 */
	public boolean enabled = true;
	
	/**
	 * The one and only instance of the Vignette MBean that accompanies a Monitor.
	 */
	protected VgnBaseMBean _mBean = null;
	
	/**
	 * The name of the monitor
	 */
	protected MsgObject _name = null;
	
	/**
	 * The description of the monitor
	 */
	protected MsgObject _description = null;
	
	/**
	 * The path on the MBean hierarchy
	 */
	protected String _path = "Path";
	
	
    /**
     * Constructor
     */
    protected VgnBaseEvent(String path, MsgObject name, MsgObject description) {
        
    	// The path is normalised before it is stored. A null or empty path becomes "", never null.
    	_path = validatePath(path);
		_name = name;
		_description = description;
    }
    
    /**
     * Removes the Monitor from the MBean Server.
     * @return boolean
     */
    public boolean deleteMonitor() {
    	// Returns false when no MBean was ever set.
    	if(null != _mBean) 
    		return _mBean.deregisterWithMBeanServer();
    	return false;
    }

	
    /**
     * Returns the path used for the monitor.
     */
    public String getPath() { return _path; }
    
    /**
     * Returns the name of the monitor. Derives this from the MsgObject used by the monitor.
     * 
     */
    public String getName(Locale loc) { 
    	// Throws NullPointerException if the monitor was built with a null name.
    	return _name.localize(loc);
    }
    
    public String getName() {
    	return getName(null);
    }
    
    /**
     * Returns the description of the monitor. Derives this from the MsgObject used by the monitor.
     * 
     */
    public String getDescription(Locale loc) { 
    	return _description.localize(loc);
    }
    
    public String getDescription() {
    	return getDescription(null); 
    }

    /**
     * Provides access to the MBean.
     * 
     */
    public VgnBaseMBean getMBean() {
		return _mBean;
	}
    
    /**
     * Validates the input path used for the MBean
     * 
     * @param path
     * @return the validated path, or an empty string for a null or empty path
     */
    private static String validatePath(String path) {
		// Each entry means "from=to": the char at index 0 is replaced by the char at index 2, so
		// ',', ':', '*', '?' and '=' all become '|'.
		String[] charsToReplace = {",=|", ":=|", "*=|", "?=|", "==|"};
    	// A stack trace goes to stderr to show the caller, and "" is returned instead of throwing.
    	if (null == path || 0 == path.length()) {
			System.err.println("Null monitor path passed in at:");
			Thread.currentThread();
			Thread.dumpStack();
			return "";
		}
    	
    	// test to make sure that the delimiter is '/' and if not
	    // replace delimiters and their replacement chars
	    char their_separator = path.charAt(0);
	    // The first char is taken as the caller's separator. Existing '/' is turned into '_'
	    // first, then the separator into '/': ".a/b.c" becomes "/a_b/c". Swapping the two steps
	    // would turn the new separators into '_'.
	    if (their_separator != SEPARATOR_CHAR) {
	    	path = path.replace(SEPARATOR_CHAR, '_');
	    	path = (path.replace(their_separator, SEPARATOR_CHAR));
	    }
	    
	    int index;
		for (index = 0; index < path.length() - 1 && (index = path.indexOf(SEPARATOR_CHAR, index)) > -1; index++) {
		}
		
		// make sure our token does not use special or invalid characters
		for (index = 0; index < charsToReplace.length; index++) {
			char before = charsToReplace[index].charAt(0);
			if (path.indexOf(before) > -1) {
				char after = charsToReplace[index].charAt(2);
				path = path.replace(before, after);
			}
		}
		return path;
	}



}
