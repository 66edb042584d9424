/*
 * Declares the backend HTTP API as a Retrofit interface. On each method, the annotation gives the
 * HTTP verb and a relative route from ApiRoutes. The parameter annotations fill brace placeholders
 * in the route (@Path), append query parameters (@Query), or supply the request body (@Body) or
 * multipart parts (@Part, @PartMap). Every call returns an RxJava 1 Observable of a response
 * model. LocalStubApiClient implements the same interface to serve canned responses.
 */
package com.evbevan.android.apps.szosa.caregivers.network.client;

import com.evbevan.android.apps.szosa.caregivers.network.model.AddHealthRecordResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ChangePasswordForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.FcmForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationParticipantsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariableRecordsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetTechProfileResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserPersonsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserProfileResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetVideocallInfoResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LinkDeviceToPersonResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewVideocallForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiClient {

  /**
   * login and resetPassword both send a LoginForm as the request body.
   */
  @POST(ApiRoutes.LOGIN)
  Observable<LoginResponse> login(@Body LoginForm loginForm);

  @POST(ApiRoutes.RESET_PASSWORD)
  Observable<ApiResponse> resetPassword(@Body LoginForm body);

  @GET(ApiRoutes.GET_USER_PROFILE)
  Observable<GetUserProfileResponse> getUserProfile();

  @GET(ApiRoutes.GET_TECH_PROFILE)
  Observable<GetTechProfileResponse> getTechProfile();

  @GET(ApiRoutes.GET_USER_PERSONS)
  Observable<GetUserPersonsResponse> getUserPersons();

  /**
   * The value of personId replaces {person_id} in the route; Retrofit URL-encodes it, and a null
   * value makes Retrofit throw IllegalArgumentException.
   */
  @GET(ApiRoutes.HEALTH_VARIABLES)
  Observable<GetHealthVariablesResponse> getHealthVariables(@Path("person_id") String personId);

  /**
   * Fills two path placeholders and appends tipo_pregunta=<questionType> to the URL; Retrofit
   * leaves out a query parameter whose value is null, so passing null requests the records without
   * that filter.
   */
  @GET(ApiRoutes.GET_HEALTH_VARIABLE_RECORDS)
  Observable<GetHealthVariableRecordsResponse> getHealthVariableRecords(@Path("person_id")
                                                                        String
                                                                        personId, @Path
                                                                          ("health_variable_id")
                                                                        String
                                                                          healthVariableId,
                                                                        @Query(QueryParams
                                                                          .QUESTION_TYPE)
                                                                          String questionType);

  /**
   * The route already carries the literal query origin=caregiver; Retrofit accepts a fixed query
   * string in the relative URL as long as it holds no placeholders.
   */
  @POST(ApiRoutes.ADD_HEALTH_RECORD)
  Observable<AddHealthRecordResponse> addHealthRecord(@Path("person_id") String personId, @Body
  ApiHealthRecord data);

  @GET(ApiRoutes.CONVERSATIONS)
  Observable<GetConversationsResponse> getConversations(@Path("person_id") String personId);

  /**
   * Both placeholders must be given; a null value for either one throws before any request is
   * made.
   */
  @GET(ApiRoutes.CONVERSATION_DETAIL)
  Observable<GetConversationResponse> getConversation(@Path("person_id") String personId, @Path
    ("conversation_id") String conversationId);

  /**
   * A GET to the route ending in /create, which returns the participants available for a new
   * conversation.
   */
  @GET(ApiRoutes.GET_CONVERSATION_PARTICIPANTS)
  Observable<GetConversationParticipantsResponse> getConversationParticipants(@Path("person_id")
                                                                                String
                                                                                personId);

  @Multipart
  @POST(ApiRoutes.SEND_MESSAGE)
  Observable<SendMessageResponse> sendMessage(@Path("person_id") String personId, @PartMap Map<String, RequestBody> partMap,
                                              @Part List<MultipartBody.Part> files);

  /**
   * Uses the same multipart layout as sendMessage, but posts into an existing conversation's
   * messages route.
   */
  @Multipart
  @POST(ApiRoutes.SEND_MESSAGE_TO_CONVERSATION)
  Observable<SendMessageResponse> sendMessageToConversation(
    @Path("person_id") String personId,
    @Path("conversation_id") String conversationId,
    @PartMap Map<String, RequestBody> partMap,
    @Part List<MultipartBody.Part> files);

  @GET(ApiRoutes.GET_VIDEOCALL_INFO)
  Observable<GetVideocallInfoResponse> getVideocallInfo(@Path("videocall_id") String videocallId);

  /**
   * Returns the same response type as getVideocallInfo, so callers read the new call's details
   * from the same model.
   */
  @POST(ApiRoutes.CREATE_VIDEOCALL)
  Observable<GetVideocallInfoResponse> createVideoCall(@Body NewVideocallForm newVideocallForm);

  /**
   * Sends a plain string-to-string map as the body instead of a dedicated form class.
   */
  @POST(ApiRoutes.LINK_DEVICE_TO_USER)
  Observable<LinkDeviceToPersonResponse> linkDeviceToUser(@Body HashMap<String,String> body);

  /**
   * The response to the token upload is parsed as a LoginResponse.
   */
  @POST(ApiRoutes.SEND_FCM_TOKEN)
  Observable<LoginResponse> sendFcmToken(@Body FcmForm data);

  @POST(ApiRoutes.CHANGE_PASSWORD)
  Observable<ApiResponse> changePassword(@Body ChangePasswordForm form);
}
