/*
 * Represents one configuration component of type "caservices" in a config space and gives typed
 * access to it. A static lookup finds the single such component in a stage. Instance getters read
 * and write named variables through the inherited getVariableValue and setVariableValue.
 * Navigation methods build child components from the ids of included components of a given type.
 * Deletion handles the known children first and removes the component itself last. Child lookups
 * differ when a child is missing or ambiguous: some return null and others throw ConfigException.
 */
package com.garderen.rms.config.component;

import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

import java.util.TimeZone;

public class AEComponent extends ConfigAgentComponent {

    public static final String ROOT_STR = "caservices";

    public static final String DEPLOYER_ROOT_STR = "cadeployer";

    public static final String TYPE_STR = "caservices";

    public static final String GUID_STR = "{37433F87-DB04-4fa1-A77A-7F25DD5F4D76}";

    public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/newcaservices.xml";

    public static final String TOGGLEMASTER_WIZARD = "/com/garderen/rms/config/wizard/togglemastercaservices.xml";

    public static final String NEWDEPLOYER_WIZARD = "/com/garderen/rms/config/wizard/newcadeployer.xml";

    public static final String REMOVE_WIZARD = "/com/garderen/rms/config/wizard/removecaservices.xml";

    public static final String REINITIALIZE_DATAMART_WIZARD = "/com/garderen/rms/config/wizard/reinitializedatamart.xml";

    public static final String REPROCESS_ANALYSIS_WIZARD = "/com/garderen/rms/config/wizard/reprocessanalysis.xml";

    public static final String REMOVE_EVENT_HISTORY_WIZARD = "/com/garderen/rms/config/wizard/removeeventhistory.xml";

    public static final String REMOVE_INTRASESSION_REFERRAL_WIZARD = "/com/garderen/rms/config/wizard/removeintrasessionreferrals.xml";

    public static final String STOP_WIZARD = "/com/garderen/rms/config/wizard/stopcaservices.xml";

    public static final String ENABLE_PROC_RPT_WIZARD = "/com/garderen/rms/config/wizard/enableprocrpts.xml";

    public static final String ENABLE_WEB_RPT_WIZARD = "/com/garderen/rms/config/wizard/enablewebrpts.xml";

    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/caservices_cfg.xml";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AECfgVar";

    public static final String SQLSCRIPT_ARCHIVE_DB2 = "vgnrmscommondb2.zip";

    public static final String SQLSCRIPT_ARCHIVE_ORACLE = "vgnrmscommonoracle.zip";

    public static final String SQLSCRIPT_ARCHIVE_SQLSERVER = "vgnrmscommonmssql.zip";

    public static final String SQLSCRIPT_ARCHIVE_SYBASE = "vgnrmscommonsybase.zip";

    // variable names
    public static final String CONFIG_DIR = "CONFIG_DIR";

    /**
     * Keys passed to getVariableValue or setVariableValue by the accessors below; renaming one
     * changes which stored variable those accessors touch.
     */
    public static final String DATAMART_TIMEZONE = "DATAMART_TIMEZONE";

    public static final String REPORTING_TIMEZONE = "REPORTING_TIMEZONE";

    public static final String REPORTING_FONT = "REPORTING_FONT";

    public static final String EMPTY_SPACE = "";

    public static final String MASTER_FLAG = "MASTER_FLAG";

    public static final String HIERARCHY_URL = "REPORT_HIERARCHY_URL";

    public static final String SECURITY_CONFIG_URL = "REPORT_SECURITY_CONFIG_URL";

    public static final String PROCESS_EVENT_SOURCE_HOURS = "PROCESS_EVENT_SOURCE_HOURS";

    public static final String VERSION = "VERSION";

    // AE Config specific constants
    public static final String DATAMART_DEFAULT_NAME = "Datamart";

    public static final String HIERARCHY_URL_STEM = "/reporting/xml/hierarchy/hierarchy.jsp?";

    public static final String HIERARCHY_URL_CONT = "hierarchy=cont.xml";

