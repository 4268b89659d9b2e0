/*
 * Builds flat string-keyed maps that describe system events so they can be recorded, with one
 * getData overload per event kind. Each handled overload turns the event's type into a
 * SystemEventRecorderOperation and builds an EventData subclass. The base class seeds the user,
 * target type and operation, and subclass constructors add fields for alarms, channels, content,
 * labels, roles, searches, workflows and configuration changes. Managed-object events go through
 * getManagedObjectEventData, which picks a subclass from the object's runtime class. Lookup
 * failures are logged and swallowed, so fields stay blank or absent instead of the event failing,
 * and getOperation and getTargetType read back two of the seeded entries.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.ContentInstanceTrackedProp;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ObjectTypeFamily;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.server.common.WfEvent;
import com.garderen.config.server.event.ConfigSpaceEvent;
import com.garderen.event.RecordableEvent;
import com.garderen.event.RoleEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Bundle;
import com.garderen.util.EnumUtils;
import com.garderen.util.IObjectProp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The default event data collector for system events.
 */
public class DefaultEventDataCollector implements SystemEventDataCollector {
	/**
	 * Alarm events carry no managed object, so their data is the base entries plus the alarm's
	 * count, level, source and message object.
	 */
	private static class AlarmEventData extends EventData {
		private static final long serialVersionUID = 6061852242225310982L;

		/**
		 * Only create, delete and update alarm types get an operation; any other type leaves op
		 * null, so null is returned and the event yields no data.
		 */
		public static EventData getData(AlarmEvent event) {
			EventData data = null;
			SystemEventRecorderOperation op = null;
			if (null != event) {
				switch (AlarmEvent.Type.fromString(event.getType())) {
				case ALARM_CREATE:
					op = SystemEventRecorderOperation.CREATE;
					break;
				case ALARM_DELETE:
					op = SystemEventRecorderOperation.DELETE;
					break;
				case ALARM_UPDATE:
					op = SystemEventRecorderOperation.UPDATE;
					break;
				}
				if (null != op) {
					data = new AlarmEventData(event, op);
				}
			}
			return data;
		}

		private AlarmEventData(AlarmEvent event,
				SystemEventRecorderOperation operation) {

			super(event, SystemEventRecorderTargetType.ALARM, operation);

			// A failure to fetch the alarm is logged and the map keeps only the base user, target
			// type and operation entries.
			Alarm alarm = null;
			try {
				alarm = event.getAlarm();
			} catch (Exception e) {
				log.error("Error getting Alarm", e);
			}

			if (null != alarm) {
				put(EventDataKey.COUNT, alarm.getCount());
				put(EventDataKey.LEVEL, alarm.getLevel());
				put(EventDataKey.SOURCE, alarm.getSource());
				put(EventDataKey.MESSAGE, alarm.getMsgObject());
			}
		}
	}

	/**
	 * Channel data adds the owning site and the parent channel on top of the common managed-object
	 * fields.
	 */
	private static class ChannelEventData extends ManagedObjectEventData {
		private static final long serialVersionUID = -1041532892703933759L;

		/**
		 * Channel events are always recorded as UPDATE. If resolving the channel reference or
		 * building the data throws, the error is logged and null is returned.
		 */
		public static EventData getData(AsChannelEvent event) {
			EventData data = null;
			if (null != event) {
				Channel channel = null;
				try {
					channel = event.getChannelRef().getChannel();
					data = new ChannelEventData(event, channel,
							SystemEventRecorderOperation.UPDATE);
				} catch (Exception e) {
					log.error("Error getting Channel", e);
				}
			}
			return data;
		}

		public static EventData getData(AsEvent event, Channel channel,
				SystemEventRecorderOperation operation) {
			return new ChannelEventData(event, channel, operation);
		}

		private ChannelEventData(AsEvent event, Channel channel,
				SystemEventRecorderOperation operation) {
			super(event, channel, SystemEventRecorderTargetType.CHANNEL,
					operation);
			// One try block covers the site and the parent lookups, so a failure part way through
			// leaves only the entries put before it.
			try {
				Site site = getSite(channel);
				// A channel with no resolvable site gets empty strings for both site id and site
				// name, not null.
				put(EventDataKey.SITE_ID, null == site ? "" : site
						.getContentManagementId().toString());
				put(EventDataKey.SITE_NAME,
						null == site ? "" : site.getName());
				ChannelRef parentRef = channel.getParentChannelRef();
				// A top-level channel has no parent reference; getChannelPath(null) then gives ""
				// and the parent id is "" too.
				Channel parent = null != parentRef ? parentRef.getChannel()
						: null;
				put(EventDataKey.PARENT_PATH, getChannelPath(parent));
				put(EventDataKey.PARENT_ID,
						null != parent ? parent.getContentManagementId()
								.toString() : "");
			} catch (Exception e) {
				log.error("Error getting Channel data", e);
			}
		}
	}

	/**
	 * Collects what getChannelInfo gathers over every channel association of a content item, so
	 * ContentItemEventData can store it under four keys.
	 */
	private static class ChannelInfo {
		Set<String> channelIds; // ids of the channel associations
		/**
		 * A list keeps duplicates and association order, while the three sets drop repeated ids
		 * and names.
		 */
		List<String> channelPaths; // paths of all the channels associations:
									// Site > path
		Set<String> siteIds; // all unique site ids from the channel
								// associations
		Set<String> siteNames; // all unique site names from the channel
								// associations

