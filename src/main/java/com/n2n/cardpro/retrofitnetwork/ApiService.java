/*
 * Declares the server's HTTP endpoints as a Retrofit interface, with paths relative to the base
 * URL chosen in ApiManager. Each method returns a Call that the caller must execute or enqueue,
 * and nothing is sent before that. Signed-in requests pass the token in the Authorization header.
 * Form bodies go out as @Field values, and list fields named with a "[]" suffix repeat the key
 * once per element. The two updateCard overloads share one path: one sends every card field, the
 * other only the two image fields.
 */
package com.n2n.cardpro.retrofitnetwork;

import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.entity.httpresponse.ActivateUserResponse;
import com.n2n.cardpro.entity.httpresponse.AllCardAndFavouriteNumberResponse;
import com.n2n.cardpro.entity.httpresponse.AssignGroupResponse;
import com.n2n.cardpro.entity.httpresponse.CardLinkFollowResponse;
import com.n2n.cardpro.entity.httpresponse.CardLinkUnfollowResponse;
import com.n2n.cardpro.entity.httpresponse.ContactExistResponse;
import com.n2n.cardpro.entity.httpresponse.CreateCardResponse;
import com.n2n.cardpro.entity.httpresponse.CreateGroupCardResponse;
import com.n2n.cardpro.entity.httpresponse.DeleteResponse;
import com.n2n.cardpro.entity.httpresponse.EditGroupCardResponse;
import com.n2n.cardpro.entity.httpresponse.FavouriteAssignResponse;
import com.n2n.cardpro.entity.httpresponse.GenerateLinkShareCardResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardViaShareCodeLink;
import com.n2n.cardpro.entity.httpresponse.GetNotificationListResponse;
import com.n2n.cardpro.entity.httpresponse.GetUserInformationResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.entity.httpresponse.LogoutResponse;
import com.n2n.cardpro.entity.httpresponse.RegisterResponse;
import com.n2n.cardpro.entity.httpresponse.ResendActiveResponse;
import com.n2n.cardpro.entity.httpresponse.UpdateCardResponse;
import com.n2n.cardpro.entity.httpresponse.UpdateUserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * LOGIN
     */

    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password,
                              @Field("sns_id") String sns_id, @Field("device_type") String device_type,
                              @Field("device_id") String device_id);


    /**
     * LOGIN WITH TOKEN
     */

    @POST("auth/login")
    Call<LoginResponse> getUserInfo(@Header("Authorization") String token);

    /**
     * LOGOUT
     */

    @FormUrlEncoded
    @POST("auth/logout")
    Call<LogoutResponse> logoutAcc(@Header("Authorization") String token, @Field("token") String authToken);

    /**
     * CREATE ACCOUNT
     */
    @FormUrlEncoded
    @POST("user")
    Call<RegisterResponse> register(@Field("name") String name, @Field("username") String username,
                                    @Field("password") String password, @Field("email") String email,
                                    @Field("phone_code") String phone_code, @Field("phone_number") String phone_number,
                                    @Field("sns_id") String sns_id, @Field("avatar") String avatar,
                                    @Field("device_type") String device_type, @Field("device_id") String device_id);

    /**
     * RESEND VERIFICATION CODE
     */
    @FormUrlEncoded
    @POST("get-activation")
    Call<ResendActiveResponse> resendActiveCode(@Field("username") String username, @Field("password") String password
            , @Field("sending_types[]") List<Integer> sendingTypes);

    /**
     * get card list
     *
     * @param header
     */
    @GET("card/list")
    Call<GetCardListResponse> getListCard(@Header("Authorization") String header);
    /**
     * ACTIVATE ACC
     */
    @FormUrlEncoded
    @POST("user/activate")
    Call<ActivateUserResponse> activateAcc(@Field("username") String username, @Field("password") String password, @Field("code") String codeToCheck);

    /**
     * UPDATE USER DETAIL
     */
    @FormUrlEncoded
    @PUT("auth/update")
    Call<LoginResponse> updateMyProfile(@Header("Authorization") String auth,
                                        @Field("name") String name,
                                        @Field("company_name") String company_name,
                                        @Field("email") String email,
                                        @Field("job_title") String job_title,
                                        @Field("company_address") String company_address,
                                        @Field("phone_number") String phone_number,
                                        @Field("work_number") String work_number,
                                        @Field("direct_line") String direct_line,
                                        @Field("department") String department,
                                        @Field("website") String website,
                                        @Field("front_image") String front_image,
                                        @Field("back_image") String back_image,
                                        @Field("race") String race,
                                        @Field("fax_number") String fax_number,
                                        @Field("remarks") String remarks,
                                        @Field("facebook") String facebook,
                                        @Field("twitter") String twitter,
                                        @Field("wechat") String wechat,
                                        @Field("whatsapp") String whatsapp,
                                        @Field("geo_lat") String geo_lat,
                                        @Field("geo_long") String geo_long,
                                        @Field("empty_field_1") String empty_field_1,
                                        @Field("empty_field_2") String empty_field_2,
                                        @Field("empty_field_3") String empty_field_3,
                                        @Field("empty_field_4") String empty_field_4,
                                        @Field("response") String response,
                                        @Field("status") String status,
                                        @Field("dob") String dob,
                                        @Field("martial") String martial,
                                        @Field("notes") String notes,
                                        @Field("capture_date") String capture_date,
                                        @Field("birthday") String birthday,
                                        @Field("sex") int sex,
                                        @Field("avatar") String avatar,
                                        @Field("primary_card") String primary_card);
    /**
     * UPDATE AVATAR
     */
    @FormUrlEncoded
    @PUT("auth/update")
    Call<UpdateUserResponse> updateUser(@Header("Authorization") String auth, @Field("avatar") String avatar);

    /**
     * CREATE CARD
     *
     * @param header
     * @param card_type
     * @param card_name
     * @param company_name
     * @param job_title
     * @param compony_address
     * @param phone_number
     * @param work_number
     * @param direct_line
     * @param department
     * @param website
     * @param front_image
     * @param back_image
     * @param race
     * @param fax_number
     * @param group_id
     * @param remarks
     * @param group_ids
     * @param sex
     * @param email
     * @param facebook
     * @param twitter
     */
    @FormUrlEncoded
    @POST("card/store")
    Call<CreateCardResponse> createCard(@Header("Authorization") String header
            , @Field("card_type") int card_type, @Field("card_name") String card_name
            , @Field("company_name") String company_name, @Field("job_title") String job_title
            , @Field("company_address") String compony_address, @Field("phone_number") String phone_number
            , @Field("work_number") String work_number, @Field("direct_line") String direct_line,
                                        @Field("department") String department, @Field("website") String website
            , @Field("front_image") String front_image, @Field("back_image") String back_image
            , @Field("race") String race, @Field("fax_number") String fax_number
            , @Field("group_id") int group_id, @Field("remarks") String remarks
            ,@Field("group_ids[]") List<Integer> group_ids, @Field("sex") int sex
            , @Field("email") String email, @Field("facebook") String facebook, @Field("twitter") String twitter);

    /**
     * ASSIGN GROUP (Use assign card to group)
     *
     * @param header
     * @param cardId
     * @param group_ids
     */
    @FormUrlEncoded
    @POST("card/group/assign")
    Call<AssignGroupResponse> assignGroup(@Header("Authorization") String header, @Field("card_id") int cardId, @Field("group_ids[]") List<Integer> group_ids);

    /**
     * get group card
     *
     * @param header
     */
    @GET("group/list")
    Call<Group> getGroupCard(@Header("Authorization") String header);

    /**
     * get info user
     *
     * @param header
     */
    @GET("auth/user")
    Call<GetUserInformationResponse> getUserInformation(@Header("Authorization") String header);
    /**
     * create group card
     *
     * @param header
     * @param name
     */
    @POST("group/store")
    Call<CreateGroupCardResponse> createGroupCard(@Header("Authorization") String header, @Query("name") String name);

    /**
     * edit group card
     *
     * @param header
     * @param id
     * @param name
     */
    @PUT("group/update/{id}")
    Call<EditGroupCardResponse> editGroupCard(@Header("Authorization") String header, @Path("id") String id, @Query("name") String name);

    /**
     * get statistic all quatity card and quatity card is favourite
     *
     * @param header
     */
    @GET("auth/statistic")
    Call<AllCardAndFavouriteNumberResponse> getAllCardAndFavouriteNumber(@Header("Authorization") String header);

    /**
     * get details group card
     *
     * @param header
     * @param id
     */
    @GET("group/show/{id}")
    Call<GetCardListResponse> getGroupCardDetails(@Header("Authorization") String header, @Path("id") String id);

    /**
     * get notification list
     *
     * @param header
     */
    @GET("notifications")
    Call<GetNotificationListResponse> getNotificationList(@Header("Authorization") String header);

    /**
     * favourite-assign
     *
     * @param header
     * @param id
     */
    @POST("card/favorite/{id}")
    Call<FavouriteAssignResponse> assignFavourite(@Header("Authorization") String header, @Path("id") String id);

    /**
     * un favourite-assign
     *
     * @param header
     * @param id
     */
    @POST("card/un-favorite/{id}")
    Call<FavouriteAssignResponse> assignUnFavourite(@Header("Authorization") String header, @Path("id") String id);

    /**
     * get card is favourite
     *
     * @param header
     */
    @GET("card/favorites")
    Call<GetCardListResponse> getAllCardFavourite(@Header("Authorization") String header);

    /**
     * generate-link-share-card
     *
     * @param header
     * @param listIdCard
     */
    @FormUrlEncoded
    @POST("share/generate/link")
    Call<GenerateLinkShareCardResponse> generateLinkShareCard(@Header("Authorization") String header, @Field("card_ids[]") List<String> listIdCard);

    /**
     * Deletes one card by id. Retrofit substitutes the id into the path, URL-encoding it by
     * default, and sends no request body.
     */
    @DELETE("card/delete/{id}")
    Call<DeleteResponse> deleteCard(@Header("Authorization") String header, @Path("id") String id);

    /**
     * check contact exist
     *
     * @param token
     * @param phone list phone from contact
     */
    @FormUrlEncoded
    @POST("contact/exist")
    Call<ContactExistResponse> checkContactExist(@Header("Authorization") String token, @Field("phones[]") List<String> phone);

    /**
     * follow-share-card
     *
     * @param header
     * @param listIdCard
     */
    @FormUrlEncoded
    @POST("follow")
    Call<CardLinkFollowResponse> followCardLink(@Header("Authorization") String header, @Field("card_ids[]") List<String> listIdCard);

    /**
     * unfollow-card-link
     *
     * @param header
     * @param idCard
     */
    @DELETE("follow/{cardId}")
    Call<CardLinkUnfollowResponse> unfollowCardLink(@Header("Authorization") String header, @Path("cardId") String idCard);

    /**
     * get-card-via-share-code-link
     *
     * @param header
     * @param link
     */
    @FormUrlEncoded
    @POST("share/import")
    Call<GetCardViaShareCodeLink> getCardViaShareCodeLink(@Header("Authorization") String header,
                                                          @Field("share_code") String link);


    /**
     * UPDATE CARD
     */
    @FormUrlEncoded
    @PUT("card/update/{id}")
    Call<UpdateCardResponse> updateCard(@Header("Authorization") String auth, @Path("id") int id
            , @Field("card_name") String card_name, @Field("company_name") String company_name
            , @Field("email") String email, @Field("job_title") String job_title,
                                        @Field("company_address") String company_address
            , @Field("phone_number") String phone_number, @Field("work_number") String work_number
            , @Field("direct_line") String direct_line, @Field("department") String department
            , @Field("website") String website, @Field("front_image") String front_image
            , @Field("back_image") String back_image, @Field("race") String race
            , @Field("fax_number") String fax_number, @Field("remarks") String remarks
            , @Field("facebook") String facebook, @Field("twitter") String twitter
            , @Field("wechat") String wechat, @Field("whatsapp") String whatsapp
            , @Field("geo_lat") String geo_lat, @Field("geo_long") String geo_long
            , @Field("empty_field_1") String empty_field_1, @Field("empty_field_2") String empty_field_2
            , @Field("empty_field_3") String empty_field_3, @Field("empty_field_4") String empty_field_4
            , @Field("response") String response, @Field("status") String status
            , @Field("dob") String dob, @Field("martial") String martial
            , @Field("notes") String notes, @Field("capture_date") String capture_date
            , @Field("birthday") String birthday, @Field("sex") int sex
            , @Field("profile_url") String profile_url, @Field("primary_card") String primary_card);

    /**
     * UPDATE CARD IMAGES
     */
    @FormUrlEncoded
    @PUT("card/update/{id}")
    Call<UpdateCardResponse> updateCard(@Header("Authorization") String auth
            , @Path("id") String id, @Field("front_image") String front_image, @Field("back_image") String back_image);
}
