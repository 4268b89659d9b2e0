/*
 * Enables web reporting for the selected AE component in two steps. StepModifyVars rewrites the
 * report hierarchy URL so it names web.xml, and it switches on five named type components that are
 * currently off. It records each component it modifies in mUpdateList and sets mbConfigChanged.
 * StepPushCacheFiles then reads that flag and pushes the config files only when something changed.
 * getComponentUpdates hands the recorded list back to the caller. The steps share these two
 * fields, so both must run on the same instance, modify step first.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.component.AETypesComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.EnableReportPackagesCfgStepMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EnableWebReportingActionMgr extends ActionMgrBase
{
    private static final Category mLog = Category.getInstance(EnableWebReportingActionMgr.class);

    /**
     * Filled by StepModifyVars with one CHANGED entry per component it writes to. Nothing here
     * clears it.
     */
    private ArrayList        mUpdateList        = new ArrayList();
    /**
     * Becomes true as soon as any variable is written and never goes back to false here.
     */
    private boolean          mbConfigChanged    = false;
    /**
     * Returns the action steps for the enable Web report package action.
     *
     * @see     ActionStepMgr.
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Steps run in the order they are added. The push step relies on the flag the modify step
        // sets, so this order must be kept.
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);

        actionStepMgr.addStep(new StepModifyVars());
        actionStepMgr.addStep(new StepPushCacheFiles());

        return actionStepMgr;
    }

    public String getWizardName()
    {
        return "/com/garderen/rms/config/wizard/enablewebrpts.xml";
    }

    public ComponentUpdate[] getComponentUpdates()
    {
        // The array is sized from the list so toArray fills it in place. Before the steps run, or
        // if they changed nothing, the result is a zero-length array.
        ComponentUpdate updates[] = new ComponentUpdate[mUpdateList.size()];
        return (ComponentUpdate[])mUpdateList.toArray(updates);
    }

    public ConfigProperty[] getProperties()
    {
        return new ConfigProperty[0];
    }

    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    private AEComponent getAEComponent()
    {
        // The cast throws ClassCastException if the component is not an AEComponent. Inside doStep
        // that exception becomes an error status.
        return (AEComponent)getConfigComponent();
    }

    /**
     * Enable a Web report package step.
     */
    class StepModifyVars extends CSActionStep
    {
        public StepModifyVars()
        {
            setDescription(EnableReportPackagesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep()
        {
            try
            {

                ConfigStatus status = ConfigStatus.getOK();


                AEComponent aeComp = getAEComponent();
                String hrchyUrl = aeComp.getReportHierarchyURL();
                // A null URL is treated as empty text, which falls into the replacement branch
                // below.
                if ( hrchyUrl!= null )
                {
                    hrchyUrl = hrchyUrl.trim();
                }
                else 
                {
                    hrchyUrl = "";
                }
                boolean bNeedsChange = false;
                
                final String kHIERARCHYJSP = "/reporting/xml/hierarchy/hierarchy.jsp?";
                final String kWEBHIERARCHY = "hierarchy=web.xml";
                // Example: "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml" becomes
                // "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=web.xml&hierarchy=cont.xml".
                // The web entry goes first and the old query is kept after the ampersand.
                if (hrchyUrl.startsWith(kHIERARCHYJSP))
                {
                    // indexOf searches the whole URL. A URL that already contains the web entry
                    // anywhere is left untouched and nothing is recorded.
                    if (hrchyUrl.indexOf(kWEBHIERARCHY) == -1)
                    {
                        hrchyUrl = new StringBuffer()
                                    .append(kHIERARCHYJSP)
                                    .append(kWEBHIERARCHY)
                                    .append("&")
                                    .append(hrchyUrl.substring(kHIERARCHYJSP.length()))
                                    .toString();
                        bNeedsChange = true;
                    }
                }
                else 
                {
                    // Any URL without the JSP prefix, including an empty one, is replaced entirely
                    // with the web and cont hierarchies.
                    hrchyUrl = kHIERARCHYJSP + kWEBHIERARCHY + "&hierarchy=cont.xml";
                    bNeedsChange = true;
                }
                if (bNeedsChange)
                {
                    aeComp.setVariableValue("REPORT_HIERARCHY_URL", hrchyUrl);
                    mUpdateList.add(new ComponentUpdate(aeComp.getConfigId(), ComponentUpdate.CHANGED));
                    mbConfigChanged = true;
                }            
                // A single start date, formatted as two-digit month, two-digit day and four-digit
                // year in the default time zone, is shared by every type enabled in this run.
                String startDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                final String ENABLED = "True";
                String typeNames[] = {"Page", "Referral", "FullPath", "Temporal", "HTTP"};
                AETypesComponent aeTypesComp = aeComp.getAEServerComponent().getAETypesComponent();
                for (int i = 0; i < typeNames.length; i++)
                {
                    AETypeComponent aeTypeComp = aeTypesComp.getAETypeComponentByName(typeNames[i]);
                    // Types that are missing or already enabled are skipped, so an existing start
                    // date is never overwritten.
                    if (aeTypeComp != null && !aeTypeComp.getEnabled())
                    {
                        aeTypeComp.setVariableValue("ENABLED", ENABLED);
                        aeTypeComp.setVariableValue("STARTDATE", startDate);
                        mUpdateList.add(new ComponentUpdate(aeTypeComp.getConfigId(), ComponentUpdate.CHANGED));
                        mbConfigChanged = true;
                    }
                }
                // OK is returned whether or not anything was changed.
                return (status);
            }
            catch(Exception ex)
            {
               // Any exception becomes an error status instead of propagating. Writes and list
               // entries made before the failure remain.
               return (ConfigStatus.createError(ex));
            }
        }
    }

    /**
     * Push all config files if the previous step changed the configuration.
     */
    class StepPushCacheFiles extends LocalActionStep
    {
        public StepPushCacheFiles()
        {
            // Set the Description
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
        }

        public ConfigStatus doStep()
        {
            try
            {

                boolean bOk = true;
                // If the previous step changed nothing, no push is attempted.
                if (mbConfigChanged)
                {
                    if (mLog.isDebugEnabled())
                    {
                        mLog.debug("Pushing All Config Files");
                    }
                    bOk = pushAllConfigFiles();
                }
                else
                {
                    if (mLog.isDebugEnabled())
                    {
                        mLog.debug("Skipping the Config File Push since nothing changed");
                    }
                }
                // There are three outcomes. A successful push gives INFO with AEMsg key 66. A push
                // returning false gives ERROR with key 67. No change gives INFO with key 68.
                ConfigStatus status = null;
                if (mbConfigChanged)
                {
                    if (bOk)
                    {
                        status = new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(getClass().getClassLoader(), "66"));
                    }
                    else
                    {
                        status = new ConfigStatus(ConfigStatusCode.ERROR, AEMsg.getMsgObject(getClass().getClassLoader(), "67"));
                    }
                }
                else
                {
                    status = new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(getClass().getClassLoader(), "68"));
                }
                return (status);
            }
            catch(Exception ex)
            {
                return (ConfigStatus.createError(ex));
            }
        }
    }
}
