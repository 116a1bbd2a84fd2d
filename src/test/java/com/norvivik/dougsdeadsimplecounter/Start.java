/*
 * Starts the app from the test runner as the launcher would, and supplies that same launch intent
 * to HelloAndroidTest.
 */
package com.norvivik.dougsdeadsimplecounter;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, in Robolectric, and prints the count shown. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * Asks the package manager for the launch intent of HelloAndroid's package, so the started
	 * activity is whichever one the manifest marks for the launcher.
	 */
	static Intent launch()
	{
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(HelloAndroid.class.getPackage().getName());
	}

	@Test
	public void start()
	{
		HelloAndroid app = Robolectric.buildActivity(HelloAndroid.class, launch()).setup().get();
		System.out.println(((TextView)app.findViewById(R.id.textview)).getText());
	}
}
