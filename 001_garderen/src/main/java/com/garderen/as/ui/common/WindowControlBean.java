package com.garderen.as.ui.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * One instance is kept per request as a request attribute under BEAN_KEY. Every createXXXBean
 * factory changes that same shared instance, so several calls in one request add to each other's
 * settings. newInstance is the only way to get a separate instance.
 */
public final class WindowControlBean implements Serializable {

	// Constants
	public static final String BEAN_KEY = WindowControlBean.class.getName();

	/**
	 * All flags start false and both strings start null. A freshly created bean therefore asks for
	 * no window action.
	 */
	private boolean reload = false;
	private boolean reloadParent = false;
	private boolean closeParent = false;
	private boolean submitParentForm = false;
	private String propertiesCommand;
	private String jsCall;
	private String jsName;
	private boolean propertiesDirty;
	private boolean checkDirtyOnParent = false;
	private ArrayList cleanupSessionKeys;
	
	// Constants for masking form parameters
	public static final String KEEP = "2";
	/**
	 * Together with KEEP, these are the single-character flag values used in a mask string.
	 */
	public static final String SET = "1";
	public static final String UNSET = "0";
	
	/**
	 * Private constructor so instances of WindowControlBean cannot be
	 * constructed directly. The static createXXXBean, getBean or
	 * newInstance methods should be used to create the bean.
	 */
	private WindowControlBean() {
		
	}
	/**
	 * Returns true if this request is for a reload UI being displayed.
	 * @return boolean
	 */
	public boolean isReload() {
		return reload;
	}
	/**
	 * Sets the bean to true if this request is for a reload UI being displayed.
	 * @param reload
	 */
	public void setReload(boolean reload) {
		this.reload = reload;
	}
	/**
	 * Sets whether the properties for this UI are dirty.
	 * @param propertiesDirty
	 */
	public void setPropertiesDirty(boolean propertiesDirty) {
		this.propertiesDirty = propertiesDirty;
	}
	/**
	 * Returns whether the properties for this UI are dirty.
	 * @return boolean
	 */
	public boolean getPropertiesDirty() {
		return propertiesDirty;
	}
	
	/**
	 * Returns whether a parent window should be checked for unsaved changes.
	 * @return boolean
	 */
	public boolean isCheckDirtyOnParent() {
		return checkDirtyOnParent;
	}

	/**
	 * Sets whether a parent window should be checked for unsaved changes.
	 * @param checkDirtyOnParent
	 */
	public void setCheckDirtyOnParent(boolean checkDirtyOnParent) {
		this.checkDirtyOnParent = checkDirtyOnParent;
	}

	/**
	 * Returns a command to be executed when the user leaves the Properties UI.
	 * @return String
	 */
	public String getPropertiesCommand() {
		return propertiesCommand;
	}
	/**
	 * Sets a command to be executed when the user leaves the Properties UI.
	 * @param propertiesCommand
	 */
	public void setPropertiesCommand(String propertiesCommand) {
		this.propertiesCommand = propertiesCommand;
	}
	/**
	 * Gets an array of session keys to remove after a request completes.
	 * @return ArrayList
	 */
	public ArrayList getCleanupSessionKeys() {
		// Returns the live list, not a copy. It is null until a key has been added.
		return cleanupSessionKeys;
	}
	/**
	 * This appends the given key to the bean to the cleanup session keys array. 
	 * @param key
	 */
	public void addCleanupSessionKey(String key) {
		if (cleanupSessionKeys == null) {
			cleanupSessionKeys = new ArrayList();
		}
		cleanupSessionKeys.add(key);
	}
	/**
	 * This appends the given arraylist to the bean's cleanup session keys array.
	 * @param keys
	 */
	public void addCleanupSessionKeys(ArrayList keys) {
		if (cleanupSessionKeys == null) {
			// The caller's list is stored by reference, so later additions also change that list.
			// If keys is null here, the field stays null. If keys is null in the else branch,
			// addAll throws NullPointerException.
			cleanupSessionKeys = keys;
		} else {
			cleanupSessionKeys.addAll(keys);
		}
	}

