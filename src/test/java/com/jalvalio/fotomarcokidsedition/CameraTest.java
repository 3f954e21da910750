package com.jalvalio.fotomarcokidsedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Camera asks the camera app for a photo; the camera app's answer is played by the test. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	/** Starts Camera and returns the request it made of the camera app. */
	private static Intent pedirFoto(ShadowActivity shadow) {
		Intent pedida = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedida.getAction());
		return pedida;
	}

	@Test
	public void aPhotoHandedBackBecomesTheBitmapAndOpensMain1() {
		Camera camera = Robolectric.buildActivity(Camera.class).setup().get();
		ShadowActivity shadow = shadowOf(camera);
		Bitmap foto = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(pedirFoto(shadow), Activity.RESULT_OK, new Intent().putExtra("data", foto));
		assertSame(foto, Camera.bitmap);
		assertEquals(Main1.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void aCancelStartsNothingAndGoesBack() {
		Camera.bitmap = null;
		Camera camera = Robolectric.buildActivity(Camera.class).setup().get();
		ShadowActivity shadow = shadowOf(camera);
		shadow.receiveResult(pedirFoto(shadow), Activity.RESULT_CANCELED, null);
		assertNull(Camera.bitmap);
		// The request to the camera app is the only activity ever started.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
		assertNull(shadow.getNextStartedActivity());
		assertTrue(camera.isFinishing());
	}
}
