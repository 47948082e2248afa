package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply of the current-user call, {code, msg, data}; data has the same shape as the login data.
 */
public class GetUserInformationResponse extends BaseResponse {
    private LoginResponse.Data data;

    public LoginResponse.Data getData() {
        return data;
    }
}
