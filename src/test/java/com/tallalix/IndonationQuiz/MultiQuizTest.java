/*
 * Tests the multiplayer round against QuizServer: opponents' names and scores, the end on a wrong
 * answer, a clean sweep or a timeout, the behaviour with the server lost, and the helplines.
 * Rounds opened through follow are recorded so that QuizTestBase can cancel their timers after
 * each test.
 */
package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlera.IndonationQui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

/** The multiplayer round, with its rules. */
public class MultiQuizTest extends QuizTestBase {

	/** Opens a round from the user's multiplayer menu, with whoever else is online. */
	MultiQuizstart round(String user) {
		// Every call signs up again. UserList.aspx ignores a name it already has, so a repeat user
		// keeps the id from the first sign-up.
		MultiStart_game menu = enter(user);
		click(menu, R.id.start);
		return follow(menu, MultiQuizstart.class);
	}

	@Test
	public void roundShowsOpponentsAndTheirScores() {
		String budi = loginId(enter("budi"));
		MultiQuizstart ani = round("ani");
		// The opponents' names arrive in a custom toast view, not as toast text.
		TextView names = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.UserToast);
		assertTrue(names.getText().toString(), names.getText().toString().startsWith("budi "));
		giveNumbers();

		// The phone numbers are already stored from ani's round, so budi's round must not show the
		// numbers dialog again.
		int dialogs = ShadowAlertDialog.getShownDialogs().size();
		MultiQuizstart budiRound = round("budi");
		assertEquals("numbers asked again", dialogs, ShadowAlertDialog.getShownDialogs().size());
		click(budiRound, answer(budiRound, true).getId());
		// One right answer posts a score of 7 to the server.
		assertEquals("7", QuizServer.user(budi)[1]);

		click(ani, answer(ani, true).getId());
		// Level label l1 turns red once the first question is passed.
		assertEquals(Color.RED, ((TextView) ani.findViewById(R.id.l1)).getCurrentTextColor());
		assertEquals("7", QuizServer.user(loginId(ani))[1]);
		assertEquals(7, ((ProgressBar) ani.findViewById(R.id.verticalProgressBarA)).getProgress());

		// Back is swallowed during a round, so the activity keeps running.
		ani.onBackPressed();
		assertFalse(ani.isFinishing());
	}

	@Test
	public void wrongAnswerEndsTheRoundAndLogsOut() {
		MultiQuizstart round = round("ani");
		String ani = loginId(round);
		click(round, answer(round, false).getId());
		follow(round, GameOverScreen.class);
		assertTrue(round.isFinishing());
		// A wrong answer logs the user out, removing them from the room.
		assertNull(QuizServer.user(ani));
	}

	@Test
	public void fourteenRightAnswersScoreAHundredAndOpenTheResult() {
		MultiQuizstart round = round("ani");
		playFourteen(round);
		assertEquals("100", QuizServer.user(loginId(round))[1]);
		follow(round, result.class);
		assertTrue(round.isFinishing());
	}

	@Test
	public void sixtySecondsWithoutAnswerEndTheRound() throws Exception {
		MultiQuizstart round = round("ani");
		// Starting the clock near 60 lets the timeout fall inside the 5-second wait.
		round.seconds = 58;
		assertEquals(GameOverScreen.class.getName(), awaitNext(round, 5000).getComponent().getClassName());
		assertNull(QuizServer.user(loginId(round)));
	}

	@Test
	public void serverLostMidRoundKeepsTheRoundStill() {
		MultiQuizstart round = round("ani");
		Button right = answer(round, true);
		// The server is stopped after the first question has loaded, so the right answer is still
		// graded but no next question comes.
		QuizServer.stop();
		click(round, right.getId());
		assertEquals(Color.RED, ((TextView) round.findViewById(R.id.l1)).getCurrentTextColor());
		// no second question came: the first one's answer is not graded again
		click(round, right.getId());
		assertEquals(2, round.QuestionCount);
		assertNull(shadowOf(round).getNextStartedActivity());
	}

	@Test
	public void closedRoundStopsItsClock() throws Exception {
		MultiStart_game menu = enter("ani");
		click(menu, R.id.start);
		// The activity is built by hand rather than through follow, so its timer is not cancelled
		// afterwards. Only destroy can stop it.
		ActivityController<MultiQuizstart> controller = Robolectric.buildActivity(MultiQuizstart.class, shadowOf(menu).getNextStartedActivity()).setup();
		controller.get().seconds = 58;
		controller.pause().stop().destroy();
		// No screen starts and the user stays in the room, because the timer never fired.
		assertNull(awaitNext(controller.get(), 3000));
		assertNotNull(QuizServer.user(loginId(menu)));
	}

	@Test
	public void eachHelplineWorksOnce() {
		MultiQuizstart round = round("ani");
		// The numbers are given first because phoneAFriend expects the stored "0812".
		giveNumbers();
		fiftyFifty(round);
		rightAnswerHelpline(round);
		phoneAFriend(round);
	}
}
