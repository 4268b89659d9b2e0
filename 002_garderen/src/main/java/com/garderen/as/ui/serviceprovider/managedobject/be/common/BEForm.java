package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for a process executor. It holds a free-form property map plus the request fields
 * that identify the executor and the caller's callback.
 */
public class BEForm extends ActionForm {

    private static ContextLogger logger = LoggingManager.getContextLogger(BEForm.class);

    private Map data = new HashMap();

    /**
     * Internal properties for the form. Can represent any other properties that are specific to the form and must be added
     * to the form dynamically. To be used as a medium for reading and storing all of the form's properties.
     * Nested and indexed properties are not supported.
     * @return Map Map which holds all of the forms properties
     */
    public Map getData() {
        return data;
    }

    /**
     * Sets a form property.
     * @param property name of the new property
     * @param value property value
     */
    public void setProperty(String property, Object value) {
        getData().put(property, value);
    }

    /**
     * Returns a form property.
     * @param property name of the property
     * @return Object specified property value
     */
    public Object getProperty(String property) {
        // Reads through the executor, not the local map, so an executor must be set first. A value
        // stored with setProperty is seen only by getLocalProperty.
        return getExecutor().getProperty(property);
    }

    /**
     * Returns a form property that is stored locally in form instance.
     * @param property name of the property
     * @return Object specified property value
     */
    public Object getLocalProperty(String property) {
        return getData().get(property);
    }

    BEExecutor executor;

    public BEExecutor getExecutor() {
        return executor;
    }

    /**
     * Also copies the executor's id into vgnExecutorId, so both stay in step. A null executor
     * throws NullPointerException.
     */
    public void setExecutor(BEExecutor executor) throws ApplicationException {
        this.executor = executor;
        this.vgnExecutorId = executor.getId();
    }

    private static final MsgObject defaultTitle = BEUIMsg.getMsgObject("117");
    /**
     * Defaults to "0", but a null passed to setSpfMask stores "" rather than restoring "0".
     */
    private String spfMask = "0";
    private String spfJSName = "";
    private String spfJSArgs = "";
    private String vgnExecutorId;
    private String vgnExecutorAction;
    private String vgnExecutorFormName;

    public String getSpfMask() {
        return spfMask;
    }

    /**
     * Null is stored as "", so this getter never returns null after a set.
     */
    public void setSpfMask(String spfMask) {
        if (spfMask != null) {
            this.spfMask = spfMask;
        } else {
            this.spfMask = "";
        }
    }

    public String getSpfJSName() {
        return spfJSName;
    }

    public void setSpfJSName(String spfJSName) {
        if (spfJSName != null) {
            this.spfJSName = spfJSName;
        } else {
            this.spfJSName = "";
        }
    }

    public String getSpfJSArgs() {
        return spfJSArgs;
    }

    public void setSpfJSArgs(String spfJSArgs) {
        if (spfJSArgs != null) {
            this.spfJSArgs = spfJSArgs;
        } else {
            this.spfJSArgs = "";
        }
    }

    public String getVgnExecutorId() {
        return vgnExecutorId;
    }

    public void setVgnExecutorId(String vgnExecutorId) {
        this.vgnExecutorId = vgnExecutorId;
    }

    public String getVgnExecutorAction() {
        return vgnExecutorAction;
    }

    public void setVgnExecutorAction(String vgnExecutorAction) {
        this.vgnExecutorAction = vgnExecutorAction;
    }

    public String getVgnExecutorFormName() {
        return vgnExecutorFormName;
    }

    public void setVgnExecutorFormName(String vgnExecutorFormName) {
        this.vgnExecutorFormName = vgnExecutorFormName;
    }

    public MsgObject getWindowTitle() {
        return defaultTitle;
    }

    /**
     * Window and form titles share one default message.
     */
    public MsgObject getFormTitle() {
        return defaultTitle;
    }

    public MsgObject getConfirmMsg() {
        return null;
    }
    /**
     * Flag indicating if display options are shown for the Process(executor).
     */
    public Boolean isShowProcessOptions() {
        return getExecutor().isShowProcessOptions();
    }
    /**
     * Flag indicating if display options can be changed for the Process(executor).
     */
    public Boolean isChangeProcessOptions() {
        return getExecutor().isChangeProcessOptions();
    }
    /**
     * Size of the chunk in number of operations
     */
    public Integer getChunkSize() {
        // Throws ClassCastException if the executor holds a non-Integer under this key.
        return (Integer)getProperty("beChunkSize");
    }
    /**
     * Interval between process operations processing chunks.
     */
    public Integer getChunkInterval() {
        return (Integer)getProperty("beChunkInterval");
    }
    /**
     * Name of the Process (executor) to be displayed
     */
    public String getDisplayName() {
        return (String)getProperty("beProcessName");
    }
    /**
     * Sets Chunk size
     */
    public void setChunkSize(Integer chunkSize) {
        setProperty("beChunkSize", chunkSize);
    }

    public void setChunkInterval(Integer chunkInterval) {
        setProperty("beChunkInterval", chunkInterval);
    }

    public void setDisplayName(String displayName) {
        setProperty("beProcessName", displayName);
    }
    /**
     * Determines whether element with specific name should be shown or not
     * Calls appropriate property "getter"  if one exists
     * @param name
     * @return "block" or "none"
     */
    public String getDisplayStyle(String name) {
        String ret = "block";
        // For example, "processOptions" becomes "isShowProcessOptions". An empty name throws
        // StringIndexOutOfBoundsException. getMethod finds only public no-argument methods.
        String methodName = "isShow" + name.substring(0, 1).toUpperCase() + name.substring(1);
        try {
            Method method = this.getClass().getMethod(methodName);
            // A getter that returns null throws NullPointerException here, and that is not caught
            // below.
            Boolean isShow = ((Boolean)method.invoke(this)).booleanValue();
            if (!isShow.booleanValue()) ret = "none";
        } catch (NoSuchMethodException e) {
            // If no matching getter exists, the error is logged and the element stays shown
            // ("block").
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        } catch (IllegalAccessException e) {
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        } catch (InvocationTargetException e) {
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        }

        return ret;
    }
    /**
     * Determines whether element with specific name should be editable or not
     * Calls appropriate property "getter" if one exists
     * @param name
     * @return true if the element is read-only
     */
    public boolean isReadonly(String name) {
        // The form-wide read-only flag overrides any per-element getter.
        if (isReadonly()) return true;
        boolean ret = false;
        // For example, "processOptions" becomes "isChangeProcessOptions". If the getter is missing
        // or fails, the error is logged and the element stays editable.
        String methodName = "isChange" + name.substring(0, 1).toUpperCase() + name.substring(1);
        try {
            Method method = this.getClass().getMethod(methodName);
            Boolean isChange = ((Boolean)method.invoke(this)).booleanValue();
            if (!isChange.booleanValue()) ret = true;
        } catch (NoSuchMethodException e) {
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        } catch (IllegalAccessException e) {
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        } catch (InvocationTargetException e) {
            logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
        }

        return ret;
    }

    private boolean readonly = false;

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }
}
