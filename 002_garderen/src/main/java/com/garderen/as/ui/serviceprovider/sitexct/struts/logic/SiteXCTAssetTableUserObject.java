/*
 * Keeps the pending edits to the set of sites linked to one content type, merges them with the
 * stored links to build a site table, and writes single link changes back. Three lists make up the
 * shared state: dbList is reloaded from stored links by initDbList, unassociatedIdList holds
 * pending additions and removedIdList holds pending removals. addAssociation and removeAssociation
 * compare against whatever dbList the latest initDbList call loaded, so before one has run they
 * see an empty stored set. getUserObject builds the columns, then one row per site from getIdList,
 * while addSite and removeSite change one stored link each and commit it.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.logic;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.CustomerMsg;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.springframework.web.util.HtmlUtils;

/**
 * Every list in this object holds ManagedObjectVCMRef entries, which contains and remove match
 * with equals.
 */
public class SiteXCTAssetTableUserObject implements Serializable {

    /**
     * Pending additions, kept to sites not in dbList by addAssociation and by the purge in
     * getIdList.
     */
    private List unassociatedIdList = new ArrayList();
    public List getUnassociatedIdList() {
        return unassociatedIdList;
    }
    public void setUnassociatedIdList(List unassociatedIdList) {
        this.unassociatedIdList = unassociatedIdList;
    }


    /**
     * Pending removals, kept to sites that are in dbList by removeAssociation and by the purge in
     * getIdList.
     */
    private List removedIdList = new ArrayList();
    public List getRemovedIdList() {
        return removedIdList;
    }
    public void setRemovedIdList(List removedIdList) {
        this.removedIdList = removedIdList;
    }

    /**
     * Snapshot of the stored site links for the content type; initDbList replaces it rather than
     * filling it.
     */
    private List dbList = new ArrayList();
    public List getDbList() {
        return dbList;
    }
    public void setDbList(List dbIdList) {
        this.dbList = dbIdList;
    }
    public void initDbList(ContentType contentType) throws
        ApplicationException, ValidationException {
        // A fresh list is assigned, so a list obtained earlier from getDbList keeps its old
        // entries; a null content type or one without a content management id leaves dbList empty.
        dbList = new ArrayList();
        if (contentType != null &&
            contentType.getContentManagementId() != null) {
            try {
                List siteRefList = Site.
                    findSiteRefsByContentType(
                    new ContentTypeRef(contentType));
                Iterator iter = siteRefList.iterator();
                while (iter.hasNext()) {
                    SiteRef siteRef = (SiteRef) iter.next();
                    dbList.add(siteRef.asManagedObjectVCMRef());
                }
            } catch (RemoteException e) {
                    // The remote failure is rethrown as an ApplicationException carrying its
                    // message and cause.
                    throw ApplicationException.getOne(this,
                        CustomerMsg.getMsgObject(e.getMessage()), e);
            }
        }
    }
    /**
     * Returns the stored associations merged with the pending additions and
     * removals; pending entries that already match the stored state are dropped.
     */
    public List getIdList(ContentType contentType) throws
        ApplicationException, ValidationException {
        // Example: stored {A,B}, pending additions {B,C}, pending removals {A,D}; B is already
        // stored, so it is purged, and C joins the result, giving {A,B,C}; D is not stored, so it
        // is purged, and A is taken out, giving {B,C}; afterwards the pending lists are {C} and
        // {A}.
        List ret = new ArrayList();
        // Reloading here means every call also refreshes dbList, which the add and remove methods
        // depend on.
        initDbList(contentType);
        ret.addAll(dbList);
        List purgeList = new ArrayList();
        Iterator iter = unassociatedIdList.iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            if (dbList.contains(moVCMRef)) {
                purgeList.add(moVCMRef);
            } else {
                ret.add(moVCMRef);
            }
        }
        // Purged entries are removed only after the loop, because removing from the list being
        // iterated would make the iterator fail.
        iter = purgeList.iterator();
        while (iter.hasNext()) {
            unassociatedIdList.remove(iter.next());
        }

