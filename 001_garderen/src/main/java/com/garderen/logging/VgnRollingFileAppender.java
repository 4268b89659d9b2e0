package com.garderen.logging;

import java.io.File;

import org.apache.log4j.RollingFileAppender;

/**
 * Rolling file appender that keeps the file extension last in the names of
 * backup files (name.1.ext instead of name.ext.1).
 *
 */

public class VgnRollingFileAppender extends RollingFileAppender {
    /**
     * Renames the source file to the destination file if the source exists.
     * @param strSrc - source file name
     * @param strDest - destination file name
     */
    protected void moveFile(String strSrc
                            , String strDest) {
        try {
            File fileSrc = new File(strSrc);
            if (!fileSrc.exists()) return;
            File fileDest = new File(strDest);
            fileSrc.renameTo(fileDest);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overrides the rollOver of RollingFileAppender
     */

    public void rollOver() {
        // Backup files here are named name.N.ext. They are renamed to the parent's name.ext.N
        // scheme, rotated by super.rollOver, then renamed back. E.g. with app.log and 2 backups:
        // app.1.log becomes app.log.1, the parent shifts the files, and app.log.1 becomes
        // app.1.log again.
        int nFiles = getMaxBackupIndex();

        String strSrc, strDest;
        String strFile = fileName;
        String strSuffix = "";
        String strFileNoExt = strFile;
        int ndx = strFile.lastIndexOf(".");

        if (ndx != -1) {
            strSuffix = strFile.substring(ndx + 1, strFile.length());
            strFileNoExt = strFile.substring(0, ndx);
        }

        // With no dot, or a name ending in ".", there is no extension to keep last, so the
        // parent's naming is used unchanged.
        if (strSuffix.length() == 0) {
           super.rollOver();
           return;
        }

        strSrc = strDest = null;

        for (int ix = 1; ix <= nFiles; ++ix){
            strSrc = new StringBuffer().append(strFileNoExt).append(".").append(String.valueOf(ix)).append(".").append(strSuffix).toString();
            strDest = new StringBuffer().append(strFileNoExt).append(".").append(strSuffix).append(".").append(String.valueOf(ix)).toString();
            moveFile(strSrc, strDest);
        }

        super.rollOver();

        for (int ix = 1; ix <= nFiles; ++ix){
            strSrc  = new StringBuffer().append(strFileNoExt).append(".").append(strSuffix).append(".").append(String.valueOf(ix)).toString();
            strDest = new StringBuffer().append(strFileNoExt).append(".").append(String.valueOf(ix)).append(".").append(strSuffix).toString();
            moveFile(strSrc, strDest);
        }
    }
}
