/*
 * Wraps one private SharedPreferences file named MyPrefs that holds sound switches, purchase flags
 * and string values under caller-chosen keys. A single Editor made in the constructor serves every
 * setter. Each setter commits synchronously before returning, so a getter called right afterwards
 * sees the new value.
 */
package com.obvotra.fal.kidsspelling.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref
{
    public static final String MyPREFERENCES = "MyPrefs";

    private static final String UNITY_ID = "Unity_ID";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Context context;

    public MyPref(Context context) {
        this.context = context;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    public void setSound(boolean status){
        editor.putBoolean("soundOnOff", status);
        editor.commit();
    }

    public boolean getSound(){
        // The boolean getters return false for any key that has never been written.
        return sharedpreferences.getBoolean("soundOnOff", false);
    }

    public void setBgSound(boolean status){
        editor.putBoolean("bgSoundOnOff", status);
        editor.commit();
    }

    public boolean getBgSound(){
        return sharedpreferences.getBoolean("bgSoundOnOff", false);
    }

    public void setPurchase(boolean status){
        editor.putBoolean("purchase", status);
        editor.commit();
    }

    public boolean getPurchase(){
        return sharedpreferences.getBoolean("purchase", false);
    }

    public void setAdsBuy(boolean status){
        editor.putBoolean("adsbuy", status);
        editor.commit();
    }

    public boolean getAdsBuy(){
        return sharedpreferences.getBoolean("adsbuy", false);
    }

    public void setID(String key,String v){
        editor.putString(key, v);
        editor.commit();
    }

    public String getID(String key){
        // A key that was never written returns the fallback "456" rather than null.
        return sharedpreferences.getString(key, "456");
    }

    /**
     * The argument is ignored, and the call writes one fixed value to the unityid, rewardid and
     * bannerid keys that getID reads.
     */
    public void setAds(boolean t){
        editor.putString("unityid", "qwer");
        editor.putString("rewardid", "qwer");
        editor.putString("bannerid", "qwer");
        editor.commit();
    }
}
