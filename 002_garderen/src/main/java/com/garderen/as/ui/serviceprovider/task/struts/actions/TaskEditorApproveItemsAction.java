/*
 * Finishes a task like its parent action but forces one output to a fixed value. The output whose
 * name equals the VgnTEBooleanOutput request parameter gets getBooleanValue(), which is "true"
 * here, while other outputs keep the parent's values. A subclass can override getBooleanValue to
 * change the forced value.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class TaskEditorApproveItemsAction extends TaskEditorFinishTaskAction
{
	public TaskEditorApproveItemsAction()
	{
		super();
	}

	protected ArrayList getOutputValuesFromRequest(String taskId, HttpServletRequest request)
		throws CMSException, RemoteException, ConfigException, ApplicationException
	{
		ArrayList outputs = super.getOutputValuesFromRequest(taskId, request);

		for (int i = 0; i < outputs.size(); i++)
		{
			TaskEditorOutputForm outputForm = (TaskEditorOutputForm) outputs.get(i);
			String parameterName = outputForm.getName();
			String booleanOutputName = request.getParameter("VgnTEBooleanOutput");

			// If VgnTEBooleanOutput is absent, equals(null) is false, so no output is changed.
			if (parameterName.equals(booleanOutputName))
			{
				outputForm.setValue(getBooleanValue());
			}

			outputs.set(i, outputForm);
		}

		return outputs;
	}

	protected String getBooleanValue()
	{
		// Always yields the string true.
		return new Boolean(true).toString();
	}
}
