package com.jalvalio.fotomarcokidsedition;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Redraws GameView from its own thread between comenzar() and parar(). Each comenzar() starts a
 * new Thread, so the loop can run again after the surface comes back.
 */
public class GameLoopThread implements Runnable {
private static final long ESPERA = 30; // ms entre dibujos
private final GameView view;
private volatile boolean running;
private Thread hilo;

public GameLoopThread(GameView view) {
	this.view = view;
}

public void comenzar() {
	running = true;
	hilo = new Thread(this);
	hilo.start();
}

/** Stops the loop and waits for it to end. A second call does nothing. */
public void parar() {
	running = false;
	if (hilo == null) return;
	try {
		hilo.join();
	} catch (InterruptedException e) {
		Thread.currentThread().interrupt();
	}
	hilo = null;
}

@Override
public void run() {
	SurfaceHolder holder = view.getHolder();
	while (running) {
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			try {
				// onTouchEvent locks the same holder, so a drag never lands halfway through a frame.
				synchronized (holder) {
					view.onDraw(canvas);
				}
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
		try {
			Thread.sleep(ESPERA);
		} catch (InterruptedException e) {
			return;
		}
	}
}
}
