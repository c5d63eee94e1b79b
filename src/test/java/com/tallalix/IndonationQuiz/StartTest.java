/*
 * Launches the app from its manifest's launch intent and checks that the splash screen animates,
 * then opens Login through its timer. A second test checks that a splash destroyed early opens
 * nothing.
 */
package com.tallalix.IndonationQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.animation.ScaleAnimation;

import com.ixlera.IndonationQui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: launches the app as Android does, from the manifest. */
public class StartTest extends QuizTestBase {

	@Test
	public void launcherShowsTheSplashThenLogin() throws Exception {
		// The launch intent is resolved from the package's manifest, so a wrong launcher activity
		// fails the first assertion.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixlera.IndonationQui");
		assertEquals(splash_start.class.getName(), launch.getComponent().getClassName());
		// Only create is run first, so the scale animation is checked before the activity starts.
		ActivityController<splash_start> controller = Robolectric.buildActivity(splash_start.class, launch).create();
		splash_start splash = controller.get();
		System.out.println("started " + launch.getComponent().getClassName());
		assertTrue(splash.findViewById(R.id.logo1).getAnimation() instanceof ScaleAnimation); // R.anim.anim
		controller.start().resume().visible();

		// awaitNext polls until the splash has both started Login and begun finishing, or until 7
		// seconds pass.
		Intent next = awaitNext(splash, 7000);
		System.out.println("reached " + next.getComponent().getClassName());
		assertEquals(Login.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftEarlyOpensNoLogin() throws Exception {
		// The splash is torn down at once, so its timer must not start Login within the 6-second
		// wait.
		ActivityController<splash_start> controller = Robolectric.buildActivity(splash_start.class).setup();
		controller.pause().stop().destroy();
		assertNull(awaitNext(controller.get(), 6000));
	}
}
