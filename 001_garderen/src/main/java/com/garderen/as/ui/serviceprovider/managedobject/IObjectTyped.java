package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ObjectType;

/**
 * IObjectTyped
 * 
 * Defines the abstraction for content objects to be identified as belonging to 
 * ObjectType 
 *
 */
public interface IObjectTyped {
    
    /**
     * Returns the ObjectType that the implementing content object belongs to.
     */
    public ObjectType getObjectType();

}
