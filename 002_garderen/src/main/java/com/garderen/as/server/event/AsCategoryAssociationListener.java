/*
 * Logs category association and taxonomy deployment events at debug level and takes no other
 * action. consume checks the runtime type of each event. Category association events go to
 * onCategoryAssociationChange, which prints four category lists. Taxonomy deployment events go to
 * onTaxonomyChange, which only logs its own entry. Any other event type passes through untouched.
 * Any exception raised while handling is caught in consume and written to the debug log with its
 * stack trace, so no failure reaches the caller.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AsCategoryAssociationListener implements IEventListener {

    private final static ContextLogger logger = 
        LoggingManager.getContextLogger( AsCategoryAssociationListener.class );

    /**
     * Prints the full stack trace of e, including causes, through a PrintWriter into a
     * StringWriter and returns it as a string; closing the writer first flushes it so the text is
     * complete.
     */
    protected static String stackTrace(Throwable e) {
            StringWriter sw = new StringWriter();
            PrintWriter spw = new PrintWriter(sw);
            e.printStackTrace(spw);
            spw.close();
            return sw.toString();
    }

    public void initialize () throws ApplicationException,
    AuthorizationException,
    ValidationException {
        logger.debug("AsCategoryAssociationListener.initialize()");
    }

    public void cleanup () throws ApplicationException,
    AuthorizationException,
    ValidationException {
        logger.debug("AsCategoryAssociationListener.cleanup()");
    }


    /**
     * Fixed priority value, lower than the 1000 returned by the two content-type listeners in this
     * package.
     */
    public int getPriority() {
        return 500;
    }

    public void consume( AsEvent event )
        throws ApplicationException,
               AuthorizationException,
               ValidationException {

        logger.debug("AsCategoryAssociationListener.consume()");
        // The catch below turns every Exception into two debug lines, including a
        // NullPointerException from a null category array, so the declared exceptions never leave
        // this method.
        try {

            AsCategoryAssociationEvent categoryEvent;
            AsTaxonomyDeploymentEvent taxonomyEvent;

            if (event instanceof AsCategoryAssociationEvent) {
                logger.debug("        Consuming AsCategoryAssociationEvent");
                categoryEvent = (AsCategoryAssociationEvent) event;
                onCategoryAssociationChange(categoryEvent);
            } else if (event instanceof AsTaxonomyDeploymentEvent) {
                logger.debug("        Consuming AsTaxonomyDeploymentEvent");
                taxonomyEvent = (AsTaxonomyDeploymentEvent) event;
                onTaxonomyChange(taxonomyEvent);
            }
        } catch (Exception e) {
            logger.debug("Failed to Category Association due to unexpected Exception " + e);
            logger.debug("Stack Trace: \n" + stackTrace(e));
        }
    }

    protected void onTaxonomyChange(AsTaxonomyDeploymentEvent taxonomyDeploymentEvent) {
        logger.debug("AsCategoryAssociationListener.onTaxonomyChange()");
    }

    /**
     * Each of the four arrays is read for its length without a null check, so a null array ends
     * the method with an exception that consume logs and swallows. Each list prints a heading,
     * then one indented line per entry, or "(none)" when the array is empty; added categories
     * {"a","b"} give three lines.
     */
    protected void onCategoryAssociationChange(AsCategoryAssociationEvent managedObjectEvent) {

        logger.debug("AsCategoryAssociationListener.onCategoryAssociationChange()");
        String addedCats[] = managedObjectEvent.getAddedCategories();
        String removedCats[] = managedObjectEvent.getRemovedCategories();
        String newCats[] = managedObjectEvent.getCategories();
        String oldCats[] = managedObjectEvent.getOldCategories();
        
        logger.debug("    Added Categories:");
        if (addedCats.length > 0) {
            for (int i=0; i < addedCats.length; i++) {
                logger.debug("        " + addedCats[i]);
            }
        } else {
            logger.debug("        (none)");
        }

        logger.debug("    Removed Categories:");
        if (removedCats.length > 0) {
            for (int i=0; i < removedCats.length; i++) {
                logger.debug("        " + removedCats[i]);
            }
        } else {
            logger.debug("        (none)");
        }

        logger.debug("    New Categories:");
        if (newCats.length > 0) {
            for (int i=0; i < newCats.length; i++) {
                logger.debug("        " + newCats[i]);
            }
        } else {
            logger.debug("        (none)");
        }

        logger.debug("    Old Categories:");
        if (oldCats.length > 0) {
            for (int i=0; i < oldCats.length; i++) {
                logger.debug("        " + oldCats[i]);
            }
        } else {
            logger.debug("        (none)");
        }
    }
}
