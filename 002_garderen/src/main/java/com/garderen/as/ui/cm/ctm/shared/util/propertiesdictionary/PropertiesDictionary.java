package com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary;

import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * This class extends java.util.Properties and implements the IPropertyDictionarySetOperations.
 * 
 * It adds ways to fill the dictionary from other sources and set operations
 * (union, intersection, difference) that return new PropertiesDictionary objects.
 */
public class PropertiesDictionary extends java.util.Properties implements IPropertyDictionarySetOperations {
	/**
	 * Starts empty with no defaults list, so every lookup is answered from entries set on this
	 * instance.
	 */
	public PropertiesDictionary() {
		super();
	}
	/**
	 * Adds an element to the current instance. If name already exists its value is replaced.
	 * 
	 * @param name_ string The name of the property
	 * @param val_ string The value
	 */
	public void setDef(String name_, String val_) {
        // Properties is a Hashtable, so a null name or value throws NullPointerException here.
        // Every setDef overload funnels through this call.
        setProperty(name_, val_);
	}
	/**
	 * This method adds all properties of a properties object to the current instance.
	 * @param prop_ java.util.Properties A java properties
	 */
	public void setDef(Properties prop_) {

        String propertyName = "";        
        // propertyNames also returns keys held only in prop_'s defaults, so those keys are copied
        // in as ordinary entries of this instance.
        for (Enumeration e = prop_.propertyNames(); e.hasMoreElements();) {
            propertyName = (String) e.nextElement();
            setDef(propertyName, prop_.getProperty(propertyName));
            }

	}
	/**
	 * This method adds the request parameters of a HttpServletRequest object to the current instance.
	 * @param req_ HttpServletRequest 
	 */
	public void setDef(HttpServletRequest req_) {
        String propertyName = "";        
        for (Enumeration e = req_.getParameterNames(); e.hasMoreElements();) {
            propertyName = (String) e.nextElement();
            // For a parameter sent several times, only the first value is stored, because that is
            // what getParameter returns.
            setDef(propertyName, req_.getParameter(propertyName));
            }
	}
	/**
	 * This method adds the init parameters of a ServletConfig object to the current instance.
	 * @param config_ javax.servlet.ServletConfig A config object to be added
	 */
	public void setDef(javax.servlet.ServletConfig config_) {
        String propertyName = "";        
        for (Enumeration e = config_.getInitParameterNames(); e.hasMoreElements();) {
            propertyName = (String) e.nextElement();
            setDef(propertyName, config_.getInitParameter(propertyName));
            }            
	}
	/**
	 * This method adds the name=value pairs of a http query string.
	 * This method is like calling setDef(name, value) for each pair;
	 * pairs without '=' are ignored. Values are not decoded.
	 * 
	 * @param _queryString the query string to be added
	 */
	public void setDef(String _queryString) {
        // Tokens are split on '&', and empty tokens are skipped. Each pair splits at its first
        // '='. Example: "a=1&&b&c=x=y" sets a to "1" and c to "x=y", and ignores b. A later
        // duplicate name overwrites an earlier one, and "%20" stays literal.
        StringTokenizer stNames = new StringTokenizer(_queryString, "&");
        while (stNames.hasMoreTokens()) {
            String name = stNames.nextToken();
            int valueIdx = name.indexOf("=");
            if (valueIdx != -1) {
                setDef(name.substring(0, valueIdx), name.substring(valueIdx + 1));
            }
        }
	}
	/**
	 * A deep clone of this dictionary.
	 * 
	 * @return Object A deep clone of the content.
	 */
	public Object deepClone() {
        PropertiesDictionary dict = new PropertiesDictionary();

        // Defaults become plain entries of the copy. The values are Strings, so sharing them still
        // leaves the copy independent of this dictionary.
        for (Enumeration e = this.propertyNames(); e.hasMoreElements();) {
            String propertyName = (String) e.nextElement();
            dict.setProperty(propertyName, this.getProperty(propertyName));
            }
        return dict;
	}
	/**
	 * Returns the set operation union this property dictionary and the dictionary_ passed in
	 * the parameter. The result is a new PropertiesDictionary that does not reference
	 * either of the source PropertiesDictionary objects.
	 * Where both contain a key, the value of this dictionary is used.
	 * 
	 * @return PropertiesDictionary
	 */
	public PropertiesDictionary getUnion(PropertiesDictionary dict2_) {
        
        // A null dict2_ fails with NullPointerException inside the array variant, not with its
        // IllegalArgumentException.
        PropertiesDictionary[] dict2Copy = {dict2_};
        PropertiesDictionary[] dicts = getUnion(dict2Copy); 
        return dicts[0];
	}
	/**
	 * Add the elements from this instance to a copy of the input dictionaries
	 * thus creating this PropertiesDictionary U dicts_[i]
	 * its behavior being equivalent to calling getUnion for each element in dicts_.
	 * Returns an array of PropertiesObjects that does not reference any of its
	 * source objects.
	 * 
	 * @return PropertiesDictionary[]
	 * @param dicts_ PropertiesDictionary[]
	 */
	public PropertiesDictionary[] getUnion(PropertiesDictionary[] dicts_) {
    
        // A null array is rejected. An empty array yields an empty result.
        if ( dicts_ == null) {
            MsgObject mo = CtmPropertiesDictionaryMsg.getMsgObject("1");
            throw new IllegalArgumentException(mo.localize());
            }
            
        PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];    
        for (int i = 0; i < dicts.length; i++) {
            // Starting from a copy of this dictionary keeps the keys found only in this
            // dictionary.
            dicts[i] = (PropertiesDictionary) deepClone();
            for (Enumeration e = dicts_[i].propertyNames(); e.hasMoreElements();) {
                String propertyName = (String) e.nextElement();
                // On a shared key, this dictionary's value wins. Example: this {a=1, b=2} with
                // {b=9, c=3} gives {a=1, b=2, c=3}.
                String propertyValue = this.getProperty(propertyName);
                if (propertyValue != null) {
                    dicts[i].setProperty(propertyName, propertyValue);
                    }
                else {
                    dicts[i].setProperty(propertyName, dicts_[i].getProperty(propertyName));
                    }
                }
            }
            
