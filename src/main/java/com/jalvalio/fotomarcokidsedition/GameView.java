/*
 * Shows a photo fitted and centered in the view, with a frame bitmap drawn over it that the user
 * can drag, resize and set against a rotated photo, and can render the same composition at full
 * screen size. surfaceCreated must run first: it records the view size, scales the photo
 * (Camera.bitmap) and the frame (the resource Tabs.idfoto), and only then starts the loop thread.
 * Touch handling, the resize buttons and the capture all share _x, _y, width and height, the
 * frame's place and size in view pixels. The capture also reads _xfoto, _yfoto, anchofotoscled,
 * altofotoscled and giro, which escalarfoto and the turn buttons keep up to date.
 */
package com.jalvalio.fotomarcokidsedition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Nothing is drawn until surfaceCreated has filled fotoscaled and bmp, since onDraw uses both.
 */
public class GameView   extends SurfaceView	        {                       
	//Pinta los arrastrables (la tabla) sobre los no arrastrables (la imagen)
	private BitmapFactory.Options options = new BitmapFactory.Options();          
	private SurfaceHolder holder = getHolder ();                          
	private GameLoopThread gameLoopThread = new GameLoopThread (this);    
	
	/**
	 * Accumulated photo rotation in degrees; Java's % keeps the sign, so it stays between -270 and
	 * 270.
	 */
	private int     giro;                                                 
	/**
	 * Offset from the frame's top-left corner to the finger, taken on ACTION_DOWN so the frame
	 * doesn't jump to the touch point.
	 */
	private int     inc_x; //para arrastre                                
	private int     inc_y; //para arrastre                                
	/**
	 * View size in pixels, read in surfaceCreated; every fit and limit below is measured against
	 * it.
	 */
	private int     anchoview;                                            
	private int     altoview;                                             
	private int     anchofotoscled; //(autoajustada al tamaño al tamaño del view)
	private int     altofotoscled;  //(autoajustada al tamaño al tamaño del view) 
	
	/**
	 * Top-left corner of the frame in view pixels, moved by dragging and re-centered when the
	 * frame is fitted.
	 */
	int 	_x;                                                            
	int		_y;                                                             
	/**
	 * Top-left corner of the displayed photo, always centered by escalarfoto.
	 */
	int		_xfoto;                                                         
	int		_yfoto;                                                         
	/**
	 * Displayed frame size, changed by the resize buttons and read by the hit test and the
	 * capture.
	 */
	int		width ;                                                        
	int		height;                                                      
	
	
	
	/**
	 * Static fields belong to the class, so these bitmaps are shared by every GameView and stay
	 * referenced after the view is gone.
	 */
	static  Bitmap fotoscaled; // la foto escalada con el ajuste del ancho o alto; 
	static  Bitmap fotoscaledShot; 
	static  Bitmap bmp;        //el marco elegido escalado                                                       
	static  Bitmap bmpOrig;    //el marco elegido original    sin escalar                                                     
	static  Bitmap bmpShot;            
	/**
	 * Screen-sized result of the capture, filled by isclickcamara.
	 */
	static  Bitmap fotofinal ;       
	
	

