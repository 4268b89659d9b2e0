/*
 * Describes to the XML binding framework how a SiteBusinessData object maps to and from a
 * SiteBusinessData element in a fixed namespace. The constructor registers three child elements in
 * sequence order: a required single siteId, a required single businessObjectTypeId and a
 * repeatable businessAssocs. Each element gets a handler that reads or writes the matching
 * SiteBusinessData property and creates a fresh child object when one is needed. The classes for
 * the bound and element types are looked up by name on first use and cached in static fields
 * shared by all instances.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class SiteBusinessDataDescriptor extends XMLClassDescriptorImpl {

    private String nsPrefix;

    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

    private String xmlName = "SiteBusinessData";

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public ClassDescriptor getExtends() {
        return null;
    }

    public FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Resolves the bound class by name on the first call and reuses the cached Class afterwards;
     * if the class cannot be found, loadClass turns that into a NoClassDefFoundError.
     */
    @Override
    public Class getJavaClass() {
        return siteBusinessDataClass == null
                                             ? (siteBusinessDataClass = SiteBusinessDataDescriptor
                                                     .loadClass("com.garderen.as.client.common.SiteBusinessData"))
                                             : siteBusinessDataClass;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Returns the descriptor itself as the type validator for SiteBusinessData.
     */
    @Override
    public TypeValidator getValidator() {
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }

    public SiteBusinessDataDescriptor() {
        super();

        // These three locals are reused for each field in turn; each block overwrites them before
        // registering the next descriptor.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- set grouping compositor
        setCompositorAsSequence();

        // -- initialize element descriptors

        // -- _siteId
        desc = new XMLFieldDescriptorImpl(
                siteRefClass == null
                                     ? (siteRefClass = SiteBusinessDataDescriptor
                                             .loadClass("com.garderen.as.client.common.ref.SiteRef"))
                                     : siteRefClass, "_siteId", "siteId",
                NodeType.Element);
        // During unmarshalling newInstance supplies an empty SiteRef to be filled from the siteId
        // element and setValue then stores it; during marshalling getValue reads it back. Any
        // failure in setValue, such as a value that is not a SiteRef, is rethrown as
        // IllegalStateException carrying only the original exception's text.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                SiteBusinessData target = (SiteBusinessData) object;
                return target.getSiteId();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteBusinessData target = (SiteBusinessData) object;
                    target.setSiteId((SiteRef) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new SiteRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Required, minimum one occurrence and not multivalued: a siteId element must be present
        // and only a single value is held.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Registration order fixes the element order under the sequence compositor: siteId first,
        // then businessObjectTypeId, then businessAssocs.
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _businessObjectTypeId
        desc = new XMLFieldDescriptorImpl(
                objectTypeRefClass == null
                                          ? (objectTypeRefClass = SiteBusinessDataDescriptor
                                                  .loadClass("com.garderen.as.client.common.ref.ObjectTypeRef"))
                                          : objectTypeRefClass,
                "_businessObjectTypeId", "businessObjectTypeId",
                NodeType.Element);
        // Works like the siteId handler but binds businessObjectTypeId to an ObjectTypeRef, with
        // newInstance giving an empty one to fill.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                SiteBusinessData target = (SiteBusinessData) object;
                return target.getBusinessObjectTypeId();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteBusinessData target = (SiteBusinessData) object;
                    target.setBusinessObjectTypeId((ObjectTypeRef) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new ObjectTypeRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Same rules as siteId: exactly one businessObjectTypeId element is expected.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _businessAssocs
        desc = new XMLFieldDescriptorImpl(
                siteBusinessAssocDataClass == null
                                                   ? (siteBusinessAssocDataClass = SiteBusinessDataDescriptor
                                                           .loadClass("com.garderen.as.client.common.SiteBusinessAssocData"))
                                                   : siteBusinessAssocDataClass,
                "_businessAssocsList", "businessAssocs", NodeType.Element);
        // Because this field is multivalued, setValue runs once per businessAssocs element and
        // appends through addBusinessAssocs instead of replacing; three such elements lead to
        // three add calls. For marshalling, getValue hands back whatever getBusinessAssocs
        // returns.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                SiteBusinessData target = (SiteBusinessData) object;
                return target.getBusinessAssocs();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteBusinessData target = (SiteBusinessData) object;
                    target.addBusinessAssocs((SiteBusinessAssocData) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new SiteBusinessAssocData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // No required flag or minimum occurrence is set here, unlike the two reference fields.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an Error, so the constructor and
     * getJavaClass need no checked-exception handling.
     */
    private static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    private XMLFieldDescriptor identity;

    /**
     * Static caches filled on first use by the constructor and getJavaClass, then shared by every
     * instance of this descriptor.
     */
    private static Class siteRefClass;

    private static Class objectTypeRefClass;

    private static Class siteBusinessAssocDataClass;

    private static Class siteBusinessDataClass;

}
