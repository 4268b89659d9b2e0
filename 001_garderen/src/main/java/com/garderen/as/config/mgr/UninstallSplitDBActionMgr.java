/*
 * Removes a split content database resource in steps: on the management stage it drops views and
 * functions and removes the runtime services resources, and on every stage it then removes the
 * config space resources. getResourceNames builds the sorted list of database resources offered
 * for selection. verifyResourceNotInUse blocks removal on the management stage while any content
 * type still uses the selected resource as its data source. The step classes call methods of the
 * enclosing manager and return those methods' statuses unchanged.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UninstallSplitDBActionMgr extends SplitDBActionMgrBase {
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(UninstallSplitDBActionMgr.class.getName());


    /**
     * Calls manageSchema with false and returns its status unchanged.
     */
    class DropSchema extends LocalActionStep {
        public DropSchema() {
            super("Dropping Split Content Database Views and Functions");
        }

        @Override
        public ConfigStatus doStep() {
            return UninstallSplitDBActionMgr.this.manageSchema(false);
        }
    }

    class RemoveRuntimeServicesResources extends LocalActionStep {
        public RemoveRuntimeServicesResources() {
            super("Removing Split Content Database Runtime Services Resources");
        }

        @Override
        public ConfigStatus doStep() {
            return UninstallSplitDBActionMgr.this.removeRuntimeServicesResources();
        }
    }

    class RemoveConfigSpaceResources extends LocalActionStep {
        public RemoveConfigSpaceResources() {
            super("Removing Split Content Database Config Space Resources");
        }

        @Override
        public ConfigStatus doStep() {
            return UninstallSplitDBActionMgr.this.removeConfigSpaceResources();
        }
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/as/config/wizard/uninstallsplitdb.xml";
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        // A ConfigException while reading the stage is swallowed, and the manager proceeds as if
        // it is not the management stage.
        boolean isMgmtStage = false;
        try {
            isMgmtStage = isMgmtStage();
        } catch (ConfigException ex) {

        }
        // On the management stage three steps run in the order schema, runtime resources, config
        // space. On other stages only the config space step is added.
        ActionStepMgr mgr = new ActionStepMgr(3);
        if (isMgmtStage) {
            mgr.addStep(new DropSchema());
            mgr.addStep(new RemoveRuntimeServicesResources());
        }
        mgr.addStep(new RemoveConfigSpaceResources());
        return mgr;
    }

    /**
     * Reads the resources through the app services CDS component.
     */
    public ListItem[] getResourceNames()
            throws ConfigException {
        return getResourceNames(getAppSvcsComponent().getCDSComponent());
    }

    /**
     * Collects the names of database-type resources except "AppSvcs Resource". On the production
     * stage every other name is kept. On any other stage a name is kept only if
     * cdsComp.getResource with GenericResourceComponent.NODE_NAME finds a resource for it.
     */
    protected static ListItem[] getResourceNames(CDSComponent cdsComp)
            throws ConfigException {
        Map resourceMap = cdsComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        // The TreeSet sorts the names and drops duplicates. For example, keys B, AppSvcs Resource
        // and A on the production stage yield items A then B.
        Set resourceNames = new TreeSet<String>();
        if ((resourceMap != null) && (!resourceMap.isEmpty())) {
            Iterator iterator = resourceMap.keySet().iterator();
            while (iterator.hasNext()) {
                String resourceName = (String) iterator.next();
                if ((!resourceName.equals("AppSvcs Resource")) &&
                        ((cdsComp.getStageComponent().isProductionStage()) || (cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName) != null)))
                    resourceNames.add(resourceName);
            }
        }
        // A null or empty map leaves the set empty, giving a zero-length array. Each item uses the
        // name as both its label and its value.
        int i = 0;
        ListItem[] items = new ListItem[resourceNames.size()];
        Iterator iter = resourceNames.iterator();
        while (iter.hasNext()) {
            String resourceName = (String) iter.next();
            items[i] = new ListItem();
            items[i].setLabel(resourceName);
            items[i].setValue(resourceName);
            i++;
        }
        return items;
    }

    /**
     * Only the management stage is checked. Otherwise the method returns OK without looking at
     * content types.
     */
    public ConfigStatus verifyResourceNotInUse()
            throws ConfigException {
        if (isMgmtStage()) {
            try {
                String resourceName = getResourceName();
                String errorText = null;
                ContentType ct = null;
                IPagingList ctList = ContentType.findAll();
                Iterator ctIter = ctList.asList().iterator();
                while (ctIter.hasNext()) {
                    ct = (ContentType) ctIter.next();
                    // Every content type is compared by exact, case-sensitive equality between its
                    // data source label and the selected resource name.
                    if (ct.getData().getDataSourceLabel().equals(resourceName)) {
                        String contentTypeName = ct.getName();
                        if (logger.isDebugEnabled()) {
                            logger.debug("Resource '" + resourceName + "' is being used by the '" + contentTypeName + "' content type");
                        }

                        // The header is written once, and each content type that uses the resource
                        // appends one indented "Content Type - name" line.
                        if (errorText == null) {
                            errorText =
                                    "Unable to remove the selected split content database resources. In order to remove this split content database, you must remove "
                                            + "the following Content Types that refer to the split content database:\n";
                        }
                        errorText = errorText + "\n\tContent Type - " + contentTypeName;
                    }
                }
                if ((errorText != null) && (errorText.length() > 0))
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("149", errorText));
            } catch (Exception ex) {
                // Any failure while listing or inspecting content types becomes an error status. A
                // ConfigException from isMgmtStage is thrown to the caller instead.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }
        return ConfigStatus.getOK();
    }
}
