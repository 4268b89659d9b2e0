package com.garderen.as.ui.cm.ctm.shared.widgets;

import java.io.Serializable;

/**
 * Factories are Serializable, so any fields an implementation keeps must also be serializable.
 */
public interface IVCMWidgetFactory extends Serializable {

    /**
     * Creates a VCMWidget based on the data that is passed in.
     * 
     */
    public IVCMWidget createWidget(VCMWidgetInfo widgetInfo) throws VCMWidgetException;

}
