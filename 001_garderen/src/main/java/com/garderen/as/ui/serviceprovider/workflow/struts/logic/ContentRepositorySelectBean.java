/*
 * Serializable holder for a list of selected ids. The list starts empty, and the setter stores the
 * caller's list reference, so the caller and the bean then share one list.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentRepositorySelectBean implements Serializable {

	private ArrayList strSelectedIds = null;
	
	public ContentRepositorySelectBean() {
            strSelectedIds = new ArrayList();
	};
	
	public void setStrSelectedIds(ArrayList strSelectedIds) {
		this.strSelectedIds = strSelectedIds;
	}
	
	public ArrayList getStrSelectedIds() {
		return this.strSelectedIds;
	}

}
