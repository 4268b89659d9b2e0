package com.garderen.as.server.pluggable.service.otmm.constants;

/**
 * Ids of the OTMM metadata fields searched on, in the "ARTESIA.FIELD." naming the import reads.
 */
public final class MetadataFieldConstants {

	public static final SearchId METADATA_FIELD_ID__ASSET_NAME = new SearchId("ARTESIA.FIELD.ASSET NAME");
	public static final SearchId METADATA_FIELD_ID__CONTENT_TYPE = new SearchId("ARTESIA.FIELD.CONTENT TYPE");
	public static final SearchId METADATA_FIELD_ID__DATE_IMPORTED = new SearchId("ARTESIA.FIELD.DATE IMPORTED");
	public static final SearchId METADATA_FIELD_ID__DATE_LAST_MODIFIED = new SearchId("ARTESIA.FIELD.DATE LAST MODIFIED");
	public static final SearchId METADATA_FIELD_ID__IMPORTED_BY = new SearchId("ARTESIA.FIELD.IMPORTED BY");
	public static final SearchId METADATA_FIELD_ID__MODEL = new SearchId("ARTESIA.FIELD.MODEL");
	public static final SearchId METADATA_FIELD_ID__UOI_DATA_TYPE = new SearchId("ARTESIA.FIELD.UOI DATA TYPE");

	private MetadataFieldConstants() {
	}
}
