package com.garderen.config.client.common;

/**
 * deploy configuration's Constants for EJBs.
 * 
 */
public class EJBConstants {

    /**
     * prevent direct creation of EJBConstants objects.
     */
    private EJBConstants() {
    }

    /**
     * Each nested holder class only carries the JNDI name used to look up one EJB. The private
     * constructors keep these classes from being instantiated.
     */
    public static class ConfigOps {

        public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigOps";

        /**
         * prevent direct creation of ConfigOps objects.
         */
        private ConfigOps() {
        }
    }

    public static class ConfigSpaceCS {

        public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigSpaceCS";

        /**
         * prevent direct creation of ConfigSpaceCS objects.
         */
        private ConfigSpaceCS() {
        }
    }

    public static class ConfigWizardCS {

        public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigWizardCS";

        /**
         * prevent direct creation of ConfigWizardCS objects.
         */
        private ConfigWizardCS() {
        }
    }

}
