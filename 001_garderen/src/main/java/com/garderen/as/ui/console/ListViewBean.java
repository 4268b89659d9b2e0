package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IAuthorized;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the display settings and navigation state of one list view. It is serializable so it can
 * be kept in the session. Navigation values (service provider id, paths, label paths, sort,
 * current page) live in parameterMap under "spf*" keys. Each getter falls back to its matching
 * field only when the key is absent.
 */
public class ListViewBean implements Serializable
{
	static final long serialVersionUID = 1L;

	/**
	 * Also the value the path setters store for a null or blank path, so "/" stands for the root.
	 */
	private static final String PATH_DELIMITER = "/";

    private boolean displayToolbar = true;
    private boolean displayPagination = true;
    private boolean displayPath = true;
    private boolean displayIcons = true;
    private boolean displaySelectors = true;
    private boolean displayAssets = true;
    private boolean enableContainerSelectors = true;
    private boolean enableAssetSelectors = true;
    private boolean enableUpwardNavigation = true;
    private boolean linkAssets = true;
    private boolean autoHideSelectorsAndToolbar = false;
    
    // Pagination
    private int 	totalPages = 0;
    /**
     * Default page size; setPageSize stores any value without checks.
     */
    private int 	pageSize = 50;
    
    // Size/position.
    private int defaultHeight = 0;
    private int minimumHeight = 100;
    private int maximumHeight = 0;
    private int minimumWidth = 300;
    private int maximumWidth = 0;
    

    private boolean multiselect = true;
    private boolean includeForm = true;
    
    /**
     * Raw list of AssetBean entries, filled by addAsset in call order.
     */
    private ArrayList assets = new ArrayList();
    private ArrayList containerButtonMatrix = new ArrayList();
    /**
     * Starts as an empty array so callers can iterate without a null check, until
     * setCommonAttributes is given null.
     */
    private ExtendedAttribute[] commonAttributes = new ExtendedAttribute[0];

    /** all buttons represented by hashmap */
    private HashMap commonButtons = new HashMap();
    /** buttons to be displayed as pushbuttons on toolbar directly */
    private ArrayList buttonGroupButtons = new ArrayList();
    /** buttons to be displayed in common dropdown listbox on toolbar */
    private ArrayList commonKeyButtons = new ArrayList();
    /** buttons to be absorbed by resourcebrowser component's overflow menu */
    private ArrayList overflowButtons = new ArrayList();

    /** all buttons represented by hashmap */
    private HashMap containerButtons = new HashMap();
    /** buttons to be displayed in linked container dropdown listbox on toolbar */
    private ArrayList containerButtonList = new ArrayList();
    /** buttons to be displayed as pushbuttons on toolbar directly */
    private ArrayList underflowButtons = new ArrayList();

    private ArrayList breadCrumbPath = new ArrayList();
    /**
     * Single store for navigation state. The key strings must match the ones the getters read, or
     * a getter silently falls back to its default field.
     */
    private HashMap parameterMap = new HashMap();
    private String name = "";
    private String parentLogicalPath = "/";
    private String parentLogicalLabelPath = "/";
    private String title = "";
    private boolean titleSortable = false;
    private IAuthorized auth = null;
    private String listTitle = "";
    private boolean emptyContainer = false;
    private int listStartIndex = 0;
    private int listEndIndex = 0;
    private int listTotalSize = 0;
    private String onSelectionChange = "";
    private boolean verticalScroll = false;
    private boolean horizontalScroll = false;
    private boolean noFrame = false;
    private boolean embedded = false;
    private boolean redirectNavLinks = false;

    /**
     * Overwritten by the constructor with the locale passed in.
     */
    private java.util.Locale locale = java.util.Locale.US;

    /**
     * These fields are never written by the setters, which only update parameterMap. They act only
     * as defaults when a key is missing, for example after setParameterMap with a map lacking it.
     */
    private String logicalPath = PATH_DELIMITER;
    private String rootPath = PATH_DELIMITER;
    private String sortColumn = "";
    private String sortOrder = "";
    private int currentPage = 0;
    private String service = "";
    
