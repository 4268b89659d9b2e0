package com.garderen.as.server.event;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.EnumUtils;
import java.util.Map;

/**
 * Fired after a managed object is created, updated or deleted; the type names which
 * ("PostPersistence.Create", "PostPersistence.Update", "PostPersistence.Delete").
 */
public class AsPostPersistenceEvent extends AsEvent implements IAsPersistenceEvent {

	public static enum Type {
		POST_CREATE("PostPersistence.Create"),
		POST_UPDATE("PostPersistence.Update"),
		POST_DELETE("PostPersistence.Delete");

		private final String typeName;

		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}

		private Type(String typeName) {
			this.typeName = typeName;
		}

		public String toString() {
			return this.typeName;
		}
	}

	private ManagedObject managedObject;

	public AsPostPersistenceEvent(String eventType) {
		super(eventType);
	}

	public Type getEnumeratedType() {
		return Type.fromString(getType());
	}

	public void setManagedObject(ManagedObject mo) {
		this.managedObject = mo;
	}

	public ManagedObject getManagedObject() {
		return this.managedObject;
	}

	/** The content management id of the object, or null when there is none. */
	public String getTarget() {
		return (managedObject == null || managedObject.getContentManagementId() == null) ? null
				: managedObject.getContentManagementId().getId();
	}

	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}
}
