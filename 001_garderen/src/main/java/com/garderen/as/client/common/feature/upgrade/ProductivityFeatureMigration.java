package com.garderen.as.client.common.feature.upgrade;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.QuickAction;
import com.garderen.as.client.common.feature.SavedSearch;
import com.garderen.as.client.common.feature.Shortcut;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.rmi.dgc.VMID;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Migrates the older JSON representation of Productivity Features (Quick Actions, Saved Searches, Shortcuts)
 * to the current internal representation.
 */
public final class ProductivityFeatureMigration {
	/**
	 * the context-aware logger
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureMigration.class);
	
	/**
	 * Standard values for identification and completion
	 */
	private static final String
		ID_DELIMITER = ",",
		ID_DELIMITER_OLD = "^",
		ID_ATTRIBUTE = "id",
		NAME_ATTRIBUTE = "name",
		ALL_CONTENT_QUERY = "allContent",
		FILES_QUERY = "files";
	
	/**
	 * Instantiates a new Quick Action based on its older JSON representation.
	 *
	 * @param owner
	 *            the owner of the Quick Action
	 * @param jsonString
	 *            the JSON string representation of the Quick Action
	 * @return the quick action
	 * @throws JSONException
	 *             if any aspect of the JSON representation is erroneous
	 * @throws VgnException
	 *             on error
	 */	
	public static QuickAction migrateQuickAction(String owner, String jsonString) throws JSONException, VgnException {
		JSONQuickAction json = new JSONQuickAction(jsonString);
		// The JSON id is not read here. Every call generates a new id, so migrating the same JSON
		// twice gives two Quick Actions with different ids.
		String id = VCMGUID.generateString();
		QuickAction qa = new QuickAction(id, owner);
		qa.setName(json.getName());
		qa.setContentTypeId(new ContentTypeRef(json.getContentTypeId()));

		String x;
		// The assignment inside the condition reuses x for each optional field. Empty values leave
		// the field unset.
		if (!StringUtil.isEmpty(x = json.getSourceId()))
			qa.setSourceId(new ManagedObjectVCMRef(x));
			
		if (!StringUtil.isEmpty(x = json.getFolderId()))
			qa.setProjectId(new ObjectId(x));
		
		if (!StringUtil.isEmpty(x = json.getChannelIds())) {
			// The getter has already turned old '^' separators into ','. Each piece is trimmed, so
			// "a^ b" gives refs "a" and "b". Duplicate ids collapse in the set.
			String[] strs = x.split(ID_DELIMITER);
			Set<ManagedObjectVCMRef> refs = new HashSet<ManagedObjectVCMRef>(strs.length);
			for (String str: strs)
				refs.add(new ManagedObjectVCMRef(str.trim()));
			qa.setChannelIds(refs);
		}
		
		if (!StringUtil.isEmpty(x = json.getClassificationIds())) {
			String[] strs = x.split(ID_DELIMITER);
			Set<ManagedObjectVCMRef> refs = new HashSet<ManagedObjectVCMRef>(strs.length);
			for (String str: strs)
				refs.add(new ManagedObjectVCMRef(str.trim()));
			qa.setCategoryIds(refs);
		}
		
		return qa;
	}

	/**
	 * Instantiates a new Shortcut based on its older JSON representation.
	 *
	 * @param owner
	 *            the owner of the Shortcut
	 * @param jsonString
	 *            the JSON string representation of the Shortcut
	 * @return the shortcut
	 * @throws JSONException
	 *             if any aspect of the JSON representation is erroneous
	 * @throws ASException
	 *             on error
	 */	
	public static Shortcut migrateShortcut(String owner, String jsonString) throws JSONException, ASException {
		// The JSON id is kept. A new one is generated only when the "id" key is missing.
		JSONShortcut json = new JSONShortcut(jsonString);
		String id = json.getId();
		String dataType = json.getDataType();
		String data = json.getData();
		Shortcut.ShortcutType shType;

		// Empty dataType maps to URL. A string that matches maps to its constant, e.g. "Channel"
		// gives CHANNEL. Any other non-empty string, including "channel" in lower case, falls back
		// to CONTENTITEM.
		if (!StringUtil.isEmpty(dataType)) {
			shType = Shortcut.ShortcutType.get(dataType);
			if (shType == null)
				shType = Shortcut.ShortcutType.CONTENTITEM;
		} else {
			shType = Shortcut.ShortcutType.URL;
		}

		Shortcut sh = new Shortcut(shType, id, owner);
		sh.setName(json.getName());
		// The raw dataType is stored even when it matched no constant, so toAttributeMap writes it
		// back unchanged.
		sh.setDataType(dataType);
		// A missing "data" key arrives here as "", never null.
		sh.setData(data);
		return sh;
	}

