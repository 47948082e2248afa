package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to a request to resend the activation code, {code, msg}.
 */
public class ResendActiveResponse extends BaseResponse {
}
