/*
 * Copies channels, presentation pages, content components, content instances and content-instance
 * pages into new committed objects, using builders and relation instances. The page-copy methods
 * create the target page from the template of one chosen format and then rebuild its PageFormats,
 * PageComponents or PageRegions relations. Every copied component goes through
 * cloneContentComponent, so the new page refers to fresh copies and not to the source components.
 * Region responsive options are copied last, after the target page has been committed, by matching
 * regions by name. Failed preconditions are raised as ValidationException built from numbered
 * messages in the templating message bundle.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.TranslationGroupDBQuery;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.TranslationGroupWhereClause;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ChannelBuilder;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.ext.templating.client.builder.ContentComponentBuilder;
import com.garderen.ext.templating.client.javabean.ContainerRegion;
import com.garderen.ext.templating.client.javabean.ContainerRegionResponsiveOptions;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SavedFeature;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and one shared capability array; the public constructor adds no state.
 */
public class CloneUtil {
	private static ContextLogger LOG = LoggingManager.getContextLogger(CloneUtil.class);
	/**
	 * Capability set checked once per cloneContentComponent call; when the caller lacks it, each
	 * component copy is set to UNAPPROVED before it is committed.
	 */
	protected static Capability APPROVE_CAPABILITIES[] = {
		Capabilities.APPROVE
	};

	public CloneUtil() {
	}

