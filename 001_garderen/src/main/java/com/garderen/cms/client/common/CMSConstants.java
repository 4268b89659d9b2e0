/*
 * Extends CMSConstantsBase with holders for workflow audit records and object notes, each giving a
 * JNDI_NAME and maximum field lengths. Nested member classes are inherited, so the base holders
 * can also be reached through this class, for example CMSConstants.FileItem.
 */
package com.garderen.cms.client.common;

/**
 *    This class defines constants for persistent CMS Objects.
 */
public class CMSConstants extends CMSConstantsBase {

    /**
     * Private constructor: the class exists only to group constants.
     */
    private CMSConstants() {};

    /**
     * Unlike most base holders, these declare no TYPE field, so using them registers nothing with
     * CMSObjectType.
     */
    public static class WfEscalationEventAudit {

        private WfEscalationEventAudit() {};

        public static final String JNDI_NAME = "null";
        public static final int MAX_EXCEPTION_DESCRIPTION_LENGTH = 255;    
    }

    public static class WfCreateProcessEventAudit {

        private WfCreateProcessEventAudit() {};

        public static final String JNDI_NAME = "null";
        public static final int MAX_PARENT_PROCESS_MGR_NAME_LENGTH = 255;
        /**
         * Version is capped at 32, far below the 255 allowed for the parent manager name.
         */
        public static final int MAX_PARENT_PROCESS_MGR_VERSION_LENGTH = 32;    
    }

    public static class CMSObjectNote {

        private CMSObjectNote() {};

        public static final String JNDI_NAME = "null";
        /**
         * Notes allow up to 1000, the largest limit declared in either constants class.
         */
        public static final int MAX_NOTE_LENGTH = 1000;    
    }

    public static class WfEventAudit {

        private WfEventAudit() {};

        public static final String JNDI_NAME = "null";
        /**
         * Activity, process and requester names are capped at 32, while the manager id and name
         * get 255.
         */
        public static final int MAX_ACTIVITY_NAME_LENGTH = 32;
        public static final int MAX_PROCESS_NAME_LENGTH = 32;
        public static final int MAX_PROCESS_MGR_ID_LENGTH = 255;
        public static final int MAX_PROCESS_MGR_NAME_LENGTH = 255;
        public static final int MAX_PROCESS_MGR_VERSION_LENGTH = 32;
        public static final int MAX_REQUESTER_NAME_LENGTH = 32;    
    }

    public static class WfDataEventAudit {

        private WfDataEventAudit() {};

        public static final String JNDI_NAME = "null";
        public static final int MAX_NAME_LENGTH = 32;
        public static final int MAX_VALUE_LENGTH = 255;    
    }

    public static class WfAssignmentEventAudit {

        private WfAssignmentEventAudit() {};

        public static final String JNDI_NAME = "null";
        /**
         * Old and new resource names share a cap of 80, matching WfResource.MAX_NAME_LENGTH in the
         * base.
         */
        public static final int MAX_OLD_RESOURCE_NAME_LENGTH = 80;
        public static final int MAX_NEW_RESOURCE_NAME_LENGTH = 80;    
    }

}
