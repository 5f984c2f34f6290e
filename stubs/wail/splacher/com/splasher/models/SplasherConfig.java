/*
 * Stand-in for the splash screen library (not in the registry): the settings that a
 * SplasherActivity hands to initSplasher, each setter returning the config for chaining.
 */
package wail.splacher.com.splasher.models;

import com.daimajia.androidanimations.library.Techniques;

public class SplasherConfig {
    private int animationDuration;
    private int logo;
    private Techniques logoAnimation;
    private int animationLogoDuration;
    private int logoWidth;

    /** The stand-in has no reveal effect, so the start it is given changes nothing. */
    public SplasherConfig setReveal_start(int revealStart) {
        return this;
    }

    public SplasherConfig setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public SplasherConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplasherConfig setLogo_animation(Techniques logoAnimation) {
        this.logoAnimation = logoAnimation;
        return this;
    }

    public SplasherConfig setAnimationLogoDuration(int animationLogoDuration) {
        this.animationLogoDuration = animationLogoDuration;
        return this;
    }

    public SplasherConfig setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
        return this;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getLogo() {
        return logo;
    }

    public Techniques getLogo_animation() {
        return logoAnimation;
    }

    public int getAnimationLogoDuration() {
        return animationLogoDuration;
    }

    public int getLogoWidth() {
        return logoWidth;
    }
}
