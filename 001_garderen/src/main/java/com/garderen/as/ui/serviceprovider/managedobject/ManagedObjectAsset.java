/*
 * Adapts a managed object held by a repository wrapper into a service-provider asset, supplying
 * its id, display type, column attributes with a label, authorization checks and property page.
 * The constructors set the object's ACL under the system change context and then clear the
 * recorded change. Label and column attributes are computed together by setAttributes on first
 * request and cached in two fields guarded by the instance lock. Capability checks first rewrite
 * generic content-instance capabilities into ones for the object's own type, then ask
 * Authorization.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.IChangeContext;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ManagedObjectHelper;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ManagedObjectAsset extends CRProjectItemAsset {

    private static final String DEFAULT_TYPE_NAME = "ContentInstance";

    /**
     * Cached 'label' attribute.
     */
    private ExtendedAttribute labelAttribute = null;

    /**
     * Cached 'extended attributes'.
     */
    private ExtendedAttribute[] extendedAttributes = null;

    /*
     * Message objects
     */
    private static final MsgObject MSGOBJ_LBL_ID =
        ServiceProviderCommonMsg.getMsgObject("23");

    private static final MsgObject MSGOBJ_LBL_NAME =
        ServiceProviderCommonMsg.getMsgObject("24");

    private static final MsgObject MSGOBJ_LBL_STATUS =
        ServiceProviderCommonMsg.getMsgObject("25");

    private static final MsgObject MSGOBJ_LBL_TYPE =
        ServiceProviderCommonMsg.getMsgObject("26");

    private static final MsgObject MSGOBJ_LBL_SHEET_PROJECT_SECURITY =
        ServiceProviderCommonMsg.getMsgObject("61");

    private static final MsgObject MSGOBJ_LBL_VALUE_NEW_OBJECT_OBJECT_NAME =
        ServiceProviderManagedObjectMsg.getMsgObject("38");

    /**
     * Shared empty result used as the superclass attributes when there is no project item bundle.
     */
    private static final ExtendedAttribute[] EMPTY_EXTENDEDATTRIBUTE_ARRAY = new ExtendedAttribute[0];

    private static final String VCM_CONTENT_INSTANCE_APPLICATION = "VCM";

    private static final String VCM_CONTENT_INSTANCE_TYPE = "CONTENT_INSTANCE";

    /**
     * Evaluates to "VCM:CONTENT_INSTANCE", 20 characters long; capability strings starting with it
     * are treated as generic content-instance capabilities.
     */
    private static final String VCM_CONTENT_INSTANCE_PREFIX = VCM_CONTENT_INSTANCE_APPLICATION
        + ":" + VCM_CONTENT_INSTANCE_TYPE;

    public ManagedObjectAsset(IHierarchicalObject parent, CRManagedObject mo)
            throws SPFException {
        super(parent, mo);
        // The ACL is read from the superclass after the wrapper has been handed to it.
        setupAcl(mo.getManagedObject(), getACL());
    }

    public ManagedObjectAsset(IHierarchicalObject parent, ManagedObject managedObject)
            throws SPFException {
        // The wrapper is built in a static helper because a try block cannot surround the
        // super(...) call. The helper turns an ApplicationException into a fatal SPFException.
        super(parent, createCRManagedObject(managedObject));
        setupAcl(managedObject, getACL());
    }

    public ManagedObjectAsset(IHierarchicalObject parent,
            ManagedObject managedObject, RecordBundle recordBundle) throws SPFException {
        super(parent, new CRManagedObject(managedObject, recordBundle));
        // Only a bundle that carries an ACL changes the object's ACL; otherwise the object keeps
        // the ACL it already has.
        if (recordBundle.hasAcl()) {
            setupAcl(managedObject, recordBundle.getAcl());
        }
    }

    protected static CRManagedObject createCRManagedObject(ManagedObject managedObject)
            throws SPFException {
        try {
            return new CRManagedObject(managedObject);
        } catch (ApplicationException e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    ManagedObjectAsset.class, ServiceProviderManagedObjectMsg
                            .getMsgObject("63"), e);
        }
    }

    /*
     * This method sets the MO to the right ACL and then clears its changes.
     */
    private static void setupAcl(ManagedObject managedObject, AccessControlList acl) {
        // A null object is skipped without error.
        if (managedObject != null) {
            IChangeContext context = managedObject.getDefaultChangeContext();
            // The ACL is set under the system change context and the changes are cleared, so the
            // new ACL is not reported as an edit. The finally block restores the previous context
            // even if setAcl or clearChanges throws.
            managedObject.setDefaultChangeContext(ChangeContext.SYSTEM);
            try {
                managedObject.setAcl(acl);
                managedObject.clearChanges();
            } finally {
                managedObject.setDefaultChangeContext(context);
            }
        }
    }

    /**
     * Get the CRManagedObject that wraps the managed object.
     * 
     * @return wrapper
     */
    protected CRManagedObject getCRManagedObject() {
        return (CRManagedObject) getCRProjectItem();
    }

    /**
     * Get the wrapped managed object.
     * 
     * @return the mo
     */
    protected ManagedObject getManagedObject() {
        return getCRManagedObject().getManagedObject();
    }

    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        String ret = null;
        try {
            ManagedObject mo = getManagedObject();
            // The type name comes from the helper, given the object and the request locale. An
            // ApplicationException becomes a fatal SPFException with message 64.
            ret = ManagedObjectHelper.getTypeSpecName(mo, requestParameters.getLocale());
            return ret;
        } catch (ApplicationException e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("64", ret), e);
        }
    }

    public String getId() {
        /* Default any ids that are not in the repo (ObjectType, etc) to hashCode. */
        if (getProjectItemBundle() != null) {
            ManagedObject mo = getManagedObject();
            if (mo != null) {
                ManagedObjectVCMRef moVcmRef = mo.getContentManagementId();
                if (moVcmRef != null) {
                    return moVcmRef.toString();
                }
            }
        }

        // Without a bundle, a managed object or a content-management id, the id is this asset's
        // hashCode written as a decimal string.
        return Integer.toString(hashCode());
    }

    public synchronized ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) throws SPFException {
        // setAttributes fills both cached fields at once, so either getter can trigger it. If the
        // managed object is null, both stay null and are recomputed on every call.
        if (labelAttribute == null) {
            setAttributes(requestParameters);
        }
        if (labelAttribute != null) {
            // The sortable flag is set on every call, including when the cached value is returned.
            labelAttribute.setSortable(true);
        }
        return labelAttribute;
    }

    public synchronized ExtendedAttribute[] getExtendedAttributes(
            RequestParameters requestParameters) throws SPFException {
        if (extendedAttributes == null) {
            setAttributes(requestParameters);
        }
        return extendedAttributes;
    }

    /**
     * Builds the columns in this order: status, type (unless a superclass column already has that
     * name), superclass columns, then each visible summary attribute. It chooses labelAttribute
     * along the way. Any exception, including an SPFException from the superclass, is rethrown as
     * fatal with message 65.
     */
    private void setAttributes(RequestParameters requestParameters) throws SPFException {
        ManagedObject mo = getManagedObject();
        if (mo == null) {
            return; /* nothing to do! */
        }
        ArrayList extendedAttributeList = new ArrayList();
        Locale locale = requestParameters.getLocale();

        try {
            /* Add the attributes to be seen in columns. */
            String status;
            // Three known statuses get localized text; any other status shows its own toString
            // value.
            switch (mo.getManagedObjectStatus().getValue()) {
            case ManagedObjectStatus.UNAPPROVED_VAL:
                status = CommonFormMsg.getMsgObject("5").localize(locale);
                break;
            case ManagedObjectStatus.APPROVED_VAL:
                status = CommonFormMsg.getMsgObject("3").localize(locale);
                break;
            case ManagedObjectStatus.DEVELOPMENT_VAL:
                status = CommonFormMsg.getMsgObject("26").localize(locale);
                break;
            default:
                status = mo.getManagedObjectStatus().toString();
                break;
            }
            ExtendedAttribute statusAttr = new ExtendedAttribute(MSGOBJ_LBL_STATUS
                    .localize(locale), status);
            // The status column is sortable only if getStatusSortable allows it, and the type
            // column likewise follows getTypeSortable.
            statusAttr.setSortable(getStatusSortable());
            extendedAttributeList.add(statusAttr);

            boolean replacedType = false;
            String typeAttrName = MSGOBJ_LBL_TYPE.localize(locale);
            String typeAttrValue = "";
            ObjectTypeRef objTypeRef = mo.getObjectTypeRef();
            // A null type reference marks the object as an ObjectType itself, which the cast
            // relies on. The label set in this branch can still be replaced by a default-label
            // attribute further down.
            if (objTypeRef == null) {
                // then it is an ObjectType. we use its
                // display name (ie: Site) as the label.
                ObjectType ot = (ObjectType) mo;
                String nameAttrName = MSGOBJ_LBL_NAME.localize(locale);
                String nameAttrValue = ot.getData().getDisplayName();
                labelAttribute = new ExtendedAttribute(nameAttrName, nameAttrValue);

                // set type to 'ObjectType'
                typeAttrValue = "ObjectType";
            } else {
                typeAttrValue = mo.getObjectType().getData().getDisplayName();
            }
            // add the sortable type attribute
            ExtendedAttribute typeAttr = new ExtendedAttribute(typeAttrName,
                    typeAttrValue);
            typeAttr.setSortable(getTypeSortable());

            ExtendedAttribute[] superAttributes = null;
            // Superclass columns are used only when a project item bundle exists. A superclass
            // column whose name equals the localized type label is overwritten in place by this
            // type column and keeps its position; only the first match is replaced.
            if (getProjectItemBundle() != null) {
                superAttributes = super.getExtendedAttributes(requestParameters);

                // look for the type attribute to replace it
                for (int i = 0; i < superAttributes.length; i++) {
                    if (superAttributes[i].getName().equals(typeAttrName)) {
                        superAttributes[i] = typeAttr;
                        replacedType = true;
                        break;
                    }
                }
            } else {
                // Default the superset of attributes to nothing.
                superAttributes = EMPTY_EXTENDEDATTRIBUTE_ARRAY;
            }

            // When nothing was replaced, the type column goes right after status and ahead of the
            // superclass columns.
            if (!replacedType) {
                // add the type attribute first (it wasn't replaced)
                extendedAttributeList.add(typeAttr);
            }

            /* Add the attributes of the superclass. */
            extendedAttributeList.addAll(Arrays.asList(superAttributes));

            // loop through attributes to get labelAttribute and
            // summary attributes
            AttributeData[] attributes = mo.getAttributes();
            String labelAttributeValue = null;
            boolean labelAttributeSet = false;
            // existing objects use their name as the label value
            if (getProjectItemBundle() != null) {
                labelAttributeValue = mo.getName();
            }
            for (int i = 0; i < attributes.length; i++) {
                AttributeDefinitionData attributeDefinitionData = attributes[i]
                        .getAttributeDefinition();
                String attributeName = attributeDefinitionData.getDisplayName();
                // Every default-label attribute rebuilds labelAttribute, but its value is always
                // the object's name or "", never the attribute's own value. Example: with
                // default-label attributes named Title and then Heading, the first gives a label
                // column named Title, and the second replaces it with the generic label name in
                // the request locale.
                if (attributeDefinitionData.getDefaultLabel()) {
                    if (labelAttributeValue == null) {
                        labelAttributeValue = "";
                    }
                    if (!labelAttributeSet) {
                        labelAttributeSet = true;
                        // the first label attribute keeps its own name unless it
                        // matches the generic label attribute name
                        if (attributeName.equals(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                                .localize())
                                || attributeName
                                        .equals(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                                                .localize(Locale.US))) {
                            labelAttribute = new ExtendedAttribute(
                                    ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                                            .localize(locale), labelAttributeValue);
                        } else {
                            labelAttribute = new ExtendedAttribute(attributeName,
                                    labelAttributeValue);
                        }
                    } else {
                        labelAttribute = new ExtendedAttribute(
                                ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME
                                        .localize(locale), labelAttributeValue);
                    }
                }
                // Only attributes that are both summary and visible become columns, and a null
                // value is shown as an empty string.
                if (attributeDefinitionData.getSummary()
                        && attributeDefinitionData.getVisible()) {
                    Object attributeValueObj = attributes[i].getValue();
                    String attributeValue = (attributeValueObj != null) ? attributeValueObj
                            .toString()
                            : "";
                    extendedAttributeList.add(new ExtendedAttribute(attributeName,
                            attributeValue));
                }
            }

            // Reached when neither the ObjectType branch nor any default-label attribute set a
            // label. The column is titled with the id label, and when no value was found, for
            // example without a bundle, it shows the localized new-object text.
            if (labelAttribute == null) {
                if (labelAttributeValue == null) {
                    labelAttributeValue = MSGOBJ_LBL_VALUE_NEW_OBJECT_OBJECT_NAME
                            .localize(locale);
                }
                labelAttribute = new ExtendedAttribute(MSGOBJ_LBL_ID.localize(locale),
                        labelAttributeValue);
            }

            // The cache is assigned only after every step has succeeded, so a failed build leaves
            // extendedAttributes null and the next call tries again.
            extendedAttributes = (ExtendedAttribute[]) extendedAttributeList
                    .toArray(new ExtendedAttribute[extendedAttributeList.size()]);
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("65"), e);
        }
    }

    /*
     * Substitute VCM:CONTENT_INSTANCE capabilties with a VCM:<typeName> equivalent, where
     * <typeName> is the name of the ContentInstance type whose capabilities are being
     * checked. Callers use shorthand (generic) capability strings to check permissions.
     */
    private static final String[] substituteContentInstanceCapabilities(ManagedObject mo,
            ObjectType objType, String[] rawCapabilities) throws SPFException {
        // Our default to-be-cleansed capabilities.
        String[] cookedCapabilities = rawCapabilities;

        // Only content instances are rewritten. For any other object, or a null array, the
        // caller's array itself is returned; otherwise a new array of the same length receives the
        // results, so the caller's array is not modified.
        if (mo instanceof ContentInstance && rawCapabilities != null) {
            // Never reuse an array passed by an external caller.
            // Only clone if necessary.
            cookedCapabilities = new String[rawCapabilities.length];

            // replace generic content instance capabilities with the explicit capabilities
            // defined by the object type of the generic instance.
            for (int i = 0; i < cookedCapabilities.length; i++) {
                cookedCapabilities[i] = substituteContentInstanceCapability(objType,
                        rawCapabilities[i]);
            }
        }

        return cookedCapabilities;
    }

    /*
     * Substitute VCM:CONTENT_INSTANCE capabilties with a VCM:<typeName> equivalent for
     * every capability array in the list.
     */
    private static final List substituteContentInstanceCapabilities(ManagedObject mo,
            List rawCapabilitiesList) throws SPFException {
        try {
            // Our default to-be-cleansed capabilities.
            ArrayList cookedCapabilities = new ArrayList();
            // Other objects and a null list return the caller's list unchanged. Otherwise each
            // element must be a String[] and is rewritten into a new list in the same order. Any
            // failure, including a wrong element type, surfaces as an authorization SPFException
            // with message 67.
            if (!(mo instanceof ContentInstance) || rawCapabilitiesList == null) {
                // nothing to translate
                return rawCapabilitiesList;
            }

            ObjectType objType = mo.getObjectType();
            // Never reuse a list passed by an external caller.
            // Create a NEW collection with translated values.
            Iterator iterator = rawCapabilitiesList.iterator();
            while (iterator.hasNext()) {
                cookedCapabilities.add(substituteContentInstanceCapabilities(mo,
                        objType, (String[]) iterator.next()));
            }
            return cookedCapabilities;
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR,
                    rawCapabilitiesList,
                    ServiceProviderManagedObjectMsg.getMsgObject("67"), e);
        }
    }

    /*
     * Strings in the form "VCM:CONTENT_INSTANCE<action>" are used as shorthand
     * capability strings for generic content instances; this replaces them with the
     * capability of the object type for the same action.
     */
    private static final String substituteContentInstanceCapability(ObjectType objType,
            String rawCapability) throws SPFException {
        String cookedCapability = rawCapability;

        // Example: for the prefix followed by some suffix X, substring(20) yields X, and
        // CapabilityDefinition turns the object type and X into the type-specific capability.
        // Strings without the prefix pass through unchanged, and a lookup failure becomes a fatal
        // SPFException with message 66.
        if (rawCapability.startsWith(VCM_CONTENT_INSTANCE_PREFIX)) {
            try {
                // translate the raw (generic) capability to one qualified by the
                // object type
                String action = rawCapability.substring(VCM_CONTENT_INSTANCE_PREFIX
                        .length());
                cookedCapability = CapabilityDefinition.getObjectTypeCapability(objType,
                        action).toString();
            } catch (Exception e) {
                throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, rawCapability,
                        ServiceProviderManagedObjectMsg.getMsgObject("66"), e);
            }
        }

        return cookedCapability;
    }

    public boolean isAuthorized(String[] capabilities) throws SPFException {
        try {
            ManagedObject mo = getManagedObject();
            ObjectType objType = mo.getObjectType();
            // The capabilities are checked in general, without naming this object. A null array
            // reaches getCapabilitiesForStrings unchanged, and a null managed object fails at
            // getObjectType and is reported as an authorization error.
            return Authorization.isAuthorized(getCapabilitiesForStrings(substituteContentInstanceCapabilities(
                    mo, objType, capabilities)));
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("67"), e);
        }
    }

    public boolean isAuthorizedForObject(String[] capabilities) throws SPFException {
        try {
            /*
             * Included check for possible NULL passed in.
             */
            if (capabilities != null) {
                ManagedObject mo = getManagedObject();
                ObjectType objType = mo.getObjectType();
                return Authorization.isAuthorized(new ManagedObject[] { mo },
                        getCapabilitiesForStrings(substituteContentInstanceCapabilities(mo,
                                objType, capabilities)));
            } else {
                return super.isAuthorized(capabilities);
            }
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("67"), e);
        }
    }

    /*
     * Checks a list of capability sets in one authorization call.
     */
    public boolean[] isAuthorized(List capabilityList) throws SPFException {
        try {
            ManagedObject mo = getManagedObject();
            // Returns one result per capability set from a single Authorization call made after
            // substitution.
            return Authorization.isAuthorized(getCapabilitiesForStrings(substituteContentInstanceCapabilities(
                    mo, capabilityList)));
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("67"), e);
        }
    }

    /*
     * Checks a list of capability sets against this managed object in one
     * authorization call.
     */
    public boolean[] isAuthorizedForObject(List capabilityList) throws SPFException {
        try {
            /*
             * Included check for possible NULL passed in.
             */
            if (capabilityList == null || capabilityList.size() <= 0) {
                return super.isAuthorized(capabilityList);
            } else {
                ManagedObject mo = this.getManagedObject();
                return Authorization.isAuthorized(mo, getCapabilitiesForStrings(substituteContentInstanceCapabilities(
                        mo, capabilityList)));
            }
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("67"), e);
        }
    }

    public PropertyPage getPropertyPage(RequestParameters requestParameters)
            throws SPFException {
        // get the property page; for the site or channel object types
        // the project security sheet is removed
        PropertyPage page = super.getPropertyPage(requestParameters);
        // Applies only when the wrapped object is an ObjectType whose internal name equals that of
        // the Site or Channel type. Its sheets titled with the project security label are then
        // removed from the page the superclass returned.
        if (getManagedObject() instanceof ObjectType) {
            String typeName = ((ObjectType) getManagedObject()).getData().getName();
            if (typeName != null) {
                try {
                    if (typeName.equals(Site.getTypeObjectTypeRef().getObjectType()
                            .getData().getName())
                            || typeName.equals(Channel.getTypeObjectTypeRef()
                                    .getObjectType().getData().getName())) {
                        PropertySheet[] propertySheet = page.getPropertySheets();
                        // The title is localized with the default locale, not the request locale,
                        // so only sheets titled in that locale match.
                        String ProjectSecurityString = MSGOBJ_LBL_SHEET_PROJECT_SECURITY
                                .localize();
                        // loop through found sheets and remove Project Security
                        for (int i = 0; i < propertySheet.length; i++) {
                            // Every sheet with a matching title is removed, not just the first
                            // one.
                            if (ProjectSecurityString.equals(propertySheet[i].getTitle())) {
                                // found Project Security sheet
                                page.removePropertySheet(propertySheet[i]);
                            }
                        }
                    }
                } catch (ApplicationException e) {
                    throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                            ServiceProviderManagedObjectMsg.getMsgObject("68"), e);
                }
            }
        }
        return page;
    }

}
