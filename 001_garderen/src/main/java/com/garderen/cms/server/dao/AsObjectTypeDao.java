/*
 * Copies an object type data object into a new AsObjectTypeRow through one setter per column,
 * rebuilding the row id and the three workflow ids as ObjectId values along the way.
 */
package com.garderen.cms.server.dao;

/**
 * Data access object class for object type rows.
 *
 */
public class AsObjectTypeDao extends AsObjectTypeBase {
  /**
   * Translates a DataObject to a corresponding database row object.
   */
  public static AsObjectTypeRow dataToRow(com.garderen.as.client.common.ObjectTypeData data)
      throws com.garderen.as.client.exception.ApplicationException {
    // A new row starts with all flags down. The body below calls every one of the row's 28
    // setters, so the returned row reports each column as modified, including columns whose value
    // is null.
    AsObjectTypeRow row = new AsObjectTypeRow();

    // A null data argument fails here with a NullPointerException. Each id is rebuilt as a new
    // ObjectId from its source's getId(), and a null source id becomes a null column rather than
    // an error.
    com.garderen.as.client.common.AppObjectId cid = data.getId();
    row.setId(cid == null ? null : new com.garderen.cms.client.common.ObjectId(cid.getId()));
    row.setName(data.getName());
    row.setDisplayName(data.getDisplayName());
    row.setDescription(data.getDescription());
    row.setDataSourceLabel(data.getDataSourceLabel());
    com.garderen.as.client.common.VCMGUID wfc = data.getWorkflowCreate();
    row.setWorkflowCreateId(wfc == null ? null : new com.garderen.cms.client.common.ObjectId(wfc.getId()));
    com.garderen.as.client.common.VCMGUID wfe = data.getWorkflowEdit();
    row.setWorkflowEditId(wfe == null ? null : new com.garderen.cms.client.common.ObjectId(wfe.getId()));
    row.setIconPath(data.getIconPath());
    // From here on, several getter and setter names differ, for example getDefaultLogicalPath to
    // setDefLogicalPath and getMlCustomFolderClassName to setMlCustFldrClsName.
    row.setDefLogicalPath(data.getDefaultLogicalPath());
    row.setUserApplUrl(data.getUserApplURL());
    row.setJavaClassName(data.getJavaClassName());
    row.setSiteAffinity(data.getSiteAffinity());
    row.setEligibilitiesClassName(data.getEligibilitiesClassName());
    row.setVersion(data.getVersion());
    row.setEditorStyle(data.getEditorStyle());
    row.setSmallIconPath(data.getSmallIconPath());
    row.setLargeIconPath(data.getLargeIconPath());
    row.setDefaultThumbnailPath(data.getDefaultThumbnailPath());
    row.setWrapperSpec(data.getWrapperSpec());
    com.garderen.as.client.common.VCMGUID wft = data.getWorkflowTranslate();
    row.setWorkflowTranslateId(wft == null ? null : new com.garderen.cms.client.common.ObjectId(wft.getId()));
    row.setMlcOptions(data.getMlcOptions());
    row.setMlSetFolder(data.getMlSetFolder());
    row.setMlCustFldrClsName(data.getMlCustomFolderClassName());
    row.setMlShareChannels(data.getMlShareChannels());
    row.setMlShareCategories(data.getMlShareCategories());
    row.setMlShareSchedules(data.getMlShareSchedules());
    row.setTargetable(data.getTargetable());
    row.setPersistenceType(data.getPersistenceTypeValue());

    return row;
  }
}
