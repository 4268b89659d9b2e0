package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.clone.ContentInstanceCloner;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for cloning channels, presentation pages, regions and content components.
 */
@SuppressWarnings({"unchecked","unused"})
public class CloneUtil {
	// Attribute names passed to copyAttributeValue by cloneChannel.
	public static final String VGN_CHANNEL_SETTINGS = "VgnChannelSettings";
	public static final String VGN_MENU_INHERIT = "VgnMenuInherit";
	// Frames the component name in the attribute string built by cloneContentComponent.
	public static final String ATTRIBUTE_DELIMITER = "^";

	private static ContextLogger LOG = LoggingManager.getContextLogger(CloneUtil.class);
	
	/**
	 * Returns a channel that is a clone of another
	 * @param existingChannel Object representing the channel to clone
	 * @param parentChannel Parent channel of the cloned channel
	 * @param pTargetChannelName Name of the cloned channel
	 * @param makeActive Active status flag
	 * @return Channel The newly committed channel
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static Channel cloneChannel(Channel existingChannel,
			Channel parentChannel, String pTargetChannelName, boolean makeActive)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// First clone channel data
		ChannelData targetChannelData = CloneUtil.cloneChannelData(
				existingChannel, parentChannel, pTargetChannelName, makeActive);
		// The data must be set before the two attribute copies below. Nothing is stored until
		// commit, so a failure before it leaves no channel behind.
		Channel targetChannel = new Channel();
		// Channel settings come from the channel being cloned, but menu inherit comes from the new
		// parent channel.
		targetChannel.setData(targetChannelData);
		// copy the channel settings
		CloneUtil.copyAttributeValue(existingChannel, targetChannel,
				CloneUtil.VGN_CHANNEL_SETTINGS);
		// copy menu inherit
		CloneUtil.copyAttributeValue(parentChannel, targetChannel,
				CloneUtil.VGN_MENU_INHERIT);
		// commit the channel
		targetChannel.commit();
		// The returned channel has already been committed.
		return targetChannel;
	}

	/**
	 * Returns ChannelData of a new channel
	 * @param existingChannel Object representing the channel to clone
	 * @param parentChannel Parent channel of the cloned channel
	 * @param pTargetChannelName Name of the cloned channel
	 * @param makeActive Active status flag
	 * @return ChannelData Representing the channel data of a cloned channel
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static ChannelData cloneChannelData(Channel existingChannel,
			Channel parentChannel, String pTargetChannelName, boolean makeActive)
			throws ApplicationException, ValidationException {
		ChannelData sourceChannelData = existingChannel.getData();
		// Only the active flag, description, name and parent are set. Every other field of the
		// source channel data is left at its default on the new channel.
		ChannelData targetChannelData = new ChannelData();
		// set active status on target
		targetChannelData.setActive(makeActive);
		// set description
		targetChannelData.setDescription(sourceChannelData.getDescription());
		// set name
		targetChannelData.setName(pTargetChannelName);
		// set parent
		targetChannelData.setParentChannelRef(new ChannelRef(parentChannel));
		// return the finished product
		return targetChannelData;
	}

	/**
	 * Copies a single attribute value between two channels
	 * @param sourceChannel Object representing the channel to clone
	 * @param targetChannel Object representing the channel to create
	 * @param attrName Name of the attribute to copy
	 * @throws ApplicationException
	 */
	public static void copyAttributeValue(Channel sourceChannel,
			Channel targetChannel, String attrName)
			throws ApplicationException {
		Object sourceSettings = sourceChannel.getAttributeValue(attrName);
		// A null source value leaves the target attribute untouched. Any other value is stored as
		// its toString() form.
		if (sourceSettings != null)
			targetChannel.setAttributeValue(attrName, sourceSettings
					.toString());
	}