   public GameView (Context context) {                                  
    super (context) ;                                                                                                       
   
    options.inPurgeable=true; 	// <- can be reclaimed if system memory becomes low
    options.inInputShareable=true;  
	    
//holder == App de Surface   ----------------------------------------------
    holder.addCallback(new SurfaceHolder.Callback() {                     
      @Override                                                           
      public void surfaceDestroyed(SurfaceHolder holder) {                
        gameLoopThread.parar() ;                                                         
      }                                                                   
      @Override                                                           
      public void surfaceCreated(SurfaceHolder holder) {                  
			// The view size must be read before either escalarfoto call, because the fit is
			// computed from anchoview and altoview.
			bmpOrig  =     BitmapFactory.decodeResource(getResources(),Tabs.idfoto    ,options);
            anchoview	     =getWidth();                                        
			altoview	     =getHeight();                                       
			// Camera.bitmap is scaled unrotated here, so the angle starts again at zero to match
			// it.
			giro        = 0;                                                          
			fotoscaled  = escalarfoto(Camera.bitmap,1);                      
            bmp         = escalarfoto(bmpOrig,2);                                
        // Started last so that the first draw finds both scaled bitmaps.
        gameLoopThread.comenzar();                                                       
      }                                                                   
      @Override                                                           
      public void surfaceChanged(SurfaceHolder holder,int format, int width,int height) {                                                           
      }                                                                   
    }) ;                                                                  
 
//holder == App de Surface   ---------------------------------------------
                                                                        
}
                                                                        
                                                                        
@Override                                                               
protected void onDraw(Canvas canvas) {                                  
  // The photo is drawn first so the frame, drawn after it, covers it.
  canvas.drawColor(Color.WHITE);                                        
  canvas.drawBitmap(fotoscaled, _xfoto, _yfoto, null); // escalada   
  canvas.drawBitmap(bmp       , _x    , _y    , null); // escalada    
}                                                                       
                                                                        
@Override                                                               
public boolean onTouchEvent(MotionEvent event) {                        
                                                                        
  // _x and _y are updated under the holder's lock, so code that draws while holding the same lock
  // sees both change together.
  synchronized (getHolder()) {                                          
                                   
    // Both the press and each move must fall inside the current frame rectangle; a move that lands
    // outside it leaves the frame where it is.
    if (istocado((int)event.getX(),(int)event.getY())) {                               
	  if (event.getAction() == MotionEvent.ACTION_DOWN) {                 
          // Example: frame at _x=40, press at x=100 gives inc_x=60; moving to x=130 then sets
          // _x=70.
          inc_x = ((int)event.getX()) - _x;                  
          inc_y = ((int)event.getY()) - _y;                  
      } else                                                               
          if (event.getAction() == MotionEvent.ACTION_MOVE) {             
              _x    = ((int)event.getX()) - inc_x   ;        
              _y    = ((int)event.getY()) - inc_y   ;        
          }                                                               
    }
  }                                                                     
                                                                        
// Returning true on ACTION_DOWN is what makes Android deliver the following ACTION_MOVE events.
return true;                                                            
}                                                                       
                                                                        
//==================================================================

    public Bitmap escalarfoto(Bitmap fotoau ,int vez) {  
		    
		    // Fits a bitmap inside the view, keeping its aspect ratio, and returns the scaled
		    // copy; vez 1 stores the size and centered position as the photo's, any other value as
		    // the frame's.
		    int anchofoto  = fotoau.getWidth();       
		    int altofoto   = fotoau.getHeight();   
		    
		    int anchofotoscledd=0;      
		    int altofotoscledd =0; 
		    
		    // Landscape case: fit the width first. Example: a 1600x1200 photo in a 480x520 view
		    // gives 480x360, which already fits the height.
		    if (((double)anchofoto/altofoto)>1)//normal
		    {
		    	anchofotoscledd =  anchoview; 
			    altofotoscledd  =  anchofotoscledd*altofoto/anchofoto; 
			    if (altofotoscledd>altoview){		    	
			    	// Too tall after fitting the width, so shrink the width by the same factor and
			    	// pin the height to the view.
			    	anchofotoscledd = (int)((double)(altoview*anchofotoscledd)/altofotoscledd); 
			    	altofotoscledd  =  altoview;
			    }		    	
		    }else {//rotada
		    	// Portrait and square bitmaps fit the height first. Example: 1000x1000 in 480x520
		    	// gives 520x520, which is too wide, so it becomes 480x480.
		    	altofotoscledd =  altoview;
		    	anchofotoscledd =  altofotoscledd*anchofoto/altofoto; 
		    	if (anchofotoscledd>anchoview){
		    	    altofotoscledd = (int)((double)(anchoview*altofotoscledd)/anchofotoscledd); 
		    	    anchofotoscledd  =  anchoview;
			    }
		    }
		    // Centering uses integer halves; for 480x360 in 480x520 the offsets are 0 and 80.
		    if (vez==1) {                                                    
			    altofotoscled  =  altofotoscledd;                            
			    anchofotoscled =  anchofotoscledd;                           
			    _xfoto         = ((anchoview-anchofotoscled)/2);             
			    _yfoto         = ((altoview -altofotoscled)/2) ;             
		    }else{                                                           
			    width         = anchofotoscledd;                             
			    height        = altofotoscledd ;                             
			    _x            = ((anchoview-width)/2);                       
			    _y            = ((altoview -height)/2);                      
		    }   
		    return Bitmap.createScaledBitmap(fotoau,anchofotoscledd,altofotoscledd,false);                                  
    } 
    /**
     * Always rotates the unrotated Camera.bitmap by the total angle, so repeated turns don't
     * resample the image again and again.
     */
    public void  girarizq() {
    	// Turning left from 0 gives -90, -180, -270, then 0, since -360 % 360 is 0.
    	giro =  (giro - 90)%360 ;   
		Matrix mat = new Matrix();                                   
	    mat.postRotate(giro);  
        Bitmap foto = Bitmap.createBitmap(Camera.bitmap, 0, 0, Camera.bitmap.getWidth(), Camera.bitmap.getHeight(), mat, false);	
    	// A quarter turn swaps the aspect ratio, so the photo is fitted and centered again, which
    	// also updates the size the capture uses.
    	fotoscaled  = escalarfoto(foto,1);                                                                                                                                                                       

    }
    public void  girarder() {
    	giro =  (giro + 90)%360 ;   
		Matrix mat = new Matrix();                                   
	    mat.postRotate(giro);  
        Bitmap foto = Bitmap.createBitmap(Camera.bitmap, 0, 0, Camera.bitmap.getWidth(), Camera.bitmap.getHeight(), mat, false);	
    	fotoscaled  = escalarfoto(foto,1);                                                                              
    }

