/*
 * Wraps a payment-result JSON object under the key paymentResult, whose nested CodaOrderBean holds
 * a numeric result code and a description text. Gson fills both levels; if the outer key is
 * absent, getPaymentResult returns null.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodaOrderResult implements Serializable {
    /**
     * paymentResult : {"resultCode":0,"resultDesc":"Success"}
     */

    @SerializedName("paymentResult")
    public CodaOrderBean paymentResult;

    public CodaOrderBean getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(CodaOrderBean paymentResult) {
        this.paymentResult = paymentResult;
    }

    /**
     * Inner result; in the sample, code 0 pairs with the description Success, and an absent
     * resultCode key also yields 0, so the two cases look alike.
     */
    public static class CodaOrderBean implements Serializable {
        /**
         * resultCode : 0
         * resultDesc : Success
         */

        @SerializedName("resultCode")
        public int resultCode;
        @SerializedName("resultDesc")
        public String resultDesc;

        public int getResultCode() {
            return resultCode;
        }

        public String getResultDesc() {
            return resultDesc;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultDesc(String resultDesc) {
            this.resultDesc = resultDesc;
        }
    }
}
