package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to renaming a group, {code, msg}.
 */
public class EditGroupCardResponse extends BaseResponse {
}
