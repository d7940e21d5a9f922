/*
 * Drives MainActivity under Robolectric. Each test starts a fresh activity, seeds or reads the
 * "Scores" and "HighScores" files in app storage, taps the controls through click, and reads the
 * screen's TextViews. The main looper is idled or its clock advanced so that spins, payouts and
 * blinking frames run to a known point. land forces an outcome without a spin tap by setting each
 * wheel's item and then scrolling it whole turns. The helpers read the activity field, so start
 * must come first in every test.
 */
package com.ixlerex.SlotMachine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.revmob.ads.banner.RevMobBanner;
import com.swarmconnect.NotificationService;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Index i here is wheel(i): the left, middle and right wheels.
	 */
	private static final int[] WHEELS = { R.id.slot_1, R.id.slot_2, R.id.slot_3 };
	/**
	 * The four buttons that enabledControls counts. The tests expect none enabled during a spin
	 * and all four once it has settled.
	 */
	private static final int[] CONTROLS = { R.id.spin, R.id.payline, R.id.betone, R.id.betmax };

	private MainActivity activity;

	private MainActivity start() {
		// setup() takes the activity through create, start, resume and visible. Calling start
		// again replaces the activity the helpers use.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/**
	 * Uses the application rather than the activity, so a saved balance can be seeded before
	 * start. MODE_PRIVATE replaces any earlier content.
	 */
	private static void write(String file, String text) throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE)) {
			out.write(text.getBytes());
		}
	}

	private String read(String file) throws Exception {
		// getFileStreamPath points into the same files folder that openFileOutput writes, so read
		// sees what write and the activity saved.
		return new String(Files.readAllBytes(activity.getFileStreamPath(file).toPath()));
	}

	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			// Fails on a disabled control instead of letting performClick pass without effect.
			assertTrue("a player can tap it", activity.findViewById(id).isEnabled());
			activity.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private WheelView wheel(int i) {
		return (WheelView) activity.findViewById(WHEELS[i]);
	}

	private int image(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private Drawable frame(int n) {
		// Finds winframe1 to winframe7 by resource name. A null background means no frame is shown
		// there.
		return activity.findViewById(getIdOf("winframe" + n)).getBackground();
	}

	private int getIdOf(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void idleFor(long ms) {
		// Moves the looper clock forward by ms and runs every task that falls due, so timed steps
		// such as the 1500 ms blink happen.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private int enabledControls() {
		int enabled = 0;
		for (int id : CONTROLS) {
			enabled += activity.findViewById(id).isEnabled() ? 1 : 0;
		}
		return enabled;
	}

	/**
	 * Lands the wheels on the given items by scrolling each by known whole turns, then lets all
	 * three stop; like a spin, it starts with no winnings carried.
	 */
	private void land(int first, int second, int third) {
		// Cleared as a spin would clear it, so winnings from an earlier land are not carried into
		// this one.
		activity.tempCreditsEarned = 0;
		int[] items = { first, second, third };
		for (int i = 0; i < 3; i++) {
			wheel(i).setCurrentItem(items[i]);
			// -351 is 39 turns of nine items (the tests' wraps 0 -> 8 show nine), so each wheel
			// comes back to its set item: set to 3, it ends on floorMod(3 - 351, 9) =
			// floorMod(-348, 9) = 3. Durations of 1000, 2000 and 3000 ms stop the wheels left to
			// right, like a spin.
			wheel(i).scroll(-351, 1000 * (i + 1));
		}
		shadowOf(getMainLooper()).idle();
	}

	private int balance() {
		// Throws when the balance text is not a number, so tests that show "lots" read it with
		// text instead.
		return Integer.parseInt(text(R.id.totalCredits));
	}

	@Test
	public void firstStartShowsTheSlotPageAndSavesTheBalance() throws Exception {
		// The field is static, so it is cleared first; the later assertNotNull then shows that
		// this start set it.
		MainActivity.leaderboard = null;
		start();
		assertEquals("1000", read("Scores"));
		assertEquals("1000", read("HighScores"));
		assertEquals("TOTAL CREDITS:", text(R.id.totalCreditsText));
		assertEquals("1000", text(R.id.totalCredits));
		assertEquals("1", text(R.id.betMade));
		assertEquals("1", text(R.id.totalBet));
		assertEquals("0", text(R.id.currentCredits));
		for (int i = 0; i < 3; i++) {
			// Every wheel starts on item 3.
			assertEquals(3, wheel(i).getCurrentItem());
		}
		assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof RevMobBanner);
		assertNotNull(MainActivity.leaderboard);
		assertEquals(NotificationService.class.getName(),
				shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startReadsTheSavedBalanceAndShowsAnUnreadableOneAsItIs() throws Exception {
		write("Scores", "2500");
		write("HighScores", "3000");
		start();
		assertEquals("2500", text(R.id.totalCredits));
		assertEquals("3000", read("HighScores"));

		write("Scores", "lots");
		// An unreadable saved value is displayed as it stands, but the spin below leaves 999,
		// which is 1000 less a bet of 1.
		start();
		assertEquals("lots", text(R.id.totalCredits));
		click(R.id.spin, 1);
		assertEquals("999", text(R.id.totalCredits));
	}

	@Test
	public void betOneCyclesOneToFiveAndTheTotalBetIsBetTimesLines() {
		start();
		// The bet starts at 1, so four taps reach 5 and a fifth wraps it to 1. Three more taps
		// then make 4, and two line taps make 3 lines, so the spin costs 4 x 3 = 12.
		click(R.id.betone, 4);
		assertEquals("5", text(R.id.betMade));
		click(R.id.betone, 1);
		assertEquals("1", text(R.id.betMade));
		click(R.id.betone, 3);
		click(R.id.payline, 2);
		click(R.id.spin, 1);
		assertEquals(String.valueOf(1000 - 4 * 3), text(R.id.totalCredits));
	}

	@Test
	public void betMaxBetsFiveWhateverTheLines() {
		start();
		// One line tap gives 2 lines and one bet tap a bet of 2. betmax then sets 5 without
		// touching the lines, so the spin costs 5 x 2 = 10.
		click(R.id.payline, 1);
		click(R.id.betone, 1);
		click(R.id.betmax, 1);
		assertEquals("5", text(R.id.betMade));
		click(R.id.spin, 1);
		assertEquals(String.valueOf(1000 - 5 * 2), text(R.id.totalCredits));
	}

	@Test
	public void linesCycleOneToThreeWithTheirImages() {
		start();
		int[][] images = {
				{ R.drawable.payline_1, R.drawable.payline_2, R.drawable.empty_payline_1 },
				{ R.drawable.payline_1, R.drawable.payline_2, R.drawable.payline_3 },
				{ R.drawable.payline_1, R.drawable.empty_payline_1, R.drawable.empty_payline_1 } };
		// Starting from one line, the taps give 2, then 3, then wrap to 1; rows of images are in
		// that order. With a bet of 1, the total bet equals the line count.
		for (int lines = 2; lines <= 4; lines++) {
			click(R.id.payline, 1);
			int[] expected = images[lines - 2];
			assertEquals(String.valueOf(lines == 4 ? 1 : lines), text(R.id.totalBet));
			assertEquals(expected[0], image(R.id.payline1));
			assertEquals(expected[1], image(R.id.payline2));
			assertEquals(expected[2], image(R.id.payline3));
		}
	}

	@Test
	public void spinTakesTheBetStopsTheWheelsLeftToRightAndPaysOut() throws Exception {
		start();
		click(R.id.betmax, 1);
		final List<Integer> stops = new ArrayList<Integer>();
		final List<Long> times = new ArrayList<Long>();
		for (int i = 0; i < 3; i++) {
			wheel(i).addScrollingListener(new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				public void onScrollingFinished(WheelView wheel) {
					stops.add(wheel.getId());
					times.add(SystemClock.uptimeMillis());
				}
			});
		}
		long spun = SystemClock.uptimeMillis();
		click(R.id.spin, 1);
		// Betmax on one line takes 5 at once: 1000 - 5 = 995.
		assertEquals("995", text(R.id.totalCredits));
		assertEquals(0, enabledControls());
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of(R.id.slot_1, R.id.slot_2, R.id.slot_3), stops);
		for (int i = 0; i < 3; i++) {
			// Each stop must come within 50 ms of 1000, 2000 and 3000 ms after the tap.
			assertEquals(1000 * (i + 1), times.get(i) - spun, 50);
		}
		// spin on until a spin loses: every spin settles the balance and saves it
		int won = 1;
		// expected is the balance after the bet. Each winning round adds its win and takes the
		// next bet of 5, so 995 with a win of 20 gives 1010 for the next round.
		for (int expected = 995; won > 0; expected += won - 5) {
			// 3100 ms is past the last stop and the payout delay, after which the controls are
			// enabled again.
			idleFor(3100);
			assertEquals(CONTROLS.length, enabledControls());
			won = Integer.parseInt(text(R.id.currentCredits));
			assertEquals(expected + won, balance());
			assertEquals(text(R.id.totalCredits), read("Scores"));
			assertEquals(R.drawable.payline_1, image(R.id.payline1));
			if (won > 0) {
				click(R.id.spin, 1);
				shadowOf(getMainLooper()).idle();
			}
		}
	}

	@Test
	public void lineOnePaysByThePayTable() throws Exception {
		start();
		// A bet of 2 on one line, so every payout is twice the table value: 0, 0, 0 pays 2 x 500 =
		// 1000.
		click(R.id.betone, 1);
		int[][] cases = { { 0, 0, 0, 500 }, { 1, 1, 1, 400 }, { 2, 2, 2, 300 }, { 3, 3, 3, 200 }, { 4, 4, 4, 100 },
				{ 5, 5, 5, 100 }, { 6, 6, 6, 100 }, { 7, 7, 7, 100 }, { 8, 8, 8, 100 }, { 4, 4, 0, 10 }, { 4, 0, 4, 10 },
				{ 0, 4, 4, 10 }, { 5, 5, 1, 10 }, { 2, 5, 5, 10 }, { 6, 6, 0, 0 }, { 0, 1, 2, 0 } };
		for (int[] c : cases) {
			int before = balance();
			land(c[0], c[1], c[2]);
			idleFor(3100);
			// land takes no bet, so the balance changes by the winnings alone.
			assertEquals(before + 2 * c[3], balance());
			if (c[3] > 0) {
				assertEquals(String.valueOf(2 * c[3]), text(R.id.currentCredits));
			}
			assertEquals(text(R.id.totalCredits), read("Scores"));
		}
	}

	@Test
	public void winFramesBlinkOnTheWinningLineAndStopAfterASecondAndAHalf() {
		start();
		land(7, 7, 7);
		for (int n = 1; n <= 7; n++) {
			// A win on line one lights the middle frames 3 to 5 as running animations, and no
			// others.
			boolean lit = n >= 3 && n <= 5;
			assertEquals(lit, frame(n) instanceof AnimationDrawable && ((AnimationDrawable) frame(n)).isRunning());
		}
		idleFor(1500);
		for (int n = 3; n <= 5; n++) {
			assertNull(frame(n));
		}
	}

	@Test
	public void linesTwoAndThreeReadTheOuterWheelsOneItemOffAndSettleOnce() {
		start();
		// Two taps give 3 lines at a bet of 1, so each line pays its table value once.
		click(R.id.payline, 2);
		// line two reads 8, 8, 8 (wheel one wraps 0 -> 8, wheel three 7 -> 8)
		land(0, 8, 7);
		// The line-two win of 100 is not yet in the balance when the wheels stop; it arrives
		// within 3100 ms, making 1100. Frames 1, 4 and 7 trace that line.
		assertEquals(1000, balance());
		assertTrue(frame(1) instanceof AnimationDrawable && frame(4) instanceof AnimationDrawable && frame(7) instanceof AnimationDrawable);
		idleFor(3100);
		assertEquals(1100, balance());
		idleFor(3100);
		// line three reads 0, 0, 0 (wheel one wraps 8 -> 0, wheel three 1 -> 0)
		land(8, 0, 1);
		assertTrue(frame(6) instanceof AnimationDrawable && frame(4) instanceof AnimationDrawable && frame(2) instanceof AnimationDrawable);
		// This time the 500 for line three is already in the balance, 1100 + 500, when the wheels
		// stop.
		assertEquals(1600, balance());
		idleFor(3100);
		// a pair of 5 on line one, of 4 on lines two and three: 10 each, paid once at the end
		land(5, 4, 5);
		idleFor(3100);
		// The three wins of 10 are still unpaid 3100 ms after the stop, then are added together as
		// 1630.
		assertEquals(1600, balance());
		idleFor(3100);
		assertEquals(1630, balance());
		idleFor(3100);
		assertEquals(CONTROLS.length, enabledControls());

		// From 3 lines, two taps wrap to 1 and then 2 lines, so the same landing pays 2 x 10 = 20,
		// making 1650.
		click(R.id.payline, 2);
		land(5, 4, 5);
		idleFor(3100);
		assertEquals(1650, balance());
		assertEquals(CONTROLS.length, enabledControls());
	}

	@Test
	public void newHighScoreIsSavedAndShownOnTheLeaderboard() throws Exception {
		write("Scores", "2000");
		write("HighScores", "3000");
		start();
		land(1, 1, 1);
		idleFor(3100);
		// 1, 1, 1 pays 400 at a bet of 1: 2000 + 400 = 2400. This stays below the saved high of
		// 3000, so the high is not written.
		assertEquals("2400", read("Scores"));
		assertEquals("3000", read("HighScores"));
		land(0, 0, 0);
		idleFor(3100);
		assertEquals("2900", read("Scores"));
		land(0, 0, 0);
		idleFor(3100);
		// The second 0, 0, 0 brings the balance to 2900 + 500 = 3400, above 3000, so it becomes
		// the new high.
		assertEquals("3400", read("HighScores"));

		click(R.id.leaderboard, 1);
		AlertDialog dashboard = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dashboard.isShowing());
		String scores = shadowOf(dashboard).getMessage().toString();
		assertTrue(scores, scores.contains("Leaderboard 7817") && scores.contains("3400"));
		// The board shows the high score and not the lower balance that was saved before it.
		assertFalse(scores, scores.contains("2900"));
	}

	@Test
	public void afterALosingStreakTheSpinLandsAllWheelsOnOneSymbol() {
		start();
		// A count of 8 before the spin makes all three wheels stop on one item, and the count goes
		// back to 0.
		activity.loseCount = 8;
		click(R.id.spin, 1);
		shadowOf(getMainLooper()).idle();
		assertEquals(wheel(0).getCurrentItem(), wheel(1).getCurrentItem());
		assertEquals(wheel(0).getCurrentItem(), wheel(2).getCurrentItem());
		assertEquals(0, activity.loseCount);

		// from a loss on 0, 4, 8, until the shared draw (randomValue1: wheel one is at 0) is at
		// or below a wheel's item
		int spins = 0;
		do {
			// Bounds the loop, so a draw that never falls to 8 or less fails the test instead of
			// hanging it.
			assertTrue("a draw of 8 or less in 200 spins", spins++ < 200);
			idleFor(3100);
			land(0, 4, 8);
			activity.loseCount = 8;
			click(R.id.spin, 1);
			shadowOf(getMainLooper()).idle();
			assertEquals(wheel(0).getCurrentItem(), wheel(1).getCurrentItem());
			assertEquals(wheel(0).getCurrentItem(), wheel(2).getCurrentItem());
		} while (activity.randomValue1 > 8);
	}

	@Test
	public void onlyThreeOfAKindOnTheFirstFiveSymbolsEndsALosingStreak() {
		start();
		// Each row is the landing and the count expected afterwards, from a start of 3. 2, 2, 2
		// resets the count. 6, 6, 6 and the paying pair 4, 4, 1 leave it unchanged. The loss 0, 1,
		// 2 raises it to 4.
		int[][] cases = { { 2, 2, 2, 0 }, { 6, 6, 6, 3 }, { 4, 4, 1, 3 }, { 0, 1, 2, 4 } };
		for (int[] c : cases) {
			activity.loseCount = 3;
			land(c[0], c[1], c[2]);
			idleFor(3100);
			assertEquals(c[3], activity.loseCount);
		}
	}

	@Test
	public void aBalanceBelowTheBetAsksToResetIt() throws Exception {
		write("Scores", "3");
		write("HighScores", "1200");
		start();
		click(R.id.betmax, 1);
		click(R.id.spin, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The bet of 5 is above the balance of 3, so a dialog asks instead; nothing is taken and
		// the controls stay enabled.
		assertEquals("3", text(R.id.totalCredits));
		assertEquals(CONTROLS.length, enabledControls());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("1000", text(R.id.totalCredits));
		assertEquals("1000", read("Scores"));
		// The reset saves 1000 as the balance but leaves the high score as it was.
		assertEquals("1200", read("HighScores"));

		write("Scores", "3");
		start();
		click(R.id.betmax, 1);
		click(R.id.spin, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("3", text(R.id.totalCredits));
		assertEquals("3", read("Scores"));
	}

	@Test
	public void soundButtonFlipsItsImageAndSilencesTheGame() throws Exception {
		// Gives every media source a 100 ms duration, so the shadow players can be prepared and
		// played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		start();
		Field field = MainActivity.class.getDeclaredField("mediaPlayers_");
		field.setAccessible(true);
		Map<?, ?> players = (Map<?, ?>) field.get(activity);
		// The volume_off image is shown while sound is on; after one tap, volume_on is shown and a
		// bet tap creates no player.
		assertEquals(R.drawable.volume_off, image(R.id.sound));
		click(R.id.sound, 1);
		assertEquals(R.drawable.volume_on, image(R.id.sound));
		click(R.id.betone, 1);
		assertTrue(players.isEmpty());
		click(R.id.sound, 1);
		assertEquals(R.drawable.volume_off, image(R.id.sound));
		click(R.id.betone, 1);
		assertEquals(1, players.size());
	}

	@Test
	public void infoPageSlidesInAndBackWithTheFullscreenAd() throws Exception {
		start();
		Field field = MainActivity.class.getDeclaredField("fullscreen");
		field.setAccessible(true);
		Object firstAd = field.get(activity);
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.flipper);
		click(R.id.info, 1);
		assertEquals(1, flipper.getDisplayedChild());
		// Opening the info page replaces the fullscreen ad object. Going back then shows a dialog.
		assertNotSame(firstAd, field.get(activity));
		click(R.id.info_view, 1);
		assertEquals(0, flipper.getDisplayedChild());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
