package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A configuration component for an Event Component.
 */
public class EventComponent extends ASBaseComponent {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(EventComponent.class.getName());
    public static final String TYPE_STR = "as.event";
    
    public static final String NAME = "NAME";
    public static final String LISTENERS = "LISTENERS";
    
    /**
     * Constructor
     * @param nodeID
     * @param configSpace
     */
    public EventComponent(String nodeID, IConfigSpaceCS configSpace) {
        super(nodeID, TYPE_STR, configSpace, nodeID);
    }
    
    /**
     * Returns the label of the component for the UI
     * @return String
     * @throws ConfigException
     */
    @Override
    public String getLabel() throws ConfigException {
        // The UI label is the event's NAME variable, not a message object.
        return getEventName();
    }
    
    /**
     * Returns the value of the named variable from within this event component.
     * @see com.garderen.as.config.component.ASBaseComponent#getVariableValue(java.lang.String)
     */
    @Override
    public String getVariableValue(String strVarName) throws ConfigException {
    	return super.getVariableValue(strVarName);
    }
    
    /**
     * Returns the event name.
     * @return String
     * @throws ConfigException
     */
    public String getEventName() throws ConfigException {
        return getVariableValue(NAME);  
    }
    	
    /**
     * Returns the listener class names.
     * @return String[]
     * @throws ConfigException
     */
    public String[] getListeners() throws ConfigException {
        ArrayList list = getListenerList();
        // Sizing the array to the list lets toArray fill it in place. An event with no listeners
        // yields an empty array.
        String[] listeners = new String[list.size()];
        listeners = (String[])list.toArray(listeners);
        return listeners;
    }
    
    /**
     * Returns the listener class names.
     * @return ArrayList
     * @throws ConfigException
     */
    private ArrayList getListenerList() throws ConfigException {
        String value = getVariableValue(LISTENERS);
        ArrayList listenerList = new ArrayList();   
        // accept both "," and ";" as separators
        StringTokenizer token = new StringTokenizer(value, ",;");
        while(token.hasMoreTokens())
        {
            // Each token is trimmed, and runs of separators produce no entry, so "a, b;;c" gives
            // [a, b, c].
            listenerList.add(token.nextToken().trim());
        }
        return listenerList; 
    }
    
    /**
     * Helper method to convert an Array List into a comma separated string
     * @param list
     * @return String
     */
    private String convertListToString(ArrayList list) {
        // This always joins with ",". A list stored with ";" separators is rewritten with commas
        // once a listener is added or removed. An empty list gives "".
        String[] ary = new String[list.size()];
        ary = (String[]) list.toArray(ary);
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < ary.length; i++) {
            if (i > 0) {
                str.append("," + ary[i].trim());  
            } else {
                str.append(ary[i].trim());   
            }
        }
        return str.toString();        
    }
    
    /**
     * Appends a listener (if not an existing one) to the list of listeners
     * @param listener
     * @throws ConfigException
     */
    public void appendListener(String listener) throws ConfigException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Appending listener (" + listener + ") to event (" + getEventName() + ")");
        } 
        ArrayList listenerList = getListenerList(); 
        if (listenerList.size() > 0) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(listenerList.size() + " existing listeners were found.");     
            }
	       	// The duplicate check is an exact, case-sensitive match of the trimmed argument
	       	// against the trimmed stored names.
	       	if (!listenerList.contains(listener.trim())) {
	       	    if (LOGGER.isDebugEnabled()) {
	       	        LOGGER.debug("Listener not found amongst existing listeners, will append it.");
	       	    }
	       	    String listenerStr = convertListToString(listenerList);
	       	    // Appends the new name to the normalised existing list, so "a;b" plus " c" becomes
	       	    // "a,b,c".
	       	    listenerStr = listenerStr + "," + listener.trim();
	       	    setVariableValue(LISTENERS, listenerStr);    
	       	} else {
	       	    if (LOGGER.isDebugEnabled()) {
	       	        LOGGER.debug("Listener was found amongst existing listeners, exiting from operation.");
	       	    }
	       	}
        } else {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("No existing listeners found.");
          }  
          // With no existing listeners, the argument is stored as given and replaces whatever
          // blank value was there.
          setVariableValue(LISTENERS, listener);
        }
    }

    /**
     * Removes the listener passed as argument from the list of listeners for this event
     * @param listener
     * @throws ConfigException
     */
    public void removeListener(String listener) throws ConfigException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Removing listener (" + listener + ") from event (" + getEventName() + ")");
        } 
        ArrayList listenerList = getListenerList(); 
        if (listenerList.size() > 0) {
            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug(listenerList.size() + " existing listeners were found.");     
            }
	       	// Removes only the first entry equal to the argument, and the match is exact and
	       	// case-sensitive.
	       	if (listenerList.remove(listener)) {
	       	    if(LOGGER.isDebugEnabled()) {
	       	        LOGGER.debug("Listener was found and removed from existing listeners.");
	       	    }
	       	    String listenerStr = convertListToString(listenerList);
	       	    // Removing the last listener stores an empty string.
	       	    setVariableValue(LISTENERS, listenerStr);    
	       	} else {
	       	    if(LOGGER.isDebugEnabled()) {
	       	        LOGGER.debug("Listener was not found amongst existing listeners, exiting from operation.");
	       	    }
	       	}
        } else {
          if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("No existing listeners found, exiting from operation.");
          }  
        }        
    } 
}
