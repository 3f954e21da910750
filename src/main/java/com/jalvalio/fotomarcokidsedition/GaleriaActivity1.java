/*
 * Hands the shared gallery grid tab 1's two frames, marco1a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 1. */
public class GaleriaActivity1 extends GaleriaActivity {
public GaleriaActivity1() {
	super(R.drawable.marco1a, R.drawable.marco1b);
}
}
