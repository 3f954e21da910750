/*
 * Sets up the editing screen: it records the screen size, places a GameView in a frame layout 65%
 * of the screen tall, and sends each button to the matching GameView method. The camera button
 * first renders the composition at full screen size through GameView.isclickcamara, then starts
 * Main2. On destroy it detaches background drawables from the whole view tree.
 */
package com.jalvalio.fotomarcokidsedition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Main1 extends Activity  
implements View.OnClickListener {    
                                                                        
/**
 * The only GameView this screen creates; every button calls into it.
 */
private GameView  mgameview         = null;                             
	/**
	 * Static so GameView.doCaptura can read Main1.anchoScreen and Main1.altoScreen to size the
	 * capture; they are 0 until onCreate runs.
	 */
	static int anchoScreen= 0;                                         
	static int altoScreen = 0;                                    

  
@Override                                                               
public void onCreate(Bundle savedInstanceState) {                       
super.onCreate(savedInstanceState);                                     
	requestWindowFeature(Window.FEATURE_NO_TITLE);                      
	setContentView(R.layout.main1);                              
	Toast.makeText(this, R.string.arrastra, Toast.LENGTH_LONG).show();	 
    DisplayMetrics dm = new DisplayMetrics();                           
    // widthPixels and heightPixels come from the default display.
    getWindowManager().getDefaultDisplay().getMetrics(dm);              
    anchoScreen =    dm.widthPixels ;                                            
    altoScreen =    dm.heightPixels;                                             
	// The screen size is read before the view is made, so it is already set when a capture uses
	// it.
	mgameview = new GameView(this);                                     
	FrameLayout mfrlyt =  findViewById(R.id.frmlytgameview);  
    // Example: on an 800-pixel-tall screen the game area is (int)(800*0.65) = 520 pixels tall and
    // as wide as its parent.
    mfrlyt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(altoScreen*0.65)));
    mfrlyt.addView(mgameview);                                          
	// Every button uses this activity as its listener, and onClick tells them apart by view id.
	findViewById(R.id.Buttongirarizq).setOnClickListener(this);          
	findViewById(R.id.Buttongirarder).setOnClickListener(this);          
	findViewById(R.id.Buttonmas).setOnClickListener(this);          
	findViewById(R.id.Buttonmenos).setOnClickListener(this);          
	findViewById(R.id.Buttonmas_x).setOnClickListener(this);          
	findViewById(R.id.Buttonmenos_x).setOnClickListener(this);          
	findViewById(R.id.Buttonmas_y).setOnClickListener(this);          
	findViewById(R.id.Buttonmenos_y).setOnClickListener(this);          
	findViewById(R.id.Buttoncamara).setOnClickListener(this); 
    
}                                                                       

	
@Override                                                               
	public void onDestroy(){                                            
	super.onDestroy();                                                  
		 // Starts from the root layout so every view below it is reached.
		 this.unbindDrawables(findViewById(R.id.todo));                     
		 Runtime.getRuntime().gc();                                      
  	}                                                                   
	 /**                                                                 
	    * Loop through a view and unbind all drawables to avoid wasted memory.                  
	    */                                                               
	 private void unbindDrawables(View view) {                           
	      // Clears each background's callback, visits the children depth-first, then removes them
	      // from their parent.
	      if (view.getBackground() != null) {                            
	          view.getBackground().setCallback(null);                    
	      }                                                              
	      // AdapterView is skipped because its removeAllViews throws
	      // UnsupportedOperationException.
	      if (view instanceof ViewGroup && !(view instanceof AdapterView)) {      	                                  
	          for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {         
	              unbindDrawables(((ViewGroup) view).getChildAt(i));     
	          }                                                          
	          ((ViewGroup) view).removeAllViews();                       
	      }                                                              
	 }  	                                                                   
                                                                        
@Override                                                               
public void onClick(View   v) {                                         
                                                                        
// Each case calls one GameView method; the rotate and resize results show on the next draw of the
// view.
switch (v.getId())              {                                       
                                                                        
  case R.id.Buttongirarizq:                                                     
	     mgameview.girarizq();                                          
  break;                                                                
  case R.id.Buttonmas:                                                     
	     mgameview.isclickMas();                                        
  break;                                                                
  case R.id.Buttonmas_x:                                                     
	     mgameview.isclickMasX();                                       
  break;                                                                
  case R.id.Buttonmas_y:                                                     
	     mgameview.isclickMasY();                                     
  break;                                                                
  case R.id.Buttongirarder:                                                     
	     mgameview.girarder();                                         
  break;                                                                
  case R.id.Buttonmenos:                                                     
	     mgameview.isclickMenos();                                      
  break;                                                                
  case R.id.Buttonmenos_x:                                                     
	     mgameview.isclickMenosX();                                    
  break;                                                                
  case R.id.Buttonmenos_y:                                                     
	     mgameview.isclickMenosY();                                   
  break;                                                                
  case R.id.Buttoncamara:                                                     
	     // isclickcamara runs to the end before the Intent is built, so fotofinal is already
	     // rendered when Main2 starts.
	     mgameview.isclickcamara(); 
		 Intent i = new Intent(this, Main2.class);                                                                    
		 startActivity(i); 
  break;                                                                  
}                                                                       
}	
}
