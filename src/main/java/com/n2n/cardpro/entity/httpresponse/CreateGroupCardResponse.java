package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to creating a group, {code, msg}.
 */
public class CreateGroupCardResponse extends BaseResponse {
}