    private String rootLabelPath = PATH_DELIMITER;
    private String logicalLabelPath = PATH_DELIMITER;


    /**
     * Runs each setter with its field default so parameterMap holds spfSPId, spfSC, spfSO, spfLP,
     * spfRP and spfCP from the start. The title is the label attribute name localized for l.
     */
    public ListViewBean(java.util.Locale l)
    {
        setServiceProviderId(service);
        setSortColumn(sortColumn);
        setSortOrder(sortOrder);
        setLogicalPath(logicalPath);
        
        setRootPath(rootPath);
        setCurrentPage(currentPage);        
        setLocale(l);
        setTitle(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.localize(l));
    }

    public String getServiceProviderId()
    {
    	// A key present with a null value returns null, not the fallback field.
    	if (parameterMap.containsKey("spfSPId"))
    	{
    		return (String)parameterMap.get("spfSPId");
    	}
    	else
    	{
    		// just return the local variable
    		return service;
    	}
    }
    
    public void setServiceProviderId(String s)
    {
        // Stored as given; unlike the path setters, null and "" are not replaced.
        parameterMap.put("spfSPId",s);        	
    }

    public String getLogicalPath()
    {
    	if (parameterMap.containsKey("spfLP"))
    	{
    		return (String)parameterMap.get("spfLP");    		
    	}
    	else
    	{
    		// just return the local variable
    		return logicalPath;
    	}
    }


    public void setLogicalPath(String s)
    {
        // Null, empty or whitespace-only input becomes "/". Other values are stored untrimmed, so
        // " /a " stays " /a ".
        if ((s == null) || s.trim().equals(""))
        {
            parameterMap.put("spfLP", PATH_DELIMITER);
        }
        else
        {
            parameterMap.put("spfLP", s);
        }        
    }

    public String getRootPath()
    {
    	if (parameterMap.containsKey("spfRP"))
    	{
        	return (String)parameterMap.get("spfRP");    		
    	}
    	else
    	{
    		return rootPath;
    	}
    }


    public void setRootPath(String s)
    {
        // Same normalization as setLogicalPath.
        if ((s == null) || s.trim().equals(""))
        {
        	parameterMap.put("spfRP", PATH_DELIMITER);
        }
        else
        {
        	parameterMap.put("spfRP", s);
        }        
    }    
    
    public String getSortColumn()
    {
    	if (parameterMap.containsKey("spfSC"))
    	{
        	return (String)parameterMap.get("spfSC");    		
    	}
    	else
    	{
    		return sortColumn;
    	}
    }


    public void setSortColumn(String s)
    {
        parameterMap.put("spfSC", s);
    }

    public String getSortOrder()
    {
    	if (parameterMap.containsKey("spfSO"))
    	{
        	return (String)parameterMap.get("spfSO");    		
    	}
    	else
    	{
    		return sortOrder;
    	}
    }


    public void setSortOrder(String s)
    {
        parameterMap.put("spfSO",s);
    }

    public int getCurrentPage()
    {
    	if (parameterMap.containsKey("spfCP"))
    	{
    		// spfCP must hold an Integer. Any other value put in through getParameterMap throws
    		// ClassCastException here, and a null value throws NullPointerException.
    		return ((Integer)parameterMap.get("spfCP")).intValue();    		
    	}
    	else
    	{
    		return currentPage;
    	}
    }


    public void setCurrentPage(int c)
    {
        parameterMap.put("spfCP", new Integer(c));
    }


    /**
     * Method getParameterMap
     * @return
     */
    public HashMap getParameterMap()
    {
        // Returns the live map, not a copy, so changes made through it change what the getters
        // return.
        return parameterMap;
    }

    /**
     * Method setParameterMap
     * @param map
     */
    public void setParameterMap(HashMap map)
    {
        // Replaces all navigation state at once. Keys missing from the new map fall back to the
        // fields ("/" paths, "" sort, page 0). A null map makes every map-backed getter throw
        // NullPointerException.
        this.parameterMap = map;
    }


