/*
 * Struts form bean for adding or editing a relator row. It holds a page key, relator id, parent
 * relation attribute id, row key, edit-mode flag and a backup relation id, plus command constants.
 * Setters store values unchanged. The relator, parent relation attribute and row key getters pass
 * the stored value through JavaScriptUtils.decodeString, so they may not return exactly what was
 * set.
 */
package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.ui.common.util.JavaScriptUtils;

import org.apache.struts.action.ActionForm;

public class RelatorAddForm extends ActionForm
{
  String pageKey;
  String relatorId;
  String parentRelationAttrId;
  String rowKey;
  boolean editMode;
  /**
   * cmd is the command parameter name, and the three constants below are its recognised values.
   */
  public static final String COMMAND = "cmd";
  public static final String CANCEL_CMD = "cancel";
  public static final String SUBMIT_CMD = "submitRow";
  public static final String RELATOR_REMOVE_CMD = "doRelatorRemove";
  protected String backupRelationId;

  public String getRelatorId()
  {
    return JavaScriptUtils.decodeString(this.relatorId);
  }
  public void setRelatorId(String id) {
    this.relatorId = id;
  }

  public String getPageKey() {
    return this.pageKey;
  }

  public void setPageKey(String pageKey) {
    this.pageKey = pageKey;
  }

  public String getParentRelationAttrId() {
    return JavaScriptUtils.decodeString(this.parentRelationAttrId);
  }
  public void setParentRelationAttrId(String parentRelationAttrId) {
    this.parentRelationAttrId = parentRelationAttrId;
  }

  public String getRowKey() {
    return JavaScriptUtils.decodeString(this.rowKey);
  }
  public void setRowKey(String rowKey) {
    this.rowKey = rowKey;
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  public boolean isEditMode() {
    return this.editMode;
  }

  public String getBackupRelationId()
  {
    return this.backupRelationId;
  }

  public void setBackupRelationId(String val)
  {
    this.backupRelationId = val;
  }
}
