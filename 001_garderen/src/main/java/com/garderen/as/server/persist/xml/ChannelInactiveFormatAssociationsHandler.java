/*
 * Reads an exported list of inactive presentation-format associations back into objects. The outer
 * handler registers the inactiveFormatAssocData element as nested and gives each occurrence its
 * own inner handler. After parsing, it copies each inner handler's built object into the ArrayList
 * that its newInstance created. The inner handler builds one ChannelInactiveFormatAssocData per
 * element. It rewrites that object's formatId to point at the same-named format on the importing
 * system when one exists, and keeps the exported id otherwise.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChannelInactiveFormatAssociationsHandler extends AsObjectXmlHandler
{
    /**
     * Constructor.
     * 
     * @param control XML import control for import
     */
    public ChannelInactiveFormatAssociationsHandler(IImportXMLControl control)
    {
        super(control);
    }

    /**
     * @see AsObjectXmlHandler#populateNestedElementNames(HashSet)
     */
    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        // Calling super first keeps any names the base class registers; the added name is the one
        // getNestedElementHandler below answers for.
        super.populateNestedElementNames(elementNames);

        elementNames.add(ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_ELEMENT);
    }

    /**
     * @see AsObjectXmlHandler#getNestedElementHandler(String)
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementType) throws VgnException
    {
        if (ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_ELEMENT.equals(elementType))
        {
            // Each nested element gets its own handler instance sharing this handler's import
            // control, so every parsed association is built separately.
            return new ChannelInactiveFormatAssocDataHandler(this.getImportControl());
        }

        return super.getNestedElementHandler(elementType);
    }

    /**
     * @see AsObjectXmlHandler#newInstance()
     */
    public Object newInstance() throws VgnException
    {
        // The list starts empty and stays empty when the export had no inactiveFormatAssocData
        // children.
        return new ArrayList<ChannelInactiveFormatAssocData>();
    }

    /**
     * @see AsObjectXmlHandler#populateInstance(Object)
     */
    public void populateInstance(Object object) throws VgnException
    {
        // Rejects anything but an ArrayList before the base class sees it, so the unchecked cast
        // below cannot fail on a wrong type.
        if (!(object instanceof ArrayList))
        {
            throw new IllegalArgumentException("Object is not an ArrayList"); //$NON-NLS-1$
        }

        super.populateInstance(object);

        List<ChannelInactiveFormatAssocData> inactiveFormatAssocData = 
            (ArrayList<ChannelInactiveFormatAssocData>) object;

        if (hasElementValue(ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_ELEMENT))
        {
            // The value of a nested element is read as an array of the inner handlers, one per
            // occurrence, as the cast assumes.
            ChannelInactiveFormatAssocDataHandler[] channelInactiveFormatDataHandlers = 
                
                (ChannelInactiveFormatAssocDataHandler[]) 
                getElementValue(ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_ELEMENT);
            int len = channelInactiveFormatDataHandlers.length;

            for (int i = 0; i < len; i++)
            {
                // List order follows the order of the handler array; each entry is the object
                // built by that handler.
                inactiveFormatAssocData.add(
                    (ChannelInactiveFormatAssocData) channelInactiveFormatDataHandlers[i].getInstance());
            }
        }
    }

    /**
     * Handler for parsing ChannelInactiveFormatAssocData information from an XML file.
     *  
     */
    protected static class ChannelInactiveFormatAssocDataHandler extends AsObjectXmlHandler
    {
        /**
         * Constructor
         * @param control XML import control for import
         */
        public ChannelInactiveFormatAssocDataHandler(IImportXMLControl control)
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
            // formatId is the only value element this handler adds; it is the constant
            // ChannelSerializer uses when writing each association.
            elementNames.add(ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_FORMATID_ELEMENT);
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#newInstance()
         */
        public Object newInstance() throws VgnException
        {
            return new ChannelInactiveFormatAssocData();
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateInstance(java.lang.Object)
         */
        public void populateInstance(Object object) throws VgnException
        {
            // Same type guard as the outer handler: the cast below is only reached for a
            // ChannelInactiveFormatAssocData.
            if (!(object instanceof ChannelInactiveFormatAssocData))
            {
                throw new IllegalArgumentException(
                    "Object is not a ChannelInactiveFormatAssocData"); //$NON-NLS-1$
            }
            
            super.populateInstance(object);
            ChannelInactiveFormatAssocData channelInactiveFormatData = 
                (ChannelInactiveFormatAssocData) object;

            if (hasElementValue(ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_FORMATID_ELEMENT))
            {
                // replace formatId with the id of the presentation format with the same name on the target.
                // 1. get format name from its id
                // 2. get format object matching the name on the target
                // 3. set the format id of the new object as format id for the inactive format assoc data obj.
                // 4. If there is no object with given name on target, keep the original format id.
                String formatId = (String) getElementValue(
                    ChannelSerializer.CHANNEL_INACTIVE_FORMATDATA_FORMATID_ELEMENT);
            
                // Example: an exported formatId A whose name resolves to Mobile;
                // findByNameIgnoreCase finds a target format named mobile with id B, so B is
                // stored. If the name lookup gives null, or no format matches, formatId stays A.
                String formatName = PresentationFormat.getFormatNameFromId(formatId);
                if (formatName != null)
                {
                    IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
                    if (plist.size() > 0)
                    {
                        // With several case-insensitive matches, the first element of the paging
                        // list wins.
                        PresentationFormat existingFormat = (PresentationFormat) plist.get(0);
                        formatId = existingFormat.getContentManagementId().getId();
                    }
                }

                // The reference is set only when a formatId element was present; otherwise the
                // object keeps whatever newInstance gave it.
                channelInactiveFormatData.setFormatId(new ManagedObjectVCMRef(formatId));
            }
        }
    }
}
