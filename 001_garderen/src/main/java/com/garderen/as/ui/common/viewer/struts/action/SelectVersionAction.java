/*
 * Fills a SelectVersionForm for a version picker. It reads the requested version number, sets a
 * locale-based default comment and two fixed frame URIs, and loads the managed object. Then
 * setSelectedVersionInfo fills in the chosen version's comment, creator and date, and
 * setVersionList builds the dropdown. Version number 0 is the first entry in the dropdown and
 * selects the object's last-modification metadata, not a stored version. The forward name is kept
 * as a request attribute, which getActionForward reads back.
 */
package com.garderen.as.ui.common.viewer.struts.action;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.viewer.UiCommonViewerMsg;
import com.garderen.as.ui.common.viewer.struts.form.SelectVersionForm;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements the Action for selecting a version to view. It fills
 * the form with the selected version's info and the list of available
 * versions.
 * 
 */
public class SelectVersionAction extends VgnAction {

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.action.VgnAction#doPerform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException {

        // The cast requires the mapping to supply a SelectVersionForm; any other form type causes
        // a ClassCastException.
        SelectVersionForm sForm = (SelectVersionForm) form;

        // moId comes from the populated form, while vNum is taken from the raw request parameter.
        String moId = sForm.getMoId();
        String vNum = request.getParameter("vNum");

        // Only a non-empty vNum overrides the form's version number. Parsing "2a" throws
        // NumberFormatException, and "-1" parses to -1, which later takes the metadata path like
        // 0.
        if ((vNum != null) && (vNum.length() > 0)) {
            sForm.setVersionNumber(Integer.parseInt(vNum, 10));
        }

        // The same locale is used for the default comment and every dropdown label.
        Locale locale = VgnLocale.getLocale(request);

        sForm.setDefaultComment(locale);

        // Set the frame URIs in the form
        sForm.setTargetFrameURI("/AppConsole/secure/cdaViewer.do");
        // Both frame URIs are fixed paths under /AppConsole/secure.
        sForm.setVersionsFrameURI("/AppConsole/secure/selectVersion.do");

        ManagedObject mo;

        // The third argument is true unless moId is a static file. vNum is passed as the original
        // string, possibly null or empty.
        mo = ViewerUtils.getManagedObjectForRequest(request, vNum, !ContentUtils.isStaticFile(moId));
        // Both helpers read mo's content management id: one for the selected version's details,
        // the other for the full version list.
        setSelectedVersionInfo(sForm, mo);
        setVersionList(sForm, mo, locale);

        // Read back by getActionForward to pick the "selectVersion" forward.
        request.setAttribute("vignette.selectVersion.forward", "selectVersion");
    }

    /*****************************************************************************************************
     * Helper methods
     *****************************************************************************************************/

    /**
     * Retrieves the current version's info which is not contained in the list.
     * 
     * @param sForm
     * @param mo ManagedObject
     * @throws ApplicationException
     * @throws ValidationException
     */
    protected void setSelectedVersionInfo(SelectVersionForm sForm, ManagedObject mo)
        throws ApplicationException, ValidationException
    {
        String versionComment;
        String versionCreator;
        Date versionDate;

        ManagedObjectVCMRef vcmRef = mo.getContentManagementId();

        // This is either the value parsed from vNum above or whatever the form already held.
        int versionInt = sForm.getVersionNumber();

        // A positive number fetches that stored version's data. Zero or a negative number uses the
        // object's last-modification metadata, matching the 0 entry added to the dropdown.
        if (versionInt > 0) {

            VersionData vData;

            vData = ContentManagementOps.getVersion(vcmRef, versionInt);

            versionComment = vData.getComment();
            versionCreator = vData.getCreator();
            versionDate = vData.getCreateDate();

        } else {

            ManagedObjectSystemMetadata moSystemData;

            moSystemData = ContentManagementOps.getManagedObjectSystemMetadata(
                vcmRef);

            versionComment = moSystemData.getLastModComment();
            versionCreator = moSystemData.getLastModifier();
            versionDate = moSystemData.getLastModTime();
        }

        sForm.setVersionComment(versionComment);
        sForm.setVersionCreator(versionCreator);
        // Date.toString gives the JVM default format, not one based on the request locale.
        sForm.setVersionDate(versionDate.toString());

        // Name and type always come from the loaded object, whichever version was selected.
        sForm.setVersionName(mo.getName());
        sForm.setVersionType(mo.getObjectType().getName());
    }

    /**
     * Sets up the dropdown list.
     * 
     * @param sForm
     * @param mo ManagedObject
     * @param locale Locale
     * @throws ApplicationException
     */
    protected void setVersionList(SelectVersionForm sForm, ManagedObject mo,
        Locale locale)
        throws ApplicationException
    {
        // listVersions may return null; the check below then leaves only the 0 entry.
        VersionData[] vDataArray = ContentManagementOps.listVersions(mo.getContentManagementId());
        ArrayList versionNumbers = new ArrayList();
        ArrayList versionLabelList = new ArrayList();

        // add the entry for version number 0
        versionNumbers.add(new Integer("0"));
        // versionNumbers and versionLabelList stay index-aligned: the label at index i describes
        // the number at index i, starting with message "15" for 0.
        versionLabelList.add(UiCommonViewerMsg.getMsgObject("15").localize(locale));

        if (vDataArray != null) {

            for (int i = 0; i < vDataArray.length; i++) {
                VersionData vData = vDataArray[i];

                // Each version is appended in the order listVersions returns it, with no sorting.
                versionNumbers.add(new Integer(vData.getVersionNumber()));
                versionLabelList.add(constructVersionLabel(vData, locale));
            }
        }

        // The two lists are stored separately, so anything that reorders one must reorder the
        // other.
        sForm.setVersionNumbers(versionNumbers);
        sForm.setVersionLabels(versionLabelList);
    }

    /**
     * Builds the label displayed in the list of versions
     * 
     * @param vData VersionData
     * @param locale Locale
     * @return String
     */
    protected static String constructVersionLabel(VersionData vData, Locale locale) {

        // The label is message "16", then the version number, then message "17", then the
        // version's labels joined by message "18", then message "19". For example, version 3 with
        // labels a and b gives m16 + "3" + m17 + "a" + m18 + "b" + m19.
        StringBuffer label = new StringBuffer(UiCommonViewerMsg.getMsgObject("16").localize(locale));

        label.append(vData.getVersionNumber());
        label.append(UiCommonViewerMsg.getMsgObject("17").localize(locale));

        String[] versionLabels = vData.getLabels();

        // With null or no labels, nothing appears between messages "17" and "19".
        if (versionLabels != null) {

            for (int j = 0; j < versionLabels.length; j++) {

                // The separator goes only between labels, never before the first one.
                if (j > 0) {
                    label.append(UiCommonViewerMsg.getMsgObject("18").localize(locale));
                }

                label.append(versionLabels[j]);
            }
        }

        label.append(UiCommonViewerMsg.getMsgObject("19").localize(locale));
        return label.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.action.VgnAction#getActionForward(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Returns the forward named by the attribute doPerform set, or calls findForward with null
        // if it was never set.
        return mapping.findForward((String) request.getAttribute("vignette.selectVersion.forward"));
    }
}
