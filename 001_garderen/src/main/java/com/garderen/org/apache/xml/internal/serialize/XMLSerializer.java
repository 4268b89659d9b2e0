/*
 * Wraps an XML serializer chosen when the class loads and forwards each call to it through
 * reflection, so callers compile only against this class and never against the implementation it
 * picks. The static initializer fixes one shared implementation class, and every constructor
 * builds a delegate of that class, passing along the inner object of an OutputFormat wrapper where
 * one is given. Each forwarding method looks up its counterpart on the delegate by name and
 * parameter types at call time, makes it accessible, invokes it, and turns any failure into a
 * logged SAXException. No call order is enforced here, so whatever order the delegate requires
 * applies unchanged.
 */
package com.garderen.org.apache.xml.internal.serialize;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

public class XMLSerializer {
	/**
	 * The delegate every method forwards to. It stays null if the no-argument constructor fails,
	 * and each forwarded call then fails on it and surfaces as SAXException.
	 */
	private Object objectInstance = null;
	/**
	 * Implementation class resolved once by the static initializer and shared by all instances; it
	 * stays null when no candidate could be loaded.
	 */
	static Class classToUse = null;
	/** This property corresponds to system property for XML Serializer */	
	public static final String SYSTEM_PROPERTY_XML_SERIALIZER = "com.garderen.serializer.impl";
	/** This property corresponds to default property for XML Serializer */	
	public static final String DEFAULT_XML_SERIALIZER_CLASS = "com.sun.org.apache.xml.internal.serialize.XMLSerializer";
	/** This property corresponds to fallback property for XML Serializer */
	public static final String IBM_XML_SERIALIZER_CLASS = "org.apache.xml.serialize.XMLSerializer";
	private static final ContextLogger logger = LoggingManager.getContextLogger(XMLSerializer.class);
	

	// Picks the configured serializer class (unless it is this wrapper's own package),
	// otherwise the JDK internal one, otherwise the standalone one.
	static {
		// The property is read only once, when this class initializes, so changing it later has no
		// effect in the same class loader.
		String configuredSerializer = System.getProperty(XMLSerializer.SYSTEM_PROPERTY_XML_SERIALIZER);
		if (configuredSerializer != null) {
			try {
				// The configured class is loaded first only to read its package name. A class from
				// this wrapper's own package, such as this wrapper itself, is ignored, because
				// delegating to this wrapper would make the no-argument constructor instantiate
				// another wrapper, which would instantiate another, without end.
				String packageConfigured = Class.forName(configuredSerializer).getPackage().getName();
				if (!packageConfigured.equals(XMLSerializer.class.getPackage().getName())) {
					classToUse = Class.forName(configuredSerializer);
				}
			} catch (Throwable e) {
				// Any failure here, including a missing class, is only logged; classToUse stays
				// null and the fallbacks below are tried.
				logger.error(" Error in initializing the " + configuredSerializer + " class");
			}
		}

		// Reached both when no property is set and when the configured class was rejected or
		// failed to load.
		if (classToUse == null) {
			try {
				// Only ClassNotFoundException leads to the second candidate; any other error while
				// loading this one escapes the static initializer, and the class then fails to
				// initialize.
				classToUse = Class.forName(XMLSerializer.DEFAULT_XML_SERIALIZER_CLASS);
			} catch (final ClassNotFoundException e) {
				logger.error(" Error in initializing the " + XMLSerializer.DEFAULT_XML_SERIALIZER_CLASS + " class. Trying to " + XMLSerializer.IBM_XML_SERIALIZER_CLASS);
				try {
					classToUse = Class.forName(XMLSerializer.IBM_XML_SERIALIZER_CLASS);
				} catch (Throwable e1) {
					// If this also fails, classToUse remains null and the error is logged and
					// printed but not rethrown, so the class still initializes.
					logger.error(" Error in initializing the " + XMLSerializer.IBM_XML_SERIALIZER_CLASS + " class");
					e1.printStackTrace();
				}
			}
		}
	}
	/**
	 * Builds the delegate with the implementation's public no-argument constructor. Every failure,
	 * including a null classToUse, is logged or printed and swallowed, so the object is always
	 * created but may hold no delegate.
	 */
	public XMLSerializer() {
		// Logged at info level for each instance built this way, unlike the other constructors.
		logger.info("XMLSerializerUtil instance created");
		try {
			objectInstance = classToUse.newInstance();
		} catch (InstantiationException e) {
			logger.error(" Error in instantiating the  XMLSerializer:"+classToUse);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			logger.error(" Error in accessing the  XMLSerializer class for instantiation:"+classToUse);
			e.printStackTrace();
		} catch(Throwable t){
			t.printStackTrace();
		}
	}

