// Stand-in for the VPN SDK's receiver of the VPN service's broadcasts: `a` the listeners; its
// c_2 (the receiver proper) reaches them through this$0; b_2 a task of the receiver (no call of
// its is known: TaskAdapter kind 2 has no method).
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final List<q2.e_2> a = new ArrayList<>();

    public interface b_2 {
    }

    public static class c_2 {
        public final m_2 this$0;

        public c_2(m_2 outer) {
            this.this$0 = outer;
        }
    }
}