    public static final String HIERARCHY_URL_WEB = "hierarchy=web.xml";

    public static final String HIERARCHY_URL_PROC = "hierarchy=proc.xml";

    /**
     * Resolves to "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml", the stem joined
     * with the content hierarchy fragment.
     */
    public static final String HIERARCHY_URL_DEFAULT = HIERARCHY_URL_STEM + HIERARCHY_URL_CONT;

    public static final String SECURITY_CONFIG_URL_DEFAULT = "/reporting/xml/security/security-config.xml";

    /**
     * The default is held as text; getProcessEventSourceHours converts the stored value to an int
     * on each read.
     */
    public static final String PROCESS_EVENT_SOURCE_HOURS_DEFAULT = "24";

    public AEComponent(String configId, IConfigSpaceCS cfgSpace) {
        // The type passed up is always TYPE_STR, so every instance built here is treated as a
        // caservices component whatever configId is given.
        super(configId, TYPE_STR, cfgSpace);
    }

    /**
     * Get an AEComponent from a stage
     *
     * @param stageComp
     * @return AEComponent inside the given stage or null if not found; throws Exception if more than one AEComponent found
     * @throws ConfigException
     */
    public static AEComponent getAEComponent(StageComponent stageComp) throws ConfigException {
        // Only components physically included in the stage count. Zero matches give null, two or
        // more throw ConfigException, and exactly one is wrapped in a new AEComponent.
        String[] ids = stageComp.getPhysicallyIncludedComponentIds(TYPE_STR);
        if ( ids.length == 0 ) {
            return null;
        }
        else if ( ids.length != 1 ) {
            throw new ConfigException(ExceptionMsg.getMsgObject("1", TYPE_STR));
        }
        return new AEComponent(ids[0], stageComp.getIConfigSpace());
    }

    // Deleting

    /** {@inheritDoc} */
    public void delete() throws ConfigException {
        AEServerComponent aesComp = null;
        try {
            // getAEServerComponent throws, rather than returning null, when the dispatch child is
            // missing or duplicated. The exception is swallowed here so deletion can go on to the
            // other children.
            aesComp = getAEServerComponent();
        }
        catch (ConfigException cex) {
            // child component not available, nothing to clean up
        }
        if ( aesComp != null ) {
            aesComp.delete();
        }
        DCServerComponent dcsComp = null;
        try {
            // The DC and sessionizer lookups return null for zero or several matches, so the null
            // checks skip them. The catch covers a ConfigException raised by the id lookup itself.
            dcsComp = getDCServerComponent();
        }
        catch (ConfigException cex) {
            // child component not available, nothing to clean up
        }
        if ( dcsComp != null ) {
            dcsComp.delete();
        }
        SZRNodeComponent szrComp = null;
        try {
            szrComp = getSZRNodeComponent();
        }
        catch (ConfigException cex) {
            // child component not available, nothing to clean up
        }
        if ( szrComp != null ) {
            szrComp.delete();
        }
        // This component is deleted only after its children. If a child's delete throws, the
        // exception propagates and this component is left in place.
        super.delete();
    }

    // Label
    /** {@inheritDoc} */
    public MsgObject getLabelMsgObj() throws ConfigException {
        // The label comes from message id "1", resolved through the class loader of the runtime
        // class of this object.
        return AEMsg.getMsgObject(this.getClass().getClassLoader(),
                                  "1");
    }

    // variable getter
    public TimeZone getDatamartTimeZone() throws ConfigException {
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a misspelled stored
        // value silently yields GMT instead of an error.
        return TimeZone.getTimeZone(getVariableValue(DATAMART_TIMEZONE));
    }

    public TimeZone getReportingTimeZone() throws ConfigException {
        return TimeZone.getTimeZone(getVariableValue(REPORTING_TIMEZONE));
    }

    public String getReportingFont() throws ConfigException {
        return getVariableValue(REPORTING_FONT);
    }

