/*
 * Lists the event components held directly under this event container node, creating a new
 * EventComponent for each child id on every call and reading its name and listeners.
 * getEventListenerData turns all children into a TreeMap from event name to listener array.
 * getEventListeners and getEventNames rebuild that map on each call, so every call rescans the
 * config space. getEventComponent scans the children on its own and compares names
 * case-insensitively, while the map lookups are exact and case-sensitive.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.TreeMap;

import org.apache.log4j.Level;

/**
 * A configuration component for an Event Container. 
 */
public class EventContainerComponent extends ASBaseComponent {
    
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(EventContainerComponent.class.getName());

	public static final String TYPE_STR = "as.ec";
	
	public static final String ALARM_CREATE = "Alarm.Create";
	public static final String ALARM_UPDATE = "Alarm.Update";
	public static final String ALARM_DELETE = "Alarm.Delete";
	
	public static final String CHANNEL_CREATE = "Channel.Create";
	public static final String CHANNEL_DELETE = "Channel.Delete";
	public static final String CHANNEL_MOVE = "Channel.Move";
	public static final String CHANNEL_UPDATE = "Channel.Update";
	
	public static final String CMS_OBJECT_PRE_DELETE = "CMSObject.PreDelete";
	public static final String CMS_OBJECT_POST_DELETE = "CMSObject.PostDelete";
	
	public static final String CONTENT_TYPE_CREATE = "ContentType.Create";
	public static final String CONTENT_TYPE_REMOVE = "ContentType.Remove";
	
	public static final String DEPLOYMENT_FILE_CREATE = "Deployment.FileCreate";
	public static final String DEPLOYMENT_FILE_DELETE = "Deployment.FileDelete";
	public static final String DEPLOYMENT_FILE_UPDATE = "Deployment.FileUpdate";
	public static final String DEPLOYMENT_MANAGED_OBJECT_CREATE = "Deployment.ManagedObjectCreate";
	public static final String DEPLOYMENT_MANAGED_OBJECT_DELETE = "Deployment.ManagedObjectDelete";
	public static final String DEPLOYMENT_MANAGED_OBJECT_UPDATE = "Deployment.ManagedObjectUpdate";
	public static final String DEPLOYMENT_JOB_START ="Deployment.JobStart";
	public static final String DEPLOYMENT_JOB_COMMIT ="Deployment.JobCommit";
	public static final String DEPLOYMENT_JOB_ABORT ="Deployment.JobAbort";
	public static final String DEPLOYMENT_JOB_SUSPEND ="Deployment.JobSuspend";
	
	public static final String PRE_PERSISTENCE_CREATE = "PrePersistence.Create";
	public static final String PRE_PERSISTENCE_DELETE = "PrePersistence.Delete";
	public static final String PRE_PERSISTENCE_UPDATE = "PrePersistence.Update";
	public static final String POST_PERSISTENCE_CREATE = "PostPersistence.Create";
	public static final String POST_PERSISTENCE_DELETE = "PostPersistence.Delete";
	public static final String POST_PERSISTENCE_UPDATE = "PostPersistence.Update";

	public static final String OBJECT_TYPE_CREATE = "ObjectType.Create";
	public static final String OBJECT_TYPE_REMOVE = "ObjectType.Remove";
		
	/**
	 * Fully qualified listener class names, in the same form as the entries that an event's
	 * getListeners returns.
	 */
	public static final String ALARM_LISTENER = "com.garderen.as.server.event.AlarmEventListener";
	public static final String CHANNEL_LISTENER = "";
	public static final String CONTENT_TYPE_CAPABILITIES_LISTENER = "com.garderen.as.server.event.AsContentTypeCapabilitiesEventListener";
	public static final String CONTENT_TYPE_LISTENER = "com.garderen.as.server.event.AsContentTypeEventListener";
	public static final String MANAGED_OBJECT_PERSISTOR_LISTENER = "com.garderen.as.server.event.MOPersistorEventListener";
	public static final String SEARCH_LISTENER = "com.garderen.as.server.event.AsSearchRegListener";
	public static final String NULL_JOB_DEPLOYMENT_LISTENER = "com.garderen.as.server.event.AsNullJobDeploymentListener";
	public static final String JOB_DEPLOYMENT_LISTENER = "com.garderen.as.server.event.AsJobDeploymentEventListener";
	public static final String XSD_VALIDATOR_LISTENER = "com.garderen.as.server.event.AsXSDValidationListener";
	public static final String RECENT_CONTENT_LISTENER = "com.garderen.as.server.event.RecentContentEventListener";
	public static final String ADHOC_REFERENCES_LISTENER = "com.garderen.as.server.event.AdhocEventListener";
	public static final String ARCHIVE_LISTENER = "com.garderen.as.server.event.ArchiveListener";
	
	

