package com.garderen.util;

/**
 * Interface that provides access to version and patching information for 
 * a particular product.
 *
 * Where applicable, version numbers in the methods of this interface follow
 * the convention provided by the java.lang.Package class:
 *  - Major version indicates functionality in the next release. 
 *  - Minor version indicates the consolidation of functionality within a 
 *    major version.
 *  - Revision indicates a refinement to an existing version. A revision is 
 *    backward compatible but implies some level of required retraining.
 */
public interface IProduct
{
   /**
    * Returns the major version number for the product.
    * Returns -1 if there is an error.
    *
    * @return the major version number for the product or -1 if there is an
    * error.
    */
    int getMajorVersion();

   /**
    * Returns the minor version number for the product.
    * Returns -1 if there is an error.
    *
    * @return the minor version number for the product or -1 if there is an
    * error.
    */
    int getMinorVersion();

   /**
    * Returns the revision number for the product.
    * Returns -1 if there is an error.
    *
    * @return the revision number for the product or -1 if there is an
    * error.
    */
    int getRevision();

   /**
    * Returns the patch level for the product.
    * Returns -1 if there is an error or if no patches have been applied to the
    * product.
    *
    * @return the patch level or -1 if there is an error or if no patches have
    * been applied.
    */
    int getPatch();

   /**
    * Returns the service pack level for the product.
    * Returns -1 if there is an error or if no service packs have been applied
    * to the product.
    *
    * @return the service pack level or -1 if there is an error or if no
    * service packs have been applied.
    */
    int getServicePack();

    /**
     * Returns whether the patch or service pack level is cumulative.
     *
     * @return whether the patch or service pack level is cumulative.
     */
    boolean isCumulative();


   /**
    * Returns the full version (major + minor + revision + patch level) as a
    * String. Components are separated by a single decimal point. Example:
    * "3.1.2.0"
    *
    * @return the full version or null if there was an error.
    */
    String getFullVersion();


   /**
    * Returns detailed information about this product (major + minor + revision
    * + patch level + service pack level + cumulative).
    * Example:
    * Vignette V6 Core Modules 6.1
    *
    * @return Detailed information about this product.
    */
    String getDetails();
}
