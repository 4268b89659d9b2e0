package com.garderen.cms.config.agent.client;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.Map;

/**
 * Bean carrying the stage, CDS and delivery process details of a deployment.
 */
public class EPInfoBundle implements Serializable, ITranslatableJavaBean {

    /**
     * The caller's map is kept as given, not copied, so later changes to it show through
     * getParams. Because the bean is Serializable, every key and value put in it must be
     * serializable too, or writing the bean fails with a NotSerializableException.
     */
    private Map mParams;

    /**
     * The configuration ID fields hold full configuration IDs, while the name fields hold short
     * names. None are checked, and each stays null until its setter is called.
     */
    private String mStageCfgId;
    private String mStageName;

    private String mCDSCfgId;
    private String mCDSName;

    private String mEPCfgId;
    private String mEPName;

    /**
     * Deployment type and content type are free strings. Nothing here restricts their values.
     */
    private String mDepType;

    private String mContentType;

    /**
     * Both flags start false, so a bundle that never calls these setters neither abandons the
     * cycle at the CDS nor takes the delivery process offline.
     */
    private boolean bAbandonAtCds = false;
    private boolean bTakeEPOffline = false;

    /**
     * Setter to set whether cycle is abandon at CDS
     * @param params
     */
    public void setAbandonAtCds(boolean params) {
        bAbandonAtCds = params;
    }

    /**
     * Getter to capture whether cycle is abandon at CDS
     * @return
     */
    public boolean getAbandonAtCds() {
        return bAbandonAtCds;
    }

    /**
     * Method to set whether to take EP offline.
     * @param params
     */
    public void setTakeEPOffline(boolean params) {
        bTakeEPOffline = params;
    }

    /**
     * Method to capture whether to take EP offline or not.
     * @return
     */
    public boolean getTakeEPOffline() {
        return bTakeEPOffline;
    }

    /**
     * Method to set the values of the parameters passes by the caller
     * @param params
     */
    public void setParams(Map params) {
        mParams = params;
    }

    /**
     * Method to retrieve the values of the patameters passed by the caller.
     * @return
     */
    public Map getParams() {
        return mParams;
    }

    /**
     * Method to set the Stage configuration ID
     * @param cfgId
     */
    public void setStageCfgId(String cfgId) {
        mStageCfgId = cfgId;
    }

    /**
     * method to retrieve the full configuration ID of the stage
     * @return
     */
    public String getStageCfgId() {
        return mStageCfgId;
    }

    /**
     * method to set the stage name.
     * @param name
     */
    public void setStageName(String name) {
        mStageName = name;
    }

    /**
     * method to retrieve the short name of the stage.
     * @return
     */
    public String getStageName() {
        return mStageName;
    }

    /**
     * setter method to capture full configuration ID of the CDS
     * @param cfgId
     */
    public void setCDSCfgId(String cfgId) {
        mCDSCfgId = cfgId;
    }

    /**
     * retrieves the full configuration ID of the CDS
     * @return
     */
    public String getCDSCfgId() {
        return mCDSCfgId;
    }

    /**
     * sets the name of the CDS
     * @param name
     */
    public void setCDSName(String name) {
        mCDSName = name;
    }

    /**
     * retrieves the name of the CDS
     * @return
     */
    public String getCDSName() {
        return mCDSName;
    }

    /**
     * sets the configuration ID of the Delivery Process
     * @param cfgId
     */
    public void setEPCfgId(String cfgId) {
        mEPCfgId = cfgId;
    }

    /**
     * method to retrieve the full configuration ID of the delivery process
     * @return
     */
    public String getEPCfgId() {
        return mEPCfgId;
    }

    /**
     * method to set the name of the Delivery Process
     * @param epName
     */
    public void setEPName(String epName) {
        mEPName = epName;
    }

    /**
     * Method to retrieve the name of the Delivery Process
     * @return
     */
    public String getEPName() {
        return mEPName;
    }

    /**
     * method to set the type of the deployment
     * @param dt
     */
    public void setDepType(String dt) {
        mDepType = dt;
    }

    /**
     * method to retrieve the deployment type
     * @return
     */
    public String getDepType() {
        return mDepType;
    }

    /**
     * method to set the type of the content being deployed
     * @param ct
     */
    public void setContentType(String ct) {
        mContentType = ct;
    }

    /**
     * method to retrieve the content type being deployed
     * @return
     */
    public String getContentType() {
        return mContentType;
    }

}
