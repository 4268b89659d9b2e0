/*
 * Writes a Site and its dependent data as XML for export. The output is one site element whose
 * children are read back by import handlers such as SiteSegmentProfileAssociationsHandler,
 * SiteStageAssociationHandler and SiteUrlDataEntriesHandler, which match children by the
 * element-name constants declared here. generateBeginXML opens the site element and writes its
 * attributes, leaving it open. generateBodyXML then writes the simple fields, the
 * attributed-object attributes, the channels of an existing site and the repeated association
 * groups through private helpers. Each private helper that calls startElement closes it with
 * endElement, so the writer's nesting stays balanced.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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
import java.util.List;

/**
 * This class is used to export a Site.
 * 
 */
public class SiteSerializer extends ExtensibleApplicationObjectSerializer
{

    /**
     * Root element name. Several of the child names below share a value ("descriptor", "active",
     * "default", "id"), as does the literal "name" used in generateBodyXML, so a reader tells them
     * apart only by the parent element they appear under.
     */
    public static final String SITE_ELEMENT = "site";

    public static final String SITE_TEMPLATE_ELEMENT = "template";

    public static final String SITE_SITEURL_ELEMENT = "siteURL";

    public static final String SITE_APPINSTANCENAME_ELEMENT = "appInstanceName";

    public static final String SITE_TTL_ELEMENT = "ttl";

    public static final String SITE_STALE_PAGE_POLICY_ELEMENT = "stalePagePolicy";

    public static final String SITE_DEFAULT_TEMPLATE_ELEMENT = "defaultTemplate";

    public static final String SITE_DEFAULT_THEME_ELEMENT = "defaultTheme";

    public static final String SITE_DEFAULT_LAYOUT_ELEMENT = "defaultLayout";
    
    public static final String SITE_THUMBNAIL_ELEMENT = "thumbnail";

    public static final String SITE_WORKFLOWDEPLOYID_ELEMENT = "workflowDeployId";

    public static final String SITE_UNDERCONSTRUCTION_ELEMENT = "underConstruction";

    public static final String SITE_TEMPLATESPEC_ELEMENT = "templateSpec";

    public static final String SITE_WRAPPERSPEC_ELEMENT = "wrapperSpec";

    public static final String SITE_DESCRIPTOR_ELEMENT = "descriptor";

    /**
     * Written once per stage association directly under the site element, with no wrapping list
     * element; the stage name and ordering are its children.
     */
    public static final String SITESTAGEASSOCIATION_ELEMENT = "stageAssociation";

    public static final String SITESTAGEASSOCIATION_STAGENAME_ELEMENT = "stageName";

    /**
     * Accepted by SiteStageAssociationHandler on import; generateSiteStageAssociationXML emits
     * only the stage name and ordering children.
     */
    public static final String SITESTAGEASSOCIATION_DEPLOYMENTGROUPNAME_ELEMENT = "deploymentGroupName";

    public static final String SITESTAGEASSOCIATION_ORDERING_ELEMENT = "ordering";

    /**
     * Wrapper element; each localizedData entry is nested inside it.
     */
    public static final String SITELOCALIZEDDATA_ENTRIES_ELEMENT = "localizedDataEntries";

    public static final String SITELOCALIZEDDATA_ELEMENT = "localizedData";

    public static final String SITELOCALIZEDDATA_LOCALE_ELEMENT = "locale";
    
    public static final String SITELOCALIZEDDATA_ACTIVE_ELEMENT = "active";

    public static final String SITELOCALIZEDDATA_REQUIRED_ELEMENT = "required";

    public static final String SITELOCALIZEDDATA_DEFAULT_ELEMENT = "default";

    public static final String SITELOCALIZEDDATA_NAME_ELEMENT = "name";

    public static final String SITELOCALIZEDDATA_FURLNAME_ELEMENT = "furlName";

    public static final String SITELOCALIZEDDATA_DESCRIPTOR_ELEMENT = "descriptor";

    public static final String SITE_MGMT_URLSCHEME_ELEMENT="mgmtUrlScheme";

