package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;

/**
 * Application Server ObjectType event class.
 * Encapsulates an ObjectTypeRef or ManagedObject.
 */
public class AsObjectTypeEvent extends AsEvent 
{
   /**
    * These type strings are compared by the capabilities listener to choose between create and
    * remove handling.
    */
   public static final String OBJECT_TYPE_CREATE = "ObjectType.Create";
   public static final String OBJECT_TYPE_REMOVE = "ObjectType.Remove";
  
    /**
     * Each typed constructor sets only one of these fields, so the other stays null unless a
     * setter is called.
     */
    private ObjectTypeRef objectTypeRef = null;     // May be null
	private ManagedObject object = null;
    
    /**
     * Class constructor
     * @param objectTypeRef objectTypeRef for which this event was created
     */
    public AsObjectTypeEvent(String eventType, ObjectTypeRef objectTypeRef) 
    {
        super(eventType);
        setObjectTypeRef(objectTypeRef);
    }
    
    /**
     * Class constructor
     * @param object ManagedObject for which this event was created
     */
    public AsObjectTypeEvent(String eventType, ManagedObject object) 
    {
        super(eventType);
        setObject(object);
    }
    
    /**
     * Class constructor
     * @param eventType the type of this event
     */
    public AsObjectTypeEvent(String eventType) 
    {
        // Neither field is set here. hasObjectTypeRef() and hasObject() both return false until a
        // setter runs.
        super(eventType);
        // user should defined setObjectTypeRef and/or setObject later if necessary.
    }
   

    /**
     * used to check if an objectTypeRef is available in this 
     * events context
     * @return returns true if objectTypeRef set in event
     */
    public boolean hasObjectTypeRef()
    {
        return objectTypeRef != null;
    }
    
    /**
     * Set the object type reference for this
     * event.
     * @param objectTypeRef The objectTypeRef to set
     */
    public void setObjectTypeRef(ObjectTypeRef objectTypeRef) 
    {
        // Setting null makes hasObjectTypeRef() false again.
        this.objectTypeRef = objectTypeRef;
    }
    
    /**
     * Return the objectTypeRef.
     * @return ObjectTypeRef The objectTypeRef.
     */
    public ObjectTypeRef getObjectTypeRef() 
    {
        return objectTypeRef;
    }
    
    /**
     * used to check if an ManagedObject is available in this 
     * events context
     * @return returns true if ManagedObject set in event
     */
    public boolean hasObject()
    {
        return object != null;
    }
    
    /**
     * Set the ManagedObject for this event.
     * @param object The ManagedObject to set
     */
    public void setObject(ManagedObject object) 
    {
    	this.object = object;
    }
    
    /**
     * Return the ManagedObject.
     * @return ManagedObject The target ManagedObject.
     */
    public ManagedObject getObject() 
    {
        return object;
    }
    
	/**
     * Return the target of this event: the id of a valid ObjectTypeRef,
     * otherwise a default value.
     */
	public String getTarget()
	{
       // The fixed default is returned when no valid reference exists, including when only a
       // ManagedObject was given.
       String target = "glick0";
       if ((objectTypeRef != null) && objectTypeRef.isValid())
       {
           target = objectTypeRef.getId();
       }
       return target;
	}
   
}
