package com.jalvalio.fotomarcokidsedition;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/** Shows the capture that Main1's camera button built in GameView.fotofinal. */
public class Main2 extends Activity {

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	ImageView imagen = new ImageView(this);
	imagen.setImageBitmap(GameView.fotofinal);
	setContentView(imagen);
}
}
