/*
 * Reacts to persistence events on managed objects, both before an object is created, updated or
 * deleted and after it is. consume dispatches on the object's runtime class and the event's type
 * string. It sends templating objects to their own pre and post hooks, and other kinds of object
 * to static cleanup handlers on related templating classes. Before content types are created or
 * updated outside an upgrade, it checks them against a static table of required attribute names.
 * It fills in defaults on sites, and after a targeting rule is persisted it sets approved objects
 * that refer to the rule back to unapproved.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VgnExtTemplatingObjectListener implements IAsEventListener {
    private static final ContextLogger logger = LoggingManager.getContextLogger(VgnExtTemplatingObjectListener.class);
    // A data structure to hold the information related to what Vignette Ext
    // Templating ContentTypes and attributes are needed to be validated in 8.0
    private static final Map<String, String[]> vgnExtTemplatingUpgradeCTMapFor80 = new HashMap<String, String[]>();

    /**
     * Fills the shared static table that perform80CTDValidation reads, mapping a content type name
     * to the attribute definitions it must carry. Each new instance puts the same 14 entries
     * again, and put replaces equal keys, so the table's contents do not change after the first
     * construction.
     */
    public VgnExtTemplatingObjectListener() {
        super();
        
        // Component content types must carry the component thumbnail attribute
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTextBlock", new String[] { "vgnExtTemplatingComponentThumbnail" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtImage", new String[] { "vgnExtTemplatingComponentThumbnail" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtChannelNavComponent", new String[] { "vgnExtTemplatingComponentThumbnail" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtQuery", new String[] { "vgnExtTemplatingComponentThumbnail" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtContentSelectComponent", new String[] { "vgnExtTemplatingComponentThumbnail" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtMultiSelect", new String[] { "vgnExtTemplatingComponentThumbnail" });

        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtPage", new String[] { "PageRegionID" });

        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTemplate", new String[] { "TemplateRegionID" });

        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtDisplayView", new String[] { "Thumbnail" });

        // Every listed attribute is required, so this type is rejected if either of its two
        // attributes is missing.
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtContentInstancePage", new String[] { "CIPageID", "CIPageRegionID" });

        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtRegion", new String[] { "Id", "RegionContentComponents" });

        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtRegionLayout", new String[] { "Parameters", "Script" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtPageLayout", new String[] { "Script", "Parameters" });
        vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTheme", new String[] { "Script", "Parameters" });

    }

    /**
     * Renders the full printStackTrace output of e, causes included, into one string so it fits in
     * a single debug log call. Closing the PrintWriter flushes it into the StringWriter before the
     * text is read.
     */
    protected static String stackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter spw = new PrintWriter(sw);
        e.printStackTrace(spw);
        spw.close();
        return sw.toString();
    }

    /**
     * Handles one event per call. Objects of other classes, and type strings not matched below,
     * pass through with no effect. Exceptions thrown by the hooks, the handlers or the validation
     * propagate out of consume unchanged.
     */
    public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {

        ManagedObject mo = null;
        VgnExtTemplatingObject subject = null;

        SysUtil.logString(" In the consume of Templating Persistence Listener " + event);

        if (event instanceof AsPrePersistenceEvent) {
            AsPrePersistenceEvent ppe = (AsPrePersistenceEvent) event;
            mo = ppe.getManagedObject();

            // Perform this operation only if the upgrade is NOT running
            if (mo instanceof ContentType) {
                // Starts as false, so if the upgrade flag cannot be read the validation below
                // still runs, and the failure is only logged at debug level.
                boolean upgradeStatus = false;
                try {
                    upgradeStatus = CMS.isUpgrade();
                } catch (CMSException e) {
                    logger.debug("Failed to get upgrade status due to unexpected Exception " + e);
                    logger.debug("Stack Trace: \n" + VgnExtTemplatingObjectListener.stackTrace(e));
                }

                if (!upgradeStatus) {

                    // Deletes of content types are never validated; only creates and updates are.
                    if (ppe.getType().equals("PrePersistence.Create")
                            || ppe.getType().equals("PrePersistence.Update")) {
                        perform80CTDValidation((ContentType) mo);
                    }
                }
            }

            // This if/else chain is separate from the content type check above, which has already
            // run. Within the chain the first matching class wins, so later branches never see an
            // object that is a VgnExtTemplatingObject.
            if (mo instanceof VgnExtTemplatingObject) {
                subject = (VgnExtTemplatingObject) mo;
                if (ppe.getType().equals("PrePersistence.Create")) {
                    // On create, scriptType is filled in before handlePreCreate runs, so the hook
                    // already sees the derived value.
                    updateScriptViewType(mo);
                    subject.handlePreCreate(ppe);
                } else if (ppe.getType().equals("PrePersistence.Update")) {
                    subject.handlePreUpdate(ppe);
                } else if (ppe.getType().equals("PrePersistence.Delete")) {
                    subject.handlePreDelete(ppe);
                }
            } else if (mo instanceof ContentInstance) {
                if (ppe.getType().equals("PrePersistence.Delete")) {
                    ContentInstancePage.handleContentInstancePreDelete(ppe);
                }
                if (ppe.getType().equals("PrePersistence.Update")) {
                    ContentInstancePage.handleContentInstancePreUpdate(ppe);
                }
            } else if (mo instanceof SiteContentType) {
                // Deleting one SiteContentType removes every SiteCTFormatMap of the whole site
                // that owns it, not just the maps tied to this content type.
                if (ppe.getType().equals("PrePersistence.Delete")) {
                    Site site = null;
                    try {
                        site = ((SiteContentType) mo).getData().getSiteId().getSite();
                    } catch (RemoteException re) {
                        // A RemoteException while resolving the owning site is wrapped in an
                        // ApplicationException built from a client message, so callers only need
                        // to handle the declared exception types.
                        MsgObject msg = ClientJavaBeanMsg.getMsgObject("4");
                        throw ApplicationException.getOne(this, msg, re);
                    }
                    // Each map found is removed one by one; an empty result removes nothing.
                    IPagingList siteCTFormatMaps = SiteCTFormatMap.findBySiteId(site.getId().toString());
                    Iterator it = siteCTFormatMaps.asList().iterator();
                    while (it.hasNext()) {
                        SiteCTFormatMap siteCTFormatMap = (SiteCTFormatMap) it.next();
                        siteCTFormatMap.remove();
                    }
                }
            } else if (mo instanceof Site) {
                Site site = (Site) mo;
                // The name comes from SysUtil.getDefaultAppInstanceNameIfNull and is used by every
                // branch below. The literal "default" is reset to null at the end of this block.
                String appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);

                if (ppe.getType().equals("PrePersistence.Create")) {

                    // the appInstanceName must name a known application instance
                    Map appInstancesMap = SysUtil.getAppInstanceMap();
                    
                    // On create, the name must be a key of SysUtil's application instance map;
                    // otherwise creation fails with a ValidationException carrying message 103.
                    if (!appInstancesMap.keySet().contains(appInstanceName)) {
                        MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "103");
                        throw ValidationException.getOne(ASErrorCode.UNKNOWN, site.getId(), msg);
                    }

                    // URL schemes are set before the format; both methods only fill in values the
                    // site does not have yet.
                    updateURLScheme(site);
                    updateDefaultFormat(site);
                } else if (ppe.getType().equals("PrePersistence.Update")) {
                    // The stored site is loaded through the first of its site refs. The name is
                    // validated only when it differs from the stored one, so an unchanged name
                    // passes even if it is no longer in the map.
                    Site existingSite = Site.findById(site.getSiteRefs()[0]); 
                    String existingAppInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(existingSite);
                    if (!appInstanceName.equals(existingAppInstanceName)) {
                        // a changed appInstanceName must name a known application instance
                        Map appInstancesMap = SysUtil.getAppInstanceMap();
                        if (!appInstancesMap.keySet().contains(appInstanceName)) {
                            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "103");
                            throw ValidationException.getOne(ASErrorCode.UNKNOWN, site.getId(), msg);
                        }
                    }
                    updateURLScheme(site);
                    updateDefaultFormat(site);
                } else if (ppe.getType().equals("PrePersistence.Delete")) {
                    // On delete, business objects are cleaned up by the site's content management
                    // id, and external item pages are cleaned up from the event itself.
                    VgnExtTemplatingBusinessObject.handleSitePreDelete(mo.getContentManagementId().getId());
                    ExternalItemPage.handleSitePreDelete(ppe);
                }

                // a default appInstanceName is persisted as null
                if ("default".equals(appInstanceName)) {
                    site.getData().setAppInstanceName(null);
                }
            } else if (mo instanceof Channel) {
                if (ppe.getType().equals("PrePersistence.Delete")) {

                    // Only a channel whose name is exactly "VgnExtTemplating" also clears
                    // SiteCTFormatMap data. Every deleted channel is passed to Page.
                    if (mo.getName().equals("VgnExtTemplating")) {
                        SiteCTFormatMap.handleExtTemplatingChannelPreDelete(ppe);
                    }
                    Page.handleChannelPreDelete(ppe);
                }
            } else if (mo instanceof StaticFile) {
                if (ppe.getType().equals("PrePersistence.Delete")) {
                    // A deleted static file is offered to Theme, RegionLayout and PageLayout in
                    // turn, so each of them can clean up its own references.
                    Theme.handleStaticFilePreDelete(ppe);
                    RegionLayout.handleStaticFilePreDelete(ppe);
                    PageLayout.handleStaticFilePreDelete(ppe);
                }
            }
        } else if (event instanceof AsPostPersistenceEvent) {
            // Post-persistence events follow the same class dispatch, but fewer kinds of object
            // are handled.
            AsPostPersistenceEvent ppe = (AsPostPersistenceEvent) event;
            mo = ppe.getManagedObject();

            if (mo instanceof VgnExtTemplatingObject) {
                subject = (VgnExtTemplatingObject) mo;
                if (ppe.getType().equals("PostPersistence.Create")) {
                    subject.handlePostCreate(ppe);
                } else if (ppe.getType().equals("PostPersistence.Update")) {
                    subject.handlePostUpdate(ppe);
                } else if (ppe.getType().equals("PostPersistence.Delete")) {
                    subject.handlePostDelete(ppe);
                }
            } else if (mo instanceof SiteContentType) {
                if (ppe.getType().equals("PostPersistence.Update")) {
                    SiteCTFormatMap.handleSiteContentTypePostUpdate(ppe);
                }
            } else if (mo instanceof Channel) {
                if (ppe.getType().equals("PostPersistence.Update")) {
                    Page.handleChannelPostUpdate(ppe);
                }
            } else if (mo instanceof TargetingRule) {
                TargetingRule rule = (TargetingRule) mo;

                // Get all the managed objects that link to this managed object.
                ManagedObjectVCMRef[] ruleReferrers = ManagedObject.getReferringManagedObjects(rule.getContentManagementId());

                // If the rule is not associated with any other managed object,
                // we don't need to do anything
                if (ruleReferrers == null) {
                    return;
                }

                // mark every managed object that has this rule as unapproved.
                for (ManagedObjectVCMRef ruleReferrer : ruleReferrers) {
                    // Objects whose lookup returns null are skipped. Only APPROVED objects change,
                    // and each one is committed on its own. Example: a rule referred to by three
                    // objects, two approved and one unapproved, leads to two status changes and
                    // two commits.
                    ManagedObject ruleReferrerObj = ManagedObject.findByContentManagementId(ruleReferrer);

                    // If the managed object that we have found is approved,
                    // change it to unapproved and commit it.
                    if ((ruleReferrerObj != null) && (ruleReferrerObj.getManagedObjectStatus() == ManagedObjectStatus.APPROVED)) {
                        ruleReferrerObj.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                        ruleReferrerObj.commit();
                    }
                }
            }
        }
    }

    public int getPriority() {
        return 0;
    }

    /**
     * the method checks that the 8.0 templating content types define
     * all of their required attributes.
     * 
     * @param contentType
     * @throws ApplicationException
     */
    private void perform80CTDValidation(ContentType contentType) throws ApplicationException {
        // Names not in the table pass unchecked. For a listed name, the first missing attribute
        // definition stops the check with an ApplicationException carrying message 123 and the
        // type name. Example: a VgnExtRegion type that defines Id but not RegionContentComponents
        // fails on the second lookup.
        String ctName = contentType.getData().getName();
        if (vgnExtTemplatingUpgradeCTMapFor80.containsKey(ctName)) {
            ContentTypeData contentTypeData = contentType.getData();
            String[] attributeArr = vgnExtTemplatingUpgradeCTMapFor80.get(ctName);
            if (attributeArr.length > 0) {
                for (String attrib : attributeArr) {
                    // Check for the presence of this specific attribute
                    if (contentTypeData.getAttributeDefinition(attrib) == null) {
                        MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "123",
                                contentType.getData().getName());
                        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
                                VgnExtTemplatingObjectListener.class, msg);
                    }
                }
            }
        }
    }

    
    /**
     * Invoked on site create and update, the method will update the site 
     * to have the default URL scheme associated with either Management
     * context or delivery context.
     * @param site
     * @throws ApplicationException
     * @throws ValidationException
     */
    private void updateURLScheme(Site site) throws ApplicationException, ValidationException {

        // A null site is ignored. A scheme that is already set for the management or delivery
        // context is kept, and only the missing one is filled in. FurlUtil decides whether the
        // legacy or the canonical default is used, and both contexts get the same default.
        // Example: a site that is not legacy, with a management scheme but no delivery scheme,
        // gets only the canonical default as its delivery scheme.
        if(site != null) {
            
            boolean isLegacyFURLSite = FurlUtil.isSiteEnabled(site);
                  
            ManagedObjectVCMRef mgmtURLScheme = site.getData().getMgmtUrlScheme();
            ManagedObjectVCMRef deliveryURLScheme = site.getData().getDeliveryUrlScheme();
            
            // check if both URL schemes are associated with the site. 
            if((mgmtURLScheme == null) || (deliveryURLScheme == null)) {

                // if its a legacy site 
                if(isLegacyFURLSite) {
                    URLScheme defaultLegacyURLScheme = FurlUtil.getDefaultLegacyURLScheme();
                    if(mgmtURLScheme == null) {
                        associateDefaultURLScheme(site, defaultLegacyURLScheme, true);
                    }
                    if (deliveryURLScheme == null) {
                        associateDefaultURLScheme(site, defaultLegacyURLScheme, false);
                    }
                } else { // its a AS site
                    URLScheme defaultCanonicalURLScheme = FurlUtil.getDefaultCanonicalURLScheme();
                    if(mgmtURLScheme == null) {
                        associateDefaultURLScheme(site, defaultCanonicalURLScheme, true);
                    }
                    if (deliveryURLScheme == null) {
                        associateDefaultURLScheme(site, defaultCanonicalURLScheme, false);
                    }
                }
            }
        }
    }
    
    /**
     * This method will set the default URL scheme object on the site's
     * specified context.
     * @param site
     * @param defaultURLScheme
     * @param isMgmt
     */    
    private void associateDefaultURLScheme(Site site, URLScheme defaultURLScheme, boolean isMgmt) {
        // Nothing is set when the default scheme lookup returned null, so the site can still leave
        // this method without that scheme.
        if(site != null && defaultURLScheme != null) {
            if(isMgmt) {
                site.getData().setMgmtUrlScheme(defaultURLScheme.getContentManagementId());
            } else {
                site.getData().setDeliveryUrlScheme(defaultURLScheme.getContentManagementId());
            }
        }
    }

    /**
     * in case when site formatData association is not set,
     * the method will set the default format and set the association
     * the method is invoked in site create and update.
     * @param site
     * @throws ValidationException
     * @throws ApplicationException
     */
    private void updateDefaultFormat(Site site) throws ValidationException, ApplicationException {

        if (site != null) {
            
            // Acts only when the site has no format associations, whether the array is null or
            // empty; existing associations are never touched.
            SiteFormatAssocData[] siteFormatAssocData =  site.getData().getFormatData();
            if(siteFormatAssocData == null || siteFormatAssocData.length == 0 ) {
                // default association is not explicitly established, let's do it
                // 1. find the default format object
                IPagingList formatPagingList = PresentationFormat.findByName("default");
                @SuppressWarnings("unchecked")
                List formatList = formatPagingList.asList();
                
                // Uses the first PresentationFormat in the result for the name "default". If none
                // is found, the site is left as it is. Otherwise the new association becomes the
                // only entry and is marked both active and default.
                if(formatList != null && formatList.size() > 0) {
                    PresentationFormat defaultFormat = (PresentationFormat)formatList.get(0);
                    SiteFormatAssocData siteFormatAssociation = new SiteFormatAssocData();
                    siteFormatAssociation.setFormatId(defaultFormat.getContentManagementId());
                    siteFormatAssociation.setActive(true);
                    siteFormatAssociation.setDefault(true);
                    site.getData().setFormatData(new SiteFormatAssocData[] { siteFormatAssociation });
                }
            }
        }
    }

    /**
     * Creations of PageLayout, RegionLayout, DisplayView set the scriptType
     * when it is not yet set: 1 when a path is given, 2 when a script is
     * given, otherwise 3.
     * @param mo
     * @throws ApplicationException
     */
    private void updateScriptViewType(ManagedObject mo) throws ApplicationException{

        // Only PageLayout, DisplayView and RegionLayout are handled, and only when scriptType is
        // still unset. A non-empty path wins over a script, so an object with both gets 1. A
        // script is tested only against null, so an empty-string script still gives 2. An empty
        // path and a null script give 3.
        if(mo != null) {
            if(mo instanceof PageLayout) {
                PageLayout pageLayout = (PageLayout) mo;
                if(pageLayout.getAttributeValue("scriptType") == null) {
                    int scriptType = 3;
                    if(!StringUtil.isEmpty(pageLayout.getPath())) {
                        scriptType = 1;
                    } else if(pageLayout.getScript() != null) {
                        scriptType = 2;
                    }
                    pageLayout.setAttributeValue("scriptType", new Integer(scriptType));
                }
            } else if (mo instanceof DisplayView) {
                DisplayView displayView = (DisplayView) mo;
                if (displayView.getAttributeValue("scriptType") == null) {
                    int scriptType = 3;
                    if (!StringUtil.isEmpty(displayView.getPath())) {
                        scriptType = 1;
                    } else if (displayView.getScript() != null) {
                        scriptType = 2;
                    }
                    displayView.setAttributeValue("scriptType", new Integer(scriptType));
                }
            } else if (mo instanceof RegionLayout) {
                RegionLayout regionLayout = (RegionLayout) mo;
                if (regionLayout.getAttributeValue("scriptType") == null) {
                    int scriptType = 3;
                    if (!StringUtil.isEmpty(regionLayout.getPath())) {
                        scriptType = 1;
                    } else if (regionLayout.getScript() != null) {
                        scriptType = 2;
                    }
                    regionLayout.setAttributeValue("scriptType", new Integer(scriptType));
                }
            }
        }
    }
}
