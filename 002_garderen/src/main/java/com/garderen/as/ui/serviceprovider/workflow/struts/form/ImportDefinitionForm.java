/*
 * Struts form for uploading a definition file into a target project. It carries the uploaded file,
 * the chosen project, a referrer, a project path and a workflow id. validate gathers one error per
 * problem rather than stopping at the first: it checks the project first and then the file. reset
 * clears the project, file and referrer between requests, while the project path and workflow id
 * keep their last values.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ImportDefinitionForm extends ActionForm implements Serializable
{

	protected String targetProject = null;
	protected FormFile staticFile = null;
	protected String referrer = null;
	protected String projectPath = null;
	protected String workflowId = null;
	
	public void setProjectPath( String newProjectPath )
	{
        projectPath = newProjectPath;
    }
	
	public String getProjectPath()
	{
		return projectPath;
	}
	
	public void setTargetProject( String newTargetProject )
	{
		targetProject = newTargetProject;
	}
	
	public String getTargetProject()
	{
		return targetProject;
	}
	
	public void setStaticFile( FormFile newStaticFile )
	{
		staticFile = newStaticFile;
	}
	
	public FormFile getStaticFile()
	{
		return staticFile;
	}
	
	public void setReferrer( String newReferrer )
	{
		referrer = newReferrer;
	}
	
	public String getReferrer()
	{
		return referrer;
	}
	
	/**
	 * Set the workflow Definition Id. 
	 * @param wfId
	 */
	public void setWorkflowId(String wfId) {
	    workflowId = wfId;
	}
	
	/**
	 * Return the current value of the WF Definition Id
	 * @return WF Definition Id
	 */
	public String getWorkflowId() {
	    return workflowId;
	}
	
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request )
	{
		ActionErrors errors = new ActionErrors();

		//Make sure they selected a project path
		if( targetProject == null || targetProject.trim().equals("") )
		{
			// Because the value is trimmed before the check, a project of only spaces counts as
			// missing, the same as null.
			MsgObject msg = SPCommonStrutsActionMsg.getMsgObject("1");
			errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg) );
			
		}

		//Make sure they entered a file to upload.
		if( staticFile == null )
		{
			// When no file is attached at all, this is the only file error, and neither the name
			// nor the size is looked at.
			MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("6");
			errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg) );
		}
		else 
		{
			// Reject an empty file name, then an empty file.
			String fileName = staticFile.getFileName().trim();
			// The name and size checks exclude each other: a blank name gives one error and skips
			// the size check, and a named file of zero bytes gives a different error.
			if( fileName.equals("") )
			{
				MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
				errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg) );
			}
			else if( staticFile.getFileSize() == 0 )
			{
				MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("43");
				errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg) );
			}
		}

		// An empty collection means the form passed.
		return errors;
	}

	/**
	 * projectPath and workflowId are not cleared here, so they survive from one request to the
	 * next.
	 */
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		targetProject = null;
		staticFile = null;
		referrer = null;
	}
}