	/**
	 * Builds the delegate from the one-argument constructor whose parameter type is exactly the
	 * runtime class of the format's inner object. getConstructor does not match by supertype, so
	 * if the implementation declares a supertype of that class, the lookup raises
	 * NoSuchMethodException, rethrown as IllegalStateException, which is unchecked unlike the
	 * SAXException of the forwarding methods.
	 */
	public XMLSerializer(OutputFormat theFormat) {
		Constructor constructor = null;
		try {
			// A null format or a null classToUse throws NullPointerException here, which the
			// NoSuchMethodException handler does not catch, so it reaches the caller as is.
			constructor = classToUse.getConstructor(new Class[] { theFormat.objectInstance.getClass() });
		} catch (NoSuchMethodException noSuchMethod) {
			logger.error(" Error in creating XMLSerializer"+noSuchMethod);
			throw new IllegalStateException(" Error in creating XMLSerializer", noSuchMethod);
		}
		// Allows invoking a public constructor declared in a class that is not itself public.
		constructor.setAccessible(true);
		try {
			objectInstance = constructor.newInstance(new Object[] { theFormat.objectInstance });
		} catch (InstantiationException instantiationError) {
			logger.error(" Error in creating XMLSerializer"+instantiationError);
			throw new IllegalStateException(" Error in creating XMLSerializer", instantiationError);
		} catch (IllegalAccessException illegalAccess) {
			logger.error(" Error in creating XMLSerializer"+illegalAccess);
			throw new IllegalStateException(" Error in creating XMLSerializer", illegalAccess);
		} catch (InvocationTargetException invocationTargetError) {
			logger.error(" Error in creating XMLSerializer"+invocationTargetError);
			// The cause is passed on instead of the reflective wrapper, so the caller sees the
			// exception the implementation's constructor itself threw.
			throw new IllegalStateException(" Error in creating XMLSerializer", invocationTargetError.getCause());
		} catch(Throwable t){
			// Any other failure, such as an argument of the wrong type, is rethrown without being
			// logged.
			throw new IllegalStateException(" Error in creating XMLSerializer", t);
		}


	}

	/**
	 * Same lookup as the format-only constructor, with a Writer first.
	 */
	public XMLSerializer(Writer theWriter, OutputFormat theFormat) {

		Constructor constructor = null;
		try {
			// Writer.class is used rather than the runtime class of theWriter, so any Writer
			// subclass, or a null writer, still finds the constructor declared with a Writer
			// parameter.
			constructor = classToUse.getConstructor(new Class[] { Writer.class, theFormat.objectInstance.getClass() });
		} catch (NoSuchMethodException noSuchMethod) {
			logger.error(" Error in creating XMLSerializer"+noSuchMethod);
			throw new IllegalStateException(" Error in creating XMLSerializer", noSuchMethod);
		}
		constructor.setAccessible(true);
		try {
			objectInstance = constructor.newInstance(new Object[] { theWriter, theFormat.objectInstance });
		} catch (InstantiationException instantiationError) {
			logger.error(" Error in creating XMLSerializer"+instantiationError);
			throw new IllegalStateException(" Error in creating XMLSerializer", instantiationError);
		} catch (IllegalAccessException illegalAccess) {
			logger.error(" Error in creating XMLSerializer"+illegalAccess);
			throw new IllegalStateException(" Error in creating XMLSerializer", illegalAccess);
		} catch (InvocationTargetException invocationTargetError) {
			logger.error(" Error in creating XMLSerializer"+invocationTargetError);
			throw new IllegalStateException(" Error in creating XMLSerializer", invocationTargetError.getCause());
		} catch(Throwable t){
			throw new IllegalStateException(" Error in creating XMLSerializer", t);
		}


	}

