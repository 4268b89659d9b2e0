package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CARemoveManagedObject;
import com.garderen.as.client.common.be.siteremover.CARemoveTemplate;
import com.garderen.as.client.common.be.siteremover.SiteRemoveConstants;
import com.garderen.as.client.common.be.siteremover.VADetachContentComponent;
import com.garderen.as.client.common.be.siteremover.VADetachRegion;
import com.garderen.as.client.common.be.siteremover.VARemoveChannelWithContent;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bulk site removal. initData walks the selected sites and records the ids to act on in list and
 * map-list properties keyed by site VCM id. runVirtualActionSequence turns them into ordered
 * removal steps.
 */
public class SiteRemoveExecutor extends BEExecutor implements SiteRemoveConstants {
	public SiteRemoveExecutor(String id) {
		super(id);
	}

	public String getTypeName() {
		return "Bulk Delete Site";
	}

	/**
	 * All data gathering happens here. Each chunk performs five actions.
	 */
	public void initData(Object inputObject) throws ApplicationException,
			ValidationException, AuthorizationException {
		super.initData(inputObject);
		setChunkSize(5); // set the number of actions to perform per chunk
		setChunkInterval(1); // set the interval between each chunk
		walkSites(inputObject);
	}

	/**
	 * Loop through all Site's and save their App Object Id List and Managed
	 * Object (VCM) Id List.
	 * 
	 * @param inputObject
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkSites(Object inputObject) throws ValidationException,
			ApplicationException, AuthorizationException {
		// Input must be a String array. A null array leaves every property, including the form
		// titles, unset.
		String[] siteIds = (String[]) inputObject;
		String firstSiteName = null;
		if (siteIds != null) {
			List<Site> sites = new ArrayList<Site>();
			for (int i = 0; i < siteIds.length; i++) {
				String siteId = siteIds[i];
				// Ids that are null or not 40 characters long are skipped silently, as are ids
				// with no matching site. The same length rule filters template, component and
				// region ids below.
				if (siteId != null && siteId.length() == 40) {
					Site site = (Site) Site
							.findByContentManagementId(new ManagedObjectVCMRef(
									siteIds[i]));
					if (site != null) {
						if (firstSiteName == null)
							firstSiteName = site.getData().getName();
						addListPropertyValue("siteIdList", siteId);
						addListPropertyValue("siteAppObjectIdList", site.getId()
								.getId());
						sites.add(site);
					}
				}
			}
			// Sites are collected first and walked only after the loop. walkTemplate checks
			// channel ownership against the full siteAppObjectIdList, so walking inside the first
			// loop would treat sites later in the input as not selected.
			for (Site site : sites) {
				walkSite(site);
			}

			// This must run after every site is walked, because it reads templateIdMapList, which
			// walkTemplate fills.
			if (BEUtils.isTemplatingInstalled()) {
				walkTemplates();
			}

			MsgObject formTitle;
			// Singular or plural title is chosen by the raw input count, skipped ids included. The
			// name shown is that of the first site found, and it is null if none was found.
			if (siteIds.length > 1) {
				formTitle = BEUIMsg.getMsgObject("151", firstSiteName);
			} else {
				formTitle = BEUIMsg.getMsgObject("150", firstSiteName);
			}
			// The process name is the localized title, " - " and the current date and time.
			setProperty(
					"beProcessName",
					formTitle.localize() + " - " + new java.util.Date().toString());
			setProperty("___windowTitle", BEUIMsg.getMsgObject("116"));
			setProperty("___formTitle", formTitle);
			setProperty("___confirmMsg", ServiceProviderSiteMsg
					.getMsgObject("223"));
		}
	}

	/**
	 * Walk the tree for the given Site, gather details and store data for later
	 * reference.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkSite(Site site) throws ValidationException,
			ApplicationException, AuthorizationException {
		walkSCTFMs(site);
		walkChannels(site);
		if (BEUtils.isTemplatingInstalled()) {
			walkDefaultTemplate(site);
			walkSharedTemplates(site);
			walkContentInstancePages(site);
		}
	}

	/**
	 * Walk the site's default template to ensure that it is removed.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkDefaultTemplate(Site site) throws ValidationException,
			ApplicationException, AuthorizationException {
		ManagedObjectVCMRef moVCMRef = site.getData().getDefaultTemplate();
		if (moVCMRef != null) {
			Template template = (Template) Template
					.findByContentManagementId(moVCMRef,
							new RequestParameters(true));
			walkTemplate(site.getContentManagementId().getId(), template
					.getId());
		}
	}

	/**
	 * Walk the sequence of template IDs that will be removed during CA and
	 * remove them from the additional templates map if there are other sites
	 * associated with it.
	 * 
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkTemplates() throws ValidationException,
			ApplicationException, AuthorizationException {
		// Second pass over the queued templates. A template is kept if another site uses it in any
		// of three ways: as its default template, through a page on one of its channels, or
		// through one of its content instance pages. Kept ids are gathered per site VCM id in
		// templateMap and then taken out of the removal data.
		List siteAppObjectIdList = getListProperty("siteAppObjectIdList");
		List siteIdList = getListProperty("siteIdList");
		Map<String, List<String>> templateMap = new HashMap<String, List<String>>();
		for (Object siteIdCursor : siteIdList) {
			String siteId = (String) siteIdCursor;
			List templateIdList = getMapListProperty("templateIdMapList", siteId);
			List<String> templateList = templateMap.get(siteId);
			if (templateList == null)
				templateList = new ArrayList<String>();
			for (Object templateIdCursor : templateIdList) {
				String templateId = (String) templateIdCursor;
				SiteDBQuery query = new SiteDBQuery();
				SiteWhereClause where = new SiteWhereClause();
				Template template = (Template) Template.findById(templateId);
				where.checkDefaultTemplate(ObjectQueryOp.EQUAL, template
						.getContentManagementId());
				query.addWhereClause(where);
				IPagingList ipl = QueryManager.execute(query);
				List results = ipl.asList();
				for (Object siteCursor : results) {
					Site site = (Site) siteCursor;
					// siteIdList holds site VCM ids, so the site's content management id is
					// compared here. The page and content instance page checks below compare
					// against siteAppObjectIdList instead, which holds app object ids.
					if (!siteIdList.contains(site.getContentManagementId()
							.getId())) {
						// template exists on a site not selected for removal
						templateList.add(templateId);
						templateMap.put(siteId, templateList);
						// The first outside use is enough to keep the template, so the remaining
						// results are not examined.
						break;
					}
				}
				// Skipped once the template is already kept. The content instance page check below
				// is guarded the same way.
				if (!templateList.contains(templateId)) {
					List pages = Page.findAllPagesByTemplateId(templateId)
							.asList();
					for (Iterator jter = pages.iterator(); jter.hasNext();) {
						Page page = (Page) jter.next();
						Channel channel = (Channel) Channel
								.findByContentManagementId(
										new ManagedObjectVCMRef(page
												.getId()),
										new RequestParameters(true));
						com.garderen.as.client.common.ref.SiteRef siteRef = channel
								.getData().getSiteRef();
						if (!siteAppObjectIdList.contains(siteRef.getId())) {
							// page exists on a site not selected for
							// removal
							templateList.add(templateId);
							templateMap.put(siteId, templateList);
							break;
						}
					}
				}
				if (!templateList.contains(templateId)) {
					List ciPages = ContentInstancePage.findAllPagesByTemplateId(
							templateId).asList();
					for (Iterator jter = ciPages.iterator(); jter.hasNext();) {
						ContentInstancePage ciPage = (ContentInstancePage) jter
								.next();
						String currSiteId = ciPage.getSiteId();
						if (!siteAppObjectIdList.contains(currSiteId)) {
							// content instance page exists on a site not
							// selected for removal
							templateList.add(templateId);
							templateMap.put(siteId, templateList);
							break;
						}
					}
				}
			}
		}

		// The raw map of site VCM id to template id list. It is null when walkTemplate never
		// queued a template.
		Map templateIdMap = (Map) getProperty("templateIdMapList");
		if (templateIdMap != null) {
			List contentComponentParentVCMIdList = getListProperty("contentComponentParentVCMIdList");
			List regionParentVCMIdList = getListProperty("regionParentVCMIdList");
			for (Object siteIdCursor : siteIdList) {
				String siteId = (String) siteIdCursor;

				List templateIdList = (List) templateMap.get(siteId);
				List templateIdMapList = (List) templateIdMap.get(siteId);
				if (templateIdList != null && templateIdMapList != null) {
					for (Object templateIdCursor : templateIdList) {
						String templateId = (String) templateIdCursor;
						// Taking the id out of templateIdMapList is what keeps processTemplateList
						// from queuing a CARemoveTemplate for a shared template.
						templateIdMapList.remove(templateId);
						Template template = (Template) Template
								.findById(templateId);
						// walkTemplate added these entries as the ManagedObjectVCMRef object, not
						// its string id, so they are removed by the ref.
						contentComponentParentVCMIdList.remove(template
								.getContentManagementId());
						regionParentVCMIdList
								.remove(template.getContentManagementId());
					}
				}
			}
		}
	}

	/**
	 * Walk all shared templates hierarchies.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkSharedTemplates(Site site) throws ValidationException,
			ApplicationException, AuthorizationException {
		try {
			String siteId = site.getContentManagementId().getId();
			Channel sharedTemplateChannel = SiteAssociationHelper
					.getSharedTemplatesChannel(site, false);
			if (sharedTemplateChannel != null) {
				IPagingList ipl = sharedTemplateChannel
						.getContentInstances(new RequestParameters(true));
				if (ipl != null) {
					List results = ipl.asList();
					for (Iterator iter = results.iterator(); iter.hasNext();) {
						ContentInstance ci = (ContentInstance) iter.next();
						if (ci instanceof Template) {
							Template template = (Template) ci;
							// Shared templates are walked like any other template, so ones
							// associated with unselected sites are kept.
							walkTemplate(siteId, template.getId());
						}
					}
				}
			}
		} catch (RemoteException e) {
			// RemoteException from the channel lookups is rethrown as ApplicationException.
			throw ApplicationException.getOne(this, e);
		}
	}

	/**
	 * Walk all Content Instance Page's and gather details for later reference.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkContentInstancePages(Site site)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		// The lookup uses the site app object id, while ciPageIdMapList is keyed by the site VCM
		// id. Results are read in pages of 1000.
		IPagingList ipl = ContentInstancePage.findBySiteId(site.getId().getId());
		for (Iterator pter = ipl.pageIterator(1000); pter
				.hasNext();) {
			List pageResults = (List) pter.next();
			for (Iterator iter = pageResults.iterator(); iter.hasNext();) {
				ContentInstancePage cip = (ContentInstancePage) iter.next();
				addListPropertyValue("regionParentVCMIdList", cip
						.getContentManagementId().getId()); // note:
															// ContentInstancePage
															// may contain
															// simple (non-named)
															// components
				addMapListPropertyValue("ciPageIdMapList", site
						.getContentManagementId().getId(), cip
						.getContentManagementId().getId());
				walkContentInstancePage(site.getContentManagementId().getId(),
						cip);
			}
		}
	}

	/**
	 * Walk the references of Format Id's inside the given Content Instance Page
	 * and store for later reference.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param cip
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkContentInstancePage(String siteId,
			ContentInstancePage cip) throws ValidationException,
			ApplicationException, AuthorizationException {
		List formats = cip.getAllFormats();
		if (formats != null) {
			for (Iterator iter = formats.iterator(); iter.hasNext();) {
				Format format = (Format) iter.next();
				String templateId = format.getTemplateId();
				walkTemplate(siteId, templateId);
			}
		}
		walkComponentContainer(cip);
	}

	/**
	 * Walk all Site Content Type Format Map's for a given Site and store for
	 * later reference.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkSCTFMs(Site site) throws ValidationException,
			ApplicationException, AuthorizationException {
		// Storage keys are the site VCM id. walkSite calls this unconditionally, and it does
		// nothing without templating.
		String siteId = site.getContentManagementId().getId();
		if (BEUtils.isTemplatingInstalled()) {
			IPagingList ipl = SiteCTFormatMap.findBySiteId(site.getId()
					.getId());
			List results = ipl.asList();
			for (Iterator iter = results.iterator(); iter.hasNext();) {
				SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap) iter.next();
				addMapListPropertyValue("SCTFMIdMapList", siteId, sourceSCTFM
						.getContentManagementId().getId());
				walkSCTFM(siteId, sourceSCTFM);
			}
		}
	}

	/**
	 * Walk the references of Format Id's inside a given Site Content Type
	 * Format Map and store for later reference.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param sourceSCTFM
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkSCTFM(String siteId, SiteCTFormatMap sourceSCTFM)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		Format[] formats = sourceSCTFM.getFormats();
		if (formats != null) {
			for (int i = 0; i < formats.length; i++) {
				Format format = formats[i];
				String templateId = format.getTemplateId();
				walkTemplate(siteId, templateId);
			}
		}
	}

	/**
	 * Walk all Channel's for a given Site and store for later reference.
	 * 
	 * @param site
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkChannels(Site site) throws ValidationException,
			ApplicationException, AuthorizationException {
		try {
			String siteId = site.getContentManagementId().getId();
			// The four root channels are recorded in rootChannelIdMapList and are still added to
			// channelIdMapList by walkChannelHierarchy. The root list only lets processChannelList
			// tell them apart.
			Channel homeChannel = site.getHomeChannel(new RequestParameters(
					true));
			Channel ucChannel = site
					.getUnassignedContentChannel(new RequestParameters(true));
			Channel aaChannel = site
					.getApplicationAssetsChannel(new RequestParameters(true));
			Channel acChannel = site
					.getArchivedContentChannel(new RequestParameters(true));
			addMapListPropertyValue("rootChannelIdMapList", siteId, homeChannel
					.getContentManagementId().getId());
			addMapListPropertyValue("rootChannelIdMapList", siteId, ucChannel
					.getContentManagementId().getId());
			addMapListPropertyValue("rootChannelIdMapList", siteId, aaChannel
					.getContentManagementId().getId());
			addMapListPropertyValue("rootChannelIdMapList", siteId, acChannel
					.getContentManagementId().getId());
			walkChannelHierarchy(siteId, homeChannel);
			walkChannelHierarchy(siteId, ucChannel);
			walkChannelHierarchy(siteId, aaChannel);
			walkChannelHierarchy(siteId, acChannel);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject(e.getMessage()), e);
		}
	}

	/**
	 * Recursively iterate through a hierarchical channel tree and store
	 * Managed Object Id List for each reference of each channel and page.
	 * 
	 * @param siteId
	 * @param parentChannel
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkChannelHierarchy(String siteId, Channel parentChannel)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		// Recursion runs before the parent is recorded, so channelIdMapList lists every channel
		// after all of its descendants. processChannelList queues removals in that order, so child
		// channels are removed before their parents. Recursion depth follows channel nesting
		// depth.
		Channel[] subchannels = parentChannel
				.getAllSubchannels(new RequestParameters(true));
		if (subchannels != null && subchannels.length > 0) {
			for (Channel channel : subchannels) {
				walkChannelHierarchy(siteId, channel);
			}
		}
		String parentChannelId = parentChannel.getContentManagementId()
				.getId();
		addMapListPropertyValue("channelIdMapList", siteId, parentChannelId);
		if (BEUtils.isTemplatingInstalled()) {
			// A page is looked up by its channel's VCM id. null means the channel has no page.
			Page page = (Page) Page.findById(parentChannelId);
			if (page != null) {
				// The page is stored as its ManagedObjectVCMRef, while pageIdMapList below gets
				// its string id.
				addListPropertyValue("contentComponentParentVCMIdList", page
						.getContentManagementId());
				addMapListPropertyValue("pageIdMapList", siteId, page
						.getContentManagementId().getId());
				walkPage(siteId, page);
			}
		}
	}

	/**
	 * Walk the references of Format Id's inside the given Page and store for
	 * later reference.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param page
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkPage(String siteId, Page page)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		Format[] formats = page.getFormats();
		if (formats != null) {
			for (Format format : formats) {
				String templateId = format.getTemplateId();
				walkTemplate(siteId, templateId);
			}
		}
		walkComponentContainer(page);
	}

	/**
	 * Walk all Content Component's and Region Component's that belong to the
	 * current site and store their content descriptors through later
	 * reference.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param templateId
	 *            A template's App Object Id.
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkTemplate(String siteId, String templateId)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		// Templates already queued for this site are skipped. The check is per site, so a template
		// reached from two selected sites is listed under each. A kept template is never queued,
		// so it is walked again each time it is reached.
		if (templateId != null
				&& templateId.length() == 40
				&& !isMapListPropertyValue("templateIdMapList", siteId,
						templateId)) {
			Template template = (Template) Template.findById(templateId);
			if (template != null) {
				ChannelRef[] channelRefs = template.getChannelAssociations();
				boolean removeTemplate = true;
				// A template with no channel associations is always removed.
				if (channelRefs.length > 0) {
					for (ChannelRef channelRef : channelRefs) {
						Channel channel = (Channel) Channel.findById(
								channelRef, new RequestParameters(true));
						SiteRef siteRef = channel.getData().getSiteRef();
						// Channels are matched by site app object id. One channel in an unselected
						// site is enough to keep the template.
						if (!getListProperty("siteAppObjectIdList").contains(
								siteRef.getId())) {
							// template exists inside a site that will not be
							// removed
							removeTemplate = false;
							break;
						}
					}
				}
				if (removeTemplate) {
					addListPropertyValue("contentComponentParentVCMIdList",
							template.getContentManagementId()); // note:
																// template
																// may contain
																// simple
																// (non-named)
																// components
					addListPropertyValue("regionParentVCMIdList", template
							.getContentManagementId());
					addMapListPropertyValue("templateIdMapList", siteId,
							templateId);
				}
				// This runs whether or not the template is kept, so its content components and
				// regions are queued for detaching either way.
				walkComponentContainer(template);
			}
		}
	}

	/**
	 * Walk all Content Component's and Region Component's that belong to the
	 * current site and store their content descriptors through later
	 * reference.
	 * 
	 * @param container
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	protected void walkComponentContainer(ContentComponentContainer container)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		// Map values are content component ids. contentComponentIdList is checked first so each id
		// is detached only once across all containers.
		Collection contentComponents = container.getContentComponents()
				.values();
		for (Iterator iter = contentComponents.iterator(); iter.hasNext();) {
			String ccId = (String) iter.next();
			if (ccId != null && ccId.length() == 40
					&& !isListPropertyValue("contentComponentIdList", ccId)) {
				addListPropertyValue("contentComponentIdList", ccId);
			}
		}
		List regionIds = container.getRegionIds();
		for (Iterator iter = regionIds.iterator(); iter.hasNext();) {
			String regionId = (String) iter.next();
			if (regionId != null && regionId.length() == 40) {
				if (!isListPropertyValue("regionIdList", regionId)) {
					// A region id is also recorded as a parent, because regions may nest inside
					// other regions.
					addListPropertyValue("contentComponentParentVCMIdList",
							regionId); // note: region may be contained by
										// another region
					addListPropertyValue("regionIdList", regionId);
				}
			}
		}
		// Each value is a list of RegionComponent. Their component ids go into the same
		// deduplicated list.
		Map regionComponentMap = container.getAllRegionComponents();
		Collection regionComponents = regionComponentMap.values();
		for (Iterator iter = regionComponents.iterator(); iter.hasNext();) {
			List rcList = (List) iter.next();
			for (Iterator jter = rcList.iterator(); jter.hasNext();) {
				RegionComponent rc = (RegionComponent) jter.next();
				String ccId = rc.getContentComponentId();
				if (ccId != null && ccId.length() == 40
						&& !isListPropertyValue("contentComponentIdList", ccId)) {
					addListPropertyValue("contentComponentIdList", ccId);
				}
			}
		}
	}

	/**
	 * The sequence is built from properties gathered in initData just before the base class runs
	 * it.
	 */
	public void runVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		setupVirtualActionSequence();
		super.runVirtualActionSequence();
	}

	/**
	 * Setup the virtual action sequence in the proper order as follows:
	 * Detach Content Components from Named Regions, Detach Named Regions,
	 * delete Site Content Type Format Maps, delete Pages, delete Content
	 * Instance Pages, delete Templates, delete Channels, delete the Site.
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected void setupVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		// global processes (these can be acted upon before any specific Site
		// gets processed)
		detachContentComponents();
		// Both detach steps are created before any per-site step. All components and regions of
		// all selected sites are therefore detached before any object is removed.
		detachRegions();

		List siteIdList = getListProperty("siteIdList");
		for (Iterator iter = siteIdList.iterator(); iter.hasNext();) {
			String siteId = (String) iter.next();
			setupVirtualActionSequence(siteId);
		}
	}

	/**
	 * One step with one detach action per gathered component id. Nothing is queued without
	 * templating.
	 */
	protected void detachContentComponents() throws ApplicationException,
			ValidationException, AuthorizationException {
		if (BEUtils.isTemplatingInstalled()) {
			VirtualActionStep step = getVirtualActionSequence().createStep(
					"processCC", BEUIMsg.getMsgObject("130"));
			List contentComponentIdList = getListProperty("contentComponentIdList");
			for (Iterator iter = contentComponentIdList.iterator(); iter
					.hasNext();) {
				String componentId = (String) iter.next();
				VADetachContentComponent va = new VADetachContentComponent(
						componentId, step);
				addVirtualAction(va);
			}
		}
	}

	protected void detachRegions() throws ApplicationException,
			ValidationException, AuthorizationException {
		if (BEUtils.isTemplatingInstalled()) {
			VirtualActionStep step = getVirtualActionSequence().createStep(
					"processRegions", BEUIMsg.getMsgObject("131"));
			List regionIdList = getListProperty("regionIdList");
			for (Iterator iter = regionIdList.iterator(); iter.hasNext();) {
				String regionId = (String) iter.next();
				VADetachRegion va = new VADetachRegion(regionId, step);
				addVirtualAction(va);
			}
		}
	}

	/**
	 * Setup the virtual action sequence in the proper order for the given Site:
	 * delete Site Content Type Format Maps, delete Pages, delete Content
	 * Instance Pages, delete Templates, delete Channels, delete the Site.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected void setupVirtualActionSequence(String siteId)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The site is looked up again. If it no longer exists, no steps are queued for it.
		Site site = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
		if (site != null) {
			String siteName = site.getData().getName();

			// Per-site order: format maps, pages, content instance pages, templates, channels,
			// then the site. Templates come after every object whose formats led walkTemplate to
			// them.
			if (BEUtils.isTemplatingInstalled()) {
				VirtualActionStep removeSCTFM = getVirtualActionSequence()
						.createStep("removeSCTFM",
								BEUIMsg.getMsgObject("132", siteName));
				processManagedObjectList("SCTFMIdMapList", siteId, removeSCTFM);

				VirtualActionStep removePages = getVirtualActionSequence()
						.createStep("removePages",
								BEUIMsg.getMsgObject("133", siteName));
				processManagedObjectList("pageIdMapList", siteId, removePages);

				VirtualActionStep removeContentInstancePages = getVirtualActionSequence()
						.createStep("removeContentInstancePages",
								BEUIMsg.getMsgObject("134", siteName));
				processManagedObjectList("ciPageIdMapList", siteId,
						removeContentInstancePages);

				VirtualActionStep removeTemplates = getVirtualActionSequence()
						.createStep("removeTemplates",
								BEUIMsg.getMsgObject("147", siteName));
				processTemplateList(siteId, removeTemplates);
			}

			VirtualActionStep removeChannels = getVirtualActionSequence()
					.createStep("removeChannels",
							BEUIMsg.getMsgObject("135", siteName));
			processChannelList(siteId, removeChannels);
			
			// finally flag the site object and all descendent managed objects
			// which
			// have not been flagged through a virtual action for removal,
			// removed.
			// this will truly remove any rogue managed objects which have
			// escaped
			// scrutiny
			CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(
					new ManagedObjectVCMRef(siteId));

			// The site step is always last. Its CARemoveManagedObject on the site VCM id also
			// removes descendants not flagged by an earlier action, including root channels
			// skipped in processChannelList.
			VirtualActionStep removeSite = getVirtualActionSequence().createStep(
					"removeSite", BEUIMsg.getMsgObject("136", siteName));
			addVirtualAction(new DefaultVirtualAction(siteId,
					caRemoveManagedObject, removeSite));
		}
	}

	/**
	 * Process a list of managed object ids, and add their removal to the
	 * virtual action sequence.
	 * 
	 * @param property
	 *            A constant which will retrieve a list of managed object ids
	 *            from an executor.
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param step
	 *            The virtual action step to add the removal operation to.
	 */
	protected void processManagedObjectList(String property, String siteId,
			VirtualActionStep step) {
		List list = getMapListProperty(property, siteId);
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(
					new ManagedObjectVCMRef(id));

			addVirtualAction(new DefaultVirtualAction(id,
					caRemoveManagedObject, step));
		}
	}

	/**
	 * Process a list of template ids, and add their removal to the virtual
	 * action sequence.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param step
	 *            The virtual action step to add the removal operation to.
	 */
	protected void processTemplateList(String siteId, VirtualActionStep step) {
		List list = getMapListProperty("templateIdMapList", siteId);
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			String templateId = (String) iter.next();
			// Unlike the other removals, CARemoveTemplate takes the template's app object id
			// rather than a ManagedObjectVCMRef.
			CARemoveTemplate caRemoveTemplate = new CARemoveTemplate(templateId);

			addVirtualAction(new DefaultVirtualAction(templateId,
					caRemoveTemplate, step));
		}
	}

	/**
	 * Process a list of channel ids, and add their removal to the virtual
	 * action sequence.
	 * 
	 * @param siteId
	 *            A site's Managed Object (VCM) Id.
	 * @param step
	 *            The virtual action step to add the removal operation to.
	 */
	protected void processChannelList(String siteId, VirtualActionStep step) {
		// With removeContent true, every channel, roots included, gets VARemoveChannelWithContent.
		// Otherwise the four root channels are skipped and left to the final site removal. A null
		// removeContent counts as false.
		List channelList = getMapListProperty("channelIdMapList", siteId);
		List rootChannelList = getMapListProperty("rootChannelIdMapList", siteId);
		for (Iterator iter = channelList.iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			Boolean doRemoveContent = (Boolean) getProperty("removeContent");
			if (doRemoveContent != null && doRemoveContent) {
				addVirtualAction(new VARemoveChannelWithContent(id, step));
			} else {
				if (!rootChannelList.contains(id)) {
					CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(
							new ManagedObjectVCMRef(id));

					addVirtualAction(new DefaultVirtualAction(id,
							caRemoveManagedObject, step));
				}
			}
		}
	}
}
