package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForPage;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForRegion;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForTemplate;
import com.garderen.as.client.common.be.sitecloner.VACloneContentInstance;
import com.garderen.as.client.common.be.sitecloner.VACloneContentInstancePage;
import com.garderen.as.client.common.be.sitecloner.VAClonePage;
import com.garderen.as.client.common.be.sitecloner.VACloneRegion;
import com.garderen.as.client.common.be.sitecloner.VACloneSCTFMap;
import com.garderen.as.client.common.be.sitecloner.VACloneTemplate;
import com.garderen.as.client.common.be.sitecloner.VACopyContentItemAssociation;
import com.garderen.as.client.common.be.sitecloner.VACreateChannel;
import com.garderen.as.client.common.be.sitecloner.VACreateSite;
import com.garderen.as.client.common.be.sitecloner.VACreateSiteContentType;
import com.garderen.as.client.common.be.sitecloner.VAShareAssets;
import com.garderen.as.client.common.be.sitecloner.VAUpdateSiteChannel;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.CustomerMsg;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This executor walks a source site once, to collect ids, groups and default options as
 * properties. It merges the user's choices from the form, then turns the collected lists into an
 * ordered sequence of clone, copy and update actions.
 */
public class SiteCloneExecutor extends SiteCloneExecutorBase {
   /** This is the path to which the BE will forward after completion of its work. */
   public static final String UNDO_CONTEXT = "/managedobject";
   public static final String UNDO_PATH = "/secure/siteCloneRollbackDispatcher.do";

   public static final String SITE_URL_PREFIX = "site-";
   public static final String SITE_CLONER_TYPE_NAME = "Site Cloner";



   public SiteCloneExecutor(String boeId) {
      super(boeId);

      // convenience setup for creating the rollback link
      setUndoContext(UNDO_CONTEXT);
      setUndoPath(UNDO_PATH);
   }


   @Override
   public String getTypeName() {
      return SITE_CLONER_TYPE_NAME;
   }


