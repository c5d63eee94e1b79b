/*
 * Tests the single-player and multiplayer menus by tapping their buttons and following each
 * started screen. It checks dialogs, the options menu, music, the Help page, opponent matching
 * through QuizServer's room and logging out on exit.
 */
package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.widget.TextView;

import com.ixlera.IndonationQui.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

/** The single-player and multiplayer menus, and Help. */
public class MenuTest extends QuizTestBase {

	@Test
	public void singlePlayerMenuShowsAboutUsAndStartsTheQuizWithMusic() {
		Login login = open(Login.class);
		click(login, R.id.singleplayer);
		Start_game menu = follow(login, Start_game.class);
		assertTrue(login.isFinishing());

		click(menu, R.id.aboutus);
		AlertDialog about = dialog();
		assertEquals("About Developer", shadowOf(about).getTitle());
		// A RoboMenu is filled by onCreateOptionsMenu directly, because no real action bar exists
		// under Robolectric.
		Menu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		assertEquals("About Us...", options.getItem(0).getTitle());
		menu.onOptionsItemSelected(options.getItem(0));
		// Each selection builds a new About dialog, so the latest dialog must differ from the
		// button's.
		assertNotSame(about, dialog());
		assertEquals("About Developer", shadowOf(dialog()).getTitle());

		click(menu, R.id.start);
		follow(menu, quizstart.class);
		// The static player keeps playing after the menu finishes, on into the quiz.
		assertTrue(Start_game.player.isPlaying());
		assertTrue(menu.isFinishing());

		// A fresh menu is opened because the first one is already finishing.
		Start_game again = open(Start_game.class);
		assertExits(() -> click(again, R.id.exit));
	}

	@Test
	public void helpOfBothMenusShowsHowToPlay() {
		for (Activity menu : new Activity[] { open(Start_game.class), open(MultiStart_game.class) }) {
			click(menu, R.id.help);
			helppage help = follow(menu, helppage.class);
			String text = ((TextView) help.findViewById(R.id.helptext)).getText().toString();
			assertTrue(text, text.contains("14 pertanyaan") && text.contains("60 detik"));
		}
	}

	@Test
	public void multiplayerMenuStartsWithAnotherOnlineUser() {
		// budi enters first, so he is already online in the room when ani asks for opponents.
		// OnlineUserRoom.aspx lists up to three others in arrival order.
		String budi = loginId(enter("budi"));
		MultiStart_game menu = enter("ani");
		click(menu, R.id.start);
		MultiQuizstart round = follow(menu, MultiQuizstart.class);
		assertEquals(budi, round.getIntent().getStringExtra("u1"));
		assertEquals("budi", round.getIntent().getStringExtra("name1"));
		// UserPlay.aspx sets the status of each id sent to it, so the chosen opponent becomes
		// "playing".
		assertEquals("playing", QuizServer.user(budi)[2]);
		assertTrue(MultiStart_game.player.isPlaying());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void multiplayerMenuWithNobodyOnlineStartsAlone() {
		MultiStart_game menu = enter("ani");
		click(menu, R.id.start);
		// With nobody else online, the round still opens, but without an opponent id.
		assertEquals("No User Found", ShadowToast.getTextOfLatestToast());
		assertNull(follow(menu, MultiQuizstart.class).getIntent().getStringExtra("u1"));
	}

	@Test
	public void multiplayerExitLogsOut() {
		MultiStart_game menu = enter("ani");
		String ani = loginId(menu);
		click(menu, R.id.aboutus);
		assertEquals("About Developer", shadowOf(dialog()).getTitle());
		assertExits(() -> click(menu, R.id.exit));
		// Exit posts LogOutUser.aspx, which removes ani from the room.
		assertNull(QuizServer.user(ani));
	}
}
