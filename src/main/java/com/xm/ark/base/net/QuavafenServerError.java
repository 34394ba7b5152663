/*
 * A Volley error that carries a server-reported code and message taken from the response envelope.
 * The JSON requests in this package create it with the no-argument constructor and fill it through
 * setErrorCode and setMessage. A separate status value can be set and read as well.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError{

        /**
         * Envelope code; stays 0 until setErrorCode is called.
         */
        private int mErrorCode;
        /**
         * Text returned by getMessage; stays null until setMessage is called.
         */
        private String mMessage;
        /**
         * Status value that no request class here sets; defaults to 0.
         */
        private int mStatus;

        /**
         * This is the form the requests use, so the Throwable itself carries no message and
         * getMessage depends on mMessage.
         */
        public QuavafenServerError() {
        }

        public QuavafenServerError(NetworkResponse response) {
            super(response);
        }

        public QuavafenServerError(Throwable cause) {
            super(cause);
        }

        public QuavafenServerError(String exceptionMessage) {
            super(exceptionMessage);
        }

        public QuavafenServerError(String exceptionMessage, Throwable reason) {
            super(exceptionMessage, reason);
        }

        public int getErrorCode() {
            int errorCode = mErrorCode;
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
            return errorCode;
        }

        public int getStatus() {
            int status = mStatus;
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
            return status;
        }

        public void setStatus(int status) {
            this.mStatus = status;
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
        }

        @Override
        public String getMessage() {
            // Only mMessage is returned. A message passed to the String constructors is not
            // returned here, and the result stays null unless setMessage has run.
            String message = mMessage;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                      System.out.println("i am a java");
                  }
            return message;
        }

        public void setErrorCode(int errorCode) {
            this.mErrorCode = errorCode;
            if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                  }
        }

        public void setMessage(String message) {
            this.mMessage = message;
            if (Math.floorDiv(12, 10) < 0) {
                      System.out.println("no, I am going to eat launch");
                  }
        }

    }
