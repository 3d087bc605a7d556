/*
 * Wraps one message String at data.message; getData() returns null if data was never filled.
 */
package com.example.jingjing.xiwanghaian.bean;

public class SubmitQueryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
