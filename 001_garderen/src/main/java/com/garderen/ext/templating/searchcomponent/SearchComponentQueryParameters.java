package com.garderen.ext.templating.searchcomponent;

import com.garderen.ext.templating.util.TemplatingUtil;

import java.util.Locale;
import java.util.Map;

/**
 * JavaBean class to handle the search component parameters.
 *
 */
public class SearchComponentQueryParameters {

	/**
	 * A plain holder with no validation. Every field starts null, and the maps are stored by
	 * reference, not copied.
	 */
	private String keyword = null;
	private String searchSitesCSV = null;
	private String searchOrder = null;
	private String currentChannel  = null;
	/**
	 * The channel and language resolvers read currentChannel and currentLocale when they meet
	 * their "current" keywords.
	 */
	private Locale currentLocale  = null;
	private Map currentParamMap = null;
	private Map currentAttrMap = null;
	private Map customExpMap = null;
	
	
	
	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @return the searchSitesCSV
	 */
	public String getSearchSitesCSV() {
		return searchSitesCSV;
	}

	/**
	 * @param searchSitesCSV the searchSitesCSV to set
	 */
	public void setSearchSitesCSV(String searchSitesCSV) {
		this.searchSitesCSV = searchSitesCSV;
	}

	/**
	 * @return the searchOrder
	 */
	public String getSearchOrder() {
		return searchOrder;
	}

	/**
	 * @param searchOrder the searchOrder to set
	 */
	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}

	/**
	 * @return the currentChannel
	 */
	public String getCurrentChannel() {
		return currentChannel;
	}

	/**
	 * @param currentChannel the currentChannel to set
	 */
	public void setCurrentChannel(String currentChannel) {
		this.currentChannel = currentChannel;
	}

	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return currentLocale;
	}

	/**
	 * @param locale the locale to set
	 */
	public void setLocale(Locale locale) {
		this.currentLocale = locale;
	}

	/**
	 * @return the paramMap
	 */
	public Map getRequestParamMap() {
		return currentParamMap;
	}

	/**
	 * @param paramMap the paramMap to set
	 */
	public void setRequestParamMap(Map paramMap) {
		this.currentParamMap = paramMap;
	}

	/**
	 * @return the attrMap
	 */
	public Map getRequestAttrMap() {
		return currentAttrMap;
	}

	/**
	 * @param attrMap the attrMap to set
	 */
	public void setRequestAttrMap(Map attrMap) {
		this.currentAttrMap = attrMap;
	}

	@Override
	public String toString(){
		// Delegates to TemplatingUtil, the same as SearchComponentResult.
		return TemplatingUtil.getToString(this);
	}

	/**
	 * @return the customExpMap
	 */
	public Map getCustomExpMap() {
		return customExpMap;
	}

	/**
	 * @param customExpMap the customExpMap to set
	 */
	public void setCustomExpMap(Map customExpMap) {
		this.customExpMap = customExpMap;
	}
}
