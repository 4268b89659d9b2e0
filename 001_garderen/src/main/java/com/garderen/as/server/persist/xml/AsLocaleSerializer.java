/*
 * Writes an AsLocale as an asLocale element on export, in the form AsLocaleHandler reads back. The
 * base exportXML calls generateBeginXML to open the element with its attributes and
 * generateBodyXML to write the locale fields and attribute data. The inherited close step then
 * ends the element.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class AsLocaleSerializer extends ExtensibleObjectSerializer 
{
  /**
   * Element names shared with AsLocaleHandler; changing one changes the XML format for both export
   * and import.
   */
  public static final String ASLOCALE_ELEMENT = "asLocale";
  public static final String ASLOCALE_LANGUAGE_ELEMENT = "language";
  public static final String ASLOCALE_COUNTRY_ELEMENT = "country";
  public static final String ASLOCALE_VARIANT_ELEMENT = "variant";
  public static final String ASLOCALE_FLAG_PATH_TINY_ELEMENT = "flagPathTiny";
  public static final String ASLOCALE_FLAG_PATH_SMALL_ELEMENT = "flagPathSmall";
  public static final String ASLOCALE_ACTIVE_ELEMENT = "active";

  public AsLocaleSerializer()
  {
  }

  protected void generateBeginXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
         throws ApplicationException, AuthorizationException , ValidationException, IOException 
  {
    AsLocale asLocale = (AsLocale) object;

    writer.startElement( ASLOCALE_ELEMENT );
    // VCM attributes must be written before startElementContent, since attributes belong to the
    // start tag.
    generateVCMAttributes( asLocale, writer );
    writer.startElementContent();
  }

  protected void generateBodyXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
         throws ApplicationException, AuthorizationException , ValidationException, IOException
  {
    AsLocale asLocale = (AsLocale) object;

    String language = asLocale.getData().getLanguage();
    String country = asLocale.getData().getCountry();
    String variant = asLocale.getData().getVariant();
    String flagPathTiny = asLocale.getData().getFlagPathTiny();
    String flagPathSmall = asLocale.getData().getFlagPathSmall();
    boolean active = asLocale.getData().getActive();

    // All six children are always written: a null string becomes an empty element, active is
    // written as true or false, and none of them uses CDATA.
    createElement( ASLOCALE_LANGUAGE_ELEMENT, language, false, writer );
    createElement( ASLOCALE_COUNTRY_ELEMENT, country, false, writer );
    createElement( ASLOCALE_VARIANT_ELEMENT, variant, false, writer );
    createElement( ASLOCALE_FLAG_PATH_TINY_ELEMENT, flagPathTiny, false, writer );
    createElement( ASLOCALE_FLAG_PATH_SMALL_ELEMENT, flagPathSmall, false, writer );
    createElement( ASLOCALE_ACTIVE_ELEMENT, active, writer );
    // Attribute data follows the fixed fields inside the same asLocale element, before the base
    // close step ends it.
    generateAttributedObjectAttributeXML( asLocale, writer );
  }
}