	/**
	 * Convenience overload: passes the source's content management reference and a reference to
	 * currentChannel, which becomes the parent of the copy.
	 */
	public static Channel cloneChannel(Channel sourceChannel, Channel currentChannel, String newChannelName, boolean makeActive)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		return cloneChannel(sourceChannel.getContentManagementId(), new ChannelRef(currentChannel), newChannelName, makeActive);
	}

	/**
	 * Builds a new channel from a builder obtained for the source reference, places it under
	 * parentChannelRef, and rewrites each localized name with a shared timestamp suffix before the
	 * single commit at the end.
	 */
	public static Channel cloneChannel(ManagedObjectVCMRef sourceChannelVCMRef, ChannelRef parentChannelRef, String newChannelName, boolean makeActive)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		com.garderen.as.client.common.builder.ChannelBuilder builder = (ChannelBuilder)
		BuilderFactory.getInstance(sourceChannelVCMRef);
		builder.setName(newChannelName);
		// Clearing the furl name, the publish and unpublish dates and auto enlist keeps those
		// values from carrying over to the copy; the status is set to UNAPPROVED whatever the
		// source status was.
		builder.setFurlName(null);
		builder.setParentChannelRef(parentChannelRef);
		builder.setPublishDate(null);
		builder.setUnpublishDate(null);
		builder.setAutoEnlist(false);
		builder.setActive(makeActive);
		builder.setManagedObjectStatus(com.garderen.as.client.common.ManagedObjectStatus.UNAPPROVED);
		Channel targetChannel = builder.build();
		ChannelData targetData = targetChannel.getData();
		ChannelLocalizedData targetLocalizedDataArray[] = targetData.getLocalizedData();
		// A channel with no localized data is committed with the builder values only, so no suffix
		// is added to any name.
		if (targetLocalizedDataArray != null && targetLocalizedDataArray.length > 0) {
			// One suffix is computed for all locales, so every localized name of the copy ends
			// with the same hyphen and current epoch milliseconds, for example "News" becomes
			// "News-" followed by that number.
			String suffix = String.valueOf((new Date()).getTime());
			int suffixLen = suffix.length();
			
			for (ChannelLocalizedData targetLocalizedData : targetLocalizedDataArray) {
				String targetLocalizedName = targetLocalizedData.getName();
				// Names are trimmed so the name plus hyphen and suffix fits 150 characters. For
				// example, with a 13-digit suffix a 145-character name is cut to 136, giving exactly 150.
				if (targetLocalizedName != null && targetLocalizedName.length() > 0 && targetLocalizedName.length() + suffixLen + 1 > 150) {
					targetLocalizedName = targetLocalizedName.substring(0, 150 - suffixLen - 1);
				}
				targetLocalizedData.setName(targetLocalizedName);
				targetLocalizedData.setFurlName(null);
			}

			// This loop appends the suffix, after a hyphen, to the names set above, and
			// clears the furl name once more.
			for (ChannelLocalizedData localizedData : targetLocalizedDataArray) {
				localizedData.setFurlName(null);
				localizedData.setName(localizedData.getName() + "-" + suffix);
			}

			// Writing the array back into the channel data makes the renamed entries part of the
			// commit below.
			targetData.setLocalizedData(targetLocalizedDataArray);
		}
		// Commit happens only after all names are rewritten, so the copy is saved once with its
		// final names.
		targetChannel.commit();
		return targetChannel;
	}
	
	/**
	 * Copies the source channel's page onto targetChannel when "default" is among the requested
	 * formats: the target page is created with the default-format template, PageFormats are
	 * rebuilt for each requested format, and PageComponents only for requested regions that have a
	 * source component. Throws message 259 when the source channel has no page and 260 when
	 * formats is null or lacks "default". Returns null without throwing if no default template is
	 * found or the page cannot be created.
	 */
	public static Page clonePresentationPage(Channel sourceChannel, Channel targetChannel, String formats[], String regionIds[])
			throws ApplicationException, ValidationException, AuthorizationException
	{
		String targetChannelId = targetChannel.getContentManagementId().getId();
		Page sourcePage = Page.findById(sourceChannel.getContentManagementId().getId());
		Page targetPage = null;
		if (sourcePage != null) {
			// Example: formats {"print", "default"} passes this check; {"print"} or null throws
			// message 260 below.
			if (formats != null && getFormatsList(formats).contains("default")) {
				Template currentTemplate = ContentUtil.getTemplateForFormat(sourcePage, "default");
				if (currentTemplate != null) {
					targetPage = Page.create(targetChannelId, currentTemplate.getId());
					if (targetPage != null) {
						ObjectTypeRef ctRef = targetPage.getObjectTypeRef();
						ContentRelationInstance formatsRel[];
						
						AttributedObject sourceFormats[] = sourcePage.getRelations("PageFormats");
						
						if (sourceFormats != null) {
							ArrayList targetFormatsList;
							// Maps format name to template id; if two source relations share a
							// format name, the later one's template id is kept.
							Map sourceFormatsMap = new HashMap();
							for (int i = 0; i < sourceFormats.length; i++) {
								String theFormat = (String)sourceFormats[i].getAttribute("FormatName").getValue();
								String theTemplateId = (String)sourceFormats[i].getAttribute("TemplateID").getValue();
								sourceFormatsMap.put(theFormat, theTemplateId);
							}

							if (formats != null) {
								targetFormatsList = new ArrayList();
								for (int i = 0; i < formats.length; i++)
								{
									// A requested format that the source page does not have gets a
									// relation whose TemplateID is null.
									String theTemplateId = (String)sourceFormatsMap.get(formats[i]);
									targetFormatsList.add(createPageFormat(ctRef, targetChannel.getContentManagementId().getId(), formats[i], theTemplateId));
								}

								// setRelations replaces the target's PageFormats with exactly the
								// requested formats; source formats that were not requested are
								// not copied.
								formatsRel = (ContentRelationInstance[])targetFormatsList.toArray(new ContentRelationInstance[0]);
								targetPage.setRelations("PageFormats", formatsRel);
							}
						}
						AttributedObject sourceComponents[] = sourcePage.getRelations("PageComponents");
						if (sourceComponents != null) {
							ContentRelationInstance componentsRel[];

							// Maps region name to component id; only one component per region is
							// kept, the last one read.
							Map sourceComponentsMap = new HashMap();
							for (int i = 0; i < sourceComponents.length; i++)
							{
								String theRegion = (String)sourceComponents[i].getAttribute("RegionName").getValue();
								String theComponentId = (String)sourceComponents[i].getAttribute("ContentComponentID").getValue();
								sourceComponentsMap.put(theRegion, theComponentId);
							}

							if (regionIds != null) {

								ArrayList targetComponentList = new ArrayList();
								for (int i = 0; i < regionIds.length; i++)
								{
									// A requested region with no source component gets no component.
									String theComponentId = (String)sourceComponentsMap.get(regionIds[i]);
									if (theComponentId != null)
										targetComponentList.add(createPageComponent(ctRef, targetChannelId, regionIds[i], theComponentId));
								}

								// Each relation was built by createPageComponent, which copies its
								// component, so the target page points at new component copies.
								componentsRel = (ContentRelationInstance[])targetComponentList.toArray(new ContentRelationInstance[0]);
								targetPage.setRelations("PageComponents", componentsRel);
							}
						}
						// One commit saves the new page with both relation sets; a source page
						// without PageFormats or PageComponents relations is still committed with
						// neither set.
						targetPage.commit();
					}
				}
			} else {
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "260");
				throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
			}
		} else	{
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "259");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		}
		return targetPage;
	}
	
	/**
	 * Region-based variant: uses the site's default format instead of "default", builds one new
	 * committed Region per source region holding copies of the selected components, links the
	 * regions through PageRegions, then copies responsive options. selectedComponentsMap maps
	 * region name to the component ids chosen for that region; a region with no entry still gets
	 * an empty target region. Throws 259 when the source channel has no page and 260 when the
	 * default format is not selected.
	 */
	public static Page clonePresentationPage(Channel sourceChannel, Channel targetChannel, String[] selectedFormats, Map<String, List<String>> selectedComponentsMap)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		String targetChannelId = targetChannel.getContentManagementId().getId();
		Page sourcePage = Page.findById(sourceChannel.getContentManagementId().getId());
		Page targetPage = null;
		String defaultFormat = null;
		if (sourcePage != null) {
			// If no site is found for the source channel, defaultFormat stays null and the format
			// check is skipped; the template lookup then receives a null format, and
			// cloneRegionResponsiveOptions later returns without copying because its site argument
			// is null.
			Site currentSite = Site.findByChannel(new ChannelRef(sourceChannel));
			if (currentSite != null) {
				defaultFormat = ContentUtil.getDefaultFormatForSite(currentSite);
				// Example: with default format "web", selectedFormats {"web", "mobile"} passes;
				// {"mobile"} or null throws message 260.
				if (selectedFormats == null || !getFormatsList(selectedFormats).contains(defaultFormat)) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "260");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
				}
			}
			Template currentTemplate = ContentUtil.getTemplateForFormat(sourcePage, defaultFormat);
			if (currentTemplate != null) {
				targetPage = Page.create(targetChannelId, currentTemplate.getId());
				if (targetPage != null) {
					ObjectTypeRef pageCTypeRef = targetPage.getObjectTypeRef();
					// The Region content type is resolved once and reused for every target region
					// and every region-component relation built in the loop.
					ContentTypeRef regionCTypeRef = Region.getContentTypeRef();
					ContentType regionCType = (ContentType)regionCTypeRef.getObjectType();
					
					// retrieve source formats
					AttributedObject sourceFormats[] = sourcePage.getRelations("PageFormats");
					if (sourceFormats != null) {
						// create source formats map
						Map<String, String> sourceFormatsMap = new HashMap<String, String>();
						for (AttributedObject sourceFormat : sourceFormats) {
							String theFormat = (String)sourceFormat.getAttribute("FormatName").getValue();
							String theTemplateId = (String)sourceFormat.getAttribute("TemplateID").getValue();
							sourceFormatsMap.put(theFormat, theTemplateId);
						}
						// create the target formats relations
						if (selectedFormats != null) {
							// copy selected formats
							List<ContentRelationInstance> targetFormatsList = new ArrayList<ContentRelationInstance>();
							for (String format : selectedFormats) {
								String theTemplateId = sourceFormatsMap.get(format);
								targetFormatsList.add(createPageFormat(pageCTypeRef, targetChannel.getContentManagementId().getId(), format, theTemplateId));
							}
							ContentRelationInstance[] targetFormatsArr = targetFormatsList.toArray(new ContentRelationInstance[0]);
							targetPage.setRelations("PageFormats", targetFormatsArr);
						}
					}
					// retrieve legacy components and region components
					Map<String, String> sourceLegacyComponentsMap = sourcePage.getContentComponents();
					Map<String, List<RegionComponent>> sourceRegionComponentsMap = sourcePage.getAllRegionComponents();
					// iterate through each region to create new target region
					List<Region> sourceRegions = sourcePage.getRegions();
					List<ContentRelationInstance> targetPageRegionsRelations = new ArrayList<ContentRelationInstance>();
					// index source regions
					Map<String, Region> sourceRegionMap = new HashMap<String, Region>();
					for (Region region : sourceRegions) {
						sourceRegionMap.put(region.getName(), region);
					}
					for (Region region : sourceRegions) {
						String regionName = region.getName();
						int	sequenceNumber = 0;
						// selectedComponentsMap must be non-null since it is dereferenced
						// directly; a missing entry means no components are copied for that
						// region.
						List<String> selectedComponentsList = selectedComponentsMap.get(regionName);
						List<RegionComponent> sourceRegionComponentList =
						        sourceRegionComponentsMap.get(regionName);
						// create target region components relations
						List<ContentRelationInstance> targetRegionComponentRelations = new ArrayList<ContentRelationInstance>();
						Region sourceRegion = sourceRegionMap.get(regionName);
						// The target region id is generated before the region exists so each
						// component relation can point at it; createRegion then stores this same
						// id on the region.
						String targetRegionId = AppObjectId.generateNew().toString();
						if (selectedComponentsList != null) {
							for (String theComponentId : selectedComponentsList) {
								// The order of selected ids sets sequenceId: the first copied gets
								// 1, the next 2, and skipped ids do not use a number. Example: {a,
								// x, b} with x not found yields a=1 and b=2.
								if (sourceRegionComponentsMap.containsKey(regionName) &&
								        componentExistsInRegion(theComponentId, sourceRegionComponentList)) {
									// copy region component
									sequenceNumber++;
									targetRegionComponentRelations.add(createRegionComponent(regionCTypeRef,
									        targetRegionId, theComponentId, sequenceNumber));
								} else if (sourceLegacyComponentsMap.containsKey(regionName)) {
									// copy legacy component
									sequenceNumber++;
									// In the legacy branch only the region's presence in the
									// legacy map is checked, not whether this particular component
									// id is the one stored there.
									targetRegionComponentRelations.add(createRegionComponent(regionCTypeRef,
									        targetRegionId, theComponentId, sequenceNumber));
								} else {
									LOG.warn("The component: " + theComponentId + " in region: " + regionName +
									        " that was selected for copy" +
									        " was found neither in region components nor in legacy components");
								}
							}
						}
						// Build targetRegion
						Region targetRegion = null;
						ContentRelationInstance[] targetRegionComponentRelationsArr =
						        targetRegionComponentRelations.toArray(new ContentRelationInstance[0]);
						// A region that has region components is copied with its description,
						// lock, layout and allowed-type settings; otherwise only its name and
						// component relations are set, with no selected layout.
						if (sourceRegionComponentsMap.containsKey(regionName)) {
							// Build a region object related to our region components relations
							targetRegion = createRegion(regionCTypeRef, regionCType, sourceRegion, targetRegionId, targetRegionComponentRelationsArr);
						} else {
							// building a target region instance for legacy components
							targetRegion = createRegion(regionCType, targetRegionId, regionName, null, targetRegionComponentRelationsArr);
						}
						// The PageRegions relation links the target channel id to the committed
						// region's content management id.
						if (targetRegion != null) {
							// build page region relations
							targetPageRegionsRelations.add(
							        createPageRegion(pageCTypeRef, targetChannelId, regionName,
							                targetRegion.getContentManagementId().getId()));
						}
					}
					// set target page region relations
					ContentRelationInstance[] targetPageRegionsArr = targetPageRegionsRelations.toArray(new ContentRelationInstance[0]);
					// Replaces the page's region relations in one call; the page is committed
					// before responsive options are copied, and that copy reads targetPage's
					// regions and commits the page again.
					targetPage.setRelations("PageRegions", targetPageRegionsArr);
					targetPage.commit();
					cloneRegionResponsiveOptions(currentSite, sourcePage, targetPage);
				}
			}
		} else{
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "259");
			throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		}
		return targetPage;
	}

	/**
	 * Linear scan comparing each entry's content component id with componentId; returns false for
	 * an empty list. The caller's containsKey check runs first so the list is looked up for an
	 * existing region.
	 */
	private static boolean componentExistsInRegion(String componentId, List<RegionComponent> regionComponentList) {
		for (RegionComponent regionComponent : regionComponentList) {
			if (regionComponent.getContentComponentId().equals(componentId)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds an unsaved relation on the page type whose Regions attribute holds the container id
	 * and whose RegionID holds the committed region's id; the caller collects these and sets them
	 * as PageRegions.
	 */
	public static ContentRelationInstance createPageRegion(ObjectTypeRef pageCTypeRef, String targetChannelId, String regionName, String targetRegionVcmId)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		ContentRelationInstance pageRegion = new ContentRelationInstance(pageCTypeRef);
		pageRegion.setAttributeValue("Regions", targetChannelId);
		pageRegion.setAttributeValue("RegionID", targetRegionVcmId);
		return pageRegion;
	}

	/**
	 * Creates and commits a region copying the source's name, description, lock flag,
	 * custom-layout flag, selected layout and blind text. Allowed component types and allowed
	 * layouts are rebuilt as new relations owned by targetRegionId, each with a freshly generated
	 * id so none are shared with the source. The given component relations are attached as
	 * RegionComponents.
	 */
	public static Region createRegion(ObjectTypeRef regionCTRef, ObjectType regionCTD,
	                    Region sourceRegion, String targetRegionId, AttributedObject[] targetRegionComponentRelationsArr)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		Region targetRegion = (Region)regionCTD.newInstance();
		targetRegion.setAttributeValue("Id", targetRegionId);
		targetRegion.setAttributeValue("RegionName", sourceRegion.getName()); // region name
		targetRegion.setAttributeValue("Description", sourceRegion.getAttributeValue("Description"));
		targetRegion.setAttributeValue("IsLocked", sourceRegion.getAttributeValue("IsLocked"));
		targetRegion.setAttributeValue("AllowCustomLayouts", sourceRegion.getAttributeValue("AllowCustomLayouts"));
		targetRegion.setAttributeValue("selectedLayout", sourceRegion.getAttributeValue("selectedLayout"));
		targetRegion.setAttributeValue("blindText", sourceRegion.getAttributeValue("blindText"));
		// A missing allowedComponentTypes or allowedLayouts relation on the source counts as empty.
		AttributedObject[] sourceAllowedCompTypesRelationsArr = sourceRegion.getRelations("allowedComponentTypes");
		if (sourceAllowedCompTypesRelationsArr == null) sourceAllowedCompTypesRelationsArr = new AttributedObject[0];
		// One target relation per source relation, in the same order; only componentId is taken
		// from the source, the relation id and owner are new.
		AttributedObject[] targetAllowedCompTypesRelationsArr = new ContentRelationInstance[sourceAllowedCompTypesRelationsArr.length]; 
		for(int i=0; i<sourceAllowedCompTypesRelationsArr.length; i++){
			targetAllowedCompTypesRelationsArr[i] = new ContentRelationInstance(regionCTRef);
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("regionCCTID", AppObjectId.generateNew().toString());
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("allowedComponentTypes-REGIONID", targetRegionId);
			targetAllowedCompTypesRelationsArr[i].setAttributeValue("componentId", sourceAllowedCompTypesRelationsArr[i].getAttributeValue("componentId"));
		}
		AttributedObject[] sourceAllowedLayoutsRelationsArr = sourceRegion.getRelations("allowedLayouts");
		if (sourceAllowedLayoutsRelationsArr == null) sourceAllowedLayoutsRelationsArr = new AttributedObject[0];
		// Same pattern for layouts: a new regionLayoutId, the owner set through
		// allowedRegionLayouts, and layoutId copied from the source.
		AttributedObject[] targetAllowedLayoutsRelationsArr = new AttributedObject[sourceAllowedLayoutsRelationsArr.length];
		for(int i=0; i<sourceAllowedLayoutsRelationsArr.length; i++){
			targetAllowedLayoutsRelationsArr[i] = new ContentRelationInstance(regionCTRef);
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("regionLayoutId", AppObjectId.generateNew().toString());
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("allowedRegionLayouts", targetRegionId);
			targetAllowedLayoutsRelationsArr[i].setAttributeValue("layoutId", sourceAllowedLayoutsRelationsArr[i].getAttributeValue("layoutId"));			
		}
		targetRegion.setRelations("allowedComponentTypes", targetAllowedCompTypesRelationsArr);
		targetRegion.setRelations("allowedLayouts", targetAllowedLayoutsRelationsArr);
		targetRegion.setRelations("RegionComponents", targetRegionComponentRelationsArr);
		// Committed before return; callers read its content management id right after to build the
		// page-region relation.
		targetRegion.commit();
		return targetRegion;
	}
	
	/**
	 * Minimal region used for components found only in the legacy map: sets id, name, selected
	 * layout and component relations, then commits; the page clone passes null as the layout.
	 */
	public static Region createRegion(ObjectType regionCTD, String targetRegionId, String targetRegionName, String selectedLayoutVCMId, AttributedObject[] targetRegionComponentRelationsArr)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		Region targetRegion = (Region)regionCTD.newInstance();
		targetRegion.setAttributeValue("Id", targetRegionId);
		targetRegion.setAttributeValue("RegionName", targetRegionName); // region name
		targetRegion.setAttributeValue("selectedLayout", selectedLayoutVCMId);
		targetRegion.setRelations("RegionComponents", targetRegionComponentRelationsArr);
		targetRegion.commit();
		return targetRegion;
	}
	
	/**
	 * Copies the component through cloneContentComponent, so the relation refers to the new copy's
	 * id and not to componentVCMId. regionId must be the id later given to the owning region.
	 * sequenceNumber is stored as given: the page copy numbers from 1 and the
	 * content-instance-page copy from 0.
	 */
	public static ContentRelationInstance createRegionComponent(ObjectTypeRef regionCTRef, String regionId,
	                    String componentVCMId, int sequenceNumber)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		ContentRelationInstance regionComponent = new ContentRelationInstance(regionCTRef);
		regionComponent.setAttributeValue("regionComponentId", AppObjectId.generateNew());
		regionComponent.setAttributeValue("RegionContentComponents", regionId);
		regionComponent.setAttributeValue("ContentComponentId",
		        cloneContentComponent(componentVCMId).getContentManagementId().toString());
		regionComponent.setAttributeValue("sequenceId", Integer.valueOf(sequenceNumber));
		return regionComponent;
	}
	
	/**
	 * Legacy page-component relation keyed by channel id and region name, pointing at a fresh copy
	 * of theComponentId.
	 */
	public static ContentRelationInstance createPageComponent(ObjectTypeRef ctRef, String chMgmtId, String theRegion, String theComponentId)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		ContentRelationInstance CCRelInst = new ContentRelationInstance(ctRef);
		CCRelInst.setAttributeValue("ContentComponents", chMgmtId);
		CCRelInst.setAttributeValue("RegionName", theRegion);
		CCRelInst.setAttributeValue("ContentComponentID", 
			cloneContentComponent(theComponentId).getContentManagementId().toString());
		return CCRelInst;
	}
	
	/**
	 * Unsaved PageFormats relation; theTemplateId is null when the requested format was not on the
	 * source page.
	 */
	public static ContentRelationInstance createPageFormat(ObjectTypeRef ctRef, String chMgmtId, String theFormat, String theTemplateId)
			throws ApplicationException
	{
		ContentRelationInstance CCRelInst = new ContentRelationInstance(ctRef);
		CCRelInst.setAttributeValue("Formats", chMgmtId);
		CCRelInst.setAttributeValue("FormatName", theFormat);
		CCRelInst.setAttributeValue("TemplateID", theTemplateId);
		return CCRelInst;
	}
	
	 /**
	  * Copies a content component together with its translation group when it has one. With a
	  * group, every member is rebuilt under one new group id and committed; the result is the copy
	  * of sourceId when targetLocale is null, otherwise the copy whose locale equals targetLocale,
	  * and if none matches an extra copy of the source is made in targetLocale in the same new
	  * group. Without a group only the source is copied, switched to targetLocale when it differs.
	  */
	 public static ContentInstance cloneContentComponent(String sourceId, AsLocaleRef targetLocale)
				throws ValidationException, ApplicationException, AuthorizationException
		    {
		        ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(sourceId);
		        TranslationGroupDBQuery query = new TranslationGroupDBQuery();
		        TranslationGroupWhereClause clause = new TranslationGroupWhereClause();
		        clause.checkMemberContentMgmtId(ObjectQueryOp.EQUAL, sourceVCMRef);
		        query.addWhereClause(clause);
		        // Finds translation groups that contain sourceId as a member; only the first
		        // result is used.
		        List results = QueryManager.execute(query).asList();
		        ContentComponent target = null;
		        // Checked once and applied to every copy made in this call.
		        boolean approveCapabilities = Authorization.isAuthorized(APPROVE_CAPABILITIES);
		        if (results.size() > 0)
		        {
		            TranslationGroup sourceTranslationGroup = (TranslationGroup)results.get(0);
		            List members = sourceTranslationGroup.getMembers();
		            // One new group id is shared by every copied member, so the copies form their
		            // own group apart from the source group.
		            TranslationGroupRef targetTranslationGroupId = TranslationGroupRef.generateNew();
		            for (TranslationGroupMember member : (TranslationGroupMember[])members.toArray(new TranslationGroupMember[0])) {
		            	ManagedObjectVCMRef memberVCMRef = member.getContentManagementId();
		                ContentComponentBuilder builder = (ContentComponentBuilder) BuilderFactory.getInstance(memberVCMRef);
		                builder.setTranslationGroupId(targetTranslationGroupId);
		                ContentComponent translation = builder.build();
		                if (!approveCapabilities) {
		                    translation.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
		                }
		                translation.commit();
		                // Example: group {en source, fr}; targetLocale null returns the en copy,
		                // fr returns the fr copy, and de matches nothing, so both are copied and
		                // the block below makes a third copy in de.
		                if (targetLocale == null && memberVCMRef.equals(sourceVCMRef)) {
		                    target = translation;
		                }
		                else {
						    AsLocaleRef locale = translation.getLocale();
						    if (locale != null && locale.equals(targetLocale)) {
						    	target = translation;
						    }
						}
		            }
		            // Runs only when a locale was requested and no copied member had it; the new
		            // copy joins the same new group.
		            if (target == null && targetLocale != null) {
		                ContentComponentBuilder cb = (ContentComponentBuilder) BuilderFactory.getInstance(sourceVCMRef);
		                cb.setTranslationGroupId(targetTranslationGroupId);
		                cb.setLocale(targetLocale);
		                target = cb.build();
		                if (!approveCapabilities) {
		                	target.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
		                }
		                target.commit();
		            }
		        }
		        else {
		            // No group found: a single copy is made, and getSourceManagedObject supplies
		            // the source locale for comparison so the locale is only set when it differs.
		            ContentComponentBuilder builder = (ContentComponentBuilder)BuilderFactory.getInstance(sourceVCMRef);
		            ContentComponent source = builder.getSourceManagedObject();
		            if (targetLocale != null && !targetLocale.equals(source.getLocale())) {
		                builder.setLocale(targetLocale);
		            }
		            target = builder.build();
		            if (!approveCapabilities) {
		                target.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
		            }
		            target.commit();
		        }
		        return target;
		    }

		    public static ContentInstance cloneContentComponent(String sourceId)
		    	throws ValidationException, ApplicationException, AuthorizationException
				{
					// A null locale makes the copy of sourceId itself the returned object.
					return cloneContentComponent(sourceId, ((AsLocaleRef) (null)));
				}
		    
		    /**
		     * Returns an empty list for null input, otherwise a fixed-size list view over the
		     * array; callers use it only for contains checks.
		     */
		    private static List getFormatsList(String formats[]) {
		        List formatsList = new ArrayList();
		        if (formats != null) {
		            formatsList = Arrays.asList(formats);
		        }
		        return formatsList;
		    }
		    
		    /**
		     * Copies a content instance into targetChannel, only when both channels belong to the
		     * same site. Throws 771 for a null instance, 772 for a null source channel, 773 or 774
		     * when either channel has no site, and 775 with both site names when the sites differ.
		     * The copy gets a new translation group only if the source has one, has its dates
		     * cleared, updates its default label, and is associated with targetChannel before the
		     * single commit.
		     */
		    public static ContentInstance cloneContentInstance(ContentInstance sourceContentInstance, Channel sourceChannel, 
		    		Channel targetChannel) throws ApplicationException, ValidationException, AuthorizationException {
		    	
		    	ContentInstance targetContentInstance = null;
		    	if (sourceContentInstance == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "771");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	if (sourceChannel == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "772");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
				Site sourceSite = ContentUtil.getSiteByChannel(sourceChannel.getContentManagementId().getId());
				if (sourceSite == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "773");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
				}

		    	Site targetSite = ContentUtil.getSiteByChannel(targetChannel.getContentManagementId().getId());
				if (targetSite == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "774");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
				}
				
				// Sites are compared by the string id inside their ids, so two different site
				// objects for the same site pass.
				if (!sourceSite.getId().getId().equals(targetSite.getId().getId())) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "775", 
							sourceSite.getName(), targetSite.getName());
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
				}
				
				// Copy content instance with a new translation group, cleared dates and an updated default label
				ContentInstanceBuilder builder = (ContentInstanceBuilder)
				BuilderFactory.getInstance(new ManagedObjectVCMRef(sourceContentInstance));
				
				TranslationGroupRef sourceTranslationGroupRef = sourceContentInstance.getTranslationGroupId();
				// A source with no translation group leaves the builder's group setting untouched.
				if (sourceTranslationGroupRef != null) {
					TranslationGroupRef targetTranslationGroupRef = TranslationGroupRef.generateNew();
					builder.setTranslationGroupId(targetTranslationGroupRef);
				}
				builder.setPublishDate(null);
				builder.setUnpublishDate(null);
				builder.setUpdateDefaultLabel(true);
				targetContentInstance = builder.build();
				// add channel association
				targetContentInstance.addChannelAssociation(new ChannelRef(targetChannel));
				targetContentInstance.commit();
				
		    	return targetContentInstance;
		    }
		    
		    /**
		     * Copies the page settings of sourceContentInstance on its site onto a new page for
		     * targetContentInstance on the target site: every format with template, theme and page
		     * layout, saved page features per format, each region with copies of its configured
		     * components, and the meta title, keywords and description. Throws 771, 772, 777 or
		     * 778 for null arguments, 773 or 774 when a channel has no site, and 776 when the
		     * source instance has no page on its site. Unlike cloneContentInstance it does not
		     * require the two sites to match.
		     */
		    public static ContentInstancePage cloneContentInstancePage(ContentInstance sourceContentInstance, Channel sourceChannel,
		    		ContentInstance targetContentInstance, Channel targetChannel)
		    		throws ApplicationException, ValidationException, AuthorizationException
		    {
		    	if (sourceContentInstance == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "771");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	if (sourceChannel == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "772");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	if (targetContentInstance == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "777");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	if (targetChannel == null) {
					MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "778");
					throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	
		    	// resolve the source content instance and site
		    	String sourceContentInstanceId = sourceContentInstance.getContentManagementId().getId();
		    	Site sourceSite = ContentUtil.getSiteByChannel(sourceChannel);
		    	if (sourceSite == null) {
		    		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "773");
		    		throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	// resolve the target content instance and site
		    	String targetContentInstanceId = targetContentInstance.getContentManagementId().getId();
		    	Site targetSite = ContentUtil.getSiteByChannel(targetChannel);
		    	if (targetSite == null) {
		    		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "774");
		    		throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	ContentInstancePage sourceContentInstancePage = 
		    			ContentInstancePage.findBySiteAndContentInstanceId(sourceSite.getId().toString(), sourceContentInstanceId);
		    	ContentInstancePage targetContentInstancePage = null;
		    	if (sourceContentInstancePage == null) {
		    		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "776");
		    		throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, com.garderen.ext.templating.util.CloneUtil.class, msg);
		    	}
		    	// Copy content instance page formats, page features, regions with their component relations, and meta attributes from source to target
		    	// create the target content instance page
		    	targetContentInstancePage = ContentInstancePage.create(targetContentInstanceId, targetSite.getId().toString(), null);
				ObjectTypeRef contentInstancePageCTypeRef = targetContentInstancePage.getObjectTypeRef();
				ContentTypeRef regionCTypeRef = Region.getContentTypeRef();
				ContentType regionCType = (ContentType) regionCTypeRef.getObjectType();
				
				// retrieve source formats
				List<Format> formats = sourceContentInstancePage.getAllFormats();
				
				List targetFormatsList = new ArrayList();
				// Every source format is copied; there is no selection step as in the
				// presentation-page copies.
				for (Format format : formats) {
					String formatName= format.getName();
					String theTemplateId = format.getTemplateId();
					String theThemeId = format.getThemeId();
					String thePageLayoutId = format.getPageLayoutId();
					targetFormatsList.add(createContentInstancePageFormat(contentInstancePageCTypeRef, targetContentInstanceId, formatName, theTemplateId, theThemeId, thePageLayoutId));
				}
				ContentRelationInstance targetFormatsArr[] = (ContentRelationInstance[]) targetFormatsList.toArray(new ContentRelationInstance[0]);
				targetContentInstancePage.setRelations("PageFormats", targetFormatsArr);
				
				// handle CC Page Features
				for(Format format : formats) {
	                String formatName= format.getName();
	                @SuppressWarnings("unchecked")
	                HashMap<String, FeatureBean> pageFeatures = sourceContentInstancePage.getPageFeaturesForFormat(formatName);
	                String savedFeatureXml = SavedFeature.toXml(sourceContentInstancePage.getContentManagementId().getId(), "VgnExtContentInstancePage", formatName, pageFeatures);
	                targetContentInstancePage.setPageFeaturesForFormat(formatName, savedFeatureXml);
	            }
				
				List<Region> sourceRegions = sourceContentInstancePage.getRegions();
				
				List<ContentRelationInstance> targetContentInstancePageRegionsRelations = new ArrayList<ContentRelationInstance>();
				// Every region is copied through the full createRegion, so allowed types and
				// layouts carry over; components come from getConfiguredContentComponents.
				for (Region region : sourceRegions) {
					String regionName = region.getName();
					int	sequenceNumber = 0;
					String targetRegionId = AppObjectId.generateNew().toString();
					
					List<RegionComponent> sourceRegionComponents = region.getConfiguredContentComponents();
					List<ContentRelationInstance> targetRegionComponentRelations = new ArrayList<ContentRelationInstance>();
					for (RegionComponent regionComponent : sourceRegionComponents) {
						// Numbers start at 0 and follow source order, because the increment comes
						// after the add; three components get 0, 1 and 2.
						targetRegionComponentRelations.add(createRegionComponent(regionCTypeRef, targetRegionId, regionComponent.getContentComponentId(), sequenceNumber));
						sequenceNumber++;
					}
					ContentRelationInstance targetRegionComponentRelationsArr[] = targetRegionComponentRelations.toArray(new ContentRelationInstance[0]);
					Region targetRegion = createRegion(regionCTypeRef, regionCType, region, targetRegionId, targetRegionComponentRelationsArr);
					if (targetRegion != null) {
						// build target page region relations
						targetContentInstancePageRegionsRelations.add(createPageRegion(contentInstancePageCTypeRef, targetContentInstanceId, regionName, targetRegion.getContentManagementId().getId()));
					}
				}
				ContentRelationInstance targetContentInstancePageRegionsArr[] = targetContentInstancePageRegionsRelations.toArray(new ContentRelationInstance[0]);
				// set target content instance page region relations
				targetContentInstancePage.setRelations("PageRegions", targetContentInstancePageRegionsArr);
				
				
				// Meta values are set as read, so a null source value is stored as null on the
				// target.
				String title = sourceContentInstancePage.getMetaTitle();
				targetContentInstancePage.setAttributeValue("MetaTitle", title);
				String keywords = sourceContentInstancePage.getMetaKeywords();
				targetContentInstancePage.setAttributeValue("MetaKeywords", keywords);
				String description = sourceContentInstancePage.getMetaDescription();
				targetContentInstancePage.setAttributeValue("MetaDescription", description);
				
				// Commit precedes the responsive-option copy, which reads the target's regions and
				// commits the target again.
				targetContentInstancePage.commit();
				// clone responsive options for all the regions
				cloneRegionResponsiveOptions(targetSite, sourceContentInstancePage, targetContentInstancePage);
				
				return targetContentInstancePage;
		    }
		    
		    /**
		     * Like createPageFormat but also stores the theme id and page layout id for the
		     * format.
		     */
		    public static ContentRelationInstance createContentInstancePageFormat(ObjectTypeRef ctRef, String ciMgmtId, String theFormatName, String theTemplateId, String theThemeId, String thePageLayoutId)
				throws ApplicationException {
					ContentRelationInstance CCRelInst = new ContentRelationInstance(ctRef);
					CCRelInst.setAttributeValue("Formats", ciMgmtId);
					CCRelInst.setAttributeValue("FormatName", theFormatName);
					CCRelInst.setAttributeValue("TemplateID", theTemplateId);
					CCRelInst.setAttributeValue("ThemeId", theThemeId);
					CCRelInst.setAttributeValue("PageLayout", thePageLayoutId);
					return CCRelInst;
			}
		    
		    /**
		     * For each source region, collects the responsive option ids stored for it on the
		     * source container and site, wraps them as options of the source container region, and
		     * applies the list to the first target region with the same name. Returns without
		     * change if any argument is null. Source regions without a container region are
		     * skipped, and a name with no target match is ignored. The target is committed once
		     * after all regions.
		     */
		    public static void cloneRegionResponsiveOptions(Site site, ContentComponentContainer sourcePage, ContentComponentContainer targetPage) throws ApplicationException, ValidationException, AuthorizationException {
		    	if (site == null || sourcePage == null || targetPage == null) {
		    		return;
		    	} else {
		    		List<Region> targetRegions = targetPage.getRegions();
		    		List<Region> sourceRegions = sourcePage.getRegions();
		    		String siteId = site.getContentManagementId().getId();
		    		for (Region sourceRegion : sourceRegions) {
		    			List<ContainerRegionResponsiveOptions> sourcePageRegionResponsiveOptions = new ArrayList<ContainerRegionResponsiveOptions>();
		    			List<String> sourcePageRegionResponsiveOptionsIds = sourcePage.getResponsiveOptionsIdsForRegion(sourceRegion.getContentManagementId().getId(), siteId);
		    			ContainerRegion sourcePageRegion = sourcePage.getContainerRegion(sourceRegion.getContentManagementId().getId());
		    			if (sourcePageRegion != null) {
			    			String sourcePageRegionId = sourcePageRegion.getContainerRegionId();
			    			for (String optionId : sourcePageRegionResponsiveOptionsIds) {
			    				// Each option object carries the source container region id, the
			    				// option id and the site id; the whole list is handed to the
			    				// target region in one call.
			    				ContainerRegionResponsiveOptions sourceRegionResponsiveOptionObj = new ContainerRegionResponsiveOptions(sourcePageRegionId, optionId, siteId);
			    				sourcePageRegionResponsiveOptions.add(sourceRegionResponsiveOptionObj);
			    			}
			    			
			    			// apply the options to the target region with the same name
			    			for (Region targetRegion : targetRegions) {
			    				// With duplicate target region names only the first match receives
			    				// the options, because of the break.
			    				if (sourceRegion.getName().equals(targetRegion.getName())) {
			    					targetPage.setResponsiveOptionsForRegion(targetRegion.getContentManagementId().getId(), siteId, sourcePageRegionResponsiveOptions);
			    					break;
			    				}
			    			}
		    			}
		    		}
		    		targetPage.commit();
		    	}
		    }

}
