/*
 * Streams a report file from the "Temp_Els_Reports" folder under the component's working directory
 * to the browser as a download, then deletes it. If the name is rejected or anything fails while
 * reading or writing, the response becomes a small HTML page instead. That page's script shows a
 * localized alert with the file name and the error message, then goes back in the browser history.
 * The finally block always closes the file and output streams and removes files matching the
 * requested name, whether the download succeeded or not.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ArchiveReportAction extends SPFImmediateAction {

    protected static ContextLogger logger = LoggingManager
            .getContextLogger(ArchiveReportAction.class);

    @Override
    protected ActionForward getImmediateActionForward(HttpServletRequest request) {
        // doPerform writes the whole response body itself, so this action returns the NOOP forward
        // rather than a page.
        return VgnActionForward.NOOP;
    }

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        Locale locale = VgnLocale.getLocale(request);
        BufferedInputStream bFileStream = null;
        int totalBytesRead = 0;
        int data_len = 0;
        // The copy loop reads the file in chunks of at most this many bytes into the data buffer.
        int read_len = 1024;
        byte[] data = new byte[read_len];

        String fileName = null;
        String archiveDirPath = null;
        ServletOutputStream outp = response.getOutputStream();

        try {
            // Reports are looked up only inside this fixed subfolder of the component's working
            // directory.
            archiveDirPath = ConfigUtil.getASComponent().getWorkingDirectory()
                    + File.separator + "Temp_Els_Reports";

            fileName = request.getParameter("archiveFilename");
            // Only plain file names inside the archive directory may be read
            if (fileName != null && !new File(fileName).getName().equals(fileName)) {
                // A name with path parts, such as "../x.zip", has getName() "x.zip", which differs
                // from the input, so it is rejected here and handled by the catch block like a
                // missing file.
                throw new FileNotFoundException(fileName);
            }
            String archiveReportPath = archiveDirPath + File.separator
                    + fileName;
            bFileStream = new BufferedInputStream(new FileInputStream(
                    archiveReportPath));
            response.setContentType("application/download");
            // The download name offered to the browser is the request parameter exactly as given.
            response.setHeader("Content-Disposition", "attachment;filename=\""
                    + fileName + "\"");

            // read returns -1 at end of file. Otherwise it returns the count actually read, so
            // only data_len bytes of the buffer are written, and the running total is kept in
            // totalBytesRead.
            while ((data_len = bFileStream.read(data, 0, read_len)) != -1) {
                outp.write(data, 0, data_len);
                totalBytesRead += data_len;
            }
            response.setContentLength(totalBytesRead);
            bFileStream.close();
        } catch (Exception ex) {
            // set content type
            response.setContentType("text/html; charset=utf-8");
            // Clearing the attachment header lets the browser run the script page below instead of
            // saving it as a file.
            response.setHeader("Content-Disposition", "");

            MsgObject msgObj = ServiceProviderMOStrutsActionMsg
                    .getMsgObject("11");
            String msg = msgObj.localize(locale);
            StringBuffer buf = new StringBuffer();
            buf.append("<script language=\"JavaScript1.2\">");
            buf.append("alert('");
            // The localized message, the file name in brackets and the exception's message are
            // each passed through JavaScriptUtils.escape before being placed in the single-quoted
            // alert string.
            buf.append(JavaScriptUtils.escape(msg + " [" + fileName + "]"
                    + "\\n\\n"));
            buf.append(JavaScriptUtils.escape(ex.getMessage() + "\\n"));
            buf.append("');");
            // After the alert the user is returned to the previous page, since no other page is
            // sent.
            buf.append("window.history.back();");
            buf.append("</script>");

            // write string to output stream
            outp.write(buf.toString().getBytes("UTF-8"));

        } finally {
            try {
                if (bFileStream != null) {
                    bFileStream.close();
                }
                outp.flush();
                if (outp != null) {
                    outp.close();
                }
                // Cleanup runs in finally, so the requested file is removed after both success and
                // failure. Names are compared ignoring case, and a null fileName matches nothing
                // because equalsIgnoreCase(null) is false.
                if (archiveDirPath != null) {
                    File tempDir = new File(archiveDirPath);
                    if (tempDir.exists()) {
                        File[] children = tempDir.listFiles();
                        for (File child : children) {
                            if (child.getName().equalsIgnoreCase(fileName)) {
                                child.delete();
                            }
                        }
                    }
                }
            } catch (Exception exp) {
                // Errors during closing or deleting are only logged, so they do not replace the
                // response already written.
                logger.error(exp);
            }
        }

    }

}
