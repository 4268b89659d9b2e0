/*
 * Prepares and runs the cloning of one content-management site. initData takes a source site id
 * and walks the site, its channels, content types and ACL groups and, when templating is
 * installed, its templates, pages, regions and format maps, storing ids, maps and default choices
 * as named properties. mergeData folds the user's form answers back into those properties, mostly
 * by position in the sorted maps the walk built. runVirtualActionSequence then builds an ordered
 * list of virtual actions, each tied to a progress step, creates fresh registries for the run, and
 * passes control to the inherited runner.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.common.be.sitecloner.VACreateSite;
import com.garderen.as.client.common.be.sitecloner.VACreateSiteContentType;
import com.garderen.as.client.common.be.sitecloner.VAShareAssets;
import com.garderen.as.client.common.be.sitecloner.VAUpdateSite;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneComponentsForContentInstancePages;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneComponentsForExternalItemPages;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneComponentsForPages;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneComponentsForTemplates;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneContentInstanceAssociations;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneContentInstancePages;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneExternalItemPages;
import com.garderen.as.client.common.be.sitecloner.controller.VAClonePages;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneRegions;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneSCTFMaps;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneStaticFiles;
import com.garderen.as.client.common.be.sitecloner.controller.VACloneTemplates;
import com.garderen.as.client.common.be.sitecloner.controller.VACopyContentInstanceAssociations;
import com.garderen.as.client.common.be.sitecloner.controller.VACopyFileAssociations;
import com.garderen.as.client.common.be.sitecloner.controller.VACreateChannels;
import com.garderen.as.client.common.be.sitecloner.controller.VAUpdateChannels;
import com.garderen.as.client.common.be.sitecloner.controller.VAUpdateContentComponents;
import com.garderen.as.client.common.be.sitecloner.controller.VAUpdateContentInstances;
import com.garderen.as.client.common.be.sitecloner.controller.VAUpdateStaticFiles;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.AbstractItemPage;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps its working state in inherited named properties rather than fields, apart from the cached
 * source site. The walk has to finish before mergeData, because the form indices mergeData reads
 * are positions in the TreeMaps the walk fills, and buildVirtualActionSequence relies on both the
 * walk lists and the merged choices.
 */
