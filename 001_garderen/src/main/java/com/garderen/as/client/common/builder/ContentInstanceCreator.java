package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

/**
 * Creates {@code ContentInstance} objects and gives access to them so 
 * that they can be modified before their persistence.
 * <p>
 * This class contains sets of {@code initXXX} methods for setting of attributes of the 
 * object to be persisted. 
 * <p>
 * At the time of creation of the {@code ContentInstance} object, if parameters were not specified, 
 * the parameters will take the same values as in the source {@code ContentInstance} object. 
 * The source {@code ContentInstance} object is the original {@code ContentInstance} object used
 * to create the {@code ContentInstance} object to be persisted.  
 * <p>
 * A FURL name specified for object creation cannot be the same as the
 * FURL name of the source {@code ContentInstance} object from which this object was created.
 *
 */
public class ContentInstanceCreator extends ContentItemCreator implements IContentInstanceInitializer
{
    private static final long serialVersionUID = -6482904309523006007L;

    /**
     * Creates a {@code ContentInstance} object, so that initXXX methods of ContentItemCreator 
     * and class itself can be used for its modification before its persisting.
     *
     */
    public ContentInstanceCreator() {
        super();
    }
    
    @Override
    protected void initProperties(ManagedObject source, ManagedObject target)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Runs the content item steps (properties, channels, taxonomy) before any
        // instance-specific ones.
        super.initProperties(source, target);
        // custom property initialization goes here
    }
    
    /**
     * Copies the source status only when there is a source and the object type itself is approved.
     * A null object type, an unapproved type or a missing source all leave the new instance
     * UNAPPROVED.
     */
    @Override
    protected void initManagedObjectStatus(ManagedObject source,
            ManagedObject target) throws ValidationException, ApplicationException {
        if (source!=null) {
            ObjectType ot = getObjectType();
            if (ot!=null && ot.getManagedObjectStatus().isApproved())
                super.initManagedObjectStatus(source, target);
            else
                target.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
        } else {
            // With no source there is no status to copy, so a new instance always starts
            // unapproved.
            target.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
        }
    }
}
