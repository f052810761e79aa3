package com.google.android.exoplayer2.extractor;

/**
 * BinarySearchSeeker.SeekTimestampConverter, which the library keeps protected, under a name that
 * app.sdk.tasks.CallbackAdapter (kind 14, a FLAC stream's sample number for a time) can implement.
 */
public interface SeekTimestampConverter extends BinarySearchSeeker.SeekTimestampConverter {
}
