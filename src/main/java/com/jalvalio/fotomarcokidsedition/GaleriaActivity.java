package com.jalvalio.fotomarcokidsedition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Gallery shown in one tab. It lists its frames in a grid; tapping one puts its drawable id in
 * Tabs.idfoto and opens Camera. GaleriaActivity1..6 differ only in the frames they pass in.
 */
public class GaleriaActivity extends Activity
implements AdapterView.OnItemClickListener {

private final int[] marcos;

protected GaleriaActivity(int... marcos) {
	this.marcos = marcos;
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	GridView grid = new GridView(this);
	grid.setNumColumns(2);
	grid.setAdapter(new BaseAdapter() {
		public int getCount() { return marcos.length; }
		public Object getItem(int position) { return marcos[position]; }
		public long getItemId(int position) { return marcos[position]; }
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imagen = convertView != null ? (ImageView) convertView : new ImageView(GaleriaActivity.this);
			imagen.setImageResource(marcos[position]);
			imagen.setPadding(8, 8, 8, 8);
			return imagen;
		}
	});
	grid.setOnItemClickListener(this);
	setContentView(grid);
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	Tabs.idfoto = marcos[position];
	startActivity(new Intent(this, Camera.class));
}
}
