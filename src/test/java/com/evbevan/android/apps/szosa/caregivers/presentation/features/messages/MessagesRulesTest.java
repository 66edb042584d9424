/*
 * Checks three rules of the messages feature without a server: how NewMessageForm turns into named
 * multipart parts, how an unread-type ConversationsFragment filters what it is bound, and how
 * ContactsAdapter splits picked people by role. The fragment test hosts two fragments in one bare
 * activity. It reads their lists back through subjects(), which inspects the rows that are
 * actually laid out rather than adapter state. Models are parsed from JSON with Gson, so the tests
 * go through the same field names the API answers use.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewMessageForm;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the messages jobs rest on: form parts, the unread filter, participants. */
@RunWith(RobolectricTestRunner.class)
public class MessagesRulesTest {

    @Test
    public void newMessageFormPartsAreIndexedIdsAfterSubjectAndText() throws Exception {
        // The expected string fixes the part order: subject, then body, then caregiver ids, then
        // professional ids, each numbered from zero in array order. So the map toMultiPart returns
        // must iterate in that order.
        NewMessageForm form = new NewMessageForm();
        form.setSubject("Cita");
        form.setText("Mañana a las 10.");
        form.setToCaregiverIds(new String[] {"301", "302"});
        form.setToProfessionalIds(new String[] {"21"});
        assertEquals("{asunto=Cita, cuerpo=Mañana a las 10., caregiver_id[0]=301, caregiver_id[1]=302, "
            + "professional_id[0]=21}", text(form.toMultiPart()));
        // A null content type shows that no media type is attached to the subject part.
        assertNull(form.toMultiPart().get("asunto").contentType());

        // An empty array and a null array are both expected to add no indexed parts, which leaves
        // only subject and body.
        form.setToCaregiverIds(new String[0]);
        form.setToProfessionalIds(null);
        assertEquals("{asunto=Cita, cuerpo=Mañana a las 10.}", text(form.toMultiPart()));
    }

    @Test
    public void unreadTabKeepsOnlyUnreadConversationsAndEitherTabCanBeEmpty() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConversationsFragment unread = add(host, ConversationsFragment.ViewType.UNREAD);
        ConversationsFragment all = add(host, ConversationsFragment.ViewType.ALL);
        // Conversations 1 and 3 are unread, so the unread tab should show subjects [1, 3] while
        // the all tab keeps every row.
        ApiConversation[] three = {conversation(1, true), conversation(2, false), conversation(3, true)};

        unread.bindData(three);
        all.bindData(three);
        assertEquals("[1, 3]", subjects(unread));
        assertEquals("[1, 2, 3]", subjects(all));
        assertFalse(unread.getView().findViewById(R.id.emptyView).isShown());

        // Rebinding replaces the earlier rows. The unread tab gets only a read conversation and
        // the all tab gets nothing, so both must end empty and show their empty view.
        unread.bindData(new ApiConversation[] {conversation(2, false)});
        all.bindData(new ApiConversation[0]);
        assertEquals("[]", subjects(unread));
        assertEquals("[]", subjects(all));
        assertTrue(unread.getView().findViewById(R.id.emptyView).isShown());
        assertTrue(all.getView().findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void participantsAreSentByRoleContactsByUserIdProfessionalsById() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ApiContact> people = new ArrayList<>(Arrays.asList(
            contact(11, 301, "Pablo", ApiPerson.RolType.CONTACT),
            contact(21, 401, "Carmen", ApiPerson.RolType.PROFESSIONAL),
            contact(12, 302, "Elena", ApiPerson.RolType.CONTACT)));
        ContactsAdapter adapter = new ContactsAdapter(people, host);
        // Each call toggles the row at that position, so the fourth call drops Pablo again and
        // leaves Carmen and Elena.
        adapter.selectItemAtPosition(0);
        adapter.selectItemAtPosition(1);
        adapter.selectItemAtPosition(2);
        adapter.selectItemAtPosition(0); // a second tap unselects
        // Names come out in list-position order, each followed by ". ".
        assertEquals("Carmen. Elena. ", adapter.getSelectedParticipantsForView());
        // Contacts are sent by user_id (Elena's 302, not her id 12), while professionals are sent
        // by id (Carmen's 21, not her user_id 401).
        assertArrayEquals(new String[] {"302"}, adapter.getSelectedContacts());
        assertArrayEquals(new String[] {"21"}, adapter.getSelectedProfessionals());
    }

    // ---------------------------------------------------------------- helpers

    private static String text(Map<String, RequestBody> parts) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, RequestBody> part : parts.entrySet()) {
            Buffer buffer = new Buffer();
            part.getValue().writeTo(buffer);
            // Each body is written into an okio Buffer and read back as UTF-8 to build a
            // "{key=value, ...}" string. The first entry opens the brace because the builder is
            // still empty at that point.
            out.append(out.length() == 0 ? "{" : ", ").append(part.getKey()).append('=').append(buffer.readUtf8());
        }
        return out.append('}').toString();
    }

    private static ConversationsFragment add(AppCompatActivity host, ConversationsFragment.ViewType type) {
        ConversationsFragment fragment = ConversationsFragment.newInstance(type);
        // commitNow creates the fragment's view at once, so bindData and getView work straight
        // after this helper returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static ApiConversation conversation(int id, boolean unread) {
        // The id doubles as the subject and is appended to the day digits of the timestamp, so
        // only single-digit ids give a well-formed time.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"asunto\":\"" + id + "\",\"fecha\":\"2025-11-2" + id
            + "T10:00:00+00:00\",\"sin_leer\":" + unread + "}", ApiConversation.class);
    }

    private static ApiContact contact(int id, int userId, String name, ApiPerson.RolType role) {
        ApiContact contact = new Gson().fromJson("{\"id\":" + id + ",\"user_id\":" + userId
            + ",\"nombre_completo\":\"" + name + "\"}", ApiContact.class);
        // The JSON carries no role, so it is set after parsing; the adapter sorts selections by
        // this value.
        contact.setRolType(role);
        return contact;
    }

    private static String subjects(ConversationsFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Running the main looper first lets updates the fragment posted reach the adapter before
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080×1920 measure and layout make the RecyclerView create its child rows, which
        // it has none of until laid out. Rows that would fall below that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.conversationSubject)).getText().toString());
        }
        return subjects.toString();
    }
}