    /**
     * Edges are excluded: a touch exactly on the frame's border counts as outside.
     */
    public boolean istocado(int x, int y) {                           
		  if (x > _x && x < (_x + width)  && y > _y && y < (_y + height))                                             
		    return true;	                                          
		  else                                                        
		    return false;                                             
    }                                                                 
                                                                          
  /**
   * Grows both sides by 10% only while both stay under 1.5 times the view; the top-left corner
   * stays put, so the frame grows right and down.
   */
  public void isclickMas() {                 
	if ( (width * 1.1) <  (anchoview * 1.5)  && (height * 1.1) <  (altoview * 1.5) ){                           
	 width    =  (int)(width * 1.1);                         
	 height   =  (int)(height * 1.1);                                  
	 // Scaling from bmpOrig instead of bmp avoids resampling an already scaled copy on every step.
	 bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);   
	}                                              
  }                                                
  /**
   * Shrinks both sides by 10% only while both stay above 0.4 times the view. Example: width 480 in
   * a 480 view becomes 432, since 432 > 192.
   */
  public void isclickMenos() {                      
  	if (  (width * 0.9) >  (anchoview * 0.4) && (height * 0.9) >  (altoview * 0.4) ){ 
	 width    =  (int)(width * 0.9);                         
	 height   =  (int)(height * 0.9);                                     
	 bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);                                                                      
	}                                               
  }                                                  
  /**
   * Changes the width alone, so the frame's aspect ratio changes too; the limits are the same as
   * for isclickMas.
   */
  public void isclickMasX() {                        
	if ((width * 1.1) < (anchoview * 1.5)){ 
	 width  =  (int)(width * 1.1);                                                              
	 bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);                                                                                                     
	}                                                  
  }                                                    
  public void isclickMenosX() {                        
	if ((width * 0.9) > (anchoview * 0.4) ){               
	 width  =  (int)(width * 0.9);                                                                     
	 bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);                                                                              
	}                                                  
  }                                                    
  /**
   * Height-only counterpart of isclickMasX, with the limits taken from altoview.
   */
  public void isclickMasY() {                    
	if ((height * 1.1) < (altoview * 1.5) ){               
	 height  =  (int)(height * 1.1);                                                                  
	 bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);                                                                                         
	}                                                  
  }                                                    
  public void isclickMenosY() {                           
	 if ((height * 0.9) > (altoview * 0.4) ){                                      
	   height  =  (int)(height * 0.9);                                                                            
	   bmp = Bitmap.createScaledBitmap(bmpOrig,width,height,false);				                                             
	 }                                              
  }

  /**
   * The loop is stopped before rendering into the new bitmap.
   */
  public void isclickcamara() {                              
	gameLoopThread.parar();	
	// ARGB_4444 takes half the memory of ARGB_8888 for a full-screen bitmap.
	fotofinal= Bitmap.createBitmap(Main1.anchoScreen,Main1.altoScreen,Bitmap.Config.ARGB_4444);
	Canvas canvas1 = new Canvas(fotofinal);
	doCaptura(1L,  canvas1);                                                    
  }
  
  /**
   * Redraws the view's composition so the frame fills the screen as fully as its shape allows: it
   * finds one scale factor, crops the scaled photo to the frame's area and draws the frame on top.
   */
  public void doCaptura(long elapsed, Canvas canvas1) {
	 canvas1.drawColor(Color.WHITE);
	 double prop = 1; int margenx; int margeny; int anchorect; int altorect; 
     // prop fits the frame inside the screen. Example: screen 480x800, frame 400x300 gives prop
     // 480/400 = 1.2, and the screen's aspect ratio (0.6) is not above the frame's (1.33), so it
     // stays 1.2.
     if (((double)width/height)>1){
		  prop = (double)Main1.anchoScreen/width;
		  if (((double)Main1.anchoScreen/Main1.altoScreen)>((double)width/height)){
			  prop = (double)Main1.altoScreen/height;	   
		  }
	 }else{
		  prop = (double)Main1.altoScreen/height;
		  if(((double)Main1.anchoScreen/Main1.altoScreen)<((double)width/height)){
			  prop = (double)Main1.anchoScreen/width;   
		  }
	 }
 // The frame is centered: 400x300 at 1.2 becomes 480x360, so the margins are 0 and (800-360)/2 =
 // 220.
 margenx = (int)(( Main1.anchoScreen - (width * prop))/2);
 margeny = (int)(( Main1.altoScreen - (height * prop))/2);

	// The photo is scaled by the same prop as the frame, and rotated first when giro is not a full
	// turn, so it matches what the view shows.
	if ((giro%360) == 0){ 
     fotoscaledShot =Bitmap.createScaledBitmap(Camera.bitmap,(int)(anchofotoscled * prop),(int)(altofotoscled * prop),true);
     } else {  
         Matrix mat1 = new Matrix();                                  
         mat1.postRotate(giro); 
         fotoscaledShot = Bitmap.createBitmap(Camera.bitmap, 0, 0, Camera.bitmap.getWidth(), Camera.bitmap.getHeight(), mat1, true);
         fotoscaledShot =Bitmap.createScaledBitmap(fotoscaledShot,(int)(anchofotoscled * prop),(int)(altofotoscled * prop),true);	
     }
	 // The frame's offset from the photo's corner, scaled by prop, places the photo so it lines up
	 // with the frame. Example: _x=40, _xfoto=0, _y=100, _yfoto=80 give posx = 0 - 48 = -48 and
	 // posy = 220 - 24 = 196.
	 int x1= (_x - _xfoto);
	 int y1= (_y - _yfoto);
	 int posx = (int)(margenx + (-x1*prop));
	 int posy = (int)(margeny + (-y1*prop));
	 // Positive means the photo starts left of the frame, so its visible width is whichever is
	 // smaller: the frame's width or what is left of the photo. Example: min(480, 576 - 48) = 480.
	 if ((margenx - posx) > 0){
		 anchorect = Math.min((int)(width * prop),((int)(anchofotoscled * prop) - margenx + posx));
	 }else{
		 anchorect = Math.min((int)(width * prop) + margenx - posx,((int)(anchofotoscled * prop) ));
	 }
	 if ((margeny - posy) > 0){
		 altorect = Math.min((int)(height * prop),((int)(altofotoscled * prop) - margeny + posy));
	 }else{
		 altorect = Math.min((int)(height  * prop) + margeny - posy,((int)(altofotoscled * prop) ));
	 }
     // src starts at the photo pixel under the frame's corner (48, 24 in the example) and dst puts
     // that pixel at the frame's corner (0, 220), so only the photo under the frame is drawn.
     Rect src = new Rect(Math.max(margenx - posx,0),Math.max(margeny - posy,0),Math.max(margenx - posx,0)+ anchorect ,Math.max(margeny - posy,0) + altorect);
     Rect dst = new Rect(Math.max(margenx - posx,0)+ posx,Math.max(margeny - posy,0) + posy,Math.max(margenx - posx,0)+ posx + anchorect ,Math.max(margeny - posy,0) + posy + altorect);
      if ( fotoscaledShot != null){	
    	 canvas1.drawBitmap(fotoscaledShot, src,dst, null); 
         // Each shot bitmap is freed right after drawing, since the full-screen result is already
         // held in memory.
         fotoscaledShot.recycle();
         fotoscaledShot = null;
         System.gc(); 
	}
    	 // The frame is scaled again from bmpOrig with filtering and drawn last, over the photo,
    	 // at the margins.
    	 bmpShot  = Bitmap.createScaledBitmap(bmpOrig,(int)(width * prop),(int)(height * prop),true);
 	if ( bmpShot != null){	
     canvas1.drawBitmap (bmpShot ,margenx,margeny, null);
     bmpShot.recycle();
     bmpShot = null;
     System.gc(); 
 	}  
  }

}
