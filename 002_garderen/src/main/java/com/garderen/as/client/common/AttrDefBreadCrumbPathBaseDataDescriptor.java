/*
 * Castor XML class descriptor that maps AttrDefBreadCrumbPathBaseData to an element named
 * AttrDefBreadCrumbPathBaseData in the types namespace. Its only content is a sequence of repeated
 * breadCrumb child elements. The constructor registers one multivalued field descriptor whose
 * handler bridges to the data class. When writing XML, getValue reads all breadcrumbs as an array.
 * When reading XML, newInstance creates each child and setValue appends it through addBreadCrumb,
 * so each parsed breadcrumb gets its parent link.
 */
package com.garderen.as.client.common;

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

public class AttrDefBreadCrumbPathBaseDataDescriptor extends XMLClassDescriptorImpl {
    /**
     * nsPrefix is never assigned here, so getNameSpacePrefix returns null. The element therefore
     * has a namespace URI but no fixed prefix.
     */
    private String nsPrefix, nsURI, xmlName;
    /**
     * Never assigned, so getIdentity always returns null and the type has no identity field.
     */
    private XMLFieldDescriptor identity;

    public AttrDefBreadCrumbPathBaseDataDescriptor() {
        // -- set namespace URI and XML name
        nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
        xmlName = "AttrDefBreadCrumbPathBaseData";

        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // Sequence means the child elements are expected in declared order. With only breadCrumb
        // declared, they are simply a run of breadCrumb elements.
        setCompositorAsSequence(); // -- complex type order indicator is:
        // sequence

        // -- initialize element descriptors

        desc = new XMLFieldDescriptorImpl(AttrDefBreadCrumbData.class, "_breadCrumbList", "breadCrumb",
                NodeType.Element);
        // Anonymous handler tying the breadCrumb field to the public accessors instead of touching
        // _breadCrumbList directly.
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                AttrDefBreadCrumbPathBaseData target = (AttrDefBreadCrumbPathBaseData) object;
                // Returns the copying array getter, so marshalling works on a snapshot of the
                // list.
                return target.getBreadCrumb();
            }

            // Called once per parsed breadCrumb element, appending in document order. Any failure,
            // such as a ClassCastException from a wrong value type, is rethrown as
            // IllegalStateException carrying only the cause's text.
            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    AttrDefBreadCrumbPathBaseData target = (AttrDefBreadCrumbPathBaseData) object;
                    target.addBreadCrumb((AttrDefBreadCrumbData) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Ignores the parent and returns an empty breadcrumb for the parser to fill.
            public Object newInstance(Object parent) {
                return new AttrDefBreadCrumbData();
            }
        };
        desc.setHandler(handler);
        desc
                .setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Multivalued makes the whole array from getValue be written out as separate elements, and
        // each element read back arrive as its own setValue call.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }

    /**
     * Null means no access mode is declared for this type.
     */
    public AccessMode getAccessMode() {
        return null;
    } // -- com.garderen.exolab.castor.mapping.AccessMode

    /**
     * Null means this descriptor extends no other class descriptor, so breadCrumb is the only
     * mapped field.
     */
    public ClassDescriptor getExtends() {
        return null;
    } // -- com.garderen.exolab.castor.mapping.ClassDescriptor

    @Override
    public FieldDescriptor getIdentity() {
        return identity;
    } // -- com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity()

    public Class getJavaClass() {
        return AttrDefBreadCrumbPathBaseData.class;
    } // -- java.lang.Class getJavaClass()

    public String getNameSpacePrefix() {
        return nsPrefix;
    } // -- java.lang.String getNameSpacePrefix()

    public String getNameSpaceURI() {
        return nsURI;
    } // -- java.lang.String getNameSpaceURI()

    /**
     * The descriptor serves as its own type validator.
     */
    public TypeValidator getValidator() {
        return this;
    } // -- com.garderen.exolab.castor.xml.TypeValidator getValidator()

    public String getXMLName() {
        return xmlName;
    } // -- java.lang.String getXMLName()

}
