package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.ui.common.util.JavaScriptUtils;

import org.apache.struts.action.ActionForm;

/**
 * Form holding the relator row being added or edited.
 */
public class RelatorAddForm extends ActionForm
{
	String pageKey;
	String relatorId;
	String parentRelationAttrId;
	String rowKey;
	boolean editMode;
	
	final public static String COMMAND = "cmd";
	
	final public static String CANCEL_CMD = "cancel";
	final public static String SUBMIT_CMD = "submitRow";
	final public static String RELATOR_REMOVE_CMD = "doRelatorRemove";
	
	protected String backupRelationId;
	
	
	public RelatorAddForm()
	{
		super();
	}
	
	/**
	 * Returns relatorId
	 */
	public String getRelatorId()
	{
		// The getter decodes with JavaScriptUtils.decodeString while the setter stores the value
		// as given. Passing a getter's result back to the setter therefore decodes it twice on the
		// next read. The same applies to parentRelationAttrId and rowKey. pageKey and
		// backupRelationId are returned unchanged.
		return JavaScriptUtils.decodeString(relatorId);
	}
	
	/**
	 * Set relatorId
	 */
	public void setRelatorId(String id)
	{
		relatorId = id;
	}
	
	public String getPageKey()
	{
		return pageKey;
	}
	
	public void setPageKey(String pageKey)
	{
		this.pageKey = pageKey;
	}
	
	/**
	 * Returns parentRelationAttrId
	 */
	public String getParentRelationAttrId()
	{
		return JavaScriptUtils.decodeString(parentRelationAttrId);
	}
	
	/**
	 * Set parentRelationAttrId
	 */
	public void setParentRelationAttrId(String parentRelationAttrId)
	{
		this.parentRelationAttrId = parentRelationAttrId;
	}
	
	/**
	 * Returns rowKey
	 */
	public String getRowKey()
	{
		return JavaScriptUtils.decodeString(rowKey);
	}
	
	/**
	 * Set rowkey
	 */
	public void setRowKey(String rowKey)
	{
		this.rowKey = rowKey;
	}
	
	/**
	 * Sets editMode
	 * @param editMode The editMode to set.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	/**
	 * Returns editMode
	 * @return Returns the editMode.
	 */
	public boolean isEditMode() {
		return editMode;
	}
	/**
	 * Returns backupRelationId
	 * @return Returns backupRelationId.
	 */
	public String getBackupRelationId() {
		return backupRelationId;
	}
	/**
	 * Sets backupRelationId
	 * @param value The backupRelationId to set.
	 */
	
	public void setBackupRelationId(String value) {
		this.backupRelationId = value;
	}
	
}
