/*
 * Reads settings for a preview application instance node and finds two child containers beneath
 * it, one for segmentation and one for content providers. Settings are string variables read by
 * key. The container lookups ask for physically included component ids of a given type and accept
 * exactly one match. Provider ids are found by relation queries rooted at fixed child paths built
 * from the instance's config id. The nested container class stands for the node that holds
 * instances and labels itself Preview.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class MultiInstanceComponent extends ConfigComponent {

    private static final ContextLogger logger = LoggingManager.getContextLogger(MultiInstanceComponent.class.getName());

    public static final String TYPE_STR = "instance";
    public static final String CONTAINER_TYPE_STR = "as.preview";
    public static final String CONTAINER_NAME_STR = "Preview";

    public static final String APPINSTANCE_NAME_STR = "Preview Instance";
    public static final String APPINSTANCE_TYPE_STR = "as.preview.instance";

    public static final String APPINSTANCE_NAME = "PREVIEW_INSTANCE_NAME";
    public static final String VIEWER_HOST = "PREVIEW_HOST";
    public static final String VIEWER_PORT = "PREVIEW_PORT";
    public static final String VIEWER_PROTOCOL = "PREVIEW_PROTOCOL";
    public static final String VIEWER_CONTEXT = "PREVIEW_CONTEXT";
    /**
     * Constant names and key values differ: DELIVERY_TYPE reads PRESENTATION_TYPE, and the VIEWER_
     * constants read PREVIEW_ keys.
     */
    public static final String DELIVERY_TYPE = "PRESENTATION_TYPE";
    public static final String VIEWER_DISPLAYNAME = "PREVIEW_DISPLAY_NAME";
    public static final String PROFILE_IMPL = "PROFILE_IMPL";
    public static final String LOG_DIR = "LOGGING_DIRECTORY";
    public static final String HAS_DATASOURCE = "HAS_DATASOURCE";
    public static final String DATASOURCE_JNDINAME = "DATASOURCE_JNDINAME";

    public MultiInstanceComponent(String id, IConfigSpaceCS cSpace) {
        // The superclass receives APPINSTANCE_TYPE_STR, not TYPE_STR.
        super(id, APPINSTANCE_TYPE_STR, cSpace);
    }

    /**
     * getName, getLabel and getApplicationInstanceName all read PREVIEW_INSTANCE_NAME, so all
     * three return the same value.
     */
    public String getName() throws ConfigException {
        return getVariableValue(APPINSTANCE_NAME);
    }

    public String getLabel() throws ConfigException {
        return getVariableValue(APPINSTANCE_NAME);
    }

    @Override
    public String getVariableValue(String varName) throws ConfigException {
        return super.getVariableValue(varName);
    }

    public String getViewerHost() throws ConfigException {
        return getVariableValue(VIEWER_HOST);
    }

    public String getViewerPort() throws ConfigException {
        return getVariableValue(VIEWER_PORT);
    }

    public String getViewerContext() throws ConfigException {
        return getVariableValue(VIEWER_CONTEXT);
    }

    public String getViewerProtocol() throws ConfigException {
        return getVariableValue(VIEWER_PROTOCOL);
    }

    public String getDeliveryType() throws ConfigException {
        return getVariableValue(DELIVERY_TYPE);
    }

    public String getDisplayName() throws ConfigException {
        return getVariableValue(VIEWER_DISPLAYNAME);
    }

    public String getProfileImpl() throws ConfigException {
        return getVariableValue(PROFILE_IMPL);
    }

    public String getLogDir() throws ConfigException {
        return getVariableValue(LOG_DIR);
    }

    public String getApplicationInstanceName() throws ConfigException {
        return getVariableValue(APPINSTANCE_NAME);
    }

    /**
     * Returns the stored string unchanged rather than a boolean.
     */
    public String getHasDataSource() throws ConfigException {
        return getVariableValue(HAS_DATASOURCE);
    }

    public String getDataSourceJndiName() throws ConfigException {
        return getVariableValue(DATASOURCE_JNDINAME);
    }

    // segments
    public boolean hasSegmentContainerComponent() {
        // Only exactly one included vcm.segment component counts. Zero matches, two or more, or a
        // ConfigException all give false, so this does not throw ConfigException.
        try {
            return getPhysicallyIncludedComponentIds("vcm.segment").length == 1;
        }
        catch (ConfigException e) {
            return false;
        }
    }

    public SegmentComponent.SegmentContainerComponent getSegmentContainerComponent() throws ConfigException {
        // This is the same lookup hasSegmentContainerComponent uses, and checking that first
        // avoids the exception. The exception and its message are the same for zero matches and
        // for several.
        String[] ids = getPhysicallyIncludedComponentIds("vcm.segment");
        if (ids.length != 1) {
            throw new ConfigException("No segmentation node path found");
        }
        return new SegmentComponent.SegmentContainerComponent(ids[0], getIConfigSpace());
    }

    /**
     * Config id of the segmentation container under this instance
     */
    public String getSegmentContainerCfgId() throws ConfigException {
        // Built by concatenation, not by lookup: config id a/b gives a/b/Segmentation whether or
        // not that node exists. It agrees with getSegmentContainerComponent only when the single
        // included vcm.segment node sits at this path.
        return getConfigId() + "/" + "Segmentation";
    }

    public String[] getSegmentProviderIds() throws ConfigException {
        // Asks for vcm.segment.provider nodes physically included under the fixed segmentation
        // path.
        String[] providerIds = getIConfigSpace().getNodePathsRelatedTo(getSegmentContainerCfgId(),
                "vcm.segment.provider", ConfigRelation.PHYSICAL_INCLUSION, true);
        return providerIds;
    }

    /**
     * Stands for the as.preview node, and getLabel returns the fixed name Preview instead of
     * reading any variable.
     */
    public static class MultiInstanceContainerComponent extends ConfigComponent {

        public MultiInstanceContainerComponent(String id, IConfigSpaceCS cSpace) {
            super(id, CONTAINER_TYPE_STR, cSpace);
        }

        @Override
        public String getLabel() throws ConfigException {
            return CONTAINER_NAME_STR;
        }
    }

    /* BEGIN: Content Providers */

    public ProviderComponent.ProviderContainerComponent getProviderContainerComponent() throws ConfigException {
        // Mirrors getSegmentContainerComponent for type vcm.provider: exactly one match is
        // required, and zero or several throw.
        String[] ids = getPhysicallyIncludedComponentIds("vcm.provider");
        if (ids.length != 1) {
            throw new ConfigException("No providers container node path found");
        }
        return new ProviderComponent.ProviderContainerComponent(ids[0], getIConfigSpace());
    }

    public boolean hasProviderContainerComponent() {
        try {
            return getPhysicallyIncludedComponentIds("vcm.provider").length == 1;
        }
        catch (ConfigException e) {
            return false;
        }
    }

    /**
     * Queries vcm.provider.provider nodes under the fixed Providers path, not under the container
     * that getProviderContainerComponent finds by type.
     */
    public String[] getProviderIds() throws ConfigException {
        return getIConfigSpace().getNodePathsRelatedTo(getProviderContainerCfgId(),
                "vcm.provider.provider", ConfigRelation.PHYSICAL_INCLUSION, true);
    }

    /**
     * For config id a/b this gives a/b/Providers, the root used by getProviderIds.
     */
    public String getProviderContainerCfgId() throws ConfigException {
        return getConfigId() + "/" + "Providers";
    }

    /* END: Content Providers */
}
