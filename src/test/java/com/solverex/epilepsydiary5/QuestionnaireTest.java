/*
 * Checks that the first answer on Quest1 is stored as a letter in the shared answer map and that
 * the next screen, Quest2, receives the answer's digit as the start of the message.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void firstAnswerStoresItsLetterAndOpensQuestionTwo() {
        Quest1Activity quest1 = Robolectric.buildActivity(Quest1Activity.class).setup().get();
        quest1.findViewById(R.id.radio11).performClick();

        // radio11 is stored as "a" under Q1_seizures.
        assertEquals("a", _epilepsy.cvQuestAns.getAsString("Q1_seizures"));
        Intent next = shadowOf(quest1).getNextStartedActivity();
        assertEquals(Quest2Activity.class.getName(), next.getComponent().getClassName());
        // The message so far is just "1", the digit of the first answer.
        assertEquals("1", next.getStringExtra(Quest1Activity.EXTRA_MESSAGE));
    }
}