        return dicts;
	}
	/**
	 * Returns the set operations intersection of this property dictionary and the dictionary_ passed in
	 * as a parameter. The result is a new PropertiesDictionary that does not reference
	 * either of the source PropertiesDictionary objects. 
	 * The resulting PropertiesDictionary holds the keys present in both dictionaries,
	 * with the values of this dictionary.
	 * 
	 * @return PropertiesDictionary
	 */
	public PropertiesDictionary getIntersection(PropertiesDictionary dict2_) {
        
        PropertiesDictionary[] dict2Copy = {dict2_};
        PropertiesDictionary[] dicts = getIntersection(dict2Copy); 
        return dicts[0];
	}
	/**
	 * Creates for each input dictionary a new dictionary holding the keys
	 * shared between this PropertiesDictionary and dicts_[i], with the values
	 * of this dictionary; equivalent to calling getIntersection for each element in dicts_.
	 * Returns an array of PropertiesObjects that does not reference any of its
	 * source objects.
	 * 
	 * @return PropertiesDictionary[]
	 * @param dicts_ PropertiesDictionary[]
	 */
	public PropertiesDictionary[] getIntersection(PropertiesDictionary[] dicts_) {
    
        if ( dicts_ == null) {
            MsgObject mo = CtmPropertiesDictionaryMsg.getMsgObject("1");
            throw new IllegalArgumentException(mo.localize());
            }
            
        PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];    
        for (int i = 0; i < dicts.length; i++) {            
            // Starts empty, so keys found only in this dictionary are left out.
            dicts[i] = new PropertiesDictionary();
            for (Enumeration e = dicts_[i].propertyNames(); e.hasMoreElements();) {
                String propertyName = (String) e.nextElement();
                // A key counts as shared only when this dictionary has a value for it, either its
                // own or one from its defaults. Example: this {a=1, b=2} with {b=9, c=3} gives
                // {b=2}.
                String propertyValue = this.getProperty(propertyName);
                if (propertyValue != null) {
                    dicts[i].setProperty(propertyName, propertyValue);
                    }
                }
            }
            
        return dicts;
	}
	/**
	 * Returns the set operation difference between this property dictionary and the dictionary_ passed in
	 * as a parameter. The result is a new PropertiesDictionary that does not reference
	 * either of the source PropertiesDictionary objects. 
	 * The resulting PropertiesDictionary is a deep clone of this dictionary with all the keys 
	 * in the parameter removed.
	 * Declaring the instance first and passed dictionary second make a difference in the result.
	 * 
	 * @return PropertiesDictionary
	 */
	public PropertiesDictionary getDifference(PropertiesDictionary dict2_) {
        
        PropertiesDictionary[] dict2Copy = {dict2_};
        PropertiesDictionary[] dicts = getDifference(dict2Copy); 
        return dicts[0];
	}
	/**
	 * For each input element the following operation is done 
	 * this dictionaryDelta is = this dictionary - { properties shared between this and input element}.
	 * 
	 * @return PropertiesDictionary[]
	 * @param dicts_ PropertiesDictionary[]
	 */
	public PropertiesDictionary[] getDifference(PropertiesDictionary[] dicts_) {
    
        if ( dicts_ == null) {
            MsgObject mo = CtmPropertiesDictionaryMsg.getMsgObject("1");
            throw new IllegalArgumentException(mo.localize());
            }
            
        PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];    
        for (int i = 0; i < dicts.length; i++) {    
            // Computed per element. Only its key set is used; its values are discarded.
            PropertiesDictionary intersectionDict = this.getIntersection(dicts_[i]);
            
            // The clone holds defaults as plain entries, so removing from it also drops keys this
            // dictionary has only through defaults. Example: this {a=1, b=2} minus {b=9, c=3}
            // gives {a=1}.
            dicts[i] = (PropertiesDictionary) this.deepClone();
            
            
            for (Enumeration e = intersectionDict .propertyNames(); e.hasMoreElements();) {
                String propertyName = (String) e.nextElement();
                dicts[i].remove(propertyName);
                }
            }
            
        return dicts;
	}
}
