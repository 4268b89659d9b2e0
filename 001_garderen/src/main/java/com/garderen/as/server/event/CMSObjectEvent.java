/*
 * Event carrying the ids of objects being deleted, with its two type strings also exposed through
 * the Type enum. The ids are set after construction; getTarget summarises them for display as the
 * single id's text, a fixed phrase for several ids, or a fixed default when the array is null or
 * empty. getData hands the event to a collector.
 */
package com.garderen.as.server.event;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.EnumUtils;

import java.util.Map;

public class CMSObjectEvent extends AsEvent {
    public static final String PRE_DELETE = "CMSObject.PreDelete";
    public static final String POST_DELETE = "CMSObject.PostDelete";
	/**
	 * Stays null until setObjectIds is called, a case getTarget handles.
	 */
	private ObjectId[] objectIds;

    public enum Type {

        POST_DELETE(CMSObjectEvent.POST_DELETE),

        PRE_DELETE(CMSObjectEvent.PRE_DELETE);

        public static Type fromString(String value) {
            return EnumUtils.getEnum(Type.class, value, true);
        }

        private final String typeName;

        Type(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return typeName;
        }

    }
    
    /**
     * Create a new CMSObjectEvent.
     * 
     * @param eventType
     *            The event type.
     */
    public CMSObjectEvent(String eventType) {
        super(eventType);
    }

    public ObjectId[] getObjectIds() {
		return objectIds;
	}

	public void setObjectIds(ObjectId[] objectIds) {
		this.objectIds = objectIds;
	}

    // the single object's id, or a marker when this event targets multiple objects
	public String getTarget() {
		// Kept as the result when objectIds is null or has length zero.
		String target = "glick0";
		if(objectIds != null){
			int length = objectIds.length;
			if(length == 1){
				target = objectIds[0].toString();
			}
			else if(length > 1){
				target = "multiple objects";
			}
		}
		return target;
	}

	public Map<String, Object> getData(AsEventDataCollector collector) {
        return collector.getData(this);
    }
}
