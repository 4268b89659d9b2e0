/*
 * Writes a channel as a <channel> element for XML export and is the counterpart of ChannelHandler,
 * which reads the same element and attribute names back on import. generateBeginXML opens the
 * element and writes all of its attributes, including a channelType worked out from the channel's
 * site, before startElementContent closes the start tag. generateBodyXML then writes the channel's
 * data fields, followed by its extensible attributes. The element name constants are shared with
 * ChannelHandler, so renaming one changes what both export and import expect.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelData;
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
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Channel Serializer
 */
public class ChannelSerializer extends ExtensibleApplicationObjectSerializer {

    // Channel XML element, attribute and other constants
    public static final String CHANNEL_ELEMENT = "channel";

    /**
     * Holds the parent channel's id string; ChannelHandler wraps it back into a ChannelRef on
     * import.
     */
    public static final String CHANNEL_PARENTCHANNELID_ELEMENT = "parentChannelId";

    /**
     * Exported as an integer element; ChannelHandler declares it DataType.INT, so it is parsed
     * back as an Integer.
     */
    public static final String CHANNEL_ORDERASSIBLING_ELEMENT = "orderAsSibling";

    /**
     * Attribute on <channel> whose value is one of the CHANNEL_TYPE_ constants below;
     * ChannelHandler.getChannelType reads it back on import.
     */
    public static final String CHANNEL_TYPE_ATTRIBUTE = "channelType";

    /**
     * The next four values mark a site's root channels. A channel that matches none of its site's
     * root channel ids is exported as CHANNEL_TYPE_SUBCHANNEL.
     */
    public static final String CHANNEL_TYPE_HOME = "home";

    public static final String CHANNEL_TYPE_UNASSIGNED_CONTENT = "unassignedContent";

    public static final String CHANNEL_TYPE_ARCHIVED_CONTENT = "archivedContent";

    public static final String CHANNEL_TYPE_APPLICATION_ASSETS = "applicationAssets";

    public static final String CHANNEL_TYPE_SUBCHANNEL = "subChannel";

    /**
     * Exported as a boolean element; ChannelHandler declares it DataType.BOOLEAN, so it is parsed
     * back as a Boolean.
     */
    public static final String CHANNEL_ACTIVE_ELEMENT = "active";

    public static final String CHANNEL_PAGEREF_ELEMENT = "pageRef";

    public static final String CHANNEL_WRAPPERSPEC_ELEMENT = "wrapperSpec";

    /**
     * Override to qualify the <channel> element by a 'channelType' attribute.
     *
     * @see com.garderen.as.server.persist.xml.AsObjectSerializer#generateBeginXML
     */
    protected void generateBeginXML(Object obj, XMLFilterWriter tagWriter, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException, IOException {
        Channel channel = (Channel) obj;

        // Every attribute must be written after startElement and before startElementContent,
        // because startElementContent closes the start tag.
        tagWriter.startElement(CHANNEL_ELEMENT);
        generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) obj, tagWriter);
        generateVCMAttributes((ExtensibleApplicationObject) obj, tagWriter);

        // Defaults to a sub channel unless the channel is one of its site's root channels
        String channelType = CHANNEL_TYPE_SUBCHANNEL;
        ChannelRef chanRef = new ChannelRef(channel);
        // When no site is found for the channel, it stays a subChannel. Otherwise its ref is
        // compared with each root channel id in turn, and the first match wins. For example, a
        // channel whose ref equals the site's archived content channel id is exported as
        // archivedContent.
        Site site = Site.findByChannel(chanRef);
        if (site != null) {
            SiteBaseData siteBase = (SiteBaseData) site.getBaseData();
            if (chanRef.equals(siteBase.getHomeChannelId())) {
                channelType = CHANNEL_TYPE_HOME;
            } else if (chanRef.equals(siteBase.getUnassignedContentChannelId())) {
                channelType = CHANNEL_TYPE_UNASSIGNED_CONTENT;
            } else if (chanRef.equals(siteBase.getArchivedContentChannelId())) {
                channelType = CHANNEL_TYPE_ARCHIVED_CONTENT;
            } else if (chanRef.equals(siteBase.getApplicationAssetsChannelId())) {
                channelType = CHANNEL_TYPE_APPLICATION_ASSETS;
            }
        }
        tagWriter.writeAttribute(CHANNEL_TYPE_ATTRIBUTE, channelType);

        // Scheduling attributes are written only when the export control asks for them.
        if (exportControl.getProcessSchedulingDates()) {
            generateSchedulingDatesAttributes(channel, tagWriter);
        }

        tagWriter.startElementContent();
    }

    /**
     * @see com.garderen.as.server.persist.xml.AsObjectSerializer#generateSchedulingDatesAttributes
     */
    protected void generateSchedulingDatesAttributes(ManagedObject managedObject,
                                                     XMLFilterWriter xmlWriter)
            throws IOException {
        //Generate PUBLISH DATE attribute
        Date publishDate = managedObject.getPublishDate();
        // Channels export only the publish date, formatted as ISO 8601. When the date is null,
        // tempStr stays null and is passed to writeAttribute unchanged.
        String tempStr = null;
        if (publishDate != null) {
            tempStr = ISO8601Format().format(publishDate);
        }
        xmlWriter.writeAttribute("publishDate", tempStr);
    }

    /**
     * Core content for a Channel (<channel>)
     */
    protected void generateBodyXML(Object obj, XMLFilterWriter tagWriter, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException, IOException {

        // Every field is read first from the channel's ChannelData, and the elements are then
        // written in a fixed order.
        Channel channel = (Channel) obj;
        ChannelData channelData = (ChannelData) channel.getData();

        String name = channelData.getName();
        String description = channelData.getDescription();
        ChannelRef parentChannelId = channelData.getParentChannelRef();
        // active and orderAsSibling are primitives, so their elements are always written.
        // Description, parent channel, page ref and wrapper spec are each skipped when null.
        boolean active = channelData.getActive();
        String pageRef = channelData.getPageRef();
        int orderAsSibling = channelData.getOrderAsSibling();
        String wrapperSpec = channelData.getWrapperSpec();

        // Generate NAME element and content
        createElement("name", name, false, tagWriter);

        // Generate DESCRIPTION element and content
        if (description != null) {
            createElement("description", description, true, tagWriter);
        }

        // Generate PARENT CHANNEL ID element 
        if (parentChannelId != null) {
            // Only the id string of the parent ref is exported, and ChannelHandler rebuilds the
            // ref from that string.
            createElement(CHANNEL_PARENTCHANNELID_ELEMENT, parentChannelId.getId(), false, tagWriter);
        }

        // Generate ACTIVE boolean element.
        createElement(CHANNEL_ACTIVE_ELEMENT, active, tagWriter);

        // Generate PAGEREF element
        if (pageRef != null) {
            createElement(CHANNEL_PAGEREF_ELEMENT, pageRef, false, tagWriter);
        }

        // OrderAsSibling integer element
        createElement(CHANNEL_ORDERASSIBLING_ELEMENT, orderAsSibling, tagWriter);

        // WrapperSpec element
        if (wrapperSpec != null) {
            createElement(CHANNEL_WRAPPERSPEC_ELEMENT, wrapperSpec, true, tagWriter);
        }

        // Generate remaining ExtensibleApplicationObject data
        generateAttributedObjectAttributeXML(channel, tagWriter);
    }
}
