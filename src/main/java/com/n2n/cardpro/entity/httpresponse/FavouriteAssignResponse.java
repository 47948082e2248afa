package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to marking or unmarking a card as favourite, {code, msg}.
 */
public class FavouriteAssignResponse extends BaseResponse {
}