    public boolean getMasterFlag() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(MASTER_FLAG));
    }

    public void setMasterFlag(boolean master) throws ConfigException {
        // The flag is stored as capitalised text: true is written as "True" and false as "False".
        // getMasterFlag reads it back through ConversionHelper.
        setVariableValue(MASTER_FLAG, (master ? "True" : "False"));
    }

    public String getReportHierarchyURL() throws ConfigException {
        return getVariableValue(HIERARCHY_URL);
    }

    public String getReportSecurityConfigURL() throws ConfigException {
        return getVariableValue(SECURITY_CONFIG_URL);
    }

    public int getProcessEventSourceHours() throws ConfigException {
        // The variable name is passed as the second argument, next to the stored text, and the
        // conversion to int is left to ConversionHelper.
        return ConversionHelper.toInteger(getVariableValue(PROCESS_EVENT_SOURCE_HOURS), PROCESS_EVENT_SOURCE_HOURS);
    }

    public String getVersion() throws ConfigException {
        return getVariableValue(VERSION);
    }

    public String getCustomizationDirectory() throws ConfigException {
        // Appends a fixed subdirectory after a forward slash. For example, a CONFIG_DIR of
        // "/opt/ae/cfg" gives "/opt/ae/cfg/customization", and a stored value ending in a slash
        // gives a double slash.
        return getVariableValue(CONFIG_DIR) + "/customization";
    }

    public StageComponent getStageComponent() throws ConfigException {
        // The stage is taken to be the direct parent of this component, and a new wrapper is built
        // on each call.
        return new StageComponent(this.getParentId(), this.getIConfigSpace());
    }

    public TopologySitesComponent getTopologySitesComponent() throws ConfigException {
        // Returns null unless exactly one topology-sites child exists, so callers must check for
        // null.
        String[] ids = this.getPhysicallyIncludedComponentIds("caservices.catopsites");
        if ( ids.length != 1 ) {
            return null;
        }
        return new TopologySitesComponent(ids[0], this.getIConfigSpace());
    }

    public AEServerComponent getAEServerComponent() throws ConfigException {
        String[] ids = this.getPhysicallyIncludedComponentIds("caservices.cadispatch");
        if ( ids.length != 1 ) {
            // A missing or duplicated dispatch child is an error here, unlike in the topology, DC
            // and sessionizer lookups; delete() depends on catching this exception.
            throw new ConfigException(ExceptionMsg.getMsgObject(this.getClass().getClassLoader(),
                                                                "1",
                                                                "caservices.cadispatch"));
        }
        return new AEServerComponent(ids[0], this.getIConfigSpace());
    }

    public DCServerComponent getDCServerComponent() throws ConfigException {
        String[] ids = this.getPhysicallyIncludedComponentIds("caservices.cadcservice");
        if ( ids.length != 1 ) {
            return null;
        }
        return new DCServerComponent(ids[0], this.getIConfigSpace());
    }

    public SZRNodeComponent getSZRNodeComponent() throws ConfigException {
        String[] ids = this.getPhysicallyIncludedComponentIds("caservices.casessionizer");
        if ( ids.length != 1 ) {
            return null;
        }
        return new SZRNodeComponent(ids[0], this.getIConfigSpace());
    }

    public ErrorNotifyComponent getErrorNotifyComponent() throws ConfigException {
        // Follows the same strict rule as the dispatch lookup: anything other than exactly one
        // error-notify child throws ConfigException.
        String[] ids = this.getPhysicallyIncludedComponentIds("errnotify");
        if ( ids.length != 1 ) {
            throw new ConfigException(ExceptionMsg.getMsgObject(this.getClass().getClassLoader(),
                                                                "1",
                                                                "errnotify"));
        }
        return new ErrorNotifyComponent(ids[0], this.getIConfigSpace());
    }

    public JDBCComponent getJDBCComponent() throws ConfigException {
        // Looks up the database resource registered on the parent stage under the name "Datamart".
        // A non-null result of any other type fails the cast with ClassCastException.
        return (JDBCComponent) getStageComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                                               AEComponent.DATAMART_DEFAULT_NAME);

    }
}
