/*
 * Drives the diary questionnaire from Quest1 through the mood page and Submit to CompleteActivity,
 * then checks what was stored in the entry table and the time log. Each test starts signed in
 * through signIn. The helpers chain together: click fires a page's controls in order, next runs
 * the main looper, checks which screen the last click started and builds that screen from the same
 * intent, so the message extra grows page by page; answerDialog answers the dialog some pages
 * raise before they move on. storedEntry and loggedMessage read the results back after first
 * asserting how many rows exist.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DiaryEntryTest {

    @Before
    public void signIn() {
        // Signs up and signs in, so the account exists and is active before any screen opens.
        AppFixture.withAccount(true);
        // Loads the signed-in account into the app; entries are later expected to carry this
        // account's email in s_cuacc.
        new CsgProviderUtils().getCUACC(AppFixture.app());
    }

    /** Opens the screen that the last click started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Runs queued main-looper work first, so that a start the click posted, rather than made
        // at once, is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here with the wrong screen's name instead of with an error on a later page.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras, including the message so far, to the
        // new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void answerDialog(int button) {
        // The latest dialog is the one the last click raised; looper work is run afterwards
        // because its button handler may start the next screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int... ids) {
        for (int id : ids) screen.findViewById(id).performClick();
    }

    /** QuestMood1 (one answer for each of its six questions) through Submit to CompleteActivity. */
    static CompleteActivity moodAndSubmit(Activity from, int mood) {
        QuestMood1Activity mood1 = next(from, QuestMood1Activity.class);
        // One radio per question, then Next; the mood JSON checked later has six keys, one for
        // each of these questions.
        click(mood1, R.id.radio11, R.id.radio22, R.id.radio33, R.id.radio44, R.id.radio51, R.id.radio62, R.id.imageNext);
        SubmitActivity submit = next(mood1, SubmitActivity.class);
        // Submit stays disabled until a mood is picked, and the next assert shows that picking one
        // enables it.
        assertFalse(submit.findViewById(R.id.buttonSubmit).isEnabled());
        click(submit, mood);
        assertTrue(submit.findViewById(R.id.buttonSubmit).isEnabled());
        click(submit, R.id.buttonSubmit);
        return next(submit, CompleteActivity.class);
    }

    /** Quest1 through Quest7 on the long path, answering every page. */
    static Quest7Activity longPath() {
        // Built without an intent, so Quest1 starts with no message.
        Quest1Activity quest1 = Robolectric.buildActivity(Quest1Activity.class).setup().get();
        click(quest1, R.id.radio13);
        Quest2Activity quest2 = next(quest1, Quest2Activity.class);
        click(quest2, R.id.radio22);
        // Quest2's pick raises a dialog, and Quest3 is started only after it is answered.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Quest3Activity quest3 = next(quest2, Quest3Activity.class);
        click(quest3, R.id.radio34);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Quest4Activity quest4 = next(quest3, Quest4Activity.class);
        click(quest4, R.id.radio45);
        Quest5Activity quest5 = next(quest4, Quest5Activity.class);
        click(quest5, R.id.radio52);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Quest6Activity quest6 = next(quest5, Quest6Activity.class);
        click(quest6, R.id.radio63);
        Quest7Activity quest7 = next(quest6, Quest7Activity.class);
        // Both boxes are ticked before Next, and this page contributes the "101000" part of the
        // expected message.
        click(quest7, R.id.c2, R.id.c4, R.id.imageNext);
        return quest7;
    }

    /** The newest of the count entries stored. */
    static ContentValues storedEntry(int count) {
        // Taken as limit, offset and filter, as the calls below show; the row count is asserted
        // first so a stray entry fails here.
        Cursor entries = new dbQuestMessage(AppFixture.app()).getTxList(200, 0, null);
        assertEquals(count, entries.getCount());
        ContentValues row = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(entries, row);
        entries.close();
        return row;
    }

    static String loggedMessage(int count) {
        Cursor log = AppFixture.app().getContentResolver().query(EpilepsyProvider.TIME_CONTENT_URI, null, null, null, null);
        assertEquals(count, log.getCount());
        // The newest log row is the last one, and it must still be marked as waiting.
        log.moveToLast();
        assertEquals("waiting", log.getString(log.getColumnIndexOrThrow(MsgLogTable.TimeColumns.SENT)));
        String value = log.getString(log.getColumnIndexOrThrow(MsgLogTable.TimeColumns.VALUE));
        log.close();
        return value;
    }

    @Test
    public void longPathStoresEveryAnswerInItsPlace() throws Exception {
        CompleteActivity complete = moodAndSubmit(longPath(), R.id.radio74);

        // The expected message is the fixed prefix plus each page's digits, in the order the long
        // path visits them, ending with the mood.
        String message = "EPILEPSY-DIARY-5" + "3" + "21" + "41" + "5" + "21" + "3" + "101000" + "4";
        ContentValues entry = storedEntry(1);
        assertEquals(message, entry.getAsString("s_epilepsy_old_pattern_message1"));
        assertEquals(message, loggedMessage(1));
        // A new entry starts at status "20", which the message list shows as Processing.
        assertEquals("20", entry.getAsString("send_status"));
        assertEquals(AppFixture.EMAIL, entry.getAsString("s_cuacc"));
        JSONObject mood = new JSONObject(entry.getAsString("s_epilepsy_old_pattern_message2"));
        // k4 holds the answer that radio44 picked on the mood page.
        assertEquals("4", mood.getString("k4"));
        assertEquals(6, mood.length());
        JSONObject answers = new JSONObject(entry.getAsString("s_epilepsy_new_pattern_message"));
        assertEquals("c", answers.getString("Q1_seizures"));
        assertEquals("1to5mins", answers.getString("Q2_seizures_duration"));
        assertEquals("e_others", answers.getString("Q4_factor"));
        assertEquals("y", answers.getString("Q7_3_rash"));
        assertEquals("4", answers.getString("Q9_mood"));

        assertEquals("ส่งข้อมูลให้คุณหมอแล้ว", ((TextView) complete.findViewById(R.id.txtV)).getText().toString());
        assertEquals(AppFixture.EMAIL, ((TextView) complete.findViewById(R.id.txtUserName)).getText().toString());
        // After two seconds the screen finishes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(complete.isFinishing());
    }

    @Test
    public void shortPathMarksTheSkippedPages() throws Exception {
        // the ids of a process just started: no UUID yet, running number 1
        ReflectionHelpers.setStaticField(_Global.class, "strUser_UUID", "");
        // Both entries below are made under these starting ids and must still come out as two
        // stored rows.
        ReflectionHelpers.setStaticField(_Global.class, "intLIDRunning", 1);
        moodAndSubmit(longPath(), R.id.radio74); // an earlier entry in the same process
        Quest1Activity quest1 = Robolectric.buildActivity(Quest1Activity.class).setup().get();
        // This answer jumps from Quest1 straight to Quest5, skipping Quest2 to Quest4.
        click(quest1, R.id.radio18);
        Quest5Activity quest5 = next(quest1, Quest5Activity.class);
        click(quest5, R.id.radio53);
        // Answering no to the side-effects question skips Quest6 and Quest7 and goes straight to
        // the mood page.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        moodAndSubmit(quest5, R.id.radio71);

        // Each skipped page leaves one star per digit it would have written: on the long path
        // Quest2 to Quest4 give "21", "41" and "5" (five digits), and Quest6 and Quest7 give "3"
        // and "101000" (seven).
        String message = "EPILEPSY-DIARY-5" + "8*****" + "32" + "*******" + "1";
        ContentValues entry = storedEntry(2);
        assertEquals(message, entry.getAsString("s_epilepsy_old_pattern_message1"));
        assertEquals(message, loggedMessage(2));
        JSONObject answers = new JSONObject(entry.getAsString("s_epilepsy_new_pattern_message"));
        assertEquals("h", answers.getString("Q1_seizures"));
        assertEquals("n", answers.getString("Q5_has_se"));
        // The answers are kept in a static map shared across entries, so the earlier entry's keys
        // must not leak into this one.
        for (String earlier : new String[] {"Q2_seizures_duration", "Q3_has_factor", "Q4_factor", "Q6_se_level", "Q7_3_rash"})
            assertFalse(earlier, answers.has(earlier));

        dbQuestMessage entries = new dbQuestMessage(AppFixture.app());
        // Limit 1 at offset 1 returns the second-newest entry, which is the earlier long one
        // ending in mood "4".
        Cursor secondPage = entries.getTxList(1, 1, null);
        assertEquals(1, secondPage.getCount());
        assertEquals("20", secondPage.getString(secondPage.getColumnIndexOrThrow("send_status")));
        assertTrue(secondPage.getString(secondPage.getColumnIndexOrThrow("s_epilepsy_old_pattern_message1")).endsWith("4"));
        secondPage.close();
        // Only the short entry contains a run of seven stars.
        Cursor shortOnes = entries.getTxList(200, 0, "s_epilepsy_old_pattern_message1 LIKE '%*******%'");
        assertEquals(1, shortOnes.getCount());
        shortOnes.close();
    }

    @Test
    public void picksSurviveTurningTheScreen() {
        // Opens Quest5 directly with a message as if Quest1 to Quest4 had already been answered.
        ActivityController<Quest5Activity> quest5 = Robolectric.buildActivity(Quest5Activity.class,
                new Intent().putExtra("com.solverex.epilepsycare.MESSAGE", "321415")).setup();
        click(quest5.get(), R.id.radio52);
        // Recreating while the dialog is open must keep the pick, so the positive answer
        // afterwards still appends "21".
        quest5.recreate(); // the dialog asking for side effects is still open
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Quest6Activity quest6 = next(quest5.get(), Quest6Activity.class);
        assertEquals("321415" + "21", quest6.getIntent().getStringExtra("com.solverex.epilepsycare.MESSAGE"));

        ActivityController<Quest7Activity> quest7 = Robolectric.buildActivity(Quest7Activity.class,
                new Intent().putExtra("com.solverex.epilepsycare.MESSAGE", "321415213")).setup();
        click(quest7.get(), R.id.c2, R.id.c4);
        // Ticks made before recreation must still count when Next is pressed afterwards.
        quest7.recreate();
        click(quest7.get(), R.id.imageNext);
        QuestMood1Activity mood1 = next(quest7.get(), QuestMood1Activity.class);
        assertEquals("321415213" + "101000", mood1.getIntent().getStringExtra("com.solverex.epilepsycare.MESSAGE"));
    }

    @Test
    public void cancelOnSubmitReturnsToTheStart() {
        // Submit is opened with a short-path message but no mood is picked before Cancel.
        SubmitActivity submit = Robolectric.buildActivity(SubmitActivity.class,
                new Intent().putExtra("com.solverex.epilepsycare.MESSAGE", "8*****32*******")).setup().get();
        click(submit, R.id.buttonCancel);
        assertEquals(MainActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(submit.isFinishing());
    }
}
