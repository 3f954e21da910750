/*
 * Hands the shared gallery grid tab 5's two frames, marco5a first.
 */
package com.jalvalio.fotomarcokidsedition;

/** Gallery of tab 5. */
public class GaleriaActivity5 extends GaleriaActivity {
public GaleriaActivity5() {
	super(R.drawable.marco5a, R.drawable.marco5b);
}
}
