/*
 * Reply whose data holds five integer counts: apartment, homestay, register, connoisseur and
 * predecessor.
 */
package com.example.jingjing.xiwanghaian.bean;

public class CountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Because they are ints, each count reads 0 when missing from the reply; getData is null
         * when data itself is missing.
         */
        private int apartment;
        private int homestay;
        private int register;
        private int connoisseur;
        private int predecessor;

        public int getApartment() {
            return apartment;
        }

        public int getHomestay() {
            return homestay;
        }

        public int getRegister() {
            return register;
        }

        public int getConnoisseur() {
            return connoisseur;
        }

        public int getPredecessor() {
            return predecessor;
        }
    }
}
