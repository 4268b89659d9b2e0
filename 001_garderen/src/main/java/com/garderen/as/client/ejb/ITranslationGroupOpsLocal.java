/*
 * Local EJB view of the translation group operations, adding nothing.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface ITranslationGroupOpsLocal
  extends ITranslationGroupOps
{}
