package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A class to deserialize ContentChannelAssociation objects from an XML file.
 * 
 *  
 */
public class ContentChannelAssociationHandler extends AsObjectXmlHandler
{
    /**
     * Constructor for ContentChannelAssociationHandler.
     * @param control
     */
    public ContentChannelAssociationHandler(IImportXMLControl control)
    {
        // This reads the referenceId values of a content-to-channel association and turns them
        // into ChannelRef objects.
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
     * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#isValueElementRepeatable(java.lang.String)
     */
    public boolean isValueElementRepeatable(String elementName) throws VgnException
    {
        // Only referenceId may repeat, which is why getElementValue returns a String[] for it
        // below.
        if (elementName.equals("referenceId")) //$NON-NLS-1$
        {
            return true;
        }
        return false;
    }

    /**
     * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateValueElementNames(java.util.HashSet)
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException
    {
        super.populateValueElementNames(elementNames);
        elementNames.add("referenceId"); //$NON-NLS-1$
    }

    /**
     * Return an array of ChannelRef objects for the content object's parent
     * channels.
     * 
     * @return Array of ChannelRef objects for the content object parent channel
     *         references.
     */
    ChannelRef[] getChannelRefs() throws VgnException
    {
        ArrayList channelRefs = new ArrayList();
        if (hasElementValue("referenceId")) //$NON-NLS-1$
        {
            // There is one entry per referenceId element, in document order.
            String[] channelRefIds = (String[]) getElementValue("referenceId"); //$NON-NLS-1$
            for (int i = 0; i < channelRefIds.length; i++)
            {
                String refId = channelRefIds[i];
                // Empty ids are skipped. For example, three referenceId elements, one of them
                // empty, give two ChannelRefs.
                if (refId.length() > 0)
                {
                    ChannelRef channelRef = new ChannelRef(refId);
                    channelRefs.add(channelRef);
                }
            }
        }
        // With no usable referenceId values the result is an empty array, never null.
        ChannelRef[] channelRefsArray = new ChannelRef[channelRefs.size()
                ];
        channelRefs.toArray(channelRefsArray);
        return channelRefsArray;
    }
}