	/**
	 * Returns the request's WindowControlBean with the reload value set.
	 * @param request
	 * @param reload
	 */
	public static WindowControlBean createReloadBean(HttpServletRequest request, boolean reload) {
		WindowControlBean wcb = getBean(request);
		wcb.setReload(reload);
		return wcb;
	}
	/*
	 * Returns the request's WindowControlBean with the submitParentForm value set.
	 */
	public static WindowControlBean createSubmitParentFormBean(HttpServletRequest request, boolean submitParentForm) {
		WindowControlBean wcb = getBean(request);
		wcb.setSubmitParentForm(submitParentForm);
		return wcb;
	}	
	/**
	 * Returns the request's WindowControlBean with the closeParent and
	 * reloadParent values both set to the given value.
	 * @param request
	 * @param closeParent
	 */
	public static WindowControlBean createCloseParentBean(HttpServletRequest request, boolean closeParent) {
		WindowControlBean wcb = getBean(request);
		wcb.setCloseParent(closeParent);
		// One flag drives both values. Closing the parent always comes with reloading it, and
		// clearing one clears the other.
		wcb.setReloadParent(closeParent);
		return wcb;
	}
	/**
	 * Returns the request's WindowControlBean with the closeParent and
	 * reloadParent values set.
	 * @param request
	 * @param closeParent
	 * @param reloadParent
	 */
	public static WindowControlBean createCloseParentBean(HttpServletRequest request, boolean closeParent, boolean reloadParent) {
		WindowControlBean wcb = getBean(request);
		wcb.setCloseParent(closeParent);
		wcb.setReloadParent(reloadParent);
		return wcb;
	}
	/**
	 * Returns the request's WindowControlBean with a dirty flag and no
	 * properties command.
	 * @param request
	 * @param dirty
	 */
	public static WindowControlBean createPropertiesBean(HttpServletRequest request, boolean dirty) {
		return createPropertiesBean(request, dirty, null);
	}
	/**
	 * Returns the request's WindowControlBean with a properties command and
	 * the dirty flag set to false.
	 * @param request
	 * @param command
	 */
	public static WindowControlBean createPropertiesBean(HttpServletRequest request, String command) {
		return createPropertiesBean(request, false, command);
	}
	/**
	 * Returns the request's WindowControlBean with a dirty flag and a
	 * properties command set.
	 * @param request
	 * @param dirty
	 * @param command
	 */
	public static WindowControlBean createPropertiesBean(HttpServletRequest request, boolean dirty,
			String command) {
				
		WindowControlBean wcb = getBean(request);
		wcb.setPropertiesDirty(dirty);
		wcb.setPropertiesCommand(command);
		return wcb;
	}
	/**
	 * Returns an existing WindowControlBean from the request or a new
	 * instance if it does not exist.
	 * @param request
	 * @return WindowControlBean
	 */
	public static WindowControlBean getBean(HttpServletRequest request) {
		// Any later call with the same request returns this same instance.
		WindowControlBean wcb = (WindowControlBean) request.getAttribute(BEAN_KEY);
		if (wcb == null) {
			wcb = new WindowControlBean();
			request.setAttribute(BEAN_KEY, wcb);
		}
		return wcb;
	}
	/**
	 * Returns whether the parent frameset of this popup should be reloaded.
	 * @return boolean
	 */
	public boolean isReloadParent() {
		return reloadParent;
	}
	/**
	 * Sets whether the parent frameset of this popup should be reloaded.
	 * @param reloadParent
	 */
	public void setReloadParent(boolean reloadParent) {
		this.reloadParent = reloadParent;
	}
	/**
	 * Returns whether the parent frameset of this popup should be closed.
	 * @return boolean
	 */
	public boolean isCloseParent() {
		return closeParent;
	}
	
	/**
	 * Returns whether the parent form should be submitted.
	 * @return boolean
	 */	
	public boolean isSubmitParentForm() {
		return submitParentForm;
	}	

