package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.as.server.pluggable.segment.portal.OpenTextPortalProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * The Segment Provider for the OpenText Portal Segment Provider. For the ASCS, the segment provider is for a OpenText
 * Portal. For ASPE, the segment provider is for the Preview OpenText Portal.
 * 
 * The configuration for this segment provider has one template for use whenever the user is creating a segment
 * provider under the ASCS container, and another for use under the preview container.
 */
@SuppressWarnings("serial")
public class OpenTextPortalSegmentProvider extends ConfigurableSegmentProvider {

	@Override
	public String getWizardName() {
		return OPENTEXT_WIZARD;
	}

	@Override
	public String[] getTemplateNames() {
		// Three outcomes: ASCS ids get only the plain template, and preview ids get the preview
		// template. When no segment container exists yet, preview ids also get the container
		// template, listed ahead of the preview template.
		String configId = getConfigComponent().getConfigId();
		// config ids ending with "as" belong to the ASCS container
		if (configId.endsWith("as")) {
			return new String[] { OPENTEXT_TEMPLATE };
		}

		// Only non-ASCS ids reach this point. The lookup only tells whether a segment container
		// component already exists for this config id.
		MultiInstanceComponent previewInst = new MultiInstanceComponent(configId, getIConfigSpace());
		if (previewInst.hasSegmentContainerComponent()) {
			return new String[] { PREVIEW_OPENTEXT_TEMPLATE };
		}

		// no segment container yet, so its template is needed as well
		return new String[] { "/com/garderen/as/config/template/segmentcontnode_preview_cfg.xml", PREVIEW_OPENTEXT_TEMPLATE };
	}

	@Override
	public String getFactoryClass() {
		return OPENTEXT_FACTORY;
	}

	@Override
	public String getSegmentTypeDefaultName() {
		return SEGMENT_TYPE_DEFAULT_VALUE;
	}

	@Override
	protected SegmentProperties newSegmentProperties() throws ValidationException {
		// Portal providers use the OpenTextPortalProperties subclass. This is the one behavioural
		// difference from the device provider.
		return new OpenTextPortalProperties(null);
	}

	@Override
	public ConfigStatus populate() throws ConfigException {
		// The base status is discarded. This method always reports OK unless the base call or the
		// setter throws.
		super.populate();
		// Overwrites the provider name with the qualified default after the base populate has run.
		setPropertyValue(SEGMENT_PROVIDER_NAME, getQualifiedName(DEFAULT_VALUE));
		return ConfigStatus.getOK();
	}

	@Override
	public ConfigStatus validate() {
		return super.validate();
	}

	@Override
	public ConfigStatus validateProperties() {
		// Only delegates to validate(). A failing status is returned unchanged; otherwise a fresh
		// OK is returned.
		ConfigStatus status = validate();
		if (!status.isOK()) {
			return status;
		}

		return ConfigStatus.getOK();
	}

	public static final String SEGMENT_TYPE_DEFAULT_VALUE = "Portal";

	public static final String DEFAULT_VALUE = "OpenText Portal Provider";

	public static final String OPENTEXT_FACTORY = "com.garderen.as.server.pluggable.segment.portal.OpenTextPortalFactory";

	public static final String OPENTEXT_WIZARD = "/com/garderen/as/config/wizard/opentextportalsegment.xml";

	public static final String OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/otportalsegment_cfg.xml";

	public static final String PREVIEW_OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/otportalsegment_preview_cfg.xml";

	/**
	 * Key under which populate stores the provider name, taken from the SegmentProperties
	 * descriptor.
	 */
	public static final String SEGMENT_PROVIDER_NAME = SegmentProperties.SEGMENT_PROVIDER_NAME.getName();

	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextPortalSegmentProvider.class);
}
