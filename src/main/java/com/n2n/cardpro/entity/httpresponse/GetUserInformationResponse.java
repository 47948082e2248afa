package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply of the current-user call, {code, msg, data}; data has the same shape as the login data.
 */
public class GetUserInformationResponse {
    private int code;
    private String msg;
    private LoginResponse.Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginResponse.Data getData() {
        return data;
    }
}
