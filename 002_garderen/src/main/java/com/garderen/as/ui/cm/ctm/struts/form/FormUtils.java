/*
 * Loads a content type's definition into a property page, and validates the attribute XML names
 * submitted with a form. Setup resolves an ObjectType, either from a 40-character management id or
 * given directly, and stores it on the page under "vgnASContentType". It then checks the type with
 * validate() and reads the database columns of each table its user attributes map to into a
 * ColumnMetadata kept on the page. Next it marks the columns those attributes use, and finally
 * copies type details into the page's general and workflow sheets. Validation reads that stored
 * type back and checks each submitted XML name both as a token and for uniqueness; all problems go
 * into the caller's ActionErrors instead of being thrown.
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
import com.garderen.as.client.javabean.ObjectType;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class FormUtils
{
	private static ContextLogger log = LoggingManager.getContextLogger(FormUtils.class.getName());

	/**
	 * Resolves the type from its management id and delegates to the ObjectType overload. Only ids
	 * of exactly 40 characters are looked up; null or any other length, for example a 39-character
	 * id, adds the generic console error instead. Lookup failures become action errors. Both
	 * overloads are static synchronized on the class, so setups run one at a time, and this call
	 * re-enters the same lock when delegating.
	 */
	protected static synchronized void setupBackingData(String vcmId, ActionMapping mapping, PropertyPage page,
			HttpServletRequest request, ActionErrors errors)
	{
		if (vcmId != null && vcmId.length() == 40)
		{
			try
			{
				ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
				ObjectType ot = (ObjectType) ObjectType.findByContentManagementId(vcmRef, null);
				setupBackingData(ot, mapping, page, request, errors);
			}
			catch (ApplicationException ae)
			{
				errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
			}
			catch (ValidationException ve)
			{
				errors.add(ValidationException.class.getName(), new VgnActionError(ve));
			}
			// Returning here means the generic error below is added only for a missing or wrongly
			// sized id.
			return;
		}
		MsgObject msg = ConsoleMsg.getMsgObject("3");
		errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
	}

	/**
	 * Fills the page from the given type. A null type adds the generic error. A type whose
	 * validate() reports messages adds one error per message and stops before any database access.
	 * The data source's DB helper is obtained here and closed in the finally block, so early
	 * returns inside the try still close it.
	 */
	protected static synchronized void setupBackingData(ObjectType ot, ActionMapping mapping, PropertyPage page,
			HttpServletRequest request, ActionErrors errors)
	{
		if (ot == null)
		{
			MsgObject msg = ConsoleMsg.getMsgObject("3");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
			return;
		}
		// Stored first so that later steps, such as validateIsUnique and TemplateSheet, can read
		// the type back from the page.
		PropertyUtils.setAttribute(page, "vgnASContentType", ot);

		ObjectTypeData otd = ot.getData();
		page.setObjectName(otd.getName());
		MsgObject[] validationErrors = ot.validate();
		if (validationErrors.length > 0)
		{
			for (int index = 0; index < validationErrors.length; index++)
			{
				errors.add(ValidationException.class.getName(), new VgnActionError(validationErrors[index]));
			}
			return;
		}

		String jndiName = otd.getDataSourceLabel();
		DBHelper dbHelper = null;
		try
		{
			dbHelper = DBHelper.getDBHelper(jndiName);
			if (dbHelper != null)
			{
				// The data source label is recorded on the page only when a helper was obtained
				// for it.
				PropertyUtils.setAttribute(page, "JndiResource", new SerString(jndiName));
			}

			// Reuses column metadata already on the page, so columns read by an earlier setup of
			// the same page are kept and added to.
			ColumnMetadata columnMetadata = (ColumnMetadata) PropertyUtils.getAttribute(page,
					"columnMetadata");
			if (columnMetadata == null)
			{
				columnMetadata = new ColumnMetadata();
				PropertyUtils.setAttribute(page, "columnMetadata", columnMetadata);
			}

			// Only user-defined attributes are considered.
			AttributeType[] attrType =
			{ AttributeType.USER };
			AttributeDefinitionData[] addArray = otd.getAllAttributeDefinitions(attrType);
			String tableName = "";
			for (int i = 0; i < addArray.length; i++)
			{
				AttributeDefinitionData add = addArray[i];
				// Columns are read only when an attribute's table differs from the previous
				// attribute's table, so a run of attributes on one table loads it once. For
				// example, with tables A, A, B only the first and third attributes trigger
				// loading.
				if (tableName.equals(add.getTable()) == false)
				{
					setDBColumnAttributes(errors, otd, addArray[i], columnMetadata, dbHelper);
					tableName = add.getTable();
					// Any entry in errors stops setup, including errors the caller added before
					// this call, and the sheets are then left unpopulated.
					if (errors.size() > 0)
					{
						return;
					}
					// Runs only for the attribute that triggered loading its table.
					addUserDBColumnAttributes(errors, addArray[i], columnMetadata);
				}
			}

			populateSheets(page, otd);
		}
		catch (ConfigException ce)
		{
			errors.add(ApplicationException.class.getName(), new VgnActionError(ce));
			return;
		}
		finally
		{
			if (dbHelper != null)
			{
				dbHelper.closeDBConnection();
			}
		}
	}

	/**
	 * Copies content-type details into whichever General and Workflow sheets the page holds; if
	 * the data is not a ContentTypeData, nothing is changed. Most fields are copied only when
	 * non-null, so existing sheet values stay. The four icon and thumbnail paths are copied even
	 * when null.
	 */
	private static void populateSheets(PropertyPage page, ObjectTypeData otd)
	{
		PropertySheet[] sheets = page.getSheets();
		if (otd instanceof ContentTypeData)
		{
			ContentTypeData ctd = (ContentTypeData) otd;
			for (int i = 0; i < sheets.length; i++)
			{
				if (sheets[i] instanceof GeneralSheet)
				{
					GeneralSheet generalSheet = (GeneralSheet) sheets[i];
					if (ctd.getName() != null)
					{
						generalSheet.setType(ctd.getName());
						page.setObjectName(ctd.getName());
					}
					if (ctd.getDisplayName() != null)
					{
						generalSheet.setDisplayName(ctd.getDisplayName());
					}
					if (ctd.getDescription() != null)
					{
						generalSheet.setDescription(ctd.getDescription());
					}
					generalSheet.setSmallIconPath(ctd.getSmallIconPath());
					generalSheet.setIconPath(ctd.getIconPath());
					generalSheet.setLargeIconPath(ctd.getLargeIconPath());
					generalSheet.setDefaultThumbnailPath(ctd.getDefaultThumbnailPath());

					if (ctd.getDefaultLogicalPath() != null)
					{
						generalSheet.setPath(ctd.getDefaultLogicalPath());
					}

					if (ctd.getJavaClassName() != null)
					{
						generalSheet.setJavaClass(ctd.getJavaClassName());
					}

					if (ctd.getEligibilitiesClassName() != null)
					{
						generalSheet.setEligibilitiesClass(ctd.getEligibilitiesClassName());
					}

					if (ctd.getUserApplURL() != null)
					{
						generalSheet.setCustomURL(ctd.getUserApplURL());
					}
					if (ctd.getFileXSDRef() != null)
					{
						generalSheet.setXsdId(ctd.getFileXSDRef().getId().toString());
					}

					// A type with no editor style gets "v8" as the sheet's value.
					if (ctd.getEditorStyle() != null)
					{
						generalSheet.setEditorStyle(ctd.getEditorStyle());
					}
					else
					{
						generalSheet.setEditorStyle("v8");
					}

					if (ctd.getBeanClassName() != null)
					{
						generalSheet.setBeanClassName(ctd.getBeanClassName());
					}
				}
				else if (sheets[i] instanceof WorkflowSheet)
				{
					WorkflowSheet workflowSheet = (WorkflowSheet) sheets[i];
					if (ctd.getWorkflowCreate() != null)
					{
						workflowSheet.setWfCreateId(ctd.getWorkflowCreate().getId());
					}
					if (ctd.getWorkflowEdit() != null)
					{
						workflowSheet.setWfUpdateId(ctd.getWorkflowEdit().getId());
					}
				}
			}
		}
	}
	
	/**
	 * Reads every column of the attribute's table, in the schema of the relation the attribute
	 * belongs to, and adds them to the shared column metadata. A missing relation adds an error
	 * and reads nothing. A failed column read adds the exception as an error.
	 */
	private static void setDBColumnAttributes(ActionErrors errors, ObjectTypeData otd, AttributeDefinitionData add,
			ColumnMetadata columnMetadata, DBHelper dbHelper)
	{
		String relationName = otd.getRelationName(add);
		RelationData rd = otd.getRelation(relationName);
		if (rd == null)
		{
			MsgObject mo = CtmFormMsg.getMsgObject("19");
			errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
			return;
		}
		String schemaName = rd.getSchema();
		String tableName = add.getTable();
		add.getColumn();

		// The schema and table objects are built only to name the table for the column query.
		DBSchema dbSchema = new DBSchema();
		dbSchema.setName(schemaName);

		DBTable dbTable = new DBTable();
		dbTable.setDBSchema(dbSchema);
		dbTable.setName(tableName);

		ArrayList columnList = null;
		try
		{
			columnList = dbHelper.getDBColumn(dbTable);
			Iterator i = columnList.iterator();
			while (i.hasNext())
			{
				DBColumn dbColumn = (DBColumn) i.next();
				columnMetadata.addDBColumn(dbColumn);
			}
		}
		catch (ApplicationException e)
		{
			addError(errors, e);
		}
	}

	/**
	 * Applies the attribute's workflow-required flag to its matching column and selects that
	 * column. Nothing happens if the attribute is null or if no loaded column matches its column
	 * source. The user primary-key flag is set only for key attributes whose column is not already
	 * a database primary key.
	 */
	private static void addUserDBColumnAttributes(ActionErrors errors, AttributeDefinitionData add,
			ColumnMetadata columnMetadata)
	{
		if (add == null)
		{
			return;
		}

		DBColumn dbColumn = columnMetadata.getDBColumn(add.getColumnSource());

		if (dbColumn != null)
		{
			dbColumn.setUserRequired(add.getWorkFlowRequired());
			if (add.getKey() && !dbColumn.isPrimaryKey())
			{
				dbColumn.setUserPrimaryKey(true);
			}

			//Check the attribute
			dbColumn.setSelected(true);
		}
	}

	private static void addError(ActionErrors errors, ApplicationException e)
	{
		errors.add(ApplicationException.class.getName(), new VgnActionError(e));
	}

	/**
	 * Runs only the attribute-name check.
	 */
	public static void validateContentType(HttpServletRequest request, PropertyPage page, ActionErrors errors)
	{
		validateContentTypeAttributeNames(request, page, errors);
	}

	/**
	 * Checks every request parameter whose name starts with "_vgnId_" and ends with "_xmlName",
	 * using only its first value. One nameLookup map is shared across all of them, so a repeated
	 * name passes the first time and fails afterwards. For example, two fields both set to "title"
	 * produce one uniqueness error.
	 */
	public static void validateContentTypeAttributeNames(HttpServletRequest request, PropertyPage page,
			ActionErrors errors)
	{
		String propertyName = "";
		Enumeration propertyNames = request.getParameterNames();
		HashMap nameLookup = new HashMap();
		while (propertyNames.hasMoreElements())
		{

			propertyName = (String) propertyNames.nextElement();
			String[] values = request.getParameterValues(propertyName);

			if (propertyName.startsWith("_vgnId_") && propertyName.endsWith("_xmlName"))
			{
				String name = values[0];
				validateAsXmlToken(name, errors);
				validateIsUnique(name, nameLookup, page, errors);
			}
		}
	}

	/**
	 * Adds error "75" for each kind of clash found, so one name can collect up to three errors. A
	 * name clashes if it matches a relation name (only the first match counts, through the break),
	 * the type name, or a name already in nameLookup. A name not yet in nameLookup is added to it
	 * with a null value, since only the keys are used. Requires the type to have been stored on
	 * the page under "vgnASContentType".
	 */
	protected static void validateIsUnique(String name, HashMap nameLookup, PropertyPage page, ActionErrors errors)
	{
		if (log.isDebugEnabled())
		{
			log.debug("Validating that " + name + " is unique across the content type.");
		}

		ObjectType ct = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");

		if (log.isDebugEnabled())
		{
			log.debug("Checking the content type's relation names.");
		}
		ObjectTypeData objectType = ct.getData();
		if (objectType != null)
		{
			Collection relations = objectType.getRelationCollection();
			if (relations != null)
			{
				Iterator rels = relations.iterator();
				RelationData rel = null;
				while (rels.hasNext())
				{
					rel = (RelationData) rels.next();
					if (rel.getName().equals(name))
					{
						if (log.isDebugEnabled())
						{
							log.debug(name + " failed validation because it was already used as a relation name.");
						}
						Object[] msgArgs =
						{ name };
						MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
						errors.add(ValidationException.class.getName(), new VgnActionError(mo));
						break;
					}
				}
			}
		}

		//Check type name
		String typeName = objectType.getName();
		if (log.isDebugEnabled())
		{
			log.debug("Checking the content type's name, " + typeName);
		}

		if (typeName != null && typeName.equals(name))
		{
			if (log.isDebugEnabled())
			{
				log.debug(name + " failed validation because it was already used as the type name.");
			}
			Object[] msgArgs =
			{ name };
			MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
		}

		if (log.isDebugEnabled())
		{
			log.debug("Checking the other attribute XML names.");
		}
		if (nameLookup.containsKey(name))
		{
			if (log.isDebugEnabled())
			{
				log.debug(name + " failed validation because it was already used as an attribute XML name.");
			}
			Object[] msgArgs =
			{ name };
			MsgObject mo = CtmMsg.getMsgObject("75", msgArgs);
			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug(name + " added to lookup table.");
			}
			nameLookup.put(name, null);
		}

		if (log.isDebugEnabled())
		{
			log.debug("Finished validating " + name);
		}
	}

	/**
	 * Accepts names that StringUtil treats as valid XML tokens, with underscore and hyphen also
	 * allowed. On failure one error is added: message "74" for names beginning with "xml" in any
	 * letter case, such as "XML" or "Xml", and "73" otherwise.
	 */
	protected static void validateAsXmlToken(String name, ActionErrors errors)
	{
		if (log.isDebugEnabled())
		{
			log.debug("Validating " + name + " as an XML token.");
		}
		if (!StringUtil.isValidXmlToken(name, "_-"))
		{
			if (log.isDebugEnabled())
			{
				log.debug(name + " failed validation as an XML token.");
			}

			MsgObject mo = null;
			Object[] msgArgs =
			{ name };
			if (name.toLowerCase().startsWith("xml"))
			{
				mo = CtmMsg.getMsgObject("74", msgArgs);
			}
			else
			{
				mo = CtmMsg.getMsgObject("73", msgArgs);
			}
			errors.add(ValidationException.class.getName(), new VgnActionError(mo));
		}
		if (log.isDebugEnabled())
		{
			log.debug("Finished validating " + name);
		}
	}

}
