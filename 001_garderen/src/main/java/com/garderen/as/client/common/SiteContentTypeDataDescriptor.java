/*
 * Maps a SiteContentTypeData object to and from a SiteContentTypeData element for the XML binding
 * framework, in a fixed namespace. The constructor registers two child elements in sequence order:
 * a required single siteId bound to a SiteRef and a repeatable contentTypeAssocs bound to
 * SiteContentTypeAssocData. Handlers move values between the element content and the
 * SiteContentTypeData properties. The classes involved are resolved by name once and cached in
 * static fields.
 */
package com.garderen.as.client.common;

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

public class SiteContentTypeDataDescriptor extends XMLClassDescriptorImpl {

    private String nsPrefix;

    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

    private String xmlName = "SiteContentTypeData";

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

    @Override
    public Class getJavaClass() {
        // Looks up SiteContentTypeData by name on the first call only; later calls return the
        // cached Class.
        return siteContentTypeDataClass == null
                                                ? (siteContentTypeDataClass = SiteContentTypeDataDescriptor
                                                        .loadClass("com.garderen.as.client.common.SiteContentTypeData"))
                                                : siteContentTypeDataClass;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }

    public SiteContentTypeDataDescriptor() {
        super();

        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // -- set grouping compositor
        setCompositorAsSequence();

        // -- initialize element descriptors

        // -- _siteId
        desc = new XMLFieldDescriptorImpl(
                siteRefClass == null
                                     ? (siteRefClass = SiteContentTypeDataDescriptor
                                             .loadClass("com.garderen.as.client.common.ref.SiteRef"))
                                     : siteRefClass, "_siteId", "siteId",
                NodeType.Element);
        // newInstance creates an empty SiteRef for the parser to populate, setValue assigns it
        // through setSiteId, and getValue reads it for marshalling. A failed cast or setter call
        // is rethrown as IllegalStateException with only the cause's text.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                SiteContentTypeData target = (SiteContentTypeData) object;
                return target.getSiteId();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteContentTypeData target = (SiteContentTypeData) object;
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
        // siteId must occur exactly once: it is required, has a minimum of one occurrence and is
        // single-valued.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Added before contentTypeAssocs, so under the sequence compositor siteId must come first
        // in the element.
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // -- _contentTypeAssocs
        desc = new XMLFieldDescriptorImpl(
                siteContentTypeAssocDataClass == null
                                                      ? (siteContentTypeAssocDataClass = SiteContentTypeDataDescriptor
                                                              .loadClass("com.garderen.as.client.common.SiteContentTypeAssocData"))
                                                      : siteContentTypeAssocDataClass,
                "_contentTypeAssocsList", "contentTypeAssocs", NodeType.Element);
        // For this multivalued field setValue runs once per contentTypeAssocs element and appends
        // through addContentTypeAssocs; two such elements produce two add calls rather than the
        // second replacing the first.
        handler = new XMLFieldHandler() {

            public Object getValue(Object object) throws IllegalStateException {
                SiteContentTypeData target = (SiteContentTypeData) object;
                return target.getContentTypeAssocs();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteContentTypeData target = (SiteContentTypeData) object;
                    target.addContentTypeAssocs((SiteContentTypeAssocData) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new SiteContentTypeAssocData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // No required flag or minimum occurrence is set for contentTypeAssocs, in contrast to
        // siteId.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so the field setup above needs no
     * checked-exception handling.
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
     * Shared by all instances of this descriptor and filled the first time each class is needed.
     */
    private static Class siteRefClass;

    private static Class siteContentTypeAssocDataClass;

    private static Class siteContentTypeDataClass;

}
