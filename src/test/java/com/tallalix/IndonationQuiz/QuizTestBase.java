package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlera.IndonationQui.R;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quizserver.QuizServer;

/** Runs the app under Robolectric against the quiz-server stand-in, started empty for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestBase {
	private final List<MultiQuizstart> rounds = new ArrayList<MultiQuizstart>();

	@Before
	public void startServer() throws Exception {
		QuizServer.start();
		// The host's part: tells Robolectric's MediaPlayer about the background music.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ixlera.IndonationQui/" + R.raw.bg),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void stopRounds() throws Exception {
		// A round's 60-second timer would otherwise fire in a later test.
		Field timer = MultiQuizstart.class.getDeclaredField("timer");
		timer.setAccessible(true);
		for (MultiQuizstart round : rounds) {
			((Timer) timer.get(round)).cancel();
		}
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that from started, as Android would, and checks which one it is. */
	<T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " not started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		if (activity instanceof MultiQuizstart) {
			rounds.add((MultiQuizstart) activity);
		}
		return activity;
	}

	/** Waits for a timer of from to start the next screen and finish from. */
	static Intent awaitNext(Activity from, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent next = null;
		while (System.currentTimeMillis() < end && (next == null || !from.isFinishing())) {
			Thread.sleep(50);
			next = next != null ? next : shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, String name, String password) {
		((EditText) activity.findViewById(R.id.Username)).setText(name);
		((EditText) activity.findViewById(R.id.Password)).setText(password);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Signs the user up from Login's sign-up button. */
	void signUp(String name, String password) {
		Login login = open(Login.class);
		click(login, R.id.signupbutton);
		Signup signup = follow(login, Signup.class);
		type(signup, name, password);
		click(signup, R.id.signup);
	}

	/** Taps Login's log-in button with these entries and returns the Login screen. */
	static Login logIn(String name, String password) {
		Login login = open(Login.class);
		type(login, name, password);
		click(login, R.id.loginbutton);
		return login;
	}

	/** Signs up, logs in and returns the multiplayer menu. */
	MultiStart_game enter(String name) {
		signUp(name, "pw");
		return follow(logIn(name, "pw"), MultiStart_game.class);
	}

	/** Runs action and checks that it called System.exit, keeping the test JVM alive. */
	static void assertExits(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			action.run();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	static String loginId(Activity activity) {
		return activity.getSharedPreferences("UNIQUEID", Context.MODE_PRIVATE).getString("loginid", null);
	}

	static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };

	/** The first answer button that holds the right answer, or one that does not. */
	static Button answer(Activity round, boolean right) {
		String rightAnswer = round instanceof quizstart ? ((quizstart) round).rightAnswer : ((MultiQuizstart) round).rightAnswer;
		for (int id : ANSWERS) {
			Button button = (Button) round.findViewById(id);
			if (button.getText().toString().equals(rightAnswer) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer");
	}

	/** Answers the phone-a-friend dialog of a new round with three numbers and "Ya". */
	static void giveNumbers() {
		AlertDialog numbers = dialog();
		ViewGroup fields = (ViewGroup) shadowOf(numbers).getView();
		for (int i = 0; i < 3; i++) {
			((EditText) fields.getChildAt(i)).setText("081" + (i + 1));
		}
		press(numbers, AlertDialog.BUTTON_POSITIVE);
	}

	/** 50:50 with the right answer on C, then the next tap hides the helpline. */
	static void fiftyFifty(Activity round) {
		Button c = (Button) round.findViewById(R.id.button3), right = answer(round, true);
		CharSequence text = c.getText();
		c.setText(right.getText());
		right.setText(text);

		click(round, R.id.lifeA);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		int left = 0;
		for (int id : ANSWERS) {
			Button button = (Button) round.findViewById(id);
			if (shown(button)) {
				left++;
				assertEquals(Color.YELLOW, button.getCurrentTextColor());
			}
		}
		assertEquals(2, left);
		assertTrue(shown(c));
		click(round, R.id.lifeA);
		assertFalse(shown(round.findViewById(R.id.lifeA)));
	}

	/** The right answer turns green, then the next tap hides the helpline. */
	static void rightAnswerHelpline(Activity round) {
		click(round, R.id.lifeB);
		assertEquals(Color.GREEN, answer(round, true).getCurrentTextColor());
		click(round, R.id.lifeB);
		assertFalse(shown(round.findViewById(R.id.lifeB)));
	}

	/** A stored number is called, then the next tap hides the helpline. */
	static void phoneAFriend(Activity round) {
		click(round, R.id.lifeC);
		AlertDialog friends = dialog();
		assertEquals("0812", friends.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		press(friends, AlertDialog.BUTTON_NEGATIVE);
		Intent call = shadowOf(round).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0812", call.getDataString());
		click(round, R.id.lifeC);
		assertFalse(shown(round.findViewById(R.id.lifeC)));
	}

	/** Answers fourteen questions right: levels 6 and 11 turn yellow, the others red. */
	static void playFourteen(Activity round) {
		for (int level = 1; level <= 14; level++) {
			click(round, answer(round, true).getId());
		}
		for (int level = 1; level <= 14; level++) {
			TextView label = (TextView) round.findViewById(round.getResources().getIdentifier("l" + level, "id", round.getPackageName()));
			assertEquals("level " + level, level == 6 || level == 11 ? Color.YELLOW : Color.RED, label.getCurrentTextColor());
		}
	}
}
