/*
 * Tests sign-up and log-in by driving the Login and Signup screens against QuizServer, which
 * QuizTestBase empties before each test. Each test reads its outcome from the latest toast, the
 * next started activity, the "UNIQUEID" preferences and the server's room.
 */
package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

/** Sign up and log in. */
public class LoginTest extends QuizTestBase {

	@Test
	public void signUpThenLogInOpensTheMultiplayerMenu() {
		signUp("ani", "rahasia");
		// The toast text is matched exactly as the app spells it.
		assertEquals("sign up successfull", ShadowToast.getTextOfLatestToast());

		Login login = logIn("ani", "rahasia");
		follow(login, MultiStart_game.class);
		assertTrue(login.isFinishing());
		assertEquals("ani", login.getSharedPreferences("UNIQUEID", Context.MODE_PRIVATE).getString("Username", null));
		// the menu reported the stored id online: it is ani's
		assertEquals("ani", QuizServer.user(loginId(login))[0]);
	}

	@Test
	public void wrongPasswordOrNoServerFails() {
		signUp("budi", "benar");
		// ResponseUserList.aspx replies with an id only when the stored password matches, so a
		// wrong one gets an empty reply and no menu starts.
		Login login = logIn("budi", "salah");
		assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());

		// With the server stopped, sign-up reports failure, and log-in neither opens a screen nor
		// stores a login id.
		QuizServer.stop();
		signUp("cici", "rahasia");
		assertEquals("sign up failed", ShadowToast.getTextOfLatestToast());
		login = logIn("budi", "benar");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(loginId(login));
	}

	@Test
	public void backOnLoginLeavesTheApp() {
		final Login login = open(Login.class);
		// assertExits turns System.exit(0) into a SecurityException, so the test JVM keeps
		// running.
		assertExits(login::onBackPressed);
		assertTrue(login.isFinishing());
	}
}
