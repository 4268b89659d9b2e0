package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.ui.cm.ctm.shared.util.xml.XMLUtils;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class wraps communication with the VCM Widget configuration.
 */

public class VCMWidgetMgr implements Serializable
{
    /**
     * This member is the implementation of the IVCMWidgetFactory interface
     */
    protected IVCMWidgetFactory _widgetFactory = null;

    /**
     * Created when the class loads, so every caller shares one instance and the factory is fetched
     * only once.
     */
    private static VCMWidgetMgr _inst = new VCMWidgetMgr();

    static ContextLogger log = LoggingManager.getContextLogger(VCMWidgetMgr.class.getName());

    /**
     * The getInstance() method of a singleton that returns VCMWidgetMgr object
     */
    public static VCMWidgetMgr getInstance()
    {
        return _inst;
    }

    /** 
     * This constructor ensures access to the singleton is only through the getInstance() method 
     */
    protected VCMWidgetMgr()
    {
        //set the internal factory
        _widgetFactory = VCMWidgetFactoryImpl.getInstance();
    }

    /**
     * Returns an Iterator over VCMWidgetInfo objects
     */
    public Iterator getWidgetsInfo()
    {
        return getWidgets().iterator();
    }

    /**
     * Returns an Iterator over VCMWidgetInfo objects for a particular DataType
     */
    public Iterator getWidgetsInfo(DataType dataType)
    {
        return getWidgets(dataType).iterator();
    }

    /*
     * Returns the VCMWidgetInfo for the given types; an unknown or null type gives a null entry
     */
    public VCMWidgetInfo[] getWidgetInfo(String[] types)
    {
        // The result always has exactly one entry per given type, in the same order, so callers
        // can index it in parallel with their input. A null array throws NullPointerException.
        ArrayList widgetInfoList = new ArrayList();
        // The configuration is read once per call, not once per type.
        ArrayList configWidgetInfoList = getWidgets();

        for (int i = 0; i < types.length; i++)
        {
            // If the list has not grown after the inner loop, nothing matched this type.
            int sizeBefore = widgetInfoList.size();
            for (Iterator iterator = configWidgetInfoList.iterator(); iterator.hasNext();)
            {
                VCMWidgetInfo configWidgetInfo = (VCMWidgetInfo) iterator.next();
                // The null check sits inside the loop so that equals is never called on a null
                // type. With no configured widgets the loop does not run, and the size check below
                // supplies the null instead.
                if (types[i] == null)
                {
                    widgetInfoList.add(null);
                    break;
                }
                // The first configured widget with this class name wins. Later duplicates are
                // never returned.
                if (types[i].equals(configWidgetInfo.getClassName()))
                {
                    widgetInfoList.add(configWidgetInfo);
                    break;
                }
            }
            // keep the result aligned with the given types
            if (widgetInfoList.size() == sizeBefore)
            {
                widgetInfoList.add(null);
            }
        }
        
        return ((VCMWidgetInfo[])widgetInfoList.toArray(new VCMWidgetInfo[0]));
    }

    /**
     * Returns the VCMWidgetInfo for the given widget type
     *
     * @param	type_ the widget type
     * @return	The VCMWidgetInfo for the given widget type
     */
    public VCMWidgetInfo getWidgetInfo(String type_)
    {
        Iterator i = getWidgetsInfo();
        while (i.hasNext())
        {
            VCMWidgetInfo widgetInfo = (VCMWidgetInfo) i.next();
            // The configuration is read again on every call. A null type_ throws
            // NullPointerException once at least one widget is configured.
            if (type_.equals(widgetInfo.getClassName()))
            {
                return widgetInfo;
            }
        }
        return null;
    }

    /**
     * Edit the properties of a VCM widget
     * This is normally not needed
     *
     * @param	req_ The HttpServletRequest
     * @param	widget_ The widget whose properties is to be edited
     */
    public void editWidget(HttpServletRequest req_, IVCMWidget widget_) throws VCMWidgetException
    {
    }

    /**
     * Create an instance of the VCM widget
     *
     * @return	The create VCM widget 
     */
    public IVCMWidget createWidget() throws VCMWidgetException
    {
        // Obtain a widget instance via the factory
        return createWidget(getDefaultWidgetType());
    }

    /*
     * This method instantiates a transforming widget for each given attribute based on its widget type,
     * falling back to a plain TransformingWidget when the widget supplies none; unknown types give null
     */
    public TransformingWidget[] createTransformingWidgets(AttributeDefinitionData[] attributes) throws VCMWidgetException
    {
        // Neither the array nor any of its entries may be null.
        String[] types = new String[attributes.length];
        for (int i = 0; i < attributes.length; i++)
        {
            types[i] = attributes[i].getWidgetName();
        }

        // This array is as long as attributes, so attributes[i] below refers to the same position.
        VCMWidgetInfo[] widgetInfoArray = getWidgetInfo(types);
        TransformingWidget[] widgetArray = new TransformingWidget[types.length];
        for (int i = 0; i < widgetInfoArray.length; i++)
        {
            VCMWidgetInfo widgetInfo = widgetInfoArray[i];
            if (widgetInfo == null)
            {
                widgetArray[i] = null;
            }
            else
            {
                // Obtain a widget instance via the factory
                IVCMWidget widget = _widgetFactory.createWidget(widgetInfo);

                // A widget may return null to accept the default TransformingWidget.
                TransformingWidget transformingWidget = widget.getTransformingWidget(attributes[i]);

                if (transformingWidget == null)
                {
                    transformingWidget = new TransformingWidget(attributes[i]);
                }

                // The configured XSLT is applied both to a widget-supplied instance and to the
                // fallback.
                transformingWidget.setXSLT(widgetInfo.getXSLT());
                widgetArray[i] = transformingWidget;
            }
        }
        return widgetArray;
    }

