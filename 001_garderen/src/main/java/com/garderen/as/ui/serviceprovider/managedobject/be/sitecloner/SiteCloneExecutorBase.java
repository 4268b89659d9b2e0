/*
 * Adds to BEExecutor a set of paired show and change boolean flags for the site clone settings,
 * every one starting as true, plus a CPSBean reference and a string-to-string navigation item
 * mapping. The class only holds state, which subclasses and callers read and write through plain
 * accessors. Several accessor names differ from their backing fields, so search by accessor name
 * when tracing a flag.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;

import java.util.HashMap;
import java.util.Map;

public abstract class SiteCloneExecutorBase extends BEExecutor implements SiteCloneConstants {

    /**
     * sID is passed unchanged to BEExecutor.
     */
    public SiteCloneExecutorBase(String sID) {
        super(sID);
    }
    
    /**
     * Each show flag has a matching change flag, and all start as true, so a subclass that sets
     * nothing leaves every flag true.
     */
    private boolean showcontent = true;
    private boolean changecontent = true;
    private boolean showinitclass = true;
    private boolean changeinitclass = true;
    private boolean showprj = true;
    private boolean changeprj = true;    
    private boolean showct = true;
    private boolean changect = true;
    private boolean showcps = true;
    private boolean changecps = true;
    private boolean showclonecps = true;
    private boolean changeclonecps = true;    
    private boolean showappinst = true;
    private boolean changeappinst = true;
    private boolean showtemplateprj = true;
    private boolean changetemplateprj = true;
    private boolean showtemplate = true;
    private boolean changetemplate = true;    
    private boolean showgroup = true;
    private boolean changegroup = true;    
    
    
    /**
     * The AssociationSettings pair is backed by the showcontent and changecontent fields.
     */
    public boolean isShowAssociationSettings() {
        return this.showcontent;
    }


    public void setShowAssociationSettings(boolean showcontent) {
        this.showcontent = showcontent;
    }


    public boolean isChangeAssociationSettings() {
        return this.changecontent;
    }


    public void setChangeAssociationSettings(boolean changecontent) {
        this.changecontent = changecontent;
    }

    /**
     * The ClassSettings pair reads and writes showinitclass and changeinitclass.
     */
    public boolean isShowClassSettings() {
        return this.showinitclass;
    }

    public void setShowClassSettings(boolean showinitclass) {
        this.showinitclass = showinitclass;
    }

    public boolean isChangeClassSettings() {
        return this.changeinitclass;
    }


    public void setChangeClassSettings(boolean changeinitclass) {
        this.changeinitclass = changeinitclass;
    }

    /**
     * The Project pair maps to showprj and changeprj.
     */
    public boolean isShowProject() {
        return this.showprj;
    }
    public void setShowProject(boolean showprj) {
        this.showprj = showprj;
    }
    public boolean isChangeProject() {
        return this.changeprj;
    }
    public void setChangeProject(boolean changeprj) {
        this.changeprj = changeprj;
    }
    /**
     * The ItemSettings pair maps to showct and changect.
     */
    public boolean isShowItemSettings() {
        return this.showct;
    }
    public void setShowItemSettings(boolean showct) {
        this.showct = showct;
    }

    public boolean isChangeItemSettings() {
        return this.changect;
    }
    public void setChangeItemSettings(boolean changect) {
        this.changect = changect;
    }
    /**
     * CPS and CloneCPS are separate pairs: showcps and changecps on one side, showclonecps and
     * changeclonecps on the other.
     */
    public boolean isShowCPS() {
        return this.showcps;
    }
    public void setShowCPS(boolean showcps) {
        this.showcps = showcps;
    }
    
    public boolean isChangeCPS() {
        return this.changecps;
    }
    public void setChangeCPS(boolean changecps) {
        this.changecps = changecps;
    }
    public boolean isShowCloneCPS() {
        return this.showclonecps;
    }
    
    public void setShowCloneCPS(boolean showclonecps) {
        this.showclonecps = showclonecps;
    }


    /**
     * The AppInstance pair maps to showappinst and changeappinst.
     */
    public boolean isShowAppInstance() {
        return showappinst;
    }


    public void setShowAppInstance(boolean showappinst) {
        this.showappinst = showappinst;
    }


    public boolean isChangeAppInstance() {
        return changeappinst;
    }


    public void setChangeAppInstance(boolean changeappinst) {
        this.changeappinst = changeappinst;
    }


    public boolean isChangeCloneCPS() {
        return changeclonecps;
    }

    public void setChangeCloneCPS(boolean changeclonecps) {
        this.changeclonecps = changeclonecps;
    }

    /**
     * The TemplateProject pair maps to showtemplateprj and changetemplateprj; the Templates pair
     * below maps to showtemplate and changetemplate.
     */
    public boolean isShowTemplateProject() {
        return showtemplateprj;
    }

    public void setShowTemplateProject(boolean showtemplateprj) {
        this.showtemplateprj = showtemplateprj;
    }


    public boolean isChangeTemplateProject() {
        return changetemplateprj;
    }


    public void setChangeTemplateProject(boolean changetemplateprj) {
        this.changetemplateprj = changetemplateprj;
    }


    public boolean isShowTemplates() {
        return showtemplate;
    }


    public void setShowTemplates(boolean showtemplate) {
        this.showtemplate = showtemplate;
    }


    public boolean isChangeTemplates() {
        return changetemplate;
    }


    public void setChangeTemplates(boolean changetemplate) {
        this.changetemplate = changetemplate;
    }

    /**
     * The ACLSettings pair maps to showgroup and changegroup.
     */
    public boolean isShowACLSettings() {
        return showgroup;
    }

    public void setShowACLSettings(boolean showgroup) {
        this.showgroup = showgroup;
    }

    public boolean isChangeACLSettings() {
        return changegroup;
    }

    public void setChangeACLSettings(boolean changegroup) {
        this.changegroup = changegroup;
    }

    /**
     * Null until setCpsBean is called, and the getter returns it as is, so callers must handle
     * null. The field is package-private, so classes in this package can also assign it directly.
     */
    CPSBean cpsBean = null;

	public CPSBean getCpsBean() {
		return cpsBean;
	}


	public void setCpsBean(CPSBean cpsBean) {
		this.cpsBean = cpsBean;
	}

	/**
	 * Starts empty rather than null, and the setter replaces the whole map reference. Its
	 * String-to-String shape matches the source-id to target-id map from
	 * NavigationItemBean.getNavigationItemsMapping, where an empty string marks an unmatched
	 * source.
	 */
	Map<String, String> navItemsMapping = new HashMap<String, String>();

	public Map<String, String> getNavItemsMapping() {
		return navItemsMapping;
	}
	
	public void setNavItemsMapping(Map<String, String> navItemsMapping) {
		this.navItemsMapping = navItemsMapping;
	}

}
