/*
 * Tracks a site's content type associations as they are edited in a UI table. It keeps three lists
 * of references: the associations stored on the SiteContentType (dbList), pending additions not
 * yet stored (unassociatedIdList) and pending removals of stored ones (removedIdList).
 * addAssociation and removeAssociation update the pending lists against dbList. getIdList reloads
 * dbList and merges the pending edits into the list to show, and getUserObject renders that list
 * as an AssetTableUserObject. Only initDbList fills dbList, so getIdList should run before add or
 * remove calls for them to see the stored state.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.CustomerMsg;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.springframework.web.util.HtmlUtils;

public class CTXSiteAssetTableUserObject implements Serializable {

  /**
   * Content type references the user added that are not stored; entries that turn out to be stored
   * are pruned by getIdList and addAssociation.
   */
  private List unassociatedIdList = new ArrayList();

  public List getUnassociatedIdList() {
    return this.unassociatedIdList;
  }

  public void setUnassociatedIdList(List unassociatedIdList) {
    this.unassociatedIdList = unassociatedIdList;
  }

  /**
   * Stored references the user removed; entries no longer in dbList are pruned by getIdList.
   */
  private List removedIdList = new ArrayList();

  public List getRemovedIdList() {
    return this.removedIdList;
  }

  public void setRemovedIdList(List removedIdList) {
    this.removedIdList = removedIdList;
  }

  /**
   * Stored associations as last loaded by initDbList. While it is empty, every add counts as
   * pending and every remove is discarded.
   */
  private List dbList = new ArrayList();

  public List getDbList() {
    return this.dbList;
  }

  public void setDbList(List dbIdList) {
    this.dbList = dbIdList;
  }

  /**
   * Replaces dbList with a fresh list of the stored associations, each converted to a
   * ManagedObjectVCMRef; a null siteContentType or null association array leaves it empty.
   */
  public void initDbList(SiteContentType siteContentType) throws ApplicationException {
    dbList = new ArrayList();
    if (siteContentType != null) {
      SiteContentTypeAssocData[] sctadArray = siteContentType.getData().getContentTypeAssocs();
      if (sctadArray != null) {
        int i;
        for (i = 0; i < sctadArray.length; i++) {
          SiteContentTypeAssocData sctad = sctadArray[i];
          ContentTypeRef ctRef = sctad.getContentTypeId();
          try {
            this.getDbList().add(ctRef.asManagedObjectVCMRef());
          } catch (RemoteException e) {
            // A RemoteException from the conversion is rethrown as an ApplicationException
            // carrying its message.
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
          }
        }
      }
    }
  }

  /**
   * Returns stored associations plus pending additions minus pending removals, pruning stale
   * pending entries. Example: stored [A,B], unassociated [B,C], removed [A,D] gives [B,C];
   * unassociated becomes [C] since B is stored, and removed becomes [A] since D is not.
   */
  public List getIdList(SiteContentType siteContentType) throws ApplicationException {
    List ret = new ArrayList();
    this.initDbList(siteContentType);
    ret.addAll(this.dbList);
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
    // Purging waits until the loop ends because removing from unassociatedIdList during iteration
    // would break its iterator.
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

  /**
   * Cancels any pending removal of ctId; a stored id then needs no pending add, while an unstored
   * one is queued once.
   */
  public void addAssociation(String ctId) throws ValidationException, ApplicationException {
    ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(ctId);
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

  /**
   * Mirror of addAssociation: cancels any pending add, then queues a stored id once for removal,
   * or drops it from removedIdList if it is not stored.
   */
  public void removeAssociation(String ctId) throws ValidationException, ApplicationException {
    ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(ctId);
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

  /**
   * Builds one asset row per id from getIdList, with an escaped name column, plus approval status
   * when showExtraColumns is set and format/template pairs when templating is detected. It also
   * reloads dbList and prunes the pending lists as a side effect.
   */
  public AssetTableUserObject getUserObject(Site site, SiteContentType siteContentType,
      boolean showExtraColumns, Locale locale) throws ValidationException, ApplicationException {
    // Templating counts as installed when a content type with this name exists; only then is the
    // formats column added and filled.
    boolean isTemplatingInstalled = (ContentType.findByName("VgnExtSiteCTFormatMap") != null);
    // The table id falls back to this constant when the site or its content management id is null.
    String atuoId = "CTXSiteUserObject";
    if (site != null) {
      if (site.getContentManagementId() != null) {
        atuoId = site.getContentManagementId().getId();
      }
    }
    // Set up an AssetTableUserObject
    AssetTableUserObject atuo = new AssetTableUserObject(atuoId, "CTXSiteUserObject",
        "Content Type Associations");
    atuo.setAssetTypeName("CTXSiteAsset");
    atuo.setContainerTypeName("CTXSiteContainer");
    atuo.createAttributeDefinition("ctName", "Content Type Definition", true, true, true);
    if (showExtraColumns) {
      atuo.createAttributeDefinition("status", "Approval", false, false, true);
    }
    if (isTemplatingInstalled) {
      atuo.createAttributeDefinition("formats", "Format: Template", false, true, false);
    }
    atuo.setInfo(siteContentType);
    Iterator iter = this.getIdList(siteContentType).iterator();
    while (iter.hasNext()) {
      ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
      String id = moVCMRef.getId();
      ContentType ct = (ContentType) ContentType.findByContentManagementId(moVCMRef,
          new RequestParameters(true));
      AssetSelectorUserObjectAsset asuao = atuo.createAsset(id);
      String name = HtmlUtils.htmlEscape(ct.getName());
      if (showExtraColumns) {
        if (id != null) {
          if (name != null) {
            // With extra columns the escaped name becomes a link opening the viewer in a 700 by
            // 500 popup, passing the id as the spfAId parameter and as the window name.
            StringBuffer sb = new StringBuffer(150);
            sb.append("<a href=\"#\" alt=\"");
            sb.append(name);
            sb.append("\" onClick=\"javascript:SimplePopwin('");
            sb.append("/AppConsole/secure/cmaViewer.do");
            sb.append("?");
            sb.append("spfAId");
            sb.append("=");
            sb.append(id);
            sb.append("&propertiesClose=true");
            sb.append("',");
            sb.append("'").append(id).append("',");
            sb.append("'','700','500',false, true)\">");
            sb.append(name).append("</a>");
            name = sb.toString();
          }
        }
      }
      asuao.setAttributeValue("ctName", name);
      if (showExtraColumns) {
        // Shows a localized label for approved, unapproved or development states and the status's
        // own text for user-defined ones; a null status or any other state leaves it empty.
        String displayStatus = "";
        ManagedObjectStatus moStatus = ct.getManagedObjectStatus();
        if (moStatus != null) {
          if (moStatus.isApproved()) {
            displayStatus = CommonFormMsg.getMsgObject("3").localize(locale);
          } else if (moStatus.isUnapproved()) {
            displayStatus = CommonFormMsg.getMsgObject("5").localize(locale);
          } else if (moStatus.isDevelopment()) {
            displayStatus = CommonFormMsg.getMsgObject("26")
                .localize(locale);
          } else if (moStatus.isUserDefined()) {
            displayStatus = moStatus.toString();
          }
        }
        asuao.setAttributeValue("status", displayStatus);
      }
      if (isTemplatingInstalled) {
        if (site != null && site.getId() != null) {
          // A placeholder is set first so the cell is filled even when there is no format map or
          // format array.
          asuao.setAttributeValue("formats", "  ");
          SiteCTFormatMap fm = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(site.getId().getId(),
              ct.getId().getId());
          if (fm != null) {
            Format[] formatArray = fm.getFormats();
            ArrayList valueList = new ArrayList();
            if (formatArray != null) {
              // Each format shows as "format name: template name"; any failure during the lookups
              // resets the whole cell to the placeholder instead of a partial list.
              try {
                for (int i = 0; i < formatArray.length; i++) {
                  Format format = formatArray[i];
                  String formatName = format.getName();
                  String templateId = format.getTemplateId();
                  Template template = Template.findById(templateId);
                  valueList.add(formatName + ": " + template.getName());
                }
                asuao.setAttributeValue("formats", AssetSelectorUserObject
                    .printValues((String[]) (String[]) valueList.toArray(new String[0])));
              } catch (Exception e) {
                asuao.setAttributeValue("formats", "  ");
              }
            }
          }
        }
      }
    }
    return atuo;
  }
}
