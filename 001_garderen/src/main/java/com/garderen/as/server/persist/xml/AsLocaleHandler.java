/*
 * Reads an asLocale element, as AsLocaleSerializer writes it, back into an AsLocale. It adds the
 * locale's six child elements to the value names that ExtensibleObjectHandler handles and types
 * the active element as boolean. After the inherited population, it copies each value that is
 * present into the locale's data object.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class AsLocaleHandler extends ExtensibleObjectHandler 
{
    public AsLocaleHandler( ObjectTypeRef otr, IImportXMLControl importControl )
    {
        super( otr, importControl );
    }

    

    /**
     * These names are the AsLocaleSerializer constants, so the elements the serializer writes are
     * the ones this handler reads.
     */
    protected void populateValueElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateValueElementNames(elementNames);
        elementNames.add( AsLocaleSerializer.ASLOCALE_LANGUAGE_ELEMENT );
        elementNames.add( AsLocaleSerializer.ASLOCALE_COUNTRY_ELEMENT );
        elementNames.add( AsLocaleSerializer.ASLOCALE_VARIANT_ELEMENT );
        elementNames.add( AsLocaleSerializer.ASLOCALE_FLAG_PATH_TINY_ELEMENT );
        elementNames.add( AsLocaleSerializer.ASLOCALE_FLAG_PATH_SMALL_ELEMENT );
        elementNames.add( AsLocaleSerializer.ASLOCALE_ACTIVE_ELEMENT );
    }

    
    
    /**
     * Only active needs a type other than the inherited one; as DataType.BOOLEAN its value comes
     * back as the Boolean that populateInstance casts. Every other name goes to the superclass.
     */
    public Object getValueElementType( String elementName ) throws VgnException
    {
        if (elementName.equals( AsLocaleSerializer.ASLOCALE_ACTIVE_ELEMENT ) )
        {
            return DataType.BOOLEAN;
        } 
        else
        {
            return super.getValueElementType( elementName );
        }
    }

    

    /**
     * Inherited fields are filled before the locale fields. Each setter runs only when its element
     * is present, so an omitted element leaves that field of the data object unchanged.
     */
    public void populateInstance(Object obj) throws VgnException
    {
        super.populateInstance(obj);
        
        AsLocale asLocale = (AsLocale) obj;

        if (hasElementValue( AsLocaleSerializer.ASLOCALE_LANGUAGE_ELEMENT ))
        {
            asLocale.getData().setLanguage( (String)getElementValue(
                AsLocaleSerializer.ASLOCALE_LANGUAGE_ELEMENT ) );
        }
        
        if (hasElementValue( AsLocaleSerializer.ASLOCALE_COUNTRY_ELEMENT ))
        {
            asLocale.getData().setCountry( (String)getElementValue(
                AsLocaleSerializer.ASLOCALE_COUNTRY_ELEMENT ) );
        }
        
        if (hasElementValue( AsLocaleSerializer.ASLOCALE_VARIANT_ELEMENT ))
        {
            asLocale.getData().setVariant( (String)getElementValue(
                AsLocaleSerializer.ASLOCALE_VARIANT_ELEMENT ) );
        }
        
        if (hasElementValue( AsLocaleSerializer.ASLOCALE_FLAG_PATH_TINY_ELEMENT ))
        {
            asLocale.getData().setFlagPathTiny( (String)getElementValue(
                AsLocaleSerializer.ASLOCALE_FLAG_PATH_TINY_ELEMENT ) );
        }
        
        if (hasElementValue( AsLocaleSerializer.ASLOCALE_FLAG_PATH_SMALL_ELEMENT ))
        {
            asLocale.getData().setFlagPathSmall( (String)getElementValue(
                AsLocaleSerializer.ASLOCALE_FLAG_PATH_SMALL_ELEMENT ) );
        }
        
        if (hasElementValue( AsLocaleSerializer.ASLOCALE_ACTIVE_ELEMENT ))
        {
            asLocale.getData().setActive( (Boolean)getElementValue(
                AsLocaleSerializer.ASLOCALE_ACTIVE_ELEMENT ) );
        }
    }
}
