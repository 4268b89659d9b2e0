/*
 * Configures a user profile segment provider: it supplies the wizard path, the factory class name
 * and the default segment type name, and chooses which templates to apply. It chooses the
 * templates from the config id and from whether a preview instance already has a segment
 * container. populate runs the base population and then sets the provider name to the qualified
 * default. Validation is left to the base class.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;

public class UserProfileSegmentProvider extends ConfigurableSegmentProvider {
    /**
     * The wizard, template and factory constants repeat literals that the overriding methods below
     * return directly, so a path change has to be made in both places.
     */
    public static final String OPENTEXT_WIZARD = "/com/garderen/as/config/wizard/userprofilesegment.xml";
    public static final String OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/upsegment_cfg.xml";
    public static final String PREVIEW_OPENTEXT_TEMPLATE =
            "/com/garderen/as/config/template/upsegment_preview_cfg.xml";
    public static final String OPENTEXT_FACTORY =
            "com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsFactory";
    public static final String SEGMENT_PROVIDER_NAME = SegmentProperties.SEGMENT_PROVIDER_NAME.getName();
    public static final String DEFAULT_VALUE = "UserProfile Provider";
    public static final String SEGMENT_TYPE_DEFAULT_VALUE = "UserProfile";

    public UserProfileSegmentProvider() {
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/as/config/wizard/userprofilesegment.xml";
    }

    /**
     * A config id ending in "as" gets only the main template. Otherwise the preview instance is
     * inspected: if it already has a segment container, only the preview segment template is
     * returned. If not, the container-node template is listed first and the preview segment
     * template after it.
     */
    @Override
    public String[] getTemplateNames() {
        String configId = getConfigComponent().getConfigId();
        if (configId.endsWith("as")) {
            return new String[]{"/com/garderen/as/config/template/upsegment_cfg.xml"};
        }
        MultiInstanceComponent previewInst = new MultiInstanceComponent(configId, getIConfigSpace());
        if (previewInst.hasSegmentContainerComponent()) {
            return new String[]{"/com/garderen/as/config/template/upsegment_preview_cfg.xml"};
        }

        return new String[]{"/com/garderen/as/config/template/segmentcontnode_preview_cfg.xml",
                "/com/garderen/as/config/template/upsegment_preview_cfg.xml"};
    }

    @Override
    public String getFactoryClass() {
        return "com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsFactory";
    }


    @Override
    public String getSegmentTypeDefaultName() {
        return "UserProfile";
    }

    @Override
    protected SegmentProperties newSegmentProperties()
            throws ValidationException {
        return new UserProfileSegmentsProperties(null);
    }

    @Override
    public ConfigStatus populate()
            throws ConfigException {
        // The base populate runs first so that the provider name set next is not overwritten by
        // it. The method then returns OK whenever neither call throws.
        super.populate();
        setPropertyValue(SEGMENT_PROVIDER_NAME, getQualifiedName(DEFAULT_VALUE));
        return ConfigStatus.getOK();
    }

    @Override
    public ConfigStatus validate() {
        return super.validate();
    }

    @Override
    public ConfigStatus validateProperties() {
        // Any non-OK status from validate is returned unchanged, and otherwise a fresh OK status
        // is returned.
        ConfigStatus status = validate();
        if (!status.isOK()) {
            return status;
        }

        return ConfigStatus.getOK();
    }
}
