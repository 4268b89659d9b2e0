/*
 * Checks that a console operation can be rolled back and redirects the browser to the undo page of
 * its recorded action sequence. doPerformAction loads the sequence for the operation's id and
 * rejects a missing or non-undoable one with a ValidationException. It then makes sure a session
 * exists and stores the undo context and a built undo path as request attributes. getActionForward
 * reads those two attributes back into a redirecting forward, so it relies on doPerformAction
 * having run earlier on the same request; without them the forward carries a null context and
 * path.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.CustomerMsg;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RollbackOmnibusOpAction extends BaseOmnibusOpSingleAction {

	// OVERRIDES::

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {

		VgnActionForward vaf = new VgnActionForward();
		vaf.setContext(
			(String) request.getAttribute("ROLLBACK_CONTEXT"));
		vaf.setPath(
			(String) request.getAttribute("ROLLBACK_PATH"));
		vaf.setRedirect(true);
		return vaf;
	}

	protected void doPerformAction(VcmSystem.OmnibusOp op, HttpServletRequest request)
		throws ApplicationException, ValidationException, AuthorizationException {

		// A null sequence and a sequence that reports it cannot be undone both end in a
		// ValidationException, so nothing below runs for them.
		VirtualActionSequence vas = VirtualActionSequence.load(op.getId());

		if (vas == null) {

			String msg = "Unexpected error condition. It is not possible to rollback this operation.";
			throw ValidationException.getOne(this, CustomerMsg.getMsgObject(msg), new Exception());
		}

		if (!vas.isUndoable()) {

			String msg = "It is not possible to rollback this operation.";
			throw ValidationException.getOne(this, CustomerMsg.getMsgObject(msg), new Exception());
		}

		// need to create a session if none exists
		VgnSession vgnSession = VgnSessionMgr.getSession(request, false);

		// An existing session is left as is; otherwise one is created before the redirect target
		// is prepared.
		if (vgnSession == null) {

			VgnSessionMgr.createSession(request, true);
		}

		request.setAttribute(
			"ROLLBACK_CONTEXT",
			vas.getUndoContext());

		String rollbackPath = vas.getUndoPath();

		// The selected id is appended after a literal '?', e.g. an undo path /undo and id 7 give
		// /undo?spfAId=7.
		rollbackPath += "?spfAId=" + URLAction.getSelectedIdFromRequest(request);

		// carry the toolbar filter mask over to the rollback path
		String spfMask = request.getParameter("spfMask");

		// An absent or empty mask adds nothing, so the path then carries only spfAId.
		if (spfMask != null && spfMask.length() > 0) {

			rollbackPath += "&spfMask=" + spfMask;
		}

		request.setAttribute("ROLLBACK_PATH", rollbackPath);
	}
}
