/*
 * Implements ApiClient without any network by reading canned JSON files from the classpath,
 * parsing them with Gson into the matching response class, and emitting the result after a fixed
 * delay. login, getHealthVariables, addHealthRecord, getConversations and getConversation use this
 * path. Request arguments are ignored, so each of these methods returns the same content on every
 * call. The resource is read and parsed again on each call, synchronously on the caller's thread,
 * before the Observable is returned.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.google.gson.Gson;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class LocalStubApiClient implements ApiClient {

  /**
   * Delay in milliseconds before each stubbed response is emitted; RxJava's delay() emits on its
   * computation scheduler by default, so subscribers receive the item off the calling thread.
   */
  private static final int STUB_RESPONSE_DELAY = 600;

  /**
   * One Gson instance is shared by all stub methods and maps JSON field names onto the response
   * classes by reflection.
   */
  private Gson gson = new Gson();

  @Override
  public Observable<LoginResponse> login(LoginForm loginForm) {
    // Path is relative to the classpath root; loginForm is not read, so any credentials produce
    // the same response.
    String jsonString = loadJSONFromAsset("json/login.json");
    // If reading failed, jsonString is null, Gson.fromJson returns null for a null string, and the
    // Observable emits a null response.
    LoginResponse response = gson.fromJson(jsonString, LoginResponse.class);

    // just() captures the already-parsed value, so only the emission is delayed, not the file
    // read; the stream emits one item after 600 ms and then completes.
    return Observable
      .just(response)
      .delay(STUB_RESPONSE_DELAY, TimeUnit.MILLISECONDS);
  }

  @Override
  public Observable<GetTechProfileResponse> getTechProfile() {
    return null;
  }

  @Override
  public Observable<GetUserPersonsResponse> getUserPersons() {
    return null;
  }

  @Override
  public Observable<GetHealthVariablesResponse> getHealthVariables(String personId) {
    // personId is ignored, so every person gets the same list of health variables.
    String jsonString = loadJSONFromAsset("json/getHealthVariables.json");
    GetHealthVariablesResponse response = gson.fromJson(jsonString, GetHealthVariablesResponse.class);

    return Observable
      .just(response)
      .delay(STUB_RESPONSE_DELAY, TimeUnit.MILLISECONDS);
  }

  @Override
  public Observable<GetHealthVariableRecordsResponse> getHealthVariableRecords(String
    personId, String healthVariableId, String questionType) {
    return null;
  }

  @Override
  public Observable<AddHealthRecordResponse> addHealthRecord(String personId, ApiHealthRecord
    data) {

    // The record passed in is not stored anywhere, so later stub calls do not reflect it.
    String jsonString = loadJSONFromAsset("json/addHealthRecord.json");
    AddHealthRecordResponse response = gson.fromJson(jsonString, AddHealthRecordResponse.class);

    return Observable
      .just(response)
      .delay(STUB_RESPONSE_DELAY, TimeUnit.MILLISECONDS);
  }

  @Override
  public Observable<GetConversationsResponse> getConversations(String personId) {
    // personId is ignored, so every person sees the same conversation list.
    String jsonString = loadJSONFromAsset("json/getConversations.json");
    GetConversationsResponse response = gson.fromJson(jsonString, GetConversationsResponse.class);

    return Observable
      .just(response)
      .delay(STUB_RESPONSE_DELAY, TimeUnit.MILLISECONDS);
  }

  @Override
  public Observable<GetConversationResponse> getConversation(String personId, String conversationId) {
    // Both IDs are ignored, so any conversation returns the same detail.
    String jsonString = loadJSONFromAsset("json/getConversation.json");
    GetConversationResponse response = gson.fromJson(jsonString, GetConversationResponse.class);

    return Observable
      .just(response)
      .delay(STUB_RESPONSE_DELAY, TimeUnit.MILLISECONDS);
  }

  @Override
  public Observable<GetConversationParticipantsResponse> getConversationParticipants(String
    personId) {
    return null;
  }

  @Override
  public Observable<SendMessageResponse> sendMessage(String personId, Map<String, RequestBody>
    partMap, List<MultipartBody.Part> files) {
    return null;
  }

  @Override
  public Observable<SendMessageResponse> sendMessageToConversation(String personId,
    String conversationId, Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
    return null;
  }

  @Override
  public Observable<GetVideocallInfoResponse> getVideocallInfo(String videocallId) {
    return null;
  }

  @Override
  public Observable<GetVideocallInfoResponse> createVideoCall(NewVideocallForm form) {
    return null;
  }

  @Override
  public Observable<GetUserProfileResponse> getUserProfile() {
    return null;
  }

  @Override
  public Observable<ApiResponse> resetPassword(LoginForm body) {
    return null;
  }

  @Override
  public Observable<LinkDeviceToPersonResponse> linkDeviceToUser(HashMap<String, String> body) {
    return null;
  }

  @Override
  public Observable<LoginResponse> sendFcmToken(FcmForm data) {
    return null;
  }

  @Override
  public Observable<ApiResponse> changePassword(ChangePasswordForm form) {
    return null;
  }

  /**
   * Resolves fileName through the current thread's context class loader, copies the stream into
   * memory in chunks of 4096 bytes, and decodes it as UTF-8. On an IOException it prints the stack
   * trace and returns null instead of throwing.
   */
  public String loadJSONFromAsset(String fileName) {
    String json = null;
    try {
      InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      // read() returns the number of bytes filled, which may be below 4096, or -1 at end of
      // stream; writing only that many bytes keeps stale buffer contents out of the output.
      while ((read = is.read(buffer)) != -1) {
        bytes.write(buffer, 0, read);
      }
      is.close();
      // Decoding runs once, after all bytes are collected, so a multi-byte UTF-8 character split
      // across two buffer reads is still decoded correctly.
      json = bytes.toString("UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }
}
