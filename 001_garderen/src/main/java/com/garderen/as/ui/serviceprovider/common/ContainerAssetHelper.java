/*
 * Turns a request's sort criterion, given as a column label in the request's locale, into one of
 * eleven numeric sort ids and applies the matching ordering to an IQueryOrderBy.
 * getOrderByColumnId is the common path: it normalizes the label through
 * getLocaleIndependentSortCriterion, looks it up in orderByCriteriaAction, and falls back to the
 * name id. setupOrderByCriteria and every isOrderBy* check go through it. Both static maps are
 * shared by all callers.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.IQueryOrderBy;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Locale;

public class ContainerAssetHelper {
	
	/**
	 * Cache keyed by Locale. Each value maps a label localized in that locale to the matching
	 * SORT_CRITERION_* label. It is filled lazily and is only touched inside the synchronized
	 * getLocaleIndependentSortCriterion.
	 */
	private static HashMap localizedSortKeys = new HashMap();
	
	//SORT CRITERIA IDS 
	private static final int SORT_CRITERION_CREATED_ID = 1;
	/**
	 * The SORT_CRITERION_* labels are localized once at class load with no locale argument, and
	 * they are the keys of orderByCriteriaAction. Each one uses the same message key as its
	 * TXT_LBL_ATTR_NAME_* counterpart, so the per-locale reverse mapping lands on it.
	 */
	private static final String SORT_CRITERION_CREATED = ServiceProviderCommonMsg.getMsgObject("27").localize();
	
	private static final int SORT_CRITERION_CREATOR_ID = 2;
	private static final String SORT_CRITERION_CREATOR = ServiceProviderCommonMsg.getMsgObject("28").localize();

	private static final int SORT_CRITERION_MODIFIED_ID = 3;
	private static final String SORT_CRITERION_MODIFIED = ServiceProviderCommonMsg.getMsgObject("29").localize();
	
	private static final int SORT_CRITERION_MODIFIER_ID = 4; 
	private static final String SORT_CRITERION_MODIFIER = ServiceProviderCommonMsg.getMsgObject("30").localize();
	
	private static final int SORT_CRITERION_NAME_ID = 5;
	private static final String SORT_CRITERION_NAME  = ServiceProviderCommonMsg.getMsgObject("24").localize();
	
	private static final int SORT_CRITERION_PUBLISH_STATUS_ID = 6; 
	private static final String SORT_CRITERION_PUBLISH_STATUS= ServiceProviderCommonMsg.getMsgObject("70").localize();
	
	private static final int SORT_CRITERION_STATUS_ID = 7;
	private static final String SORT_CRITERION_STATUS = ServiceProviderCommonMsg.getMsgObject("25").localize();

	private static final int SORT_CRITERION_TYPE_ID = 8;
	private static final String SORT_CRITERION_TYPE  = ServiceProviderCommonMsg.getMsgObject("26").localize();
	
	private static final int SORT_CRITERION_PUBLISH_DATE_ID = 9;
    private static final String SORT_CRITERION_PUBLISH_DATE = ServiceProviderCommonMsg.getMsgObject("92").localize();
    
    private static final int SORT_CRITERION_UNPUBLISH_DATE_ID =10;
    private static final String SORT_CRITERION_UNPUBLISH_DATE = ServiceProviderCommonMsg.getMsgObject("93").localize();
    
    protected static final int SORT_CRITERION_SIBLING_ORDER_ID =11;
    protected static final String SORT_CRITERION_SIBLING_ORDER = ServiceProviderCommonMsg.getMsgObject("96").localize();
    
    /** NAME */
	private static final MsgObject TXT_LBL_ATTR_NAME_NAME = ServiceProviderCommonMsg.getMsgObject("24");	
	/** TYPE */
	private static final MsgObject TXT_LBL_ATTR_NAME_TYPE = ServiceProviderCommonMsg.getMsgObject("26");	
	/** STATUS */
	private static final MsgObject TXT_LBL_ATTR_NAME_STATUS = ServiceProviderCommonMsg.getMsgObject("25");
	/** PUBLISH STATUS */ 
	private static final MsgObject TXT_LBL_ATTR_NAME_PUBLISH_STATUS = ServiceProviderCommonMsg.getMsgObject("70");
	/** MODIFIED */
	private static final MsgObject TXT_LBL_ATTR_NAME_MODIFIED = ServiceProviderCommonMsg.getMsgObject("29");
	/** CREATED */	
	private static final MsgObject TXT_LBL_ATTR_NAME_CREATED = ServiceProviderCommonMsg.getMsgObject("27");		
	/** MODIFIER */	
	private static final MsgObject TXT_LBL_ATTR_NAME_MODIFIER = ServiceProviderCommonMsg.getMsgObject("30");
	/** CREATOR */
	private static final MsgObject TXT_LBL_ATTR_NAME_CREATOR = ServiceProviderCommonMsg.getMsgObject("28");
    private static final MsgObject TXT_LBL_ATTR_NAME_PUBLISH_DATE= ServiceProviderCommonMsg.getMsgObject("92");
    private static final MsgObject TXT_LBL_ATTR_NAME_UNPUBLISH_DATE= ServiceProviderCommonMsg.getMsgObject("93");
    protected static final MsgObject TXT_LBL_ATTR_NAME_SIBLING_ORDER = ServiceProviderCommonMsg.getMsgObject("96");

    /**
     * Maps each locale-independent label to its numeric id and is only read after the static
     * block. If two labels localized to the same text, the later put would replace the earlier id.
     */
    private static HashMap orderByCriteriaAction = new HashMap();
	
    static {
		//store the order by criterias in a hashmap for easy retrieval
		orderByCriteriaAction.put(SORT_CRITERION_CREATED, new Integer(SORT_CRITERION_CREATED_ID));
		orderByCriteriaAction.put(SORT_CRITERION_CREATOR, new Integer(SORT_CRITERION_CREATOR_ID));
		orderByCriteriaAction.put(SORT_CRITERION_MODIFIED, new Integer(SORT_CRITERION_MODIFIED_ID));
		orderByCriteriaAction.put(SORT_CRITERION_MODIFIER, new Integer(SORT_CRITERION_MODIFIER_ID));
		orderByCriteriaAction.put(SORT_CRITERION_NAME, new Integer(SORT_CRITERION_NAME_ID));
		orderByCriteriaAction.put(SORT_CRITERION_PUBLISH_STATUS, new Integer(SORT_CRITERION_PUBLISH_STATUS_ID));
		orderByCriteriaAction.put(SORT_CRITERION_STATUS, new Integer(SORT_CRITERION_STATUS_ID));
		orderByCriteriaAction.put(SORT_CRITERION_TYPE, new Integer(SORT_CRITERION_TYPE_ID));
		orderByCriteriaAction.put(SORT_CRITERION_PUBLISH_DATE, new Integer(SORT_CRITERION_PUBLISH_DATE_ID));
        orderByCriteriaAction.put(SORT_CRITERION_UNPUBLISH_DATE, new Integer(SORT_CRITERION_UNPUBLISH_DATE_ID));
        orderByCriteriaAction.put(SORT_CRITERION_SIBLING_ORDER, new Integer(SORT_CRITERION_SIBLING_ORDER_ID));
    }
	
	/**
	 * Apply the sort criterion indicated by the requestParameters. If 
	 * no criterion are specified, the default order by name is used. 
	 */
	public static IQueryOrderBy setupOrderByCriteria(IQueryOrderBy query, RequestParameters requestParameters) {

		// Clearing first discards any ordering already on the query, so the result holds only the
		// selected criterion plus the name tie-breaker.
		query.clearOrderByList();
		
		// Never -1 here: a missing, unknown or null criterion comes back as
		// SORT_CRITERION_NAME_ID.
		int actionCode = getOrderByColumnId(requestParameters);
		
		switch (actionCode) {
			case SORT_CRITERION_CREATED_ID:
				query.addOrderByCreationTime(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_CREATOR_ID:
				query.addOrderByCreator(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_MODIFIED_ID:
				query.addOrderByLastModTime(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_MODIFIER_ID:
				query.addOrderByLastModifier(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_NAME_ID:
				query.addOrderByName(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_PUBLISH_STATUS_ID:
				query.addOrderByPublishStatus(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_STATUS_ID:
				query.addOrderByStatus(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_TYPE_ID:
				query.addOrderByObjectTypeDisplayName(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_PUBLISH_DATE_ID:
				query.addOrderByPublishDate(requestParameters.isSortAscending());
				break;
			case SORT_CRITERION_UNPUBLISH_DATE_ID:
				query.addOrderByUnpublishDate(requestParameters.isSortAscending());
				break;
            // Sibling ordering is only available on ChannelDBQuery, so the query is cast. Any
            // other IQueryOrderBy given with this criterion throws ClassCastException.
            case SORT_CRITERION_SIBLING_ORDER_ID:
				((ChannelDBQuery) query).addOrderByOrderAsSibling(requestParameters.isSortAscending());
                break;
			default:
				actionCode = SORT_CRITERION_NAME_ID;
				query.addOrderByName(requestParameters.isSortAscending());
				break;
		}
	
        // Name is added as a secondary order for every other criterion. For example, creation time
        // ascending gives addOrderByCreationTime(true) followed by addOrderByName(). It is skipped
        // for name itself so that name is not ordered twice.
        if(actionCode != SORT_CRITERION_NAME_ID){
        	query.addOrderByName();
        }
		return query;
	}

	
	/**
	 * Returns the default-locale label for sortkey when sortkey is one of the labels localized in
	 * the given locale. Otherwise, including null and empty keys, it returns sortkey unchanged. It
	 * is synchronized because the first call for a locale builds that locale's map and stores it
	 * in the shared static cache.
	 */
	public static synchronized String getLocaleIndependentSortCriterion(String sortkey, Locale locale){
		String retStr = sortkey;

		if( sortkey != null && sortkey.length() > 0  ){
			HashMap keyMap = null;
			if(localizedSortKeys.containsKey(locale)){
				keyMap = (HashMap)localizedSortKeys.get(locale);
			}else{
				// Built once per locale and reused by later calls. If two messages localize to the
				// same text in that locale, the later put wins.
				HashMap sortKeys = new HashMap();
				sortKeys.put(TXT_LBL_ATTR_NAME_NAME.localize(locale), SORT_CRITERION_NAME);
				sortKeys.put(TXT_LBL_ATTR_NAME_TYPE.localize(locale), SORT_CRITERION_TYPE);
				sortKeys.put(TXT_LBL_ATTR_NAME_STATUS.localize(locale), SORT_CRITERION_STATUS);
				sortKeys.put(TXT_LBL_ATTR_NAME_PUBLISH_STATUS.localize(locale), SORT_CRITERION_PUBLISH_STATUS);
				sortKeys.put(TXT_LBL_ATTR_NAME_MODIFIED.localize(locale), SORT_CRITERION_MODIFIED);
				sortKeys.put(TXT_LBL_ATTR_NAME_CREATED.localize(locale), SORT_CRITERION_CREATED);
				sortKeys.put(TXT_LBL_ATTR_NAME_MODIFIER.localize(locale), SORT_CRITERION_MODIFIER);
				sortKeys.put(TXT_LBL_ATTR_NAME_CREATOR.localize(locale), SORT_CRITERION_CREATOR);
				sortKeys.put(TXT_LBL_ATTR_NAME_PUBLISH_DATE.localize(locale), SORT_CRITERION_PUBLISH_DATE);
                sortKeys.put(TXT_LBL_ATTR_NAME_UNPUBLISH_DATE.localize(locale), SORT_CRITERION_UNPUBLISH_DATE);
                sortKeys.put(TXT_LBL_ATTR_NAME_SIBLING_ORDER.localize(locale), SORT_CRITERION_SIBLING_ORDER);
				localizedSortKeys.put(locale, sortKeys);
				keyMap = sortKeys;
			}

			// For example, a sort key equal to TXT_LBL_ATTR_NAME_TYPE.localize(locale) yields
			// SORT_CRITERION_TYPE, which orderByCriteriaAction maps to 8.
			String keyFromMap = (String)keyMap.get(sortkey);
			if(keyFromMap != null){
				retStr = keyFromMap;	
			}
		}
		
		return retStr;
	}

	/* simple convenience methods */
	public static final boolean isOrderByName( RequestParameters requestParameters ){
		// Also true when no criterion or an unrecognized one is given, because getOrderByColumnId
		// falls back to the name id.
		return SORT_CRITERION_NAME_ID == getOrderByColumnId(requestParameters); 
	}
	
	public static final boolean isOrderByType( RequestParameters requestParameters ){
		return SORT_CRITERION_TYPE_ID == getOrderByColumnId(requestParameters);
	}
	
	public static final boolean isOrderByStatus(RequestParameters requestParameters){
		return SORT_CRITERION_STATUS_ID == getOrderByColumnId(requestParameters); 
		
	}
	
 	public static final boolean isOrderByPublishStatus(RequestParameters requestParameters){
		return SORT_CRITERION_PUBLISH_STATUS_ID == getOrderByColumnId(requestParameters); 
	}

	public static final boolean isOrderByLastModifiedDate(RequestParameters requestParameters){
		return SORT_CRITERION_MODIFIED_ID == getOrderByColumnId(requestParameters); 
	}

	public static final boolean isOrderByCreationDate(RequestParameters requestParameters){
		return SORT_CRITERION_CREATED_ID == getOrderByColumnId(requestParameters);
	}

	public static final boolean isOrderByLastModifier(RequestParameters requestParameters){
		return SORT_CRITERION_MODIFIER_ID == getOrderByColumnId(requestParameters);		
	}

	public static final boolean isOrderByCreator(RequestParameters requestParameters){
		return SORT_CRITERION_CREATOR_ID == getOrderByColumnId(requestParameters);
	}
	
	public static final boolean isOrderByPublishDate( RequestParameters requestParameters ){
    	return SORT_CRITERION_PUBLISH_DATE_ID == getOrderByColumnId(requestParameters); 
    }
    
    public static final boolean isOrderByUnpublishDate( RequestParameters requestParameters ){
    	return SORT_CRITERION_UNPUBLISH_DATE_ID == getOrderByColumnId(requestParameters); 
    }

	/**
	 * Resolves the request's sort column. Null parameters, or a null or unknown criterion, leave
	 * -1, which is then replaced by SORT_CRITERION_NAME_ID (5). The sort direction plays no part
	 * here.
	 */
	private static final int getOrderByColumnId(RequestParameters requestParameters){
		int sortByColumnId = -1;
		if ( requestParameters != null ) {
			Locale locale = requestParameters.getLocale();
			String sortCriterion = requestParameters.getSortCriterion();
			// A criterion already in default-locale text does not match the request locale's map,
			// so it passes through unchanged and still finds its id below.
			sortCriterion = getLocaleIndependentSortCriterion(sortCriterion, locale);
			Integer actionCode = (Integer)orderByCriteriaAction.get(sortCriterion);
			if (actionCode != null) {
				sortByColumnId = actionCode.intValue();
			}
		}
		return sortByColumnId != -1 ? sortByColumnId : SORT_CRITERION_NAME_ID;		
	}
	 
	/**
	 * True only when the criterion resolves to 11, the case that setupOrderByCriteria handles
	 * through the ChannelDBQuery cast.
	 */
	public static final boolean isOrderBySiblingOrder( RequestParameters requestParameters ){
    	return SORT_CRITERION_SIBLING_ORDER_ID == getOrderByColumnId(requestParameters); 
	}

}
