/*
 * Screen for writing a message, either a reply in a conversation passed as an argument or a new
 * message whose recipients are picked from a list fetched from the API. onViewCreated reads the
 * argument, then fills and locks the recipient and subject fields for a reply, then plays the
 * entry animations. Images come back through onActivityResult and are kept in mSelectedImages. The
 * send button turns them into multipart parts and hands them to the presenter with the text and
 * ids. The presenter reports success through onMessageSent.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ilhasoft.support.validation.Validator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewMessageForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.GalleryActivity;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;
import com.brivetec.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class NewMessageFragment extends BaseFragment implements NewMessageView, MessageImagesAdapter.OnItemClickListener {

  /**
   * Bundle key for the conversation being replied to; when it is present the screen switches into
   * reply mode.
   */
  private static final String ARG_CONVERSATION = "ARG_CONVERSATION";

  @BindView(R.id.toolbar)
  View mToolbar;

  @BindView(R.id.message_form)
  View mMessageForm;

  @BindView(R.id.message_recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.message_to)
  EditText mMessageTo;

  @BindView(R.id.message_to_selected_person)
  EditText mMessageSelectedPerson;

  @BindView(R.id.message_text)
  EditText mMessageText;

  @BindView(R.id.message_subject)
  EditText mMessageSubject;

  @BindView(R.id.progress_view)
  View mProgressView;

  @BindView(R.id.buttons_layout)
  View mButtonsLayout;

  @Inject
  Context mContext;

  @Inject
  MessagesPresenter mPresenter;

  @Inject
  ApiClient mApiClient;

  @Inject
  SchedulerProvider mSchedulerProvider;

  /**
   * Built from the data binding in onCreateView; onMessageSendButton sends only when its
   * validate() passes.
   */
  private Validator mValidator;

  /**
   * Image URIs chosen so far, in display order; the upload parts archivo_id[i] follow the same
   * order.
   */
  private ArrayList<Uri> mSelectedImages;
  /**
   * Stays null until the participant dialog has loaded, so a new message sent without opening the
   * dialog carries no recipient ids.
   */
  private ContactsAdapter mContactsAdapter;
  private List<ApiContact> mConversationParticipants;
  /**
   * Null when composing a new message; getExtras sets it for a reply.
   */
  private ApiConversation mApiConversation;

  public static NewMessageFragment newInstance() {
    return new NewMessageFragment();
  }

  /**
   * Creates the fragment in reply mode; the conversation is stored as a Serializable under
   * ARG_CONVERSATION.
   */
  public static NewMessageFragment newInstance(ApiConversation conversation) {
    NewMessageFragment newFragment = new NewMessageFragment();

    Bundle args = new Bundle();
    args.putSerializable(ARG_CONVERSATION, conversation);
    newFragment.setArguments(args);

    return newFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.new_message_fragment, container, false);
    ButterKnife.bind(this, binding.getRoot());
    mValidator = new Validator(binding);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getExtras must run before assembleUI, which reads mApiConversation to choose between reply
    // and new-message setup.
    getExtras();
    assembleUI();
    startAnimations();
  }

  private void getExtras() {
    if (getArguments() != null && getArguments().getSerializable(ARG_CONVERSATION) != null) {
      mApiConversation = (ApiConversation) getArguments().getSerializable(ARG_CONVERSATION);
    }
  }

  /**
   * Binds the presenter to this view. For a reply it fills the recipient field with each contact
   * name followed by ". ", then each technician name on a new line; for contacts X and Y and
   * technician Z the text is "X. Y. \nZ. ". The recipient and subject fields are then disabled so
   * they cannot be edited.
   */
  private void assembleUI() {
    mMessageSelectedPerson.setText(getAccountHelper().getSelectedPersonName());
    mPresenter.bind(this);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    // Starts empty so that onActivityResult can append a single picked image.
    mSelectedImages = new ArrayList<>();

    if (mApiConversation != null) {
      String messageTo = "";

      if (mApiConversation.getContacts() != null && mApiConversation.getContacts().length > 0) {

        for (ApiContact contact : mApiConversation.getContacts()) {
          messageTo += contact.getName() + ". ";
        }
        mMessageTo.setText(messageTo);
      }

      if (mApiConversation.getTechnicians() != null && mApiConversation.getTechnicians().length > 0) {
        String newLine = "";
        // The line break is added only when contact names were written, so a list with only
        // technicians has no empty first line.
        if (!TextUtils.isEmpty(messageTo)) {
          newLine = "\n";
        }

        for (ApiContact technician : mApiConversation.getTechnicians()) {
          newLine += technician.getName() + ". ";
        }
        mMessageTo.setText(messageTo + newLine);
      }

      // The sender is shown only when the conversation lists no participants.
      if (TextUtils.isEmpty(mMessageTo.getText())) {
        mMessageTo.setText(mApiConversation.getFrom());
      }
      mMessageTo.setEnabled(false);
      mMessageTo.setClickable(false);

      mMessageSubject.setText(mApiConversation.getSubject());
      mMessageSubject.setEnabled(false);
      mMessageSubject.setClickable(false);
    }
  }

  private void startAnimations() {
    AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_in_from_left, mToolbar, mContext, 0);
    AndroidUtils.startAnimationFromHideIntoView(R.anim.fade_in_800, mMessageForm, mContext, 300);
    AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mButtonsLayout, mContext, 300);
  }

  @Override
  protected void injectDependencies(MainApplication mainApplication) {
    mainApplication.getMessagesSubComponent().inject(this);
  }

  @Override
  public void showProgress() {
    // mProgressView is null until ButterKnife binds the layout, so a call made before that is
    // ignored.
    if (mProgressView != null) {
      mProgressView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideProgress() {
    if (mProgressView != null) {
      mProgressView.setVisibility(View.GONE);
    }
  }

  /**
   * Handles results from both the image picker and GalleryActivity. requestCode is not read, so
   * the branch depends only on the Intent. A "SELECTED_IMAGES" list replaces mSelectedImages
   * entirely; otherwise the single data URI is appended. Either way the adapter is rebuilt from an
   * array copy of the list.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      try {
        ArrayList<Uri> importedImages = data.getParcelableArrayListExtra("SELECTED_IMAGES");
        if (importedImages != null) {
          mSelectedImages = data.getParcelableArrayListExtra("SELECTED_IMAGES");
          mRecyclerView.setAdapter(
              new MessageImagesAdapter(
                  mSelectedImages.toArray(new Uri[mSelectedImages.size()]),
                  NewMessageFragment.this,
                  getActivity()
              )
          );
        } else {
          if (data.getData() != null) {
            mSelectedImages.add(data.getData());
          }
          mRecyclerView.setAdapter(
              new MessageImagesAdapter(
                  mSelectedImages.toArray(new Uri[mSelectedImages.size()]),
                  NewMessageFragment.this, getActivity()
              )
          );
        }
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  @NonNull
  private MultipartBody.Part prepareFilePart(String partName, File file, Uri imageUri) {
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
    return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
  }

  /**
   * Loads the selected person's possible recipients on the background scheduler and builds the
   * dialog on the main scheduler. Contacts are tagged CONTACT and added first, then professionals
   * tagged PROFESSIONAL, so adapter positions follow that order. A failed request is only logged
   * with Timber and no dialog appears.
   */
  private void showPersonPickerDialog() {
    try {
      mApiClient.getConversationParticipants(getAccountHelper().getSelectedPersonId())
          .subscribeOn(mSchedulerProvider.backgroundThread())
          .observeOn(mSchedulerProvider.mainThread())
          .subscribe(conversationParticipantsResponse -> {

        // The list is rebuilt each time the dialog opens and a new adapter replaces
        // mContactsAdapter, so picks held by an earlier adapter are not used when sending.
        mConversationParticipants = new ArrayList<>();

        if (conversationParticipantsResponse.getData().getContacts() != null) {
          for (ApiContact contact : conversationParticipantsResponse.getData().getContacts()) {
            contact.setRolType(ApiPerson.RolType.CONTACT);
            mConversationParticipants.add(contact);
          }
        }

        if (conversationParticipantsResponse.getData().getProfessionals() != null) {
          for (ApiContact professional : conversationParticipantsResponse.getData().getProfessionals()) {
            professional.setRolType(ApiPerson.RolType.PROFESSIONAL);
            mConversationParticipants.add(professional);
          }
        }

        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.login_person_picker_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        ListView personsList = dialogLayout.findViewById(R.id.login_persons_list);
        View cancelWrapper = dialogLayout.findViewById(R.id.login_person_picker_cancel);
        // With cancel hidden and setCancelable(false), OK is the only way to close the dialog.
        cancelWrapper.setVisibility(View.GONE);
        View ok = dialogLayout.findViewById(R.id.login_person_picker_ok);
        mContactsAdapter = new ContactsAdapter(mConversationParticipants, getActivity());
        personsList.setAdapter(mContactsAdapter);
        personsList.setOnItemClickListener((adapterView, view, position, id) -> {
          // On each tap the adapter updates its selection and the recipient field is rewritten
          // with the adapter's summary of all selected participants.
          onParticipantSelected(position);
        });

        ok.setOnClickListener(view -> {
          dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.setView(dialogLayout);
        dialog.show();

      }, throwable -> {
        Timber.e(throwable);
      });


    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void onParticipantSelected(int position) {
    try {

      mContactsAdapter.selectItemAtPosition(position);
      String selected = mContactsAdapter.getSelectedParticipantsForView();
      mMessageTo.setText(selected);

    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onMessageSent(SendMessageResponse response) {
    // Notifies receivers in this process that are registered for ACTION_MESSAGES_UPDATED before
    // leaving the screen.
    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_MESSAGES_UPDATED"));

    getNavigator().navigateBack();
  }

  /**
   * The picker is offered only for a new message; in reply mode the recipients come from the
   * conversation.
   */
  @OnClick(R.id.message_to)
  protected void onMessageToClick() {
    if (mApiConversation == null) {
      showPersonPickerDialog();
    }
  }

  @OnClick(R.id.message_add_images_button)
  protected void onMessageAddImagesButton() {
    // Crops, compresses with a limit of 1024 and caps the result at 1080 by 1080; the picked URI
    // comes back through onActivityResult as the Intent's data.
    ImagePicker.Companion.with(this)
        .crop()
        .compress(1024)
        .maxResultSize(1080, 1080)
        .start();
  }

  @OnClick(R.id.message_discard_button)
  protected void onMessageDiscardButton() {
    getNavigator().navigateBack();
  }

  @OnClick(R.id.message_send_button)
  protected void onMessageSendButton() {
    try {
      // When validate() fails, nothing else happens.
      if (mValidator.validate()) {
        Utils.hideKeyboard(this);

        // Stays null, not empty, when no image was chosen, and is passed to the presenter that
        // way.
        List<MultipartBody.Part> imageParts = null;

        if (mSelectedImages != null && mSelectedImages.size() > 0) {
          imageParts = new ArrayList<>();
          int i = 0;

          for (Uri selectedImage : mSelectedImages) {
            // Each part reads the file at the URI's path, so the selected URIs must carry file
            // paths. Two images give parts named archivo_id[0] and archivo_id[1].
            File originalFile = new File(selectedImage.getPath());
            imageParts.add(prepareFilePart("archivo_id[" + i + "]", originalFile, selectedImage));
            i++;
          }
        }

        // A reply goes to the existing conversation id with only its text; the subject and
        // recipient fields are not sent.
        if (mApiConversation != null) {
          mPresenter.sendMessageToConversation(
              getAccountHelper().getSelectedPersonId(),
              mApiConversation.getId(),
              mMessageText.getText().toString(),
              imageParts,
              Utils.isConnected(mContext)
          );
        } else {
          NewMessageForm newMessageForm = new NewMessageForm();
          // Recipient ids are set only if the participant dialog was opened; otherwise the form
          // goes out without them.
          if (mContactsAdapter != null) {
            newMessageForm.setToCaregiverIds(mContactsAdapter.getSelectedContacts());
            newMessageForm.setToProfessionalIds(mContactsAdapter.getSelectedProfessionals());
          }

          newMessageForm.setSubject(mMessageSubject.getText().toString());
          newMessageForm.setText(mMessageText.getText().toString());

          mPresenter.sendMessage(getAccountHelper().getSelectedPersonId(), newMessageForm, imageParts, Utils.isConnected(mContext));

        }
      }
    } catch (Exception e) {
      // Errors while building or sending are logged and recorded to Crashlytics but not shown to
      // the user.
      Timber.e(e);
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onMessageImageClick(int position) {
    // Opens the gallery with the current list and the tapped position under request code 1; any
    // list it returns under SELECTED_IMAGES replaces mSelectedImages in onActivityResult.
    startActivityForResult(GalleryActivity.getIntent(getActivity(), mSelectedImages, position, true), 1);
  }
}
