/*
 * Base class for translets that write objects and values as XML elements and rebuild them from SAX
 * events. Per-thread state lives in an XMLTranslatorEnv reached through a ThreadLocal: a value
 * stack, an active-object stack, a handler stack, stack markers, shared attributes, a writer and a
 * reader. The *ToXML methods write elements. On reading, element text is pushed as a String, and
 * the handleEnd* methods pop it and push the typed value. Containers bracket their values with a
 * StackMarker that pushContainerMarker pushes and the handleEnd methods pop.
 */
package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

public abstract class BaseXMLTranslet implements IXMLTranslet {
    /**
     * Each thread gets its own env on first use, so parsing and writing state is never shared
     * between threads. A failure building the env becomes an unchecked exception at that first
     * get.
     */
    private static transient ThreadLocal threadLocal_ = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            try {
                return new XMLTranslatorEnv();
            } catch (TranslationException e) {
                throw new RuntimeException(e.toString());
            }
        }

    };
    /**
     * Put between the class name and the message of an exception by exceptionToXML, and split on
     * by getException.
     */
    private static String TOKEN_SEPARATOR = "~;~";

    protected String getIdentity() {
        return this.getClass().getName();
    }

    protected IXMLTranslatorEnv getEnv() {
        return (XMLTranslatorEnv) threadLocal_.get();
    }

    protected void resetEnv() {
        this.getEnv().resetState();
    }

    protected IXMLStringWriter getWriter() {
        return ((XMLTranslatorEnv) this.getEnv()).getXMLWriter();
    }

    protected XMLReader getReader() {
        return ((XMLTranslatorEnv) this.getEnv()).getXMLReader();
    }

    protected TranslatePass getTranslatePass() {
        return TranslatePass.getInstance();
    }

    protected void pushValue(Object o) {
        this.getEnv().pushValue(o);
    }

    protected Object popValue() {
        return this.getEnv().popValue();
    }

    protected Object peekValue() {
        return this.getEnv().peekValue();
    }

    protected int getValueCount() {
        return this.getEnv().getValueCount();
    }

    protected AttributesImpl getAttributes() {
        return this.getEnv().getAttributes();
    }

    /**
     * Handlers treat the result as the number of values pushed above the current container marker.
     * With no marker, it only logs at debug level and returns the result anyway.
     */
    protected int getMarkerValueCount() {
        int pos = this.getEnv().getValueMarkerPosition();
        if (pos == -1) {
            TranslatorLog.debug("Tried to get a value count up to marker, but there was no marker");
        }

        return pos - 1;
    }

    protected void pushActiveObject(Object o) {
        this.getEnv().pushActiveObject(o);
    }

    protected Object popActiveObject() {
        return this.getEnv().popActiveObject();
    }

    protected Object getActiveObject() {
        return this.getEnv().getActiveObject();
    }

    protected abstract void mustPushActiveObject();

    protected void pushHandler(IXMLTranslet tran) {
        this.getEnv().pushHandler(tran);
    }

    protected IXMLTranslet popHandler() {
        return (IXMLTranslet) this.getEnv().popHandler();
    }

    protected void setHandler(IXMLTranslet handler) {
        XMLReader parser = this.getReader();
        parser.setContentHandler(handler);
        parser.setErrorHandler(handler);
    }

    /**
     * The marker carries the componentType and containerType attributes written by arrayToXML and
     * collectionToXML. Values parsed after it sit above it on the value stack, which is how the
     * handleEnd methods count them.
     */
    protected void pushContainerMarker(Attributes attrs) {
        StackMarker sm = this.getEnv().allocateMarker();
        sm.setAttribute("componentType", attrs.getValue("", "componentType"));
        sm.setAttribute("containerType", attrs.getValue("", "containerType"));
        this.pushValue(sm);
    }

    /**
     * Pops the top value and releases it as a marker, so every value above the marker must already
     * be popped.
     */
    private void clearContainerMarker() {
        this.getEnv().releaseMarker((StackMarker) this.popValue());
    }

    private StackMarker peekValueMarker() {
        return this.getEnv().peekValueMarker();
    }

    public void processingInstruction(String target, String data) throws SAXException {
    }

    public void startDocument() throws SAXException {
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void endPrefixMapping(String s) throws SAXException {
    }

    public void skippedEntity(String s) throws SAXException {
    }

    public void startPrefixMapping(String s, String s2) throws SAXException {
    }

    public void setDocumentLocator(Locator l) {
    }

    public void warning(SAXParseException ex) {
        TranslatorLog.warning(getLocationString(ex) + ": " + ex.getMessage());
    }

    /**
     * Logs, then rethrows so that parsing stops on a recoverable error as well as on a fatal one.
     */
    public void error(SAXParseException ex) throws SAXException {
        TranslatorLog.debug(getLocationString(ex) + ": " + ex.getMessage());
        throw ex;
    }

    public void fatalError(SAXParseException ex) throws SAXException {
        TranslatorLog.debug(getLocationString(ex) + ": " + ex.getMessage());
        throw ex;
    }

    /**
     * Builds "name:line:column" and keeps only the part of the system id after the last character
     * with code 47. With no system id the result starts with the colon, e.g. ":12:5".
     */
    private static final String getLocationString(SAXParseException ex) {
        StringBuilder str = new StringBuilder(64);
        String systemId = ex.getSystemId();
        if (systemId != null) {
            int index = systemId.lastIndexOf(47);
            if (index != -1) {
                systemId = systemId.substring(index + 1);
            }
            str.append(systemId);
        }

        str.append(':');
        str.append(ex.getLineNumber());
        str.append(':');
        str.append(ex.getColumnNumber());
        return str.toString();
    }

    /**
     * The object is pushed as the active object before the child translator's toXML runs, so the
     * child finds it there.
     */
    protected void objectToXML(ITranslatable o) throws TranslationException {
        if (o == null) {
            this.nullRefToXML();
        } else {
            IXMLTranslet childHandler = XlatorFactory.getTranslator(o);
            this.pushActiveObject(o);
            childHandler.toXML();
        }
    }

    /**
     * A null argument passes the cast and is written as nullRef. Other values that are not
     * ITranslatable are matched by exact class, so subclasses of Date or Integer only get the
     * debug message and nothing is written.
     */
    protected void objectToXML(Object o) throws TranslationException {
        try {
            this.objectToXML((ITranslatable) o);
        } catch (ClassCastException e) {
            Class c = o.getClass();
            if (c == String.class) {
                this.stringToXML((String) o);
            } else if (c == Date.class) {
                this.dateToXML((Date) o);
            } else if (c == Integer.class) {
                this.integerToXML((Integer) o);
            } else if (o instanceof Exception) {
                this.exceptionToXML((Exception) o);
            } else {
                TranslatorLog.debug("Found object that is not an IXMLTranslatable: " + o.getClass().getName());
            }
        }

    }

    /**
     * The container's class name is recorded so handleEndCollection can instantiate the same type.
     * Nested collections recurse and stay nested elements.
     */
    protected void collectionToXML(Collection col) throws TranslationException {
        if (col == null) {
            this.nullRefToXML();
        } else {
            IXMLWriter writer = this.getWriter();
            AttributesImpl attrs = null;
            attrs = this.getAttributes();
            // The AttributesImpl is shared per thread, so it is cleared before use. startElement
            // consumes it before any nested call reuses it.
            attrs.clear();
            attrs.addAttribute("", "containerType", (String) null, "CDATA", col.getClass().getName());
            writer.startElement((String) null, "Collection", (String) null, attrs);
            Iterator it = col.iterator();

            while (it.hasNext()) {
                Object o = it.next();
                if (o instanceof Collection) {
                    this.collectionToXML((Collection) o);
                } else {
                    this.objectToXML(o);
                }
            }

            writer.endElement((String) null, "Collection", (String) null);
        }

    }

    protected void arrayToXML(Object[] array) throws TranslationException {
        if (array == null) {
            this.nullRefToXML();
        } else {
            IXMLWriter writer = this.getWriter();
            AttributesImpl attrs = null;
            attrs = this.getAttributes();
            attrs.clear();
            // The component class name lets handleEndArray build an array of the same element
            // type.
            attrs.addAttribute("", "componentType", (String) null, "CDATA", array.getClass().getComponentType().getName());
            writer.startElement((String) null, "array", (String) null, attrs);

            for (int i = 0; i < array.length; ++i) {
                this.objectToXML(array[i]);
            }

            writer.endElement((String) null, "array", (String) null);
        }

    }

    protected void booleanToXML(boolean b) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "boolean", (String) null, (Attributes) null);
        // Written as T or F; getBoolean and handleEndbooleanarray also accept 1 as true.
        writer.characters(b ? "T" : "F");
        writer.endElement((String) null, "boolean", (String) null);
    }

    /**
     * All elements go in one text node separated by commas, e.g. {true,false} becomes "T,F".
     */
    protected void booleanarrayToXML(boolean[] b) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "booleanArray", (String) null, (Attributes) null);

        for (int i = 0; i < b.length; ++i) {
            if (i > 0) {
                writer.characters(",");
            }

            writer.characters(b[i] ? "T" : "F");
        }

        writer.endElement((String) null, "booleanArray", (String) null);
    }

    protected void intToXML(int i) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "int", (String) null, (Attributes) null);
        writer.characters(String.valueOf(i));
        writer.endElement((String) null, "int", (String) null);
    }

    /**
     * Comma-separated text, e.g. {1,-2,3} becomes "1,-2,3", parsed back by handleEndintarray.
     */
    protected void intarrayToXML(int[] v) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "intArray", (String) null, (Attributes) null);

        for (int i = 0; i < v.length; ++i) {
            if (i > 0) {
                writer.characters(",");
            }

            writer.characters(String.valueOf(v[i]));
        }

        writer.endElement((String) null, "intArray", (String) null);
    }

    protected void floatToXML(float f) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "float", (String) null, (Attributes) null);
        writer.characters(String.valueOf(f));
        writer.endElement((String) null, "float", (String) null);
    }

    protected void floatarrayToXML(float[] f) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "floatArray", (String) null, (Attributes) null);

        for (int i = 0; i < f.length; ++i) {
            if (i > 0) {
                writer.characters(",");
            }

            writer.characters(String.valueOf(f[i]));
        }

        writer.endElement((String) null, "floatArray", (String) null);
    }

    protected void longToXML(long l) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "long", (String) null, (Attributes) null);
        writer.characters(String.valueOf(l));
        writer.endElement((String) null, "long", (String) null);
    }

    protected void longarrayToXML(long[] l) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "longArray", (String) null, (Attributes) null);

        for (int i = 0; i < l.length; ++i) {
            if (i > 0) {
                writer.characters(",");
            }

            writer.characters(String.valueOf(l[i]));
        }

        writer.endElement((String) null, "longArray", (String) null);
    }

    protected void doubleToXML(double d) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "double", (String) null, (Attributes) null);
        writer.characters(String.valueOf(d));
        writer.endElement((String) null, "double", (String) null);
    }

    protected void doublearrayToXML(double[] d) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "doubleArray", (String) null, (Attributes) null);

        for (int i = 0; i < d.length; ++i) {
            if (i > 0) {
                writer.characters(",");
            }

            writer.characters(String.valueOf(d[i]));
        }

        writer.endElement((String) null, "doubleArray", (String) null);
    }

    /**
     * Bytes go through the writer's byte overload and are read back with Byte64.decode in
     * handleEndbytearray. A failure there is wrapped in a TranslationException with message "1".
     */
    protected void bytearrayToXML(byte[] b) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "byteArray", (String) null, (Attributes) null);

        try {
            writer.characters(b);
        } catch (Exception e) {
            MsgObject mo = TranslatorMsg.getMsgObject("1", e.toString());
            throw new TranslationException(mo, e);
        }

        writer.endElement((String) null, "byteArray", (String) null);
    }

    protected void stringToXML(String s) {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "String", (String) null, (Attributes) null);
        this.writeStringToXML(s);
        writer.endElement((String) null, "String", (String) null);
    }

    /**
     * Each element gets its own String element rather than a comma list, so commas, null and empty
     * elements are kept. handleEndStringarray counts them against a marker.
     */
    protected void stringarrayToXML(String[] string) {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "StringArray", (String) null, (Attributes) null);

        for (int i = 0; i < string.length; ++i) {
            writer.startElement((String) null, "String", (String) null, (Attributes) null);
            this.writeStringToXML(string[i]);
            writer.endElement((String) null, "String", (String) null);
        }

        writer.endElement((String) null, "StringArray", (String) null);
    }

    protected void dateToXML(Date date) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "Date", (String) null, (Attributes) null);
        // Stored as milliseconds since the epoch, which getDate turns back into a Date.
        writer.characters(String.valueOf(date.getTime()));
        writer.endElement((String) null, "Date", (String) null);
    }

    protected void exceptionToXML(Exception ex) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "Exception", (String) null, (Attributes) null);
        writer.characters(ex.getClass().getName());
        writer.characters(TOKEN_SEPARATOR);
        // A null message is written as a single space, e.g. "java.io.IOException~;~ ". Reading it
        // back gives the message " ", not null.
        writer.characters(ex.getMessage() == null ? " " : ex.getMessage());
        writer.endElement((String) null, "Exception", (String) null);
    }

    protected void integerToXML(Integer iObj) throws TranslationException {
        IXMLWriter writer = this.getWriter();
        writer.startElement((String) null, "Integer", (String) null, (Attributes) null);
        writer.characters(iObj.toString());
        writer.endElement((String) null, "Integer", (String) null);
    }

    protected void nullRefToXML() {
        this.getWriter().emptyElement((String) null, "nullRef", (String) null);
    }

    protected void nullStringToXML() {
        this.getWriter().emptyElement((String) null, "nullString", (String) null);
    }

    /**
     * null is written as nullRef and "" as nullString, so handleEndNull can restore which of the
     * two it was.
     */
    protected void writeStringToXML(String s) {
        if (s == null) {
            this.nullRefToXML();
        } else if (s.length() == 0) {
            this.nullStringToXML();
        } else {
            this.getWriter().characters(s);
        }

    }

    /**
     * The child is told to push its active object. This translet goes on the handler stack so
     * popHandler can restore it later, and the reader's content and error events are routed to the
     * child from now on.
     */
    protected void delegateToChild(IXMLTranslet childTran) {
        ((BaseXMLTranslet) childTran).mustPushActiveObject();
        this.pushHandler(this);
        this.setHandler(childTran);
    }

    /**
     * Expects the element's text as a String on top of the value stack and replaces it with the
     * typed value. The String case pops and pushes the same object. Unknown type names leave the
     * stack as it is.
     */
    protected void handleEndNativeObject(String typeName) {
        if ("Date".equals(typeName)) {
            this.pushValue(this.getDate((String) this.popValue()));
        } else if ("String".equals(typeName)) {
            this.pushValue(this.popValue());
        } else if ("Integer".equals(typeName)) {
            this.pushValue(new Integer((String) this.popValue()));
        } else if ("Exception".equals(typeName)) {
            this.pushValue(this.getException((String) this.popValue()));
        }

    }

    /**
     * Mirror of writeStringToXML: nullRef restores null and nullString restores the empty string.
     */
    protected void handleEndNull(String typeName) {
        if ("nullRef".equals(typeName)) {
            this.pushValue((Object) null);
        } else if ("nullString".equals(typeName)) {
            this.pushValue("");
        }

    }

    protected void handleEndCollection() throws SAXException {
        Collection col = null;

        try {
            // The marker is peeked rather than popped, because the collection's values still sit
            // above it.
            StackMarker sm = this.peekValueMarker();
            // The class is loaded without running its static initializers. newInstance then needs
            // an accessible no-argument constructor.
            Class containerType = Class.forName((String) sm.getAttribute("containerType"), false, BaseXMLTranslet.class.getClassLoader());
            if (!Collection.class.isAssignableFrom(containerType)) {
                throw new ClassCastException(containerType.getName() + " is not a " + Collection.class.getName());
            }
            col = (Collection) containerType.newInstance();
            int count = this.getMarkerValueCount();
            if (count > 0) {
                Object[] temp = new Object[count];

                int i;
                // Filling from the end restores document order: values A, B, C above the marker
                // pop as C, B, A into temp[2], temp[1], temp[0], and are added as A, B, C.
                for (i = count - 1; i >= 0; --i) {
                    temp[i] = this.popValue();
                }

                for (i = 0; i < count; ++i) {
                    col.add(temp[i]);
                }
            }
        } catch (Exception e) {
            throw new SAXException("Could not restore Collection: " + e.toString());
        } finally {
            // The marker is released whether or not rebuilding succeeded.
            this.clearContainerMarker();
        }

        this.pushValue(col);
    }

    protected void handleEndArray() throws SAXException {
        Object[] array = null;

        try {
            StackMarker sm = this.peekValueMarker();
            Class compType = Class.forName((String) sm.getAttribute("componentType"), false, BaseXMLTranslet.class.getClassLoader());
            int count = this.getMarkerValueCount();
            // A typed array of the recorded component class. A count of zero gives an empty array
            // here, while handleEndStringarray pushes null in that case.
            array = (Object[]) Array.newInstance(compType, count);
            if (count > 0) {
                for (int i = count - 1; i >= 0; --i) {
                    array[i] = this.popValue();
                }
            }
        } catch (Exception e) {
            throw new SAXException("Could not restore array: " + e.toString());
        } finally {
            this.clearContainerMarker();
        }

        this.pushValue(array);
    }

    /**
     * Element names that match no branch push nothing.
     */
    protected void handleEndNativeArray(String elementName) {
        if (elementName.equals("booleanArray")) {
            this.handleEndbooleanarray();
        } else if (elementName.equals("StringArray")) {
            this.handleEndStringarray();
        } else if (elementName.equals("byteArray")) {
            this.handleEndbytearray();
        } else if (elementName.equals("intArray")) {
            this.handleEndintarray();
        } else if (elementName.equals("longArray")) {
            this.handleEndlongarray();
        } else if (elementName.equals("floatArray")) {
            this.handleEndfloatarray();
        } else if (elementName.equals("doubleArray")) {
            this.handleEnddoublearray();
        }

    }

    protected void handleEndbooleanarray() {
        String stringRep = (String) this.popValue();
        int strlen = stringRep.length();
        // Assumes one character per entry with commas between, so "T,F,T" has length 5 and (5 + 1)
        // >> 1 = 3 entries.
        int count = strlen + 1 >> 1;
        boolean[] boolArray = new boolean[count];
        int x = 0;

        for (int i = 0; i < strlen; ++i) {
            char ch = Character.toUpperCase(stringRep.charAt(i));
            if (ch != ',') {
                // Case-insensitive, T or 1 is true and any other character false. Commas are
                // skipped and do not take a slot.
                boolArray[x++] = ch == 'T' || ch == '1';
            }
        }

        this.pushValue(boolArray);
    }

    protected void handleEndintarray() {
        // StringTokenizer skips empty tokens, so "1,,2" yields two ints, and countTokens sizes the
        // array to match.
        StringTokenizer st = new StringTokenizer((String) this.popValue(), ",");
        int[] array = new int[st.countTokens()];
        int i = 0;

        while (st.hasMoreTokens()) {
            array[i++] = Integer.parseInt(st.nextToken());
        }

        this.pushValue(array);
    }

    protected void handleEndfloatarray() {
        StringTokenizer st = new StringTokenizer((String) this.popValue(), ",");
        float[] array = new float[st.countTokens()];
        int i = 0;

        while (st.hasMoreTokens()) {
            array[i++] = Float.parseFloat(st.nextToken());
        }

        this.pushValue(array);
    }

    protected void handleEnddoublearray() {
        StringTokenizer st = new StringTokenizer((String) this.popValue(), ",");
        double[] array = new double[st.countTokens()];
        int i = 0;

        while (st.hasMoreTokens()) {
            array[i++] = Double.parseDouble(st.nextToken());
        }

        this.pushValue(array);
    }

    protected void handleEndlongarray() {
        StringTokenizer st = new StringTokenizer((String) this.popValue(), ",");
        long[] array = new long[st.countTokens()];
        int i = 0;

        while (st.hasMoreTokens()) {
            array[i++] = Long.parseLong(st.nextToken());
        }

        this.pushValue(array);
    }

    protected void handleEndbytearray() {
        this.pushValue(Byte64.decode((String) this.popValue()));
    }

    protected void handleEndStringarray() {
        // The String elements were pushed one by one above the marker, so their number comes from
        // the marker position.
        int count = this.getMarkerValueCount();
        if (count == 0) {
            this.clearContainerMarker();
            // An array with no elements comes back as null, not as an empty array.
            this.pushValue((Object) null);
        } else {
            String[] array = new String[count];

            // Popping from the last index keeps the written order.
            for (int i = count - 1; i >= 0; --i) {
                array[i] = (String) this.popValue();
            }

            this.clearContainerMarker();
            this.pushValue(array);
        }
    }

    protected boolean getBoolean(String s) {
        // Only the first character counts, e.g. "true", "T" and "1" are true and "F" or "0" are
        // false.
        char c = Character.toUpperCase(s.charAt(0));
        return c == 'T' || c == '1';
    }

    protected int getInt(String s) {
        return Integer.parseInt(s);
    }

    protected long getLong(String s) {
        return Long.parseLong(s);
    }

    protected float getFloat(String s) {
        return Float.parseFloat(s);
    }

    protected double getDouble(String s) {
        return Double.parseDouble(s);
    }

    protected Date getDate(String s) {
        return new Date(Long.parseLong(s));
    }

    protected Integer getInteger(String s) {
        return new Integer(s);
    }

    /**
     * Text before the separator is the class name and text after it is the message. The exception
     * is rebuilt through a public constructor that takes one String.
     */
    protected Exception getException(String s) {
        Exception theEx = null;
        int sep = s.indexOf(TOKEN_SEPARATOR);
        if (sep != -1) {
            String className = s.substring(0, sep);

            try {
                Class c = Class.forName(className, false, BaseXMLTranslet.class.getClassLoader());
                if (Exception.class.isAssignableFrom(c)) {
                    Class[] ctorArgClass = new Class[]{String.class};
                    Object[] ctorArg = new Object[]{s.substring(sep + TOKEN_SEPARATOR.length())};
                    theEx = (Exception) c.getConstructor(ctorArgClass).newInstance(ctorArg);
                }
            } catch (Exception e) {
            }
        }

        // Used when there is no separator, the class is not an Exception or cannot be built. The
        // whole text goes into a TranslationException with message "21".
        if (theEx == null) {
            MsgObject mo = TranslatorMsg.getMsgObject("21", s);
            theEx = new TranslationException(mo);
        }

        return theEx;
    }
}
