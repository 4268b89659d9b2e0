package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypeFamily;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.clone.NameUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;

import java.util.Locale;

/**
 * Base implementation for Content Instance types
 */
public class ContentInstanceBuilder extends ContentItemBuilder implements IContentInstanceInitializer {
    private static final long serialVersionUID = -2852784908163050588L;

    /**
     * This is off by default, so update recalculates the label only when a caller turns it on.
     */
    protected boolean updateDefaultLabel = false;

    /**
     * Build a new content instance like the source ContentInstance using
     * the specified target ObjectType id.
     * @return Returns the ContentInstance clone.
     * @throws ApplicationException
     * @throws ValidationException
     */
    @Override
    public ContentInstance build()
        throws ApplicationException, AuthorizationException, ValidationException {

        return (ContentInstance) super.build();
    }

    /**
     * Returns the source ContentInstance.
     * @return The source ContentInstance.
     * @throws ApplicationException
     * @throws ValidationException
     */
    @Override
    public ContentInstance getSourceManagedObject() throws ApplicationException, ValidationException {
        return (ContentInstance) getObjectCreator().getSourceManagedObject();
    }

    /**
     * Toggles a property which should be set to true if your ContentType
     * defines a defaultLabel attribute and you do not have that attribute
     * set.  If your atribute was set during the Creator initProperties method,
     * you don't need to set this value.
     * @param update The flag for updating the default label.
     */
    public void setUpdateDefaultLabel(boolean update) {
        updateDefaultLabel = update;
    }

    /**
     * Gets the boolean for updating the default label.
     * This field is to be used in the case where the update method does not set a
     * default label, and users want the labels to be updated in the update method.
     * @return The flag for updating the default label.
     */
    public boolean getUpdateDefaultLabel() {
        return updateDefaultLabel;
    }

    /**
     * Updates the default label, if requested, and the virtual Locale attribute of the target.
     * @param mo The managed object.
     * @throws ApplicationException
     * @throws ValidationException
     */
    @Override
    protected ContentInstance update(ManagedObject mo)
        throws ApplicationException, AuthorizationException, ValidationException {

        // The superclass update runs first, so the label and locale steps below work on its
        // result.
        ContentInstance ci = (ContentInstance) super.update(mo);

        //Updating Default Label for AdHoc association (for which the reference field is null)
        ContentType contentType = (ContentType) ci.getObjectType();
        // All of these must hold: the flag is set, the logical path is non-null, the instance is
        // not a ContentComponent, the first label attribute is a string, it does not manage an ad
        // hoc reference, and it has no reference. Only the first label attribute is ever used.
        if (updateDefaultLabel) {
            String logicalPath = ci.getLogicalPath();
            if (logicalPath != null && !ContentComponent.class.isAssignableFrom(ci.getClass())) {
                AttributeDefinitionData[] labelAttrs = contentType.getData().getDefaultLabelAttrDef();

                if ((labelAttrs != null) && (labelAttrs.length > 0) && (labelAttrs[0].getDataType().isString())) {
                    AttributeDefinitionDataLinker addLinker = AttributeDefinitionDataLinker.createInstance(labelAttrs[0]);
                    //The other case where we need to set default label is when attribute type is 
                    //MO Reference and reference is null
                    // If reference is set, then the calling client is responsible to default label as
                    // label logic differs from MOC to MOC
                    if (!addLinker.managesAdHocReference() && (labelAttrs[0].getReference() == null)) {
                        String firstDefaultLabelAttrName = labelAttrs[0].getName();

                        String name = ci.getName();
                        String targetName;
                        // With no naming suffix, NameUtil derives a unique name from the current
                        // label value, name, path, type and user locale.
                        if (StringUtil.isEmpty(getNamingSuffix())) {
                            targetName = NameUtil.getUniqueContentInstanceName(
                                    (String) ci.getAttributeValue(firstDefaultLabelAttrName),
                                    name, logicalPath, new ContentTypeRef(contentType), getUserLocale());
                        } else {
                            // The suffix goes before the last dot. With suffix copy, report.html
                            // gives report-copy.html, a.b.c gives a.b-copy.c, and report gives
                            // report-copy.
                            int lastIndex = name.lastIndexOf(".");

                            if (lastIndex > -1) {
                                targetName = name.substring(0, lastIndex) 
                                	+ "-" + getNamingSuffix() + name.substring(lastIndex);
                            } else {
                                targetName = name + "-" + getNamingSuffix();
                            }
                        }
                        // The result is written to the first label attribute, not to the instance
                        // name.
                        ci.setAttributeValue(firstDefaultLabelAttrName, targetName);
                    }
                }
            }
        }

        // handling for virtual attribute Locale
        ObjectTypeData ctData = contentType.getData();
        // This step runs whether or not updateDefaultLabel is set.
        AttributeDefinitionData vaLocaleAttrDef = ctData.getAttributeDefinition(VirtualAttributes.Locale.getXmlName());

        if (vaLocaleAttrDef != null) {
            AsLocaleRef asLocaleRef = ci.getLocale();
            // An existing locale ref wins. Otherwise the default locale is written only if the
            // attribute is required; an optional one is left untouched.
            if (asLocaleRef != null) {
                ci.setAttributeValue(VirtualAttributes.Locale.getXmlName(), asLocaleRef.getId());
            } else if (vaLocaleAttrDef.getRequired()) {
                // This uses the JVM default locale, not the user locale used for naming above.
                AsLocale asLocale = AsLocale.findByLocale(Locale.getDefault(), null);
                ci.setAttributeValue(VirtualAttributes.Locale.getXmlName(), asLocale.getData().getLocaleId());

            }
        }
        return ci;
    }

    /**
     * Returns a new ContentInstanceCreator instance.
     * @return The ContentInstanceCreator.
     */
    @Override
    protected ManagedObjectCreator constructObjectCreator() {
        return new ContentInstanceCreator();
    }

    /**
     * Returns the ContentInstanceCreator instance.
     * @return The ContentInstanceCreator.
     */
    @Override
    protected ContentInstanceCreator getObjectCreator() {
        return (ContentInstanceCreator) super.getObjectCreator();
    }

    /**
     * Returns whether channel associations are cloned by default; for user
     * object types this is read from a system property.
     * @return The default for cloning channel associations.
     */
    @Override
    protected boolean getCloneChannelAssociationsDefault() {
        // The result is false unless the type is in the USER family and the property is true. Any
        // exception, including one from getObjectType, also yields false.
        boolean cloneDefault = false;
        try {
            if (ObjectTypeFamily.USER.equals(ObjectTypeFamily.getObjectTypeFamily(getObjectType()))) {
                // Boolean.getBoolean is true only if the property exists and equals "true",
                // ignoring case.
                cloneDefault = Boolean.getBoolean("com.garderen.cloner.userTypes.cloneChannelAssociationsDefault");
            }
        } catch (Exception e) {
            //ignore nothing to do here
        }
        return cloneDefault;
    }
}
