/*
 * H5 page addresses, each made by adding a page path to WebApiConst.H5_URL. The feedback and
 * recharge entries end in a bare token key for the caller to fill, and the CodaPay entry is a
 * format string whose %s takes a transaction id.
 */
package com.sy.common.constant;

/**
 * These fields are not compile-time constants, because H5_URL and CODA_H5_URL are not final. They
 * read those values once, when this interface is initialized, so a later reassignment does not
 * reach them.
 */
public interface IH5UrlConstant {
    /**
     * 协议
     */
    String PROTOCOL_URL = WebApiConst.H5_URL + "terms";
    /**
     * 隐私
     */
    String PRIVACY_URL = WebApiConst.H5_URL + "privacy";
    /**
     * 分享
     */
    String SHARE_URL = WebApiConst.H5_URL + "share";
    /**
     * 反馈
     */
    String FEEDBACK_URL = WebApiConst.H5_URL + "feedback?token=";
    /**
     * 余额充值
     */
    String BALANCE_URL = WebApiConst.H5_URL + "recharge?token=";
    /**
     * 充值（CodaPay)
     */
    String CODA_PAY_URL = WebApiConst.CODA_H5_URL + "&txn_id=%s&browser_type=mobile-web";
}