    /**
     * Create an instance of the VCM widget
     *
     * @param	widgetType_ The class name of the widget to be created
     * @return	The create VCM widget 
     */
    public IVCMWidget createWidget(String widgetType_) throws VCMWidgetException
    {
        // A type that matches no configured class name is reported as message 15, not returned as
        // null.
        VCMWidgetInfo widgetInfo = getWidgetInfo(widgetType_);
        if (widgetInfo == null)
        {
            MsgObject mo = CtmWidgetsMsg.getMsgObject("15", widgetType_);
            throw new VCMWidgetException(this, mo);
        }

        // Obtain a widget instance via the factory
        return _widgetFactory.createWidget(widgetInfo);
    }

    /**
    * Returns the default widget type
    *
    * @return	The default VCM widget type
    */
    protected String getDefaultWidgetType()
    {
        // This must match the class name of a configured widget, or createWidget() throws
        // VCMWidgetException.
        String defaultType = "VCMTextWidget";
        return defaultType;

    }

    /**
     * Returns widgets in configuration order. Entries whose info cannot be built are skipped. A
     * failure reading the container gives an empty list, never null, and both cases are logged
     * only at debug level.
     */
    protected ArrayList getWidgets()
    {
        ArrayList widgetList = new ArrayList();

        try
        {
            WidgetContainerComponent wcc = ConfigUtil.getVMCWidgetContainerComponent();
            WidgetComponent widgetComponents[] = wcc.getWidgetComponents();
            for (int i = 0; i < widgetComponents.length; i++)
            {
                try
                {
                    VCMWidgetInfo widgetInfo = new VCMWidgetInfo(widgetComponents[i]);
                    widgetList.add(widgetInfo);
                }
                catch (ConfigException e)
                {
                    /* Error constructing the VCMWidgetInfo Object log the error */
                    if(log.isDebugEnabled()){
                        log.debug("Error constructing widget information for widget " + widgetComponents[i].getDisplayName(), e);
                    }
                }
            }

        }
        catch (ConfigException ce)
        {
            /* Config Exception log the error */
            if(log.isDebugEnabled()){
                log.debug("Config exception reading the widget list:" + ce.toString());
            }
        }

        return widgetList;
    }

    /**
       * Gets the widgets for the given DataType, sorted by display name
       */
    protected ArrayList getWidgets(DataType dataType)
    {
        ArrayList widgetList = new ArrayList();

        // Keyed by display name, so the values come out in String order. A later widget with the
        // same display name replaces an earlier one.
        SortedMap treeMap = new TreeMap();

        try
        {
            WidgetContainerComponent wcc = ConfigUtil.getVMCWidgetContainerComponent();
            WidgetComponent widgetComponents[] = wcc.getWidgetComponentsByDataType(dataType);
            for (int i = 0; i < widgetComponents.length; i++)
            {
                try
                {
                    VCMWidgetInfo widgetInfo = new VCMWidgetInfo(widgetComponents[i]);
                    treeMap.put(widgetInfo.getDisplayName(), widgetInfo);
                }
                catch (ConfigException e)
                {
                    /* Error constructing the VCMWidgetInfo Object log the error */
                    if(log.isDebugEnabled()){
                        log.debug("Error constructing widget information for widget "
                                 + widgetComponents[i].getDisplayName(), e);
                    }
                }
            }

            for (Iterator i = treeMap.values().iterator(); i.hasNext();)
            {
                widgetList.add(i.next());
            }

        }
        catch (ConfigException ce)
        {
            /* Config Exception log the error */
            if(log.isDebugEnabled()){
                log.debug("Config exception reading the widget list:" + ce.toString());
            }
        }

        return widgetList;
    }

    /**
     * The stored data is wrapped in a single root element, so a fragment with several top-level
     * elements or bare text still parses. For example, "<a/><b/>" becomes
     * "<widget><a/><b/></widget>". Null data gives an empty widget element.
     */
    public static Document getWidgetDataAsDocument(AttributeDefinitionData attributeDefinitionData) throws IOException, ParserConfigurationException, SAXException
    {
        String widgetData = attributeDefinitionData.getWidgetData();

        String wd = "<widget>" + (widgetData==null?"":widgetData) + "</widget>";

        return XMLUtils.parse(wd,false);

    }
}