public class SiteCloneExecutor
        extends SiteCloneExecutorBase
{
   /**
    * The constructor passes the undo context and path to the base class, so every instance gets
    * the same rollback target.
    */
   public static final String UNDO_CONTEXT = "/managedobject";
   public static final String UNDO_PATH = "/secure/siteCloneRollbackDispatcher.do";
   /**
    * walkSite appends the current time in milliseconds to this prefix, so for time t the default
    * target URL is site-t.
    */
   public static final String SITE_URL_PREFIX = "site-";
   /**
    * Serves as the type name and, with the source site name appended in walkSite, as the base of
    * the process display name.
    */
   public static final String SITE_CLONER_TYPE_NAME = "Clone Site";

   /**
    * Property key for a map from region id to the set of ids of the containers that use that
    * region. walkComponentContainer fills it; createRegions reads it and then removes it.
    */
   private static final String key_temp_regionContainers = "tempRegionContainers";

   /**
    * The res argument goes to the base class unchanged; this constructor only adds the undo
    * settings.
    */
   public SiteCloneExecutor(String res) {
      super(res);
      setUndoContext(UNDO_CONTEXT);
      setUndoPath(UNDO_PATH);
   }

   public String getTypeName() {
      return SITE_CLONER_TYPE_NAME;
   }

   /**
    * getSourceSite loads the site once and reuses it for the rest of this object's life. Nothing
    * here clears it, so the first successful lookup fixes the source site.
    */
   private Site cachedSourceSite = null;

   /**
    * Looks the site up by the sourceSiteId property with full relations on the first call. Every
    * walk and build method goes through here, so the lookup runs only once per executor.
    */
   public Site getSourceSite() throws ValidationException, ApplicationException {
      if (cachedSourceSite == null) {
         cachedSourceSite = (Site) Site.findByContentManagementId(
            new ManagedObjectVCMRef(getStringProperty("sourceSiteId")),
            RequestParameters.getImmutableInstanceFullRelation());
      }
      return cachedSourceSite;
   }

   /**
    * Sets the chunking values and the empty TreeMaps that the walk fills and the form reads in key
    * order. Only a String input that is a valid GUID starts the walk. Any other input, null
    * included, leaves the source-site properties unset.
    */
   public void initData(Object inData) throws ApplicationException, ValidationException, AuthorizationException {
      super.initData(inData);
      setChunkSize(5);
      setChunkInterval(1);

      // TreeMaps keep their keys sorted, so the form rows and the index loops in mergeData see the
      // same order.
      setProperty("groupMap", new TreeMap<String, String>());
      setProperty("sortedTemplateMap", new TreeMap<String, String>());
      setProperty("sortedContentTypeMap", new TreeMap<String, String>());

      setProperty("prjInitClass", "com.garderen.as.client.common.be.util.LogicalPathAssigner");
      setProperty("beProcessName", OmnibusOpDef.getDefaultDisplayName(SITE_CLONER_TYPE_NAME));

      if (inData != null && inData instanceof String) {
         String siteId = (String) inData;
         if (GUID.isValid(siteId)) {
            setProperty("sourceSiteId", siteId);
            walkSite();
         }
      }
   }

   /**
    * Sets default target names from the source name and the current time, then walks in a fixed
    * order. walkTemplatingData has to run before any walkTemplate call, because walkTemplate reads
    * the sourceAppInstanceDeliveryType and the navigation mapping that walkTemplatingData stores.
    */
   protected void walkSite() throws ApplicationException, ValidationException, AuthorizationException {

      String sourceName = getSourceSite().getData().getName();
      Date date = new Date();

      setProperty("beProcessName", OmnibusOpDef.getDefaultDisplayName(SITE_CLONER_TYPE_NAME + " " + sourceName));
      setProperty("sourceSiteName", sourceName);
      // For a source named Corporate at millisecond time t, the defaults are the target name
      // Corporate-t and the URL site-t. walkTemplatingData may later replace the name with a
      // portal site's DNS name.
      String targetName = sourceName + "-" + date.getTime();
      setProperty("targetSiteName", targetName);
      setProperty("targetSiteDescription", "Built as a clone of " + sourceName + " on " + date.toString());
      setProperty("targetSiteUrl", SITE_URL_PREFIX + date.getTime());

      // Groups in the site's own ACL are collected before the groups of its channels.
      inspectACL(ContentManagementOps.getAcl(new ManagedObjectVCMRef(getStringProperty("sourceSiteId"))));

      walkContentTypeAssociations();

      if (BEUtils.isTemplatingInstalled()) {
         walkTemplatingData();
         // The site's default template is walked even when no channel or page refers to it.
         ManagedObjectVCMRef defaultTemplateVCMRef = getSourceSite().getData().getDefaultTemplate();
         if (defaultTemplateVCMRef != null) {
            Template template = (Template) Template.findByContentManagementId(defaultTemplateVCMRef);
            if (template != null) {
               walkTemplate(template);
            }
         }

         walkSCTFMs();
      }

      // Channels are walked whether or not templating is installed, because they also supply ACL
      // groups and nonRootChannelIdList. The pages attached to channels are walked only when
      // templating is present.
      walkChannels();
      if (BEUtils.isTemplatingInstalled()) {
         walkContentInstancePages();
         walkExternalItemPages();
         walkSharedTemplates();
      }
   }

   /**
    * Fills three maps for the static file type and for each type offered for in-context creation
    * on the source site: contentTypeMap (id to type), sortedContentTypeMap (sort key to id) and
    * copyOptionsMap (id to the default ContentTypeCopyOption).
    */
   protected void walkContentTypeAssociations()
           throws ApplicationException, ValidationException, AuthorizationException {

      // Static files are offered as a content type as well.
      ObjectType staticFileObjectType = SiteCloneUtils.getStaticFileObjectType();
      String staticFileObjectTypeId = staticFileObjectType.getContentManagementId().getId();
      // Static files get copy option ref, a null path name and the fixed path id. In the sorted
      // map they are keyed by display name alone.
      addMapPropertyValue("contentTypeMap", staticFileObjectType.getContentManagementId().getId(),
         staticFileObjectType);
      addMapPropertyValue("sortedContentTypeMap", staticFileObjectType.getData().getDisplayName(),
         staticFileObjectType.getContentManagementId().getId());
      ContentTypeCopyOption contentTypeCopyOption = new ContentTypeCopyOption("ref");
      String pathId = "1234567890123456789012345678901234567890";
      contentTypeCopyOption.setPathName(null);
      contentTypeCopyOption.setPathId(pathId);
      addMapPropertyValue("copyOptionsMap", staticFileObjectTypeId, contentTypeCopyOption);

      // If the array is null, the three maps hold only the static file entry.
      ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(new SiteRef(getSourceSite()));
      if (ctArray != null) {
         for (int i = 0; i < ctArray.length; i++) {
            ContentType ct = ctArray[i];
            String ctId = ct.getContentManagementId().getId();
            addMapPropertyValue("contentTypeMap", ctId, ct);
            // Appending the id keeps types with the same display name apart. Two types named
            // Article with ids A and B get the keys ArticleA and ArticleB, which still sort by
            // name first.
            addMapPropertyValue("sortedContentTypeMap", ct.getData().getDisplayName() + ctId, ctId);
            String copyOption = "ref";
            if (SiteCloneUtils.isDescriptor(ct)) {
               // By default, descriptors should be cloned.
               copyOption = "clone";
            }
            contentTypeCopyOption = new ContentTypeCopyOption(copyOption);

            // A null default path keeps a null path name and the fixed path id. A path that names
            // an existing project takes that project's id. A path with no matching project is
            // blanked to an empty string and keeps the fixed id.
            String path = ct.getData().getDefaultLogicalPath();
            pathId = "1234567890123456789012345678901234567890";
            if (path != null) {
               Project p = Project.findProjectByPath(path);
               if (p != null) {
                  pathId = p.getProjectData().getId().getId();
               } else {
                  path = "";
               }
            }

            contentTypeCopyOption.setPathName(path);
            contentTypeCopyOption.setPathId(pathId);
            addMapPropertyValue("copyOptionsMap", ctId, contentTypeCopyOption);
         }
      }
   }

   /**
    * Stores the template project and the CPS bean, records the source app instance name and
    * delivery type, and copies those two values as the target defaults. cloneTemplatingAssets
    * starts false, so templating is cloned only when the form asks for it.
    */
   protected void walkTemplatingData()
           throws ApplicationException, ValidationException, AuthorizationException {
      // The purpose of this method is to get the appInstances and the portalSite
      // input data
      setProperty("cloneTemplatingAssets", false);

      // Resolves the default template project by path, then reads the path back by id, so the
      // stored path is the one the project itself reports.
      String templatePrjId = Project.findProjectByPath(Template.getDefaultProjectPath()).getProjectData().getId().getId();
      setProperty("targetTemplateProjectId", templatePrjId);
      setProperty("targetTemplateProjectPath",
         Project.findById(new ObjectId(templatePrjId)).getProjectData().getProjectPath());

      // mergeData and initVirtualActionSequenceData later reuse the CPS bean stored here.
      setCpsBean(CPSBean.createInstance(getSourceSite(), true));
      AppInstanceBean thisAppInstanceBean = getCpsBean().getThisAppInstanceBean();
      setProperty("sourceAppInstanceName", thisAppInstanceBean.getName());
      setProperty("sourceAppInstanceDeliveryType", thisAppInstanceBean.getDeliveryType());

      // Until mergeData runs, the target app instance is the same as the source one.
      setProperty("targetAppInstanceName", getProperty("sourceAppInstanceName"));
      setProperty("targetAppInstanceDeliveryType", getProperty("sourceAppInstanceDeliveryType"));

      if (thisAppInstanceBean.isDPM()) {
         PortalSiteBean sourcePortalSiteBean = thisAppInstanceBean.getThisPortalSiteBean();
         PortalSiteBean targetPortalSiteBean = null;

         // Only the first portal site is used as the target
         List<PortalSiteBean> list = new ArrayList<PortalSiteBean>(thisAppInstanceBean.getPortalSiteMap().values());
         // With no portal sites, the target name and the navigation mapping stay unset. Which site
         // comes first depends on the iteration order of the app instance's portal site map.
         if (list.size() > 0) {
            targetPortalSiteBean = list.get(0);
            setProperty("targetSiteName", targetPortalSiteBean.getDnsName());
            Map<String, String> mapping = NavigationItemBean
               .getNavigationItemsMapping(sourcePortalSiteBean.getNavigationItems(),
                  targetPortalSiteBean.getNavigationItems());
            // walkTemplate reads this mapping when the source delivery type is vap70.
            setNavItemsMapping(mapping);
         }
      }
   }

   /**
    * For each format map of the source site whose content type loads and is not a
    * templating-object type, records the map in SCTFMIdList and walks the templates its formats
    * use. Maps whose content type id is not a valid GUID are skipped.
    */
   protected void walkSCTFMs()
           throws ValidationException, ApplicationException, AuthorizationException {
      // Repeats the guard in walkSite, so a direct call does nothing when templating is not
      // installed.
      if (BEUtils.isTemplatingInstalled()) {
         IPagingList ipl = SiteCTFormatMap.findBySiteId(getSourceSite().getId().getId());
         List results = ipl.asList();
         Iterator iter = results.iterator();
         while (iter.hasNext()) {
            SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap) iter.next();
            String contentTypeId = sourceSCTFM.getContentTypeId();
            if (GUID.isValid(contentTypeId)) {
               ContentTypeRef ctRef = new ContentTypeRef(contentTypeId);
               try {
                  ContentType ct = ContentType.findById(ctRef);
                  if (ct != null) {
                     // Is it a CPS?
                     boolean isCPS = false;
                     // A type counts as CPS when its Java class loads and is
                     // VgnExtTemplatingObject or a subclass of it. A null or empty class name
                     // means not CPS. A class that fails to load is rethrown as an
                     // ApplicationException.
                     try {
                        String theClass = ct.getData().getJavaClassName();
                        if (theClass != null && theClass.length() > 0) {
                           isCPS = VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(theClass));
                        }
                     } catch (Exception ex) {
                        throw ApplicationException
                           .getOne(SiteCloneExecutor.class, CustomerMsg.getMsgObject(ex.getMessage()), ex);
                     }

                     if (!isCPS) {
                        addListPropertyValue("SCTFMIdList", sourceSCTFM.getContentManagementId().getId());
                        walkSCTFM(sourceSCTFM);
                     }
                  }
               } catch (ASException e) {
                  // If the CT cannot be loaded, just ignore the sctfm
               }
            }
         }
      }
   }

   /**
    * Walks each template named by the map's formats. It skips ids that are not 40 characters long
    * and ids already in templateIdList, which walkTemplate fills, so each template reached this
    * way is walked once.
    */
   protected void walkSCTFM(SiteCTFormatMap sourceSCTFM)
           throws ValidationException, ApplicationException, AuthorizationException {
      Format[] formats = sourceSCTFM.getFormats();
      if (formats != null) {
         for (int i = 0; i < formats.length; i++) {
            Format format = formats[i];
            String templateId = format.getTemplateId();
            if (templateId != null && templateId.length() == 40) {
               if (!isListPropertyValue("templateIdList", templateId)) {
                  Template template = Template.findById(templateId);
                  if (template != null) {
                     walkTemplate(template);
                  }
               }
            }
         }
      }
   }

   /**
    * Walks the site's four fixed root channels, each marked as a root so its id stays out of
    * nonRootChannelIdList. A RemoteException while loading them is turned into an
    * ApplicationException.
    */
   protected void walkChannels()
           throws ValidationException, ApplicationException, AuthorizationException {
      try {
         Channel homeChannel = getSourceSite().getHomeChannel(new RequestParameters(true));
         Channel ucChannel = getSourceSite().getUnassignedContentChannel(new RequestParameters(true));
         Channel aaChannel = getSourceSite().getApplicationAssetsChannel(new RequestParameters(true));
         Channel acChannel = getSourceSite().getArchivedContentChannel(new RequestParameters(true));

         walkChannelHierarchy(homeChannel, true);
         walkChannelHierarchy(ucChannel, true);
         walkChannelHierarchy(aaChannel, true);
         walkChannelHierarchy(acChannel, true);
      } catch (RemoteException e) {
         throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
   }

   /**
    * Depth-first walk. For each channel it collects the ACL groups and lists the id if the channel
    * is not a root. With templating installed, it walks the page stored under the channel's id and
    * the templates of the channel's external content connections, and only then the subchannels.
    */
   protected void walkChannelHierarchy(Channel parentChannel, boolean isRoot)
           throws ValidationException, ApplicationException, AuthorizationException {

      // Check ACL of current channel.

      inspectACL(ContentManagementOps.getAcl(parentChannel.getContentManagementId()));
      String parentChannelId = parentChannel.getContentManagementId().getId();
      if (!isRoot) {
         // Then save its id in a list of channel ids.
         addListPropertyValue("nonRootChannelIdList", parentChannelId);
      }

      if (BEUtils.isTemplatingInstalled()) {
         // The page is looked up by the channel's own id, so a channel without a page is simply
         // skipped.
         Page page = Page.findById(parentChannelId);
         if (page != null) {
            addListPropertyValue("pageIdList", page.getContentManagementId().getId());
            walkPage(page);
         }
         // The connection's default template and each presentation entry's template are walked
         // when their ids are valid GUIDs. Unlike the format walks, these calls do not check
         // templateIdList first.
         List<ManagedObjectRef> eccIdList = parentChannel.getExternalNavigationSubChannelRefs();
         for (ManagedObjectRef eccId : eccIdList) {
            ExternalContentConnection ecc =
                    (ExternalContentConnection) ExternalContentConnection.findById(eccId,
                            RequestParameters.getImmutableInstanceFullRelation());
            String templateId = ecc.getDefaultTemplateId();
            if (GUID.isValid(templateId)) {
               Template template = Template.findById(templateId);
               if (template != null) {
                  walkTemplate(template);
               }
            }
            List<ExternalContentConnection.ExternalContentPresentationEntry> entries =
                    ecc.getExternalContentPresentationEntries();
            for (ExternalContentConnection.ExternalContentPresentationEntry entry : entries) {
               templateId = entry.getTemplateId();
               if (GUID.isValid(templateId)) {
                  Template template = Template.findById(templateId);
                  if (template != null) {
                     walkTemplate(template);
                  }
               }
            }
         }
      }

      // Process all the sub-channels, if any.

      Channel[] subchannels = parentChannel.getAllSubchannels(new RequestParameters(true));
      // A null or empty subchannel array ends the recursion at this channel.
      if (subchannels != null && subchannels.length > 0) {
         for (Channel channel : subchannels) {
            walkChannelHierarchy(channel, false);
         }
      }
   }

   /**
    * Walks the templates of the page's formats with the same 40-character and already-walked
    * checks as walkSCTFM, then records the regions the page uses.
    */
   protected void walkPage(Page page)
           throws ValidationException, ApplicationException, AuthorizationException {
      Format[] formats = page.getFormats();
      if (formats != null) {
         for (Format format : formats) {
            String templateId = format.getTemplateId();
            if (templateId != null && templateId.length() == 40) {
               if (!isListPropertyValue("templateIdList", templateId)) {
                  Template template = Template.findById(templateId);
                  if (template != null) {
                     walkTemplate(template);
                  }
               }
            }
         }
      }
      walkComponentContainer(page);
   }

   /**
    * Registers the template in templateIdList (the visited list that callers check), templateMap
    * (id to content management id) and sortedTemplateMap (name to id). It then picks the target
    * navigation item, decides whether the template is a clone candidate, and records its regions.
    */
   protected void walkTemplate(Template template)
           throws ValidationException, ApplicationException, AuthorizationException {
      String templateId = template.getId();
      // The id is listed before regions are read, so any caller that checks templateIdList already
      // sees this template as walked.
      addListPropertyValue("templateIdList", templateId);
      addMapPropertyValue("templateMap", templateId, template.getContentManagementId().getId());
      addMapPropertyValue("sortedTemplateMap", template.getName(), templateId);

      // A missing menu item attribute becomes the empty string, so the equals comparison below
      // always has a value to compare.
      String sourceNavItem = (String) template.getAttributeValue("JSPURIVAPMenuItem");
      if (sourceNavItem == null) {
         sourceNavItem = "";
      }
      String targetNavItem = "";
      // For any delivery type other than vap70, the item is kept as it is. For vap70 it is looked
      // up in the source-to-target mapping: a source item X mapped to Y gives Y, and an item with
      // no mapping gives null.
      if (!"vap70".equals(getProperty("sourceAppInstanceDeliveryType"))) {
         targetNavItem = sourceNavItem;
      } else {
         targetNavItem = getNavItemsMapping().get(sourceNavItem);

      }

      addMapPropertyValue("navItemRegistry", templateId, targetNavItem);

      // Clone candidates go into both lists. mergeData may empty cloneTemplateList, but
      // cloneCandidateTemplateIdList stays as the walk set it.
      if (SiteCloneUtils.isTemplateCloneCandidate(getSourceSite(), template)) {
         addListPropertyValue("cloneCandidateTemplateIdList", templateId);
         addListPropertyValue("cloneTemplateList", templateId);
      } else if ("vap70".equals(getProperty("sourceAppInstanceDeliveryType"))
              && !sourceNavItem.equals(targetNavItem)) {
         // Not a clone-candidate, but nav item different to target site,
         // so it is added to the list
         addListPropertyValue("cloneTemplateList", templateId);
      }
      walkComponentContainer(template);
   }

   /**
    * For every region id that is a valid GUID and loads as a Region, records which containers use
    * it in the temporary region map. Templates are recorded by getId(), the same id kept in
    * cloneTemplateList, and other containers by content management id, so createRegions can match
    * template users against that list.
    */
   protected void walkComponentContainer(ContentComponentContainer container)
           throws ValidationException, ApplicationException, AuthorizationException {
      List regionIds = container.getRegionIds();
      Iterator iter = regionIds.iterator();
      while (iter.hasNext()) {
         String regionId = (String) iter.next();
         if (GUID.isValid(regionId)) {
            // Get region from regionId
            ManagedObject mo = ManagedObject.findByContentManagementId(
               new ManagedObjectVCMRef(regionId), RequestParameters.getImmutableInstanceTopRelationOnly());
            if (Region.class.isInstance(mo)) {
               // Add container into containerList for region
               Set<String> containers = (Set<String>) getMapPropertyValue(key_temp_regionContainers, regionId);
               // The set is created on first use and stored back after each addition. Because it
               // is a set, walking one container again adds it only once.
               if (containers == null) {
                  containers = new HashSet<String>();
               }
               if (Template.class.isInstance(container)) {
                  containers.add(((Template) container).getId());
               } else {
                  containers.add(container.getContentManagementId().getId());
               }
               addMapPropertyValue(key_temp_regionContainers, regionId, containers);
            }
         }
      }
   }

   /**
    * Reads the site's content instance pages in batches of 1000. Each page's templates and regions
    * are walked before its id is added to ciPageIdList.
    */
   protected void walkContentInstancePages()
           throws ApplicationException, ValidationException, AuthorizationException {
      IPagingList ipl = ContentInstancePage.findBySiteId(getSourceSite().getId().getId());
      Iterator pter = ipl.pageIterator(1000);
      while (pter.hasNext()) {
         List pageResults = (List) pter.next();
         Iterator iter = pageResults.iterator();
         while (iter.hasNext()) {
            ContentInstancePage cip = (ContentInstancePage) iter.next();
            walkItemPage(cip);
            addListPropertyValue("ciPageIdList", cip.getContentManagementId().getId());
         }
      }
   }

   /**
    * Same batching and order as walkContentInstancePages, applied to external item pages and
    * xiPageIdList.
    */
   protected void walkExternalItemPages()
           throws ApplicationException, ValidationException, AuthorizationException {
      IPagingList ipl = ExternalItemPage.findBySiteId(getSourceSite().getId().getId());
      Iterator pter = ipl.pageIterator(1000);
      while (pter.hasNext()) {
         List pageResults = (List) pter.next();
         Iterator iter = pageResults.iterator();
         while (iter.hasNext()) {
            ExternalItemPage xip = (ExternalItemPage) iter.next();
            walkItemPage(xip);
            addListPropertyValue("xiPageIdList", xip.getContentManagementId().getId());
         }
      }
   }

   /**
    * Reads formats through getAllFormats, which returns a List rather than an array, and applies
    * the same template checks as walkPage before recording the page's regions.
    */
   protected void walkItemPage(AbstractItemPage page)
           throws ValidationException, ApplicationException, AuthorizationException {
      List formats = page.getAllFormats();
      if (formats != null) {
         Iterator iter = formats.iterator();
         while (iter.hasNext()) {
            Format format = (Format) iter.next();
            String templateId = format.getTemplateId();
            if (templateId != null && templateId.length() == 40) {
               if (!isListPropertyValue("templateIdList", templateId)) {
                  Template template = Template.findById(templateId);
                  if (template != null) {
                     walkTemplate(template);
                  }
               }
            }
         }
      }
      walkComponentContainer(page);
   }

   /**
    * Walks the templates in the site's shared templates channel that are not yet in
    * templateIdList, and does nothing when there is no such channel. The channel listing is loaded
    * with top relations only, so each template is reloaded by content management id before it is
    * walked.
    */
   protected void walkSharedTemplates()
           throws ApplicationException, ValidationException, AuthorizationException {
      try {
         Channel sharedTemplatesChannel = SiteAssociationHelper.getSharedTemplatesChannel(getSourceSite(), false);
         if (sharedTemplatesChannel != null) {
            IPagingList ipl = sharedTemplatesChannel
               .getContentInstances(RequestParameters.getImmutableInstanceTopRelationOnly());
            List results = ipl.asList();
            for (Object contentInstance : results) {
               if (contentInstance instanceof Template) {
                  Template lightTemplate = (Template) contentInstance;
                  if (!isListPropertyValue("templateIdList", lightTemplate.getId())) {
                     Template template = (Template) Template
                        .findByContentManagementId(lightTemplate.getContentManagementId());
                     walkTemplate(template);
                  }
               }
            }
         }
      } catch (RemoteException e) {
         throw ApplicationException.getOne(this, e);
      }
   }

   /**
    * Adds each named group in the ACL to groupMap. A name already present keeps its current value,
    * so an ACL met again on a channel does not reset it. Agents that are not groups are ignored.
    */
   protected void inspectACL(AccessControlList acl)
           throws ApplicationException, ValidationException, AuthorizationException {

      AccessControlEntry[] entries = acl.getEntries();

      if (entries != null) {
         for (int i = 0; i < entries.length; i++) {
            AccessControlEntry ace = entries[i];
            AuthzAgent agent = ace.getAgent();
            // Only named group agents are collected. Each maps to its own name until mergeData
            // replaces the value with the user's choice.
            if (agent.isGroup() && agent.getName() != null) {
               String name = agent.getName();
               if (!getMapProperty("groupMap").containsKey(name)) {
                  addMapPropertyValue("groupMap", name, name);
               }
            }
         }
      }
   }

   /**
    * Moves the form answers in mapData into properties and removes each handled key before the
    * rest goes to super.mergeData. Several answers are matched by position: form row i is the i-th
    * value of the matching TreeMap, in key order.
    */
   public void mergeData(Map<String, Object> mapData)
           throws ApplicationException, ValidationException, AuthorizationException {

      String dsmSiteName = (String) mapData.get("dsmSiteName");
      String dpmSiteName = (String) mapData.get("dpmSiteName");
      // Default value for targetSiteName is the DSM Site Name
      // If the target app instance is DPM, then the targetSiteName will be replaced
      // with the DPM name.
      setProperty("targetSiteName", dsmSiteName);

      // Check if target app instance is DPM.
      String targetAppInstance = (String) mapData.get("targetAppInstanceName");
      // If there is a CPS bean and a target instance was chosen, that instance's delivery type
      // decides; otherwise the source delivery type decides. In both cases vap70 selects
      // dpmSiteName and any other type keeps dsmSiteName.
      if (getCpsBean() != null && targetAppInstance != null && targetAppInstance.length() > 0) {
         if ("vap70".equals(getCpsBean().getAppInstanceBean(targetAppInstance)
            .getDeliveryType())) {
            setProperty("targetSiteName", dpmSiteName);
         }
      } else if ("vap70".equals(getProperty("sourceAppInstanceDeliveryType"))) {
         setProperty("targetSiteName", dpmSiteName);
      }
      mapData.remove("dsmSiteName");
      mapData.remove("dpmSiteName");

      /*
       * If no contentTypes are selected then an empty list is created so that the rest of the code functions properly
       */
      List selectedContentTypeList = (List) mapData.get("selectedContentTypeList");
      if (selectedContentTypeList == null) {
         selectedContentTypeList = new ArrayList();
      }
      // Stored even when empty, because createContentItemAssociations iterates this list.
      setProperty("selectedContentTypeList", selectedContentTypeList);
      mapData.remove("selectedContentTypeList");

      // If sortedContentTypeMap holds the ids a, b and c in key order and only b is selected, form
      // entry 1 becomes b's copy option. a and c keep the options set during the walk.
      Map sortedContentTypeMap = getMapProperty("sortedContentTypeMap");
      Map copyOptionsFormMap = (Map) mapData.get("copyOptionsFormMap");
      Map copyOptionsMap = getMapProperty("copyOptionsMap");
      Collection contentTypeIds = sortedContentTypeMap.values();
      int len = contentTypeIds.size();
      Iterator iter = contentTypeIds.iterator();
      for (int i = 0; i < len; i++) {
         String contentTypeId = (String) iter.next();
         if (selectedContentTypeList.contains(contentTypeId)) {
            ContentTypeCopyOption copyOption = (ContentTypeCopyOption) copyOptionsFormMap
               .get(Integer.toString(i));
            copyOptionsMap.put(contentTypeId, copyOption);
         }
      }
      mapData.remove("copyOptionsFormMap");

      // A value present in mapData is left for the base merge; no value means false.
      if (mapData.get("cloneTemplatingAssets") == null) {
         setProperty("cloneTemplatingAssets", false);
      }

      // If the form sends no list, an existing list from the walk is replaced by an empty one, so
      // no template stays marked for cloning.
      if (mapData.get("cloneTemplateList") == null) {
         if (getProperty("cloneTemplateList") != null) {
            setProperty("cloneTemplateList", new ArrayList<String>());
         }
      }

      // Form entry i sets the navigation item of the i-th template id in name order, overwriting
      // the value the walk put in navItemRegistry.
      Map navItemsFormMap = (Map) mapData.get("navItemsFormMap");
      Map sortedTemplateMap = getMapProperty("sortedTemplateMap");
      Map navItemRegistry = getMapProperty("navItemRegistry");
      Collection templateIds = sortedTemplateMap.values();
      len = templateIds.size();
      iter = templateIds.iterator();
      for (int i = 0; i < len; i++) {
         String templateId = (String) iter.next();
         String navItem = (String) navItemsFormMap.get(Integer.toString(i));
         navItemRegistry.put(templateId, navItem);
      }
      mapData.remove("navItemsFormMap");
      mapData.remove("navItemRegistry");

      // Groups are matched by position in groupMap's sorted key order, and only when the form
      // sends exactly one value per group; otherwise every group keeps its current target. For the
      // keys Editors and Writers with form values E2 and W2, Editors maps to E2 and Writers to W2.
      String[] selectedGroups = (String[]) mapData.get("selectedGroups");
      Map groupMap = getMapProperty("groupMap");
      Set groups = groupMap.keySet();
      if (selectedGroups != null && selectedGroups.length == groups.size()) {
         iter = groups.iterator();
         for (int i = 0; i < selectedGroups.length; i++) {
            groupMap.put(iter.next(), selectedGroups[i]);
         }
      }
      mapData.remove("selectedGroups");

      super.mergeData(mapData);
   }

   /**
    * Applies only when templating is installed and the source app instance is DPM. It recomputes
    * the navigation mapping against the portal site named by targetSiteName, which mergeData may
    * have set to dpmSiteName; if no portal site has that name, null target items are passed to the
    * mapping. Each registered template with a non-null URI or menu item then gets its mapped
    * target item, replacing any value from the form.
    */
   public void initVirtualActionSequenceData()
           throws ApplicationException, ValidationException, AuthorizationException {
      if (BEUtils.isTemplatingInstalled() && getCpsBean().getThisAppInstanceBean().isDPM()) {
         PortalSiteBean sourcePortalSiteBean = getCpsBean().getThisAppInstanceBean().getThisPortalSiteBean();
         PortalSiteBean targetPortalSiteBean = getCpsBean().getThisAppInstanceBean()
            .getPortalSiteBean((String) getProperty("targetSiteName"));
         Map<String, String> mapping = NavigationItemBean.getNavigationItemsMapping(
            sourcePortalSiteBean.getNavigationItems(),
            targetPortalSiteBean != null ? targetPortalSiteBean.getNavigationItems() : null);
         setNavItemsMapping(mapping);

         // Update the navItemRegistry with the sourceAppInstance's
         // corresponding navigation items to the ones in the targetAppInstance
         Map navItemRegistry = getMapProperty("navItemRegistry");
         Collection templateIds = navItemRegistry.keySet();
         for (Object templateId : templateIds) {
            Template template = Template.findById((String) templateId);
            if (template != null) {
               String sourceNavItem = template.getURIOrMenuItem();
               if (sourceNavItem != null) {
                  String targetNavItem = mapping.get(sourceNavItem);
                  navItemRegistry.put(templateId, targetNavItem);
               }
            }
         }
      }
   }

   /**
    * The sequence is rebuilt before each run, so every run starts with freshly created registries.
    */
   public void runVirtualActionSequence()
           throws ApplicationException, ValidationException, AuthorizationException {
      buildVirtualActionSequence();
      super.runVirtualActionSequence();
   }

   /**
    * Creates the empty registries that the virtual actions share, then adds actions in a fixed
    * order: site, channels and content associations first, then the templating clones when
    * cloneTemplatingAssets is true and templating is installed, and the update actions last.
    */
   protected void buildVirtualActionSequence()
           throws ApplicationException, ValidationException, AuthorizationException {

      setProperty("chRegistry", new LinkedHashMap());

      // The keys of the registry maps are the source ids and the values target ids

      setProperty("siteRegistry", new HashMap());

      setProperty("channelIdRegistry", new HashMap());
      setProperty("templateIdRegistry", new HashMap());
      setProperty("pageIdRegistry", new HashMap());
      setProperty("ciPageIdRegistry", new HashMap());
      setProperty("xiPageIdRegistry", new HashMap());
      setProperty("regionIdList", new ArrayList<String>());
      setProperty("regionIdRegistry", new HashMap());

      setProperty("sctfmIdRegistry", new HashMap());

      /*
       * Map with key = source id, value = target map. The target map key =
       * contentType, value = Content Instance or GUID.
       */
      setProperty("ciRegistry", new LinkedHashMap());
      // ciRegistry, sfRegistry, ciCopyRegistry, ccRegistry, chRegistry and
      // translationGroupRegistry use linked collections, so they iterate in insertion order.
      setProperty("sfRegistry", new LinkedHashMap());
      setProperty("ciCopyRegistry", new LinkedHashSet());
      setProperty("failedAssetRegistry", new HashSet<String>());

      // for content components
      setProperty("ccRegistry", new LinkedHashMap());

      setProperty("translationGroupRegistry", new LinkedHashMap());
      setProperty("sharedAssetRegistry", new HashMap());

      setProperty("targetingRuleRegistry", new HashMap());
      setProperty("siteLocales", new ArrayList<String>());
      setProperty("beVerbose", Boolean.valueOf(true));

      createSite();
      createChannels();
      createContentItemAssociations();
      if (getBooleanProperty("cloneTemplatingAssets") && BEUtils.isTemplatingInstalled()) {
         createContentComponents();
         createRegions();
         createTemplates();
         createSCTFMaps();
         createPages();
         createContentInstancePages();
         createExternalItemPages();
         shareAssets();
      }
      update();
   }

   /**
    * Adds the site creation action and the site content type action under one progress step. Only
    * the second is marked to force a commit.
    */
   protected void createSite()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence()
         .createStep("createSite", BEMsg.getMsgObject("149"));
      getVirtualActionSequence().add(new VACreateSite(getSourceSite().getContentManagementId().getId(), step));
      VirtualAction va = new VACreateSiteContentType(getSourceSite().getContentManagementId().getId(), step);
      va.setForceCommit(true);
      getVirtualActionSequence().add(va);
   }

   /**
    * Adds one channel creation action under its own step, marked to force a commit.
    */
   protected void createChannels()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualAction va = new VACreateChannels(getStringProperty("sourceSiteId"),
         getVirtualActionSequence()
            .createStep("createChannels", BEMsg.getMsgObject("148")));
      va.setForceCommit(true);
      getVirtualActionSequence().add(va);
   }

   /**
    * Sorts the selected types into a copy list and a clone list by their copy option, and handles
    * the static file type separately. A type missing from contentTypeMap, a type without a copy
    * option, or an option other than ref or clone adds no action.
    */
   protected void createContentItemAssociations()
           throws ApplicationException, ValidationException, AuthorizationException {
      List selectedContentTypes = getListProperty("selectedContentTypeList");
      List<String> copyContentTypes = new ArrayList<String>();
      List<String> cloneContentTypes = new ArrayList<String>();
      boolean processStaticFiles = false;
      boolean cloneStaticFiles = false;
      String staticFileObjectTypeId = SiteCloneUtils.getStaticFileObjectType().getContentManagementId().getId();
      Iterator iter = selectedContentTypes.iterator();
      while (iter.hasNext()) {
         String ctId = (String) iter.next();
         if (ctId != null) {
            ObjectType ot = (ObjectType) getMapPropertyValue("contentTypeMap", ctId);
            if (ot != null) {
               ContentTypeCopyOption ctCopyOption = (ContentTypeCopyOption) getMapProperty("copyOptionsMap")
                  .get(ctId);
               if (ctCopyOption != null) {
                  String copyOption = ctCopyOption.getCopyOption();
                  if ("ref".equals(copyOption)) {
                     // For static files, ref adds VACopyFileAssociations and clone adds
                     // VACloneStaticFiles. Choosing clone sets both flags, so the clone action is
                     // the one used.
                     if (ctId.equals(staticFileObjectTypeId)) {
                        processStaticFiles = true;
                     } else {
                        // The lists hold the type's object id, not the content management id used
                        // as the map key.
                        copyContentTypes.add(ot.getId().getId());
                     }
                  } else if ("clone".equals(copyOption)) {
                     if (ctId.equals(staticFileObjectTypeId)) {
                        processStaticFiles = true;
                        cloneStaticFiles = true;
                     } else {
                        cloneContentTypes.add(ot.getId().getId());
                     }
                  }
               }
            }
         }
      }

      // When templating assets are cloned, instances of five templating types, found by name, are
      // always added as copies, whatever the user selected.
      if (getBooleanProperty("cloneTemplatingAssets") && BEUtils.isTemplatingInstalled()) {
         copyContentTypes.add(ObjectType.findByName("VgnExtDisplayView").getId().getId());
         copyContentTypes.add(ObjectType.findByName("VgnExtRegionLayout").getId().getId());
         copyContentTypes.add(ObjectType.findByName("VgnExtFeature").getId().getId());
         copyContentTypes.add(ObjectType.findByName("VgnExtPageLayout").getId().getId());
         copyContentTypes.add(ObjectType.findByName("VgnExtTheme").getId().getId());
      }
      // All copy, clone and static file actions share this one step, with the copies added before
      // the clones.
      VirtualActionStep copyStep = getVirtualActionSequence()
         .createStep("copyAssociations", BEUIMsg.getMsgObject("123"));

      SiteRef siteRef = new SiteRef(getSourceSite().getId());

      copyContentInstances(copyContentTypes, siteRef, copyStep);
      cloneContentInstances(cloneContentTypes, siteRef, copyStep);
      if (processStaticFiles) {
         processStaticFiles(siteRef, copyStep, cloneStaticFiles);
      }
   }

   private void copyContentInstances(List<String> contentTypeIds, SiteRef siteRef,
                                     VirtualActionStep step) {
      for (String contentTypeId : contentTypeIds) {
         getVirtualActionSequence().add(new VACopyContentInstanceAssociations(siteRef.getId(), contentTypeId, step));
      }
   }

   private void cloneContentInstances(List<String> contentTypeIds, SiteRef siteRef,
                                      VirtualActionStep step) {
      for (String contentTypeId : contentTypeIds) {
         getVirtualActionSequence()
            .add(new VACloneContentInstanceAssociations(siteRef.getId(), contentTypeId, step));
      }
   }

   private void processStaticFiles(SiteRef siteRef, VirtualActionStep step, boolean isClone)
           throws ApplicationException, ValidationException, AuthorizationException {
      if (isClone) {
         getVirtualActionSequence().add(new VACloneStaticFiles(siteRef.getId(), step));
      } else {
         getVirtualActionSequence().add(new VACopyFileAssociations(siteRef.getId(), step));
      }
   }

   /**
    * Adds one component-cloning action each for templates, pages, content instance pages and
    * external item pages, each under its own step.
    */
   protected void createContentComponents()
           throws ApplicationException, ValidationException, AuthorizationException {
      getVirtualActionSequence()
         .add(new VACloneComponentsForTemplates(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("cloneCCT", BEMsg.getMsgObject("151"))));
      getVirtualActionSequence()
         .add(new VACloneComponentsForPages(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("cloneCCP", BEMsg.getMsgObject("146"))));
      getVirtualActionSequence()
         .add(new VACloneComponentsForContentInstancePages(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("cloneCCC", BEMsg.getMsgObject("147"))));
      getVirtualActionSequence()
         .add(new VACloneComponentsForExternalItemPages(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("cloneCCX", BEMsg.getMsgObject("178"))));
   }

   /**
    * Lists the regions to clone. A region qualifies through any one of its containers: a container
    * id that does not end in '____', or a container id found in cloneTemplateList, which mergeData
    * has settled by this point. A region whose containers all end in '____' and none of which are
    * in cloneTemplateList is left out of regionIdList.
    */
   protected void createRegions()
           throws ApplicationException, ValidationException, AuthorizationException {
      Map<String, HashSet<String>> tempRegionContainers = getMapProperty(key_temp_regionContainers);
      List<String> cloneTemplateList = getListProperty("cloneTemplateList");
      for (String regionId : tempRegionContainers.keySet()) {
         Set<String> containers = tempRegionContainers.get(regionId);
         boolean toBeCloned = false;
         for (String containerId : containers) {
            // A container id not ending in '____' always causes the region to be cloned.
            if (!containerId.endsWith("____")) {
               toBeCloned = true;
               break;
            }
            if (cloneTemplateList.contains(containerId)) {
               toBeCloned = true;
               break;
            }
         }
         if (toBeCloned) {
            addListPropertyValue("regionIdList", regionId);
         }
      }
      // The temporary map is removed from the data once regionIdList has been filled.
      getData().remove(key_temp_regionContainers);
      VirtualActionStep step =
              getVirtualActionSequence().createStep("cloneRegions", BEMsg.getMsgObject("145"));
      getVirtualActionSequence().add(new VACloneRegions(getStringProperty("sourceSiteId"), step));
   }

   /**
    * This creator and the ones after it each add one action under its own step and pass only the
    * source site id.
    */
   protected void createTemplates()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("cloneTemplates", BEMsg.getMsgObject("142"));
      getVirtualActionSequence().add(new VACloneTemplates(getStringProperty("sourceSiteId"), step));
   }

   protected void createSCTFMaps()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("cloneSCTFMaps", BEMsg.getMsgObject("150"));
      getVirtualActionSequence().add(new VACloneSCTFMaps(getStringProperty("sourceSiteId"), step));
   }

   protected void createPages()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("clonePages", BEMsg.getMsgObject("143"));
      getVirtualActionSequence().add(new VAClonePages(getStringProperty("sourceSiteId"), step));
   }

   protected void createContentInstancePages()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("cloneContentInstancePages",
                      BEMsg.getMsgObject("144"));
      getVirtualActionSequence().add(new VACloneContentInstancePages(getStringProperty("sourceSiteId"), step));
   }

   protected void createExternalItemPages()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("cloneExternalItemPages",
                      BEMsg.getMsgObject("181"));
      getVirtualActionSequence().add(new VACloneExternalItemPages(getStringProperty("sourceSiteId"), step));
   }

   protected void shareAssets()
           throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step =
              getVirtualActionSequence().createStep("shareAssets", BEMsg.getMsgObject("55"));
      getVirtualActionSequence().add(new VAShareAssets(getStringProperty("sourceSiteId"), step));
   }

   /**
    * Adds update actions for content instances, static files, content components (only when
    * templating assets are cloned and templating is installed), channels and, last, the site, each
    * under its own step.
    */
   protected void update()
           throws ApplicationException, ValidationException, AuthorizationException {
      getVirtualActionSequence()
         .add(new VAUpdateContentInstances(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("updateCI", BEMsg.getMsgObject("140"))));
      getVirtualActionSequence()
         .add(new VAUpdateStaticFiles(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("updateSF", BEMsg.getMsgObject("158"))));
      if (getBooleanProperty("cloneTemplatingAssets") && BEUtils.isTemplatingInstalled()) {
         getVirtualActionSequence()
            .add(new VAUpdateContentComponents(getStringProperty("sourceSiteId"),
               getVirtualActionSequence()
                  .createStep("updateCC", BEMsg.getMsgObject("139"))));
      }
      getVirtualActionSequence()
         .add(new VAUpdateChannels(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("updateCH", BEMsg.getMsgObject("141"))));
      getVirtualActionSequence()
         .add(new VAUpdateSite(getStringProperty("sourceSiteId"),
            getVirtualActionSequence()
               .createStep("updateSite", BEMsg.getMsgObject("159"))));
   }
}
