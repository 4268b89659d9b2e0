package com.garderen.ext.templating.searchcomponent;

/**
 *
 * Configuration class. Used for holding various configuration data for the Search component.
 *
 */
public class SearchComponentConfig {

	//For bulidng the search query
	public static String BOUNDARY_VALUE_CURRENT_SITE = "SEARCH_CURRENT_SITE";
	public static String ORDER_RESULTS_VALUE_RELEVANCE = "RELEVANCE";
	
	public static String ORDER_RESULTS_VALUE_MRF = "MOST_RECENT_FIRST";
	public static String ORDER_RESULTS_VALUE_OF = "OLDEST_FIRST";
	public static String ORDER_RESULTS_VALUE_SNA_ASC = "SYS_NAME_ALPHA_ASC";
	public static String ORDER_RESULTS_VALUE_SNA_DESC = "SYS_NAME_ALPHA_DESC";
	public static String BOUNDARY_VALUE_ALL = "SEARCH_ALL_SITES";
	
    //Attribute names for the component.
	public static String  ATTRIBUTE_CONTENT_QUERY = "vgnExtTemplatingComponentContentQuery";
	public static String  ATTRIBUTE_MAX_RESULTS = "vgnExtTemplatingComponentMaxResults";
	public static String  ATTRIBUTE_RESULTS_PER_PAGE = "vgnExtTemplatingComponentResultsPerPage";
	public static String  ATTRIBUTE_BOUNDARY = "vgnExtTemplatingComponentBoundary";
	public static String  ATTRIBUTE_ORDER_RESULTS = "vgnExtTemplatingComponentOrderResults";
	public static String  ATTRIBUTE_CHANNEL_PATH = "vgnExtTemplatingComponentChannelPath";
	public static String  ATTRIBUTE_TITLE = "vgnExtTemplatingComponentTitle";
	public static String  ATTRIBUTE_HEADER = "vgnExtTemplatingComponentHeader";
	public static String  ATTRIBUTE_FOOTER = "vgnExtTemplatingComponentFooter";
	public static String  ATTRIBUTE_ECC_ID = "externalContentConnectionId";
	
	//Request parameter names.
	public static String  RP_KEYWORD = "vgnextkeyword";
	/**
	 * Request parameter names for the search keyword and the results page number.
	 */
	public static String  RP_PAGE_NO = "vgnextsearchresultspageno";
	
	//Meta data element names for channels, category, locale and label.
	public static final String MOMETADATA_CHANNEL = "System.Channel";
	public static final String MOMETADATA_CATEGORY = "System.Taxonomy";
	public static final String MOMETADATA_LANGUAGE = "System.Locale";
	public static final String MOMETADATA_LABEL = "System.ObjectLabelId";
	
	/**
	 * Static method for getting an instacne of the search quqery
	 * @return
	 */
	public static SearchComponentQuery getSearchComponentQuery(){
		// Each call returns a new DefaultSearchComponentQuery; nothing is cached or shared between
		// callers.
		return new DefaultSearchComponentQuery();
	}
	
	
	/**
	 * Static methof for getting an instance of the query executor.
	 * @return
	 */
	public static SearchComponentQueryExecutor getSearchComponentQueryExecutor(){
		// DefaultSearchComponentQueryExecutor holds no instance state, so a new one per call
		// behaves the same as a shared one.
		return new DefaultSearchComponentQueryExecutor();
	}
	
	
}