		private ChannelInfo() {
			channelIds = new HashSet<String>();
			channelPaths = new ArrayList<String>();
			siteIds = new HashSet<String>();
			siteNames = new HashSet<String>();
		}
	}

	/**
	 * Configuration-space events are recorded against the CONFIGURATION target; variable events
	 * add details about the variable.
	 */
	private static class ConfigSpaceEventData extends EventData {
		private static final long serialVersionUID = 5058516669559331638L;

		public static EventData getData(ConfigSpaceEvent event) {
			EventData data = null;
			SystemEventRecorderOperation op = null;
			if (null != event) {
				// Push, commit and revert map to their own operations but add no variable fields
				// in the constructor.
				switch (event.getEnumeratedType()) {
				case VARIABLE_CREATE:
					op = SystemEventRecorderOperation.CREATE_VARIABLE;
					break;
				case VARIABLE_DELETE:
					op = SystemEventRecorderOperation.DELETE_VARIABLE;
					break;
				case VARIABLE_UPDATE:
					op = SystemEventRecorderOperation.UPDATE_VARIABLE;
					break;
				case PUSH:
					op = SystemEventRecorderOperation.PUSH;
					break;
				case COMMIT:
					op = SystemEventRecorderOperation.COMMIT;
					break;
				case REVERT:
					op = SystemEventRecorderOperation.REVERT;
					break;
				}
				if (null != op) {
					data = new ConfigSpaceEventData(event, op);
				}
			}
			return data;
		}

		private ConfigSpaceEventData(ConfigSpaceEvent event,
				SystemEventRecorderOperation operation) {
			super(event, SystemEventRecorderTargetType.CONFIGURATION, operation);
			if (null != event) {
				// The cases fall through on purpose: VARIABLE_UPDATE stores previous value, value,
				// name and node path; VARIABLE_CREATE stores value, name and node path;
				// VARIABLE_DELETE stores only name and node path.
				switch (event.getEnumeratedType()) {
				case VARIABLE_UPDATE:
					put(EventDataKey.PREVIOUS_VALUE,
							event.getPreviousVariableValue());
				case VARIABLE_CREATE:
					put(EventDataKey.VALUE, event.getVariableValue());
				case VARIABLE_DELETE:
					put(EventDataKey.NAME, event.getVariableName());
					put(EventDataKey.NODE_PATH, event.getVariableNodePath());
					break;
				}
			}
		}
	}

	/**
	 * Content instances get the content-item fields plus the id and name of their content type.
	 */
	private static class ContentInstanceEventData extends
			ContentItemEventData {
		private static final long serialVersionUID = -3704972324989699812L;

		public static EventData getData(AsEvent event, ContentInstance ci,
				SystemEventRecorderOperation operation) {
			return new ContentInstanceEventData(event, ci, operation);
		}

		private ContentInstanceEventData(AsEvent event, ContentInstance ci,
				SystemEventRecorderOperation operation) {
			super(event, ci, SystemEventRecorderTargetType.CONTENT_INSTANCE,
					operation);

			// getObjectType is called once for each key; an ApplicationException from either call
			// is logged and skips the content type entries.
			try {
				put(EventDataKey.CONTENT_TYPE_ID, ci.getObjectType()
						.getContentManagementId());
				put(EventDataKey.CONTENT_TYPE_NAME, ci.getObjectType()
						.getName());
			} catch (ApplicationException e) {
				log.error("Error getting ContentType", e);
			}			
		}
	}

	/**
	 * Shared by content instances and static files: adds the folder path and the channel and site
	 * details from every channel association.
	 */
	private static class ContentItemEventData extends
			ManagedObjectEventData {
		private static final long serialVersionUID = 5597319047704105234L;

		protected ContentItemEventData(AsEvent event, ContentItem ci,
				SystemEventRecorderTargetType targetType,
				SystemEventRecorderOperation operation) {
			super(event, ci, targetType, operation);
			if (null != ci) {
				// A missing logical path is stored as "" so the key is present for every content
				// item.
				put(EventDataKey.FOLDER_PATH,
						null != ci.getLogicalPath() ? ci.getLogicalPath() : "");
				// getChannelInfo never returns null; when associations cannot be read the four
				// collections are stored empty.
				ChannelInfo chanInfo = getChannelInfo(ci);
				put(EventDataKey.CHANNEL_IDS, chanInfo.channelIds);
				put(EventDataKey.CHANNEL_PATHS, chanInfo.channelPaths);
				put(EventDataKey.SITE_NAMES, chanInfo.siteNames);
				put(EventDataKey.SITE_IDS, chanInfo.siteIds);
			}
		}
	}

	/**
	 * Content types are recorded with the common managed-object fields plus their folder path.
	 */
	private static class ContentTypeEventData extends ManagedObjectEventData {
		private static final long serialVersionUID = 2685809902424038355L;

