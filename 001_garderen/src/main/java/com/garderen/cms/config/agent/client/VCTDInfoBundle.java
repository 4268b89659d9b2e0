package com.garderen.cms.config.agent.client;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Contains the information returned from the call to
 * ICMSOpsAgent.getAlltypes(). Each instance represents all the asset types in VRTM.
 */
public class VCTDInfoBundle implements Serializable, ITranslatableJavaBean {

    /**
     * Both tables are held by reference and stay null until set. getAssetType returns exactly the
     * table passed to setAssetType.
     */
    private Hashtable mAssetList;
    private Hashtable mDeploymentTypeIds;

    public void setAssetType(Hashtable assets) {
        mAssetList = assets;
    }

    public Hashtable getAssetType() {
        return mAssetList;
    }

    public void setDeploymentTypeIds(Hashtable stype) {
        mDeploymentTypeIds = stype;
    }

    public Hashtable getDeploymentTypeIds() {
        return mDeploymentTypeIds;
    }

}
