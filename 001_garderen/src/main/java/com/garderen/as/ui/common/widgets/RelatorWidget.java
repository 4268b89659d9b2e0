package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringReader;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Class implementing the Relator Widget type.  A relator is represented as an
 * attribute definition and supports nesting.
 *
 */
public class RelatorWidget 
       extends TransformingWidget
{
	private static final com.garderen.logging.context.ContextLogger log =  LoggingManager.getContextLogger(RelatorWidget.class.getName());
	
	public static final char KEY_DELIMITER = '_';
	
	public static final String ELEMENT_PREFIX = "coe_relator_";
	
	public static final String RELATOR_ID = "relatorId";
	public static final String PAGE_KEY = "pageKey";
	public static final String ROW_KEY = "rowKey";
	public static final String PARENT_RELATION_ATTR_ID = "parentRelationAttrId";
	public static final String PARENT_RELATION_ATTRIBUTE = "parentRelationAttr";
	public static final String BACKUP_RELATION_ATTR_ID = "backupRelationId";
	
	public static final String REMOVE_CMD = "removeCmd";
	public static final String EDIT_MODE = "editMode";
	
	private static final String RELATOR_START_TAG = "<relator>";
	private static final String RELATOR_END_TAG = "</relator>";
	private static final String NESTED = "nested";
	private static final String MINENTRIES = "minEntries";
	private static final String MAXENTRIES = "maxEntries";
    private static final String ELEMENT_PREFIX_PARAM = "elemPrefix";
    
    protected static final String ADD_BUTTON_LABEL = "addButtonLabel";
    protected static final String EDIT_BUTTON_LABEL = "editButtonLabel";
    protected static final String REMOVE_BUTTON_LABEL = "removeButtonLabel";
    protected static final String MINMAX_ENTRIES_TXT = "minMaxEntriesText";
    
    /**
     * Constructor to create a RelatorWidget instance specific to a particular attribute 
     * definition.
     * @param data attribute definition for which the RelatorWidget applies.
     */    
    public RelatorWidget(AttributeDefinitionData data)
    {
        super(data);

        setSupportsNesting(true);
        // Nesting is read from the attribute's widget data here, at construction.
        setNested(RelatorWidget.isNested(data));
        setHorizontal(false);
    }
    
    
    /**
     * @see com.garderen.as.ui.common.widgets.TransformingWidget#initialize(javax.servlet.http.HttpServletRequest)
     */
    public void initialize(HttpServletRequest request) throws ApplicationException, AuthorizationException, ValidationException
    {
        super.initialize(request);
        // visibility follows whether the relator is nested
        setVisible(getNested());
    }

    
    /**
     * Initialize additional data for the widget.
     */
    public void initializeParameters(Map params, boolean head, java.util.Locale locale) 
                throws ValidationException, AuthorizationException, ApplicationException
    {
    	super.initializeParameters(params, head, locale);

    	// The template receives nested as the string "true" or "false", not as a Boolean.
    	if (getNested())
        {
            params.put(NESTED, Boolean.TRUE.toString());
        }
        else
        {
            params.put(NESTED, Boolean.FALSE.toString());
        }
    	// get the widget data parameters and set into the param map.
    	Map widgetDataMap = _data.getWidgetDataMap();
    	
    	// get the min and max entries from the widget data map
    	int minEntries = getWidgetAttrInt(widgetDataMap, MINENTRIES, 0);
    	// Missing or empty entries become 0. A non-numeric value throws NumberFormatException out
    	// of this method.
    	String minEntriesStr = Integer.toString(minEntries);
        params.put(MINENTRIES, minEntriesStr);
    	
        int maxEntries = getWidgetAttrInt(widgetDataMap, MAXENTRIES, 0);
    	String maxEntriesStr = Integer.toString(maxEntries);

        params.put(MAXENTRIES, maxEntriesStr);

        params.put(ELEMENT_PREFIX_PARAM, ELEMENT_PREFIX);
        
        // Set up the button labels
        params.put(ADD_BUTTON_LABEL, getAddButtonLabel(locale));
        params.put(EDIT_BUTTON_LABEL, getEditButtonLabel(locale));
        params.put(REMOVE_BUTTON_LABEL, getRemoveButtonLabel(locale));
        // The min and max passed to the template also choose the instruction text, so the two
        // always agree.
        params.put(MINMAX_ENTRIES_TXT, getMinMaxEntriesTxt(locale, minEntries, maxEntries));
        
        // Set up the hidden field for parent relation attr
        params.put(PARENT_RELATION_ATTR_ID, getParentRelationAttrId(_request));
        
        // This command is the same for all relator removal, so set it here.
        params.put(REMOVE_CMD, "doRelatorRemove");
    }

    
    /**
     * Static utility method that checks whether the widget data for the relator indicates
     * that its nested.
     * 
     * @param data the attribute definition whose widget data is checked
     * @return true if the relator widget is defined to be a nested relator.
     */
    public static boolean isNested(AttributeDefinitionData data)
    {
        // The stored widget data is wrapped in a relator root element so that Castor can unmarshal
        // it into a Relator.
        String widgetData = RELATOR_START_TAG + data.getWidgetData() + RELATOR_END_TAG;
        StringReader reader = new StringReader(widgetData);
        // Unreadable or invalid widget data is not an error here. It is logged at debug level
        // only, and the relator is treated as not nested.
        try
        {
            Relator relator = Relator.unmarshal(reader);
            return relator.getNested();
        }
        catch (MarshalException e)
        {
            if (log.isDebugEnabled())
            	log.debug("Could not marshall widget data to find nested attribute.", e);
        }
        catch (com.garderen.exolab.castor.xml.ValidationException e)
        {
            if (log.isDebugEnabled())
            	log.debug("Could not validate widget data to find nested attribute.", e);
        }
        
        // Default to not nested.
        return false;
    }
    
    
	/**
	 * Initialize the listener.
	 */    
	protected void configureSubmitEventListener()
    {
    	addSubmitEventListener
    	(
    		new com.garderen.as.ui.common.widgets.RelatorSubmitListener()
    	);
    }

    
	/**
	 * Build a row key using the specified index.
	 *
	 * @param index the current row count
	 * @return the string version of the input param
	 */    
   	protected String buildRowKey(int index)
   	{
   	    // Row keys are plain decimal indexes; for example, 3 gives "3".
   	    return String.valueOf(index);
   	}


	/**
	* Builds the row key prefix for the given relator id, or null if the id is empty.
	*/
	public static final String buildRowKeyPrefix(String relatorId)
	{
		// For example, relatorId "7" gives "coe_relator_7_". A null or empty id gives null, so
		// callers must check the result before using it.
		String rowKeyPrefix = null;
	
		if(relatorId != null && relatorId.length() >= 1)
		{
			rowKeyPrefix = ELEMENT_PREFIX + relatorId + KEY_DELIMITER;
		}
		
		return rowKeyPrefix;
	}

	
   	/**
   	 * Get the localized label for the Add button.
   	 * @param locale the current locale
   	 * @return add button label
   	 */
   	protected String getAddButtonLabel(Locale locale)
    {
        return UiCommonWidgetsMsg.getMsgObject("29").localize(locale);
    }
    
   	/**
   	 * Get the localized label for the Edit button.
   	 * @param locale the current locale
   	 * @return edit button label
   	 */
   	protected String getEditButtonLabel(Locale locale)
    {
        return UiCommonWidgetsMsg.getMsgObject("30").localize(locale);
    }
    
   	/**
   	 * Get the localized label for the Remove button.
   	 * @param locale the current locale
   	 * @return remove button label
   	 */
   	protected String getRemoveButtonLabel(Locale locale)
    {
        return UiCommonWidgetsMsg.getMsgObject("31").localize(locale);
    }
    
   	/**
   	 * Builds the label of the text that appears in the relator widget instructing the user
   	 * on how many entries she must add and may add.
   	 * 
   	 * @param locale the current locale
   	 * @param min the min number of entries
   	 * @param max the max number of entries
   	 * @return the label
   	 */
    protected String getMinMaxEntriesTxt(Locale locale, int min, int max)
    {
    	String label;
    	
    	// Picks the instruction text from min and max. For example, 0 and 0 give an empty string,
    	// 2 and 5 give message 41 with "2" and "5", 3 and 3 give message 40 with "3", and 4 and 0
    	// give message 36 with "4".
    	switch (min)
    	{
        case 0:
        	switch (max)
        	{
        	case 0:
        		label = "";
        		break;
        	case 1:
        		label = UiCommonWidgetsMsg.getMsgObject("37").localize(locale);
        		break;
        	default:
        		String [] max_args = {Integer.toString(max)};
        		label = UiCommonWidgetsMsg.getMsgObject("38", max_args).localize(locale);
        		break;
        	}
            break;

        case 1:
        	switch (max)
        	{
        	case 0:
        		label = UiCommonWidgetsMsg.getMsgObject("35").localize(locale);
        		break;
        	case 1:
        		label = UiCommonWidgetsMsg.getMsgObject("39").localize(locale);
        		break;
        	default:
        		String [] args0 = {Integer.toString(min), Integer.toString(max)};
        		label = UiCommonWidgetsMsg.getMsgObject("41", args0).localize(locale);
        		break;
        	}
            break;

        // Any min other than 0 and 1, negative values included, lands here. Min greater than max
        // is not checked: 5 and 2 yield message 41 with "5" and "2".
        default:
        	switch (max)
        	{
        	case 0:
        		String [] min_args = {Integer.toString(min)};
        		label = UiCommonWidgetsMsg.getMsgObject("36", min_args).localize(locale);
        		break;
        	default:
        		if (min == max)
        		{
            		String [] args1 = {Integer.toString(min)};
            		label = UiCommonWidgetsMsg.getMsgObject("40", args1).localize(locale);
        		}
        		else
        		{
        			String [] args2 = {Integer.toString(min), Integer.toString(max)};
        			label = UiCommonWidgetsMsg.getMsgObject("41", args2).localize(locale);
        		}
        		break;
        	}
            break;
    	}
    	
        return label;
    }    	


    protected String getParentRelationAttrId(HttpServletRequest request) throws ApplicationException
    {
        // Read from a request attribute, not a request parameter. It is null when nothing earlier
        // in the request set it.
        String prAttrId = (String)request.getAttribute(PARENT_RELATION_ATTR_ID);
        return prAttrId;
    }
    
    private static int getWidgetAttrInt(Map map, String key, int defaultValue)
    {
    	int retValue = defaultValue;
    	// A null map, a missing key or an empty value all yield the default.
    	if(map != null)
    	{
    		String value = (String)map.get(key);
    		if(value != null && value.length() > 0)
    		{
    			retValue = Integer.parseInt(value);
    		}
    	}
    	return retValue;
    }
}
