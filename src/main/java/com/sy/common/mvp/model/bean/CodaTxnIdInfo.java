/*
 * Wraps the JSON object under initResult, whose nested CodaTxnIdBean holds a result code and a
 * transaction id; getInitResult returns null when that key is absent.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodaTxnIdInfo implements Serializable {
    /**
     * initResult : {"resultCode":0,"txnId":"6501603859719428525"}
     */

    @SerializedName("initResult")
    public CodaTxnIdBean initResult;

    public CodaTxnIdBean getInitResult() {
        return initResult;
    }

    public void setInitResult(CodaTxnIdBean initResult) {
        this.initResult = initResult;
    }

    public static class CodaTxnIdBean implements Serializable {
        /**
         * resultCode : 0
         * txnId : 6501603859719428525
         */

        @SerializedName("resultCode")
        public int resultCode;
        /**
         * Kept as a String, so the digits pass through exactly as sent; the sample's 19-digit
         * value would also fit a long, but no numeric use is made here.
         */
        @SerializedName("txnId")
        public String txnId;

        public int getResultCode() {
            return resultCode;
        }

        public String getTxnId() {
            return txnId;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }
    }
}
