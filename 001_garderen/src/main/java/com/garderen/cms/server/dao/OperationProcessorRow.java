/*
 * Holds one record's five values, each with a flag that its setter raises, so the table helpers
 * can tell which columns changed. modified reports whether any flag is up and clean lowers them
 * all, and the find methods call clean right after loading a row. The static validate methods
 * check strings through String128Validator, and of these, only state may be null.
 */
package com.garderen.cms.server.dao;

public class OperationProcessorRow {
        private String mProcName;
        private boolean mModProcName = false;

        public void setProcName(String x) {
                mProcName = x;
                mModProcName = true;
        }

        public boolean modProcName() {
                return mModProcName;
        }

        public String getProcName() {
                return mProcName;
        }

        public static void validateProcName(String x) {
                String128Validator.validate(x, /*can be null*/ false);
        }
        private String mProcType;
        private boolean mModProcType = false;

        public void setProcType(String x) {
                mProcType = x;
                mModProcType = true;
        }

        public boolean modProcType() {
                return mModProcType;
        }

        public String getProcType() {
                return mProcType;
        }

        public static void validateProcType(String x) {
                String128Validator.validate(x, /*can be null*/ false);
        }
        /**
         * Unlike the string fields, the sequence has no validate method.
         */
        private int mProcSequence;
        private boolean mModProcSequence = false;

        public void setProcSequence(int x) {
                mProcSequence = x;
                mModProcSequence = true;
        }

        public boolean modProcSequence() {
                return mModProcSequence;
        }

        public int getProcSequence() {
                return mProcSequence;
        }
        private String mProcState;
        private boolean mModProcState = false;

        public void setProcState(String x) {
                mProcState = x;
                mModProcState = true;
        }

        public boolean modProcState() {
                return mModProcState;
        }

        public String getProcState() {
                return mProcState;
        }

        public static void validateProcState(String x) {
                String128Validator.validate(x, /*can be null*/ true);
        }
        /**
         * Data, stored in the clob column, has no validate method, unlike the other string fields.
         */
        private String mProcData;
        private boolean mModProcData = false;

        public void setProcData(String x) {
                mProcData = x;
                mModProcData = true;
        }

        public boolean modProcData() {
                return mModProcData;
        }

        public String getProcData() {
                return mProcData;
        }

        /**
         * The name flag counts too, although updateByPrimaryKey never writes the name.
         */
        public boolean modified() {
                boolean result = false;
                if (
                        mModProcName ||
                        mModProcType ||
                        mModProcSequence ||
                        mModProcState ||
                        mModProcData
                    ) {
                        result = true;
                }
                return result;
        }

        /**
         * Only the flags are reset; the values stay as they are.
         */
        public void clean() {
                mModProcName = false;
                mModProcType = false;
                mModProcSequence = false;
                mModProcState = false;
                mModProcData = false;
        }

    @Override
    public String toString() {
      // procData is left out of this text.
      return "" + mProcName + "," + mProcType + "," + mProcSequence + "," + mProcState;
    }
}
