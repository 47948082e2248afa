package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to unfollowing a card, {code, msg}.
 */
public class CardLinkUnfollowResponse extends BaseResponse {
}
