package com.garderen.migration.config.mgr;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.migration.config.component.V6Component;
import com.garderen.util.MsgObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class NewV6CDSActionMgr extends ActionMgrBase {
  private static final ContextLogger logger = LoggingManager.getContextLogger(NewV6CDSActionMgr.class.getName());

  public static final String TEMPLATE = "/com/garderen/migration/config/template/v6cds_cfg.xml";

  public static final String CM_HOSTPORT = "CMHostPort";

  private boolean mCreated = false;

  public NewV6CDSActionMgr() {
  }

  /**
   * Returns the component updates to report once this sub component has been created: the parent
   * with update codes 1 and 3, and this sub component with update code 4.
   */
  public ComponentUpdate[] getComponentUpdates() {
    // Stays null while mCreated is false.
    ComponentUpdate[] updates = null;
    try {
      if (mCreated) {
        updates = new ComponentUpdate[3];
        updates[0] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED);
        updates[1] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED_ACTIONS);
        updates[2] = new ComponentUpdate(getMyConfigId(), ComponentUpdate.CREATED);
      }
    } catch (Exception ex) {
      // ignore
    }
    return updates;
  }

  /**
   * This validates the wizard values that came from the user. Here we check to see if the Cache
   * Manager hosts are valid
   */
  public ConfigStatus validateProperties() {
    try {
      ConfigStatus status = verifyHost();
      // verifyHost stops at the first bad host, so only that host is reported.
      if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
        return status;
      }
    } catch (Exception e) {
      StringMsgObject m = new StringMsgObject("Error validating properties");
      return ConfigStatus.createError(m, e);
    }
    return ConfigStatus.getOK();
  }

  public String getParentId() throws ConfigException {
    // get the id of my parent
    return getConfigComponent().getConfigId();
  }

  public void log(String message) {
    if (logger.isDebugEnabled()) {
      logger.debug(message);
    }
  }

  public ConfigStatus canBeAdded() throws ConfigException {
    try {
      // first check if a sub component for this matching
      // for this cds already exists and popup error
      if (!cdsCustPropsNodeExists()) {
        // Reached when cdsCustPropsNodeExists() returns false, that is when the V6 node is already
        // there.
        StringMsgObject msg = new StringMsgObject("V6 CDS already exist for the CDS");
        return ConfigStatus.createError(msg);
      }
    } catch (Exception e) {
      StringMsgObject msg = new StringMsgObject("Error verifying if a V6 CDS exists for the CDS");
      return ConfigStatus.createError(msg, e);
    }

    return ConfigStatus.getOK();
  }

  public ConfigStatus verifyHost() throws ConfigException {
    String varVal = getPropertyValue(NewV6CDSActionMgr.CM_HOSTPORT);
    log("Verifying if Cache Manager Host is valid");
    // A null or blank value passes as OK.
    if (varVal != null && varVal.trim().length() > 0) {
      StringTokenizer tok = new StringTokenizer(varVal, ",");
      // go over each host name and make sure it is valid
      while (tok.hasMoreTokens()) {
        String hostport = tok.nextToken().trim();
        // The host is everything before the last colon. For example, "cmA:4000, cmB:4001" checks
        // "cmA" and then "cmB". An entry with no colon, or one that starts with a colon, is not
        // checked.
        int extPos = hostport.lastIndexOf(":");
        if (extPos > 0) {
          String host = hostport.substring(0, extPos);
          try {
            // Only name resolution is checked, and the port text is never parsed. This may do a
            // name-service lookup and so can block.
            InetAddress.getByName(host);
          } catch (UnknownHostException he) {
            MsgObject msg = new StringMsgObject("HostName " + host + " specified for the Cache Manager host is not valid");
            // stop, the hostname is no good
            return ConfigStatus.createError(msg);
          }
        }
      }// end while
    }
    return ConfigStatus.getOK();
  }

  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new ConfigSpaceOperations());
    return mgr;
  }

  class ConfigSpaceOperations extends ActionStep {

    ConfigSpaceOperations() {
      super(1);
      setDescription(MigConfigMgrMsg.getMsgObject("33"));
    }

    public ConfigStatus doStep() {
      return doConfigSpaceOperations();
    }

    public ConfigStatus undoStep() {
      // nothing needs to be done here
      return ConfigStatus.getOK();
    }
  }

  public String getWizardName() {
    return "/com/garderen/migration/config/wizard/newv6cds.xml";
  }

  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(CM_HOSTPORT, "Cache Manager Host(s) and Port(s)");
    list.add(prop);
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    return propArray;
  }

  public CDSComponent getCDSComponent() throws ConfigException {
    CDSComponent cdsComp = (CDSComponent) this.getConfigComponent();
    return cdsComp;
  }

  public String getCDSCustomPropsConfigId() throws ConfigException {
    String cfgId = getCDSComponent().getConfigId() + "/" + CDSComponent.CDS_CUSTOM_PROPS_PREFIX;
    return cfgId;
  }

  public String getMyConfigId() throws ConfigException {
    // This is the CDS id, then CDS_CUSTOM_PROPS_PREFIX, then V6Component.PREFIX, joined by "/".
    String myCfgId = getCDSCustomPropsConfigId() + "/" + V6Component.PREFIX;
    return myCfgId;
  }

  public String getV6CDSType() {
    return V6Component.TYPE_STR;
  }

  /**
   * Returns true only when no node is found at getMyConfigId(); it returns false when the node is
   * present, and a failed lookup is rethrown as a RuntimeException.
   */
  public boolean cdsCustPropsNodeExists() {
    try {
      ConfigNode node = getIConfigSpace().getNode(getMyConfigId());
      if (node == null || node.isNull()) {
        return true;
      }
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
    return false;
  }

  public ConfigStatus doConfigSpaceOperations() {
    try {
      // apply the template for CDS
      logger.debug(MigConfigMgrMsg.getMsgObject("42", TEMPLATE));
      // A non-OK template status returns before any DA is touched or committed.
      CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE, this);
      ConfigStatus status = result.getConfigStatus();
      if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
        return status;
      }

      // for each da, create an association to the v6component

      CDSComponent cds = getCDSComponent();
      String[] daIds = cds.getDAIds();
      // With no DA ids the loop is skipped, and only the template result is committed.
      for (int i = 0; i < daIds.length; i++) {
        DAServicesComponent dscomp = new DAServicesComponent(daIds[i], getIConfigSpace());
        DAComponent daComp = dscomp.getDAComponent();
        // touch the da services component by flipping and commit then commit flipping back
        String path = dscomp.getConfigId() + "/" + DAServicesComponent.NAME;
        ConfigVariable cfgVar = getIConfigSpace().getVariable(path, true);

        String cfgValue = cfgVar.getRunValue();

        // Appending '1' makes the value differ from its run value, so the commit below records a
        // change on the DA services component.
        cfgVar.setConfigValue(cfgValue + '1');
        getIConfigSpace().setVariable(cfgVar);
        getIConfigSpace().commit(true);

        // The original value is restored but not committed here; it goes out with the next DA's
        // commit or with the last commit below.
        cfgVar.setConfigValue(cfgValue);
        getIConfigSpace().setVariable(cfgVar);

        // Done after the touch, so the association is committed together with the restored value.
        getIConfigSpace().createAssociation(daComp.getConfigId(), getMyConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION);
      }

      // the last commit
      getIConfigSpace().commit(true);
      // Runs only after every DA has been touched and associated and the last commit has gone
      // through.
      pushAllConfigFiles();
      mCreated = true;
      return result.getConfigStatus();
    } catch (Exception ex) {
      // Commits made for earlier DAs are not rolled back here, and undoStep does nothing, so they
      // stay in place.
      return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("43", TEMPLATE), ex);
    }
  }


}
