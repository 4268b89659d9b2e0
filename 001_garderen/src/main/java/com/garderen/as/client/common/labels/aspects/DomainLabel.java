package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class provides type-safe, easier access, and configuration of properties for
 * an {@link ObjectLabel#isDomainObjectLabel() domain object label}. This class uses
 * the {@link ObjectLabelAspect} feature of object labels in order to "extend" their
 * capabilities.
 * 
 * @see AbstractObjectLabelAspect
 * @see LabelAccess
 * 
 */
public class DomainLabel extends AbstractObjectLabelAspect {

    // dictionary property name constants
    public static final String PROPERTY_PROTECTED = "DomainLabel.protected";
    public static final String PROPERTY_OWNER_RESTRICTED = "DomainLabel.ownerRestricted";
    public static final String PROPERTY_PUBLISH_POLICY = "DomainLabel.publishPolicy";
    /**
     * Stored property names are this prefix plus "." plus a GUID, so one label can hold any number
     * of required-aspect entries. Lookups match on the prefix alone.
     */
    public static final String PROPERTY_REQUIRED_ASPECT = "DomainLabel.requiredAspect"; // append: .guid

    /**
     * Specifies whether object labels associated with the domain label should be
     * published.
     */
    public static enum PublishPolicy {
        /**
         * Constants are persisted by name() and read back with valueOf, so renaming one makes
         * values already stored invalid.
         */
        Never, Always, LabelDefined;
    };

    /**
     * Instances are created only through Factory. The defaults registered here are protected
     * false, owner-restricted false and publish policy LabelDefined.
     */
    private DomainLabel(ObjectLabel domainObjectLabel) {
        super(domainObjectLabel);

        // make sure properties appear in dictionary
        registerProperty(PROPERTY_PROTECTED, ObjectLabelMsg.getMsgObject("20").localize(), Boolean.FALSE.toString(),
                true);
        registerProperty(PROPERTY_OWNER_RESTRICTED, ObjectLabelMsg.getMsgObject("21").localize(), Boolean.FALSE.toString(), true);
        registerProperty(PROPERTY_PUBLISH_POLICY, ObjectLabelMsg.getMsgObject("22").localize(), PublishPolicy.LabelDefined.name(),
                true);
    }

    @Override
    protected List<String> getAllPropertyNames() throws ApplicationException, AuthorizationException, ValidationException {
        // The superclass list is extended in place, so it must be modifiable.
        List<String> propertyNames = super.getAllPropertyNames();
        propertyNames.addAll(getRequiredAspectPropertyNames());
        return propertyNames;
    }

    @Override
    protected String getPropertyDisplayName(String propertyName) {
        // Every GUID-suffixed required-aspect property shares this single display name.
        return (isRequiredAspectPropertyName(propertyName)) ? ObjectLabelMsg.getMsgObject("23").localize()
                : super.getPropertyDisplayName(propertyName);
    }

    /**
     * Returns whether this property's domain label is protected.
     * 
     * @return whether this property's domain label is protected.
     */
    public boolean isProtected() {
        // Boolean.valueOf gives false for null and for any text other than "true" in any case.
        return Boolean.valueOf(getPropertyValue(PROPERTY_PROTECTED));
    }

    /**
     * Sets whether this property's domain label is protected
     * 
     * @param isProtected whether this property's domain label is protected
     */
    public void setProtected(boolean isProtected) {
        setPropertyValue(PROPERTY_PROTECTED, Boolean.toString(isProtected));
    }

    /**
     * Returns whether the domain label is restricted to an "owning" user. When this
     * property is set to true, the {@link LabelAccess} aspect is added to the required
     * aspects. If this property is true and the {@link LabelAccess} aspect is not among
     * the required aspects, {@link #prepareForPersistence()} fails validation.
     * 
     * @return whether the domain label is restricted to an "owning" user.
     * @see #getRequiredAspectClasses()
     */
    public boolean isOwnerRestricted() {
        return Boolean.valueOf(getPropertyValue(PROPERTY_OWNER_RESTRICTED));
    }

    /**
     * Sets whether the domain label is restricted to an "owning" user. If this property
     * is true, {@link LabelAccess} is added to the required aspects.
     * 
     * @param ownerRestricted
     * @see #addRequiredAspectClass(Class)
     */
    public void setOwnerRestricted(boolean ownerRestricted) {
        setPropertyValue(PROPERTY_OWNER_RESTRICTED, Boolean.toString(ownerRestricted));

        // Setting false does not remove LabelAccess from the required aspects.
        if (ownerRestricted) {
            try {
                // This is a no-op when LabelAccess is already present, so repeated calls add no
                // duplicate entry.
                addRequiredAspectClass(LabelAccess.class);
            } catch (Exception ex) {
                // eat it...label will fail validation when prepareForPersistence
                // is called
            }
        }
    }

    /**
     * Returns the policy for publishing object labels that belong to this domain label.
     * The method returns null if the property is missing or empty, and
     * {@link PublishPolicy#LabelDefined} if an invalid enumeration name has been
     * assigned to the property.
     * 
     * @return the policy for publishing object labels that belong to this domain label.
     */
    public PublishPolicy getPublishPolicy() {
        String publishPolicy = getPropertyValue(PROPERTY_PUBLISH_POLICY);

        try {
            // Null or empty gives null. An unknown or differently-cased name, such as "always",
            // gives LabelDefined here, while prepareForPersistence rejects it.
            return (publishPolicy == null || publishPolicy.isEmpty()) ? null : PublishPolicy.valueOf(publishPolicy);
        } catch (IllegalArgumentException ex) {
            return PublishPolicy.LabelDefined;
        }
    }

    /**
     * Sets the policy for publishing object labels belonging to this domain object label.
     * Specifying null will result in the value of {@link PublishPolicy#LabelDefined}
     * being used.
     * 
     * @param publishPolicy the publish policy to set
     */
    public void setPublishPolicy(PublishPolicy publishPolicy) {
        // After this setter the property is never empty, so getPublishPolicy returns a constant
        // rather than null.
        setPropertyValue(PROPERTY_PUBLISH_POLICY, (publishPolicy == null) ? PublishPolicy.LabelDefined.name()
                : publishPolicy.name());
    }

    /**
     * Returns the list of aspect classes required when associating this domain label to
     * a label.
     * 
     * @return the list of aspect classes required when associating this domain label to
     *         a label.
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    @SuppressWarnings("unchecked")
    public List<Class<? extends ObjectLabelAspect>> getRequiredAspectClasses() throws ApplicationException,
            AuthorizationException, ValidationException {

        // Order follows the label's property data. Duplicate class names appear once per entry.
        List<String> propertyNames = getRequiredAspectPropertyNames();
        List<Class<? extends ObjectLabelAspect>> aspectClasses = new ArrayList<Class<? extends ObjectLabelAspect>>(
                propertyNames.size());

        for (String propertyName : propertyNames) {
            String aspectName = getPropertyValue(propertyName);

            if (aspectName == null || aspectName.length() == 0) {
                // property got emptied -- should not really happen
                continue;
            }

            try {
                // The cast is unchecked, so a class that is not an aspect loads here without
                // error. prepareForPersistence validates it.
                aspectClasses.add((Class<? extends ObjectLabelAspect>) Class.forName(aspectName));
            } catch (ClassNotFoundException ex) {
                // One unloadable name aborts the whole list. Callers such as
                // addRequiredAspectClass fail with it.
                throw ApplicationException.getOne(this, ex);
            }
        }

        return aspectClasses;
    }

    /**
     * Sets the the collection of aspect classes that must be present on object labels
     * belonging to this domain label. This is accomplished by adding properties with
     * unique names and with values that represents the aspect class name.
     * <strong>NOTE:</strong> If the list supplied as an argument contains duplicate
     * entries, they will be persisted anyway when the domain label is persisted.
     * Internal-property helper methods do not check for duplicates, so you should check
     * to exclude them before calling this method.
     * 
     * @param aspectClasses the list of aspect classes to add when this domain label is
     *            associated with an object label
     * @see #getRequiredAspectPropertyNames()
     * @see #generateRequiredAspectPropertyName()
     */
    public void setRequiredAspectClasses(List<Class<?>> aspectClasses) throws ApplicationException,
            AuthorizationException, ValidationException {
        // purge existing properties
        List<String> propertyNames = getRequiredAspectPropertyNames();
        // Purging runs before the null check, so passing null clears every required aspect. This
        // can also drop LabelAccess on an owner-restricted label.
        for (String propertyName : propertyNames) {
            removeProperty(propertyName);
        }

        if (aspectClasses == null) {
            return;
        }

        for (Class<?> aspectClass : aspectClasses) {
            // If validation throws partway, the old entries are already gone and the earlier new
            // ones stay set.
            ObjectLabelAspectServices.validateAspectClass(aspectClass);
            setPropertyValue(generateRequiredAspectPropertyName(), aspectClass.getName());
        }
    }

    /**
     * Adds an aspect class name the aspect class name collection for the domain label.
     * If the specified class name is already in the collection, calling this method is a
     * no-op.
     * 
     * @param aspectClass the aspect class to add when this domain label is associated
     *            with an object label
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void addRequiredAspectClass(Class<?> aspectClass) throws ApplicationException, AuthorizationException,
            ValidationException {
        if (aspectClass == null) {
            // cannot add null aspect class
            return;
        }

        // Entries are compared by class name, not identity. Every stored name must load, or this
        // throws.
        List<Class<? extends ObjectLabelAspect>> currentClasses = getRequiredAspectClasses();
        for (Class<?> currentClass : currentClasses) {
            if (currentClass.getName().equals(aspectClass.getName())) {
                // class already added -- exit out
                return;
            }
        }

        // Validation runs only for classes not already present.
        ObjectLabelAspectServices.validateAspectClass(aspectClass);
        setPropertyValue(generateRequiredAspectPropertyName(), aspectClass.getName());
    }

    /**
     * Removes an aspect class from the array of aspect class names. The specified aspect
     * class name must match (on equality of Class.getName()) that of an element in the
     * aspect class name array. If the aspect class name cannot be found, calling this
     * method is a no-op.
     * 
     * @param aspectClass the aspect class name to remove
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void removeRequiredAspectClass(Class<?> aspectClass) throws ApplicationException, AuthorizationException,
            ValidationException {
        if (aspectClass == null) {
            // nothing to remove for a null aspect class
            return;
        }

        // enumerate the array and remove the first aspect class matching by
        // class name
        List<String> propertyNames = getRequiredAspectPropertyNames();
        // Only the first matching entry is removed. Duplicates written by setRequiredAspectClasses
        // remain.
        for (String propertyName : propertyNames) {
            String aspectName = getPropertyValue(propertyName);
            if (aspectClass.getName().equals(aspectName)) {
                removeProperty(propertyName);
                break;
            }
        }
    }

    /**
     * Determines if the aspect class name array contains an entry with the specified
     * aspect class.
     * 
     * @param aspectClass the aspect class to look for
     * @return true if found in aspect class name array, else false
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public boolean hasRequiredAspectClass(Class<?> aspectClass) throws ApplicationException, AuthorizationException,
            ValidationException {
        if (aspectClass == null) {
            // null aspect classes aren't added, obviously they can't be there
            return false;
        }

        // enumerate the array and look for an aspect class based on
        // class name
        List<String> propertyNames = getRequiredAspectPropertyNames();
        // Names are compared as strings, so no stored class is loaded here.
        for (String propertyName : propertyNames) {
            String aspectName = getPropertyValue(propertyName);
            if (aspectClass.getName().equals(aspectName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the names of the required aspect properties of the domain label, or an
     * empty list if there are none.
     */
    private List<String> getRequiredAspectPropertyNames() throws ApplicationException, AuthorizationException,
            ValidationException {
        ObjectLabel objectLabel = getObjectLabel();

        if (objectLabel == null) {
            // this should never happen
            return Collections.emptyList();
        }

        // walk through properties to find required aspect property names
        List<String> requiredAspectPropertyNames = new ArrayList<String>();
        // Every property is scanned. Membership depends only on the name prefix.
        ObjectLabelPropertyData[] objectLabelProperties = objectLabel.getData().getPropertyData();

        for (ObjectLabelPropertyData objectLabelProperty : objectLabelProperties) {
            String objectLabelPropertyName = objectLabelProperty.getPropertyName();
            if (isRequiredAspectPropertyName(objectLabelPropertyName)) {
                requiredAspectPropertyNames.add(objectLabelPropertyName);
            }
        }

        return requiredAspectPropertyNames;
    }

    /**
     * Determines if the the specified property name qualifies as a required aspect
     * property name.
     */
    private boolean isRequiredAspectPropertyName(String propertyName) {
        // The match uses the prefix without the trailing dot, so the bare prefix, or a name that
        // merely continues it, also counts.
        return (propertyName == null) ? false : propertyName.startsWith(PROPERTY_REQUIRED_ASPECT);
    }

    /**
     * Generates a unique required aspect property by appending a GUID to
     * {@link #PROPERTY_REQUIRED_ASPECT}
     */
    private String generateRequiredAspectPropertyName() throws ApplicationException {
        try {
            // This gives "DomainLabel.requiredAspect." followed by the GUID string, which is
            // unique per entry.
            return PROPERTY_REQUIRED_ASPECT + "." + GUID.generateString();
        } catch (VgnException vgnException) {
            throw ApplicationException.getOne(this, vgnException);
        }
    }

    @Override
    public void prepareForPersistence() throws ApplicationException, AuthorizationException, ValidationException {
        // Superclass checks run before the domain-specific ones.
        super.prepareForPersistence();

        // This aspect is valid only on domain object labels, which is the same test
        // Factory.supportsAspect applies.
        if (!getObjectLabel().isDomainObjectLabel()) {
            throw ValidationException.getOne(ASErrorCode.INVALID_STATE, DomainLabel.class, ObjectLabelMsg.getMsgObject("17",
                    getObjectLabel().getName(), DomainLabel.class.getSimpleName()));
        }

        // validate properties
        boolean publishPolicyValid = false;
        String publishPolicy = getPropertyValue(PROPERTY_PUBLISH_POLICY);
        try {
            // Valid means non-empty and exactly the name of a constant. valueOf is case-sensitive
            // and throws on anything else.
            publishPolicyValid = (publishPolicy != null && !publishPolicy.isEmpty() && PublishPolicy.valueOf(publishPolicy) != null);
        } catch (IllegalArgumentException ex) {
            // not valid
        }

        if (!publishPolicyValid) {
            throw ValidationException.getOne(ASErrorCode.INVALID_STATE, DomainLabel.class, ObjectLabelMsg.getMsgObject("18",
                    getObjectLabel().getName(), publishPolicy));
        }

        // Owner restriction requires LabelAccess among the required aspects. setOwnerRestricted
        // only attempts to add it, so this is the enforcing check.
        if (isOwnerRestricted() && !hasRequiredAspectClass(LabelAccess.class)) {
            throw ValidationException.getOne(ASErrorCode.INVALID_STATE, DomainLabel.class, ObjectLabelMsg.getMsgObject("19",
                    getObjectLabel().getName(), LabelAccess.class.getSimpleName()));
        }

        // validate aspect classes
        List<Class<? extends ObjectLabelAspect>> aspectClasses = this.<Class<? extends ObjectLabelAspect>> getRequiredAspectClasses();

        // Entries read back through Class.forName are unchecked, so each one is validated again
        // before persisting.
        for (Class<?> aspectClass : aspectClasses) {
            ObjectLabelAspectServices.validateAspectClass(aspectClass);
        }
    }

    /**
     * Inner factory class to instantiate and instance of DomainLabel. This class
     * provides the implementation for the generic methods declared in
     * AbstractObjectLabelAspect strongly referenced to DomainLabel.
     */
    protected static class Factory extends AbstractObjectLabelAspectFactory<DomainLabel> {

        public Factory() {
        }

        @Override
        public boolean supportsAspect(ObjectLabel objectLabel) throws ApplicationException, AuthorizationException,
                ValidationException {
            // A null label is never supported.
            return (objectLabel == null) ? false : objectLabel.isDomainObjectLabel();
        }

        @Override
        protected DomainLabel getNewAspectInstance(ObjectLabel objectLabel) throws ApplicationException,
                AuthorizationException, ValidationException {
            return new DomainLabel(objectLabel);
        }
    }
}
