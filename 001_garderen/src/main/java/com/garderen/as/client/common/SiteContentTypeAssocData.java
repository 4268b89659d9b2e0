package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;

import java.io.Serializable;

/**
 * One child entry of SiteContentTypeBaseData's association list. The parent's add and set methods
 * link it back through setParentData.
 */
public class SiteContentTypeAssocData extends ApplicationObjectData implements
		Serializable {

	/** Storage for property ContentTypeId */
	private ContentTypeRef _contentTypeId;

	/** Storage for property PageId */
	private String _pageId;

	/**
	 * Create new SiteContentTypeAssocData
	 */
	public SiteContentTypeAssocData() {
		super();
	}

	/**
	 * Stays null until setContentTypeId is called.
	 */
	public ContentTypeRef getContentTypeId() {
		return _contentTypeId;
	}

	/**
	 * Stays null until setPageId is called.
	 */
	public String getPageId() {
		return _pageId;
	}

	/**
	 * Sets the value of the ContentTypeId property.
	 * 
	 * @param contentTypeId
	 *            Value to assign to ContentTypeId
	 */
	public void setContentTypeId(ContentTypeRef contentTypeId) {
		this._contentTypeId = contentTypeId;
	}

	/**
	 * Sets the value of the PageId property.
	 * 
	 * @param pageId
	 *            Value to assign to PageId
	 */
	public void setPageId(String pageId) {
		this._pageId = pageId;
	}

}
