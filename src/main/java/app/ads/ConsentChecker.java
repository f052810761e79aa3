package app.ads;

/**
 * What an ad gate does once its ad step is over: the app's own navigation callback. The loaders
 * ignore the boolean results.
 */
public interface ConsentChecker {
    /** The ad was closed (or none was due): go on to the next step. */
    boolean onAdDone();

    /** This slot had no ad: try the next slot, or go on. */
    boolean onNoAd();
}
