package com.garderen.translate.tdata;

import com.garderen.translate.BaseXMLTranslet;
import com.garderen.translate.IXMLStringWriter;
import com.garderen.translate.IXMLTranslet;
import com.garderen.translate.TranslatePass;
import com.garderen.translate.TranslationException;
import com.garderen.translate.TranslationUtil;
import com.garderen.translate.XlatorFactory;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Converts a BeanKey to and from an XML element named by the full class name, with className and
 * id child elements.
 */
public class XlatorBeanKey extends BaseXMLTranslet
{
    private static String MYOBJNAME = "com.garderen.translate.tdata.BeanKey";

    /**
     * Used as a set of field element names; only the keys matter, every value is null.
     */
    private static HashMap fieldNames_ = new HashMap(64);

    /**
     * Text of the field element being read, or null when no field text is being collected. Kept
     * per thread, as the translator instance is shared.
     */
    private static ThreadLocal fieldText_ = new ThreadLocal();

    private static final boolean bFieldName(String element)
    {
        return fieldNames_.containsKey(element);
    }

    static
    {
        fieldNames_.put(new String("className"), null);
        fieldNames_.put(new String("id"), null);
    }

    /**
     * Starts from an empty key; endElement fills each field as its element closes.
     */
    protected void mustPushActiveObject()
    {
        pushActiveObject(new BeanKey());
    }

    public XlatorBeanKey(TranslatePass pass)
    {
    }

    public void toXML() throws TranslationException
    {
        IXMLStringWriter writer = getWriter();

        BeanKey obj = (BeanKey) getActiveObject();

        writer.startElement(null, MYOBJNAME, null, null);

        //  public (String)  getClassName()
        //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
        writer.startElement(null, "className", null, null);
        writeStringToXML(obj.getClassName());
        writer.endElement(null, "className", null);

        //  public (String)  getId()
        //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
        writer.startElement(null, "id", null, null);
        writer.characters(obj.getId());
        writer.endElement(null, "id", null);

        writer.endElement(null, MYOBJNAME, null);
    }

    /**
     * A field element's own start needs no action: its text arrives through characters and is
     * consumed when the element ends.
     */
    public void startElement(String uri, String localName, String qName, Attributes attrs)
        throws SAXException
    {
        // special behavior if this is a field name
        if (bFieldName(localName))
        {
            //  public (String)  getClassName()
            //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
            //  public (String)  getId()
            //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
            fieldText_.set(new StringBuffer());
            return;
        }
        // a nested element supplies its value through the value stack
        fieldText_.set(null);
        if (TranslationUtil.bStartElementNoop(localName))
            return;
        if (TranslationUtil.bContainerElement(localName))
        {
            // This handles the case where a Collection is a field in the Bean
            pushContainerMarker(attrs);
            return;
        }
        IXMLTranslet childTran;
        try
        {
            // Any other element goes to the translator registered for that name; the failure is
            // wrapped because SAX callbacks may only throw SAXException.
            childTran = XlatorFactory.getTranslator(localName);
        }
        catch (TranslationException e)
        {
            throw new SAXException(e);
        }
        delegateToChild(childTran);
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // Text inside a field is collected until the field's endElement; other text goes onto
        // the value stack.
        StringBuffer fieldText = (StringBuffer) fieldText_.get();
        if (fieldText != null)
        {
            fieldText.append(ch, start, length);
            return;
        }
        pushValue(new String(ch, start, length));
    }
    
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // special behavior if this is a field name
        if (bFieldName(localName))
        {
            BeanKey obj = (BeanKey)getActiveObject();
            StringBuffer fieldText = (StringBuffer) fieldText_.get();
            Object value = (fieldText != null) ? fieldText.toString() : popValue();
            fieldText_.set(null);
            
            if (localName.equals("className"))
            {
                //  public (String)  getClassName()
                //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
                obj.setClassName((String) value);
                return;
            }
            if (localName.equals("id"))
            {
                //  public (String)  getId()
                //    Declaring Class: BeanKey  Return Type: java.lang.String  JIter+: false
                obj.setId((String) value);
                return;
            }
        }

        // The key is complete: it moves from the active-object stack to the value stack for the
        // parent, and control returns to the previous handler.
        if (localName.equals(MYOBJNAME))
        {
            pushValue(popActiveObject());
            setHandler(popHandler());
            return;
        }

        if (TranslationUtil.bEndElementNoop(localName))
            return;

        // delegate to other handlers
        // This handles the case where a Collection is a field in the Bean
        if (TranslationUtil.bArray(localName))
        {
            handleEndArray();
            return;
        }
        if (TranslationUtil.bNativeArrayType(localName))
        {
            handleEndNativeArray(localName);
            return;
        }
        if (TranslationUtil.bCollection(localName))
        {
            handleEndCollection();
            return;
        }
        if (TranslationUtil.bNativeObjectElement(localName))
        {
            handleEndNativeObject(localName);
            return;
        }
        if (TranslationUtil.bNullElement(localName))
        {
            handleEndNull(localName);
            return;
        }
    }

    /**
     * Returns a key whose class name and id are both null.
     */
    public static Object getTestInput()
    {
        return new BeanKey();
    }
}
