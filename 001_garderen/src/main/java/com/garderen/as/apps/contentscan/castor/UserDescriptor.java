package com.garderen.as.apps.contentscan.castor;

/**
 * Castor XML descriptor that maps User to the user element: the name and password the scan logs in with.
 */
public class UserDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    private java.lang.String xmlName = "user";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    public UserDescriptor() {
        super();
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();

        //-- _name
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                User target = (User) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    User target = (User) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _password
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_password", "password", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                User target = (User) object;
                return target.getPassword();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    User target = (User) object;
                    target.setPassword( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _password
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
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
        return User.class;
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
