package com.garderen.org.apache.xpath.internal.xpath;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * <code>XPathAPI</code> is a class which provides capability to support both
 * IBM (org.apache.xpath.XPathAPI) and SUN JDK (com.sun.org.apache.xpath.internal.XPathAPI). The class to delegate
 * to is chosen once, when this class is loaded: "com.sun.org.apache.xpath.internal.XPathAPI" is tried first. If it
 * is unavailable, "org.apache.xpath.XPathAPI" is used instead.
 *
 */
public class XPathAPI {


    /** class to use **/
    static Class classToUse = null;
    /** object instance for executing methods  **/
    private Object objectInstance = null;
    /** context logger object **/
    private static final ContextLogger logger = LoggingManager.getContextLogger(XPathAPI.class);

     /** the system property which indicates which class is to be used for XPATHAPI**/
    public static final String SYSTEM_PROPERTY_XML_XPATH_PACKAGE = "com.garderen.xpath.impl";

    /** the SUN class which is being used **/
    public static final String DEFAULT_XML_XPATHAPI_CLASS = "com.sun.org.apache.xpath.internal.XPathAPI";

    /** the IBM class which is being used **/
    public static final String IBM_XML_XPATHAPI_CLASS = "org.apache.xpath.XPathAPI";

    // Initialize
    // The first possibility is to set the class for delegation with the system property com.garderen.xpath.impl.
    // If that is not set or cannot be loaded, the JRE class, com.sun.org.apache.xpath.internal.XPathAPI, will be used.
    // Otherwise, org.apache.xpath.XPathAPI will be checked to support IBM JRE as well.

    static {
        // Same property as XObject reads, but here it must name the XPathAPI class itself, not
        // just a package.
        String configuredxPath = System.getProperty(SYSTEM_PROPERTY_XML_XPATH_PACKAGE);
        if (configuredxPath != null) {
            try {
                classToUse = Class.forName(configuredxPath);
            } catch (ClassNotFoundException e) {
                logger.error(" Error in initializing the " + configuredxPath + " class");
                e.printStackTrace();
            }
        }
        // Reached when the property is unset or its class could not be loaded.
        if (classToUse == null) {
            try {
                classToUse = Class.forName(DEFAULT_XML_XPATHAPI_CLASS);
            }
            catch (ClassNotFoundException e) {
                logger.error(" Error in initializing the " + DEFAULT_XML_XPATHAPI_CLASS + " class. Trying to " + IBM_XML_XPATHAPI_CLASS);
                try {
                    classToUse = Class.forName(IBM_XML_XPATHAPI_CLASS);
                } catch (Throwable th) {
                    logger.error(" Error in initializing the " + IBM_XML_XPATHAPI_CLASS + " class");
                    th.printStackTrace();
                }

            }
        }
    }

