package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * ApprovalEvent will be thrown when an approver takes an action on an approver step.
 * It carries the managed object the action was taken on.
 */
public class ApprovalEvent extends AsEvent implements IAsPersistenceEvent, InternalEvent {

	/**
	 * The single type's string is what the constructor passes to the superclass as the event type.
	 */
	public enum Type {
		APPROVE("Approval.Approve");

		/**
		 * Retrieve an Approval type based on a string
		 * 
		 * @param value
		 * @return Type
		 */
		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}

		private final String typeName;

		Type(String typeName) {
			this.typeName = typeName;
		}

		/**
		 * String them
		 * 
		 * @see java.lang.Enum#toString()
		 */
		public String toString() {
			return typeName;
		}
	}

	private ManagedObject managedObject = null;

	/**
	 * Constructor call
	 */
	public ApprovalEvent(Type eventType) {
		// The managed object is not set here. Until setManagedObject is called, getTarget returns
		// the default literal.
		super(eventType.toString());
	}

	/**
	 * Gets the data associations
	 * @param collector event data collector
	 * @return Returns a map environment
	 */	
	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}

	/**
	 * @return Returns the managedObject.
	 */
	public ManagedObject getManagedObject() {
		return managedObject;
	}
	
	/**
	 * Returns the target for this event
	 */
	public String getTarget() {
		// The target is the object's content management id as a string. It falls back to the
		// literal when the object or its id is null.
		String target = "glick0";
		if(managedObject != null) {
			ManagedObjectVCMRef movr = managedObject.getContentManagementId();
			if (movr != null) {
				target = movr.toString();
			}
		}
		return target;
	}	

	/**
	 * @param managedObject
	 *            The managedObject to set.
	 */
	public void setManagedObject(ManagedObject managedObject) {
		this.managedObject = managedObject;
	}

}