	/**
	 * Instantiates a new Saved Search based on its older JSON representation.
	 *
	 * @param owner
	 *            the owner of the Search
	 * @param jsonString
	 *            the JSON string representation of the Saved Search
	 * @return the sharable saved search
	 * @throws JSONException
	 *             if any aspect of the JSON representation is erroneous
	 */	
	public static SavedSearch migrateSavedSearch(String owner, String jsonString) throws JSONException {
		// Note: 'yyyy-MM-dd' format for dates
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// SimpleDateFormat is not thread-safe, which is why df is created per call and never
		// shared. It is lenient by default, so an out-of-range month rolls into the next year
		// instead of failing.
		JSONSavedSearch json = new JSONSavedSearch(jsonString);
		String id = json.getSaveSearchId();
		String name = json.getSaveSearchName();
		SavedSearch ss = new SavedSearch(id, owner);
		ss.setName(name);

		String x;
		//keyword search
		if (!StringUtil.isEmpty(x = json.getKeyword()))
			ss.setKeyword(x);

		// approval status
		if (!StringUtil.isEmpty(x = json.getApprovalStatus()))
			ss.setApprovalStatus(SavedSearch.ApprovalStatus.get(x));

		// content type id
		if (!StringUtil.isEmpty(x = json.getContentTypeId()))
			ss.setContentTypeId(new ContentTypeRef(x));
			
		// date/duration
		if (!StringUtil.isEmpty(x = json.getDate())) {
			// Declared outside the try so the catch can log the exact text that failed to parse.
			String xx = null;

			try {
				SavedSearch.DateType dt = SavedSearch.DateType.get(x);
				// Only a DATERANGE term reads start and end dates. Either one may be absent, and
				// only the dates that parsed are set.
				if (dt == SavedSearch.DateType.DATERANGE) {
					Date startDate = null;
					Date endDate = null;

					// start date
					if (!StringUtil.isEmpty(xx = json.getStartDate()))
						startDate = df.parse(xx);
					
					// end date
					if (!StringUtil.isEmpty(xx = json.getEndDate()))
						endDate = df.parse(xx);

					if (startDate != null)
						ss.setStartDate(startDate);
					if (endDate != null)
						ss.setEndDate(endDate);
				}
				// Reached only if every date parsed. A parse failure drops the whole date term,
				// including its type.
				ss.setDateType(dt);
			} catch (ParseException ex) {
				// If there was a parsing error, log an error and ignore this duration term
				if (log.isErrorEnabled()) {
					log.error("Ignoring date term--error parsing, assuming 'yyyy-MM-dd' format for: " + xx + " (owner=" + owner + ", data=" + jsonString + ")", ex);
				}
			}
		}

		// The system parameters
		Collection<JSONSavedSearch.SysParam> jsonSps = json.getSysParams();
		// With no sysParams, setSysParams is never called, rather than being given an empty list.
		int len = jsonSps.size();
		if (len > 0) {
			List<SavedSearch.SysParam> sps = new ArrayList<SavedSearch.SysParam>(len);
			for (JSONSavedSearch.SysParam jsonSp: jsonSps) {
				String ptStr = jsonSp.getType();
				// A missing type defaults to STRING. An unrecognized name makes valueOf throw
				// IllegalArgumentException, which is not caught and aborts the migration.
				SavedSearch.SysParam.ParamType pt = (!StringUtil.isEmpty(ptStr)) ? SavedSearch.SysParam.ParamType.valueOf(jsonSp.getType()) : SavedSearch.SysParam.ParamType.STRING;

				switch (pt) {
				case STRING:
					{
						SavedSearch.StringParam param = new SavedSearch.StringParam();
						param.setAttribute(jsonSp.getKey());
						String op = jsonSp.getOp();
						// A missing op defaults to TERM. An unknown op throws from valueOf, the
						// same as an unknown type does.
						param.setOp((!StringUtil.isEmpty(op))
								? SavedSearch.ValueParam.Op.valueOf(op)
								: SavedSearch.ValueParam.Op.TERM);
						param.setValue(jsonSp.getValue());
						sps.add(param);
					}
					break;
				case DATE:
					{
						// Both dates are required. An empty or unparseable date throws
						// ParseException, which skips only this sysParam and leaves the others in
						// place.
						String xx = null;
						try {
							SavedSearch.DateParam param = new SavedSearch.DateParam();
							param.setAttribute(jsonSp.getKey());
							xx = jsonSp.getStartDate();
							param.setStartDate(df.parse(xx));
							xx = jsonSp.getEndDate();
							param.setEndDate(df.parse(xx));
							sps.add(param);
						} catch (ParseException ex) {
							// If there was a parsing error, log an error and ignore this sysParam
							if (log.isErrorEnabled()) {
								log.error("Ignoring date sysParam--error parsing, assuming 'yyyy-MM-dd' format for: " + xx + " (owner=" + owner + ", data=" + jsonString + ")", ex);
							}
						}
					}
					break;
				case INT:
					{
						SavedSearch.IntParam param = new SavedSearch.IntParam();
						param.setAttribute(jsonSp.getKey());
						String op = jsonSp.getOp();
						param.setOp((!StringUtil.isEmpty(op))
								? SavedSearch.ValueParam.Op.valueOf(op)
								: SavedSearch.ValueParam.Op.TERM);
						// An empty or non-numeric value throws NumberFormatException, which is not
						// caught and aborts the migration.
						param.setValue(Integer.parseInt(jsonSp.getValue()));
						sps.add(param);
					}
					break;
				case DECIMAL:
					{
						SavedSearch.DecimalParam param = new SavedSearch.DecimalParam();
						param.setAttribute(jsonSp.getKey());
						String op = jsonSp.getOp();
						param.setOp((!StringUtil.isEmpty(op))
								? SavedSearch.ValueParam.Op.valueOf(op)
								: SavedSearch.ValueParam.Op.TERM);
						// Same rule as INT: a value that is not a number aborts the migration.
						param.setValue(Double.parseDouble(jsonSp.getValue()));
						sps.add(param);
					}
					break;
				case PICKER:
					{
						SavedSearch.PickerParam param = new SavedSearch.PickerParam();
						param.setAttribute(jsonSp.getKey());
						// PICKER takes no op. The value is used as an object id, and recursive
						// defaults to false.
						param.setId(new ManagedObjectVCMRef(jsonSp.getValue()));
						param.setRecursive(jsonSp.isRecursive());
						sps.add(param);
					}
					break;
				case BLOB:
					{
						SavedSearch.BlobParam param = new SavedSearch.BlobParam();
						param.setAttribute(jsonSp.getKey());
						String op = jsonSp.getOp();
						param.setOp((!StringUtil.isEmpty(op))
								? SavedSearch.ValueParam.Op.valueOf(op)
								: SavedSearch.ValueParam.Op.TERM);
						param.setValue(jsonSp.getValue());
						sps.add(param);
					}
					break;
				case CLOB:
					{
						SavedSearch.ClobParam param = new SavedSearch.ClobParam();
						param.setAttribute(jsonSp.getKey());
						String op = jsonSp.getOp();
						param.setOp((!StringUtil.isEmpty(op))
								? SavedSearch.ValueParam.Op.valueOf(op)
								: SavedSearch.ValueParam.Op.TERM);
						param.setValue(jsonSp.getValue());
						sps.add(param);
					}
					break;
				}
			}
			ss.setSysParams(sps);
		}

		return ss;
	}

