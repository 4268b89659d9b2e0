package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Class encapsulating an Ep subscription.
 */
@SuppressWarnings("serial")
public class EpSubscription implements Serializable 
{
    /**
     * No field is checked. The no-argument constructor leaves the strings null and the ints 0.
     */
    private String mTypeCode;
    private String mJndiName;
    private int    mTypeId;
    private int    mDeploymentTypeId;
    private String mDeploymentTypeName;
    
    /** 
     * Constructor
     */
    public EpSubscription()
    {        
    }
    
    /**
     * Constructor
     * 
     * @param typeCode
     * @param jndiName
     * @param typeId
     * @param deploymentTypeId
     * @param deploymentTypeName
     */
    public EpSubscription(String typeCode, String jndiName, int typeId, int deploymentTypeId, String deploymentTypeName) 
    {
        // The arguments are stored exactly as given. Nulls and zero ids are accepted.
        mTypeCode = typeCode;
        mJndiName = jndiName;
        mTypeId = typeId;
        mDeploymentTypeId = deploymentTypeId;
        mDeploymentTypeName = deploymentTypeName;
    }
    
    /**
     * Obtains deploymentTypeId.
     *
     * @return deploymentTypeId.
     */
    public int getDeploymentTypeId() {
        return mDeploymentTypeId;
    }
    
    /**
     * Sets deploymentTypeId.
     *
     * @param deploymentTypeId deploymentTypeId.
     */
    public void setDeploymentTypeId(int deploymentTypeId) {
        mDeploymentTypeId = deploymentTypeId;
    }
    
    /**
     * Obtains deploymentTypeName.
     *
     * @return deploymentTypeName.
     */
    public String getDeploymentTypeName() {
        return mDeploymentTypeName;
    }
    
    /**
     * Sets deploymentTypeName.
     *
     * @param deploymentTypeName deploymentTypeName.
     */
    public void setDeploymentTypeName(String deploymentTypeName) {
        mDeploymentTypeName = deploymentTypeName;
    }
    
    /**
     * Obtains jndiName.
     *
     * @return jndiName.
     */
    public String getJndiName() {
        return mJndiName;
    }
    
    /**
     * Sets jndiName.
     *
     * @param jndiName jndiName.
     */
    public void setJndiName(String jndiName) {
        mJndiName = jndiName;
    }
    
    /**
     * Obtains typeCode.
     *
     * @return typeCode.
     */
    public String getTypeCode() {
        return mTypeCode;
    }
    
    /**
     * Sets typeCode.
     *
     * @param typeCode typeCode.
     */
    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }
    
    /**
     * Obtains typeId.
     *
     * @return typeId.
     */
    public int getTypeId() {
        return mTypeId;
    }
    
    /**
     * Sets typeId.
     *
     * @param typeId typeId.
     */
    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }
    
    /** 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Null fields print as "null". For example: (TypeCode=X JNDIName=null TypeId=3
        // DeploymentTypeId=0 DeploymentTypeName=null).
        StringBuffer strBuf = new StringBuffer();
        

        strBuf.append("(TypeCode=" + mTypeCode);
        strBuf.append(" JNDIName=" + mJndiName);
        strBuf.append(" TypeId=" + mTypeId);
        strBuf.append(" DeploymentTypeId=" + mDeploymentTypeId);
        strBuf.append(" DeploymentTypeName=" + mDeploymentTypeName);

        strBuf.append(")");
        return strBuf.toString();
    }
}
