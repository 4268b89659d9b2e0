package com.garderen.org.apache.xpath.internal.xpath;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.transform.TransformerException;

import org.w3c.dom.traversal.NodeIterator;

/**
 * <code>XObject</code> is a class which provides capability to support both
 * IBM and SUN JDK.  
 * <ul>
 * <li>It has an internal instance of the "org.apache.xpath.objects.XObject" class in case of IBM VM</p> 
 * <li>it has an internal instance to "com.sun.org.apache.xpath.internal.objects.XObject" as in case of SUN VM.</p>
 * </ul>
 * </p>
 * The class to delegate to is chosen once, when this class is loaded. "com.sun.org.apache.xpath.internal.objects.XObject"(SUN VM) is tried first.</p> 
 * If it is unavailable, 
 * <p>
 * "org.apache.xpath.objects.XObject" (IBM VM) is used instead.
 * </p>
 * <p>
 * The optional system property {@code com.garderen.xpath.impl} may name an XPathAPI implementation class;
 * the XObject class of that class's package is then tried first. e.g. {@code com.sun.org.apache.xpath.internal.XPathAPI},
 * {@code org.apache.xpath.XPathAPI}
 * </p>
 *
 */
public class XObject {

    /** class to use for delegating **/
    static Class classToUse = null;
    /** object instance for executing methods  **/
    private Object objectInstance = null;
    /** context logger object **/
    private static final ContextLogger logger = LoggingManager.getContextLogger(XObject.class);

    /** the system property which indicates which package is to be used **/
    public static final String SYSTEM_PROPERTY_XML_XPATH_PACKAGE = "com.garderen.xpath.impl";

    /** the SUN package and class names **/
    public static final String DEFAULT_XML_XPATHAPI_PACKAGE = "com.sun.org.apache.xml.internal.xpath";
    public static final String DEFAULT_XML_XOBJECT_CLASS = "com.sun.org.apache.xpath.internal.objects.XObject";

    /** the IBM class names to try if SUN fails */
    public static final String IBM_XML_XOBJECT_CLASS = "org.apache.xpath.objects.XObject";

    // Initialize
    // The class for delegation can be derived from the system property com.garderen.xpath.impl.
    // If that is not set or cannot be loaded, the JRE class, com.sun.org.apache.xpath.internal.objects.XObject, will be used.
    // Otherwise, org.apache.xpath.objects.XObject will be checked to support IBM JRE as well.
    static {
        // The property names an XPathAPI class, not an XObject class. Only its package is used
        // here.
        String configuredXObject = System.getProperty(SYSTEM_PROPERTY_XML_XPATH_PACKAGE);
        if (configuredXObject != null) {
            try {
                // The configured class is loaded just to read its package. For example,
                // p.q.XPathAPI leads to p.q.XObject being loaded.
                String packageConfigured = Class.forName(configuredXObject).getPackage().getName();
                classToUse = Class.forName(packageConfigured + ".XObject");
            } catch (ClassNotFoundException e) {
                logger.error(" Error in initializing the " + configuredXObject + " class");
                e.printStackTrace();
            }
        }
        // Reached when the property is unset or its class could not be loaded.
        if (classToUse == null) {
            try {
                classToUse = Class.forName(DEFAULT_XML_XOBJECT_CLASS);
            }
            catch (ClassNotFoundException e) {
                logger.error(" Error in initializing the " + DEFAULT_XML_XOBJECT_CLASS + " class. Trying to " + IBM_XML_XOBJECT_CLASS);
                try {
                    classToUse = Class.forName(IBM_XML_XOBJECT_CLASS);
                } catch (Throwable th) {
                    logger.error(" Error in initializing the " + IBM_XML_XOBJECT_CLASS + " class");
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * default constructor
     */
    public XObject()
    {
        logger.info("XObject instance created");
        try {
            // Needs an accessible no-arg constructor on the delegate. Any failure, including a
            // null classToUse, is only printed and leaves objectInstance null.
            objectInstance = classToUse.newInstance();
        } catch (InstantiationException e) {
            logger.error(" Error in instantiating the  XObject:" + classToUse);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            logger.error(" Error in accessing the  XObject class for instantiation:" + classToUse);
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * @param obj object to be wrapped by the delegate XObject
     */
    public XObject(Object obj) {
        try {

            // get the constructor with parameters
            Constructor xObj = classToUse.getConstructor(Object.class);
            xObj.setAccessible(true);
            objectInstance = xObj.newInstance(obj);

        } catch (IllegalAccessException illgalAccess) {
            logger.error(" Error in calling method eval:", illgalAccess);
            illgalAccess.printStackTrace();
            throw new IllegalStateException(" Error in wrapping the object with XObject:" + classToUse, illgalAccess);
        } catch (NoSuchMethodException noSuchMethod) {
            logger.error(" Error in calling method eval:", noSuchMethod);
            noSuchMethod.printStackTrace();
            throw new IllegalStateException(" Error in wrapping the object with XObject:" + classToUse, noSuchMethod);
        } catch (InvocationTargetException invocationTargetError) {
            logger.error(" Error in calling method eval:", invocationTargetError);
            invocationTargetError.printStackTrace();
            throw new IllegalStateException(" Error in wrapping the object with XObject:" + classToUse, invocationTargetError);
        } catch (InstantiationException e) {
           e.printStackTrace();
           throw new IllegalStateException(" Error in wrapping the object with XObject:" + classToUse, e);
        } catch (Throwable th)
        {
            th.printStackTrace();
            throw new IllegalStateException(" Error in wrapping the object with XObject:" + classToUse, th);
        }
    }

    /**
     * @return org.w3c.dom.traversal.NodeIterator
     * @throws TransformerException
     */
    public NodeIterator nodeset() throws TransformerException
    {
        NodeIterator nodeIte = null;

        try {
            // The method is looked up on classToUse, while str and toString look it up on the
            // wrapped object's runtime class.
            Method xObj = classToUse.getMethod("nodeset");
            xObj.setAccessible(true);

            nodeIte = (NodeIterator) xObj.invoke(objectInstance);
            return nodeIte;

        } catch (Throwable throwable) {
            logger.error(" Error in calling method nodeSet:", throwable);
            throwable.printStackTrace();
            // Every failure, including one thrown by nodeset itself, becomes a
            // TransformerException carrying only the message. The original throwable is logged,
            // not chained.
            throw new TransformerException(throwable.getMessage());
        }
    }

    /**
     * Cast the result object to a string.
     *
     * @return The string value of the wrapped object
     *
     * @throws TransformerException if the call on the wrapped object fails
     */
    public String str() throws TransformerException
    {

        String str = null;

        try {
            Method strMethod = objectInstance.getClass().getMethod("str");
            strMethod.setAccessible(true);

            str = (String) strMethod.invoke(objectInstance);
            return str;

        } catch (Throwable throwable) {
            logger.error(" Error in calling method str:", throwable);
            throwable.printStackTrace();
            // Every failure, including one thrown by str itself, becomes a TransformerException
            // carrying only the message. The original throwable is logged, not chained.
            throw new TransformerException(throwable.getMessage());
        }
    }

    /**
     * Never throws. It returns null if the delegate call fails.
     */
    public String toString()
    {
        String str = null;

        try {
            Method strMethod = objectInstance.getClass().getMethod("toString");
            strMethod.setAccessible(true);

            str = (String) strMethod.invoke(objectInstance);

        } catch (Throwable throwable) {
            logger.error(" Error in calling method str:", throwable);
            throwable.printStackTrace();
        }
        return str;
    }
}