	/**
	 * Base JSON class for Productivity Features.
	 */
	private static abstract class JSONProductivityFeature extends JSONObject {
		
		/**
		 * Instantiates a new JSON Productivity Feature based on the specified JSON object.
		 *
		 * @param jsonObject
		 *            the object on which to base this JSON Productivity Feature
		 * @param names
		 *            the names
		 * @throws JSONException
		 *             on error parsing the JSON string
		 */
		public JSONProductivityFeature(JSONObject jsonObject, String[] names) throws JSONException {
			// The org.json constructor copies only the listed names present in jsonObject. Other
			// keys are dropped.
			super(jsonObject, names);
		}

		/**
		 * Instantiates a new JSON Productivity Feature based on the specified JSON string.
		 *
		 * @param jsonString
		 *            the JSON string
		 * @throws JSONException
		 *             on error parsing the JSON string
		 */
		protected JSONProductivityFeature(String jsonString) throws JSONException {
			super(jsonString);
		}
		
		/**
		 * Gets the string or return the empty string value for the specified key.
		 *
		 * @param key
		 *            to the value to be returned
		 * @return the string or the empty string
		 */
		protected String getStringOrEmpty(String key) {
			// A missing key, or any JSONException from getString, yields "". Callers can test with
			// isEmpty instead of catching.
			if (!has(key))
				return "";
			try {
				return getString(key);
			} catch (JSONException ex) {
				return "";
			}
		}
	}

