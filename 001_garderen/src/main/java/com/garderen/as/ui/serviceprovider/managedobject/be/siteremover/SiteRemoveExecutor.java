/*
 * Plans and runs the deletion of one or more sites as a queued batch of virtual actions. initData
 * walks each site's channel trees, pages, site content-type format maps, content instance pages,
 * templates and content components, and records their ids in list and per-site map properties on
 * the executor. A second pass then takes back any template that is still used by a site outside
 * the batch. When the sequence runs, those properties become virtual actions. Content components
 * and regions are detached first. Then, per site, the site is flagged as under construction, its
 * objects and channels are removed, the site itself is removed and the flag is cleared. initData
 * has to run before runVirtualActionSequence, because the action setup is built from the
 * properties the walk filled.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.TranslationGroupDBQuery;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.TranslationGroupWhereClause;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CARemoveManagedObject;
import com.garderen.as.client.common.be.siteremover.CARemoveTemplate;
import com.garderen.as.client.common.be.siteremover.CAUpdateSiteUnderConstruction;
import com.garderen.as.client.common.be.siteremover.SiteRemoveConstants;
import com.garderen.as.client.common.be.siteremover.VADetachContentComponent;
import com.garderen.as.client.common.be.siteremover.VADetachRegion;
import com.garderen.as.client.common.be.siteremover.VARemoveChannelWithContent;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All state shared between the walk and the action setup is held in BEExecutor properties. Plain
 * list properties such as "siteIdList" hold ids for the whole batch. Every "...MapList" property
 * in this class is read and written with a site content-management id as its key.
 */
