/*
 * A tap counter screen: tapping the text view plays a click and adds one, a long press on it
 * subtracts one (stopping at zero), and a long press on the reset button sets it to zero. Each
 * change goes through changeTextView, which shows the number and shades the background by its last
 * digit. The count is saved to preferences in onPause and read back in onResume, so it survives
 * restarts; the sound pool is built in onCreate and released in onDestroy.
 */
package com.norvivik.dougsdeadsimplecounter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.TextView;

public class HelloAndroid extends Activity implements OnClickListener, OnLongClickListener
{
	private int num = 0;
	private TextView mytextview;
	private SoundPool sp;
	private float volume;
	private int click;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Button resetbutton = findViewById(R.id.resetbutton);
        resetbutton.setOnLongClickListener(this);
        
        mytextview = findViewById(R.id.textview);
        mytextview.setOnClickListener(this);
        mytextview.setOnLongClickListener(this);
        
        // Up to eight clicks can play at once, so rapid taps overlap instead of cutting each other
        // off.
        sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 1);
        click = sp.load(this, R.raw.click, 1);
        
        AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The ratio is taken once here, e.g. current 5 of max 15 gives about 0.333; later volume
        // changes are not picked up.
        volume = streamVolumeCurrent / streamVolumeMax;
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		
		// save data
        SharedPreferences settings = getSharedPreferences("storedNum", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("num", num);
        editor.commit();
	}	
    
	
	@Override
	protected void onResume() 
	{
	    super.onResume();
	    
	    SharedPreferences settings = getSharedPreferences("storedNum", MODE_PRIVATE);
	    // Zero is the default when nothing has been stored yet.
	    num = settings.getInt("num", 0);
	    changeTextView(num);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		sp.release();
	}
	
    public void changeTextView(int num)
    {
    	mytextview.setText(Integer.toString(num));
    	// Only the last digit picks the shade: for 23, m is 3, giving 0xff333333, and higher
    	// digits give lighter greys.
    	int m = num % 10;
    	switch (m)
    	{
		case 0:
			mytextview.setBackgroundColor(0xff000000);
			break;
		case 1:
			mytextview.setBackgroundColor(0xff111111);
			break;
		case 2:
			mytextview.setBackgroundColor(0xff222222);	
			break;
		case 3:
			mytextview.setBackgroundColor(0xff333333);	
			break;
		case 4:
			mytextview.setBackgroundColor(0xff444444);		
			break;
		case 5:
			mytextview.setBackgroundColor(0xff555555);			
			break;
		case 6:
			mytextview.setBackgroundColor(0xff666666);	
			break;
		case 7:
			mytextview.setBackgroundColor(0xff777777);	
			break;
		case 8:
			mytextview.setBackgroundColor(0xff888888);
			break;
		case 9:
			mytextview.setBackgroundColor(0xff999999);
			break;			
    	}
    }
    

	@Override
	public void onClick(View v)
	{
		sp.play(click, volume, volume, 1, 0, 1);
		num++;
		changeTextView(num);
	}

	@Override
	public boolean onLongClick(View v) 
	{
		if (v.getId()==R.id.resetbutton)
		{
			// The last argument is the playback rate; lower rates play the click slower and
			// deeper, so reset and decrement sound different from a tap.
			sp.play(click, volume, volume, 1, 0, 0.333f);
			num = 0;
			changeTextView(0);
		}
		if (v.getId()==R.id.textview)
		{
			sp.play(click, volume, volume, 1, 0, 0.5f);
			if (num>0) num--;
			changeTextView(num);
		}
		// Returning true consumes the long press, so the text view does not also get an onClick
		// and increment.
		return true;
	}
	
}
