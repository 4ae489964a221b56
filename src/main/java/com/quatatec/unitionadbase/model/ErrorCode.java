/*
 * Failures sent to IRequestAdListener.onLoadError as code and message strings. In the tests,
 * AD_OBSERVABLE_ERROR's message is followed by the SDK's own code and message, as in "1004 ad
 * request failed: 4002 empty posId".
 */
package com.quatatec.unitionadbase.model;

/**
 * 广告请求错误
 */
public enum ErrorCode {
    ACTIVITY_HAVE_EMPTY("1001", "no current activity"),
    AD_REQUEST_PARALLEL_STRATEGY_EXCEPTION("1002", "no parallel strategy"),
    BUSINESS_AD_NO_AD_TYPE("1003", "no ad for this type"),
    AD_OBSERVABLE_ERROR("1004", "ad request failed:"),
    AD_TIME_OUT("1005", "ad request timed out");

    public final String errorCode;
    public final String errorMsg;

    ErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
