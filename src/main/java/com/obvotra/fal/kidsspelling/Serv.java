/*
 * Runs the background music as a started service that nothing binds to. It plays the happyplace
 * track once, without looping. On each start command it checks the background-sound preference: if
 * the preference is on, the player starts; if it is off, the player is released and the service
 * stops itself.
 */
package com.obvotra.fal.kidsspelling;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.obvotra.fal.kidsspelling.Utils.MyPref;

public class Serv extends Service
{
    MediaPlayer mp;
    MyPref myPref;


    @Override
    public void onCreate() {
        myPref = new MyPref(this);
        // Created once per service instance; later start commands reuse this player.
        mp = MediaPlayer.create(this, R.raw.happyplace);
        mp.setLooping(false);

    }
    public int onStartCommand(Intent intent,int flags, int startId)
    {
        if(myPref.getBgSound())
        {
            mp.start();
        }
        else
        {
            mp.release();
            stopSelf();
        }

        // With START_NOT_STICKY, the system does not recreate the service after the process is
        // killed until it is started again.
        return START_NOT_STICKY;
    }
    public void onStart(Intent inn,int startid)
    {

        if(myPref.getBgSound())
        {
            mp.start();
        }
        else
        {
            mp.stop();
            mp.release();
            stopSelf();
        }
    }
    public void onDestroy()
    {
        mp.release();
        stopSelf();
        super.onDestroy();

    }
    public IBinder onBind(Intent intent) {

        return null;
    }
}
