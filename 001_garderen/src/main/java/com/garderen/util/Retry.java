/*
 * Runs a subclass's boolean method() up to getRetry() times, sleeping between attempts, and
 * reports true on the first success. Pauses come from delay(int) and depend on the chosen Scale;
 * the exponential scale also grows the stored delay, so it keeps growing over later runs of the
 * same object. Parameters given to the constructor feed both param(int) and the generated name
 * used in the log hooks.
 */
package com.garderen.util;

import com.garderen.logging.context.ContextLogger;

import java.util.Random;

public abstract class Retry {
    private static final ContextLogger log = ContextLogger.getLogger(Retry.class);

    /*
     * Enums
     */

    public static enum Scale {
        Linear, Quadratic, Exponential;

        /*
         * Helper Methods
         */

        public boolean isLinear() {
            return equals(Linear);
        }

        public boolean isQuadratic() {
            return equals(Quadratic);
        }

        public boolean isExponential() {
            return equals(Exponential);
        }
    }

    /*
     * Constants
     */

    public final int DEFAULT_RETRY = 5;
    public final long DEFAULT_DELAY = 1000;
    public final Scale DEFAULT_SCALE = Scale.Exponential;

    /*
     * Constructors
     */

    public Retry() {
    }

    public Retry(Object... parameters) {
        setParameters(parameters);
    }

    /*
     * Name
     */

    protected String name = null;

    public Retry setName(String name) {
        return setName(name, false);
    }

    public Retry setName(String name, boolean full) {
        if (full) {
            this.name = name;
        } else {
            // Builds "name(p1, p2)": for "Fetch" with parameters 1 and "x" the builder reaches
            // "Fetch(1, x, ", and the last comma through the end is replaced by ")", giving
            // "Fetch(1, x)"; with no parameters it gives "Fetch()".
            StringBuilder sb = new StringBuilder(name).append("(");

            for (int i = 0; i < parameters.length; i++) {
                sb.append(parameters[i]).append(", ");
            }

            if (parameters.length > 0) {
                sb.replace(sb.lastIndexOf(","), sb.length(), ")");
            } else {
                sb.append(")");
            }

            this.name = sb.toString();
        }
        return this;
    }

    public String getName() {
        // Lazily builds a name from the simple class name and the current parameters.
        if (name == null) {
            setName(getClass().getSimpleName());
        }
        return name;
    }

    /*
     * Method Parameters
     */

    private Object[] parameters = new Object[] {};

    /**
     * Unchecked cast: a wrong type argument fails with ClassCastException where the caller uses
     * the value, and an index past the stored parameters fails with
     * ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    protected <T> T param(int n) {
        return (T) parameters[n];
    }

    protected Retry setParameters(Object... parameters) {
        this.parameters = parameters;
        return this;
    }

    /*
     * Retry
     */

    private int retry = DEFAULT_RETRY;

    public Retry setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    public int getRetry() {
        return retry;
    }

    /*
     * Delay
     */

    private long delay = DEFAULT_DELAY;

    public Retry setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public long getDelay() {
        return delay;
    }

    /*
     * Scale
     */

    private Scale scale = DEFAULT_SCALE;

    public Retry setScale(Scale scale) {
        this.scale = scale;
        return this;
    }

    public Scale getScale() {
        return scale;
    }

    /*
     * Abstract Method
     */

    protected abstract boolean method();

    /*
     * Hooks
     */

    protected void onEntry() {
        if (log.isDebugEnabled()) log.debug(getName());
    }

    protected void onRetry(int count) {
        if (log.isWarnEnabled()) log.warn(getName() + " failed, retry " + count + " after "
            + getDelay() + " milliseconds.");
    }

    protected void onFailure() {
        if (log.isErrorEnabled()) log.error(getName() + " failed after " + getRetry() + " retries.");
    }

    /*
     * Delay Helper; the exponential scale also grows the stored delay
     */

    protected long delay(int retry) {
        if (getScale().isLinear()) {
            return getDelay();
        } else if (getScale().isQuadratic()) {
            // Quadratic with a 1000 ms delay: attempts 0, 1 and 2 wait 1000, 4000 and 9000 ms.
            return (long) (getDelay() * Math.pow(retry + 1, 2));
        } else {
            // The remainder lies in -999..999, so its absolute value lies in 0..999; with delay
            // 1000, retry 2 and a remainder of 500, the stored delay becomes 1000 + 4*500 = 3000
            // and is returned.
            return setDelay(getDelay() + (long) Math.pow(2, retry)
                * Math.abs(new Random().nextLong() % 1000)).getDelay();
        }
    }

    /*
     * Method to Fire the Call
     */

    public boolean run() {
        onEntry();

        // A failed final attempt still sleeps and calls onRetry before onFailure; with a retry
        // count of zero, method() is never called and the result is false.
        for (int i = 0; i < getRetry(); i++) {
            if (method()) {
                return true;
            }

            try {
                // An interrupt ends the attempts and keeps the thread's interrupt flag set.
                Thread.sleep(delay(i));
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
                return false;
            }

            onRetry(i);
        }

        onFailure();
        return false;
    }

}
