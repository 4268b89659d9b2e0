/*
 * Converts Java values to XML text and back through one shared instance. Each toXMLString overload
 * resets the environment, writes its argument with the matching writer helper, and returns the
 * writer's accumulated string. Each fromXMLString method runs a SAX parse with this object as
 * content and error handler. During the parse, element starts are skipped, turned into container
 * markers or handed to a per-element translator; text is gathered per thread and pushed at the
 * element's end, and end events build values on the stack. After the parse the method pops one
 * value, casts or converts it, and wraps any failure in a TranslationException.
 */
package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
--------------------------------------------------------------------------------
File Name: XMLDataTranslator.java
--------------------------------------------------------------------------------
*/

public class XMLDataTranslator extends BaseXMLTranslet implements ISOAPDataTranslator {

	/**
	 * Assigned in the static block below and never changed, so getInstance returns the same object
	 * to every caller and thread.
	 */
	private static XMLDataTranslator singleton_; 

	/**
	 * CData collected since the most recent start element, if still open. Kept per thread, as the
	 * one instance is shared.
	 */
	private static ThreadLocal text_ = new ThreadLocal();

	public static XMLDataTranslator getInstance() {
		return singleton_;
	} // getInstance

	static {
		singleton_ = new XMLDataTranslator();
	} // static

	private XMLDataTranslator() {
	} // XMLDataTranslator

	/**
	 * Handlers must be attached before parse, because the reader delivers each event synchronously
	 * to startElement, characters and endElement here; the values they push stay on the stack for
	 * the caller to pop.
	 */
	protected void parse		( String src ) 	 	throws SAXException, IOException {
		XMLReader parser = getReader();
		parser.setContentHandler( this );
		parser.setErrorHandler( this );
        parser.parse(getEnv().getInputSource(src));
	} // parse

	/**
	 * Left empty; in this translator, values reach the stack through endElement and the handlers
	 * it calls.
	 */
	protected void mustPushActiveObject()	{
		// NoOp
	} // mustPushActiveObject

	public String toXMLString( Object o ) 				throws TranslationException {
		// Resetting first keeps output from an earlier conversion out of the returned string; the
		// same reset, write and read order holds for each overload below.
		resetEnv();
		objectToXML(o);
		return getWriter().getString();
	}

	/**
	 * Chosen by static type: a List declared as Collection comes here, but the same List held in
	 * an Object variable goes to objectToXML.
	 */
	public String toXMLString( Collection col ) 		throws TranslationException {
		resetEnv();
		collectionToXML(col);
		return getWriter().getString();
	}

	/**
	 * A String[] argument picks the more specific String[] overload instead of this one.
	 */
	public String toXMLString( Object[] array ) 		throws TranslationException {
		resetEnv();
		arrayToXML(array);
		return getWriter().getString();
	}
	
	public String toXMLString( boolean b ) 				throws TranslationException {
		resetEnv();
		booleanToXML(b);
		return getWriter().getString();
	}

	public String toXMLString( boolean[] b )				throws TranslationException {
		resetEnv();
		booleanarrayToXML(b);
		return getWriter().getString();		
	}

	public String toXMLString( int i ) 						throws TranslationException {
		resetEnv();
		intToXML(i);
		return getWriter().getString();		
	}

	public String toXMLString( int[] i ) 					throws TranslationException {
		resetEnv();
		intarrayToXML(i);
		return getWriter().getString();				
	}

	public String toXMLString( float f ) 					throws TranslationException {
		resetEnv();
		floatToXML(f);
		return getWriter().getString();
	}

	public String toXMLString( float[] f ) 				throws TranslationException {
		resetEnv();
		floatarrayToXML(f);
		return getWriter().getString();
	}

	public String toXMLString( double d )				throws TranslationException {
		resetEnv();
		doubleToXML(d);
		return getWriter().getString();
	}

	public String toXMLString( double[] d ) 				throws TranslationException {
		resetEnv();
		doublearrayToXML(d);
		return getWriter().getString();
	}

