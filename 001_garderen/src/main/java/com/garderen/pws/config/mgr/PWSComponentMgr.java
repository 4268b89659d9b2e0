/*
 * Supplies one ComponentMgrBase subclass per PWS component type, each a static nested class that
 * describes its type to the config framework and creates component instances on request. getName
 * and getLabel return the TYPE_STR and LABEL_STR constants of the matching class in
 * PWSMiscComponent, or PWSComponent for the main manager, and getComponent builds that same class
 * from a component id and the manager's own config space. No manager defines actions: each returns
 * an empty action array and null for any action manager class name. Every manager reports itself
 * as a sub-component and names one shared variable description resource.
 */
package com.garderen.pws.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.pws.config.component.PWSComponent;
import com.garderen.pws.config.component.PWSMiscComponent;

/**
 * The config component manager classes(s). It lists all possible components/actions that can be applied to the component the particular manager manages.
 */
public class PWSComponentMgr
{
	/**
	 * Manages the top-level "pws" component; getComponent yields a PWSComponent, whose
	 * getPWSValues and getConfigPWS gather every variable beneath its config id.
	 */
	public static class PWSMainCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			// A literal label, not PWSComponent.LABEL_STR, so changing that constant does not
			// change what this manager reports.
			return "Label not defined";
		}

		public String getName()
		{
			// The name is the same constant the PWSComponent constructor passes as its type, so
			// manager name and component type stay equal if it changes.
			return PWSComponent.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			// A fresh zero-length array on each call, so callers iterating the actions find none.
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			// Returns null for every action id; with no actions offered, there is no id for which
			// a class name would apply.
			return (null);
		}

		public boolean isSubComponent()
		{
			// True for every manager in this file, including the one for the top-level PWS
			// component.
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			// A new component per call, bound to compId and to the config space from
			// getIConfigSpace() at call time; nothing is cached, so two calls with the same id
			// give two distinct objects.
			return (new PWSComponent(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			// Every manager here returns this same resource path, so descriptions for all PWS
			// component types come from one file; the path is slash-separated and has no
			// extension.
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}


	/**
	 * Manages the "workflow" type; like each manager below, it differs from the others only in
	 * which PWSMiscComponent class it names and builds.
	 */
	public static class WorkFlowCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.WorkFlow.LABEL_STR;
		}

		public String getName()
		{
			// Reading the name from PWSMiscComponent.WorkFlow keeps it equal to the type the built
			// component carries.
			return PWSMiscComponent.WorkFlow.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			// For example, getComponent("wf1") returns a WorkFlow built with config id "wf1" and
			// type "workflow".
			return (new PWSMiscComponent.WorkFlow(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "programhost" type, whose label "Program Host" differs from its name.
	 */
	public static class ProgramHostCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.ProgramHost.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.ProgramHost.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			// Built fresh on each call, like every getComponent here; the id is passed through
			// unchanged.
			return (new PWSMiscComponent.ProgramHost(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the upper-case "CMD" type; name and label are the same string.
	 */
	public static class CMDCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.CMD.LABEL_STR;
		}

		public String getName()
		{
			// The name keeps its case from PWSMiscComponent.CMD.TYPE_STR, so it stays equal to the
			// component's type.
			return PWSMiscComponent.CMD.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.CMD(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "WF" type, which is separate from the type "workflow" of WorkFlowCompMgr.
	 */
	public static class WFCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.WF.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.WF.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			// Builds a PWSMiscComponent.WF, not a WorkFlow, so the two managers yield components
			// of different types.
			return (new PWSMiscComponent.WF(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "EJB" type with the same fixed answers for actions, sub-component flag and
	 * descriptions as the other managers.
	 */
	public static class EJBCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.EJB.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.EJB.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			// The EJB constructor receives only compId and the config space; the type comes from
			// EJB.TYPE_STR inside that class.
			return (new PWSMiscComponent.EJB(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "JAVA" type; the name is upper case as declared in PWSMiscComponent.JAVA.
	 */
	public static class JAVACompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.JAVA.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.JAVA.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.JAVA(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "WS" type; WS.TYPE_STR and WS.LABEL_STR are both "WS", so name and label match.
	 */
	public static class WSCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.WS.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.WS.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.WS(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "xmlparser" type; getLabel gives "XMLParser", so name and label differ only in
	 * case.
	 */
	public static class XMLParserCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.XMLParser.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.XMLParser.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.XMLParser(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "appserver" type, labelled "App Server".
	 */
	public static class AppServerCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.AppServer.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.AppServer.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.AppServer(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	public static class MailCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Mail.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.Mail.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Mail(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "version" type, labelled "Version".
	 */
	public static class VersionCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Version.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.Version.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Version(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "model" type, labelled "Model".
	 */
	public static class ModelCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Model.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.Model.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Model(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "notification" type, labelled "Notification".
	 */
	public static class NotificationCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Notification.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.Notification.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Notification(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	public static class EscalateCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Escalate.LABEL_STR;
		}

		public String getName()
		{
			// The name is "escalate" while getLabel above returns "Escalation"; the name, not the
			// label, matches the built component's type.
			return PWSMiscComponent.Escalate.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Escalate(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}

	/**
	 * Manages the "audit" type; like every manager here, it declares no actions and supplies no
	 * action manager class.
	 */
	public static class AuditCompMgr
		extends ComponentMgrBase
	{
		public String getLabel()
		{
			return PWSMiscComponent.Audit.LABEL_STR;
		}

		public String getName()
		{
			return PWSMiscComponent.Audit.TYPE_STR;
		}

		public String getGUID()
		{
			return "";
		}

		public ConfigAction[] getActions()
		{
			return (new ConfigAction[0]);
		}


		public String getActionMgrClassname(String actionId)
		{
			return (null);
		}

		public boolean isSubComponent()
		{
			return true;
		}

		public ConfigComponent getComponent(String compId)
		{
			return (new PWSMiscComponent.Audit(compId, getIConfigSpace()));
		}

		// Override the following to return the file containing the
		// variable descriptions (*.properties)
		public String getVarDescPropertyName()
		{
			// The same resource path as the other managers, so editing that one file changes the
			// variable descriptions for every PWS component type.
			return "com/garderen/pws/config/vardesc/PWSCfgVar";
		}
	}
}
