/*
 * Describes a content type creation or removal and carries an optional ContentTypeRef. The Type
 * enum maps to the same type strings as the constants. Listeners read the reference to find the
 * content type, getTarget reports its id, and getData hands the event to a collector.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.util.EnumUtils;

import java.util.Map;

public class AsContentTypeEvent extends AsEvent
{
  public static final String CONTENT_TYPE_CREATE = "ContentType.Create";
  public static final String CONTENT_TYPE_REMOVE = "ContentType.Remove";
  
  public static enum Type {

	  CONTENT_TYPE_CREATE("ContentType.Create"),
	  CONTENT_TYPE_REMOVE("ContentType.Remove");
	  
	  private final String typeName;
	    
	    /**
	     * Lookup is delegated to EnumUtils.getEnum. toString returns the type string, for example
	     * "ContentType.Remove".
	     */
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

  /**
   * May be null: the single-argument constructor passes null, and listeners check for it.
   */
  protected ContentTypeRef contentTypeRef = null;

  public AsContentTypeEvent(String eventType, ContentTypeRef ref)
  {
    super(eventType);
    setContentTypeRef(ref);
  }

  public AsContentTypeEvent(String eventType)
  {
    this(eventType, null);
  }

  public void setContentTypeRef(ContentTypeRef ref)
  {
    this.contentTypeRef = ref;
  }

  public ContentTypeRef getContentTypeRef()
  {
    return this.contentTypeRef;
  }

  public String getTarget()
  {
    // This fixed string is returned when the reference is null or not valid.
    String target = "glick0";
    if ((this.contentTypeRef != null) && (this.contentTypeRef.isValid()))
      target = this.contentTypeRef.getId();
    return target;
  }

  /**
   * Double dispatch: passing this selects the collector's overload for AsContentTypeEvent.
   */
  public Map<String, Object> getData(AsEventDataCollector dataCollector)
  {
	  return dataCollector.getData(this);
  }
}