    /**
     * Method getOnSelectionChange
     * @return
     */
    public String getOnSelectionChange()
    {
        return onSelectionChange;
    }

    /**
     * Method setOnSelectionChange
     * @param js
     */
    public void setOnSelectionChange(String js)
    {
        this.onSelectionChange = js;
    }

 
    /**
     * Method getLocale
     * @return
     */
    public java.util.Locale getLocale()
    {
        return locale;
    }

    /**
     * Method setLocale
     * @param locale
     */
    public void setLocale(java.util.Locale locale)
    {
        this.locale = locale;
    }


    /**
     * Method getListStartIndex
     * @return
     */
    public int getListStartIndex()
    {
        return listStartIndex;
    }

    /**
     * Method setListStartIndex
     * @param i
     */
    public void setListStartIndex(int i)
    {
        this.listStartIndex = i;
    }

    /**
     * Method getListEndIndex
     * @return
     */
    public int getListEndIndex()
    {
        return listEndIndex;
    }

    /**
     * Method setListEndIndex
     * @param i
     */
    public void setListEndIndex(int i)
    {
        this.listEndIndex = i;
    }

    /**
     * Method getListTotalSize
     * @return
     */
    public int getListTotalSize()
    {
        return listTotalSize;
    }

    /**
     * Method setListTotalSize
     * @param i
     */
    public void setListTotalSize(int i)
    {
        this.listTotalSize = i;
    }

    /**
     * Method isEmptyContainer
     * @return
     */
    public boolean isEmptyContainer()
    {
        return emptyContainer;
    }

    /**
     * Method setEmptyContainer
     * @param b
     */
    public void setEmptyContainer(boolean b)
    {
        this.emptyContainer = b;
    }

    /**
     * spfRPL is not seeded by the constructor, so this returns "/" from rootLabelPath until
     * setRootLabelPath is called; getLogicalLabelPath behaves the same way.
     */
    public String getRootLabelPath()
    {
    	if (parameterMap.containsKey("spfRPL"))
    	{
    		return (String)parameterMap.get("spfRPL");    		
    	}
    	else
    	{
    		return rootLabelPath;
    	}
    }

    /** Set the label path for the root path supplied in ListViewBean.setRootPath 
     * 
     * @param s
     */
    public void setRootLabelPath(String s)
    {
        // Null or blank becomes "/", matching setRootPath, so a label path and the path it labels
        // normalize the same way.
        if ((s == null) || s.trim().equals(""))
        {
            parameterMap.put("spfRPL", PATH_DELIMITER);
        }
        else
        {
            parameterMap.put("spfRPL", s);
        }        
    }
    
    public String getLogicalLabelPath()
    {
    	if (parameterMap.containsKey("spfLPL"))
    	{
    		return (String)parameterMap.get("spfLPL");    		
    	}
    	else
    	{
    		return logicalLabelPath;
    	}
    }

    /** Set the label path for logical path supplied in ListViewBean.setLogicalPath 
     * 
     * @param s
     */
    public void setLogicalLabelPath(String s)
    {
        if ((s == null) || s.trim().equals(""))
        {
            parameterMap.put("spfLPL", PATH_DELIMITER);
        }
        else
        {
            parameterMap.put("spfLPL", s);
        }        
    }

    /**
     * Method getListTitle
     * @return
     */
    public String getListTitle()
    {
        return listTitle;
    }

    /**
     * Method setListTitle
     * @param s
     */
    public void setListTitle(String s)
    {
        this.listTitle = s;
    }
   
    /**
     * Method getBreadCrumbPath
     * @return
     */
    public ArrayList getBreadCrumbPath()
    {
        // Returned by reference, so callers may append to it directly.
        return breadCrumbPath;
    }

    /**
     * Method setBreadCrumbPath
     * @param b
     */
    public void setBreadCrumbPath(ArrayList b)
    {
        this.breadCrumbPath = b;
    }


    /**
     * Method getCommonButtons
     * @return
     */
    public HashMap getCommonButtons()
    {
        return commonButtons;
    }

