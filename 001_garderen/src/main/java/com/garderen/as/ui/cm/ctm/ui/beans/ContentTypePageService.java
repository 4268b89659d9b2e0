package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Applies a submitted content type form to the attribute definitions held in the content type's
 * data. The changes are made directly on those attribute definition objects.
 */
public class ContentTypePageService {

	/**
	 * The <code>log</code> is used to dump messages if something goes wrong.
	 */
	static Category log = Category.getInstance(ContentTypePageService.class.getName());
	
	/**
	 * This method is used after the action of submitting the Create Content Type form to check AttributeDefinition values from the request.
	 * @param ct ContentType
	 * @param request HttpServletRequest
	 * @param ctmPropPage PropertyPage
	 * @exception IREditException
	 * @see HttpServletRequest
	 * @see IREditException
	 */
	public void edit(ContentType ct,HttpServletRequest request,PropertyPage ctmPropPage)
	throws IREditException {

		String propertyName = "";
		
		Enumeration propertyNames = request.getParameterNames();
		ContentTypeData ctd = ct.getData();
		
		if ( ctd == null )
		{
			// the content type has no data!
			MsgObject mo = CtmBeansMsg.getMsgObject("27");
			throw new IREditException(this,mo);
		}
		
		if ( ctmPropPage == null )
		{
			// can't find the ctmPropPage!
			MsgObject mo = CtmBeansMsg.getMsgObject("25");
			throw new IREditException(this,mo);
		}
		
		// get the column metadata object from the property page
		ColumnMetadata columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(ctmPropPage,"columnMetadata");
		
		// get all attribute defs from the content type data
		AttributeDefinitionData[] addArray = ctd.getAllAttributeDefinitions();
		
		// initialize all attribute defs from the content type data
		for (int i=0;i<addArray.length;i++)
		{
			// Checkbox flags are cleared for every attribute before the request is read, because a
			// box only appears in the request when it is checked. Without this reset, an unchecked
			// box could never turn a flag off.
			addArray[i].setWorkFlowRequired(false); 
			addArray[i].setSearchable(false);
			addArray[i].setDefaultLabel(false);
			addArray[i].setSummary(false);
			addArray[i].setVisible(false);
			
			// Required is cleared for extensible attributes and for columns that allow nulls. A
			// non-nullable column, or any non-extensible attribute when there is no column
			// metadata, keeps its current required setting.
			if ( !addArray[i].isExtensible() ) {
				if ( columnMetadata != null ) {
					DBColumn dbColumn = columnMetadata.getDBColumn(addArray[i].getColumnSource());
					if (dbColumn != null)
					{
						dbColumn.setUserRequired(false);
						if ( dbColumn.isNullable() )
						{
							addArray[i].setRequired(false);
						}
					}
				}
			} else {
				// For extensible attributes - allow them to be null by default
				addArray[i].setRequired(false);
			}
		}
		
		// set the attributes from values in the request
		while(propertyNames.hasMoreElements()) {
			
			propertyName = (String) propertyNames.nextElement();
			String values[] = request.getParameterValues(propertyName);

			// Parameter names look like "_vgnId_" + 40-character id + suffix, such as "_xmlName".
			// getId expects at least 47 characters here.
			if (propertyName.startsWith("_vgnId_")) {
				
				// we found a new AttributeDefinition so read out its id
				String id = getId(propertyName);

				// set the attribute def based on the id
				AppObjectId aoid = new AppObjectId(id);
				AttributeDefinitionData add = ctd.getAttributeDefinition(aoid);

				// An unknown id aborts the edit with message 26. Changes already made to other
				// attributes are not undone by this method.
				if ( add == null ) {
					MsgObject mo = CtmBeansMsg.getMsgObject("26");
					throw new IREditException(this,mo);
				}

				if (propertyName.endsWith("_xmlName")) {
					// Only the first value of a repeated parameter is used.
					add.setName(values[0]);
				} else if (propertyName.endsWith("_displayName")) {
					add.setDisplayName(values[0]);
				} else if (propertyName.endsWith("_annotation")) {
					add.setComment(values[0]);
				} else if (propertyName.endsWith("_helpText")) {
					add.setHelpText(values[0]);
				} else if (propertyName.endsWith("_dataType")) {
					DataType type = DataType.getInstance(values[0]);
					add.setDataType(type);
					
					// clear the widget type if it is bogus
					if(add.isExtensible()) {
						// The current widget is kept only if its class name matches a configured
						// widget for the new data type. Otherwise it falls back to the preferred
						// widget for that type.
						try {
							boolean widgetIsValid = false;
							WidgetComponent[] validWidgets = 
								ConfigUtil.getVMCWidgetComponentsByDataType(type);
							
							for(int i=0;i<validWidgets.length;i++) {
								if(validWidgets[i].getClassName().equals(add.getWidgetName())) {
									widgetIsValid = true;
									break;
								}
							}
							if(!widgetIsValid) {
								add.setWidgetName(IRUtils.getPreferredWidgetType(type));
							}
						} catch (ConfigException e) {
							throw new IREditException(this,e);
						}
					}

				} else if (propertyName.endsWith("_searchable")) {
					add.setSearchable(true);
				} else if (propertyName.endsWith("_defaultLabel")) {
					add.setDefaultLabel(true);
				} else if (propertyName.endsWith("_summary")) {
					add.setSummary(true);
				} else if (propertyName.endsWith("_visible")) {
					add.setVisible(true);
				} else if (propertyName.endsWith("_required")) {
					// Only non-extensible attributes mark their DB column as user-required.
					// Required and workflow-required are set on the attribute in both cases.
					if ( !add.isExtensible() ) {
						if ( columnMetadata != null ) {
							DBColumn dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
							if (dbColumn != null)
							{
								dbColumn.setUserRequired(true);
							}
						}
					}
					add.setRequired(true); 
					add.setWorkFlowRequired(true); 
				}
			}
		}
	}
	
	/**
	 * Get the actual id from the property name: the 40 characters
	 * following the "_vgnId_" prefix.
	 * @param fromString the property name
	 * @return id 
	 * @see AppObjectId
	 */
	private String getId(String fromString) {
		// "_vgnId_" is 7 characters, so characters 7 to 46 give the 40-character id and any suffix
		// is dropped.
		return fromString.substring(7, 47);
	}

	
}