	/**
	 * JSON class for Quick Actions.
	 */
	private static class JSONQuickAction extends JSONProductivityFeature {
		private static final String
			FOLDER_ID_ATTRIBUTE = "folderId",
			PROJECT_ID_ATTRIBUTE = "projectId",
			SOURCE_ID_ATTRIBUTE = "sourceId",
			CONTENTTYPE_ID_ATTRIBUTE = "contentTypeId",
			CHANNEL_IDS_ATTRIBUTE = "channelIds",
			CATEGORY_IDS_ATTRIBUTE = "categoryIds",
			CLASSIFICATION_IDS_ATTRIBUTE = "classificationIds";
		
		/**
		 * Instantiates a new JSON Quick Action based on the specified JSON string.
		 *
		 * @param jsonString
		 *            the JSON string
		 * @throws JSONException
		 *             on error parsing the JSON string
		 */
		public JSONQuickAction(String jsonString) throws JSONException {
			super(jsonString);
		}
		
		/**
		 * Gets the Quick Action's id.
		 *
		 * @return the id
		 */
		public String getId() {
			try {
				// A missing id yields a generated GUID, or a VMID string if GUID generation fails.
				// Either way an id is always returned.
				return getString(ID_ATTRIBUTE);
			} catch (JSONException ex) {
				try {
					return GUID.generate().toString();
				} catch (VgnException e) {
					// Fall back to a VMID if no GUID could be generated
					return new VMID().toString();
				}
			}
		}
		
		/**
		 * Gets the Quick Action's name.
		 *
		 * @return the name
		 */
		public String getName() {
			return getStringOrEmpty(NAME_ATTRIBUTE);
		}

		/**
		 * Gets the Quick Action's Project(lookup) id.
		 *
		 * @return the Project(lookup) id
		 */
		public String getFolderId() {
			try {
				// The "folderId" key wins over "projectId" whenever it is present, even if its
				// value is empty.
				if (has(FOLDER_ID_ATTRIBUTE))
					return getString(FOLDER_ID_ATTRIBUTE);
				if (!has(PROJECT_ID_ATTRIBUTE))
					return "";
				return getString(PROJECT_ID_ATTRIBUTE);
			} catch (JSONException ex) {
				return "";
			}
		}
		
