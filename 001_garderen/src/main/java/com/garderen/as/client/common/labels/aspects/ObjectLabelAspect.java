package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;

import java.util.List;

/**
 * Defines a collection of related properties or added behavior that are added to an
 * {@link ObjectLabel} instance.
 * 
 * <p>
 * Aspects must have a corresponding static inner factory class with the name
 * {@link #ASPECT_FACTORY_CLASS_NAME}. Utilities, where provided as a static inner
 * class, use the name {@link #ASPECT_UTILITIES_CLASS_NAME}.
 * 
 * @see DomainLabel
 * @see ObjectLabelAspectServices
 * 
 */
public interface ObjectLabelAspect {

    /**
     * Required name for all inner-class factory implementations.
     */
    static final String ASPECT_FACTORY_CLASS_NAME = "Factory";

    /**
     * Required name for all inner-class utility implementations.
     */
    static final String ASPECT_UTILITIES_CLASS_NAME = "Utilities";

    /**
     * Returns the object label backing this aspect.
     * 
     * @return the object label backing this aspect
     */
    public ObjectLabel getObjectLabel();

    /**
     * Validates and prepares the aspect before its object label is persisted.
     */
    public void prepareForPersistence() throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Factory definition for all Object Label Aspects.
     */
    interface ObjectLabelAspectFactory<T> {

        /**
         * Determines if this aspect applies to the specified object label.
         * 
         * @param objectLabel the instance of the object label to determine for support.
         * @return true if this aspect applies to the supplied object label, else false.
         * @throws ApplicationException
         * @throws AuthorizationException
         * @throws ValidationException
         */
        public boolean supportsAspect(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException, ValidationException;

        /**
         * Adds this aspect to the specified object label.
         * 
         * @param objectLabel the {@link ObjectLabel} instance to add an instance of the
         *            label aspect to. This instance serves as the backing-store to the
         *            various getters and setters implemented by the aspect.
         * @return new instance of the specified label aspect
         */
        public T addAspect(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException,
                ValidationException;

        /**
         * Returns the provided object label instance as an aspect of this type.
         * 
         * @param objectLabel the object label to view as this aspect
         */
        public T getAsAspect(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException,
                ValidationException;

        /**
         * Removes the specified label aspect from the provided object label instance.
         * 
         * @param objectLabel instance from which to remove the aspect
         * @return true on successful removal, else false
         */
        public boolean removeAspect(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException,
                ValidationException;
    }

    /**
     * Returns utility methods and services useful in dealing with a specific aspect.
     */
    interface ObjectLabelAspectUtilities<T> {

        /**
         * Returns references to object labels that have the specified aspect and are
         * obsolete.
         * 
         * @return a list of object label references
         */
        public List<ObjectLabelRef> getObsoleteObjectLabelRefs() throws ApplicationException, AuthorizationException,
                ValidationException;

        /**
         * Finds object labels that have the specified aspect and are obsolete.
         * 
         * @param requestParameters the parameters of the search
         * @return a list of object labels
         */
        public List<ObjectLabel> findObsoleteObjectLabels(RequestParameters requestParameters)
                throws ApplicationException, AuthorizationException, ValidationException;
    }
}