	/**
	 * Sets whether the parent frameset of this popup should be closed.
	 * @param closeParent
	 */
	public void setCloseParent(boolean closeParent) {
		this.closeParent = closeParent;
	}
	/**
	 * Sets whether the parent form should be submitted.
	 * @param submitParentForm
	 */	
	public void setSubmitParentForm(boolean submitParentForm) {
		this.submitParentForm = submitParentForm;
	}	
	/**
	 * Factory method to construct instances of this class.
	 * 
	 * @param isPropertiesDirty
	 *            the value for <code>isPropertiesDirty</code>.
	 * @param isReload
	 *            the value for <code>isReload</code>.
	 * @param propertiesCommand
	 *            the value for <code>propertiesCommand</code>; ignored if null or empty.
	 * @param isCloseParent
	 *            the value for <code>isCloseParent</code>.
	 * @param isCheckDirtyOnParent
	 *            the value for <code>isCheckDirtyOnParent</code>.
	 * @param isReloadParent
	 *            the value for <code>isReloadParent</code>.     
	 * @param isSubmitParentForm
	 *            the value for <code>isSubmitParentForm</code>.
	 * @return an instance of this class initialized with the specified arguments.
	 */
	public static WindowControlBean newInstance(boolean isPropertiesDirty, boolean isReload,
			String propertiesCommand, boolean isCloseParent, boolean isCheckDirtyOnParent,
			boolean isReloadParent, boolean isSubmitParentForm) {
		WindowControlBean wcb = new WindowControlBean();
		wcb.setPropertiesDirty(isPropertiesDirty);
		wcb.setReload(isReload);
		// An empty command is left as null, so newInstance never stores "".
		if (propertiesCommand!= null && propertiesCommand.length()>0 ) {
			wcb.setPropertiesCommand(propertiesCommand);
		}	
		wcb.setCheckDirtyOnParent(isCheckDirtyOnParent);
		wcb.setCloseParent(isCloseParent);
		wcb.setSubmitParentForm(isSubmitParentForm);
		wcb.setReloadParent(isReloadParent);
		return wcb;		
	}	
	
	/**
	 * @param keepPropertiesDirty
	 *            whether to keep the current setting for <code>isPropertiesDirty</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepReload
	 *            whether to keep the current setting for <code>isReload</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepCloseParent
	 *            whether to keep the current setting for <code>isCloseParent</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepCheckDirtyOnParent
	 *            whether to keep the current setting for <code>isCheckDirtyOnParent</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepSubmitParentForm
	 *            whether to keep the current setting for <code>isSubmitParentForm</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepReloadParent
	 *            whether to keep the current setting for <code>isReloadParent</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @param keepPropertiesCommand
	 *            whether to keep the current setting for <code>propertiesCommand</code>
	 *            or propagate the one applied to this instance to the caller.
	 * @return a masking <code>String</code> for the current state of this
	 *         instance.
	 */
	public String getMaskString(boolean keepPropertiesDirty, boolean keepReload, boolean keepCloseParent,
			boolean keepCheckDirtyOnParent, boolean keepSubmitParentForm, boolean keepReloadParent, boolean keepPropertiesCommand) {
		// The mask is six flag characters, then "^", then the command. Each flag character is KEEP
		// or the current value as SET/UNSET. For example, with dirty=true, all other flags false,
		// no keeps and command "save", the result is "100000^save". With keepPropertiesCommand
		// set, it is "100000^2".
		StringBuffer sb = new StringBuffer();
		sb.append(keepPropertiesDirty? KEEP : propertiesDirty? SET : UNSET);
		sb.append(keepReload? KEEP : reload? SET : UNSET);
		sb.append(keepCloseParent? KEEP : closeParent? SET : UNSET);
		sb.append(keepCheckDirtyOnParent? KEEP : checkDirtyOnParent? SET : UNSET);
		sb.append(keepSubmitParentForm? KEEP : submitParentForm? SET : UNSET);	
		sb.append(keepReloadParent? KEEP : reloadParent? SET : UNSET);
		// A null command is written as nothing, so the mask ends with "^". applyMask then finds no
		// second token and clears the command.
		sb.append("^").append(keepPropertiesCommand? KEEP : propertiesCommand == null? "" : propertiesCommand);	
		return sb.toString();
	}

