/*
 * Drives the floating action button's shadow through the platform elevation and translationZ
 * properties. When the elevation values change, onElevationsChanged either triggers a
 * drawable-state refresh or builds a StateListAnimator, and createAnimator supplies most of its
 * per-state animators. Padding follows one rule in two places: getPadding fills the rect, and
 * shouldAddPadding says whether any of its padding cases apply. FabPreDrawListener writes the
 * public rotation field before it calls updateFromViewRotation.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * On API 21 elevation is set by hand in onDrawableStateChanged() on each state refresh; on later levels a
 * StateListAnimator does it.
 */
public class FabLollipopImpl extends FloatingActionButtonImpl {
    /** The view rotation last seen by {@link FabPreDrawListener}. */
    public float rotation;

    public FabLollipopImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    void onElevationsChanged(float elevation, float hoveredTranslationZ, float pressedTranslationZ) {
        // API 21 gets only a state refresh here; onDrawableStateChanged() then applies the values.
        if (Build.VERSION.SDK_INT == 21) {
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // States are added most specific first because a StateListAnimator runs the animator
            // of the first state set that matches. Pressed must come before the hovered and
            // focused sets, and those must come before the plain enabled set.
            stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createAnimator(elevation, hoveredTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createAnimator(elevation, hoveredTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createAnimator(elevation, hoveredTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // The enabled-but-idle animation runs in sequence: elevation snaps to its value in 0
            // ms, then translationZ settles back to 0.
            animators.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
            int duration;
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 22 to 24 an extra 100 ms step first animates translationZ to the value it had
            // when this animator was built. The return to rest therefore takes 200 ms there
            // instead of 100 ms.
            if (sdkInt >= 22 && sdkInt <= 24) {
                duration = 100;
                animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, this.view.getTranslationZ()).setDuration(duration));
            }
            animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            set.playSequentially(animators.toArray(new Animator[0]));
            // The interpolator set on the AnimatorSet is passed on to each child animator.
            set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, set);
            // This set is added last as the fallback for any state the earlier sets miss, and it
            // drops both elevation and translationZ to 0.
            stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        // Padding is recomputed only when getPadding would use its compat or touch-target branch.
        // onCompatShadowChanged updates it without this check.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    void onDrawableStateChanged(final int[] state) {
        // The state array is not read. The view's own enabled, pressed, focused and hovered flags
        // decide, and pressed takes priority over focus or hover.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(pressedTranslationZ);
                } else if (this.view.isFocused() || this.view.isHovered()) {
                    this.view.setTranslationZ(hoveredFocusedTranslationZ);
                } else {
                    this.view.setTranslationZ(0.0f);
                }
            } else {
                // A disabled button lies flat, whatever its other states.
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    void setRippleColor(ColorStateList tint) {
    }

    @Override
    void getPadding(Rect padding) {
        // Compat padding uses the superclass's shadow padding. Otherwise, unless bounds are
        // expanded for accessibility, each side gets half the gap between the minimum touch target
        // and the button size, e.g. a target of 48 and a size of 40 give 4 per side, and (48 - 39)
        // / 2 truncates to 4. Expanded bounds give no padding.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(padding);
        } else if (!shouldExpandBoundsForA11y()) {
            int minSize = (minTouchTargetSize - view.getSizeDimension()) / 2;
            padding.set(minSize, minSize, minSize, minSize);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public float getElevation() {
        // Reads the view's live elevation, so while an animator runs it returns the current
        // in-between value.
        return view.getElevation();
    }

    @Override
    boolean shouldAddPadding() {
        // Must stay in step with getPadding: it is true in exactly the two cases where getPadding
        // takes its padding from the compat shadow or the touch target.
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    void jumpDrawableToCurrentState() {
    }

    @Override
    void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    void updateFromViewRotation() {
    }

    public final Animator createAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation jumps at once while translationZ animates over 100 ms in parallel. This is
        // used for the pressed, hovered and focused states and, with zeros, for the fallback
        // state.
        animatorSet.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0)).with((
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100)));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }
}
