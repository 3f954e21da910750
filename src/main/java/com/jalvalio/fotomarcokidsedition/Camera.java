package com.jalvalio.fotomarcokidsedition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

/**
 * Asks the device's camera app for a photo. On RESULT_OK the photo goes into bitmap and Main1
 * opens; on a cancel the user is back in the gallery.
 */
public class Camera extends Activity {
private static final int FOTO = 1;
/** The photo that GameView frames. */
static Bitmap bitmap;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	// Asked once: a recreated Camera is still waiting for the same answer.
	if (savedInstanceState == null) {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), FOTO);
	}
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if (requestCode == FOTO && resultCode == RESULT_OK) {
		bitmap = data.getParcelableExtra("data");
		startActivity(new Intent(this, Main1.class));
	}
	finish();
}
}
