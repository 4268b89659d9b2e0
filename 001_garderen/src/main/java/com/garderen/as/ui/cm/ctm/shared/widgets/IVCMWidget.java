package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

import java.util.ArrayList;

/**
 * Contract for a content-type attribute widget. It covers display metadata, its configuration JSP,
 * which kinds of attribute it may be placed on, and value length limits.
 */
public interface IVCMWidget {

    /**
     * Gets the type of this widget.
     * 
     */
    public String getType();

    /**
     * Sets the type that will identify this widget.
     * 
     */
    public void setType(String widgetType);

    /**
     * Gets the display name for the widget.
     * 
     */
    public String getDisplayName();

    /**
     * Sets the display name for the widget.
     * 
     */
    public void setDisplayName(String displayName);

    /**
     * Sets whether this widget is displayed.
     * 
     */
    public void setVisible(boolean visible);

    /**
     * Gets whether this widget is displayed.
     * 
     */
    public boolean getVisible();

    /**
     * Gets the list of events that are used for this widget.
     * 
     */
    public ArrayList getValidationEvents();

    /**
     * Gets the name of the JSP that will set this widget's configuration.
     * 
     */
    public String getConfigurationJsp();

    /**
     * Sets the name of the JSP that will set this widget's configuration.
     * 
     */
    public void setConfigurationJsp(String jsp);

    /**
     * Gets the name for which context this widget comes from.
     * 
     */
    public String getJspContext();

    /**
     * Sets the name used to associate the JSP tiles file with the widget.
     * 
     */
    public void setJspContext(String jspContext);

    /**
     * Sets whether this widget may be placed on an attribute that is part of a key for a
     * content type.
     * 
     */
    public void setAllowOnKey(boolean allow);

    /**
     * Sets whether this widget may be placed on a non-nullable attribute.
     * 
     */
    public void setAllowOnNonNullable(boolean allow);

    /**
     * Sets whether this widget may be placed on an extensible attribute.
     * 
     */
    public void setAllowOnExtensibleAttributes(boolean allow);

    /**
     * Gets whether this widget may be placed on an attribute that is part of a key for a
     * content type.
     * 
     */
    public boolean isAllowedOnKey();

    /**
     * Gets whether this widget may be placed on a non-nullable attribute.
     * 
     */
    public boolean isAllowedOnNonNullable();

    /**
     * Gets whether this widget may be placed on an extensible attribute.
     * 
     */
    public boolean isAllowedOnExtensibleAttributes();

    /**
     * Sets the minimum length for values of this widget.
     * 
     */
    public void setMinimumLength(int length);

    /**
     * Sets the maximum length for values of this widget.
     * 
     */
    public void setMaximumLength(int length);

    /**
     * Gets the minimum length for values of this widget.
     * 
     */
    public int getMinimumLength();

    /**
     * Gets the maximum length for values of this widget.
     * 
     */
    public int getMaximumLength();

    /**
     * Gets the specific javascript method to call on body "onLoad()" or null, if none.
     * 
     */
    public String bodyOnLoadScript();

    /**
     * Gets a backing page service bean specific to this widget, null if none.
     * 
     */
    public VCMWidgetPageService getWidgetPageService();

    /**
     * Returns the TransformingWidget for the given attribute definition. RiGeneralSelectWidget
     * builds a new instance on every call.
     */
    public TransformingWidget getTransformingWidget(AttributeDefinitionData add);

    /**
     * Reports whether values edited with this widget can be searched on.
     */
    public boolean isSearchable();

    /**
     * 
     * @return true if the default label is allowed to be set.
     */
    public boolean isDefaultLabelAllowed();

    /**
     * Reports whether this widget's value may be used in a summary.
     */
    public boolean isSummaryAllowed();

    /**
     * Reports whether the visible setting may be changed for this widget.
     */
    public boolean isVisibleAllowed();

}
