/*
 * Drives Main1 as a user would. abrir sets Camera.bitmap and Tabs.idfoto as the camera and gallery
 * do, builds the activity and fires surfaceCreated. Tests then press buttons with pulsar and touch
 * with tocar. They read results back through the view's frame fields and GameView's static
 * bitmaps. Every test starts with abrir, and cerrar destroys the surface afterwards.
 */
package com.jalvalio.fotomarcokidsedition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the editor does, through Main1's buttons and touches on its GameView (320x305 here). */
@RunWith(RobolectricTestRunner.class)
public class Main1Test {
	private Main1 main1;
	private GameView view;

	/** Opens the editor as Camera does, then plays the system's part in creating the surface. */
	private void abrir(int anchoFoto, int altoFoto, int marco) {
		Camera.bitmap = Bitmap.createBitmap(anchoFoto, altoFoto, Bitmap.Config.ARGB_8888);
		Tabs.idfoto = marco;
		main1 = Robolectric.buildActivity(Main1.class).setup().get();
		// The GameView is the first child of the frame layout Main1 places it in.
		view = (GameView) ((FrameLayout) main1.findViewById(R.id.frmlytgameview)).getChildAt(0);
		superficie(true);
	}

	private void superficie(boolean creada) {
		SurfaceHolder holder = view.getHolder();
		// Robolectric's fake holder keeps the callbacks the view registered, and calling them by
		// hand stands in for the system creating or destroying the surface.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			if (creada) c.surfaceCreated(holder); else c.surfaceDestroyed(holder);
		}
	}

	@After
	public void cerrar() {
		// view is still null if abrir never ran, and then there is no surface to destroy.
		if (view != null) superficie(false);
	}

	private void pulsar(int id) {
		main1.findViewById(id).performClick();
	}

	private void tocar(int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** The fitted photo's width, height, x and y. */
	private int[] foto() {
		return new int[] {GameView.fotoscaled.getWidth(), GameView.fotoscaled.getHeight(), view._xfoto, view._yfoto};
	}

	/** The frame's width, height, x and y. */
	private int[] marco() {
		return new int[] {view.width, view.height, view._x, view._y};
	}

	@Test
	public void photoAndFrameAreFittedAndCentredWhetherWideOrTall() {
		abrir(400, 300, R.drawable.marco1a); // marco1a is 200x150
		assertEquals(main1.getString(R.string.arrastra), ShadowToast.getTextOfLatestToast());
		assertEquals(320, view.getWidth());
		assertEquals(305, view.getHeight());
		// 400x300 scaled by min(320/400, 305/300)=0.8 is 320x240, centred at y=(305-240)/2=32, and
		// the frame takes the same box.
		assertArrayEquals(new int[] {320, 240, 0, 32}, foto());
		assertArrayEquals(new int[] {320, 240, 0, 32}, marco());
		// Destroys the first view's surface before a second editor opens.
		superficie(false);
		abrir(300, 400, R.drawable.marco1b); // marco1b is 150x200
		// 300x400 scales by 305/400=0.7625 to a width of 228.75, truncated to 228, so
		// x=(320-228)/2=46.
		assertArrayEquals(new int[] {228, 305, 46, 0}, foto());
		assertArrayEquals(new int[] {228, 305, 46, 0}, marco());
	}

	@Test
	public void dragMovesTheFrameByTheFingersTravelOnlyFromInsideIt() {
		abrir(400, 300, R.drawable.marco1a);
		// (5,10) lies above the frame, which starts at y=32, so the move that follows shifts
		// nothing.
		tocar(MotionEvent.ACTION_DOWN, 5, 10);
		tocar(MotionEvent.ACTION_MOVE, 5, 10);
		assertArrayEquals(new int[] {320, 240, 0, 32}, marco());
		tocar(MotionEvent.ACTION_DOWN, 100, 100);
		// From inside the frame, a 30,50 move shifts it from (0,32) to (30,82).
		tocar(MotionEvent.ACTION_MOVE, 130, 150);
		assertArrayEquals(new int[] {320, 240, 30, 82}, marco());
	}

	@Test
	public void sizeButtonsChangeTheFrameByTenPerCent() {
		abrir(400, 300, R.drawable.marco1a); // frame 320x240
		// Each press multiplies and truncates: 320*1.1=352, then 352*0.9=316.8 gives 316 and
		// 264*0.9=237.6 gives 237.
		pulsar(R.id.Buttonmas);
		assertEquals(352, view.width);
		assertEquals(264, view.height);
		pulsar(R.id.Buttonmenos);
		assertEquals(316, view.width);
		assertEquals(237, view.height);
		// The _x and _y buttons scale one side only: 316*1.1=347.6 gives 347, and 347*0.9=312.3
		// gives 312.
		pulsar(R.id.Buttonmas_x);
		assertEquals(347, view.width);
		pulsar(R.id.Buttonmenos_x);
		assertEquals(312, view.width);
		assertEquals(237, view.height);
		pulsar(R.id.Buttonmas_y);
		assertEquals(260, view.height);
		pulsar(R.id.Buttonmenos_y);
		assertEquals(234, view.height);
		assertEquals(312, view.width);
		assertEquals(view.width, GameView.bmp.getWidth());
		assertEquals(view.height, GameView.bmp.getHeight());
	}

	@Test
	public void growingStopsBelowOneAndAHalfViewsAndShrinkingAboveFourTenths() {
		abrir(400, 300, R.drawable.marco1a);
		// The bounds are 1.5 and 0.4 times the 320x305 view, so 480 and 457.5, 128 and 122. Each
		// pair of asserts checks that the size sits inside and that one more step would cross.
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmas);
		assertTrue(view.width < 480 && view.height < 457.5);
		assertTrue(view.width * 1.1 >= 480 || view.height * 1.1 >= 457.5);
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmenos);
		assertTrue(view.width > 128 && view.height > 122);
		assertTrue(view.width * 0.9 <= 128 || view.height * 0.9 <= 122);
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmas_x);
		assertTrue(view.width < 480 && view.width * 1.1 >= 480);
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmenos_x);
		assertTrue(view.width > 128 && view.width * 0.9 <= 128);
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmas_y);
		assertTrue(view.height < 457.5 && view.height * 1.1 >= 457.5);
		for (int i = 0; i < 20; i++) pulsar(R.id.Buttonmenos_y);
		assertTrue(view.height > 122 && view.height * 0.9 <= 122);
	}

	@Test
	public void rotationRefitsThePhotoAndComesBack() {
		abrir(400, 300, R.drawable.marco1a);
		// Turning left makes the 400x300 photo 300x400, so it refits to the tall case's 228x305 at
		// x=46.
		pulsar(R.id.Buttongirarizq);
		assertArrayEquals(new int[] {228, 305, 46, 0}, foto());
		pulsar(R.id.Buttongirarder);
		assertArrayEquals(new int[] {320, 240, 0, 32}, foto());
	}

	@Test
	public void drawingLoopSurvivesTheSurfaceGoingAndComingBack() {
		abrir(400, 300, R.drawable.marco1a);
		// A button press after the surface is destroyed and recreated must still change the frame.
		superficie(false);
		superficie(true);
		pulsar(R.id.Buttonmas);
		assertEquals(352, view.width);
	}

	@Test
	public void cameraButtonBuildsTheScreenSizedCaptureAndMain2ShowsIt() {
		abrir(400, 300, R.drawable.marco1a);
		pulsar(R.id.Buttoncamara);
		assertEquals(Main1.anchoScreen, GameView.fotofinal.getWidth());
		assertEquals(Main1.altoScreen, GameView.fotofinal.getHeight());
		Intent siguiente = shadowOf(main1).getNextStartedActivity();
		assertEquals(Main2.class.getName(), siguiente.getComponent().getClassName());
		Main2 main2 = Robolectric.buildActivity(Main2.class, siguiente).setup().get();
		ImageView imagen = (ImageView) ((ViewGroup) main2.findViewById(android.R.id.content)).getChildAt(0);
		// The same bitmap object must reach Main2, not just one of equal size.
		assertSame(GameView.fotofinal, ((BitmapDrawable) imagen.getDrawable()).getBitmap());
	}
}
