package com.garderen.as.common.util;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * ClassName: CMSObjUtil
 * <P>
 * Description: Utility for basic functions used for CMS objects.
 * <p>
 */
public final class CMSObjUtil {

    /**
     * Given a string representation of an Object ID ("Object ID" as used by IM-CM, "VCMId" as used by AS),
     * return the project path of that object, or an empty string if it cannot be determined.
     */
    public static String strObjIDToPath(String strObjId) {
        // The empty string is returned on every failure. That includes the cast below when the
        // bundle is not a ProjectItemBundle, because all exceptions are caught.
        String strRet = "";
        try {
            CMS cms = ConfigUtil.getCMS();
            ObjectId objId = new ObjectId();
            objId.setId(strObjId);
            ProjectItemBundleFlags projItemBundleFlags = new ProjectItemBundleFlags();
            // Only the project path is requested, since it is the only field read from the bundle.
            projItemBundleFlags.setProjectPath();
            CMSObjectBundle objBundle = cms.getBundle(objId, projItemBundleFlags);
            ProjectItemBundle projBundle = (ProjectItemBundle) objBundle;
            // Whatever the bundle holds is returned as is; no check is made on the value.
            strRet = projBundle.getProjectPath();
        } catch (Exception e) {
            // on any failure the path stays empty
        }
        return strRet;
    }

    /**
     * No instances, only static methods
     */

    private CMSObjUtil() {
        return;
    }

    private static ContextLogger logCat = LoggingManager.getContextLogger(CMSObjUtil.class);

}
