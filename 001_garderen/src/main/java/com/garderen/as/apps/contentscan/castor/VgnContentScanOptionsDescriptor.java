/*
 * Describes how a VgnContentScanOptions object maps to the XML element vgnContentScanOptions in
 * the contentscan namespace. The constructor registers one element field descriptor per option, in
 * the order the elements are expected. Each descriptor pairs an anonymous handler with a
 * FieldValidator. When writing XML, the handler's getValue reads the option from the options
 * object. When reading XML, newInstance creates child objects and setValue stores each parsed
 * value back. The remaining methods return the fixed class-level metadata: bound class, namespace,
 * element name, and the null identity and parent.
 */
package com.garderen.as.apps.contentscan.castor;

public class VgnContentScanOptionsDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Namespace of the root element; the same literal is set on every field descriptor below, so
     * changing one without the others would place the root and its children in different
     * namespaces.
     */
    private java.lang.String nsURI = "http://www.garderen.com/as/apps/contentscan";
    /**
     * Local name of the root element returned by getXMLName.
     */
    private java.lang.String xmlName = "vgnContentScanOptions";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public VgnContentScanOptionsDescriptor() {
        super();
        
        // These three locals are reused for every option: each block reassigns desc, handler and
        // fieldValidator before adding the descriptor, so a block must finish with the current
        // objects before the next block overwrites them.
        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc          = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler              handler       = null;
        com.garderen.exolab.castor.xml.FieldValidator               fieldValidator= null;
        //-- set grouping compositor
        setCompositorAsSequence();
        
        //-- initialize element descriptors
        
        //-- scanTarget
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(ScanTarget.class, "_scanTargetList", "scan-target", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                return target.getScanTarget();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    // setValue appends rather than replaces, so each scan-target element read from
                    // the document adds one entry to the list; this matches setMultivalued(true)
                    // below.
                    target.addScanTarget( (ScanTarget) value);
                } catch (Exception ex) {
                    // Any failure, including a ClassCastException when value is not a ScanTarget,
                    // surfaces as IllegalStateException carrying only the original exception's
                    // toString text, not the exception itself as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies an empty ScanTarget for the reader to fill from the element's content
                // before it is handed to setValue; the parent argument is not used.
                return new ScanTarget();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _scanTargetList
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        // Requires at least one scan-target; no maximum is set, so one, two or any larger number
        // of elements passes, while zero fails validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _user
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(User.class, "_user", "user", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                return target.getUser();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    target.setUser( (User) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Creates an empty User for the reader to populate from the user element.
                return new User();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _user
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        // Attaches a validator with no constraints, so any single user element is accepted.
        desc.setValidator(fieldValidator);
        //-- _appsvcsCfgDir
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_appsvcsCfgDir", "appsvcsCfgDir", com.garderen.exolab.castor.xml.NodeType.Element);
        // Marks the String value as immutable, so it is stored whole through setValue rather than
        // filled in after creation; newInstance below returns null for that reason.
        desc.setImmutable(true);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                return target.getAppsvcsCfgDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    target.setAppsvcsCfgDir( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _appsvcsCfgDir
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        // appsvcsCfgDir must appear once; together with setRequired(true) a document lacking it is
        // rejected.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.StringValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.StringValidator();
          // Keeps whitespace exactly as written, so a value such as " /cfg " keeps its surrounding
          // spaces instead of being trimmed or collapsed.
          typeValidator.setWhiteSpace("preserve");
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _chunkSize
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_chunkSize", "chunk-size", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                // When no chunk size was set, returns null instead of boxing the primitive's
                // default 0, so an unset value is kept apart from an explicit one.
                if(!target.hasChunkSize()) return null;
                return new java.lang.Integer(target.getChunkSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteChunkSize();
                        return;
                    }
                    // A value that is not an Integer fails this cast and is rethrown by the catch
                    // as IllegalStateException.
                    target.setChunkSize( ((java.lang.Integer)value).intValue());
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
        
        //-- validation code for: _chunkSize
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.IntegerValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.IntegerValidator();
          // chunk-size must be at least 1: 1 or 500 pass, 0 or -3 fail; no upper bound is set.
          typeValidator.setMinInclusive(1);
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _sleepInterval
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_sleepInterval", "sleep-interval", com.garderen.exolab.castor.xml.NodeType.Element);
        // Same optional-primitive pattern as chunk-size: getValue returns null when unset and
        // setValue clears the option on null.
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                if(!target.hasSleepInterval()) return null;
                return new java.lang.Integer(target.getSleepInterval());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSleepInterval();
                        return;
                    }
                    target.setSleepInterval( ((java.lang.Integer)value).intValue());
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
        
        //-- validation code for: _sleepInterval
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.IntegerValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.IntegerValidator();
          // Unlike chunk-size, sleep-interval may be 0: 0 passes and -1 fails.
          typeValidator.setMinInclusive(0);
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _threadPoolSize
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_threadPoolSize", "thread-pool-size", com.garderen.exolab.castor.xml.NodeType.Element);
        // Same optional-primitive pattern: has/get on read, delete on a null write.
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                if(!target.hasThreadPoolSize()) return null;
                return new java.lang.Integer(target.getThreadPoolSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteThreadPoolSize();
                        return;
                    }
                    target.setThreadPoolSize( ((java.lang.Integer)value).intValue());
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
        
        //-- validation code for: _threadPoolSize
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        { //-- local scope
          com.garderen.exolab.castor.xml.validators.IntegerValidator typeValidator;
          typeValidator = new com.garderen.exolab.castor.xml.validators.IntegerValidator();
          // thread-pool-size must be at least 1, so 0 is rejected; no upper bound is set.
          typeValidator.setMinInclusive(1);
          fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _log
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(Log.class, "_log", "log", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VgnContentScanOptions target = (VgnContentScanOptions) object;
                return target.getLog();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VgnContentScanOptions target = (VgnContentScanOptions) object;
                    target.setLog( (Log) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Creates an empty Log for the reader to fill before setValue stores it with
                // setLog.
                return new Log();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/as/apps/contentscan");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _log
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        // Exactly like appsvcsCfgDir, a missing log element fails validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.garderen.as.apps.contentscan.castor.VgnContentScanOptionsDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public com.garderen.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is declared for this class, so null is returned.
        return null;
    } //-- com.garderen.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public com.garderen.exolab.castor.mapping.ClassDescriptor getExtends() {
        // VgnContentScanOptions is described without a parent descriptor, so null is returned.
        return null;
    } //-- com.garderen.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    } //-- com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Class to which this descriptor is bound
     */
    public java.lang.Class getJavaClass() {
        return VgnContentScanOptions.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned in this class, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI() {
        // Returns the same namespace URI that each field descriptor was given in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public com.garderen.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own type validator; the per-field validators attached in
        // the constructor are held on its field descriptors.
        return this;
    } //-- com.garderen.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName() {
        // Returns the root element name, vgnContentScanOptions.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