		public static EventData getData(AsContentTypeEvent event) {
			EventData data = null;
			SystemEventRecorderOperation op = null;
			if (null != event) {
				try {
					ContentType ct = event.getContentTypeRef().getContentType();
					// Only content type create and remove produce data; other types leave op null
					// and the method returns null. Exceptions from resolving the content type are
					// logged and also give null.
					switch (AsContentTypeEvent.Type.fromString(event.getType())) {
					case CONTENT_TYPE_CREATE:
						op = SystemEventRecorderOperation.CREATE;
						break;
					case CONTENT_TYPE_REMOVE:
						op = SystemEventRecorderOperation.DELETE;
						break;
					}
					if (null != op) {
						data = new ContentTypeEventData(event, ct, op);
					}
				} catch (Exception e) {
					log.error("Error getting ContentType", e);
				}
			}
			return data;
		}

		public static EventData getData(AsEvent event, ContentType ct,
				SystemEventRecorderOperation operation) {
			return new ContentTypeEventData(event, ct, operation);
		}

		private ContentTypeEventData(AsEvent event, ContentType ct,
				SystemEventRecorderOperation operation) {
			super(event, ct, SystemEventRecorderTargetType.CONTENT_TYPE,
					operation);
			put(EventDataKey.FOLDER_PATH,
					null != ct.getLogicalPath() ? ct.getLogicalPath() : "");
		}
	}

	/**
	 * Base map for every collected event. Keys are the strings from EventDataKey.toString, so
	 * EventDataKey.USER_ID is stored as "userId".
	 */
	private static class EventData extends HashMap<String, Object> {
		private static final long serialVersionUID = 4646446063557365774L;

		public EventData(RecordableEvent<?> event,
				SystemEventRecorderTargetType targetType,
				SystemEventRecorderOperation operation) {
			super();
			// These three entries are present in every EventData; getOperation and getTargetType
			// depend on the last two.
			put(EventDataKey.USER_ID, getCurrentUser());
			put(EventDataKey.EVENT_TARGET_TYPE, targetType.toString());
			put(EventDataKey.EVENT_OPERATION, operation.toString());
		}

		/**
		 * Converts the enum key to its string name so callers of the Map interface see plain
		 * string keys.
		 */
		public void put(EventDataKey key, Object value) {
			put(key.toString(), value);
		}

		/**
		 * Copies each bundle property under the property's toString name; array values are turned
		 * into lists by putArray.
		 */
		public void putAll(Bundle bundle) {
			IObjectProp[] propArray = bundle.getProperties();
			for (IObjectProp prop : propArray) {
				String key = prop.toString();
				Object value = bundle.get(prop);
				// Only Object[] values are converted; scalars and other collections are stored as
				// they are.
				if (value instanceof Object[]) {
					putArray(key, (Object[]) value);
				} else {
					put(key, bundle.get(prop));
				}
			}
		}

		public void putArray(String key, Object[] values) {
			// A null array becomes an immutable empty list. Null elements become "", so {"a",
			// null} is stored as ["a", ""].
			List<Object> safeValue = Collections.emptyList();
			if (null != values) {
				safeValue = new ArrayList<Object>(values.length);
				for (Object value : values) {
					safeValue.add(null != value ? value : "");
				}
			}
			put(key, safeValue);
		}

		/**
		 * A null collection yields an empty list; otherwise each id is stored by its toString
		 * form, in iteration order.
		 */
		public void putIds(EventDataKey key,
				Collection<? extends ObjectId> objectIds) {
			List<String> ids = new ArrayList<String>(
					null != objectIds ? objectIds.size() : 0);
			if (null != objectIds) {
				for (ObjectId objectId : objectIds) {
					ids.add(objectId.toString());
				}
			}
			put(key, ids);
		}

		/**
		 * refs must not be null, since its size is read before the loop; each reference is stored
		 * by its toString form.
		 */
		public void putRefs(EventDataKey key,
				Collection<? extends VCMObjectRef> refs) {
			List<String> ids = new ArrayList<String>(refs.size());
			for (VCMObjectRef movr : refs) {
				ids.add(movr.toString());
			}
			put(key, ids);
		}
	}

	/**
	 * Key names used in the collected maps. Each constant stores a camel-case string that toString
	 * returns, and that string is the map key.
	 */
	public static enum EventDataKey {
		APPROVAL_STATUS("approvalStatus"), CAPABILITY_NAMES("capabilityNames"), CHANNEL_IDS(
				"channelIds"), CHANNEL_PATHS("channelPaths"), COMMENT("comment"), CONTENT_TYPE_ID("contentTypeId"), CONTENT_TYPE_NAME(
				"contentTypeName"), COUNT("count"), EVENT_OPERATION(
				"eventOperation"), EVENT_TARGET_TYPE("eventTargetType"), FAMILY(
				"family"), FOLDER_PATH("folderPath"), ID("id"), JOB_NAME(
				"jobName"), JOB_OPERATION("jobOperation"), JOB_REQUESTOR(
				"jobRequestor"), JOB_SKIP("jobSkip"), LABEL("label"), LEVEL(
				"level"), MEMBER_IDS("memberIds"), MESSAGE("message"), NAME(
				"name"), NODE_PATH("nodePath"), NUMBER_DELETED("numberDeleted"), PARENT_ID(
				"parentId"), PARENT_PATH("parentPath"), PAYLOAD_IDS(
				"payloadIds"), PLACEMENT_PATH("placementPath"), PREVIOUS_VALUE(
				"previousValue"), QUERY("query"), ROLE_GROUP_ID("roleGroupId"), ROLE_USER_ID(
				"roleUserId"), SITE_ID("siteId"), SITE_IDS("siteIds"), SITE_NAME(
				"siteName"), SITE_NAMES("siteNames"), SOURCE("source"), START_INDEX(
				"startIndex"), STOP_INDEX("stopIndex"), SYSTEM_TYPE(
				"systemType"), USER_ID("userId"), VALUE("value"), VERSION_DATE(
				"versionDate"), VERSION_ID("versionId");

