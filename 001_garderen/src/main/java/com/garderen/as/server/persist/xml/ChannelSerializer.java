/*
 * Writes a Channel as a channel XML element and defines the element and attribute names that the
 * channel import handlers read back. generateBeginXML opens the element and writes its attributes,
 * including a channelType derived from the site the channel belongs to, then starts the content.
 * generateBodyXML writes the channel's data as child elements in a fixed order, ending with the
 * localized-data entries and inactive format associations. Both list sections are always written,
 * even when empty. Each entry becomes its own nested element, so the matching handlers can rebuild
 * one object per entry.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.SiteBaseData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.DateUtil;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.util.Date;

/**
 * An object serializer for a Channel
 */
public class ChannelSerializer extends ExtensibleApplicationObjectSerializer
{
    // CHECKSTYLE IGNORE THIS LINE

    public static final String CHANNEL_ELEMENT = "channel"; //$NON-NLS-1$
    /**
     * Channel-level child element names; the import handlers in this package refer to these
     * constants rather than literal strings.
     */
    public static final String CHANNEL_PARENTCHANNELID_ELEMENT = "parentChannelId"; //$NON-NLS-1$
    public static final String CHANNEL_ORDERASSIBLING_ELEMENT = "orderAsSibling"; //$NON-NLS-1$
    /**
     * The channelType attribute name and its five possible values; generateBeginXML picks exactly
     * one per channel.
     */
    public static final String CHANNEL_TYPE_ATTRIBUTE = "channelType"; //$NON-NLS-1$
    public static final String CHANNEL_TYPE_HOME = "home"; //$NON-NLS-1$
    public static final String CHANNEL_TYPE_UNASSIGNED_CONTENT = "unassignedContent"; //$NON-NLS-1$
    public static final String CHANNEL_TYPE_ARCHIVED_CONTENT = "archivedContent"; //$NON-NLS-1$
    public static final String CHANNEL_TYPE_APPLICATION_ASSETS = "applicationAssets"; //$NON-NLS-1$
    public static final String CHANNEL_TYPE_SUBCHANNEL = "subChannel"; //$NON-NLS-1$
    public static final String CHANNEL_ACTIVE_ELEMENT = "active"; //$NON-NLS-1$
    public static final String CHANNEL_PAGEREF_ELEMENT = "pageRef"; //$NON-NLS-1$
    public static final String CHANNEL_WRAPPERSPEC_ELEMENT = "wrapperSpec"; //$NON-NLS-1$
    public static final String CHANNEL_DESCRIPTOR_ELEMENT = "descriptor"; //$NON-NLS-1$

    /**
     * Names inside the localizedDataEntries section. active and descriptor share their strings
     * with the channel-level constants, so which meaning applies depends on whether the element
     * sits inside a localizedData element.
     */
    public static final String CHANNELLOCALIZEDDATA_ENTRIES_ELEMENT = "localizedDataEntries"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_ELEMENT = "localizedData"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_LOCALE_ELEMENT = "locale"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT = "active"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_NAME_ELEMENT = "name"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_FURLNAME_ELEMENT = "furlName"; //$NON-NLS-1$
    public static final String CHANNELLOCALIZEDDATA_DESCRIPTOR_ELEMENT = "descriptor"; //$NON-NLS-1$

    /**
     * Both flags are written on every export, whatever their value.
     */
    public static final String CHANNEL_HIDE_MISSING_LOCALES_ELEMENT = "hideMissingLocales";
    public static final String CHANNEL_HIDE_MISSING_FORMATS_ELEMENT = "hideMissingFormats";

    /**
     * The wrapper, per-entry and formatId names for inactive format associations, shared with
     * ChannelInactiveFormatAssociationsHandler.
     */
    public static final String CHANNEL_INACTIVE_FORMAT_ASSOCIATIONS_ELEMENT = "inactiveFormatAssociations";
    public static final String CHANNEL_INACTIVE_FORMATDATA_ELEMENT = "inactiveFormatAssocData";
    public static final String CHANNEL_INACTIVE_FORMATDATA_FORMATID_ELEMENT = "formatId";
    // CHECKSTYLE ENFORCE THIS LINE

