package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the property linkers for a managed object by its class.
 */
public class LinkerManager {
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static LinkerManager linkerManager = new LinkerManager();
    
    public static LinkerManager getInstance() throws ApplicationException {
        return linkerManager;
    }
    
    private LinkerManager() {

    }

    /**
     * Get a list of the PropertyLinkers that apply to the given managed object.
     * 
     * Linkers are organized into categories (ManagedObject subclasses). Only the linkers for the category of the
     * ManagedObject passed in are returned.
     * 
     * For example, if the object passed in is an instance of Site, the WrapperSpecPropertyLinker is not returned.
     * 
     * @param mo
     *            The 'owning' managed object.
     * @return A list of all PropertyLinker implementors that can apply to this ManagedObject.
     */
    public List<PropertyLinker> getPropertyLinkers(ManagedObject mo) {
        // New linker instances on every call: metadata linkers store the content type name found
        // in managesAdHocReference, so sharing them between objects would mix those names.
        List<PropertyLinker> propertyLinkers = new ArrayList<PropertyLinker>();
        // ContentType is tested first. A null or other object gets an empty list, never null.
        if (ContentType.class.isInstance(mo)) {
            propertyLinkers.add(new WrapperSpecPropertyLinker());
        } else if (Site.class.isInstance(mo)) {
            propertyLinkers.add(new SiteMetadataPropertyLinker());
            propertyLinkers.add(new SiteLocalizedMetadataPropertyLinker());
        } else if (Channel.class.isInstance(mo)) {
            propertyLinkers.add(new ChannelMetadataPropertyLinker());
            propertyLinkers.add(new ChannelLocalizedMetadataPropertyLinker());
        } 
        
        return propertyLinkers;
    }
}
