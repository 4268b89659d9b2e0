/*
 * Acts as a reflective proxy for a serializer output-format object. The delegate's class is chosen
 * once, when the class is initialized, and every instance shares it through classToUse. The static
 * initializer derives that class from the package of a class named by a system property, then
 * falls back to two fixed class names in turn. Each constructor builds or receives the delegate
 * and stores it in objectInstance. Every instance accessor looks up the same-named method on the
 * delegate's runtime class, invokes it and unboxes the result. The static which methods call
 * static methods on classToUse directly.
 */
package com.garderen.org.apache.xml.internal.serialize;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class OutputFormat {
    /**
     * Set only by the static initializer. Most constructors and all four static which methods read
     * it, so every delegate built from it has one shared class. It stays null when none of the
     * three lookups succeeds.
     */
    static Class classToUse=null;   
    /**
     * The delegate that every instance accessor forwards to. It stays null when a constructor's
     * lookup or instantiation fails. The next accessor call then fails on getClass() with a
     * NullPointerException, which that accessor's catch block turns into a SAXException.
     */
    Object objectInstance = null;
    /**
     * Its value must be a fully qualified, loadable class name. Only that class's package is used;
     * the class actually chosen is the one named OutputFormat in that package.
     */
    public static final String SYSTEM_PROPERTY_XML_SERIALIZER = "com.garderen.serializer.impl"; 
    public static final String DEFAULT_XML_OUTPUTFORMAT_CLASS = "com.sun.org.apache.xml.internal.serialize.OutputFormat";
    public static final String IBM_XML_OUTPUTFORMAT_CLASS = "org.apache.xml.serialize.OutputFormat";
    private static final ContextLogger logger = LoggingManager.getContextLogger(OutputFormat.class);
       
    static {
        // Example: a value of x.y.Writer loads x.y.Writer, takes its package x.y, and then loads
        // x.y.OutputFormat as the delegate class. Both lookups must succeed. A
        // ClassNotFoundException at either step is logged below, and the fallback chain then runs.
        String configuredOutputFormat = System.getProperty(SYSTEM_PROPERTY_XML_SERIALIZER);
        if (configuredOutputFormat != null) { 
            try { 
                String packageConfigured = Class.forName(configuredOutputFormat).getPackage().getName();
                // Without this check, classToUse could become this wrapper class. The no-argument
                // constructor would then keep building new wrappers through
                // classToUse.newInstance() until the stack ran out. Skipping leaves classToUse
                // null, so the fallback chain below decides.
                if (!packageConfigured.equals(OutputFormat.class.getPackage().getName()))
                    classToUse= Class.forName(packageConfigured +".OutputFormat");
            } catch (ClassNotFoundException e) { 
                // Only ClassNotFoundException is handled here. After logging, classToUse is still
                // null, so the default lookup below still runs.
                logger.error(" Error in initializing the "+configuredOutputFormat + " class using the XMLSerializer package");
            }
        } 
        // Reached when no property is set, when the configured lookup failed, or when the
        // configured package was this wrapper's own. The default name is tried first; the second
        // name is tried only if the first is not found.
        if (classToUse==null) { 
            try { 
                classToUse= Class.forName(DEFAULT_XML_OUTPUTFORMAT_CLASS);
            } catch (ClassNotFoundException e) { 
                logger.error(" Error in initializing the "+DEFAULT_XML_OUTPUTFORMAT_CLASS+" class. Trying to "+IBM_XML_OUTPUTFORMAT_CLASS); 
                try { 
                    // Catching Throwable keeps a failure of this last lookup out of class
                    // initialization. classToUse is then left null, and only the log and the
                    // printed stack trace record the problem.
                    classToUse= Class.forName(IBM_XML_OUTPUTFORMAT_CLASS);
                } catch (Throwable t) { logger.error(" Error in initializing the "+IBM_XML_OUTPUTFORMAT_CLASS+" class"); t.printStackTrace();} 
            }
        } 
    }
    
    /**
     * Plain constants for callers. No constructor or setter in this class passes them to the
     * delegate.
     */
    public static class Defaults {
        /** The default indent level (4). */
        public static final int Indent = 4;
        /** The default encoding (UTF-8). */
        public static final String Encoding = "UTF-8";
        /** The default line width (72). */
        public static final int LineWidth = 72;
    }
    
    /**
     * Builds the delegate through the public no-argument constructor of classToUse. Any failure
     * inside the try, including a null classToUse, is logged or printed and leaves objectInstance
     * null. No exception propagates out of the constructor.
     */
    public OutputFormat () {
        logger.info("OutputFormat instance created");   
        try {
            objectInstance = classToUse.newInstance();
        } 
        catch (InstantiationException e) { 
            logger.error(" Error in instantiating the  OutputFormat:"+classToUse);
        } catch (IllegalAccessException iae) { 
            logger.error(" Error in accessing the  OutputFormat class for instantiation:"+classToUse);
        } catch (Throwable  t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Forwards the three values to the delegate's public (String, String, boolean) constructor.
     * Boolean.TYPE names the primitive boolean parameter, so a constructor declared with a Boolean
     * wrapper parameter would not match.
     */
    public OutputFormat (String method, String encoding, boolean indenting) { 
        Constructor outputInstance=null;
        try {
            // getConstructor finds only public constructors, and the parameter types must match
            // exactly.
            outputInstance = classToUse.getConstructor(new Class[] {String.class, String.class, Boolean.TYPE});
        } catch (NoSuchMethodException nosuchmethod) {
            logger.error(" Error in creating OutputFormat" + nosuchmethod);
            nosuchmethod.printStackTrace();
        }
        outputInstance.setAccessible(true);
        try {
            // Reflection unboxes the Boolean back into the primitive parameter. An exception
            // thrown by the delegate's own constructor arrives wrapped in
            // InvocationTargetException. On any of these failures objectInstance stays null.
            objectInstance = outputInstance.newInstance(new Object[] { method, encoding, new Boolean(indenting)});
        } catch (InstantiationException instantiationError) {
            logger.error(" Error in creating OutputFormat" + instantiationError);
            instantiationError.printStackTrace();
        } catch (IllegalAccessException illegalAccess) {
            logger.error(" Error in creating OutputFormat" + illegalAccess);
            illegalAccess.printStackTrace();
        } catch (InvocationTargetException invocationTargetError) {
            logger.error(" Error in creating OutputFormat" + invocationTargetError);
            invocationTargetError.printStackTrace();
        } catch (Throwable  t) {
            t.printStackTrace();
        }
    }

    /**
     * Adopts an already built delegate without checking its class. Accessors resolve methods on
     * objectInstance.getClass(), so the object need not be an instance of classToUse; it only
     * needs public methods with the expected names and parameter types. A null argument makes
     * every instance accessor fail with SAXException.
     */
    public OutputFormat(Object outputformatInstance) {
        this.objectInstance = outputformatInstance;
    }

    /**
     * Chooses the delegate class from the package of the named class, as the static initializer
     * does with the system property, but per instance and without changing classToUse. Example: a
     * name of x.y.Writer leads to x.y.OutputFormat being built through its no-argument
     * constructor. A name from this wrapper's own package uses classToUse instead.
     */
    public OutputFormat(String XMLSerializerName) {
        Class tempClass = null;
        try {
            tempClass = Class.forName(XMLSerializerName);
        } catch (ClassNotFoundException ex) {
            // An unknown name only prints the stack trace. tempClass stays null, the block below
            // is skipped, and objectInstance stays null.
            ex.printStackTrace();
        }
        if (null != tempClass) {
            String configuredOutputFormat = tempClass.getPackage().getName();
            Class outputFormatClass = null;
            try {
                // Instantiating classToUse here, rather than the OutputFormat class in this
                // package, keeps the wrapper from using itself as its delegate.
                if (configuredOutputFormat.equals(OutputFormat.class.getPackage().getName())) {
                    objectInstance = classToUse.newInstance();
                } else {
                    // A ClassNotFoundException from this lookup goes to the outer handler.
                    // Instantiation failures of the loaded class are caught by the inner handlers,
                    // which only print the trace.
                    outputFormatClass = Class.forName(configuredOutputFormat + ".OutputFormat");
                    try {
                        objectInstance = outputFormatClass.newInstance();
                    } catch (InstantiationException ex) {
                        ex.printStackTrace();
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (ClassNotFoundException cnf) {
                // After any of these handlers objectInstance stays null. The outer
                // IllegalAccessException and InstantiationException handlers can only be reached
                // from the same-package branch, because the other branch catches those exceptions
                // itself.
                logger.error(" ClassNotFoundException error while creating the OutputFormat instance from XMLSerializer name" + cnf.getMessage());

            } catch (IllegalAccessException iae) {
                logger.error(" ClassNotFoundException error while creating the OutputFormat instance from XMLSerializer name" + iae.getMessage());

            } catch (InstantiationException ie) {
                logger.error(" ClassNotFoundException error while creating the OutputFormat instance from XMLSerializer name" + ie.getMessage());

            }
        } 
    }
    
    /**
     * Forwards the document to the delegate's public constructor that takes a single
     * org.w3c.dom.Document. The document is passed as given, so null reaches that constructor
     * unchanged.
     */
    public OutputFormat(Document doc) {        
        Constructor outputInstance=null;
        try {
            outputInstance = classToUse.getConstructor(new Class[] {org.w3c.dom.Document.class});
        } catch (NoSuchMethodException nosuchmethod) {
            logger.error(" Error in creating OutputFormat" + nosuchmethod);
            nosuchmethod.printStackTrace();
        }
        outputInstance.setAccessible(true);
        try {
            // Exceptions raised while invoking the constructor are logged or printed and leave
            // objectInstance null.
            objectInstance = outputInstance.newInstance(new Object[] { doc} );
        } catch (InstantiationException instantiationError) {
            logger.error(" Error in creating OutputFormat" + instantiationError);
            instantiationError.printStackTrace();
        } catch (IllegalAccessException illegalAccess) {
            logger.error(" Error in creating OutputFormat" + illegalAccess);
            illegalAccess.printStackTrace();
        } catch (InvocationTargetException invocationTargetError) {
            logger.error(" Error in creating OutputFormat" + invocationTargetError);
            invocationTargetError.printStackTrace();
        } catch (Throwable  t) {
            t.printStackTrace();
        }    
    }
    
    /**
     * Follows the same pattern with a (Document, String, boolean) constructor. indenting is boxed
     * for the call and unboxed by reflection to match Boolean.TYPE.
     */
    public OutputFormat(Document doc, String encoding, boolean indenting) {
        Constructor outputInstance=null;
        try {
            outputInstance = classToUse.getConstructor(new Class[] {org.w3c.dom.Document.class, String.class, Boolean.TYPE} );
        } catch (NoSuchMethodException nosuchmethod) {
            logger.error(" Error in creating OutputFormat" + nosuchmethod);
            nosuchmethod.printStackTrace();
        }
        outputInstance.setAccessible(true);
        try {
            objectInstance = outputInstance.newInstance(new Object[] { doc, encoding, new Boolean(indenting)} );
        } 
        catch (InstantiationException instantiationError) {
            logger.error(" Error in creating OutputFormat" + instantiationError);
            instantiationError.printStackTrace();
        } catch (IllegalAccessException illegalAccess) {
            logger.error(" Error in creating OutputFormat" + illegalAccess);
            illegalAccess.printStackTrace();
        } catch (InvocationTargetException invocationTargetError) {
            logger.error(" Error in creating OutputFormat" + invocationTargetError);
            invocationTargetError.printStackTrace();
        } catch (Throwable  t) {
            t.printStackTrace();
        }
    }
        
    /**
     * Shows the pattern that every instance accessor follows. It looks up a public method by name
     * and exact parameter types on the delegate's runtime class, invokes it and casts the result.
     * The catch always throws, so the initial empty string is never returned on failure, while a
     * null returned by the delegate is passed through.
     */
    public String getMethod() throws SAXException { 
        String method = "";
        try {
            java.lang.reflect.Method  getMethod = objectInstance.getClass().getMethod("getMethod",new Class [] {});
            getMethod.setAccessible(true); 
            method = (String)getMethod.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getMethod:", t);
            t.printStackTrace();
            // Only the message text is kept. The original exception is not attached as the
            // SAXException's cause, so callers find its stack only in the log and the printed
            // trace.
            throw new SAXException(t.getMessage());
        }
        return method;
    }
    
    /**
     * The argument reaches the delegate unchanged. Nothing here validates it, so any check belongs
     * to the delegate's setter.
     */
    public void setMethod(String method) throws SAXException {
        try {
            java.lang.reflect.Method  setMethod = objectInstance.getClass().getMethod("setMethod",new Class [] {String.class});
            setMethod.setAccessible(true);
            setMethod.invoke(objectInstance, new Object[]{method});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setMethod:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Returns whatever string the delegate reports, including null.
     */
    public String getVersion() throws SAXException { 
        String version = "";
        try {
            java.lang.reflect.Method  getVersion = objectInstance.getClass().getMethod("getVersion",new Class [] {});
            getVersion.setAccessible(true); 
            version = (String)getVersion.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getVersion:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return version;
    }
    
    /**
     * Requires the delegate to declare setVersion(String) publicly; otherwise the
     * NoSuchMethodException surfaces as a SAXException.
     */
    public void setVersion(String version) throws SAXException {
        try {
            java.lang.reflect.Method  setVersion = objectInstance.getClass().getMethod("setVersion",new Class []{String.class});
            setVersion.setAccessible(true); 
            setVersion.invoke(objectInstance, new Object[]{version});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setVersion:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    public int getIndent() throws SAXException { 
        int indent = 0;
        try {
            // Like the other accessors, this lookup uses the delegate's runtime class, so a
            // delegate of a different class is served by its own method.
            java.lang.reflect.Method  getIndent = objectInstance.getClass().getMethod("getIndent",new Class [] {});
            getIndent.setAccessible(true);
            // invoke boxes the delegate's int result into an Integer, so the cast holds for an int
            // or Integer return type. Any other return type raises ClassCastException, which the
            // catch reports as a SAXException.
            indent = ((Integer)getIndent.invoke(objectInstance, new Object[]{})).intValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getIndent:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return indent;
    }
    
    public boolean getIndenting() throws SAXException {
        boolean isIndent = false;
        try {
            java.lang.reflect.Method  getIndenting = objectInstance.getClass().getMethod("getIndenting", new Class [] {} );
            getIndenting.setAccessible(true);
            // If the delegate's method returned a null Boolean, booleanValue() would throw
            // NullPointerException, and the catch would report it as a SAXException.
            isIndent = ((Boolean)getIndenting.invoke(objectInstance, new Object[]{})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getIndenting:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return isIndent;
    }
    
    public void setIndent(int indent) throws SAXException { 
        try {
            // The parameter type is the primitive int.class, so the delegate must declare
            // setIndent(int). The Integer built below is unboxed by reflection to fit it.
            java.lang.reflect.Method  setIndent = objectInstance.getClass().getMethod("setIndent",new Class [] {int.class});
            setIndent.setAccessible(true);
            setIndent.invoke(objectInstance, new Object[]{new Integer(indent)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setIndent:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    public void setIndenting(boolean on) throws SAXException { 
        try {
            // The lookup uses boolean.class, so a delegate declaring setIndenting(Boolean) would
            // not be found and the call would fail with SAXException.
            java.lang.reflect.Method  setIndenting = objectInstance.getClass().getMethod("setIndenting",new Class [] {boolean.class});
            setIndenting.setAccessible(true);
            setIndenting.invoke(objectInstance, new Object[]{new Boolean(on)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setIndenting:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * The empty starting value is only a placeholder; on failure the catch throws before it could
     * be returned.
     */
    public String getEncoding() throws SAXException { 
        String encoding = "";
        try {
            java.lang.reflect.Method  getEncoding = objectInstance.getClass().getMethod("getEncoding",new Class [] {});
            getEncoding.setAccessible(true);
            encoding = (String)getEncoding.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getEncoding:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return encoding;
    }    
    
    /**
     * Nothing here checks the encoding name. Whether a given name is accepted is decided by the
     * delegate alone.
     */
    public void setEncoding(String encoding) throws SAXException {
        try {
            java.lang.reflect.Method  setEncoding = objectInstance.getClass().getMethod("setEncoding",new Class[] {String.class});
            setEncoding.setAccessible(true);
            setEncoding.invoke(objectInstance, new Object[]{encoding});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setAllowJavaNames:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Requires the delegate to declare setAllowJavaNames(boolean) exactly. A delegate class
     * without it makes this call throw SAXException, so the option is never dropped without
     * notice.
     */
    public void setAllowJavaNames(boolean allow) throws SAXException {
        try {
            java.lang.reflect.Method  setAllowJavaNames = objectInstance.getClass().getMethod("setAllowJavaNames",new Class[] {boolean.class});
            setAllowJavaNames.setAccessible(true);
            setAllowJavaNames.invoke(objectInstance, new Object[]{new Boolean(allow)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setAllowJavaNames:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Looks up a method named setAllowJavaNames with no parameters, not the one-argument setter
     * above, and returns its result unboxed as a boolean. If the delegate declares no such method,
     * the NoSuchMethodException surfaces as a SAXException.
     */
    public boolean setAllowJavaNames() throws SAXException {
        boolean allowJavaNames = false;
        try {
            java.lang.reflect.Method  setAllowJavaNames = objectInstance.getClass().getMethod("setAllowJavaNames",new Class[] {});
            setAllowJavaNames.setAccessible(true);
            allowJavaNames = ((Boolean)setAllowJavaNames.invoke(objectInstance, new Object[]{})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setAllowJavaNames:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return allowJavaNames;
    }
    
    /**
     * Returns the delegate's media type as reported, with no default applied here when it is null.
     */
    public String getMediaType() throws SAXException {
        String mediaType = "";
        try {
            java.lang.reflect.Method  getMediaType = objectInstance.getClass().getMethod("getMediaType",new Class[] {});
            getMediaType.setAccessible(true);
            mediaType = (String)getMediaType.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setMediaType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return mediaType;
    }
    
    public void setMediaType(String mediaType) throws SAXException {
        try {
            java.lang.reflect.Method  setMediaType = objectInstance.getClass().getMethod("setMediaType",new Class[] {String.class});
            setMediaType.setAccessible(true);
            setMediaType.invoke(objectInstance, new Object[]{mediaType});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setMediaType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Both identifiers travel in one reflective call, so the delegate receives them together.
     * Either may be null and is passed as is.
     */
    public void setDoctype(String publicId, String systemId) throws SAXException {
        try {
            java.lang.reflect.Method  setDoctype = objectInstance.getClass().getMethod("setDoctype",new Class[] {String.class, String.class });
            setDoctype.setAccessible(true);
            setDoctype.invoke(objectInstance, new Object[]{publicId, systemId});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setDoctype:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * The null start value only satisfies definite assignment. On success the delegate's value,
     * which may itself be null, is returned.
     */
    public String getDoctypePublic() throws SAXException {
        String doctypePublic = null;
        try {
            java.lang.reflect.Method  getDoctypePublic = objectInstance.getClass().getMethod("getDoctypePublic", new Class[]{});
            getDoctypePublic.setAccessible(true);
            doctypePublic = (String)getDoctypePublic.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getDoctypePublic:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }           
        return doctypePublic;
    }
    
    /**
     * Mirrors getDoctypePublic for the system identifier; the two are read by separate calls.
     */
    public String getDoctypeSystem() throws SAXException {
        String doctypeSystem = null;
        try {
            java.lang.reflect.Method  getDoctypeSystem = objectInstance.getClass().getMethod("getDoctypeSystem", new Class []{});
            getDoctypeSystem.setAccessible(true);
            doctypeSystem = (String)getDoctypeSystem.invoke(objectInstance, new Object[]{});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getDoctypeSystem:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }          
        return doctypeSystem;
    }
    
    public boolean getOmitComments() throws SAXException {
        boolean isOmit = false;
        try {
            java.lang.reflect.Method getOmitComments = objectInstance.getClass().getMethod("getOmitComments", new Class [] {});
            getOmitComments.setAccessible(true);
            // The cast to Boolean holds because invoke boxes a primitive boolean result.
            isOmit = ((Boolean)getOmitComments.invoke(objectInstance, new Object[]{})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getOmitComments:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }          
        return isOmit;
    }
    
    /**
     * The flag is boxed for the call and unboxed by reflection into the boolean.class parameter.
     */
    public void setOmitComments(boolean omit) throws SAXException {
        try {
            java.lang.reflect.Method setOmitComments = objectInstance.getClass().getMethod("setOmitComments", new Class [] {boolean.class});
            setOmitComments.setAccessible(true);
            setOmitComments.invoke(objectInstance, new Object[]{new Boolean(omit)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getOmitDocumentType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    
    /**
     * The same unboxing rule as the other boolean getters applies: a non-Boolean result fails with
     * ClassCastException, reported as SAXException.
     */
    public boolean getOmitDocumentType() throws SAXException {
        boolean docType = false;
        try {
            java.lang.reflect.Method getOmitDocumentType = objectInstance.getClass().getMethod("getOmitDocumentType", new Class []{});
            getOmitDocumentType.setAccessible(true);
            docType = ((Boolean)getOmitDocumentType.invoke(objectInstance, new Object[]{})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getOmitDocumentType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return docType;
    }
    
    /**
     * Forwards the flag to setOmitDocumentType(boolean) on the delegate. Whether a doctype is
     * written depends on how the delegate uses it.
     */
    public void setOmitDocumentType(boolean omit) throws SAXException {
        try {
            java.lang.reflect.Method setOmitDocumentType = objectInstance.getClass().getMethod("setOmitDocumentType", new Class []{boolean.class});
            setOmitDocumentType.setAccessible(true);
            setOmitDocumentType.invoke(objectInstance, new Object[]{new Boolean(omit)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setOmitDocumentType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Reads the delegate's current flag on each call; this wrapper caches no option values.
     */
    public boolean getOmitXMLDeclaration() throws SAXException {
        boolean omitXML = false;
        try {
            java.lang.reflect.Method getOmitXMLDeclaration = objectInstance.getClass().getMethod("getOmitXMLDeclaration", new Class [] {});
            getOmitXMLDeclaration.setAccessible(true);
            omitXML = ((Boolean)getOmitXMLDeclaration.invoke(objectInstance, new Object[] {})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getOmitXMLDeclaration:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return omitXML;
    }
    
    /**
     * Any exception thrown inside the delegate's setter arrives wrapped in
     * InvocationTargetException and is rethrown as SAXException.
     */
    public void setOmitXMLDeclaration(boolean omit) throws SAXException {
        try {
            java.lang.reflect.Method setOmitXMLDeclaration = objectInstance.getClass().getMethod("setOmitXMLDeclaration", new Class [] {boolean.class});
            setOmitXMLDeclaration.setAccessible(true);
            setOmitXMLDeclaration.invoke(objectInstance, new Object[] {new Boolean(omit)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setOmitXMLDeclaration:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * Returns the delegate's standalone flag unboxed.
     */
    public boolean getStandalone() throws SAXException {
        boolean isStandalone = false; 
        try {
            java.lang.reflect.Method getStandalone = objectInstance.getClass().getMethod("getStandalone", new Class [] {});
            getStandalone.setAccessible(true);
            isStandalone = ((Boolean)getStandalone.invoke(objectInstance, new Object[] {})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getStandalone:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return isStandalone;
    }
    
    /**
     * The primitive flag is boxed here because invoke takes an Object array.
     */
    public void setStandalone(boolean standalone) throws SAXException {
        try {
            java.lang.reflect.Method setStandalone = objectInstance.getClass().getMethod("setStandalone", new Class [] {boolean.class});
            setStandalone.setAccessible(true);
            setStandalone.invoke(objectInstance, new Object[] {new Boolean(standalone)});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method setStandalone:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * No copy is made here. The caller receives the exact array reference the delegate returned,
     * or null.
     */
    public String[] getCDataElements() throws SAXException {
        String [] cDataElements = null;
        try {
            java.lang.reflect.Method getCDataElements = objectInstance.getClass().getMethod("getCDataElements", new Class [] {});
            getCDataElements.setAccessible(true);
            cDataElements = ((String [])getCDataElements.invoke(objectInstance, new Object[]{}));         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getCDataElements:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }   
        return cDataElements;
    }
    
    /**
     * Membership is decided entirely by the delegate. The tag name is passed unchanged, including
     * null.
     */
    public boolean isCDataElement(String tagName) throws SAXException {
        boolean isCData = false ;
        try {
            java.lang.reflect.Method isCDataElement = objectInstance.getClass().getMethod("isCDataElement", new Class [] {String.class});
            isCDataElement.setAccessible(true);
            isCData = ((Boolean) isCDataElement.invoke(objectInstance, new Object[]{tagName})).booleanValue();    
        } catch (Throwable  t) {
            logger.error(" Error in calling method isCDataElement:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }   
        return isCData;
    }
        
    /**
     * Without the new Object[] wrapper, invoke would take the String[] itself as its argument
     * array, since a String[] is an Object[]. Each tag name would then be sent as a separate
     * argument, which would not match the single String[] parameter.
     */
    public void setCDataElements(String[] cdataElements) throws SAXException {    
        try {
            java.lang.reflect.Method setCDataElements = objectInstance.getClass().getMethod("setCDataElements", new Class [] {String [].class});
            setCDataElements.setAccessible(true);
            // the array is passed as the single String[] argument
            setCDataElements.invoke(objectInstance, new Object [] { cdataElements});    
        } catch (Throwable  t) {
            logger.error(" Error in calling method setCDataElements:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }   
    
    /**
     * Like getCDataElements, this returns the delegate's array reference as is, possibly null.
     */
    public String[] getNonEscapingElements() throws SAXException {
        String _nonEscapingElements [] = null;
        try {
            java.lang.reflect.Method getNonEscapingElements = objectInstance.getClass().getMethod("getNonEscapingElements", new Class [] {});
            getNonEscapingElements.setAccessible(true);
            _nonEscapingElements = ((String [])getNonEscapingElements.invoke(objectInstance, new Object[]{}));         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getNonEscapingElements:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }          
        return _nonEscapingElements;
    }
    
    /**
     * The delegate decides whether the tag name is in its non-escaping set; no case folding
     * happens here.
     */
    public boolean isNonEscapingElement(String tagName) throws SAXException {
        boolean isNonEscapingElements = false;
        try {
            java.lang.reflect.Method isNonEscapingElement = objectInstance.getClass().getMethod("isNonEscapingElement", new Class [] {String.class});
            isNonEscapingElement.setAccessible(true);
            isNonEscapingElements = ((Boolean)isNonEscapingElement.invoke(objectInstance, new Object[]{tagName})).booleanValue();   
        } catch (Throwable  t) {
            logger.error(" Error in calling method isNonEscapingElement:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }            
        return isNonEscapingElements;
    }
    
    /**
     * Wrapping in a new Object[] is needed for the same reason as in setCDataElements. A null
     * array is passed through as a single null argument.
     */
    public void setNonEscapingElements(String[] nonEscapingElements) throws SAXException {
    try {
        java.lang.reflect.Method setNonEscapingElements = objectInstance.getClass().getMethod("setNonEscapingElements", new Class [] {String [].class});
        setNonEscapingElements.setAccessible(true);   
        // the array is passed as the single String[] argument
        setNonEscapingElements.invoke(objectInstance, new Object [] {nonEscapingElements});    
    } catch (Throwable  t) {
        logger.error(" Error in calling method getLineSeparator:", t);	
        t.printStackTrace();
        throw new SAXException(t.getMessage());
    }     
    }
    
    /**
     * Returns the delegate's separator string unchanged.
     */
    public String getLineSeparator() throws SAXException {
        String lineSeparator =  "";
        try {
            java.lang.reflect.Method getLineSeparator = objectInstance.getClass().getMethod("getLineSeparator", new Class [] {});
            getLineSeparator.setAccessible(true);
            lineSeparator = (String)getLineSeparator.invoke(objectInstance, new Object [] {});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getLineSeparator:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }     
        return lineSeparator;
    }
    
    /**
     * The separator is stored by the delegate as given. This wrapper neither checks nor normalizes
     * it.
     */
    public void setLineSeparator(String lineSeparator) throws SAXException {
        try {
            java.lang.reflect.Method setLineSeparator = objectInstance.getClass().getMethod("setLineSeparator", new Class [] {String.class});
            setLineSeparator.setAccessible(true);
            setLineSeparator.invoke(objectInstance, new Object [] {lineSeparator});       
        } catch (Throwable  t) {
            logger.error(" Error in calling method setLineSeparator:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    
    /**
     * Unboxes the delegate's boolean result; a failure in the delegate becomes a SAXException.
     */
    public boolean getPreserveSpace() throws SAXException {
        boolean preserveSpace = false;
        try {
            java.lang.reflect.Method getPreserveSpace = objectInstance.getClass().getMethod("getPreserveSpace", new Class [] {});
            getPreserveSpace.setAccessible(true);
            preserveSpace = ((Boolean)getPreserveSpace.invoke(objectInstance, new Object [] {})).booleanValue();         
        } catch (Throwable  t) {
            logger.error(" Error in calling method getPreserveSpace:", t); 
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }      
        return preserveSpace;
    }
    
    /**
     * Boxes the flag for invoke; reflection converts it back to the boolean.class parameter.
     */
    public void setPreserveSpace(boolean preserve) throws SAXException {
        try {
            java.lang.reflect.Method setPreserveSpace = objectInstance.getClass().getMethod("setPreserveSpace", new Class [] {boolean.class});
            setPreserveSpace.setAccessible(true);
            setPreserveSpace.invoke(objectInstance, new Object [] {new Boolean(preserve)});       
        } catch (Throwable  t) {
            logger.error(" Error in calling method setPreserveSpace:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    public int getLineWidth() throws SAXException {
        // This local has no initializer. The compiler accepts that because the catch always
        // throws, so the return is reached only after a successful call.
        int lineWidth;
        try {
            java.lang.reflect.Method getLineWidth = objectInstance.getClass().getMethod("getLineWidth", new Class [] {});
            getLineWidth.setAccessible(true);
            lineWidth = ((Integer)getLineWidth.invoke(objectInstance, new Object [] {})).intValue();  
        } catch (Throwable  t) {
            logger.error(" Error in calling method getLineWidth:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }   
        return lineWidth;
    }
    
    /**
     * The Integer is unboxed to the int.class parameter. Any range check on the width is left to
     * the delegate.
     */
    public void setLineWidth(int lineWidth) throws SAXException {
        try {
            java.lang.reflect.Method setLineWidth = objectInstance.getClass().getMethod("setLineWidth", new Class [] {int.class});
            setLineWidth.setAccessible(true);
            setLineWidth.invoke(objectInstance, new Object [] {new Integer(lineWidth)});       
        } catch (Throwable  t) {
            logger.error(" Error in calling method setLineWidth:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
        
    /**
     * Unlike most getters, this one is looked up without a matching field in this class; the value
     * lives only in the delegate.
     */
    public boolean getPreserveEmptyAttributes() throws SAXException {
        boolean preserveEmptyAttributes = false;
        try {
            java.lang.reflect.Method getPreserveEmptyAttributes = objectInstance.getClass().getMethod("getPreserveEmptyAttributes", new Class [] {});
            getPreserveEmptyAttributes.setAccessible(true);
            preserveEmptyAttributes = ((Boolean)getPreserveEmptyAttributes.invoke(objectInstance, new Object [] {})).booleanValue();   
        } catch (Throwable  t) {
            logger.error(" Error in calling method setPreserveEmptyAttributes:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return preserveEmptyAttributes;
    }
    
    /**
     * Forwards the flag to setPreserveEmptyAttributes(boolean); a delegate without that exact
     * signature makes the call fail with SAXException.
     */
    public void setPreserveEmptyAttributes(boolean preserve) throws SAXException {
        try {
            java.lang.reflect.Method setPreserveEmptyAttributes = objectInstance.getClass().getMethod("setPreserveEmptyAttributes", new Class[] {boolean.class});
            setPreserveEmptyAttributes.setAccessible(true);
            setPreserveEmptyAttributes.invoke(objectInstance, new Object[] {new Boolean(preserve)});   
        } catch (Throwable  t) {
            logger.error(" Error in calling method setPreserveEmptyAttributes:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
    }
    
    /**
     * invoke boxes a char result into a Character, which is unboxed here. This wrapper forwards
     * only the getter and offers no matching setter.
     */
    public char getLastPrintable() throws SAXException { 
        char lastPrintable;
        try {
            java.lang.reflect.Method getLastPrintable = objectInstance.getClass().getMethod("getLastPrintable", new Class [] {});
            getLastPrintable.setAccessible(true);
            lastPrintable = ((Character)getLastPrintable.invoke(objectInstance, new Object [] {})).charValue();            
        } catch (Throwable  t) {
            logger.error(" Error in calling method getLastPrintable:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return lastPrintable;
    }   
     
    /**
     * Looks up the method on classToUse rather than on a delegate instance, so it works without
     * constructing a wrapper. It depends on the static initializer having found a class; a null
     * classToUse throws NullPointerException, reported as SAXException. The null receiver is
     * ignored only for a static method; for an instance method invoke throws NullPointerException,
     * also reported as SAXException.
     */
    public static String whichMethod(Document doc) throws SAXException {
        String whichMethod = "";
        try {
            java.lang.reflect.Method whichMethodInternal = classToUse.getMethod("whichMethod", new Class[] {Document.class});
            whichMethodInternal.setAccessible(true);
            whichMethod = (String)whichMethodInternal.invoke(null, new Object[]{doc});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method whichMethod:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }
        return whichMethod;
    }
    
    /**
     * Same static dispatch as whichMethod. The document is passed unchanged and the result may be
     * null.
     */
    public static String whichDoctypePublic(Document doc) throws SAXException {
        String whichDoctypePublic = null;
        try {
            java.lang.reflect.Method whichDoctypePublicInternal = classToUse.getMethod("whichDoctypePublic", new Class [] {Document.class});
            whichDoctypePublicInternal.setAccessible(true);
            whichDoctypePublic = (String)whichDoctypePublicInternal.invoke(null, new Object[]{doc});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method whichDoctypePublic:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }       
        return whichDoctypePublic;
    }
            
    /**
     * Static counterpart for the system identifier, resolved on classToUse with a null receiver.
     */
    public static String whichDoctypeSystem(Document doc) throws SAXException {
        String whichDoctypeSystem = null; 
        try {
            java.lang.reflect.Method whichDoctypeSystemInternal = classToUse.getMethod("whichDoctypeSystem", new Class[] {Document.class});
            whichDoctypeSystemInternal.setAccessible(true);
            whichDoctypeSystem = (String)whichDoctypeSystemInternal.invoke(null, new Object[]{doc});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method whichDoctypeSystem:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }           
        return whichDoctypeSystem;
    }
    
    /**
     * Takes a method name rather than a document. The string is passed unchanged to the static
     * whichMediaType(String) of classToUse.
     */
    public static String whichMediaType(String method) throws SAXException {
        String whichMediaType = "";
        try {
            java.lang.reflect.Method whichMediaTypeInternal = classToUse.getMethod("whichMediaType", new Class[] {String.class});
            whichMediaTypeInternal.setAccessible(true);
            whichMediaType = (String)whichMediaTypeInternal.invoke(null, new Object[]{method});         
        } catch (Throwable  t) {
            logger.error(" Error in calling method whichMediaType:", t);
            t.printStackTrace();
            throw new SAXException(t.getMessage());
        }  
        return whichMediaType;
    }           
}