        purgeList = new ArrayList();
        iter = removedIdList.iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            if (!dbList.contains(moVCMRef)) {
                purgeList.add(moVCMRef);
            } else {
                ret.remove(moVCMRef);
            }
        }
        iter = purgeList.iterator();
        while (iter.hasNext()) {
            removedIdList.remove(iter.next());
        }

        return ret;
    }

    public void addAssociation(String siteId) throws
        ValidationException, ApplicationException {
        // A site marked for removal is unmarked first; then it gets a pending addition only if it
        // is not already stored, and never twice.
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(siteId);
        if (removedIdList.contains(moVCMRef)) {
            removedIdList.remove(moVCMRef);
        }
        if (dbList.contains(moVCMRef)) {
            if (unassociatedIdList.contains(moVCMRef)) {
                unassociatedIdList.remove(moVCMRef);
            }
        } else {
            if (!unassociatedIdList.contains(moVCMRef)) {
                unassociatedIdList.add(moVCMRef);
            }
        }
    }

    public void removeAssociation(String siteId) throws
        ValidationException, ApplicationException {
        // Mirror of addAssociation: any pending addition is dropped, and a removal is recorded
        // once, only for a stored site.
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(siteId);
        if (unassociatedIdList.contains(moVCMRef)) {
            unassociatedIdList.remove(moVCMRef);
        }
        if (dbList.contains(moVCMRef)) {
            if (!removedIdList.contains(moVCMRef)) {
                removedIdList.add(moVCMRef);
            }
        } else {
            if (removedIdList.contains(moVCMRef)) {
                removedIdList.remove(moVCMRef);
            }
        }
    }

    public AssetTableUserObject getUserObject(ContentType ct,
          boolean showExtraColumns, Locale locale) throws
        ApplicationException, ValidationException {
        // Without a content management id, this fixed id is used as the table's id.
        String uoId = "SiteXCTUserObject";
        if (ct != null && ct.getContentManagementId() != null) {
            uoId = ct.getContentManagementId().getId();
        }
        AssetTableUserObject atuo = new AssetTableUserObject(uoId,
            "SiteXCTUserObject",
            ServiceProviderSiteMsg.getMsgObject("157"));
        atuo.setAssetTypeName("SiteXCTAsset");
        atuo.setContainerTypeName("SiteXCTContainer");
        atuo.createAttributeDefinition("siteName",
            ServiceProviderSiteMsg.getMsgObject("165"),
            true, true, true);

        // The formats column and its values depend on a content type with this name being found.
        boolean isTemplatingInstalled = ContentType.findByName(
            "VgnExtSiteCTFormatMap") != null;
        if (showExtraColumns) {
          atuo.createAttributeDefinition(
              "status",
              ServiceProviderCommonMsg.getMsgObject(
              "25"),
              false, false, true);

          atuo.createAttributeDefinition(
              "publishedStatus",
              ServiceProviderCommonMsg.getMsgObject(
              "70"),
              false, false, true);

          if (isTemplatingInstalled) {
            atuo.createAttributeDefinition(
                "formats",
                ServiceProviderSiteMsg.getMsgObject(
                "212"),
                false, true, false);
          }
        }
        atuo.setInfo(ct);
        // getIdList also refreshes dbList and purges pending entries that are already applied.
        Iterator iter = getIdList(ct).iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            String id = moVCMRef.getId();
            // A site that is not found gets no row and no error.
            Site site = (Site) Site.findByContentManagementId(
                moVCMRef, new RequestParameters(true));

      if (site != null) {
        SiteRef siteRef = new SiteRef(site);
                AssetSelectorUserObjectAsset asuao = atuo.createAsset(id);
                // The name is escaped before it is put into the link's alt attribute and link text
                // below.
                String name = HtmlUtils.htmlEscape(site.getName());

      if (showExtraColumns) {
        if (id != null && name != null) {

          // Builds a link that opens a 700 by 500 popup of the viewer for this site id; the id
          // appears both in the query string and as the window name.
          StringBuffer sb = new StringBuffer(150);
          sb.append("<a href=\"#\" alt=\"")
              .append(name)
              .append("\"")
              .append(" onClick=\"javascript:SimplePopwin(")
              .append("'").append("").append("/AppConsole/secure/cmaViewer.do")
              .append("?")
              .append("spfAId")
              .append("=")
              .append(id)
              .append("&propertiesClose=true")
              .append("',")
              .append("'").append(id).append("',")
              .append("'',")
              .append("'700','500',")
              .append("false, true)\"")
              .append(">");
          sb.append(name).append("</a>");
          name = sb.toString();
        }
      }

                asuao.setAttributeValue("siteName",
                    name);

          if (showExtraColumns) {
            DeploymentClient dc = new DeploymentClient(siteRef);
            // The published status is looked up once per site row, by the site's object id.
            PublishedStatus ps = dc.getPublishedStatus(
                site.getContentManagementId().getObjectId());

            // The status cell stays empty when the site has no status or none of the four checks
            // matches.
            String displayStatus = "";
            ManagedObjectStatus moStatus = site.getManagedObjectStatus();
            if (moStatus != null) {
              if (moStatus.isApproved()) {
                displayStatus = CommonFormMsg.getMsgObject(
                      "3").localize(locale);
              } else if (moStatus.isUnapproved()) {
                displayStatus = CommonFormMsg.getMsgObject(
                    "5").localize(locale);
              } else if (moStatus.isDevelopment()) {
                displayStatus = CommonFormMsg.getMsgObject(
                    "26").localize(locale);
              } else if (moStatus.isUserDefined()) {
                displayStatus = moStatus.toString();
              }
            }
            asuao.setAttributeValue("status",
                displayStatus);
            asuao.setAttributeValue(
                "publishedStatus",
                ps.getDisplayName());

            if (isTemplatingInstalled) {

              // A two-space placeholder is set first, so the row has a formats value when the
              // content type has no id, no format map exists, or the lookups fail.
              asuao.setAttributeValue(
                  "formats",
                  "  ");

                  if (ct != null && ct.getId() != null) {
                SiteCTFormatMap fm = SiteCTFormatMap.
                            findSiteCTFormatMapBySiteCT(
                            site.getId().getId(), ct.getId().getId());
                            if (fm != null) {
                  Format[] formatArray = fm.getFormats();
                  ArrayList valueList = new ArrayList();
                              if (formatArray != null) {
                                try {
                                  // Each format is shown as its name, a colon and the name of its
                                  // template.
                                  for (int i = 0; i < formatArray.length; i++) {
                                    Format format = formatArray[i];
                                    String formatName = format.getName();
                                    String templateId = format.getTemplateId();
                                    Template template = Template.
                                        findById(templateId);

                                    valueList.add(formatName + ": " +
                                                  template.getName());
                                  }
                                  asuao.setAttributeValue("formats",
                                      AssetSelectorUserObject.printValues(
                                      (String[]) valueList.toArray(
                                      new String[0])));
                                } catch (Exception e) {
                                  // Any exception in the loop, including one from a template
                                  // lookup, discards the partial list and puts the placeholder
                                  // back.
                                  asuao.setAttributeValue(
                                      "formats",
                                      "  ");
                                }
                              }
                            }
                }
            }
          }
        }
        }
        return atuo;
    }

  /**
   * Links the site to the content type only if the content type has a content management id, the
   * site is found and it is not already linked; the site's SiteContentType is created when
   * missing, and the change is committed at once.
   */
  public static void addSite(ManagedObjectVCMRef siteVCMRef,
      ContentType ct) throws ApplicationException, ValidationException,
      AuthorizationException {
    if (siteVCMRef != null && ct != null &&
        ct.getContentManagementId() != null) {
      Site site = (Site) Site.findByContentManagementId(siteVCMRef);
      if (site != null) {
        SiteRef siteRef = new SiteRef(site);
        ContentTypeRef ctRef = new ContentTypeRef(ct);
        List siteRefList = Site.findSiteRefsByContentType(ctRef);
        if (!siteRefList.contains(siteRef)) {
          SiteContentType siteContentType = getOrCreateSiteContentType(siteRef);

          SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
          sctad.setContentTypeId(ctRef);

          siteContentType.getData().addContentTypeAssocs(sctad);
          siteContentType.commit();
        }
      }
    }

  }

  /**
   * Unlike addSite, this does not check the content management id; it commits only when a stored
   * link entry for this content type is found on the site.
   */
  public static void removeSite(ManagedObjectVCMRef siteVCMRef,
      ContentType ct) throws ApplicationException, ValidationException,
      AuthorizationException {
    if (siteVCMRef != null && ct != null) {
      Site site = (Site) Site.findByContentManagementId(siteVCMRef);
      if (site != null) {
        SiteRef siteRef = new SiteRef(site);
        ContentTypeRef ctRef = new ContentTypeRef(ct);
        List siteRefList = Site.findSiteRefsByContentType(ctRef);
        if (siteRefList.contains(siteRef)) {
          SiteContentType siteContentType = getOrCreateSiteContentType(siteRef);

          SiteContentTypeAssocData sctad = getSiteContentTypeAssocData(
              siteContentType, ctRef);
          if (sctad != null) {
            siteContentType.getData().removeContentTypeAssocs(sctad);
            siteContentType.commit();
          }
        }
      }
    }

  }

  /**
   * Linear search that returns the first link entry whose content type id equals ctRef, or null
   * when none does.
   */
  public static SiteContentTypeAssocData getSiteContentTypeAssocData(
      SiteContentType siteContentType,
      ContentTypeRef ctRef) {
    SiteContentTypeAssocData sctad = null;
    Collection contentTypeAssocsCollection = siteContentType.getData().
        getContentTypeAssocsCollection();
    Iterator iter = contentTypeAssocsCollection.iterator();
    while (iter.hasNext()) {
      SiteContentTypeAssocData currSctad = (SiteContentTypeAssocData) iter.next();
      if (currSctad.getContentTypeId().equals(ctRef)) {
        sctad = currSctad;
        break;
      }
    }
    return sctad;
  }

  /**
   * Ensures the returned object has data with a site id, filling in the id only when it is
   * missing; nothing is committed here, since addSite and removeSite commit after changing the
   * links.
   */
  public static SiteContentType getOrCreateSiteContentType(
      SiteRef siteRef) throws ValidationException, ApplicationException {
    SiteContentType siteContentType = SiteContentType.
        findBySite(siteRef);
    if (siteContentType == null) {
      siteContentType = SiteContentType.newInstance();
    }
    SiteContentTypeData sctd = siteContentType.getData();
    if (sctd == null) {
      sctd = new SiteContentTypeData();
      sctd.setSiteId(siteRef);
      siteContentType.setData(sctd);
    } else {
      if (sctd.getSiteId() == null) {
        sctd.setSiteId(siteRef);
      }
    }
    return siteContentType;
  }

}
