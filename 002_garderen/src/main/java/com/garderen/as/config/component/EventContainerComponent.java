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
 * Configuration component for the event container. Its events are the physically included
 * components of type "as.event", and each one supplies an event name and the names of its listener
 * classes.
 */
public class EventContainerComponent extends ASBaseComponent
{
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
	public static final String DEPLOYMENT_JOB_START = "Deployment.JobStart";
	public static final String DEPLOYMENT_JOB_COMMIT = "Deployment.JobCommit";
	public static final String DEPLOYMENT_JOB_ABORT = "Deployment.JobAbort";
	public static final String DEPLOYMENT_JOB_SUSPEND = "Deployment.JobSuspend";
	public static final String PRE_PERSISTENCE_CREATE = "PrePersistence.Create";
	public static final String PRE_PERSISTENCE_DELETE = "PrePersistence.Delete";
	public static final String PRE_PERSISTENCE_UPDATE = "PrePersistence.Update";
	public static final String POST_PERSISTENCE_CREATE = "PostPersistence.Create";
	public static final String POST_PERSISTENCE_DELETE = "PostPersistence.Delete";
	public static final String POST_PERSISTENCE_UPDATE = "PostPersistence.Update";
	public static final String OBJECT_TYPE_CREATE = "ObjectType.Create";
	public static final String OBJECT_TYPE_REMOVE = "ObjectType.Remove";
	public static final String ALARM_LISTENER = "com.garderen.as.server.event.AlarmEventListener";
	public static final String CHANNEL_LISTENER = "";
	public static final String CONTENT_TYPE_CAPABILITIES_LISTENER = "com.garderen.as.server.event.AsContentTypeCapabilitiesEventListener";
	public static final String CONTENT_TYPE_LISTENER = "com.garderen.as.server.event.AsContentTypeEventListener";
	public static final String MANAGED_OBJECT_PERSISTOR_LISTENER = "com.garderen.as.server.event.MOPersistorEventListener";
	public static final String OBJECT_TYPE_CAPABILITIES_LISTENER = "com.garderen.as.server.event.AsObjectTypeCapabilitiesEventListener";
	public static final String SEARCH_LISTENER = "com.garderen.as.server.event.AsSearchRegListener";
	public static final String NULL_JOB_DEPLOYMENT_LISTENER = "com.garderen.as.server.event.AsNullJobDeploymentListener";
	public static final String JOB_DEPLOYMENT_LISTENER = "com.garderen.as.server.event.AsJobDeploymentEventListener";
	public static final String XSD_VALIDATOR_LISTENER = "com.garderen.as.server.event.AsXSDValidationListener";
	public static final String RECENT_CONTENT_LISTENER = "com.garderen.as.server.event.RecentContentEventListener";
	public static final String ADHOC_REFERENCES_LISTENER = "com.garderen.as.server.event.AdhocEventListener";
    public final static String ARCHIVE_LISTENER = "com.garderen.as.server.event.ArchiveListener";

    public EventContainerComponent(String configId, IConfigSpaceCS configSpace)
    {
        super(configId, TYPE_STR, configSpace, "appsvcs.ec");
    }

    public MsgObject getLabelMsgObj()
    {
        return ConfigComponentMsg.getMsgObject("8");
    }

    //=========================================================================
    // Helper methods
    //=========================================================================

    /**
     * Gets event data from the Event Container's event components.
     *  
     * @return A TreeMap of String[] keyed by the event names.
     * @throws ConfigException
     */
    public TreeMap getEventListenerData() throws ConfigException
    {
        // A TreeMap keeps its String keys in natural, case-sensitive order, so getEventNames
        // returns the names sorted that way.
        TreeMap tmap = new TreeMap();

        // Every call reads the included component ids again and builds a new EventComponent for
        // each one. Nothing is cached, so each lookup makes a full pass over the container.
        String[] eventCompIds = getPhysicallyIncludedComponentIds("as.event");
        // If two components report the same event name, the one met later in the loop replaces the
        // listeners stored by the earlier one.
        for (int i = 0; i < eventCompIds.length; i++)
        {
            // For every event, we are going to get the event name
            // and then get the listeners for that event
            EventComponent eventComp = new EventComponent(eventCompIds[i], getIConfigSpace());

            // Add to TreeMap
            tmap.put(eventComp.getEventName(), eventComp.getListeners());
        }
        return tmap;
    }

    //=========================================================================
    // ASConfigComponent methods goes here
    //=========================================================================

    /**
     * Get a list of event listeners for a particular event.
     * @param eventName - Identifies the particular event listeners that are being requested for
     * @return array containing the event listener implementation classes
     */
    public String[] getEventListeners(String eventName) throws ConfigException
    {
        // Check if the event name passed in is not null or blank. Throws exception.
        if (null == eventName || 0 == eventName.length())
        {
            // A null or empty name is rejected before any configuration is read, and the bad value
            // itself goes into the message.
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", eventName);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }

        // Default for the event listeners array
        String[] eventListeners = {};

        // The whole event map is built even for a single lookup. The key match here is exact and
        // case-sensitive, unlike getEventComponent, which ignores case.
        TreeMap tmap = getEventListenerData();

        if (tmap.containsKey(eventName))
            eventListeners = (String[])tmap.get(eventName);
        else
        {
           // An unknown event is not treated as an error here. It is logged at debug level and the
           // empty default array is returned instead of throwing.
           MsgObject mo = ConfigComponentMsg.getMsgObject("22", eventName);
            LOGGER.debug(mo);
        }
        return eventListeners;
    }

    /**
     * Get the event component for a particular event, matching the event name ignoring case.
     * @param eventName - Identifies the event whose component is being requested
     * @return the matching event component, or null if none matches
     */
    public EventComponent getEventComponent(String eventName) throws ConfigException
    {
        // Check if the event name passed in is not null or blank. Throws exception.
        if (null == eventName || 0 == eventName.length())
        {
            // The argument is validated the same way as in getEventListeners.
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", eventName);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }

        // Get all the Event components for this Event Container Component
        String[] eventCompIds = getPhysicallyIncludedComponentIds("as.event");

        // Loop thru all the Event components 
        for (int i = 0; i < eventCompIds.length; i++)
        {
            // for every event component create an event component object
            EventComponent eventComp = new EventComponent(eventCompIds[i], getIConfigSpace());

            // If the event name in this component matches the one passed in
            if (eventComp.getEventName().equalsIgnoreCase(eventName))
                return eventComp;           // return the event component
        }

        // If no event component with the event name present in any of the components found
        // Log a message and return null 
        if (LOGGER.isEnabledFor(Level.ERROR))
        {
            // An unmatched name is logged at error level here but only at debug level in
            // getEventListeners. The level check avoids building the message when error logging is
            // off.
            MsgObject mo = ConfigComponentMsg.getMsgObject("22", eventName);
            LOGGER.error(mo);
        }
        // Callers must handle null. Otherwise the first component whose name matches ignoring case
        // wins, so "alarm.create" finds "Alarm.Create".
        return null;
    }

    /**
     * Get a list of event names.. by taking a note of all the event components that are included, 
     * and getting the event names of each.
     * @return array containing the list of event names 
     * */
    public String[] getEventNames() throws ConfigException      
    {
        // A container with no events gives a zero-length array rather than null. When there are
        // entries, toArray allocates a new array of the map's size in sorted key order, because
        // the empty array is too small.
        String[] eventNames = {};
        TreeMap tmap = getEventListenerData();
        if (tmap.size() > 0)
            eventNames =  (String[])tmap.keySet().toArray(eventNames);
        return eventNames;
    }
}
