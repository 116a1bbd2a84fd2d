/*
 * Drives HelloAndroid through Robolectric as a user would, checking the count text, its grey
 * background and the click sound. Each test gets a fresh activity from open(), built from Start's
 * launcher intent with the music stream at volume 5, which is why assertClickAt expects volumes of
 * 5/15. The private SoundPool field "sp" is read by reflection to see played click rates and to
 * check the pool after destruction.
 */
package com.norvivik.dougsdeadsimplecounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelloAndroidTest
{
	private ActivityController<HelloAndroid> controller;
	private TextView count, reset;

	@Before
	public void open()
	{
		controller = Robolectric.buildActivity(HelloAndroid.class, Start.launch());
		// Set before setup(), so it is already in place when the activity is created.
		controller.get().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		count = controller.setup().get().findViewById(R.id.textview);
		reset = controller.get().findViewById(R.id.resetbutton);
	}

	private void assertShows(int num, int colour)
	{
		// Both sides become strings so the int can be compared with the view's CharSequence.
		assertEquals("" + num, "" + count.getText());
		// The shade follows the last digit: 12 ends in 2 and must give 0xff222222, 3 gives
		// 0xff333333, 0 gives black.
		assertEquals(colour, ((ColorDrawable)count.getBackground()).getColor());
	}

	private void assertClickAt(float rate)
	{
		// Passes only if some playback of R.raw.click had exactly these volumes and this rate: tap
		// 1, long press 0.5, reset 0.333.
		assertTrue(shadowOf(ReflectionHelpers.<SoundPool>getField(controller.get(), "sp"))
				.getResourcePlaybacks(R.raw.click).contains(new Playback(1, 5f / 15, 5f / 15, 1, 0, rate)));
	}

	private void tap(int times)
	{
		for (int i = 0; i < times; i++) count.performClick();
	}

	@Test
	public void launcherStartsAtZeroOnBlackAboveReset()
	{
		assertEquals(HelloAndroid.class.getName(), Start.launch().getComponent().getClassName());
		assertShows(0, 0xff000000);
		assertEquals("Reset", "" + reset.getText());
	}

	@Test
	public void tapAddsOneShadedByTheLastDigit()
	{
		tap(1);
		assertClickAt(1f);
		tap(11);
		assertShows(12, 0xff222222);
	}

	@Test
	public void longPressOnCountTakesOneNeverBelowZero()
	{
		tap(1);
		count.performLongClick();
		assertClickAt(0.5f);
		// At zero a second long press must leave the count at 0.
		count.performLongClick();
		assertShows(0, 0xff000000);
	}

	@Test
	public void onlyLongPressOnResetGoesToZero()
	{
		tap(3);
		// A short click on reset must change nothing.
		reset.performClick();
		assertShows(3, 0xff333333);
		reset.performLongClick();
		assertShows(0, 0xff000000);
		assertClickAt(0.333f);
	}

	@Test
	public void countIsKeptWhenClosedAndOpenedAgain()
	{
		tap(3);
		SoundPool closed = ReflectionHelpers.getField(controller.get(), "sp");
		controller.pause().stop().destroy();
		// Destroying the activity must leave its old pool with mState 0.
		assertEquals(0, (int)ReflectionHelpers.getField(closed, "mState"));
		// A new activity must still show 3.
		open();
		assertShows(3, 0xff333333);
	}
}
