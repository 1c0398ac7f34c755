/*
 * Draws whichever screen M.GameScreen selects and runs the play loop. Each paint of the play
 * screen first calls gameLogic to move the horse, scrolling layers and obstacles and to test
 * collisions, then draws them, so the game advances once per repaint. Sprite positions, images,
 * the jump request and the score all live on the shared main object. The game-over and win screens
 * compare the score with the stored record and overwrite it when beaten.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class game extends Canvas
{

    main mptr;
    int mMaxX, mMaxY;
    /**
     * count rises every frame and count1 every second frame; count1 % 2 and % 3 pick the animation
     * frame.
     */
    int count = 0,count1=0, total=0,SplashCount=0;
    int speed,mLevel, mCurrLevel;
    int tree_draw = 0;
	int mScore=0,mTotalscore=0,mDistance=0;
    boolean blast=false;
    
    /**
     * Pixels the horse is lifted when a jump starts; at 4 pixels per frame it takes 18 frames to
     * land.
     */
    int Jump=72;
    /**
     * cj is the height still to fall; zero means the horse is on the ground.
     */
    int cj=0,hJump=0,hJump1=0;
    boolean isGameOver=false;

    /**
     * main's images and sprite arrays must be loaded first, because gameInit reads them.
     */
    game(main m) throws IOException 
    {
        mptr = m;
        gameInit();
    }

    public void gameInit() 
    {
        mMaxX = getWidth();
        mMaxY = getHeight();
        // Centres the horse vertically: a 320-pixel screen and a 40-pixel image give y = 140.
        mptr.car.set(0,getHeight() / 2 - mptr.mImg_redH[0].getHeight() / 2,0,0);
        speed = 15;

        // The road and obstacle loops also run to bg.length, so those arrays must be at least as
        // long.
        for (int i = 0; i < mptr.bg.length; i++)
        {
            mptr.bg[i].set(i * getWidth(), 0, speed, 0);
        }
        for (int i = 0; i < mptr.bg.length; i++) 
        {
            mptr.road[i].set(i * getWidth(),getHeight() / 2 - 10, speed, 0);
        }
       
        for (int i = 0; i < mptr.bg.length; i++) 
        {
            // Obstacles start off-screen and spaced out: with width 240, x is 480, then 1060, then
            // 1640.
            mptr.mOppent[i].set((i+1) * (getWidth()*2)+i*100, 60, 0, 0);
        }
        
        mptr.current_score=0;
        isGameOver=false;
    }

    protected void paint(Graphics g) 
    {
        switch(M.GameScreen)
        {
        	case M.GameLevelWin:
        		DrawGameWin(g);
        		break;
        	// Screen 2 draws the play screen the same way GamePlay does.
        	case 2:
        		DrawGamePlay(g);
        		break;
        	case M.GameOver:
        		DrawGameOver(g);
        		break;
        	case M.GameHelp:
        		g.drawImage(mptr.mImg_Help, 0,0, 0);
        		break;
        	case M.GameScore:
        		g.drawImage(mptr.mImg_blackbg, 0,0, 0);
        		g.drawImage(mptr.mImg_High_Score, getWidth() / 2 - mptr.mImg_High_Score.getWidth() / 2, getHeight() / 2 - mptr.mImg_High_Score.getHeight() / 2, 0);
        		// The stored high score is read again on every repaint of this screen.
        		mptr.Hscore=mptr.readRecords1();
        		mptr.fstrip.drawString(g,Integer.toString(mptr.Hscore), 110,getHeight() / 2 - mptr.mImg_High_Score.getHeight() / 2+40,0,1);
        		break;
        	case M.GameStart:
        		mptr.draw_mainmenu(g);
        		break;
        	case M.GamePlay:
        		DrawGamePlay(g);
        		break;
        	case M.GameSplash:
        		draw_splash(g);
    				
        }
    }
    
    public void DrawGameOver(Graphics g)
    {
    	// Runs on every repaint of this screen; the store is replaced only while the score beats
    	// the record.
    	if(mptr.current_score>mptr.readRecords1())
    	{
    		mptr.deleteRecStore();
    		mptr.writeRecord(mptr.current_score + "");
    	}
    	g.drawImage(mptr.mImg_bg1[0], 0,0, 20);
    	
		g.drawImage(mptr.mImg_GameOver, getWidth() / 2 - mptr.mImg_GameOver.getWidth() / 2, getHeight() / 2 - mptr.mImg_GameOver.getHeight() / 2, 0);
	    mptr.fstrip.drawString(g,Integer.toString(mptr.current_score), 110,getHeight() / 2 - mptr.mImg_High_Score.getHeight() / 2+40,0,1);
    }


	public void DrawGameWin(Graphics g) 
    {
	 System.out.println("ameInnnnnn");
	 if(mptr.current_score>mptr.readRecords1())
	{
		mptr.deleteRecStore();
		mptr.writeRecord(mptr.current_score + "");
	}
	 // Resetting the score after saving stops later repaints from rewriting the record.
	 mptr.current_score=0;
	 g.drawImage(mptr.mImg_bg1[0], 0,0, 20);
	 g.drawImage(mptr.mImg_Cong, getWidth() / 2 - mptr.mImg_Cong.getWidth() / 2, getHeight() / 2 - mptr.mImg_Cong.getHeight() / 2, 0);

	}
	
	public void draw_splash(Graphics g)
	{
		SplashCount++;
		// The splash is drawn for 11 paints; on the 11th the menu is chosen but the splash still
		// shows this frame.
		if(SplashCount>10)
		{
			M.GameScreen=M.GameStart;
		}
		g.drawImage(mptr.mImg_spalsh, 0,0, 0);

	}
	
	public void DrawGamePlay(Graphics g)
	{
		gameLogic();

        for (int i = 0; i < mptr.bg.length; i++) 
        {
        	// Level picks the background set; only level 2 draws the road and an extra layer 30
        	// pixels lower.
        	if(mCurrLevel==1)
            	g.drawImage(mptr.mImg_bg[i], mptr.bg[i].x, mptr.bg[i].y, 20);
        	
        	if(mCurrLevel==2)
        	{
	            g.drawImage(mptr.mImg_bg1[i], mptr.bg[i].x, mptr.bg[i].y, 20);
	            g.drawImage(mptr.mImg_multi[i], mptr.bg[i].x, mptr.bg[i].y+30, 20);
        	}
        	if(mCurrLevel==3)
            	g.drawImage(mptr.mImg_bg2[i], mptr.bg[i].x, mptr.bg[i].y, 20);
        	
        	if(mCurrLevel==2)
	            g.drawImage(mptr.mImg_road[i], mptr.road[i].x, mptr.road[i].y, 20);
		}

		
        // Score rises by one per frame, so the 3001st frame switches to the level-win screen.
        mptr.current_score++;
        if(mptr.current_score>3000)
        {
        	M.GameScreen=M.GameLevelWin;
        }
        g.drawImage(mptr.mImg_Score,3, 5, 0);
        // Right-aligned by measured text width, 5 pixels from the right edge.
        mptr.fstrip.drawString(g,Integer.toString(mptr.current_score), mMaxX-mfont.stringWidth(Integer.toString(mptr.current_score),1)-5, 6, 0,1);

	
	            
	   for (int j = 0; j < mptr.mOppent.length; j++) 
	   {
           if(mCurrLevel==1)
         	  g.drawImage(mptr.mImg_fire[count1%2], mptr.mOppent[j].x, mptr.mOppent[j].y, 0);
          
           if(mCurrLevel==2)
        	   g.drawImage(mptr.mImg_WB, mptr.mOppent[j].x, mptr.mOppent[j].y, 0);
           
           if(mCurrLevel==3)
        	   g.drawImage(mptr.mImg_WB, mptr.mOppent[j].x, mptr.mOppent[j].y+20, 0);
	   }

	 	
	   if(!isGameOver)		
	   {
	   		// Level 3 draws the horse and obstacles 20 pixels lower than the positions used for
	   		// collision.
	   		if(mCurrLevel==1 || mCurrLevel==2)
	   		{
		        if(cj==0)
		        	g.drawImage(mptr.mImg_Horse[count1%2], mptr.car.x, mptr.car.y, 0);
		        else
		        	g.drawImage(mptr.mImg_HorseJump[0], mptr.car.x, mptr.car.y, 0);
	   		}
	        if(mCurrLevel==3)
	        {
		        if(cj==0)
		        	g.drawImage(mptr.mImg_Horse[count1%2], mptr.car.x, mptr.car.y+20, 0);
		        else
		        	g.drawImage(mptr.mImg_HorseJump[0], mptr.car.x, mptr.car.y+20, 0);
	        }
	   }

	   if(isGameOver)
	   {
		   // gameLogic keeps running, so count1 reaches a value with % 3 == 2 within a few frames
		   // and game over follows.
		   g.drawImage(mptr.mImg_HD[count1%3], mptr.car.x,mptr.car.y, 0);
		   if(count1%3==2)
		   {
		       M.GameScreen=M.GameOver;
		   }
	   }
	}
	
    public void gameLogic()
    {
        // Speed is reset to 15 every frame before the layers move.
        speed = 15;
        
        // Start a jump: lift the horse, then let it fall back 4 pixels per frame
        if (mptr.isJump&&cj==0)
        {
        	mptr.car.y-=Jump;
        	// Clearing the request and setting cj ignores further jump requests until the horse
        	// lands.
        	mptr.isJump=false;
        	cj=Jump;
        }
        
        if(cj>0)
        {
        	cj-=4;
        	mptr.car.y+=4;
        }
        else 
        {
        	cj=0;
        	// While grounded the horse is pinned to the same centred y as in gameInit.
        	mptr.car.y=getHeight() / 2 - mptr.mImg_redH[0].getHeight() / 2;
        }
        
	    total++;
	    count++;
	    if (count % 2 == 0)
	    {
	        count1++;
	    }

        for (int i = 0; i < mptr.bg.length; i++) 
        {
            mptr.bg[i].x -= speed;
            // A panel fully off the left edge moves one image width past its neighbour; panel 0
            // follows the last panel.
            if (mptr.bg[i].x < -getWidth()) 
            {
                if (i == 0) 
                {
                    mptr.bg[i].x = mptr.bg[mptr.mImg_bg.length - 1].x + mptr.mImg_bg[0].getWidth();
                }
                else
                {
                    mptr.bg[i].x = mptr.bg[i - 1].x + mptr.mImg_bg[0].getWidth();
                }
            }

        }

        for (int i = 0; i < mptr.bg.length; i++) 
        {
            mptr.road[i].x -= speed;
            if (mptr.road[i].x < -getWidth()) 
            {
                if (i == 0) 
                {
                    mptr.road[i].x = mptr.road[mptr.mImg_road.length - 1].x + mptr.mImg_road[0].getWidth();
                }
                else 
                {
                    mptr.road[i].x = mptr.road[i - 1].x + mptr.mImg_road[0].getWidth();
                }
            }

        }

        
        for (int i = 0; i < mptr.mOppent.length; i++) 
        {
         	
            mptr.mOppent[i].x -= speed;
  
            // An obstacle that leaves the screen is placed two screen widths past the previous
            // one, or past the last for index 0.
            if (mptr.mOppent[i].x < -getWidth())
            {
                if (i == 0) 
                {
                    mptr.mOppent[i].x = mptr.mOppent[mptr.mOppent.length - 1].x +(getWidth()*2) ;
                }
                else
                {
                    mptr.mOppent[i].x = mptr.mOppent[i - 1].x + (getWidth()*2);
                }
            }

            // Any hit sets isGameOver, which only gameInit clears.
            if (rectCollison(mptr.mOppent[i].x, mptr.car.x, mptr.mOppent[i].y,mptr.car.y, mptr.mImg_fire[0].getWidth(),mptr.mImg_fire[0].getHeight(),mptr.mImg_HorseJump[0].getWidth(),mptr.mImg_HorseJump[0].getHeight())) 
            	{
	            	System.out.println("collision hai ");
	            	
	            	isGameOver=true;
	           	
            }

        }
        
         


    }
    
    void gameReset()
    {
 
    }

    // Hit when the obstacle lies within a third of the horse's width horizontally and the horse is low enough
    public boolean rectCollison(int obstacleX, int horseX, int obstacleY, int horseY,int obstacleW,int obstacleH,int horseW,int horseH)
    {
        // With horseW 60 a hit needs obstacleX within 20 of horseX; with obstacleY 60, horseY 30
        // gives 55, so no hit.
        boolean val=false;

        if (horseX+horseW/3 > obstacleX && horseX-horseW/3 < obstacleX && horseY + 25> obstacleY ) 
        {
             val=true;
        }
        
        return val;
    }
    }
