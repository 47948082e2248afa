package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to updating the user's avatar, {code, msg}.
 */
public class UpdateUserResponse extends BaseResponse {
}
