package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to following shared cards, {code, msg}.
 */
public class CardLinkFollowResponse extends BaseResponse {
}
