/*
 * Tells the Castor-style XML binder how a ROW maps to an element named ROW with one repeating
 * field of ROWItem children. The constructor builds that single field descriptor, whose handler
 * reads all items as an array for output and, while reading XML, creates each child and appends it
 * to the ROW. The other methods return fixed metadata; namespace prefix, namespace URI and
 * identity are never assigned here, so their getters return null.
 */
package com.garderen.rms.common.util.db.schematool.parser;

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

/**
 * Class ROWDescriptor.
 */
public class ROWDescriptor extends XMLClassDescriptorImpl {

    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private XMLFieldDescriptor identity;

    // ----------------/
    // - Constructors -
    // ----------------/

    public ROWDescriptor() {
        super();
        // The element name the binder matches and writes; getXMLName returns it.
        xmlName = "ROW";
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize element descriptors

        // -- _items
        desc = new XMLFieldDescriptorImpl(ROWItem.class, "_items", null,
                NodeType.Element);
        // The handler reaches the items only through ROW's public methods, never the private list
        // directly.
        handler = (new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ROW target = (ROW) object;
                // Returns a fresh array of all items, in list order.
                return target.getROWItem();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ROW target = (ROW) object;
                    // Called once per child element, so appending keeps the items in document
                    // order.
                    target.addROWItem((ROWItem) value);
                } catch (Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a ROWItem, is
                    // rethrown as IllegalStateException carrying the original's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Gives the binder an empty ROWItem to fill before it is handed to setValue.
                return new ROWItem();
            }
        });
        desc.setHandler(handler);
        desc.setContainer(true);
        desc.setClassDescriptor(new ROWItemDescriptor());
        // Marks the field as repeating, which matches the array getter and the one-at-a-time
        // setter.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // validation code for: _items
        fieldValidator = new FieldValidator();
        // A FieldValidator with no limits set, so no minimum or maximum item count is enforced
        // here.
        desc.setValidator(fieldValidator);
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method getAccessMode
     */
    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * Method getExtends
     */
    public ClassDescriptor getExtends() {
        // No parent descriptor; ROW's mapping extends nothing.
        return null;
    }

    /**
     * Method getIdentity
     */
    @Override
    public FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Method getJavaClass
     */
    public Class getJavaClass() {
        return ROW.class;
    }

    /**
     * Method getNameSpacePrefix
     */
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI
     */
    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Method getValidator
     */
    public TypeValidator getValidator() {
        // The descriptor acts as its own type validator.
        return this;
    }

    /**
     * Method getXMLName
     */
    public String getXMLName() {
        return xmlName;
    }

}
