package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.TemplatingUtil;

/**
 * 
 * Search result objects are returned from this class. 
 */
public class SearchComponentResult {
	
	
	/**
	 * Every setter except those for keyWord and totalNumberOfResults is protected, so only this
	 * package and subclasses can change the other fields.
	 */
	private ManagedObject managedObject;
	
	private String keyWord;
	
	private String oid;
	
	/**
	 * Null when the object's description attribute is null or empty.
	 */
	private String summary;
	
	private String link;
	
	private String thumbnail;
	
	private String name;
	
	/**
	 * Set only for results that came from an ExternalItemPage; otherwise null.
	 */
	private String externalItemId;
	
	/**
	 * The size of the whole result list, not of this page. It stays 0 unless the start/end execute
	 * sets it.
	 */
	private int totalNumberOfResults;

	
	/**
	 * @return the managedObject
	 */
	public ManagedObject getManagedObject() {
		return managedObject;
	}

	/**
	 * @param managedObject the managedObject to set
	 */
	protected void setManagedObject(ManagedObject managedObject) {
		this.managedObject = managedObject;
	}

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param oid the oid to set
	 */
	protected void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * @param summary the summary to set
	 */
	protected void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @param link the link to set
	 */
	protected void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * @param thumbnail the thumbnail to set
	 */
	protected void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	protected void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the keyWord
	 */
	public String getKeyWord() {
		return keyWord;
	}

	/**
	 * @param keyWord the keyWord to set
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	
	/**
	 * @return the totalNumberOfResults
	 */
	public int getTotalNumberOfResults() {
		return totalNumberOfResults;
	}

	/**
	 * @param totalNumberOfResults the totalNumberOfResults to set
	 */
	public void setTotalNumberOfResults(int totalNumberOfResults) {
		this.totalNumberOfResults = totalNumberOfResults;
	}

	/**
	 * @return the externalItemId
	 */
	public String getExternalItemId() {
		return externalItemId;
	}

	/**
	 * @param externalItemId the externalItemId to set
	 */
	protected void setExternalItemId(String externalItemId) {
		this.externalItemId = externalItemId;
	}

	@Override
	public String toString(){
		return TemplatingUtil.getToString(this);
	}
	
	
}
