/*
 * Declares the configuration-UI manager for the "caservices" component. It builds the task-pad
 * actions and two sub-action categories, maps each action id to the name of the class that carries
 * it out, and works out which actions are greyed out for a given component. The action ids are the
 * string constants declared at the top: getActions, getDatamartActions and getRptPackageActions
 * emit them, getActionMgrClassname resolves them, and getDisabledActionIds returns a subset of
 * them. Handler classes are loaded on their first lookup and cached in static fields that every
 * instance shares.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.message.AEServerMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.DCServerMsg;
import com.garderen.rms.config.message.SZRNodeMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * AEComponentMgr is the component manager for the caservices component
 * @see AEComponent
 */
public class AEComponentMgr extends GenericContainerTaskpadComponentMgr
{
	/**
	 * Action ids; the same strings appear in the action lists, in getActionMgrClassname and in
	 * getDisabledActionIds. A new id needs its own branch in getActionMgrClassname, or it resolves
	 * to null.
	 */
	public static final String CREATE_AESERVER_ACTION = "CREATE_ANALYSISMGR";
	public static final String CREATE_DCSERVER_ACTION = "CREATE_COLLECTOR";
	public static final String CREATE_SZRNODE_ACTION = "CREATE_SESSIONIZER";
	public static final String START_CAS_ACTION = "START_CASERVICES";
	public static final String STOP_CAS_ACTION = "STOP_CASERVICES";
	public static final String TOGGLE_MASTER_FLAG = "TOGGLE_MASTER_FLAG";
	public static final String REINITIALIZE_DATAMART_ACTION = "REINITIALIZE_DATAMART";
	public static final String REPROCESS_ANALYSIS_ACTION = "REPROCESS_ANALYSIS";
	public static final String REMOVE_INTRASESSION_REFERRAL_ACTION = "REMOVE_INTRASESSION_REFERRALS";
	public static final String REMOVE_OLD_ATOMIC_ACTION = "REMOVE_OLD_ATOMIC";
	public static final String REMOVE_OLD_BPR_ATOMIC_ACTION = "REMOVE_OLD_BPR_ATOMIC";
	public static final String REMOVE_CAS_ACTION = "REMOVE_CASERVICES";
	public static final String RECREATE_DAGENT_ACTION = "RECREATE_DAGENT";
	public static final String ENABLE_PROC_RPT_ACTION = "ENABLE_PROC_RPT";
	public static final String ENABLE_WEB_RPT_ACTION = "ENABLE_WEB_RPT";

	/**
	 * Handler classes, one per action id, filled in lazily by getActionMgrClassname on first
	 * lookup. They are static, so every AEComponentMgr instance reuses the same loaded classes,
	 * and a field stays null until its id is first requested.
	 */
	static Class newAEServerActionMgrClass;
	static Class newDCServerActionMgrClass;
	static Class newSZRNodeActionMgrClass;
	static Class toggleMasterCAServicesActionMgrClass;
	static Class startCAServicesActionMgrClass;
	static Class stopCAServicesActionMgrClass;
	static Class removeCAServicesActionMgrClass;
	static Class reinitializeDatamartActionMgrClass;
	static Class reprocessAnalysisActionMgrClass;
	static Class removeEventHistoryActionMgrClass;
	static Class removeIntrasessionReferralActionMgrClass;
	static Class newCADeployerActionMgrClass;
	static Class removeProcessEventHistoryActionMgrClass;
	static Class enableProcessReportingActionMgrClass;
	static Class enableWebReportingActionMgrClass;

	public AEComponentMgr ()
	{
		// Passes the component type name, an identifier string and the resource path of the
		// variable descriptor straight to the superclass.
		super("caservices",
			  "{37433F87-DB04-4fa1-A77A-7F25DD5F4D76}",
			  "com/garderen/rms/config/vardesc/AECfgVar");
	}
	/**
	 * The label comes from AEMsg key "1", the same key getActions localizes as casLabelStr, so the
	 * component's own label matches the name inserted into the start, stop and remove task texts.
	 */
	public MsgObject getLabelMsgObj ()
	{
		return AEMsg.getMsgObject(getClass().getClassLoader(),
								  "1");
	}

