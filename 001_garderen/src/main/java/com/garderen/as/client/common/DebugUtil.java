package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.logging.context.ContextLogger;

/**
 * Contains a set of static methods for debugging.
 */
public class DebugUtil {
    /**
     * This two-space indent goes in front of every logParam trace line. printableString results
     * carry no indent.
     */
    private static final String prefix = "  ";
    private static final String SEPARATOR = ", ";




    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        boolean x)
    {
        // Each line has the form prefix + methodName.paramName=value. For methodName save and
        // paramName force, this gives "  save.force=true".
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        boolean[] x)
    {
        // A null array and an empty array each give one line. Otherwise there is one trace call
        // per element, so an array of n elements writes n lines.
        if (x == null)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        else if (x.length == 0)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        else
            for (int i = 0; i < x.length; i++)
                logger.trace(prefix + methodName + '.' + paramName + '[' + i + "]=" + x[i]);
    }



    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        char x)
    {
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        char[] x)
    {
        if (x == null)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        else if (x.length == 0)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        else
            for (int i = 0; i < x.length; i++)
                logger.trace(prefix + methodName + '.' + paramName + '[' + i + "]=" + x[i]);
    }



    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        double x)
    {
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        double[] x)
    {
        if (x == null)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        else if (x.length == 0)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        else
            for (int i = 0; i < x.length; i++)
                logger.trace(prefix + methodName + '.' + paramName + '[' + i + "]=" + x[i]);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        float x)
    {
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        float[] x)
    {
        if (x == null)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        else if (x.length == 0)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        else
            for (int i = 0; i < x.length; i++)
                logger.trace(prefix + methodName + '.' + paramName + '[' + i + "]=" + x[i]);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        int x)
    {
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        int[] x)
    {
        if (x == null)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        else if (x.length == 0)
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        else
            for (int i = 0; i < x.length; i++)
                logger.trace(prefix + methodName + '.' + paramName + '[' + i + "]=" + x[i]);
    }


    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        long x)
    {
        logger.trace(prefix + methodName + '.' + paramName + '=' + x);
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        long[] x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else if (x.length == 0) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        } else {
            for (int i = 0; i < x.length; i++) {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + '['
                        + i
                        + "]="
                        + x[i]);
            }
        }
    }
    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static <T> void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        T x)
    {
        // String.valueOf logs a null x as "null" instead of throwing. This overload is chosen by
        // static type, so a ManagedObject or array typed as Object is logged through toString
        // here.
        logger.trace(
            prefix + methodName + '.' + paramName + '=' + String.valueOf(x));
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static <T> void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        T[] x)
    {
        // Reference arrays come here because primitive arrays have their own overloads. Each
        // element gets its own line, and null elements print as null.
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else if (x.length == 0) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        } else {
            for (int i = 0; i < x.length; i++) {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + '['
                        + i
                        + "]="
                        + String.valueOf(x[i]));
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        ManagedObject x)
    {
        // A null object gets one "=null" line, and no getter is called.
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else {
            // Catching Throwable means a failing getContentManagementId is logged rather than
            // escaping from a debug call.
            try {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getContentManagementId()="
                        + String.valueOf(x.getContentManagementId()));
            } catch (Throwable t) {
                // t.toString() includes the exception class name as well as its message, unlike
                // the getMessage text used by printableString.
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getContentManagementId() caused exception "
                        + t.toString());
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        ManagedObject[] x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else if (x.length == 0) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        } else {
            for (int i = 0; i < x.length; i++) {
                // Null elements are reported by index, and the loop continues past them.
                if (x[i] == null) {
                    logger.trace(
                        prefix
                            + methodName
                            + '.'
                            + paramName
                            + '['
                            + i
                            + "]="
                            + "null");
                } else {
                    // Each element has its own try, so one failing getter does not stop the rest
                    // of the array from being logged.
                    try {
                        logger.trace(
                            prefix
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + "].getContentManagementId()="
                                + String.valueOf(
                                    x[i].getContentManagementId()));
                    } catch (Throwable t) {
                        logger.trace(
                            prefix
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + "].getContentManagementId()"
                                + " caused exception "
                                + t.toString());
                    }
                }
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        ManagedObjectRef x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else {
            // This writes up to three lines: the ref, its object type ref, and that type ref's id.
            // A null type ref stops output after the second line.
            logger.trace(
                prefix
                    + methodName
                    + '.'
                    + paramName
                    + '='
                    + String.valueOf(x));
            ObjectTypeRef xObjTypeRef = x.getObjectTypeRef();
            if (xObjTypeRef == null) {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getObjectTypeRef()="
                        + "null");
            } else {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getObjectTypeRef()="
                        + String.valueOf(xObjTypeRef));
                // String.valueOf turns a null id into the text null.
                String xObjectTypeRefId = xObjTypeRef.getId();
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getObjectTypeRef().getId()="
                        + String.valueOf(xObjectTypeRefId));
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        ManagedObjectRef[] x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else if (x.length == 0) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        } else {
            for (int i = 0; i < x.length; i++) {
                // The indent here is the literal "  ", equal in value to prefix. Changing prefix
                // alone does not change the lines in this method.
                if (x[i] == null) {
                    logger.trace(
                        "  "
                            + methodName
                            + '.'
                            + paramName
                            + '['
                            + i
                            + ']'
                            + '='
                            + "null");
                } else {
                    logger.trace(
                        "  "
                            + methodName
                            + '.'
                            + paramName
                            + '['
                            + i
                            + ']'
                            + '='
                            + String.valueOf(x[i]));
                    // The type ref lines are written only for non-null elements, each under that
                    // element's index.
                    ObjectTypeRef xObjTypeRef = x[i].getObjectTypeRef();
                    if (xObjTypeRef == null) {
                        logger.trace(
                            "  "
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + ']'
                                + ".getObjectTypeRef()="
                                + "null");
                    } else {
                        logger.trace(
                            "  "
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + ']'
                                + ".getObjectTypeRef()="
                                + String.valueOf(xObjTypeRef));
                        String xObjectTypeRefId = xObjTypeRef.getId();
                        logger.trace(
                            "  "
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + ']'
                                + ".getObjectTypeRef().getId()="
                                + String.valueOf(xObjectTypeRefId));
                    }
                }
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        UnmanagedObject x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else {
            // This follows the ManagedObject pattern, but the value logged is getId().
            try {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getId()="
                        + String.valueOf(x.getId()));
            } catch (Throwable t) {
                logger.trace(
                    prefix
                        + methodName
                        + '.'
                        + paramName
                        + ".getId() caused exception "
                        + t.toString());
            }
        }
    }

    /**
     * Logs the passed in object in a standardized way
     *
     * @param logger  cannot be null.
     * @param methodName cannot be null.
     * @param paramName cannot be null.
     * @param x
     */
    public static void logParam(
        ContextLogger logger,
        String methodName,
        String paramName,
        UnmanagedObject[] x)
    {
        if (x == null) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "null");
        } else if (x.length == 0) {
            logger.trace(prefix + methodName + '.' + paramName + '=' + "[]");
        } else {
            for (int i = 0; i < x.length; i++) {
                if (x[i] == null) {
                    logger.trace(
                        prefix
                            + methodName
                            + '.'
                            + paramName
                            + '['
                            + i
                            + "]="
                            + "null");
                } else {
                    // Each element has its own try, so one failing getId does not stop the loop.
                    try {
                        logger.trace(
                            prefix
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + "].getId()="
                                + String.valueOf(x[i].getId()));
                    } catch (Throwable t) {
                        logger.trace(
                            prefix
                                + methodName
                                + '.'
                                + paramName
                                + '['
                                + i
                                + "].getId() caused exception "
                                + t.toString());
                    }
                }
            }
        }
    }



    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  boolean x)
    {
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  char x)
    {
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  double x)
    {
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  float x)
    {
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, int x)
    {
        // The result has the form paramName=value with no prefix indent. For example,
        // printableString("n", 3) gives "n=3".
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, long x)
    {
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, ManagedObject x)
    {
        String res = null;
        if (x != null) {
            try {
            // The id is turned into a String first, so the generic overload is chosen and a null
            // id prints as "null". For paramName obj this gives obj.getContentManagementId()=<id
            // text>.
            res = printableString(paramName + ".getContentManagementId()", String.valueOf(x.getContentManagementId()));
            } catch (Throwable t) {
                // getMessage may return null. It goes through the generic overload and
                // String.valueOf, so the entry then reads name.getContentManagementId() CAUSED
                // EXCEPTION=null.
                res = printableString(paramName + ".getContentManagementId() CAUSED EXCEPTION", t.getMessage());
            }
        } else {
            // The literal "null" goes to the generic overload, giving name=null.
            res = printableString(paramName, "null");
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, ManagedObjectRef x)
    {
        String res = null;
        if (x != null) {
            StringBuilder sb = new StringBuilder(256);
            // The ref's own string sits outside the try, so it is present whenever the later
            // getter calls fail.
            sb.append(printableString(paramName, String.valueOf(x)));
            try {
                ObjectTypeRef objectTypeRef = x.getObjectTypeRef();
                sb.append(SEPARATOR);
                // String.valueOf prints a null type ref as "null". The getId step below runs only
                // for a non-null type ref.
                sb.append(printableString(paramName + ".getObjectTypeRef()", String.valueOf(objectTypeRef)));
                if (objectTypeRef != null) {
                    // The inner try keeps a getId failure from reaching the outer catch. The type
                    // ref entry already appended is kept, and only the id is reported as failed.
                    try {
                        String objectTypeRefId = objectTypeRef.getId();
                        sb.append(SEPARATOR);
                        sb.append(printableString(paramName + ".getObjectTypeRef().getId()", String.valueOf(objectTypeRefId)));
                    } catch (Throwable t) {
                        sb.append(printableString(paramName + ".getObjectTypeRef().getId() CAUSED EXCEPTION", t.getMessage()));
                    }
                }
            } catch (Throwable t) {
                // Reached when getObjectTypeRef throws. The text built so far, including the ref
                // itself, is kept in the result.
                sb.append(printableString(paramName + ".getObjectTypeRef() CAUSED EXCEPTION", t.getMessage()));
            }
            res = sb.toString();
        } else {
            res = printableString(paramName, "null");
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, UnmanagedObject x)
    {
        String res = null;
        if (x != null) {
            try {
            // This follows the same pattern as the ManagedObject overload but reads getId(). A
            // null exception message gives name.getId() CAUSED EXCEPTION=null.
            res = printableString(paramName + ".getId()", String.valueOf(x.getId()));
            } catch (Throwable t) {
                res = printableString(paramName + ".getId() CAUSED EXCEPTION", t.getMessage());
            }
        } else {
            res = printableString(paramName, "null");
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static <T> String printableString(String paramName, T x)
    {
        // This is the fallback for any reference type without a specific overload. Overloads are
        // picked by static type at compile time. A ManagedObject held in an Object variable lands
        // here and prints its toString rather than its content management id. A primitive array
        // held as Object prints its identity string, not its elements.
        return paramName + '=' + String.valueOf(x);
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  boolean[] x)
    {
        String res = null;

        // A null array gives name=null and an empty array gives name=[]. Neither case enters the
        // loop or the trim.
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            // 256 is only the starting capacity; the builder grows for longer output.
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                // Each element appends name[i]=value and a SEPARATOR. For paramName f and {true,
                // false}, the text before the trim is "f[0]=true, f[1]=false, ".
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  char[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  double[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName,  float[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, int[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, long[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(x[i]).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, ManagedObject[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i ++) {
                if (x[i] != null) {
                    try {
                        // The id is read before anything is appended for this element. A throwing
                        // getter therefore leaves no partial entry ahead of the exception text.
                        ManagedObjectVCMRef vcmRef = x[i].getContentManagementId();
                        sb.append(paramName);
                        sb.append('[').append(i).append("].getContentManagementId()=");
                        sb.append(String.valueOf(vcmRef));
                    } catch (Throwable t) {
                        sb.append(paramName).append('[').append(i).append("].getContentManagementId() CAUSED EXCEPTION=");
                        sb.append(t.getMessage());
                    }
                } else {
                    // Null elements still get an indexed entry and a separator, so positions in
                    // the output match the array.
                    sb.append(paramName).append('[').append(i).append("]=null");
                }
                sb.append(SEPARATOR);
            }
            // Every element ends with SEPARATOR, null or not. So lastIndexOf finds the one
            // appended after the last element, even when an id's text itself contains a comma and
            // a space.
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, ManagedObjectRef[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i ++) {
                // The element itself is printed first, null included, through String.valueOf. The
                // type ref entries follow only for a non-null element. For refs {r, null} and
                // paramName p the output reads p[0]=r, p[0].getObjectTypeRef()=...,
                // p[0].getObjectTypeRef().getId()=..., p[1]=null.
                sb.append(paramName).append('[').append(i).append("]=").append(String.valueOf(x[i])).append(SEPARATOR);
                if (x[i] != null) {
                    // This stays null when getObjectTypeRef throws, so the getId step below is
                    // skipped for that element.
                    ObjectTypeRef objectTypeRef = null;
                    try {
                        objectTypeRef = x[i].getObjectTypeRef();
                        sb.append(paramName).append('[').append(i).append("].getObjectTypeRef()=").append(String.valueOf(objectTypeRef));
                    } catch (Throwable t) {
                        sb.append(paramName).append('[').append(i).append("].getObjectTypeRef() CAUSED EXCEPTION=").append(t.getMessage());
                    }
                    // The separator follows the type ref entry whether the call succeeded or
                    // threw.
                    sb.append(SEPARATOR);
                    if (objectTypeRef != null) {
                        try {
                            String objectTypeRefId = objectTypeRef.getId();
                            sb.append(paramName).append('[').append(i).append("].getObjectTypeRef().getId()=").append(objectTypeRefId);
                        } catch (Throwable t) {
                            sb.append(paramName).append('[').append(i).append("].getObjectTypeRef().getId() CAUSED EXCEPTION=").append(t.getMessage());
                        }
                        sb.append(SEPARATOR);
                    }
                }
            }
            // A non-null element adds two or three entries and a null element adds one. Each entry
            // ends with SEPARATOR, so the last occurrence is always the one after the final entry.
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static String printableString(String paramName, UnmanagedObject[] x)
    {
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i ++) {
                if (x[i] != null) {
                    try {
                        // getId is read before any append, so a failure leaves only the exception
                        // entry for this element.
                        AppObjectId appObjectId = x[i].getId();
                        sb.append(paramName).append('[').append(i).append("].getId()=").append(String.valueOf(appObjectId));
                    } catch (Throwable t) {
                        sb.append(paramName).append('[').append(i).append("].getId() CAUSED EXCEPTION=").append(t.getMessage());
                    }
                } else {
                    sb.append(paramName).append('[').append(i).append("]=null");
                }
                sb.append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }

    /**
     * Returns a standardized string for the parameter in a standardized way.
     * Can handle null values.
     *
     * @param paramName cannot be null
     * @param x
     * @return  String. never null.
     */
    public static <T> String printableString(String paramName, T[] x)
    {
        // Primitive arrays cannot bind to T[], which is why each primitive array type has its own
        // overload. Elements go through String.valueOf, so null elements print as null and no
        // method is called on them.
        String res = null;
        if (x == null) {
            res = printableString(paramName, "null");
        } else if (x.length == 0) {
            res = printableString(paramName, "[]");
        } else {
            StringBuilder sb = new StringBuilder(256);
            for (int i = 0; i < x.length; i++) {
                sb.append(paramName).append("[").append(i).append("]=").append(String.valueOf(x[i])).append(SEPARATOR);
            }
            sb.delete(sb.lastIndexOf(SEPARATOR), sb.length());
            res = sb.toString();
        }
        return res;
    }
}