public class SiteRemoveExecutor extends BEExecutor
      implements SiteRemoveConstants
{
      public SiteRemoveExecutor(String id)
      {
            super(id);
      }

      public String getTypeName()
      {
            return "Delete Site";
      }

      public void initData(Object inputObject) throws ApplicationException, ValidationException, AuthorizationException
      {
            super.initData(inputObject);
            // Chunk settings are handed to the base class here and are never read back in this
            // class.
            setChunkSize(5);
            setChunkInterval(1);
            // All collection happens during initData. If the input is null, walkSites records
            // nothing and sets no titles.
            walkSites(inputObject);
      }

      protected void walkSites(Object inputObject) throws ValidationException, ApplicationException, AuthorizationException
      {
            // The input must be an array of site content-management ids; any other object type
            // fails this cast.
            String[] siteIds = (String[])inputObject;
            String firstSiteName = null;

            if (siteIds != null)
            {
                  List<Site> sites = new ArrayList<>();
                  for (int i = 0; i < siteIds.length; ++i)
                  {
                        String siteId = siteIds[i];

                        // Ids that are null or not exactly 40 characters long are skipped
                        // silently. The same length test guards template, component and region ids
                        // elsewhere in this class.
                        if ((siteId == null) || (siteId.length() != 40)) {
                              continue;
                        }
                        Site site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(siteIds[i]));

                        if (site != null)
                        {
                              // Only a site that was actually found can supply the name shown in
                              // the form title. Skipped or unknown ids never do.
                              if (firstSiteName == null) {
                                    firstSiteName = site.getData().getName();
                              }
                              // Two parallel lists are kept: content-management ids in siteIdList
                              // and application object ids in siteAppObjectIdList. Later checks
                              // compare against whichever kind of id the looked-up object exposes.
                              addListPropertyValue("siteIdList", siteId);
                              addListPropertyValue("siteAppObjectIdList", site.getId().getId());
                              sites.add(site);
                        }
                  }
                  // Every site is gathered before any of them is walked, so siteAppObjectIdList is
                  // complete by the time walkTemplate checks whether a template's channels belong
                  // to the batch.
                  Iterator iter = sites.iterator();

                  while (iter.hasNext())
                  {
                        Site site = (Site)iter.next();
                        walkSite(site);
                  }
                  // walkTemplates runs once, after all sites are walked, because it needs the
                  // templateIdMapList entries of every site in the batch.
                  if (BEUtils.isTemplatingInstalled()) {
                        walkTemplates();
                  }
                  MsgObject formTitle = null;
                  // The test counts the raw input array, skipped ids included. For example, one
                  // valid id plus one null id gives length 2, so message 151 is chosen even though
                  // only one site was found.
                  if (siteIds.length > 1) {
                        formTitle = BEUIMsg.getMsgObject("151", firstSiteName);
                  }
                  else {
                        formTitle = BEUIMsg.getMsgObject("150", firstSiteName);
                  }

                  // The process name is derived from the localized form title, so it carries the
                  // first site's name.
                  setProperty("beProcessName", OmnibusOpDef.getDefaultDisplayName(formTitle.localize()));
                  setProperty("___windowTitle", BEUIMsg.getMsgObject("116"));
                  setProperty("___formTitle", formTitle);
                  setProperty("___confirmMsg", ServiceProviderSiteMsg.getMsgObject("223"));
                  setProperty("beVerbose", Boolean.TRUE);
            }
      }

      /**
       * Format maps and channels are walked whether or not templating is installed. walkSCTFMs
       * makes its own templating check.
       */
      protected void walkSite(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            walkSCTFMs(site);
            walkChannels(site);

            if (BEUtils.isTemplatingInstalled())
            {
                  walkDefaultTemplate(site);
                  walkSharedTemplates(site);
                  walkContentInstancePages(site);
            }
      }

      protected void walkDefaultTemplate(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            // A site without a default template reference contributes nothing here.
            ManagedObjectVCMRef moVCMRef = site.getData().getDefaultTemplate();
            if (moVCMRef != null)
            {
                  Template template = (Template)Template.findByContentManagementId(moVCMRef, new RequestParameters(true));
                  // The template's own id, not its content-management ref, is passed, because
                  // walkTemplate looks templates up with findById.
                  if (template != null)
                        walkTemplate(site.getContentManagementId().getId(), template.getId());
            }
      }

      /**
       * This second pass goes through every template that walkTemplate recorded for each site. It
       * keeps a template if it is still used outside the batch, then withdraws kept templates from
       * the removal lists. A template is kept when any one of four checks finds outside use: a
       * default-template reference from another site, a page, a content instance page, or an
       * external content connection bound to an outside channel.
       */
      protected void walkTemplates() throws ValidationException, ApplicationException, AuthorizationException
      {
            List siteAppObjectIdList = getListProperty("siteAppObjectIdList");

            List siteIdList = getListProperty("siteIdList");
            // Maps each site content-management id to the templates that must survive. An entry is
            // only stored once a template is found to be in outside use.
            Map<String, List<String>> templateMap = new HashMap<>();

            for (Object siteIdCursor : siteIdList) {
                  String siteId = (String)siteIdCursor;
                  // These are the templates walkTemplate queued for removal under this site.
                  List templateIdList = getMapListProperty("templateIdMapList", siteId);
                  List<String> templateList = (List)templateMap.get(siteId);
                  if (templateList == null) {
                        templateList = new ArrayList();
                  }

                  for (Object templateIdCursor : templateIdList)
                  {
                        String templateId = (String)templateIdCursor;

                        // Check 1 finds every site whose default template is this one. It compares
                        // their content-management ids with siteIdList.
                        SiteDBQuery query = new SiteDBQuery();
                        SiteWhereClause where = new SiteWhereClause();
                        Template template = Template.findById(templateId);
                        where.checkDefaultTemplate(ObjectQueryOp.EQUAL, template.getContentManagementId());
                        query.addWhereClause(where);

                        IPagingList ipl = QueryManager.execute(query);
                        List results = ipl.asList();
                        for (Object siteCursor : results) {
                              Site site = (Site)siteCursor;

                              if (!siteIdList.contains(site.getContentManagementId().getId()))
                              {
                                    templateList.add(templateId);
                                    templateMap.put(siteId, templateList);
                                    // A single outside site is enough to keep the template, so the
                                    // scan stops at the first hit.
                                    break;
                              }
                        }

                        // Check 2 runs only if check 1 did not already keep the template. Each
                        // page's id is used to look up its channel, and the channel's site
                        // application id is tested against siteAppObjectIdList.
                        if (!templateList.contains(templateId))
                        {
                              List pages = Page.findAllPagesByTemplateId(templateId).asList();
                              Iterator jter = pages.iterator();
                              while (jter.hasNext())
                              {
                                    Page page = (Page)jter.next();
                                    Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(page.getId()), new RequestParameters(true));

                                    SiteRef siteRef = channel.getData().getSiteRef();

                                    if (!siteAppObjectIdList.contains(siteRef.getId()))
                                    {
                                          templateList.add(templateId);
                                          templateMap.put(siteId, templateList);
                                          break;
                                    }
                              }
                        }
                        // Check 3 does the same for content instance pages, which expose their
                        // site's application id directly.
                        if (!templateList.contains(templateId))
                        {
                              List ciPages = ContentInstancePage.findAllPagesByTemplateId(templateId).asList();
                              Iterator jter = ciPages.iterator();
                              while (jter.hasNext())
                              {
                                    ContentInstancePage ciPage = (ContentInstancePage)jter.next();
                                    String currSiteId = ciPage.getSiteId();

                                    if (!siteAppObjectIdList.contains(currSiteId))
                                    {
                                          templateList.add(templateId);
                                          templateMap.put(siteId, templateList);
                                          break;
                                    }
                              }
                        }
                        // Check 4 runs even when an earlier check has already kept the template.
                        // It looks at objects referring to the template whose type is named
                        // "ExternalContentConnection" and at the channels associated with each
                        // one.
                        ManagedObjectVCMRef[] moVCMRefArray = ManagedObject.getReferringManagedObjects(template.getContentManagementId());

                        boolean eccFound = false;
                        for (ManagedObjectVCMRef moVCMRef : moVCMRefArray)
                        {
                              ObjectTypeRef objectTypeRef = moVCMRef.getObjectTypeRef();
                              if ((objectTypeRef != null) && ("ExternalContentConnection".equals(ObjectType.findById(objectTypeRef).getData().getName())))
                              {
                                    ChannelDBQuery channelQuery = new ChannelDBQuery();
                                    ChannelWhereClause clause = new ChannelWhereClause();
                                    clause.checkContentAssociation(ObjectQueryOp.EQUAL, moVCMRef);
                                    channelQuery.addWhereClause(clause);

                                    List channelResults = QueryManager.execute(channelQuery).asList();
                                    for (Object channelResult : channelResults)
                                    {
                                          Channel channel = (Channel)channelResult;
                                          String channelSiteId = channel.getData().getSiteRef().getId();

                                          if (!siteAppObjectIdList.contains(channelSiteId))
                                          {
                                                templateList.add(templateId);
                                                templateMap.put(siteId, templateList);
                                                eccFound = true;
                                                break;
                                          }
                                    }
                                    // After the first outside channel is found, eccFound also ends
                                    // the loop over the referring objects.
                                    if (eccFound) {
                                          break;
                                    }
                              }
                        }
                  }

            }

            // The raw property map is read so that kept templates can be removed from the per-site
            // lists inside it. If no template was ever recorded, the map is absent and nothing is
            // withdrawn.
            Map templateIdMap = (Map)getProperty("templateIdMapList");
            if (templateIdMap != null)
            {
                  List contentComponentParentVCMIdList = getListProperty("contentComponentParentVCMIdList");
                  List regionParentVCMIdList = getListProperty("regionParentVCMIdList");

                  for (Object siteIdCursor : siteIdList) {
                        String siteId = (String)siteIdCursor;
                        List templateIdList = (List)templateMap.get(siteId);
                        List templateIdMapList = (List)templateIdMap.get(siteId);

                        if ((templateIdList != null) && (templateIdMapList != null))
                        {
                              Iterator iter = templateIdList.iterator();
                              while (iter.hasNext())
                              {
                                    String templateId = (String)iter.next();

                                    // Once a template is removed from this list,
                                    // processTemplateList never queues its removal. Its ref is
                                    // also dropped from both parent lists. Example: site S
                                    // recorded [T1, T2] and T2 is the default of a site outside
                                    // the batch, so templateMap gives S → [T2] and S's list
                                    // becomes [T1].
                                    templateIdMapList.remove(templateId);

                                    Template template = Template.findById(templateId);

                                    contentComponentParentVCMIdList.remove(template.getContentManagementId());
                                    regionParentVCMIdList.remove(template.getContentManagementId());
                              }
                        }
                  }
            }
      }

      protected void walkSharedTemplates(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            try
            {
                  String siteId = site.getContentManagementId().getId();

                  // Walks only content instances that are templates in the site's shared templates
                  // channel. If there is no such channel, nothing is recorded.
                  Channel sharedTemplateChannel = SiteAssociationHelper.getSharedTemplatesChannel(site, false);

                  if (sharedTemplateChannel != null)
                  {
                        IPagingList ipl = sharedTemplateChannel.getContentInstances(new RequestParameters(true));
                        if (ipl != null)
                        {
                              List results = ipl.asList();
                              Iterator iter = results.iterator();
                              while (iter.hasNext()) {
                                    ContentInstance ci = (ContentInstance)iter.next();
                                    if ((ci instanceof Template))
                                    {
                                          Template template = (Template)ci;
                                          walkTemplate(siteId, template.getId());
                                    }
                              }
                        }
                  }
            }
            catch (RemoteException e)
            {
                  // A remote failure while reading the channel is rethrown as an
                  // ApplicationException.
                  throw ApplicationException.getOne(this, e);
            }
      }

      protected void walkContentInstancePages(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            // The lookup uses the site's application id, while the recorded keys use its
            // content-management id.
            IPagingList ipl = ContentInstancePage.findBySiteId(site.getId().getId());
            // Content instance pages are read in batches of 1000 so a large site is not loaded in
            // one list.
            Iterator pter = ipl.pageIterator(1000);

            while (pter.hasNext())
            {
                  List pageResults = (List)pter.next();
                  Iterator iter = pageResults.iterator();
                  while (iter.hasNext())
                  {
                        ContentInstancePage cip = (ContentInstancePage)iter.next();

                        // Each content instance page is recorded both as a region parent and for
                        // removal. Its format templates and components are then walked.
                        addListPropertyValue("regionParentVCMIdList", cip.getContentManagementId().getId());
                        addMapListPropertyValue("ciPageIdMapList", site.getContentManagementId().getId(), cip.getContentManagementId().getId());
                        walkContentInstancePage(site.getContentManagementId().getId(), cip);
                  }
            }
      }

      protected void walkContentInstancePage(String siteId, ContentInstancePage cip) throws ValidationException, ApplicationException, AuthorizationException
      {
            // Every format's template is walked first; null format lists are skipped. The page's
            // own components and regions follow.
            List formats = cip.getAllFormats();
            if (formats != null)
            {
                  Iterator iter = formats.iterator();
                  while (iter.hasNext())
                  {
                        Format format = (Format)iter.next();
                        String templateId = format.getTemplateId();
                        walkTemplate(siteId, templateId);
                  }
            }
            walkComponentContainer(cip);
      }

      protected void walkSCTFMs(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            String siteId = site.getContentManagementId().getId();

            // walkSite calls this method outside its own templating check, so this guard is what
            // keeps format maps from being collected when templating is absent.
            if (BEUtils.isTemplatingInstalled())
            {
                  IPagingList ipl = SiteCTFormatMap.findBySiteId(site.getId().getId());
                  List results = ipl.asList();

                  Iterator iter = results.iterator();
                  while (iter.hasNext())
                  {
                        SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap)iter.next();
                        // Each format map is queued for removal before the templates named by its
                        // formats are walked.
                        addMapListPropertyValue("SCTFMIdMapList", siteId, sourceSCTFM.getContentManagementId().getId());
                        walkSCTFM(siteId, sourceSCTFM);
                  }
            }
      }

      protected void walkSCTFM(String siteId, SiteCTFormatMap sourceSCTFM) throws ValidationException, ApplicationException, AuthorizationException
      {
            // Format maps with no formats add nothing beyond their own id.
            Format[] formats = sourceSCTFM.getFormats();
            if (formats != null)
            {
                  for (int i = 0; i < formats.length; ++i)
                  {
                        Format format = formats[i];
                        String templateId = format.getTemplateId();
                        walkTemplate(siteId, templateId);
                  }
            }
      }

      protected void walkChannels(Site site) throws ValidationException, ApplicationException, AuthorizationException
      {
            try
            {
                  String siteId = site.getContentManagementId().getId();

                  // The four root channels are recorded separately, so that processChannelList can
                  // tell them apart from ordinary channels.
                  Channel homeChannel = site.getHomeChannel(new RequestParameters(true));
                  Channel ucChannel = site.getUnassignedContentChannel(new RequestParameters(true));
                  Channel aaChannel = site.getApplicationAssetsChannel(new RequestParameters(true));
                  Channel acChannel = site.getArchivedContentChannel(new RequestParameters(true));

                  addMapListPropertyValue("rootChannelIdMapList", siteId, homeChannel.getContentManagementId().getId());
                  addMapListPropertyValue("rootChannelIdMapList", siteId, ucChannel.getContentManagementId().getId());
                  addMapListPropertyValue("rootChannelIdMapList", siteId, aaChannel.getContentManagementId().getId());
                  addMapListPropertyValue("rootChannelIdMapList", siteId, acChannel.getContentManagementId().getId());
                  // Each root channel is also added to channelIdMapList by its own hierarchy walk,
                  // because a channel is recorded after its subchannels.
                  walkChannelHierarchy(siteId, homeChannel);
                  walkChannelHierarchy(siteId, ucChannel);
                  walkChannelHierarchy(siteId, aaChannel);
                  walkChannelHierarchy(siteId, acChannel);
            }
            catch (RemoteException e)
            {
                  // The remote exception's message is turned into a customer message for the
                  // ApplicationException.
                  throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
      }

      protected void walkChannelHierarchy(String siteId, Channel parentChannel) throws ValidationException, ApplicationException, AuthorizationException
      {
            // Recursion comes before recording, so channels are listed after all their
            // subchannels. Example: home → news → archive gives channelIdMapList [archive, news,
            // home], and channel removals are queued in that order.
            Channel[] subchannels = parentChannel.getAllSubchannels(new RequestParameters(true));
            if ((subchannels != null) && (subchannels.length > 0))
            {
                  for (Channel channel : subchannels) {
                        walkChannelHierarchy(siteId, channel);
                  }
            }
            String parentChannelId = parentChannel.getContentManagementId().getId();

            addMapListPropertyValue("channelIdMapList", siteId, parentChannelId);

            if (BEUtils.isTemplatingInstalled())
            {
                  // A page is looked up with its channel's content-management id. If one exists,
                  // its ref becomes a content component parent and its id is queued for removal.
                  Page page = Page.findById(parentChannelId);
                  if (page != null)
                  {
                        addListPropertyValue("contentComponentParentVCMIdList", page.getContentManagementId());
                        addMapListPropertyValue("pageIdMapList", siteId, page.getContentManagementId().getId());
                        walkPage(siteId, page);
                  }

                  // For each external content connection used as a navigation subchannel, its
                  // default template and every presentation entry's template are walked.
                  List<ManagedObjectRef> eccIdList = parentChannel.getExternalNavigationSubChannelRefs();
                  for (ManagedObjectRef eccId : eccIdList)
                  {
                        ExternalContentConnection ecc = (ExternalContentConnection)ExternalContentConnection.findById(eccId, RequestParameters.getImmutableInstanceFullRelation());
                        String templateId = ecc.getDefaultTemplateId();
                        walkTemplate(siteId, templateId);
                        List<ExternalContentConnection.ExternalContentPresentationEntry> entries = ecc.getExternalContentPresentationEntries();
                        for (ExternalContentConnection.ExternalContentPresentationEntry entry : entries) {
                              templateId = entry.getTemplateId();
                              walkTemplate(siteId, templateId);
                        }
                  }
            }
      }

      protected void walkPage(String siteId, Page page) throws ValidationException, ApplicationException, AuthorizationException
      {
            // Format templates are walked before the page's own components and regions.
            Format[] formats = page.getFormats();
            if (formats != null)
                  for (Format format : formats) {
                        String templateId = format.getTemplateId();
                        walkTemplate(siteId, templateId);
                  }
            walkComponentContainer(page);
      }

      /**
       * Queues a template for removal under a site unless one of its associated channels belongs
       * to a site outside the batch. Its components are walked in either case.
       */
      protected void walkTemplate(String siteId, String templateId) throws ValidationException, ApplicationException, AuthorizationException
      {
            // Null ids and ids that are not 40 characters long are ignored.
            if ((templateId != null) && (templateId.length() == 40))
            {
                  // A template already queued for this site is not walked again. A kept template
                  // is never queued, so each visit to it reloads it and walks it again.
                  if (!isMapListPropertyValue("templateIdMapList", siteId, templateId))
                  {
                        Template template = Template.findById(templateId);

                        if (template != null)
                        {
                              ChannelRef[] channelRefs = template.getChannelAssociations();

                              boolean removeTemplate = true;
                              // A template with no channel associations keeps removeTemplate true
                              // and is queued.
                              if (channelRefs.length > 0) {
                                    for (ChannelRef channelRef : channelRefs) {
                                          Channel channel = Channel.findById(channelRef, new RequestParameters(true));
                                          SiteRef siteRef = channel.getData().getSiteRef();

                                          // Example: if the template is bound to channels of sites
                                          // A and B and only A is in the batch, B's channel makes
                                          // removeTemplate false and the scan stops.
                                          if (!getListProperty("siteAppObjectIdList").contains(siteRef.getId()))
                                          {
                                                removeTemplate = false;
                                                break;
                                          }
                                    }
                              }

                              if (removeTemplate)
                              {
                                    addListPropertyValue("contentComponentParentVCMIdList", template.getContentManagementId());
                                    addListPropertyValue("regionParentVCMIdList", template.getContentManagementId());
                                    addMapListPropertyValue("templateIdMapList", siteId, templateId);
                              }
                              // Components and regions are collected even for a kept template.
                              walkComponentContainer(template);
                        }
                  }
            }
      }

      protected void walkComponentContainer(ContentComponentContainer container)
            throws ValidationException, ApplicationException, AuthorizationException
      {
            // The values of the content component map are taken as component ids.
            Collection contentComponents = container.getContentComponents().values();
            Iterator iter = contentComponents.iterator();
            while (iter.hasNext())
            {
                  String ccId = (String)iter.next();
                  if ((ccId != null) && (ccId.length() == 40))
                  {
                        // The membership check keeps contentComponentIdList free of duplicates, so
                        // each component gets one detach action.
                        if (!isListPropertyValue("contentComponentIdList", ccId)) {
                              addListPropertyValue("contentComponentIdList", ccId);
                        }
                  }
            }
            List regionIds = container.getRegionIds();
            iter = regionIds.iterator();
            while (iter.hasNext())
            {
                  String regionId = (String)iter.next();

                  if ((regionId != null) && (regionId.length() == 40))
                  {
                        if (!isListPropertyValue("regionIdList", regionId))
                        {
                              // A new region is recorded both as a content component parent and
                              // for its own detach action.
                              addListPropertyValue("contentComponentParentVCMIdList", regionId);
                              addListPropertyValue("regionIdList", regionId);
                        }
                  }
            }
            Map regionComponentMap = container.getAllRegionComponents();
            Collection regionComponents = regionComponentMap.values();
            iter = regionComponents.iterator();
            while (iter.hasNext())
            {
                  List rcList = (List)iter.next();
                  Iterator jter = rcList.iterator();
                  while (jter.hasNext())
                  {
                        RegionComponent rc = (RegionComponent)jter.next();
                        String ccId = rc.getContentComponentId();
                        // Region components with a null or malformed component id are skipped.
                        if ((ccId == null) || (ccId.length() != 40)) {
                              continue;
                        }

                        // Finds the translation group, if any, that contains this component.
                        TranslationGroupDBQuery tgQuery = new TranslationGroupDBQuery();
                        TranslationGroupWhereClause tgClause = new TranslationGroupWhereClause();
                        tgClause.checkMemberContentMgmtId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(ccId));
                        tgQuery.addWhereClause(tgClause);

                        List results = QueryManager.execute(tgQuery).asList();
                        if (results.size() > 0)
                        {
                              // Only the first matching group is used, and all of its members are
                              // queued, so a component's translations are detached with it.
                              // Without a group, only the component itself is queued.
                              TranslationGroup sourceTranslationGroup = (TranslationGroup)results.get(0);
                              List<TranslationGroupMember> members = sourceTranslationGroup.getMembers();
                              for (TranslationGroupMember member : members) {
                                    String memberId = member.getContentManagementId().getId();
                                    if (!isListPropertyValue("contentComponentIdList", memberId))
                                          addListPropertyValue("contentComponentIdList", memberId);
                              }
                        }
                        else if (!isListPropertyValue("contentComponentIdList", ccId)) {
                              addListPropertyValue("contentComponentIdList", ccId);
                        }
                  }
            }
      }

      /**
       * The actions are built here, at run time, from the properties initData collected, and only
       * then is the base sequence run.
       */
      public void runVirtualActionSequence() throws ApplicationException, ValidationException, AuthorizationException
      {
            setupVirtualActionSequence();
            super.runVirtualActionSequence();
      }

      protected void setupVirtualActionSequence() throws ApplicationException, ValidationException, AuthorizationException
      {
            // Detach actions for every site's components and regions are queued before any
            // per-site step.
            detachContentComponents();
            detachRegions();

            List siteIdList = getListProperty("siteIdList");
            Iterator iter = siteIdList.iterator();
            while (iter.hasNext())
            {
                  String siteId = (String)iter.next();
                  // Per-site steps follow in siteIdList order, which is the order in which valid,
                  // found sites were given.
                  setupVirtualActionSequence(siteId);
            }
      }

      protected void detachContentComponents() throws ApplicationException, ValidationException, AuthorizationException
      {
            // Without templating, no step is created and no detach actions are queued.
            if (BEUtils.isTemplatingInstalled())
            {
                  VirtualActionStep step = getVirtualActionSequence().createStep("processCC", BEUIMsg.getMsgObject("130"));

                  List contentComponentIdList = getListProperty("contentComponentIdList");
                  Iterator iter = contentComponentIdList.iterator();
                  while (iter.hasNext())
                  {
                        String componentId = (String)iter.next();
                        VADetachContentComponent va = new VADetachContentComponent(componentId, step);
                        addVirtualAction(va);
                  }
            }
      }

      protected void detachRegions() throws ApplicationException, ValidationException, AuthorizationException
      {
            if (BEUtils.isTemplatingInstalled())
            {
                  VirtualActionStep step = getVirtualActionSequence().createStep("processRegions", BEUIMsg.getMsgObject("131"));

                  List regionIdList = getListProperty("regionIdList");
                  Iterator iter = regionIdList.iterator();
                  while (iter.hasNext())
                  {
                        String regionId = (String)iter.next();
                        VADetachRegion va = new VADetachRegion(regionId, step);
                        addVirtualAction(va);
                  }
            }
      }

      protected void setupVirtualActionSequence(String siteId) throws ApplicationException, ValidationException, AuthorizationException
      {
            // The site is looked up again. If it can no longer be found, no actions are queued for
            // it.
            Site site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));

            if (site != null)
            {
                  String siteName = site.getData().getName();

                  // The under-construction flag is set in its own "updateSite" step, before any
                  // removal for this site.
                  updateSiteDataUnderConstruction(siteId, siteName, true, null);

                  if (BEUtils.isTemplatingInstalled())
                  {
                        // Format maps, pages, content instance pages and templates are removed in
                        // that order, all before the channels.
                        VirtualActionStep removeSCTFM = getVirtualActionSequence().createStep("removeSCTFM", BEUIMsg.getMsgObject("132", siteName));
                        processManagedObjectList("SCTFMIdMapList", siteId, removeSCTFM);

                        VirtualActionStep removePages = getVirtualActionSequence().createStep("removePages", BEUIMsg.getMsgObject("133", siteName));
                        processManagedObjectList("pageIdMapList", siteId, removePages);

                        VirtualActionStep removeContentInstancePages = getVirtualActionSequence().createStep("removeContentInstancePages", BEUIMsg.getMsgObject("134", siteName));

                        processManagedObjectList("ciPageIdMapList", siteId, removeContentInstancePages);

                        VirtualActionStep removeTemplates = getVirtualActionSequence().createStep("removeTemplates", BEUIMsg.getMsgObject("147", siteName));

                        processTemplateList(siteId, removeTemplates);
                  }
                  // Channel removal is queued whether or not templating is installed.
                  VirtualActionStep removeChannels = getVirtualActionSequence().createStep("removeChannels", BEUIMsg.getMsgObject("135", siteName));

                  processChannelList(siteId, removeChannels);

                  CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(new ManagedObjectVCMRef(siteId));

                  VirtualActionStep removeSite = getVirtualActionSequence().createStep("removeSite", BEUIMsg.getMsgObject("136", siteName));

                  // The site itself is removed only after all its channel actions have been
                  // queued.
                  addVirtualAction(new DefaultVirtualAction(siteId, caRemoveManagedObject, removeSite));

                  // The clearing action joins the removeSite step instead of creating a new
                  // "updateSite" step.
                  updateSiteDataUnderConstruction(siteId, siteName, false, removeSite);
            }
      }

      protected void processManagedObjectList(String property, String siteId, VirtualActionStep step)
      {
            // Each id stored under this site in the named map-list property gets one remove action
            // in the given step.
            List list = getMapListProperty(property, siteId);
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                  String id = (String)iter.next();
                  CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(new ManagedObjectVCMRef(id));
                  addVirtualAction(new DefaultVirtualAction(id, caRemoveManagedObject, step));
            }
      }

      protected void processTemplateList(String siteId, VirtualActionStep step)
      {
            List list = getMapListProperty("templateIdMapList", siteId);
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                  String templateId = (String)iter.next();
                  // Templates are removed with CARemoveTemplate by template id, not through a
                  // content-management ref.
                  CARemoveTemplate caRemoveTemplate = new CARemoveTemplate(templateId);
                  addVirtualAction(new DefaultVirtualAction(templateId, caRemoveTemplate, step));
            }
      }

      protected void processChannelList(String siteId, VirtualActionStep step)
      {
            List channelList = getMapListProperty("channelIdMapList", siteId);
            List rootChannelList = getMapListProperty("rootChannelIdMapList", siteId);

            Iterator iter = channelList.iterator();
            while (iter.hasNext())
            {
                  String id = (String)iter.next();
                  // The removeContent property is only read in this class. When it is absent, it
                  // counts as false.
                  Boolean doRemoveContent = (Boolean)getProperty("removeContent");
                  // Example: with removeContent unset and channels [news, home] where home is a
                  // root, only news gets a remove action. With removeContent true, both get
                  // VARemoveChannelWithContent.
                  if ((doRemoveContent == null) || (!doRemoveContent.booleanValue()))
                  {
                        if (!rootChannelList.contains(id))
                        {
                              CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(new ManagedObjectVCMRef(id));
                              addVirtualAction(new DefaultVirtualAction(id, caRemoveManagedObject, step));
                        }
                  }
                  else addVirtualAction(new VARemoveChannelWithContent(id, step));
            }
      }

      protected void updateSiteDataUnderConstruction(String siteId, String siteName, boolean underConstructionFlag, VirtualActionStep step) throws ApplicationException
      {
            CAUpdateSiteUnderConstruction caUpdateSite = new CAUpdateSiteUnderConstruction(new ManagedObjectVCMRef(siteId), underConstructionFlag);
            // When no step is given, a new "updateSite" step named after the site is created.
            // Otherwise the action joins the given step.
            VirtualActionStep updateSite = step != null ? step : getVirtualActionSequence().createStep("updateSite", BEUIMsg.getMsgObject("176", siteName));
            addVirtualAction(new DefaultVirtualAction(siteId, caUpdateSite, updateSite));
      }
}