    /**
     * @see com.garderen.as.server.persist.xml.ExtensibleApplicationObjectSerializer#generateBeginXML(java.lang.Object, com.garderen.util.XMLFilterWriter,
     *      com.garderen.as.client.javabean.IExportXMLControl)
     */
    protected void generateBeginXML(
        Object object,
        XMLFilterWriter write,
        IExportXMLControl control)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        // The cast assumes callers pass only Channel objects; any other type throws
        // ClassCastException here.
        Channel channel = (Channel) object;
        // Every attribute below is written after startElement and before the startElementContent
        // call that ends this method; new attributes belong in that span.
        write.startElement(CHANNEL_ELEMENT);
        generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) object, write);

        // generate VCM attributes
        generateVCMAttributes((ExtensibleApplicationObject) object, write);

        // create attribute to identify channel type
        String channelType = CHANNEL_TYPE_SUBCHANNEL;

        // get the site object and determine which channel it is
        // if it is not part of a site it is a sub channel
        // channel ref is generated from channel object
        ChannelRef chanRef = new ChannelRef(channel);
        // A channel that belongs to no site is exported as a subChannel.
        Site site = Site.findByChannel(chanRef);
        if (site != null)
        {
            SiteBaseData siteBase = (SiteBaseData) site.getBaseData();

            // The checks run in order: home, unassigned, archived, application assets. A channel
            // in a site that matches none of these ids keeps subChannel. Example: a channel equal
            // to the site's archived-content channel id gets archivedContent.
            if (chanRef.equals(siteBase.getHomeChannelId()))
            {
                channelType = CHANNEL_TYPE_HOME;
            }
            else if (chanRef.equals(siteBase.getUnassignedContentChannelId()))
            {
                channelType = CHANNEL_TYPE_UNASSIGNED_CONTENT;
            }
            else if (chanRef.equals(siteBase.getArchivedContentChannelId()))
            {
                channelType = CHANNEL_TYPE_ARCHIVED_CONTENT;
            }
            else if (chanRef.equals(siteBase.getApplicationAssetsChannelId()))
            {
                channelType = CHANNEL_TYPE_APPLICATION_ASSETS;
            }
        }
        // create the channel type attribute
        write.writeAttribute(CHANNEL_TYPE_ATTRIBUTE, channelType);

        // Scheduling dates are written only when the export control asks for them.
        if (control.getProcessSchedulingDates())
        {
            this.generateSchedulingDatesAttributes(channel, write);
        }

        // The channel element is left open here, so the body's children can be written inside it.
        write.startElementContent();
    }

    /**
     * Generate the scheduling dates attributes of the xml element
     * 
     * @param object An instance of a ManagedObject to be written out to the XML file
     * @param write The XMLFilterWriter is used to generate the xml
     * @throws IOException when a file io exception is encountered
     */
    protected void generateSchedulingDatesAttributes(ManagedObject object, XMLFilterWriter write) throws IOException
    {
        // When the channel has no publish date, formattedDate stays null and the attribute is
        // still written with that null.
        String formattedDate = null;
        Date publishDate = object.getPublishDate();
        if (publishDate != null)
        {
            formattedDate = DateUtil.getISO8601Format().format(publishDate);
        }
        write.writeAttribute("publishDate", formattedDate); //$NON-NLS-1$
    }
 
    /**
     * @see com.garderen.as.server.persist.xml.ExtensibleApplicationObjectSerializer#generateBodyXML(java.lang.Object, com.garderen.util.XMLFilterWriter,
     *      com.garderen.as.client.javabean.IExportXMLControl)
     */
    protected void generateBodyXML(
        Object object,
        XMLFilterWriter write,
        IExportXMLControl control)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        Channel channel = (Channel) object;
        // All values are read once from the channel's data object, before any body XML is written.
        ChannelData channelData = channel.getData();

        String name = channelData.getName();
        String description = channelData.getDescription();
        ChannelRef parentChannelId = channelData.getParentChannelRef();
        boolean active = channelData.getActive();
        String pageRef = channelData.getPageRef();
        int orderAsSibling = channelData.getOrderAsSibling();
        String wrapperSpec = channelData.getWrapperSpec();
        boolean hideMissingLocales = channelData.getHideMissingLocales();
        boolean hideMissingFormats = channelData.getHideMissingFormats();
        String descriptor = channelData.getDescriptorXml();

        // write out element values
        createElement("name", name, false, write); //$NON-NLS-1$

        // description, parentChannelId, pageRef and wrapperSpec are omitted when null, while name
        // and descriptor are always written. The boolean argument to createElement is true only
        // for description, wrapperSpec and descriptor.
        if (description != null)
        {
            createElement("description", description, true, write); //$NON-NLS-1$
        }
        if (parentChannelId != null)
        {
            // Only the id string of the parent reference is exported.
            createElement(CHANNEL_PARENTCHANNELID_ELEMENT, parentChannelId.getId(), false, write);
        }

        // Booleans and the sibling order use the non-string createElement overloads and are
        // written on every export.
        createElement(CHANNEL_ACTIVE_ELEMENT, active, write);

        if (pageRef != null)
        {
            createElement(CHANNEL_PAGEREF_ELEMENT, pageRef, false, write);
        }

        createElement(CHANNEL_ORDERASSIBLING_ELEMENT, orderAsSibling, write);

        if (wrapperSpec != null)
        {
            createElement(CHANNEL_WRAPPERSPEC_ELEMENT, wrapperSpec, true, write);
        }

        createElement(CHANNEL_HIDE_MISSING_LOCALES_ELEMENT, hideMissingLocales, write);

        createElement(CHANNEL_HIDE_MISSING_FORMATS_ELEMENT, hideMissingFormats, write);

        // The remaining calls fix the order of the last children: furl, descriptor, targeting
        // rule, object attributes, localized data entries, then inactive format associations.
        generateFurlElement(channel, write);

        createElement(CHANNEL_DESCRIPTOR_ELEMENT, descriptor, true, write);

        generateTargetingRuleElement(channel, write);

        generateAttributedObjectAttributeXML(channel, write);
        
        generateChannelLocalizedDataEntriesXML(channel, write);
        
        generateChannelInactiveFormatAssociationsXML(channel, write);        
    }
    
    /**
     * Generate the ChannelLocalizedData objects for an XML file.
     * 
     * @param channel The channel object being exported.
     * @param write The writer to write to.
     */
    private void generateChannelLocalizedDataEntriesXML(Channel channel, XMLFilterWriter write)
        throws IOException
    {
        // start the "localizedDataEntries" element
        write.startElement(CHANNELLOCALIZEDDATA_ENTRIES_ELEMENT);
        // The wrapper is written even when the channel has no localized data, producing an empty
        // localizedDataEntries element that the import side turns into an empty list.
        write.startElementContent();
        
        // get localizedData entries and dump them out
        ChannelLocalizedData[] channelLocalizedData = 
            channel.getData().getLocalizedData();
        int len = channelLocalizedData.length;
        
        for (int i = 0; i < len; i++)
        {
	        ChannelLocalizedData data = channelLocalizedData[i];
	        // ChannelLocalizedDataEntriesHandler later wraps this locale id string in an
	        // AsLocaleRef; an empty id would come back as a null locale.
	        String localeId = data.getLocale().getId();
	        boolean active = data.getActive();
	        String name = data.getName();
	        String furlName = data.getFurlName();
	        String descriptor = data.getDescriptorXml();
	        
	        // start the "localizedData" element
	        write.startElement(CHANNELLOCALIZEDDATA_ELEMENT);
	        write.startElementContent();
            
            // Child order within each entry is locale, active, name, furlName, descriptor; only
            // descriptor uses the true flag.
            createElement(CHANNELLOCALIZEDDATA_LOCALE_ELEMENT, localeId, false, write);
            createElement(CHANNELLOCALIZEDDATA_ACTIVE_ELEMENT, active, write);
            createElement(CHANNELLOCALIZEDDATA_NAME_ELEMENT, name, false, write);
            createElement(CHANNELLOCALIZEDDATA_FURLNAME_ELEMENT, furlName, false, write);
            createElement(CHANNELLOCALIZEDDATA_DESCRIPTOR_ELEMENT, descriptor, true, write);
            
	        // end the "localizedData" element
	        write.endElement();
        }
        
        // end the "localizedDataEntries" element
        write.endElement();    
    }
    
    /**
     * Generate the inactive format associations for a channel.
     * 
     * @param channel  The channel object being exported.
     * @param write The writer to write to.
     */
    private void generateChannelInactiveFormatAssociationsXML(Channel channel, XMLFilterWriter write)
        throws IOException    
    {
        // start "inactiveFormatAssociations" element
        write.startElement(CHANNEL_INACTIVE_FORMAT_ASSOCIATIONS_ELEMENT);
        // Like the localized section, this wrapper is always present, possibly with no entries
        // inside.
        write.startElementContent();
        
        ChannelInactiveFormatAssocData[] channelInactiveFormatData =
            channel.getData().getInactiveFormatData();
        int len = channelInactiveFormatData.length;
        
        for (int i = 0; i < len; i++)
        {
            ChannelInactiveFormatAssocData formatData = channelInactiveFormatData[i];
            // The exported value is the source system's format id; on import it is replaced by the
            // id of a same-named format when the target has one.
            String formatIdStr = formatData.getFormatId().getId();
        
            // start "inactiveFormatAssocData" element
            write.startElement(CHANNEL_INACTIVE_FORMATDATA_ELEMENT);
            write.startElementContent();
            
            createElement(CHANNEL_INACTIVE_FORMATDATA_FORMATID_ELEMENT, formatIdStr, false, write);
            
            // end "inactiveFormatAssocData" element
            write.endElement();
        }
        // end "inactiveFormatAssociations" element
        write.endElement();        
    }
}
