/*
 * Carries the details of a property-page submit to ISubmitEventListener implementations: the
 * object being submitted, its ids, whether it is new, and a script name, mask and argument values.
 * The constructor splits the caret-delimited argument string into customArgs once, and the setters
 * later replace fields without parsing anything again.
 */
package com.garderen.as.ui.common.property.events;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

/***
 * 
 * SubmitEvent should be used to transfer the nessesary information
 * for notifying ISubmitEventListener of the upcoming submit event.
 * 
 *
 */

public class SubmitEvent implements Serializable {
    /**
     * Holds String tokens taken from spfJSArgs, and stays an empty list when that string is null.
     */
    private ArrayList customArgs;
    private Object baseObject;
    private String objectId;
    private String commandId;
    private boolean isNewObject;
    private String JSName;
    private String mask;
    
    public SubmitEvent(Object baseObject, String objectId, String commandId,
	    boolean newObject, String spfJSName, String spfJSArgs, String spfMask) {
	this.mask = spfMask;
	this.JSName = spfJSName;
	this.baseObject = baseObject;
	this.objectId = objectId;
	this.commandId = commandId;
	this.isNewObject = newObject;

	// The list must exist before buildList runs, because buildList appends into it.
	customArgs = new ArrayList();
	buildList(customArgs, spfJSArgs);
    }
    
    public String getJSName() {
	return JSName;
    }

    public void setJSName(String name) {
	JSName = name;
    }
    
    public String getMask() {
	return mask;
    }

    public void setMask(String spfMask) {
	mask = spfMask;
    }    

    /**
     * Returns the live list, so changes a caller makes show up in this event.
     */
    public ArrayList getCustomArgs() {
	return customArgs;
    }

    public void setCustomArgs(ArrayList customArgs) {
	this.customArgs = customArgs;
    }
    
    public Object getBaseObject() {
	return baseObject;
    }

    public String getObjectId() {
	return objectId;
    }

    public String getCommandId() {
	return commandId;
    }

    public boolean isNewObject() {
	return isNewObject;
    }   
    
    /**
     * Splits on "^" and skips empty tokens, so "a^^b" adds "a" and "b" and returns 2. The
     * constructor ignores the count.
     */
    private int buildList(ArrayList theList, String tokenString) {
	int ret = 0;
	if (tokenString != null) {
	    StringTokenizer st = new StringTokenizer(tokenString, "^", false);
	    ret = st.countTokens();
	    while (st.hasMoreTokens()) {
			theList.add(st.nextToken());
	    }
	}
	return ret;
    }
    
}
