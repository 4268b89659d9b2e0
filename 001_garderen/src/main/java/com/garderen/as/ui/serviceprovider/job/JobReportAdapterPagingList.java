/*
 * Turns each page of excluded job items from a business paging list into JobReportAsset rows. The
 * whole page is adapted at once, because the inherited per-object adapt returns null.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Job report adapter
 */
public class JobReportAdapterPagingList
extends PublishReportAdapterPagingList{
	
	public JobReportAdapterPagingList( IPagingList pagingList, IHierarchicalObject parent){
		super(pagingList, parent);
	}

	 /**
	  * Returns an empty list, not null, when the page is null or empty. Every element must be an
	  * ExcludedJobItem or the cast throws ClassCastException; order is kept, so three items yield
	  * three assets in the same order.
	  */
	 protected List adaptPage( List list) throws ApplicationException {

		 ArrayList jobAssets = new ArrayList();

	        if(list != null && list.size() != 0){

	            Iterator it = list.iterator();

	            while(it.hasNext()){
	                ExcludedJobItem eji = (ExcludedJobItem)it.next();
	                JobReportAsset jra = new JobReportAsset(eji);
	                jobAssets.add(jra);

	            }
	        }        
	        
	        return jobAssets;
	    }
}
