/*
 * Translates lower-case request parameter names into attribute names through one static map filled
 * once when the class loads. Plain names mostly map to their upper-case form. Names under the
 * "relation.format." and "relation.attributes." prefixes map to FORMAT- and ATTRIBUTES- names, and
 * "relation.format" and "relation.attributes" themselves map to relation names. The getters read
 * single entries from that map, except getMediaTypeParamName, which returns a key;
 * getAttributeParamMapper hands out the map itself, so every caller shares the same instance.
 */
package com.garderen.wmm;

import java.util.HashMap;
import java.util.Map;

public class WMMContentModelParamMapper {
	/**
	 * Keys are case-sensitive: a lookup of "Title" returns null because only "title" is stored.
	 */
	private static final Map<String, String> attributeParamMap = new HashMap<String, String>();
	/**
	 * The nested prefixes are built from this one, so "relation.format." plus "width" gives
	 * "relation.format.width", which the map sends to "FORMAT-WIDTH".
	 */
	private static final String RELATION_NAME_PARAM_PREFIX = "relation.";
	private static final String RELATION_NAME_FORMAT_PARAM_PREFIX = 
			RELATION_NAME_PARAM_PREFIX + "format.";
	private static final String RELATION_NAME_ATTRIBUTES_PARAM_PREFIX =
			RELATION_NAME_PARAM_PREFIX + "attributes.";
	/**
	 * Of these constants, sourcepath, systemstatus, vcmdata, implementationtype and title are keys
	 * in the map; projectPath, publishDate, unpublishDate, filename and selectedAutomation are
	 * not, so looking them up in the map returns null.
	 */
	public static final String PROJECT_PATH_ATTRIBUTE = "projectPath";
	public static final String SOURCE_PATH_ATTRIBUTE = "sourcepath";
	public static final String PUBLISH_DATE_ATTRIBUTE = "publishDate";
	public static final String UNPUBLISH_DATE_ATTRIBUTE = "unpublishDate";
	public static final String SYSTEMSTATUS_ATTRIBUTE = "systemstatus";
	public static final String VCMDATA_ATTRIBUTE = "vcmdata";
	public static final String IMPLEMENTATIONTYPE_ATTRIBUTE = "implementationtype";
	public static final String TITLE_ATTRIBUTE = "title";
	public static final String FILE_NAME_ATTRIBUTE = "filename";
	public static final String SELECTED_AUTOMATION_ID = "selectedAutomation";