   // convenience methods
   private Site cachedSourceSite = null;
   public Site getSourceSite() throws ValidationException, ApplicationException {
      // The site is looked up once and cached. A later change to sourceSiteId is not seen here.
      if(cachedSourceSite == null) {
         cachedSourceSite = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(getStringProperty("sourceSiteId")), new RequestParameters(false));
      }
      return cachedSourceSite;
   }




   /**
    * Extended initData that allows client code to send us a new task by way of an input object.
    * In this case the object is a String holding the source site's content mgmt ID.
    */
   @Override
   public void initData(Object inputObject)
      throws ApplicationException, ValidationException, AuthorizationException
   {
      // let our base do its setup work first of all, before we calculate the properties
      // that we want to use for our own purposes
      super.initData(inputObject);

      // how to break up the work we need to do.
      setChunkSize(5); // number of items to process at once
      setChunkInterval(1); // number of seconds between processing intervals

      // Get our named maps of data ready for use by later methods.
      setProperty("groupMap", new TreeMap<String, String>());
      setProperty("sortedTemplateMap", new TreeMap<String, String>());
      setProperty("sortedContentTypeMap", new TreeMap<String, String>());


      // Name the initializer class
      setProperty("ciInitClass", "com.garderen.as.client.common.be.util.ContentInstanceInitializer");
      setProperty("prjInitClass", "com.garderen.as.client.common.be.util.LogicalPathAssigner");

      // name the BusinessProcess,
      setProperty("beProcessName", "Site Clone - " + new Date().toString());

      // do a little sanity checking to see if the inputObject is our probable site id.
      if(inputObject != null && inputObject instanceof String) {
         // Input is taken as a source site id only when it is a String of exactly 40 characters.
         // Anything else leaves the task unwalked with only the defaults above.
         String siteId = (String) inputObject;
         if(siteId.length() == 40) {
            setProperty("sourceSiteId", siteId);
            walkSite();
         }
      }
   }


   /**
    * Set up spot properties pretty much derived from the source site - more default stuff.
    * That is followed up by the actual site walk.
    */
   protected void walkSite() throws ApplicationException, ValidationException, AuthorizationException {

      String sourceName = getSourceSite().getData().getName();
      Date date = new Date();


      // name the BusinessProcess more nicely
      setProperty("beProcessName", "Clone site " + sourceName + " - " + date.toString());
      setProperty("sourceSiteName", sourceName);


      // set up default (ready to potentially modify later)
      // - target site name and url and description
      // - do the ACL look-around - which is more than just defaulting properties

      String targetName = sourceName + "-" + date.getTime();
      setProperty("targetSiteName", targetName);
      setProperty("targetSiteDescription", "Built as a clone of " + sourceName + " on " + date.toString());
      setProperty("targetSiteUrl", "site-" + date.getTime());

      // good enough for default work on the ACL
      inspectACL(ContentManagementOps.getAcl(new ManagedObjectVCMRef(getStringProperty("sourceSiteId"))));

      walkContentTypeAssociations(); // worry about the content types, static files & static file types



      // check for a starting template -
      // if it exists it will get walked immediately. Otherwise the channel walking will handle
      // the other templates for us.
      if(BEUtils.isTemplatingInstalled()) {
         // The default template is walked first, so its entries lead templateIdList and
         // cloneTemplateList. Later walks skip it because callers check templateIdList.
         ManagedObjectVCMRef defaultTemplateVCMRef = getSourceSite().getData().getDefaultTemplate();
         if(defaultTemplateVCMRef != null) {
            Template template = (Template) Template.findByContentManagementId(defaultTemplateVCMRef);
            if(template != null) {
               walkTemplate(template);
            }
         }

         // set up the template project and delivery settings
         walkTemplatingData();

         // work on the mappings from CT to default format
         walkSCTFMs();
      }


      // get the channels ready for work
      // This includes inventorying their content
      walkChannels();

      // now is the time to iterate the CIPs
      // and then work up any shared assets.
      if(BEUtils.isTemplatingInstalled()) {
         walkContentInstancePages();
         walkSharedTemplates();
      }
   }


   protected void walkContentTypeAssociations() throws ApplicationException, ValidationException, AuthorizationException {
      ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(getSourceSite());
      if(ctArray != null) {
         for(int i = 0; i < ctArray.length; i++) {
            ContentType ct = ctArray[i];
            String ctId = ct.getContentManagementId().getId();

            // the most basic association stuff
            addMapPropertyValue("contentTypeMap", ctId, ct);
            addMapPropertyValue("sortedContentTypeMap", ct.getData().getDisplayName(), ctId);


            // now for the default copy option
            String copyOption = "ref";
            // Descriptor content types default to "clone" and all others to "ref".
            if(SiteCloneUtils.isDescriptor(ct)) {
                copyOption = "clone";
            }



            ContentTypeCopyOption contentTypeCopyOption = new ContentTypeCopyOption(copyOption);

            // default path to same path name in new project
            String path = ct.getData().getDefaultLogicalPath();
            String pathId = "1234567890123456789012345678901234567890";
            // When the type's default logical path resolves to a project, that project's id is
            // used. An unresolved path is blanked and keeps the initial pathId. A null path stays
            // null.
            if(path != null) {
               Project p = Project.findProjectByPath(path);
               if(p != null) {
                  pathId = p.getProjectData().getId().getId();
               } else {
                  path = ""; // path not found, so leave it blank
               }
            }
            contentTypeCopyOption.setPathName(path);
            contentTypeCopyOption.setPathId(pathId);

            // associate the settings with the content type ids
            addMapPropertyValue("copyOptionsMap", ctId, contentTypeCopyOption);
         }
      }
   }


   /**
    *  Essentially run through all the elements we probably want to change, and default them to something meaningful.
    * @throws AuthorizationException
    */
   protected void walkTemplatingData() throws ApplicationException, ValidationException, AuthorizationException {

      // default that we will not clone templating assets unless the user explicitly overrides
      setProperty("cloneTemplatingAssets", false);

      // set up the template destination project ...

      // These are always inherited from the default Templating location.
      String templatePrjId = Template.getDefaultProjectId().getId();
      setProperty("targetTemplateProjectId", templatePrjId);
      // The template project always comes from the Templating default, whatever the source site
      // uses.
      setProperty("targetTemplateProjectPath", Project.findById(new ObjectId(templatePrjId)).getProjectData().getProjectPath());

      // We need to know what sort of delivery we are dealing with here.
      setCpsBean(CPSBean.createInstance(getSourceSite(), true));
      AppInstanceBean thisAppInstanceBean = getCpsBean().getThisAppInstanceBean();
      setProperty("sourceAppInstanceName", thisAppInstanceBean.getName());
      setProperty("sourceAppInstanceDeliveryType", thisAppInstanceBean.getDeliveryType());
      setProperty("targetAppInstanceName", getProperty("sourceAppInstanceName"));
      setProperty("targetAppInstanceDeliveryType", getProperty("sourceAppInstanceDeliveryType"));

      if(thisAppInstanceBean.isDPM()) {
         PortalSiteBean sourcePortalSiteBean = thisAppInstanceBean.getThisPortalSiteBean();

         // by default we will make the assumption that the user wants to use the first target PortalSite
         // on the list. Users can change the setting dynamically.
         PortalSiteBean targetPortalSiteBean = null;
         List<PortalSiteBean> list = new ArrayList<PortalSiteBean>(thisAppInstanceBean.getPortalSiteMap().values());
         // A DPM target defaults to the first portal site in the map's value order, and its DNS
         // name becomes the target site name. With no portal sites, neither the name nor the nav
         // mapping is set here.
         if(list.size() > 0) {
            targetPortalSiteBean = list.get(0);
            setProperty("targetSiteName", targetPortalSiteBean.getDnsName());

            // do up the mapping as well ...
            Map<String, String> mapping = NavigationItemBean.getNavigationItemsMapping(sourcePortalSiteBean.getNavigationItems(), targetPortalSiteBean.getNavigationItems());
            setNavItemsMapping(mapping);
         }
      }
   }


   /**
    *  Any SiteCTFormatMaps that belong to the original Site need to be tracked now, but
    *  need to be worked up later on in the process.
    *  Also, by this way, templates that are related to the SiteCTFormatMaps will be
    *  tracked as part the templating assets walk as well.
    *
    * @throws AuthorizationException
    * @throws ApplicationException
    * @throws ValidationException
    */
   protected void walkSCTFMs() throws ValidationException, ApplicationException, AuthorizationException {
      if(BEUtils.isTemplatingInstalled()) {
         // Every SiteCTFormatMap id is recorded for cloning. Templates named by its formats are
         // walked now, so they join the template lists.
         IPagingList ipl = SiteCTFormatMap.findBySiteId(getSourceSite().getId().getId());
         List results = ipl.asList();
         Iterator iter = results.iterator();
         while(iter.hasNext()) {
            SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap)iter.next();
            addListPropertyValue("SCTFMIdList", sourceSCTFM.getContentManagementId().getId());
            walkSCTFM(sourceSCTFM);
         }
      }
   }


   /**
    * Just looks at the formats so we can ensure we add related templates into the mix
    * by way of the standard assets' walk mechanics
    *
    * @param sourceSCTFM
    * @throws AuthorizationException
    * @throws ApplicationException
    * @throws ValidationException
    */
   protected void walkSCTFM(SiteCTFormatMap sourceSCTFM) throws ValidationException, ApplicationException, AuthorizationException {
      Format[] formats = sourceSCTFM.getFormats();
      if(formats != null) {
         for(int i = 0; i < formats.length; i ++) {
            Format format = formats[i];
            String templateId = format.getTemplateId();
            // A template id is accepted only when it is exactly 40 characters and not already
            // walked. A template that cannot be found is skipped.
            if(templateId != null && templateId.length() == 40
                  && !isListPropertyValue("templateIdList", templateId)) {
               Template template = Template.findById(templateId);
               // templates that cannot be found are ignored
               if(template != null) {
                  walkTemplate(template);
               }
            }
         }
      }
   }




   /**
    * Pick up all the Channels and Pages.
    */
   protected void walkChannels() throws ValidationException, ApplicationException, AuthorizationException {
      try {
        Channel homeChannel = getSourceSite().getHomeChannel(new RequestParameters(true));
        Channel ucChannel = getSourceSite().getUnassignedContentChannel(new RequestParameters(true));
        Channel aaChannel = getSourceSite().getApplicationAssetsChannel(new RequestParameters(true));
        Channel acChannel = getSourceSite().getArchivedContentChannel(new RequestParameters(true));


        // The four root channels are recorded so createChannels can skip them, since the target
        // site creates its own. They are still walked and listed in channelIdList.
        addListPropertyValue("rootChannelIdList", homeChannel.getContentManagementId().getId());
        addListPropertyValue("rootChannelIdList", ucChannel.getContentManagementId().getId());
        addListPropertyValue("rootChannelIdList", aaChannel.getContentManagementId().getId());
        addListPropertyValue("rootChannelIdList", acChannel.getContentManagementId().getId());


        // walk the home recursively
        walkChannelHierarchy(homeChannel);

        // then the other root channels
        walkChannelHierarchy(ucChannel);
        walkChannelHierarchy(aaChannel);
        walkChannelHierarchy(acChannel);

     } catch(RemoteException e) {
        throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
     }
  }


  /**
   * Work the passed in Channel's ACL,
   * then add its id to appropriate list and walk any Page attached to it.
   * Then recurse through its Channel children.
   *
   * @param parentChannel
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  protected void walkChannelHierarchy(Channel parentChannel) throws ValidationException, ApplicationException, AuthorizationException {

     inspectACL(ContentManagementOps.getAcl(parentChannel.getContentManagementId()));

     String parentChannelId = parentChannel.getContentManagementId().getId();

     // The parent id is added before its children are walked, so channelIdList lists every channel
     // before its descendants. createChannels adds create actions in that order, so a parent is
     // created before its subchannels.
     addListPropertyValue("channelIdList", parentChannelId);

     if(BEUtils.isTemplatingInstalled()) {
        // A Page is looked up by its Channel's id, so a channel with a page is also a content
        // component container.
        Page page=Page.findById(parentChannelId);
        if(page!=null) {
           addListPropertyValue("contentComponentContainerVCMIdList", page.getContentManagementId());

           addListPropertyValue("pageIdList", page.getContentManagementId().getId());

           walkPage(page);
        }
     }

     // work the child Channels
     Channel[] subchannels = parentChannel.getAllSubchannels(new RequestParameters(true));
     if(subchannels != null && subchannels.length > 0) {
        for(Channel channel : subchannels) {
           walkChannelHierarchy(channel);
        }
     }
  }


  /**
   * List any Templates that will be encountered in the Formats for later work on them.
   * Also, walk through the ContentComponents and the Regions and the RegionComponents.
   *
   * @param page
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  protected void walkPage(Page page) throws ValidationException, ApplicationException, AuthorizationException {
     Format[] formats = page.getFormats();
     if(formats != null) {
        for(Format format : formats) {
           String templateId = format.getTemplateId();
           if(templateId != null && templateId.length() == 40
                 && !isListPropertyValue("templateIdList", templateId)) {
              Template template = Template.findById(templateId);
              if(template != null) {
                 walkTemplate(template);
              }
           }
        }
     }
     // The page's own content components and regions are collected after the templates its formats
     // name.
     walkComponentContainer(page);
  }


  /**
   * Set up for work on the Template itself.
   * Walk through the ContentComponents and the Regions and the RegionComponents.
   *
   * @param template
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  protected void walkTemplate(Template template) throws ValidationException, ApplicationException, AuthorizationException {

     String templateId = template.getId();
     // The template id is listed before its containers are walked. Callers test templateIdList
     // before calling, so a template reached again through a page, format or shared channel is
     // walked only once.
     addListPropertyValue("contentComponentContainerVCMIdList", template.getContentManagementId());
     addListPropertyValue("templateIdList", templateId);

     // not very smart but more a convenience
     addMapPropertyValue("templateMap", templateId, template.getContentManagementId().getId());

     // we can assume this is unique so do assignments by id and name
     addMapPropertyValue("sortedTemplateMap", template.getName(), templateId);

     // get our menu item or URI
     String sourceNavItem =(String)template.getAttributeValue("JSPURIVAPMenuItem");
     if(sourceNavItem == null) {
       sourceNavItem = "";
     }

     String targetNavItem = "";
     // Outside "vap70" delivery, the menu item or URI is kept as is. For "vap70" it is translated
     // through the nav item mapping, and an item with no entry there maps to null.
     if(!"vap70".equals(getProperty("sourceAppInstanceDeliveryType"))) {
       targetNavItem = sourceNavItem;
     } else {
       targetNavItem = (String)getNavItemsMapping().get(sourceNavItem);
     }
     addMapPropertyValue("navItemRegistry", templateId, targetNavItem);


     // Clone candidates are both offered to the user and ticked by default in cloneTemplateList.
     if(SiteCloneUtils.isTemplateCloneCandidate(getSourceSite(), template)) {
        addListPropertyValue("cloneCandidateTemplateIdList", templateId);

        // default
        addListPropertyValue("cloneTemplateList", templateId);
     } else if("vap70".equals(getProperty("sourceAppInstanceDeliveryType")) && !sourceNavItem.equals(targetNavItem)) {
        // VAP templates whose menu item differs on the target site are cloned too,
        // without adding them to the clone candidate list.
        addListPropertyValue("cloneTemplateList", templateId);
     }

     walkComponentContainer(template);
  }


  protected void walkComponentContainer(ContentComponentContainer container) throws ValidationException, ApplicationException, AuthorizationException {

     // first the content components
     Collection contentComponents = container.getContentComponents().values();
     Iterator iter = contentComponents.iterator();
     while(iter.hasNext()) {
        String ccId = (String) iter.next();
        // Ids shorter or longer than 40 characters, null ids and repeats are dropped, so each list
        // holds each component or region once.
        if(ccId != null && ccId.length() == 40
              && !isListPropertyValue("contentComponentIdList", ccId)) {
           addListPropertyValue("contentComponentIdList", ccId);
        }
     }
        // next the master list of Regions
     List regionIds = container.getRegionIds();
     iter = regionIds.iterator();
     while(iter.hasNext()) {
        String regionId = (String) iter.next();
        if(regionId != null && regionId.length() == 40
              && !isListPropertyValue("regionIdList", regionId)) {
           addListPropertyValue("regionIdList", regionId);
        }
     }
     // now the content components of the region components
     Map regionComponentMap = container.getAllRegionComponents();
     Collection regionComponents = regionComponentMap.values();
     iter = regionComponents.iterator();
     while(iter.hasNext()) {
          // Each value of the region component map is a list of RegionComponents. Their content
          // component ids join the same list as the container's own components.
          List rcList = (List) iter.next();
          Iterator jter = rcList.iterator();
          while(jter.hasNext()) {
             RegionComponent rc = (RegionComponent) jter.next();
             String ccId = rc.getContentComponentId();
             if(ccId != null && ccId.length() == 40
                    && !isListPropertyValue("contentComponentIdList", ccId)) {
                 addListPropertyValue("contentComponentIdList", ccId);
             }
          }
    }
  }


  /**
   * Walk all ContentInstancePages of the source Site and record their ids.
   *
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  protected void walkContentInstancePages() throws ApplicationException, ValidationException, AuthorizationException {

     IPagingList ipl = ContentInstancePage.findBySiteId(getSourceSite().getId().getId());

     // Pages of 1000 are read so the whole set is not loaded at once. Each page is walked before
     // its id is recorded.
     Iterator pter = ipl.pageIterator(1000);
     while(pter.hasNext()) {
        List pageResults = (List)pter.next();
        Iterator iter = pageResults.iterator();
        while (iter.hasNext()) {
           ContentInstancePage cip = (ContentInstancePage) iter.next();
           walkContentInstancePage(cip);
           addListPropertyValue("ciPageIdList", cip.getContentManagementId().getId());
        }
     }
  }


  /**
   * List any Templates that will be encountered in the CIP Formats for later work on them.
   * Also, walk through the ContentComponents and the Regions and the RegionComponents.
   */
  protected void walkContentInstancePage(ContentInstancePage page) throws ValidationException, ApplicationException, AuthorizationException {
     List formats = page.getAllFormats();
     if(formats != null) {
        Iterator iter = formats.iterator();
        while(iter.hasNext()) {
           Format format = (Format)iter.next();
           String templateId = format.getTemplateId();
           if(templateId != null && templateId.length() == 40
                 && !isListPropertyValue("templateIdList", templateId)) {
              Template template = Template.findById(templateId);
              // templates that cannot be found are ignored
              if(template != null) {
                 walkTemplate(template);
              }
           }
        }
     }
     walkComponentContainer(page);
  }


  /**
   * Walk the Templates on the Site's shared templates channel that have not been walked yet.
   */
  protected void walkSharedTemplates() throws ApplicationException, ValidationException, AuthorizationException {
     try {
        // Only templates not yet in templateIdList are walked. The light instance from the channel
        // is reloaded by content management id before walking.
        Channel sharedTemplatesChannel = SiteAssociationHelper.getSharedTemplatesChannel(getSourceSite(), false);
        if(sharedTemplatesChannel!=null) {

           IPagingList ipl = sharedTemplatesChannel.getContentInstances(RequestParameters.getImmutableInstanceTopRelationOnly());

           // walk through every Template that is not already on the Templates list
           List results = ipl.asList();
           for(Object contentInstance : results) {
              if(contentInstance instanceof Template) {
                 Template lightTemplate = (Template)contentInstance;
                 if(!isListPropertyValue("templateIdList", lightTemplate.getId())) {
                    Template template = (Template) Template.findByContentManagementId(lightTemplate.getContentManagementId());
                    walkTemplate(template);
                 }
              }
           }
        }
     } catch(RemoteException e) {
        throw ApplicationException.getOne(this, e);
     }
  }


