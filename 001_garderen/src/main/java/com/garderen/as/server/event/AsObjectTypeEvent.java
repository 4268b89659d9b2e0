/*
 * Carries an object-type create or remove event with an object type reference, a managed object,
 * or neither, depending on which constructor is used. The type string goes to the superclass
 * unchanged and is not checked against the constants or the Type enum. getTarget reports the
 * reference id, and getData hands this event to the collector.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * this event is for objecttype related operations
 * */
public class AsObjectTypeEvent extends AsEvent {

	public final static String OBJECT_TYPE_CREATE = "ObjectType.Create";
	public final static String OBJECT_TYPE_REMOVE = "ObjectType.Remove";

	/**
	 * Mirrors the two string constants; toString returns the dotted name given to each constant,
	 * such as "ObjectType.Create", rather than the enum constant's name.
	 */
	public enum Type {
		OBJECT_TYPE_CREATE("ObjectType.Create"), OBJECT_TYPE_REMOVE("ObjectType.Remove");

		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}
		private final String typeName;

		Type(String typeName) {
			this.typeName = typeName;
		}
		@Override
		public String toString() {
			return this.typeName;
		}
	}

	private ObjectTypeRef objectTypeRef = null;
	private ManagedObject object = null;

	public AsObjectTypeEvent(String type, ObjectTypeRef ref) {
		super(type);
		setObjectTypeRef(ref);
	}

	public AsObjectTypeEvent(String type, ManagedObject object) {
		super(type);
		setObject(object);
	}

	public AsObjectTypeEvent(String type) {
		super(type);
	}

	public boolean hasObjectTypeRef() {
		return objectTypeRef != null;
	}

	public void setObjectTypeRef(ObjectTypeRef ref) {
		this.objectTypeRef = ref;
	}
	
	public ObjectTypeRef getObjectTypeRef() {
		return objectTypeRef;
	}

	public boolean hasObject() {
		return object != null;
	}

	public void setObject(ManagedObject object) {
		this.object = object;
	}

	public ManagedObject getObject() {
		return object;
	}
	
	/** @return the objectTypeRef id, or "glick0" if objectTypeRef is missing or not valid. */
	@Override
	public String getTarget() {
		// The fallback string is returned both when no reference was set and when the set
		// reference reports itself as not valid.
		String target = "glick0";
		if (objectTypeRef != null && objectTypeRef.isValid()) {
			target = objectTypeRef.getId();
		}
		return target;
	}

	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}
}
