package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * Managed object shown as task content. It differs from its parent only by the registry type name.
 */
public class TaskContentInstanceAsset extends ManagedObjectAsset
  {
    /**
     * Constructor, creates a new instance of this class.
     *
     * @param parent
     * @param managedObject
     * @throws SPFException Thrown by ManagedObjectAsset constructor
     */
    public TaskContentInstanceAsset(IHierarchicalObject parent,
        ManagedObject managedObject)
            throws SPFException
    {
      super(parent, managedObject);
    }

    /**
     * Gets the name of this type specification node.  Used to look up 
     * type specification information from the registry.
     */
    protected String getTypeName(RequestParameters requestParameters) throws SPFException
    {
      // Registry lookup key, so it must match the type specification name registered for this
      // asset type.
      return "TaskContentInstance";
    }
  }
