/*
 * Stand-in for the Alipay SDK's PayTask. Billing is not rebuilt here: pay answers unpaid (the
 * user cancelled, resultStatus 6001) in Alipay's resultStatus={…};memo={…};result={…} form. Only a
 * test's own call to setTestPaid makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether pay answers paid from now on. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (testPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