		/**
		 * Converts a String value to the corresponding channel event type.
		 * 
		 * @param value
		 *            String value to convert.
		 * @return corresponding constant of AsChannelEvent.Type.
		 */
		public static AsChannelEvent.Type fromString(String value) {
			return EnumUtils.getEnum(AsChannelEvent.Type.class, value, true);
		}

		/**
		 * Returned by toString, so it is the exact key used in every EventData map.
		 */
		private final String keyName;

		/**
		 * Constructor.
		 * 
		 * @param typeName
		 *            Type name.
		 */
		private EventDataKey(String typeName) {
			keyName = typeName;
		}

		@Override
		public String toString() {
			return keyName;
		}
	}

	/**
	 * Static files get the content-item fields plus their placement path.
	 */
	private static class FileEventData extends ContentItemEventData {
		private static final long serialVersionUID = 6261763958697843965L;

		public static EventData getData(AsEvent event, StaticFile sf,
				SystemEventRecorderOperation operation) {
			return new FileEventData(event, sf, operation);
		}

		private FileEventData(AsEvent event, StaticFile sf,
				SystemEventRecorderOperation operation) {
			super(event, sf, SystemEventRecorderTargetType.FILE, operation);
			if (null != sf) {
				put(EventDataKey.PLACEMENT_PATH, sf.getPlacementPath());
			}
		}
	}

	/**
	 * Common fields for any managed object: approval status, type family, id and name. When an
	 * update is an approval it either rewrites the operation or records an extra approval event.
	 */
	private static class ManagedObjectEventData extends EventData {
		private static final long serialVersionUID = -4235733712493633380L;

		/**
		 * Fallback for objects that no specific subclass handles: the target type is SYSTEM and
		 * the object type's name goes under SYSTEM_TYPE.
		 */
		public static EventData getData(AsEvent event, ManagedObject mo,
				SystemEventRecorderOperation operation) {
			ManagedObjectEventData data = new ManagedObjectEventData(event, mo,
					SystemEventRecorderTargetType.SYSTEM, operation);

			try {
				data.put(EventDataKey.SYSTEM_TYPE, mo.getObjectType().getName());
			} catch (ApplicationException e) {
				log.error("Error getting ObjectType", e);
			}
			return data;
		}

		protected ManagedObjectEventData(AsEvent event, ManagedObject mo,
				SystemEventRecorderTargetType targetType,
				SystemEventRecorderOperation operation) {
			super(event, targetType, operation);
			// A null object leaves only the base entries; an ApplicationException part way through
			// leaves the entries put before it.
			if (null != mo) {
				try {
					put(EventDataKey.APPROVAL_STATUS, mo.getManagedObjectStatus());
					put(EventDataKey.FAMILY,
							ObjectTypeFamily.getObjectTypeFamily(mo)
									.toString());
					put(EventDataKey.ID, mo.getContentManagementId());
					put(EventDataKey.NAME, mo.getName());

					// When updating an object, if the only change in the list
					// of changed properties is to the approval status then
					// either change the event to an approve event or create the
					// approve event
					if (SystemEventRecorderOperation.UPDATE.equals(operation)
							&& !(mo instanceof ObjectLabel)
							&& mo.getManagedObjectStatus().isApproved()
							&& mo.isApprovalStatusModified()) {
						// With changed properties {APPROVAL_STATUS} the stored operation becomes
						// APPROVE. With {APPROVAL_STATUS, NAME} the UPDATE is kept and a separate
						// approve event is recorded.
						if (isApprovalOnly(mo)) {
							put(EventDataKey.EVENT_OPERATION,
									SystemEventRecorderOperation.APPROVE
											.toString());
						} else {
							// Send a synthetic approve event to be recorded as
							// well
							ApprovalEvent synEvent = new ApprovalEvent(
									ApprovalEvent.Type.APPROVE);
							// The synthetic event is recorded while this map is still being built;
							// its data is built with the APPROVE operation, which does not meet
							// the UPDATE condition above.
							synEvent.setManagedObject(mo);
							SystemEventRecorder.INSTANCE.record(synEvent);
						}
					}
				} catch (ApplicationException e) {
					log.error("Error getting ManagedObject data", e);
				}
			}
		}
	}

	/**
	 * Labels add their parent label's id and path and the references of their members.
	 */
	private static class ObjectLabelEventData extends ManagedObjectEventData {
		private static final long serialVersionUID = -6067650525889220145L;

