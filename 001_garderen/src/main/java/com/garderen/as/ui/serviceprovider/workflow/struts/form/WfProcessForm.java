/*
 * Struts form bean that carries two strings from a request to an action: a selection of ids and a
 * workflow state. It validates nothing and clears only the selection between uses.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class WfProcessForm extends ActionForm
{
   private String selectedIds = null;
   private String wfState = null;

   public String getSelectedIds()
   {
      return this.selectedIds;
   }
   public void setSelectedIds(String selectedIds)
   {
      this.selectedIds = selectedIds;
   }

   public String getWfState()
   {
      return this.wfState;
   }
   public void setWfState(String wfState)
   {
      this.wfState = wfState;
   }

   public ActionErrors validate(ActionMapping mapping,
                                HttpServletRequest request)
   {
      return null;
   }

   public void reset(ActionMapping mapping,
                     HttpServletRequest request)
   {     
      // Only selectedIds is cleared, so wfState keeps its earlier value when a reused form
      // instance gets a request without it.
      this.setSelectedIds(null);
   }
}
