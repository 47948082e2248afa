package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to logout, {code, msg}.
 */
public class LogoutResponse extends BaseResponse {
}