		public static EventData getData(AsEvent event, ObjectLabel label,
				SystemEventRecorderOperation operation) {
			return new ObjectLabelEventData(event, label, operation);
		}

		private ObjectLabelEventData(AsEvent event, ObjectLabel label,
				SystemEventRecorderOperation operation) {
			super(event, label, SystemEventRecorderTargetType.LABEL, operation);
			if (null != label) {
				ObjectLabelRef parent = label.getData().getParentLabel();
				// A label with no parent stores null for PARENT_ID, and getLabelPath(null) makes
				// PARENT_PATH null as well.
				put(EventDataKey.PARENT_ID, null != parent ? parent.getId()
						: null);
				put(EventDataKey.PARENT_PATH, getLabelPath(parent));
				putRefs(EventDataKey.MEMBER_IDS, label.getData().getMemberIds());
			}
		}

		/**
		 * Formats the label's path with " > " between segments and with the path domain left out;
		 * returns null when there is no label or the lookup fails.
		 */
		private String getLabelPath(ObjectLabelRef label) {
			String path = null;
			if (null != label) {
				ObjectLabel.Formatter formatter = ObjectLabel.getFormatter();
				formatter.setPathDelimiter(LABEL_SEPARATOR);
				formatter.setOmitPathDomain(true);
				try {
					List<ObjectLabelRef> pathRefs = label.getLabel().getPath();
					path = formatter.format(pathRefs, null);
				} catch (Exception e) {
					log.error("Error getting label path", e);
				}
			}
			return path;
		}
	}

	/**
	 * Object types add nothing beyond the common managed-object fields except their OBJECT_TYPE
	 * target type.
	 */
	private static class ObjectTypeEventData extends ManagedObjectEventData {
		private static final long serialVersionUID = -6067650525889220145L;

		public static EventData getData(AsEvent event, ObjectType ot,
				SystemEventRecorderOperation operation) {

			return new ObjectTypeEventData(event, ot, operation);
		}

		private ObjectTypeEventData(AsEvent event, ObjectType ot,
				SystemEventRecorderOperation operation) {
			super(event, ot, SystemEventRecorderTargetType.OBJECT_TYPE,
					operation);
		}
	}

	/**
	 * Role events store the role name and, by type, the user, the group or the capability names
	 * involved.
	 */
	private static class RoleEventData extends EventData {
		private static final long serialVersionUID = -7700722302680850157L;

		public static EventData getData(RoleEvent event) {
			EventData data = null;
			SystemEventRecorderOperation op = null;
			if (null != event) {
				// Types not listed here leave op null, so no data is built and null is returned.
				switch (event.getEnumeratedType()) {
				case ROLE_CREATE:
					op = SystemEventRecorderOperation.CREATE;
					break;
				case ROLE_DELETE:
					op = SystemEventRecorderOperation.DELETE;
					break;
				case ROLE_ADD_USER:
					op = SystemEventRecorderOperation.ADD_USER;
					break;
				case ROLE_REMOVE_USER:
					op = SystemEventRecorderOperation.REMOVE_USER;
					break;
				case ROLE_ADD_GROUP:
					op = SystemEventRecorderOperation.ADD_GROUP;
					break;
				case ROLE_REMOVE_GROUP:
					op = SystemEventRecorderOperation.REMOVE_GROUP;
					break;
				case ROLE_MODIFY_CAPABILITIES:
					op = SystemEventRecorderOperation.MODIFY_CAPABILITIES;
					break;
				}
				if (null != op) {
					data = new RoleEventData(event, op);
				}
			}
			return data;
		}

		private RoleEventData(RoleEvent event,
				SystemEventRecorderOperation operation) {
			super(event, SystemEventRecorderTargetType.ROLE, operation);
			if (null != event) {
				put(EventDataKey.NAME, event.getName());

				// Create and delete fall through this switch and store only the name.
				switch (event.getEnumeratedType()) {
				case ROLE_ADD_USER:
				case ROLE_REMOVE_USER:
					put(EventDataKey.ROLE_USER_ID, event.getUser());
					break;
				case ROLE_ADD_GROUP:
				case ROLE_REMOVE_GROUP:
					put(EventDataKey.ROLE_GROUP_ID, event.getGroup());
					break;
				case ROLE_MODIFY_CAPABILITIES:
					Capability[] caps = event.getCapabilites();
					// A null capability array is stored as an immutable empty list; otherwise each
					// capability is stored by its toString form.
					List<String> capNames = Collections.emptyList();
					if (null != caps) {
						capNames = new ArrayList<String>(caps.length);
						for (Capability cap : caps) {
							capNames.add(cap.toString());
						}
					}
					put(EventDataKey.CAPABILITY_NAMES, capNames);
					break;
				}
			}
		}
	}

	/**
	 * Search queries are always recorded as EXECUTE against the SEARCH target, with the query
	 * summary and the result index range.
	 */
	private static class SearchQueryEventData extends EventData {
		private static final long serialVersionUID = -8476497942203794923L;

		public static EventData getData(SearchQueryEvent event) {
			return new SearchQueryEventData(event);
		}