	public String toXMLString( long l ) 					throws TranslationException {
		resetEnv();
		longToXML(l);
		return getWriter().getString();
	}

	public String toXMLString( long[] l ) 				throws TranslationException {
		resetEnv();
		longarrayToXML(l);
		return getWriter().getString();
	}

	public String toXMLString( byte[] b ) 					throws TranslationException {
		resetEnv();
		bytearrayToXML(b);
		return getWriter().getString();
	}

	public String toXMLString( String s ) 			throws TranslationException {
		resetEnv();
		stringToXML(s);
		return getWriter().getString();
	}

	public String toXMLString( String[] s ) 			throws TranslationException {
		resetEnv();
		stringarrayToXML(s);
		return getWriter().getString();
	}

	public String toXMLString( Date date ) 				throws TranslationException {
		resetEnv();
		dateToXML(date);
		return getWriter().getString();
	}

	/**
	 * An Integer argument lands here, while an int value picks the int overload, so the two are
	 * written by different helpers.
	 */
	public String toXMLString( Integer i )				throws TranslationException {
		resetEnv();
		integerToXML(i);
		return getWriter().getString();
	}

	/**
	 * Any exception from parsing, from a translator lookup or from popValue is caught and reported
	 * under ERR_PARSE_OBJECT with the XML text and the exception's text, keeping the original as
	 * cause.
	 */
	public Object fromXMLString( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_OBJECT, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLString			

	/**
	 * Worked case for the scalar readers: for <boolean>true</boolean> the start is a no-op and
	 * characters gather "true". The end then pushes "true" and returns early, so popValue yields
	 * the String that getBoolean converts.
	 */
	public boolean fromXMLStringToboolean( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return getBoolean( (String)popValue() );
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_BOOLEAN, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToboolean			

	/**
	 * Array readers cast the popped value directly; if the XML held another type, the
	 * ClassCastException is caught and reported with this method's key like a parse error.
	 */
	public boolean[] fromXMLStringTobooleanarray( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return (boolean[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_BOOLEANARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTobooleanarray			

	public int fromXMLStringToint( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return getInt( (String)popValue() );
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_INT, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToint			

	public int[] fromXMLStringTointarray( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return (int[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_INTARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTointarray			

	public float fromXMLStringTofloat( String xml )				throws TranslationException
		{
		try {
			parse(xml);
			return getFloat( (String)popValue() );
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_FLOAT, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTofloat			

	public float[] fromXMLStringTofloatarray( String xml )				throws TranslationException
	{
		try {
			parse(xml);
			return (float[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_FLOATARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTofloatarray			

	public double fromXMLStringTodouble( String xml )				throws TranslationException
		{
		try {
			parse(xml);
			return getDouble( (String)popValue() );
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_DOUBLE, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTodouble			

	public double[] fromXMLStringTodoublearray( String xml )				throws TranslationException
	{
		try {
			parse(xml);
			return (double[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_DOUBLEARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTodoublearray			

	public long fromXMLStringTolong( String xml )				throws TranslationException
		{
		try {
			parse(xml);
			return getLong( (String)popValue() );
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_LONG, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTolong			

	public long[] fromXMLStringTolongarray( String xml )				throws TranslationException
	{
		try {
			parse(xml);
			return (long[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_LONGARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTolongarray			

	public byte[] fromXMLStringTobytearray( String xml )				throws TranslationException	{
		try {
			parse(xml);
			return (byte[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_BYTEARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringTobytearray			

	public String fromXMLStringToString( String xml )	throws TranslationException	{
		try {
			parse(xml);
			return (String)popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_STRING, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToString			

	public String[] fromXMLStringToStringarray( String xml )	throws TranslationException	{
		try {
			parse(xml);
			return (String[])popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_STRINGARRAY, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToStringarray			

	/**
	 * Date, Exception and Integer elements are native objects: their start is a no-op, and their
	 * end pushes the text, then calls handleEndNativeObject with the element name.
	 */
	public Date fromXMLStringToDate( String xml )		throws TranslationException	{
		try {
			parse(xml);
			return (Date)popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_DATE, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToDate			

	public Exception fromXMLStringToException( String xml )		throws TranslationException	{
		try 
		{
			parse(xml);
			return (Exception)popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_EXCEPTION, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToException			

	public Integer fromXMLStringToInteger( String xml )		throws TranslationException	{
		try 
		{
			parse(xml);
			return (Integer)popValue();
		} catch (Exception e) {
			MsgObject mo = TranslatorMsg.getMsgObject( TranslatorMsg.ERR_PARSE_INTEGER, xml, e.toString() );
			throw new TranslationException( mo, e );
		}
	} // fromXMLStringToInteger			

	// Base translator (IXMLTranslet) methods
	public void toXML() {
	} // toXML

	public void startElement	( String uri, String localName, String qName, Attributes attrs ) 	throws SAXException {
		// A fresh buffer per start event means only text inside the innermost element counts: for
		// <Collection>a<String>x</String></Collection> the "a" is replaced and never pushed.
		text_.set(new StringBuffer());
		// This check is case-sensitive; the lower-case nullString is handled by the no-op set
		// below instead, and its end goes to handleEndNull.
		if (localName.equals("NullString"))	{
			TranslatorLog.debug("Got a start element event for empty tag");
			return;
		}
		if (TranslationUtil.bStartElementNoop(localName)) {
			return;
		}
		// Reached only for names outside the no-op set, which is how StringArray gets here; a
		// marker carrying the element's attributes is pushed.
		if (TranslationUtil.bContainerElement(localName)) {
			pushContainerMarker(attrs);
			return;
		}
		IXMLTranslet childTran = null;
		try {
			// Every other name needs a registered translator; a lookup failure becomes a
			// SAXException, which ends the parse and reaches the catch in the calling
			// fromXMLString method.
			childTran = XlatorFactory.getTranslator(localName);
		} catch (TranslationException e) {
			TranslatorLog.debug(getIdentity() + ": startElement() could not find an Xlator for: "+localName);
			throw new SAXException( e );
		}
		delegateToChild(childTran);
	} // startElement

	public void characters ( char[] ch, int start, int length ) {
		// A text can arrive in several calls; they are collected and pushed as one String at the
		// end element. Scalar elements depend on this text staying on the stack, since their end
		// events are no-ops.
		StringBuffer text = (StringBuffer)text_.get();
		// A null buffer means the last element has already closed, so text between elements, such
		// as indentation, is dropped.
		if (text != null) {
			text.append(ch, start, length);
		}
	} // characters

	public void endElement ( String uri, String localName, String qName) throws org.xml.sax.SAXException {
		StringBuffer text = (StringBuffer)text_.get();
		// Text is pushed before the name is dispatched, so it is already on the stack when the
		// handlers below run; an empty element pushes nothing.
		if (text != null && text.length() > 0) {
			pushValue(text.toString());
		}
		// Clearing the buffer drops any text that follows this end tag until the next start event.
		text_.set(null);
			
		// The checks run in a fixed order. For example, intArray is skipped at its start and
		// reaches handleEndNativeArray here, while nullRef passes the first three checks and goes
		// to handleEndNull.
		if( TranslationUtil.bEndElementNoop( localName ) ) {
			return;
		}

		if( TranslationUtil.bNativeObjectElement( localName ) ) {
			handleEndNativeObject( localName );
			return;
		}
		
		if( TranslationUtil.bArray( localName ) ) {
			handleEndArray();
			return;
		}
		
		if( TranslationUtil.bNullElement( localName ) ) {
			handleEndNull(localName);
			return;
		}

		if( TranslationUtil.bCollection( localName ) ) {
			handleEndCollection();
			return;
		}
		
		if (TranslationUtil.bNativeArrayType( localName ) ) {
			handleEndNativeArray(localName);
			return;
		}
		// A name that matches none of the sets is only logged here; nothing further is pushed for
		// it.
		TranslatorLog.debug("XMLDataTranslator.endElement: UnHandled: "+localName);
	} // endElement
} // xmldatatranslator
