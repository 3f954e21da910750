/*
 * Hands the shared gallery grid tab 6's two frames, marco6a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 6. */
public class GaleriaActivity6 extends GaleriaActivity {
public GaleriaActivity6() {
	super(R.drawable.marco6a, R.drawable.marco6b);
}
}
