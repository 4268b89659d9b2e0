package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.WCMContentRelatorMultiCOEWidgetPageService;

/**
 * Widget definition of the multi-item relator: an attribute of a child relation whose rows each
 * name a content item, edited in the multi-item editor (/multicoe). Its features are the settings
 * the editor reads from the attribute's widget data (MultiCOERelationSheet): the column that names
 * the item, the id type, where new items go, the number of rows and the user object's settings
 * (miscValue, XML).
 */
public class WCMContentRelatorMultiCOEWidget extends VCMWidget {

	private VCMXmlStringFeature _subTableColumn;
	private VCMXmlStringFeature _idType;
	private VCMXmlStringFeature _defaultProjectSelectionType;
	private VCMXmlStringFeature _defaultProject;
	private VCMXmlIntegerFeature _minEntries;
	private VCMXmlIntegerFeature _maxEntries;
	private VCMXmlStringFeature _miscValue;

	/**
	 * The id type starts as GUID, the project selection as "1" (no project), the entry counts at
	 * 0 (no limit).
	 */
	public WCMContentRelatorMultiCOEWidget() {
		super();
		addChild(_subTableColumn = new VCMXmlStringFeature("subTableColumn", "subTableColumn", (short) 3));
		_subTableColumn.setString("");
		addChild(_idType = new VCMXmlStringFeature("idType", "idType", (short) 3));
		_idType.setString("GUID");
		addChild(_defaultProjectSelectionType = new VCMXmlStringFeature("defaultProjectSelectionType",
				"defaultProjectSelectionType", (short) 3));
		_defaultProjectSelectionType.setString("1");
		addChild(_defaultProject = new VCMXmlStringFeature("defaultProject", "defaultProject", (short) 3));
		_defaultProject.setString("");
		addChild(_minEntries = new VCMXmlIntegerFeature("minEntries", "minEntries", (short) 3));
		_minEntries.setInteger(Integer.valueOf(0));
		addChild(_maxEntries = new VCMXmlIntegerFeature("maxEntries", "maxEntries", (short) 3));
		_maxEntries.setInteger(Integer.valueOf(0));
		addChild(_miscValue = new VCMXmlStringFeature("miscValue", "miscValue", (short) 3));
		_miscValue.setString("");
	}

	public String getSubTableColumn() {
		return _subTableColumn.getString();
	}

	public void setSubTableColumn(String subTableColumn_) {
		_subTableColumn.setString(subTableColumn_);
	}

	public String getIdType() {
		return _idType.getString();
	}

	public void setIdType(String idType_) {
		_idType.setString(idType_);
	}

	public String getDefaultProjectSelectionType() {
		return _defaultProjectSelectionType.getString();
	}

	public void setDefaultProjectSelectionType(String type_) {
		_defaultProjectSelectionType.setString(type_);
	}

	public String getDefaultProject() {
		return _defaultProject.getString();
	}

	public void setDefaultProject(String project_) {
		_defaultProject.setString(project_);
	}

	public Integer getMinEntries() {
		return _minEntries.getInteger();
	}

	public void setMinEntries(String minEntryStr_) {
		try {
			_minEntries.setInteger(minEntryStr_);
		} catch (Exception e) {
			// a count that is no number leaves the count as it was
		}
	}

	public Integer getMaxEntries() {
		return _maxEntries.getInteger();
	}

	public void setMaxEntries(String maxEntryStr_) {
		try {
			_maxEntries.setInteger(maxEntryStr_);
		} catch (Exception e) {
			// a count that is no number leaves the count as it was
		}
	}

	public String getMiscValue() {
		return _miscValue.getString();
	}

	public void setMiscValue(String miscValue_) {
		_miscValue.setString(miscValue_);
	}

	@Override
	public VCMWidgetPageService getWidgetPageService() {
		return new WCMContentRelatorMultiCOEWidgetPageService();
	}
}
