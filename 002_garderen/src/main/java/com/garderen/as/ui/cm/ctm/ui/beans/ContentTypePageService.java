/*
 * Applies a submitted form to a content type's attribute definitions and, for non-extensible
 * attributes, to their database column metadata. edit works in two passes. The first pass clears
 * every checkbox-style flag, and in some cases the required flag, on all attribute definitions.
 * The second pass walks the request parameters and sets values or flags back from the parameters
 * that are present. Because an unchecked HTML checkbox sends no parameter, the reset pass must run
 * first, or flags the user cleared would keep their old true value.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class ContentTypePageService {

	static ContextLogger log = LoggingManager
			.getContextLogger(ContentTypePageService.class.getName());

	public void edit(ObjectType ot, HttpServletRequest req, PropertyPage ctmPropPage)
			throws IREditException {
		String propertyName = "";
		Enumeration propertyNames = req.getParameterNames();
		ObjectTypeData otd = ot.getData();
		if (otd == null) {
			MsgObject mo = CtmBeansMsg.getMsgObject(CtmBeansMsg.ERR_NO_CONTENT_TYPE_DATA);
			throw new IREditException(this, mo);
		}
		if(ctmPropPage == null){
			MsgObject mo = CtmBeansMsg.getMsgObject(CtmBeansMsg.ERR_NO_PROP_PAGE);
			throw new IREditException(this, mo);
		}
		
		// May be null when the page carries no column metadata; every database column update below
		// is then skipped.
		ColumnMetadata columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(ctmPropPage, "columnMetadata");
		AttributeDefinitionData[] addArray = otd.getAllAttributeDefinitions();
		// Reset pass: each flag here is set back to true only if its parameter appears in the
		// request.
		for(int i=0;i<addArray.length; i++){
			addArray[i].setWorkFlowRequired(false);
			addArray[i].setSearchable(false);
			addArray[i].setDefaultLabel(false);
			addArray[i].setSummary(false);
			addArray[i].setVisible(false);
			addArray[i].setGroupSplit(false);
			addArray[i].setGroupName(null);
			addArray[i].setFilterable(false);
			// For a non-extensible attribute, required is cleared only when the backing column is
			// nullable, so a NOT NULL column keeps its current required value. An extensible
			// attribute always has required cleared.
			if(!addArray[i].isExtensible()){
				if(columnMetadata != null){
					DBColumn dbColumn = columnMetadata.getDBColumn(addArray[i].getColumnSource());
					if(dbColumn != null){
						// The column's user-required mark is cleared here and set again only by a
						// "_required" parameter.
						dbColumn.setUserRequired(false);
						if(dbColumn.isNullable()){
							addArray[i].setRequired(false);
						}
					}
				}
			}else{
				addArray[i].setRequired(false);
			}
		}
		// Parameters without the "_vgnId_" prefix are ignored, so other form fields can share the
		// request.
		while (propertyNames.hasMoreElements()) {
			propertyName = (String) propertyNames.nextElement();
			String[] values = req.getParameterValues(propertyName);
			if (propertyName.startsWith("_vgnId_")) {
				// The parameter name is expected to be "_vgnId_", then a 40-character id, then a
				// suffix such as "_xmlName".
				String id = getId(propertyName);
				AppObjectId aoid = new AppObjectId(id);
				AttributeDefinitionData add = otd.getAttributeDefinition(aoid);

				// An id that matches no attribute aborts the edit. Changes already applied to
				// earlier attributes stay on the objects.
				if (add == null) {
					MsgObject mo = CtmBeansMsg
							.getMsgObject(CtmBeansMsg.ERR_NO_ATTRDEF_IN_PAGE);
					throw new IREditException(this, mo);
				} else if (propertyName.endsWith("_xmlName")) {
					// Only the first value of a multi-valued parameter is used, here and in the
					// other value setters.
					add.setName(values[0]);
				} else if (propertyName.endsWith("_displayName")) {
					add.setDisplayName(values[0]);
				} else if (propertyName.endsWith("_beanPropName")) {
					add.setBeanPropertyName(values[0]);
				} else if (propertyName.endsWith("_annotation")) {
					add.setComment(values[0]);
				} else if (propertyName.endsWith("_helpText")) {
					add.setHelpText(values[0]);
				} else if (propertyName.endsWith("_dataType")) {
					DataType type = DataType.getInstance(values[0]);
					add.setDataType(type);
					// For an extensible attribute, the current widget is kept if any configured
					// widget for the new data type has a class name equal to it. Otherwise the
					// preferred widget for that type is chosen.
					if (add.isExtensible()) {
						try {
							boolean widgetIsValid = false;
							WidgetComponent[] validWidgets = ConfigUtil.getVMCWidgetComponentsByDataType(type);
							for (int i = 0; i < validWidgets.length; i++) {
								if (validWidgets[i].getClassName().equals(add.getWidgetName())) {
									widgetIsValid = true;
									break;
								}
							}
							if (!widgetIsValid) {
								add.setWidgetName(IRUtils.getPreferredWidgetType(type));
							}
						} catch (ConfigException e) {
							// A configuration failure is wrapped so that callers only handle
							// IREditException.
							throw new IREditException(this, e);
						}
					}
				} else if (propertyName.endsWith("_searchable")) {
					add.setSearchable(true);
				} else if (propertyName.endsWith("_defaultLabel")) {
					add.setDefaultLabel(true);
				} else if (propertyName.endsWith("_groupSplit")) {
					add.setGroupSplit(true);
				} else if (propertyName.endsWith("_groupName")) {
					add.setGroupName(values[0]);
				} else if (propertyName.endsWith("_summary")) {
					add.setSummary(true);
				} else if (propertyName.endsWith("_visible")) {
					add.setVisible(true);
				} else if (propertyName.endsWith("_required")) {
					if (!add.isExtensible()) {
						if(columnMetadata != null){
							DBColumn dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
							if (dbColumn != null)
								dbColumn.setUserRequired(true);
						}
					}
					add.setRequired(true);
					add.setWorkFlowRequired(true);
				} else if (propertyName.endsWith("_toolTip")) {
					add.setToolTip(values[0]);
				} else if (propertyName.endsWith("_filterable")) {
					add.setFilterable(true);
				}

			}
		}
	}

	/**
	 * Returns characters 7 through 46: the 40 characters after the 7-character "_vgnId_" prefix. A
	 * name shorter than 47 characters throws StringIndexOutOfBoundsException.
	 */
	private String getId(String fromString) {
		return fromString.substring(7, 47);
	}

}