	/**
	 * Returns a new VC Client Channel Page that is a clone
	 * of a given existing channel page
	 * @param sourceChannel Object representing the channel to clone
	 * @param targetChannel Object representing the channel to create
	 * @param formats Page device formats master list
	 * @param regionAry Page regions master list
	 * @return Page Representing the newly cloned page
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static Page clonePresentationPage(Channel sourceChannel,
			Channel targetChannel, String[] formats, String[] regionAry)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// This overload writes PageFormats and PageComponents relations and clones one component
		// per region listed in regionAry.
		String targetChannelId = targetChannel.getContentManagementId().getId();
		Page sourcePage = Page.findById(sourceChannel
				.getContentManagementId().getId());

		// The source channel must already have a page; otherwise a validation error is thrown
		// before anything is created.
		if (sourcePage == null) {
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"259");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, CloneUtil.class, msg);
		}

		Page targetPage = null;

		// A null array, or one without "default", is rejected because the new page is created from
		// the default format's template.
		if(formats == null || !getFormatsList(formats)
				.contains("default")) {
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"260");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, CloneUtil.class, msg);
		}
		Template currentTemplate = ContentUtil.getTemplateForFormat(sourcePage,
				"default");
		// A null return means no page was created; neither a missing default template nor a failed
		// create throws.
		if (currentTemplate == null) {
			return targetPage;
		}
		targetPage = Page.create(targetChannelId, currentTemplate.getId());
		if (targetPage == null) {
			return targetPage;
		}
		
		// The page's own object type is used for both the format and the component relations.
		ObjectTypeRef ctRef = targetPage.getObjectTypeRef();
		
		//Do formats
		AttributedObject[] sourceFormats = sourcePage
				.getRelations("PageFormats");
		if (sourceFormats != null) {
			// maintain a map of format to templateId
			Map sourceFormatsMap = new HashMap();
			// Maps format name to template id. If a format name occurs twice on the source page,
			// the later entry wins.
			for (int i = 0; i < sourceFormats.length; i++) {
				String theFormat = (String) sourceFormats[i].getAttribute("FormatName").getValue();
				String theTemplateId = (String) sourceFormats[i].getAttribute("TemplateID").getValue();
				sourceFormatsMap.put(theFormat, theTemplateId);
			}
			
			if (formats != null) {
				List targetFormatsList = new ArrayList<ContentRelationInstance>();
				// Only formats passed by the caller are written. A requested format the source
				// page lacks gets a null template id.
				for(int i= 0; i < formats.length; i++) {
					String theTemplateId = (String)sourceFormatsMap.get(formats[i]);				
					targetFormatsList.add(createPageFormat(ctRef, targetChannel.getContentManagementId().getId(), formats[i], theTemplateId));
				}
				ContentRelationInstance[] targetFormatsArr = (ContentRelationInstance[])targetFormatsList.toArray(new ContentRelationInstance[0]);
				targetPage.setRelations("PageFormats", targetFormatsArr);
			}

		}
		
		//Do Components
		
		AttributedObject[] sourceComponents = sourcePage
				.getRelations("PageComponents");
		
			if (sourceComponents != null) {
				// maintain a map of page region and content componentId(s)
				Map sourceComponentsMap = new HashMap();
				// Keeps one component id per region name; if a region holds several components,
				// only the last one read is kept.
				for (int i = 0; i < sourceComponents.length; i++) {
					String theRegion = (String) sourceComponents[i].getAttribute("RegionName").getValue();
					String theComponentId = (String) sourceComponents[i].getAttribute("ContentComponentID").getValue();
					sourceComponentsMap.put(theRegion, theComponentId);
				}

				if (regionAry != null) {
					ContentRelationInstance[] targetComponentsArr = null;
					List targetComponentList = new ArrayList<ContentRelationInstance>();
					// Each listed region with a source component gets a newly cloned component, so
					// the new page never shares component instances with the source.
					for (int i = 0; i < regionAry.length; i++) {
						String theComponentId = (String)sourceComponentsMap.get(regionAry[i]);
						if (theComponentId != null) {
							targetComponentList.add(createPageComponent(ctRef, targetChannelId, regionAry[i], theComponentId));
						}
	
					}
					targetComponentsArr = (ContentRelationInstance[])targetComponentList.toArray(new ContentRelationInstance[0]);
					targetPage.setRelations("PageComponents", targetComponentsArr);
				}
			}
		targetPage.commit();

		return targetPage;
	}
	
	/**
	 * Returns a new VC Client Channel Page that is a clone
	 * of a given existing channel page
	 * @param sourceChannel Object representing the channel to clone
	 * @param targetChannel Object representing the channel to create
	 * @param selectedFormats Page device formats selected by user
	 * @param selectedComponentsMap Page regions selected by user
	 * @return Page Representing the newly cloned page
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static Page clonePresentationPage(Channel sourceChannel,
			Channel targetChannel, String[] selectedFormats, Map<String,List<String>> selectedComponentsMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// This overload writes PageRegions instead of PageComponents. Each selected region becomes
		// a newly committed Region holding clones of the selected components.
		String targetChannelId = targetChannel.getContentManagementId().getId();
		Page sourcePage = Page.findById(sourceChannel
				.getContentManagementId().getId());
		Page targetPage = null;

		if (sourcePage == null) {
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"259");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, CloneUtil.class, msg);
		}


		// Same rule as the other overload: a "default" format must be selected.
		if(selectedFormats == null || !getFormatsList(selectedFormats)
				.contains("default")) {
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"260");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, CloneUtil.class, msg);
		}
		Template currentTemplate = ContentUtil.getTemplateForFormat(sourcePage,
				"default");
		if (currentTemplate == null) {
			return targetPage;
		}
		targetPage = Page.create(targetChannelId, currentTemplate.getId());
		if (targetPage == null) {
			return targetPage;
		}
		ObjectTypeRef pageCTypeRef = targetPage.getObjectTypeRef();

		ContentTypeRef regionCTypeRef = Region.getContentTypeRef();
		// The region content type is needed both to build Region instances and as the type of
		// their component relations.
		ContentType regionCType = (ContentType)regionCTypeRef.retrieveManagedObject();
		
		//Do formats
		AttributedObject[] sourceFormats = sourcePage
				.getRelations("PageFormats");
		if (sourceFormats != null) {
			// maintain a map of format to templateId
			Map<String, String> sourceFormatsMap = new HashMap<String, String>();
			for (AttributedObject sourceFormat : sourceFormats) {
				String theFormat = (String) sourceFormat.getAttribute("FormatName").getValue();
				String theTemplateId = (String) sourceFormat.getAttribute("TemplateID").getValue();
				sourceFormatsMap.put(theFormat, theTemplateId);
			}
			
			if (selectedFormats != null) {
				List<ContentRelationInstance> targetFormatsList = new ArrayList<ContentRelationInstance>();
				for(String format : selectedFormats) {
					String theTemplateId = sourceFormatsMap.get(format);				
					targetFormatsList.add(createPageFormat(pageCTypeRef, targetChannel.getContentManagementId().getId(), format, theTemplateId));
				}
				ContentRelationInstance[] targetFormatsArr = (ContentRelationInstance[])targetFormatsList.toArray(new ContentRelationInstance[0]);
				targetPage.setRelations("PageFormats", targetFormatsArr);
			}
		}
		
		//Do Page Components
		
		Map<String,String> sourceLegacyComponentsMap = sourcePage.getContentComponents();
		// Region components and legacy components are both read, because a region may hold its
		// components in either form.
		Map<String,List<RegionComponent>> sourceRegionComponentsMap = sourcePage.getAllRegionComponents();
		List<Region> sourceRegions = sourcePage.getRegions();
		List<ContentRelationInstance> targetPageRegionsRelations = new ArrayList<>();
		
		// Indexed by name so that each selected region name can be matched to its source Region.
		Map<String,Region> sourceRegionMap = new HashMap<String,Region>();
		for(Region region : sourceRegions) {
			sourceRegionMap.put(region.getName(), region);
		}

		// Regions are created in the order of this map's key set, which follows the map
		// implementation passed by the caller.
		Set<String> selectedRegionNames = selectedComponentsMap.keySet();
		// Iterate through selected regions
		for(String regionName : selectedRegionNames) {
			
			// Counts only accepted components, so numbering has no gaps. Example: selecting A, X,
			// B where X is not found gives A=1 and B=2.
			int sequenceNumber = 0;
			List<String> selectedComponentsList = selectedComponentsMap.get(regionName);
			List<RegionComponent> sourceRegionComponentList = sourceRegionComponentsMap.get(regionName);
			List<ContentRelationInstance> targetRegionComponentRelations = new ArrayList<ContentRelationInstance>();
			Region sourceRegion = sourceRegionMap.get(regionName);
			
			// Generated before the components so that each RegionComponent relation and the Region
			// itself share this id.
			String targetRegionId = AppObjectId.generateNew().toString();
							
			// Create RegionComponents relations
			for(String theComponentId : selectedComponentsList) {
				
				// A component is accepted if its region has region components that include it, or
				// if the region name has a legacy component entry.
				if(sourceRegionComponentsMap.containsKey(regionName) 
			    && componentExistsInRegion(theComponentId,sourceRegionComponentList)) {
					sequenceNumber++;
					targetRegionComponentRelations.add(createRegionComponent(regionCTypeRef, targetRegionId, theComponentId, sequenceNumber));
				} else if(sourceLegacyComponentsMap.containsKey(regionName)) {
					sequenceNumber++;
					targetRegionComponentRelations.add(createRegionComponent(regionCTypeRef, targetRegionId, theComponentId, sequenceNumber));						
				} else {
					// Component is in neither the region components nor the legacy components
					LOG.warn("The component: " + theComponentId + 
							 " in region: " + regionName +
							 " that was selected for copy was found neither in region components nor in legacy components");
				}				
			}
			
			Region targetRegion = null;
			ContentRelationInstance[] targetRegionComponentRelationsArr = (ContentRelationInstance[])targetRegionComponentRelations.toArray(new ContentRelationInstance[0]);

			
			// A region with region components is copied in full from the source Region. Otherwise
			// a bare region is created with only its name and no selected layout.
			if(sourceRegionComponentsMap.containsKey(regionName)) {
				targetRegion = createRegion(regionCTypeRef,regionCType,sourceRegion,targetRegionId,targetRegionComponentRelationsArr);
			} else {
				targetRegion = createRegion(regionCType,targetRegionId,regionName,null,targetRegionComponentRelationsArr);
			}
			
			// Only regions that come back from createRegion are linked to the page.
			if (targetRegion != null) {
				targetPageRegionsRelations.add(createPageRegion(pageCTypeRef, targetChannelId, regionName, (String)targetRegion.getContentManagementId().getId()));
			}

		}
		
		ContentRelationInstance[] targetPageRegionsArr = (ContentRelationInstance[])targetPageRegionsRelations.toArray(new ContentRelationInstance[0]);
		// This replaces the page's whole PageRegions relation with the regions built above.
		targetPage.setRelations("PageRegions", targetPageRegionsArr);

		
		// Each region was already committed inside createRegion, so the regions exist before this
		// page commit runs.
		targetPage.commit();

		return targetPage;
	}
	
	/*
	 * Returns true if component exists in region component otherwise false.
	 */
	private static boolean componentExistsInRegion(String componentId, List<RegionComponent> regionComponentList) {
		// A linear scan comparing the stored content component id with equals.
		for(RegionComponent regionComponent : regionComponentList) {
			if(regionComponent.getContentComponentId().equals(componentId)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Creates PageRegion relation object
	 */
	public static ContentRelationInstance createPageRegion(ObjectTypeRef pageCTypeRef, String targetChannelId, String regionName, String targetRegionVcmId) throws ApplicationException, ValidationException, AuthorizationException {
		// "Regions" links the relation to the page by channel id; "RegionID" holds the new
		// region's management id.
		ContentRelationInstance pageRegion = new ContentRelationInstance(pageCTypeRef);
		pageRegion.setAttributeValue("Regions", targetChannelId);
		pageRegion.setAttributeValue("RegionID", targetRegionVcmId);
		return pageRegion;
	}

	/*
	 * Creates Region object
	 */
	public static Region createRegion(ObjectTypeRef regionCTRef, ObjectType regionCTD, Region sourceRegion, String targetRegionId, AttributedObject[] targetRegionComponentRelationsArr) throws ApplicationException, ValidationException, AuthorizationException {
		// Copies the source region's name, settings and allowed types and layouts into a new
		// region that uses targetRegionId.
		Region targetRegion = (Region)regionCTD.newInstance();
		
		targetRegion.setAttributeValue("Id", targetRegionId);
		targetRegion.setAttributeValue("RegionName", sourceRegion.getName());
		targetRegion.setAttributeValue("Description", sourceRegion.getAttributeValue("Description"));
		targetRegion.setAttributeValue("IsLocked", sourceRegion.getAttributeValue("IsLocked"));
		targetRegion.setAttributeValue("AllowCustomLayouts", sourceRegion.getAttributeValue("AllowCustomLayouts"));
		targetRegion.setAttributeValue("selectedLayout", sourceRegion.getAttributeValue("selectedLayout"));
		targetRegion.setAttributeValue("blindText", sourceRegion.getAttributeValue("blindText"));

		AttributedObject[] sourceAllowedCompTypesRelationsArr = sourceRegion.getRelations("allowedComponentTypes");
		if (sourceAllowedCompTypesRelationsArr == null) {
			sourceAllowedCompTypesRelationsArr = new AttributedObject[0];
		}
		// Every allowed component type gets a new relation id and points at the new region, but
		// keeps the source componentId.
		AttributedObject[] targetAllowedCompTypesRelationsArr = new ContentRelationInstance[sourceAllowedCompTypesRelationsArr.length];
		for(int i=0; i < sourceAllowedCompTypesRelationsArr.length; i++) {
			targetAllowedCompTypesRelationsArr[i] = new ContentRelationInstance(regionCTRef);
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("regionCCTID", AppObjectId.generateNew().toString());
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("allowedComponentTypes-REGIONID", targetRegionId);
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("componentId", sourceAllowedCompTypesRelationsArr[i].getAttributeValue("componentId"));		
		}
		
		// Allowed layouts are copied the same way, with a new relation id, the new region id and
		// the source layoutId.
		AttributedObject[] sourceAllowedLayoutsRelationsArr = sourceRegion.getRelations("allowedLayouts");
		if (sourceAllowedLayoutsRelationsArr == null) {
			sourceAllowedLayoutsRelationsArr = new AttributedObject[0];
		}
		AttributedObject[] targetAllowedLayoutsRelationsArr = new AttributedObject[sourceAllowedLayoutsRelationsArr.length];
		for(int i=0; i < sourceAllowedLayoutsRelationsArr.length; i++) {
			targetAllowedLayoutsRelationsArr[i] = new ContentRelationInstance(regionCTRef);
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("regionLayoutId", AppObjectId.generateNew().toString());
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("allowedRegionLayouts", targetRegionId);
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("layoutId", sourceAllowedLayoutsRelationsArr[i].getAttributeValue("layoutId"));		
		}
		
		targetRegion.setRelations("allowedComponentTypes", targetAllowedCompTypesRelationsArr);
		targetRegion.setRelations("allowedLayouts", targetAllowedLayoutsRelationsArr);			
		
		// The component relations were built by the caller against the same targetRegionId.
		targetRegion.setRelations("RegionComponents", targetRegionComponentRelationsArr);
				
		// The region is committed here, independently of the page that will reference it.
		targetRegion.commit();
		
		return targetRegion;
	}
	
	/*
	 * Creates legacy Region object
	 */
	public static Region createRegion(ObjectType regionCTD, String targetRegionId, String targetRegionName, String selectedLayoutVCMId, AttributedObject[] targetRegionComponentRelationsArr) throws ApplicationException, ValidationException, AuthorizationException {
		// Sets only the id, name, selected layout and components. The caller passes null for the
		// layout.
		Region targetRegion = (Region)regionCTD.newInstance();
		
		targetRegion.setAttributeValue("Id", targetRegionId);
		targetRegion.setAttributeValue("RegionName", targetRegionName);
		targetRegion.setAttributeValue("selectedLayout", selectedLayoutVCMId);				
		targetRegion.setRelations("RegionComponents", targetRegionComponentRelationsArr);
				
		targetRegion.commit();
		
		return targetRegion;
	}
	
	/*
	 * Creates Region Component relation object
	 */
	public static ContentRelationInstance createRegionComponent(ObjectTypeRef regionCTRef, String regionId, String componentVCMId, int sequenceNumber) throws ApplicationException, ValidationException, AuthorizationException {
		ContentRelationInstance regionComponent = new ContentRelationInstance(regionCTRef);
		
		// Each call clones the component again; the relation points at the clone, never at the
		// source component.
		regionComponent.setAttributeValue("regionComponentId", AppObjectId.generateNew());
		regionComponent.setAttributeValue("RegionContentComponents", regionId);
		regionComponent.setAttributeValue("ContentComponentId", CloneUtil.cloneContentComponent(componentVCMId).getContentManagementId().toString());
		// The sequence number is stored as text, starting at 1 as numbered by the caller.
		regionComponent.setAttributeValue("sequenceId", String.valueOf(sequenceNumber));

		return regionComponent;
	}    

	/**
	 * Returns a page component relation for a page
	 * @param ctRef Object type of the relation
	 * @param chMgmtId Id of the page content instance
	 * @param theRegion Name of the page region
	 * @param theComponentId Id of the page's content component
	 * @throws ApplicationException
	 */
	public static ContentRelationInstance createPageComponent(ObjectTypeRef ctRef, String chMgmtId, String theRegion, String theComponentId) throws ApplicationException, ValidationException, AuthorizationException{
		ContentRelationInstance component = new ContentRelationInstance(ctRef);
		component.setAttributeValue("ContentComponents", chMgmtId);
		component.setAttributeValue("RegionName", theRegion);
		// As with region components, the page relation refers to a fresh clone of the source
		// component.
		component.setAttributeValue("ContentComponentID", CloneUtil.cloneContentComponent(theComponentId).getContentManagementId().toString());		
		return component;
	}    
	
	/**
	 * Returns a page format relation for a page
	 * @param ctRef Object type of the relation
	 * @param chMgmtId Id of the page content instance
	 * @param theFormat Page's format
	 * @param theTemplateId Id of the format's template
	 * @throws ApplicationException
	 */
	public static ContentRelationInstance createPageFormat(ObjectTypeRef ctRef, String chMgmtId, String theFormat, String theTemplateId) throws ApplicationException {
		ContentRelationInstance format = new ContentRelationInstance(ctRef);
		format.setAttributeValue("Formats", chMgmtId);
		format.setAttributeValue("FormatName", theFormat);
		// theTemplateId is null when the source page has no template for this format.
		format.setAttributeValue("TemplateID", theTemplateId);
		return format;
	}

	/**
	 * Returns a Content Instance that is a clone
	 * of a given content component
	 * @param theComponentId Id of the content component to clone
	 * @return ContentInstance Representing the newly cloned content
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static ContentInstance cloneContentComponent(String theComponentId)
			throws ValidationException, ApplicationException,
			AuthorizationException {

		ContentInstanceCloner cloner = new ContentInstanceCloner();
		// The clone is not placed in the source component's channels.
		cloner.setUseSourceChannelAssociations(false);
		String spfAttributes = null;

		ManagedObjectVCMRef componentRef = new ManagedObjectVCMRef(
				theComponentId);
		ContentComponent component = null;
		try {
			component = (ContentComponent) componentRef
					.retrieveManagedObject();
		} catch (RemoteException re) {
			throw SysUtil.getApplicationException(CloneUtil.class, re);
		}
		String componentName = component.getComponentName();
		// Example: name "Header" gives "vgnExtTemplatingComponentName^Header^". Without a name, no
		// attribute string is passed.
		if (componentName != null) {
			spfAttributes = "vgnExtTemplatingComponentName"
					+ ATTRIBUTE_DELIMITER + componentName + ATTRIBUTE_DELIMITER;
		}

		// The clone is made in the JVM's default locale.
		cloner.initTargetContentInstance(Locale.getDefault(), theComponentId,
				spfAttributes, "", "", false);
		return cloner.getTargetContentInstance();
	}
	
	/**
	 * Returns a List of the formats in the list of formats
	 * @param formats Array representing the page format strings
	 * @return List of format strings
	 */
	private static List getFormatsList(String[] formats) {
		// A null array yields an empty list, so the "default" check fails. Order and duplicates
		// are kept.
		List formatsList = new ArrayList();
		if (formats != null) {
			for (int i = 0; i < formats.length; i++){
				formatsList.add(formats[i]);
			}
		}
		return formatsList;
	}

}