    /**
     * Method setCommonButtons
     * @param b
     */
    public void setCommonButtons(HashMap b)
    {
        this.commonButtons = b;
    }

    /**
     * Method getContainerButtons
     * @return
     */
    public HashMap getContainerButtons()
    {
        return containerButtons;
    }


    /**
     * Method setContainerButtons
     * @param b
     */
    public void setContainerButtons(HashMap b)
    {
        this.containerButtons = b;
    }

    /**
     * Method getContainerButtonList
     * @return
     */
    public ArrayList getContainerButtonList()
    {
        return containerButtonList;
    }


    /**
     * Method setContainerButtonList
     * @param l
     */
    public void setContainerButtonList(ArrayList l)
    {
        this.containerButtonList = l;
    }

    /**
     * Set the component which does authorization checks
     * @param auth
     */
    public void setAuthorizor(IAuthorized auth)
    {
        this.auth = auth;	
    }

    public IAuthorized getAuthorizor()
    {
        return auth;	
    }


    /**
     * Method getCommonKeyButtons
     * @return
     */
    public ArrayList getCommonKeyButtons()
    {
        return commonKeyButtons;
    }


    /**
     * Method setCommonKeyButtons
     * @param l
     */
    public void setCommonKeyButtons(ArrayList l)
    {
        this.commonKeyButtons = l;
    }


    public void setName(String n)
    {
    	this.name = n;
    }
    
    public String getName()
    {
    	return name;
    }

    public ExtendedAttribute[] getCommonAttributes()
    {
    	return commonAttributes;
    }
    
    public void setCommonAttributes(ExtendedAttribute[] xa)
    {
    	this.commonAttributes = xa;
    }
    
    public void setContainerButtonMatrix(ArrayList l)
    {
    	this.containerButtonMatrix = l;
    }
    
    public ArrayList getContainerButtonMatrix()
    {
    	return this.containerButtonMatrix;
    }
    
    public ArrayList getAssets()
    {
        return assets;
    }

    public void setAssets(ArrayList l)
    {
        // Replaces the list; later addAsset calls append to the list passed in here.
        this.assets = l;
    }

    public void addAsset(AssetBean ab)
    {
        // No duplicate or null check, so the same bean can appear twice.
        assets.add(ab);
    }

    /**
     * Method isDisplayToolbar
     * @return
     */
    public boolean isDisplayToolbar()
    {
        return displayToolbar;
    }

    /**
     * Method setDisplayToolbar
     * @param b
     */
    public void setDisplayToolbar(boolean b)
    {
        this.displayToolbar = b;
    }

    /**
     * Method isDisplayPath
     * @return
     */
    public boolean isDisplayPath()
    {
        return displayPath;
    }


    /**
     * Method setDisplayPath
     * @param b
     */
    public void setDisplayPath(boolean b)
    {
        this.displayPath = b;
    }


    /**
     * Method isDisplayPagination
     * @return
     */
    public boolean isDisplayPagination()
    {
        return displayPagination;
    }

    /**
     * Method setDisplayPagination
     * @param b
     */
    public void setDisplayPagination(boolean b)
    {
        this.displayPagination = b;
    }


    /**
     * Method isIncludeForm
     * @return
     */
    public boolean isIncludeForm()
    {
        return includeForm;
    }

    /**
     * Method setIncludeForm
     * @param b
     */
    public void setIncludeForm(boolean b)
    {
        this.includeForm = b;
    }



    /**
     * Method isMultiselect
     * @return
     */
    public boolean isMultiselect()
    {
        return multiselect;
    }

    /**
     * Method setMultiselect
     * @param b
     */
    public void setMultiselect(boolean b)
    {
        this.multiselect = b;
    }

