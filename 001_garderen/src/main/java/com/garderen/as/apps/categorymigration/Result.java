/*
 * Result types whose toString gives the localized summary of a migration step. It is either a
 * fixed success message or counts of succeeded, ignored and failed items, with their total, filled
 * into the message chosen at construction.
 */
package com.garderen.as.apps.categorymigration;

public class Result {

    public static class SimpleSuccessResult extends Result {
        @Override
        public String toString() {
            return CategoryMigrationMsg.getMsgObject("21").localize();
        }
    }

    public static class ActionItemCounterResult extends Result {

        private int failed = 0;
        private int ignored = 0;
        private int succeeded = 0;

        private String resultMessageId = null;

        private ActionItemCounterResult() {
        }

        public ActionItemCounterResult(String resultMessageId) {
            this.resultMessageId = resultMessageId;
        }

        public void incrementSucceeded() {
            succeeded++;
        }

        public void incrementFailed() {
            failed++;
        }

        public void incrementIgnored() {
            ignored++;
        }

        /**
         * Arguments go in order succeeded, ignored, failed, total: counts 3, 1 and 2 give a total
         * of 6. With a null message id the text is empty.
         */
        @Override
        public String toString() {
            return resultMessageId == null ? "" : CategoryMigrationMsg.getMsgObject(
                resultMessageId,
                new Object[]{
                    Integer.toString(succeeded),
                    Integer.toString(ignored),
                    Integer.toString(failed),
                    Integer.toString(succeeded + ignored + failed)
                }
            ).localize();
        }
    }
}