		/**
		 * Gets the Quick Action's source id.
		 *
		 * @return the source id
		 */
		public String getSourceId() {
			return getStringOrEmpty(SOURCE_ID_ATTRIBUTE);
		}

		/**
		 * Gets the Quick Action's Category classification ids (delimited by ',').
		 *
		 * @return the Category classification ids (delimited by ',')
		 */
		public String getClassificationIds() {
			try {
				// "categoryIds" is returned verbatim, with no '^' replacement. Only the older
				// "classificationIds" value has '^' turned into ',', e.g. "a^b" becomes "a,b".
				if (has(CATEGORY_IDS_ATTRIBUTE))
					return getString(CATEGORY_IDS_ATTRIBUTE);

				if (!has(CLASSIFICATION_IDS_ATTRIBUTE))
					return "";

				String classificationIds = getString(CLASSIFICATION_IDS_ATTRIBUTE);
				return (StringUtil.isEmpty(classificationIds)) ? "" : classificationIds.replace(ID_DELIMITER_OLD, ID_DELIMITER);
			} catch (JSONException ex) {
				return "";
			}
		}
		
		/**
		 * Gets the Quick Action's Channel ids (delimited by ',').
		 *
		 * @return the Channel ids (delimited by ',')
		 */
		public String getChannelIds() {
			try {
				// A missing key throws inside getString and so yields "".
				String channelIds = getString(CHANNEL_IDS_ATTRIBUTE);
				return (StringUtil.isEmpty(channelIds)) ? "" : channelIds.replace(ID_DELIMITER_OLD, ID_DELIMITER);
			} catch (JSONException ex) {
				return "";
			}
		}
		
		/**
		 * Gets the Quick Action's Content Type id.
		 *
		 * @return the Content Type id
		 */
		public String getContentTypeId() {
			String id = "";
			try {
				id = getString(CONTENTTYPE_ID_ATTRIBUTE);
				// If it's likely an ID (String length is 40 and ends with underscores), return it verbatim
				if (id == null || (id.length() != 40 || !id.endsWith("____"))) {
					String name = id;
					ObjectType ctd = ObjectType.findByName(name);
					if (ctd != null) {
						id = ctd.getId().getId();
					
						if (log.isDebugEnabled())
							log.debug("Content Type ID '" + id + "' found for XML name: " + name);
					}
				}
			} catch (JSONException ex) {
				// The logged id is whatever value id held when the exception was thrown, which may
				// still be "".
				if (log.isErrorEnabled())
					log.error("Could not find Content Type for ID: " + id, ex);
			} catch (ASException ex) {
				if (log.isErrorEnabled())
					log.error("Could not find Content Type for ID: " + id, ex);
			}
			return id;
		}
	}

	/**
	 * JSON class for Shortcuts.
	 */
	private static class JSONShortcut extends JSONProductivityFeature {
		private static final String
			DATA_ATTRIBUTE = "data",
			DATATYPE_ATTRIBUTE = "dataType";

		/**
		 * Instantiates a new JSON Shortcut based on the specified JSON string.
		 *
		 * @param jsonString
		 *            the JSON string
		 * @throws JSONException
		 *             on error parsing the JSON string
		 */
		public JSONShortcut(String jsonString) throws JSONException {
			super(jsonString);
		}

		/**
		 * Gets the Shortcut's id.
		 *
		 * @return the id
		 */
		public String getId() {
			try {
				return getString(ID_ATTRIBUTE);
			} catch (JSONException ex) {
				try {
					return GUID.generate().toString();
				} catch (VgnException e) {
					// Fall back to a VMID if no GUID could be generated
					return new VMID().toString();
				}
			}
		}

		/**
		 * Gets the Shortcut's name.
		 *
		 * @return the name
		 */
		public String getName() {
			return getStringOrEmpty(NAME_ATTRIBUTE);
		}

		/**
		 * Gets the Shortcut's data type.
		 *
		 * @return the data type
		 */
		public String getDataType() {
			return getStringOrEmpty(DATATYPE_ATTRIBUTE);
		}

