/*
 * Edits the content type associations of a SiteContentType kept on a property page under the
 * attribute "SiteContentType"; neither method commits anything. removeContentTypeAssociation drops
 * associations by their own association id. addContentTypeAssociation takes content type content
 * management ids, skips types already associated and creates a new association for each of the
 * rest. New associations get an id made of a fixed prefix plus a two-digit counter, computed from
 * the associations already present.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * The business logic layer for adding and removing SiteContentTypeAssocData objects to and from SiteContentTypeData objects.
 */
public class SiteContentTypesLogic {
    /**
     * Utility constants, for this class only.
     */
    private static final String tempId = "SITE_CONTENTTYPE_ASSOCIATION_TEMPORARY";
    /**
     * The counter suffix is padded with this prefix below ten and may not exceed 99, which keeps
     * suffixes in the range 00 to 99.
     */
    private static final String singleDigitPrefix = "0";
    private static final int twoDigitNumber = 10;
    private static final int maxNumber = 99;

    /**
     * <p>
     * Removes association between SiteData and ContentTypes.
     * 
     * @param ids
     *            ids of the site's content type associations to be removed.
     * @param sitePropertyPage
     *            PropertyPage holding the SiteContentType object
     */
    public void removeContentTypeAssociation(final String[] ids, PropertyPage sitePropertyPage) throws ApplicationException {
        // A null id array or a page without the attribute makes the call a no-op.
        if (ids != null) {
            String id = "";

            SiteContentType siteContentType = (SiteContentType) sitePropertyPage.getAttribute("SiteContentType");

            if (siteContentType != null) {
                SiteContentTypeData sctData = siteContentType.getData();
                int sctAssocsCnt = sctData.getContentTypeAssocsCount();

                for (int i = 0; i < ids.length; i++) {
                    id = ids[i];
                    // Matches on the association's own id, not its content type id. The first
                    // match is removed, the count is re-read because the list shrank, and the
                    // inner loop stops; ids with no match are ignored.
                    for (int j = 0; j < sctAssocsCnt; j++) {
                        SiteContentTypeAssocData assoc = sctData.getContentTypeAssocs(j);
                        if (assoc.getId().getId().equals(id)) {
                            sctData.removeContentTypeAssocs(assoc);
                            sctAssocsCnt = sctData.getContentTypeAssocsCount();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Adds association between SiteData and ContentTypes.
     * 
     * @param ids
     *            with cm ids of content types which are to be added to site.
     * @param sitePropertyPage
     *            PropertyPage holding the SiteContentType object
     * @throws ApplicationException
     */
    public void addContentTypeAssociation(final String[] ids, PropertyPage sitePropertyPage) throws ApplicationException {
        if (ids != null) {
            SiteContentType siteContentType = (SiteContentType) sitePropertyPage
                    .getAttribute("SiteContentType");
            try {
                if (siteContentType != null) {
                    boolean doAdd = true;

                    SiteContentTypeData sctData = siteContentType.getData();
                    int sctAssocsCnt = sctData.getContentTypeAssocsCount();

                    String id = "";
                    for (int i = 0; i < ids.length; i++) {
                        id = ids[i];
                        doAdd = true;

                        /* Iterate through the assoc's content type ids and compare it with the ids */
                        for (int j = 0; j < sctAssocsCnt; j++) {
                            SiteContentTypeAssocData assoc = sctData.getContentTypeAssocs(j);
                            // Compares the associated content type's content management id with
                            // the requested id; a match means the type is already on the site and
                            // is skipped.
                            String s = assoc.getContentTypeId().asManagedObjectVCMRef().getId();

                            if (s != null && s.equals(id)) {
                                doAdd = false;
                                break;
                            }
                        }

                        /*
                         * addig contenttypes by getting the cm ids associated with the content type objects
                         */
                        if (doAdd) {
                            SiteContentTypeAssocData sctAssocData = new SiteContentTypeAssocData();
                            // The content type is loaded before an id is chosen; a null result
                            // raises an ApplicationException further down.
                            ManagedObject newMO = new ManagedObjectVCMRef(id).retrieveManagedObject();
                            sctData = siteContentType.getData();
                            sctAssocsCnt = sctData.getContentTypeAssocsCount();

                            String toAppend = "00";
                            int lastNum = 0;
                            int offset = 0;
                            // Every existing association raises the counter by one, and a
                            // placeholder suffix larger than the counter lifts it first. The
                            // result is a suffix above both the association count and the highest
                            // placeholder number. With no associations it stays 00; with one
                            // ordinary association it is 01; with an ordinary association followed
                            // by prefix+00 it is 02; with a single prefix+05 it is 06.
                            for (int j = 0; j < sctAssocsCnt; j++) {
                                SiteContentTypeAssocData assoc = sctData.getContentTypeAssocs(j);
                                String str = assoc.getId().getId();
                                if (str.startsWith(tempId)) {
                                    offset = Integer.parseInt(str.substring(tempId.length()));
                                    if (offset > lastNum) {
                                        lastNum = offset;
                                    }
                                }
                                if (++lastNum < twoDigitNumber) {
                                    toAppend = singleDigitPrefix + lastNum;
                                } else if (lastNum > maxNumber) {
                                    // Passing 99 aborts the add with an ApplicationException
                                    // carrying the limit, since the suffix would no longer fit in
                                    // two digits.
                                    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                                            ServiceProviderSiteMsg.getMsgObject("106", new Integer(maxNumber)));
                                } else {
                                    toAppend = String.valueOf(lastNum);
                                }
                            }

                            // Only a retrieved content type becomes an association: its reference
                            // and the generated id are set, then it is appended to the site's
                            // data.
                            if (newMO != null) {
                                sctAssocData.setContentTypeId(new ContentTypeRef(newMO));
                                sctAssocData.setId(new AppObjectId(tempId + toAppend));
                                sctData.addContentTypeAssocs(sctAssocData);
                            } else {
                                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
                                throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, msg);
                            }
                        }
                    }
                }
            } catch (ValidationException ve) {
                // A ValidationException is wrapped directly and a RemoteException is wrapped with
                // a site message, so both reach callers as an ApplicationException.
                throw ApplicationException.getOne(this, ve);
            } catch (RemoteException re) {
                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("32");
                throw ApplicationException.getOne(this, msg, re);
            }
        }
    }
}
