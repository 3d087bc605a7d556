/*
 * Reply with an integer status and a data object that carries only a string message.
 */
package com.example.jingjing.xiwanghaian.bean;

public class CollectBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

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