   /**
     * default constructor
     */
    public XPathAPI() {
        logger.info("XPathAPI instance created");
        try {
            // Any failure, including a null classToUse, is only printed and leaves objectInstance
            // null.
            objectInstance = classToUse.newInstance();
        } catch (InstantiationException e) {
            logger.error(" Error in instantiating the  XPathAPI:" + classToUse);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            logger.error(" Error in accessing the  XPathAPI class for instantiation:" + classToUse);
            e.printStackTrace();
        } catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    /**
     * Get an XObject that represents the match to this expression relative
     * to the given contextNode.
     *
     * @param contextNode Usually, you can think of the context node as the
     *                    XPath string location context.  If you have "//foo/bar",
     *                    it means to take, from the document, all elements
     *                    that match the pattern "foo/bar".  But if you
     *                    have "a/b" as the match pattern, and you want to know
     *                    if a given node matched it, then you would test
     *                    the a node to see if it matched. But "a/b" doesn't
     *                    really select a specific node, so you need to give
     *                    a point of reference for doing the search, and that's
     *                    where context node comes in, as the point of
     *                    reference.  It needn't be a node that was in the
     *                    resulting node set, it's just a point of reference for
     *                    finding the resulting node set.
     * @param xpathExpression An string containing a valid XPath pattern.
     * @return An XObject that can be used to get string, number, or boolean, etc.
     * @throws TransformerException
     */
    public static XObject eval(Node contextNode, String xpathExpression) throws TransformerException
    {
        XObject xObj = null;

       try {
            // Looked up on every call, not cached. The delegate needs a public eval with exactly
            // the parameters (Node, String).
            Method eval = classToUse.getMethod("eval",
                    new Class[] {Node.class, String.class});
           eval.setAccessible(true);

           // The null target works because eval is static. The result goes through
           // XObject(Object), which builds a new delegate instance around it.
           xObj = new XObject(eval.invoke(null, contextNode, xpathExpression));
           return xObj;

        } catch (Throwable throwable) {
            logger.error(" Error in calling method eval:", throwable);
            throwable.printStackTrace();
            // Evaluation errors arrive as InvocationTargetException, which usually has no message
            // of its own, so the underlying error is passed on as the cause.
            throw new TransformerException(evaluationError(throwable));
        }
    }

    /**
     * Get an XObject that represents the match to this expression relative
     * to the given contextNode, resolving namespace prefixes against resolveNode.
     *
     * @param contextNode The node that the XPath expression is evaluated relative to.
     * @param xpathExpression An string containing a valid XPath pattern.
     * @param resolveNode Namespace resolution Node
     * @return An XObject that can be used to get string, number, or boolean, etc.
     * @throws TransformerException
     */
    public static XObject eval(Node contextNode, String xpathExpression, Node resolveNode) throws TransformerException
    {
        XObject xObj = null;

        try {
            // Same lookup as the two-argument form, but with resolveNode added for resolving
            // namespace prefixes.
            Method eval = classToUse.getMethod("eval",
                    new Class[] {Node.class, String.class, Node.class});

            eval.setAccessible(true);

            // The null target works because eval is static. The result goes through
            // XObject(Object), which builds a new delegate instance around it.
            xObj = new XObject(eval.invoke(null, contextNode, xpathExpression, resolveNode));
            return xObj;

        } catch (Throwable throwable) {
            logger.error(" Error in calling method eval:", throwable);
            throwable.printStackTrace();

            // As in the two-argument form, the underlying evaluation error is passed on as the cause.
            throw new TransformerException(evaluationError(throwable));
        }
    }

    /**
     * Get a NodeIterator of the nodes that matches the match pattern,
     * given the current context node.
     *
     * @param contextNode     The node or nodeset that "." expression will be evaluated on.
     * @param xpathExpression String pattern to match against
     * @return The matching nodes from the given pattern
     * @throws TransformerException
     */
    public static NodeIterator selectNodeIterator(Node contextNode, String xpathExpression) throws TransformerException
    {

        try {
            Method selectNodeIterator = classToUse.getMethod("selectNodeIterator",
                    new Class[] {Node.class, String.class});

            selectNodeIterator.setAccessible(true);

            // The iterator is returned directly, without wrapping, so it must implement
            // org.w3c.dom.traversal.NodeIterator or the cast fails.
            return (NodeIterator)selectNodeIterator.invoke(null, contextNode, xpathExpression);

        } catch (Throwable throwable) {
            logger.error(" Error in calling method selectNodeIterator:", throwable);
            throwable.printStackTrace();

            // Any failure, including the cast, becomes a TransformerException; an evaluation error
            // is passed on as its cause.
            throw new TransformerException(evaluationError(throwable));
        }
    }

    /**
     * The error passed on as a TransformerException's cause: the target's own error for an
     * InvocationTargetException that has one, else the throwable itself.
     */
    private static Throwable evaluationError(Throwable throwable) {
        return (throwable instanceof InvocationTargetException && throwable.getCause() != null)
                ? throwable.getCause() : throwable;
    }
}
