/*
 * Builds the model for the version-selection page of a managed object. doPerform fills a new
 * SelectVersionForm from the request parameters: object id, optional version number, and the names
 * of the target and versions frames. It also sets the fixed URIs those frames load. It then
 * resolves the managed object and calls setSelectedVersionInfo for the chosen version's details.
 * It calls setVersionList for the dropdown entries, which are built by constructVersionLabel. The
 * form goes into the request as "selectVersionForm", and getForwardPath always sends the request
 * to selectVersion.jsp.
 */
package com.garderen.as.ui.common.viewer;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.viewer.struts.form.SelectVersionForm;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SelectVersionServlet extends VgnServlet
{
	
	@Override
	public String getForwardPath(HttpServletRequest request, HttpServletResponse response)
	{
		return "/secure/common/viewer/selectVersion.jsp";
	}

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#doPerform(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.garderen.as.ui.common.VgnActionErrors)
	 */
	@Override
	public void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		SelectVersionForm sForm = new SelectVersionForm();
		
		String moId = request.getParameter("moId");
		
		sForm.setMoId(moId);
		
		String vNum = request.getParameter("vNum");
		
		// An absent or empty "vNum" leaves the form's version number unchanged. A non-numeric
		// value makes Integer.parseInt throw NumberFormatException.
		if(vNum != null && vNum.length() > 0)
		{
			sForm.setVersionNumber(Integer.parseInt(vNum, 10));
		}
		
		String targetFrame = request.getParameter("targetFrame");		
		sForm.setTargetFrame(targetFrame);
		String versionsFrame = request.getParameter("versionsFrame");
		sForm.setVersionsFrame(versionsFrame);
		
		Locale locale = VgnLocale.getLocale(request);
		sForm.setDefaultComment(locale);
		sForm.setTargetFrameURI("/AppConsole/secure/cdaViewer.do");
		sForm.setVersionsFrameURI("/AppConsole/secure/selectVersion.do");
		
		// The third argument is false exactly when moId names a static file.
		ManagedObject mo = ViewerUtils.getManagedObjectForRequest(request, vNum, !ContentUtils.isStaticFile(moId));
		
		// Must follow the setVersionNumber call above, because setSelectedVersionInfo reads the
		// version number back from the form.
		setSelectedVersionInfo(sForm, mo);
		setVersionList(sForm, mo, locale);
		
		request.setAttribute("vignette.selectVersion.forward", "selectVersion");
		request.setAttribute("selectVersionForm", sForm);
	}
	
	protected void setSelectedVersionInfo(SelectVersionForm sForm, ManagedObject mo) throws ApplicationException, ValidationException
	{
		ManagedObjectVCMRef vcmRef = mo.getContentManagementId();
		
		int versionInt = sForm.getVersionNumber();		
		
		String versionComment;
		String versionCreator;
		Date versionDate;
		
		// A positive number selects a stored version, for example 3 reads getVersion(vcmRef, 3).
		// Zero or less falls back to the object's last-modification metadata, so comment, creator
		// and date describe the current state.
		if(versionInt > 0)
		{
			VersionData vData = ContentManagementOps.getVersion(vcmRef, versionInt);
			versionComment = vData.getComment();
			versionCreator = vData.getCreator();
			versionDate = vData.getCreateDate();
			
		}
		else
		{
			ManagedObjectSystemMetadata moSystemData = ContentManagementOps.getManagedObjectSystemMetadata(vcmRef);
			versionComment = moSystemData.getLastModComment();
			versionCreator = moSystemData.getLastModifier();			
			versionDate = moSystemData.getLastModTime();
		}
		
		sForm.setVersionComment(versionComment);
		sForm.setVersionCreator(versionCreator);
		// Date.toString renders in the JVM default format and zone, not the request locale.
		sForm.setVersionDate(versionDate.toString());
		
		sForm.setVersionName(mo.getName());
		sForm.setVersionType(mo.getObjectType().getName());
	}
	
	@SuppressWarnings("unchecked")
	protected void setVersionList(SelectVersionForm sForm, ManagedObject mo, Locale locale) throws ApplicationException
	{
		VersionData[] vDataArray = ContentManagementOps.listVersions(mo.getContentManagementId());
		ArrayList versionNumbers = new ArrayList();
		ArrayList versionLabelList = new ArrayList();
		
		// Entry 0 is always first and carries message "15". Choosing it sends version number 0,
		// which setSelectedVersionInfo treats as the current state.
		versionNumbers.add(new Integer("0"));
		versionLabelList.add(UiCommonViewerMsg.getMsgObject("15").localize(locale));
		
		// A null version array yields a list holding only the entry 0.
		if(vDataArray != null)
		{
			for(int i = 0; i < vDataArray.length; i++)
			{
				VersionData vData = vDataArray[i];
				// versionNumbers and versionLabelList are filled in step, so index i of one
				// matches index i of the other.
				versionNumbers.add(new Integer(vData.getVersionNumber()));
				versionLabelList.add(constructVersionLabel(vData, locale));
			}
		}
		
		sForm.setVersionNumbers(versionNumbers);
		sForm.setVersionLabels(versionLabelList);
	}
	
	protected static String constructVersionLabel(VersionData vData, Locale locale)
	{
		// Assembles message "16", the version number, message "17", the labels separated by
		// message "18", then message "19". For version 2 with labels {"a","b"} that is msg16 + "2"
		// + msg17 + "a" + msg18 + "b" + msg19. With no labels, msg17 is followed directly by
		// msg19.
		StringBuffer label = new StringBuffer(UiCommonViewerMsg.getMsgObject("16").localize(locale));
		
		label.append(vData.getVersionNumber());
		label.append(UiCommonViewerMsg.getMsgObject("17").localize(locale));
		
		String[] versionLabels = vData.getLabels();
		if(versionLabels != null)
		{
			for(int j = 0; j < versionLabels.length; j++)
			{
				if(j > 0)
				{
					label.append(UiCommonViewerMsg.getMsgObject("18").localize(locale));
				}
				label.append(versionLabels[j]);
			}
		}
		
		label.append(UiCommonViewerMsg.getMsgObject("19").localize(locale));
		
		return label.toString();
	}
	
}
