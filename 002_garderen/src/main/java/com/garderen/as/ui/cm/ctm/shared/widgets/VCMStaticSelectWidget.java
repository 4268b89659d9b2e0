/*
 * Models a select-list widget that keeps its options as child option elements, and adds a size, a
 * selected value and the option list to the base widget features. The constructor adds these three
 * features after the base constructor has built its own, and the list is given an inner factory
 * that rebuilds each option from an XML node. All option accessors go through that list feature,
 * so clear affects only the options.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureFactory;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlListFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMSelectListWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;

import org.w3c.dom.Node;

public class VCMStaticSelectWidget extends VCMWidget {

    static ContextLogger log = LoggingManager
            .getContextLogger(VCMStaticSelectWidget.class.getName());

    private VCMXmlIntegerFeature _size;
    private VCMXmlStringFeature _selected;
    private VCMXmlListFeature _selectOptions;

    public VCMStaticSelectWidget() {
        super();
        // Runs after super(), so the base features already exist when these three are added; the
        // list gets a factory so options read from XML become VCMSelectOptionElement instances.
        addChild(_size = new VCMXmlIntegerFeature("size", "size",
                (short) 3));
        addChild(_selected = new VCMXmlStringFeature("selected", "selected",
                (short) 3));
        addChild(_selectOptions = new VCMXmlListFeature("selectOptions",
                "selectOptions", (short) 1, new VCMSelectListOptionsFactory()));
    }

    /**
     * Resets only the option list; size and selected value keep whatever they held.
     */
    public void clear() {
        removeSelectOptions();
    }

    public void addSelectOption(VCMSelectOptionElement el_) {
        _selectOptions.addChild(el_);
    }

    public Iterator getSelectOptions() {
        return _selectOptions.getChildren();
    }

    public void removeSelectOptions() {
        _selectOptions.clear();
    }

    public int getSelectOptionCount() {
        return _selectOptions.getNumChildren();
    }

    public Integer getSize() {
        return _size.getInteger();
    }

    public void setSize(Integer size_) {
        _size.setInteger(size_);
    }

    public String getSelected() {
        return _selected.getString();
    }
    
    public void setSelected(String selected_) {
        _selected.setString(selected_);
    }
    
    /**
     * Overrides the base default of an empty script.
     */
    public String bodyOnLoadScript() {
        return "Body_OnLoad();";
    }
    
    public VCMWidgetPageService getWidgetPageService() {
        // Returns a new page service on each call, where the base class returns null.
        return new VCMSelectListWidgetPageService();
    }
    
    protected class VCMSelectListOptionsFactory implements IVCMXmlFeatureFactory {
        public VCMXmlFeature build(VCMXmlFeature f_, Node n_) {
            VCMSelectOptionElement el = new VCMSelectOptionElement();
            try {
                // If building the option from the node fails, the failure is logged at debug level
                // and null is returned in place of an element.
                return (VCMXmlFeature) el.build(n_);
            }
            catch (VCMFeatureException fe_) {
                log.debug(fe_.getMessage());
            }
            return null;
        }
    }


}
