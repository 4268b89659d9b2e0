/*
 * Wraps a result-set row, site id and stage id in a Seed and reports whether that site is
 * published.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SiteSeed extends Seed {

    protected Boolean published = null;

    protected SiteSeed() {
    }

    public SiteSeed(ResultSet rs, SiteRef siteId, ObjectId stageId) throws SQLException {
        set(rs, siteId, stageId);
    }

    public boolean isPublished() throws ApplicationException {
        // Null means not yet asked; the first call fetches and caches the flag, later calls reuse
        // it.
        if (published == null) {
            published = getDeploymentOps().isSitePublished(getSiteId());
        }
        return published.booleanValue();
    }
}
