package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

/**
 * On API 21 elevation is set by hand in k() on each state refresh; on later levels a
 * StateListAnimator does it.
 */
public class FabLollipopImpl extends FloatingActionButtonImpl {
    public FabLollipopImpl(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public void l(float elevation, float hoveredTranslationZ, float pressedTranslationZ) {
        // API 21 gets only a state refresh here; k() then applies the values.
        if (Build.VERSION.SDK_INT == 21) {
            this.r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator uses the first entry whose state matches, so the order of these
            // entries decides which wins.
            stateListAnimator.addState(FloatingActionButtonImpl.z, createAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.A, createAnimator(elevation, hoveredTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.B, createAnimator(elevation, hoveredTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.C, createAnimator(elevation, hoveredTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // Elevation jumps at once (duration 0); only translationZ is animated.
            animators.add(ObjectAnimator.ofFloat(this.r, "elevation", elevation).setDuration(0L));
            int duration;
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 22 to 24 the current translationZ is held for 100 ms before it drops to 0, so
            // this reset takes 200 ms there and 100 ms elsewhere.
            if (sdkInt >= 22 && sdkInt <= 24) {
                duration = 100;
                animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, this.r.getTranslationZ()).setDuration(duration));
            }
            animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(FloatingActionButtonImpl.y);
            stateListAnimator.addState(FloatingActionButtonImpl.D, set);
            // Both elevation and translationZ go to 0 for this state.
            stateListAnimator.addState(FloatingActionButtonImpl.E, createAnimator(0.0f, 0.0f));
            this.r.setStateListAnimator(stateListAnimator);
        }
        if (q()) {
            u();
            throw null;
        }
    }

    @Override
    public void k(final int[] state) {
        if (Build.VERSION.SDK_INT == 21) {
            if (this.r.isEnabled()) {
                this.r.setElevation(d);
                // Pressed takes precedence over focused or hovered; a disabled view gets no
                // elevation at all.
                if (this.r.isPressed()) {
                    this.r.setTranslationZ(f);
                } else if (this.r.isFocused() || this.r.isHovered()) {
                    this.r.setTranslationZ(e_4);
                } else {
                    this.r.setTranslationZ(0.0f);
                }
            } else {
                this.r.setElevation(0.0f);
                this.r.setTranslationZ(0.0f);
            }
        }
    }

    /**
     * Nothing is done with the tint in this implementation.
     */
    @Override
    public void p(ColorStateList tint) {
    }

    /**
     * Fills the given rect in place rather than returning a new one.
     */
    @Override
    public void f(Rect padding) {
        if (((FloatingActionButton.ShadowDelegateImpl) s).this$0.r) {
            super.f(padding);
        } else if (!s()) {
            int minSize = (0 - r.getSizeDimension()) / 2;
            padding.set(minSize, minSize, minSize, minSize);
        } else {
            // Otherwise every side gets no padding.
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public float e() {
        // Read live from the view, not from a stored value.
        return r.getElevation();
    }

    @Override
    public boolean q() {
        return ((FloatingActionButton.ShadowDelegateImpl) s).this$0.r || !s();
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        u();
        throw null;
    }

    @Override
    public void t() {
    }

    /**
     * Elevation is set at once while translationZ moves over 100 ms, both using the shared
     * interpolator.
     */
    public final Animator createAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0)).with((
                ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, translationZ).setDuration(100)));
        animatorSet.setInterpolator(FloatingActionButtonImpl.y);
        return animatorSet;
    }
}
