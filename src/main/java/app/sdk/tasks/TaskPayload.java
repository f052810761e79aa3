package app.sdk.tasks;

/**
 * What TaskAdapter kind 2 carries to the VPN service's broadcast receiver (com.anchorfree.sdk.m_2).
 * The adapter has no call for that kind, so nothing of it is read.
 */
public final class TaskPayload {
}
