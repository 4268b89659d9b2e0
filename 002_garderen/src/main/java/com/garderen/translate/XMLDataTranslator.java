package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Sparse Object XML/SAX Translator implementation.
 * <p>
 * The Data Translator is an implementation example of a Handler/Processor
 * translation pattern.
 * <p>
 * In JAXP terms, the Data XLator is both the DefaultHandler and the Parser
 * Handler<-> Processor In internal architecture terms, the Data Translator
 * delegates to the appropriate primitive Translator based on the SAX startElme
 * events it receives. The Delegate pattern is used to do this In addition, the
 * stack-based nature of nested markup elements lends itself easily to a stack
 * abstraction -- an interface providing Push and Pop accessors. A stack is a
 * good way to persist state across calls. Each value can be pushed as it 'goes
 * out of scope'. The inability to do => arbitrary <= array access is normally
 * not a liability, as only values on the 'active list' are of interest
 */

public class XMLDataTranslator extends BaseXMLTranslet implements
		ISOAPDataTranslator {
	private static XMLDataTranslator singleton_ = new XMLDataTranslator();

	// CData collected since the most recent start element, if still open; kept
	// per thread, as the one instance is shared
	private static ThreadLocal text_ = new ThreadLocal();

	public static XMLDataTranslator getInstance() {
		return singleton_;
	}

	private XMLDataTranslator() {
	}

	protected void parse(String text) throws SAXException, IOException {
		XMLReader parser = getReader();
		parser.setContentHandler(this);
		parser.setErrorHandler(this);
		parser.parse(getEnv().getInputSource(text));
	}

	protected void mustPushActiveObject() {
	}

	/**
	 * Object to XML <br>
	 * The Writer has it's own buffer; after the write, the buffer is what we
	 * return
	 *
	 * @param obj
	 * @return XML string version of Object in parameter
	 * @throws TranslationException
	 */
	public String toXMLString(Object obj) throws TranslationException {
		resetEnv();
		objectToXML(obj);
		return getWriter().getString();
	}

	public String toXMLString(Collection col) throws TranslationException {
		resetEnv();
		collectionToXML(col);
		return getWriter().getString();
	}

	public String toXMLString(Object[] array) throws TranslationException {
		resetEnv();
		arrayToXML(array);
		return getWriter().getString();
	}

	// native types (wrapped in a sub-document)
	public String toXMLString(boolean b) throws TranslationException {
		resetEnv();
		booleanToXML(b);
		return getWriter().getString();
	}

	public String toXMLString(boolean[] b) throws TranslationException {
		resetEnv();
		booleanarrayToXML(b);
		return getWriter().getString();
	}

	public String toXMLString(int i) throws TranslationException {
		resetEnv();
		intToXML(i);
		return getWriter().getString();
	}

	public String toXMLString(int[] i) throws TranslationException {
		resetEnv();
		intarrayToXML(i);
		return getWriter().getString();
	}

	public String toXMLString(float f) throws TranslationException {
		resetEnv();
		floatToXML(f);
		return getWriter().getString();
	}

	public String toXMLString(float[] f) throws TranslationException {
		resetEnv();
		floatarrayToXML(f);
		return getWriter().getString();
	}

	public String toXMLString(double d) throws TranslationException {
		resetEnv();
		doubleToXML(d);
		return getWriter().getString();
	}

	public String toXMLString(double[] d) throws TranslationException {
		resetEnv();
		doublearrayToXML(d);
		return getWriter().getString();
	}

	public String toXMLString(long l) throws TranslationException {
		resetEnv();
		longToXML(l);
		return getWriter().getString();
	}

	public String toXMLString(long[] l) throws TranslationException {
		resetEnv();
		longarrayToXML(l);
		return getWriter().getString();
	}

	public String toXMLString(byte[] b) throws TranslationException {
		resetEnv();
		bytearrayToXML(b);
		return getWriter().getString();
	}

	public String toXMLString(String s) throws TranslationException {
		resetEnv();
		stringToXML(s);
		return getWriter().getString();
	}

	public String toXMLString(String[] s) throws TranslationException {
		resetEnv();
		stringarrayToXML(s);
		return getWriter().getString();
	}

	public String toXMLString(Date d) throws TranslationException {
		resetEnv();
		dateToXML(d);
		return getWriter().getString();
	}

	public String toXMLString(Integer i) throws TranslationException {
		resetEnv();
		integerToXML(i);
		return getWriter().getString();
	}

	// XML to Object
	public Object fromXMLString(String input) throws TranslationException {
		try {
			parse(input);
			return (Object) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("2", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	// Native types
	public boolean fromXMLStringToboolean(String input)
			throws TranslationException {
		try {
			parse(input);
			return getBoolean((String) popValue());
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("3", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public boolean[] fromXMLStringTobooleanarray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (boolean[]) (boolean[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("4", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public int fromXMLStringToint(String input) throws TranslationException {
		try {
			parse(input);
			return getInt((String) popValue());
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("5", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public int[] fromXMLStringTointarray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (int[]) (int[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("6", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public float fromXMLStringTofloat(String input) throws TranslationException {
		try {
			parse(input);
			return getFloat((String) popValue());
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("7", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public float[] fromXMLStringTofloatarray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (float[]) (float[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("8", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public double fromXMLStringTodouble(String input)
			throws TranslationException {
		try {
			parse(input);
			return getDouble((String) popValue());
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("9", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public double[] fromXMLStringTodoublearray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (double[]) (double[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("10", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public long fromXMLStringTolong(String input) throws TranslationException {
		try {
			parse(input);
			return getLong((String) popValue());
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("11", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public long[] fromXMLStringTolongarray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (long[]) (long[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("12", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public byte[] fromXMLStringTobytearray(String input)
			throws TranslationException {
		try {
			parse(input);
			// byte arrays (et al) are returned a un-tagged (normal) byte[]
			return (byte[]) (byte[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("13", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public String fromXMLStringToString(String input)
			throws TranslationException {
		try {
			parse(input);
			return (String) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("14", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public String[] fromXMLStringToStringarray(String input)
			throws TranslationException {
		try {
			parse(input);
			return (String[]) (String[]) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("15", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public Date fromXMLStringToDate(String input) throws TranslationException {
		try {
			parse(input);
			return (Date) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("16", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public Exception fromXMLStringToException(String input)
			throws TranslationException {
		try {
			parse(input);
			return (Exception) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("17", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	public Integer fromXMLStringToInteger(String input)
			throws TranslationException {
		try {
			parse(input);
			return (Integer) popValue();
		} catch (Exception e) {

			MsgObject mo = TranslatorMsg.getMsgObject("18", input, e.toString());
			throw new TranslationException(mo, e);
		}
	}

	/**
	 * Non-SOAPy method reserved for internal use
	 */
	public void toXML() {
		// default null implmentation
	}

	/**
	 * Startelement is called with every element. Because of the nature of the
	 * SOAP/XSD grammar, our set of starts is a small subset of the full set.
	 * Since CData is handled for each primitive type, we do not need to
	 * consult/persist any text based state information
	 *
	 * @param namespaceURI
	 *            namespace URI of the element
	 * @param sName
	 *            string name of the element
	 * @param qName
	 *            qualified name of the element
	 * @param attr
	 *            See SAX documentation. Usually empty.
	 */
	public void startElement(String namespaceURI, String sName, String qName,
			Attributes attr) throws SAXException {
		text_.set(new StringBuffer());
		if ((sName.equals("NullString") == true)) {
			// this should never happen; just ignore it
			TranslatorLog
					.debug("Got a start element event for empty tag");
			return;
		} else if (TranslationUtil.bStartElementNoop(sName)) {
			return;
		} else if (TranslationUtil.bContainerElement(sName)) {
			// container elements push a marker carrying their attributes
			pushContainerMarker(attr);
			return;
		} else {
			IXMLTranslet childTran = null;
			try {
				childTran = XlatorFactory.getTranslator(sName);
			} catch (TranslationException e) {
				TranslatorLog
						.debug(this.getIdentity()
								+ ": startElement() could not find an Xlator for: "
								+ sName);
				SAXException se = new SAXException(e);
				throw se;
			}
			delegateToChild(childTran);
		}
	}

	/**
	 * Note: characters can be called more than once
	 */
	public void characters(char[] ch, int start, int length) {
		// the chunks are collected and pushed as <all> the CData for the
		// target element at its end element.
		// we can do this because XMLDataTranslator does not handle ML types,
		// thus
		// the only CData we can be expecting for a Primitive type is all the
		// content
		StringBuffer text = (StringBuffer) text_.get();
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	/**
	 * Handle appropriate native object types. Note: more than one native object
	 * type can be on the stack (complex native objects), so pop off the
	 * Old-value, track-backed, and push on the new value. The delegated child
	 * Translators should only be pushing the value on. This routine must not
	 * ever be executed from a Child Translator; but these invariants ae not
	 * enforced.
	 */
	public void endElement(String namespaceURI, String sName, String qName)
			throws SAXException {
		StringBuffer text = (StringBuffer) text_.get();
		if (text != null && text.length() > 0) {
			pushValue(text.toString());
		}
		text_.set(null);
		if (TranslationUtil.bEndElementNoop(sName)) {
			return;
		} else if (TranslationUtil.bNativeObjectElement(sName)) {
			handleEndNativeObject(sName);
		} else if (TranslationUtil.bArray(sName)) {
			handleEndArray();
		} else if (TranslationUtil.bNullElement(sName)) {
			handleEndNull(sName);
		} else if (TranslationUtil.bCollection(sName)) {
			handleEndCollection();
		} else if (TranslationUtil.bNativeArrayType(sName)) {
			handleEndNativeArray(sName);
		} else {
			TranslatorLog.debug("XMLDataTranslator.endElement: UnHandled: "
					+ sName);
		}
	}
}
