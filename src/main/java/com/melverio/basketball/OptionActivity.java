/*
 * Shows the sound and vibrate check boxes with their stored values, and writes each switch to
 * Storage at once.
 */
package com.melverio.basketball;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.melverio.basketball.score.FontManager;
import com.melverio.basketball.score.ScoreUtil;
import com.melverio.basketball.score.Storage;

/**
 * Options: sound and vibrate, each saved as soon as it is switched.
 */
public class OptionActivity extends Activity implements OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ScoreUtil.initGameStyle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		FontManager.setFont(this);
		// initBox sets the value before attaching the listener, so filling the boxes writes
		// nothing back.
		initBox(R.id.sound, Storage.isSoundOn(this));
		initBox(R.id.vibrate, Storage.isVibrateOn(this));
	}

	private void initBox(int id, boolean checked) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean checked) {
		// Any box other than sound is taken as vibrate, so another box would need its own branch
		// here.
		if (box.getId() == R.id.sound) {
			Storage.setSound(this, checked);
		} else {
			Storage.setVibrate(this, checked);
		}
	}
}
