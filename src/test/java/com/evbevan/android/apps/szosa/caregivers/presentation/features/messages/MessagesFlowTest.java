/*
 * Works the messages screens end to end: each test signs person 1 in on a LocalApiServer, launches
 * the app and presses the home's messages button. It then works the conversation tabs, the
 * conversation detail, the new message and reply form and GalleryActivity, checking both the
 * rendered text and what the server stored. Views are read as AppRunner.describe strings and
 * through helpers that idle the main looper and force a 1080x1920 layout, so RecyclerViews have
 * child rows to find. The home field holds the activity that later helpers search, so openMessages
 * or showMessages must run before last, top, pickImage or any result hand-off. Two tests hold the
 * server's monitor to keep a request in flight while the app acts.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.model.GlideUrl;
import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.GalleryActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.ImageFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localapi.LocalApiServer;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The messages jobs from the home screen's messages button, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFlowTest {

    /**
     * A fresh server per test, stopped in stopServer.
     */
    private final LocalApiServer server = TestApp.startServer();
    /**
     * Set by showMessages; fragments are looked up in it, and activity results are delivered to
     * it.
     */
    private FragmentActivity home;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsConversationsInAllAndUnreadTabs() {
        // The call centre (entity user 501) writes last in the unread conversation 1.
        server.addMessage(1, 1, 501, "Le llamamos mañana.");
        MessagesFragment messages = openMessages();
        // The first row's date is read from the server's last message, so the expected text
        // follows the time addMessage stamped, formatted as the list shows it.
        String first = "Call center | " + date(server.conversations(1).get(0).getAsJsonObject())
            + " | Revisión de la herida | Le llamamos mañana. | ";
        View all = tab(messages, ConversationsFragment.ViewType.ALL);
        // The All tab lists both conversations, and only the first row shows the unread marker.
        assertEquals(first + "Pablo López Vega | 25/11/2025 18:20 | Visita del domingo | Perfecto, se lo digo. | ",
            AppRunner.describe(all));
        assertEquals("[true, false]", markers(all));
        View unread = tab(messages, ConversationsFragment.ViewType.UNREAD);
        // The Unread tab lists only conversation 1, and inside this tab its row's marker is
        // hidden.
        assertEquals(first, AppRunner.describe(unread));
        assertEquals("[false]", markers(unread));
    }

    @Test
    public void openingAnUnreadConversationShowsItsMessagesAndMarksItRead() {
        MessagesFragment messages = openMessages();
        View detail = openConversation(messages, "Revisión de la herida");
        assertEquals("Revisión de la herida | Marta Ruiz Soto | 27/11/2025 17:30 | La herida está algo roja, adjunto foto. | "
            + "Carmen Núñez Prieto | 28/11/2025 09:10 | Aplique la pomada de la receta dos veces al día. | Back | Reply | ",
            AppRunner.describe(detail));
        // The two messages in the detail, rows 0 and 1, each carry one thumbnail.
        assertEquals(1, thumbnails(detail, 0).getAdapter().getItemCount());
        assertEquals(1, thumbnails(detail, 1).getAdapter().getItemCount());
        // Opening the conversation marks it read on the server: sin_leer becomes false.
        assertFalse(server.conversations(1).get(0).getAsJsonObject().get("sin_leer").getAsBoolean());

        click(detail.findViewById(R.id.message_discard_button));
        top(MessagesFragment.class);
        View unread = tab(messages, ConversationsFragment.ViewType.UNREAD);
        // The Unread tab reloads asynchronously, so the test waits until its empty view shows;
        // afterwards both All rows have their marker hidden.
        TestApp.waitFor(() -> unread.findViewById(R.id.emptyView).isShown());
        assertEquals("No messages | ", AppRunner.describe(unread));
        assertEquals("[false, false]", markers(tab(messages, ConversationsFragment.ViewType.ALL)));
    }

    @Test
    public void replyGoesToTheConversationWithItsImage() throws Exception {
        MessagesFragment messages = openMessages();
        click(openConversation(messages, "Visita del domingo").findViewById(R.id.message_reply_button));
        NewMessageFragment reply = top(NewMessageFragment.class);
        EditText to = reply.getView().findViewById(R.id.message_to);
        EditText subject = reply.getView().findViewById(R.id.message_subject);
        // The reply is prefilled with the recipient "Pablo. " and the subject, and both fields are
        // disabled.
        assertEquals("Pablo. ", to.getText().toString());
        assertEquals("Visita del domingo", subject.getText().toString());
        assertFalse(to.isEnabled() || subject.isEnabled());
        this.<EditText>find(reply, R.id.message_text).setText("Llegaré a las dos.");
        pickImage(reply, "red.png");
        click(find(reply, R.id.message_send_button));
        // After sending, the app returns to the conversation detail.
        TestApp.waitFor(() -> last() instanceof ConversationDetailFragment);

        // On the server the reply is the last message of person 1's second conversation: it has
        // the typed body, sender 100 and one attached file.
        JsonObject stored = lastMessage(server.conversations(1).get(1).getAsJsonObject());
        assertEquals("Llegaré a las dos.", stored.get("cuerpo").getAsString());
        assertEquals(100, stored.get("remitente").getAsInt());
        assertEquals(1, stored.getAsJsonArray("archivos").size());
        click(find(last(), R.id.message_discard_button));
        // Reopened so the new message shows with the server's timestamp; it is row 2, with one
        // thumbnail.
        View detail = openConversation(top(MessagesFragment.class), "Visita del domingo");
        assertTrue(AppRunner.describe(detail).contains("Marta Ruiz Soto | " + date(server.conversations(1).get(1).getAsJsonObject())
            + " | Llegaré a las dos. | "));
        assertEquals(1, thumbnails(detail, 2).getAdapter().getItemCount());
    }

    @Test
    public void newMessageToChosenContactAndProfessional() throws Exception {
        MessagesFragment messages = openMessages();
        click(messages.getView().findViewById(R.id.new_message_button));
        NewMessageFragment form = top(NewMessageFragment.class);
        // The To field opens a picker dialog that reuses the login picker's ids and lists the
        // contact before the professionals.
        click(find(form, R.id.message_to));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView people = dialog.findViewById(R.id.login_persons_list);
        assertEquals("Pablo López Vega | Elena Gil Ramos | Carmen Núñez Prieto | ", AppRunner.describe(people));
        // Rows 1 and 2 are picked; OK closes the dialog and fills To as "Elena Gil Ramos. Carmen
        // Núñez Prieto. ".
        people.performItemClick(people.getChildAt(1), 1, 1);
        people.performItemClick(people.getChildAt(2), 2, 2);
        click(dialog.findViewById(R.id.login_person_picker_ok));
        assertFalse(dialog.isShowing());
        assertEquals("Elena Gil Ramos. Carmen Núñez Prieto. ", this.<EditText>find(form, R.id.message_to).getText().toString());

        click(find(form, R.id.message_send_button));
        // With subject and text empty, both fields are marked and nothing is created: the server
        // still holds 3 conversations.
        assertNotNull(this.<EditText>find(form, R.id.message_subject).getError());
        assertNotNull(this.<EditText>find(form, R.id.message_text).getError());
        assertEquals(3, server.state().getAsJsonArray("conversations").size());

        this.<EditText>find(form, R.id.message_subject).setText("Medicación");
        this.<EditText>find(form, R.id.message_text).setText("¿Puede revisar la dosis?");
        pickImage(form, "blue.png");
        click(find(form, R.id.message_send_button));
        // The wait ends once the list is on top again and the All tab shows the new subject.
        TestApp.waitFor(() -> last() == messages
            && AppRunner.describe(tab(messages, ConversationsFragment.ViewType.ALL)).contains("Medicación"));

        JsonObject created = server.conversations(1).get(2).getAsJsonObject();
        assertEquals("Medicación", created.get("asunto").getAsString());
        // The two picked people are split between contactos [302] and tecnicos [21], and the image
        // goes with the first message.
        assertEquals("[302]", created.get("contactos").toString());
        assertEquals("[21]", created.get("tecnicos").toString());
        assertEquals(1, lastMessage(created).getAsJsonArray("archivos").size());
    }

    @Test
    public void pickedImagesShowAsThumbnailsAndTheGalleryRemovesOne() throws Exception {
        MessagesFragment messages = openMessages();
        click(openConversation(messages, "Visita del domingo").findViewById(R.id.message_reply_button));
        NewMessageFragment reply = top(NewMessageFragment.class);
        pickImage(reply, "red.png");
        pickImage(reply, "blue.png");
        RecyclerView thumbnails = find(reply, R.id.message_recycler_view);
        assertEquals(2, thumbnails.getAdapter().getItemCount());

        // Laying out gives the thumbnail rows as children; tapping the second one opens
        // GalleryActivity for a result.
        layout(thumbnails);
        click(thumbnails.getChildAt(1).findViewById(R.id.image_preview));
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Robolectric does not start the activity, so it is built from the captured intent; it
        // opens on item 1, the tapped image, with delete available.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened.intent).setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.camara_foto_galeria_view_pager)).getCurrentItem());
        assertTrue(gallery.findViewById(R.id.galeriaEliminarButtonContainer).isShown());
        // Deleting the shown image and accepting finishes the gallery with its result.
        click(gallery.findViewById(R.id.galeriaEliminarButton));
        click(gallery.findViewById(R.id.galeriaAceptarButton));
        assertTrue(gallery.isFinishing());
        // The gallery's result is handed back to home by hand, after which one thumbnail remains.
        shadowOf(home).receiveResult(opened.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, this.<RecyclerView>find(reply, R.id.message_recycler_view).getAdapter().getItemCount());

        this.<EditText>find(reply, R.id.message_text).setText("Fotos del domingo.");
        click(find(reply, R.id.message_send_button));
        TestApp.waitFor(() -> last() instanceof ConversationDetailFragment);
        // Only one file is sent, and finding its id among the server's files shows that it is
        // red.png, the image that was not deleted.
        JsonArray files = lastMessage(server.conversations(1).get(1).getAsJsonObject()).getAsJsonArray("archivos");
        assertEquals(1, files.size());
        JsonObject file = null;
        for (Object f : server.state().getAsJsonArray("files")) {
            if (((JsonObject) f).get("id").getAsInt() == files.get(0).getAsInt()) {
                file = (JsonObject) f;
            }
        }
        assertEquals("red.png", file.get("nombre").getAsString());
    }

    @Test
    public void tappingAMessageImageOpensTheGalleryWithTheBearerToken() throws Exception {
        MessagesFragment messages = openMessages();
        // The image of message row 1 in the wound conversation.
        RecyclerView images = thumbnails(openConversation(messages, "Revisión de la herida"), 1);
        layout(images);
        click(images.getChildAt(0).findViewById(R.id.image_preview));
        Intent opened = shadowOf(home).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        // Opened from a received message, the gallery hides the delete buttons.
        assertFalse(gallery.findViewById(R.id.galeriaEliminarButtonContainer).isShown());
        ImageFragment page = (ImageFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        ImageView photo = page.getView().findViewById(R.id.album_photo_fragment_main_photo);
        // Glide loads asynchronously; the wait ends when the image has a drawable.
        TestApp.waitFor(() -> photo.getDrawable() != null);
        // Glide's request is kept as a view tag; reflection reads its private model field to get
        // the GlideUrl, whose URL and Authorization header are then checked.
        Object request = photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        GlideUrl url = (GlideUrl) model.get(request);
        assertEquals(server.baseUrl() + "archivos/5", url.toStringUrl());
        assertEquals("Bearer " + new AccountHelperImpl(home).getAuthToken(), url.getHeaders().get("Authorization"));
    }

    @Test
    public void replyListsTheConversationsProfessionals() {
        server.addMessage(1, 1, 501, "Le llamamos mañana.");
        click(openConversation(openMessages(), "Revisión de la herida").findViewById(R.id.message_reply_button));
        // With the call centre's message added, the reply's To shows "Dra. Núñez. ".
        assertEquals("Dra. Núñez. ", this.<EditText>find(top(NewMessageFragment.class), R.id.message_to).getText().toString());
    }

    @Test
    public void tabsShowTheConversationsAgainAfterARotation() {
        TestApp.signIn(server, 1);
        // Built directly rather than through the launcher, so the controller can recreate it.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        showMessages(app.get());
        // recreate replays a configuration change; the messages fragment is then found among the
        // restored fragments, and its All tab must load again.
        home = app.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof MessagesFragment).findFirst().get();
        TestApp.waitFor(() -> AppRunner.describe(tab(messages, ConversationsFragment.ViewType.ALL)).contains("Visita del domingo"));
    }

    @Test
    public void replySentWhileTheListReloadsReachesTheConversation() {
        MessagesFragment messages = openMessages();
        click(openConversation(messages, "Visita del domingo").findViewById(R.id.message_reply_button));
        NewMessageFragment reply = top(NewMessageFragment.class);
        this.<EditText>find(reply, R.id.message_text).setText("Llegaré a las dos.");
        synchronized (server) { // the server answers once released, so the list reload is in flight
            // The broadcast makes the list reload, which stays pending while the monitor is held;
            // send is clicked during that time.
            LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("ACTION_MESSAGES_UPDATED"));
            shadowOf(Looper.getMainLooper()).idle();
            click(find(reply, R.id.message_send_button));
        }
        TestApp.waitFor(() -> last() instanceof ConversationDetailFragment);
        // The reply still reaches the conversation despite the overlapping reload.
        assertEquals("Llegaré a las dos.", lastMessage(server.conversations(1).get(1).getAsJsonObject()).get("cuerpo").getAsString());
    }

    @Test
    public void galleryKeepsItsDeletionsWhenRecreated() {
        ArrayList<Uri> images = new ArrayList<>();
        images.add(Uri.parse(server.baseUrl() + "archivos/4"));
        images.add(Uri.parse(server.baseUrl() + "archivos/5"));
        // Two server images open at index 0 with the final flag true; the delete button is clicked
        // afterwards.
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class,
            GalleryActivity.getIntent(RuntimeEnvironment.getApplication(), images, 0, true)).setup();
        click(gallery.get().findViewById(R.id.galeriaEliminarButton));
        // The activity is recreated between delete and accept; SELECTED_IMAGES holding only the
        // second URI shows that the deletion survived.
        click(gallery.recreate().get().findViewById(R.id.galeriaAceptarButton));
        assertEquals(images.subList(1, 2), shadowOf(gallery.get()).getResultIntent().getParcelableArrayListExtra("SELECTED_IMAGES"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signed in with person 1 chosen, the app from its launcher, then the home's messages button. */
    private MessagesFragment openMessages() {
        TestApp.signIn(server, 1);
        return showMessages((FragmentActivity) AppRunner.launch());
    }

    private MessagesFragment showMessages(FragmentActivity activity) {
        home = activity;
        // Idling lets home finish showing before its button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.home_messages_button));
        MessagesFragment messages = top(MessagesFragment.class);
        // The conversations list is ready once its adapter is set.
        TestApp.waitFor(() -> this.<RecyclerView>find(messages, R.id.recyclerView).getAdapter() != null);
        return messages;
    }

    /**
     * Finds the All tab row whose subject matches, clicks it, waits for the detail's message
     * adapter and lays the detail out. Only rows laid out within 1920 px are searched, and an
     * AssertionError follows when none matches.
     */
    private View openConversation(MessagesFragment messages, String subject) {
        RecyclerView list = tab(messages, ConversationsFragment.ViewType.ALL).findViewById(R.id.recyclerView);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (subject.equals(((TextView) row.findViewById(R.id.conversationSubject)).getText().toString())) {
                click(row);
                View detail = top(ConversationDetailFragment.class).getView();
                RecyclerView messagesList = detail.findViewById(R.id.conversations_recycler_view);
                TestApp.waitFor(() -> messagesList.getAdapter() != null);
                layout(messagesList);
                return detail;
            }
        }
        throw new AssertionError("no conversation " + subject);
    }

    /** Adds an image through the add-images button; a file Uri stands in for the system picker. */
    private void pickImage(NewMessageFragment form, String name) throws Exception {
        click(find(form, R.id.message_add_images_button));
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The add-images button must ask for content with ACTION_GET_CONTENT; the picked file's
        // Uri is then returned as the result.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A new directory for each call keeps names apart, since Files.copy fails if the target
        // file exists.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = LocalApiServer.class.getResourceAsStream("/localapi/files/" + name)) {
            Files.copy(in, file.toPath());
        }
        // Delivered as an OK result carrying the file Uri; idling lets the form add the thumbnail.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top: the last fragment the app's navigator added (Glide adds its own). */
    private Fragment last() {
        // Keeps the last BaseFragment in the manager's order and skips any other fragment; the
        // result is null when there is none.
        Fragment last = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            last = f instanceof BaseFragment ? f : last;
        }
        return last;
    }

    private <T extends Fragment> T top(Class<T> type) {
        // Idling first commits pending transactions; the class must match exactly, so a subclass
        // fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(type, last().getClass());
        return type.cast(last());
    }

    /**
     * The caller's target type decides the cast; a mismatch fails with ClassCastException at the
     * assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(Fragment fragment, int id) {
        return (T) fragment.getView().findViewById(id);
    }

    /**
     * Child fragments are matched by their ARG_VIEW_TYPE argument; the enum is compared by
     * identity, and the list is laid out before the view is returned.
     */
    private static View tab(MessagesFragment messages, ConversationsFragment.ViewType type) {
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getSerializable("ARG_VIEW_TYPE") == type) {
                layout(f.getView().findViewById(R.id.recyclerView));
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Which rows show the unread marker. */
    private static String markers(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // isShown is true only when the marker and all its ancestors are visible.
            shown.add(list.getChildAt(i).findViewById(R.id.conversationUnreadIndicator).isShown());
        }
        return shown.toString();
    }

    /**
     * message is a row index in the detail list, so only rows already laid out can be reached.
     */
    private static RecyclerView thumbnails(View detail, int message) {
        RecyclerView list = detail.findViewById(R.id.conversations_recycler_view);
        return list.getChildAt(message).findViewById(R.id.message_images);
    }

    /**
     * Idles, then measures exactly 1080 by 1920 pixels and lays out at that size, so RecyclerViews
     * create child rows.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so clicking a view without a
        // listener fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject lastMessage(JsonObject conversation) {
        // The last element of mensajes; an empty array makes the get fail.
        JsonArray m = conversation.getAsJsonArray("mensajes");
        return m.get(m.size() - 1).getAsJsonObject();
    }

    private static String date(JsonObject conversation) {
        // Joda parses the ISO text and formats it in the DateTime's zone; YYYY in Joda is the year
        // of era.
        return new DateTime(lastMessage(conversation).get("fecha").getAsString()).toString("dd/MM/YYYY HH:mm");
    }
}
