/*
 * Describes a radio button group widget that keeps its buttons in a list child feature. The list
 * builds each entry from an XML node through the nested factory, while addRadiobutton, clear and
 * the iterator and count accessors all work on that same list. The page service is fixed, and
 * bodyOnLoadScript returns a call to Body_OnLoad.
 */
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

public class VCMRadiobuttonWidget extends VCMWidget
{
    private VCMXmlListFeature _buttons;

    static ContextLogger log = LoggingManager.getContextLogger(VCMRadiobuttonWidget.class.getName());

    public VCMRadiobuttonWidget()
    {
        super();
        this.addChild(_buttons = new VCMXmlListFeature("buttons", "buttons",
                (short) 1, new VCMRadioButtonElementFactory()));
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMRadiobuttonWidgetPageService();
    }

    /**
     * Only the button list is emptied; the widget's other child features are not touched.
     */
    public void clear()
    {
        _buttons.clear();
    }

    public void addRadiobutton(VCMRadiobuttonElement el_)
    {
        _buttons.addChild(el_);
    }

    public Iterator getRadiobuttons()
    {
        return _buttons.getChildren();
    }

    public int getRadiobuttonCount()
    {
        return _buttons.getNumChildren();
    }

    public String bodyOnLoadScript()
    {
        return "Body_OnLoad();";
    }

    protected class VCMRadioButtonElementFactory implements IVCMXmlFeatureFactory
    {
        /**
         * Each node gets a new element built from it. A VCMFeatureException is logged at debug
         * level and turned into a null return, so callers of the factory must handle null for
         * nodes that fail to build.
         */
        public VCMXmlFeature build(VCMXmlFeature feature_, Node node_)
        {
            VCMRadiobuttonElement el = new VCMRadiobuttonElement();

            try
            {
                return (VCMXmlFeature) el.build(node_);
            } catch (VCMFeatureException featureEx)
            {
                VCMRadiobuttonWidget.log.debug(featureEx.getMessage());
                return null;
            }
        }
    }

}
