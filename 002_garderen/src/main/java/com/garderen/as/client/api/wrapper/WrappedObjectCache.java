package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;

import java.util.List;

/**
 * WrappedObjectCache access interface.  Used for looking up ManagedObject and StaticFile
 * java beans by path, id or reference, and for looking up channel hierarchy ids.
 */
public interface WrappedObjectCache {

    /**
     * Returns the StaticFile java bean given its placement path
     */
    public StaticFile findFileByPath(String placementPath);

    /**
     * Returns the StaticFile java bean given its id.
     */
    public StaticFile findFileById(String idStr);

    /**
     * Returns the ManagedObject java bean given its reference.
     */
    public ManagedObject findObjectByMORef(ManagedObjectRef moRef);

    /**
     * Returns the ManagedObject java bean given its reference.
     */
    public ManagedObject findObjectByVCMRef(ManagedObjectVCMRef mov);

    /**
     * Returns the ManagedObject java bean given its id.
     */
    public ManagedObject findObjectById(String id);

    /**
     * Returns the parent channel id for the given id.
     */
    public String getParentChannelId(String id);

    /**
     * Returns the list of child channel ids for a channel id.
     */
    public List<String> getSubChannels(String channelId);
}
