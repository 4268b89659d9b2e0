package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.cache.ChannelChildrenTable;
import com.garderen.ext.templating.util.ContentUtil;

import java.util.List;

/**
 * Implements the WrappedObjectCache interface by delegating to ContentUtil
 * and ChannelChildrenTable.
 */
public class WrappedObjectCacheImpl implements WrappedObjectCache {

    /**
     * Returns the StaticFile java bean given its placement path
     */
    public StaticFile findFileByPath(String placementPath) {
        try {
            return ContentUtil.findStaticFileByPlacementPath(placementPath);
        } catch (ApplicationException ex) {
            // ApplicationException is rewrapped so every lookup in this class fails with
            // ContentBeanException.
            throw new ContentBeanException(ex);
        }
    }

    /**
     * Returns the StaticFile java bean given its id.
     */
    public StaticFile findFileById(String idStr) {
        // An id that names an object which is not a StaticFile makes this cast throw
        // ClassCastException.
        return (StaticFile) findObjectById(idStr);
    }

    /**
     * Returns the ManagedObject java bean given its reference.
     */
    public ManagedObject findObjectByMORef(ManagedObjectRef moRef) {

        try {
            return ContentUtil.getManagedObject(moRef);
        } catch (ApplicationException ex) {
            throw new ContentBeanException(ex);
        }

    }

    /**
     * Returns the ManagedObject java bean given its reference.
     */
    public ManagedObject findObjectByVCMRef(ManagedObjectVCMRef mov) {
        try {
            return ContentUtil.getManagedObject(mov);
        } catch (ApplicationException ex) {
            throw new ContentBeanException(ex);
        }
    }

    /**
     * Returns the ManagedObject java bean given its id.
     */
    public ManagedObject findObjectById(String id) {
        // Id lookups go through the VCM ref path, so failures surface the same way as
        // findObjectByVCMRef.
        return findObjectByVCMRef(new ManagedObjectVCMRef(id));
    }

    /**
     * Returns the parent channel id for the given id.
     */
    public String getParentChannelId(String id) {

        // Channel hierarchy lookups use the shared ChannelChildrenTable singleton; this class
        // keeps no state of its own.
        return ChannelChildrenTable.getInstance().getParentChannelId(id);

    }

    /**
     * Returns the list of child channel ids for a channel id.
     */
    public List<String> getSubChannels(String channelId) {
        return ChannelChildrenTable.getInstance().getSubChannels(channelId);
    }
}
