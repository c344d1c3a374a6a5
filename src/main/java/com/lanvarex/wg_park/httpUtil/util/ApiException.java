/*
 * Builds a runtime exception whose message is picked from a server result code and the server's
 * own text.
 */
package com.lanvarex.wg_park.httpUtil.util;

public class ApiException extends RuntimeException {

    /**
     * 服务器返回的错误代码
     * */
    public static final int GET_DATA_FAIL = 400;
    public static final int TICKET_INVALID = 401;

    public ApiException(int resultCode, String detailMessage) {
        this(getApiExceptionMessage(resultCode, detailMessage));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Code 400 always yields a fixed format-check text, and 401 passes detailMessage through even
     * when it is empty. Any other code uses detailMessage unless it is empty; for example, code
     * 500 with "" gives the fixed unknown-error text.
     */
    private static String getApiExceptionMessage(int detailCode, String detailMessage) {
        String message = "";
        switch (detailCode) {
            case GET_DATA_FAIL:
                message = "请求的数据格式校验不通过";
                break;
            case TICKET_INVALID:
                message = detailMessage;
                break;
            default:
                if (detailMessage.isEmpty()) {
                    message = "未知错误";
                } else {
                    message = detailMessage;
                }
                break;
        }
        return message;
    }

}