    public static final String SITE_DELIVERY_URLSCHEME_ELEMENT="deliveryUrlScheme";

    /**
     * Wrapper for the siteFormatAssocData entries, each carrying formatId, active and default
     * children.
     */
    public static final String SITEFORMAT_ASSOCIATIONS_ELEMENT = "siteFormatAssociations";

    public static final String SITEFORMATDATA_ELEMENT = "siteFormatAssocData";

    public static final String SITEFORMATDATA_FORMATID_ELEMENT = "formatId";

    public static final String SITEFORMATDATA_ACTIVE_ELEMENT = "active";

    public static final String SITEFORMATDATA_DEFAULT_ELEMENT = "default";

	/**
	 * SiteSegmentProfileAssociationsHandler reads these names back. It builds a list of
	 * SiteSegmentProfileAssocData with one element per segmentProfileAssocData child, taking its
	 * segmentProfileId.
	 */
	public static final String SEGMENTPROFILE_ASSOCIATIONS_ELEMENT = "segmentProfileAssociations";

	public static final String SEGMENTPROFILE_DATA_ELEMENT = "segmentProfileAssocData";

	public static final String SEGMENTPROFILE_SEGMENTPROFILEID_ELEMENT = "segmentProfileId";

    public static final String RESPONSIVE_OPTIONS_ELEMENT="responsiveOptions";

    public static final String REGION_RESPONSIVE_OPTIONS_ELEMENT="regionResponsiveOptions";

    /**
     * SiteUrlDataEntriesHandler matches these names on import, turning the id value back into an
     * AppObjectId.
     */
    public static final String SITE_URL_DATA_ENTRIES_ELEMENT = "siteUrlDataEntries";

    public static final String SITE_URL_DATA_ELEMENT = "siteUrlData";

    public static final String SITE_URL_DATA_ID_ELEMENT = "id";

    public static final String SITE_URL_DATA_URL_ELEMENT = "url";

    public static final String SITE_URL_DATA_DISPLAY_NAME_ELEMENT = "displayName";

    /**
     * Provider entry names; the id element shares its value with SITE_URL_DATA_ID_ELEMENT and is
     * distinguished only by its siteProviderData parent.
     */
    public static final String SITE_PROVIDER_DATA_ENTRIES_ELEMENT = "siteProviderDataEntries";

    public static final String SITE_PROVIDER_DATA_ELEMENT = "siteProviderData";

    public static final String SITE_PROVIDER_DATA_ID_ELEMENT = "id";

    public static final String SITE_PROVIDER_DATA_PROVIDER_NAME_ELEMENT = "providerName";
    
    

    /**
     * default constructor
     */
    public SiteSerializer()
    {
    	super();
    }

