/*
 * Immutable-from-outside event carrying a type string and the feature it concerns; its setters are
 * protected, so only subclasses and package code can change them after construction.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMXmlFeatureEvent implements IVCMXmlFeatureEvent {

	private String _type;

	private VCMXmlFeature _feature;

	public VCMXmlFeatureEvent(String type_, VCMXmlFeature feature_) {
		setType(type_);
		setFeature(feature_);
	}

	public String getType() {
		return _type;
	}

	public VCMXmlFeature getFeature() {
		return _feature;
	}

	protected void setType(String type_) {
		_type = type_;
	}

	protected void setFeature(VCMXmlFeature feature_) {
		_feature = feature_;
	}

	static ContextLogger log = LoggingManager.getContextLogger(VCMXmlFeatureEvent.class
			.getName());
}
