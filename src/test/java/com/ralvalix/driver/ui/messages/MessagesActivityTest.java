/*
 * Robolectric tests of the passenger chat and the booking note for an accepted trip, run in a
 * signed-in session. Each test builds its trip with Offer.accepted. It seeds the chat history with
 * a reply on /api/v3/logchat before the chat opens, then pushes socket events such as chat or
 * rqJob through the backend. Results are checked on the screens, in the notifications, in
 * MediaPlayer shadow states and in the recorded socket and HTTP calls.
 */
package com.ralvalix.driver.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.more.profile.CropActivity;
import com.ralvalix.driver.ui.note.NoteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/** Job 12: chat with the passenger of an accepted booking; the booking's note. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    @Test
    public void aPassengerMessageOpensTheChatWhereTheDriverAnswersAndReadsTheNext() throws Exception {
        Activity trip = Offer.accepted(session.backend, "B-1");
        // The history reply is registered before the push, so the chat that the notification opens
        // loads this line from the server.
        session.backend.reply("/api/v3/logchat", "[{bookId:'B-1',id:'m-1',message:'At the door?',sender:'psg-1',time:'1'}]"); // the server's history
        // The pushed chat event has to raise a notification whose android.text extra is the
        // message body, which the next wait looks for.
        session.backend.push("chat", Map.of("bookId", "B-1", "id", "m-1", "body", "At the door?"));
        ShadowNotificationManager notes = Shadows.shadowOf((NotificationManager) trip.getSystemService(Context.NOTIFICATION_SERVICE));
        Screen.await("the notification", () -> notes.getAllNotifications().stream().anyMatch(n -> "At the door?".equals(n.extras.getString("android.text"))));

        // Opens the chat from the notification's content PendingIntent, using its saved intent as
        // a tap on the notification would.
        Activity chat = Offer.open(Shadows.shadowOf(notes.getAllNotifications().stream()
                .filter(n -> "At the door?".equals(n.extras.getString("android.text"))).findFirst().get().contentIntent).getSavedIntent());
        assertEquals(MessagesActivity.class, chat.getClass());
        // The quotes make the check match a view's whole text, not a substring of some longer
        // text.
        Screen.await("the history", () -> Screen.dump(chat).contains("\"At the door?\""));

        Screen.type(chat, R.id.edtMessages, "Coming down");
        Screen.click(chat, R.id.imvSend);
        // The typed line must leave over the socket, with the typed text as its JSON message
        // field.
        Screen.await("the chat line", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("socket chat") && c.contains("\"message\":\"Coming down\"")));
        // A new id (m-2) makes this a second passenger message, which has to appear in the chat
        // that is already open.
        session.backend.push("chat", Map.of("bookId", "B-1", "id", "m-2", "body", "OK thanks"));
        Screen.await("the answer", () -> Screen.dump(chat).contains("\"OK thanks\""));
        assertTrue(Screen.dump(chat).contains("\"Coming down\""));
    }

    /** Job 12: from the trip page, a photo picked from the gallery is cropped, uploaded and sent; tapped, it opens full size. */
    @Test
    public void aPhotoIsCroppedUploadedSentAndOpensFullSize() throws Exception {
        Activity trip = Offer.accepted(session.backend, "B-3");
        Screen.click(trip, R.id.btnChat);
        Activity chat = Screen.awaitNext(trip);
        // The permissions are granted before the capture button is pressed, so the choice of image
        // source comes up without a permission prompt.
        Shadows.shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.click(chat, R.id.imv_capture);
        Activity crop = Screen.galleryPhotoCropped(chat, R.id.btnGallery);
        assertEquals(CropActivity.class, crop.getClass());
        // The photo must be both uploaded over HTTP and announced on the socket by its file name.
        Screen.await("the photo sent", () -> Offer.sent(session.backend, "POST /api/v3/chat/upload")
                && session.backend.calls().stream().anyMatch(c -> c.startsWith("socket chat") && c.contains("chat-1.png")));

        ListView lines = chat.findViewById(R.id.lvMessages);
        // The newest line is the last child, and its image view must be visible before it is
        // tapped.
        Screen.await("the photo line", () -> lines.getChildCount() > 0 && lines.getChildAt(lines.getChildCount() - 1).findViewById(R.id.messageImage).isShown());
        Offer.tap(lines.getChildAt(lines.getChildCount() - 1).findViewById(R.id.messageImage));
        Activity note = Screen.awaitNext(chat);
        assertEquals(NoteActivity.class, note.getClass());
        assertTrue(note.findViewById(R.id.imvImageDetail).isShown());
    }

    /** Job 12: a passenger's voice message played in the chat stops, its player released, once the chat is closed. */
    @Test
    public void aVoiceMessagePlayingStopsAndItsPlayerIsReleasedWhenTheChatCloses() {
        String voice = "http://files.example/voice-1.m4p";
        // Registers a 60,000 ms clip with no preparation delay for this URL, so the shadow player
        // can prepare and start it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow)); // Robolectric resets it after each test
        Activity trip = Offer.accepted(session.backend, "B-4");
        // A history message whose text is the voice URL is drawn as a voice line with a play
        // button.
        session.backend.reply("/api/v3/logchat", "[{bookId:'B-4',id:'m-1',message:'" + voice + "',sender:'psg-1',time:'1'}]");
        Screen.click(trip, R.id.btnChat);
        Activity chat = Screen.awaitNext(trip);
        ListView lines = chat.findViewById(R.id.lvMessages);
        Screen.await("the voice line", () -> lines.getChildCount() > 0 && lines.getChildAt(0).findViewById(R.id.bubble_play_btn).isShown());
        Offer.tap(lines.getChildAt(0).findViewById(R.id.bubble_play_btn));
        // Picks the player whose data source is the voice URL, skipping any other players the
        // screens created.
        ShadowMediaPlayer player = players.stream().filter(p -> DataSource.toDataSource(voice).equals(p.getDataSource())).findFirst().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        Screen.finish(chat);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // when the next duration update was due
        // The END state means release() was called on the player after the chat closed.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void theOffersNoteOpensWithTheInstructions() {
        JsonObject offer = Offer.offer("B-2");
        offer.addProperty("superHelper", true); // the fleet shows drivers the booking's instructions
        offer.getAsJsonObject("request").add("instructions", JsonParser.parseString("{content:'Gate code 42'}"));
        Activity main = Offer.mainScreen();
        // The rqJob push brings up the dispatch screen on top of main, and its note row carries
        // the instructions.
        session.backend.push("rqJob", offer);
        Activity dispatch = Screen.awaitNext(main);
        Screen.click(dispatch, R.id.tvNote);

        Activity note = Screen.awaitNext(dispatch);
        assertEquals(NoteActivity.class, note.getClass());
        assertEquals("Gate code 42", ((TextView) note.findViewById(R.id.tvInstruction)).getText().toString());
    }
}
