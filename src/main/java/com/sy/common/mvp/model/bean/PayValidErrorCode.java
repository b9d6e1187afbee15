/*
 * Enumerates payment validation failures, each carrying an int errorCode passed explicitly to its
 * constructor.
 */
package com.sy.common.mvp.model.bean;

public enum PayValidErrorCode {
    /**
     * Codes run 0 to 9 in declaration order, but because each is given explicitly, reordering the
     * constants keeps their codes while ordinal() would change.
     */
    SERVICE_TIMEOUT(0),
    FEATURE_NOT_SUPPORTED(1),
    SERVICE_DISCONNECTED(2),
    USER_CANCELED(3),
    SERVICE_UNAVAILABLE(4),
    BILLING_UNAVAILABLE(5),
    ITEM_UNAVAILABLE(6),
    DEVELOPER_ERROR(7),
    ITEM_NOT_OWNED(8),
    OTHER_ERROR(9);

    public int errorCode;

    PayValidErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
