/*
 * Describes to an XML binding framework how a ChannelDataLite object maps to a "ChannelDataLite"
 * XML element in a fixed namespace. The constructor registers seven field descriptors in order:
 * four attributes (name, description, active, orderAsSibling) and three child elements
 * (parentChannelRef, pageRef, siteRef). Each descriptor pairs an anonymous handler, which casts
 * the target and calls the matching getter or setter, with a FieldValidator holding occurrence and
 * value rules. Class objects are loaded on first use and cached in static fields shared by every
 * instance, and the getters report the element name, namespace and Java class.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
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
import com.garderen.exolab.castor.xml.validators.IntegerValidator;
import com.garderen.exolab.castor.xml.validators.StringValidator;

public class ChannelDataLiteDescriptor extends XMLClassDescriptorImpl {
    /**
     * Nothing here assigns a prefix, so getNameSpacePrefix returns null and only the namespace URI
     * qualifies the element.
     */
    private String nsPrefix;
    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
    private String xmlName = "ChannelDataLite";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private XMLFieldDescriptor identity;
    /**
     * Lazily filled caches: each stays null until the first expression that needs it loads the
     * class through classForName and stores it.
     */
    static Class stringClass;
    static Class channelRefClass;
    static Class siteRefClass;
    static Class channelDataLiteClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so lookups can sit inside field initializers and conditional expressions
     * without try blocks.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public ChannelDataLiteDescriptor() {
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // Child elements are expected in the order their descriptors are added below:
        // parentChannelRef, then pageRef, then siteRef.
        setCompositorAsSequence();
        // Arguments are the Java type, the object field name, the XML name and the node kind; the
        // conditional loads String once and reuses the cached class after that.
        desc = new XMLFieldDescriptorImpl(stringClass == null ? (stringClass = classForName("java.lang.String")): stringClass, "_name", "name", NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                // A target that is not a ChannelDataLite fails here with ClassCastException, since
                // getValue does not catch it.
                ChannelDataLite target = (ChannelDataLite)object;
                return target.getName();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    target.setName((String)value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Returning null means the handler supplies no instance; a plain string value
                // needs no object to be built first.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Marked required and backed by minOccurs 1 below, so a ChannelDataLite without a name
        // fails validation.
        desc.setRequired(true);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        StringValidator nameValidator = new StringValidator();
        // Names may be at most 40 characters, judged after runs of whitespace are collapsed.
        nameValidator.setMaxLength(40);
        nameValidator.setWhiteSpace("collapse");
        fieldValidator.setValidator(nameValidator);
        desc.setValidator(fieldValidator);
        desc = new XMLFieldDescriptorImpl(stringClass == null ? (stringClass = classForName("java.lang.String")): stringClass, "_description", "description", NodeType.Attribute);
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                return target.getDescription();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    target.setDescription((String)value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Unlike name, description is neither required nor given a minimum occurrence, so it may
        // be absent; when present it may be up to 255 characters.
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        StringValidator descriptionValidator = new StringValidator();
        descriptionValidator.setMaxLength(255);
        descriptionValidator.setWhiteSpace("collapse");
        fieldValidator.setValidator(descriptionValidator);
        desc.setValidator(fieldValidator);
        // Boolean.TYPE is the primitive boolean, so the handler must convert between the boxed
        // value the framework passes and the primitive property.
        desc = new XMLFieldDescriptorImpl(Boolean.TYPE, "_active", "active", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                // hasActive tells "never set" apart from false; returning null lets the attribute
                // be left out instead of written as false.
                if (!target.hasActive()) {
                    return null;
                }
                return new Boolean(target.getActive());
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    // A null value clears the set flag through deleteActive instead of storing
                    // false, keeping absent and false distinct.
                    if (value == null) {
                        target.deleteActive();
                        return;
                    }
                    target.setActive(((Boolean)value).booleanValue());
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        // This validator has no type validator and no minimum occurrence, so active is optional
        // and its value is not checked further.
        desc.setValidator(fieldValidator);
        desc = new XMLFieldDescriptorImpl(Integer.TYPE, "_orderAsSibling", "orderAsSibling", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                // Same unset-versus-zero scheme as active: an unset order yields null rather than
                // 0.
                if (!target.hasOrderAsSibling()) {
                    return null;
                }
                return new Integer(target.getOrderAsSibling());
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    if (value == null) {
                        target.deleteOrderAsSibling();
                        return;
                    }
                    target.setOrderAsSibling(((Integer)value).intValue());
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        // No bounds are set on this IntegerValidator here.
        IntegerValidator orderValidator = new IntegerValidator();
        fieldValidator.setValidator(orderValidator);
        desc.setValidator(fieldValidator);
        // ChannelRef is a complex type, so it is mapped as a nested element instead of an
        // attribute.
        desc = new XMLFieldDescriptorImpl(channelRefClass == null ? (channelRefClass = classForName("com.garderen.as.client.common.ref.ChannelRef")): channelRefClass, "_parentChannelRef", "parentChannelRef", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                return target.getParentChannelRef();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    target.setParentChannelRef((ChannelRef)value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Returning a fresh ChannelRef gives the framework an object to fill from the
                // nested element's content before setValue attaches it to the parent.
                return new ChannelRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        desc.setRequired(true);
        // At most one parentChannelRef child; together with required and minOccurs 1 it must
        // appear exactly once.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // Unlike name and description, pageRef is a child element rather than an attribute, which
        // places it in the sequence order.
        desc = new XMLFieldDescriptorImpl(stringClass == null ? (stringClass = classForName("java.lang.String")): stringClass, "_pageRef", "pageRef", NodeType.Element);
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                return target.getPageRef();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    target.setPageRef((String)value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        StringValidator pageRefValidator = new StringValidator();
        // Whitespace in pageRef is kept as written, while name and description collapse it; no
        // length limit is set.
        pageRefValidator.setWhiteSpace("preserve");
        fieldValidator.setValidator(pageRefValidator);
        desc.setValidator(fieldValidator);
        desc = new XMLFieldDescriptorImpl(siteRefClass == null ? (siteRefClass = classForName("com.garderen.as.client.common.ref.SiteRef")): siteRefClass, "_siteRef", "siteRef", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                ChannelDataLite target = (ChannelDataLite)object;
                return target.getSiteRef();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ChannelDataLite target = (ChannelDataLite)object;
                    target.setSiteRef((SiteRef)value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // As with parentChannelRef, a new SiteRef is built so the nested siteRef element
                // can be read into it.
                return new SiteRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // siteRef is the last required element of the sequence and must appear exactly once.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    /**
     * Null means no access mode is specified for this class.
     */
    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * Null states that ChannelDataLite has no parent class descriptor, so only the fields
     * registered above are mapped.
     */
    public ClassDescriptor getExtends() {
        return null;
    }

    public FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Loads the described class on first call and caches it, so later calls skip Class.forName.
     */
    public Class getJavaClass() {
        return channelDataLiteClass == null ? (channelDataLiteClass = classForName("com.garderen.as.client.common.ChannelDataLite")): channelDataLiteClass;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor acts as its own TypeValidator, so validating a ChannelDataLite runs through
     * the field validators attached in the constructor.
     */
    public TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }
}
