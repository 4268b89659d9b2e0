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
 * Moves BeanKey to and from XML. toXML writes className and id elements inside an element named
 * after the class, and the SAX callbacks rebuild the key.
 */
public class  XlatorBeanKey extends BaseXMLTranslet {

  private static  String MYOBJNAME = "com.garderen.translate.tdata.BeanKey";
  /**
   * Only the keys matter: the values are null and the map is read only through containsKey.
   */
  private static HashMap fieldNames_ = new HashMap(64);
  static {
        fieldNames_.put("className",null);
        fieldNames_.put("id",null);
    }

  /**
   * Text of the field element being read, or null when no field text is being collected. Kept per
   * thread, as the translator instance is shared.
   */
  private static ThreadLocal fieldText_ = new ThreadLocal();

  private final static boolean bFieldName(String sName)
  {
      return fieldNames_.containsKey(sName);
  }

  protected void mustPushActiveObject() {
    // Parsing starts from a blank key, which the protected setters reach because this class shares
    // BeanKey's package.
    pushActiveObject(new BeanKey());
  }


 public XlatorBeanKey(TranslatePass tp) {
        super();
 }



    public void toXML() throws TranslationException {
	IXMLStringWriter wrtr = getWriter();
        BeanKey localobj = (BeanKey) getActiveObject();
	wrtr.startElement(null, MYOBJNAME, null, null);

	 //do our member fields.
	 
        wrtr.startElement(null,"className", null, null);
	writeStringToXML( localobj.getClassName());
	wrtr.endElement(null,"className", null);

        wrtr.startElement(null,"id", null, null);
	wrtr.characters(localobj.getId());
	wrtr.endElement(null,"id", null);

	
	wrtr.endElement(null, MYOBJNAME, null);
    } 



    public void startElement(String uri, String localName, String qName,
                             Attributes attrs) throws SAXException {

	// A field's text arrives through characters, is collected, and is taken in endElement.
	if (bFieldName(localName) ) {
		fieldText_.set(new StringBuffer());
		return;
	}
	// a nested element supplies its value through the value stack
	fieldText_.set(null);
       
	if( TranslationUtil.bStartElementNoop(localName)) {
		return;
	}

	if( TranslationUtil.bContainerElement(localName)) {
		pushContainerMarker(attrs);
		return;
	}

        
        
	IXMLTranslet child = null;
	try {
	  // Any other element is a nested bean, and its translator handles events until that bean
	  // ends.
	  child = XlatorFactory.getTranslator(localName);
	} catch(TranslationException x) {
		throw new SAXException(x);
	} 

	delegateToChild(child);

    }


    public void characters(char[] ch, int start, int length)
            throws org.xml.sax.SAXException {
        // Text inside a field is collected until the field's endElement; other text goes onto
        // the value stack.
        StringBuffer fieldText = (StringBuffer) fieldText_.get();
        if (fieldText != null) {
            fieldText.append(ch, start, length);
            return;
        }
        pushValue(new String(ch, start, length)); //may need to  handle blank strings and trim.
    }


    public void endElement(String uri, String localName, String qName)
            throws org.xml.sax.SAXException {

	 // A className or id end tag takes the collected text, or else pops the value of a nested
	 // element, and stores it on the active key.
	 if (bFieldName(localName)) {
		 BeanKey active = (BeanKey) getActiveObject();
		 StringBuffer fieldText = (StringBuffer) fieldText_.get();
		 Object value = (fieldText != null) ? fieldText.toString() : popValue();
		 fieldText_.set(null);
                   if( localName.equals("className")){
                     active.setClassName((String) value);
                     return;
                   }
                  
                  if( localName.equals("id")){
                     active.setId((String) value);
                     return;
                   }

		 
	 }
        
        // At the end of the whole key, the finished BeanKey is pushed as a value for the enclosing
        // translator, and the previous handler takes over again.
        if( localName.equals(MYOBJNAME)) {
              pushValue(popActiveObject());
              setHandler( popHandler() );
              return;
        }//end of our end
        
        
        // Remaining end tags come from arrays, collections, native values or nulls nested inside
        // this bean.
        if( TranslationUtil.bEndElementNoop(localName)) {
            return;
        }

        if( TranslationUtil.bArray(localName)) {
             handleEndArray();
            return;
        }

        if( TranslationUtil.bNativeArrayType(localName)) {
             handleEndNativeArray(localName);
            return;
        }

        if( TranslationUtil.bCollection(localName)) {
             handleEndCollection();
            return;
        }

        if( TranslationUtil.bNativeObjectElement(localName)) {
             handleEndNativeObject(localName);
            return;
        }

        if( TranslationUtil.bNullElement(localName)) {
             handleEndNull(localName);
            return;
        }

    }

    // For testing and dignostic purposes.
    // Returns a sample instance of the JavaBean managed by this translator
    public static Object getTestInput(){
        return new BeanKey();
    }

 
}
