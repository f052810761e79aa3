/*
 * Creates instances of DefaultTrackSelector's nested info classes by name through reflection and
 * returns them as plain Object. Both public factories hand create a nested-class name, the exact
 * constructor parameter types and the arguments in the same order.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.lang.reflect.Constructor;

/**
 * Builds DefaultTrackSelector's private track infos (TextTrackInfo, VideoTrackInfo) for
 * app.sdk.tasks.TaskAdapter, whose merged lambdas make them for the text and video track selection.
 */
public final class TrackInfoAccess {

    private TrackInfoAccess() {
    }

    public static Object textTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex,
            DefaultTrackSelector.Parameters parameters, int trackFormatSupport, String selectedAudioLanguage) {
        return create("TextTrackInfo", new Class<?>[] {int.class, TrackGroup.class, int.class,
                DefaultTrackSelector.Parameters.class, int.class, String.class},
                rendererIndex, trackGroup, trackIndex, parameters, trackFormatSupport, selectedAudioLanguage);
    }

    public static Object videoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex,
            DefaultTrackSelector.Parameters parameters, int formatSupport, int preferredVideoMimeTypeSupport,
            boolean isSuitableForViewport) {
        return create("VideoTrackInfo", new Class<?>[] {int.class, TrackGroup.class, int.class,
                DefaultTrackSelector.Parameters.class, int.class, int.class, boolean.class},
                rendererIndex, trackGroup, trackIndex, parameters, formatSupport, preferredVideoMimeTypeSupport,
                isSuitableForViewport);
    }

    private static Object create(String name, Class<?>[] types, Object... args) {
        try {
            // The binary name of a nested class is the outer name, a '$' and the simple name, e.g.
            // DefaultTrackSelector$TextTrackInfo. The types array must match the constructor
            // exactly, with primitives given as int.class and boolean.class.
            Constructor<?> constructor = Class.forName(DefaultTrackSelector.class.getName() + "$" + name)
                    .getDeclaredConstructor(types);
            // setAccessible lets this class invoke a constructor it could not otherwise reach.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            // Any lookup or invocation failure, such as a renamed class or a changed signature,
            // becomes an unchecked IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
