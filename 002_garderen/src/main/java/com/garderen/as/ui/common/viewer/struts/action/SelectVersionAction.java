/*
 * Fills the version-selection frame for a managed object. The object id comes from the form and an
 * optional version number from the request. After loading the object, doPerform fills the form in
 * two steps. First it copies comment, creator, date, name and type for the version being viewed.
 * Then it builds two index-aligned lists of version numbers and display labels for the selection
 * box. Number 0 stands for the published or last-modified state, and positive numbers for stored
 * versions. The forward name is left in a request attribute that getActionForward resolves
 * afterwards.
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

public class SelectVersionAction extends VgnAction {

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

        SelectVersionForm sForm = (SelectVersionForm) form;
        String moId = sForm.getMoId();

        // get version number, if exists
        String vNum = request.getParameter("vNum");
        // A non-empty value is parsed as a decimal int, and non-numeric input throws
        // NumberFormatException. When vNum is absent or empty, the form keeps its current version
        // number, which is 0 on a fresh form.
        if ((vNum != null) && (vNum.length() > 0))
            sForm.setVersionNumber(Integer.parseInt(vNum, 10));

        // get locale
        Locale locale = VgnLocale.getLocale(request);

        // set default version comment
        sForm.setDefaultComment(locale);

        sForm.setTargetFrameURI("/AppConsole/secure/cdaViewer.do");  // target frame contents
        sForm.setVersionsFrameURI("/AppConsole/secure/selectVersion.do");  // frame which contains version select list

        // The last argument is false only when moId names a static file.
        ManagedObject mo = ViewerUtils.getManagedObjectForRequest(request, vNum, (!ContentUtils.isStaticFile(moId)));

        // set version details for the version being viewed
        setSelectedVersionInfo(sForm, mo);

        // build array of versions for the version select list
        setVersionList(sForm,mo, locale);

        request.setAttribute("vignette.selectVersion.forward", "selectVersion");
    }

    // set Selected version info - the version info for the version being viewed
    protected void setSelectedVersionInfo(SelectVersionForm sForm, ManagedObject mo) throws ApplicationException, ValidationException {
        ManagedObjectVCMRef vcmRef = mo.getContentManagementId();

        String versionComment, versionCreator;
        Date versionDate;
        int versionInt = sForm.getVersionNumber();
        // A positive number selects that stored version, e.g. 3 reads getVersion(ref, 3). Zero or
        // below falls back to the object's last-modified system metadata, which matches entry 0 of
        // the selection list.
        if (versionInt > 0) {
            VersionData vData = ContentManagementOps.getVersion(vcmRef, versionInt);
            versionComment = vData.getComment();
            versionCreator = vData.getCreator();
            versionDate = vData.getCreateDate();
        } else {
            ManagedObjectSystemMetadata moSystemData = ContentManagementOps.getManagedObjectSystemMetadata(vcmRef);
            versionComment = moSystemData.getLastModComment();
            versionCreator = moSystemData.getLastModifier();
            versionDate = moSystemData.getLastModTime();
        }

        // setVersionComment ignores null or empty comments, so the localized default set in
        // doPerform survives when the version carries no comment.
        sForm.setVersionComment(versionComment);
        sForm.setVersionCreator(versionCreator);
        // Date.toString uses the JVM default format, not the request locale.
        sForm.setVersionDate(versionDate.toString());

        sForm.setVersionName(mo.getName());
        sForm.setVersionType(mo.getObjectType().getName());
    }

    // set version list (the list of versions displayed within the version selection list box)
    protected void setVersionList(SelectVersionForm sForm, ManagedObject mo, Locale locale) throws ApplicationException {
        VersionData[] vDataArray = ContentManagementOps.listVersions(mo.getContentManagementId());

        // Both lists grow together, so index i of versionNumbers and index i of versionLabelList
        // describe the same entry. Index 0 is always number 0 with the published/last-modified
        // label.
        ArrayList versionNumbers = new ArrayList();
        ArrayList versionLabelList = new ArrayList();

        // add Published (Last Modified) version at top
        versionNumbers.add(new Integer("0"));
        versionLabelList.add(UiCommonViewerMsg.getMsgObject("15").localize(locale));

        // With no versions returned, the list holds only the entry for number 0.
        if (vDataArray != null) {
            for (int i = 0; i < vDataArray.length; i++) {
                VersionData vData = vDataArray[i];

                versionNumbers.add(new Integer(vData.getVersionNumber()));
                versionLabelList.add(constructVersionLabel(vData,locale));
            }
        }
        sForm.setVersionNumbers(versionNumbers);
        sForm.setVersionLabels(versionLabelList);
    }

    /**
     * Builds message 16, the version number, message 17, the labels separated by message 18, then
     * message 19. For version 4 with labels a and b this gives m16 + "4" + m17 + "a" + m18 + "b" +
     * m19. With no labels, m17 is followed directly by m19.
     */
    protected static String constructVersionLabel(VersionData vData, Locale locale) {
        StringBuffer label = new StringBuffer(UiCommonViewerMsg.getMsgObject("16").localize(locale));

        label.append(vData.getVersionNumber());

        label.append(UiCommonViewerMsg.getMsgObject("17").localize(locale));
        String[] versionLabels = vData.getLabels();
        if (versionLabels != null) {
            for (int j = 0; j < versionLabels.length; j++) {
                if (j > 0)
                    label.append(UiCommonViewerMsg.getMsgObject("18").localize(locale));
                label.append(versionLabels[j]);
            }
        }
        label.append(UiCommonViewerMsg.getMsgObject("19").localize(locale));
        return label.toString();
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Resolves the forward name doPerform stored; it is null if doPerform never set it.
        return mapping.findForward((String) request.getAttribute("vignette.selectVersion.forward"));
    }
}
