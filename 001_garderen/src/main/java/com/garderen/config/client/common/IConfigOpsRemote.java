package com.garderen.config.client.common;

import javax.ejb.Remote;

/**
 * @exclude
 */
@Remote
public interface IConfigOpsRemote extends IConfigOps {
         /**
          * Resolves to "ConfigOps#com.garderen.config.client.common.IConfigOpsRemote".
          */
         public static final String JNDI = IConfigOps.MAPPED_NAME
                                           + "#" + IConfigOpsRemote.class.getName();
}