		/**
		 * Gets the Shortcut's data (link).
		 *
		 * @return the data
		 */
		public String getData() {
			return getStringOrEmpty(DATA_ATTRIBUTE);
		}
	}

	/**
	 * JSON class for Saved Searches.
	 */
	private static class JSONSavedSearch extends JSONProductivityFeature {
		private static final String
			// param String names
			SAVESEARCHID_PARAM = "saveSearchId",
			SAVESEARCHNAME_PARAM = "saveSearchName",
			KEYWORD_PARAM = "keyword",
			APPROVALSTATUS_PARAM = "approvalStatus",
			DATE_PARAM = "date",
			STARTDATE_PARAM = "startDate",
			ENDDATE_PARAM = "endDate",
			CONTENT_TYPE_PARAM = "contentType",
			SYSPARAMS_PARAM = "sysParams";

		/**
		 * JSON Saved Search System Parameter.
		 */
		private static class SysParam extends JSONProductivityFeature {
			private static final String
				// param String names
				TYPE_PARAM = "type",
				KEY_PARAM = "key",
				OP_PARAM = "op",
				VALUE_PARAM = "value",
				RECURSIVE_PARAM = "recursive";
			/**
			 * The list of keys copied into each SysParam. DATE_PARAM, STARTDATE_PARAM and
			 * ENDDATE_PARAM come from the enclosing class, so adding a field means adding its name
			 * here as well.
			 */
			private static final String[]
				// All parameters for a SysParam
				PARAMS = { TYPE_PARAM, KEY_PARAM, OP_PARAM, VALUE_PARAM, DATE_PARAM, STARTDATE_PARAM, ENDDATE_PARAM, RECURSIVE_PARAM };
			
			/**
			 * Instantiates a new JSON Saved Search System Parameter based on the specified JSON object.
			 *
			 * @param json
			 *            the JSON object on which to base this System Parameter
			 * @param names
			 *            the parameter names to retrieve
			 * @throws JSONException
			 *             on error parsing the JSON string
			 */
			public SysParam(JSONObject json, String[] names) throws JSONException {
				super(json, names);
			}
			
			/**
			 * Gets the Saved Search System Parameter's type -> DATE, INT, DECIMAL, PICKER, STRING, BLOB, or CLOB.
			 *
			 * @return the type of this parameter
			 */
			public String getType() {
				return getStringOrEmpty(TYPE_PARAM);
			}

			/**
			 * Gets the Saved Search System Parameter's key (attribute).
			 *
			 * @return the key of this parameter
			 */
			public String getKey() {
				return getStringOrEmpty(KEY_PARAM);
			}

			/**
			 * Gets the Saved Search System Parameter's Op(eration).
			 *
			 * @return the Op(eration) of this parameter
			 */
			public String getOp() {
				return getStringOrEmpty(OP_PARAM);
			}

			/**
			 * Gets the Saved Search System Parameter's value.
			 *
			 * @return the value of this parameter
			 */
			public String getValue() {
				return getStringOrEmpty(VALUE_PARAM);
			}
			
			/**
			 * Gets the Saved Search System Parameter's date(type).
			 *
			 * @return the date(type) of this parameter
			 */
			public String getDate() {
				return getStringOrEmpty(DATE_PARAM);
			}

			/**
			 * Gets the Saved Search System Parameter's start date.
			 *
			 * @return the start date of this parameter
			 */
			public String getStartDate() {
				return getStringOrEmpty(STARTDATE_PARAM);
			}
			
			/**
			 * Gets the Saved Search System Parameter's end date.
			 *
			 * @return the end date of this parameter
			 */
			public String getEndDate() {
				return getStringOrEmpty(ENDDATE_PARAM);
			}
			
			/**
			 * Checks if is this sysparam is recursive.
			 *
			 * @return true if is recursive
			 */
			public boolean isRecursive() {
				// A missing or non-boolean "recursive" value yields false.
				if (!has(RECURSIVE_PARAM))
					return false;
				try {
					return getBoolean(RECURSIVE_PARAM);
				} catch (JSONException ignore) {
					return false;
				}
			}
		}

