package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.form.CTXSiteSheet;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteCachingForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteContentTypesForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteStageForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Non-UI logic relating to sites.  Main UI classes
 * will delegate to this class to do non-UI related work
 * allowing us to re-use the logic.
 *
 * <b>NOTE</b>: This class can throw RuntimeExceptions!
 */
public class SiteLogic implements PropertySheetPersistor {
  /**
   * Page attribute key for the Site being edited.
   */
  public static final String SITE_OBJ				 = "VgnSite";
  /**
   * Page attribute key for the pending SiteContentType.
   */
  public static final String SITE_CONTENT_TYPE     = "SiteContentType";
  /**
   * Marker substring that identifies association ids not yet saved.
   */
  private static final String tempId               = "SITE_CONTENTTYPE_ASSOCIATION_TEMPORARY";
  private static ContextLogger log = LoggingManager.getContextLogger(SiteLogic.class.getName());
  /**
  * Save the data in the page into a Site object.
  *
  * @see PropertySheetPersistor
  */
  public PersistorResult doCommit( com.garderen.as.ui.common.property.PropertyPage page,
                                         org.apache.struts.action.ActionErrors errors,
                                         HttpServletRequest req,
                                         PersistorResult statusObj)
     throws com.garderen.as.client.exception.ApplicationException ,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
    //Grab command object from page as we need to determine whether this was a submit or save command
    Site site = null;
    String commandId = page.getCmd();
    com.garderen.as.ui.common.property.commands.Command command =
                                               page.findCommand(commandId);
    // Only a submit command saves anything. Any other command returns statusObj unchanged, and
    // nothing is committed.
    if (command instanceof
            com.garderen.as.ui.common.property.commands.SubmitCommand) {
      site = convertToSite(page);
      /* Ensure pushed in back config. */
      page.setAttribute(SITE_OBJ, site);
      SiteDeploymentForm sdf = (SiteDeploymentForm) page.getSheet(SiteDeploymentForm.class);
      ArrayList autoPublishers = new ArrayList();
      if ( sdf != null && sdf.isInitialized() ) {
        SiteStageForm[] siteItems = sdf.getStageItems();
        // First make sure some stages to auto publish.
        if ( siteItems != null &&  siteItems.length > 0 ) {
          PublishPolicy pp = PublishPolicy.getInstance(sdf.getPolicy());
          boolean isAutoPublish = false;
          if ( pp != null && pp.isAutoPublish() ) {
            isAutoPublish = true;
          }
          if ( isAutoPublish ) {
            for ( int i = 0; i < siteItems.length; i++ ) {
              autoPublishers.add((siteItems[i]).getAutoPublisher());
            }
          }
        }
      }
      // Copy the caching settings from the page onto the site
      SiteCachingForm.setCachingData(site, page);
      // The site is committed before the content-type associations below, so they get a SiteRef
      // built from the committed site. The collected auto publishers go in with the same commit.
      // The array is empty when the policy is not auto publish or there are no stages.
      site.commit((com.garderen.as.client.common.AutoPublisher[])
        autoPublishers.toArray(new AutoPublisher[autoPublishers.size()]));
      ManagedObjectVCMRef refid = site.getContentManagementId();
      statusObj.setObjectId((refid).getId());
      SiteContentType siteContentType =
      (SiteContentType) page.getAttribute(SITE_CONTENT_TYPE);
      if (siteContentType != null) {
        SiteContentTypeData sctData = siteContentType.getData();
        // Fills in the site only when the association has none yet, for example for a site created
        // by this commit.
        if (sctData.getSiteId() == null) {
          sctData.setSiteId(new SiteRef(site));
        }
        // Temporary association ids must be cleared before commit. Otherwise the marker ids would
        // be saved as real ids.
        if (page.getSheet(SiteContentTypesForm.class) != null) {// Not in site management
          //Check to see if there are new associations being added and make sure they are not
          //using tempary ids
          checkForNewSiteContentTypeAssoc(siteContentType);
          siteContentType.commit();
        } else {
          // If in site management and to save the site as well
          // don't commit associations again. If user didn't come to the tree
          // only double click and came to sheets page directly then commit.
          CTXSiteSheet ctxSiteSheet = (CTXSiteSheet) page.getSheet(CTXSiteSheet.class);
          // In site management with a dirty CTXSiteSheet, the associations are left uncommitted
          // here. They are committed only when that sheet is clean or absent.
          if (ctxSiteSheet != null) {
           if ( !ctxSiteSheet.isDirty() ) {
             siteContentType.commit();
           }
          }
          else {
            siteContentType.commit();
          }
        }
      }
      if (sdf != null) {
        String isSubmit = sdf.getSubmitContentOnCommit();
        // Reloads only when submit-on-commit is exactly "true" and the policy is scheduled. It
        // uses the first site ref and the first auto publisher found for it.
        if ( Boolean.TRUE.toString().equals(isSubmit) && PublishPolicy.SCHEDULED_STR.equals(sdf.getPolicy()) ) {
          AutoPublisher[] ap = AutoPublisher.findBySite(site.getSiteRefs()[0]);
          if ( ap != null && ap.length != 0 ) {
            AutoPublishItem.reload(ap[0], null);
          }
        }

        // Records the just-saved policy as the original, and resets both policy notification flags
        // to "false" for the next round of edits.
        sdf.setOriginalPolicy(sdf.getPolicy());
        sdf.setScheduledPolicyNotification(Boolean.FALSE.toString());
        sdf.setAutomaticPolicyNotification(Boolean.FALSE.toString());
      }
    }
   return statusObj;
  }

  /**
   * Retrieve the Site from the CM system based on the Id.
   *
   * @param id      The Id to the CM site.
   * @return Site   The response site
   */
  public Site findSiteByCMId(final String id)
      throws com.garderen.as.client.exception.ApplicationException,
      ValidationException, RemoteException {
    // Errors gathered here are discarded, so callers of this overload see only the null result.
    ActionErrors errors = new ActionErrors();
    return findSiteByCMId(id, errors);
  }

  /**
   * Retrieve the Site from the CM system based on the Id.
   *
   * @param id      The Id to the CM site.
   * @param errors  The error encountered.
   * @return Site   The response site
   */
  public Site findSiteByCMId(final String id, ActionErrors errors)
            throws com.garderen.as.client.exception.ApplicationException,
            ValidationException, RemoteException {
    ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
    ManagedObject mo = ManagedObject.findByContentManagementId(movcmRef);
    // A missing object and an object that is not a Site both give null, with one message added to
    // errors.
    if (mo == null || !(mo instanceof Site)) {
      // reuturn the message if unable to display the selected site.
      MsgObject tmp = ServiceProviderSiteMsg.getMsgObject("59");
      errors.add(ApplicationException.class.getName(),
                                  new VgnActionError(tmp));
      if(log.isInfoEnabled()) {
        log.debug("Error Finding Site: " + tmp.localize());
      }
      return null;
    }
    return (Site) mo;
  }

  /**
   * Extract the base information from a property page
   * and return it into a Site object.
   *
   * @param page   The property page to convert.
   * @return Site
   */
  private Site convertToSite(
    com.garderen.as.ui.common.property.PropertyPage  page)
  throws com.garderen.as.client.exception.ApplicationException {
    Site site = Site.newInstance();
    SiteForm form = (SiteForm) page.getSheet(SiteForm.class);
    SiteData siteData = new SiteData();
    // An existing site comes from the page attribute and is edited through its own data. A new
    // site is stored in the page at once and gets the data only at the end.
    if (page.isNewObject() == false) {
      site = (Site) page.getAttribute(SITE_OBJ);
      siteData = site.getData();
    } else {
      page.setAttribute(SITE_OBJ, site);
    }
    siteData.setName(form.getSiteName());
    siteData.setDescription(form.getSiteDescription());
    siteData.setSiteUrl(form.getSiteUrl());
    siteData.setTemplate(form.getTemplate());

    String templateId = form.getTemplateId();
    // Set the default template
    if (templateId != null && templateId.length() == 40){
      siteData.setDefaultTemplate(new ManagedObjectVCMRef(templateId));
    }else{
      siteData.setDefaultTemplate(null);
    }

    String themeId = form.getThemeId();
    // Set the default theme
    if (themeId != null && themeId.length() == 40) {
      siteData.setDefaultTheme(new  ManagedObjectVCMRef(themeId));
    }else{
      siteData.setDefaultTheme(null);
    }

    String defaultLayoutId = form.getDefaultLayoutId();
    // Set the default layout
    if (defaultLayoutId != null && defaultLayoutId.length() == 40) {
      siteData.setDefaultLayout(
                           new ManagedObjectVCMRef(defaultLayoutId));
    } else {
      siteData.setDefaultLayout(null);
    }

    String thumbnailId = form.getThumbnailId();
    // Set the default thumbnail
    if (thumbnailId != null && thumbnailId.length() == 40) {
      siteData.setThumbnail(new
                           ManagedObjectVCMRef(thumbnailId));
    } else {
      siteData.setThumbnail(null);
    }

    siteData.setAppInstanceName(form.getAppInstanceName());

    SiteDeploymentForm sdf = (SiteDeploymentForm)
          page.getSheet(SiteDeploymentForm.class);
    if (sdf != null && sdf.isInitialized() ) {
      siteData.setWfDeployId(sdf.getWorkflowProcessId());
      // Get all site Stages info
      SiteStageAssocData[] siteStageAssocs = null;
      siteData.setPublishPolicy(PublishPolicy.getInstance(sdf.getPolicy()));
      SiteStageForm[] siteItems = sdf.getStageItems();
      if ( siteItems != null &&  siteItems.length > 0 ) {
        siteStageAssocs = new SiteStageAssocData[siteItems.length];
        for ( int i = 0; i < siteItems.length; i++ ) {
          SiteStageAssocData assocData = new SiteStageAssocData();
          assocData.setId((siteItems[i]).getId());
          assocData.setStageName((siteItems[i]).getName());
          // A non-numeric stage order throws NumberFormatException, one of the runtime exceptions
          // noted on the class.
          assocData.setOrdering(
            Integer.parseInt((siteItems[i]).getOrder()));
          siteStageAssocs[i] = assocData;
        }
      }
      // With no stage items the site's stage associations are left as they were, not cleared.
      if ( siteStageAssocs != null && siteStageAssocs.length > 0 ) {
        siteData.setStageAssocs(siteStageAssocs);
      }
    }
    // setData is called only for a new site. An existing site is changed through the data returned
    // by getData above.
    if (page.isNewObject()) {
      site.setData(siteData);
    }
    return site;
  }

  /**
  * Non-UI logic for site delete.
  */
  public void deleteSites(String[] ids)
          throws com.garderen.as.client.exception.ApplicationException,
          RemoteException,
          com.garderen.as.client.exception.AuthorizationException,
          com.garderen.as.client.exception.ValidationException {
    // Stops at the first id that does not resolve to a site and throws. Sites removed earlier in
    // the array stay removed.
    for (int idx = 0; idx < ids.length; idx++) {
      Site currentSite = findSiteByCMId(ids[idx]);
      if (currentSite == null) {
          MsgObject msg = ServiceProviderSiteMsg.getMsgObject("62");
          throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                          this, msg);
      }
      currentSite.remove();
      }
  }

  /**
  * Clears temporary ids on new content type associations so they
  * get real ids when committed.
  */

  private void checkForNewSiteContentTypeAssoc(
          SiteContentType siteContentType) {
    SiteContentTypeData sctData =  siteContentType.getData();
    int sctAssocsCnt = sctData.getContentTypeAssocsCount();
    String temporaryId = null;
    for (int j=0; j < sctAssocsCnt; j++) {
      SiteContentTypeAssocData assoc = sctData.getContentTypeAssocs(j);
      // assoc.getId() must not be null. A null inner id is skipped, and any id containing the
      // temporary marker is reset to null.
      temporaryId = assoc.getId().getId();
      if (temporaryId != null) {
        if (temporaryId .indexOf(tempId) != -1) {
          assoc.setId(null);
        }
      }
    }
  }
  /**
     * Associate one or more business objects with a site.
     * The site is identified by destinationID.
     * The business objects to associate with this site are given by sourceRefs.
     */
  public void associateBusinessObject(ManagedObjectVCMRef[] sourceRefs, ObjectId destinationID, ActionErrors errors)
    throws com.garderen.as.client.exception.ApplicationException, ValidationException,
    AuthorizationException, RemoteException {
      if ( sourceRefs != null && sourceRefs.length > 0 ) {
        // The object type is taken from the first source ref only. It decides which SiteBusiness
        // record receives every ref.
        ManagedObject mo = sourceRefs[0].retrieveManagedObject();
        if ( mo != null && destinationID != null ) {
          Site site = findSiteByCMId(destinationID.getId(), errors);
          if ( site != null ) {
            boolean found = false;
            boolean newOne = false;
            SiteBusiness sb = SiteBusiness.findBySiteAndObjectType(new SiteRef(site),
              mo.getObjectTypeRef());
            SiteBusinessData sbd = null;
            // With no record for this site and object type, a new one is built for the site and
            // type.
            if ( sb == null ) {
              sb = SiteBusiness.newInstance();
              sbd = sb.getData();
              sbd.setSiteId(new SiteRef(site));
              sbd.setBusinessObjectTypeId(mo.getObjectTypeRef());
            }
            else {
              sbd = sb.getData();
            }
            SiteBusinessAssocData[] sbad = sbd.getBusinessAssocs();
            for ( int j=0; j < sourceRefs.length; j++ ) {
              found = false;
              for ( int i=0; i < sbad.length; i++ ) {
                // A ref already associated with the site is skipped.
                if ( sbad[i].getBusinessObjectId().getId().equals(sourceRefs[j].getId()) ) {
                  found = true;
                  break;
                }
              }
              if ( !found ) {
                SiteBusinessAssocData siteBusinessAssocData = new SiteBusinessAssocData();
                siteBusinessAssocData.setBusinessObjectId(new ManagedObjectVCMRef(sourceRefs[j].getObjectId()));
                sbd.addBusinessAssocs(siteBusinessAssocData);
                newOne = true;
              }
            }
            // Commits only when at least one association was added, so repeating an existing
            // association writes nothing.
            if ( newOne ) {
              sb.commit();
            }
          }
        }
      }
    } // end asssociateBusinessObject()
}
