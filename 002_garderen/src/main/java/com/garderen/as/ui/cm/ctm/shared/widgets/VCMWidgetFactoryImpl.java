/*
 * Creates widget instances from widget descriptions. createWidget loads the class named by the
 * fully qualified name through a WidgetInstantiator, then copies the description's display name,
 * type, JSP settings, flags and length limits onto the new widget. getInstance returns a shared
 * instance built when the class loads; the public constructor still allows separate instances,
 * each with its own instantiator.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.util.classloaders.VCMPluginInstantiationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class VCMWidgetFactoryImpl implements IVCMWidgetFactory
{
	private static IVCMWidgetFactory _factory = new VCMWidgetFactoryImpl();
	private WidgetInstantiator _widgetInstantiator = null;

	static ContextLogger log = LoggingManager.getContextLogger(VCMWidgetFactoryImpl.class.getName());

	public static IVCMWidgetFactory getInstance()
	{
		return _factory;
	}

	public VCMWidgetFactoryImpl()
	{
		_widgetInstantiator = new WidgetInstantiator();
	}

	public IVCMWidget createWidget(VCMWidgetInfo widgetInfo_) throws VCMWidgetException
	{
		// A null description is rejected with message 86 before anything is loaded.
		if (widgetInfo_ == null)
		{
			MsgObject mo = CtmWidgetsMsg.getMsgObject("86");
			throw new VCMWidgetException(this, mo);
		}
		log.debug("widgetInfo not null");
		String className = widgetInfo_.getFullyQualifiedName();
		try
		{
			IVCMWidget widget = (IVCMWidget) _widgetInstantiator.instantiateClass(className);
			// If the instantiator returns null, null is returned with nothing copied.
			if (widget != null)
			{
				widget.setDisplayName(widgetInfo_.getDisplayName());
				// Type comes from getClassName while loading used getFullyQualifiedName, so the
				// two values can differ.
				widget.setType(widgetInfo_.getClassName());
				widget.setConfigurationJsp(widgetInfo_.getConfigurationJsp());
				widget.setJspContext(widgetInfo_.getJspContext());
				widget.setAllowOnKey(widgetInfo_.isAllowedOnKey());
				widget.setAllowOnNonNullable(widgetInfo_.isAllowedOnNonNullable());
				widget.setAllowOnExtensibleAttributes(widgetInfo_.isAllowedOnExtensibleAttributes());
				widget.setMinimumLength(widgetInfo_.getMinimumLength());
				widget.setMaximumLength(widgetInfo_.getMaximumLength());
			}
			return widget;
		} catch (VCMPluginInstantiationException pluginEx) {
		    // Instantiation failures are wrapped as VCMWidgetException; a loaded class that is not
		    // an IVCMWidget fails the cast with ClassCastException, which is not caught here.
		    throw new VCMWidgetException(this, pluginEx);
		}
	}
}