    /**
     * Method setPageSize
     * @param pageSize
     */
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;

    }
    
    /**
     * Method getPageSize
     * @return
     */
    public int getPageSize()
    {
        return pageSize;
    }

    /**
     * Method setTotalPages
     * @param totalPages
     */
    public void setTotalPages(int totalPages)
    {
        this.totalPages = totalPages;

    }
    
    /**
     * Method getTotalPages
     * @return
     */
    public int getTotalPages()
    {
        return totalPages;
    }

    /**
     * Method getParentLogicalPath
     * @return
     */
    public String getParentLogicalPath()
    {
        return parentLogicalPath;
    }

    /**
     * Method setParentLogicalPath
     * @param string
     */
    public void setParentLogicalPath(String string)
    {
    	// Only the exact empty string becomes "/". Null and whitespace-only values are stored as
    	// given, unlike setLogicalPath.
    	if ("".equals(string))
    	{
    		parentLogicalPath = PATH_DELIMITER;
    	}
    	else
    	{		
    		parentLogicalPath = string;
    	}
    }

    /**
     * Method getParentLogicalLabelPath
     * @return
     */
    public String getParentLogicalLabelPath()
    {
        return parentLogicalLabelPath;
    }

    /**
     * Method setParentLogicalLabelPath
     * @param string
     */
    public void setParentLogicalLabelPath(String string)
    {
    	// Same rule as setParentLogicalPath.
    	if ("".equals(string))
    	{
    		parentLogicalLabelPath = PATH_DELIMITER;
    	}
    	else
    	{		
    		parentLogicalLabelPath = string;
    	}
    }

    /**
     * Method setDisplayIcons
     * @param b
     */
    public void setDisplayIcons(boolean b)
    {
        this.displayIcons = b;
    }

    /**
     * Method isDisplayIcons
     * @return
     */
    public boolean isDisplayIcons()
    {
        return displayIcons;
    }
  

    /**
     * Method setDisplaySelectors
     * @param b
     */
    public void setDisplaySelectors(boolean b)
    {
        this.displaySelectors = b;
    }

    /**
     * Method isDisplaySelectors
     * @return
     */
    public boolean isDisplaySelectors()
    {
        return displaySelectors;
    }

    /**
     * Method isEnableContainerSelectors
     * @return
     */
    public boolean isEnableContainerSelectors()
    {
        return enableContainerSelectors;
    }
    
    /**
     * Method setEnableContainerSelectors
     * @param b
     */
    public void setEnableContainerSelectors(boolean b)
    {
        this.enableContainerSelectors = b;
    }


    /**
     * Method isEnableAssetSelectors
     * @return
     */
    public boolean isEnableAssetSelectors()
    {
        return enableAssetSelectors;
    }
    
    /**
     * Method setEnableAssetSelectors
     * @param b
     */
    public void setEnableAssetSelectors(boolean b)
    {
        this.enableAssetSelectors = b;
    }

    /**
     * Method isEnableUpwardNavigation
     * @return Returns the enableUpwardNavigation.
     */
    public boolean isEnableUpwardNavigation()
    {
        return this.enableUpwardNavigation;
    }
    /**
     * Method setEnableUpwardNavigation
     * @param enableUpwardNavigation
     */
    public void setEnableUpwardNavigation(boolean enableUpwardNavigation)
    {
        this.enableUpwardNavigation = enableUpwardNavigation;
    }

    
    /**
     * Method setDisplayAssets
     * @param b
     */
    public void setDisplayAssets(boolean b)
    {
        this.displayAssets = b;
    }

    /**
     * Method isDisplayAssets
     * @return
     */
    public boolean isDisplayAssets()
    {
        return displayAssets;
    }


    /**
     * Method setLinkAssets
     * @param b
     */
    public void setLinkAssets(boolean b)
    {
        this.linkAssets = b;
    }

    /**
     * Method isLinkAssets
     * @return
     */
    public boolean isLinkAssets()
    {
        return linkAssets;
    }
  
    
    /**
     * Method getDefaultHeight
     * @return
     */
    public int getDefaultHeight()
    {
		return defaultHeight;
	}

	/**
	 * Method setDefaultHeight
	 * @param defaultHeight The defaultHeight to set.
	 */
	public void setDefaultHeight(int defaultHeight)
	{
		this.defaultHeight = defaultHeight;
	}
  
	/**
	 * Method getMinimumHeight
	 * @return
	 */
	public int getMinimumHeight()
	{
		return minimumHeight;
	}

	/**
	 * Method setMinimumHeight
	 * @param minimumHeight The minimumHeight to set.
	 */
	public void setMinimumHeight(int minimumHeight)
	{
		this.minimumHeight = minimumHeight;
	}

	/**
	 * Method getMaximumHeight
	 * @return
	 */
	public int getMaximumHeight()
	{
		return maximumHeight;
	}

	/**
	 * Method setMaximumHeight
	 * @param maximumHeight The maximumHeight to set.
	 */
	public void setMaximumHeight(int maximumHeight)
	{
		this.maximumHeight = maximumHeight;
	}

	/**
	 * Method getMinimumWidth
	 * @return
	 */
	public int getMinimumWidth()
	{
		return minimumWidth;
	}

	/**
	 * Method setMinimumWidth
	 * @param minimumWidth The minimumWidth to set.
	 */
	public void setMinimumWidth(int minimumWidth)
	{
		this.minimumWidth = minimumWidth;
	}

	/**
	 * Method getMaximumWidth
	 * @return
	 */
	public int getMaximumWidth()
	{
		return maximumWidth;
	}

	/**
	 * Method setMaximumWidth
	 * @param maximumWidth The maximumWidth to set.
	 */
	public void setMaximumWidth(int maximumWidth)
	{
		this.maximumWidth = maximumWidth;
	}   
    
	public void setTitle(String s)
	{
		this.title = s;
	}
  
	/**
	 * Method getTitle
	 * @return
	 */
	public String getTitle()
	{
		return title;
	}

	public void setTitleSortable(boolean b)
	{
		this.titleSortable = b;
	}
  
	/**
	 * Method isTitleSortable
	 * @return boolean
	 */
	public boolean isTitleSortable()
	{
		return titleSortable;
	}
	
    /**
     * Method getOverflowButtons
     * @return
     */
    public ArrayList getOverflowButtons()
    {
        return overflowButtons;
    }


    /**
     * Method setOverflowButtons
     * @param l
     */
    public void setOverflowButtons(ArrayList l)
    {
        this.overflowButtons = l;
    }

    /**
     * Method getUnderflowButtons
     * @return
     */
    public ArrayList getUnderflowButtons()
    {
        return underflowButtons;
    }

    
    /**
     * Method setUnderflowButtons
     * @param l
     */
    public void setUnderflowButtons(ArrayList l)
    {
        this.underflowButtons = l;
    }
    
    /**
     * Method getButtonGroupButtons
     * @return
     */
    public ArrayList getButtonGroupButtons()
    {
        return buttonGroupButtons;
    }


    /**
     * Method setButtonGroupButtons
     * @param l
     */
    public void setButtonGroupButtons(ArrayList l)
    {
        this.buttonGroupButtons = l;
    }
   
    
	public boolean isVerticalScroll()
	{
		return verticalScroll;
	}
	
	public void setVerticalScroll(boolean b)
	{
		this.verticalScroll = b;
	}

    public boolean isHorizontalScroll()
    {
        return horizontalScroll;
    }
    
    public void setHorizontalScroll(boolean b)
    {
        this.horizontalScroll = b;
    }  

    public boolean isNoFrame()
    {
        return noFrame;
    }
    
    public void setNoFrame(boolean b)
    {
        this.noFrame = b;
    }  

    public boolean isEmbedded()
    {
        return embedded;
    }
    
    public void setEmbedded(boolean b)
    {
        this.embedded = b;
    }  
 
    public boolean isRedirectNavLinks()
    {
        return redirectNavLinks;
    }
    
    public void setRedirectNavLinks(boolean b)
    {
        this.redirectNavLinks = b;
    }  
 
    public boolean isAutoHideSelectorsAndToolbar()
    {
        return autoHideSelectorsAndToolbar;
    }
    
    public void setAutoHideSelectorsAndToolbar(boolean b)
    {
        this.autoHideSelectorsAndToolbar = b;
    }     
    
}
