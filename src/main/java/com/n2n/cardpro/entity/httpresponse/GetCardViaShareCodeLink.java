package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to importing cards through a share code, {code, msg}.
 */
public class GetCardViaShareCodeLink extends BaseResponse {
}
