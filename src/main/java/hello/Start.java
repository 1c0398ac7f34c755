/*
 * Runs the application: on first start it builds the main canvas, shows it and runs it on its own
 * thread. Later resumes reuse that canvas and only set its threadcheck flag back to false, while
 * pauseApp sets it to true. Each start also schedules a backlight flash timer.
 */
package hello;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Start extends MIDlet
{
	main g;

	protected boolean started;

	public void startApp() 
	{
		Timer tm = new Timer();
		AnimateTimerTask tt = new AnimateTimerTask(this, Display.getDisplay(this));
		// First flash comes after 4 seconds, then one every 20 seconds; a new Timer is created on
		// each startApp call.
		tm.schedule(tt, 4 * 1000, 20 * 1000);
		
		if (!started) 
		{
			try 
			{
				g = new main(this);
				Display.getDisplay(this).setCurrent(g);
				Thread myThread = new Thread(g);
				myThread.start();
			}
			catch (IOException ex) {}
			// Marked started even when construction threw IOException, so a later resume takes the
			// else branch.
			started = true;
		}	
		else
		{
			g.threadcheck = false;
		}
	}

	public void pauseApp() 
	{
		try 
		{
			g.threadcheck = true;
		}
		catch (Exception e) {}
	}

	public void destroyApp(boolean unconditional) {}

	// Periodically flashes the backlight to keep the screen lit
	static class AnimateTimerTask extends TimerTask 
	{
		Display dp;
		public AnimateTimerTask(Start start, Display dpx) {
			dp = dpx;
		}

		public final void run() {
			dp.flashBacklight(1);
		}
	}
}
