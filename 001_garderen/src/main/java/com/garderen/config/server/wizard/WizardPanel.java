/*
 * Models one wizard panel built from a DOM element. The constructor's parse step reads the
 * element's attributes into an id, next-panel id, method names and flags, and wraps each child
 * element as a WizardWidget. At run time each operation takes a support object: populate calls the
 * populate methods and then copies property values into the widgets, getBundle turns the panel
 * into a WizardPanelBundle, and verify runs the verify method. A panel inside an included wizard
 * reaches its parent panel through its Wizard, both to build its path and to decide whether it is
 * last. setNextId overrides the parsed next id, and resetNextId restores it.
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.WizardPanelBundle;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.common.WizardWidgetType;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WizardPanel extends WizardNode {

    /**
     * NEXTPANEL value meaning no panel follows in this wizard; isLastPanel compares mNextId
     * against it.
     */
    public static final String TAG_END = "-1";
    private static final String TITLE_ATTR = "TITLE";
    private static final String ID_ATTR = "ID";
    private static final String NEXTPANEL_ATTR = "NEXTPANEL";
    private static final String VERIFYMETHOD_ATTR = "VERIFY";
    private static final String POPULATEMETHOD_ATTR = "POPULATE";
    private static final String INCLUDE_ATTR = "INCLUDE_ACTIONMGR";
    private static final String DISPLAYIFMETHOD_ATTR = "DISPLAYIF";
    private static final String MSGKEY_ATTR = "MSGKEY";
    private static final String ISDYNAMIC = "ISDYNAMIC";
    private static final String DYNAMICWIDGETMETHOD = "DYNAMICWIDGETMETHOD";
    private static final String DYNAMICPANELMETHOD = "DYNAMICPANELMETHOD";
    static ContextLogger log = LoggingManager.getContextLogger(WizardPanel.class.getName());
    private Wizard mWizard;
    /**
     * WizardWidget objects in the same order as the element children of the panel node.
     */
    private ArrayList mWidgetList;
    private MsgObject mTitle;
    private String mId;
    /**
     * The NEXTPANEL value as parsed, kept so resetNextId can undo any setNextId call.
     */
    private String mOrigNextId;
    private String mNextId;
    private String mVerifyMethodName;
    private String mPopulateMethodName;
    private String mActionMgrMethod;
    private String mDisplayIfMethod;
    private boolean mNeedsVerification;
    /**
     * Set by a POPULATE attribute, or by parse when any widget has a populate-list method;
     * populate skips all method calls while it is false.
     */
    private boolean mNeedsPopulate;
    private boolean mNeedsDisplayCheck;
    /**
     * Set whenever an ISDYNAMIC attribute is present, whatever its value.
     */
    private boolean mIsDynamic;
    private String mDynamicWidgetMethod;
    private String mDynamicPanelMethod;
    private Wizard mIncludedWizard;
    private String mIncludePath;
    /**
     * Built and cached by the first getPanelPath call.
     */
    private String[] mPanelPath;
    /**
     * Maps each ActionMgrBase to the included wizard built for it, so that wizard is built only
     * once per manager.
     */
    private HashMap mWizardCache;

    /**
     * mWizard must be assigned before parse runs, because parse resolves MSGKEY through
     * getMsgClass, which reads the parent wizard.
     */
    public WizardPanel(Wizard parent, Node node) throws ConfigException {
        super(node);
        mWizard = parent;
        mWidgetList = new ArrayList();
        mWizardCache = new HashMap();
        mIsDynamic = false;
        parse();
    }

    public MsgObject getTitle() {
        return mTitle;
    }

    /**
     * Always empty, so every bundle gets an empty subtitle.
     */
    public String getSubTitle() {
        return "";
    }

    public String getId() {
        return mId;
    }

    public String getNextId() {
        return mNextId;
    }

    public String getIncludePath() {
        return mIncludePath;
    }

    public String getActionMgrMethod() {
        return mActionMgrMethod;
    }

    public void setNextId(String nextId) {
        mNextId = nextId;
    }

    public void resetNextId() {
        mNextId = mOrigNextId;
    }

    public Wizard getWizard() {
        return mWizard;
    }

    public Iterator getWidgetIterator() {
        return mWidgetList.iterator();
    }

    /**
     * Appends to the caller's list without clearing it, skipping widgets that have no property
     * name.
     */
    public void getPropertyNames(ArrayList list) {
        for (Iterator iter = getWidgetIterator(); iter.hasNext();) {
            WizardWidget widget = (WizardWidget) iter.next();

            if (!widget.hasPropertyName()) {
                continue;
            }
            String propName = widget.getPropertyName();
            list.add(propName);
        }
    }

    /**
     * Lists panel ids from the outermost wizard down to this panel. For example, panel "db" in a
     * wizard included by top-level panel "setup" gets {"setup", "db"}. The parent's path is
     * computed recursively. The result is cached, so later changes to the parent chain are not
     * seen.
     */
    public String[] getPanelPath() {
        if (mPanelPath == null) {
            Wizard parentWizard = getWizard();
            if (parentWizard != null) {
                WizardPanel parentPanel = parentWizard.getParentPanel();
                if (parentPanel != null) {
                    String existingPath[] = parentPanel.getPanelPath();
                    int len = existingPath.length + 1;
                    mPanelPath = new String[len];
                    System.arraycopy(existingPath, 0, mPanelPath, 0, existingPath.length);
                    mPanelPath[len - 1] = getId();
                }
            }
        }
        // Reached when there is no parent wizard or parent panel, giving a path of just this
        // panel's id.
        if (mPanelPath == null) {
            mPanelPath = new String[1];
            mPanelPath[0] = getId();
        }
        return mPanelPath;
    }

    /**
     * Gets the action manager through the INCLUDE_ACTIONMGR method, then returns the cached child
     * wizard or builds one by the manager's wizard name. The build passes this panel as parent, so
     * the child's panels can chain back through getPanelPath and isLastPanel.
     */
    public Wizard getIncludedWizard(Object supportObj) throws ConfigException {
        ActionMgrBase actionMgrBase = WizardUtil.invokeGetActionObject(supportObj, getActionMgrMethod());
        if (getActionMgrMethod() == null) {
            throw new ConfigException("No action manager method specified in INCLUDE_ACTIONMGR");
        }
        // The HashMap looks up by the manager's equals and hashCode, so an equal manager reuses
        // the same child wizard.
        Wizard child = (Wizard) mWizardCache.get(actionMgrBase);
        if (child == null) {
            IncludedWizardSupport wizSupport = new IncludedWizardSupport(actionMgrBase);
            ClassLoader cl = actionMgrBase.getClass().getClassLoader();
            actionMgrBase.getWizardName();
            child = WizardMgr.getWizardByName(actionMgrBase.getWizardName(), wizSupport, cl, this);
            mWizardCache.put(actionMgrBase, child);
        }
        return child;
    }

    /**
     * Starts from an empty bundle, which the dynamic panel method's bundle replaces when that
     * method is set. The path, title, subtitle and last flag are then always overwritten with this
     * panel's own values. Only the dynamic method can supply widgets here.
     */
    public com.garderen.config.client.common.WizardPanelBundle getDynamicBundle(Object supportObj) throws ConfigException {
        com.garderen.config.client.common.WizardPanelBundle panelBundle = new com.garderen.config.client.common.WizardPanelBundle();
        Class supportClass = supportObj.getClass();
        if (log.isDebugEnabled()) {
            log.debug("Got support class:" + supportClass.getName());
        }
        if (mDynamicPanelMethod != null) {
            panelBundle = WizardUtil.invokeDynamicPanelMethod(supportObj, mDynamicPanelMethod);
        }
        panelBundle.setPanelPath(getPanelPath());
        panelBundle.setTitle(getTitle());
        panelBundle.setSubTitle(getSubTitle());
        panelBundle.setIsLast(isLastPanel());
        return panelBundle;

    }

    /**
     * Makes one text-field widget per property: a hidden field when the property is encrypted, and
     * nullable when it is not required. The label uses the JVM default locale. A null default
     * value becomes "", and any other is XML-escaped, so a default of a<b is sent as a&lt;b. An
     * empty array gives an empty list.
     */
    public static List<WizardWidgetBundle> getWidgetsFromConfigProperties(ConfigProperty[] properties) {
        List<WizardWidgetBundle> widgetList = new ArrayList<WizardWidgetBundle>();
        for (ConfigProperty prop : properties) {
            WizardWidgetBundle widget = new WizardWidgetBundle();
            widget.setWidgetType((prop.isEncrypted()) ? WizardWidgetType.HIDDENTEXTFIELD : WizardWidgetType.TEXTFIELD);
            widget.setLabel(prop.getDisplayName(Locale.getDefault()));
            widget.setPropertyName(prop.getName());
            widget.setDefaultValue((prop.getDefaultValue() != null) ? StringEscapeUtils.escapeXml(prop.getDefaultValue()) : "");
            widget.setIsNullable(!prop.isRequired());
            widgetList.add(widget);
        }
        return widgetList;
    }

    public com.garderen.config.client.common.WizardPanelBundle getBundle(Object supportObj) throws ConfigException {
        // The dynamic-panel path needs both ISDYNAMIC and a non-empty DYNAMICPANELMETHOD; either
        // one alone falls through to the normal path.
        if (isDynamic() && isDynamicPanel()) {
            return getDynamicBundle(supportObj);
        }

        com.garderen.config.client.common.WizardPanelBundle panelBundle = new com.garderen.config.client.common.WizardPanelBundle();
        panelBundle.setPanelPath(getPanelPath());

        List<WizardWidgetBundle> widgetList = new ArrayList<WizardWidgetBundle>();
        // A non-empty dynamic widget method replaces the parsed widgets entirely, and the
        // per-widget display checks are not applied to its result.
        if (mDynamicWidgetMethod != null && mDynamicWidgetMethod.length() > 0) {
            widgetList.addAll(WizardUtil.invokeDynamicWidgetMethod(supportObj, mDynamicWidgetMethod));
        } else {
            for (Iterator iter = mWidgetList.iterator(); iter.hasNext();) {
                WizardWidget widget = (WizardWidget) iter.next();
                if (widget.needsDisplayCheck()) {
                    if (!widget.isDisplayable(supportObj)) {
                        continue;
                    }
                }
                widgetList.add(widget.getBundle(supportObj));
            }
        }
        WizardWidgetBundle widgets[] = new WizardWidgetBundle[widgetList.size()];
        panelBundle.setWidgetBundles(widgetList.toArray(widgets));
        panelBundle.setTitle(getTitle());
        panelBundle.setSubTitle(getSubTitle());
        panelBundle.setIsLast(isLastPanel());
        return panelBundle;
    }

    /**
     * True only when this wizard ends here and there is nothing after it at any enclosing level.
     * For example, if an included wizard's panel has NEXTPANEL "-1" but its parent panel's next id
     * is "p3", the result is false because the flow continues in the parent.
     */
    public boolean isLastPanel() {
        if (mNextId != null && mNextId.equals(TAG_END)) {
            WizardPanel parentPanel = getWizard().getParentPanel();
            if (parentPanel == null) {
                return true;
            }
            return parentPanel.isLastPanel();
        } else {
            return false;
        }
    }

    public boolean needsVerification() {
        return mNeedsVerification;
    }

    public boolean needsPopulate() {
        return mNeedsPopulate;
    }

    /**
     * True whenever an INCLUDE_ACTIONMGR attribute was parsed, even with an empty value.
     */
    public boolean hasWizard() {
        if (mActionMgrMethod != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the verify method's status only when its code is ERROR; any other status is replaced
     * by OK, so non-error messages are dropped. Without a verify method the result is OK.
     * Exceptions thrown while getting or invoking the method reach the caller wrapped in a
     * ConfigException.
     */
    public ConfigStatus verify(Object supportObj) throws ConfigException {
        ConfigStatus status = null;
        if (log.isDebugEnabled()) {
            log.debug("verify()");
        }
        try {
            Class supportClass = supportObj.getClass();
            if (log.isDebugEnabled()) {
                log.debug("Got support class:" + supportClass.getName());
            }
            if (mVerifyMethodName != null) {
                if (log.isDebugEnabled()) {
                    log.debug("Getting method:" + mVerifyMethodName);
                }
                status = WizardUtil.invokeVerify(supportObj, mVerifyMethodName);
                if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
                    return status;
                }
            }
        } catch (Exception ex) {
            throw ConfigException.getOne(this, ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Calls the panel's populate method first, then each displayable widget's list populator,
     * stopping at the first ERROR or list-message status. That status is returned without
     * refreshing widget values, so the caller can show it. Exceptions become an error status
     * instead of being thrown. Otherwise, including when nothing needs populating, widget values
     * are refreshed and the last status is returned.
     */
    public ConfigStatus populate(Object supportObj) throws ConfigException {
        ConfigStatus status = ConfigStatus.getOK();

        if (mNeedsPopulate) {
            if (log.isDebugEnabled()) {
                log.debug("populate");
            }
            try {


                Class supportClass = supportObj.getClass();
                if (log.isDebugEnabled()) {
                    log.debug("Got support class:" + supportClass.getName());
                }
                // Handle the panel populate method
                if (mPopulateMethodName != null) {
                    status = WizardUtil.invokePopulate(supportObj, mPopulateMethodName);
                    if (status.getConfigStatusCode() == ConfigStatusCode.ERROR || status.getIsListMessage()) {
                        return status;
                    }
                }
                for (Iterator iter = getWidgetIterator(); iter.hasNext();) {
                    WizardWidget widget = (WizardWidget) iter.next();
                    if (widget.hasPopulateListMethod()) {
                        if (widget.needsDisplayCheck()) {
                            if (!widget.isDisplayable(supportObj)) {
                                continue;
                            }
                        }
                        status = widget.populateListItem(supportObj);
                        // Goes on to the next widget unless this status is an error or carries a
                        // list message.
                        if (!(status.getConfigStatusCode() == ConfigStatusCode.ERROR || status.getIsListMessage())) {
                            continue;
                        }
                        return status;
                    }
                }
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
        updateWidgetValues(supportObj);
        return status;
    }

    /**
     * Requires the support object to implement IPropertySource, because of the cast below. Every
     * widget with a property name gets the current property value as its result. Values of hidden
     * text fields are masked in the debug log.
     */
    public void updateWidgetValues(Object supportObj) throws ConfigException {
        if (log.isDebugEnabled()) {
            log.debug("updateWidgetValues");
        }
        for (Iterator iter = getWidgetIterator(); iter.hasNext();) {
            WizardWidget widget = (WizardWidget) iter.next();
            if (widget.hasPropertyName()) {
                String name = widget.getPropertyName();
                String value = ((IPropertySource) supportObj).getPropertyValue(name);
                String loggingValue = null;
                if (widget.getType() == WizardWidgetType.HIDDENTEXTFIELD) {
                    loggingValue = "*****";
                } else {
                    loggingValue = value;
                }
                if (log.isDebugEnabled()) {
                    log.debug("updating widget value: " + name + "=" + loggingValue);
                }
                widget.setResult(value);
            }
        }

    }

    /**
     * Attribute names must match exactly, and any unknown attribute throws a RuntimeException
     * rather than a ConfigException. MSGKEY is resolved after the loop, so a message it finds
     * replaces TITLE whatever the attribute order. If the lookup returns null, the TITLE value
     * stays.
     */
    private void parse() throws ConfigException {
        Attr attrs[] = getAttributes();
        String msgKey = null;
        for (int i = 0; i < attrs.length; ++i) {
            Attr attr = attrs[i];
            String nodeName = attr.getNodeName();
            if (nodeName.equals(ID_ATTR)) {
                mId = attr.getNodeValue();
            } else if (nodeName.equals(TITLE_ATTR)) {
                mTitle = new StringMsgObject(attr.getNodeValue());
            } else if (nodeName.equals(NEXTPANEL_ATTR)) {
                mNextId = attr.getNodeValue();
                mOrigNextId = mNextId;
            } else if (nodeName.equals(VERIFYMETHOD_ATTR)) {
                mVerifyMethodName = attr.getNodeValue();
                mNeedsVerification = true;
            } else if (nodeName.equals(POPULATEMETHOD_ATTR)) {
                mPopulateMethodName = attr.getNodeValue();
                mNeedsPopulate = true;
            } else if (nodeName.equals(INCLUDE_ATTR)) {
                mActionMgrMethod = attr.getNodeValue();
            } else if (nodeName.equals(DISPLAYIFMETHOD_ATTR)) {
                mDisplayIfMethod = attr.getNodeValue();
                mNeedsDisplayCheck = true;
            } else if (nodeName.equals(ISDYNAMIC)) {
                mIsDynamic = true;
            } else if (nodeName.equals(DYNAMICWIDGETMETHOD)) {
                mDynamicWidgetMethod = attr.getNodeValue();
            } else if (nodeName.equals(DYNAMICPANELMETHOD)) {
                mDynamicPanelMethod = attr.getNodeValue();
            } else if (nodeName.equals(MSGKEY_ATTR)) {
                msgKey = attr.getNodeValue();
            } else {
                throw new RuntimeException("Invalid attribute for panel:" + nodeName);
            }
        }
        Class msgClass = getMsgClass();
        try {
            if (msgKey != null && msgKey.length() > 0 && msgClass != null) {
                MsgObject object = WizardUtil.getMsgObject(msgClass, msgKey);
                if (object != null) {
                    mTitle = object;
                }
            }
        } catch (Exception e) {
            throw new ConfigException(e);
        }

        // Only element children become widgets; text and comment nodes between them are skipped.
        NodeList panelNodeList = getNode().getChildNodes();
        for (int i = 0; i < panelNodeList.getLength(); ++i) {
            Node n = panelNodeList.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                WizardWidget ww = new WizardWidget(this, n);
                if (ww.hasPopulateListMethod()) {
                    mNeedsPopulate = true;
                }
                mWidgetList.add(ww);
            }
        }

    }

    /**
     * A panel without a DISPLAYIF method is always displayable.
     */
    public boolean isDisplayable(Object supportObj) throws ConfigException {
        if (mDisplayIfMethod != null) {
            return WizardUtil.invokeDisplayIf(supportObj, mDisplayIfMethod);
        } else {
            return true;
        }
    }

    public boolean needsDisplayCheck() {
        return mNeedsDisplayCheck;
    }

    public Class getMsgClass() {
        return getWizard().getMsgClass();
    }

    public boolean isDynamic() {
        return mIsDynamic;
    }

    /**
     * An empty DYNAMICPANELMETHOD value counts as unset.
     */
    public boolean isDynamicPanel() {
        return mDynamicPanelMethod != null && mDynamicPanelMethod.length() > 0;
    }
}
