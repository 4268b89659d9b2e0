/*
 * Turns audit records into typed analytics events and forwards them to a data agent. initialize
 * reads the tenant id and collector URI from the event auditing configuration, registers the JSON
 * and REST factories, and builds the agent. If any of that fails, the agent stays null and every
 * later call does nothing. For each record, handleEvent parses its target type and operation into
 * enums, and a per-target method picks a schema class and an EventType. The generic getEvent then
 * deserializes the record's encoded JSON into that class and stamps the type and date on it.
 * Records with no matching pair come back null and are dropped, and cleanup closes the agent.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext;

import com.opentext.dataagent.api.DataAgent;
import com.opentext.dataagent.api.DataAgentConfiguration;
import com.opentext.dataagent.api.DataAgentFactory;
import com.opentext.dataagent.api.dep.DataAgentDependencies;
import com.opentext.dataagent.impl.dep.Jackson1JsonFactoryImpl;
import com.opentext.dataagent.impl.dep.Jersey1RestServiceFactoryImpl;
import com.garderen.as.client.common.EventRecord;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.EventAuditingComponent;
import com.garderen.as.server.event.DefaultEventAuditor;
import com.garderen.as.server.event.IEventAuditor;
import com.garderen.as.server.event.SystemEventRecorderOperation;
import com.garderen.as.server.event.SystemEventRecorderTargetType;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.AlarmEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.BaseEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ChannelEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ChannelPublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ConfigurationBaseEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ConfigurationVariableCreateEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ConfigurationVariableUpdateEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentInstanceEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentInstancePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentInstanceVersionDeleteDateEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentInstanceVersionDeleteEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentInstanceVersionEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentTypeEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ContentTypePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.EventType;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.FileEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.FilePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.FileVersionDeleteDateEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.FileVersionDeleteEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.FileVersionEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.LabelEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.LabelPublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ObjectType;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ObjectTypeEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ObjectTypePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.ObjectTypeVersionDeleteDateEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.RoleCapabilitiesEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.RoleEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.RoleGroupEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.RoleUserEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.SearchExecuteEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.SiteEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.SitePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.SystemTypeEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.SystemTypePublishEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.UserEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.UserLoginEvent;
import com.garderen.as.server.pluggable.eventauditor.opentext.schema.WorkflowEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.util.Arrays;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Auditor plug-in whose only mutable state is the data agent built in initialize. Each handled
 * record is mapped independently through the shared, pre-configured JSON mapper, so there is no
 * ordering between records beyond initialize coming first and cleanup last.
 */
public class OpenTextAnalytics implements IEventAuditor {
 
   // The application type reported to the data agent.
   public static final String APPLICATION = "WEM";
 