	/**
	 *	Creates a ConfigComponent for interaction with the Event functionality 
	 *@param configId -- configuration id for this component
	 *@param configSpace -- config space object
	 */
	public EventContainerComponent(String configId, IConfigSpaceCS configSpace) {
	    super(configId, TYPE_STR, configSpace, "appsvcs.ec");
	}
	
   	/**
  	 * Returns the UI label message object for this EventContainerComponent
  	 */
  	@Override
  	public MsgObject getLabelMsgObj() {
  		return ConfigComponentMsg.getMsgObject("8");
  	} 
     
    /**
     * Returns Events and their listeners as a TreeMap (with the event name as the key and the listeners array as the value). 
     * @return TreeMap, event name (key)/list of listeners (value)
     * @throws ConfigException
     */
    public TreeMap getEventListenerData() throws ConfigException {
        // TreeMap keeps its String keys in natural ascending order, which is the order
        // getEventNames returns. When two children share an event name, put overwrites the earlier
        // entry, so the listeners of the last child scanned win.
        TreeMap tmap = new TreeMap();
		String[] eventCompIds = getPhysicallyIncludedComponentIds(EventComponent.TYPE_STR);
    	for (int i = 0; i < eventCompIds.length; i++) {
    		// Each child is read while the loop runs. A ConfigException from getEventName or
    		// getListeners escapes and ends the whole build, so no partial map is returned.
    		EventComponent eventComp = new EventComponent(eventCompIds[i], getIConfigSpace());
    		tmap.put(eventComp.getEventName(), eventComp.getListeners());
    	}
        return tmap;
    }
    
    /**
     * Returns the listeners for a specific event.
     * @param eventName
     * @return String[]
     * @throws ConfigException
     */
    public String[] getEventListeners(String eventName) throws ConfigException {
    	// A null or empty name is rejected before any scan and reported as an invalid parameter.
    	if (eventName == null || eventName.length() == 0) {
        	MsgObject mo = ConfigComponentMsg.getMsgObject("15", eventName);
        	throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    	}
    	
       	 // The empty array is what the caller gets for an unknown event. The map lookup is exact:
       	 // "alarm.create" does not match a key "Alarm.Create", although getEventComponent would
       	 // find it. An unknown name is logged only at debug level and never throws.
       	 String[] eventListeners = new String[0];
        TreeMap tmap = getEventListenerData();
        if (tmap.containsKey(eventName)) {
            eventListeners = (String[])tmap.get(eventName);
        } else  {
        	MsgObject mo = ConfigComponentMsg.getMsgObject("22", eventName);
            LOGGER.debug(mo);
        }
        return eventListeners;
    }
    
    /**
     * Returns the event names as an array.
     * @return String[]
     * @throws ConfigException
     */
    public String[] getEventNames() throws ConfigException {
       	// A zero-length array passed to toArray makes the collection allocate a new array of the
       	// key set's size. With an empty map, this empty array is returned as it is.
       	String[] eventNames = new String[0];
        TreeMap tmap = getEventListenerData();
        if (tmap.size() > 0) {
        	eventNames = (String[])tmap.keySet().toArray(eventNames);
        }
        return eventNames;
    }

    /**
     * Returns an event component for the specific name.
     * @param eventName
     * @return EventComponent, or null if no event of that name exists
     * @throws ConfigException
     */
    public EventComponent getEventComponent(String eventName) throws ConfigException {
    	if (eventName == null || eventName.length() == 0) {
        	MsgObject mo = ConfigComponentMsg.getMsgObject("15", eventName);
        	throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    	}
    	
		// This is the same child scan as getEventListenerData, but it stops at the first match.
		// With duplicate names the first id in the included list wins here, while the map keeps
		// the last.
		String[] eventCompIds = getPhysicallyIncludedComponentIds(EventComponent.TYPE_STR);
    	for (int i = 0; i < eventCompIds.length; i++) {
    		EventComponent eventComp = new EventComponent(eventCompIds[i], getIConfigSpace());
        	// The match ignores case, so "alarm.create" selects the event named "Alarm.Create".
        	if (eventComp.getEventName().equalsIgnoreCase(eventName)) {
        		return eventComp;
        	}
    	}
    	
        // A missing event is logged at error level and then null is returned instead of throwing,
        // so callers must check the result for null.
        if (LOGGER.isEnabledFor(Level.ERROR)) {
        	MsgObject mo = ConfigComponentMsg.getMsgObject("22", eventName);
            LOGGER.error(mo);
        }
    	return null;
    }

}