	/**
	 * Builds nine top-level entries: seven task-pad actions with ids, followed by two category
	 * entries that carry only a name and a list of sub-actions. Every call creates fresh
	 * ConfigAction objects and looks up and localizes the messages again, so no result shares
	 * objects with another.
	 */
	public ConfigAction[] getActions()
	{
		ArrayList actionList = new ArrayList();
		ConfigAction action = null;

		// get component names
		String aesLabelStr = AEServerMsg.getMsgObject(getClass().getClassLoader(),
										  	   	  	  "1").localize();
		// The labels are localized to plain strings here so they can be inserted as arguments into
		// the shared CommonMsg templates below.
		String dcsLabelStr = DCServerMsg.getMsgObject(getClass().getClassLoader(),
										  	   	      "1").localize();
		String szrLabelStr = SZRNodeMsg.getMsgObject(getClass().getClassLoader(),
										  	         "1").localize();
		String dmLabelStr = AEMsg.getMsgObject(getClass().getClassLoader(),
										  	   "2").localize();
		String casLabelStr = AEMsg.getMsgObject(getClass().getClassLoader(),
										  	    "1").localize();
		String pkgLabelStr = AEMsg.getMsgObject(getClass().getClassLoader(),
												"56").localize();


		// create aes task
		action = new ConfigAction();
		action.setId(CREATE_AESERVER_ACTION);
		action.setType(ConfigActionType.CREATE);
		action.setIsTaskPadItem(true);
		// Keys "35", "36" and "37" are templates that take a component label. The three create
		// actions reuse them, so their texts differ only in the inserted label.
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  	      "35",
									  	      aesLabelStr));
		action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  		      "36",
									  		      aesLabelStr));
		action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
											  		     "37",
											  		     aesLabelStr));
		actionList.add(action);

		// create collector task
		action = new ConfigAction();
		action.setId(CREATE_DCSERVER_ACTION);
		action.setType(ConfigActionType.CREATE);
		action.setIsTaskPadItem(true);
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  	      "35",
									  	      dcsLabelStr));
		action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  		      "36",
									  		      dcsLabelStr));
		action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
											  		     "37",
											  		     dcsLabelStr));
		actionList.add(action);

		// create sessionizer task
		action = new ConfigAction();
		action.setId(CREATE_SZRNODE_ACTION);
		action.setType(ConfigActionType.CREATE);
		action.setIsTaskPadItem(true);
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  	      "35",
									  	      szrLabelStr));
		action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  		      "36",
									  		      szrLabelStr));
		action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
											  		     "37",
											  		     szrLabelStr));
		actionList.add(action);

		// toggle master caservices flag task
    	action = new ConfigAction();
    	action.setId(TOGGLE_MASTER_FLAG);
    	// Unlike the create actions, the toggle action uses fixed AEMsg texts with no label
    	// argument.
    	action.setType(ConfigActionType.ENABLE);
    	action.setIsTaskPadItem(true);
    	action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "19"));

    	action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "20"));

    	action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                     "21"));
    	actionList.add(action);

    	// start caservices task
    	action = new ConfigAction();
    	action.setId(START_CAS_ACTION);
    	action.setType(ConfigActionType.START);
    	action.setIsTaskPadItem(true);
    	// Start, stop and remove use further CommonMsg template keys, each with the localized
    	// casLabelStr as argument.
    	action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "6",
						  	                  casLabelStr));

    	action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "7",
    	  		                                  casLabelStr));

    	action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                         "8",
    	  		                                         casLabelStr));
    	actionList.add(action);

    	// stop caservices task
    	action = new ConfigAction();
    	action.setId(STOP_CAS_ACTION);
    	action.setType(ConfigActionType.STOP);
    	action.setIsTaskPadItem(true);
    	action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "12",
						  	                  casLabelStr));

    	action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "13",
    	  		                                  casLabelStr));

    	action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                         "14",
    	  		                                         casLabelStr));
    	actionList.add(action);

		// remove caservices task
    	action = new ConfigAction();
    	action.setId(REMOVE_CAS_ACTION);
    	action.setType(ConfigActionType.REMOVE);
    	action.setIsTaskPadItem(true);
    	action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "25",
						  	                  casLabelStr));
    	action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "26",
    	  		                                  casLabelStr));
    	action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                         "27",
    	  		                                         casLabelStr));
    	actionList.add(action);

		// add datamarts option
		action = new ConfigAction();
		// Category entry: it sets no id, type or task-pad flag, only a name built from template
		// "38" plus the sub-actions. Template "38" is reused below for the report packages
		// category with a different label.
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  		  "38",
									  		  dmLabelStr));
		action.setSubActions(getDatamartActions());
		actionList.add(action);

		// add report packages option
		action = new ConfigAction();
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(),
									  		  "38",
									  		  pkgLabelStr));
		action.setSubActions(getRptPackageActions());
		actionList.add(action);

		// Sizing the array to the list lets toArray fill it in place, and the result keeps the
		// element type ConfigAction[] for the cast.
		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		actionArray = (ConfigAction[]) actionList.toArray(actionArray);
		return actionArray;
	}

	/**
	 * Returns two READ actions marked as not task-pad items, so they are reached only through the
	 * report packages category built in getActions. getDisabledActionIds disables each one when
	 * the report hierarchy URL already names its package.
	 */
	private ConfigAction[] getRptPackageActions()
	{
		ArrayList actionList = new ArrayList();
		ConfigAction action = new ConfigAction();

		action.setId(ENABLE_PROC_RPT_ACTION);
		action.setType(ConfigActionType.READ);
		action.setIsTaskPadItem(false);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
									  	  "57"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									  		  "58"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
									  		         "59"));

		actionList.add(action);

		action = new ConfigAction();
		action.setId(ENABLE_WEB_RPT_ACTION);
		action.setType(ConfigActionType.READ);
		action.setIsTaskPadItem(false);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
									  	  "60"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									  		  "61"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
									  		         "62"));

		actionList.add(action);

		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		actionArray = (ConfigAction[]) actionList.toArray(actionArray);
		return actionArray;
	}

	/**
	 * Gets the actions specifically for the datamarts option category
	 */
	public ConfigAction[] getDatamartActions ()
	{
		// Six entries in fixed order: two READ, three REMOVE and one MODIFY, all task-pad items.
		// Three of them (RECREATE_DAGENT_ACTION, REMOVE_INTRASESSION_REFERRAL_ACTION and
		// REMOVE_OLD_ATOMIC_ACTION) are disabled by the non-production branch of
		// getDisabledActionIds.
		ArrayList actionList = new ArrayList();
		ConfigAction action = null;

		action = new ConfigAction();
		action.setId(REINITIALIZE_DATAMART_ACTION);
		action.setType(ConfigActionType.READ);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "3"));

    	action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "4"));

    	action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                         "5"));

    	actionList.add(action);

    	action = new ConfigAction();
		action.setId(REPROCESS_ANALYSIS_ACTION);
		action.setType(ConfigActionType.READ);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
						  	                  "15"));

    	action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                  "16"));

    	action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
    	  		                                         "17"));

    	actionList.add(action);

		action = new ConfigAction();
		action.setId(REMOVE_OLD_ATOMIC_ACTION);
		action.setType(ConfigActionType.REMOVE);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
							  	          "7"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									 		  "8"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
											  		 "9"));

		actionList.add(action);

		action = new ConfigAction();
		action.setId(REMOVE_OLD_BPR_ATOMIC_ACTION);
		action.setType(ConfigActionType.REMOVE);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
							  	         "52"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									 		  "53"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
											  		 "54"));

		actionList.add(action);

		action = new ConfigAction();
		action.setId(REMOVE_INTRASESSION_REFERRAL_ACTION);
		action.setType(ConfigActionType.REMOVE);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
							  	          "11"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									 		  "12"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
											  		 "13"));

		actionList.add(action);

		action = new ConfigAction();
		action.setId(RECREATE_DAGENT_ACTION);
		action.setType(ConfigActionType.MODIFY);
		action.setIsTaskPadItem(true);
		action.setName(AEMsg.getMsgObject(getClass().getClassLoader(),
							  	          "40"));

		action.setTaskName(AEMsg.getMsgObject(getClass().getClassLoader(),
									 		  "41"));

		action.setTaskDescription(AEMsg.getMsgObject(getClass().getClassLoader(),
											  		 "42"));

		actionList.add(action);


		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		actionArray = (ConfigAction[]) actionList.toArray(actionArray);
		return actionArray;
	}

	/**
	 * Maps an action id to the fully qualified name of its handler class. For each id, the first
	 * call loads the class through loadClass and stores it in the matching static field; later
	 * calls read getName from that field. Because the name comes from the loaded class rather than
	 * the literal string, a missing class fails here with NoClassDefFoundError. An unknown id
	 * returns null, and a null id throws NullPointerException at the first equals call.
	 */
	public String getActionMgrClassname (String actionId)
	{
		// Several ids resolve to classes whose names differ from the id. For example,
		// REMOVE_OLD_ATOMIC_ACTION maps to RemoveEventHistoryActionMgr and RECREATE_DAGENT_ACTION
		// maps to NewCADeployerActionMgr, so search this chain rather than inferring the class
		// from the id.
		if (actionId.equals(CREATE_AESERVER_ACTION))
			return (newAEServerActionMgrClass != null) ? newAEServerActionMgrClass.getName()
												  	   : (newAEServerActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewAEServerActionMgr")).getName();

		else if (actionId.equals(CREATE_DCSERVER_ACTION))
			return (newDCServerActionMgrClass != null) ? newDCServerActionMgrClass.getName()
												  	   : (newDCServerActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewDCServerActionMgr")).getName();

		else if (actionId.equals(CREATE_SZRNODE_ACTION))
			return (newSZRNodeActionMgrClass != null) ? newSZRNodeActionMgrClass.getName()
												  	  : (newSZRNodeActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewSZRNodeActionMgr")).getName();

		else if (actionId.equals(TOGGLE_MASTER_FLAG))
			return (toggleMasterCAServicesActionMgrClass != null) ? toggleMasterCAServicesActionMgrClass.getName()
												  	  			  : (toggleMasterCAServicesActionMgrClass = loadClass("com.garderen.rms.config.mgr.ToggleMasterCAServicesActionMgr")).getName();

		else if (actionId.equals(START_CAS_ACTION))
			return (startCAServicesActionMgrClass != null) ? startCAServicesActionMgrClass.getName()
												  	  	   : (startCAServicesActionMgrClass = loadClass("com.garderen.rms.config.mgr.StartCAServicesActionMgr")).getName();

		else if (actionId.equals(STOP_CAS_ACTION))
			return (stopCAServicesActionMgrClass != null) ? stopCAServicesActionMgrClass.getName()
												  	       : (stopCAServicesActionMgrClass = loadClass("com.garderen.rms.config.mgr.StopCAServicesActionMgr")).getName();

		else if (actionId.equals(REMOVE_CAS_ACTION))
			return (removeCAServicesActionMgrClass != null) ? removeCAServicesActionMgrClass.getName()
												  	        : (removeCAServicesActionMgrClass = loadClass("com.garderen.rms.config.mgr.RemoveCAServicesActionMgr")).getName();

		else if (actionId.equals(REINITIALIZE_DATAMART_ACTION))
			return (reinitializeDatamartActionMgrClass != null) ? reinitializeDatamartActionMgrClass.getName()
												        	    : (reinitializeDatamartActionMgrClass = loadClass("com.garderen.rms.config.mgr.ReinitializeDatamartActionMgr")).getName();

		else if (actionId.equals(REPROCESS_ANALYSIS_ACTION))
			return (reprocessAnalysisActionMgrClass != null) ? reprocessAnalysisActionMgrClass.getName()
												        	 : (reprocessAnalysisActionMgrClass = loadClass("com.garderen.rms.config.mgr.ReprocessAnalysisActionMgr")).getName();
		else if (actionId.equals(REMOVE_OLD_ATOMIC_ACTION))
			return (removeEventHistoryActionMgrClass != null) ? removeEventHistoryActionMgrClass.getName()
												        	  : (removeEventHistoryActionMgrClass = loadClass("com.garderen.rms.config.mgr.RemoveEventHistoryActionMgr")).getName();
		else if (actionId.equals(REMOVE_INTRASESSION_REFERRAL_ACTION))
			return (removeIntrasessionReferralActionMgrClass != null) ? removeIntrasessionReferralActionMgrClass.getName()
												        	          : (removeIntrasessionReferralActionMgrClass = loadClass("com.garderen.rms.config.mgr.RemoveIntrasessionReferralActionMgr")).getName();
		else if (actionId.equals(RECREATE_DAGENT_ACTION))
			return (newCADeployerActionMgrClass != null) ? newCADeployerActionMgrClass.getName()
												        	          : (newCADeployerActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewCADeployerActionMgr")).getName();
		else if (actionId.equals(REMOVE_OLD_BPR_ATOMIC_ACTION))
			return (removeProcessEventHistoryActionMgrClass != null) ? removeProcessEventHistoryActionMgrClass.getName()
												        	         : (removeProcessEventHistoryActionMgrClass = loadClass("com.garderen.rms.config.mgr.RemoveProcessEventHistoryActionMgr")).getName();
		else if (actionId.equals(ENABLE_PROC_RPT_ACTION))
			return (enableProcessReportingActionMgrClass != null) ? enableProcessReportingActionMgrClass.getName()
												        	      : (enableProcessReportingActionMgrClass = loadClass("com.garderen.rms.config.mgr.EnableProcessReportingActionMgr")).getName();
		else if (actionId.equals(ENABLE_WEB_RPT_ACTION))
			return (enableWebReportingActionMgrClass != null) ? enableWebReportingActionMgrClass.getName()
												        	      : (enableWebReportingActionMgrClass = loadClass("com.garderen.rms.config.mgr.EnableWebReportingActionMgr")).getName();
		else
			return null;
	}

	/**
	 * Returns an array of disabled action ids for the specified
	 * component
	 * @param component The component for which the disabled actions
	 * array is required
	 */
	public String[] getDisabledActionIds(ConfigComponent component)
	{
		// A set is used because CREATE_DCSERVER_ACTION and CREATE_SZRNODE_ACTION can each be added
		// twice, once by the non-production branch and once by the existing-component checks; the
		// set keeps one copy. Example: in a non-production stage where getAEServerComponent is
		// non-null and the master flag is set, the result holds the six non-production ids plus
		// CREATE_AESERVER_ACTION and TOGGLE_MASTER_FLAG. Start and stop stay enabled because one
		// server lookup returned non-null.
		HashSet actionIdList = new HashSet();
		AEComponent aeComp;
		// Any exception in this block lands in the outer catch, including a ClassCastException
		// when the component is not an AEComponent. Ids added before the exception are kept and
		// returned, so the result can be partial or empty.
		try
		{
			aeComp = (AEComponent)component;

			// outside the production stage, disable the collector, sessionizer,
			// web reporting and related datamart actions
			if (!aeComp.getStageComponent().isProductionStage())
			{
				actionIdList.add(CREATE_DCSERVER_ACTION);
				actionIdList.add(CREATE_SZRNODE_ACTION);
				actionIdList.add(ENABLE_WEB_RPT_ACTION);
				actionIdList.add(RECREATE_DAGENT_ACTION);
				actionIdList.add(REMOVE_INTRASESSION_REFERRAL_ACTION);
				actionIdList.add(REMOVE_OLD_ATOMIC_ACTION);
			}
			// disable create new aes sub task if aes already exists
			try
			{
				// Each lookup has its own try, so a ConfigException from one check skips only that
				// check and the later checks still run.
				if (aeComp.getAEServerComponent() != null)
					actionIdList.add(CREATE_AESERVER_ACTION);
			}
			catch (ConfigException cex) {}

			// disable create new collector sub task if collector already exists
			try
			{
				if (aeComp.getDCServerComponent() != null)
					actionIdList.add(CREATE_DCSERVER_ACTION);
			}
			catch (ConfigException cex) {}

			// disable create new sessionizer sub task if sessionizer already exists
			try
			{
				if (aeComp.getSZRNodeComponent() != null)
					actionIdList.add(CREATE_SZRNODE_ACTION);
			}
			catch (ConfigException cex) {}

			// disable toggle master caservices sub task if already set
			try
			{
				if (aeComp.getMasterFlag())
					actionIdList.add(TOGGLE_MASTER_FLAG);
			}
			catch (ConfigException cex) {}

			// disable start/stop caservices sub task if aes AND collector don't exist
			try
			{
				// Start and stop are disabled only when both lookups return null. If either lookup
				// throws, neither id is added and both stay enabled.
				if ((aeComp.getAEServerComponent() == null) &&
					(aeComp.getDCServerComponent() == null))
				{
					actionIdList.add(START_CAS_ACTION);
					actionIdList.add(STOP_CAS_ACTION);
				}
			}
			catch (ConfigException cex) {}

			// disable enabling report packages that are already in the hierarchy
			String hrchyUrl = aeComp.getReportHierarchyURL();

			// getReportHierarchyURL above sits outside any inner try, so a failure there ends the
			// checks through the outer catch and skips both report tests. A null URL leaves both
			// report actions enabled.
			if (hrchyUrl != null)
			{
				// These are plain substring checks. A URL containing "hierarchy=proc.xml" but not
				// "hierarchy=web.xml" disables only ENABLE_PROC_RPT_ACTION, and a URL containing
				// both disables both.
				if (hrchyUrl.indexOf("hierarchy=proc.xml") != -1)
					actionIdList.add(ENABLE_PROC_RPT_ACTION);

				if (hrchyUrl.indexOf("hierarchy=web.xml") != -1)
					actionIdList.add(ENABLE_WEB_RPT_ACTION);
			}
		}
		// just ignore
		catch (Exception ex)
		{}

		// The returned ids follow HashSet iteration order, which is not fixed, so callers should
		// treat the array as unordered.
		String[] actionIdArray = new String[actionIdList.size()];
		actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
		return actionIdArray;
	}
	/**
	 * Each call builds a new AEComponent bound to this manager's config space; nothing is cached.
	 */
	public ConfigComponent getComponent (String name)
	{
		return new AEComponent(name, getIConfigSpace());
	}

	/**
	 * Get Java Class.
	 */
	static Class loadClass( String cname )
	{
		try
		{
			// Class.forName with a single argument loads the class through the defining loader of
			// this class and initializes it.
			return java.lang.Class.forName(cname);
		}
		catch(ClassNotFoundException cnfe)
		{
			// ClassNotFoundException is checked, so it is rethrown as the unchecked
			// NoClassDefFoundError with the same message. This lets getActionMgrClassname call
			// loadClass without a throws clause, and catch (Exception) blocks do not catch the
			// error.
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
