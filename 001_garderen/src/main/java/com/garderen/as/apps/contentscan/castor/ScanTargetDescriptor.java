package com.garderen.as.apps.contentscan.castor;

/**
 * Castor XML descriptor that maps ScanTarget to the scan-target element.
 */
public class ScanTargetDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    private java.lang.String xmlName = "scan-target";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    public ScanTargetDescriptor() {
        super();
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();

        //-- _contentType
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_contentType", "content-type", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getContentType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setContentType( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contentType
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _projectPath
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_projectPath", "project-path", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getProjectPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setProjectPath( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _projectPath
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _contentUpdateCheckerClass
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_contentUpdateCheckerClass", "content-update-checker-class", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getContentUpdateCheckerClass();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setContentUpdateCheckerClass( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contentUpdateCheckerClass
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _action
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getAction();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setAction( (Action) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Action();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _action
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _approval
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_approval", "approval", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                if(!target.hasApproval()) return null;
                return (target.getApproval() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteApproval();
                        return;
                    }
                    target.setApproval( ((java.lang.Boolean)value).booleanValue());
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _approval
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _publish
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_publish", "publish", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                if(!target.hasPublish()) return null;
                return (target.getPublish() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePublish();
                        return;
                    }
                    target.setPublish( ((java.lang.Boolean)value).booleanValue());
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _publish
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _site
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_site", "site", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getSite();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setSite( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _site
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _channel
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_channel", "channel", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                ScanTarget target = (ScanTarget) object;
                return target.getChannel();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ScanTarget target = (ScanTarget) object;
                    target.setChannel( (java.lang.String) value);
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _channel
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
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
        return ScanTarget.class;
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
