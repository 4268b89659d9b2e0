package com.garderen.rms.common.util.db.schematool.parser;

import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

import java.lang.reflect.Method;

/**
 * Castor class descriptor of a schema-file element, in the vocabulary of DBMDConst (upper-case
 * element names, lower-case attributes). Each field reaches its bean through the bean's own
 * get/set/add methods; attribute text is converted to the setter's type (int, boolean, or a
 * type with a static valueOf(String) such as TypeType).
 */
public abstract class SchemaDescriptorBase extends XMLClassDescriptorImpl {

    private final Class javaClass;
    private final String xmlName;

    protected SchemaDescriptorBase(Class javaClass, String xmlName) {
        super();
        this.javaClass = javaClass;
        this.xmlName = xmlName;
    }

    /** An attribute read and written through get/is&lt;Property&gt; and set&lt;Property&gt;. */
    protected void attribute(String xmlAttr, String property) {
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(String.class, "_" + property, xmlAttr, NodeType.Attribute);
        desc.setHandler(new BeanHandler(property, null, false));
        addFieldDescriptor(desc);
    }

    /** A child element; multivalued ones are added one by one through add&lt;Property&gt;. */
    protected void element(String xmlElement, String property, Class type, boolean multivalued) {
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(type, "_" + property, xmlElement, NodeType.Element);
        desc.setHandler(new BeanHandler(property, type, multivalued));
        desc.setMultivalued(multivalued);
        addFieldDescriptor(desc);
    }

    public AccessMode getAccessMode() { return null; }
    public ClassDescriptor getExtends() { return null; }
    public FieldDescriptor getIdentity() { return null; }
    public Class getJavaClass() { return javaClass; }
    public String getNameSpacePrefix() { return null; }
    public String getNameSpaceURI() { return null; }
    public TypeValidator getValidator() { return this; }
    public String getXMLName() { return xmlName; }

    private final class BeanHandler extends XMLFieldHandler {
        private final String property;
        private final Class elementType;
        private final boolean multivalued;

        BeanHandler(String property, Class elementType, boolean multivalued) {
            this.property = property;
            this.elementType = elementType;
            this.multivalued = multivalued;
        }

        public Object getValue(Object object) throws IllegalStateException {
            Method getter = find(multivalued || elementType != null ? "get" : null, 0);
            try {
                Object v = getter.invoke(object);
                // Enumerated types and numbers are written as their text.
                return v == null || elementType != null ? v : v.toString();
            } catch (Exception ex) {
                throw new IllegalStateException(ex.toString());
            }
        }

        public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
            Method setter = find(multivalued ? "add" : "set", 1);
            Class type = setter.getParameterTypes()[0];
            try {
                if (value instanceof String && type != String.class) {
                    String s = ((String) value).trim();
                    if (type == int.class)
                        value = Integer.valueOf(s);
                    else if (type == boolean.class)
                        value = Boolean.valueOf(s);
                    else
                        value = type.getMethod("valueOf", String.class).invoke(null, s);
                }
                setter.invoke(object, value);
            } catch (java.lang.reflect.InvocationTargetException ex) {
                throw new IllegalArgumentException(ex.getTargetException().toString());
            } catch (Exception ex) {
                throw new IllegalStateException(ex.toString());
            }
        }

        public Object newInstance(Object parent) {
            try {
                return elementType == null || elementType == String.class ? null : elementType.newInstance();
            } catch (Exception ex) {
                throw new IllegalStateException(ex.toString());
            }
        }

        public void resetValue(Object object) {
        }

        /** The public method prefix+Property with the given parameter count (get falls back to is). */
        private Method find(String prefix, int params) {
            for (String p : prefix != null ? new String[] {prefix} : new String[] {"get", "is"}) {
                for (Method m : javaClass.getMethods()) {
                    if (m.getName().equals(p + property) && m.getParameterTypes().length == params
                        && (params == 1 || multivalued == m.getReturnType().isArray()))
                        return m;
                }
            }
            throw new IllegalStateException("No " + (prefix != null ? prefix : "get") + property + " in " + javaClass.getName());
        }
    }
}