/*
 * When a Site is cloned we want to find the source's list of groups,
 * and present the user with a list to sort out first.
 */
  protected void inspectACL(AccessControlList acl) throws ApplicationException, ValidationException, AuthorizationException {
     AccessControlEntry[] entries = acl.getEntries();
     if(entries != null) {
        for(int i = 0; i < entries.length; i++) {
           AccessControlEntry ace = entries[i];
           AuthzAgent agent = ace.getAgent();
           // Only group entries are collected. Users are ignored, and a group already present
           // keeps its current mapping. The default maps each group to itself.
           if(agent.isGroup()) {
              String name = agent.getName();
              if(!getMapProperty("groupMap").containsKey(name)) {
                 addMapPropertyValue("groupMap", name, name);
              }
           }
        }
     }
  }




   /*
    * Now we are down to the real actions asked for by the user.
    * But there are only some actions are really of interest to us.
    * The rest the super can handle.
    *
    * (non-Javadoc)
    * @see com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutorBase#mergeData(java.util.Map)
    */
   @Override
   public void mergeData(Map inputData)
      throws ApplicationException, ValidationException, AuthorizationException
   {
      /*
       * Accept the user's choice of Site name, depending on the delivery type
       */
      String dsmSiteName = (String)inputData.get("dsmSiteName");
      String dpmSiteName = (String)inputData.get("dpmSiteName");
      setProperty("targetSiteName", dsmSiteName);
      // The site name defaults to the DSM field. It switches to the DPM field when the chosen
      // target app instance delivers as "vap70". When no target app instance was chosen, or there
      // is no CPS bean, the source delivery type decides instead.
      String targetAppInstance = (String)inputData.get("targetAppInstanceName");
      if(getCpsBean() != null && (targetAppInstance != null && targetAppInstance.length() > 0)) {
        if("vap70".equals(getCpsBean().getAppInstanceBean(targetAppInstance).getDeliveryType())) {
           setProperty("targetSiteName", dpmSiteName);
        }
      } else if("vap70".equals(getProperty("sourceAppInstanceDeliveryType"))) {
        setProperty("targetSiteName", dpmSiteName);
      }

      // These keys are consumed here, so they are removed before super.mergeData sees the rest of
      // the input.
      inputData.remove("dsmSiteName");
      inputData.remove("dpmSiteName");


      /*
       *  We also need to pick up on the results of the user's settings on the selectedContentTypeList
       *  but this may be simply a null so we will need to use an empty list defensively.
       */
      List selectedContentTypeList = (List)inputData.get("selectedContentTypeList");
      // A missing selection becomes an empty list. Then no copy options are replaced, and
      // createContentItemAssociations adds no copy or clone actions.
      if(selectedContentTypeList == null) {
         selectedContentTypeList = new ArrayList();
      }
      setProperty("selectedContentTypeList",selectedContentTypeList);
      inputData.remove("selectedContentTypeList"); // purely to tidy the data

      /*
       * Now how about swapping out the defaults for the selected options
       * only do this for the ones we selected above
       */
      Map sortedContentTypeMap = getMapProperty("sortedContentTypeMap");
      Map copyOptionsFormMap = (Map)inputData.get("copyOptionsFormMap");
      Map copyOptionsMap=getMapProperty("copyOptionsMap");

      Collection contentTypeIds = sortedContentTypeMap.values();
      int len = contentTypeIds.size();
      Iterator iter = contentTypeIds.iterator();
      // The form numbers its copy options from "1", in the iteration order of
      // sortedContentTypeMap, which is a TreeMap keyed by display name. So with types "Article"
      // and "Image", key "1" belongs to Article's id and "2" to Image's. Only selected types take
      // the form's option; the rest keep the defaults from walkContentTypeAssociations.
      for(int i = 1; i < len+1; i++) {
         String contentTypeId = (String)iter.next();
         if(selectedContentTypeList.contains(contentTypeId)) {
            ContentTypeCopyOption copyOption = (ContentTypeCopyOption)copyOptionsFormMap.get(Integer.toString(i));
            copyOptionsMap.put(contentTypeId, copyOption);
         }
      } // loop around all the form entries

      inputData.remove("copyOptionsFormMap"); // purely to tidy the data

      /*
       * Next up we have the top level checkbox for templating asset cloning
       */
      if(inputData.get("cloneTemplatingAssets") == null) {
         setProperty("cloneTemplatingAssets", false);
      }


      if(inputData.get("cloneTemplateList") == null && getProperty("cloneTemplateList") != null) {
         setProperty("cloneTemplateList", new ArrayList());
      }

      /*
       * Now the navigation items of the templates
       */
      Map navItemsFormMap = (Map)inputData.get("navItemsFormMap");
      Map sortedTemplateMap = getMapProperty("sortedTemplateMap");
      Map navItemRegistry = getMapProperty("navItemRegistry");


      Collection templateIds = sortedTemplateMap.values();
      len = templateIds.size();
      iter = templateIds.iterator();
      // Unlike the copy options, nav items are keyed from "0", in template-name order from
      // sortedTemplateMap. Every template gets a new registry entry, so a key missing from the
      // form stores null.
      for(int i = 0; i < len; i++) {
         String templateId = (String)iter.next();
         String navItem = (String)navItemsFormMap.get(Integer.toString(i));
         navItemRegistry.put(templateId, navItem);
      }

      inputData.remove("navItemsFormMap"); // purely to tidy the data
      inputData.remove("navItemRegistry"); // purely to tidy the data



      /*
       * Now finally ...
       */
      String[] selectedGroups = (String[])inputData.get("selectedGroups");
      Map groupMap = getMapProperty("groupMap");
      Set groups = groupMap.keySet();
      // Selected groups are matched by position against groupMap's keys, which come out sorted by
      // name because groupMap is a TreeMap. If the array is absent or its length differs, every
      // group keeps its default mapping to itself.
      if(selectedGroups != null && selectedGroups.length == groups.size()) {
         // The key iterator is taken once and advanced in step with the array index, so element i
         // replaces the value of the i-th group name.
         iter = groups.iterator(); // grab the order of the keys this one time.
         for(int i = 0; i < selectedGroups.length; i++) {
            groupMap.put(iter.next(), selectedGroups[i]);
         }
      }

      inputData.remove("selectedGroups"); // purely to tidy the data
      super.mergeData(inputData);
   }

   /*
    * If target and source sites are vap type, remap nav items
    */
   public void initVirtualActionSequenceData()
   throws ApplicationException, ValidationException, AuthorizationException {
      // This runs only for DPM sources. The mapping is rebuilt against the portal site the user
      // finally named in targetSiteName, replacing the default built from the first portal site.
      if(BEUtils.isTemplatingInstalled() && getCpsBean().getThisAppInstanceBean().isDPM()) {
        PortalSiteBean sourcePortalSiteBean = getCpsBean().getThisAppInstanceBean().getThisPortalSiteBean();
        PortalSiteBean targetPortalSiteBean = getCpsBean().getThisAppInstanceBean().getPortalSiteBean((String)getProperty("targetSiteName"));
        Map<String, String> mapping = NavigationItemBean.getNavigationItemsMapping(sourcePortalSiteBean.getNavigationItems(), targetPortalSiteBean.getNavigationItems());
        setNavItemsMapping(mapping);

        // adjust the nav item registry so that template's menu items are remapped
        // between source and dest template
        Map navItemRegistry = getMapProperty("navItemRegistry");
        Collection templateIds = navItemRegistry.keySet();
        // Only templates that still exist and report a menu item or URI are remapped. Any other
        // registry entry keeps the value set in mergeData.
        for(Object templateId : templateIds) {
           Template template = Template.findById((String)templateId);
           if(template != null) {
             String sourceNavItem = template.getURIOrMenuItem();
             if(sourceNavItem != null) {
               String targetNavItem = mapping.get(sourceNavItem);
               navItemRegistry.put(templateId, targetNavItem);
             }
           }
        }
      }
   }

   /*
    * In this case we extend the normal runVirtualActionSequence.
    */
   @Override
   public void runVirtualActionSequence()
      throws ApplicationException, ValidationException, AuthorizationException
   {
      // The sequence is built from the merged properties immediately before the base class runs
      // it, so it reflects the user's final choices.
      buildVirtualActionSequence();
      super.runVirtualActionSequence();
   }


   /**
    *  Set up the VAS.
    *
    *  Logically discrete work is done in separate steps.
    */
   protected void buildVirtualActionSequence()
      throws ApplicationException, ValidationException, AuthorizationException
   {

      // we will host our data as maps, not as direct data members
      // convenient for checking whether something exists yet

      setProperty("siteChannelRegistry", new HashMap());
      setProperty("channelIdRegistry", new HashMap());
      setProperty("templateIdRegistry", new HashMap());
      setProperty("regionIdRegistry", new HashMap());
      setProperty("ctIdsctadIdMap", new HashMap());
      setProperty("ciRegistry", new HashMap());
      setProperty("ccRegistry", new HashMap());

      setProperty("translationRegistry", new HashMap());
      setProperty("sharedAssetRegistry", new HashMap());


      // create Site - this creates locale and site content types

      createSite();

      // channels and channel ACLs
      createChannels();


      // copy or clone any content in the associations we have been asked to handle
      createContentItemAssociations();

      // Templating assets are cloned only when the user ticked the option. walkTemplatingData
      // defaults it to false and mergeData resets it when unticked.
      if(getBooleanProperty("cloneTemplatingAssets")) {
         // ContentComponents
         createContentComponents();

         // Regions
         createRegions();

         // Templates
         createTemplates();

         // SCTFM
         createSCTFMaps();

         // Pages
         createPages();

         // ContentInstancePages
         createContentInstancePages();

         // shared assets
         shareAssets();
      }

      // finally the updates
      update();
   }


   /**
    * Adds the actions that create the Site and its content types.
    *
    * @throws AuthorizationException
    * @throws ApplicationException
    * @throws ValidationException
    */
   protected void createSite() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("createSite", BEUIMsg.getMsgObject("126"));

      // Both actions take the source site's id. The content type action follows the site action
      // within this step.
      getVirtualActionSequence().add(new VACreateSite(getSourceSite().getContentManagementId().getId(),step));
      getVirtualActionSequence().add(new VACreateSiteContentType(getSourceSite().getContentManagementId().getId(),step));
   }


   /**
    * Adds a create action for every non-root Channel.
    */
   protected void createChannels() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("createChannels", BEUIMsg.getMsgObject("119"));


      List channelIdList=getListProperty("channelIdList");

      // root channels are skipped, the target site has created them
      List rootChannelIdList = getListProperty("rootChannelIdList");

      Iterator iter = channelIdList.iterator();
      while(iter.hasNext()) {
         String channelId = (String) iter.next();

         // Root channel ids were recorded in walkChannels. Every other channel gets a create
         // action.
         if(rootChannelIdList.contains(channelId)) {
            continue;
         }

         getVirtualActionSequence().add(new VACreateChannel(channelId, step));
      }
   }


   /**
    * Adds copy or clone actions for the content items of the selected content types on every Channel.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createContentItemAssociations() throws ApplicationException, ValidationException, AuthorizationException {
      List selectedContentTypes = getListProperty("selectedContentTypeList");
      List copyContentTypes = new ArrayList();
      List cloneContentTypes = new ArrayList();

      boolean copyStaticFiles = false;

      // loop through the selected ctId's and split them into the CTs to be copied and those to be cloned.
      Iterator iter = selectedContentTypes.iterator();
      while(iter.hasNext()) {
         String ctId = (String) iter.next();
         if(ctId != null) {
            // "StaticFile" is a pseudo-id in the selection. It turns on the static file walk and
            // is never looked up as a content type.
            if(ctId.equals("StaticFile")) {
               copyStaticFiles = true;
               continue;
            }

            ContentType ct = (ContentType) getMapPropertyValue("contentTypeMap",ctId);
            if(ct!=null) {
               ContentTypeCopyOption ctCopyOption = (ContentTypeCopyOption) getMapProperty("copyOptionsMap").get(ctId);
               if(ctCopyOption!=null) {
                  String copyOption = ctCopyOption.getCopyOption();
                  // "ref" copies the association and "clone" clones the instance. Any other
                  // option, a type missing from contentTypeMap, or a type without options adds
                  // nothing.
                  if("ref".equals(copyOption)) {
                     copyContentTypes.add(ct.getId().getId());
                  } else if("clone".equals(copyOption)) {
                     cloneContentTypes.add(ct.getId().getId());
                  }
               }
            }
         }
      }

      // Do some associations
      VirtualActionStep copyStep = getVirtualActionSequence().createStep("copyAssociations", BEUIMsg.getMsgObject("123"));

      // walk the ContentInstances which live on each channel
      // by way of db queries and simple batching.


      List channelIdList = getListProperty("channelIdList");
      iter = channelIdList.iterator();
      while(iter.hasNext()) {

         Channel channel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef((String) iter.next()), new RequestParameters(true));
         ChannelRef channelRef = new ChannelRef(channel);

         // first walk for StaticFiles
         if(copyStaticFiles) {
            processStaticFile(channelRef, copyStep);
         }
         // now walk for any explicit content types we may want to copy
         processContentInstance(copyContentTypes, channelRef, copyStep, true);
         // last walk for any explicit content types we may want to clone
         processContentInstance(cloneContentTypes, channelRef, copyStep, false);
      }
   }


   /**
    * Adds a copy action for every StaticFile on the Channel.
    *
    * @param channelRef
    * @param step
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   private void processStaticFile(ChannelRef channelRef, VirtualActionStep step) throws ApplicationException, ValidationException, AuthorizationException {
      StaticFileDBQuery query = new StaticFileDBQuery();
      StaticFileWhereClause where = new StaticFileWhereClause();
      where.checkChannel(ObjectQueryOp.EQUAL,channelRef);
      query.addWhereClause(where);
      AsObjectRequestParameters rp = new RequestParameters(true);
      rp.setImmutable();
      // Results are read 100 per page with immutable request parameters, so one channel's files
      // are never held as a single list.
      IPagingList ipl = QueryManager.execute(query, rp);
      Iterator pter = ipl.pageIterator(100);
      while(pter.hasNext()) {
          List pageResults = (List)pter.next();
          Iterator jter = pageResults.iterator();
          while (jter.hasNext()) {
             StaticFile sf = (StaticFile) jter.next();
             getVirtualActionSequence().add(new VACopyContentItemAssociation(sf.getContentManagementId().getId(), step));
          }
      }

   }


   /**
    * Adds a copy or clone action for every ContentInstance of the given content types on the Channel.
    *
    * @param contentTypeIds the content type ids
    * @param channelRef
    * @param step
    * @param isCopy true to copy the association, otherwise the ContentInstance is cloned
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   private void processContentInstance(Collection contentTypeIds, ChannelRef channelRef, VirtualActionStep step, boolean isCopy) throws ApplicationException, ValidationException, AuthorizationException {
      Iterator iter = contentTypeIds.iterator();
      while(iter.hasNext()) {
         String ctId= (String) iter.next();

         ContentTypeRef ctRef = new ContentTypeRef(ctId);

         // The query is filtered on both the channel and the object type, so each content type is
         // handled separately for the channel.
         ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
         ContentInstanceWhereClause where = new ContentInstanceWhereClause();
         where.checkChannel(ObjectQueryOp.EQUAL,channelRef);
         where.checkObjectTypeId(ObjectQueryOp.EQUAL,ctRef);
         query.addWhereClause(where);
         AsObjectRequestParameters rp = new RequestParameters(true);
         rp.setImmutable();
         IPagingList ipl = QueryManager.execute(query, rp);
         Iterator pter = ipl.pageIterator(100);
         while(pter.hasNext()) {
            List pageResults = (List)pter.next();
            Iterator jter = pageResults.iterator();
            while (jter.hasNext()) {
               ContentInstance ci = (ContentInstance) jter.next();

               String ciId = ci.getContentManagementId().getId();
               // isCopy true copies the item's association. False clones the ContentInstance
               // itself.
               if(isCopy) {
                  getVirtualActionSequence().add(new VACopyContentItemAssociation(ciId,step));
               } else {
                  getVirtualActionSequence().add(new VACloneContentInstance(ciId, step));
               }
            }
         }
      }
   }


   /**
    * Adds the actions that clone the ContentComponents of the Templates, Pages and Regions.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createContentComponents() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("cloneCC", BEUIMsg.getMsgObject("120"));



       // copy the ones on the selected templates
       List cloneTemplateList=getListProperty("cloneTemplateList");

      // Components are cloned only for templates the user kept in cloneTemplateList, but for every
      // page and every region.
      Iterator iter = cloneTemplateList.iterator();
      while(iter.hasNext()) {
         String templateId = (String) iter.next();

         getVirtualActionSequence().add(new VACloneComponentsForTemplate(templateId, step));
      }

      // now walk for the pages
      List list=getListProperty("pageIdList");
      iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();
         getVirtualActionSequence().add(new VACloneComponentsForPage(id, step));
      }


      // then the Regions
      list=getListProperty("regionIdList");
      iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();
         getVirtualActionSequence().add(new VACloneComponentsForRegion(id, step));
      }

      // no walking for the CIPs
   }


      /**
    * Adds a clone action for every Region.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createRegions() throws ApplicationException, ValidationException, AuthorizationException {
      // One clone action is added per region, in the order they were first met during the walk.
      VirtualActionStep step = getVirtualActionSequence().createStep("cloneCC", BEUIMsg.getMsgObject("124"));



         List regionIdList=getListProperty("regionIdList");
         Iterator iter = regionIdList.iterator();
         while(iter.hasNext()) {
            String regionId = (String) iter.next();

            getVirtualActionSequence().add(new VACloneRegion(regionId, step));
         }
      }

   /**
    * The Page work will come later in the sequence.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createTemplates() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("cloneTemplate", BEUIMsg.getMsgObject("127"));


         // Only templates in cloneTemplateList are cloned. The other walked templates are left out
         // of this step.
         List cloneTemplateList=getListProperty("cloneTemplateList");
         Iterator iter = cloneTemplateList.iterator();
         while(iter.hasNext()) {
            String templateId = (String) iter.next();
            getVirtualActionSequence().add(new VACloneTemplate(templateId, step));
         }
   }


   /**
    * Adds a clone action for every SiteCTFormatMap of the source Site.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createSCTFMaps() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("cloneSCTFMaps", BEUIMsg.getMsgObject("125"));

      // The ids are the ones recorded by walkSCTFMs, so this list is empty when templating is not
      // installed.
      List list=getListProperty("SCTFMIdList");
      Iterator iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();
         getVirtualActionSequence().add(new VACloneSCTFMap(id, step));
      }
   }


   /**
    * Adds a clone action for every Page.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createPages() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("clonePages", BEUIMsg.getMsgObject("122"));


      List list=getListProperty("pageIdList");

      Iterator iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();

         // Pages are cloned after templates, regions and components, since this method runs later
         // in the sequence.
         getVirtualActionSequence().add(new VAClonePage(id, step));
      }
   }


   /**
    * Adds a clone action for every ContentInstancePage.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void createContentInstancePages() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("cloneContentInstancePages", BEUIMsg.getMsgObject("121"));



      // The ids come from walkContentInstancePages, in page-result order.
      List list=getListProperty("ciPageIdList");
      Iterator iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();
         getVirtualActionSequence().add(new VACloneContentInstancePage(id, step));
      }
   }


      /**
    * Shared assets are passed through to be attended to separately.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void shareAssets() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("shareAssets", BEUIMsg.getMsgObject("160"));

      String sourceSiteId = getStringProperty("sourceSiteId");
      // This adds a single action that covers all shared assets of the source site, and only when
      // templating is installed.
      if(BEUtils.isTemplatingInstalled()) {
        getVirtualActionSequence().add(new VAShareAssets(sourceSiteId, step));
      }
   }




   /**
    * Adds the update actions for every Channel and for the source Site.
    *
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void update() throws ApplicationException, ValidationException, AuthorizationException {
      VirtualActionStep step = getVirtualActionSequence().createStep("update", BEUIMsg.getMsgObject("128"));

      String sourceSiteId = getStringProperty("sourceSiteId");

      // One update action is added per channel, in the parent-first order of channelIdList. One
      // more is added for the source site id.
      List list=getListProperty("channelIdList");
      Iterator iter = list.iterator();
      while(iter.hasNext()) {
         String id = (String) iter.next();
         getVirtualActionSequence().add(new VAUpdateSiteChannel(id, step));
      }

      getVirtualActionSequence().add(new VAUpdateSiteChannel(sourceSiteId, step));
   }



}
