/*
 * Commits the edits on a PropertyPage form by running the persistor of each dirty sheet that has
 * one, while collecting errors instead of stopping at the first failure. A single PersistorResult
 * is passed from one persistor call to the next, so an object id that one persistor produces
 * reaches the page and the persistors called after it. A persistor class is called at most once
 * per submit, even when several sheets share it. A sheet is marked clean when its commit adds no
 * errors and stays dirty otherwise. Nothing is committed if the incoming errors already hold
 * entries.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/*
 * SubmitCommand is responsible for handling a transaction on a property sheet
 * and acts as a base class for different implementations.
 */
public abstract class SubmitCommand extends TransactionalCommand
{

    protected void doSubmit(String command, ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response, ActionErrors errors)
        throws AuthorizationException, ValidationException,
        ApplicationException
    {

        PropertyPage page = (PropertyPage) form;
        // One result object is passed into and returned from every doCommit call in this submit,
        // starting with the page's object id when it has one.
        PersistorResult result = new PersistorResult();

        // Copy objectID from form if it has one.
        if (page.hasObjectId())
            result.setObjectId(page.getObjectId());

        // if there's an error already than do nothing!
        if (errors.empty())
        {
            // get all the sheets and
            // commit the changes to the objects
            PropertySheet[] sheetList = page.getSheets();
            // Holds the class names of persistors already invoked in this submit, sized to the
            // sheet count since at most one name is added per sheet.
            Set found = new HashSet(sheetList.length);

            // for each sheet
            for (int i = 0; i < sheetList.length; i++)
            {
                PropertySheet sheet = sheetList[i];
                boolean stillDirty = true;
                // Each sheet gets a fresh error set, so its dirty flag depends only on its own
                // commit and not on errors from earlier sheets.
                ActionErrors commitErrors = new ActionErrors();

                // don't even call the persistor if the sheet doesn't have one
                if (sheet.isDirty() && sheet.hasPersistor())
                {
                    if (log.isDebugEnabled())
                        log.debug("Invoking persistor for sheet");

                    PropertySheetPersistor pe = sheet.getPersistor();
                    // Persistors are told apart by class name, not by instance, so two different
                    // instances of one class also count as the same persistor.
                    String key = pe.getClass().getName();

                    // If a persistor is used by multiple sheets
                    // only call it once!
                    if (!found.contains(key))
                    {
                        try
                        {
                            // The returned result replaces the running one; if doCommit throws,
                            // the result from the previous call is kept.
                            result = pe.doCommit(page, commitErrors, request,
                                result);

                        }
                        catch (AuthorizationException ex)
                        {
                            // add all exceptions to an error object
                            commitErrors.add("com.garderen.as.client.exception.AuthorizationException",
                                new VgnActionError(ex));
                        }
                        catch (ApplicationException ex)
                        {
                            commitErrors.add("com.garderen.as.client.exception.ApplicationException",
                                new VgnActionError(ex));
                        }
                        catch (ValidationException ex)
                        {
                            commitErrors.add("com.garderen.as.client.exception.ValidationException",
                                new VgnActionError(ex));
                        }
                        catch (Exception ex)
                        {
                            // Any other exception is reported through a property-command message
                            // built from the exception's own message, under the
                            // ApplicationException key.
                            MsgObject mo = PropertyCommandMsg.getMsgObject("5",
                                ex.getMessage());
                            ApplicationException.getOne(this, mo, ex);
                            commitErrors.add("com.garderen.as.client.exception.ApplicationException",
                                new VgnActionError(mo));
                        }

                        // Copies a new object id onto the page right away, so the form carries it
                        // even if a later sheet fails. For example, a persistor that creates an
                        // object sets the id here.
                        if (result.hasObjectId())
                            page.setObjectId(result.getObjectId());

                    }

                    // When sheets A and B share persistor class X, X runs for A only. For B,
                    // commitErrors stays empty, so B is marked clean as well.
                    found.add(key);

                    // merge errors on a per sheet basis (nothing fatal).
                    if (!commitErrors.empty())
                    {
                        // Errors are merged into the shared collection and the loop continues with
                        // the next sheet.
                        StrutsUtils.mergeErrors(errors, commitErrors);
                    }
                    else
                    {
                        stillDirty = false;
                    }

                    sheet.setDirty(stillDirty);
                }
            }
        }
    }

    /**
     * The logger is named after this class, which is looked up once and cached in the static
     * field.
     */
    private static final Category log = Category
    .getInstance((SubmitCommand.submitCommandClass == null ? (SubmitCommand.submitCommandClass = classForName("com.garderen.as.ui.common.property.commands.SubmitCommand")) : SubmitCommand.submitCommandClass).getName());

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a failed lookup makes
     * static initialisation fail.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @SuppressWarnings({ "rawtypes" })
    static Class submitCommandClass;
}
