package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.wf.pws.PWS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.IHomeFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This util class provides methods to localize workflow process definition/activity meta-data.
 * <br/><br/>
 * 
 * Message keys are built from the normalized workflow, activity and parameter names
 * (see {@link #extractName(String)} and {@link #normalizeName(String)}):
 * <br/><br/>
 * 
 * {wf}---><b>wf</b>{.normalizedWfName}{.{<b>name</b>|<b>description</b>}
 * <br/>
 * {wf}---><b>wf</b>{.normalizedWfName}<b>.param</b>.{normalizedParamName}{.{<b>name</b>|<b>description</b>}
 * <br/>
 * {wf_activity}---><b>wf</b>{.normalizedWfName}<b>.activity</b>{.normalizedActivityName}{.{<b>name</b>|<b>description</b>}
 * <br/>
 * {wf_activity}---><b>wf</b>{.normalizedWfName}<b>.activity</b>{.normalizedActivityName}<b>.param</b>.{normalizedParamName}{.{<b>name</b>|<b>description</b>}
 * <br/><br/>
 * As an example, the description of workflow 'Run CIE' is looked up under the key...
 * <pre><code>
 * wf.runcie.description
 * </code></pre>
 * 
 * The normalized message key--> value/identifier must only be added to one of the resource
 * bundles. If a key has already been added to a bundle identified earlier in the
 * list of resource bundles associated to a locale then the bundle identified at a later position
 * will be ignored.
 */
public class WfDataLocalizer {
	
	private static ContextLogger logCat = LoggingManager.getContextLogger(WfDataLocalizer.class);

	/**
	 * Name of system property for message bundle packages. The property
	 * value is a semicolon-delimited list of packages.
	 */
	public final static String WF_MSG_BUNDLE = "com.garderen.ui.wfMsgBundle";

	/**
	 * The default delimiter paths in message keys.
	 */
	public final static String PATH_DELIM = ".";
	
	public final static String WF_KEY = "wf";
	
	public final static String NAME_KEY = "name";
	
	public final static String DESCRIPTION_KEY = "description";
	
	public final static String ACTIVITY_KEY = "activity";
	
	public final static String PARAM_KEY = "param";

	/**
	 * Lazily created workflow operation objects.
	 */
	private static IActivityInstOps mActivityInstOps;	
	private static IProcessInstOps mProcessInstOps;
	
	/**
	 * Private constructor to fend off instantiation.
	 */
	private WfDataLocalizer() {
	}
	
	/**
	 * Method to return the localized value of a message key as a <code>String</code>.
	 * 
	 * @param locale Desired locale. If null, the default locale is used.
	 * @param normalizedKey Normalized message key to look up. If null or empty,
	 * defaultValue is returned.
	 * @param defaultValue Value of message key to return if a message is
	 * not found in the resource bundle. May be null.
	 * 
	 * @return Localized value of key is found. Otherwise defaultValue is
	 * returned.
	 */
	public static String getLocalizedValue(Locale locale, String normalizedKey, String defaultValue) {
		// Stays null unless some bundle holds the key; null is what selects defaultValue at the
		// end.
		String value = null;

		// A null or empty key skips the lookup and returns defaultValue. An unset or empty
		// property does the same, and the property is read again on every call.
		if (!StringUtil.isEmpty(normalizedKey)) {
			/** Ensure locale. */
			locale = (locale == null) ? Locale.getDefault() : locale;

			/** Fetch resource bundle packages property. */
			String ctMsgBndlPkgs = System.getProperty(WF_MSG_BUNDLE);

			/** Check for package list. */
			if (!StringUtil.isEmpty(ctMsgBndlPkgs)) {
				// Bundles are tried in the order listed in the property; the first one holding the
				// key wins and later ones are not consulted.
				boolean found = false;
				// Bundles are resolved through the calling thread's context class loader, not the
				// loader of this class.
				ClassLoader loader = Thread.currentThread().getContextClassLoader();

				/** Process message bundle packages one at a time. */
				for (String ctMsgBndlPkg : ctMsgBndlPkgs.split(";")) {
					/** Fetch resource bundle for specified locale. */
					ResourceBundle ctMsgBundle = null;

					try {
						// A missing bundle for one package is logged and skipped, and the search
						// moves on to the next package.
						ctMsgBundle = ResourceBundle.getBundle(ctMsgBndlPkg, locale, loader);
					} catch (MissingResourceException ex) {
						if (logCat.isErrorEnabled()) {
							logCat.error("Cannot find resource bundle [locale]: " + ctMsgBndlPkg + " [" + locale.toString() + "]");
						}

						continue;
					}

					// getString throws ClassCastException when the entry is not a String; that
					// case is logged and the next bundle is tried.
					try {
						/** Attempt to find key value in message bundle. */
						value = ctMsgBundle.getString(normalizedKey);
						found = true;
						break;
					} catch (MissingResourceException ex) {
						/** Ignore. Value will be returned as default. */
					} catch (ClassCastException ex) {
						if (logCat.isErrorEnabled()) {
							logCat.error("Error in message value for key: " + normalizedKey, ex);
						}
					} catch (java.lang.NullPointerException ex) {
						/** Capture and eat NPE's thrown by ResourceBundle. */
					}
				}

				// A miss is not an error here: defaultValue is returned.
				if (!found && logCat.isDebugEnabled()) {
					logCat.debug("Cannot find message for key: " + normalizedKey);
				}
			}
		}

		return (value == null) ? defaultValue : value;
	}
	
	/**
	 * Any failure obtaining the engine reaches the caller as ApplicationException.
	 */
	private static IProcessEngine getProcessEngine() throws ApplicationException {
		try {
			return PWS.PWS();
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}


	/**
	 * Returns NAME_KEY and DESCRIPTION_KEY entries for the definition behind process instance
	 * wfId. Each falls back to the definition's own name or description when no bundle entry
	 * exists.
	 */
	public static Map<String,String> getLocalizedWfDefinition(Locale locale, String wfId) throws ApplicationException {
		try {
			// This exception is thrown inside the try, so callers receive it wrapped in
			// ApplicationException like every other failure.
			if (!ConfigUtil.isInsideVCMEAR()){
				throw new IllegalStateException("WfDataLocalizer.getLocalizedWfDefinition cannot be used outside the VCM ear");
			}
			IProcessEngine pws = getProcessEngine();
			ProcessInstPK processInstPK = pws.getProcessInstanceByID(wfId);
			IProcessInstOps processInstOps = getProcessInstOps();
			// Get the process definition
			IProcessDef processDef = processInstOps.getDefinition(processInstPK);
			String processName = processDef.getName();
			String processDescription = processDef.getDescription();
			
			Map<String,String> ret = new HashMap<String,String>();
			ret.put(NAME_KEY, getLocalizedWfDefinitionName(locale,processName));
			ret.put(DESCRIPTION_KEY, getLocalizedWfDefinitionDescription(locale,processName,processDescription));
			return ret;
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}
	
	/**
	 * Same shape as getLocalizedWfDefinition, for activity instance wfActivityId; the workflow
	 * part of the key comes from the activity's owner process.
	 */
	public static Map<String,String> getLocalizedWfActivity(Locale locale, String wfActivityId) throws ApplicationException {
		try {			
			if (!ConfigUtil.isInsideVCMEAR()){
				throw new IllegalStateException("WfDataLocalizer.getLocalizedWfActivity cannot be used outside the VCM ear");
			}
			IProcessEngine pws = getProcessEngine();
			ActivityInstPK activityInstPK = pws.getActivityInstanceByID(wfActivityId);
			IActivityInstOps activityInstOps = getActivityInstOps();
		    // Get the activity definition
			IActivityDef activityDef = activityInstOps.getDefinition(activityInstPK);
			String processName = activityDef.getOwnerProcess().getName();
			String activityName = activityDef.getName();
			Map<String,String> ret = new HashMap<String,String>();
			ret.put(NAME_KEY, getLocalizedWfActivityName(locale, processName,activityName));
			ret.put(DESCRIPTION_KEY, getLocalizedWfActivityDescription(locale, processName,activityName,activityDef.getDescription()));
			return ret;
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}
	
	/**
	 * Returns the raw, unlocalized workflow and activity names keyed by WF_KEY and ACTIVITY_KEY.
	 */
	public static Map<String,String> getWfActivityName(String wfActivityId) throws ApplicationException {
		try {
			if (!ConfigUtil.isInsideVCMEAR()){
				throw new IllegalStateException("WfDataLocalizer.getWfActivityName cannot be used outside the VCM ear");
			}
			IProcessEngine pws = getProcessEngine();
			ActivityInstPK activityInstPK = pws.getActivityInstanceByID(wfActivityId);
			IActivityInstOps activityInstOps = getActivityInstOps();
		    // Get the activity definition
			IActivityDef activityDef = activityInstOps.getDefinition(activityInstPK);
			String processName = activityDef.getOwnerProcess().getName();
			String activityName = activityDef.getName();
			Map<String,String> ret = new HashMap<String,String>();
			ret.put(WF_KEY, processName);
			ret.put(ACTIVITY_KEY, activityName);
			return ret;
		} catch (Exception e) {
			throw ApplicationException.getOne(WfDataLocalizer.class, e);
		}
	}
	
	/**
	 * 
	 * @param locale The locale
	 * @param wfName The workflow name
	 * @return The localized workflow name for the given locale, or wfName when there is no entry.
	 */
	public static String getLocalizedWfDefinitionName(Locale locale, String wfName) {
		// Example: wfName "/Workflows/Run CIE" gives key "wf.runcie.name", and without an entry
		// the unmodified wfName is returned. A null wfName gives "wf..name".
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(NAME_KEY);
		// Default to the wf name to be displayed when there is no i18n entry...
		return getLocalizedValue(locale, sb.toString(),wfName);
	}
	
	public static String getLocalizedWfDefinitionDescription(Locale locale, String wfName, String wfDescription) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(DESCRIPTION_KEY);
		return getLocalizedValue(locale, sb.toString(), wfDescription);
	}

	
	public static String getLocalizedWfDefinitionParamName(Locale locale, String wfName, String paramName) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(PARAM_KEY);
		sb.append(PATH_DELIM).append(normalizeName(paramName));
		sb.append(PATH_DELIM).append(NAME_KEY);
		return getLocalizedValue(locale, sb.toString(),paramName);
	}

	public static String getLocalizedWfDefinitionParamDescription(Locale locale, String wfName, String paramName, String paramDescription) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(PARAM_KEY);
		sb.append(PATH_DELIM).append(normalizeName(paramName));
		sb.append(PATH_DELIM).append(DESCRIPTION_KEY);
		return getLocalizedValue(locale, sb.toString(),paramDescription);
	}	

	/**
	 * Only wfName passes through extractName; activity and parameter names are only normalized, so
	 * a slash in them stays in the key.
	 */
	public static String getLocalizedWfActivityName(Locale locale, String wfName, String activityName) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(ACTIVITY_KEY);
		sb.append(PATH_DELIM).append(normalizeName(activityName));
		sb.append(PATH_DELIM).append(NAME_KEY);
		return getLocalizedValue(locale, sb.toString(),activityName);
	}
	
	public static String getLocalizedWfActivityDescription(Locale locale, String wfName, String activityName, String activityDescription) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(ACTIVITY_KEY);
		sb.append(PATH_DELIM).append(normalizeName(activityName));
		sb.append(PATH_DELIM).append(DESCRIPTION_KEY);
		return getLocalizedValue(locale, sb.toString(),activityDescription);
	}

	public static String getLocalizedWfActivityParamName(Locale locale, String wfName, String activityName, String paramName) {
		// Example: "Run CIE", "Review Step" and "Due Date" give
		// "wf.runcie.activity.reviewstep.param.duedate.name".
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(ACTIVITY_KEY);
		sb.append(PATH_DELIM).append(normalizeName(activityName));
		sb.append(PATH_DELIM).append(PARAM_KEY);
		sb.append(PATH_DELIM).append(normalizeName(paramName));
		sb.append(PATH_DELIM).append(NAME_KEY);
		return getLocalizedValue(locale, sb.toString(),paramName);
	}

	public static String getLocalizedWfActivityParamDescription(Locale locale, String wfName, String activityName, String paramName, String paramDescription) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(WF_KEY);
		sb.append(PATH_DELIM).append(normalizeName(extractName(wfName)));
		sb.append(PATH_DELIM).append(ACTIVITY_KEY);
		sb.append(PATH_DELIM).append(normalizeName(activityName));
		sb.append(PATH_DELIM).append(PARAM_KEY);
		sb.append(PATH_DELIM).append(normalizeName(paramName));
		sb.append(PATH_DELIM).append(DESCRIPTION_KEY);
		return getLocalizedValue(locale, sb.toString(),paramDescription);
	}

	/**
	 * Utility for normalizing process/activity names. That is, removing spaces
	 * and dots and converting to lower case so the name can be used as part of
	 * a message key.
	 * 
	 * @param name
	 *            - the process/activity name to be normalized
	 * @return the lower case <code>String</code> with all spaces and dots removed 
	 *         or empty string if value is null.
	 */
	public static String normalizeName(String name) {
		// Example: "Run CIE" becomes "runcie" and "Step 1.2" becomes "step12". Removing dots keeps
		// a name from adding key segments. Names that differ only in spaces, dots or case, such as
		// "Run CIE" and "RunCIE", share one key. Lowercasing uses Locale.ROOT, not the JVM default
		// locale.
		String ret = "";
		if (name != null){
			ret = name.replaceAll("[ .]","").toLowerCase(Locale.ROOT);
		}
		return ret;
	}
	
	/**
	 * Utility for extracting the name of a process/activity from a canonical
	 * wf/activity definition. That is, the substring after the last forward slash of the name.
	 * 
	 * @param name
	 *            - the canonical process/activity name
	 * @return the <code>String</code> containing the last bits of the wf/activity canonical name,
	 *         or empty string if value is null.
	 */
	public static String extractName(String name){
		String ret = "";
		if (name != null){
			// With no slash, lastIndexOf returns -1 and the whole name is kept. "/a/b/Run CIE"
			// gives "Run CIE", and a trailing slash gives "".
			ret = name.substring(name.lastIndexOf('/') + 1);
		}
		return ret;
	}


	private static IActivityInstOps getActivityInstOps() throws ApplicationException {
		// Created on first use and reused for every later call.
		if (mActivityInstOps == null) {
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mActivityInstOps = (IActivityInstOps) OpsFactory.create(IActivityInstOps.class, factory);
		}
		return mActivityInstOps;
	}
	
	private static IProcessInstOps getProcessInstOps() throws ApplicationException {
		if (mProcessInstOps == null) {
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mProcessInstOps = (IProcessInstOps) OpsFactory.create(IProcessInstOps.class, factory);
		}
		return mProcessInstOps;
	}

	
}
