/*
 * Rebuilds a channel's per-locale data from its localizedDataEntries export. The outer handler
 * owns the localizedData nested element and creates a separate inner handler for each occurrence.
 * After parsing, it appends each inner handler's ChannelLocalizedData to a fresh ArrayList. The
 * inner handler registers five value elements and asks for the active element to be typed as a
 * boolean. It copies each element that is present onto the object, so absent elements leave the
 * values from newInstance untouched.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A class to parse the ChannelLocalizedData objects from an XML document.
 */
public class ChannelLocalizedDataEntriesHandler extends AsObjectXmlHandler
{
    /**
     * Constructor.
     * 
     * @param control The IImportXMLControl interface used to control the XML import.
     */
    public ChannelLocalizedDataEntriesHandler(IImportXMLControl control)
    {
        super(control);
    }

    /**
     * @see AsObjectXmlHandler#populateNestedElementNames(HashSet)
     */
    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        // super is called first so names registered by the base class are kept alongside
        // localizedData.
        super.populateNestedElementNames(elementNames);
        elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_ELEMENT);
    }

    /**
     * @see AsObjectXmlHandler#getNestedElementHandler(String)
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementType) throws VgnException
    {
        if (ChannelSerializer.CHANNELLOCALIZEDDATA_ELEMENT.equals(elementType))
        {
            // A new handler per element keeps the fields of one locale's entry from mixing with
            // another's.
            return new ChannelLocalizedDataHandler(getImportControl());
        }
        return super.getNestedElementHandler(elementType);
    }

    /**
     * @see AsObjectXmlHandler#newInstance()
     */
    public Object newInstance() throws VgnException
    {
        // An export with no localizedData children yields this empty list.
        return new ArrayList<ChannelLocalizedData>();
    }

    /**
     * @see AsObjectXmlHandler#populateInstance(Object)
     */
    public void populateInstance(Object object) throws VgnException
    {
        // Checked before super.populateInstance so a wrong type fails with a clear message instead
        // of a cast error further down.
        if (!(object instanceof ArrayList))
        {
            throw new IllegalArgumentException("Object is not an ArrayList"); //$NON-NLS-1$
        }
        super.populateInstance(object);
        List<ChannelLocalizedData> channelLocalizedDataList = (ArrayList<ChannelLocalizedData>) object;
        if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_ELEMENT))
        {
            // The nested value is an array of inner handlers, one per localizedData element.
            ChannelLocalizedDataHandler[] channelLocalizedDataHandlers = (ChannelLocalizedDataHandler[]) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_ELEMENT);
            int len = channelLocalizedDataHandlers.length;
            for (int i = 0; i < len; i++)
            {
                // Each handler's built object is appended in array order, so the list mirrors the
                // handler sequence.
                channelLocalizedDataList.add((ChannelLocalizedData) channelLocalizedDataHandlers[i].getInstance());
            }
        }
    }

    /**
     * A class to handle the parsing of a single ChannelLocalizedData object in an XML document.
     */
    protected static class ChannelLocalizedDataHandler extends AsObjectXmlHandler
    {
        /**
         * Constructor.
         * 
         * @param control The import control.
         */
        public ChannelLocalizedDataHandler(IImportXMLControl control)
        {
            super(control);
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#isAttributed()
         */
        public boolean isAttributed() throws VgnException
        {
            return true;
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateValueElementNames(java.util.HashSet)
         */
        protected void populateValueElementNames(HashSet elementNames) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            // These are the same constants ChannelSerializer uses when writing each localizedData
            // element, so export and import agree on names only while both keep using them.
            elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_LOCALE_ELEMENT);
            elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT);
            elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_NAME_ELEMENT);
            elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_FURLNAME_ELEMENT);
            elementNames.add(ChannelSerializer.CHANNELLOCALIZEDDATA_DESCRIPTOR_ELEMENT);
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#getValueElementType(java.lang.String)
         */
        public Object getValueElementType(String elementName) throws VgnException
        {
            // Only active is given an explicit type; every other name falls through to the base
            // class, and the Boolean cast in populateInstance relies on this branch.
            if (elementName.equals(ChannelSerializer.CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT))
            {
                return DataType.BOOLEAN;
            }
            return super.getValueElementType(elementName);
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#newInstance()
         */
        public Object newInstance() throws VgnException
        {
            return new ChannelLocalizedData();
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateInstance(java.lang.Object)
         */
        public void populateInstance(Object object) throws VgnException
        {
            // The guard makes a wrong object type fail with IllegalArgumentException before the
            // base class or the cast sees it.
            if (!(object instanceof ChannelLocalizedData))
            {
                throw new IllegalArgumentException(
                    "Object is not a ChannelLocalizedData"); //$NON-NLS-1$
            }
            
            super.populateInstance(object);
            ChannelLocalizedData channelLocalizedData = (ChannelLocalizedData) object;
            if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_LOCALE_ELEMENT))
            {
                String localeId =
                    (String) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_LOCALE_ELEMENT);
                // A null or empty locale string clears the locale instead of building a reference
                // from it; a non-empty id x becomes an AsLocaleRef for x.
                if (localeId != null && localeId.length() > 0)
                {
                    channelLocalizedData.setLocale(new AsLocaleRef(localeId));
                }
                else
                {
                    channelLocalizedData.setLocale(null);
                }
            }
            if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT))
            {
                channelLocalizedData.setActive(
                    ((Boolean) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT)).booleanValue());
            }
            // name, furlName and descriptor are copied as plain strings with no empty-string
            // check, unlike locale.
            if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_NAME_ELEMENT))
            {
                channelLocalizedData.setName(
                    (String) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_NAME_ELEMENT));
            }
            if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_FURLNAME_ELEMENT))
            {
                channelLocalizedData.setFurlName(
                    (String) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_FURLNAME_ELEMENT));
            }
            if (hasElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_DESCRIPTOR_ELEMENT))
            {
                channelLocalizedData.setDescriptorXml(
                    (String) getElementValue(ChannelSerializer.CHANNELLOCALIZEDDATA_DESCRIPTOR_ELEMENT));
            }
        }
    }
}
