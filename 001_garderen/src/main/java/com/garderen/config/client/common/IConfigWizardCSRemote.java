package com.garderen.config.client.common;

import javax.ejb.Remote;

/**
 * @exclude
 */
@Remote
public interface IConfigWizardCSRemote extends IConfigWizardCS {
         /**
          * Resolves to "ConfigWizardCS#com.garderen.config.client.common.IConfigWizardCSRemote".
          */
         public static final String JNDI = IConfigWizardCS.MAPPED_NAME
                                           + "#" + IConfigWizardCSRemote.class.getName();
}
