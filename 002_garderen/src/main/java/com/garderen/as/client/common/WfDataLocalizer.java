package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.server.wf.pws.PWS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessEngine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The WfDataLocalizer class is used to provide I18N support for workflow definitions and 
 * activities. Invoking the WfDataLocalizer within an application will result in the following
 * logic being exercised:
 * <ul>
 * <li>Determine if the property <i>com.garderen.ui.wfMsgBundle</i> is set
 * <li>If property is not set, the default value is returned.</li>
 * <li> If property is set:
 * <ul>
 * <li>The property value is split using the ";" character as a delimiter into a list of 
 * resource bundle names.</li>
 * <li>For each name in the list, look for a resource bundle with that name.</li>
 * <li>If no bundle is found, or the bundle does not respond to messages defined using the 
 * key <i>wf.[wfdefinition].name</i>, continue onto the next bundle. If no bundle in the list 
 * holds the key, the default value is returned.</li>
 * <li> If the bundle exists, return the value of the <code>wf.[wfdefinition].name</code> key value,
 * where <code>[wfdefinition] </code> represents the workflow definition name.</li>
 * </ul>
 * </ul>
 */

public class WfDataLocalizer {
	private static ContextLogger logCat = LoggingManager.getContextLogger(
			WfDataLocalizer.class);

    /**
     * The system property naming the resource bundles to use when resolving locale-specific values.
     */
    public static final String WF_MSG_BUNDLE = "com.garderen.ui.wfMsgBundle";
 
    /**
     * Delimiter between the parts of a resource bundle key. 
     */
    public static final String PATH_DELIM = ".";

    /**
     * Key modifier used to prefix all workflow defintion data requests.  
     */
    public static final String WF_KEY = "wf";

    /**
     * Key modifier used for workflow name data requests.  
     */
    public static final String NAME_KEY = "name";

    /**
     * Key modifier used for workflow description data requests
     */
    public static final String DESCRIPTION_KEY = "description";
    
    /**
     * Key modifier used for workflow activity data requests.  
     */
    public static final String ACTIVITY_KEY = "activity";
    
    /**
     * Key modifier used for workflow parameter data requests.  
     */
    public static final String PARAM_KEY = "param";
    
	/**
	 * All members are static; the private constructor keeps the class from being instantiated.
	 */
	@SuppressWarnings("unused")
	private WfDataLocalizer() {

	}

	/**
	 * Retrieve the locale-specific (I18N) value for the specified key. If no localized 
	 * equivalent exists, the defaultValue is returned.
	 * 
	 * @param locale {@link java.util.Locale Locale} for which the localized value is returned.
	 * @param key The key used in the resource bundle (Java .properties class) for retrieving 
	 * locale-specific data.
	 * @param defaultValue The value returned when no localized value is found.
	 * @return Localized value associated with the {@link java.util.Locale Locale}, 
	 * or defaultValue if no value is defined.
	 */
	public static String getLocalizedValue(Locale locale, String key, String defaultValue) {

        // Stays null unless some bundle yields the key, and that is what selects defaultValue at
        // the end.
        String value = null;
		
        // If no key was specified, there is nothing to do.
        if (!StringUtil.isEmpty(key)) {
        	// Resolve the locale to use...
        	locale = (locale == null) ? Locale.getDefault() : locale;

            // The property is read on every call, so a change to it applies to the next lookup.
            String ctMsgBndlPkg = System
                    .getProperty(WF_MSG_BUNDLE);

            boolean found = false;
            // Only look up bundles if the property is set.
            if (!StringUtil.isEmpty(ctMsgBndlPkg)) {
                // The property is delimited by ";", so split and check 
            	// each message bundle specified.
                String[] pkgList = ctMsgBndlPkg.split(";");
                // The context class loader is used so that bundles packaged with the calling
                // application can be found, not only those visible to this class's own loader.
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // Bundles are tried in the order listed, and the first one holding the key wins,
                // so an earlier bundle overrides a later one for the same key. Names are not
                // trimmed: "a; b" looks for a bundle named " b".
                for (String ctMsgBndlPkg1 : pkgList) {
                    ResourceBundle ctMsgBundle = null;
                    try {
                        // getBundle falls back along candidate locales (for example fr_CA, then
                        // fr) before the base bundle, so a bundle with only a base properties file
                        // still answers for any locale.
                        ctMsgBundle = ResourceBundle.getBundle(ctMsgBndlPkg1,
                                locale, loader);
                    } catch (MissingResourceException mre) {
                        // A missing bundle is logged as an error and skipped. The search continues
                        // with the next name rather than failing the lookup.
                        if (logCat.isErrorEnabled()) {
                            logCat
                                    .error("Cannot find resource bundle [locale]: "
                                            + ctMsgBndlPkg1
                                            + " ["
                                            + locale.toString()
                                            + "]");
                        }
                    	continue;
                    }
                    // Check if the bundle has the resolved key. If it does, return the value, else look 
                    // through the other bundles.
                    try {
                        // An empty string stored in the bundle is a real value and is returned
                        // instead of defaultValue.
                        value = ctMsgBundle.getString(key);
                        found = true;
                        break;
                    } catch (MissingResourceException mre1) {
                    } catch (ClassCastException cce) {
                        // getString throws ClassCastException when the stored object is not a
                        // String. That entry is logged and the next bundle is tried.
                        if (logCat.isErrorEnabled()) {
                            logCat.error("Error in message value for key: "
                                    + key, cce);
                        }
                    } catch (NullPointerException npe) {
                    } 

                }

                // A key absent from every bundle is reported at debug level only, unlike a missing
                // bundle, which is logged as an error.
                if(!found) {
                	if(logCat.isDebugEnabled()) logCat.debug("Cannot find message for key: "+key);
                }
            } 

        }

		// The default value is used when no value is defined in the resource bundle.
        if (value != null) {
        	return value;
        } else {
        	// Reached for an empty key, an unset property, or a key found in no bundle;
        	// defaultValue may itself be null.
        	return defaultValue;
        }        
		
	}

