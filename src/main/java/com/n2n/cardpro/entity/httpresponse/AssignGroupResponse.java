package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to assigning a card to groups, {code, msg}.
 */
public class AssignGroupResponse extends BaseResponse {
}
