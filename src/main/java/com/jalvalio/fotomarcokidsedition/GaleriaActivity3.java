/*
 * Hands the shared gallery grid tab 3's two frames, marco3a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 3. */
public class GaleriaActivity3 extends GaleriaActivity {
public GaleriaActivity3() {
	super(R.drawable.marco3a, R.drawable.marco3b);
}
}
