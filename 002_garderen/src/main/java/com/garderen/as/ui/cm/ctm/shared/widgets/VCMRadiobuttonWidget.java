package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureFactory;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlListFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMRadiobuttonWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * radiobutton widget
 */
public class VCMRadiobuttonWidget extends VCMWidget
{
    private VCMXmlListFeature _buttons;

    static ContextLogger log = LoggingManager.getContextLogger(VCMRadiobuttonWidget.class.getName());

    /**
     * constructor
     */
    public VCMRadiobuttonWidget()
    {
        super();
        // Each child node of the buttons list is turned into a VCMRadiobuttonElement by the
        // factory below.
        this.addChild(_buttons = new VCMXmlListFeature("buttons", "buttons", (short) 1,
                new VCMRadioButtonElementFactory()));
    }

    /**
     * @see com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget#getWidgetPageService()
     */
    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMRadiobuttonWidgetPageService();
    }

    /**
     * Clears all Radiobutton elements from this widget.
     */
    public void clear()
    {
        _buttons.clear();
    }

    /**
     * Adds an input element to this widget
     * 
     * @param el_
     *            Input element to add
     */
    public void addRadiobutton(VCMRadiobuttonElement el_)
    {
        _buttons.addChild(el_);
    }

    /**
     * Gets an iterator of the RadioButton elements in this widget.
     * 
     * @return Iterator over the RadioButton elements in this widget
     */
    public Iterator getRadiobuttons()
    {
        return _buttons.getChildren();
    }

    /**
     * Returns the number of RadioButton elements in this widget
     * 
     * @return Count of the number of RadioButton elements in this widget
     */
    public int getRadiobuttonCount()
    {
        return _buttons.getNumChildren();
    }

    /**
     * @see com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget#bodyOnLoadScript()
     */
    public String bodyOnLoadScript()
    {
        // Script run when the page body loads. The page must provide a Body_OnLoad function.
        return "Body_OnLoad();"; //$NON-NLS-1$
    }

    /**
     * inner class to implement building the widget from a parsed DOM tree
     */
    protected class VCMRadioButtonElementFactory implements IVCMXmlFeatureFactory
    {
        /**
         * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureFactory#build(com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature,
         *      org.w3c.dom.Node)
         */
        public VCMXmlFeature build(VCMXmlFeature feature_, Node node_)
        {
            // A fresh element is built for each node. If the build fails, the message is logged at
            // debug level and null is returned instead of an exception.
            VCMRadiobuttonElement el = new VCMRadiobuttonElement();
            try
            {
                // Relies on el.build returning a VCMXmlFeature; otherwise this cast fails.
                return (VCMXmlFeature) el.build(node_);
            }
            catch (VCMFeatureException featureEx)
            {
                log.debug(featureEx.getMessage());
                return null;
            }
        }
    }
}
