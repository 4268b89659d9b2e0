package com.garderen.as.ui.serviceprovider.common;

/**
 * Each property has get/set/has/remove. "Populated" is tracked apart from the value: in
 * ListViewMetaData a getter throws when its property is unpopulated, and setting null still counts
 * as populated.
 */
public interface IListViewMetaData
{
	/**
	 * Get "publishStatusCode" property
	 */
	java.lang.String getPublishStatusCode();

	/**
	 * Set "publishStatusCode" property
	 * @param publishStatusCode
	 */
	void setPublishStatusCode(java.lang.String publishStatusCode);

	/**
	 * If "publishStatusCode" property is populated
	 */
	boolean hasPublishStatusCode();

	/**
	 * Clear "publishStatusCode" property
	 */
	void removePublishStatusCode();

	/**
	 * Get "status" property
	 */
	java.lang.String getStatus();

	/**
	 * Set "status" property
	 * @param status
	 */
	void setStatus(java.lang.String status);

	/**
	 * If "status" property is populated
	 */
	boolean hasStatus();

	/**
	 * Clear "status" property
	 */
	void removeStatus();

	/**
	 * Get "objectTypeDisplayName" property
	 */
	java.lang.String getObjectTypeDisplayName();

	/**
	 * Set "objectTypeDisplayName" property
	 * @param objectTypeDisplayName
	 */
	void setObjectTypeDisplayName(java.lang.String objectTypeDisplayName);

	/**
	 * If "objectTypeDisplayName" property is populated
	 */
	boolean hasObjectTypeDisplayName();

	/**
	 * Clear "objectTypeDisplayName" property
	 */
	void removeObjectTypeDisplayName();

	/**
	 * Get "publishDate" property.
	 */
	java.util.Date getPublishDate();

	/**
	 * Set "publishDate" property
	 * @param publishDate
	 */
	void setPublishDate(java.util.Date publishDate);

	/**
	 * If "publishDate" property is populated
	 */
	boolean hasPublishDate();

	/**
	 * Clear "publishDate" property
	 */
	void removePublishDate();

	/**
	 * Get "unpublishDate" property
	 */
	java.util.Date getUnpublishDate();

	/**
	 * Set "unpublishDate" property
	 * @param unpublishDate
	 */
	void setUnpublishDate(java.util.Date unpublishDate);

	/**
	 * If "unpublishDate" property is populated
	 */
	boolean hasUnpublishDate();

	/**
	 * Clear "unpublishDate" property
	 */
	void removeUnpublishDate();

	/**
	 * A plain flag with no has/remove pair; ListViewMetaData defaults it to false.
	 */
	public boolean isScheduledPublishEnabled();

	public void setScheduledPublishEnabled(boolean scheduledPublishEnabled);
}
