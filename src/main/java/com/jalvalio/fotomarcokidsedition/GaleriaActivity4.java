/*
 * Hands the shared gallery grid tab 4's two frames, marco4a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 4. */
public class GaleriaActivity4 extends GaleriaActivity {
public GaleriaActivity4() {
	super(R.drawable.marco4a, R.drawable.marco4b);
}
}
