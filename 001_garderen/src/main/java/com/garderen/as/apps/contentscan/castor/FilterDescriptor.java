package com.garderen.as.apps.contentscan.castor;

/**
 * Castor XML descriptor of the fields Filter gives its create and update filters: the repeated
 * table element and the whereclause element. Subclasses name the element and the class.
 */
public class FilterDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    private java.lang.String xmlName = "filter";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    public FilterDescriptor() {
        super();
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();

        //-- _tableList
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tableList", "table", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Filter target = (Filter) object;
                return target.getTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Filter target = (Filter) object;
                    target.addTable( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _tableList
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _whereclause
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_whereclause", "whereclause", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Filter target = (Filter) object;
                return target.getWhereclause();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Filter target = (Filter) object;
                    target.setWhereclause( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _whereclause
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    }

    public com.garderen.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public com.garderen.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return Filter.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public com.garderen.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }
}