		private SearchQueryEventData(SearchQueryEvent event) {
			super(event, SystemEventRecorderTargetType.SEARCH, SystemEventRecorderOperation.EXECUTE);
			if (null != event) {
				put(EventDataKey.QUERY, event.getQuerySummary());
				put(EventDataKey.START_INDEX, event.getStartIndex());
				put(EventDataKey.STOP_INDEX, event.getEndIndex());
			}
		}
	}

	/**
	 * Sites add nothing beyond the common managed-object fields except their SITE target type.
	 */
	private static class SiteEventData extends ManagedObjectEventData {
		private static final long serialVersionUID = -6067650525889220145L;

		public static EventData getData(AsEvent event, Site site,
				SystemEventRecorderOperation operation) {
			return new SiteEventData(event, site, operation);
		}

		private SiteEventData(AsEvent event, Site site,
				SystemEventRecorderOperation operation) {
			super(event, site, SystemEventRecorderTargetType.SITE, operation);
		}
	}

	/**
	 * Workflow events store every bundle property plus the ids of the process payload's content.
	 */
	private static class WfEventData extends EventData {
		private static final long serialVersionUID = -6091089810108889667L;

		public static EventData getData(WfEvent event) {
			EventData data = null;
			SystemEventRecorderOperation op = null;
			if (null != event) {
				// Process creation maps to CREATE. A state change maps to ABORT, COMPLETE or
				// TERMINATE when its audit bundle has a closed new state, and anything else ends
				// as UPDATE.
				switch (WfEvent.Type.fromString(event.getType())) {
				case PROCESS_CREATED:
					op = SystemEventRecorderOperation.CREATE;
					break;
				case PROCESS_STATE_CHANGED:
					if (event.getBundle() instanceof WfStateEventAuditBundle) {
						WfStateEventAuditBundle bundle = (WfStateEventAuditBundle) event
								.getBundle();
						if (bundle.hasNewState()) {
							WfState state = bundle.getNewState();
							if (state.isClosedAborted()) {
								op = SystemEventRecorderOperation.ABORT;
							} else if (state.isClosedCompleted()) {
								op = SystemEventRecorderOperation.COMPLETE;
							} else if (state.isClosedTerminated()) {
								op = SystemEventRecorderOperation.TERMINATE;
							}
						}
					}
					// If no closed state was found, op is still null and control falls through to
					// default, so an open state change is recorded as UPDATE.
					if (null != op) {
						break;
					}
				default:
					op = SystemEventRecorderOperation.UPDATE;
					break;
				}
				if (null != op) {
					data = new WfEventData(event, op);
				}
			}
			return data;
		}

		/**
		 * Resolves the process by id and returns the key set of its payload content at "/"; any
		 * failure is logged and null is returned.
		 */
		private static Set<ObjectId> getPayloadIds(String processId) {
			Set<ObjectId> payloadIds = null;
			try {
				WfProcess process = ConfigUtil.getWfOps().getProcess(
						new WfId(processId));
				WfPayload payload = process.getPayload();
				Map<ObjectId, Object> content = payload.getContent("/");
				payloadIds = content.keySet();
			} catch (Exception e) {
				log.error("Error getting worflow " + processId + " paylaod", e);
			}
			return payloadIds;
		}

		private WfEventData(WfEvent event, SystemEventRecorderOperation operation) {
			super(event, SystemEventRecorderTargetType.WORKFLOW, operation);
			if (null != event) {
				// The event target is taken as the process id. A null payload set from
				// getPayloadIds is stored by putIds as an empty list.
				putAll(event.getBundle());
				putIds(EventDataKey.PAYLOAD_IDS,
						getPayloadIds(event.getTarget()));
			}
		}
	}

	/**
	 * Both separators are " > ", so label and channel paths read as "A > B > C".
	 */
	private static final String LABEL_SEPARATOR = " > ";
	private static final String CHANNEL_SEPARATOR = " > ";
	/**
	 * Shared by all nested classes; every swallowed lookup failure is logged here.
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(DefaultEventDataCollector.class);

	/**
	 * Builds the ChannelInfo for one content item. A failure to read the associations leaves all
	 * four collections empty.
	 */
	private static ChannelInfo getChannelInfo(ContentItem ci) {
		ChannelInfo channelInfo = new ChannelInfo();
		try {
			ChannelRef[] chanRefs = ci.getChannelAssociations();
			for (ChannelRef chanRef : chanRefs) {
				// Each channel has its own try block, so one broken association is logged and
				// skipped while the others are still collected.
				try {
					Channel chan = chanRef.getChannel();
					channelInfo.channelIds.add(chan.getContentManagementId()
							.toString());
					// A channel with no site contributes "" to siteNames, and its path then starts
					// with the separator.
					String siteName = "";
					Site site = getSite(chan);
					if (null != site) {
						channelInfo.siteIds.add(site
								.getContentManagementId().toString());
						siteName = site.getName();
					}
					channelInfo.siteNames.add(siteName);
					// Site "Main" with breadcrumb names ["News", "Sports"] gives "Main > News >
					// Sports". If the breadcrumb call throws, the channel id and site name are
					// already stored but no path is added.
					channelInfo.channelPaths.add(siteName + CHANNEL_SEPARATOR
							+ StringUtils.join(
									chan.getBreadcrumbNamePath(true),
									CHANNEL_SEPARATOR));
				} catch (Exception e) {
					log.error("Unable to get channel " + chanRef, e);
				}
			}
		} catch (Exception e) {
			log.error("Unable to get channel associations", e);
		}
		return channelInfo;
	}

