/*
 * Remote view of the translation group operations; JNDI joins "TranslationGroupOps", '#' and this
 * name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface ITranslationGroupOpsRemote
  extends ITranslationGroupOps
{
  public static final String JNDI = "TranslationGroupOps#" + ITranslationGroupOpsRemote.class.getName();
}
