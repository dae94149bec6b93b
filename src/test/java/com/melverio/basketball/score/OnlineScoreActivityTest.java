/*
 * Runs the online scores screen against a local score server on port 18765. It submits five named
 * scores and one anonymous score, then checks the top, next and previous pages by the text of
 * their rows. Once the server has stopped, a further click must show an error toast and enable the
 * buttons again.
 */
package com.melverio.basketball.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.melverio.basketball.Idle;
import com.melverio.basketball.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineScoreActivityTest {

	/** Clicks and waits for the answer: the buttons are enabled again. */
	private static void click(OnlineScoreActivity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		// Each wait lasts at most Idle's 20 s.
		Idle.until(() -> activity.findViewById(R.id.top).isEnabled());
	}

	private static OnlineScoreActivity submit(String name, int score) throws InterruptedException {
		OnlineScoreActivity activity = Robolectric.buildActivity(OnlineScoreActivity.class).setup().get();
		// Saves the score as the last score so that submit sends it, each time on a new screen.
		Storage.saveLastScore(activity, score);
		((EditText) activity.findViewById(R.id.name)).setText(name);
		click(activity, R.id.submit);
		return activity;
	}

	/**
	 * Joins the rank, name and score texts with spaces, as in "#1 P5 50".
	 */
	private static String row(OnlineScoreActivity activity, int rank, int name, int score) {
		return text(activity, rank) + " " + text(activity, name) + " " + text(activity, score);
	}

	private static String text(OnlineScoreActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void submittedScoresComeBackRanked() throws Exception {
		// The server is stopped in finally, so it is shut down even when an assertion fails.
		HttpServer server = ScoreServer.start(18765);
		OnlineScoreActivity activity;
		try {
			// Submits P1 to P5 with scores 10 to 50.
			for (int i = 1; i <= 5; i++) {
				submit("P" + i, i * 10);
			}
			// An empty name is stored as Anonymous, and a score of 5 comes sixth.
			activity = submit("", 5);
			assertEquals("Anonymous", Storage.getName(activity).toString());
			// The answer to a submit is the page with the new score.
			assertEquals("#6 Anonymous 5", row(activity, R.id.rank1, R.id.name1, R.id.score1));

			click(activity, R.id.top);
			assertEquals("#1 P5 50", row(activity, R.id.rank1, R.id.name1, R.id.score1));
			// The top page holds five rows, from rank 1 with 50 down to rank 5 with 10.
			assertEquals("#5 P1 10", row(activity, R.id.rank5, R.id.name5, R.id.score5));
			click(activity, R.id.next);
			assertEquals("#6 Anonymous 5", row(activity, R.id.rank1, R.id.name1, R.id.score1));
			// The next page holds only the sixth score, so the second row is hidden.
			assertEquals(android.view.View.GONE, activity.findViewById(R.id.rank2).getVisibility());
			click(activity, R.id.previous);
			assertEquals("#1 P5 50", row(activity, R.id.rank1, R.id.name1, R.id.score1));
		} finally {
			server.stop(0);
		}
		click(activity, R.id.top);
		// With the server gone the request fails, and the screen toasts score_error and enables
		// its buttons again.
		assertEquals(activity.getString(R.string.score_error), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.next).isEnabled());
	}
}