	/**
	 * Returns the channel's breadcrumb names joined by " > ", or "" when the channel is null or
	 * the lookup fails.
	 */
	private static String getChannelPath(Channel channel) {
		String path = "";
		if (null != channel) {
			try {
				path = StringUtils.join(channel.getBreadcrumbNamePath(true),
						CHANNEL_SEPARATOR);
			} catch (Exception e) {
				log.error("Unable to get Channel path", e);
			}
		}
		return path;
	}

	/**
	 * Falls back to "" when the current user cannot be determined, so USER_ID is always present;
	 * this failure is logged at warn level.
	 */
	private static String getCurrentUser() {
		String user = "";
		try {
			user = ConfigUtil.getAuthzOps().getCurrentUser();
		} catch (Exception e) {
			log.warn("Unable to get current user", e);
		}
		return user;
	}

	/**
	 * Dispatch events are recorded as PUBLISH on their managed object and add job details on top
	 * of that object's data.
	 */
	private static EventData getDispatchEventData(DispatchEvent event) {
		EventData data = null;
		if (null != event) {
			data = getManagedObjectEventData(event, event.getManagedObject(),
					SystemEventRecorderOperation.PUBLISH);
			// data is not null here because getManagedObjectEventData builds a map on every
			// branch.
			data.put(EventDataKey.JOB_SKIP, event.isSkip());
			data.put(EventDataKey.JOB_OPERATION, event.getOperation());
			DispatchEvent.Properties props = event.getProperties();
			data.put(EventDataKey.JOB_NAME, props.getJobName());
			data.put(EventDataKey.JOB_REQUESTOR, props.getJobRequestor());
		}
		return data;
	}

	/**
	 * Picks the EventData subclass by the object's runtime class, so each target type gets its own
	 * extra fields.
	 */
	private static EventData getManagedObjectEventData(AsEvent event,
			ManagedObject object, SystemEventRecorderOperation operation) {
		EventData data = null;
		// The specific types are checked before the generic fallback, and any object matching none
		// of them is recorded with the SYSTEM target.
		if (object instanceof ContentInstance) {
			data = ContentInstanceEventData.getData(event,
					(ContentInstance) object, operation);
		} else if (object instanceof StaticFile) {
			data = FileEventData.getData(event, (StaticFile) object, operation);
		} else if (object instanceof Channel) {
			data = ChannelEventData
					.getData(event, (Channel) object, operation);
		} else if (object instanceof ContentType) {
			data = ContentTypeEventData.getData(event, (ContentType) object,
					operation);
		} else if (object instanceof ObjectLabel) {
			data = ObjectLabelEventData.getData(event, (ObjectLabel) object,
					operation);
		} else if (object instanceof Site) {
			data = SiteEventData.getData(event, (Site) object, operation);
		} else if (object instanceof ObjectType) {
			data = ObjectTypeEventData.getData(event, (ObjectType) object,
					operation);
		} else {
			data = ManagedObjectEventData.getData(event, object, operation);
		}
		return data;
	}

	/**
	 * Returns the object's full path from ManagementRegistrarUtil, or "" if that call throws
	 * ApplicationException.
	 */
	private static String getProjectPath(ManagedObject mo) {
		String projectPath = "";
		try {
			projectPath = ManagementRegistrarUtil.buildFullPath(mo);
		} catch (ApplicationException e) {
			log.error("Error getting project path", e);
		}
		return projectPath;
	}

	/**
	 * Returns null for a null channel, a channel without a site reference, or a failed lookup;
	 * callers turn that into empty site fields.
	 */
	private static Site getSite(Channel channel) {
		Site site = null;
		if (null != channel) {
			try {
				SiteRef siteRef = channel.getData().getSiteRef();
				if (null != siteRef) {
					site = siteRef.getSite();
				}
			} catch (Exception e) {
				log.error("Unable to get the Site", e);
			}
		}
		return site;
	}