   private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextAnalytics.class);
 
   // Default tenant id, used when none is configured
   public static final String TENANT = "YOUR_TENANT_ID";
 
   /**
    * Stays null until initialize completes every step. handleEvent and cleanup test it, so a null
    * value means auditing is off rather than an error.
    */
   private DataAgent dataAgent = null;
 
   /**
    * Field auto-detection is limited to public fields, which is how the schema classes expose
    * their data, so their public fields are what bind from the encoded JSON.
    */
   private ObjectMapper mapper = new ObjectMapper().setVisibility(JsonMethod.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY);
 
   public OpenTextAnalytics() {
       // Unknown JSON keys are skipped instead of raising an error. A record whose encoded data
       // carries more keys than, say, FileEvent declares still maps, with the extra keys dropped.
       // Without this, getEvent would catch the failure, log it and return null, so the event
       // would be lost.
       mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   }
 
   /**
    * Does nothing when initialize failed or was never called, because the agent is still null
    * then.
    */
   public void cleanup() {
       if (null != dataAgent) {
           dataAgent.close();
       }
   }
 
   /**
    * CREATE, DELETE and UPDATE all share the AlarmEvent schema and differ only in EventType. Any
    * other operation leaves the result null, so the record is treated as unsupported.
    */
   private BaseEvent getAlarmEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(AlarmEvent.class, EventType.ALARM_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(AlarmEvent.class, EventType.ALARM_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(AlarmEvent.class, EventType.ALARM_UPDATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Only PUBLISH uses a dedicated schema class, ChannelPublishEvent. The other four operations
    * deserialize into ChannelEvent. Unlisted operations return null.
    */
   private BaseEvent getChannelEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(ChannelEvent.class, EventType.CHANNEL_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(ChannelEvent.class, EventType.CHANNEL_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(ChannelEvent.class, EventType.CHANNEL_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(ChannelEvent.class, EventType.CHANNEL_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(ChannelPublishEvent.class, EventType.CHANNEL_PUBLISH, eventRecord);
               break;
       }
       return event;
   }

   /**
    * COMMIT, PUSH and REVERT deserialize into the bare BaseEvent, so only its fields survive from
    * the encoded data. Variable delete uses ConfigurationBaseEvent, while create and update use
    * their own richer classes.
    */
   private BaseEvent getConfigurationEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case COMMIT:
               event = getEvent(BaseEvent.class, EventType.CONFIGURATION_COMMIT, eventRecord);
               break;
           case PUSH:
               event = getEvent(BaseEvent.class, EventType.CONFIGURATION_PUSH, eventRecord);
               break;
           case REVERT:
               event = getEvent(BaseEvent.class, EventType.CONFIGURATION_REVERT, eventRecord);
               break;
           case CREATE_VARIABLE:
               event = getEvent(ConfigurationVariableCreateEvent.class, EventType.CONFIGURATION_VARIABLE_CREATE, eventRecord);
               break;
           case DELETE_VARIABLE:
               event = getEvent(ConfigurationBaseEvent.class, EventType.CONFIGURATION_VARIABLE_DELETE, eventRecord);
               break;
           case UPDATE_VARIABLE:
               event = getEvent(ConfigurationVariableUpdateEvent.class, EventType.CONFIGURATION_VARIABLE_UPDATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Covers nine operations, the widest set here. Plain lifecycle operations share
    * ContentInstanceEvent. Publish, version create and restore, version delete and
    * delete-before-date each use a schema class matching the shape of their payload.
    */
   private BaseEvent getContentInstanceEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(ContentInstanceEvent.class, EventType.CONTENT_INSTANCE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(ContentInstanceEvent.class, EventType.CONTENT_INSTANCE_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(ContentInstanceEvent.class, EventType.CONTENT_INSTANCE_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(ContentInstanceEvent.class, EventType.CONTENT_INSTANCE_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(ContentInstancePublishEvent.class, EventType.CONTENT_INSTANCE_PUBLISH, eventRecord);
               break;
           case VERSION_CREATE:
               event = getEvent(ContentInstanceVersionEvent.class, EventType.CONTENT_INSTANCE_VERSION_CREATE, eventRecord);
               break;
           case VERSION_RESTORE:
               event = getEvent(ContentInstanceVersionEvent.class, EventType.CONTENT_INSTANCE_VERSION_RESTORE, eventRecord);
               break;
           case VERSION_DELETE:
               event = getEvent(ContentInstanceVersionDeleteEvent.class,
                       EventType.CONTENT_INSTANCE_VERSION_DELETE, eventRecord);
               break;
           case VERSION_DELETE_BEFORE_DATE:
               event = getEvent(ContentInstanceVersionDeleteDateEvent.class,
                       EventType.CONTENT_INSTANCE_VERSION_DELETE_BEFORE_DATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Same pattern as channels: four operations share ContentTypeEvent and PUBLISH uses
    * ContentTypePublishEvent.
    */
   private BaseEvent getContentTypeEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(ContentTypeEvent.class, EventType.CONTENT_TYPE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(ContentTypeEvent.class, EventType.CONTENT_TYPE_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(ContentTypeEvent.class, EventType.CONTENT_TYPE_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(ContentTypeEvent.class, EventType.CONTENT_TYPE_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(ContentTypePublishEvent.class, EventType.CONTENT_TYPE_PUBLISH, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Starts from TENANT and replaces it only with a non-blank configured value. A missing
    * component or a value of "  " keeps the default. Exceptions are logged and swallowed, so
    * tenant lookup never stops initialize.
    */
   private String getDataAgentTenantId() {
       String tenantId = TENANT;
       try {
           EventAuditingComponent component = ConfigUtil.getEventAuditingComponent();
           if (null != component) {
               String value = component.getOpenTextDataCollectorTenantId();
               if (StringUtils.isNotBlank(value)) {
                   tenantId = value;
               }
           }
       } catch (Exception e) {
           log.error("Unable to read data agent tenant id", e);
       }
       return tenantId;
   }
 
   /**
    * Read errors are logged and swallowed, leaving null, but the result then goes through
    * validateDataAgentURI. Unlike the tenant id, a missing URI therefore has no default and ends
    * in an exception that aborts initialize.
    */
   private String getDataAgentURI() throws Exception {
       String dataAgentURI = null;
       try {
           EventAuditingComponent component = ConfigUtil.getEventAuditingComponent();
           if (null != component) {
               dataAgentURI = component.getOpenTextDataCollectorURI();
           }
       } catch (Exception e) {
           log.error("Unable to read data agent URI", e);
       }
       return validateDataAgentURI(dataAgentURI);
   }
 
   /**
    * Returns null if any argument is null or if deserialization throws. On success, eventType and
    * eventDate are overwritten from the record, so any values the encoded JSON held for those
    * fields are replaced. If the encoded data is the JSON literal null, readValue yields null and
    * the field write throws. The same catch turns that into a logged null result.
    */
   private <T extends BaseEvent> T getEvent(Class<T> eventClass, EventType eventType, EventRecord eventRecord) {
       T event = null;
       if ((null != eventClass) && (null != eventType) && (null != eventRecord)) {
           try {
               event = mapper.readValue(eventRecord.getEncodedData(), eventClass);
               event.eventType = eventType;
               event.eventDate = eventRecord.getTime();
           } catch (Exception e) {
               log.error("Unable to create event", e);
           }
       }
       return event;
   }
 
   /**
    * Entry point of the mapping. It converts the record's string target type and operation to
    * enums, then routes to the per-target method.
    */
   private BaseEvent getEvent(EventRecord eventRecord) {
       BaseEvent event = null;
       if (null != eventRecord) {
           SystemEventRecorderTargetType objectType = null;
           SystemEventRecorderOperation eventOperation = null;
           try {
               // The names must match the enum constants exactly. "CREATE" resolves, but "create"
               // throws IllegalArgumentException, and a null string throws NullPointerException.
               // Both are swallowed below, leaving the variable null.
               objectType = Enum.valueOf(SystemEventRecorderTargetType.class, eventRecord.getTargetType());
               eventOperation = Enum.valueOf(SystemEventRecorderOperation.class, eventRecord.getOperation());
           } catch (IllegalArgumentException | NullPointerException ignore) {
           }
           // If either value failed to resolve, no dispatch happens and the record falls through
           // as unsupported. A target type with no case here behaves the same way.
           if ((null != objectType) && (null != eventOperation)) {
               switch (objectType) {
                   case ALARM:
                       event = getAlarmEvent(eventOperation, eventRecord);
                       break;
                   case CHANNEL:
                       event = getChannelEvent(eventOperation, eventRecord);
                       break;
                   case CONFIGURATION:
                       event = getConfigurationEvent(eventOperation, eventRecord);
                       break;
                   case CONTENT_INSTANCE:
                       event = getContentInstanceEvent(eventOperation, eventRecord);
                       break;
                   case CONTENT_TYPE:
                       event = getContentTypeEvent(eventOperation, eventRecord);
                       break;
                   case FILE:
                       event = getFileEvent(eventOperation, eventRecord);
                       break;
                   case LABEL:
                       event = getLabelEvent(eventOperation, eventRecord);
                       break;
                   case OBJECT_TYPE:
                       event = getObjectTypeEvent(eventOperation, eventRecord);
                       break;
                   case ROLE:
                       event = getRoleEvent(eventOperation, eventRecord);
                       break;
                   case SEARCH:
                       event = getSearchEvent(eventOperation, eventRecord);
                       break;
                   case SITE:
                       event = getSiteEvent(eventOperation, eventRecord);
                       break;
                   case SYSTEM:
                       event = getSystemTypeEvent(eventOperation, eventRecord);
                       break;
                   case USER:
                       event = getUserEvent(eventOperation, eventRecord);
                       break;
                   case WORKFLOW:
                       event = getWorkflowEvent(eventOperation, eventRecord);
                       break;
               }
           }
           // Every path that produced no event ends here, whether from an unknown name, an
           // unhandled operation or a deserialization failure. The debug check avoids building the
           // formatted string when debug is off.
           if ((null == event) && log.isDebugEnabled()) {
               log.debug("Unsupported event: " + eventRecord.toFormattedString());
           }
       }
       return event;
   }
 
   /**
    * Mirrors the content instance mapping: four lifecycle operations share FileEvent, while
    * publish and the four version operations get dedicated schema classes.
    */
   private BaseEvent getFileEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(FileEvent.class, EventType.FILE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(FileEvent.class, EventType.FILE_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(FileEvent.class, EventType.FILE_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(FileEvent.class, EventType.FILE_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(FilePublishEvent.class, EventType.FILE_PUBLISH, eventRecord);
               break;
           case VERSION_CREATE:
               event = getEvent(FileVersionEvent.class, EventType.FILE_VERSION_CREATE, eventRecord);
               break;
           case VERSION_RESTORE:
               event = getEvent(FileVersionEvent.class, EventType.FILE_VERSION_RESTORE, eventRecord);
               break;
           case VERSION_DELETE:
               event = getEvent(FileVersionDeleteEvent.class, EventType.FILE_VERSION_DELETE, eventRecord);
               break;
           case VERSION_DELETE_BEFORE_DATE:
               event = getEvent(FileVersionDeleteDateEvent.class, EventType.FILE_VERSION_DELETE_BEFORE_DATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Labels support no APPROVE or version operations, so those return null.
    */
   private BaseEvent getLabelEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(LabelEvent.class, EventType.LABEL_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(LabelEvent.class, EventType.LABEL_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(LabelEvent.class, EventType.LABEL_UPDATE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(LabelPublishEvent.class, EventType.LABEL_PUBLISH, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Among version operations only VERSION_DELETE_BEFORE_DATE is mapped for object types.
    * VERSION_CREATE, VERSION_RESTORE and VERSION_DELETE return null.
    */
   private BaseEvent getObjectTypeEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(ObjectTypeEvent.class, EventType.OBJECT_TYPE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(ObjectTypeEvent.class, EventType.OBJECT_TYPE_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(ObjectTypeEvent.class, EventType.OBJECT_TYPE_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(ObjectTypeEvent.class, EventType.OBJECT_TYPE_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(ObjectTypePublishEvent.class, EventType.OBJECT_TYPE_PUBLISH, eventRecord);
               break;
           case VERSION_DELETE_BEFORE_DATE:
               event = getEvent(ObjectTypeVersionDeleteDateEvent.class,
                       EventType.OBJECT_TYPE_VERSION_DELETE_BEFORE_DATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Membership changes use RoleGroupEvent or RoleUserEvent for both the add and the remove
    * direction. Capability changes use RoleCapabilitiesEvent. Role UPDATE is not mapped and
    * returns null.
    */
   private BaseEvent getRoleEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(RoleEvent.class, EventType.ROLE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(RoleEvent.class, EventType.ROLE_DELETE, eventRecord);
               break;
           case ADD_GROUP:
               event = getEvent(RoleGroupEvent.class, EventType.ROLE_ADD_GROUP, eventRecord);
               break;
           case REMOVE_GROUP:
               event = getEvent(RoleGroupEvent.class, EventType.ROLE_REMOVE_GROUP, eventRecord);
               break;
           case ADD_USER:
               event = getEvent(RoleUserEvent.class, EventType.ROLE_ADD_USER, eventRecord);
               break;
           case REMOVE_USER:
               event = getEvent(RoleUserEvent.class, EventType.ROLE_REMOVE_USER, eventRecord);
               break;
           case MODIFY_CAPABILITIES:
               event = getEvent(RoleCapabilitiesEvent.class, EventType.ROLE_MODIFY_CAPABILITIES, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * EXECUTE is the only search operation mapped. Every other operation returns null.
    */
   private BaseEvent getSearchEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case EXECUTE:
               event = getEvent(SearchExecuteEvent.class, EventType.SEARCH_EXECUTE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Four lifecycle operations share SiteEvent and PUBLISH uses SitePublishEvent.
    */
   private BaseEvent getSiteEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(SiteEvent.class, EventType.SITE_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(SiteEvent.class, EventType.SITE_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(SiteEvent.class, EventType.SITE_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(SiteEvent.class, EventType.SITE_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(SitePublishEvent.class, EventType.SITE_PUBLISH, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Handles records whose target type is SYSTEM, mapping them to the SYSTEM_* event types with
    * the same create, delete, update, approve and publish split.
    */
   private BaseEvent getSystemTypeEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(SystemTypeEvent.class, EventType.SYSTEM_CREATE, eventRecord);
               break;
           case DELETE:
               event = getEvent(SystemTypeEvent.class, EventType.SYSTEM_DELETE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(SystemTypeEvent.class, EventType.SYSTEM_UPDATE, eventRecord);
               break;
           case APPROVE:
               event = getEvent(SystemTypeEvent.class, EventType.SYSTEM_APPROVE, eventRecord);
               break;
           case PUBLISH:
               event = getEvent(SystemTypePublishEvent.class, EventType.SYSTEM_PUBLISH, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Only LOCK and LOGIN are mapped. LOGIN is the one case that adds data beyond the encoded JSON.
    */
   private BaseEvent getUserEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case LOCK:
               event = getEvent(UserEvent.class, EventType.USER_LOCK, eventRecord);
               break;
           case LOGIN:
               UserLoginEvent loginEvent = getEvent(UserLoginEvent.class, EventType.USER_LOGIN, eventRecord);
               // Groups come from the record through DefaultEventAuditor rather than from the
               // deserialized payload.
               String[] groups = DefaultEventAuditor.getUserGroups(eventRecord);
               // When groups is null or empty, or deserialization failed, groupIds is left as the
               // JSON set it. The list from Arrays.asList is fixed-size and backed by the groups
               // array.
               if ((null != loginEvent) && !ArrayUtils.isEmpty(groups)) {
                   loginEvent.groupIds = Arrays.asList(groups);
               }
               event = loginEvent;
               break;
       }
       return event;
   }
 
   /**
    * Workflows map five operations to WorkflowEvent, differing only in EventType. DELETE, APPROVE
    * and PUBLISH are not handled.
    */
   private BaseEvent getWorkflowEvent(SystemEventRecorderOperation eventOperation, EventRecord eventRecord) {
       BaseEvent event = null;
       switch (eventOperation) {
           case CREATE:
               event = getEvent(WorkflowEvent.class, EventType.WORKFLOW_CREATE, eventRecord);
               break;
           case UPDATE:
               event = getEvent(WorkflowEvent.class, EventType.WORKFLOW_UPDATE, eventRecord);
               break;
           case ABORT:
               event = getEvent(WorkflowEvent.class, EventType.WORKFLOW_ABORT, eventRecord);
               break;
           case COMPLETE:
               event = getEvent(WorkflowEvent.class, EventType.WORKFLOW_COMPLETE, eventRecord);
               break;
           case TERMINATE:
               event = getEvent(WorkflowEvent.class, EventType.WORKFLOW_TERMINATE, eventRecord);
               break;
       }
       return event;
   }
 
   /**
    * Silently drops the record when the agent is disabled or the mapping returns null. Any
    * exception thrown by collect is not caught here and reaches the caller.
    */
   @Override
   public void handleEvent(EventRecord eventRecord) throws Exception {
       if (null != dataAgent) {
           BaseEvent event = getEvent(eventRecord);
           if (null != event) {
               // The date and type already stamped by getEvent are passed explicitly alongside the
               // whole event object as the payload.
               dataAgent.collect(event.eventDate, event.eventType, event);
           }
       }
   }
 
   /**
    * Reads configuration first. A blank URI throws before any dependency registration or agent
    * construction takes place.
    */
   @Override
   public void initialize() {
      String dataAgentTenantId;
      String dataAgentURI;
      try {
        dataAgentTenantId = getDataAgentTenantId();
        // Must stay after the tenant lookup only for readability. It is the call that can throw,
        // and it skips every remaining step.
        dataAgentURI = getDataAgentURI();
         // Register the JSON and REST implementations used by the data agent
        DataAgentDependencies.getInstance().register(new Jackson1JsonFactoryImpl())
          .register(new Jersey1RestServiceFactoryImpl());
        // Describes this host to the agent: the tenant, the WEM application type, the host name
        // from OSInfo, the EventType and ObjectType schema enums, the collector URI, and a
        // diagnostics sink.
        DataAgentConfiguration configuration =
          DataAgentConfiguration.builder().tenantId(dataAgentTenantId).applicationType(APPLICATION)            .hostname(OSInfo.getOSInfo().getHostName())            .schema(EventType.class, ObjectType.class).dataCollectorUri(dataAgentURI)
            .diagnostics(new OpenTextAnalyticsDiagnostics()).build();
        // Assigned only after every earlier step succeeds, so a failure anywhere leaves dataAgent
        // null. The catch below logs that failure and does not rethrow, so the server keeps
        // running with auditing disabled.
        dataAgent = DataAgentFactory.create(configuration);
      } catch (Exception e) {
        log.error("Unable to initialize auditor. Event auditing will be disabled.", e);
      }
   }
 
   /**
    * Returns the URI unchanged when it has any non-whitespace character. Null, "" and "   " all
    * throw, and initialize catches that.
    */
   private String validateDataAgentURI(String dataAgentURI) throws Exception {
       if (StringUtils.isNotBlank(dataAgentURI)) {
           return dataAgentURI;
       }
       throw new Exception("Data agent URI is invalid");
   }
}
