/*
 * Builds Tabs under Robolectric and checks each tab's label and the gallery activity that its
 * content intent names. It also checks that the selected tab carries over to a fresh Tabs, and
 * that a tap in gallery 3 records the frame and opens Camera.
 */
package com.jalvalio.fotomarcokidsedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

/** The start screen's six tabs and the galleries they open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private static final int[] ETIQUETAS = {R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4, R.string.tab5, R.string.tab6};

	/**
	 * Selects the tab first, because the shadow only exposes the current tab's spec.
	 */
	private static ShadowTabHost.ShadowTabSpec tab(Tabs tabs, int tab) {
		tabs.getTabHost().setCurrentTab(tab);
		return shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec());
	}

	@Test
	public void sixTabsOpenTheirGalleriesAndTheChosenOneComesBack() {
		ActivityController<Tabs> controller = Robolectric.buildActivity(Tabs.class).setup();
		Tabs tabs = controller.get();
		for (int i = 0; i < 6; i++) {
			ShadowTabHost.ShadowTabSpec spec = tab(tabs, i);
			assertEquals(tabs.getString(ETIQUETAS[i]), spec.getIndicatorLabel());
			// Tab index i maps to GaleriaActivity(i+1), so index 0 maps to GaleriaActivity1.
			assertEquals(GaleriaActivity.class.getName() + (i + 1), spec.getContentAsIntent().getComponent().getClassName());
		}
		tabs.getTabHost().setCurrentTab(3);
		// The first Tabs is torn down fully before a new one reads back tab 3.
		controller.pause().stop().destroy();
		TabHost otra = Robolectric.buildActivity(Tabs.class).setup().get().getTabHost();
		assertEquals(3, otra.getCurrentTab());
	}

	@Test
	public void tappingAFrameChoosesItAndOpensCamera() {
		Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
		// Tab index 2 holds gallery 3, and its intent starts GaleriaActivity3 directly.
		GaleriaActivity galeria = Robolectric.buildActivity(GaleriaActivity3.class, tab(tabs, 2).getContentAsIntent()).setup().get();
		GridView grid = (GridView) ((ViewGroup) galeria.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, grid.getCount());
		// Position 1 is the second frame passed in, marco3b.
		shadowOf(grid).performItemClick(1);
		assertEquals(R.drawable.marco3b, Tabs.idfoto);
		assertEquals(Camera.class.getName(), shadowOf(galeria).getNextStartedActivity().getComponent().getClassName());
	}
}
