package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;

/**
 * This class provides type-safe, easier access, and configuration of properties for
 * ownership of object labels. This class uses the {@link ObjectLabelAspect} feature of
 * object labels in order to "extend" their capabilities.
 * 
 * @see AbstractObjectLabelAspect
 * @see DomainLabel
 */
public class LabelAccess extends AbstractObjectLabelAspect {

    // dictionary property name constants
    public static final String PROPERTY_LABEL_OWNER = "LabelAccess.labelOwner";

    /**
     * Instances are created only through Factory. The owner is registered with no default, so
     * getLabelOwner returns the stored value, possibly null, until one is set.
     */
    private LabelAccess(ObjectLabel objectLabel) {
        super(objectLabel);
        registerProperty(PROPERTY_LABEL_OWNER, ObjectLabelMsg.getMsgObject("24").localize(), null, true);
    }

    /**
     * Returns the name of the user that owns this label.
     * 
     * @return the name of the user that owns this label.
     */
    public String getLabelOwner() {
        return getPropertyValue(PROPERTY_LABEL_OWNER);
    }

    /**
     * Sets the name of the user that owns this label.
     * 
     * @param labelOwner the name of the user that owns this label.
     * @see DomainLabel#addRequiredAspectClass
     */
    public void setLabelOwner(String labelOwner) {
        // The value is stored as given. Nothing here checks it against any user.
        setPropertyValue(PROPERTY_LABEL_OWNER, labelOwner);
    }

    /**
     * Inner factory class to instantiate and instance of LabelAccess. This class
     * provides the implementation for the generic methods declared in
     * AbstractObjectLabelAspect strongly referenced to LabelAccess.
     */
    protected static class Factory extends AbstractObjectLabelAspectFactory<LabelAccess> {

        public Factory() {
        }

        /**
         * supportsAspect is not overridden, so applicability comes from the inherited factory
         * behaviour rather than a domain-label check.
         */
        @Override
        protected LabelAccess getNewAspectInstance(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException,
                ValidationException {
            return new LabelAccess(objectLabel);
        }
    }
}
