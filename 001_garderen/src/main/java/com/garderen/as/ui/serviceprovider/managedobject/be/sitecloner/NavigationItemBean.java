/*
 * Models one navigation item as an id, a name and a prefix derived from the name, and pairs the
 * items of two sites by comparing those three fields. getNavigationItemsMapping walks each source
 * item and maps its id to the id of the first target it matches.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NavigationItemBean implements Serializable {
	/**
	 * Used with matches(), so it must cover the whole name. The lazy groups leave group 1 as the
	 * name without its trailing digits: Page12 gives Page, and 12 gives an empty prefix.
	 */
	static Pattern pattern = Pattern.compile("(.*?)(\\d*?)", Pattern.CASE_INSENSITIVE);
	
	String id;
	String name;
	String prefix;
	
	public NavigationItemBean(String id, String name) {
		setId(id);
		setName(name);
		
        Matcher thisMatcher = pattern.matcher(getName());
        
        if (thisMatcher.matches()) {
        	setPrefix(thisMatcher.group(1));
        } else {
        	setPrefix(name);
        }
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * True when the argument's id, name or prefix equals this item's, tried in that order. False
	 * for a null argument or for one with any null field. Page1 and Page2 match through their
	 * shared prefix Page.
	 */
	public boolean matches(NavigationItemBean navItem) {
		boolean ret = false;
		
		if (navItem != null) {
			String id = navItem.getId();
			String name = navItem.getName();
			String prefix = navItem.getPrefix();
			
			if ((id != null) && (name != null) && (prefix != null)) {
				if (id.equals(getId()))
					ret = true;
				else if (name.equals(getName()))
					ret = true;
				else if (prefix.equals(getPrefix()))
					ret = true;				
			}
	
		}			
		return ret;
	}
	
	public static Map<String, String> getNavigationItemsMapping(Collection<NavigationItemBean> sourceNavItemList, Collection<NavigationItemBean> targetNavItemList) {
		Map<String, String> mapping = new HashMap<String, String>();
		
		if ((sourceNavItemList != null) && (targetNavItemList != null)) {
			for (NavigationItemBean sourceNavItem : sourceNavItemList) {
				if (sourceNavItem != null) {
					String sourceNavItemId = sourceNavItem.getId();
					
					if (sourceNavItemId != null) {
						boolean matched = false;
						
						// The first matching target wins, so the iteration order of
						// targetNavItemList decides between several candidates. The result is
						// never null, and unmatched source ids map to an empty string.
						for (NavigationItemBean targetNavItem : targetNavItemList) {
							if ((targetNavItem != null) && 
								(sourceNavItem.matches(targetNavItem))) {
								mapping.put(sourceNavItemId, targetNavItem.getId());
								matched = true;
								break;
							}
						}
						
						if (!matched)
							mapping.put(sourceNavItemId, "");
					}
				}
			}
		}
		
		return mapping;
	}
}
