/*
 * Gathers endpoint, subjob, job and sync diagnostics from the endpoint operations service and
 * hands them to a raw dump page. doPerform fetches eleven datasets through getEpOps(), turns each
 * into a table with the matching DiagnosticMapUtil builder, and stores the tables in a Hashtable
 * keyed by a display name. A Hashtable keeps no order, so the same names also go into a parallel
 * list in fetch order, which lets the page show the sections in sequence. getActionForward always
 * names the same JSP.
 */
package com.garderen.as.ui.jobconsole.actions.diagnostics;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadDiagnosticInfo extends JobConsoleAction {
   /**
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/diagnosticDumpRaw.jsp";

   /**
    * constructor for LoadDiagnosticInfo class
    */
   public LoadDiagnosticInfo() {}

   /**
    * doPerform method to get a list of table names and a hashtable of tables with diagnostic information of the publishing system
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param actionErrors ActionErrors
    */
   public void doPerform(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors actionErrors)
      throws
         ApplicationException,
         ValidationException,
         AuthorizationException,
         IOException,
         ServletException {

      // Tables keyed by section name. Hashtable rejects null keys and values, so put throws
      // NullPointerException if a builder returns null.
      Hashtable tables = new Hashtable();
      // Display order of the sections. Every name added here is also a key in tables once the
      // block completes.
      ArrayList tableNames = new ArrayList();
      String name = "";

      // Each section adds its name and then fetches and stores its table. The sections run
      // strictly in sequence, so if one fetch throws, none of the later fetches run.
      try {
         name = "Endpoint Detail";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getEpDetailMap(getEpOps().getStandardEpInfo()));
         name = "Subjob Summary";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobSummaryMap(getEpOps().getSubJobInfo()));
         name = "Subjob Detail";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobDetailMap(getEpOps().getSubJobSingletonInfo()));
         name = "Subjob History Summary";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobHistorySummaryMap(getEpOps().getSubJobHistoryInfo()));
         name = "Subjob History Detail";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobHistoryDetailMap(getEpOps().getSubJobSingletonHistoryInfo()));
         name = "Subjob Progress Summary";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobProgressSummaryMap(getEpOps().getSubJobProgressInfo()));
         name = "Subjob Progress Detail";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSubjobProgressDetailMap(getEpOps().getSubJobIndividualProgressInfo()));
         name = "Job Summary";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getJobSummaryMap(getEpOps().getJobInfo()));
         name = "Suspicious Job Detail";
         tableNames.add(name);
         tables.put(
            name,
            DiagnosticMapUtil.getSuspiciousJobInfoMap(getEpOps().getSuspiciousJobInfo()));
          name = "CDS Sync Detail";
          tableNames.add(name);
          tables.put(
              name,
              DiagnosticMapUtil.getCDSSyncMap(getEpOps().getCDSSyncDetailInfo()));
          name = "Subjob Sync Detail";
          tableNames.add(name);
          tables.put(
              name,
              DiagnosticMapUtil.getSubjobSyncMap(getEpOps().getSubJobSyncInfo()));
      } catch (CMSException cmse) {
         // A CMSException from any fetch ends the action here, wrapped as an ApplicationException.
         // Neither request attribute is set then, so the request never carries a partial set of
         // tables.
         throw ApplicationException.getOne(this, cmse);
      }

      // Reached only after all eleven sections succeed. A reader can walk tableNames in order and
      // look up each name in tableList.
      request.setAttribute("tableNames", tableNames);
      request.setAttribute("tableList", tables);
   }

   /**
    * getActionForward method to provide the ActionForward to forward the request to diagnosticDumpRaw.jsp page
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
   public ActionForward getActionForward(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest request,
      HttpServletResponse response) {
      // Builds a new ActionForward on each call, always to the same path whatever the arguments.
      return new ActionForward(FORWARD_URL);
   }
}
