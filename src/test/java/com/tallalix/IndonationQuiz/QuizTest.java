/*
 * Tests the single-player round through the Start button: stored friend numbers, grading,
 * helplines, the missing-server case, and the timed return to Login from GameOverScreen and
 * result.
 */
package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.ixlera.IndonationQui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import quizserver.QuizServer;

/** The single-player round, its helplines, game over and result. */
public class QuizTest extends QuizTestBase {

	/** Opens a round from the single-player menu's Start button. */
	quizstart round() {
		Start_game menu = open(Start_game.class);
		click(menu, R.id.start);
		return follow(menu, quizstart.class);
	}

	@Test
	public void roundStoresNumbersAndMarksEachRightAnswer() {
		quizstart round = round();
		// giveNumbers types "0811" to "0813". The third is stored as mobileno3 in the "Mobileno"
		// preferences.
		giveNumbers();
		SharedPreferences numbers = round.getSharedPreferences("Mobileno", 0);
		assertEquals("0813", numbers.getString("mobileno3", null));

		String question = ((TextView) round.findViewById(R.id.question)).getText().toString();
		assertTrue(question, question.endsWith("?"));
		for (int id : ANSWERS) {
			assertFalse(((TextView) round.findViewById(id)).getText().toString().isEmpty());
		}
		click(round, answer(round, true).getId());
		assertEquals(Color.RED, ((TextView) round.findViewById(R.id.l1)).getCurrentTextColor());
		// One right answer moves QuestionCount from 1 to 2.
		assertEquals(2, round.QuestionCount);

		// Back in a round stops the menu's music.
		round.onBackPressed();
		assertFalse(Start_game.player.isPlaying());
	}

	@Test
	public void wrongAnswerEndsTheRound() {
		quizstart round = round();
		click(round, answer(round, false).getId());
		follow(round, GameOverScreen.class);
		assertTrue(round.isFinishing());
	}

	@Test
	public void fourteenRightAnswersOpenTheResult() {
		quizstart round = round();
		playFourteen(round);
		follow(round, result.class);
	}

	@Test
	public void fiftyFiftyHidesTwoWrongAnswersOnce() {
		fiftyFifty(round());
	}

	@Test
	public void rightAnswerHelplineShowsItOnce() {
		rightAnswerHelpline(round());
	}

	@Test
	public void phoneAFriendCallsAStoredNumberOnce() {
		quizstart round = round();
		giveNumbers();
		phoneAFriend(round);
	}

	@Test
	public void declinedNumbersUseUpPhoneAFriend() {
		quizstart round = round();
		// Declining the numbers dialog stores none, so the first Phone-a-friend tap hides the
		// helpline at once.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		click(round, R.id.lifeC);
		assertFalse(shown(round.findViewById(R.id.lifeC)));
	}

	@Test
	public void roundWithoutServerShowsNoQuestion() {
		// With the server stopped before the round, no question loads and rightAnswer stays null.
		// Tapping an answer or a helpline then starts nothing.
		QuizServer.stop();
		quizstart round = round();
		assertEquals("", ((TextView) round.findViewById(R.id.question)).getText().toString());
		assertNull(round.rightAnswer);
		click(round, R.id.button1);
		click(round, R.id.lifeB);
		assertNull(shadowOf(round).getNextStartedActivity());
	}

	@Test
	public void gameOverAndResultReturnToLogin() throws Exception {
		// Only create is run, so the rotate animation can be checked before the screen starts.
		GameOverScreen over = Robolectric.buildActivity(GameOverScreen.class).create().get();
		assertTrue(over.findViewById(R.id.logo1).getAnimation() instanceof RotateAnimation); // R.anim.over
		result result = open(result.class);
		assertEquals(Login.class.getName(), awaitNext(over, 7000).getComponent().getClassName());
		// Both timers run together, so result's 2-second wait starts only after GameOverScreen's
		// 7-second one.
		assertEquals(Login.class.getName(), awaitNext(result, 2000).getComponent().getClassName());
	}
}
