/*
 * Hands the shared gallery grid tab 2's two frames, marco2a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 2. */
public class GaleriaActivity2 extends GaleriaActivity {
public GaleriaActivity2() {
	super(R.drawable.marco2a, R.drawable.marco2b);
}
}
