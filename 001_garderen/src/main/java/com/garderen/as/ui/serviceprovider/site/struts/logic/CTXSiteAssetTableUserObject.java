/*
 * Tracks which content types are associated with a site while the user edits them, and builds the
 * table model that displays those associations. The stored associations are read from a
 * SiteContentType into dbList. User edits are held as two pending lists: additions not yet stored
 * and stored entries marked for removal. getIdList merges the three lists into the effective set
 * and prunes pending entries that have become redundant. getUserObject turns that set into an
 * AssetTableUserObject with name, optional approval and optional format columns. The object is
 * Serializable, so the pending edits can be kept between requests.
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
     * Refs the user has associated that are not stored yet; addAssociation and getIdList keep it
     * free of entries already in dbList.
     */
    private List unassociatedIdList = new ArrayList();

    public List getUnassociatedIdList() {
        return unassociatedIdList;
    }

    public void setUnassociatedIdList(List unassociatedIdList) {
        this.unassociatedIdList = unassociatedIdList;
    }

    /**
     * Refs that are in dbList and that the user has marked for removal; getIdList drops any entry
     * that is no longer in dbList.
     */
    private List removedIdList = new ArrayList();

    public List getRemovedIdList() {
        return removedIdList;
    }

    public void setRemovedIdList(List removedIdList) {
        this.removedIdList = removedIdList;
    }

    // dbList are the current CTs in the DB that are associated
    // with the site.
    private List dbList = new ArrayList();

    public List getDbList() {
        return dbList;
    }

    public void setDbList(List dbIdList) {
        dbList = dbIdList;
    }

    /**
     * Replaces dbList with a new list holding one ref per stored association, so a null
     * SiteContentType or a null association array leaves it empty rather than stale.
     */
    public void initDbList(SiteContentType siteContentType)
    throws ApplicationException {
        dbList = new ArrayList();
        if (siteContentType != null) {
            SiteContentTypeAssocData[] sctadArray = siteContentType.getData().getContentTypeAssocs();
            if (sctadArray != null) {
                for (int i=0; i<sctadArray.length; i++) {
                    SiteContentTypeAssocData sctad = sctadArray[i];
                    ContentTypeRef ctRef = sctad.getContentTypeId();
                    try {
                        // getDbList returns the list just assigned above, so the refs are added to
                        // the new dbList.
                        getDbList().add(ctRef.asManagedObjectVCMRef());
                    } catch (RemoteException e) {
                        // A RemoteException from converting the ref is rethrown as an
                        // ApplicationException that carries its message.
                        throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
                    }
                }
            }
        }
    }

    /**
     * Refreshes dbList first, so the result reflects the current store. Example: db {A,B},
     * unassociated {B,C}, removed {A,D} gives ret [A,B], then [A,B,C] with B purged from
     * unassociated, then A is removed and D is purged, giving [B,C].
     */
    public List getIdList(SiteContentType siteContentType)
    throws ApplicationException {
        List ret = new ArrayList();
        initDbList(siteContentType);
        ret.addAll(dbList);

        // process unassociatedIdList by adding to the list all of the entries
        // that are not yet in the database

        List purgeList = new ArrayList();
        Iterator iter = unassociatedIdList.iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            // Matches use ManagedObjectVCMRef equality through List.contains. Entries already
            // stored are collected instead of added twice.
            if (dbList.contains(moVCMRef)) {
                purgeList.add(moVCMRef);
            } else {
                ret.add(moVCMRef);
            }
        }
        // clean out the unassociated list. Entries that are already
        // in the DB don't need to be kept in the unassociated list.
        iter = purgeList.iterator();
        while (iter.hasNext()) {
            unassociatedIdList.remove(iter.next());
        }

        // process removedIdList by removing from the return set all of the
        // entries that are in the database
        purgeList = new ArrayList();
        iter = removedIdList.iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            // An entry marked for removal that is not stored has nothing to remove, so it is only
            // purged.
            if (!dbList.contains(moVCMRef))  {
                purgeList.add(moVCMRef);
            } else {
                ret.remove(moVCMRef);
            }
        }
        // now clean out the removed list. Entries that are not in
        // the DB don't need to be kept on the removed list.
        iter = purgeList.iterator();
        while (iter.hasNext()) {
            removedIdList.remove(iter.next());
        }

        return ret;
    }

    /**
     * Re-adding an entry cancels any pending removal. A stored entry only loses its pending-add
     * copy, while a new one is added once.
     */
    public void addAssociation(String ctId)
    throws ValidationException, ApplicationException{
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(ctId);
        if (removedIdList.contains(moVCMRef)) {
            removedIdList.remove(moVCMRef);
        }
        if (dbList.contains(moVCMRef)) {
            if (unassociatedIdList.contains(moVCMRef)) {
                unassociatedIdList.remove(moVCMRef);
            }
        } else if (!unassociatedIdList.contains(moVCMRef)) {
            unassociatedIdList.add(moVCMRef);
        }
    }
    /**
     * Mirror of addAssociation: cancels a pending add, and marks a stored entry for removal only
     * once.
     */
    public void removeAssociation(String ctId)
    throws ValidationException, ApplicationException {
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(ctId);
        if (unassociatedIdList.contains(moVCMRef)) {
            unassociatedIdList.remove(moVCMRef);
        }
        if (dbList.contains(moVCMRef)) {
            if (!removedIdList.contains(moVCMRef)) {
                removedIdList.add(moVCMRef);
            }
        } else if (removedIdList.contains(moVCMRef)) {
            removedIdList.remove(moVCMRef);
        }
    }

    /**
     * Calls getIdList, so building the table also refreshes dbList and prunes both pending lists.
     * Each listed id costs a ContentType lookup, and format lookups are added when templating is
     * detected.
     */
    public AssetTableUserObject getUserObject(
            Site site,
            SiteContentType siteContentType,
            boolean showExtraColumns,
            Locale locale)
      throws ValidationException, ApplicationException {
        String CMAVIEWER_LOCATION =  "/AppConsole/secure/cmaViewer.do";
        // Templating is treated as installed only when a content type with this name exists.
        boolean isTemplatingInstalled = ContentType.findByName("VgnExtSiteCTFormatMap")==null?false:true;
        String atuoId = "CTXSiteUserObject";
        // The table id falls back to a fixed string when there is no site or the site has no
        // content management id.
        if(site!=null && site.getContentManagementId()!=null)
              atuoId = site.getContentManagementId().getId();

        AssetTableUserObject atuo = new AssetTableUserObject(atuoId, "CTXSiteUserObject", "Content Type Associations");
        atuo.setAssetTypeName("CTXSiteAsset");
        atuo.setContainerTypeName("CTXSiteContainer");
        atuo.createAttributeDefinition("ctName","Content Type Definition", true, true, true);
        // The approval column is defined only with showExtraColumns, which matches the status
        // values filled in below.
        if (showExtraColumns) {
            atuo.createAttributeDefinition("status","Approval",false, false, true);
        }
        if(isTemplatingInstalled)
        {
             atuo.createAttributeDefinition("formats","Format: Template",false, true, false);
        }

        atuo.setInfo(siteContentType);
        Iterator iter = getIdList(siteContentType).iterator();
        while (iter.hasNext()) {
            ManagedObjectVCMRef moVCMRef = (ManagedObjectVCMRef) iter.next();
            String id = moVCMRef.getId();
            ContentType ct = ContentType.findByContentManagementId(moVCMRef,new RequestParameters(true));

            AssetSelectorUserObjectAsset asuao = atuo.createAsset(id);
            // The name is HTML-escaped before use, both as plain text and inside the link markup
            // built next.
            String name = HtmlUtils.htmlEscape(ct.getName());

            // With extra columns, the name becomes a link whose onClick opens a popup of the
            // viewer page for this id.
            if (showExtraColumns  && id != null && name != null) {
                StringBuffer sb = new StringBuffer(150);
                sb.append("<a href=\"#\" alt=\"");
                sb.append(name);
                sb.append("\" onClick=\"javascript:SimplePopwin('");
                sb.append(CMAVIEWER_LOCATION);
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
            asuao.setAttributeValue("ctName",name);


            if (showExtraColumns) {
                String displayStatus = "";
                ManagedObjectStatus moStatus = ct.getManagedObjectStatus();
                // The approval states are checked in order and map to localized message keys. A
                // user-defined status shows its own text, and a null or unmatched status leaves
                // the cell empty.
                if (moStatus != null) {
                    if (moStatus.isApproved()) {
                        displayStatus = CommonFormMsg.getMsgObject("3").localize(locale);
                    } else if (moStatus.isUnapproved()) {
                        displayStatus = CommonFormMsg.getMsgObject("5").localize(locale);
                    } else if (moStatus.isDevelopment()) {
                        displayStatus = CommonFormMsg.getMsgObject("26").localize(locale);
                    } else if (moStatus.isUserDefined()) {
                        displayStatus = moStatus.toString();
                    }
                }
                asuao.setAttributeValue("status", displayStatus);
            }
            // Formats are filled in only when a site id is present; otherwise the formats cell is
            // never set for this row.
            if(isTemplatingInstalled && site!=null && site.getId()!=null)
            {
                 // A placeholder is set first so the cell has a value when no format map or format
                 // array exists.
                 asuao.setAttributeValue("formats","  ");

                 SiteCTFormatMap fm = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(site.getId().getId(), ct.getId().getId());
                 if(fm!=null)
                 {
                    Format[] formatArray = fm.getFormats();
                    ArrayList valueList = new ArrayList();
                    if (formatArray!=null)
                    {
                        try
                        {
                          for(int i=0;i<formatArray.length;i++)
                          {
                              Format format = formatArray[i];
                              String formatName = format.getName();
                              String templateId = format.getTemplateId();
                              Template template = Template.findById(templateId);
                              valueList.add(formatName+": "+template.getName());
                          }
                          // Each entry is "formatName: templateName", and the list is passed to
                          // printValues as a String array.
                          asuao.setAttributeValue("formats",AssetSelectorUserObject.printValues((String[])valueList.toArray((new String[]{}))));
                        }
                        catch(Exception e)
                        {
                            // Any failure during the template lookups discards the partly built
                            // list and restores the placeholder.
                            asuao.setAttributeValue("formats","  ");
                        }
                    }
                 }
            }
        }
        return atuo;
    }
}
