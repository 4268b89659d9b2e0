package com.garderen.config.client.common;

import javax.ejb.Local;

/**
 * @exclude
 */
@Local
public interface IConfigSpaceCSLocal extends IConfigSpaceCS {
         /**
          * Resolves to "ConfigSpaceCS#com.garderen.config.client.common.IConfigSpaceCSLocal".
          */
         public static final String JNDI = IConfigSpaceCS.MAPPED_NAME
                                           + "#" + IConfigSpaceCSLocal.class.getName();
}