	/**
	 * True when every property changed in the user context is the approval status; for channels an
	 * object type change is allowed as well. An empty change set also returns true.
	 */
	private static boolean isApprovalOnly(ManagedObject mo) {
		Set<?> changedProperties = mo
				.getChangedProperties(ChangeContext.USER);
		for (Object prop : changedProperties) {
			// For channels a change of the object type is tolerated as well
			if (!ManagedObjectTrackedProp.APPROVAL_STATUS.equals(prop)
					&& (!(mo instanceof Channel) || !ContentInstanceTrackedProp.OBJECT_TYPE
							.equals(prop))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for a null event or an alarm type with no operation.
	 */
	@Override
	public Map<String, Object> getData(AlarmEvent event) {
		return AlarmEventData.getData(event);
	}

	/**
	 * Approval events always use APPROVE, so building their data never triggers another synthetic
	 * approve event.
	 */
	@Override
	public Map<String, Object> getData(ApprovalEvent event) {
		EventData data = null;
		if (null != event) {
			data = getManagedObjectEventData(event,
					event.getManagedObject(),
					SystemEventRecorderOperation.APPROVE);
		}
		return data;
	}

	@Override
	public Map<String, Object> getData(AsCategoryAssociationEvent event) {
		// Returning null means no data is collected for this event kind; getOperation and
		// getTargetType return null for a null map.
		return null;
	}

	@Override
	public Map<String, Object> getData(AsChannelEvent event) {
		return ChannelEventData.getData(event);
	}

	@Override
	public Map<String, Object> getData(AsContentTypeEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsFileDeploymentEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsJobDeploymentEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsManagedObjDeploymentEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsObjectTypeEvent event) {
		return null;
	}
	
	/**
	 * Create, delete and update persistence events produce data for the event's managed object;
	 * other types return null.
	 */
	@Override
	public Map<String, Object> getData(AsPostPersistenceEvent event) {
		EventData data = null;
		SystemEventRecorderOperation op = null;
		if (null != event) {
			switch (AsPostPersistenceEvent.Type.fromString(event.getType())) {
			case POST_CREATE:
				op = SystemEventRecorderOperation.CREATE;
				break;
			case POST_DELETE:
				op = SystemEventRecorderOperation.DELETE;
				break;
			case POST_UPDATE:
				op = SystemEventRecorderOperation.UPDATE;
				break;
			}
			if (null != op) {
				data = getManagedObjectEventData(event,
						event.getManagedObject(), op);
			}
		}
		return data;
	}

	@Override
	public Map<String, Object> getData(AsPrePersistenceEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(AsTaxonomyDeploymentEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(CMSObjectEvent event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(ConfigSpaceEvent event) {
		return ConfigSpaceEventData.getData(event);
	}

	@Override
	public Map<String, Object> getData(FileDispatchEvent event) {
		return getDispatchEventData(event);
	}

	@Override
	public Map<String, Object> getData(ManagedObjDispatchEvent event) {
		return getDispatchEventData(event);
	}

	@Override
	public Map<String, Object> getData(RecordableEvent<?> event) {
		return null;
	}

	@Override
	public Map<String, Object> getData(RoleEvent event) {
		return RoleEventData.getData(event);
	}

	@Override
	public Map<String, Object> getData(SearchQueryEvent event) {
		return SearchQueryEventData.getData(event);
	}

	@Override
	public Map<String, Object> getData(TaxonomyDispatchEvent event) {
		return null;
	}

	/**
	 * Version events build the managed-object data and then add version details that depend on the
	 * kind of version change.
	 */
	@Override
	public Map<String, Object> getData(VersionEvent event) {
		EventData data = null;
		SystemEventRecorderOperation op = null;
		if (null != event) {
			switch (event.getEnumeratedType()) {
			case CREATE:
				op = SystemEventRecorderOperation.VERSION_CREATE;
				break;
			case DELETE:
				op = SystemEventRecorderOperation.VERSION_DELETE;
				break;
			case DELETE_BEFORE_DATE:
				op = SystemEventRecorderOperation.VERSION_DELETE_BEFORE_DATE;
				break;
			case RESTORE:
				op = SystemEventRecorderOperation.VERSION_RESTORE;
				break;
			}
			if (null != op) {
				data = getManagedObjectEventData(event,
						event.getManagedObject(), op);

				// CREATE and RESTORE store the version id, comment and label; DELETE stores the
				// number deleted and then the same three fields.
				switch (event.getEnumeratedType()) {
				case CREATE:
				case RESTORE:
					break;
				case DELETE:
					data.put(EventDataKey.NUMBER_DELETED, event
							.getNumberDeleted());
					break;
				// A delete by date stores only the cutoff date and the number deleted, and returns
				// before the per-version fields.
				case DELETE_BEFORE_DATE:
					data.put(EventDataKey.VERSION_DATE, event.getDate());
					data
							.put(EventDataKey.NUMBER_DELETED, event
									.getNumberDeleted());
					return data; // Don't need any more data
				// Any other type returns the data as built, without version fields.
				default:
					return data;
				}

				data.put(EventDataKey.VERSION_ID, event.getVersionId());
				data.put(EventDataKey.COMMENT, event.getComment());
				data.put(EventDataKey.LABEL, event.getLabel());
			}
		}
		return data;
	}

	@Override
	public Map<String, Object> getData(WfEvent event) {
		return WfEventData.getData(event);
	}

	/**
	 * Reads back the operation stored by the EventData constructor, or an APPROVE put over it for
	 * approval-only updates; a null map gives null.
	 */
	@Override
	public String getOperation(Map<String, Object> data) {
		return (null == data) ? null : (String) data
				.get(EventDataKey.EVENT_OPERATION.toString());
	}

	/**
	 * Reads back the target type stored by the EventData constructor; a null map gives null.
	 */
	@Override
	public String getTargetType(Map<String, Object> data) {
		return (null == data) ? null : (String) data
				.get(EventDataKey.EVENT_TARGET_TYPE.toString());
	}
}
