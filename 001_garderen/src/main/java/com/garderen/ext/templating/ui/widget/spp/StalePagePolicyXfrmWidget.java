/*
 * Form element for the stale page policy field, built from the attribute definition that
 * StalePagePolicyWidget passes in. It hands submit handling to
 * StalePagePolicyWidgetSubmitListener, which reads the staleTime request field or, when that is
 * absent, the widget's own form field.
 */
package com.garderen.ext.templating.ui.widget.spp;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * TransformingWidget for building Stale Page Policy Input form element
 */
public class StalePagePolicyXfrmWidget extends TransformingWidget {
	/**
	 * ContextLogger
	 */
	private static ContextLogger LOG = LoggingManager
			.getContextLogger(StalePagePolicyXfrmWidget.class);

	/**
	 * Constructor
	 * 
	 * @param attrDef
	 */
	public StalePagePolicyXfrmWidget(AttributeDefinitionData attrDef) {
		super(attrDef);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.as.ui.common.widgets.TransformingWidget#configureSubmitEventListener
	 * ()
	 */
	@Override
	protected void configureSubmitEventListener() {
		// Each instance gets its own listener, which sets the submitted value only when
		// widgetValueWasSubmitted reports the chosen parameter as present.
		addSubmitEventListener(new StalePagePolicyWidgetSubmitListener());

	}

}
