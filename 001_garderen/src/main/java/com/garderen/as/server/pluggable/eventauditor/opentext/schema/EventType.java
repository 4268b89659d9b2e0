/*
 * Lists every auditable event type and pairs each one, through its Schema annotation, with the
 * payload class that describes it. The enum implements the library's interface of the same simple
 * name, which is why that interface is written fully qualified. Several constants share one
 * payload class, so the constant is what tells them apart. For example, approve, create, delete
 * and update on a channel all use ChannelEvent, while publish uses ChannelPublishEvent with its
 * extra job fields. The constants are listed alphabetically. When adding a type, give it a Schema
 * class whose fields match what the event carries.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

import com.opentext.dataagent.api.schema.Schema;

public enum EventType
  implements com.opentext.dataagent.api.schema.EventType
{
@Schema(AlarmEvent.class) ALARM_CREATE, 
@Schema(AlarmEvent.class) ALARM_DELETE, 
@Schema(AlarmEvent.class) ALARM_UPDATE, 
@Schema(ChannelEvent.class) CHANNEL_APPROVE, 
@Schema(ChannelEvent.class) CHANNEL_CREATE, 
@Schema(ChannelEvent.class) CHANNEL_DELETE, 
@Schema(ChannelPublishEvent.class) CHANNEL_PUBLISH, 
@Schema(ChannelEvent.class) CHANNEL_UPDATE, 
/**
 * Commit, push and revert use the bare base payload, so they carry only the user, target type,
 * operation, date and type fields.
 */
@Schema(BaseEvent.class) CONFIGURATION_COMMIT, 
@Schema(BaseEvent.class) CONFIGURATION_PUSH, 
@Schema(BaseEvent.class) CONFIGURATION_REVERT, 
@Schema(ConfigurationVariableCreateEvent.class) CONFIGURATION_VARIABLE_CREATE, 
/**
 * Delete uses the base configuration payload without a value. Create adds value, and update adds
 * previousValue on top of that.
 */
@Schema(ConfigurationBaseEvent.class) CONFIGURATION_VARIABLE_DELETE, 
@Schema(ConfigurationVariableUpdateEvent.class) CONFIGURATION_VARIABLE_UPDATE, 
@Schema(ContentInstanceEvent.class) CONTENT_INSTANCE_APPROVE, 
@Schema(ContentInstanceEvent.class) CONTENT_INSTANCE_CREATE, 
@Schema(ContentInstanceEvent.class) CONTENT_INSTANCE_DELETE, 
@Schema(ContentInstancePublishEvent.class) CONTENT_INSTANCE_PUBLISH, 
@Schema(ContentInstanceEvent.class) CONTENT_INSTANCE_UPDATE, 
@Schema(ContentInstanceVersionEvent.class) CONTENT_INSTANCE_VERSION_CREATE, 
/**
 * Deleting by version uses a version payload with versionId and a count. Deleting before a date
 * uses a payload with versionDate and a count that comes straight from the instance payload, so it
 * has no versionId.
 */
@Schema(ContentInstanceVersionDeleteEvent.class) CONTENT_INSTANCE_VERSION_DELETE, 
@Schema(ContentInstanceVersionDeleteDateEvent.class) CONTENT_INSTANCE_VERSION_DELETE_BEFORE_DATE, 
@Schema(ContentInstanceVersionEvent.class) CONTENT_INSTANCE_VERSION_RESTORE, 
@Schema(ContentTypeEvent.class) CONTENT_TYPE_APPROVE, 
@Schema(ContentTypeEvent.class) CONTENT_TYPE_CREATE, 
@Schema(ContentTypeEvent.class) CONTENT_TYPE_DELETE, 
@Schema(ContentTypePublishEvent.class) CONTENT_TYPE_PUBLISH, 
@Schema(ContentTypeEvent.class) CONTENT_TYPE_UPDATE, 
@Schema(FileEvent.class) FILE_APPROVE, 
@Schema(FileEvent.class) FILE_CREATE, 
@Schema(FileEvent.class) FILE_DELETE, 
@Schema(FilePublishEvent.class) FILE_PUBLISH, 
@Schema(FileEvent.class) FILE_UPDATE, 
@Schema(FileVersionEvent.class) FILE_VERSION_CREATE, 
@Schema(FileVersionDeleteEvent.class) FILE_VERSION_DELETE, 
@Schema(FileVersionDeleteDateEvent.class) FILE_VERSION_DELETE_BEFORE_DATE, 
@Schema(FileVersionEvent.class) FILE_VERSION_RESTORE, 
@Schema(LabelEvent.class) LABEL_CREATE, 
@Schema(LabelEvent.class) LABEL_DELETE, 
@Schema(LabelPublishEvent.class) LABEL_PUBLISH, 
@Schema(LabelEvent.class) LABEL_UPDATE, 
@Schema(ObjectTypeEvent.class) OBJECT_TYPE_APPROVE, 
@Schema(ObjectTypeEvent.class) OBJECT_TYPE_CREATE, 
@Schema(ObjectTypeEvent.class) OBJECT_TYPE_DELETE, 
@Schema(ObjectTypePublishEvent.class) OBJECT_TYPE_PUBLISH, 
@Schema(ObjectTypeEvent.class) OBJECT_TYPE_UPDATE, 
/**
 * Object types have only the delete-before-date version event, with no version create, delete or
 * restore.
 */
@Schema(ObjectTypeVersionDeleteDateEvent.class) OBJECT_TYPE_VERSION_DELETE_BEFORE_DATE, 
/**
 * Add and remove share one payload class per member kind, so only the constant records the
 * direction.
 */
@Schema(RoleGroupEvent.class) ROLE_ADD_GROUP, 
@Schema(RoleUserEvent.class) ROLE_ADD_USER, 
@Schema(RoleEvent.class) ROLE_CREATE, 
@Schema(RoleEvent.class) ROLE_DELETE, 
@Schema(RoleCapabilitiesEvent.class) ROLE_MODIFY_CAPABILITIES, 
@Schema(RoleGroupEvent.class) ROLE_REMOVE_GROUP, 
@Schema(RoleUserEvent.class) ROLE_REMOVE_USER, 
/**
 * The search payload has query text and a start and stop index, but no fields marked BelongsTo or
 * Identifies.
 */
@Schema(SearchExecuteEvent.class) SEARCH_EXECUTE, 
@Schema(SiteEvent.class) SITE_APPROVE, 
@Schema(SiteEvent.class) SITE_CREATE, 
@Schema(SiteEvent.class) SITE_DELETE, 
@Schema(SitePublishEvent.class) SITE_PUBLISH, 
@Schema(SiteEvent.class) SITE_UPDATE, 
@Schema(SystemTypeEvent.class) SYSTEM_APPROVE, 
@Schema(SystemTypeEvent.class) SYSTEM_CREATE, 
@Schema(SystemTypeEvent.class) SYSTEM_DELETE, 
@Schema(SystemTypePublishEvent.class) SYSTEM_PUBLISH, 
@Schema(SystemTypeEvent.class) SYSTEM_UPDATE, 
@Schema(UserEvent.class) USER_LOCK, 
@Schema(UserLoginEvent.class) USER_LOGIN, 
@Schema(WorkflowEvent.class) WORKFLOW_ABORT, 
@Schema(WorkflowEvent.class) WORKFLOW_COMPLETE, 
@Schema(WorkflowEvent.class) WORKFLOW_CREATE, 
@Schema(WorkflowEvent.class) WORKFLOW_TERMINATE, 
@Schema(WorkflowEvent.class) WORKFLOW_UPDATE;

}
