/*
 * Checks a client name and enabled flag, reporting through the analytics listener. A refusal is
 * raised as CnlBlockedException, and a check may block, since InterruptedException is declared.
 */
package app.sdk.tasks;

import com.anchorfree.sdk.exceptions.CnlBlockedException;

public interface CnlValidator {
  void validate(String clientName, boolean enabled, AnalyticsListener analyticsListener)
      throws CnlBlockedException, InterruptedException;
}
