package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * <p>Title:  VCMWidgetBuilder</p>
 *
 * <p>Description: class used to create instances of VCMWidgets that are used
 *                  by the CTM tool to display a UI for creating VCM
 *                  document-type XCM definitions.</p>
 */
public class VCMWidgetBuilder
{

	/**
	 * Each builder makes its own VCMWidgetFactoryImpl rather than using
	 * VCMWidgetFactoryImpl.getInstance(). The id passed to the constructor is ignored.
	 */
	private IVCMWidgetFactory _factory;

	// ---------------------------------------------------------------- LOGGING
	static ContextLogger log = LoggingManager.getContextLogger(VCMWidgetBuilder.class.getName());

	// --------------------------------------------------------------- METHODS
	/**
	 * Constructor using the default factory id
	 */
	public VCMWidgetBuilder()
	{
		this("widget");
	}

	/**
	 * Constructor taking a factory id (the id is not used)
	 */
	public VCMWidgetBuilder(String id_)
	{

		super();
		// create an instance of the widget factory
		this._factory = new VCMWidgetFactoryImpl();
	}

	/**
	 * Creates a "TransformingWidget" for each attribute of a given content type.
	 *
	 * @param attributes
	 *            array of attributes for which to get widgets
	 */
	public TransformingWidget[] newTransformingWidgets(AttributeDefinitionData[] attributes)
	throws VCMWidgetException
	{
		return (VCMWidgetMgr.getInstance().createTransformingWidgets(attributes));
	}

	/**
	 * Creates a widget instance based upon the widget type.
	 *
	 * @param type_ the type of the widget to create
	 */
	public IVCMWidget newWidget(String type_)
	throws VCMWidgetException
	{
		// Creation goes through the VCMWidgetMgr singleton, so the factory held by this builder
		// does not take part.
		VCMWidgetMgr widgetMgr = VCMWidgetMgr.getInstance();
		return (widgetMgr.createWidget(type_));
	}

	/**
	 * retrieves the widget factory currently in use by this builder
	 */
	public IVCMWidgetFactory getWidgetFactory()
	{
		return (this._factory);
	}

	/**
	 * sets the current factory to newFactory_, returns the
	 * previous factory
	 */
	public IVCMWidgetFactory setWidgetFactory(IVCMWidgetFactory newFactory_)
	{
		// Returns the previous factory so a caller can put it back. null is accepted.
		IVCMWidgetFactory oldFact = this._factory;
		this._factory = newFactory_;
		return (oldFact);
	}

} // END: public class VCMWidgetBuilder
