/*
 * Plays move, capture and win sounds through one shared instance, each only while the Singletone's
 * isSoundOn is true.
 */
package telvetra.packgk.dl.telvetra;

import android.media.MediaPlayer;

public class Sounds {
	Singletone s1 = Singletone.getClientInstance();
	
	protected static Sounds instance = null;
	MediaPlayer mPlayerMove1;
	MediaPlayer mPlayerEat;
	MediaPlayer mPlayerWin;
	/**
	 * The players are built from s1.myContext, so a context that is still null leaves them unset;
	 * any exception here is swallowed.
	 */
	private Sounds(){
		try{
		mPlayerMove1 = MediaPlayer.create(s1.myContext, R.raw.move1);
		mPlayerEat = MediaPlayer.create(s1.myContext, R.raw.eat);
		mPlayerWin = MediaPlayer.create(s1.myContext, R.raw.move1);
		}catch(Exception e){
			
		}
	}
	public static Sounds getInstance() {

		if (instance == null) {
			instance = new Sounds();

		}
		return instance;

	}


	/**
	 * A player left null by the constructor throws inside the try, so the call simply plays
	 * nothing.
	 */
	public void move1Sound(){
		try{
		if(s1.isSoundOn)
			mPlayerMove1.start();
		}catch(Exception e){
			
		}
	}
	public void eatSound(){
		try{
		if(s1.isSoundOn)
			mPlayerEat.start();
		}catch(Exception e){
			
		}
	}
	public void winSound(){
		try{
		if(s1.isSoundOn)
			mPlayerWin.start();
		}catch(Exception e){
			
		}
	}
}
