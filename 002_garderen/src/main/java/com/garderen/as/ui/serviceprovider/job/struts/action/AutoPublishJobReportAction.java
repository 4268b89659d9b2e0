/*
 * Base class for the auto-publish job report actions. It defines the session keys they share for
 * the job map, the report item map and the validated flag. It also provides static helpers that
 * create and publish auto-publish jobs. Both helpers get an IAutoPublisherOps through a small
 * nested helper, which returns an injected local EJB if one is set and otherwise asks OpsFactory
 * for one.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;

import java.rmi.RemoteException;

import javax.ejb.EJB;

public abstract class AutoPublishJobReportAction extends JobReportAction {
    /**
     * Session map from auto-publish item ObjectId to its AutoPublishReportItem. The load action
     * fills it and the cancel action prunes it.
     */
    public static final String SESSION_AUTO_PUBLISH_REPORT_ITEM_MAP = "vgnAutoPublishItemMap";
    /**
     * Session map from auto-publish item ObjectId to the AutoPublishJob created for it. The
     * create-job action writes to it, and the load and cancel actions read it.
     */
    public static final String SESSION_AUTO_PUBLISH_JOB_MAP = "vgnAutoPublishJobMap";
    /**
     * Boolean session flag that the load action reads and then removes.
     */
    public static final String SESSION_ATTR_IS_VALIDATED = "vgnIsValidated";

    protected static AutoPublishJob createAutoPublishJob(AutoPublishItem api)
            throws ApplicationException, ValidationException, RemoteException,
            AuthorizationException {

        IAutoPublisherOps ops = getAutoPublisherOps();
        return ops.createJob(api);
    }

    protected static IAutoPublisherOps getAutoPublisherOps()
            throws ApplicationException {
        // A new helper is built on every call, so nothing is cached between calls.
        return new AutoPublisherOpsBeanHelper().getBean();
    }

    private static class AutoPublisherOpsBeanHelper {
        /**
         * When this field stays null, getBean falls back to OpsFactory.
         */
        @EJB
        private IAutoPublisherOpsLocal _opsLocal;

        public IAutoPublisherOps getBean() throws ApplicationException {
            return (_opsLocal != null) ? _opsLocal : (IAutoPublisherOps) OpsFactory
                    .create(IAutoPublisherOps.class);
        }
    }

    protected static void publishAutoPublishJob(AutoPublishJob apj)
            throws ApplicationException, ValidationException, RemoteException,
            AuthorizationException {
        IAutoPublisherOps ops = getAutoPublisherOps();
        ops.publish(apj);
    }
}
