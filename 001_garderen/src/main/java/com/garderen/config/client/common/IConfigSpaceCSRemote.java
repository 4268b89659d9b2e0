package com.garderen.config.client.common;

import javax.ejb.Remote;

/**
 * @exclude
 */
@Remote
public interface IConfigSpaceCSRemote extends IConfigSpaceCS {
         /**
          * Resolves to "ConfigSpaceCS#com.garderen.config.client.common.IConfigSpaceCSRemote".
          */
         public static final String JNDI = IConfigSpaceCS.MAPPED_NAME
                                           + "#" + IConfigSpaceCSRemote.class.getName();
}
