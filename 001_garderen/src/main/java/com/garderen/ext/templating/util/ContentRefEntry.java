/*
 * Pairs a component's VCM reference with its container's VCM reference. Both are set once in the
 * constructor and are only read through getters. Because the class is Serializable, entries can go
 * wherever Java serialization is used.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

public class ContentRefEntry implements Serializable
{
    private ManagedObjectVCMRef     componentVCMRef;
    private ManagedObjectVCMRef     containerVCMRef;
    
    public ContentRefEntry(ManagedObjectVCMRef vcmRef, ManagedObjectVCMRef container)
    {
        this.componentVCMRef = vcmRef;
        this.containerVCMRef = container;
    }
    
    public ManagedObjectVCMRef getComponentVCMRef()
    {
        return componentVCMRef;
    }
    
    /**
     * @return Returns the containerVCMRef.
     */
    public ManagedObjectVCMRef getContainerVCMRef()
    {
        return containerVCMRef;
    }
}
