/*
 * Reads a SessionInfo.a_2 from the finished task and starts one of three calls on manager.f,
 * chosen by kind. Each result is passed to a StateApplier that holds that state, on executor
 * m0_2.j. The new task is returned, so the chain waits for it.
 */
package app.sdk.tasks;

import java.util.Objects;

public final class TaskChain implements bolts.Continuation {
  public final com.anchorfree.sdk.m0_2 manager;
  public final int kind;

  public TaskChain(com.anchorfree.sdk.m0_2 manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public Object then(bolts.Task task) {
    switch (kind) {
      case 0:
        Objects.requireNonNull(manager);
        com.anchorfree.sdk.SessionInfo.a_2 state = (com.anchorfree.sdk.SessionInfo.a_2) task.getResult();
        // A null state throws NullPointerException here, which faults the continuation.
        Objects.requireNonNull(state);
        // Kind 0 pairs f.c() with StateApplier mode 1. Kind 1 pairs f.b() with mode 0, and any
        // other kind pairs f.a() with mode 2.
        return manager.f.c().continueWith(
            new StateApplier(state, 1),
            com.anchorfree.sdk.m0_2.j,
            null);
      case 1:
        Objects.requireNonNull(manager);
        state = (com.anchorfree.sdk.SessionInfo.a_2) task.getResult();
        Objects.requireNonNull(state);
        return manager.f.b().continueWith(
            new StateApplier(state, 0),
            com.anchorfree.sdk.m0_2.j,
            null);
      default:
        Objects.requireNonNull(manager);
        state = (com.anchorfree.sdk.SessionInfo.a_2) task.getResult();
        Objects.requireNonNull(state);
        return manager.f.a().continueWith(
            new StateApplier(state, 2),
            com.anchorfree.sdk.m0_2.j,
            null);
    }
  }
}
