/*
 * Wraps a static file bundle together with its matching StaticFile, looked up by content
 * management id when the caller does not supply one, and replaces the inherited delete with
 * removal of that StaticFile.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;

/**
 * {@code CRStaticFile} interfaces with all the significant methods on a {@code StaticFileBundle}.
 */
public class CRStaticFile extends CRProjectItem {

    public static final StaticFileBundleFlags BUNDLE_FLAGS;

    static {
        BUNDLE_FLAGS = new StaticFileBundleFlags();
        // Copies the base fields, then adds the project path.
        BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
        BUNDLE_FLAGS.setProjectPath();
    }

    /**
     * Null when the constructor's lookup failed or a caller passed null; delete then does nothing.
     */
    private StaticFile staticFile = null;

    public CRStaticFile(final StaticFileBundle staticFileBundle) {
        super(staticFileBundle);
        try {
            // Construction succeeds even when this lookup throws a validation or application
            // error; the field simply stays null.
            this.staticFile = StaticFile.findByContentManagementId(new ManagedObjectVCMRef(staticFileBundle.getId()));
        } catch (ValidationException e) {
            // lookup failed, static file stays null
        } catch (ApplicationException e) {
            // lookup failed, static file stays null
        }
    }

    public CRStaticFile(final StaticFile staticFile, final StaticFileBundle staticFileBundle) {
        super(staticFileBundle);
        this.staticFile = staticFile;
    }

    public StaticFile getStaticFile() {
        return staticFile;
    }

    public StaticFileBundle getStaticFileBundle() {
        return (StaticFileBundle) getProjectItemBundle();
    }

    /**
     * Overrides the base delete entirely: no pre- or post-delete events fire and no CMS
     * deleteObject call is made here, only the StaticFile's remove.
     */
    public void delete() throws ApplicationException, AuthorizationException, ValidationException {
        if (staticFile != null) {
            staticFile.remove();
        }
    }
}
