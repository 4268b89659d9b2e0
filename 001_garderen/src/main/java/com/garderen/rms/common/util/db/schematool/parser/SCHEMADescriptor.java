/*
 * Tells the XML binding framework how a SCHEMA element maps onto the SCHEMA class. The constructor
 * registers three element fields in sequence order: TABLE, INDEX, then TRIGGER. Each field gets a
 * handler that reads the whole list through a SCHEMA getter, appends one unmarshalled child
 * through the matching add method, and creates empty child objects on request. Only TABLE is
 * required, with at least one occurrence. The getters at the end report the bound class and XML
 * name; namespace prefix, namespace URI and identity are not set in this class, so they return
 * null.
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
 * Class SCHEMADescriptor.
 *
 */
public class SCHEMADescriptor extends XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private String nsPrefix;

    /**
     * Field nsURI
     */
    private String nsURI;

    /**
     * Field xmlName
     */
    private String xmlName;

    /**
     * Field identity
     */
    private XMLFieldDescriptor identity;

     /**
      * These hold the same strings passed as XML element names to the three field descriptors
      * built in the constructor.
      */
     public static final String TABLE = "TABLE";
    public static final String INDEX ="INDEX";
    public static final String TRIGGER = "TRIGGER";


    //----------------/
    //- Constructors -/
    //----------------/

    public SCHEMADescriptor() {
        super();
        // getXMLName returns this value, so it is the element name the descriptor answers to.
        xmlName = "SCHEMA";

        // The constructor reuses these three locals for each field in turn, and each one is
        // reassigned before the next field uses it.
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;

        //-- set grouping compositor
        setCompositorAsSequence();

        //-- initialize element descriptors

        //-- _TABLEList
        desc = new XMLFieldDescriptorImpl(com.garderen.rms.common.util.db.schematool.parser.TABLE.class, "_TABLEList", "TABLE", NodeType.Element);
        // During unmarshalling, setValue runs once per TABLE child element, while getValue hands
        // back the array built by SCHEMA.getTABLE during marshalling.
        handler = new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    // The cast sits outside any try, so a non-SCHEMA object fails here with
                    // ClassCastException, unwrapped.
                    SCHEMA target = (SCHEMA) object;
                    return target.getTABLE();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    // A wrong value type or any failure inside addTABLE is caught below.
                    try {
                        SCHEMA target = (SCHEMA) object;
                        target.addTABLE( (com.garderen.rms.common.util.db.schematool.parser.TABLE) value);
                    }
                    catch (Exception ex) {
                        // Only the original exception's toString text is kept, so its stack trace
                        // and cause are not carried into the IllegalStateException.
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // The parent argument is ignored; the unmarshaller gets a blank TABLE to fill from
                // the element's content.
                public Object newInstance( Object parent ) {
                    return new com.garderen.rms.common.util.db.schematool.parser.TABLE();
                }
            };
        desc.setHandler(handler);
        // Together with the minimum set on the validator below, this makes TABLE mandatory.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _TABLEList
        fieldValidator = new FieldValidator();
        // A SCHEMA with zero TABLE children fails validation; no maximum is set, so any number
        // above one is accepted.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _INDEXList
        desc = new XMLFieldDescriptorImpl(com.garderen.rms.common.util.db.schematool.parser.INDEX.class, "_INDEXList", "INDEX", NodeType.Element);
        // This has the same get, add and create pattern as the TABLE handler, but for INDEX
        // children through getINDEX and addINDEX.
        handler = new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    SCHEMA target = (SCHEMA) object;
                    return target.getINDEX();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        SCHEMA target = (SCHEMA) object;
                        target.addINDEX( (com.garderen.rms.common.util.db.schematool.parser.INDEX) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return new com.garderen.rms.common.util.db.schematool.parser.INDEX();
                }
            };
        desc.setHandler(handler);
        // INDEX is not marked required, so it may be absent.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _INDEXList
        fieldValidator = new FieldValidator();
        // No minOccurs is set on this validator, unlike the TABLE validator.
        desc.setValidator(fieldValidator);

        //-- _TRIGGERList
        desc = new XMLFieldDescriptorImpl(com.garderen.rms.common.util.db.schematool.parser.TRIGGER.class, "_TRIGGERList", "TRIGGER", NodeType.Element);
        // This has the same pattern again for TRIGGER children, through getTRIGGER and addTRIGGER.
        handler = new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    SCHEMA target = (SCHEMA) object;
                    return target.getTRIGGER();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        SCHEMA target = (SCHEMA) object;
                        target.addTRIGGER( (com.garderen.rms.common.util.db.schematool.parser.TRIGGER) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return new com.garderen.rms.common.util.db.schematool.parser.TRIGGER();
                }
            };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _TRIGGERList
        fieldValidator = new FieldValidator();
        // As with INDEX, TRIGGER gets a validator without a minimum.
        desc.setValidator(fieldValidator);

    } //-- com.garderen.rms.common.util.db.schematool.parser.SCHEMADescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     *
     *
     *
     * @return the access mode specified for this class.
     */
    public AccessMode getAccessMode() {
        // Returning null means no access mode is declared for SCHEMA.
        return null;
    } //-- AccessMode getAccessMode() 

    /**
     * Method getExtends
     *
     *
     *
     * @return the extended ClassDescriptor
     */
    public ClassDescriptor getExtends() {
        // Returning null means SCHEMA is described without any parent class descriptor.
        return null;
    } //-- ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     *
     *
     *
     * @return the identity field, null if this class has no
     * identity.
     */
    public FieldDescriptor getIdentity() {
        // The identity field is never assigned in this class, so this always returns null.
        return identity;
    } //-- FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     *
     *
     *
     * @return the Java class represented by this descriptor.
     */
    public Class getJavaClass() {
        // This must match the class that every handler above casts to; otherwise the casts in
        // getValue and setValue would fail.
        return com.garderen.rms.common.util.db.schematool.parser.SCHEMA.class;
    } //-- Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     *
     *
     *
     * @return the namespace prefix to use when marshaling as XML.
     */
    public String getNameSpacePrefix() {
        return nsPrefix;
    } //-- String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     *
     *
     *
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public String getNameSpaceURI() {
        return nsURI;
    } //-- String getNameSpaceURI() 

    /**
     * Method getValidator
     *
     *
     *
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public TypeValidator getValidator() {
        // The descriptor itself serves as the type validator, so validating a SCHEMA runs the
        // inherited validate logic of this object, which carries the field validators set in the
        // constructor.
        return this;
    } //-- TypeValidator getValidator() 

    /**
     * Method getXMLName
     *
     *
     *
     * @return the XML Name for the Class being described.
     */
    public String getXMLName() {
        // This always returns "SCHEMA", the value assigned in the constructor.
        return xmlName;
    } //-- String getXMLName() 

}