	/**
	 * Get the process engine to perform the client request. 
	 * @throws ApplicationException
	 */

	private static IProcessEngine getProcessEngine() throws ApplicationException {

		// Any failure obtaining the engine is rethrown as ApplicationException, so callers handle
		// a single checked type.
		try {
			return PWS.PWS();
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}

	}

	/**
	 * Retrieve the localized (I18N) name and description for the workflow definition associated with 
	 * the workflow instance id specified, otherwise the default workflow name and description are 
	 * returned.<br>
	 * <b> Notes</b><br>
	 * This method can only be used within the context of the VCM ear, otherwise an 
	 * IllegalStateException will be thrown.
	 * @param locale {@link java.util.Locale locale} to use when retrieving localized value.
	 * @param wfInstanceId Unique identifier for a workflow instance.
	 * @return localized (I18N) name and description for the workflow definition associated with 
	 * the workflow instance id specified, otherwise the default workflow name and description 
	 * are returned.
	 * @exception ApplicationException Exception thrown when an unresolvable operation occurs.
	 */
	public static Map<String, String> getLocalizedWfDefinition(Locale locale, String wfInstanceId) throws ApplicationException {
		try {

			// The IllegalStateException thrown here is caught by the catch below, so callers
			// receive it wrapped in ApplicationException.
			if(!ConfigUtil.isInsideVCMEAR()) {
				// This method can only be executed within the context of the VCM Ear... 
				throw new IllegalStateException("WfDataLocalizer.getLocalizedWfDefinition cannot be used outside the VCM ear");
			}
			
			IProcessEngine pws = getProcessEngine();
			// The definition's raw name is passed on; the key helpers strip any '/' prefix and
			// normalize it.
			IProcessDef processDef = pws.getProcessInstanceByID(wfInstanceId).getDefinition();
			String processName = processDef.getName();
			String processDescription = processDef.getDescription();
			
			// Keys are NAME_KEY and DESCRIPTION_KEY, i.e. "name" and "description"; each value
			// falls back to the definition's own name or description.
			Map<String, String> ret = new HashMap<String, String>();
			
			ret.put(NAME_KEY, getLocalizedWfDefinitionName(locale, processName));
			// The description key is built from the process name, not from the description, so
			// both entries share the same "wf.<name>" prefix.
			ret.put(DESCRIPTION_KEY, getLocalizedWfDefinitionDescription(locale, processName, processDescription));

			return ret;

		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}

	/**
	 * Retrieve the localized (I18N) name and description for the workflow activity associated with 
	 * the workflow activity instance id specified, otherwise the default workflow name and description are 
	 * returned.<br>
	 * <b> Notes</b><br>
	 * This method can only be used within the context of the VCM ear, otherwise an 
	 * IllegalStateException will be thrown.
	 * @param locale {@link java.util.Locale locale} to use when retrieving localized value.
	 * @param wfActivityId Unique identifier for a workflow activity instance.
	 * @return localized (I18N) name and description for the workflow activity associated with 
	 * the workflow activity instance id specified, otherwise the default workflow name 
	 * and description are returned.
	 * @exception ApplicationException Exception thrown when an unresolvable operation occurs.
	 */
	public static Map<String, String> getLocalizedWfActivity(Locale locale, String wfActivityId) throws ApplicationException {
		try {

			// As above, this exception reaches callers wrapped in ApplicationException.
			if(!ConfigUtil.isInsideVCMEAR()) {
				// This method can only be executed within the context of the VCM Ear... 
				throw new IllegalStateException("WfDataLocalizer.getLocalizedWfActivity cannot be used outside the VCM ear");
			}

			IProcessEngine pws = getProcessEngine();

			ActivityInst activityInst = pws.getActivityInstanceByID(wfActivityId);
			IActivityDef activityDef = activityInst.getDefinition();			
			// The owning process supplies the workflow part of the key, so the same activity name
			// in two workflows gets separate entries.
			String processName = activityDef.getOwnerProcess().getName();
			String activityName = activityDef.getName();
			
			Map<String, String> ret = new HashMap<String, String>();
						
			ret.put(NAME_KEY, getLocalizedWfActivityName(locale, processName, activityName));
			ret.put(DESCRIPTION_KEY, getLocalizedWfActivityDescription(locale, processName, activityName, activityDef.getDescription()));
			
			return ret;
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}

	/**
	 * Retrieve the unlocalized (default) workflow and activity definition names.<br>
	 * <b>Notes</b><br>
	 * This method can only be used within the context of the VCM ear, otherwise an 
	 * IllegalStateException will be thrown.
	 * @param wfActivityId Identifier of the workflow activity instance for which 
	 * these names are retrieved.
	 * @return unlocalized (default) workflow and activity definition names.
	 * @exception ApplicationException Exception thrown when an unresolvable operation occurs.
	 */
	public static Map<String, String> getWfActivityName(String wfActivityId) throws ApplicationException {
		try {

			// As above, this exception reaches callers wrapped in ApplicationException.
			if(!ConfigUtil.isInsideVCMEAR()) {
				// This method can only be executed within the context of the VCM Ear... 
				throw new IllegalStateException("WfDataLocalizer.getWfActivityName cannot be used outside the VCM ear");
			}

			IProcessEngine pws = getProcessEngine();

			ActivityInst activityInst = pws.getActivityInstanceByID(wfActivityId);
			IActivityDef activityDef = activityInst.getDefinition();			
			
			String processName = activityDef.getOwnerProcess().getName();
			String activityName = activityDef.getName();
			
			// Unlike getLocalizedWfActivity, the names are returned as stored, keyed by WF_KEY
			// ("wf") and ACTIVITY_KEY ("activity") rather than by name and description.
			Map<String, String> ret = new HashMap<String, String>();
						
			ret.put(WF_KEY, processName);
			ret.put(ACTIVITY_KEY, activityName);
			
			return ret;
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}
	
	/**
	 * Retrieve the locale-specific (I18N) workflow definition name. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided wfName 
	 * is returned.
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition name.
	 * @param wfName The absolute workflow definition name for which this method will attempt to 
	 * retrieve a locale-specific value. Support for wildcards is not included. 
	 * @return Locale-specific workflow defintion name of the workflow name specified, otherwise the 
	 * wfName specified is returned.
	 */
	public static String getLocalizedWfDefinitionName(Locale locale, String wfName) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Example: wfName "Folder/Review Process" gives the key "wf.reviewprocess.name"; the
        // unmodified wfName is the fallback.
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(NAME_KEY);

        return getLocalizedValue(locale, sb.toString(), wfName);
	}

	/**
	 * Retrieve the locale-specific (I18N) workflow definition description. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided wfDescription 
	 * is returned.
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition description.
	 * @param wfName The absolute workflow definition name for which this method will attempt to 
	 * retrieve a locale-specific value. Support for wildcards is not included. 
	 * @param wfDescription The default workflow definition description.
	 * @return Locale-specific workflow defintion description of the workflow name specified, otherwise the 
	 * wfDescription specified is returned.
	 */
	public static String getLocalizedWfDefinitionDescription(Locale locale, String wfName, String wfDescription) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Same prefix as the name lookup with "description" last, e.g.
        // "wf.reviewprocess.description".
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(DESCRIPTION_KEY);

        return getLocalizedValue(locale, sb.toString(), wfDescription);
	}

	/**
	 * Retrieve the locale-specific (I18N) workflow definition parameter name. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided paramName 
	 * is returned (unchanged).
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition name.
	 * @param wfName The absolute workflow definition name for which this method will attempt to 
	 * retrieve a locale-specific value. Support for wildcards is not included.
	 * @param paramName The workflow definition parameter name for which the localized name is 
	 * being retrieved.
	 * @return Locale-specific workflow defintion parameter name of the parameter specified, otherwise the 
	 * paramName specified is returned.
	 */
	public static String getLocalizedWfDefinitionParamName(Locale locale, String wfName, String paramName) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Definition parameters sit under "param": wfName "Review Process" and paramName "Due
        // Date" give "wf.reviewprocess.param.duedate.name". Only wfName goes through extractName,
        // so a '/' in paramName stays in the key.
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(PARAM_KEY);
        sb.append(PATH_DELIM).append(normalizeName(paramName)); 
        sb.append(PATH_DELIM).append(NAME_KEY);

        return getLocalizedValue(locale, sb.toString(), paramName);
	}
	