	/**
	 * Adopts an already built serializer as the delegate without checking it; every later call
	 * reflects on that object's own class, not on classToUse.
	 */
	public XMLSerializer(Object objectInstance) {
		super();
		this.objectInstance = objectInstance;
	}
	
	/**
	 * Byte-stream counterpart of the Writer constructor; the stream parameter is matched as
	 * OutputStream whatever its runtime class.
	 */
	public XMLSerializer(OutputStream theOutputStream, OutputFormat theFormat) {
		super();
		Constructor constructor = null;
		try {
			constructor = classToUse.getConstructor(new Class[] { OutputStream.class, theFormat.objectInstance.getClass() });
		} catch (NoSuchMethodException noSuchMethod) {
			logger.error(" Error in creating XMLSerializer"+noSuchMethod);
			throw new IllegalStateException(" Error in creating XMLSerializer", noSuchMethod);
		}
		constructor.setAccessible(true);
		try {
			objectInstance = constructor.newInstance(new Object[] { theOutputStream, theFormat.objectInstance });
		} catch (InstantiationException instantiationError) {
			logger.error(" Error in creating XMLSerializer"+instantiationError);
			throw new IllegalStateException(" Error in creating XMLSerializer", instantiationError);
		} catch (IllegalAccessException illegalAccess) {
			logger.error(" Error in creating XMLSerializer"+illegalAccess);
			throw new IllegalStateException(" Error in creating XMLSerializer", illegalAccess);
		} catch (InvocationTargetException invocationTargetError) {
			logger.error(" Error in creating XMLSerializer"+invocationTargetError);
			throw new IllegalStateException(" Error in creating XMLSerializer", invocationTargetError.getCause());
		} catch(Throwable t){
			throw new IllegalStateException(" Error in creating XMLSerializer", t);
		}
	}


