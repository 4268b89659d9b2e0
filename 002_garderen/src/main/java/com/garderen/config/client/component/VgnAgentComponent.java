/*
 * Wraps an agent node of the configuration space: variables are read through the inherited
 * getVariableValue, and child components are found by following physical-inclusion relations from
 * this node's config id. getVgnAgletComponents turns the included aglet paths into
 * VgnAgletComponent objects. getInternalStatusURL walks those aglets to find an included HTTP node
 * and builds a status address from it. The logging and monitor lookups accept only a single
 * included node of their type. Apart from the static logger, the object holds only what the
 * constructor passes to the base class.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.config.MonitorTypeComponent;

import java.util.Vector;

public class VgnAgentComponent extends ConfigComponent {

    /**
     * Shared by all instances; log writes through it only when debug output is enabled.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(VgnAgentComponent.class.getName());

	// Class constants
    public static String TYPE_STR = "common.vgnagent";
	public static String LABEL_STR = "Deployment Agent Configuration";
	public static String PREFIX = "vgn";
	public static Vector vars = new Vector();

    public VgnAgentComponent(String compId, IConfigSpaceCS cfgSpace) {
		super( compId, TYPE_STR, cfgSpace );
	}

    /**
     * Lets a subclass or caller register the node under a type other than TYPE_STR.
     */
    public VgnAgentComponent(String compId, String compType, IConfigSpaceCS cfgSpace) {
			super( compId, compType, cfgSpace );
    }

    public String getValue(String var) throws ConfigException {
        return getVariableValue(var);
    }

    // Raw LoggingComponent provider
    public LoggingComponent getLoggingComponent() throws ConfigException {
        // Find logging component
        String ids[] = getPhysicallyIncludedComponentIds("common.logging");
        // Any count other than exactly one, zero or several, raises the same exception, so a
        // second logging node breaks this lookup.
        if (ids.length != 1) {
            throw new ConfigException("No logging component found");
        } else {
            return new LoggingComponent(ids[0], getIConfigSpace());
        }
    }

    // Raw MonitorTypeComponent provider
    public MonitorTypeComponent getMonitorTypeComponent() throws ConfigException {
        // Find MonitorTypeComponent
         String[] ids = getPhysicallyIncludedComponentIds(MonitorTypeComponent.TYPE_STR);
         // As with logging, both a missing monitor node and several monitor nodes lead to the
         // exception.
         if (ids.length != 1) {
                 throw new ConfigException("No monitor component found");
         } else {
                 return new MonitorTypeComponent(ids[0], getIConfigSpace());
         }        
	}

    // Object provider
    public VgnAgletComponent[] getVgnAgletComponents() throws ConfigException {

        // Get VgnAglet nodes
        VgnAgletComponent aglets[]  = new VgnAgletComponent[0];
        // The related paths become aglet wrappers in the order the configuration space returns
        // them.
        String agletIds[] = getIConfigSpace().getNodePathsRelatedTo(
            getConfigId()
            , VgnAgletComponent.TYPE_STR
            , ConfigRelation.PHYSICAL_INCLUSION,
            true
        );

        // Populate VgnAglet set
        if (agletIds != null && agletIds.length > 0) {
            aglets = new VgnAgletComponent[agletIds.length];
            for (int i=0; i<agletIds.length; i++) {
                aglets[i] = new VgnAgletComponent(agletIds[i], getIConfigSpace());
            }
        }

        // When no aglet is found, an empty array comes back rather than null, so callers can loop
        // over the result without a check.
        return aglets;
    }

     // VMPComponent provider
     public VMPComponent getVMPComponent() throws ConfigException {
           String vtypeIds[] = getIConfigSpace().getNodePathsRelatedTo(
                getConfigId()
                , "config.vmp"
                , ConfigRelation.PHYSICAL_INCLUSION,
                true
           );
           // The loop body returns on its first pass, so the result wraps the first related path,
           // or null when there is none.
           for (int i = 0; i < vtypeIds.length; i++) {
               return new VMPComponent(vtypeIds[0], getIConfigSpace());
           }
           return null;
      }

    public String getParentId() {
        ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
        // The parent id is the base path that ConfigNodePath derives from this node's id.
        String parentConfigId = nodePath.getBasePath();
        return parentConfigId;
    }

    public static void log(String message) {
        if (cat.isDebugEnabled()) cat.debug(message);
    }


	/** Get label associated with XML element */
    public String getLabel() throws ConfigException {
		return LABEL_STR;
	}

   /**
    * Returns the first address found; null means no aglet includes an HTTP node.
    */
   public String getInternalStatusURL() throws ConfigException {
      VgnAgletComponent aglets[] = null;
      aglets = getVgnAgletComponents();
      for (int i = 0; i < aglets.length; i++) {
         String htypeIds[] = getIConfigSpace().getNodePathsRelatedTo(
                   aglets[i].getConfigId() 
                  , "common.http"
                  , ConfigRelation.PHYSICAL_INCLUSION,
                  true
         );
         for (int j =0; j<htypeIds.length; j++) {
            // Only the first HTTP node of the current aglet is used, because the loop returns on
            // its first pass.
            HTTPComponent hcomp = new HTTPComponent(htypeIds[0], getIConfigSpace());
            if (hcomp.getEnableSSL()){
                return "https://" + hcomp.getHost() + ":" + hcomp.getPort() + "/vgnstatus/frame";
            } else {
                return "http://" + hcomp.getHost() + ":" + hcomp.getPort() + "/vgnstatus/frame";                      
            }           
         }

      }
      return null;

   }   
}