    /**
     * Export the opening element of a site.
     * 
     * @param object the Site.
     * 
     * @param writer XMLFilterWriter the writer.
     * 
     * @param control the export XML control object.
     * 
     * @throws ApplicationException the ApplicationException object.
     * 
     * @throws AuthorizationException the AuthorizationExeption.
     * 
     * @throws ValidationException the ValidationException.
     * 
     * @throws IOException the IOException.
     */
    @Override
    protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl control)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
    	// The extensible-object and VCM attributes are written between startElement and
    	// startElementContent. This is the same attribute-then-content order
    	// generateSiteStageAssociationXML uses for mgmtId. The site element is left open so
    	// generateBodyXML can add children.
    	writer.startElement(SITE_ELEMENT);
    	generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject)object, writer);
        generateVCMAttributes((ExtensibleApplicationObject)object, writer);
    	writer.startElementContent();
    }

    /**
     * Writes the children of the open site element in a fixed order: the scalar fields, then the
     * attributed-object attributes, then the channels (for an existing site only), and finally the
     * association groups.
     */
    @Override
    protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl control)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
    	// The object must be a Site; any other type fails this cast with ClassCastException. Every
    	// value below is read from the one SiteData before any element is written.
    	Site site = (Site)object;
        SiteData siteData = site.getData();
		String name = siteData.getName();
        String description =siteData.getDescription();
        ChannelRef homeChannelId = siteData.getHomeChannelId();
        ChannelRef applicationAssetsChannelId = siteData.getApplicationAssetsChannelId();
        ChannelRef archivedContentChannelId = siteData.getArchivedContentChannelId();
        ChannelRef unassignedContentChannelId = siteData.getUnassignedContentChannelId();
        boolean template = siteData.getTemplate();
        String siteURL = siteData.getSiteUrl();
        VCMGUID workflowDeployId = siteData.getWfDeployId();
        String siteAppInstanceName = siteData.getAppInstanceName();
        String ttl = siteData.getTtl();
        String stalePagePolicy = siteData.getStalePagePolicy();
        boolean underConstruction = siteData.isUnderConstruction();
        String templateSpec = siteData.getTemplateSpec();
        ManagedObjectVCMRef defaultTemplate = siteData.getDefaultTemplate();
        ManagedObjectVCMRef defaultTheme = siteData.getDefaultTheme();
        ManagedObjectVCMRef defaultLayout = siteData.getDefaultLayout();
        ManagedObjectVCMRef thumbnail = siteData.getThumbnail();
        String wrapperSpec = siteData.getWrapperSpec();
        ManagedObjectVCMRef mgmtUrlScheme= siteData.getMgmtUrlScheme();
        ManagedObjectVCMRef deliveryUrlScheme= siteData.getDeliveryUrlScheme();
        String descriptor = siteData.getDescriptorXml();
        ManagedObjectVCMRef responsiveOptions= siteData.getResponsiveOptions();
        ManagedObjectVCMRef regionResponsiveOptions= siteData.getRegionResponsiveOptions();

        // write name
        createElement("name", name, false, writer);

        // write description
        if (description != null)
        {
        	createElement("description", description, true, writer);
        }

        // write template
        createElement(SITE_TEMPLATE_ELEMENT,template,writer);

        //write siteURL
        createElement(SITE_SITEURL_ELEMENT,siteURL,false,writer);

        //write the application instance
        if(siteAppInstanceName!=null)
        {
            // appInstanceName is written only when present, whereas ttl below is passed on even
            // when null, leaving its handling to createElement.
            createElement(SITE_APPINSTANCENAME_ELEMENT,siteAppInstanceName,true,writer);
        }

        //ttl element
        createElement(SITE_TTL_ELEMENT,ttl,true,writer);

        //stale page policy
        if(stalePagePolicy!=null)
        {
        	// The stored policy string becomes a boolean element. "1" writes true, any other
        	// non-null value such as "0" writes false, and a null policy writes no element; the
        	// null check guards the equals call.
        	createElement(SITE_STALE_PAGE_POLICY_ELEMENT,stalePagePolicy.equals("1"),writer);
        }

        //workflowDeployId
        if(workflowDeployId!=null)
        {
            // Only the id string of the GUID is exported.
            createElement(SITE_WORKFLOWDEPLOYID_ELEMENT, workflowDeployId.getId(), false, writer);
        }


        //underconstruction
        createElement(SITE_UNDERCONSTRUCTION_ELEMENT,underConstruction,writer);

        //templateSpec
        if(templateSpec!=null)
        {
        	createElement(SITE_TEMPLATESPEC_ELEMENT,templateSpec,true,writer);
        }

        //defaultTemplate
        if(defaultTemplate!=null)
        {
        	// Each managed-object reference is exported as its id string and skipped when the
        	// reference is null. The import side can rebuild a ManagedObjectVCMRef from such a
        	// string, as SiteSegmentProfileAssociationsHandler does for segment profile ids.
        	createElement(SITE_DEFAULT_TEMPLATE_ELEMENT,defaultTemplate.getId(),false,writer);
        }

        //defaultTheme
        if(defaultTheme!=null)
        {
        	createElement(SITE_DEFAULT_THEME_ELEMENT,defaultTheme.getId(),false,writer);
        }

        //defaultLayout
        if(defaultLayout!=null)
        {
        	createElement(SITE_DEFAULT_LAYOUT_ELEMENT,defaultLayout.getId(),false,writer);
        }

        
        //thumbnail
        if(thumbnail!=null)
        {
        	createElement(SITE_THUMBNAIL_ELEMENT,thumbnail.getId(),false,writer);
        }
        
        //wrapperSpec 
        if(wrapperSpec!=null)
        {
        	createElement(SITE_WRAPPERSPEC_ELEMENT,wrapperSpec,true,writer);
        }		
        
		// Inherited helper; its output lands between wrapperSpec and the URL scheme elements.
		generateFurlElement(site, writer);
		
        // Unlike the references above, a null scheme is not skipped: createElement is still
        // called, with a null value.
        createElement(SITE_MGMT_URLSCHEME_ELEMENT, mgmtUrlScheme == null ? null : mgmtUrlScheme.getId(), false, writer);

        createElement(SITE_DELIVERY_URLSCHEME_ELEMENT, deliveryUrlScheme==null ? null : deliveryUrlScheme.getId(), false, writer);
	
        // write descriptor
        createElement(SITE_DESCRIPTOR_ELEMENT, descriptor, true, writer);
        
        createElement(RESPONSIVE_OPTIONS_ELEMENT,responsiveOptions==null? null:responsiveOptions.getId(), false, writer);
        
        createElement(REGION_RESPONSIVE_OPTIONS_ELEMENT, regionResponsiveOptions==null? null:regionResponsiveOptions.getId(), false, writer);
        
        // do serialization of attribute objects
        generateAttributedObjectAttributeXML(site, writer);
        
        // Channels are exported only for a site that already exists; a new site is serialized
        // without them. For each non-null channel reference, the channel serializer writes its
        // output into the still-open site element, in the order home, application assets,
        // archived, unassigned.
        if (!site.isNew()) {
            //persist channels
            if (homeChannelId != null) 
            {
            	getChannelContent(homeChannelId, writer, control);
            }        
            if (applicationAssetsChannelId != null) 
            {
            	getChannelContent(applicationAssetsChannelId, writer, control);
            }        
            if (archivedContentChannelId!= null) 
            {
            	getChannelContent(archivedContentChannelId, writer, control);
            }        
            if (unassignedContentChannelId!= null) 
            {
            	getChannelContent(unassignedContentChannelId, writer, control);
            }        
        }

        // write stage associations
        generateSiteStageAssociationXML(site, writer);

        //write localizedDataEntries
        generateSiteLocalizedDataEntriesXML(site, writer);

        generateSiteFormatAssociationsXML(site, writer);
        
        // Segment profile associations depend on the export control flag. When the flag is false,
        // no segmentProfileAssociations element is written at all, not even an empty wrapper. The
        // format, URL and provider wrappers are always written.
        if(control.getProcessSiteSegmentProfiles()){
        	generateSegmentProfileAssociationsXML(site, writer);
        }
        generateSiteUrlDataXML(site, writer);
        generateSiteProviderDataXML(site, writer);
    }

    /**
     * 
     * This method is used to serialize the channel data and its content.
     * 
     *@param channelId The channel reference
     *@param writer XMLFilterWriter The XML writer.
     *@param control A export XML control object.
     */
    private void getChannelContent(ChannelRef channelId, XMLFilterWriter writer, IExportXMLControl control) throws ApplicationException,
    				AuthorizationException, ValidationException{
    	// A fresh ChannelSerializer is used per channel. The channel is loaded through
    	// ManagedObject.findById and cast, so the reference must resolve to a Channel or the cast
    	// throws ClassCastException.
    	ChannelSerializer channelSerializer = new ChannelSerializer();
    	Channel channel = (Channel)ManagedObject.findById(channelId);
    	channelSerializer.exportXML(channel, writer, control);
    }    
    
    /**
     * THis method is used to persist site stage association data.
     *
     * @param site the site object.
     *
     * @param writer the writer.
     * 
     * @throws IOException thrown if any statement fails.
     */
    private void generateSiteStageAssociationXML(Site site, XMLFilterWriter writer)
            throws IOException
    {
        // Stage associations have no wrapper element, so an empty array writes nothing and the
        // site simply has no stageAssociation children. Entries are written in array order,
        // independent of their ordering value.
        SiteStageAssocData [] stageAssociations = site.getData().getStageAssocs();

        for (int i=0; i< stageAssociations.length; i++)
        {
            SiteStageAssocData stageAssociation = stageAssociations[ i ];
            AppObjectId mgmtId = stageAssociation.getId();
            String stageName = stageAssociation.getStageName();
            int ordering = stageAssociation.getOrdering();

            writer.startElement(SITESTAGEASSOCIATION_ELEMENT);
            if (mgmtId!=null)
            {
            	// mgmtId is an attribute rather than a child element, and
            	// SiteStageAssociationHandler reads it with hasAttributeValue. It is written
            	// before startElementContent, following the attribute-then-content order used
            	// throughout this class.
            	writer.writeAttribute("mgmtId",mgmtId.getId());
            }
            writer.startElementContent();

            createElement(SITESTAGEASSOCIATION_STAGENAME_ELEMENT, stageName, false, writer);
            // ordering goes through the int overload of createElement; SiteStageAssociationHandler
            // declares this element as DataType.INT and reads it back as an Integer.
            createElement(SITESTAGEASSOCIATION_ORDERING_ELEMENT, ordering, writer);
            writer.endElement();

        }
    }

    /**
     * THis method is used to persist localized data entries.
     *
     * @param site the site object.
     *
     * @param writer the writer.
     *
     * @throws IOException thrown by any failing statement
     */
    private void generateSiteLocalizedDataEntriesXML(Site site, XMLFilterWriter writer)
            throws IOException
    {
        // The wrapper is written even when there are no entries, giving an empty
        // localizedDataEntries element.
        writer.startElement(SITELOCALIZEDDATA_ENTRIES_ELEMENT);
        writer.startElementContent();
        SiteLocalizedData [] siteLocalizedData = site.getData().getLocalizedData();

        for(SiteLocalizedData data: siteLocalizedData)
        {
            // getLocale() must return a non-null locale here, or reading its id throws
            // NullPointerException.
            String localeId = data.getLocale().getId();
            boolean active = data.getActive();
            boolean required = data.getRequired();
            // The trailing underscore is needed because default is a reserved word in Java.
            boolean default_ = data.getDefault();
            String name = data.getName();
            String furlName= data.getFurlName();
            String descriptor= data.getDescriptorXml();

            // Each entry becomes one localizedData element with seven children in fixed order:
            // locale, active, required, default, name, furlName, descriptor.
            writer.startElement(SITELOCALIZEDDATA_ELEMENT);
            writer.startElementContent();
            createElement(SITELOCALIZEDDATA_LOCALE_ELEMENT, localeId, false, writer);
            createElement(SITELOCALIZEDDATA_ACTIVE_ELEMENT, active, writer);
            createElement(SITELOCALIZEDDATA_REQUIRED_ELEMENT, required, writer);
            createElement(SITELOCALIZEDDATA_DEFAULT_ELEMENT, default_, writer);
            createElement(SITELOCALIZEDDATA_NAME_ELEMENT, name, false, writer);
            createElement(SITELOCALIZEDDATA_FURLNAME_ELEMENT, furlName, false, writer);
            createElement(SITELOCALIZEDDATA_DESCRIPTOR_ELEMENT,descriptor, true,writer);
            writer.endElement();
        }
        writer.endElement();
    }

    /**
     * THis method is used to persist format association data.
     *
     * @param site the site object.
     *
     * @param writer the writer.
     *
     * @throws IOException thrown by any failing statement
     */
    private void generateSiteFormatAssociationsXML(Site site, XMLFilterWriter writer)
            throws IOException
    {
        // As with the localized entries, the wrapper is always emitted, and it is empty when the
        // site has no format associations.
        writer.startElement(SITEFORMAT_ASSOCIATIONS_ELEMENT);
        writer.startElementContent();
        SiteFormatAssocData [] siteFormatData = site.getData().getFormatData();

        for(SiteFormatAssocData data: siteFormatData)
        {
            // Each format association must carry a non-null format id reference, since its id is
            // read directly.
            String formatId = data.getFormatId().getId();
            boolean active = data.getActive();
            boolean default_ = data.getDefault();

            writer.startElement(SITEFORMATDATA_ELEMENT);
            writer.startElementContent();
            createElement(SITEFORMATDATA_FORMATID_ELEMENT, formatId, false, writer);
            createElement(SITEFORMATDATA_ACTIVE_ELEMENT, active, writer);
            createElement(SITEFORMATDATA_DEFAULT_ELEMENT, default_, writer);
            writer.endElement();
        }
        writer.endElement();
    }
    
    /**
     * Writes one segmentProfileAssocData per association, holding only the profile id string; an
     * empty array still yields the empty wrapper.
     */
    private void generateSegmentProfileAssociationsXML(Site site, XMLFilterWriter writer) throws IOException {
		writer.startElement(SEGMENTPROFILE_ASSOCIATIONS_ELEMENT);
		writer.startElementContent();

		SiteSegmentProfileAssocData[] siteSegmentProfileData = site.getData()
				.getSegmentProfileData();
		for (SiteSegmentProfileAssocData data : siteSegmentProfileData) {
			// Each association must carry a non-null segment profile id reference; the import
			// handler wraps the written string back into a ManagedObjectVCMRef.
			String segmentProfileId = (data)
					.getSegmentProfileId().getId();

			writer.startElement(SEGMENTPROFILE_DATA_ELEMENT);

			writer.startElementContent();
			createElement(SEGMENTPROFILE_SEGMENTPROFILEID_ELEMENT,
					segmentProfileId, false, writer);

			writer.endElement();
		}

		writer.endElement();
	}
    
    /**
     * THis method is used to generate urlData . 
     * 
     * @param site the site object.
     * 
     * @param writer the writer.
     * 
     * @throws IOException
     */
	private void generateSiteUrlDataXML(Site site, XMLFilterWriter writer)
			throws IOException {
		// Site URLs come from a List rather than an array. Each entry writes id, url and
		// displayName, with the id read from an AppObjectId that must be non-null.
		writer.startElement(SITE_URL_DATA_ENTRIES_ELEMENT);
		writer.startElementContent();

		List<SiteUrlData> siteUrlDataList = site.getData().getSiteUrls();
		for (SiteUrlData data : siteUrlDataList) {
			String id = data.getId().getId();
			String url = data.getUrl();
			String displayName= data.getDisplayName();
			
			writer.startElement(SITE_URL_DATA_ELEMENT);
			writer.startElementContent();
			createElement(SITE_URL_DATA_ID_ELEMENT, id, false, writer);
			createElement(SITE_URL_DATA_URL_ELEMENT, url, false, writer);
			createElement(SITE_URL_DATA_DISPLAY_NAME_ELEMENT, displayName, true, writer);
			writer.endElement();
		}
		writer.endElement();
	}
	
	/**
	 * THis method is used to generate provider data . 
	 * 
	 * @param site the site object.
	 * 
	 * @param writer the writer.
	 * 
	 * @throws IOException
	 */
	private void generateSiteProviderDataXML(Site site, XMLFilterWriter writer)
			throws IOException {
		// Same structure as the URL entries: an always-present wrapper, then one siteProviderData
		// per provider, with its id and provider name in list iteration order.
		writer.startElement(SITE_PROVIDER_DATA_ENTRIES_ELEMENT);
		writer.startElementContent();

		List<SiteProviderData> siteProviderDataList = site.getData().getProviders();
		for (SiteProviderData data : siteProviderDataList) {
			String id = data.getId().getId();
			String providerName = data.getProviderName();
			
			
			writer.startElement(SITE_PROVIDER_DATA_ELEMENT);
			writer.startElementContent();
			createElement(SITE_PROVIDER_DATA_ID_ELEMENT, id, false, writer);
			createElement(SITE_PROVIDER_DATA_PROVIDER_NAME_ELEMENT, providerName, true, writer);
			writer.endElement();
		}
		writer.endElement();
	}
}
