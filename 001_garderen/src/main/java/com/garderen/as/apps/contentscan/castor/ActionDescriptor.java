package com.garderen.as.apps.contentscan.castor;

/**
 * Castor XML descriptor that maps Action to the action element.
 */
public class ActionDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    private java.lang.String xmlName = "action";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    public ActionDescriptor() {
        super();
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();

        //-- _create
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_create", "create", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                if(!target.hasCreate()) return null;
                return (target.getCreate() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    target.setCreate( ((java.lang.Boolean)value).booleanValue());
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
        
        //-- validation code for: _create
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _update
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_update", "update", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                if(!target.hasUpdate()) return null;
                return (target.getUpdate() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    target.setUpdate( ((java.lang.Boolean)value).booleanValue());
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
        
        //-- validation code for: _update
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _delete
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_delete", "delete", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                if(!target.hasDelete()) return null;
                return (target.getDelete() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    target.setDelete( ((java.lang.Boolean)value).booleanValue());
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
        
        //-- validation code for: _delete
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _nonDiffCreate
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_nonDiffCreate", "non-diff-create", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                if(!target.hasNonDiffCreate()) return null;
                return (target.getNonDiffCreate() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNonDiffCreate();
                        return;
                    }
                    target.setNonDiffCreate( ((java.lang.Boolean)value).booleanValue());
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
        
        //-- validation code for: _nonDiffCreate
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _referenceCheck
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_referenceCheck", "reference-check", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                if(!target.hasReferenceCheck()) return null;
                return (target.getReferenceCheck() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteReferenceCheck();
                        return;
                    }
                    target.setReferenceCheck( ((java.lang.Boolean)value).booleanValue());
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
        
        //-- validation code for: _referenceCheck
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.BooleanValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.BooleanValidator();
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _createFilter
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(CreateFilter.class, "_createFilter", "create-filter", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getCreateFilter();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setCreateFilter( (CreateFilter) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new CreateFilter();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _createFilter
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _updateFilter
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(UpdateFilter.class, "_updateFilter", "update-filter", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getUpdateFilter();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setUpdateFilter( (UpdateFilter) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new UpdateFilter();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _updateFilter
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _contentUpdateCheckerClass
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_contentUpdateCheckerClass", "content-update-checker-class", com.garderen.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getContentUpdateCheckerClass();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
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
        return Action.class;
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