	/**
	 * Unwraps the OutputFormat and passes its inner object, looking up setOutputFormat by that
	 * object's exact runtime class. As in every forwarding method below, the SAXException keeps
	 * only the caught throwable's message, so its stack trace reaches only the log and standard
	 * error.
	 */
	public void setOutputFormat(OutputFormat af) throws SAXException {
		try {
			Method setOutoutFormat = objectInstance.getClass().getMethod("setOutputFormat", new Class[] {af.objectInstance.getClass()});
			setOutoutFormat.setAccessible(true);
			setOutoutFormat.invoke(objectInstance, new Object[]{af.objectInstance});
		} catch (Throwable throwable) {
			logger.error(" Error in calling method setOutputFormat:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}




	public void setNamespaces(boolean f)throws SAXException {
		try {
			Method method = objectInstance.getClass().getMethod("setNamespaces", new Class[] {Boolean.TYPE});
			method.setAccessible(true);
			// The primitive is boxed for invoke and unboxed again to match the boolean parameter
			// named by Boolean.TYPE.
			method.invoke(objectInstance, new Object[]{new Boolean(f)});
		} catch (Throwable throwable) {
			logger.error(" Error in calling method setNamespaces:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}


	/**
	 * SAX2 form: the URI, local name, qualified name and attributes are forwarded unchanged, and
	 * null values pass through as null arguments.
	 */
	public void startElement(String namespaceURI, String localName, String rawName, Attributes attrs) throws SAXException 
	{
		try {
			Method method = objectInstance.getClass().getMethod("startElement", new Class[] {String.class,String.class,String.class,Attributes.class});
			method.setAccessible(true);
			method.invoke(objectInstance, new Object[]{namespaceURI,localName,rawName,attrs});
		} catch (Throwable throwable) {
			logger.error(" Error in calling method startElement:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}


	/**
	 * Matches the three-String endElement, distinct from the one-argument SAX1 form further down.
	 */
	public void endElement(String namespaceURI, String localName, String rawName) throws SAXException 
	{
		try {
			Method method = objectInstance.getClass().getMethod("endElement", new Class[] {String.class,String.class,String.class});
			method.setAccessible(true);
			method.invoke(objectInstance, new Object[]{namespaceURI,localName,rawName}); 
		} catch (Throwable throwable) {
			logger.error(" Error in calling method endElement:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * Forwards to a public endElementIO with the same three String parameters; if the delegate has
	 * none, the lookup fails and the caller gets SAXException.
	 */
	public void endElementIO(String namespaceURI, String localName, String rawName) throws SAXException 
	{
		try {
			Method method = objectInstance.getClass().getMethod("endElementIO", new Class[] {String.class,String.class,String.class});
			method.setAccessible(true);
			method.invoke(objectInstance, new Object[]{namespaceURI,localName,rawName});
		} catch (Throwable throwable) {
			logger.error(" Error in calling method endElementIO:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void startElement(String tagName, AttributeList attrs) throws SAXException {
		try {
			// The first public two-argument startElement is taken as the SAX1 variant
			Method methods[] = objectInstance.getClass().getMethods();
			Method startElementMethod = null;
			for (int count = 0; count < methods.length; count++) {

				Method m = methods[count];
				if (m.getName().equals("startElement") && m.getParameterTypes().length == 2)
				{
					startElementMethod = m;
					break;
				}
			}

			// If no public two-argument startElement exists, startElementMethod is still null here
			// and this call throws NullPointerException, which reaches the caller as SAXException.
			startElementMethod.setAccessible(true);
			startElementMethod.invoke(objectInstance, new Object[] { tagName, attrs });
		}catch (Throwable throwable) {
			logger.error(" Error in calling method startElement:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
	/**
	 * SAX1 counterpart of endElement, taking only the tag name.
	 */
	public void endElement(String tagName) throws SAXException {
		try {
			Method method = objectInstance.getClass().getMethod("endElement", new Class[] {String.class});
			method.setAccessible(true);
			method.invoke(objectInstance, new Object[]{tagName});
		}catch (Throwable throwable) {
			logger.error(" Error in calling method endDocument:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void endDocument() throws SAXException{
		try {
			// Looked up with no parameter types, so only the no-argument endDocument matches.
			Method method = objectInstance.getClass().getMethod("endDocument");
			method.setAccessible(true);
			method.invoke(objectInstance);
		}catch (Throwable throwable) {
			logger.error(" Error in calling method endDocument:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void startDocument() throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("startDocument");
			method.setAccessible(true);
			method.invoke(objectInstance);
		}catch (Throwable throwable) {
			logger.error(" Error in calling method startDocument:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void startDocument(String systemId) throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("startDocument", new Class[] {String.class});
			method.setAccessible(true);
			// The single String goes through invoke's varargs as a one-element array, so a null
			// systemId is passed on as one null argument.
			method.invoke(objectInstance, systemId);
		}catch (Throwable throwable) {
			logger.error(" Error in calling method startDocument:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}



	public void serializeElement(Element elem) throws SAXException {
		try {
			// getDeclaredMethod finds non-public methods but only those declared on the delegate's
			// own class, not inherited ones; setAccessible then allows calling a protected or
			// private serializeElement.
			Method method= objectInstance.getClass().getDeclaredMethod("serializeElement", new Class[]{Element.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{elem});
		}catch (Throwable throwable) {
			logger.error(" Error in calling method serializeElement:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}



	private void printNamespaceAttr(String name, String value)throws SAXException {
		try {
			// getMethod sees only public methods, inherited or not, so this succeeds only where
			// the delegate exposes a public two-String printNamespaceAttr.
			Method method = objectInstance.getClass().getMethod("printNamespaceAttr", new Class[] {String.class,String.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{name,value});
		}catch (Throwable throwable) {
			logger.error(" Error in calling method printNamespaceAttr:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	private void printAttribute(String name, String value, boolean preserveSpace,
			Attr attr)throws SAXException{

		try {
			Method method = objectInstance.getClass().getMethod("printAttribute", new Class[] {String.class,String.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{name,value});
		}catch (Throwable throwable) {
			logger.error(" Error in calling method printAttribute:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}


	}

	/**
	 * Returns whatever String the delegate returns, so a null result comes back as null; a failure
	 * never returns normally but throws SAXException.
	 */
	public String getEntityRef(int ch ) throws SAXException

	{
		String returnValue = "";
		try {
			Method method = objectInstance.getClass().getDeclaredMethod("getEntityRef", new Class[]{int.class});
			method.setAccessible(true);
			// The code point is boxed to Integer to match the int parameter named in the lookup.
			returnValue = (String)method.invoke(objectInstance,new Object[]{new Integer(ch)});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method getEntityRef:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}

		return returnValue;
	}

	/**
	 * The result is cast to Attributes; a delegate returning another type raises
	 * ClassCastException, which is reported as SAXException.
	 */
	private Attributes extractNamespaces(Attributes ats)throws SAXException {
		Attributes value = null;
		try {
			Method method = objectInstance.getClass().getMethod("extractNamespaces",new Class[] {Attributes.class});
			method.setAccessible(true);
			value = (Attributes)method.invoke(objectInstance, new Object[]{ats});
		}catch (Throwable throwable) {
			logger.error(" Error in calling method extractNamespaces:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
		return value;
	}

	public void printEscaped(String source) throws SAXException
	{

		try {
			// Declared-method lookup as in serializeElement: printEscaped must be declared
			// directly on the delegate's class.
			Method method = objectInstance.getClass().getDeclaredMethod("printEscaped", new Class[]{String.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{source});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method printEscaped:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void printXMLChar( int ch) throws SAXException
	{

		try {
			Method method = objectInstance.getClass().getDeclaredMethod("printXMLChar", new Class[]{int.class});
			method.setAccessible(true);
			// The code point is boxed to Integer and unboxed by invoke for the int parameter.
			method.invoke(objectInstance,new Object[]{new Integer(ch)});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method printXMLChar:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}


	public void printText(String text, boolean preserveSpace,
			boolean unescaped) throws SAXException{


		try {
			// Selects the String overload of printText by its exact parameter list, again only
			// among methods declared on the delegate's own class.
			Method method = objectInstance.getClass().getDeclaredMethod("printText", new Class[]{String.class,Boolean.TYPE, Boolean.TYPE});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{text ,new Boolean(preserveSpace),new Boolean(unescaped)});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method printText:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * The char-array overload; start and length are forwarded unchecked, so range checking is left
	 * to the delegate, and an exception it throws for a bad range arrives as SAXException.
	 */
	public void printText(char[] chars, int start, int length,
			boolean preserveSpace, boolean unescaped) throws SAXException {


		try {
			Method method = objectInstance.getClass().getDeclaredMethod("printText", new Class[]{char[].class,Integer.TYPE,Integer.TYPE,Boolean.TYPE, Boolean.TYPE});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{chars ,new Integer(start),new Integer(length),new Boolean(preserveSpace),new Boolean(unescaped)});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method printText:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}



	/**
	 * Forwards the node to a checkUnboundNamespacePrefixedNode declared on the delegate's class;
	 * whatever the delegate throws for the node arrives as SAXException.
	 */
	public void checkUnboundNamespacePrefixedNode(Node node)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getDeclaredMethod("checkUnboundNamespacePrefixedNode", new Class[]{Node.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{node});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method checkUnboundNamespacePrefixedNode:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}

	}

	public boolean reset() throws SAXException {
		boolean returnValue = false;
		try {
			Method method = objectInstance.getClass().getMethod("reset", new Class[] {});
			method.setAccessible(true);
			// The Boolean result is unboxed; a null return would throw NullPointerException,
			// which, like any other failure, becomes SAXException.
			returnValue = ((Boolean)method.invoke(objectInstance,new Object[]{})).booleanValue();

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method reset:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
		return returnValue;
	}

	/**
	 * Returns the delegate's own handler view cast to the SAX1 DocumentHandler interface; events
	 * sent to it go straight to the delegate without passing through this wrapper.
	 */
	public DocumentHandler asDocumentHandler() throws SAXException {
		DocumentHandler returnValue = null;
		try {
			Method method = objectInstance.getClass().getMethod("asDocumentHandler", new Class[] {});
			method.setAccessible(true);
			returnValue = (DocumentHandler)method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method asDocumentHandler:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
		return returnValue;
	}

	/**
	 * SAX2 counterpart of asDocumentHandler, cast to ContentHandler, with the same direct path to
	 * the delegate.
	 */
	public ContentHandler asContentHandler() throws SAXException{
		ContentHandler returnValue = null;
		try {
			Method method = objectInstance.getClass().getMethod("asContentHandler", new Class[] {});
			method.setAccessible(true);
			returnValue = (ContentHandler)method.invoke(objectInstance,new Object[]{});
		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method asContentHandler:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
		return returnValue;
	}

	/**
	 * Points the delegate at a byte stream after construction; the parameter is matched as
	 * OutputStream, so the stream's own subclass does not matter.
	 */
	public void setOutputByteStream(OutputStream output )throws SAXException{

		try {
			Method method = objectInstance.getClass().getMethod("setOutputByteStream", new Class[] {OutputStream.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{output});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method setOutputByteStream:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}

	}
	/**
	 * Character-stream counterpart, matched as Writer.
	 */
	public void setOutputCharStream(Writer writer)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("setOutputCharStream", new Class[] {Writer.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{writer});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method setOutputCharStream:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}

	}
	/**
	 * Each serialize overload chooses the delegate method by the DOM type named in its lookup, not
	 * by the argument's runtime class, so a node implementing several DOM interfaces goes wherever
	 * the compiler's choice of overload sends it.
	 */
	public void serialize(Element elem)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("serialize", new Class[] {Element.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{elem});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method serialize:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
	/**
	 * DocumentFragment variant, resolved the same way.
	 */
	public void serialize(DocumentFragment frag)throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("serialize", new Class[] {DocumentFragment.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{frag});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method serialize:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * Document variant, resolved the same way.
	 */
	public void serialize(Document doc)throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("serialize", new Class[] {Document.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{doc});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method serialize:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * Forwards a character slice; the array reference is passed as is, and start and length are
	 * boxed to Integer for the int parameters.
	 */
	public void characters(char[] ch, int start, int length)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("characters", new Class[] {char[].class,Integer.TYPE,Integer.TYPE});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{ch,new Integer(start),new Integer(length)});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method characters:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * Same forwarding as characters, to the delegate's ignorableWhitespace.
	 */
	public void ignorableWhitespace(char[] ch, int start, int length)throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("ignorableWhitespace", new Class[] {char[].class,Integer.TYPE,Integer.TYPE});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{ch,new Integer(start),new Integer(length)});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method ignorableWhitespace:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}


	/**
	 * Comment text given as an array slice; the String overload below takes the whole text at
	 * once.
	 */
	public void comment(char[] ch, int start, int length)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("comment", new Class[] {char[].class,Integer.TYPE,Integer.TYPE});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{ch,new Integer(start),new Integer(length)});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method comment:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
	public void comment(String text)throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("comment", new Class[] {String.class});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{text});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method comment:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
	/**
	 * startCDATA and endCDATA are forwarded independently, and this wrapper tracks no state, so
	 * pairing them is up to the caller and the delegate.
	 */
	public void startCDATA()throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("startCDATA", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method startCDATA:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void endCDATA()throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("endCDATA", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method endCDATA:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}


	/**
	 * Toggles the delegate's non-escaping state; balance with endNonEscaping is kept only by the
	 * delegate.
	 */
	public void startNonEscaping()throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("startNonEscaping", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method startNonEscaping:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
	public void endNonEscaping()throws SAXException{
		try {
			Method method = objectInstance.getClass().getMethod("endNonEscaping", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method endNonEscaping:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	/**
	 * Preserving state likewise lives only in the delegate; startPreserving and endPreserving just
	 * forward.
	 */
	public void startPreserving()throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("startPreserving", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method startPreserving:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}

	}
	public void endPreserving()throws SAXException
	{
		try {
			Method method = objectInstance.getClass().getMethod("endPreserving", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method endPreserving:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}

	public void prepare()throws SAXException
	{
		try {
			// prepare is declared on the wrapped serializer's base class
			Method method = objectInstance.getClass().getSuperclass().getDeclaredMethod("prepare", new Class[] {});
			method.setAccessible(true);
			method.invoke(objectInstance,new Object[]{});

		}
		catch (Throwable throwable) {
			logger.error(" Error in calling method prepare:",throwable);
			throwable.printStackTrace();
			throw new SAXException( throwable.getMessage() );
		}
	}
}
