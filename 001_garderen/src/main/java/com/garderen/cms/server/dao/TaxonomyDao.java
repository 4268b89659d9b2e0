/*
 * Holds two SQL strings. The select joins vgnTaxonomy to vgnCMSObject by id. It keeps only objects
 * that have no vgnObjectSnapshotSet row of snapshotType 3 whose three counters all equal the
 * object's current ones, so any counter change makes an object selected again.
 */
package com.garderen.cms.server.dao;

public class TaxonomyDao extends TaxonomyBase {
    public static final String SQL_Preseed_SelectNotPublished
        = "SELECT base.id, obj.singleAssocMode, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId, base.translationGroupId FROM vgnTaxonomy obj, vgnCMSObject base WHERE obj.id = base.id AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";
    /**
     * The placeholders bind singleAssocMode first, then id.
     */
    public static final String SQL_Preseed_InsertSnapshot
        = "INSERT INTO vgnTaxonomy2 (singleAssocMode, id) VALUES (?, ?)";
}
