package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.util.classloaders.VCMPluginInstantiationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * <p>
 * Title: VCMWidgetFactoryImpl
 * </p>
 * <p>
 * Description: Implementation of IVCMWidgetFactory interface
 * </p>
 */
public class VCMWidgetFactoryImpl implements IVCMWidgetFactory {
	// singleton
	private static IVCMWidgetFactory _factory = new VCMWidgetFactoryImpl();
	/**
	 * A shared instance is built at class load. The public constructor still lets callers such as
	 * VCMWidgetBuilder make their own, each with its own WidgetInstantiator.
	 */
	private WidgetInstantiator _widgetInstantiator = null;

	// ---------------------------------------------------------------- LOGGING
	static ContextLogger log = LoggingManager
			.getContextLogger(VCMWidgetFactoryImpl.class.getName());

	/**
	 * Gets an instance of this factory
	 * 
	 */
	public static IVCMWidgetFactory getInstance() {
		return (_factory);
	}

	/**
	 * Class constructor
	 * 
	 */
	public VCMWidgetFactoryImpl() {
		_widgetInstantiator = new WidgetInstantiator();
	}

	/**
	 * Creates a widget based upon the information provided in the
	 * <em>widgetInfo_</em> input parameter
	 * 
	 * @param widgetInfo_
	 *            description of the widget to create
	 * @return the instance of the widget defined by <em>widgetInfo_</em>
	 */
	@Override
	public IVCMWidget createWidget(VCMWidgetInfo widgetInfo_)
			throws VCMWidgetException {
		// A null info is reported as message 86 instead of failing with NullPointerException.
		if (null == widgetInfo_) {
			MsgObject mo = CtmWidgetsMsg.getMsgObject("86");
			throw new VCMWidgetException(this, mo);
		}
		log.debug("widgetInfo not null");
		String className = widgetInfo_.getFullyQualifiedName();
		try {
			// A class that is not an IVCMWidget causes a ClassCastException, which is not caught
			// here.
			IVCMWidget widget = (IVCMWidget) _widgetInstantiator
					.instantiateClass(className);
			// A null instance is returned as is, without the settings below.
			if (null != widget) {
				widget.setDisplayName(widgetInfo_.getDisplayName());
				// The type is the short class name: for a.b.TextWidget it is TextWidget. The XSLT
				// and data-filtering settings are not copied onto the widget.
				widget.setType(widgetInfo_.getClassName());
				widget.setConfigurationJsp(widgetInfo_.getConfigurationJsp());
				widget.setJspContext(widgetInfo_.getJspContext());
				widget.setAllowOnKey(widgetInfo_.isAllowedOnKey());
				widget
						.setAllowOnNonNullable(widgetInfo_
								.isAllowedOnNonNullable());
				widget
						.setAllowOnExtensibleAttributes(widgetInfo_
								.isAllowedOnExtensibleAttributes());
				widget.setMinimumLength(widgetInfo_.getMinimumLength());
				widget.setMaximumLength(widgetInfo_.getMaximumLength());
			}
			return widget;
		} catch (VCMPluginInstantiationException pluginEx) {
			throw new VCMWidgetException(this, pluginEx);
		}
	}

} // END: public class VCMWidgetFactoryImpl