		/**
		 * Instantiates a new JSON based on the specified JSON string.
		 *
		 * @param jsonString
		 *            the JSON string
		 * @throws JSONException
		 *             on error parsing the JSON string
		 */
		public JSONSavedSearch(String jsonString) throws JSONException {
			super(jsonString);
		}

		/**
		 * Gets the Saved Search's id.
		 *
		 * @return the id
		 */
		public String getSaveSearchId() {
			try {
				// A missing saveSearchId yields a generated one, so the resulting SavedSearch
				// always has an id.
				return getString(SAVESEARCHID_PARAM);
			} catch (JSONException ex) {
				try {
					return GUID.generate().toString();
				} catch (VgnException e) {
					// Fall back to a VMID if no GUID could be generated
					return new VMID().toString();
				}
			}
		}

		/**
		 * Gets the Saved Search's name.
		 *
		 * @return the name
		 */
		public String getSaveSearchName() {
			return getStringOrEmpty(SAVESEARCHNAME_PARAM);
		}

		/**
		 * Gets the Saved Search's keyword.
		 *
		 * @return the keyword
		 */
		public String getKeyword() {
			return getStringOrEmpty(KEYWORD_PARAM);
		}

		/**
		 * Gets the Saved Search's approval status.
		 *
		 * @return the approval status
		 */
		public String getApprovalStatus() {
			return getStringOrEmpty(APPROVALSTATUS_PARAM);
		}

		/**
		 * Gets the Saved Search's content type id.
		 *
		 * @return the content type id
		 */
		public String getContentTypeId() {
			String ctXmlName = getStringOrEmpty(CONTENT_TYPE_PARAM);
			// "allContent" yields "", so migrateSavedSearch leaves the content type unset.
			if (ALL_CONTENT_QUERY.equals(ctXmlName)) {		// all types
				return "";
			} else if (FILES_QUERY.equals(ctXmlName)) {	// static files
				// "files" maps to this fixed id without a lookup.
				return "STATICFILE00000000000000000000000000TYPE";
			} else {
				try {
					ObjectType ot = ObjectType.findByName(ctXmlName);
					// An unknown name yields "", which leaves the content type unset, the same as
					// "allContent".
					return (ot == null) ? "" : ot.getId().getId();
				} catch (ASException ex) {
					// If there was a problem finding the Content Type, return empty String but log the error
					if (log.isErrorEnabled())
						log.error("Error finding Content Type: " + ctXmlName, ex);
					return "";
				}
			}
		}
		
		/**
		 * Gets the Saved Search's date(type).
		 *
		 * @return the date(type)
		 */
		public String getDate() {
			return getStringOrEmpty(DATE_PARAM);
		}

		/**
		 * Gets the Saved Search's start date.
		 *
		 * @return the start date
		 */
		public String getStartDate() {
			return getStringOrEmpty(STARTDATE_PARAM);
		}
		
		/**
		 * Gets the Saved Search's end date.
		 *
		 * @return the end date
		 */
		public String getEndDate() {
			return getStringOrEmpty(ENDDATE_PARAM);
		}
		
		/**
		 * Gets the Saved Search's sys params.
		 *
		 * @return the sys params
		 */
		public Collection<SysParam> getSysParams() {
			// A missing "sysParams" key yields an empty list, so callers never get null.
			if (!has(SYSPARAMS_PARAM))
				return Collections.emptyList();
			try {
				// If any element is not an object, or the value is not an array, the JSONException
				// returns an empty list and drops every sysParam, not just the bad one.
				JSONArray array = this.getJSONArray(SYSPARAMS_PARAM);
				int len = array.length();
				List<SysParam> sps = new ArrayList<SysParam>(len);	// set initial list size
				for (int i=0; i<len; ++i)
					sps.add(new SysParam(array.getJSONObject(i), SysParam.PARAMS));
				return sps;
			} catch (JSONException ex) {
				return Collections.emptyList();
			}
		}
	}
}
