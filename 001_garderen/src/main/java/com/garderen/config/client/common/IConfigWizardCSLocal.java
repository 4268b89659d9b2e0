package com.garderen.config.client.common;

import javax.ejb.Local;

/**
 * @exclude
 */
@Local
public interface IConfigWizardCSLocal extends IConfigWizardCS {
         /**
          * Resolves to "ConfigWizardCS#com.garderen.config.client.common.IConfigWizardCSLocal".
          */
         public static final String JNDI = IConfigWizardCS.MAPPED_NAME
                                           + "#" + IConfigWizardCSLocal.class.getName();
}
