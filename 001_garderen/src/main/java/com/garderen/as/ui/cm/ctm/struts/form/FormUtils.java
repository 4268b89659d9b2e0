/*
 * Loads a content type into a Struts property page and validates the attribute XML names submitted
 * with a request. setupBackingData finds the content type from a VCM id and stores it on the page,
 * then checks it. It then opens a DB helper from the type's data source label, gathers column
 * metadata for the tables of the user attributes, and fills the general and workflow sheets.
 * Failures are added to the caller's ActionErrors and the method returns early instead of
 * throwing. The validation methods read the page attribute "vgnASContentType", so they expect
 * setupBackingData to have stored it first.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.as.common.util.database.DBSchema;
import com.garderen.as.common.util.database.DBTable;
import com.garderen.as.ui.cm.ctm.CtmMsg;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class FormUtils {

	/**
	 * The logger name comes from the class loaded by its fully qualified name, and that class is
	 * cached in formUtilsClass.
	 */
	private static Category log =
		Category.getInstance(
			(FormUtils.formUtilsClass == null
				? (FormUtils.formUtilsClass =
					loadClass("com.garderen.as.ui.cm.ctm.struts.form.FormUtils"))
				: FormUtils.formUtilsClass).getName());

	/**
	 * Synchronized on the class, so concurrent requests run this one at a time. Every error is
	 * keyed by the name of an exception class, and control returns after the first failing stage.
	 */
	protected static synchronized void setupBackingData(String vcmId, ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) {
		ContentType ct = null;
		// retrieve the content type given the vcm id
		// then add it to the property page
		try {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);

			ct = ContentType.findByContentManagementId(vcmRef, null);
		    if (ct != null) {
		    	PropertyUtils.setAttribute(page, "vgnASContentType", ct);
		    	// use the content type's name as the page's object name
				ContentTypeData ctd = ct.getData();
				page.setObjectName(ctd.getName());
			} else {
				// When no content type matches the id, message "3" is recorded and no database
				// work is attempted.
				errors.add(ApplicationException.class.getName(), new VgnActionError(ConsoleMsg.getMsgObject("3")));
				return;
			}
	
			// Each message from validate becomes its own error, and any message at all stops the
			// setup before the data source is touched.
			MsgObject[] validationErrors = ct.validate();
	
			if (validationErrors.length > 0) {
				for (int index = 0; index < validationErrors.length; index++) {
					errors.add(ValidationException.class.getName(), new VgnActionError(validationErrors[index]));
				}
				return;
			}
		} catch (ApplicationException ae) {
			errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
			return;
		} catch (ValidationException ve) {
			errors.add(ValidationException.class.getName(), new VgnActionError(ve));
			return;
		} 

		// ct is non-null here, because every path that leaves it null has already returned.
		ContentTypeData ctd = ct.getData();
	

		String jndiName = ctd.getDataSourceLabel();

		DBHelper dbHelper = null;

		try {
			// The JNDI name is saved on the page only when a helper was obtained.
			dbHelper = DBHelper.getDBHelper(jndiName);
			if ( dbHelper != null) {
				// at this point we should have a valid connection
				// save the jndi name in the property page
				PropertyUtils.setAttribute(page, "JndiResource", new SerString(jndiName));
			}

			// Metadata already on the page is reused, so repeated setups add columns to the same
			// object.
			ColumnMetadata columnMetadata = (ColumnMetadata) PropertyUtils.getAttribute(page, "columnMetadata");

			if ( columnMetadata == null) {
				columnMetadata = new ColumnMetadata();
				PropertyUtils.setAttribute(page, "columnMetadata", columnMetadata);
			}

			AttributeType[] attrType = { AttributeType.USER };
			AttributeDefinitionData[] addArray = ctd.getAllAttributeDefinitions(attrType);
			
			// Holds the table of the definition that last caused a column fetch. Fetches happen
			// only when the table changes. For tables A, A, B, columns are read for the first A
			// and for B, and the second A is skipped. For A, B, A, table A is read twice.
			String tableName = "";
			for(int i=0; i < addArray.length; i++) {
				AttributeDefinitionData add = addArray[i];

				if ( !tableName.equals(add.getTable()) ) {
					// get the all the columns for the table
					setDBColumnAttributes(errors, ctd, addArray[i], columnMetadata, dbHelper);
					tableName = add.getTable();
					// Any error in the collection stops the loop, including errors the caller
					// added before this call.
					if ( errors.size() > 0 )
						return;

					// now add the user DB column attributes
					addUserDBColumnAttributes(errors, addArray[i], columnMetadata);
				}
			}

			// Sheets are filled only after every table's columns were loaded without error.
			populateSheets(page, ctd);
		} catch(ConfigException ce) {
			errors.add(ApplicationException.class.getName(), new VgnActionError(ce));
			return;	
		}
		finally {
			// Runs on every exit, including the early returns inside the try, so the connection is
			// always released once a helper exists.
			if ( dbHelper != null )
				dbHelper.closeDBConnection();	
		}

	}

	/**
	 * Copies content type fields onto whichever general and workflow sheets the page holds. A null
	 * field leaves the sheet's current value in place, and sheets of any other class are skipped.
	 */
	private static void populateSheets( PropertyPage page, ContentTypeData ctd) {
		// set the fields for the content type
		PropertySheet[] pp = page.getSheets();
		 
		for (int i = 0; i < pp.length; i++) {
			if (pp[i] instanceof GeneralSheet) {
				GeneralSheet generalSheet = (GeneralSheet) pp[i];

				if ( ctd.getName() != null ) {
					generalSheet.setType(ctd.getName());
					// The page's object name is set again from the type name, matching what
					// setupBackingData already set.
					page.setObjectName(ctd.getName());
				}
	
				if ( ctd.getDisplayName() != null )
					generalSheet.setDisplayName(ctd.getDisplayName());
	
				if ( ctd.getDescription() != null )
					generalSheet.setDescription(ctd.getDescription());
	
				if ( ctd.getIconPath() != null )
					generalSheet.setIcon(ctd.getIconPath());
	
				if ( ctd.getDefaultLogicalPath() != null )
					generalSheet.setPath(ctd.getDefaultLogicalPath());
	
				if ( ctd.getJavaClassName() != null )
					generalSheet.setJavaClass(ctd.getJavaClassName());
	
				if ( ctd.getUserApplURL() != null )
					generalSheet.setCustomURL(ctd.getUserApplURL());
	
				// The XSD reference is stored by its id in string form.
				if ( ctd.getFileXSDRef() != null )
					generalSheet.setXsdId(ctd.getFileXSDRef().getId().toString());
			} else if (pp[i] instanceof WorkflowSheet) {
				WorkflowSheet workflowSheet = (WorkflowSheet) pp[i];
		
				if ( ctd.getWorkflowCreate() != null) {
					// Only the workflow ids are copied, not the workflow objects.
					workflowSheet.setWfCreateId(ctd.getWorkflowCreate().getId());
				}
		
				if ( ctd.getWorkflowEdit() != null) {
					workflowSheet.setWfUpdateId(ctd.getWorkflowEdit().getId());
				}
			} 
		}
	}

	/**
	 * Uses the attribute's relation to find the schema and the attribute itself to find the table.
	 * It then reads that table's columns through the helper and adds each one to the shared
	 * metadata. A missing relation records message "19" and nothing is fetched.
	 */
	private static void setDBColumnAttributes( ActionErrors errors, ContentTypeData ctd, AttributeDefinitionData add, ColumnMetadata columnMetadata, DBHelper dbHelper) {
		
		String relationName = ctd.getRelationName(add);

		RelationData rd = ctd.getRelation(relationName);

		if ( rd == null ) {
			MsgObject mo = CtmFormMsg.getMsgObject("19");
			errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
			return;			
		}
		
		String schemaName = rd.getSchema();
		String tableName = add.getTable();
		add.getColumn();

		// setup the schema and table and then create the dbcolumn thing.
		DBSchema dbSchema = new DBSchema();
		dbSchema.setName(schemaName);

		DBTable dbTable = new DBTable();
		dbTable.setDBSchema(dbSchema);
		dbTable.setName(tableName);

		ArrayList columnList = null;

		try {
			columnList = dbHelper.getDBColumn(dbTable);
			Iterator i = columnList.iterator();
			while(i.hasNext()) {
				DBColumn dbColumn = (DBColumn) i.next();
				columnMetadata.addDBColumn(dbColumn);
			}
		} catch (ApplicationException e) {
			addError(errors, e);
			return;			
		}
	}

	/**
	 * Looks up the metadata column named by the attribute's column source. If found, it copies the
	 * workflow-required flag onto the column and marks the column selected. User primary key is
	 * set only when the attribute is a key and the column is not already a primary key. An unknown
	 * column is ignored.
	 */
	private static void addUserDBColumnAttributes( ActionErrors errors, AttributeDefinitionData add, ColumnMetadata columnMetadata) {
		if ( add == null )
			return;

		DBColumn dbColumn = columnMetadata.getDBColumn(add.getColumnSource());

		if ( dbColumn != null) {
			dbColumn.setUserRequired(add.getWorkFlowRequired());

			if ( add.getKey() && !dbColumn.isPrimaryKey() )
				dbColumn.setUserPrimaryKey(true);

			dbColumn.setSelected(true);
		}
	}

	private static void addError( ActionErrors errors, ApplicationException e) {
		errors.add(ApplicationException.class.getName(), new VgnActionError(e));
	}

	public static void validateContentType(HttpServletRequest request, PropertyPage page, ActionErrors errors) {
		// Validate the attributes
		validateContentTypeAttributeNames(request, page, errors);
	}

	/**
	 * Scans every request parameter and checks those named "_vgnId_..._xmlName". The lookup table
	 * is local, so duplicates are found only among names in this one request.
	 */
	public static void validateContentTypeAttributeNames(HttpServletRequest request, PropertyPage page, ActionErrors errors) {
		String propertyName = "";
		Enumeration propertyNames = request.getParameterNames();

		// store the attribute xml names in this table to easily
		// verify if there are duplicates.
		HashMap nameLookup = new HashMap();

		while (propertyNames.hasMoreElements()) {
			propertyName = (String) propertyNames.nextElement();

			String[] values = request.getParameterValues(propertyName);

			if (propertyName.startsWith("_vgnId_") && propertyName.endsWith("_xmlName")) {
				// Only the first value of a parameter is checked.
				String name = values[0];
				validateAsXmlToken(name, errors);
				validateIsUnique(name, nameLookup, page, errors);
			}
		}
	}

	/**
	 * Runs three independent checks, each recording message "75", so one name can collect more
	 * than one error. The checks are: a clash with a relation name, a match with the content
	 * type's own name, and an earlier identical name in nameLookup.
	 */
	protected static void validateIsUnique( String name, HashMap nameLookup, PropertyPage page, ActionErrors errors ) {
		if ( log.isDebugEnabled() )
			log.debug("Validating that " + name + " is unique across the content type.");

		ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
	
		if ( log.isDebugEnabled() )
			log.debug("Checking the content type's relation names.");

		ObjectTypeData objectType = ct.getData();

		// check that the name isn't already used as a relation name
		if ( objectType != null) {
			Collection relations = objectType.getRelationCollection();
			if ( relations != null) {
				Iterator rels = relations.iterator();
				while (rels.hasNext()) {
					RelationData rel = (RelationData)rels.next();
					if ( rel.getName().equals(name) ) {
						if ( log.isDebugEnabled() )	
							log.debug(name + " failed validation because it was already used as a relation name.");

						Object[] msgArgs = { name };
						MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
						errors.add(ValidationException.class.getName(), new VgnActionError(mo));
						// Stops at the first matching relation, so one relation clash yields
						// exactly one error.
						break;
					}	
				}
			}
		}

		String typeName = objectType.getName();

		if ( log.isDebugEnabled() )
			log.debug("Checking the content type's name, " + typeName);

		// make sure that the content type's name isn't equal
		// to the name, itself.
		if ( typeName != null && typeName.equals(name )) {
			if ( log.isDebugEnabled() )	
				log.debug(name + " failed validation because it was already used as the type name.");

			Object[] msgArgs = { name };
			MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
		}

		if ( log.isDebugEnabled() )
			log.debug("Checking the other attribute XML names.");

		// now lets make sure that we don't have a repeated attribute xml name
		if ( nameLookup.containsKey(name) ) {
			if ( log.isDebugEnabled() )	
				log.debug(name + " failed validation because it was already used as an attribute XML name.");

			Object[] msgArgs = { name };
			MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
			
		} else {
			if ( log.isDebugEnabled() )
				log.debug(name + " added to lookup table.");

			nameLookup.put(name, null); 
		}		

		if ( log.isDebugEnabled() )
			log.debug("Finished validating " + name);
	}

	/**
	 * Checks the name with StringUtil.isValidXmlToken, allowing "_" and "-" as extra characters. A
	 * rejected name that begins with "xml" in any letter case, such as "XmlBody", gets message
	 * "74". Any other rejected name gets "73".
	 */
	protected static void validateAsXmlToken(String name, ActionErrors errors) {
		if ( log.isDebugEnabled() )
			log.debug("Validating " + name + " as an XML token.");
		if ( !StringUtil.isValidXmlToken(name, "_-")) {
			if ( log.isDebugEnabled() )	
				log.debug(name + " failed validation as an XML token.");

			MsgObject mo = null;
			Object[] msgArgs = { name };

			if ( name.toLowerCase().startsWith("xml") )
				mo = CtmMsg.getMsgObject("74", msgArgs);
			else
				mo = CtmMsg.getMsgObject("73", msgArgs);

			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
		}
		if ( log.isDebugEnabled() )
			log.debug("Finished validating " + name);
	}

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it
	 * can be used inside a field initializer.
	 */
	static Class loadClass( String className ) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


    /**
     * Filled in on first use by the log initializer.
     */
    static Class formUtilsClass;
}