	static {
		// Runs once when the class loads, before any getter can run; every key put here is
		// distinct, so no entry overwrites another.
		attributeParamMap.put("title", "TITLE");
		attributeParamMap.put("description", "DESCRIPTION");
		attributeParamMap.put("mediatype", "MEDIATYPE");
		attributeParamMap.put("mediaclasstype", "MEDIACLASSTYPE");
		attributeParamMap.put("thumbnailpath", "THUMBNAILPATH");
		attributeParamMap.put("mimetype", "MIMETYPE");	
		attributeParamMap.put("sourcepath", "SOURCEPATH");
		attributeParamMap.put("sourceurl", "SOURCEURL");
		attributeParamMap.put("cdnurl", "CDNURL");
		attributeParamMap.put("rating", "RATING");
		attributeParamMap.put("copyright", "COPYRIGHT");
		attributeParamMap.put("ownersource", "OWNERSOURCE");
		attributeParamMap.put("externalid", "EXTERNALID");
		attributeParamMap.put("filesize", "FILESIZE");
		attributeParamMap.put("width", "WIDTH");
		attributeParamMap.put("height", "HEIGHT");
		attributeParamMap.put("bitdepth", "BITDEPTH");
		attributeParamMap.put("filemetadata", "FILEMETADATA");
		attributeParamMap.put("caption", "CAPTION");
		attributeParamMap.put("alttext", "ALTTEXT");
		attributeParamMap.put("duration", "DURATION");
		attributeParamMap.put("bitrate", "BITRATE");
		attributeParamMap.put("encoding", "ENCODING");
		attributeParamMap.put("config", "CONFIG");
		attributeParamMap.put("publisher", "PUBLISHER");
		attributeParamMap.put("createdby", "CREATEDBY");
		attributeParamMap.put("createdon", "CREATEDON");
		attributeParamMap.put("modifiedby", "MODIFIEDBY");
		attributeParamMap.put("modifiedon", "MODIFIEDON");
		attributeParamMap.put("statusid", "STATUSID");
		// The only plain entry whose value is not just the key in upper case.
		attributeParamMap.put("locale", "OT_WEM_VA_LOCALE");
		attributeParamMap.put("remoteid", "REMOTEID");
		attributeParamMap.put("systemstatus", "SYSTEMSTATUS");
		attributeParamMap.put("vcmdata", "VCMDATA");
		attributeParamMap.put("implementationtype", "IMPLEMENTATIONTYPE");
		attributeParamMap.put("videoduration", "VIDEODURATION");
		attributeParamMap.put("tags", "TAGS");
		// The bare prefix names the relation itself and each prefixed name maps to a field of it;
		// "type" and "classtype" map to MEDIAFORMATTYPE and DEVICECLASSTYPE fields, the same
		// column names ReferenceDataUtil reads as ids for those reference tables.
		attributeParamMap.put(RELATION_NAME_PARAM_PREFIX + "format", "VCMCM-DSX-MEDIA-FORMAT");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "sourcepath", "FORMAT-SOURCEPATH");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "sourceurl", "FORMAT-SOURCEURL");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "cdnurl", "FORMAT-CDNURL");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "width", "FORMAT-WIDTH");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "height", "FORMAT-HEIGHT");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "bitdepth", "FORMAT-BITDEPTH");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "filesize", "FORMAT-FILESIZE");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "type", "FORMAT-MEDIAFORMATTYPE");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "classtype", "FORMAT-DEVICECLASSTYPE");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "duration", "FORMAT-DURATION");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "bitrate", "FORMAT-BITRATE");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "encoding", "FORMAT-ENCODING");
		attributeParamMap.put(RELATION_NAME_FORMAT_PARAM_PREFIX + "systemstatus", "FORMAT-SYSTEMSTATUS");
		// Same scheme as the format relation: "relation.attributes" names the relation and its
		// name, value and key fields map to ATTRIBUTES- names.
		attributeParamMap.put(RELATION_NAME_PARAM_PREFIX + "attributes", "VCMCM-DSX-MEDIA-ATTRIBUTES");
		attributeParamMap.put(RELATION_NAME_ATTRIBUTES_PARAM_PREFIX + "name", "ATTRIBUTES-ATTRNAME");
		attributeParamMap.put(RELATION_NAME_ATTRIBUTES_PARAM_PREFIX + "value", "ATTRIBUTES-ATTRVALUE");
		attributeParamMap.put(RELATION_NAME_ATTRIBUTES_PARAM_PREFIX + "key", "ATTRIBUTES-ATTRKEY");
	}

	/**
	 * Returns the live map as a raw Map, so callers get no type checking and any put or remove
	 * they make changes the result of every later lookup in this class.
	 */
	public static Map getAttributeParamMapper() {
		return attributeParamMap;
	}

	/**
	 * Returns "THUMBNAILPATH"; like the next two getters, it returns null if that key is ever
	 * removed from the shared map.
	 */
	public static String getThumbnailAttributeName() {
		return attributeParamMap.get("thumbnailpath");
	}

	public static String getMediaItemSourceAttributeName() {
		return attributeParamMap.get("sourcepath");
	}

	/**
	 * Returns the parameter name "mediatype" itself, not its mapped value; passing it through
	 * getAttributeParamMapper gives "MEDIATYPE".
	 */
	public static String getMediaTypeParamName() {
		return "mediatype";
	}

	/**
	 * Returns "CONFIG", the value stored under "config".
	 */
	public static String getConfigAttributeName() {
		return attributeParamMap.get("config");
	}
}
