/*
 * Extends AsSiteBusinessBase with a conversion from client SiteBusinessData into an
 * AsSiteBusinessRow, copying the row id, the site reference and the business object type reference
 * as new ObjectIds built from their id strings.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteBusinessBase;
import com.garderen.cms.server.dao.AsSiteBusinessRow;

public class AsSiteBusinessDao extends AsSiteBusinessBase {

    public static AsSiteBusinessRow dataToRow(SiteBusinessData data) throws ApplicationException {
        AsSiteBusinessRow row = new AsSiteBusinessRow();

        // Each absent id or reference stays null instead of being wrapped, so the row carries null
        // for that column.
        AppObjectId cid = data.getId();
        row.setId(cid == null ? null : new ObjectId(cid.getId()));
        SiteRef siteId = data.getSiteId();
        row.setSiteId(siteId == null ? null : new ObjectId(siteId.getId()));
        ObjectTypeRef botr = data.getBusinessObjectTypeId();
        row.setBusinessObjectTypeId(botr == null ? null : new ObjectId(botr.getId()));

        return row;
    }

    // end of class declaration
}
