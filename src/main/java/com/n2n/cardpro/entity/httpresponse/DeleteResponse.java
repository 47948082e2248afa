package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to deleting a card, {code, msg}.
 */
public class DeleteResponse extends BaseResponse {
}