	/**
	 * Retrieve the locale-specific (I18N) workflow definition parameter description. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided paramDescription 
	 * is returned (unchanged).
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition description.
	 * @param wfName The absolute workflow definition name for which this method will attempt to 
	 * retrieve a locale-specific description. Support for wildcards is not included.
	 * @param paramName The workflow definition parameter name for which the localized description is 
	 * being retrieved.
	 * @param paramDescription The default parameter description of the workflow definition parameter.
	 * @return Locale-specific workflow defintion parameter description of the workflow definition 
	 * parameter specified, otherwise the paramDescription specified is returned.
	 */
	public static String getLocalizedWfDefinitionParamDescription(Locale locale, String wfName, String paramName, String paramDescription) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Same key as the parameter name lookup with "description" last, e.g.
        // "wf.reviewprocess.param.duedate.description".
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(PARAM_KEY);
        sb.append(PATH_DELIM).append(normalizeName(paramName)); 
        sb.append(PATH_DELIM).append(DESCRIPTION_KEY);

        return getLocalizedValue(locale, sb.toString(), paramDescription);
	}
	
	/**
	 * Retrieve the locale-specific (I18N) workflow activity name. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided activityName 
	 * is returned.
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition name.
	 * @param wfName The workflow definition name in which the workflow activity name for which 
	 * this method will attempt to retrieve a locale-specific value. Support for wildcards is not included.
	 * @param activityName The name of the workflow activity for which you are to retrieve the locale-specific value.
	 *  Support for wildcards is not included.
	 * @return Locale-specific workflow activity name for the workflow activity and workflow definition specified, 
	 * otherwise the activityName specified is returned.
	 */
	public static String getLocalizedWfActivityName(Locale locale, String wfName, String activityName) {

        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Example: activity "Approve Step" in "Review Process" gives
        // "wf.reviewprocess.activity.approvestep.name".
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(ACTIVITY_KEY);
        sb.append(PATH_DELIM).append(normalizeName(activityName));
        sb.append(PATH_DELIM).append(NAME_KEY);

        return getLocalizedValue(locale, sb.toString(), activityName);
	}

	/**
	 * Retrieve the locale-specific (I18N) workflow activity description. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided activityDescription 
	 * is returned.
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition description.
	 * @param wfName The workflow definition name in which the workflow activity description for which 
	 * this method will attempt to retrieve a locale-specific value. Support for wildcards is not included.
	 * @param activityName The name of the workflow activity for which you are to retrieve the locale-specific value.
	 *  Support for wildcards is not included.
	 * @param activityDescription The default workflow activity description.
	 * @return Locale-specific workflow activity description for the workflow activity and workflow definition specified, 
	 * otherwise the activityDescription specified is returned.
	 */
	public static String getLocalizedWfActivityDescription(Locale locale, String wfName, String activityName, String activityDescription) {

        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Same key as the activity name lookup with "description" last, e.g.
        // "wf.reviewprocess.activity.approvestep.description".
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(ACTIVITY_KEY);
        sb.append(PATH_DELIM).append(normalizeName(activityName));
        sb.append(PATH_DELIM).append(DESCRIPTION_KEY);

        return getLocalizedValue(locale, sb.toString(), activityDescription);
	}

	/**
	 * Retrieve the locale-specific (I18N) workflow activity parameter name. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided paramName 
	 * is returned (unchanged).
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition name.
	 * @param wfName The workflow definition name of the owning workflow activity. Support for wildcards is not included.
	 * @param activityName The activity name for which this method will attempt to 
	 * retrieve a locale-specific activity parameter name. Support for wildcards is not included.
	 * @param paramName The workflow activity parameter name for which the localized name is 
	 * being retrieved.
	 * @return Locale-specific workflow activity parameter name of the parameter specified, otherwise the 
	 * paramName specified is returned.
	 */
	public static String getLocalizedWfActivityParamName(Locale locale, String wfName, String activityName, String paramName) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Full form: "wf.reviewprocess.activity.approvestep.param.duedate.name".
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(ACTIVITY_KEY);
        sb.append(PATH_DELIM).append(normalizeName(activityName));
        sb.append(PATH_DELIM).append(PARAM_KEY);
        sb.append(PATH_DELIM).append(normalizeName(paramName)); 
        sb.append(PATH_DELIM).append(NAME_KEY);

        return getLocalizedValue(locale, sb.toString(), paramName);
	}

	/**
	 * Retrieve the locale-specific (I18N) workflow activity parameter description. Default support is provided 
	 * through a registered application resource bundle. If no entry exists, the the provided paramDescription 
	 * is returned (unchanged).
	 * @param locale Use of this {@link java.util.Locale Locale} to retrieve the specific workflow definition name.
	 * @param wfName The workflow definition name of the owning workflow activity. Support for wildcards is not included.
	 * @param activityName The activity name for which this method will attempt to 
	 * retrieve a locale-specific activity parameter description. Support for wildcards is not included.
	 * @param paramName The workflow activity parameter name for which the localized description is 
	 * being retrieved.
	 * @param paramDescription The default workflow activity parameter description.
	 * @return Locale-specific workflow activity parameter description of the parameter specified, otherwise the 
	 * paramDescription specified is returned.
	 */
	public static String getLocalizedWfActivityParamDescription(Locale locale, String wfName, String activityName, String paramName, String paramDescription) {
        //  Build a localization map to look for the following name.
        StringBuffer sb = new StringBuffer();
        // Same key as the activity parameter name lookup with "description" last.
        sb.append(WF_KEY);
        sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
        sb.append(PATH_DELIM).append(ACTIVITY_KEY);
        sb.append(PATH_DELIM).append(normalizeName(activityName));
        sb.append(PATH_DELIM).append(PARAM_KEY);
        sb.append(PATH_DELIM).append(normalizeName(paramName)); 
        sb.append(PATH_DELIM).append(DESCRIPTION_KEY);

        return getLocalizedValue(locale, sb.toString(), paramDescription);
	}

	
    /**
     * Transform the name param to a valid resource bundle name by:<br>
     * <div style="padding-left: 20px;">
     * Space and '.' characters are removed from the input name,<br>
     * and names are converted to lowercase since Java is case-sensitive.
     * </div>
     * 
     * @param name Name that is normalized and returned.
     * @return Normalized name, or an empty string if name is null.
     */
    public static String normalizeName(String name) {
        // A null name yields "", so key building never fails on a missing part; a null wfName
        // produces "wf..name".
        String ret = "";
        if (name != null) {
            // Dots are removed because "." separates key parts, so "v1.2" cannot add key levels.
            // Only spaces are removed; tabs and other whitespace stay.
            ret = name.replaceAll("[ .]", "");
            // Lowercasing uses Locale.ROOT, not the default locale. Bundle keys must be written in
            // lowercase, e.g. "Due Date" is looked up as "duedate".
            ret = ret.toLowerCase(Locale.ROOT);
        }
        return ret;
    }

    /**
     * Returns the name component of a workflow definition name (assumes a '/' delimeter), otherwise the same value is returned.
     * @param name workflow name to be normalized.
     * @return normalized workflow name as described above, or an empty string if name is null.
     */
	public static String extractName(String name) {
		String ret = "";
		if(name!=null) {
			// lastIndexOf returns -1 when there is no '/', so substring(0) keeps the whole name.
			// "a/b/Review" gives "Review", and a trailing '/' gives "".
			ret = name.substring(name.lastIndexOf('/')+1);
		}
		return ret;
	}

}
