package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.util.classloaders.VCMPluginInstantiationException;
import com.garderen.as.ui.cm.ctm.shared.util.classloaders.VCMPluginInstantiator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Defines an instantiator class for VCM Widgets.
 */
public class WidgetInstantiator extends VCMPluginInstantiator
{
    static ContextLogger log = LoggingManager.getContextLogger(WidgetInstantiator.class.getName());

    /**
     * Implementation of the VCMPluginInstantiator function. 
     * Instantiates an instance of the IVCMWidget associated with the passed widget class.
     *
     * @param          String The name of the widget whose class is to be instantiated.
     *
     * @return         IVCMWidget The object if found correctly
     *
     * @exception      VCMPluginInstantiationException thrown if unable to find the specified class, or problem loading it.
     */
    @Override
    public Object instantiateClass(String widget_) throws VCMPluginInstantiationException
    {
        // Class.forName without a loader resolves through the loader that defined this class.
        // newInstance needs an accessible no-argument constructor.
        Object widgetObj = null;
        try
        {
            // Attempt to locate the Class info for the specified widget
            Class theClass = Class.forName(widget_);
            // Attempt to instantiate the requested widget
            widgetObj = theClass.newInstance();
        }
        catch (ClassNotFoundException ex)
        {
            // Couldn't locate info for specified widget (maybe bad name?)
            MsgObject mo = CtmWidgetsMsg.getMsgObject("16", widget_, ex);
            throw new VCMPluginInstantiationException(this, mo);
        }
        catch (InstantiationException ex)
        {
            // Couldn't instantiate specified widget (maybe cannot be instantiated?)
            MsgObject mo = CtmWidgetsMsg.getMsgObject("17", widget_, ex);
            throw new VCMPluginInstantiationException(this, mo);
        }
        catch (IllegalAccessException ex)
        {
            // Instantiation is restricted by access rules
            MsgObject mo = CtmWidgetsMsg.getMsgObject("18", widget_, ex);
            throw new VCMPluginInstantiationException(this, mo);
        }
        // Check that the instantiated class is of the right superclass
        if (!IVCMWidget.class.isAssignableFrom(widgetObj.getClass()))
        {
            // The instantiated object did not support the required interface
            MsgObject mo = CtmWidgetsMsg.getMsgObject("19", widgetObj.getClass());
            // This check runs after construction, so a rejected class has already had its
            // constructor executed.
            throw new VCMPluginInstantiationException(this, mo);
        }
        // Anything returned here implements IVCMWidget.
        return widgetObj;
    }
}
