/*
 * Exposes the wizard interface as an EJB local business view without adding methods.
 */
package com.garderen.config.client.common;

import javax.ejb.Local;

@Local
public interface IConfigWizardCSLocal
    extends IConfigWizardCS
{
}
