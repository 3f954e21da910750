package com.jalvalio.fotomarcokidsedition;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.TabHost;

/**
 * Start screen with six tabs, each hosting a GaleriaActivity. The selected tab is remembered
 * across launches.
 */
public class Tabs extends TabActivity {
private TabHost mTabHost;
private Resources mResources;	
private static final String TAG_SCHEDULED = "Scheduled";
private static final String TAG_CREATE = "Create";
private static final String TAG_OPTIONS = "Options";
private static final String PREF_STICKY_TAB = "stickyTab";
/**
 * Resource id that GameView decodes into bmpOrig when its surface is created. It must hold a
 * drawable id by then.
 */
static int idfoto = 0 ;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);                      
	setContentView(R.layout.tabs);
	 // Establecemos en nuestro atributo mTabHost el widget TabHost
	mTabHost = getTabHost();
	mResources = getResources();
	
	// Llamamos a los métodos para añadir las 6 pestañas
	añadirTab1();
	// Tab indexes follow the order of these calls. The saved sticky index depends on that order,
	// so reordering changes which tab is restored.
	añadirTab2();
	añadirTab3();
	añadirTab4();
	añadirTab5();
	añadirTab6();

	// Restauramos la última pestaña seleccionada
	int currentTab =PreferenceManager.getDefaultSharedPreferences(this)
			        .getInt(PREF_STICKY_TAB, 0);
	// Restored only after all six tabs exist. The default is 0, the first tab, when nothing was
	// saved.
	mTabHost.setCurrentTab(currentTab);
	
	}

@Override
public void onDestroy(){  
	super.onDestroy();                         
	   Runtime.getRuntime().gc();                    
}

@Override
protected void onPause(){
super.onPause();
SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
SharedPreferences.Editor editor = prefs.edit();
// Saved as an index, not a tag.
int currentTab = mTabHost.getCurrentTab();
editor.putInt(PREF_STICKY_TAB, currentTab);
// commit writes before returning, so the index is stored by the time onPause ends.
editor.commit();	                	
Runtime.getRuntime().gc(); 
}
private void añadirTab1() {
	// Creamos un Intent para cargar la Activity GaleriaActivity1
	Intent intent = new Intent(this, GaleriaActivity1.class);

	// Inicializamos un nuevo TabSpec con el tag "Scheduled" y establecemos
	// como indicador el string tab1 y como contenido el Intent
	// creado anteriormente
	TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_SCHEDULED);
	spec.setIndicator(mResources.getString(R.string.tab1));
	spec.setContent(intent);

	// Añadimos el TabSpec al TabHost para crear la pestaña
	mTabHost.addTab(spec);
	}

/* Añade una nueva pestaña con el tag "Create" y el indicador tab2
	 * la cual abrirá la Activity GaleriaActivity2 */
	private void añadirTab2() {
		// Creamos un Intent para cargar la Activity GaleriaActivity2
		Intent intent = new Intent(this, GaleriaActivity2.class);

		// Inicializamos un nuevo TabSpec con el tag "Create" y establecemos
		// como indicador el string tab2 y como contenido el Intent
		// creado anteriormente

		TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_CREATE);
		spec.setIndicator(mResources.getString(R.string.tab2));
		spec.setContent(intent);

		// Añadimos el TabSpec al TabHost para crear la pestaña
		mTabHost.addTab(spec);

	}
	
	/* Añade una nueva pestaña con el tag "Options" y el indicador tab3
	 * la cual abrirá la Activity GaleriaActivity3 */
	private void añadirTab3() {
		Intent intent = new Intent(this, GaleriaActivity3.class);
		TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_OPTIONS);
		spec.setIndicator(mResources.getString(R.string.tab3));
		spec.setContent(intent);
		mTabHost.addTab(spec);
	}
	private void añadirTab4() {
		Intent intent = new Intent(this, GaleriaActivity4.class);
		// Each tab needs its own tag: TabHost keeps the tab's activity under it.
		TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_OPTIONS + 4);
		spec.setIndicator(mResources.getString(R.string.tab4));
		spec.setContent(intent);
		mTabHost.addTab(spec);
	}
	private void añadirTab5() {
		Intent intent = new Intent(this, GaleriaActivity5.class);
		TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_OPTIONS + 5);
		spec.setIndicator(mResources.getString(R.string.tab5));
		spec.setContent(intent);
		mTabHost.addTab(spec);
	}
	private void añadirTab6() {
		Intent intent = new Intent(this, GaleriaActivity6.class);
		TabHost.TabSpec spec = mTabHost.newTabSpec(TAG_OPTIONS + 6);
		spec.setIndicator(mResources.getString(R.string.tab6));
		spec.setContent(intent);
		mTabHost.addTab(spec);
	}

}