	/**
	 * Applies the transformation returned by getMaskString.
	 * @param maskString - the mask to apply to <code>this</code>.
	 */
	public void applyMask(String maskString) {
		// order is propertiesDirty,reload,closeParent,checkDirtyOnParent,submitParentForm,reloadParent,propertiesCommand
		StringTokenizer st = new StringTokenizer(maskString,"^",false);
		// StringTokenizer skips empty tokens. A mask of "" therefore changes nothing, and a null
		// mask throws NullPointerException.
		if (st.hasMoreTokens()) {
			String params = st.nextToken();
			// Each flag is read only if the block reaches its position. A shorter block, such as
			// "10", updates only the leading flags and leaves the rest unchanged.
			if (params.length()>0) {
				propertiesDirty = getValue(propertiesDirty,params.substring(0,1));
				}	
				if (params.length()>1) {
					reload = getValue(reload,params.substring(1,2));
				}	
				if (params.length()>2) {
					closeParent = getValue(closeParent,params.substring(2,3));
				}		
					if (params.length()>3) {
						checkDirtyOnParent = getValue(checkDirtyOnParent,params.substring(3,4));
					}				
						if (params.length()>4) {
							submitParentForm = getValue(submitParentForm,params.substring(4,5));
						}		
						if (params.length()>5) {
							reloadParent = getValue(reloadParent,params.substring(5,6));
						}		
					
						// Only the second token is read, so a command containing "^" is cut off at
						// the first "^".
						if (st.hasMoreTokens()) {
							String command = st.nextToken();
							// The command text is compared against the flag constants. A command
							// that is exactly "2" keeps the current command, and "0" or "1" clears
							// it.
							if (KEEP.equals(command)) {
								command = propertiesCommand;
							} else if (SET.equals(command) || UNSET.equals(command) || "".equals(command)) {
								command = null;
							}
							propertiesCommand = command;
					} else {
						// A mask without a command part, as written for a null command, always
						// clears propertiesCommand.
						propertiesCommand = null;
					}
		}
	}

	/**
	 * Returns either the current value or the changed value depending on the {@link com.garderen.as.ui.common.WindowControlBean#KEEP}
	 * constant.
	 * @param existing - the current value
	 * @param fromSnapshot the new value
	 * @return the existing value if the new value is KEEP, otherwise whether the new value is SET
	 */
	private boolean getValue(boolean existing, String fromSnapshot) {
		// Only KEEP preserves the current value. SET gives true, and any other text (UNSET, "x",
		// "") gives false.
		boolean ret = existing;
		if (! KEEP.equals(fromSnapshot)) {
			ret = SET.equals(fromSnapshot);
		}
		return ret;
	}
	/**
	 * Returns a JS call that has the parameters as strings embedded 
	 * within it.
	 * @return String
	 */
	public String getJsCall() {
		return jsCall;
	}
	/**
	 * Sets a JS call that has the parameters as strings embedded 
	 * within it, typically built with buildJSCall.
	 * 
	 * @param jsCall
	 */
	public void setJsCall(String jsCall) {
		this.jsCall = jsCall;
	}
	
	/**
	 * Builds a JS call with the parameters as strings embedded 
	 * within it. This works for non-numeric values. With this
	 * version, the parameters are passed in as an arraylist. 
	 * With the other version, they are passed in as an encoded
	 * token string.
	 * 
	 * @param funcName
	 * @param paramList
	 * @return String
	 */
	public static String buildJSCall(String funcName, ArrayList paramList) {

		// Each element is cast to String and wrapped in single quotes without escaping. For
		// example, ("f", ["a","b"]) gives "f('a','b')", and an empty list gives "f()". A
		// non-String element throws ClassCastException, and a null list throws
		// NullPointerException.
		StringBuffer sb = new StringBuffer();
		sb.append(funcName).append("(");
		boolean first = true;
		for (Iterator iter = paramList.iterator(); iter.hasNext();) {
			if (!first) {
				sb.append(",");
			} else {
				first = false;
			}
			sb.append("'").append((String) iter.next()).append("'");
		}
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * Builds a JS call with the parameters as strings embedded 
	 * within it. This works for non-numeric values. With this
	 * version, the parameters are passed in as a "^"-separated
	 * token string. With the other version, they are 
	 * received as an ArrayList.
	 * 
	 * @param funcName
	 * @param tokenString
	 * @return String
	 */
	public static String buildJSCall(String funcName, String tokenString) {
		// create the parameter list
		ArrayList paramList = new ArrayList();
		if (tokenString != null) {
			// Empty tokens are dropped, so "a^^b" gives "f('a','b')". A null tokenString gives
			// "f()".
			StringTokenizer st = new StringTokenizer(tokenString, "^", false);
			while (st.hasMoreTokens()) {
				paramList.add(st.nextToken());
			}
		}
		return buildJSCall(funcName, paramList);
	}	
	
	/**
	 * @return the jsName
	 */
	public String getJsName() {
		return jsName;
	}
	
	/**
	 * @param jsName the jsName to set; an empty string is stored as null
	 */
	public void setJsName(String jsName) {
		// Only "" is mapped to null. A null argument is stored as is, and whitespace is kept.
		if ("".equals(jsName)){
			this.jsName = null;
		}
		else {
			this.jsName = jsName;
		}
	}	
}
