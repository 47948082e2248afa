package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to account registration (and its error body), {code, msg}.
 */
public class RegisterResponse extends BaseResponse {
}
