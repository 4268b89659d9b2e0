package com.garderen.as.apps.contentscan.castor;

/**
 * Castor XML descriptor that maps Log to the log element. The log level is read through its valueOf.
 */
public class LogDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    private java.lang.String xmlName = "log";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    public LogDescriptor() {
        super();
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();

        //-- _logDir
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_logDir", "log-dir", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                return target.getLogDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    target.setLogDir( (java.lang.String) value);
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
        
        //-- validation code for: _logDir
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _logName
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_logName", "log-name", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                return target.getLogName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    target.setLogName( (java.lang.String) value);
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
        
        //-- validation code for: _logName
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _logTemplate
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_logTemplate", "log-template", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                return target.getLogTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    target.setLogTemplate( (java.lang.String) value);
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
        
        //-- validation code for: _logTemplate
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _logLevel
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.garderen.as.apps.contentscan.castor.types.LogLevel.class, "_logLevel", "log-level", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                return target.getLogLevel();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    target.setLogLevel( (com.garderen.as.apps.contentscan.castor.types.LogLevel) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler( new com.garderen.exolab.castor.xml.handlers.EnumFieldHandler(com.garderen.as.apps.contentscan.castor.types.LogLevel.class, handler));
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _logLevel
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _logSize
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_logSize", "log-size", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                if(!target.hasLogSize()) return null;
                return new java.lang.Integer(target.getLogSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    target.setLogSize( ((java.lang.Integer)value).intValue());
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
        
        //-- validation code for: _logSize
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.IntegerValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.IntegerValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _logBackupCount
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_logBackupCount", "log-backup-count", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Log target = (Log) object;
                if(!target.hasLogBackupCount()) return null;
                return new java.lang.Integer(target.getLogBackupCount());
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Log target = (Log) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    target.setLogBackupCount( ((java.lang.Integer)value).intValue());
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
        
        //-- validation code for: _logBackupCount
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.IntegerValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.IntegerValidator();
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
        return Log.class;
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
